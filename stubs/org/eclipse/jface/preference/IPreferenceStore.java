// Stand-in for the Eclipse workbench (JFace preferences): named settings with defaults.
package org.eclipse.jface.preference;

public interface IPreferenceStore {

    void setDefault(String name, boolean value);

    /**
     * The value set for the name, else its default, else false.
     */
    boolean getBoolean(String name);

    void setValue(String name, boolean value);
}
