/*
 * Table model that shows the exception children of the current node's element as rows of type and
 * key, and adds rows through the node.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;

import org.jdom.Element;

public class ExceptionsTableModel extends ParentTableModel {
	private static final String[] columnNames = {
		"Type",
		"Key"
	};

	protected String[] getColumnNames() {
		return columnNames;
	}

	public int getRowCount() {
		// Gives 0 when no node is set or the tree node has no children; otherwise counts the
		// exception child elements.
		if(node != null && node.getChildCount() > 0) return node.getElement().getChildren("exception").size();

		return 0;
	}

	public Object getValueAt(int row, int column) {
		if(column == 0) {
			String type = ((Element)node.getElement().getChildren("exception").get(row)).getAttributeValue("type");
			if(type == null) type = "";

			return type;
		}
		else {
			// Any column other than 0 shows the key; a missing attribute shows as an empty string.
			String key = ((Element)node.getElement().getChildren("exception").get(row)).getAttributeValue("key");
			if(key == null) key = "";

			return key;
		}
	}

	public Class getColumnClass(int column) {
		return getValueAt(0, column).getClass();
	}

	public void addRow(String type, String key) {
		((ExceptionsNode)node).addException(type, key);
		// Assumes the new exception is the last row: with 3 rows after the add, it fires rows 2 to
		// 2.
		super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
	}
}
