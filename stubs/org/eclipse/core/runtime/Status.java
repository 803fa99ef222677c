// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.runtime;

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

   @Override
   public int getSeverity() {
      return this.severity;
   }

   @Override
   public String getPlugin() {
      return this.pluginId;
   }

   @Override
   public String getMessage() {
      return this.message;
   }

   @Override
   public Throwable getException() {
      return this.exception;
   }
}
