// Stand-in for the Eclipse workbench (workspace resources): gives the one workspace. Its root is
// the folder "workspace" in the user's home, the default location Eclipse offers, or the folder the
// host was started on (see Workspace); each folder in it is a project.
package org.eclipse.core.resources;

public final class ResourcesPlugin {

    private static final Workspace workspace = new Workspace();

    private ResourcesPlugin() {
    }

    public static IWorkspace getWorkspace() {
        return workspace;
    }
}
