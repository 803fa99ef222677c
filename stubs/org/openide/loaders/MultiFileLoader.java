// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.loaders;

import java.io.IOException;
import org.openide.filesystems.FileObject;
import org.openide.util.actions.SystemAction;

public abstract class MultiFileLoader {
   private final Class representationClass;

   protected MultiFileLoader(Class representationClass) {
      this.representationClass = representationClass;
      this.initialize();
   }

   protected void initialize() {
   }

   protected abstract FileObject findPrimaryFile(FileObject var1);

   protected abstract MultiDataObject createMultiObject(FileObject var1) throws DataObjectExistsException, IOException;

   protected String defaultDisplayName() {
      return this.representationClass.getName();
   }

   protected SystemAction[] defaultActions() {
      return new SystemAction[0];
   }

   public final String getDisplayName() {
      return this.defaultDisplayName();
   }

   public final SystemAction[] getActions() {
      return this.defaultActions();
   }

   public final DataObject findDataObject(FileObject fo) throws IOException {
      FileObject primaryFile = this.findPrimaryFile(fo);
      return primaryFile == null ? null : this.createMultiObject(primaryFile);
   }
}
