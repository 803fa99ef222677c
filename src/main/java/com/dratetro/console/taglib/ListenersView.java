package com.dratetro.console.taglib;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class ListenersView extends ParentView {
   @Override
   protected String getTitle() {
      return "Listeners";
   }

   @Override
   protected String getChildName() {
      return "Listener";
   }

   @Override
   protected ParentTableModel getTableModel() {
      return new ListenersTableModel();
   }

   @Override
   protected void actionAdd() {
      ListenerDialog dialog = new ListenerDialog(SwingUtil.getFrame(this), this.viewContext);
      if (dialog.display() == 1) {
         ((ListenersTableModel)this.model).addRow(dialog.getListenerClass());
      }
   }

   @Override
   protected void actionEdit() {
      String listenerClass = (String)this.model.getValueAt(this.table.getSelectedRow(), 0);
      ListenerDialog dialog = new ListenerDialog(SwingUtil.getFrame(this), this.viewContext, listenerClass);
      if (dialog.display() == 1) {
         ((ListenersTableModel)this.model).editRow(this.table.getSelectedRow(), dialog.getListenerClass());
      }
   }
}
