/*
 * Lists each formset child of the node's element as a row of its country, language and variant
 * attributes, and adds formsets through FormsetsNode.add.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;

import org.jdom.Element;

public class FormsetsTableModel extends ParentTableModel {
    private static final String columnNames[] = {"Country", "Language", "Variant"};
    // The formset attribute shown in each column.
    private static final String attributeNames[] = {"country", "language", "variant"};

    protected String[] getColumnNames() {
        return columnNames;
    }

    public Object getValueAt(int rowIndex, int colIndex) {
        // A missing attribute gives null.
        return ((Element)node.getElement().getChildren("formset").get(rowIndex)).getAttributeValue(attributeNames[colIndex]);
    }

    public void addRow(String country, String language, String variant) {
        ((FormsetsNode)node).add(country, language, variant);
        // The event names the last row: with three formsets after the add, rows 2 to 2.
        super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }
}
