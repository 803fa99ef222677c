// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.vfs;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Buffer {
   private final File file;
   private final List listeners = new ArrayList();
   private byte[] content;
   private boolean readOnly;
   private boolean modified;
   private BufferListener pendingEditor;

   public Buffer(File file) {
      this.file = file;
      this.readOnly = file.exists() && !file.canWrite();
   }

   public boolean isReadOnly() {
      return this.readOnly;
   }

   public void setReadOnly(boolean readOnly) {
      this.readOnly = readOnly;
   }

   public boolean isModified() {
      return this.modified;
   }

   public void addBufferListener(BufferListener listener) {
      this.listeners.add(listener);
   }

   public void setModified(BufferListener editor) throws ReadOnlyException {
      if (this.readOnly) {
         throw new ReadOnlyException(this.file.getName() + " is read-only");
      } else {
         this.modified = true;
         this.pendingEditor = editor;
      }
   }

   public byte[] getContent() {
      if (this.content == null) {
         try {
            this.content = Files.readAllBytes(this.file.toPath());
         } catch (IOException var3) {
            throw new UncheckedIOException(var3);
         }
      }

      if (this.pendingEditor != null) {
         BufferListener editor = this.pendingEditor;
         this.pendingEditor = null;
         byte[] edited = editor.getBufferContent(this);
         if (edited != null) {
            this.update(edited, editor);
         }
      }

      return this.content;
   }

   public void setContent(byte[] content) {
      this.modified = true;
      this.update(content, null);
   }

   public void save() throws IOException {
      Files.write(this.file.toPath(), this.getContent());
      this.modified = false;
   }

   private void update(byte[] newContent, BufferListener source) {
      this.content = newContent;
      Object[] all = this.listeners.toArray();

      for (int i = 0; i < all.length; i++) {
         if (all[i] != source) {
            ((BufferListener)all[i]).bufferChanged(this);
         }
      }
   }
}
