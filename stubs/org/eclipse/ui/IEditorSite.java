// Stand-in for the Eclipse workbench: the site of an editor.
package org.eclipse.ui;

public interface IEditorSite extends IWorkbenchPartSite {
}
