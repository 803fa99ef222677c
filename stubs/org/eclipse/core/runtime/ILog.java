// Stand-in for the Eclipse workbench (core runtime): a plug-in's log. Each entry goes to standard
// error and to every listener the host has added.
package org.eclipse.core.runtime;

public interface ILog {

    void log(IStatus status);

    void addLogListener(ILogListener listener);
}
