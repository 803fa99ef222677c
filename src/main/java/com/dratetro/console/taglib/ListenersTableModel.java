package com.dratetro.console.taglib;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import org.jdom.Element;

/**
 * Listeners table model.
 */
public class ListenersTableModel extends ParentTableModel {
    // Column names.
    private static final String[] columnNames = { "Listener Class" };

    /**
     * Returns the column names array.
     *
     * @return Column names array.
     */
    protected String[] getColumnNames() {
        return columnNames;
    }

    /**
     * Returns the number of rows in the table.
     *
     * @return Number of rows in the table.
     */
    public int getRowCount() {
        if (node == null) {
            return 0;
        }

        // Row i is the i-th listener child of the root.
        return node.getElement().getChildren("listener").size();
    }

    /**
     * Returns the value for a table cell.
     *
     * @param rowIndex Table row.
     * @param colIndex Table column.
     *
     * @return Table cell value.
     */
    public Object getValueAt(int rowIndex, int colIndex) {
        Element listener = (Element)node.getElement().getChildren("listener")
            .get(rowIndex);

        return JDOMUtil.getChildText(listener, "listener-class");
    }

    /**
     * Adds a row to the table and schema.
     *
     * @param listenerClass Listener class.
     */
    public void addRow(String listenerClass) {
        // The listener goes in its place under the root, then gets its class.
        Element listener = new ObservableElement("listener");
        JDOMUtil.addNewElement(node.getElement(), listener,
                Taglib1_2Configuration.ELEMENT_HIERARCHY);
        Element listenerClassElement = new ObservableElement("listener-class");
        listenerClassElement.setText(listenerClass);
        JDOMUtil.addContent(listener, listenerClassElement);

        // Relay change to the listeners.
        super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }

    /**
     * Edits an existing row in the table and schema.
     *
     * @param row Zero-based row index in table.
     * @param listenerClass Listener class.
     */
    public void editRow(int row, String listenerClass) {
        Element listener = (Element)node.getElement().getChildren("listener")
            .get(row);
        listener.getChild("listener-class").setText(listenerClass);

        // Relay change to the listeners.
        super.fireTableRowsUpdated(row, row);
    }

    /**
     * Removes a row from the table and schema.
     *
     * @param row Zero-based row index in table.
     */
    public void removeRow(int row) {
        node.getElement()
            .removeContent((Element)node.getElement().getChildren("listener")
            .get(row));

        // Relay change to the listeners.
        super.fireTableRowsDeleted(row, row);
    }

    /**
     * Moves the row up in table and schema.
     *
     * @param row Zero-based row index in table.
     */
    public void moveRowUp(int row) {
        // Moved among the listeners only, past the other children of the root.
        JDOMUtil.moveElementUp((Element)node.getElement()
            .getChildren("listener").get(row), true);

        // Relay change to the listeners.
        super.fireTableDataChanged();
    }

    /**
     * Moves the row down in table and schema.
     *
     * @param row Zero-based row index in table.
     */
    public void moveRowDown(int row) {
        JDOMUtil.moveElementDown((Element)node.getElement()
            .getChildren("listener").get(row), true);

        // Relay change to the listeners.
        super.fireTableDataChanged();
    }
}
