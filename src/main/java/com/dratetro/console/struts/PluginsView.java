/*
 * Parent view listing plug-ins in a PluginsTableModel and adding them through PluginDialog.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class PluginsView extends ParentView {
	protected String getTitle() {
		return "Plugins";
	}

	protected String getChildName() {
		return "Plugin";
	}

	protected ParentTableModel getTableModel() {
		return new PluginsTableModel();
	}

	protected void actionAdd() {
		// Passing viewContext gives the dialog its selection button; a display() result of 1 adds
		// the entered class.
		PluginDialog dialog = new PluginDialog(SwingUtil.getFrame(this), viewContext);
		if (dialog.display() == 1) {
			((PluginsTableModel)model).addRow(dialog.getClassName());
		}
	}
}
