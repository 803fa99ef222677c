// Stand-in for the Eclipse workbench (workspace resources): a resource handle known by its
// workspace path.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

class WorkspaceResource implements IResource {

    private final IPath fullPath;

    WorkspaceResource(IPath fullPath) {
        this.fullPath = fullPath;
    }

    public IPath getFullPath() {
        return fullPath;
    }

    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass()
            && ((WorkspaceResource) obj).fullPath.equals(fullPath);
    }

    public int hashCode() {
        return fullPath.hashCode();
    }

    public String toString() {
        return fullPath.toString();
    }
}
