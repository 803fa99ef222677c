// Stand-in for the Eclipse workbench (Java development tools UI): the type dialog. The type the
// user picks is the host's choice, set in chosenType (a fully qualified class name); null means the
// user cancels the dialog.
package org.eclipse.jdt.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public final class JavaUI {

    /**
     * The host's choice: the type the user picks in the type dialog, or null to cancel it.
     */
    public static volatile String chosenType;

    private JavaUI() {
    }

    public static SelectionDialog createTypeDialog(Shell parent, IRunnableContext context,
        IProject project, int style, boolean multipleSelection) {
        return new SelectionDialog() {
            public int open() {
                final String name = chosenType;
                if (name == null) {
                    return CANCEL;
                }
                setSelectionResult(new Object[] {new IType() {
                    public String getFullyQualifiedName() {
                        return name;
                    }
                }});
                return OK;
            }
        };
    }
}
