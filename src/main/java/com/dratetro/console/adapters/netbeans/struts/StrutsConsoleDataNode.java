/*
 * Supplies the explorer node for a Struts config data object: a leaf with no children, drawn with
 * the xml icon base.
 */
package com.dratetro.console.adapters.netbeans.struts;

import org.openide.loaders.DataNode;
import org.openide.nodes.Children;

public class StrutsConsoleDataNode extends DataNode {

	public StrutsConsoleDataNode(StrutsConsoleDataObject obj) {
		super(obj, Children.LEAF);
		super.setIconBase("/com/dratetro/console/resources/xml");
	}

}
