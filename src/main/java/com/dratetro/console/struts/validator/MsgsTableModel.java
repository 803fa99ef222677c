package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;
import org.jdom.Element;

public class MsgsTableModel extends ParentTableModel {
   private static final String[] columnNames = new String[]{"Name", "Key", "Resource"};
   private static final String[] bundleColumnNames = new String[]{"Name", "Key", "Resource", "Bundle"};
   private String elementName;
   private boolean bundle;

   public MsgsTableModel(String elementName, boolean bundle) {
      this.elementName = elementName;
      this.bundle = bundle;
   }

   @Override
   protected String[] getColumnNames() {
      return this.bundle ? bundleColumnNames : columnNames;
   }

   public boolean isBundle() {
      return this.bundle;
   }

   @Override
   public int getRowCount() {
      return this.node != null ? this.node.getElement().getChildren(this.elementName).size() : 0;
   }

   @Override
   public Object getValueAt(int row, int column) {
      Element msg = (Element)this.node.getElement().getChildren(this.elementName).get(row);
      return msg.getAttributeValue(this.getColumnNames()[column].toLowerCase());
   }

   public void addRow(String[] values) {
      Element msg = new ObservableElement(this.elementName);
      this.setValues(msg, values);
      JDOMUtil.addContent(this.node.getElement(), msg);
      super.fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
   }

   public void editRow(int row, String[] values) {
      this.setValues((Element)this.node.getElement().getChildren(this.elementName).get(row), values);
      super.fireTableRowsUpdated(row, row);
   }

   private void setValues(Element msg, String[] values) {
      for (int i = 0; i < values.length; i++) {
         String attribute = this.getColumnNames()[i].toLowerCase();
         if (values[i].trim().length() < 1) {
            msg.removeAttribute(attribute);
         } else {
            JDOMUtil.setAttribute(msg, attribute, values[i]);
         }
      }
   }

   @Override
   public void removeRow(int row) {
      this.node.getElement().removeContent((Element)this.node.getElement().getChildren(this.elementName).get(row));
      super.fireTableRowsDeleted(row, row);
   }

   @Override
   public void moveRowUp(int row) {
      JDOMUtil.moveElementUp((Element)this.node.getElement().getChildren(this.elementName).get(row), true);
      super.fireTableDataChanged();
   }

   @Override
   public void moveRowDown(int row) {
      JDOMUtil.moveElementDown((Element)this.node.getElement().getChildren(this.elementName).get(row), true);
      super.fireTableDataChanged();
   }
}
