// Stand-in for the Eclipse workbench (UI plug-ins): the base of a plug-in, made by the host with its
// descriptor. The preference store is made on first use, with the plug-in's defaults; the log
// writes each entry to standard error and hands it to the listeners the host adds.
package org.eclipse.ui.plugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public abstract class AbstractUIPlugin {

    private final IPluginDescriptor descriptor;
    private IPreferenceStore preferenceStore;
    private final List logListeners = new ArrayList();

    private final ILog log = new ILog() {
        public void log(IStatus status) {
            System.err.println(status.getPlugin() + ": " + status.getMessage()
                + (status.getException() != null ? ": " + status.getException() : ""));
            Object[] listeners;
            synchronized (logListeners) {
                listeners = logListeners.toArray();
            }
            for (int i = 0; i < listeners.length; i++) {
                ((ILogListener) listeners[i]).logging(status, descriptor.getUniqueIdentifier());
            }
        }

        public void addLogListener(ILogListener listener) {
            synchronized (logListeners) {
                logListeners.add(listener);
            }
        }
    };

    public AbstractUIPlugin(IPluginDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public IPluginDescriptor getDescriptor() {
        return descriptor;
    }

    public synchronized IPreferenceStore getPreferenceStore() {
        if (preferenceStore == null) {
            preferenceStore = new PreferenceStore();
            initializeDefaultPreferences(preferenceStore);
        }
        return preferenceStore;
    }

    protected void initializeDefaultPreferences(IPreferenceStore store) {
    }

    public ILog getLog() {
        return log;
    }
}
