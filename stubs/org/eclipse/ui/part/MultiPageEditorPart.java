// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui.part;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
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

   @Override
   public void createPartControl(Composite parent) {
      this.container = new CTabFolder(parent, 1024);
      this.container.addSelectionListener(new SelectionAdapter() {
         public void widgetSelected(SelectionEvent e) {
            MultiPageEditorPart.this.pageChange(MultiPageEditorPart.this.container.getSelectionIndex());
         }
      });
      this.createPages();
      if (this.container.getItemCount() > 0) {
         this.setActivePage(0);
      }
   }

   protected abstract void createPages();

   protected Composite getContainer() {
      return this.container;
   }

   public int addPage(Control control) {
      CTabItem item = new CTabItem(this.container, 0);
      item.setControl(control);
      return this.container.getItemCount() - 1;
   }

   public int addPage(IEditorPart editor, IEditorInput input) throws PartInitException {
      editor.init(this.getEditorSite(), input);
      Composite page = new Composite(this.container, 0);
      page.setLayout(new FillLayout());
      editor.createPartControl(page);
      this.nestedEditors.add(editor);
      return this.addPage(page);
   }

   public void setPageText(int pageIndex, String text) {
      this.container.getItem(pageIndex).setText(text);
   }

   protected void setActivePage(int pageIndex) {
      this.container.setSelection(pageIndex);
      this.pageChange(pageIndex);
   }

   protected void pageChange(int newPageIndex) {
      this.container.getItem(newPageIndex).getControl().setFocus();
   }

   @Override
   public boolean isDirty() {
      Iterator i = this.nestedEditors.iterator();

      while (i.hasNext()) {
         if (((IEditorPart)i.next()).isDirty()) {
            return true;
         }
      }

      return false;
   }
}
