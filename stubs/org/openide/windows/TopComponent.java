// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.windows;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import javax.swing.JComponent;

public class TopComponent extends JComponent implements Externalizable {
   Mode mode;
   private boolean opened;

   public void open() {
      this.open(null);
   }

   public void open(Workspace workspace) {
      this.opened = true;
   }

   public final boolean isOpened() {
      return this.opened;
   }

   public final boolean close() {
      if (this.opened) {
         if (!this.canClose()) {
            return false;
         }

         this.opened = false;
         if (this.mode != null) {
            this.mode.undock(this);
         }
      }

      return true;
   }

   boolean canClose() {
      return true;
   }

   @Override
   public void writeExternal(ObjectOutput out) throws IOException {
      out.writeObject(this.getName());
   }

   @Override
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      this.setName((String)in.readObject());
   }
}
