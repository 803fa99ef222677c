/*
 * Table model listing the message-resources elements under the node's element, one row each, with
 * the parameter and key attributes as columns; rows are read from the element list on every call
 * rather than stored.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;

import org.jdom.Element;

public class MessageResourcesTableModel extends ParentTableModel {
	private static final String columnNames[] = {"Parameter", "Messages Key"};

	protected String[] getColumnNames() {
		return columnNames;
	}

	public int getRowCount() {
		if (node != null) {
			return node.getElement().getChildren("message-resources").size();
		} else {
			return 0;
		}
	}

	public Object getValueAt(int rowIndex, int colIndex) {
		// Column 0 gives parameter and any other index gives key.
		if (colIndex == 0) {
			return ((Element)node.getElement().getChildren("message-resources").get(rowIndex)).getAttributeValue("parameter");
		} else {
			return ((Element)node.getElement().getChildren("message-resources").get(rowIndex)).getAttributeValue("key");
		}
	}

	public void addRow(String parameter, String key) {
		((MessageResourcesNode)node).add(parameter, key);
		// The new row is reported at the last index: with three rows before the add, getRowCount()
		// is then 4 and row 3 is announced.
		super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
	}
}
