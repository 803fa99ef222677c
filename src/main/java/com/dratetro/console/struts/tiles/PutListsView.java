/*
 * Lists a node's putList children in a ParentView table with no title, and adds one from the name
 * given in a PutListDialog when display() returns 1.
 */
package com.dratetro.console.struts.tiles;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class PutListsView extends ParentView {

    protected String getTitle() {
        return null;
    }

    protected String getChildName() {
        return "Put List";
    }

    protected ParentTableModel getTableModel() {
        return new PutListsTableModel();
    }

    protected void actionAdd() {
        PutListDialog dialog = new PutListDialog(SwingUtil.getFrame(this));
        if(dialog.display() == 1) {
            ((PutListsTableModel) model).addRow(dialog.getName());
        }
    }

}
