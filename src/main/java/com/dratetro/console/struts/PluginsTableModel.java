/*
 * Single-column table model showing the className of each plug-in element under the node's
 * element, fetched fresh on every call.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;

import org.jdom.Element;

public class PluginsTableModel extends ParentTableModel {
	private static final String columnNames[] = {"Configuration Class"};

	protected String[] getColumnNames() {
		return columnNames;
	}

	public int getRowCount() {
		if (node != null) {
			return node.getElement().getChildren("plug-in").size();
		} else {
			return 0;
		}
	}

	public Object getValueAt(int rowIndex, int colIndex) {
		// With one column, colIndex is not consulted.
		return ((Element)node.getElement().getChildren("plug-in").get(rowIndex)).getAttributeValue("className");
	}

	public void addRow(String className) {
		((PluginsNode)node).add(className);
		// The insert is reported at the last row index, getRowCount() - 1 after the add.
		super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
	}
}
