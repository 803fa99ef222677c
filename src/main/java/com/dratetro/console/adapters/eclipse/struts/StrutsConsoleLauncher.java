/*
 * Opens the standalone console window for a workspace file, reusing the frame already registered
 * in StrutsConsolePlugin, so one file is shown in one window while that frame stays registered.
 */
package com.dratetro.console.adapters.eclipse.struts;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IEditorLauncher;

public class StrutsConsoleLauncher implements IEditorLauncher {
    
    public void open(IFile file) {
        StrutsConsoleFrame frame = StrutsConsolePlugin.getFrame(file);
        if (frame == null) {
            frame = new StrutsConsoleFrame(file);
        }
        // toFront also covers a newly created frame, which its constructor has already made
        // visible.
        frame.toFront();
    }
    
    /**
     * Maps a file-system location to its workspace file, then opens it like any other file.
     */
    public void open(IPath path) {
        IFile file =
                ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
                        path);
        open(file);
    }   

}
