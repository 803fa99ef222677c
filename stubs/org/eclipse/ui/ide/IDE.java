// Stand-in for the Eclipse workbench (IDE): shows a marker in an editor that can go to markers.
package org.eclipse.ui.ide;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IEditorPart;

public final class IDE {

    private IDE() {
    }

    public static void gotoMarker(IEditorPart editor, IMarker marker) {
        if (editor instanceof IGotoMarker) {
            ((IGotoMarker) editor).gotoMarker(marker);
        }
    }
}
