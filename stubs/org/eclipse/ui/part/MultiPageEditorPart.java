// Stand-in for the Eclipse workbench (editor parts): an editor of several pages, the tabs of a
// CTabFolder (real SWT); a page is a control or a nested editor opened on its own composite.
// Choosing a tab, or setActivePage, calls pageChange; the editor is dirty while a nested editor is.
package org.eclipse.ui.part;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

public abstract class MultiPageEditorPart extends EditorPart {

    private CTabFolder container;
    private final List nestedEditors = new ArrayList();

    public void createPartControl(Composite parent) {
        container = new CTabFolder(parent, SWT.BOTTOM);
        container.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                pageChange(container.getSelectionIndex());
            }
        });
        createPages();
        if (container.getItemCount() > 0) {
            setActivePage(0);
        }
    }

    protected abstract void createPages();

    protected Composite getContainer() {
        return container;
    }

    public int addPage(Control control) {
        CTabItem item = new CTabItem(container, SWT.NONE);
        item.setControl(control);
        return container.getItemCount() - 1;
    }

    public int addPage(IEditorPart editor, IEditorInput input) throws PartInitException {
        editor.init(getEditorSite(), input);
        Composite page = new Composite(container, SWT.NONE);
        page.setLayout(new FillLayout());
        editor.createPartControl(page);
        nestedEditors.add(editor);
        return addPage(page);
    }

    public void setPageText(int pageIndex, String text) {
        container.getItem(pageIndex).setText(text);
    }

    protected void setActivePage(int pageIndex) {
        container.setSelection(pageIndex);
        pageChange(pageIndex);
    }

    protected void pageChange(int newPageIndex) {
        container.getItem(newPageIndex).getControl().setFocus();
    }

    public boolean isDirty() {
        for (Iterator i = nestedEditors.iterator(); i.hasNext();) {
            if (((IEditorPart) i.next()).isDirty()) {
                return true;
            }
        }
        return false;
    }
}
