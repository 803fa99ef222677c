// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.filesystems;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileObject {
   private final File file;
   private FileLock lock;

   public FileObject(File file) {
      this.file = file;
   }

   public String getName() {
      String name = this.file.getName();
      int dot = name.lastIndexOf(46);
      return dot > 0 ? name.substring(0, dot) : name;
   }

   public String getExt() {
      String name = this.file.getName();
      int dot = name.lastIndexOf(46);
      return dot > 0 ? name.substring(dot + 1) : "";
   }

   public long getSize() {
      return this.file.length();
   }

   public boolean isReadOnly() {
      return this.file.exists() && !this.file.canWrite();
   }

   public InputStream getInputStream() throws IOException {
      return new FileInputStream(this.file);
   }

   public synchronized FileLock lock() throws IOException {
      if (this.lock != null && this.lock.isValid()) {
         throw new IOException("File " + this.file + " is already locked");
      } else {
         this.lock = new FileLock(this);
         return this.lock;
      }
   }

   public synchronized OutputStream getOutputStream(FileLock lock) throws IOException {
      if (lock != null && lock == this.lock && lock.isValid()) {
         return new FileOutputStream(this.file);
      } else {
         throw new IOException("File " + this.file + " is not locked by the given lock");
      }
   }

   synchronized void unlock(FileLock lock) {
      if (this.lock == lock) {
         this.lock = null;
      }
   }

   @Override
   public String toString() {
      return this.file.getPath();
   }
}
