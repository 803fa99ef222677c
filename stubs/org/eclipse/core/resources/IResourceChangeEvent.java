// Stand-in for the Eclipse workbench (workspace resources): a resource change, with the delta from
// the root down to the changed resource.
package org.eclipse.core.resources;

public interface IResourceChangeEvent {

    int POST_CHANGE = 1;

    IResourceDelta getDelta();
}
