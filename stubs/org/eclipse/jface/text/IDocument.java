// Stand-in for the Eclipse workbench (JFace text): a text document.
package org.eclipse.jface.text;

public interface IDocument {

    String get();

    void set(String text);

    /**
     * The offset where the 0-based line starts; a line before the first or after the last fails
     * with IndexOutOfBoundsException.
     */
    int getLineOffset(int line);

    void addDocumentListener(IDocumentListener listener);
}
