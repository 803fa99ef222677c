package com.dratetro.console.struts;

import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class ForwardsView extends ParentView {
   @Override
   protected String getTitle() {
      return null;
   }

   @Override
   protected String getChildName() {
      return "Forward";
   }

   @Override
   protected ParentTableModel getTableModel() {
      return new ForwardsTableModel();
   }

   @Override
   protected void actionAdd() {
      ForwardDialog dialog = new ForwardDialog(SwingUtil.getFrame(this));
      if (dialog.display() == 1) {
         ((ForwardsTableModel)this.model).addRow(dialog.getName(), dialog.getPath(), dialog.getRedirect());
      }
   }

   @Override
   protected void actionEdit() {
      int skip = this.node.getChildCount() - this.model.getRowCount();
      ConfigurationEditor.findInstance(this).selectNode(this.node.getChildAt(skip + this.table.getSelectedRow()));
   }
}
