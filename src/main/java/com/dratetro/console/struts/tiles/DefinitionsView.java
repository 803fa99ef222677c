package com.dratetro.console.struts.tiles;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

/**
 * Definitions panel.
 */
public class DefinitionsView extends ParentView {
   /**
    * Returns this view's title.
    * @return This view's title.
    */
   protected String getTitle() {
      return "Definitions";
   }


   /**
    * Returns this view's child node name.
    * @return This view's child node name.
    */
   protected String getChildName() {
      return "Definition";
   }


   /**
    * Returns this view's table model.
    * @return This view's table model.
    */
   protected ParentTableModel getTableModel() {
      // A new model is returned on each call.
      return new DefinitionsTableModel();
   }


   /**
    * Listener for the add button.
    */
   protected void actionAdd() {
      // The dialog is given the Definitions node. Only a confirmed dialog adds the definition,
      // both to the document and as a table row.
      DefinitionDialog dialog =
         new DefinitionDialog(SwingUtil.getFrame(this), node);
      // 1 means the dialog was confirmed
      if (dialog.display() == 1) {
         ((DefinitionsTableModel) model).addRow(dialog.getName(),
                                                 dialog.getPath(),
                                                 dialog.getExtends());
      }
   }
}
