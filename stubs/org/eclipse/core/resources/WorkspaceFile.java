// Stand-in for the Eclipse workbench (workspace resources): a workspace file over java.io.File.
package org.eclipse.core.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Writes straight to the file and ignores force, keepHistory and the monitor; unlike Eclipse,
 * setContents creates a missing file instead of failing, keeps no local history and does not close
 * the source stream.
 */
class WorkspaceFile extends WorkspaceResource implements IFile {

    private final Workspace workspace;
    private final File location;

    WorkspaceFile(Workspace workspace, IPath fullPath, File location) {
        super(fullPath);
        this.workspace = workspace;
        this.location = location;
    }

    public InputStream getContents() throws CoreException {
        try {
            return new FileInputStream(location);
        } catch (IOException e) {
            throw failure("Unable to read " + getFullPath(), e);
        }
    }

    public void setContents(InputStream source, boolean force, boolean keepHistory,
        IProgressMonitor monitor) throws CoreException {
        try {
            OutputStream out = new FileOutputStream(location);
            try {
                byte[] buffer = new byte[8192];
                for (int n = source.read(buffer); n >= 0; n = source.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw failure("Unable to write " + getFullPath(), e);
        }
        workspace.fileChanged(this);
    }

    public boolean isReadOnly() {
        try {
            return !Files.getPosixFilePermissions(location.toPath())
                .contains(PosixFilePermission.OWNER_WRITE);
        } catch (UnsupportedOperationException e) {
            return !location.canWrite();
        } catch (IOException e) {
            // A file that is not there yet is not read-only.
            return false;
        }
    }

    public IProject getProject() {
        String fullPath = getFullPath().toString();
        return new Project(new Path(fullPath.substring(0, fullPath.indexOf('/', 1))));
    }

    private CoreException failure(String message, IOException e) {
        return new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.resources", 0,
            message, e));
    }

    private static class Project extends WorkspaceResource implements IProject {

        Project(IPath fullPath) {
            super(fullPath);
        }
    }
}
