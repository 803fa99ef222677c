// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui.dialogs;

import org.eclipse.jface.window.Window;

public abstract class SelectionDialog extends Window {
   private String title;
   private String message;
   private Object[] result;

   public void setTitle(String title) {
      this.title = title;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public Object[] getResult() {
      return this.result;
   }

   protected void setSelectionResult(Object[] newResult) {
      this.result = newResult;
   }
}
