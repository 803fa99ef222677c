/*
 * Table model exposing the node's children as rows with Key and Type columns. Row i is child i;
 * addRow appends through DataSourcesNode.add and then announces the new last row.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;

public class DataSourcesTableModel extends ParentTableModel {
   private static final String []columnNames = new String [] {"Key", "Type"};

   protected String [] getColumnNames() {
      return columnNames;
   }

   public Object getValueAt(int rowIndex, int columnIndex) {
      // Column 0 gives the key; any other index gives the type, and a missing attribute shows as
      // an empty string.
      if (columnIndex == 0) {
         String value = ((DataSourceNode)node.getChildAt(rowIndex)).getElement().
            getAttributeValue("key");
         return (value == null) ? "" : value;
      } else {
         String value = ((DataSourceNode)node.getChildAt(rowIndex)).getElement().
            getAttributeValue("type");
         return (value == null) ? "" : value;
      }
   }

   public void addRow(String key, String type) {
      ((DataSourcesNode)node).add(key, type);
      // The new child is appended last, so with 3 rows before the call the inserted row index is 4
      // - 1 = 3.
      super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
   }
}
