// Stand-in for the JBuilder OpenTools API: a boolean setting of the IDE, stored under
// "category.name" in PropertyManager's values (in memory: nothing is saved between sessions).
package com.borland.primetime.properties;

public class GlobalBooleanProperty {

    private final String key;
    private final boolean defaultValue;

    public GlobalBooleanProperty(String category, String name, boolean defaultValue) {
        key = category + "." + name;
        this.defaultValue = defaultValue;
    }

    /** The stored value, or the default when none is stored. */
    public boolean getBoolean() {
        String value = PropertyManager.values.getProperty(key);
        return value == null ? defaultValue : Boolean.valueOf(value).booleanValue();
    }

    public void setBoolean(boolean value) {
        PropertyManager.values.setProperty(key, String.valueOf(value));
    }
}
