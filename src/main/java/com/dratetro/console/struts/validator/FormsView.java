/*
 * Tells the parent view how to list a formset's forms: the "Form" child label, a FormsTableModel,
 * and an add action that asks for a name in a FormDialog and appends a form with that name.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class FormsView extends ParentView {

    //*****************************************************************************************
    //                           Class Specific Methods
    //*****************************************************************************************

    protected String getTitle() {
        return null;
    }

    protected String getChildName() {
        return "Form";
    }

    protected ParentTableModel getTableModel() {
        return new FormsTableModel();
    }

    protected void actionAdd() {
        FormDialog dialog = new FormDialog(SwingUtil.getFrame(this));
        // Only a display result of 1 adds a form; other results leave the formset as it is.
        if (dialog.display() == 1) {
            ((FormsTableModel)model).addRow(dialog.getName());
        }
    }
}
