/*
 * Parent view listing message resources in a MessageResourcesTableModel and adding new ones
 * through MessageResourceDialog.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class MessageResourcesView extends ParentView {
	protected String getTitle() {
		return "Message Resources";
	}

	protected String getChildName() {
		return "Message Resource";
	}

	protected ParentTableModel getTableModel() {
		return new MessageResourcesTableModel();
	}

	protected void actionAdd() {
		MessageResourceDialog dialog = new MessageResourceDialog(SwingUtil.getFrame(this));
		// Only a display() result of 1 leads to an add; any other result leaves the configuration
		// unchanged.
		if (dialog.display() == 1) {
			((MessageResourcesTableModel)model).addRow(dialog.getParameter(), dialog.getKey());
		}
	}
}
