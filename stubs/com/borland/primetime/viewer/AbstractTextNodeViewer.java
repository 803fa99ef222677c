// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.viewer;

import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.ide.Context;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.ReadOnlyException;
import java.nio.charset.StandardCharsets;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class AbstractTextNodeViewer extends AbstractBufferNodeViewer {
   private EditorPane editor;
   private boolean loading;

   public AbstractTextNodeViewer(Context context) {
      super(context, 0);
   }

   @Override
   public String getViewerTitle() {
      return "Source";
   }

   public EditorPane getEditor() {
      this.getViewerComponent();
      return this.editor;
   }

   @Override
   public JComponent createViewerComponent() {
      this.editor = new EditorPane();
      this.editor.setEditable(!this.getBuffer().isReadOnly());
      this.editor.getDocument().addDocumentListener(new DocumentListener() {
         @Override
         public void insertUpdate(DocumentEvent e) {
            AbstractTextNodeViewer.this.edited();
         }

         @Override
         public void removeUpdate(DocumentEvent e) {
            AbstractTextNodeViewer.this.edited();
         }

         @Override
         public void changedUpdate(DocumentEvent e) {
         }
      });
      return new JScrollPane(this.editor);
   }

   @Override
   protected void setBufferContent(byte[] content) {
      this.loading = true;
      this.editor.setText(new String(content, StandardCharsets.UTF_8));
      this.loading = false;
   }

   @Override
   public byte[] getBufferContent(Buffer buffer) {
      return this.editor.getText().getBytes(StandardCharsets.UTF_8);
   }

   private void edited() {
      if (!this.loading) {
         try {
            this.setBufferModified();
         } catch (ReadOnlyException var2) {
         }
      }
   }
}
