// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.jface.text;

public class DocumentEvent {
   private final IDocument document;

   public DocumentEvent(IDocument document) {
      this.document = document;
   }

   public IDocument getDocument() {
      return this.document;
   }
}
