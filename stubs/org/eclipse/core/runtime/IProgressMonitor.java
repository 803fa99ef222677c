// Stand-in for the Eclipse workbench (core runtime): a progress monitor; the console passes none
// (null), so it has no members here.
package org.eclipse.core.runtime;

public interface IProgressMonitor {
}
