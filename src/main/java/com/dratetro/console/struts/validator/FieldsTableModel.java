/*
 * Shows the "field" children of the current form node's element as a one-column table of their
 * "property" attributes, and sends additions and edits back into that element. Rows are read again
 * from the element on every call, so row indexes follow the document order of the "field"
 * children.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;

import org.jdom.Element;

public class FieldsTableModel extends ParentTableModel {
    private static final String[] columnNames = {"Property"};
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
        // With no node set yet, the table reports zero rows and can be shown empty.
        if (node != null) {
            return node.getElement().getChildren("field").size();
        } else {
            return 0;
        }
    }

    // Get the value at the specified row/col.
    public Object getValueAt(int row, int col) {
        // col is not consulted because the table has only the "Property" column.
        Element field = (Element)node.getElement().getChildren("field").get(row);
        return field.getAttributeValue("property");
    }

    public void addRow(String property) {
        ((FormNode)node).add(property);
        // The count is read after the add, so with three fields before, row 3 alone is reported as
        // inserted.
        super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }

    public void editRow(int row, String property) {
        Element field = (Element)node.getElement().getChildren("field").get(row);
        field.setAttribute("property", property);
        node.nodeChanged();
        super.fireTableRowsUpdated(row, row);
    }
}
