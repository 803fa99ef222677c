// Stand-in for the JDeveloper utility API: the menu item an editor addin asks for (a label, a key
// code and two host values the adapter leaves null).
package oracle.ide.util;

public class MenuSpec {

    private final String label;

    public MenuSpec(String label, Integer key, Object icon, Object accelerator) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
