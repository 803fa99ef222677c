// Stand-in for the Eclipse workbench (core runtime): a path of '/'-separated segments, either a
// workspace path (/project/folder/file) or a location in the file system.
package org.eclipse.core.runtime;

public interface IPath {

    /**
     * Whether this path is the other one or one of its ancestors, segment by segment.
     */
    boolean isPrefixOf(IPath anotherPath);

    String toString();
}
