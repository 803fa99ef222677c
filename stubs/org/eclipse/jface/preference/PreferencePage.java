// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.jface.preference;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class PreferencePage {
   private IPreferenceStore preferenceStore;
   private String errorMessage;
   private boolean valid = true;

   public void createControl(Composite parent) {
      this.createContents(parent);
   }

   protected abstract Control createContents(Composite var1);

   protected void noDefaultAndApplyButton() {
   }

   public void setPreferenceStore(IPreferenceStore store) {
      this.preferenceStore = store;
   }

   public IPreferenceStore getPreferenceStore() {
      return this.preferenceStore;
   }

   public void setErrorMessage(String newMessage) {
      this.errorMessage = newMessage;
   }

   public String getErrorMessage() {
      return this.errorMessage;
   }

   public void setValid(boolean valid) {
      this.valid = valid;
   }

   public boolean isValid() {
      return this.valid;
   }

   public boolean performOk() {
      return true;
   }
}
