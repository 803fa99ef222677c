package com.dratetro.console.taglib;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;
import org.jdom.Element;

public class AttributesTableModel extends ParentTableModel {
   private static final String[] columnNames = new String[]{"Name", "Required", "Rtexprvalue"};
   private static final String[] ATTRIBUTE_ELEMENT_HIERARCHY = new String[]{"name", "required", "rtexprvalue", "type", "description"};

   @Override
   protected String[] getColumnNames() {
      return columnNames;
   }

   @Override
   public int getRowCount() {
      return this.node != null ? this.node.getElement().getChildren("attribute").size() : 0;
   }

   @Override
   public Object getValueAt(int row, int column) {
      return JDOMUtil.getChildText(this.getAttribute(row), ATTRIBUTE_ELEMENT_HIERARCHY[column]);
   }

   public void addRow(String name, String required, String rtexprvalue, String type, String description) {
      Element attribute = new ObservableElement("attribute");
      JDOMUtil.addNewElement(
         this.node.getElement(),
         attribute,
         this.node instanceof Tag1_2Node ? Taglib1_2Configuration.TAG_ELEMENT_HIERARCHY : TaglibConfiguration.TAG_ELEMENT_HIERARCHY
      );
      this.setChildTexts(attribute, new String[]{name, required, rtexprvalue, type, description});
      super.fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
   }

   public void editRow(int row, String name, String required, String rtexprvalue, String type, String description) {
      this.setChildTexts(this.getAttribute(row), new String[]{name, required, rtexprvalue, type, description});
      super.fireTableRowsUpdated(row, row);
   }

   @Override
   public void removeRow(int row) {
      this.node.getElement().removeContent(this.getAttribute(row));
      super.fireTableRowsDeleted(row, row);
   }

   @Override
   public void moveRowUp(int row) {
      JDOMUtil.moveElementUp(this.getAttribute(row), true);
      super.fireTableDataChanged();
   }

   @Override
   public void moveRowDown(int row) {
      JDOMUtil.moveElementDown(this.getAttribute(row), true);
      super.fireTableDataChanged();
   }

   private Element getAttribute(int row) {
      return (Element)this.node.getElement().getChildren("attribute").get(row);
   }

   private void setChildTexts(Element attribute, String[] texts) {
      for (int i = 0; i < texts.length; i++) {
         Element child = attribute.getChild(ATTRIBUTE_ELEMENT_HIERARCHY[i]);
         if (i > 0 && texts[i].trim().length() < 1) {
            if (child != null) {
               attribute.removeContent(child);
            }
         } else {
            if (child == null) {
               child = new ObservableElement(ATTRIBUTE_ELEMENT_HIERARCHY[i]);
               JDOMUtil.addNewElement(attribute, child, ATTRIBUTE_ELEMENT_HIERARCHY);
            }

            child.setText(texts[i]);
         }
      }
   }
}
