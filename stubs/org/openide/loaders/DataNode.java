// Stand-in for the NetBeans Open APIs (openide): the explorer node of a data object, named after
// its primary file, with its icon found as <icon base>.gif on the classpath.
package org.openide.loaders;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class DataNode extends Node {

	private final DataObject dataObject;
	private String iconBase;

	public DataNode(DataObject dataObject, Children children) {
		super(children);
		this.dataObject = dataObject;
	}

	public String getDisplayName() {
		return dataObject.getPrimaryFile().getName();
	}

	/** A resource path without the image extension, e.g. "/org/example/file". */
	public void setIconBase(String iconBase) {
		this.iconBase = iconBase;
	}

	/** The icon at the icon base, or null when there is none; the type is not used. */
	public Image getIcon(int type) {
		URL url = iconBase == null ? null : DataNode.class.getResource(iconBase + ".gif");
		return url == null ? null : Toolkit.getDefaultToolkit().createImage(url);
	}
}
