/*
 * Checks the core model and dialogs without any Struts configuration. Documents are parsed without
 * validation into a TestConfiguration, and a listener counts each configurationChanged call, so a
 * test can measure how many edits reached the configuration. Small node classes over <item>
 * elements show how ParentNode keeps the tree and the element list in step. A test that opens a
 * modal dialog queues its answer through ConsoleTestUtil.answer before calling display, since
 * display does not return until a button is pressed, and calls awaitAnswers afterwards so that a
 * failed answer fails the test.
 */
package com.dratetro.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dratetro.console.components.InputDialog;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.awt.Cursor;
import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class CoreTest {

   /** A configuration of the test's own, with no DTD. */
   public static class TestConfiguration extends Configuration {
      public String getName() { return "Test"; }
      public Node getRootNode() { return null; }
      public String getXmlDTDFileName() { return "test.dtd"; }
      public String getXmlResource() { return null; }
      public String getXmlPublicId() { return "-//Test//DTD Test//EN"; }
      public String getXmlSystemId() { return "http://example.com/test.dtd"; }
      public String getXmlRootElementName() { return "config"; }
   }

   /**
    * Adds one ItemNode per <item> child, in document order; other children such as <other> get no
    * node, so a node's index in the tree can differ from its element's index in the document.
    */
   static class ItemsNode extends ParentNode {
      private Element element;
      ItemsNode( Element element ) {
         this.element = element;
         for ( Iterator i = element.getChildren( "item" ).iterator(); i.hasNext(); ) {
            add( new ItemNode( ( Element ) i.next() ) );
         }
      }
      public Element getElement() { return element; }
      public String getIconPath() { return null; }
      public Class getViewClass() { return null; }
   }

   /**
    * Its label is the n attribute, so child and labels in ConsoleTestUtil see "1", "2" and so on;
    * an element without n gives a null label.
    */
   static class ItemNode extends Node implements ChildNode {
      private Element element;
      ItemNode( Element element ) { this.element = element; }
      public Element getElement() { return element; }
      public String getIconPath() { return null; }
      public Class getViewClass() { return null; }
      public String toString() { return element.getAttributeValue( "n" ); }
   }

   private static final ConfigurationFactory NO_CONFIGURATIONS = new ConfigurationFactory() {
      protected Class[] getConfigurationClasses() {
         return new Class[ 0 ];
      }
   };

   private static Configuration load( String xml, final int[] changes ) throws Exception {
      Document document = JDOMUtil.loadDocument( NO_CONFIGURATIONS, new ByteArrayInputStream( xml.getBytes( "UTF-8" ) ), false );
      Configuration configuration = new TestConfiguration();
      configuration.setDocument( document );
      configuration.addChangeListener( new ConfigurationChangeListener() {
         public void configurationChanged( Configuration config ) {
            changes[ 0 ]++;
         }
      } );
      return configuration;
   }

   /**
    * Each entry is the element's name followed by its n attribute, if any: <b n='1'/> gives "b1"
    * and <d/> gives "d", so one list shows both the order and which of several like-named elements
    * is where.
    */
   private static List names( Element parent ) {
      List names = new ArrayList();
      for ( Iterator i = parent.getChildren().iterator(); i.hasNext(); ) {
         Element child = ( Element ) i.next();
         names.add( child.getName() + ( child.getAttributeValue( "n" ) == null ? "" : child.getAttributeValue( "n" ) ) );
      }
      return names;
   }

   @Test
   public void changesToALoadedDocumentReachTheConfigurationListeners() throws Exception {
      // The first setAttribute changes x and counts 1; the second sets the same value and counts
      // nothing. Adding c counts 2 and c's own setText counts 3, which shows that an element added
      // through JDOMUtil passes its changes up.
      int[] changes = { 0 };
      Element b = load( "<config><a/><b/></config>", changes ).getDocument().getRootElement().getChild( "b" );

      JDOMUtil.setAttribute( b, "x", "1" );
      JDOMUtil.setAttribute( b, "x", "1" );
      assertEquals( "an unchanged value is no change", 1, changes[ 0 ] );

      Element c = new ObservableElement( "c" );
      JDOMUtil.addContent( b, c );
      c.setText( "text" );
      assertEquals( "an added element passes its own changes on", 3, changes[ 0 ] );
   }

   @Test
   public void newElementsFollowTheHierarchyAndMovesKeepTheOrder() throws Exception {
      // Trace with the hierarchy a, b, c, d: starting from b1, d, the new c goes before d, a goes
      // before b1, b2 goes after the existing b1, and x, whose name is not listed, goes to the
      // top, giving x, a, b1, b2, c, d.
      Element root = load( "<config><b n='1'/><d/></config>", new int[ 1 ] ).getDocument().getRootElement();
      String[] hierarchy = { "a", "b", "c", "d" };

      JDOMUtil.addNewElement( root, new ObservableElement( "c" ), hierarchy );
      JDOMUtil.addNewElement( root, new ObservableElement( "a" ), hierarchy );
      Element b2 = new ObservableElement( "b" );
      b2.setAttribute( "n", "2" );
      JDOMUtil.addNewElement( root, b2, hierarchy );
      // A name outside the hierarchy goes to the top.
      JDOMUtil.addNewElement( root, new ObservableElement( "x" ), hierarchy );
      assertEquals( Arrays.asList( new String[] { "x", "a", "b1", "b2", "c", "d" } ), names( root ) );

      // After the two moves b2 stands ahead of both a and b1 while a stays ahead of b1; x, c and d
      // keep their places.
      JDOMUtil.moveElementUp( b2, true );
      JDOMUtil.moveElementDown( root.getChild( "a" ), false );
      assertEquals( Arrays.asList( new String[] { "x", "b2", "a", "b1", "c", "d" } ), names( root ) );
   }

   @Test
   public void parentNodeKeepsTreeAndDocumentInStep() throws Exception {
      Element root = load( "<config><item n='1'/><other/><item n='2'/><item n='3'/></config>", new int[ 1 ] ).getDocument().getRootElement();
      ItemsNode parent = new ItemsNode( root );
      final List changed = new ArrayList();
      parent.addChangeListener( new NodeChangeListener() {
         public void nodeChanged( Node node ) {
            changed.add( node );
         }
      } );
      ItemNode first = ( ItemNode ) parent.getChildAt( 0 );
      ItemNode last = ( ItemNode ) parent.getChildAt( 2 );

      assertFalse( first.canMoveUp() );
      assertTrue( first.canMoveDown() );
      assertFalse( last.canMoveDown() );
      // Moving node 3 up puts item3 directly before item2 in the document, while <other> stays
      // right after item1.
      last.moveUp();
      assertEquals( "[1, 3, 2]", ConsoleTestUtil.labels( parent ).toString() );
      assertEquals( Arrays.asList( new String[] { "item1", "other", "item3", "item2" } ), names( root ) );

      // Node 1 moves down, then its element is removed; moveUp, moveDown and remove make three
      // changes, each counted once by the listener on the parent.
      first.moveDown();
      first.remove();
      assertEquals( "[3, 2]", ConsoleTestUtil.labels( parent ).toString() );
      assertEquals( Arrays.asList( new String[] { "other", "item3", "item2" } ), names( root ) );
      assertEquals( "each change reaches the root's listeners", 3, changed.size() );
   }

   @Test
   public void clearingAChildElementFieldRemovesTheElementAndMarksTheChange() throws Exception {
      int[] changes = { 0 };
      final Element root = load( "<config><info>old</info></config>", changes ).getDocument().getRootElement();
      final ItemNode node = new ItemNode( root );
      AbstractView view = new EmptyView();
      view.setNode( node );
      JTextField field = new JTextField();
      field.getDocument().addDocumentListener( ConsoleUtil.createDocumentListener( view, field, "info", false, true, false ) );

      field.setText( "new" );
      assertEquals( "new", root.getChildText( "info" ) );
      // The count is taken after the first edit, so the next assertion sees only what clearing the
      // field adds: exactly one change.
      int before = changes[ 0 ];
      field.setText( "" );
      assertNull( root.getChild( "info" ) );
      assertEquals( before + 1, changes[ 0 ] );
   }

   @Test
   public void inputDialogReturnsOneOnlyForAnAcceptedOk() throws Throwable {
      // Each answer is queued before display, which blocks until the dialog's button is pressed;
      // display returns 1 after OK and 0 after Cancel.
      ConsoleTestUtil.answer( "Accept", null, "OK" );
      assertEquals( 1, new InputDialog( null, "Accept", true ).display() );

      ConsoleTestUtil.answer( "Cancel", null, "Cancel" );
      assertEquals( 0, new InputDialog( null, "Cancel", true ).display() );

      // Its actionOk does nothing, so OK leaves the dialog open; the second queued answer, which
      // waits for the first, presses Cancel and display returns 0.
      InputDialog rejecting = new InputDialog( null, "Reject", true ) {
         protected void actionOk() {
         }
      };
      ConsoleTestUtil.answer( "Reject", null, "OK" );
      ConsoleTestUtil.answer( "Reject", null, "Cancel" );
      assertEquals( 0, rejecting.display() );
      ConsoleTestUtil.awaitAnswers();
   }

   @Test
   public void outputOptionsChangeWhatIsSaved() throws Throwable {
      Configuration configuration = ConfigurationFactory.createConfiguration( new TestConfiguration() );
      Element root = configuration.getDocument().getRootElement();
      Element child = new ObservableElement( "child" );
      child.setAttribute( "a", "1" );
      child.setAttribute( "b", "2" );
      JDOMUtil.addContent( root, child );
      Preferences preferences = new ConsoleTestUtil.TestPreferences();

      // The filler works in the dialog's component order: the first combo box is the newline style
      // and the second the indent type, and the two text fields give the values 1 and 3 that the
      // expected output below reflects.
      ConsoleTestUtil.answer( "Output Options", new ConsoleTestUtil.Filler() {
         public void fill( JDialog dialog ) {
            ConsoleTestUtil.button( dialog, "Enable pretty output" ).doClick();
            List combos = ConsoleTestUtil.find( dialog, JComboBox.class );
            ( ( JComboBox ) combos.get( 0 ) ).setSelectedItem( Preferences.CONFIG_NEWLINE_UNIX );
            ( ( JComboBox ) combos.get( 1 ) ).setSelectedItem( "spaces" );
            ConsoleTestUtil.text( dialog, 0 ).setText( "1" );
            ConsoleTestUtil.text( dialog, 1 ).setText( "3" );
            ConsoleTestUtil.button( dialog, "Attributes on new lines" ).doClick();
            ConsoleTestUtil.button( dialog, "Expand empty elements" ).doClick();
         }
      }, "OK" );
      // display returns 1 once the queued answer has filled the dialog and pressed OK, and the
      // choices are then in preferences.
      assertEquals( 1, new OutputDialog( null, preferences ).display() );
      ConsoleTestUtil.awaitAnswers();

      String pretty = save( configuration, preferences );
      assertTrue( pretty, pretty.startsWith( "<?xml" ) );
      // One blank line after <config>, three spaces of indent and the second attribute on a new
      // line: the values 1 and 3 and the attributes option at work.
      assertTrue( pretty, pretty.indexOf( "<config>\n\n   <child a=\"1\"\n" ) >= 0 );
      assertTrue( pretty, pretty.indexOf( "></child>" ) >= 0 || pretty.indexOf( ">\n   </child>" ) >= 0 );
      assertFalse( pretty, pretty.indexOf( '\r' ) >= 0 );

      preferences.set( Preferences.CONFIG_PRETTY_OUTPUT_ENABLED, Boolean.FALSE );
      assertTrue( save( configuration, preferences ).indexOf( "<config><child a=\"1\" b=\"2\" /></config>" ) >= 0 );
   }

   /**
    * Unlike ConsoleTestUtil.output, which writes with fresh TestPreferences, this writes with the
    * preferences the test has changed.
    */
   private static String save( Configuration configuration, Preferences preferences ) throws Exception {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      configuration.output( stream, preferences );
      return stream.toString( "UTF-8" );
   }

   @Test
   public void busyTaskThatThrowsStillFreesTheWindow() throws Exception {
      JFrame frame = new JFrame();
      SwingUtil.runBusyTask( frame, new SwingUtil.Task() {
         public void run() {
            throw new IllegalStateException( "task failed" );
         }
      } );
      // Polls up to 250 times 20 ms, five seconds in all, so the check also holds when the window
      // is freed some time after runBusyTask returns.
      for ( int i = 0; i < 250 && frame.getGlassPane().isVisible(); i++ ) {
         Thread.sleep( 20 );
      }
      assertFalse( frame.getGlassPane().isVisible() );
      assertEquals( Cursor.getDefaultCursor(), frame.getCursor() );
   }

   @Test
   public void preferencesSurviveSavingAndLoading() throws Exception {
      Preferences preferences = new ConsoleTestUtil.TestPreferences();
      ArrayList recentFiles = new ArrayList( Arrays.asList( new String[] { "/a.xml", "/b.tld" } ) );
      preferences.set( Preferences.CONFIG_RECENT_FILES, recentFiles );
      preferences.set( Preferences.CONFIG_WINDOW_SIZE, new Dimension( 900, 700 ) );
      preferences.save();

      // A second instance, built after save, reads back what the first one saved: the list of
      // recent files and the window size.
      Preferences loaded = new ConsoleTestUtil.TestPreferences();
      assertEquals( recentFiles, loaded.get( Preferences.CONFIG_RECENT_FILES ) );
      assertEquals( new Dimension( 900, 700 ), loaded.get( Preferences.CONFIG_WINDOW_SIZE ) );
   }
}
