// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui.texteditor;

import org.eclipse.jface.text.IDocument;

public interface IDocumentProvider {
   IDocument getDocument(Object var1);
}
