// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.properties;

public class GlobalBooleanProperty {
   private final String key;
   private final boolean defaultValue;

   public GlobalBooleanProperty(String category, String name, boolean defaultValue) {
      this.key = category + "." + name;
      this.defaultValue = defaultValue;
   }

   public boolean getBoolean() {
      String value = PropertyManager.values.getProperty(this.key);
      return value == null ? this.defaultValue : Boolean.valueOf(value);
   }

   public void setBoolean(boolean value) {
      PropertyManager.values.setProperty(this.key, String.valueOf(value));
   }
}
