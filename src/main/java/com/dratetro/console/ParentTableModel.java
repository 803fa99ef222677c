package com.dratetro.console;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of a ParentView. By default each row is a child node of the viewed node, in the same
 * order, and removing or moving a row removes or moves that child node and its element.
 */
public abstract class ParentTableModel extends AbstractTableModel {

   protected Node node;

   protected abstract String[] getColumnNames();

   public int getColumnCount() {
      return getColumnNames().length;
   }

   public String getColumnName( int column ) {
      return getColumnNames()[ column ];
   }

   public int getRowCount() {
      return node == null ? 0 : node.getChildCount();
   }

   public void setNode( Node node ) {
      this.node = node;
      super.fireTableDataChanged();
   }

   public void removeRow( int row ) {
      ( ( ParentNode ) node ).removeChild( row );
      super.fireTableRowsDeleted( row, row );
   }

   public void moveRowUp( int row ) {
      ( ( ParentNode ) node ).moveChildUp( row );
      super.fireTableDataChanged();
   }

   public void moveRowDown( int row ) {
      ( ( ParentNode ) node ).moveChildDown( row );
      super.fireTableDataChanged();
   }
}
