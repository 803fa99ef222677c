// Stand-in for the Eclipse workbench: an editor. The workbench opens it with init, then
// createPartControl in the composite it gives it.
package org.eclipse.ui;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;

public interface IEditorPart {

    int PROP_DIRTY = 0x101;

    void init(IEditorSite site, IEditorInput input) throws PartInitException;

    void createPartControl(Composite parent);

    IEditorInput getEditorInput();

    boolean isDirty();

    void doSave(IProgressMonitor monitor);

    void doSaveAs();

    boolean isSaveAsAllowed();
}
