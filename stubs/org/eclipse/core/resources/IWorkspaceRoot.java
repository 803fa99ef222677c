// Stand-in for the Eclipse workbench (workspace resources): the workspace root, mapping file system
// locations to workspace files.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IWorkspaceRoot {

    /**
     * The file at this location, or null when the location is not inside a project of the
     * workspace.
     */
    IFile getFileForLocation(IPath location);
}
