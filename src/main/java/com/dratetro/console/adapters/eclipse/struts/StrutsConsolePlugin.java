/*
 * Plugin class that stores the running plugin instance and a static map from workspace files to
 * their open console frames, used to find, register and remove frames by file.
 */
package com.dratetro.console.adapters.eclipse.struts;

import com.dratetro.console.adapters.eclipse.ConsolePlugin;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPluginDescriptor;

public class StrutsConsolePlugin extends ConsolePlugin {

    private static StrutsConsolePlugin plugin;
    /**
     * Raw map from IFile to StrutsConsoleFrame; frames add themselves when constructed and remove
     * themselves when closing.
     */
    private static HashMap frames;

    public StrutsConsolePlugin(IPluginDescriptor descriptor) {
        super(descriptor);
        // Each construction replaces the static instance returned by getDefault and starts an
        // empty frame map.
        plugin = this;
        frames = new HashMap();
    }

    public static StrutsConsolePlugin getDefault() {
        return plugin;
    }

    public static void registerFrame(IFile file, StrutsConsoleFrame frame) {
        frames.put(file, frame);
    }

    public static StrutsConsoleFrame getFrame(IFile file) {
        return (StrutsConsoleFrame) frames.get(file);
    }

    public static void deregisterFrame(IFile file) {
        frames.remove(file);
    }

}
