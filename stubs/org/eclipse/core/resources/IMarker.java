// Stand-in for the Eclipse workbench (workspace resources): a marker on a file, e.g. a problem at a
// line.
package org.eclipse.core.resources;

public interface IMarker {

    String LINE_NUMBER = "lineNumber";

    int getAttribute(String attributeName, int defaultValue);
}
