// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.windows;

import java.util.ArrayList;
import java.util.List;

public class Mode {
   private final List components = new ArrayList();

   Mode() {
   }

   public void dockInto(TopComponent component) {
      if (component.mode != this) {
         if (component.mode != null) {
            component.mode.undock(component);
         }

         this.components.add(component);
         component.mode = this;
      }
   }

   public TopComponent[] getTopComponents() {
      return (TopComponent[])this.components.toArray(new TopComponent[this.components.size()]);
   }

   void undock(TopComponent component) {
      this.components.remove(component);
      component.mode = null;
   }
}
