// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui.texteditor;

import org.eclipse.ui.IEditorPart;

public interface ITextEditor extends IEditorPart {
   IDocumentProvider getDocumentProvider();

   void selectAndReveal(int var1, int var2);
}
