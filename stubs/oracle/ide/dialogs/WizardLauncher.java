// Stand-in for the JDeveloper dialogs API: runs a dialog modally and says whether it was confirmed.
// No user sits at this host: whether the user presses OK is the host's choice, the static field
// userConfirms (true unless a test sets it false). OK cannot be pressed while it is disabled.
package oracle.ide.dialogs;

import oracle.bali.ewt.dialog.JEWTDialog;

public class WizardLauncher {

    /** The host's choice: true when the user closes the dialog with OK, false with Cancel. */
    public static boolean userConfirms = true;

    public static boolean runDialog(JEWTDialog dialog) {
        return userConfirms && dialog.isOKButtonEnabled();
    }
}
