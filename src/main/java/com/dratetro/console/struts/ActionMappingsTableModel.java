package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;

/**
 * <code>ActionMappingsTableModel</code> is the model for the action mappings
 * table.
 */
public class ActionMappingsTableModel extends ParentTableModel {
    /**
     * The order fixes the col indexes in getValueAt. 0 is path, 1 is parameter, and 2 or any
     * higher index is unknown.
     */
    private static final String[] columnNames = { "Path", "Parameter", "Default" };

    /**
     * Gets the names of each column.
     *
     * @return the names of each column.
     */
    protected String[] getColumnNames() {
        return columnNames;
    }

    /**
     * Gets the value for the specified cell.
     *
     * @param row   the row index of the cell.
     * @param col   the column index of the cell.
     * @return the value for the specified cell.
     */
    public Object getValueAt(int row, int col) {
        if (col == 0) {
            String path = ((ActionNode)node.getChildAt(row)).getElement().getAttributeValue("path");
            // A missing attribute is shown as an empty string.
            return (path == null ? "" : path);
        }
        else if (col == 1) {
            String parameter = ((ActionNode)node.getChildAt(row)).getElement().getAttributeValue("parameter");
            return (parameter == null ? "" : parameter);
        }
        else {
            String unknown = ((ActionNode)node.getChildAt(row)).getElement().getAttributeValue("unknown");
            // Both "true" and "yes" count as default. Any other value, or no attribute at all,
            // gives false.
            if ("true".equals(unknown) || "yes".equals(unknown)) {
                return new Boolean(true);
            }
            else {
                return new Boolean(false);
            }
        }
    }

    /**
     * Gets the class for the specified column.
     *
     * @param col   the column index.
     * @return the class for the specified column.
     */
    public Class getColumnClass(int col) {
        // Taken from the first row's value: String for Path and Parameter, Boolean for Default,
        // which makes the table show a check box.
        return getValueAt(0, col).getClass();
    }

    /**
     * Adds a new row to the table model.
     *
     * @param path   the path for the new row.
     * @param parameter   the parameter for the new row.
     * @param unknown   whether the new row should be the unknown action.
     * @param type   the type for the new row.
     * @param forward   the forward for the new row.
     * @param include   the include for the new row.
     */
    public void addRow(String path, String parameter, boolean unknown,
                       String type, String forward, String include) {
        ((ActionMappingsNode)node).add(path, parameter, unknown, type, forward,
                                       include);
        // The node appends at the end, so the new row is the last index. For example, with 3 rows
        // before the add, this fires 3 to 3.
        super.fireTableRowsInserted(getRowCount() - 1, getRowCount() -1);
    }
}
