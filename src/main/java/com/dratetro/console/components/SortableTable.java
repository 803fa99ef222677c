package com.dratetro.console.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Table whose rows are sorted by the column whose header is clicked.
 */
public class SortableTable extends JTable
{
	/**
	 * Initializes a SortableTable.
	 * @param model Model that sorts the rows.
	 */
	public SortableTable(final SortableTableModel model)
	{
		super(model);
		
		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int column = getTableHeader().columnAtPoint(e.getPoint());
				if (column != -1) {
					model.sortByColumn(convertColumnIndexToModel(column));
				}
			}
		});
	}
}
