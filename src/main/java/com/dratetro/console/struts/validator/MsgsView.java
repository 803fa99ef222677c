package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

/**
 * Content panel for the arg0 to arg3 or msg entries of a Field.
 */
public class MsgsView extends ParentView
{
    /**
     * Capitalised name, e.g. "Arg0" or "Msg"; the elements are its lower-case form.
     */
    private String elementName;


    /**
     * Must be called before init, which builds the table model for this name.
     */
    public void setElementName(String elementName)
    {
        this.elementName = elementName;
    }


    /**
     * Null means this view shows no title.
     */
    protected String getTitle()
    {
        return null;
    }


    protected String getChildName()
    {
        return this.elementName;
    }


    /**
     * Only the msg entries of a 1.1 field have the bundle column.
     */
    protected ParentTableModel getTableModel()
    {
        return new MsgsTableModel(this.elementName.toLowerCase(), (this instanceof Msgs1_1View) && this.elementName.equals("Msg"));
    }


    /**
     * The row is added only when display returns 1; any other result discards the dialog input.
     */
    protected void actionAdd()
    {
        MsgsTableModel msgsModel = (MsgsTableModel) this.model;
        // The name is required just where the bundle column is: on a 1.1 msg, as in the DTD.
        MsgDialog msgDialog = new MsgDialog(SwingUtil.getFrame(this), this.elementName, msgsModel.getColumnNames(), null, msgsModel.isBundle());
        if (msgDialog.display() == 1)
        {
            msgsModel.addRow(msgDialog.getValues());
        }
    }


    /**
     * Requires a selected row. The dialog is pre-filled with the row's values, one per column, and
     * the same row is updated only when display returns 1.
     */
    protected void actionEdit()
    {
        MsgsTableModel msgsModel = (MsgsTableModel) this.model;
        String[] values = new String[msgsModel.getColumnCount()];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = (String) msgsModel.getValueAt(this.table.getSelectedRow(), i);
        }

        MsgDialog msgDialog = new MsgDialog(SwingUtil.getFrame(this), this.elementName, msgsModel.getColumnNames(), values, msgsModel.isBundle());
        if (msgDialog.display() == 1)
        {
            msgsModel.editRow(this.table.getSelectedRow(), msgDialog.getValues());
        }
    }
}
