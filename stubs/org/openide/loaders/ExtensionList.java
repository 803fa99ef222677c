// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.loaders;

import java.util.HashSet;
import java.util.Set;
import org.openide.filesystems.FileObject;

public class ExtensionList {
   private final Set extensions = new HashSet();

   public void addExtension(String ext) {
      this.extensions.add(ext);
   }

   public boolean isRegistered(FileObject fo) {
      return this.extensions.contains(fo.getExt());
   }
}
