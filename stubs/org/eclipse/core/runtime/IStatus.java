// Stand-in for the Eclipse workbench (core runtime): the outcome of an operation, as logged or shown.
package org.eclipse.core.runtime;

public interface IStatus {

    int ERROR = 4;

    int getSeverity();

    String getPlugin();

    String getMessage();

    Throwable getException();
}
