// Stand-in for the Eclipse workbench (editor parts): the base of an editor, keeping its site, input
// and title.
package org.eclipse.ui.part;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;

public abstract class EditorPart implements IEditorPart {

    private IEditorSite site;
    private IEditorInput input;
    private String title;

    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        this.site = site;
        this.input = input;
    }

    public IWorkbenchPartSite getSite() {
        return site;
    }

    public IEditorSite getEditorSite() {
        return site;
    }

    public IEditorInput getEditorInput() {
        return input;
    }

    protected void setInput(IEditorInput input) {
        this.input = input;
    }

    public String getTitle() {
        return title;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    protected void firePropertyChange(int propertyId) {
        // The workbench would redraw the part's tab (its dirty mark); this stand-in draws no tabs
        // for parts, so nothing listens.
    }
}
