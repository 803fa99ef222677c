// Stand-in for the Eclipse workbench (JFace dialogs): the error dialog. This stand-in shows the
// error on standard error and returns at once.
package org.eclipse.jface.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class ErrorDialog {

    public static int openError(Shell parent, String dialogTitle, String message, IStatus status) {
        System.err.println(dialogTitle + ": " + (message != null ? message : status.getMessage()));
        return Window.OK;
    }
}
