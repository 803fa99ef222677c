// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.options;

import java.util.HashMap;
import java.util.Map;

public abstract class SystemOption {
   private static final Map instances = new HashMap();
   private final Map properties = new HashMap();

   protected SystemOption() {
      this.initialize();
   }

   public abstract String displayName();

   protected void initialize() {
   }

   public static synchronized SystemOption findObject(Class type, boolean create) {
      SystemOption option = (SystemOption)instances.get(type);
      if (option == null && create) {
         try {
            option = (SystemOption)type.newInstance();
         } catch (Exception var4) {
            throw new IllegalArgumentException("Cannot create " + type.getName() + ": " + var4);
         }

         instances.put(type, option);
      }

      return option;
   }

   protected final Object getProperty(Object key) {
      return this.properties.get(key);
   }

   protected final Object putProperty(Object key, Object value, boolean notify) {
      return this.properties.put(key, value);
   }
}
