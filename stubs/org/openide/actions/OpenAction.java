// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.actions;

import org.openide.util.actions.SystemAction;

public class OpenAction extends SystemAction {
}
