/*
 * Parent view that lists exceptions in an ExceptionsTableModel; Add opens an ExceptionDialog and,
 * when display returns 1, adds a row with the dialog's type and key.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class ExceptionsView extends ParentView {

    protected String getTitle() {
        return null;
    }

    protected String getChildName() {
    return "Exception";
  }

    protected ParentTableModel getTableModel() {
        return new ExceptionsTableModel();
    }

    protected void actionAdd() {
        ExceptionDialog dialog = new ExceptionDialog(SwingUtil.getFrame(this), viewContext);
        if(dialog.display() == 1) {
            ((ExceptionsTableModel)model).addRow(dialog.getTypeName(), dialog.getKey());
        }
    }
}
