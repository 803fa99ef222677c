// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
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

   @Override
   public IWorkbenchWindow[] getWorkbenchWindows() {
      return new IWorkbenchWindow[]{this};
   }

   @Override
   public IWorkbenchWindow getActiveWorkbenchWindow() {
      return this;
   }

   @Override
   public IWorkbenchPage getActivePage() {
      return this;
   }

   @Override
   public IEditorPart openEditor(final IFile input, String editorId) throws PartInitException {
      if (!"org.eclipse.ui.DefaultTextEditor".equals(editorId)) {
         throw new PartInitException("No editor " + editorId);
      } else {
         TextEditor editor = (TextEditor)this.editors.get(input);
         if (editor != null) {
            editor.getSite().getShell().setActive();
            return editor;
         } else {
            final Shell shell = new Shell(Display.getDefault());
            shell.setLayout(new FillLayout());
            editor = new TextEditor();
            editor.init(new IEditorSite() {
               @Override
               public Shell getShell() {
                  return shell;
               }
            }, new FileEditorInput(input));
            editor.createPartControl(shell);
            shell.setText(editor.getEditorInput().getName());
            shell.addDisposeListener(new DisposeListener() {
               public void widgetDisposed(DisposeEvent e) {
                  Workbench.this.editors.remove(input);
               }
            });
            this.editors.put(input, editor);
            shell.open();
            return editor;
         }
      }
   }
}
