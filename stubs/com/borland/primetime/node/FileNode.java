// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.node;

import com.borland.primetime.vfs.Buffer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileNode extends Node {
   private final File file;
   private Buffer buffer;

   public FileNode(File file) {
      this.file = file;
   }

   @Override
   public String getDisplayName() {
      return this.file.getName();
   }

   public InputStream getInputStream() throws IOException {
      return new FileInputStream(this.file);
   }

   public Buffer getBuffer() {
      if (this.buffer == null) {
         this.buffer = new Buffer(this.file);
      }

      return this.buffer;
   }
}
