// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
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
      @Override
      public void log(IStatus status) {
         System.err.println(status.getPlugin() + ": " + status.getMessage() + (status.getException() != null ? ": " + status.getException() : ""));
         Object[] listeners;
         synchronized (AbstractUIPlugin.this.logListeners) {
            listeners = AbstractUIPlugin.this.logListeners.toArray();
         }

         for (int i = 0; i < listeners.length; i++) {
            ((ILogListener)listeners[i]).logging(status, AbstractUIPlugin.this.descriptor.getUniqueIdentifier());
         }
      }

      @Override
      public void addLogListener(ILogListener listener) {
         synchronized (AbstractUIPlugin.this.logListeners) {
            AbstractUIPlugin.this.logListeners.add(listener);
         }
      }
   };

   public AbstractUIPlugin(IPluginDescriptor descriptor) {
      this.descriptor = descriptor;
   }

   public IPluginDescriptor getDescriptor() {
      return this.descriptor;
   }

   public synchronized IPreferenceStore getPreferenceStore() {
      if (this.preferenceStore == null) {
         this.preferenceStore = new PreferenceStore();
         this.initializeDefaultPreferences(this.preferenceStore);
      }

      return this.preferenceStore;
   }

   protected void initializeDefaultPreferences(IPreferenceStore store) {
   }

   public ILog getLog() {
      return this.log;
   }
}
