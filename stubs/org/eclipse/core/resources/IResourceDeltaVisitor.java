// Stand-in for the Eclipse workbench (workspace resources): visits a resource change tree.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;

public interface IResourceDeltaVisitor {

    boolean visit(IResourceDelta delta) throws CoreException;
}
