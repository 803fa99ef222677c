/*
 * Shows a tags node's children as table rows of name and tag class, read from each child's
 * element; addRow appends through the node, then signals the new last row.
 */
package com.dratetro.console.taglib;

import com.dratetro.console.Node;
import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;

import org.jdom.Element;

public class TagsTableModel extends ParentTableModel {
	private static final String columnNames[] = {"Name", "Tag Class"};

	protected String[] getColumnNames() {
		return columnNames;
	}

	public Object getValueAt(int rowIndex, int colIndex) {
		// Rows are the child nodes, so the row count is the default one.
		Element tagElement = ((Node)node.getChildAt(rowIndex)).getElement();
		if (colIndex == 0) {
			return JDOMUtil.getChildText(tagElement, "name");
		} else {
			// Under a Tags1_2Node the class child is named tag-class; under other nodes it is
			// tagclass.
			return JDOMUtil.getChildText(tagElement, (node instanceof Tags1_2Node) ? "tag-class" : "tagclass");
		}
	}

	public void addRow(String name, String tagClass) {
		((TagsNode)node).add(name, tagClass);
		super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
	}
}
