package com.dratetro.console;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jdom.Element;

/**
 * Base tree node of a configuration tree. Each node stands for one element of the document and
 * names the view that edits it. The ChildNode methods are supplied here, through the parent
 * ParentNode, for every subclass that declares ChildNode.
 */
public abstract class Node extends DefaultMutableTreeNode {

   /**
    * Listeners are registered on the root node only; nodeChanged reaches them from any node.
    */
   private ArrayList listeners;

   /**
    * Returns the element this node edits.
    *
    * @return the element this node edits.
    */
   public abstract Element getElement();

   /**
    * Returns the classpath path of the tree icon, or null for the default icon.
    *
    * @return the icon path.
    */
   public abstract String getIconPath();

   /**
    * Returns the class of the view that edits this node, or null for no view.
    *
    * @return the view class.
    */
   public abstract Class getViewClass();

   /**
    * Tells whether the element exists, without creating it.
    *
    * @return true unless a subclass creates its element on demand and it does not exist yet.
    */
   public boolean elementExists() {
      return true;
   }

   public void addChangeListener( NodeChangeListener listener ) {
      if ( listeners == null ) {
         listeners = new ArrayList();
      }

      listeners.add( listener );
   }

   /**
    * Notifies the listeners of the root node that this node or its children changed.
    */
   public void nodeChanged() {
      ArrayList rootListeners = ( ( Node ) getRoot() ).listeners;
      if ( rootListeners != null ) {
         Iterator iterator = rootListeners.iterator();
         while ( iterator.hasNext() ) {
            ( ( NodeChangeListener ) iterator.next() ).nodeChanged( this );
         }
      }
   }

   public boolean canMoveUp() {
      ParentNode parent = ( ParentNode ) getParent();
      return parent.canMoveChildUp( parent.getIndex( this ) );
   }

   public boolean canMoveDown() {
      ParentNode parent = ( ParentNode ) getParent();
      return parent.canMoveChildDown( parent.getIndex( this ) );
   }

   public void moveUp() {
      ParentNode parent = ( ParentNode ) getParent();
      parent.moveChildUp( parent.getIndex( this ) );
   }

   public void moveDown() {
      ParentNode parent = ( ParentNode ) getParent();
      parent.moveChildDown( parent.getIndex( this ) );
   }

   public void remove() {
      ParentNode parent = ( ParentNode ) getParent();
      parent.removeChild( parent.getIndex( this ) );
   }
}
