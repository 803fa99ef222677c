// Stand-in for the JBuilder OpenTools API: the IDE's browser window, reduced to its node viewers.
// Node viewer factories are registered statically; one is built in, the text viewer ("Source") of
// every file node. Opening a node asks each factory in turn for a viewer, keeps the viewers for the
// node and activates the first; the active viewer and the active project are kept, nothing is
// shown on screen.
package com.borland.primetime.ide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.viewer.AbstractTextNodeViewer;

public class Browser {

    private static final List factories = new ArrayList();
    private static Browser activeBrowser;

    private final Map viewers = new HashMap();
    private Node activeProject;
    private NodeViewer activeViewer;

    static {
        registerNodeViewerFactory(new NodeViewerFactory() {
            public NodeViewer createNodeViewer(Context context) {
                return new AbstractTextNodeViewer(context) {
                };
            }

            public boolean canDisplayNode(Node node) {
                return node instanceof FileNode;
            }
        }, false);
    }

    /** Adds a factory to those asked for viewers, before the others when first is set. */
    public static void registerNodeViewerFactory(NodeViewerFactory factory, boolean first) {
        if (first) {
            factories.add(0, factory);
        } else {
            factories.add(factory);
        }
    }

    /** The registered factories, in the order they are asked. */
    public static NodeViewerFactory[] getNodeViewerFactories() {
        return (NodeViewerFactory[]) factories.toArray(new NodeViewerFactory[factories.size()]);
    }

    /** The one browser of this host, made when first asked for. */
    public static Browser getActiveBrowser() {
        if (activeBrowser == null) {
            activeBrowser = new Browser();
        }
        return activeBrowser;
    }

    public Node getActiveProject() {
        return activeProject;
    }

    public void setActiveProject(Node project) {
        activeProject = project;
    }

    /** The viewers of the node, made by the factories that offer one when the node is first
     *  opened, the first of them then activated. */
    public NodeViewer[] openNode(Node node) throws VetoException {
        List list = (List) viewers.get(node);
        if (list == null) {
            list = new ArrayList();
            Context context = new Context(node);
            Iterator iterator = factories.iterator();
            while (iterator.hasNext()) {
                NodeViewerFactory factory = (NodeViewerFactory) iterator.next();
                NodeViewer viewer = factory.canDisplayNode(node) ? factory.createNodeViewer(context) : null;
                if (viewer != null) {
                    list.add(viewer);
                }
            }
            viewers.put(node, list);
            if (!list.isEmpty()) {
                setActiveViewer(node, (NodeViewer) list.get(0), true);
            }
        }
        return (NodeViewer[]) list.toArray(new NodeViewer[list.size()]);
    }

    /** The first open viewer of the node that is of the type, or null. */
    public NodeViewer getViewerOfType(Node node, Class type) {
        List list = (List) viewers.get(node);
        for (int i = 0; list != null && i < list.size(); i++) {
            if (type.isInstance(list.get(i))) {
                return (NodeViewer) list.get(i);
            }
        }
        return null;
    }

    public NodeViewer getActiveViewer() {
        return activeViewer;
    }

    /** Makes the viewer the active one: the viewer active before is told it is deactivating (it
     *  may veto), then the viewer is told it is activated. The node and focus are not used here. */
    public void setActiveViewer(Node node, NodeViewer viewer, boolean focus) throws VetoException {
        if (viewer != activeViewer) {
            if (activeViewer != null) {
                activeViewer.viewerDeactivating();
            }
            activeViewer = viewer;
            viewer.viewerActivated();
        }
    }
}
