package com.dratetro.console;

import com.dratetro.console.jdom.JDOMUtil;

import java.util.List;

import javax.swing.tree.MutableTreeNode;

import org.jdom.Element;

/**
 * Node whose children are nodes over child elements. Removing and moving a child changes the tree
 * and the document together, so child i stays the node of the i-th listed element.
 */
public abstract class ParentNode extends Node {

   /**
    * Inserts a child node and notifies the tree. add(...) goes through here as well.
    */
   public void insert( MutableTreeNode child, int index ) {
      super.insert( child, index );
      nodeChanged();
   }

   /**
    * Removes the child node at the index and its element.
    *
    * @param index index of the child node.
    */
   public void removeChild( int index ) {
      Element element = ( ( Node ) getChildAt( index ) ).getElement();
      element.getParent().removeContent( element );
      super.remove( index );
      nodeChanged();
   }

   /**
    * Moves the child up past the previous sibling element of the same name.
    */
   public void moveChildUp( int index ) {
      moveChildUp( index, true );
   }

   /**
    * Moves the child down past the next sibling element of the same name.
    */
   public void moveChildDown( int index ) {
      moveChildDown( index, true );
   }

   /**
    * Moves the child up one place, past the previous sibling element of the same name when relative
    * is true, or past the previous sibling element of any name otherwise.
    */
   public void moveChildUp( int index, boolean relative ) {
      Node child = ( Node ) getChildAt( index );
      JDOMUtil.moveElementUp( child.getElement(), relative );
      super.remove( index );
      super.insert( child, index - 1 );
      nodeChanged();
   }

   public void moveChildDown( int index, boolean relative ) {
      Node child = ( Node ) getChildAt( index );
      JDOMUtil.moveElementDown( child.getElement(), relative );
      super.remove( index );
      super.insert( child, index + 1 );
      nodeChanged();
   }

   /**
    * Tells whether moveChildUp(index) can move the child, as the tree's popup menu asks.
    */
   public boolean canMoveChildUp( int index ) {
      return canMoveChildUp( index, true );
   }

   public boolean canMoveChildDown( int index ) {
      return canMoveChildDown( index, true );
   }

   public boolean canMoveChildUp( int index, boolean relative ) {
      Element element = ( ( Node ) getChildAt( index ) ).getElement();
      return getSiblings( element, relative ).indexOf( element ) > 0;
   }

   public boolean canMoveChildDown( int index, boolean relative ) {
      Element element = ( ( Node ) getChildAt( index ) ).getElement();
      List siblings = getSiblings( element, relative );
      return siblings.indexOf( element ) < siblings.size() - 1;
   }

   private static List getSiblings( Element element, boolean relative ) {
      return relative ? element.getParent().getChildren( element.getName() ) : element.getParent().getChildren();
   }
}
