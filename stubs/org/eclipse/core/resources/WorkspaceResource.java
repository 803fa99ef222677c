// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

class WorkspaceResource implements IResource {
   private final IPath fullPath;

   WorkspaceResource(IPath fullPath) {
      this.fullPath = fullPath;
   }

   @Override
   public IPath getFullPath() {
      return this.fullPath;
   }

   @Override
   public boolean equals(Object obj) {
      return obj != null && obj.getClass() == this.getClass() && ((WorkspaceResource)obj).fullPath.equals(this.fullPath);
   }

   @Override
   public int hashCode() {
      return this.fullPath.hashCode();
   }

   @Override
   public String toString() {
      return this.fullPath.toString();
   }
}
