// Stand-in for the NetBeans Open APIs (openide): the IDE's "Open" menu action.
package org.openide.actions;

import org.openide.util.actions.SystemAction;

public class OpenAction extends SystemAction {
}
