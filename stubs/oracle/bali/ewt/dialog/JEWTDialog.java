// Stand-in for the JDeveloper EWT dialog: an OK/Cancel dialog around one content component. It is
// not shown here; WizardLauncher decides how it is closed.
package oracle.bali.ewt.dialog;

import java.awt.Component;

public class JEWTDialog {

    private boolean okButtonEnabled = true;

    public JEWTDialog(Component content, String title) {
    }

    public void setDefaultButton(int button) {
    }

    public void setOKButtonEnabled(boolean enabled) {
        okButtonEnabled = enabled;
    }

    public boolean isOKButtonEnabled() {
        return okButtonEnabled;
    }
}
