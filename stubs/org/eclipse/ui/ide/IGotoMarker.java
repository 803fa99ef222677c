// Stand-in for the Eclipse workbench (IDE): an editor that can show where a marker points.
package org.eclipse.ui.ide;

import org.eclipse.core.resources.IMarker;

public interface IGotoMarker {

    void gotoMarker(IMarker marker);
}
