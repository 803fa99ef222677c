// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui;

public final class PlatformUI {
   private static final Workbench workbench = new Workbench();

   private PlatformUI() {
   }

   public static IWorkbench getWorkbench() {
      return workbench;
   }
}
