package com.dratetro.console.taglib;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

/**
 * Listeners view.
 */
public class ListenersView extends ParentView {
    /**
     * Returns the frame title.
     *
     * @return Frame title.
     */
    protected String getTitle() {
        return "Listeners";
    }

    /**
     * Returns the name of the child elements such as 'Listener'.
     *
     * @return Child element name.
     */
    protected String getChildName() {
        return "Listener";
    }

    /**
     * Returns the table model.
     *
     * @return Table model.
     */
    protected ParentTableModel getTableModel() {
        return new ListenersTableModel();
    }

    /**
     * Action to perform to add a new child.
     */
    protected void actionAdd() {
        ListenerDialog dialog = new ListenerDialog(SwingUtil.getFrame(this),
                viewContext);

        if (dialog.display() == 1) {
            ((ListenersTableModel)model).addRow(dialog.getListenerClass());
        }
    }

    /**
     * Action to perform to edit an existing child.
     */
    protected void actionEdit() {
        String listenerClass = (String)model.getValueAt(table.getSelectedRow(), 0);

        ListenerDialog dialog = new ListenerDialog(SwingUtil.getFrame(this),
                viewContext, listenerClass);

        if (dialog.display() == 1) {
            ((ListenersTableModel)model).editRow(table.getSelectedRow(),
                    dialog.getListenerClass());
        }
    }
}
