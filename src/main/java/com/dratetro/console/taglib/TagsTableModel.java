package com.dratetro.console.taglib;

import com.dratetro.console.Node;
import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;
import org.jdom.Element;

public class TagsTableModel extends ParentTableModel {
   private static final String[] columnNames = new String[]{"Name", "Tag Class"};

   @Override
   protected String[] getColumnNames() {
      return columnNames;
   }

   @Override
   public Object getValueAt(int rowIndex, int colIndex) {
      Element tagElement = ((Node)this.node.getChildAt(rowIndex)).getElement();
      return colIndex == 0
         ? JDOMUtil.getChildText(tagElement, "name")
         : JDOMUtil.getChildText(tagElement, this.node instanceof Tags1_2Node ? "tag-class" : "tagclass");
   }

   public void addRow(String name, String tagClass) {
      ((TagsNode)this.node).add(name, tagClass);
      super.fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
   }
}
