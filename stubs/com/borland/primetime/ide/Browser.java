// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.ide;

import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.viewer.AbstractTextNodeViewer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Browser {
   private static final List factories = new ArrayList();
   private static Browser activeBrowser;
   private final Map viewers = new HashMap();
   private Node activeProject;
   private NodeViewer activeViewer;

   public static void registerNodeViewerFactory(NodeViewerFactory factory, boolean first) {
      if (first) {
         factories.add(0, factory);
      } else {
         factories.add(factory);
      }
   }

   public static NodeViewerFactory[] getNodeViewerFactories() {
      return (NodeViewerFactory[])factories.toArray(new NodeViewerFactory[factories.size()]);
   }

   public static Browser getActiveBrowser() {
      if (activeBrowser == null) {
         activeBrowser = new Browser();
      }

      return activeBrowser;
   }

   public Node getActiveProject() {
      return this.activeProject;
   }

   public void setActiveProject(Node project) {
      this.activeProject = project;
   }

   public NodeViewer[] openNode(Node node) throws VetoException {
      List list = (List)this.viewers.get(node);
      if (list == null) {
         list = new ArrayList();
         Context context = new Context(node);

         for (Object factoryObject : factories) {

            NodeViewerFactory factory = (NodeViewerFactory)factoryObject;
            NodeViewer viewer = factory.canDisplayNode(node) ? factory.createNodeViewer(context) : null;
            if (viewer != null) {
               list.add(viewer);
            }
         }

         this.viewers.put(node, list);
         if (!list.isEmpty()) {
            this.setActiveViewer(node, (NodeViewer)list.get(0), true);
         }
      }

      return (NodeViewer[])list.toArray(new NodeViewer[list.size()]);
   }

   public NodeViewer getViewerOfType(Node node, Class type) {
      List list = (List)this.viewers.get(node);

      for (int i = 0; list != null && i < list.size(); i++) {
         if (type.isInstance(list.get(i))) {
            return (NodeViewer)list.get(i);
         }
      }

      return null;
   }

   public NodeViewer getActiveViewer() {
      return this.activeViewer;
   }

   public void setActiveViewer(Node node, NodeViewer viewer, boolean focus) throws VetoException {
      if (viewer != this.activeViewer) {
         if (this.activeViewer != null) {
            this.activeViewer.viewerDeactivating();
         }

         this.activeViewer = viewer;
         viewer.viewerActivated();
      }
   }

   static {
      registerNodeViewerFactory(new NodeViewerFactory() {
         @Override
         public NodeViewer createNodeViewer(Context context) {
            return new AbstractTextNodeViewer(context) {
            };
         }

         @Override
         public boolean canDisplayNode(Node node) {
            return node instanceof FileNode;
         }
      }, false);
   }
}
