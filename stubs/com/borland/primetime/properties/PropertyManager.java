// Stand-in for the JBuilder OpenTools API: the registry of the property groups, which keeps the
// values of the global properties in memory.
package com.borland.primetime.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PropertyManager {

    private static final List groups = new ArrayList();

    /** The values of the global properties, by "category.name". */
    static final Properties values = new Properties();

    /** Adds the group and lets it initialize its properties. */
    public static void registerPropertyGroup(PropertyGroup group) {
        groups.add(group);
        group.initializeProperties();
    }

    /** The registered groups, in order of registration. */
    public static PropertyGroup[] getPropertyGroups() {
        return (PropertyGroup[]) groups.toArray(new PropertyGroup[groups.size()]);
    }
}
