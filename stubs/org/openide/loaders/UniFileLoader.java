// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.loaders;

import org.openide.filesystems.FileObject;

public abstract class UniFileLoader extends MultiFileLoader {
   private ExtensionList extensions;

   protected UniFileLoader(Class representationClass) {
      super(representationClass);
   }

   public void setExtensions(ExtensionList extensions) {
      this.extensions = extensions;
   }

   @Override
   protected FileObject findPrimaryFile(FileObject fo) {
      return this.extensions != null && this.extensions.isRegistered(fo) ? fo : null;
   }
}
