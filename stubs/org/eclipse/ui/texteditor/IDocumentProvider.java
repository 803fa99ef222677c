// Stand-in for the Eclipse workbench (text editors): gives the document an editor shows for its
// input.
package org.eclipse.ui.texteditor;

import org.eclipse.jface.text.IDocument;

public interface IDocumentProvider {

    /**
     * The document of this editor input, or null for an input the provider does not hold.
     */
    IDocument getDocument(Object element);
}
