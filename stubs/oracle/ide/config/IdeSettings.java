// Stand-in for the JDeveloper settings API: the IDE's settings store (data objects by key) and the
// registry of the pages shown in the IDE's preferences dialog.
package oracle.ide.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.panels.Navigable;

public class IdeSettings {

    private static final List<Navigable> navigables = new ArrayList<Navigable>();

    private final Map<String, Object> data = new HashMap<String, Object>();

    public synchronized Object getData(String key) {
        return data.get(key);
    }

    public synchronized void putData(String key, Object value) {
        data.put(key, value);
    }

    /** Adds a page to the preferences dialog. */
    public static synchronized void registerUI(Navigable navigable) {
        navigables.add(navigable);
    }

    /** The registered preference pages, in order of registration. */
    public static synchronized List<Navigable> getRegisteredUIs() {
        return new ArrayList<Navigable>(navigables);
    }
}
