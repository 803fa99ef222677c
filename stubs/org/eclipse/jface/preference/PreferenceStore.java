// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.jface.preference;

import java.util.HashMap;
import java.util.Map;

public class PreferenceStore implements IPreferenceStore {
   private final Map defaults = new HashMap();
   private final Map values = new HashMap();

   @Override
   public synchronized void setDefault(String name, boolean value) {
      this.defaults.put(name, value);
   }

   @Override
   public synchronized boolean getBoolean(String name) {
      Boolean value = (Boolean)(this.values.containsKey(name) ? this.values.get(name) : this.defaults.get(name));
      return value != null && value;
   }

   @Override
   public synchronized void setValue(String name, boolean value) {
      this.values.put(name, value);
   }
}
