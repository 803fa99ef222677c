/*
 * Form-property table shown as a tab inside FormBeanView; its title is null. Add opens
 * FormPropertyDialog and, when display returns 1, adds a row with the dialog's name, type, initial
 * and size values.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class FormPropertiesView extends ParentView {

    protected String getTitle() {
        // Returns null, so this view supplies no title of its own.
        return null;
    }

    protected String getChildName() {
        return "Form Property";
    }

    protected ParentTableModel getTableModel() {
        return new FormPropertiesTableModel();
    }

    protected void actionAdd() {
        FormPropertyDialog formPropertyDialog = new FormPropertyDialog(SwingUtil
                .getFrame(this), viewContext);
        int option = formPropertyDialog.display();
        if (option == 1) {
            ((FormPropertiesTableModel) model).addRow(formPropertyDialog
                    .getName(), formPropertyDialog.getTypeName(), formPropertyDialog
                    .getInitial(), formPropertyDialog.getSizeValue());
        }
    }
}
