// Stand-in for the Eclipse workbench (text editors): the text editor of a workspace file. init
// reads the file into a document; the editor shows it in a StyledText (real SWT) kept equal to it
// both ways; any change makes the editor dirty; doSave writes the document to the file. Save As
// writes to saveAsFile, the host's choice of file in the Save As dialog (null: the user cancels).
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
import org.eclipse.swt.SWT;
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

    /**
     * The host's choice: the file named in the Save As dialog, or null when the user cancels it.
     */
    public static volatile IFile saveAsFile;

    private IDocument document;
    private boolean dirty;
    private StyledText text;
    private boolean syncing;

    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        super.init(site, input);
        try {
            InputStream in = ((IFileEditorInput) input).getFile().getContents();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // Reads the file in the platform default charset, as doSave writes it; the real editor
            // uses the file's own charset.
            document = new Document(bytes.toString());
        } catch (Exception e) {
            throw new PartInitException("Unable to open " + input.getName() + ": " + e);
        }
        document.addDocumentListener(new IDocumentListener() {
            public void documentAboutToBeChanged(DocumentEvent event) {
            }

            public void documentChanged(DocumentEvent event) {
                dirty = true;
                if (text != null && !syncing) {
                    syncing = true;
                    text.setText(document.get());
                    syncing = false;
                }
            }
        });
    }

    public void createPartControl(Composite parent) {
        text = new StyledText(parent, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
        text.setText(document.get());
        text.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if (!syncing) {
                    syncing = true;
                    document.set(text.getText());
                    syncing = false;
                }
            }
        });
    }

    public IDocumentProvider getDocumentProvider() {
        // Makes a new provider on each call, unlike the real editor, which returns the one
        // provider it keeps.
        return new IDocumentProvider() {
            public IDocument getDocument(Object element) {
                return getEditorInput().equals(element) ? document : null;
            }
        };
    }

    public void selectAndReveal(int offset, int length) {
        text.setSelection(offset, offset + length);
        text.showSelection();
    }

    public void gotoMarker(IMarker marker) {
        // Only the line attribute is used, and the caret lands at the start of that line; the real
        // editor first selects the marker's character range, and otherwise the whole line.
        int line = marker.getAttribute(IMarker.LINE_NUMBER, -1);
        if (line > 0) {
            selectAndReveal(document.getLineOffset(line - 1), 0);
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public void doSave(IProgressMonitor monitor) {
        try {
            ((IFileEditorInput) getEditorInput()).getFile().setContents(
                new ByteArrayInputStream(document.get().getBytes()), true, true, monitor);
            dirty = false;
        } catch (CoreException e) {
            ErrorDialog.openError(getSite().getShell(), "Save Problems", null, e.getStatus());
        }
    }

    public void doSaveAs() {
        IFile file = saveAsFile;
        if (file != null) {
            setInput(new FileEditorInput(file));
            doSave(null);
        }
    }

    public boolean isSaveAsAllowed() {
        return true;
    }
}
