// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.resources;

public interface IWorkspace {
   IWorkspaceRoot getRoot();

   void addResourceChangeListener(IResourceChangeListener var1, int var2);

   void removeResourceChangeListener(IResourceChangeListener var1);
}
