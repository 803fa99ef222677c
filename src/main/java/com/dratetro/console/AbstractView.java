package com.dratetro.console;

import javax.swing.JPanel;

/**
 * Base view that keeps the node being shown and flags when the view is filling its own components
 * from that node.
 */
public abstract class AbstractView extends JPanel implements View {

   protected Node node;
   protected boolean settingNode;

   /**
    *  Set node for this view. Initializes view components.
    *
    *@param  node  node for this view.
    */
   public void setNode( Node node ) {

      // Raised before initComponents so listeners that check isSettingNode skip the text changes
      // made while filling in components instead of writing them back to the node.
      settingNode = true;
      this.node = node;
      initComponents();
      settingNode = false;
   }

   /**
    *  Return the node being viewed.
    *
    *@return    node that being viewed.
    */
   public Node getNode() {

      return node;
   }

   /**
    *  True if the setNode method is currently executing the initComponents method.
    *
    *@return    true if setNode is currently executing the initComponents method.
    */
   public boolean isSettingNode() {

      return settingNode;
   }

   /**
    *  Abstract method that is called when a view needs to initialize the components used to view/edit the node.
    */
   protected abstract void initComponents();
}
