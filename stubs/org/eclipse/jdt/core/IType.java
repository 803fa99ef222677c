// Stand-in for the Eclipse workbench (Java development tools): a Java type.
package org.eclipse.jdt.core;

public interface IType {

    String getFullyQualifiedName();
}
