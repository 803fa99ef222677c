// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.jface.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Shell;

public class ErrorDialog {
   public static int openError(Shell parent, String dialogTitle, String message, IStatus status) {
      System.err.println(dialogTitle + ": " + (message != null ? message : status.getMessage()));
      return 0;
   }
}
