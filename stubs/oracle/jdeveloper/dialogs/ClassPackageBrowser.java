// Stand-in for the JDeveloper class browser: a panel in which the user picks a class of the project.
// No user sits at this host: the class picked is the host's choice, the static field userSelection,
// which a test sets.
package oracle.jdeveloper.dialogs;

import javax.swing.JPanel;

import oracle.jdeveloper.jot.JotManager;

public class ClassPackageBrowser extends JPanel {

    /** The host's choice: the fully qualified name of the class the user picks (null: none). */
    public static String userSelection;

    public ClassPackageBrowser() {
    }

    public void setJotManager(JotManager jotManager) {
    }

    public void setMode(int mode) {
    }

    public void setMultiSelect(boolean multiSelect) {
    }

    public String getSelection() {
        return userSelection;
    }
}
