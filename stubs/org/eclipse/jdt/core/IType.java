// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.jdt.core;

public interface IType {
   String getFullyQualifiedName();
}
