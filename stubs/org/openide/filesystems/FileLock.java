// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.filesystems;

public class FileLock {
   private FileObject fileObject;

   FileLock(FileObject fileObject) {
      this.fileObject = fileObject;
   }

   public boolean isValid() {
      return this.fileObject != null;
   }

   public void releaseLock() {
      if (this.fileObject != null) {
         this.fileObject.unlock(this);
         this.fileObject = null;
      }
   }
}
