// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.jface.preference;

public interface IPreferenceStore {
   void setDefault(String var1, boolean var2);

   boolean getBoolean(String var1);

   void setValue(String var1, boolean var2);
}
