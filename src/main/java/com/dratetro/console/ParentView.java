package com.dratetro.console;

import com.dratetro.console.components.TitleBar;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * View that lists a node's children in a table, with buttons to add, edit, remove and move them.
 */
public abstract class ParentView extends AbstractView {

   protected ViewContext viewContext;
   protected ParentTableModel model;
   protected JTable table;
   private JButton editButton;
   private JButton removeButton;
   private JButton upButton;
   private JButton downButton;

   /**
    * Returns the title shown above the table, or null for none (views shown as a tab).
    */
   protected abstract String getTitle();

   /**
    * Returns the name of one child, used on the buttons.
    */
   protected abstract String getChildName();

   /**
    * Returns a new table model for the view.
    */
   protected abstract ParentTableModel getTableModel();

   /**
    * Asks for a new child and adds it to the model.
    */
   protected abstract void actionAdd();

   public void init( ViewContext viewContext ) {
      this.viewContext = viewContext;
      model = getTableModel();

      GridBagLayout layout = new GridBagLayout();
      setLayout( layout );
      GridBagConstraints constraints;

      if ( getTitle() != null ) {
         TitleBar titleBar = new TitleBar( getTitle() );
         constraints = new GridBagConstraints();
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.gridwidth = GridBagConstraints.REMAINDER;
         constraints.insets = new Insets( 5, 5, 5, 5 );
         layout.setConstraints( titleBar, constraints );
         add( titleBar );
      }

      table = new JTable( model );
      table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
      table.getSelectionModel().addListSelectionListener( new ListSelectionListener() {
         public void valueChanged( ListSelectionEvent e ) {
            if ( !e.getValueIsAdjusting() ) {
               updateButtonStates();
            }
         }
      } );
      // Rows removed or reloaded may leave no selection, so the buttons follow every change.
      model.addTableModelListener( new TableModelListener() {
         public void tableChanged( TableModelEvent e ) {
            updateButtonStates();
         }
      } );
      table.addMouseListener( new MouseAdapter() {
         public void mouseClicked( MouseEvent e ) {
            // A double-click does the same as the Edit button.
            if ( e.getClickCount() > 1 && table.getSelectedRow() != -1 ) {
               actionEdit();
            }
         }
      } );
      JScrollPane scrollPane = new JScrollPane( table );
      constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.BOTH;
      // One row for each of the five buttons in the column beside the table.
      constraints.gridheight = 5;
      constraints.insets = new Insets( 5, 5, 5, 5 );
      constraints.weightx = 1;
      constraints.weighty = 1;
      layout.setConstraints( scrollPane, constraints );
      add( scrollPane );

      JButton addButton = new JButton( "Add " + getChildName() + "..." );
      addButton.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            actionAdd();
         }
      } );
      addButton.setToolTipText( "Add new " + getChildName() );
      placeButton( layout, addButton, new Insets( 5, 0, 0, 5 ) );

      editButton = new JButton( "Edit" );
      editButton.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            actionEdit();
         }
      } );
      editButton.setToolTipText( "Edit selected " + getChildName() );
      placeButton( layout, editButton, new Insets( 5, 0, 5, 5 ) );

      removeButton = new JButton( "Remove" );
      removeButton.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            actionRemove();
         }
      } );
      removeButton.setToolTipText( "Remove selected " + getChildName() );
      placeButton( layout, removeButton, new Insets( 0, 0, 5, 5 ) );

      upButton = new JButton( "Move Up" );
      upButton.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            actionUp();
         }
      } );
      upButton.setToolTipText( "Move selected " + getChildName() + " up" );
      placeButton( layout, upButton, new Insets( 10, 0, 0, 5 ) );

      downButton = new JButton( "Move Down" );
      downButton.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            actionDown();
         }
      } );
      downButton.setToolTipText( "Move selected " + getChildName() + " down" );
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.NORTH;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets( 5, 0, 0, 5 );
      // The last button takes the spare height, so the buttons stay together at the top.
      constraints.weighty = 1;
      layout.setConstraints( downButton, constraints );
      add( downButton );

      updateButtonStates();
   }

   private void placeButton( GridBagLayout layout, JButton button, Insets insets ) {
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.NORTH;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = insets;
      layout.setConstraints( button, constraints );
      add( button );
   }

   /**
    * Hands the node to the table model.
    */
   protected void initComponents() {
      model.setNode( node );
   }

   /**
    * Edits the selected row. By default the rows are the child nodes, and the selected one is
    * selected in the editor's tree.
    */
   protected void actionEdit() {
      ConfigurationEditor.findInstance( this ).selectNode( node.getChildAt( table.getSelectedRow() ) );
   }

   final void actionRemove() {
      int option = JOptionPane.showConfirmDialog( SwingUtil.getFrame( this ), "Remove selected?", "Remove", JOptionPane.YES_NO_OPTION );

      if ( option == JOptionPane.YES_OPTION ) {
         model.removeRow( table.getSelectedRow() );
      }
   }

   final void actionUp() {
      int selectedRow = table.getSelectedRow();
      model.moveRowUp( selectedRow );
      // The selection follows the moved row.
      table.getSelectionModel().setSelectionInterval( selectedRow - 1, selectedRow - 1 );
   }

   final void actionDown() {
      int selectedRow = table.getSelectedRow();
      model.moveRowDown( selectedRow );
      table.getSelectionModel().setSelectionInterval( selectedRow + 1, selectedRow + 1 );
   }

   /**
    * Edit and Remove need a selected row; Move Up is off on the first row and Move Down on the last.
    */
   final void updateButtonStates() {
      int selectedRow = table.getSelectedRow();
      boolean selected = selectedRow != -1;
      editButton.setEnabled( selected );
      removeButton.setEnabled( selected );
      upButton.setEnabled( selected && selectedRow > 0 );
      downButton.setEnabled( selected && selectedRow < model.getRowCount() - 1 );
   }
}
