/*
 * Static helpers that connect Swing input components to the JDOM element behind a View's node.
 * Document listeners call one update routine on every insert, removal or change. That routine
 * writes the text component's full text into an attribute or a child element, or removes it when
 * the text is empty. Writes are skipped while the view is filling its fields in setNode, or when
 * it has no node. The selection button puts a chosen value back into a text field or combo box.
 */
package com.dratetro.console;

import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import org.jdom.Element;

public final class ConsoleUtil {

   public static JButton createSelectionButton( ViewContext context, final JComponent component ) {
      JButton selectionButton = new JButton( "..." );

      // The context builds the button's action. The chosen string becomes a text field's text or a
      // combo box's selected item; any other component type is ignored.
      selectionButton.addActionListener( context.createInvokeSelectionListener( new SelectionListener() {
         public void selectionMade( String selection ) {
            if ( component instanceof JTextField ) {
               ( ( JTextField ) component ).setText( selection );
            } else if ( component instanceof JComboBox ) {
               ( ( JComboBox ) component ).setSelectedItem( selection );
            }
         }
      } ) );

      return selectionButton;
   }

   /**
    * Creates and returns a document listener that will update the view's node to react to changes in the document.
    *
    * @param textComponent text component that contains the document to listen to.
    * @param name          name of the attribute to update when the document content has changed.
    * @param removeEmpty   indicates whether empty values should cause the node to be removed.
    *
    * @return a document listener that will update the view's node to react to changes in the document
    */
   public static DocumentListener createDocumentListener( final View view, final JTextComponent textComponent, final String name, final boolean removeEmpty, final boolean setNodeChanged ) {
      // This form always treats the name as an attribute and has no element hierarchy.
      return createDocumentListener( view, textComponent, name, true, null, removeEmpty, setNodeChanged );
   }

   public static DocumentListener createDocumentListener( final View view, final JTextComponent textComponent, final String name, final boolean isAttribute, final boolean removeEmpty, final boolean setNodeChanged ) {
      return createDocumentListener( view, textComponent, name, isAttribute, null, removeEmpty, setNodeChanged );
   }

   public static DocumentListener createDocumentListener( final View view, final JTextComponent textComponent, final String name, final boolean isAttribute, final String[] elementHierarchy, final boolean removeEmpty, final boolean setNodeChanged ) {
      // All three events call the same update, so any edit rewrites the whole value.
      return new DocumentListener() {
         public void changedUpdate( DocumentEvent e ) {
            update( view, textComponent, name, isAttribute, elementHierarchy, removeEmpty, setNodeChanged );
         }

         public void insertUpdate( DocumentEvent e ) {
            update( view, textComponent, name, isAttribute, elementHierarchy, removeEmpty, setNodeChanged );
         }

         public void removeUpdate( DocumentEvent e ) {
            update( view, textComponent, name, isAttribute, elementHierarchy, removeEmpty, setNodeChanged );
         }
      };
   }

   private static void update( View view, JTextComponent textComponent, String name, boolean isAttribute, String[] elementHierarchy, boolean removeEmpty, boolean setNodeChanged ) {
      // Without the isSettingNode check, filling the fields in setNode would write the loaded
      // values straight back into the node.
      if ( view.isSettingNode() || view.getNode() == null ) {
         return;
      }

      String text = textComponent.getText();

      if ( isAttribute ) {
         // Empty means null or only whitespace, so "  " removes the attribute. With removeEmpty
         // false, whitespace is stored as it is.
         if ( removeEmpty && ( text == null || text.trim().length() < 1 ) ) {
            view.getNode().getElement().removeAttribute( name );
         } else {
            JDOMUtil.setAttribute( view.getNode().getElement(), name, text );
         }
      } else {
         if ( removeEmpty && ( text == null || text.trim().length() < 1 ) ) {
            // removeContent notifies the element's observers; removeChild would not.
            Element child = view.getNode().getElement().getChild( name );
            if ( child != null ) {
               view.getNode().getElement().removeContent( child );
            }
         } else {
            // getChild returns the first child with this name.
            Element child = view.getNode().getElement().getChild( name );
            if ( child == null ) {
               child = new ObservableElement( name );

               // A new child is placed using the given hierarchy when there is one; otherwise it
               // goes at the top of the element's content.
               if ( elementHierarchy != null ) {
                  JDOMUtil.addNewElement( view.getNode().getElement(), child, elementHierarchy );
               } else {
                  JDOMUtil.addContentToTop( view.getNode().getElement(), child );
               }
            }

            child.setText( text );
         }
      }

      // The node is notified only after the element is updated, and only when the caller asked for
      // it.
      if ( setNodeChanged ) {
         view.getNode().nodeChanged();
      }
   }

   /**
    * This form sets the node element's own text. It never removes anything and never calls
    * nodeChanged.
    */
   public static DocumentListener createDocumentListener( final View view, final JTextComponent textComponent ) {
      return new DocumentListener() {
         public void changedUpdate( DocumentEvent e ) {
            update();
         }

         public void insertUpdate( DocumentEvent e ) {
            update();
         }

         public void removeUpdate( DocumentEvent e ) {
            update();
         }

         private void update() {
            if ( view.isSettingNode() || view.getNode() == null ) {
               return;
            }

            view.getNode().getElement().setText( textComponent.getText() );
         }
      };
   }
}
