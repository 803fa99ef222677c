// Stand-in for the Eclipse workbench (workspace resources): told of resource changes.
package org.eclipse.core.resources;

public interface IResourceChangeListener {

    void resourceChanged(IResourceChangeEvent event);
}
