// Stand-in for the JDeveloper dialogs API: wraps one page in an OK/Cancel dialog.
package oracle.ide.dialogs;

import java.awt.Component;

import oracle.bali.ewt.dialog.JEWTDialog;

public class OnePageWizardDialogFactory {

    /** helpTopic is not used by this stand-in. */
    public static JEWTDialog createJEWTDialog(Component page, Object helpTopic, String title) {
        return new JEWTDialog(page, title);
    }
}
