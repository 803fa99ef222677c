// Stand-in for the JDeveloper panels API: what a preferences page is given, finding the settings
// data objects by key.
package oracle.ide.panels;

import oracle.ide.config.IdeSettings;

public class TraversableContext {

    private final IdeSettings settings;

    public TraversableContext(IdeSettings settings) {
        this.settings = settings;
    }

    public Object find(String key) {
        return settings.getData(key);
    }
}
