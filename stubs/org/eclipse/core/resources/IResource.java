// Stand-in for the Eclipse workbench (workspace resources): a file, folder, project or the root,
// known by its workspace path; two handles on the same path are equal.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IResource {

    IPath getFullPath();
}
