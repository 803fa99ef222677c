// Stand-in for the Eclipse workbench (core runtime): the descriptor the host builds from a plug-in's
// manifest and hands to the plug-in's constructor.
package org.eclipse.core.runtime;

public interface IPluginDescriptor {

    String getUniqueIdentifier();
}
