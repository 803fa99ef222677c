// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.runtime;

public class CoreException extends Exception {
   private final IStatus status;

   public CoreException(IStatus status) {
      super(status.getMessage(), status.getException());
      this.status = status;
   }

   public IStatus getStatus() {
      return this.status;
   }
}
