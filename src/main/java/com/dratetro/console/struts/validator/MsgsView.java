package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class MsgsView extends ParentView {
   private String elementName;

   public void setElementName(String elementName) {
      this.elementName = elementName;
   }

   @Override
   protected String getTitle() {
      return null;
   }

   @Override
   protected String getChildName() {
      return this.elementName;
   }

   @Override
   protected ParentTableModel getTableModel() {
      return new MsgsTableModel(this.elementName.toLowerCase(), this instanceof Msgs1_1View && this.elementName.equals("Msg"));
   }

   @Override
   protected void actionAdd() {
      MsgsTableModel msgsModel = (MsgsTableModel)this.model;
      MsgDialog msgDialog = new MsgDialog(SwingUtil.getFrame(this), this.elementName, msgsModel.getColumnNames(), null, msgsModel.isBundle());
      if (msgDialog.display() == 1) {
         msgsModel.addRow(msgDialog.getValues());
      }
   }

   @Override
   protected void actionEdit() {
      MsgsTableModel msgsModel = (MsgsTableModel)this.model;
      String[] values = new String[msgsModel.getColumnCount()];

      for (int i = 0; i < values.length; i++) {
         values[i] = (String)msgsModel.getValueAt(this.table.getSelectedRow(), i);
      }

      MsgDialog msgDialog = new MsgDialog(SwingUtil.getFrame(this), this.elementName, msgsModel.getColumnNames(), values, msgsModel.isBundle());
      if (msgDialog.display() == 1) {
         msgsModel.editRow(this.table.getSelectedRow(), msgDialog.getValues());
      }
   }
}
