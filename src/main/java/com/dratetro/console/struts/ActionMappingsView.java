package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

/**
 * <code>ActionMappingsView</code> represents the view when an action
 * mappings node is selected.
 *
 * @see        com.dratetro.console.struts.ActionMappingsNode
 * @see        com.dratetro.console.ParentView
 */
public class ActionMappingsView extends ParentView {
    /**
     * Gets the title of the view.
     *
     * @return the title of the view.
     */
    protected String getTitle() {
        return "Action Mappings";
    }

    /**
     * Gets the name of the children objects for this view.
     *
     * @return the name of the children objects for this view.
     */
    protected String getChildName() {
        return "Action";
    }

    /**
     * Gets the table model for the view.
     *
     * @return the table model for the view.
     */
    protected ParentTableModel getTableModel() {
        // A new model is returned on each call.
        return new ActionMappingsTableModel();
    }

    /**
     * Adds a new action mapping.  A dialog is displayed to accept the action
     * data from the user.
     */
    protected void actionAdd() {
        // Create and display dialog for adding a new action mapping.
        ActionDialog dialog = new ActionDialog(SwingUtil.getFrame(this),
                                               this.viewContext);
        // 1 is the OK response of the dialog.
        if (dialog.display() == 1) {
            // The selected option decides which of type, forward or include receives the entered
            // value. The other two are passed as null, and ActionMappingsNode.add relies on that
            // to pick which attribute to write.
            int selection = dialog.getSelection();
            if (selection == ActionDialog.TYPE_SELECTION) {
                ((ActionMappingsTableModel)model).addRow(dialog.getPath(),
                                                         dialog.getParameter(),
                                                         dialog.getUnknown(),
                                                         dialog.getSelectionValue(),
                                                         null, null);
            }
            else if (selection == ActionDialog.FORWARD_SELECTION) {
                ((ActionMappingsTableModel)model).addRow(dialog.getPath(),
                                                         dialog.getParameter(),
                                                         dialog.getUnknown(),
                                                         null,
                                                         dialog.getSelectionValue(),
                                                         null);
            }
            else {
                ((ActionMappingsTableModel)model).addRow(dialog.getPath(),
                                                         dialog.getParameter(),
                                                         dialog.getUnknown(),
                                                         null,
                                                         null,
                                                         dialog.getSelectionValue());
            }
        }
    }
}
