// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.jdt.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public final class JavaUI {
   public static volatile String chosenType;

   private JavaUI() {
   }

   public static SelectionDialog createTypeDialog(Shell parent, IRunnableContext context, IProject project, int style, boolean multipleSelection) {
      return new SelectionDialog() {
         @Override
         public int open() {
            final String name = JavaUI.chosenType;
            if (name == null) {
               return 1;
            } else {
               this.setSelectionResult(new Object[]{new IType() {
                  @Override
                  public String getFullyQualifiedName() {
                     return name;
                  }
               }});
               return 0;
            }
         }
      };
   }
}
