package com.dratetro.console.taglib;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;
import org.jdom.Element;

public class ListenersTableModel extends ParentTableModel {
   private static final String[] columnNames = new String[]{"Listener Class"};

   @Override
   protected String[] getColumnNames() {
      return columnNames;
   }

   @Override
   public int getRowCount() {
      return this.node == null ? 0 : this.node.getElement().getChildren("listener").size();
   }

   @Override
   public Object getValueAt(int rowIndex, int colIndex) {
      return JDOMUtil.getChildText((Element)this.node.getElement().getChildren("listener").get(rowIndex), "listener-class");
   }

   public void addRow(String listenerClass) {
      Element listener = new ObservableElement("listener");
      JDOMUtil.addNewElement(this.node.getElement(), listener, Taglib1_2Configuration.ELEMENT_HIERARCHY);
      Element listenerClassElement = new ObservableElement("listener-class");
      listenerClassElement.setText(listenerClass);
      JDOMUtil.addContent(listener, listenerClassElement);
      super.fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
   }

   public void editRow(int row, String listenerClass) {
      Element listener = (Element)this.node.getElement().getChildren("listener").get(row);
      listener.getChild("listener-class").setText(listenerClass);
      super.fireTableRowsUpdated(row, row);
   }

   @Override
   public void removeRow(int row) {
      this.node.getElement().removeContent((Element)this.node.getElement().getChildren("listener").get(row));
      super.fireTableRowsDeleted(row, row);
   }

   @Override
   public void moveRowUp(int row) {
      JDOMUtil.moveElementUp((Element)this.node.getElement().getChildren("listener").get(row), true);
      super.fireTableDataChanged();
   }

   @Override
   public void moveRowDown(int row) {
      JDOMUtil.moveElementDown((Element)this.node.getElement().getChildren("listener").get(row), true);
      super.fireTableDataChanged();
   }
}
