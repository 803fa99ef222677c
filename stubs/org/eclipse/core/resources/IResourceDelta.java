// Stand-in for the Eclipse workbench (workspace resources): one level of a resource change tree.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public interface IResourceDelta {

    /**
     * Visits this delta, then its children while the visitor returns true.
     */
    void accept(IResourceDeltaVisitor visitor) throws CoreException;

    IResource getResource();

    IPath getFullPath();
}
