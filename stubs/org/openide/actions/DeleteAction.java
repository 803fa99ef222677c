// Stand-in for the NetBeans Open APIs (openide): the IDE's "Delete" menu action.
package org.openide.actions;

import org.openide.util.actions.SystemAction;

public class DeleteAction extends SystemAction {
}
