/*
 * Four-column table of a form bean's form-property children, showing name, type, initial and size,
 * with "" for any missing attribute. addRow passes all four values to FormBeanNode.add, then
 * reports the new last row.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;

public class FormPropertiesTableModel extends ParentTableModel {

    private static final String[] columnNames = { "Name", "Type", "Initial",
            "Size" };

    protected String[] getColumnNames() {
        return columnNames;
    }

    public int getRowCount() {
        // The count comes from form-property elements, while getValueAt reads child nodes by
        // index, so both must line up. It is zero whenever the node has no child nodes.
        if (node != null && node.getChildCount() > 0) {
            return node.getElement().getChildren("form-property").size();
        }
        return 0;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            String name = ((FormPropertyNode) (node.getChildAt(rowIndex)))
                    .getElement().getAttributeValue("name");
            return (name == null ? "" : name);
        } else if (columnIndex == 1) {
            String type = ((FormPropertyNode) (node.getChildAt(rowIndex)))
                    .getElement().getAttributeValue("type");
            return (type == null ? "" : type);
        } else if (columnIndex == 2) {
            String initial = ((FormPropertyNode) (node.getChildAt(rowIndex)))
                    .getElement().getAttributeValue("initial");
            return (initial == null ? "" : initial);
        } else {
            // Column 3, and any higher index, falls to the size attribute.
            String size = ((FormPropertyNode) (node.getChildAt(rowIndex)))
                    .getElement().getAttributeValue("size");
            return (size == null ? "" : size);
        }
    }

    public void addRow(String name, String type, String initial, String size) {
        ((FormBeanNode) node).add(name, type, initial, size);
        super.fireTableRowsInserted(this.getRowCount() - 1,
                this.getRowCount() - 1);
    }
}
