// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.windows;

import java.util.HashMap;
import java.util.Map;

public class Workspace {
   private final Map modes = new HashMap();

   Workspace() {
      this.modes.put("editor", new Mode());
   }

   public Mode findMode(String name) {
      return (Mode)this.modes.get(name);
   }
}
