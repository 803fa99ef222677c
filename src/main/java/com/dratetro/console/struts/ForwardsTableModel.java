package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;
import org.jdom.Element;

public class ForwardsTableModel extends ParentTableModel {
   private static final String[] columnNames = new String[]{"Name", "Path", "Redirect"};

   @Override
   protected String[] getColumnNames() {
      return columnNames;
   }

   @Override
   public int getRowCount() {
      return this.node != null && this.node.getChildCount() > 0 ? this.node.getElement().getChildren("forward").size() : 0;
   }

   @Override
   public Object getValueAt(int row, int column) {
      Element forward = (Element)this.node.getElement().getChildren("forward").get(row);
      String value = forward.getAttributeValue(column == 0 ? "name" : (column == 1 ? "path" : "redirect"));
      if (value == null) {
         value = "";
      }

      return value;
   }

   public void addRow(String name, String path, boolean redirect) {
      ((ForwardsNode)this.node).addForward(name, path, redirect);
      super.fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
   }

   @Override
   public void removeRow(int row) {
      int skip = this.node.getChildCount() - this.getRowCount();
      ((ForwardsNode)this.node).removeChild(skip + row);
      super.fireTableRowsDeleted(row, row);
   }

   @Override
   public void moveRowUp(int row) {
      int skip = this.node.getChildCount() - this.getRowCount();
      ((ForwardsNode)this.node).moveChildUp(skip + row);
      super.fireTableDataChanged();
   }

   @Override
   public void moveRowDown(int row) {
      int skip = this.node.getChildCount() - this.getRowCount();
      ((ForwardsNode)this.node).moveChildDown(skip + row);
      super.fireTableDataChanged();
   }
}
