// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.windows;

public class WindowManager {
   private final Workspace currentWorkspace = new Workspace();

   public Workspace getCurrentWorkspace() {
      return this.currentWorkspace;
   }
}
