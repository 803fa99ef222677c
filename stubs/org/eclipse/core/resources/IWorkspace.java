// Stand-in for the Eclipse workbench (workspace resources): the workspace, with its root and its
// resource change listeners.
package org.eclipse.core.resources;

public interface IWorkspace {

    IWorkspaceRoot getRoot();

    void addResourceChangeListener(IResourceChangeListener listener, int eventMask);

    void removeResourceChangeListener(IResourceChangeListener listener);
}
