package com.dratetro.console.struts.tiles;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

/**
 * Put view.
 */
public class PutsView extends ParentView {
    /**
     * Returns the frame title.
     *
     * @return Frame title.
     */
    protected String getTitle() {
        return null;
    }

    /**
     * Returns the name of the child elements such as 'Put'.
     *
     * @return Child element name.
     */
    protected String getChildName() {
        return "Put";
    }

    /**
     * Returns the table model.
     *
     * @return Table model.
     */
    protected ParentTableModel getTableModel() {
        return new PutsTableModel();
    }

    /**
     * Action to perform to add a new child.
     */
    protected void actionAdd() {
        PutDialog dialog = new PutDialog(SwingUtil.getFrame(this));

        // Only a display result of 1 adds a row. Any other result leaves the table unchanged.
        if (dialog.display() == 1) {
            ((PutsTableModel)model).addRow(dialog.getName(),
                    dialog.getValue(), dialog.getTypeName(), dialog.getDirect());
        }
    }

    /**
     * Action to perform to edit an existing child.
     */
    protected void actionEdit() {
        // Columns 0 to 3 are read as name, value, type and direct, the order PutDialog's
        // constructor takes them. A cell that is not a String makes these casts throw
        // ClassCastException.
        String name = (String)model.getValueAt(table.getSelectedRow(), 0);
        String value = (String)model.getValueAt(table.getSelectedRow(), 1);
        String type = (String)model.getValueAt(table.getSelectedRow(), 2);
        String direct = (String)model.getValueAt(table.getSelectedRow(), 3);
        PutDialog dialog = new PutDialog(SwingUtil.getFrame(this), name,
                value, type, direct);

        // The row is looked up again after the dialog closes, and the edit is written to the row
        // selected at that moment.
        if (dialog.display() == 1) {
            ((PutsTableModel)model).editRow(table.getSelectedRow(),
                    dialog.getName(), dialog.getValue(), dialog.getTypeName(),
                    dialog.getDirect());
        }
    }
}
