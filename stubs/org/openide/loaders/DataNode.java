// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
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

   @Override
   public String getDisplayName() {
      return this.dataObject.getPrimaryFile().getName();
   }

   public void setIconBase(String iconBase) {
      this.iconBase = iconBase;
   }

   public Image getIcon(int type) {
      URL url = this.iconBase == null ? null : DataNode.class.getResource(this.iconBase + ".gif");
      return url == null ? null : Toolkit.getDefaultToolkit().createImage(url);
   }
}
