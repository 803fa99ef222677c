// Stand-in for the JDeveloper panels API: a named page of the preferences dialog and the panel
// class the IDE instantiates for it.
package oracle.ide.panels;

public class Navigable {

    private final String title;
    private final Class panelClass;

    public Navigable(String title, Class panelClass) {
        this.title = title;
        this.panelClass = panelClass;
    }

    public String getTitle() {
        return title;
    }

    public Class getPanelClass() {
        return panelClass;
    }
}
