// Stand-in for the JDeveloper EWT dialog: an OK/Cancel dialog around one content component. It is
// not shown here; WizardLauncher decides how it is closed.
package oracle.bali.ewt.dialog;

import java.awt.Component;

public class JEWTDialog {

    private final Component content;
    private final String title;
    private int defaultButton;
    private boolean okButtonEnabled = true;

    public JEWTDialog(Component content, String title) {
        this.content = content;
        this.title = title;
    }

    public Component getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setDefaultButton(int button) {
        defaultButton = button;
    }

    public void setOKButtonEnabled(boolean enabled) {
        okButtonEnabled = enabled;
    }

    public boolean isOKButtonEnabled() {
        return okButtonEnabled;
    }
}
