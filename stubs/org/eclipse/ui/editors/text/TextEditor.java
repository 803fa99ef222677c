// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui.editors.text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;

public class TextEditor extends EditorPart implements ITextEditor, IGotoMarker {
   public static volatile IFile saveAsFile;
   private IDocument document;
   private boolean dirty;
   private StyledText text;
   private boolean syncing;

   @Override
   public void init(IEditorSite site, IEditorInput input) throws PartInitException {
      super.init(site, input);

      try {
         InputStream in = ((IFileEditorInput)input).getFile().getContents();
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();

         try {
            byte[] buffer = new byte[8192];

            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
               bytes.write(buffer, 0, n);
            }
         } finally {
            in.close();
         }

         this.document = new Document(bytes.toString());
      } catch (Exception var11) {
         throw new PartInitException("Unable to open " + input.getName() + ": " + var11);
      }

      this.document.addDocumentListener(new IDocumentListener() {
         @Override
         public void documentAboutToBeChanged(DocumentEvent event) {
         }

         @Override
         public void documentChanged(DocumentEvent event) {
            TextEditor.this.dirty = true;
            if (TextEditor.this.text != null && !TextEditor.this.syncing) {
               TextEditor.this.syncing = true;
               TextEditor.this.text.setText(TextEditor.this.document.get());
               TextEditor.this.syncing = false;
            }
         }
      });
   }

   @Override
   public void createPartControl(Composite parent) {
      this.text = new StyledText(parent, 770);
      this.text.setText(this.document.get());
      this.text.addModifyListener(new ModifyListener() {
         public void modifyText(ModifyEvent e) {
            if (!TextEditor.this.syncing) {
               TextEditor.this.syncing = true;
               TextEditor.this.document.set(TextEditor.this.text.getText());
               TextEditor.this.syncing = false;
            }
         }
      });
   }

   @Override
   public IDocumentProvider getDocumentProvider() {
      return new IDocumentProvider() {
         @Override
         public IDocument getDocument(Object element) {
            return TextEditor.this.getEditorInput().equals(element) ? TextEditor.this.document : null;
         }
      };
   }

   @Override
   public void selectAndReveal(int offset, int length) {
      this.text.setSelection(offset, offset + length);
      this.text.showSelection();
   }

   @Override
   public void gotoMarker(IMarker marker) {
      int line = marker.getAttribute("lineNumber", -1);
      if (line > 0) {
         this.selectAndReveal(this.document.getLineOffset(line - 1), 0);
      }
   }

   @Override
   public boolean isDirty() {
      return this.dirty;
   }

   @Override
   public void doSave(IProgressMonitor monitor) {
      try {
         ((IFileEditorInput)this.getEditorInput()).getFile().setContents(new ByteArrayInputStream(this.document.get().getBytes()), true, true, monitor);
         this.dirty = false;
      } catch (CoreException var3) {
         ErrorDialog.openError(this.getSite().getShell(), "Save Problems", null, var3.getStatus());
      }
   }

   @Override
   public void doSaveAs() {
      IFile file = saveAsFile;
      if (file != null) {
         this.setInput(new FileEditorInput(file));
         this.doSave(null);
      }
   }

   @Override
   public boolean isSaveAsAllowed() {
      return true;
   }
}
