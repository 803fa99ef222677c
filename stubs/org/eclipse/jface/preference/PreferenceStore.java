// Stand-in for the Eclipse workbench (JFace preferences): a preference store held in memory for the
// life of the plug-in.
package org.eclipse.jface.preference;

import java.util.HashMap;
import java.util.Map;

public class PreferenceStore implements IPreferenceStore {

    private final Map defaults = new HashMap();
    private final Map values = new HashMap();

    public synchronized void setDefault(String name, boolean value) {
        defaults.put(name, Boolean.valueOf(value));
    }

    public synchronized boolean getBoolean(String name) {
        Boolean value = (Boolean) (values.containsKey(name) ? values.get(name) : defaults.get(name));
        return value != null && value.booleanValue();
    }

    public synchronized void setValue(String name, boolean value) {
        values.put(name, Boolean.valueOf(value));
    }
}
