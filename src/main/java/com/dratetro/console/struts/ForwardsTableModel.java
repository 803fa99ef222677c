package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;

import org.jdom.Element;

/**
 * Table of the node's forward children, showing one row each with name, path and redirect.
 */
public class ForwardsTableModel extends ParentTableModel {
	private static final String[] columnNames = {
		"Name",
		"Path",
		"Redirect"
	};

	protected String[] getColumnNames() {
		return columnNames;
	}

	public int getRowCount() {
		if(node != null && node.getChildCount() > 0) return node.getElement().getChildren("forward").size();

		return 0;
	}

	public Object getValueAt(int row, int column) {
		Element forward = (Element)node.getElement().getChildren("forward").get(row);
		String value = forward.getAttributeValue(column == 0 ? "name" : (column == 1 ? "path" : "redirect"));
		// Missing attributes become "", so every cell is a String.
		if(value == null) value = "";

		return value;
	}

	public void addRow(String name, String path, boolean redirect) {
		((ForwardsNode)node).addForward(name, path, redirect);
		super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
	}

	public void removeRow(int row) {
		// Under an action the exception children come first, so row 0 maps to the child after them.
		int skip = node.getChildCount() - getRowCount();
		((ForwardsNode)node).removeChild(skip + row);
		super.fireTableRowsDeleted(row, row);
	}

	public void moveRowUp(int row) {
		int skip = node.getChildCount() - getRowCount();
		((ForwardsNode)node).moveChildUp(skip + row);
		super.fireTableDataChanged();
	}

	public void moveRowDown(int row) {
		int skip = node.getChildCount() - getRowCount();
		((ForwardsNode)node).moveChildDown(skip + row);
		super.fireTableDataChanged();
	}
}
