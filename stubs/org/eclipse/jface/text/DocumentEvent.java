// Stand-in for the Eclipse workbench (JFace text): a change of a document.
package org.eclipse.jface.text;

public class DocumentEvent {

    private final IDocument document;

    public DocumentEvent(IDocument document) {
        this.document = document;
    }

    public IDocument getDocument() {
        return document;
    }
}
