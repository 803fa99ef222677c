package com.dratetro.console.components;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Table model that shows the rows of another model sorted by one column.
 */
public class SortableTableModel extends AbstractTableModel implements TableModelListener
{
	/**
	 * Model whose rows are shown.
	 */
	private TableModel model;
	/**
	 * Row of the wrapped model shown at each row of this one.
	 */
	private Integer[] rows;
	/**
	 * Column the rows are sorted by, or -1 for the wrapped model's order.
	 */
	private int sortColumn = -1;
	
	/**
	 * Initializes a SortableTableModel.
	 * @param model Model whose rows are shown.
	 */
	public SortableTableModel(TableModel model)
	{
		this.model = model;
		model.addTableModelListener(this);
		sort();
	}
	
	public int getRowCount()
	{
		return rows.length;
	}
	
	public int getColumnCount()
	{
		return model.getColumnCount();
	}
	
	public String getColumnName(int column)
	{
		return model.getColumnName(column);
	}
	
	public Object getValueAt(int row, int column)
	{
		return model.getValueAt(rows[row].intValue(), column);
	}
	
	/**
	 * Sorts the rows by the specified column.
	 * @param column Column to sort by.
	 */
	public void sortByColumn(int column)
	{
		sortColumn = column;
		sort();
		fireTableDataChanged();
	}
	
	/**
	 * The wrapped model changed: sort its rows again and pass the change on.
	 */
	public void tableChanged(TableModelEvent e)
	{
		sort();
		fireTableDataChanged();
	}
	
	private void sort()
	{
		rows = new Integer[model.getRowCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new Integer(i);
		}
		if (sortColumn < 0) {
			return;
		}
		Arrays.sort(rows, new Comparator() {
			public int compare(Object a, Object b) {
				Object valueA = model.getValueAt(((Integer)a).intValue(), sortColumn);
				Object valueB = model.getValueAt(((Integer)b).intValue(), sortColumn);
				// Empty cells sort first.
				if (valueA == null || valueB == null) {
					return (valueA == null ? 0 : 1) - (valueB == null ? 0 : 1);
				}
				return valueA.toString().compareTo(valueB.toString());
			}
		});
	}
}
