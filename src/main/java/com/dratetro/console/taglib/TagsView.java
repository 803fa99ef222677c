/*
 * Lists a tags node's tags through a TagsTableModel; the add action shows a TagDialog over the
 * enclosing frame and adds its name and class as a new row.
 */
package com.dratetro.console.taglib;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class TagsView extends ParentView {
	protected String getTitle() {
		return "Tags";
	}

	protected String getChildName() {
		return "Tag";
	}

	protected ParentTableModel getTableModel() {
		return new TagsTableModel();
	}

	protected void actionAdd() {
		TagDialog dialog = new TagDialog(SwingUtil.getFrame(this), viewContext);
		// Only a display result of 1 adds the tag.
		if (dialog.display() == 1) {
			((TagsTableModel)model).addRow(dialog.getName(), dialog.getClazz());
		}
	}
}
