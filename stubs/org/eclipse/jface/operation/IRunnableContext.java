// Stand-in for the Eclipse workbench (JFace operations): a context that runs long operations; the
// console only passes one on, so it has no members here.
package org.eclipse.jface.operation;

public interface IRunnableContext {
}
