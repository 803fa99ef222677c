// Stand-in for the Eclipse workbench (core runtime): receives the entries written to a plug-in's log.
package org.eclipse.core.runtime;

public interface ILogListener {

    void logging(IStatus status, String plugin);
}
