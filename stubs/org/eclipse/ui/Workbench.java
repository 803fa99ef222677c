// Stand-in for the Eclipse workbench: one workbench with one window holding one page, all three in
// this class. The page knows one editor, the text editor "org.eclipse.ui.DefaultTextEditor": it
// opens it on a file in a shell of its own on the default display (so it runs on the display
// thread), or brings back the one already open on that file.
package org.eclipse.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;

class Workbench implements IWorkbench, IWorkbenchWindow, IWorkbenchPage {

    private final Map editors = new HashMap();

    public IWorkbenchWindow[] getWorkbenchWindows() {
        return new IWorkbenchWindow[] {this};
    }

    public IWorkbenchWindow getActiveWorkbenchWindow() {
        return this;
    }

    public IWorkbenchPage getActivePage() {
        return this;
    }

    public IEditorPart openEditor(final IFile input, String editorId) throws PartInitException {
        if (!"org.eclipse.ui.DefaultTextEditor".equals(editorId)) {
            throw new PartInitException("No editor " + editorId);
        }
        TextEditor editor = (TextEditor) editors.get(input);
        if (editor != null) {
            editor.getSite().getShell().setActive();
            return editor;
        }

        final Shell shell = new Shell(Display.getDefault());
        shell.setLayout(new FillLayout());
        editor = new TextEditor();
        editor.init(new IEditorSite() {
            public Shell getShell() {
                return shell;
            }
        }, new FileEditorInput(input));
        editor.createPartControl(shell);
        shell.setText(editor.getEditorInput().getName());
        shell.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                editors.remove(input);
            }
        });
        editors.put(input, editor);
        shell.open();
        return editor;
    }
}
