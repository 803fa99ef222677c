package com.dratetro.console.taglib;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class TagsView extends ParentView {
   @Override
   protected String getTitle() {
      return "Tags";
   }

   @Override
   protected String getChildName() {
      return "Tag";
   }

   @Override
   protected ParentTableModel getTableModel() {
      return new TagsTableModel();
   }

   @Override
   protected void actionAdd() {
      TagDialog dialog = new TagDialog(SwingUtil.getFrame(this), this.viewContext);
      if (dialog.display() == 1) {
         ((TagsTableModel)this.model).addRow(dialog.getName(), dialog.getClazz());
      }
   }
}
