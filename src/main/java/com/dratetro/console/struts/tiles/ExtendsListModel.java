package com.dratetro.console.struts.tiles;

import com.dratetro.console.Node;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import org.jdom.Element;

/**
 * Combo box model containing names of definitions that are siblings of
 * the node.
 */
public class ExtendsListModel extends AbstractListModel
   implements ComboBoxModel {
   // Selected item
   private Object selectedItem;
   // Node
   private Node node;
   /**
    * Returns the size of this list.
    * @return Size of this list.
    */
   public int getSize() {
      // A definition cannot extend itself, so its own entry is not counted. For example, a parent
      // with 4 definitions gives 3 choices. A non-definition node offers all its definition
      // children, and no node gives 0.
      if (node != null) {
         if (node instanceof DefinitionNode) {
            return node.getElement().getParent()
               .getChildren("definition").size() - 1;
         } else {
            return node.getElement().getChildren("definition").size();
         }
      } else {
         return 0;
      }
   }


   /**
    * Returns the element at index.
    * @param index Index.
    * @return Element at index.
    */
   public Object getElementAt(int index) {
      // The index counts only the other definitions, matching getSize. The name can be null if
      // that element has no name attribute.
      Element definition = (Element) getAllOtherChildren().get(index);
      return definition.getAttributeValue("name");
   }


   /**
    * Returns all the definition elements except for the node's element.
    * The node's element is excluded as there is no reason for a
    * definition to extend itself.
    * @return A list containing the other definition elements.
    */
   private List getAllOtherChildren() {
      if (node instanceof DefinitionNode) {
         List otherChildren = new ArrayList();
         List children =
            node.getElement().getParent().getChildren("definition");
         for (int i = 0; i < children.size(); i++) {
            Object child = children.get(i);
            // This is an identity comparison, so only the node's own element is skipped, even when
            // a sibling has the same name.
            if (child != node.getElement()) {
               otherChildren.add(child);
            }
         }
         return otherChildren;
      } else {
         return node.getElement().getChildren("definition");
      }
   }


   /**
    * Returns the selected item in this combobox.
    * @return Selected item in this combobox.
    */
   public Object getSelectedItem() {
      return selectedItem;
   }


   /**
    * Sets the selected item in this combobox.
    * @param selectedItem Selected item in this combobox.
    */
   public void setSelectedItem(Object selectedItem) {
      this.selectedItem = selectedItem;
      // The range -1 to -1 reports a change of selection rather than of list contents.
      fireContentsChanged(this, -1, -1);
   }


   /**
    * Sets this model's node.
    * @param node This model's node.
    */
   public void setNode(Node node) {
      this.node = node;
      // The whole list is reported as changed because a new node brings a different set of
      // siblings.
      fireContentsChanged(this, 0, getSize());
   }
}
