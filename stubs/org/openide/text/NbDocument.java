// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.text;

import javax.swing.text.Element;
import javax.swing.text.StyledDocument;

public final class NbDocument {
   private NbDocument() {
   }

   public static int findLineOffset(StyledDocument doc, int line) {
      Element root = doc.getDefaultRootElement();
      if (line >= 0 && line < root.getElementCount()) {
         return root.getElement(line).getStartOffset();
      } else {
         throw new IndexOutOfBoundsException("No line " + line + " in the document");
      }
   }
}
