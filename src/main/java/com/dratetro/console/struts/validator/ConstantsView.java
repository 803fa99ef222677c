package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

/**
 * Constants view.
 */
public class ConstantsView extends ParentView {
    /**
     * Returns the frame title.
     *
     * @return Frame title.
     */
    protected String getTitle() {
        return null;
    }

    /**
     * Returns the name of the child elements such as 'Constant'.
     *
     * @return Child element name.
     */
    protected String getChildName() {
        return "Constant";
    }

    /**
     * Returns the table model.
     *
     * @return Table model.
     */
    protected ParentTableModel getTableModel() {
        return new ConstantsTableModel();
    }

    /**
     * Action to perform to add a new child.
     */
    protected void actionAdd() {
        ConstantDialog dialog = new ConstantDialog(SwingUtil.getFrame(this));

        // Only a display result of 1 adds the constant.
        if (dialog.display() == 1) {
            ((ConstantsTableModel)model).addRow(dialog.getName(),
                    dialog.getValue());
        }
    }

    /**
     * Action to perform to edit an existing child.
     */
    protected void actionEdit() {
        // Columns 0 and 1 are the name and value, as ConstantsTableModel.getValueAt returns them.
        String name = (String)model.getValueAt(table.getSelectedRow(), 0);
        String value = (String)model.getValueAt(table.getSelectedRow(), 1);

        // JDOM getText never returns null, so a name is always passed here and the dialog shows
        // the "Edit Constant" title.
        ConstantDialog dialog = new ConstantDialog(SwingUtil.getFrame(this),
                name, value);

        // The edit goes to the row selected when the dialog returns.
        if (dialog.display() == 1) {
            ((ConstantsTableModel)model).editRow(table.getSelectedRow(),
                    dialog.getName(), dialog.getValue());
        }
    }
}
