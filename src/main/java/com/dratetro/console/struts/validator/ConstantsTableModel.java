package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.List;

import org.jdom.Element;

/**
 * Constants table model.
 */
public class ConstantsTableModel extends ParentTableModel {
    // Column names.
    private static final String[] columnNames = { "Name", "Value" };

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
        // A missing node or element gives zero rows. The other methods here do no such check and
        // need a node whose element exists.
        if ((node == null) || (node.elementExists() == false)) {
            return 0;
        }

        // Only "constant" children are counted. Row i is the i-th constant child, and any other
        // children of the element are skipped.
        return node.getElement().getChildren("constant").size();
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
        Element constant = (Element)node.getElement().getChildren("constant")
            .get(rowIndex);

        // Column 0 is the name. Every other index returns the value, matching the two entries in
        // columnNames.
        if (colIndex == 0) {
            return constant.getChild("constant-name").getText();
        } else {
            return constant.getChild("constant-value").getText();
        }
    }

    /**
     * Adds a row to the table and schema.
     *
     * @param name Name value.
     * @param value Value.
     */
    public void addRow(String name, String value) {
        // Create elements for the new row.
        Element constantName = new ObservableElement("constant-name");
        constantName.setText(name);
        Element constantValue = new ObservableElement("constant-value");
        constantValue.setText(value);
        Element constant = new ObservableElement("constant");
        JDOMUtil.addContent(constant, constantName);
        JDOMUtil.addContent(constant, constantValue);

        // Add the constant to the end.
        List constants = node.getElement().getChildren("constant");

        // A new constant goes right after the last existing one, so constants stay contiguous and
        // it becomes the last row. When there are none, it follows the last validator of a global,
        // else it is placed at the top of the parent element.
        if (constants.size() > 0) {
            JDOMUtil.addContentAfter((Element)constants.get(constants.size() -
                    1), constant);
        } else {
            JDOMUtil.addNewElement(node.getElement(), constant,
                    new String[] {"validator", "constant"});
        }

        // Relay change to the listeners.
        super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }

    /**
     * Edits an existing row in the table and schema.
     *
     * @param row Zero-based row index in table.
     * @param name Constant name.
     * @param value Constant value.
     */
    public void editRow(int row, String name, String value) {
        // Edit the constant content.
        Element constant = (Element)node.getElement().getChildren("constant")
            .get(row);
        // The text is changed in place, so the row keeps its position.
        constant.getChild("constant-name").setText(name);
        constant.getChild("constant-value").setText(value);

        // Relay change to the listeners.
        super.fireTableRowsUpdated(row, row);
    }

    /**
     * Removes a row from the table and schema.
     *
     * @param row Zero-based row index in table.
     */
    public void removeRow(int row) {
        // Remove the constant content.
        node.getElement()
            .removeContent((Element)node.getElement().getChildren("constant")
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
        // Move the constant up.
        JDOMUtil.moveElementUp((Element)node.getElement()
            .getChildren("constant").get(row));

        // Relay change to the listeners.
        super.fireTableDataChanged();
    }

    /**
     * Moves the row down in table and schema.
     *
     * @param row Zero-based row index in table.
     */
    public void moveRowDown(int row) {
        // Move the constant down.
        JDOMUtil.moveElementDown((Element)node.getElement()
            .getChildren("constant").get(row));

        // Relay change to the listeners.
        super.fireTableDataChanged();
    }
}
