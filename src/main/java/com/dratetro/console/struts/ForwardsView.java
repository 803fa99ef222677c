package com.dratetro.console.struts;

import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

/**
 * Lists a node's forwards. It has no title, and its children are named "Forward".
 */
public class ForwardsView extends ParentView {

    protected String getTitle() {
        return null;
    }

    protected String getChildName() {
        return "Forward";
    }

    protected ParentTableModel getTableModel() {
        return new ForwardsTableModel();
    }

    protected void actionAdd() {
        ForwardDialog dialog = new ForwardDialog(SwingUtil.getFrame(this));
        if(dialog.display() == 1) {
            ((ForwardsTableModel)model).addRow(dialog.getName(), dialog.getPath(), dialog.getRedirect());
        }
    }

    protected void actionEdit() {
        // Rows start after the exception children of an action, as in ForwardsTableModel.
        int skip = node.getChildCount() - model.getRowCount();
        ConfigurationEditor.findInstance(this).selectNode(node.getChildAt(skip + table.getSelectedRow()));
    }
}
