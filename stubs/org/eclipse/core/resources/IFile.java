// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.resources;

import java.io.InputStream;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFile extends IResource {
   InputStream getContents() throws CoreException;

   void setContents(InputStream var1, boolean var2, boolean var3, IProgressMonitor var4) throws CoreException;

   boolean isReadOnly();

   IProject getProject();
}
