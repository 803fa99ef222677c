/*
 * Lists property entries in a table and lets the user add or edit one through a PropertyDialog,
 * then writes the result to the PropertiesTableModel it creates.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class PropertiesView extends ParentView {
  protected String getTitle() {
    return null;
  }

  protected String getChildName() {
    return "Property";
  }

  protected ParentTableModel getTableModel() {
    return new PropertiesTableModel();
  }

  protected void actionAdd() {
    PropertyDialog dialog = new PropertyDialog(SwingUtil.getFrame(this));
    // Only a dialog result of 1 applies the change; any other result leaves the table as it was.
    if (dialog.display() == 1) {
      ((PropertiesTableModel)model).addRow(dialog.getName(),
        dialog.getValue());
    }
  }

  protected void actionEdit() {
    // The selected row's current name and value fill the dialog in advance.
    String name = (String)model.getValueAt(table.getSelectedRow(), 0);
    String value = (String)model.getValueAt(table.getSelectedRow(), 1);

    PropertyDialog dialog = new PropertyDialog(SwingUtil.getFrame(this),
      name, value);
    if (dialog.display() == 1) {
      ((PropertiesTableModel)model).editRow(table.getSelectedRow(),
        dialog.getName(), dialog.getValue());
    }
  }
}
