/*
 * Two-column table of the form-beans node's children, showing each form-bean's name and type, with
 * "" for a missing attribute.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;

public class FormBeansTableModel extends ParentTableModel {

    private static final String[] columnNames = { "Name", "Type" };

    protected String[] getColumnNames() {
        return columnNames;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            // Row i reads child node i, so rows follow the node's child order.
            String name = ((FormBeanNode) (node.getChildAt(rowIndex)))
                    .getElement().getAttributeValue("name");
            return (name == null ? "" : name);
        } else {
            String type = ((FormBeanNode) (node.getChildAt(rowIndex)))
                    .getElement().getAttributeValue("type");
            return (type == null ? "" : type);
        }
    }

    public void addRow(String name, String type) {
        ((FormBeansNode) node).add(name, type);
        // Row count is read after the add, so the reported insert index is the last row.
        super.fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
    }
}
