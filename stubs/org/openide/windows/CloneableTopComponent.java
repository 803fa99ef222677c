// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.windows;

import org.openide.loaders.DataObject;

public class CloneableTopComponent extends TopComponent {
   public CloneableTopComponent() {
   }

   public CloneableTopComponent(DataObject dataObject) {
      this.setName(dataObject.getNodeDelegate().getDisplayName());
   }

   @Override
   boolean canClose() {
      return this.closeLast();
   }

   protected boolean closeLast() {
      return true;
   }
}
