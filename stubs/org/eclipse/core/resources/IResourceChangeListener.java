// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.resources;

public interface IResourceChangeListener {
   void resourceChanged(IResourceChangeEvent var1);
}
