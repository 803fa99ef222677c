/*
 * Tests the Struts configuration model and its Swing console on their own, with no IDE. Documents
 * built by doc() for versions 1.0, 1.1 and 1.2 are parsed by StrutsConfigurationFactory and shown
 * in a ConfigurationEditor. The tests then drive them by selecting tree nodes, typing in fields
 * and pressing buttons, with each expected dialog answered before the click that opens it. Results
 * are checked as tree labels and as the written document, mostly after writing and parsing it
 * again. The config, editor and root fields are set together by open() and read by the helpers.
 */
package com.dratetro.console.struts;

import static com.dratetro.console.ConsoleTestUtil.answer;
import static com.dratetro.console.ConsoleTestUtil.awaitAnswers;
import static com.dratetro.console.ConsoleTestUtil.button;
import static com.dratetro.console.ConsoleTestUtil.field;
import static com.dratetro.console.ConsoleTestUtil.child;
import static com.dratetro.console.ConsoleTestUtil.find;
import static com.dratetro.console.ConsoleTestUtil.labels;
import static com.dratetro.console.ConsoleTestUtil.load;
import static com.dratetro.console.ConsoleTestUtil.output;
import static com.dratetro.console.ConsoleTestUtil.reload;
import static com.dratetro.console.ConsoleTestUtil.select;
import static com.dratetro.console.ConsoleTestUtil.show;
import static com.dratetro.console.ConsoleTestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ConsoleTestUtil;
import com.dratetro.console.Node;

import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class StrutsTest {

   /** The views are driven on the event thread, as the program drives them. */
   @Rule
   public TestRule onEventThread = ConsoleTestUtil.onEventThread();

   /**
    * Struts 1.0 with two data sources, two form beans and two actions, where /a2 forwards instead
    * of naming a type; its tree has only the four sections checked first.
    */
   private static final String V10 = doc( "1_0",
         "<data-sources><data-source key=\"ds1\"/><data-source key=\"ds2\"/></data-sources>"
         + "<form-beans><form-bean name=\"fb1\" type=\"F\"/><form-bean name=\"fb2\" type=\"F\"/></form-beans>"
         + "<action-mappings><action path=\"/a1\" type=\"A\"/><action path=\"/a2\" forward=\"/x.jsp\"/></action-mappings>" );

   /**
    * Struts 1.1 with two items in every section, so list tests can move and remove an item and
    * still edit row 1. Action /a1 holds one exception before two forwards.
    */
   private static final String V11 = doc( "1_1",
         "<data-sources><data-source key=\"ds1\" type=\"T\"/><data-source key=\"ds2\"/></data-sources>"
         + "<form-beans><form-bean name=\"fb1\" type=\"F\"><form-property name=\"p1\" type=\"int\"/></form-bean>"
         + "<form-bean name=\"fb2\" type=\"F\"/></form-beans>"
         + "<global-exceptions><exception key=\"k1\" type=\"E1\"/><exception key=\"k2\" type=\"E2\"/></global-exceptions>"
         + "<global-forwards><forward name=\"g1\" path=\"/g1.jsp\"/><forward name=\"g2\" path=\"/g2.jsp\"/></global-forwards>"
         + "<action-mappings><action path=\"/a1\" type=\"A\" name=\"fb1\"><exception key=\"ka\" type=\"EA\"/>"
         + "<forward name=\"f1\" path=\"/f1.jsp\"/><forward name=\"f2\" path=\"/f2.jsp\"/></action>"
         + "<action path=\"/a2\" forward=\"/x.jsp\"/></action-mappings>"
         + "<message-resources parameter=\"m1\"/><message-resources parameter=\"m2\" key=\"k\"/>"
         + "<plug-in className=\"P1\"/><plug-in className=\"P2\"/>" );

   /**
    * Struts 1.2 with display-name and description before the sections and most sections absent. It
    * is used to check that views create nothing and that new sections land in DTD order.
    */
   private static final String V12 = doc( "1_2",
         "<display-name>D</display-name><description>S</description>"
         + "<action-mappings><action path=\"/b\" type=\"B\"/></action-mappings><plug-in className=\"P1\"/>" );

   /** The sections of a 1.1 or 1.2 tree, in order. */
   private static final String SECTIONS =
         "Data Sources, Form Beans, Global Exceptions, Global Forwards, Action Mappings, Controller, Message Resources, Plugins";

   private StrutsConfigurationFactory factory = new StrutsConfigurationFactory();
   /**
    * These are set together by open() and reused by the helpers, and tests that use them call
    * open() first. After setConfiguration, root still points at the earlier tree until it is read
    * again.
    */
   private Configuration config;
   private ConfigurationEditor editor;
   private Node root;

   /** A struts-config document of the version ("1_1") with the body, declaring its DTD. */
   private static String doc( String version, String body ) {
      // The version gives both DTD ids: "1_2" becomes 1.2 in the public id, while the DTD file
      // name keeps 1_2.
      return "<?xml version=\"1.0\"?>\n<!DOCTYPE struts-config PUBLIC \"-//Apache Software Foundation//DTD Struts Configuration "
         + version.replace( '_', '.' ) + "//EN\" \"http://jakarta.apache.org/struts/dtds/struts-config_" + version
         + ".dtd\">\n<struts-config>" + body + "</struts-config>\n";
   }

   private void open( String xml ) throws Exception {
      // load parses the XML through the factory, show puts it in an editor, and root is the editor
      // tree's model root, whose children are the sections.
      config = load( factory, xml );
      editor = show( config );
      root = ( Node ) ( ( JTree ) find( editor, JTree.class ).get( 0 ) ).getModel().getRoot();
   }

   /** Fills the dialog's text fields in order (null skips one) and selects the combo item, if any. */
   private static ConsoleTestUtil.Filler fill( final String[] texts, final String combo ) {
      return new ConsoleTestUtil.Filler() {
         public void fill( JDialog dialog ) throws Exception {
            // Text fields are filled first, and then the dialog's first combo box gets the item,
            // for dialogs where a type or class is chosen from a list.
            ConsoleTestUtil.fill( texts ).fill( dialog );
            if ( combo != null ) {
               ( ( JComboBox ) find( dialog, JComboBox.class ).get( 0 ) ).setSelectedItem( combo );
            }
         }
      };
   }

   /** The list view's "Add ..." button. */
   private static AbstractButton addButton( Container view ) {
      for ( Iterator i = find( view, AbstractButton.class ).iterator(); i.hasNext(); ) {
         AbstractButton button = ( AbstractButton ) i.next();
         // Returns the first button in component order whose text starts with "Add " and ends with
         // "...", such as Add Forward... An action view holds several such buttons, so this helper
         // suits section views.
         if ( button.getText().startsWith( "Add " ) && button.getText().endsWith( "..." ) ) {
            return button;
         }
      }
      throw new AssertionError( "no add button" );
   }

   /** Presses Remove and confirms it. */
   private static void remove( Container view ) throws Throwable {
      answer( "Remove", new ConsoleTestUtil.Filler() {
         public void fill( JDialog dialog ) throws Exception {
            Thread.sleep( 200 );
         }
      }, "Yes" );
      // The answer must be queued before the click, because the dialog opens during it.
      button( view, "Remove" ).doClick();
      awaitAnswers();
   }

   private static Object last( List list ) {
      // Throws on an empty list.
      return list.get( list.size() - 1 );
   }

   /** The section, written and read again, has the same children as in the editor. */
   private void assertSaved( String section ) throws Exception {
      // Labels are compared in order, so a move or removal that is not written to the document
      // fails here.
      Node reloaded = child( reload( factory, config ).getRootNode(), section );
      assertEquals( labels( child( root, section ) ), labels( reloaded ) );
   }

   /** The document as written, after checking that it reads again. */
   private String saved() throws Exception {
      // The reloaded configuration is discarded; the call only fails if the written document does
      // not parse.
      reload( factory, config );
      return output( config );
   }

   @Test
   public void opensEachVersionAsTree() throws Exception {
      // Version 1.0 has no Global Exceptions, Controller, Message Resources or Plugins sections.
      assertEquals( "[Data Sources, Form Beans, Global Forwards, Action Mappings]", labels( load( factory, V10 ).getRootNode() ).toString() );

      Configuration v11 = load( factory, V11 );
      assertEquals( Struts1_1Configuration.class, v11.getClass() );
      assertEquals( "[" + SECTIONS + "]", labels( v11.getRootNode() ).toString() );
      // An action's children list its exceptions before its forwards, labelled by exception type
      // and forward name.
      assertEquals( "[EA, f1, f2]", labels( child( child( v11.getRootNode(), "Action Mappings" ), "/a1" ) ).toString() );

      Configuration v12 = load( factory, V12 );
      assertEquals( Struts1_2Configuration.class, v12.getClass() );
      assertEquals( "[" + SECTIONS + "]", labels( v12.getRootNode() ).toString() );
      assertEquals( "[P1]", labels( child( v12.getRootNode(), "Plugins" ) ).toString() );
   }

   @Test
   public void listViewsAddEditMoveAndRemove() throws Throwable {
      open( V11 );
      // Each call gives a section, its dialog title, the text field values, the combo item and the
      // label the new item gets. Exceptions are labelled by type E3, not by key k3, and plugins
      // fill only the class combo.
      list( "Data Sources", "New Data Source", fill( new String[] { "ds3", "T3" }, null ), "ds3" );
      list( "Form Beans", "New Form Bean", fill( new String[] { "fb3" }, "F3" ), "fb3" );
      list( "Global Exceptions", "New Exception", fill( new String[] { "E3", "k3" }, null ), "E3" );
      list( "Global Forwards", "New Forward", fill( new String[] { "g3", "/g3.jsp" }, null ), "g3" );
      list( "Action Mappings", "New Action", fill( new String[] { "/a3" }, "A3" ), "/a3" );
      list( "Message Resources", "New Message Resources", fill( new String[] { "m3" }, null ), "m3" );
      list( "Plugins", "New Plugin", fill( new String[ 0 ], "P3" ), "P3" );
   }

   /** Adds an item through the section's dialog, moves it up and down, removes it, then edits row 1. */
   private void list( String section, String dialog, ConsoleTestUtil.Filler filler, String label ) throws Throwable {
      Node node = child( root, section );
      Container view = ( Container ) select( editor, node );
      JTable table = ( JTable ) find( view, JTable.class ).get( 0 );
      answer( dialog, filler, "OK" );
      addButton( view ).doClick();
      awaitAnswers();
      // After adding, n counts the new item as last. For example, ds1 and ds2 plus ds3 give n = 3:
      // row 2 moves up to index 1 and then down to index 2.
      int n = node.getChildCount();
      assertEquals( section, label, last( labels( node ) ) );
      assertSaved( section );

      table.setRowSelectionInterval( n - 1, n - 1 );
      button( view, "Move Up" ).doClick();
      assertEquals( label, labels( node ).get( n - 2 ) );
      assertSaved( section );
      button( view, "Move Down" ).doClick();
      assertEquals( label, labels( node ).get( n - 1 ) );
      assertSaved( section );

      // The removal takes the selected new item, leaving the section's original two.
      remove( view );
      assertEquals( n - 1, node.getChildCount() );
      assertFalse( labels( node ).contains( label ) );
      assertSaved( section );

      // Row 1 exists because every V11 section holds two items; Edit selects that item's node in
      // the tree.
      table.setRowSelectionInterval( 1, 1 );
      button( view, "Edit" ).doClick();
      assertEquals( labels( node ).get( 1 ), last( Arrays.asList( editor.getSelectedNodePath() ) ) );
   }

   @Test
   public void actionForwardsFollowItsExceptions() throws Throwable {
      open( V11 );
      Node action = child( child( root, "Action Mappings" ), "/a1" );
      Container view = ( Container ) select( editor, action );
      ForwardsView forwards = ( ForwardsView ) find( view, ForwardsView.class ).get( 0 );
      JTable table = ( JTable ) find( forwards, JTable.class ).get( 0 );
      // The table rows are the forwards only. Row 1 is f2, and moving it up reorders the forwards
      // behind the untouched exception.
      table.setRowSelectionInterval( 1, 1 );
      button( forwards, "Move Up" ).doClick();
      assertEquals( "[EA, f2, f1]", labels( action ).toString() );

      answer( "New Forward", fill( new String[] { "f3", "/f3.jsp" }, null ), "OK" );
      button( forwards, "Add Forward..." ).doClick();
      answer( "New Exception", fill( new String[] { "EB", "kb" }, null ), "OK" );
      button( ( Container ) find( view, ExceptionsView.class ).get( 0 ), "Add Exception..." ).doClick();
      awaitAnswers();
      // A new forward goes to the end, and a new exception goes after the last exception and
      // before the forwards.
      assertEquals( "[EA, EB, f2, f1, f3]", labels( action ).toString() );

      // Row 0 of the forwards table is now f2, so removing it leaves [EA, EB, f1, f3].
      table.setRowSelectionInterval( 0, 0 );
      remove( forwards );
      assertEquals( "[EA, EB, f1, f3]", labels( action ).toString() );
      assertEquals( labels( action ), labels( child( child( reload( factory, config ).getRootNode(), "Action Mappings" ), "/a1" ) ) );
      // A forward added through the dialog is written with redirect="false".
      assertTrue( output( config ).contains( "<forward name=\"f3\" path=\"/f3.jsp\" redirect=\"false\"" ) );

      // Row 1 of the forwards table is now f3.
      table.setRowSelectionInterval( 1, 1 );
      button( forwards, "Edit" ).doClick();
      assertEquals( "f3", last( Arrays.asList( editor.getSelectedNodePath() ) ) );
   }

   @Test
   public void itemViewsWriteTheirFields() throws Throwable {
      open( V11 );
      Container view = ( Container ) select( editor, child( child( root, "Data Sources" ), "ds1" ) );
      // Text field 0 of a data source view is written as its className, as the expected output
      // shows.
      field( view, "ds1" ).setText( "dsX" );
      text( view, 0 ).setText( "C" );

      view = ( Container ) select( editor, child( child( root, "Global Exceptions" ), "E1" ) );
      field( view, "E1" ).setText( "EX" );
      field( view, "k1" ).setText( "kX" );

      view = ( Container ) select( editor, child( child( root, "Global Forwards" ), "g1" ) );
      field( view, "g1" ).setText( "gX" );
      field( view, "/g1.jsp" ).setText( "/gX.jsp" );
      text( view, 0 ).setText( "FC" );
      ( ( AbstractButton ) find( view, JCheckBox.class ).get( 0 ) ).doClick();
      answer( "New Property", fill( new String[] { "n", "v" }, null ), "OK" );
      button( view, "Add Property..." ).doClick();
      awaitAnswers();

      view = ( Container ) select( editor, child( child( root, "Message Resources" ), "m1" ) );
      field( view, "m1" ).setText( "mX" );
      view = ( Container ) select( editor, child( child( root, "Plugins" ), "P1" ) );
      JTree tree = ( JTree ) find( editor, JTree.class ).get( 0 );
      TreePath plugin = tree.getSelectionPath();
      // Measures the width of the plugin's row before its class changes to a longer name.
      int width = tree.getPathBounds( plugin ).width;
      ( ( JComboBox ) find( view, JComboBox.class ).get( 0 ) ).setSelectedItem( "com.example.PX" );
      // The tree lays the row out again for the new label.
      assertTrue( tree.getPathBounds( plugin ).width > width );
      // Controller has no element in V11, and setting its first field writes a controller element.
      view = ( Container ) select( editor, child( root, "Controller" ) );
      text( view, 0 ).setText( "CC" );

      assertEquals( "[dsX, ds2]", labels( child( root, "Data Sources" ) ).toString() );
      assertEquals( "[gX, g2]", labels( child( root, "Global Forwards" ) ).toString() );
      assertEquals( "[EX, E2]", labels( child( root, "Global Exceptions" ) ).toString() );
      assertEquals( "[mX, m2]", labels( child( root, "Message Resources" ) ).toString() );
      // saved() checks that the output parses again before the fragments are searched.
      String out = saved();
      String[] expected = {
         "<data-source key=\"dsX\" type=\"T\" className=\"C\"",
         "<exception key=\"kX\" type=\"EX\"",
         "<forward name=\"gX\" path=\"/gX.jsp\" className=\"FC\" redirect=\"true\">",
         "<set-property property=\"n\" value=\"v\"",
         "<message-resources parameter=\"mX\"",
         "<plug-in className=\"com.example.PX\"",
         "<controller className=\"CC\"" };
      for ( int i = 0; i < expected.length; i++ ) {
         assertTrue( expected[ i ] + " in " + out, out.contains( expected[ i ] ) );
      }
   }

   @Test
   public void controllerViewShowsAControllerNotYetWrittenAsEmpty() throws Throwable {
      // A 1.1 document with every controller field set, so the later view would show stale values
      // if it kept them.
      open( doc( "1_1", "<controller className=\"CC\" contentType=\"text/x\" nocache=\"true\" locale=\"false\" "
         + "inputForward=\"true\" tempDir=\"/tmp\" maxFileSize=\"9K\"/>" ) );
      select( editor, child( root, "Controller" ) );
      // The adapters give the same editor the document parsed again, here without the controller.
      config = load( factory, V11 );
      editor.setConfiguration( config );
      root = ( Node ) ( ( JTree ) find( editor, JTree.class ).get( 0 ) ).getModel().getRoot();
      // The view over the reparsed configuration must show empty text fields and its check boxes
      // as [false, true, false].
      Container view = ( Container ) select( editor, child( root, "Controller" ) );
      List fields = find( view, JTextComponent.class );
      for ( int i = 0; i < fields.size(); i++ ) {
         assertEquals( "", ( ( JTextComponent ) fields.get( i ) ).getText() );
      }
      assertEquals( "[false, true, false]", selected( find( view, JCheckBox.class ) ) );
      // Output equal to that of a freshly loaded V11 proves that showing the view created no
      // controller element.
      assertEquals( output( load( factory, V11 ) ), output( config ) );
   }

   private static String selected( List boxes ) {
      StringBuffer states = new StringBuffer();
      for ( int i = 0; i < boxes.size(); i++ ) {
         // Formats the states as "[a, b, c]", like List.toString.
         states.append( i == 0 ? "[" : ", " ).append( ( ( AbstractButton ) boxes.get( i ) ).isSelected() );
      }
      return states.append( "]" ).toString();
   }

   @Test
   public void formBeanViewEditsItsFormProperties() throws Throwable {
      open( V11 );
      Node bean = child( child( root, "Form Beans" ), "fb1" );
      Container view = ( Container ) select( editor, bean );
      // Renames the bean and adds property p2, which gets type java.lang.String in the output.
      field( view, "fb1" ).setText( "fbX" );
      answer( "New Form Property", fill( new String[] { "p2" }, null ), "OK" );
      button( view, "Add Form Property..." ).doClick();
      awaitAnswers();

      view = ( Container ) select( editor, child( bean, "p1" ) );
      field( view, "p1" ).setText( "pX" );
      // Text field 3 of a form property view is written as initial, here 7.
      text( view, 3 ).setText( "7" );
      assertEquals( "[pX, p2]", labels( bean ).toString() );
      assertTrue( saved().contains( "<form-bean name=\"fbX\" type=\"F\"><form-property name=\"pX\" type=\"int\" initial=\"7\" />"
         + "<form-property name=\"p2\" type=\"java.lang.String\" /></form-bean>" ) );

      // Opened without validation, a form bean may lack its name; no action refers to it.
      config = factory.createConfiguration( new ByteArrayInputStream( V11.replace( "<form-bean name=\"fb2\"", "<form-bean" )
         .getBytes( "UTF-8" ) ), false );
      editor.setConfiguration( config );
      // root still holds the earlier tree, so the unnamed second bean is taken from the new
      // configuration's root.
      Node unnamed = ( Node ) child( config.getRootNode(), "Form Beans" ).getChildAt( 1 );
      // The last table of the bean view lists no rows for it.
      assertEquals( 0, ( ( JTable ) last( find( ( Container ) select( editor, unnamed ), JTable.class ) ) ).getRowCount() );
   }

   @Test
   public void actionViewWritesItsFields() throws Throwable {
      open( V11 );
      Container view = ( Container ) select( editor, child( child( root, "Action Mappings" ), "/a1" ) );
      field( view, "/a1" ).setText( "/aX" );
      // Text fields 2 and 7 are written as parameter and input, and check box 1, clicked once,
      // writes validate="false".
      text( view, 2 ).setText( "prm" );
      text( view, 7 ).setText( "/in.jsp" );
      ( ( AbstractButton ) find( view, JCheckBox.class ).get( 1 ) ).doClick();
      answer( "New Property", fill( new String[] { "n", "v" }, null ), "OK" );
      button( view, "Add Property..." ).doClick();
      awaitAnswers();
      assertEquals( "[/aX, /a2]", labels( child( root, "Action Mappings" ) ).toString() );
      // The added property is written before the action's exception.
      assertTrue( saved().contains( "<action path=\"/aX\" type=\"A\" name=\"fb1\" parameter=\"prm\" input=\"/in.jsp\" validate=\"false\">"
         + "<set-property property=\"n\" value=\"v\" /><exception" ) );
   }

   @Test
   public void viewingCreatesNothingAndNewSectionsKeepTheDtdOrder() throws Throwable {
      open( V12 );
      // Selecting absent sections and an action must leave the written document unchanged.
      String before = output( config );
      select( editor, child( root, "Global Exceptions" ) );
      select( editor, child( root, "Global Forwards" ) );
      select( editor, child( child( root, "Action Mappings" ), "/b" ) );
      assertEquals( before, output( config ) );

      Container view = ( Container ) select( editor, child( root, "Data Sources" ) );
      answer( "New Data Source", fill( new String[] { "ds", "T" }, null ), "OK" );
      addButton( view ).doClick();
      awaitAnswers();
      text( ( Container ) select( editor, child( child( root, "Data Sources" ), "ds" ) ), 0 ).setText( "C" );
      // The new data-sources section lands right after description, the place the 1.2 DTD order
      // gives it, although V12 had none.
      assertTrue( saved().contains( "<description>S</description><data-sources><data-source key=\"ds\" type=\"T\" className=\"C\" /></data-sources>" ) );
   }

   @Test
   public void version10ForwardsHaveNoClassField() throws Throwable {
      open( V10 );
      Container view = ( Container ) select( editor, child( root, "Global Forwards" ) );
      answer( "New Forward", fill( new String[] { "g", "/g.jsp" }, null ), "OK" );
      addButton( view ).doClick();
      awaitAnswers();
      // In 1.0 the new global-forwards section is written between form-beans and action-mappings.
      assertTrue( saved().contains( "</form-beans><global-forwards><forward name=\"g\" path=\"/g.jsp\" redirect=\"false\" /></global-forwards><action-mappings" ) );

      view = ( Container ) select( editor, child( child( root, "Global Forwards" ), "g" ) );
      // Version 1.0 gets the plain ForwardView, whose first text field is the name rather than a
      // class field.
      assertEquals( ForwardView.class, view.getClass() );
      assertEquals( "g", text( view, 0 ).getText() );
   }

   @Test
   public void dialogWithEmptyRequiredFieldAddsNothing() throws Throwable {
      open( V11 );
      String before = output( config );
      Container view = ( Container ) select( editor, child( root, "Message Resources" ) );
      // A blank name is rejected: the Invalid Message Resources message is acknowledged and the
      // dialog reopens. Cancel then ends it with nothing added and the output unchanged.
      answer( "New Message Resources", fill( new String[] { " ", "key" }, null ), "OK" );
      answer( "Invalid Message Resources", null, "OK" );
      answer( "New Message Resources", null, "Cancel" );
      addButton( view ).doClick();
      awaitAnswers();
      assertEquals( "[m1, m2]", labels( child( root, "Message Resources" ) ).toString() );
      assertEquals( before, output( config ) );
   }
}
