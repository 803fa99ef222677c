// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.loaders;

import org.openide.windows.CloneableTopComponent;

public abstract class OpenSupport {
   private CloneableTopComponent component;

   public OpenSupport(MultiDataObject.Entry entry) {
   }

   protected abstract CloneableTopComponent createCloneableTopComponent();

   public void open() {
      if (this.component == null || !this.component.isOpened()) {
         this.component = this.createCloneableTopComponent();
      }

      this.component.open();
   }
}
