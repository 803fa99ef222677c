/*
 * Parent view for the var list. It supplies a fresh VarsTableModel and the child name Var, and
 * opens VarDialog for both add and edit, writing to the model only when display returns 1.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

/**
 * Content panel for a Vars node within a Global Constants.
 */
public class VarsView extends ParentView
{
    protected String getTitle()
    {
        return null;
    }


    protected String getChildName()
    {
        return "Var";
    }


    protected ParentTableModel getTableModel()
    {
        return new VarsTableModel();
    }


    protected void actionAdd()
    {
        VarDialog varDialog = new VarDialog(SwingUtil.getFrame(this));
        if (varDialog.display() == 1)
        {
            ((VarsTableModel) this.model).addRow(varDialog.getName(), varDialog.getValue());
        }
    }


    protected void actionEdit()
    {
        // The selected row's current name and value prefill the dialog, and any edit is written
        // back to that same selected row index.
        String name = (String) this.model.getValueAt(this.table.getSelectedRow(), 0);
        String value = (String) this.model.getValueAt(this.table.getSelectedRow(), 1);

        VarDialog varDialog = new VarDialog(SwingUtil.getFrame(this), name, value);
        if (varDialog.display() == 1)
        {
            ((VarsTableModel) this.model).editRow(this.table.getSelectedRow(), varDialog.getName(), varDialog.getValue());
        }
    }
}
