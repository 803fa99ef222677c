/*
 * Table of the putList children of a node, with one Name column. Rows are read from the node's
 * JDOM element, while changes go through the node so tree and element stay matched.
 */
package com.dratetro.console.struts.tiles;

import com.dratetro.console.ParentNode;
import com.dratetro.console.ParentTableModel;

import org.jdom.Element;

public class PutListsTableModel extends ParentTableModel {
    private static final String[] columnNames = { "Name" };

    protected String[] getColumnNames() {
        return columnNames;
    }

    public int getRowCount() {
        if (node != null && node.getChildCount() > 0)
            return node.getElement().getChildren("putList").size();
        else
            return 0;
    }

    public Object getValueAt(int row, int column) {
        Element putList = (Element) node.getElement().getChildren("putList").get(row);
        String value = putList.getAttributeValue("name");
        // A putList without a name shows as an empty cell.
        return value == null ? "" : value;
    }

    public void addRow(String name) {
        ((PutListsNode) node).addPutList(name);
        super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }

    public void removeRow(int row) {
        // putList rows are taken to be the node's last children, so skip counts those before them;
        // with 5 children and 3 rows, skip is 2 and row 0 maps to child 2.
        int skip = node.getChildCount() - getRowCount();
        ((ParentNode) node).removeChild(skip + row);
        super.fireTableRowsDeleted(row, row);
    }

    public void moveRowUp(int row) {
        int skip = node.getChildCount() - getRowCount();
        ((ParentNode) node).moveChildUp(skip + row);
        // A move changes two rows, so the whole table is redrawn.
        super.fireTableDataChanged();
    }

    public void moveRowDown(int row) {
        int skip = node.getChildCount() - getRowCount();
        ((ParentNode) node).moveChildDown(skip + row);
        super.fireTableDataChanged();
    }
}
