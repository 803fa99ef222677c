// Stand-in for the Eclipse workbench (workspace resources): a project, the first segment of a
// workspace path.
package org.eclipse.core.resources;

public interface IProject extends IResource {
}
