// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public interface IResourceDelta {
   void accept(IResourceDeltaVisitor var1) throws CoreException;

   IResource getResource();

   IPath getFullPath();
}
