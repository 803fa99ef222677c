// Stand-in for the Eclipse workbench (core runtime): a plain status value.
package org.eclipse.core.runtime;

/**
 * Drops the code argument, which Eclipse's Status keeps and returns from getCode.
 */
public class Status implements IStatus {

    private final int severity;
    private final String pluginId;
    private final String message;
    private final Throwable exception;

    public Status(int severity, String pluginId, int code, String message, Throwable exception) {
        this.severity = severity;
        this.pluginId = pluginId;
        this.message = message;
        this.exception = exception;
    }

    public int getSeverity() {
        return severity;
    }

    public String getPlugin() {
        return pluginId;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }
}
