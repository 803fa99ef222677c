// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.resources;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

class Workspace implements IWorkspace, IWorkspaceRoot {
   private final Map listeners = new LinkedHashMap();

   @Override
   public IWorkspaceRoot getRoot() {
      return this;
   }

   @Override
   public IFile getFileForLocation(IPath location) {
      String root = new File(System.getProperty("user.home"), "workspace").getAbsolutePath();
      File file = new File(location.toString()).getAbsoluteFile();
      String path = file.getPath();
      if (!path.startsWith(root + File.separator)) {
         return null;
      } else {
         String fullPath = path.substring(root.length()).replace(File.separatorChar, '/');
         return fullPath.indexOf(47, 1) < 0 ? null : new WorkspaceFile(this, new Path(fullPath), file);
      }
   }

   @Override
   public synchronized void addResourceChangeListener(IResourceChangeListener listener, int eventMask) {
      this.listeners.put(listener, new Integer(eventMask));
   }

   @Override
   public synchronized void removeResourceChangeListener(IResourceChangeListener listener) {
      this.listeners.remove(listener);
   }

   void fileChanged(IFile file) {
      String fullPath = file.getFullPath().toString();
      Workspace.ResourceDelta delta = new Workspace.ResourceDelta(file, null);

      for (int i = fullPath.lastIndexOf(47); i >= 0; i = fullPath.lastIndexOf(47, i - 1)) {
         String parent = i == 0 ? "/" : fullPath.substring(0, i);
         delta = new Workspace.ResourceDelta(new WorkspaceResource(new Path(parent)), delta);
      }

      final IResourceDelta rootDelta = delta;
      IResourceChangeEvent event = new IResourceChangeEvent() {
         @Override
         public IResourceDelta getDelta() {
            return rootDelta;
         }
      };
      Map current;
      synchronized (this) {
         current = new LinkedHashMap(this.listeners);
      }

      for (Object entryObject : current.entrySet()) {

         Entry entry = (Entry)entryObject;
         if (((Integer)entry.getValue() & 1) != 0) {
            ((IResourceChangeListener)entry.getKey()).resourceChanged(event);
         }
      }
   }

   private static class ResourceDelta implements IResourceDelta {
      private final IResource resource;
      private final Workspace.ResourceDelta child;

      ResourceDelta(IResource resource, Workspace.ResourceDelta child) {
         this.resource = resource;
         this.child = child;
      }

      @Override
      public void accept(IResourceDeltaVisitor visitor) throws CoreException {
         if (visitor.visit(this) && this.child != null) {
            this.child.accept(visitor);
         }
      }

      @Override
      public IResource getResource() {
         return this.resource;
      }

      @Override
      public IPath getFullPath() {
         return this.resource.getFullPath();
      }
   }
}
