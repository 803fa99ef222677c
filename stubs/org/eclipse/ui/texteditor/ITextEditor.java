// Stand-in for the Eclipse workbench (text editors): an editor of a text document.
package org.eclipse.ui.texteditor;

import org.eclipse.ui.IEditorPart;

public interface ITextEditor extends IEditorPart {

    IDocumentProvider getDocumentProvider();

    /**
     * Selects the range and scrolls it into view.
     */
    void selectAndReveal(int offset, int length);
}
