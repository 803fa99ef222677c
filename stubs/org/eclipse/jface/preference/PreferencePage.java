// Stand-in for the Eclipse workbench (JFace preferences): a page of the preferences dialog. The
// host builds it with createControl(parent) and reads isValid() and getErrorMessage() where the
// dialog would enable OK and show the message; this stand-in draws no Defaults or Apply buttons.
package org.eclipse.jface.preference;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class PreferencePage {

    private IPreferenceStore preferenceStore;
    private String errorMessage;
    private boolean valid = true;

    public void createControl(Composite parent) {
        createContents(parent);
    }

    protected abstract Control createContents(Composite parent);

    protected void noDefaultAndApplyButton() {
        // This stand-in adds no Defaults or Apply buttons, so there is nothing to leave out.
    }

    public void setPreferenceStore(IPreferenceStore store) {
        this.preferenceStore = store;
    }

    public IPreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    public void setErrorMessage(String newMessage) {
        this.errorMessage = newMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Called when OK is pressed; true lets the dialog close.
     */
    public boolean performOk() {
        return true;
    }
}
