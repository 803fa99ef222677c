/*
 * Parent view listing data sources through DataSourcesTableModel. actionAdd picks
 * DataSource1_2Dialog for DataSources1_2View, otherwise DataSourceDialog, and adds a row only when
 * display returns 1, passing the dialog's key and type.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class DataSourcesView extends ParentView {
   protected String getTitle() {
      return "Data Sources";
   }

   protected String getChildName() {
      return "Data Source";
   }

   protected ParentTableModel getTableModel() {
      return new DataSourcesTableModel();
   }

   protected void actionAdd() {
      DataSourceDialog dialog;
      if (this instanceof DataSources1_2View) {
         dialog = new DataSource1_2Dialog(SwingUtil.getFrame(this), viewContext);
      } else {
         dialog = new DataSourceDialog(SwingUtil.getFrame(this), viewContext);
      }
      if (dialog.display() == 1) {
         ((DataSourcesTableModel)model).addRow(dialog.getKey(), dialog.getTypeName());
      }
   }
}
