package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import org.jdom.Element;

public class FormsetsTableModel extends ParentTableModel {
   private static final String[] columnNames = new String[]{"Country", "Language", "Variant"};
   private static final String[] attributeNames = new String[]{"country", "language", "variant"};

   @Override
   protected String[] getColumnNames() {
      return columnNames;
   }

   @Override
   public Object getValueAt(int rowIndex, int colIndex) {
      return ((Element)this.node.getElement().getChildren("formset").get(rowIndex)).getAttributeValue(attributeNames[colIndex]);
   }

   public void addRow(String country, String language, String variant) {
      ((FormsetsNode)this.node).add(country, language, variant);
      super.fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
   }
}
