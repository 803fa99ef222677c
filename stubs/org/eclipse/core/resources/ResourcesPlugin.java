// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.resources;

public final class ResourcesPlugin {
   private static final Workspace workspace = new Workspace();

   private ResourcesPlugin() {
   }

   public static IWorkspace getWorkspace() {
      return workspace;
   }
}
