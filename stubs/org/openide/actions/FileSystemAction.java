// Stand-in for the NetBeans Open APIs (openide): the IDE's "File System" menu action.
package org.openide.actions;

import org.openide.util.actions.SystemAction;

public class FileSystemAction extends SystemAction {
}
