/*
 * Tests drive the console's tag library editor over one JSP tag library descriptor, built by xml()
 * in DTD version 1.1 or 1.2. Each test loads the text through the Struts configuration factory and
 * shows it in an editor. It selects tree nodes to get their views, types into fields, clicks
 * buttons and answers the queued dialogs, then reloads the configuration and checks the elements
 * it holds. Most tests loop over both versions, because 1.1 writes unhyphenated element names and
 * info where 1.2 writes hyphenated names and description. The helpers root, table, texts and tag
 * reach the tree root, a view's table and the reloaded children.
 */
package com.dratetro.console.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ConsoleTestUtil;
import com.dratetro.console.Node;
import com.dratetro.console.NodeChangeListener;
import com.dratetro.console.struts.StrutsConfigurationFactory;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import org.jdom.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class TaglibTest {

   /** The views are driven on the event thread, as the program drives them. */
   @Rule
   public TestRule onEventThread = ConsoleTestUtil.onEventThread();

   /**
    * One factory, shared by every test, both loads and reloads the configurations.
    */
   private static final StrutsConfigurationFactory FACTORY = new StrutsConfigurationFactory();

   private static final String DOCTYPE_1_1 = "<!DOCTYPE taglib PUBLIC \"-//Sun Microsystems, Inc.//DTD JSP Tag Library 1.1//EN\" \"http://java.sun.com/j2ee/dtds/web-jsptaglibrary_1_1.dtd\">";
   private static final String DOCTYPE_1_2 = "<!DOCTYPE taglib PUBLIC \"-//Sun Microsystems, Inc.//DTD JSP Tag Library 1.2//EN\" \"http://java.sun.com/dtd/web-jsptaglibrary_1_2.dtd\">";

   /** The library's own children, in 1.2 names. */
   private static final String LIBRARY = "<tlib-version>1.0</tlib-version><jsp-version>1.2</jsp-version><short-name>t</short-name><description>lib</description>";

   /** 1.2 only: a validator with an init-param, and listeners L1 and L2. */
   private static final String VALIDATOR_AND_LISTENERS = "<validator><validator-class>V</validator-class><init-param><param-name>p</param-name><param-value>1</param-value></init-param></validator>"
      + "<listener><listener-class>L1</listener-class></listener><listener><listener-class>L2</listener-class></listener>";

   /** Tags a (body content, description, attributes x and y), b and c, in 1.2 names. */
   private static final String TAGS = "<tag><name>a</name><tag-class>A</tag-class><body-content>empty</body-content><description>da</description>"
      + "<attribute><name>x</name><required>true</required></attribute><attribute><name>y</name></attribute></tag>"
      + "<tag><name>b</name><tag-class>B</tag-class></tag><tag><name>c</name><tag-class>C</tag-class></tag>";

   /** The test library in either version; 1.1 takes the unhyphenated names and info. */
   private static String xml( boolean v12 ) {
      // The validator and listeners exist only in 1.2 and sit between the library's own children
      // and the tags.
      String body = LIBRARY + ( v12 ? VALIDATOR_AND_LISTENERS : "" ) + TAGS;
      if ( !v12 ) {
         // The regex drops the hyphen after those prefixes, turning tlib-version into tlibversion,
         // short-name into shortname, tag-class into tagclass and body-content into bodycontent;
         // replacing description> renames both the opening and the closing tags to info.
         body = body.replaceAll( "(tlib|jsp|short|tag|body)-", "$1" ).replace( "description>", "info>" );
      }
      return "<?xml version=\"1.0\"?>\n" + ( v12 ? DOCTYPE_1_2 : DOCTYPE_1_1 ) + "\n<taglib>" + body + "</taglib>";
   }

   private static Node root( ConfigurationEditor editor ) {
      // The first JTree found in the editor is the configuration tree, and its model root is the
      // library node.
      return ( Node ) ( ( JTree ) ConsoleTestUtil.find( editor, JTree.class ).get( 0 ) ).getModel().getRoot();
   }

   /** The view's table, with the row selected unless it is negative. */
   private static JTable table( Container view, int selectedRow ) {
      JTable table = ( JTable ) ConsoleTestUtil.find( view, JTable.class ).get( 0 );
      if ( selectedRow >= 0 ) {
         // Tests select a row before clicking Edit, Move Down or Remove; a negative row leaves the
         // selection as it is, for reading the table only.
         table.setRowSelectionInterval( selectedRow, selectedRow );
      }
      return table;
   }

   /** The text of the child of each named child of the parent. */
   private static List texts( Element parent, String name, String childName ) {
      List texts = new ArrayList();
      for ( Iterator i = parent.getChildren( name ).iterator(); i.hasNext(); ) {
         // JDOM's getChildText yields null for a missing child, so an element without that child
         // adds a null entry rather than being skipped.
         texts.add( ( ( Element ) i.next() ).getChildText( childName ) );
      }
      return texts;
   }

   private static Element tag( Element root, int index ) {
      // Tags are indexed in document order; an index past the last tag throws.
      return ( Element ) root.getChildren( "tag" ).get( index );
   }

   @Test
   public void eachVersionOpensAsATreeWhoseNodesAllShowTheirViews() throws Exception {
      for ( int v = 0; v < 2; v++ ) {
         Configuration configuration = ConsoleTestUtil.load( FACTORY, xml( v == 1 ) );
         // The loop index gives the minor version: v 0 names version 1.1, and v 1 names version
         // 1.2.
         assertEquals( "JSP Tag Library 1." + ( v + 1 ) + " (.tld)", configuration.getName() );
         ConfigurationEditor editor = ConsoleTestUtil.show( configuration );
         Node root = root( editor );
         assertEquals( "Tag Library Config 1." + ( v + 1 ), root.toString() );
         // Only the 1.2 root shows Validator and Listeners nodes ahead of Tags.
         assertEquals( v == 1 ? "[Validator, Listeners, Tags]" : "[Tags]", ConsoleTestUtil.labels( root ).toString() );
         Node tags = ConsoleTestUtil.child( root, "Tags" );
         assertEquals( "[a, b, c]", ConsoleTestUtil.labels( tags ).toString() );
         // Tags of a 1.2 library get Tag1_2Node and 1.1 tags get TagNode, which tells the two
         // versions' tag views apart.
         assertEquals( v == 1 ? Tag1_2Node.class : TagNode.class, ConsoleTestUtil.child( tags, "a" ).getClass() );

         // Every node, root included, is visited depth first, and selecting it must yield a view.
         for ( Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements(); ) {
            assertNotNull( ConsoleTestUtil.select( editor, ( Node ) e.nextElement() ) );
         }
         // The configuration is reloaded after only viewing it, before the next version is loaded.
         ConsoleTestUtil.reload( FACTORY, configuration );
      }
   }

   @Test
   public void theLibraryViewEditsVersionsShortNameUriAndInfo() throws Exception {
      for ( int v = 0; v < 2; v++ ) {
         Configuration configuration = ConsoleTestUtil.load( FACTORY, xml( v == 1 ) );
         ConfigurationEditor editor = ConsoleTestUtil.show( configuration );
         Container view = ( Container ) ConsoleTestUtil.select( editor, root( editor ) );
         // Field 2 holds the short name t from LIBRARY; the reload checks below show fields 0 to 4
         // are tlib version, JSP version, short name, uri and info.
         assertEquals( "t", ConsoleTestUtil.text( view, 2 ).getText() );

         ConsoleTestUtil.text( view, 0 ).setText( "2.0" );
         ConsoleTestUtil.text( view, 1 ).setText( "2.1" );
         ConsoleTestUtil.text( view, 2 ).setText( "lib" );
         ConsoleTestUtil.text( view, 3 ).setText( "http://example.com/lib" );
         ConsoleTestUtil.text( view, 4 ).setText( "new info" );
         // The element checks run on the document of the configuration that reload returns.
         Element root = ConsoleTestUtil.reload( FACTORY, configuration ).getDocument().getRootElement();
         assertEquals( "2.0", root.getChildText( v == 1 ? "tlib-version" : "tlibversion" ) );
         assertEquals( "2.1", root.getChildText( v == 1 ? "jsp-version" : "jspversion" ) );
         assertEquals( "lib", root.getChildText( v == 1 ? "short-name" : "shortname" ) );
         assertEquals( "http://example.com/lib", root.getChildText( "uri" ) );
         assertEquals( "new info", root.getChildText( v == 1 ? "description" : "info" ) );
      }
   }

   @Test
   public void tagsAreAddedWithNameAndClassRemovedAndMoved() throws Throwable {
      for ( int v = 0; v < 2; v++ ) {
         Configuration configuration = ConsoleTestUtil.load( FACTORY, xml( v == 1 ) );
         ConfigurationEditor editor = ConsoleTestUtil.show( configuration );
         Node tags = ConsoleTestUtil.child( root( editor ), "Tags" );
         Container view = ( Container ) ConsoleTestUtil.select( editor, tags );

         // The answer is registered before the click that opens the New Tag dialog, and it fills
         // name d and class D.
         ConsoleTestUtil.answer( "New Tag", ConsoleTestUtil.fill( new String[] { "d", "D" } ), "OK" );
         ConsoleTestUtil.button( view, "Add Tag..." ).doClick();
         // Trace: a, b, c plus d gives a b c d; moving row 0 down gives b a c d; removing row 2
         // (c) after Yes gives b a d.
         table( view, 0 );
         ConsoleTestUtil.button( view, "Move Down" ).doClick();
         table( view, 2 );
         ConsoleTestUtil.answer( "Remove", null, "Yes" );
         ConsoleTestUtil.button( view, "Remove" ).doClick();
         ConsoleTestUtil.awaitAnswers();
         assertEquals( "[b, a, d]", ConsoleTestUtil.labels( tags ).toString() );
         // Column 1 of the table holds the tag class, so row 2 shows D for tag d.
         assertEquals( "D", table( view, -1 ).getValueAt( 2, 1 ) );

         Element root = ConsoleTestUtil.reload( FACTORY, configuration ).getDocument().getRootElement();
         assertEquals( "[b, a, d]", texts( root, "tag", "name" ).toString() );
         assertEquals( "D", tag( root, 2 ).getChildText( v == 1 ? "tag-class" : "tagclass" ) );
      }
   }

   @Test
   public void aTagViewEditsNameClassesBodyContentAndInfo() throws Exception {
      for ( int v = 0; v < 2; v++ ) {
         Configuration configuration = ConsoleTestUtil.load( FACTORY, xml( v == 1 ) );
         ConfigurationEditor editor = ConsoleTestUtil.show( configuration );
         Node tags = ConsoleTestUtil.child( root( editor ), "Tags" );
         Container view = ( Container ) ConsoleTestUtil.select( editor, ConsoleTestUtil.child( tags, "a" ) );
         final JComboBox body = ( JComboBox ) ConsoleTestUtil.find( view, JComboBox.class ).get( 0 );
         // Tag a's body content is empty in TAGS, and the combo box shows that value.
         assertEquals( "empty", body.getSelectedItem() );
         // Clearing tag a's info field (field 3) leads to its info element being removed, as the
         // check after the reload shows.
         ConsoleTestUtil.text( view, 3 ).setText( "" );

         final List changed = new ArrayList();
         // The listener records the label of each changed node, so the test can see that the tree
         // label follows a name edit.
         root( editor ).addChangeListener( new NodeChangeListener() {
            public void nodeChanged( Node node ) {
               changed.add( node.toString() );
            }
         } );
         // Selecting tag b returns the same view that tag a used, so the view is reused across
         // tags, and the combo box must then show nothing because b has no body content.
         assertEquals( view, ConsoleTestUtil.select( editor, ConsoleTestUtil.child( tags, "b" ) ) );
         assertNull( "a tag without body content shows none", body.getSelectedItem() );
         ConsoleTestUtil.text( view, 0 ).setText( "bee" );
         assertTrue( "the tree label follows the name", changed.contains( "bee" ) );
         ConsoleTestUtil.text( view, 1 ).setText( "B2" );
         ConsoleTestUtil.text( view, 2 ).setText( "T" );
         body.showPopup();
         body.setSelectedItem( "tagdependent" );
         body.hidePopup();
         ConsoleTestUtil.text( view, 3 ).setText( "db" );

         Element root = ConsoleTestUtil.reload( FACTORY, configuration ).getDocument().getRootElement();
         String info = v == 1 ? "description" : "info";
         // The info element name depends on the version: description in 1.2, info in 1.1.
         assertNull( "an emptied info is removed", tag( root, 0 ).getChild( info ) );
         Element b = tag( root, 1 );
         assertEquals( "bee", b.getChildText( "name" ) );
         assertEquals( "B2", b.getChildText( v == 1 ? "tag-class" : "tagclass" ) );
         assertEquals( "T", b.getChildText( v == 1 ? "tei-class" : "teiclass" ) );
         assertEquals( "tagdependent", b.getChildText( v == 1 ? "body-content" : "bodycontent" ) );
         assertEquals( "db", b.getChildText( info ) );
      }
   }

   @Test
   public void aTagsAttributesAreAddedEditedRemovedAndMoved() throws Throwable {
      for ( int v = 0; v < 2; v++ ) {
         final boolean v12 = v == 1;
         Configuration configuration = ConsoleTestUtil.load( FACTORY, xml( v12 ) );
         ConfigurationEditor editor = ConsoleTestUtil.show( configuration );
         Container view = ( Container ) ConsoleTestUtil.select( editor, ConsoleTestUtil.child( ConsoleTestUtil.child( root( editor ), "Tags" ), "a" ) );

         // The filler checks the field count first: five text components in 1.2 (name, required,
         // rtexprvalue, type, description) against three in 1.1, and the type and description
         // entries are null in 1.1.
         ConsoleTestUtil.answer( "New Attribute", new ConsoleTestUtil.Filler() {
            public void fill( JDialog dialog ) throws Exception {
               assertEquals( "type and description in 1.2 only", v12 ? 5 : 3, ConsoleTestUtil.find( dialog, JTextComponent.class ).size() );
               ConsoleTestUtil.fill( new String[] { "z", "false", "", v12 ? "java.lang.String" : null, v12 ? "dz" : null } ).fill( dialog );
            }
         }, "OK" );
         ConsoleTestUtil.button( view, "Add Attribute..." ).doClick();
         // Trace: x, y plus z gives x y z; editing row 0 (x) empties required and sets rtexprvalue
         // true; Move Down gives y x z; removing row 0 (y) leaves x z.
         table( view, 0 );
         ConsoleTestUtil.answer( "Edit Attribute", ConsoleTestUtil.fill( new String[] { null, "", "true" } ), "OK" );
         ConsoleTestUtil.button( view, "Edit" ).doClick();
         // Move Down acts on row 0 as selected before the edit.
         ConsoleTestUtil.button( view, "Move Down" ).doClick();
         table( view, 0 );
         ConsoleTestUtil.answer( "Remove", null, "Yes" );
         ConsoleTestUtil.button( view, "Remove" ).doClick();
         ConsoleTestUtil.awaitAnswers();
         // Row 1 is now z, whose required column still holds false.
         assertEquals( "false", table( view, -1 ).getValueAt( 1, 1 ) );

         Element a = tag( ConsoleTestUtil.reload( FACTORY, configuration ).getDocument().getRootElement(), 0 );
         assertEquals( "[x, z]", texts( a, "attribute", "name" ).toString() );
         Element x = ( Element ) a.getChildren( "attribute" ).get( 0 );
         assertNull( "an emptied optional child is removed", x.getChild( "required" ) );
         assertEquals( "true", x.getChildText( "rtexprvalue" ) );
         // subList(1, 2) takes z's description: dz in 1.2, and null in 1.1, where the dialog has
         // no description field.
         assertEquals( v12 ? "[dz]" : "[null]", texts( a, "attribute", "description" ).subList( 1, 2 ).toString() );
      }
   }

   @Test
   public void theValidatorAndListenersAreEdited() throws Throwable {
      Configuration configuration = ConsoleTestUtil.load( FACTORY, xml( true ) );
      ConfigurationEditor editor = ConsoleTestUtil.show( configuration );
      // In the validator view, field 0 is the validator class and field 1 its description.
      Container view = ( Container ) ConsoleTestUtil.select( editor, ConsoleTestUtil.child( root( editor ), "Validator" ) );
      assertEquals( "V", ConsoleTestUtil.text( view, 0 ).getText() );
      ConsoleTestUtil.text( view, 0 ).setText( "V2" );
      ConsoleTestUtil.text( view, 1 ).setText( "dv" );

      view = ( Container ) ConsoleTestUtil.select( editor, ConsoleTestUtil.child( root( editor ), "Listeners" ) );
      ConsoleTestUtil.answer( "New Listener", ConsoleTestUtil.fill( new String[] { "L3" } ), "OK" );
      ConsoleTestUtil.button( view, "Add Listener..." ).doClick();
      // Trace: L1, L2 plus L3 gives L1 L2 L3; editing row 0 gives L0 L2 L3; Move Down gives L2 L0
      // L3; removing row 2 leaves L2 L0.
      table( view, 0 );
      ConsoleTestUtil.answer( "Edit Listener", ConsoleTestUtil.fill( new String[] { "L0" } ), "OK" );
      ConsoleTestUtil.button( view, "Edit" ).doClick();
      ConsoleTestUtil.button( view, "Move Down" ).doClick();
      table( view, 2 );
      ConsoleTestUtil.answer( "Remove", null, "Yes" );
      ConsoleTestUtil.button( view, "Remove" ).doClick();
      ConsoleTestUtil.awaitAnswers();

      Element root = ConsoleTestUtil.reload( FACTORY, configuration ).getDocument().getRootElement();
      assertEquals( "V2", root.getChild( "validator" ).getChildText( "validator-class" ) );
      assertEquals( "dv", root.getChild( "validator" ).getChildText( "description" ) );
      // The init-param survives edits to the class and the description.
      assertEquals( "p", root.getChild( "validator" ).getChild( "init-param" ).getChildText( "param-name" ) );
      assertEquals( "[L2, L0]", texts( root, "listener", "listener-class" ).toString() );
   }

   @Test
   public void aMissingValidatorIsCreatedInItsPlaceOnlyOnTheFirstEdit() throws Exception {
      // The greedy pattern removes the single validator element, since the text has no line breaks
      // between its tags.
      Configuration configuration = ConsoleTestUtil.load( FACTORY, xml( true ).replaceFirst( "<validator>.*</validator>", "" ) );
      ConfigurationEditor editor = ConsoleTestUtil.show( configuration );
      Container view = ( Container ) ConsoleTestUtil.select( editor, ConsoleTestUtil.child( root( editor ), "Validator" ) );
      // Showing the view on an absent validator must leave the document without one.
      assertNull( "showing the view creates nothing", configuration.getDocument().getRootElement().getChild( "validator" ) );

      ConsoleTestUtil.text( view, 0 ).setText( "V" );
      ConsoleTestUtil.text( view, 1 ).setText( "dv" );
      Element root = ConsoleTestUtil.reload( FACTORY, configuration ).getDocument().getRootElement();
      // After the first edit the validator is child index 4, right after tlib-version,
      // jsp-version, short-name and description, which is its place in the DTD order.
      assertEquals( "validator", ( ( Element ) root.getChildren().get( 4 ) ).getName() );
      assertEquals( "dv", root.getChild( "validator" ).getChildText( "description" ) );
   }

   @Test
   public void theDialogsKeepAskingUntilTheRequiredFieldsAreFilled() throws Throwable {
      Configuration configuration = ConsoleTestUtil.load( FACTORY, xml( true ) );
      ConfigurationEditor editor = ConsoleTestUtil.show( configuration );
      Node tags = ConsoleTestUtil.child( root( editor ), "Tags" );
      // Node, child name, error title.
      String[][] cases = { { "Tags", "Tag", "Invalid Tag" }, { "a", "Attribute", "Invalid Attribute" }, { "Listeners", "Listener", "Invalid Listener" } };

      for ( int i = 0; i < cases.length; i++ ) {
         // Case 1 adds attributes, so its node is tag a under Tags rather than a child of the
         // root.
         Node node = i == 1 ? ConsoleTestUtil.child( tags, "a" ) : ConsoleTestUtil.child( root( editor ), cases[ i ][ 0 ] );
         Container view = ( Container ) ConsoleTestUtil.select( editor, node );
         int rows = table( view, -1 ).getRowCount();
         // A tag named e with no class, or a blank attribute or listener name, must bring up the
         // case's error dialog, after which the entry dialog opens again.
         ConsoleTestUtil.answer( "New " + cases[ i ][ 1 ], ConsoleTestUtil.fill( new String[] { i == 0 ? "e" : " " } ), "OK" );
         ConsoleTestUtil.answer( cases[ i ][ 2 ], null, "OK" );
         if ( i == 0 ) {
            // For tags, a second try with a class but an empty name must be refused as well before
            // Cancel ends the loop.
            ConsoleTestUtil.answer( "New Tag", ConsoleTestUtil.fill( new String[] { "", "E" } ), "OK" );
            ConsoleTestUtil.answer( "Invalid Tag", null, "OK" );
         }
         ConsoleTestUtil.answer( "New " + cases[ i ][ 1 ], null, "Cancel" );
         ConsoleTestUtil.button( view, "Add " + cases[ i ][ 1 ] + "..." ).doClick();
         ConsoleTestUtil.awaitAnswers();
         // Since every try was refused or cancelled, the table keeps its row count.
         assertEquals( rows, table( view, -1 ).getRowCount() );
      }
   }
}
