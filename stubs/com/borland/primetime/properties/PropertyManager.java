// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PropertyManager {
   private static final List groups = new ArrayList();
   static final Properties values = new Properties();

   public static void registerPropertyGroup(PropertyGroup group) {
      groups.add(group);
      group.initializeProperties();
   }

   public static PropertyGroup[] getPropertyGroups() {
      return (PropertyGroup[])groups.toArray(new PropertyGroup[groups.size()]);
   }
}
