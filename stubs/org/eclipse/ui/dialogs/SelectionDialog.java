// Stand-in for the Eclipse workbench (dialogs): a dialog in which the user selects objects; the
// selection is its result once it closes with OK.
package org.eclipse.ui.dialogs;

import org.eclipse.jface.window.Window;

public abstract class SelectionDialog extends Window {

    private Object[] result;

    public void setTitle(String title) {
    }

    public void setMessage(String message) {
    }

    public Object[] getResult() {
        return result;
    }

    protected void setSelectionResult(Object[] newResult) {
        this.result = newResult;
    }
}
