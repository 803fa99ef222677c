// Stand-in for the JDeveloper panels API: a page of the preferences dialog, told when the user
// enters and leaves it.
package oracle.ide.panels;

import javax.swing.JPanel;

public class DefaultTraversablePanel extends JPanel {

    public DefaultTraversablePanel() {
    }

    public void onEntry(TraversableContext context) {
    }

    public void onExit(TraversableContext context) {
    }
}
