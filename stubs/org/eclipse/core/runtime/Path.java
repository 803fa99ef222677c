// Stand-in for the Eclipse workbench (core runtime): a path over its string.
package org.eclipse.core.runtime;

/**
 * Keeps its string raw, while Eclipse's Path normalizes separators and trailing slashes.
 */
public class Path implements IPath {

    private final String path;

    public Path(String path) {
        this.path = path;
    }

    public boolean isPrefixOf(IPath anotherPath) {
        String other = anotherPath.toString();
        String prefix = path.endsWith("/") ? path : path + "/";
        return other.equals(path) || other.startsWith(prefix);
    }

    public boolean equals(Object obj) {
        return obj instanceof Path && ((Path) obj).path.equals(path);
    }

    public int hashCode() {
        return path.hashCode();
    }

    public String toString() {
        return path;
    }
}
