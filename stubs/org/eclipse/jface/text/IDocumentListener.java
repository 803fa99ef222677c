// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.jface.text;

public interface IDocumentListener {
   void documentAboutToBeChanged(DocumentEvent var1);

   void documentChanged(DocumentEvent var1);
}
