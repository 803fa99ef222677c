// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JEditorPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import org.openide.filesystems.FileLock;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;

public class DataEditorSupport {
   protected DataEditorSupport.Env env;
   private final DataObject dataObject;
   private StyledDocument document;
   private boolean modified;
   private final List panes = new ArrayList();

   public DataEditorSupport(DataObject dataObject, DataEditorSupport.Env env) {
      this.dataObject = dataObject;
      this.env = env;
   }

   protected boolean notifyModified() {
      if (this.env.getFile().isReadOnly()) {
         return false;
      } else {
         this.dataObject.setModified(true);
         return true;
      }
   }

   protected void notifyUnmodified() {
      this.dataObject.setModified(false);
   }

   public StyledDocument openDocument() throws IOException {
      if (this.document == null) {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         InputStream in = this.env.getFile().getInputStream();

         try {
            byte[] buffer = new byte[4096];

            int n;
            while ((n = in.read(buffer)) != -1) {
               bytes.write(buffer, 0, n);
            }
         } finally {
            in.close();
         }

         DefaultStyledDocument var10 = new DefaultStyledDocument();

         try {
            var10.insertString(0, bytes.toString("UTF-8"), null);
         } catch (BadLocationException var8) {
            throw new IOException(var8.toString());
         }

         var10.addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
               DataEditorSupport.this.documentChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
               DataEditorSupport.this.documentChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
         });
         this.document = var10;
      }

      return this.document;
   }

   private void documentChanged() {
      if (!this.modified) {
         this.modified = this.notifyModified();
      }
   }

   public void saveDocument() throws IOException {
      if (this.document != null && this.modified) {
         byte[] text;
         try {
            text = this.document.getText(0, this.document.getLength()).getBytes("UTF-8");
         } catch (BadLocationException var14) {
            throw new IOException(var14.toString());
         }

         FileLock lock = this.env.takeLock();

         try {
            OutputStream out = this.env.getFile().getOutputStream(lock);

            try {
               out.write(text);
            } finally {
               out.close();
            }
         } finally {
            lock.releaseLock();
         }

         this.modified = false;
         this.notifyUnmodified();
      }
   }

   public void open() {
      if (this.panes.isEmpty()) {
         JEditorPane pane = new JEditorPane();
         pane.setEditorKit(new StyledEditorKit());

         try {
            pane.setDocument(this.openDocument());
         } catch (IOException var3) {
            throw new UncheckedIOException(var3);
         }

         this.panes.add(pane);
      }
   }

   public void edit() {
      this.open();
   }

   public void print() {
   }

   public JEditorPane[] getOpenedPanes() {
      return this.panes.isEmpty() ? null : (JEditorPane[])this.panes.toArray(new JEditorPane[this.panes.size()]);
   }

   public abstract static class Env {
      private final DataObject dataObject;

      public Env(DataObject dataObject) {
         this.dataObject = dataObject;
      }

      protected final DataObject getDataObject() {
         return this.dataObject;
      }

      protected abstract FileObject getFile();

      protected abstract FileLock takeLock() throws IOException;
   }
}
