// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.util.actions;

import java.util.HashMap;
import java.util.Map;

public abstract class SystemAction {
   private static final Map instances = new HashMap();

   public static synchronized SystemAction get(Class actionClass) {
      SystemAction action = (SystemAction)instances.get(actionClass);
      if (action == null) {
         try {
            action = (SystemAction)actionClass.newInstance();
         } catch (Exception var3) {
            throw new IllegalArgumentException("Cannot create " + actionClass.getName() + ": " + var3);
         }

         instances.put(actionClass, action);
      }

      return action;
   }
}
