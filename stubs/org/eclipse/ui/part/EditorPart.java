// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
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

   @Override
   public void init(IEditorSite site, IEditorInput input) throws PartInitException {
      this.site = site;
      this.input = input;
   }

   public IWorkbenchPartSite getSite() {
      return this.site;
   }

   public IEditorSite getEditorSite() {
      return this.site;
   }

   @Override
   public IEditorInput getEditorInput() {
      return this.input;
   }

   protected void setInput(IEditorInput input) {
      this.input = input;
   }

   public String getTitle() {
      return this.title;
   }

   protected void setTitle(String title) {
      this.title = title;
   }

   protected void firePropertyChange(int propertyId) {
   }
}
