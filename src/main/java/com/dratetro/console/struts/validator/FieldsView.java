/*
 * Gives the parent view what it needs to list a form's fields: the "Field" child label, a
 * FieldsTableModel, and an add action that asks for a property in a FieldDialog and appends it
 * through that model.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class FieldsView extends ParentView {

    //*****************************************************************************************
    //                           Class Specific Methods
    //*****************************************************************************************

    protected String getTitle() {
        return null;
    }

    protected String getChildName() {
        return "Field";
    }

    protected ParentTableModel getTableModel() {
        return new FieldsTableModel();
    }

    protected void actionAdd() {
        FieldDialog dialog = new FieldDialog(SwingUtil.getFrame(this));
        // Only a display result of 1 adds a field; any other result leaves the form unchanged.
        if (dialog.display() == 1) {
            ((FieldsTableModel)model).addRow(dialog.getProperty());
        }
    }
}
