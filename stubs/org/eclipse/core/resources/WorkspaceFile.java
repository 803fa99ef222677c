// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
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
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

class WorkspaceFile extends WorkspaceResource implements IFile {
   private final Workspace workspace;
   private final File location;

   WorkspaceFile(Workspace workspace, IPath fullPath, File location) {
      super(fullPath);
      this.workspace = workspace;
      this.location = location;
   }

   @Override
   public InputStream getContents() throws CoreException {
      try {
         return new FileInputStream(this.location);
      } catch (IOException var2) {
         throw this.failure("Unable to read " + this.getFullPath(), var2);
      }
   }

   @Override
   public void setContents(InputStream source, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
      try {
         OutputStream out = new FileOutputStream(this.location);

         try {
            byte[] buffer = new byte[8192];

            for (int n = source.read(buffer); n >= 0; n = source.read(buffer)) {
               out.write(buffer, 0, n);
            }
         } finally {
            out.close();
         }
      } catch (IOException var12) {
         throw this.failure("Unable to write " + this.getFullPath(), var12);
      }

      this.workspace.fileChanged(this);
   }

   @Override
   public boolean isReadOnly() {
      try {
         return !Files.getPosixFilePermissions(this.location.toPath()).contains(PosixFilePermission.OWNER_WRITE);
      } catch (UnsupportedOperationException var2) {
         return !this.location.canWrite();
      } catch (IOException var3) {
         return false;
      }
   }

   @Override
   public IProject getProject() {
      String fullPath = this.getFullPath().toString();
      return new WorkspaceFile.Project(new Path(fullPath.substring(0, fullPath.indexOf(47, 1))));
   }

   private CoreException failure(String message, IOException e) {
      return new CoreException(new Status(4, "org.eclipse.core.resources", 0, message, e));
   }

   private static class Project extends WorkspaceResource implements IProject {
      Project(IPath fullPath) {
         super(fullPath);
      }
   }
}
