// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public class PartInitException extends CoreException {
   public PartInitException(String message) {
      super(new Status(4, "org.eclipse.ui", 0, message, null));
   }
}
