/*
 * Editor panel that splits into a tree of the configuration's Nodes on the left and a card panel
 * of views on the right. setConfiguration builds the tree model from the root node. Selecting a
 * tree node shows that node's view class as a card. Each view is created once, then reused with
 * the newly selected node. A right-click popup on ChildNode rows offers move and remove. The
 * selectNode overloads and getSelectedNodePath address nodes by their toString text, so a path
 * saved by one can be fed back to another.
 */
package com.dratetro.console;

import com.dratetro.console.components.CardPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 *  Configuration file editor panel.
 */
public class ConfigurationEditor extends JPanel {

   private JTree tree;
   /**
    * Left package-private; the static mouse listener uses it to hide all cards after a removal.
    */
   CardPanel cardPanel;
   /**
    * Replaced on every setConfiguration. The root-node listener reads this field when a change
    * arrives, so it always updates the current model.
    */
   private DefaultTreeModel model;
   private View emptyView;
   private ViewContext viewContext;

   public ConfigurationEditor() {
      // A null context is handed unchanged to ViewFactory.createView for every view this editor
      // creates.
      this( null );
   }

   public ConfigurationEditor( ViewContext viewContext ) {
      super( new BorderLayout() );
      this.viewContext = viewContext;

      tree = new JTree();
      tree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
      // Swing's Metal look and feel reads this client property and draws angled lines that connect
      // parent and child rows.
      tree.putClientProperty( "JTree.lineStyle", "Angled" );
      tree.setCellRenderer( new ConfigTreeCellRenderer( this ) );
      tree.addMouseListener( new ConfigTreeMouseListener( this ) );
      tree.addTreeSelectionListener( new ConfigTreeSelectionListener() );

      cardPanel = new CardPanel();

      emptyView = new EmptyView();
      // Cards are keyed by view class name. A node without a view class therefore finds this
      // instance under EmptyView's name instead of getting a new one.
      cardPanel.add( ( Component ) emptyView, emptyView.getClass().getName() );

      JSplitPane splitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, new JScrollPane( tree ), cardPanel );
      splitPane.setOneTouchExpandable( false );
      splitPane.setDividerLocation( 200 );
      add( splitPane, BorderLayout.CENTER );
   }

   public void setConfiguration( Configuration configuration ) {
      Node rootNode = configuration.getRootNode();

      // The listener is attached to the root node only. When a node reports a change, the model
      // redisplays that node's subtree from scratch.
      rootNode.addChangeListener( new NodeChangeListener() {
         public void nodeChanged( Node node ) {
            model.nodeStructureChanged( node );
         }
      } );

      model = new DefaultTreeModel( rootNode );
      tree.setModel( model );
      tree.revalidate();
   }

   /**
    *  Clear the editor view to an empty screen.
    */
   public void clearView() {
      cardPanel.showCard( ( Component ) emptyView );
   }

   public void selectNode( TreeNode node ) {
      // Every tree node must be a DefaultMutableTreeNode. getPath gives the nodes from the root
      // down to this one.
      TreePath path = new TreePath( ( ( DefaultMutableTreeNode ) node ).getPath() );
      tree.setSelectionPath( path );
      tree.scrollPathToVisible( path );
   }

   /**
    * The search is breadth-first from the root, so the shallowest node whose text matches wins. If
    * nothing matches, the selection is left unchanged.
    */
   public void selectNode( String actionPath ) {
      DefaultMutableTreeNode rootNode = ( DefaultMutableTreeNode ) tree.getModel().getRoot();
      Enumeration e = rootNode.breadthFirstEnumeration();
      while ( e.hasMoreElements() ) {
         DefaultMutableTreeNode node = ( DefaultMutableTreeNode ) e.nextElement();
         if ( actionPath.equals( node.toString() ) ) {
            selectNode( node );
            break;
         }
      }
   }

   private DefaultMutableTreeNode findNode( DefaultMutableTreeNode startNode, String nodeName ) {
      // The enumeration includes startNode itself, and matches need not be direct children.
      Enumeration e = startNode.breadthFirstEnumeration();
      while ( e.hasMoreElements() ) {
         DefaultMutableTreeNode node = ( DefaultMutableTreeNode ) e.nextElement();
         if ( nodeName.equals( node.toString() ) ) {
            return node;
         }
      }

      return null;
   }

   /**
    * Each name is searched in the whole subtree of the previous match, starting with that match
    * itself. For {"root","a"}, a root whose text is "root" matches itself, then "a" is found
    * anywhere below it. If a name is not found, nothing changes. An empty array selects the root.
    */
   public void selectNode( String[] path ) {
      DefaultMutableTreeNode node = ( DefaultMutableTreeNode ) tree.getModel().getRoot();
      for ( int i = 0; i < path.length; i++ ) {
         node = findNode( node, path[ i ] );
         if ( node == null ) {
            return;
         }
      }

      selectNode( node );
   }

   public static ConfigurationEditor findInstance( Component component ) {
      // The component must be, or sit inside, a ConfigurationEditor; the loop has no other exit.
      while ( !( component instanceof ConfigurationEditor ) ) {
         component = component.getParent();
      }

      return ( ConfigurationEditor ) component;
   }

   public String[] getSelectedNodePath() {
      TreePath selectionPath = tree.getSelectionPath();
      if ( selectionPath == null ) {
         return null;
      }

      // Holds one entry per level, root first, for example {"root","a","b"}. Null is returned when
      // no row is selected.
      String[] selectedNodePath = new String[ selectionPath.getPathCount() ];
      for ( int i = 0; i < selectionPath.getPathCount(); i++ ) {
         selectedNodePath[ i ] = selectionPath.getPathComponent( i ).toString();
      }

      return selectedNodePath;
   }

   private class ConfigTreeSelectionListener implements TreeSelectionListener {

      public void valueChanged( TreeSelectionEvent event ) {
         // Every row is expected to be a Node. Null means the selection was cleared.
         Node node = ( Node ) tree.getLastSelectedPathComponent();
         if ( node == null ) {
            return;
         }

         Class viewClass = node.getViewClass();
         if ( viewClass == null ) {
            viewClass = EmptyView.class;
         }

         // Views are created once per view class and reused as cards
         View view = ( View ) cardPanel.getCard( viewClass.getName() );

         // If creation fails, the error is printed and the previously shown card stays visible.
         if ( view == null ) {
            try {
               view = ViewFactory.createView( viewClass, viewContext );
               cardPanel.add( ( Component ) view, viewClass.getName() );
            } catch ( Exception e ) {
               e.printStackTrace( System.out );
               return;
            }
         }

         // The node is set before the card is shown, so a reused view is repopulated before it
         // becomes visible.
         view.setNode( node );
         cardPanel.showCard( ( Component ) view );
      }
   }

   static class ConfigTreeMouseListener extends MouseAdapter {
      final ConfigurationEditor configurationEditor;

      private ConfigTreeMouseListener( ConfigurationEditor configurationEditor ) {
         this.configurationEditor = configurationEditor;
      }

      public void mousePressed( MouseEvent e ) {
         // Popup triggers arrive on the press on some platforms and on the release on others, so
         // both events go through the same check.
         mouseReleased( e );
      }

      public void mouseReleased( MouseEvent e ) {
         // The menu opens only on a press or release the platform reports as a popup trigger.
         if ( !e.isPopupTrigger() ) {
            return;
         }

         // Null when the click is not on a row.
         TreePath path = configurationEditor.tree.getPathForLocation( e.getX(), e.getY() );
         if ( path == null ) {
            return;
         }
         Object node = path.getLastPathComponent();

         if ( !( node instanceof ChildNode ) ) {
            return;
         }

         // Selecting the clicked row first makes the right-hand view match the node that the menu
         // acts on.
         if ( !path.equals( configurationEditor.tree.getSelectionPath() ) ) {
            configurationEditor.tree.setSelectionPath( path );
         }

         final ChildNode childNode = ( ChildNode ) node;

         JPopupMenu popupMenu = new JPopupMenu();

         JMenuItem upMenuItem = new JMenuItem( "Move Up" );
         upMenuItem.addActionListener( new ActionListener() {

            public void actionPerformed( ActionEvent e ) {
               childNode.moveUp();
            }
         } );
         // Enabled state is read once, when the menu is built.
         upMenuItem.setEnabled( childNode.canMoveUp() );
         popupMenu.add( upMenuItem );

         JMenuItem downMenuItem = new JMenuItem( "Move Down" );
         downMenuItem.addActionListener( new ActionListener() {

            public void actionPerformed( ActionEvent e ) {
               childNode.moveDown();
            }
         } );
         downMenuItem.setEnabled( childNode.canMoveDown() );
         popupMenu.add( downMenuItem );

         popupMenu.addSeparator();

         JMenuItem removeMenuItem = new JMenuItem( "Remove" );
         removeMenuItem.addActionListener( new ActionListener() {

            public void actionPerformed( ActionEvent e ) {
               childNode.remove();
               // Hiding all cards keeps the removed node's view from staying on screen.
               configurationEditor.cardPanel.hideAll();
            }
         } );
         popupMenu.add( removeMenuItem );

         popupMenu.show( configurationEditor.tree, e.getX(), e.getY() );
      }
   }

   private static class ConfigTreeCellRenderer extends DefaultTreeCellRenderer {
      private final ConfigurationEditor configurationEditor;

      private ConfigTreeCellRenderer( ConfigurationEditor configurationEditor ) {
         this.configurationEditor = configurationEditor;
      }

      public Component getTreeCellRendererComponent(
         JTree tree,
         Object node,
         boolean sel,
         boolean expanded,
         boolean leaf,
         int row,
         boolean hasFocus
      ) {
         Component component = super.getTreeCellRendererComponent( tree, node, sel, expanded, leaf, row, hasFocus );

         // A node's own icon path, when given, is loaded through ResourceManager. Otherwise, and
         // for non-Node rows, the renderer's default icons are used.
         if ( node instanceof Node ) {
            String iconPath = ( ( Node ) node ).getIconPath();
            if ( iconPath != null ) {
               Icon icon = ResourceManager.getIcon( iconPath );
               setIcon( icon );
            } else {
               setDefaultIcon( expanded, leaf );
            }
         } else {
            setDefaultIcon( expanded, leaf );
         }

         return component;
      }

      /**
       * Expanded is tested before leaf, so an expanded row always gets the open icon.
       */
      private void setDefaultIcon( boolean expanded, boolean leaf ) {
         if ( expanded ) {
            setIcon( super.getOpenIcon() );
         } else if ( leaf ) {
            setIcon( super.getLeafIcon() );
         } else {
            setIcon( super.getClosedIcon() );
         }
      }
   }
}
