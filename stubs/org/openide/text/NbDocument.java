// Stand-in for the NetBeans Open APIs (openide): helpers over the IDE's text documents.
package org.openide.text;

import javax.swing.text.Element;
import javax.swing.text.StyledDocument;

public final class NbDocument {

	private NbDocument() {
	}

	/** The offset where the given line (0-based) starts. */
	public static int findLineOffset(StyledDocument doc, int line) {
		Element root = doc.getDefaultRootElement();
		if (line < 0 || line >= root.getElementCount()) {
			throw new IndexOutOfBoundsException("No line " + line + " in the document");
		}
		return root.getElement(line).getStartOffset();
	}
}
