// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;

public interface IEditorPart {
   int PROP_DIRTY = 257;

   void init(IEditorSite var1, IEditorInput var2) throws PartInitException;

   void createPartControl(Composite var1);

   IEditorInput getEditorInput();

   boolean isDirty();

   void doSave(IProgressMonitor var1);

   void doSaveAs();

   boolean isSaveAsAllowed();
}
