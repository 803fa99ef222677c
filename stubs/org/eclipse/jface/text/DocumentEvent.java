// Stand-in for the Eclipse workbench (JFace text): a change of a document.
package org.eclipse.jface.text;

public class DocumentEvent {

    public DocumentEvent(IDocument document) {
    }
}
