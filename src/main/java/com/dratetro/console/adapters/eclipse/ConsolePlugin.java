package com.dratetro.console.adapters.eclipse;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Provides base class for Eclipse plug-in.
 */
public abstract class ConsolePlugin extends AbstractUIPlugin {

    /**
     * Constructor.
     * 
     * @param descriptor the plug-in descriptor.
     */
    public ConsolePlugin(IPluginDescriptor descriptor) {
        super(descriptor);
    }

    /**
     * Logs the specified error.
     * 
     * @param message the log message.
     * @param exception the exception related to the error.
     */
    public void logError(String message, Throwable exception) {
        // The plug-in's unique identifier marks the source of the log entry, and IStatus.ERROR
        // serves as both severity and status code.
        getLog().log(new Status(IStatus.ERROR,
            getDescriptor().getUniqueIdentifier(), IStatus.ERROR, message,
            exception));
    }

    @Override
    protected void initializeDefaultPreferences(IPreferenceStore store) {
        // Config file validation stays on until the user clears it. The preferences page reads and
        // writes this same key.
        store.setDefault("validateConfigFiles", true);
    }
}
