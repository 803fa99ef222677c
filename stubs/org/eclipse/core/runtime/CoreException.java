// Stand-in for the Eclipse workbench (core runtime): the checked exception carrying a status.
package org.eclipse.core.runtime;

public class CoreException extends Exception {

    private final IStatus status;

    public CoreException(IStatus status) {
        super(status.getMessage(), status.getException());
        this.status = status;
    }

    public IStatus getStatus() {
        return status;
    }
}
