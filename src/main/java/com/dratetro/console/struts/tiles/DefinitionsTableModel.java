package com.dratetro.console.struts.tiles;

import com.dratetro.console.ParentTableModel;

/**
 * Definitions table model.
 */
public class DefinitionsTableModel extends ParentTableModel {
   // Column names
   private static final String[] columnNames =
      new String[] { "Name", "Path", "Extends" };
   /**
    * Returns the column names.
    * @return Column names.
    */
   protected String[] getColumnNames() {
      return columnNames;
   }


   /**
    * Returns the value at row, column.
    * @param row Row.
    * @param column Column.
    * @return Value at row, column.
    */
   public Object getValueAt(int row, int column) {
      // Column 0 is name, 1 is path, and any other column is extends. A missing attribute is shown
      // as an empty string.
      String value = null;
      if (column == 0) {
         value = ((DefinitionNode) node.getChildAt(row)).getElement()
            .getAttributeValue("name");
      } else if (column == 1) {
         value = ((DefinitionNode) node.getChildAt(row)).getElement()
            .getAttributeValue("path");
      } else {
         value = ((DefinitionNode) node.getChildAt(row)).getElement()
            .getAttributeValue("extends");
      }
      return (value == null ? "" : value);
   }


   /**
    * Add a row to this table model.
    * @param name Name.
    * @param path Path.
    * @param extnds Extends.
    */
   public void addRow(String name, String path,
                         String extnds) {
      ((DefinitionsNode) node).add(name, path, extnds);
      // The new definition is taken to be the last child. With 3 existing rows, getRowCount() is 4
      // after the add and row 3 is reported as inserted.
      super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
   }
}
