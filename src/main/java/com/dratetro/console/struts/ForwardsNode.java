package com.dratetro.console.struts;

import javax.swing.tree.MutableTreeNode;
import org.jdom.Element;

public interface ForwardsNode extends MutableTreeNode {
   void addForward(String var1, String var2, boolean var3);

   Element getElement();

   void removeChild(int var1);

   void moveChildUp(int var1);

   void moveChildDown(int var1);
}
