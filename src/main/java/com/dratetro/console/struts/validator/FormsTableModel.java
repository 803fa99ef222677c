/*
 * Lists the "form" children of a formset node's element by their "name" attribute in one column.
 * New and renamed forms are written back through the node. Rows are read from the element on every
 * call, in document order.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;

import org.jdom.Element;

public class FormsTableModel extends ParentTableModel {
    private static final String[] columnNames = {"Name"};
    private Element element;


    //*****************************************************************************************
    //                           Class Specific Methods
    //*****************************************************************************************

    // Get the column names
    protected String[] getColumnNames() {
        return columnNames;
    }

    // Get the row count
    public int getRowCount() {
        // With no node set, the table has zero rows.
        if (node != null) {
            return node.getElement().getChildren("form").size();
        } else {
            return 0;
        }
    }

    // Get the value at the specified row/col.
    public Object getValueAt(int row, int col) {
        Element form = (Element)node.getElement().getChildren("form").get(row);
        return form.getAttributeValue("name");
    }

    public void addRow(String name) {
        ((FormsetNode)node).add(name);
        // The count is taken after the add, so with two forms before, row 2 is reported as
        // inserted.
        super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }

    /**
     * The name parameter holds the new form name.
     */
    public void editRow(int row, String name) {
        Element form = (Element)node.getElement().getChildren("form").get(row);
        form.setAttribute("name", name);
        // The node is told of the rename before the table refreshes the edited row.
        node.nodeChanged();
        super.fireTableRowsUpdated(row, row);
    }
}
