// Stand-in for the Eclipse workbench (workspace resources): a workspace file, read and written in
// the file system; writing it reports a POST_CHANGE to the workspace's listeners.
package org.eclipse.core.resources;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFile extends IResource {

    InputStream getContents() throws CoreException;

    void setContents(InputStream source, boolean force, boolean keepHistory,
        IProgressMonitor monitor) throws CoreException;

    /**
     * Whether the file's owner may not write it (the file system's permission bit).
     */
    boolean isReadOnly();

    IProject getProject();
}
