// Stand-in for the NetBeans Open APIs (openide): the IDE's "Properties" menu action.
package org.openide.actions;

import org.openide.util.actions.SystemAction;

public class PropertiesAction extends SystemAction {
}
