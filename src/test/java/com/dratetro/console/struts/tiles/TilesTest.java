/*
 * Tests the Tiles definitions editor by driving its Swing views the way a user would. Each test
 * loads the same XML, shows it in a ConfigurationEditor and clicks buttons, selects rows and fills
 * dialogs. It then checks the tree labels and the XML written out, mostly after a reload through
 * the factory. Dialog answers are scripted before the click that opens the dialogs, in the order
 * the dialogs should appear, and awaitAnswers is called before the results are checked. The setup
 * keeps the Definitions node and base's menu list as shared starting points.
 */
package com.dratetro.console.struts.tiles;

import static com.dratetro.console.ConsoleTestUtil.answer;
import static com.dratetro.console.ConsoleTestUtil.awaitAnswers;
import static com.dratetro.console.ConsoleTestUtil.button;
import static com.dratetro.console.ConsoleTestUtil.fill;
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

import com.dratetro.console.ChildNode;
import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ConsoleTestUtil;
import com.dratetro.console.Node;
import com.dratetro.console.struts.PropertiesView;
import com.dratetro.console.struts.StrutsConfigurationFactory;

import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class TilesTest {

   /** The views are driven on the event thread, as the program drives them. */
   @Rule
   public TestRule onEventThread = ConsoleTestUtil.onEventThread();

   /**
    * base holds one child of each kind under menu: an add, a bean, an item and a nested putList.
    * sub's three adds cover a direct flag, a type, and neither. page extends base and has a role,
    * and other has only a description, so the views meet both set and missing attributes.
    */
   private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
      + "<!DOCTYPE tiles-definitions PUBLIC \"-//Apache Software Foundation//DTD Tiles Configuration 1.1//EN\""
      + " \"http://jakarta.apache.org/struts/dtds/tiles-config_1_1.dtd\">\n"
      + "<tiles-definitions>\n"
      + " <definition name=\"base\" path=\"/layout.jsp\" controllerUrl=\"/ctl.do\">\n"
      + "  <put name=\"title\" value=\"Home\"/>\n"
      + "  <put name=\"body\" value=\"/body.jsp\" type=\"page\"/>\n"
      + "  <putList name=\"menu\">\n"
      + "   <add value=\"/a.jsp\" direct=\"true\"/>\n"
      + "   <bean classtype=\"org.Menu\"><set-property property=\"p\" value=\"v\"/></bean>\n"
      + "   <item value=\"Home\" link=\"/home.do\" tooltip=\"Go\"/>\n"
      + "   <putList name=\"sub\"><add value=\"x\" direct=\"false\"/><add value=\"y\" type=\"page\"/><add value=\"z\"/></putList>\n"
      + "  </putList>\n"
      + " </definition>\n"
      + " <definition name=\"page\" extends=\"base\" role=\"admin\"><put name=\"title\" value=\"Page\"/></definition>\n"
      + " <definition name=\"other\" path=\"/o.jsp\"><description>O</description></definition>\n"
      + "</tiles-definitions>\n";

   /**
    * JUnit builds a new instance for every test, so each test starts from a freshly loaded
    * configuration and editor.
    */
   private StrutsConfigurationFactory factory = new StrutsConfigurationFactory();
   private Configuration config;
   private ConfigurationEditor editor;
   private Node definitions;
   private Node menu;

   @Before
   public void open() throws Exception {
      config = load( factory, XML );
      editor = show( config );
      // The tree model's root is the configuration's top node, and the assertion pins it to a
      // single Definitions child.
      Node root = ( Node ) ( ( JTree ) find( editor, JTree.class ).get( 0 ) ).getModel().getRoot();
      assertEquals( "[Definitions]", labels( root ).toString() );
      definitions = child( root, "Definitions" );
      // menu is the putList inside base, reached through the tree rather than through the XML.
      menu = child( child( definitions, "base" ), "menu" );
   }

   /**
    * Edit, Remove and the move buttons act on the selected row of the view's first table, so tests
    * pick a row with this first.
    */
   private static void selectRow( Container view, int row ) {
      ( ( JTable ) find( view, JTable.class ).get( 0 ) ).setRowSelectionInterval( row, row );
   }

   /** The label of the node selected in the tree. */
   private String selected() {
      // Edit navigates the tree instead of opening a dialog, so the last path element is the label
      // of the node it moved to. An empty path would throw ArrayIndexOutOfBoundsException.
      String[] path = editor.getSelectedNodePath();
      return path[ path.length - 1 ];
   }

   @Test
   public void opensAsTree() throws Exception {
      assertEquals( "[base, page, other]", labels( definitions ).toString() );
      // Children of a putList are labelled by an add's value, a bean's classtype, an item's value
      // and a nested list's name.
      assertEquals( "[/a.jsp, org.Menu, Home, sub]", labels( menu ).toString() );
      assertEquals( "[x, y, z]", labels( child( menu, "sub" ) ).toString() );
      assertTrue( select( editor, definitions ) instanceof DefinitionsView );
      assertTrue( select( editor, child( definitions, "page" ) ) instanceof DefinitionView );
      assertTrue( select( editor, menu ) instanceof PutListView );
      assertTrue( select( editor, child( menu, "/a.jsp" ) ) instanceof AddView );
      assertTrue( select( editor, child( menu, "org.Menu" ) ) instanceof BeanView );
      assertTrue( select( editor, child( menu, "Home" ) ) instanceof ItemView );
   }

   @Test
   public void definitionsListAddsEditsRemovesAndMoves() throws Throwable {
      Container view = ( Container ) select( editor, definitions );
      // The first OK with an empty form is refused with an Invalid Definition message. That
      // message is acknowledged, then the dialog comes back and is filled.
      answer( "New Definition", null, "OK" );
      answer( "Invalid Definition", null, "OK" );
      answer( "New Definition", new ConsoleTestUtil.Filler() {
         public void fill( JDialog dialog ) {
            // The padded name shows up as "new" in the labels and output, so the dialog trims it.
            text( dialog, 0 ).setText( " new " );
            text( dialog, 1 ).setText( "/n.jsp" );
            JComboBox extendsBox = ( JComboBox ) find( dialog, JComboBox.class ).get( 0 );
            assertEquals( 3, extendsBox.getItemCount() );
            extendsBox.setSelectedItem( "base" );
         }
      }, "OK" );
      button( view, "Add Definition..." ).doClick();
      awaitAnswers();
      assertEquals( "[base, page, other, new]", labels( definitions ).toString() );
      // The new definition is written with its attributes in the order name, extends, path.
      assertTrue( output( config ).contains( "<definition name=\"new\" extends=\"base\" path=\"/n.jsp\"" ) );

      selectRow( view, 1 );
      button( view, "Edit" ).doClick();
      assertEquals( "page", selected() );

      // Row 2 is other. After it is removed, moving row 0 (base) down past page gives [page, base,
      // new].
      selectRow( view, 2 );
      answer( "Remove", null, "Yes" );
      button( view, "Remove" ).doClick();
      awaitAnswers();
      selectRow( view, 0 );
      button( view, "Move Down" ).doClick();
      assertEquals( "[page, base, new]", labels( definitions ).toString() );
      // Reloading shows that the removal and the reordering reach the stored document and are not
      // only in the tree.
      String xml = output( reload( factory, config ) );
      assertFalse( xml.contains( "other" ) );
      assertTrue( xml.indexOf( "name=\"page\"" ) < xml.indexOf( "name=\"base\"" ) );
   }

   @Test
   public void definitionViewEditsFieldsPutsAndPutLists() throws Throwable {
      Container view = ( Container ) select( editor, child( definitions, "base" ) );
      // Text field 5 holds the controller URL, 4 the controller class and 3 the role. Clicking the
      // Controller Class option switches modes, and the output then carries controllerClass with
      // no controllerUrl.
      assertEquals( "/ctl.do", text( view, 5 ).getText() );
      button( view, "Controller Class:" ).doClick();
      text( view, 4 ).setText( "org.Ctl" );
      text( view, 3 ).setText( "user" );

      view = ( Container ) select( editor, child( definitions, "page" ) );
      // page inherits nothing into its controller field, and its extends box offers two entries
      // with base selected.
      assertEquals( "", text( view, 5 ).getText() );
      JComboBox extendsBox = ( JComboBox ) find( view, JComboBox.class ).get( 0 );
      assertEquals( "base", extendsBox.getSelectedItem() );
      assertEquals( 2, extendsBox.getItemCount() );
      extendsBox.setSelectedItem( "other" );
      text( view, 0 ).setText( "page2" );
      text( view, 1 ).setText( "/p.jsp" );
      // A blank role drops the attribute: page2's output has no role.
      text( view, 3 ).setText( "" );
      button( view, "Controller URL:" ).doClick();
      text( view, 5 ).setText( "/c.do" );
      // Renaming in the text field updates the tree label at once.
      assertEquals( "[base, page2, other]", labels( definitions ).toString() );

      Container puts = ( Container ) find( view, PutsView.class ).get( 0 );
      answer( "New Put", fill( new String[] { "footer", "/f.jsp" } ), "OK" );
      button( puts, "Add Put..." ).doClick();
      awaitAnswers();
      selectRow( puts, 0 );
      // The null entry leaves the first field unchanged, so only the title put's value becomes
      // Title.
      answer( "Edit Put", fill( new String[] { null, "Title" } ), "OK" );
      button( puts, "Edit" ).doClick();
      awaitAnswers();

      Container putLists = ( Container ) find( view, PutListsView.class ).get( 0 );
      answer( "New Put List", fill( new String[] { "tabs" } ), "OK" );
      button( putLists, "Add Put List..." ).doClick();
      awaitAnswers();
      // page2's tree shows only the new putList, so puts are edited in the table and get no tree
      // nodes.
      assertEquals( "[tabs]", labels( child( definitions, "page2" ) ).toString() );

      view = ( Container ) select( editor, child( definitions, "other" ) );
      answer( "New Put", fill( new String[] { "first", "/1.jsp" } ), "OK" );
      button( ( Container ) find( view, PutsView.class ).get( 0 ), "Add Put..." ).doClick();
      awaitAnswers();

      String xml = output( reload( factory, config ) );
      // In other, the new put is written after the existing description element.
      assertTrue( xml, xml.contains( "<description>O</description><put name=\"first\" value=\"/1.jsp\" />" ) );
      assertTrue( xml, xml.contains( "<definition name=\"base\" path=\"/layout.jsp\" controllerClass=\"org.Ctl\" role=\"user\">" ) );
      assertTrue( xml, xml.contains( "<definition name=\"page2\" extends=\"other\" path=\"/p.jsp\" controllerUrl=\"/c.do\">" ) );
      assertTrue( xml, xml.contains( "<put name=\"title\" value=\"Title\" />" ) );
      assertTrue( xml, xml.contains( "<put name=\"footer\" value=\"/f.jsp\" />" ) );
      assertTrue( xml, xml.contains( "<putList name=\"tabs\"" ) );
   }

   @Test
   public void putListViewAddsEditsRemovesAndMovesChildren() throws Throwable {
      Container view = ( Container ) select( editor, menu );
      JList list = ( JList ) find( view, JList.class ).get( 0 );
      // Add, Bean, Item and Put List dialogs are all scripted before the clicks, and one
      // awaitAnswers at the end covers them all.
      answer( "Edit Add", new ConsoleTestUtil.Filler() {
         public void fill( JDialog dialog ) {
            text( dialog, 0 ).setText( "/b.jsp" );
            button( dialog, "Type:" ).doClick();
            ( ( JComboBox ) find( dialog, JComboBox.class ).get( 0 ) ).setSelectedItem( "page" );
         }
      }, "OK" );
      button( view, "Add Add..." ).doClick();
      answer( "Edit Bean", null, "OK" );
      // An empty bean is refused with Invalid Bean, and the second attempt gives it classtype
      // org.B.
      answer( "Invalid Bean", null, "OK" );
      answer( "Edit Bean", fill( new String[] { "org.B" } ), "OK" );
      button( view, "Add Bean..." ).doClick();
      answer( "Edit Item", fill( new String[] { "V" } ), "OK" );
      // An item with only a value is refused. On the retry the null keeps V, and a link and an
      // icon are added, with the empty third entry leaving its field blank.
      answer( "Invalid Item", null, "OK" );
      answer( "Edit Item", fill( new String[] { null, "/l.do", "", "i.gif" } ), "OK" );
      button( view, "Add Item..." ).doClick();
      answer( "New Put List", fill( new String[] { "sub2" } ), "OK" );
      button( view, "Add Put List..." ).doClick();
      awaitAnswers();
      assertEquals( "[/a.jsp, org.Menu, Home, sub, /b.jsp, org.B, V, sub2]", labels( menu ).toString() );
      // List entries show the kind plus the value and link attributes, unlike the tree labels,
      // which show the value alone.
      assertEquals( "Item [value=V] [link=/l.do]", list.getModel().getElementAt( 6 ) );

      list.setSelectedIndex( 2 );
      button( view, "Edit" ).doClick();
      assertEquals( "Home", selected() );
      list.setSelectedIndex( 2 );
      // Home moves from index 2 to 1 and stays selected. Calling moveUp on the node itself then
      // takes it to index 0, where it can move no further.
      button( view, "Move Up" ).doClick();
      assertEquals( 1, list.getSelectedIndex() );
      ChildNode item = ( ChildNode ) child( menu, "Home" );
      assertTrue( item.canMoveUp() );
      item.moveUp();
      assertFalse( item.canMoveUp() );

      // After both moves the order is Home, /a.jsp, org.Menu, so index 1 removes /a.jsp. The list
      // model also reflects the move made directly on the node.
      list.setSelectedIndex( 1 );
      answer( "Remove", null, "Yes" );
      button( view, "Remove" ).doClick();
      awaitAnswers();
      assertEquals( "[Home, org.Menu, sub, /b.jsp, org.B, V, sub2]", labels( menu ).toString() );
      assertEquals( "Add [value=/b.jsp]", list.getModel().getElementAt( 3 ) );
      String xml = output( reload( factory, config ) );
      // Home ends up as menu's first child, written with menu's original newline and indentation.
      assertTrue( xml, xml.contains( "<putList name=\"menu\">\n   <item value=\"Home\"" ) );
      assertTrue( xml, xml.contains( "<add value=\"/b.jsp\" type=\"page\" />" ) );
      assertTrue( xml, xml.contains( "<bean classtype=\"org.B\" />" ) );
      assertTrue( xml, xml.contains( "<item value=\"V\" link=\"/l.do\" icon=\"i.gif\" />" ) );
      assertFalse( xml.contains( "/a.jsp" ) );
   }

   @Test
   public void addBeanAndItemViewsWriteTheirFields() throws Throwable {
      Container view = ( Container ) select( editor, child( menu, "/a.jsp" ) );
      text( view, 0 ).setText( "/a2.jsp" );
      // Clicking Type: on a direct add switches it to a type. With no type chosen, the output gets
      // type="string".
      button( view, "Type:" ).doClick();

      view = ( Container ) select( editor, child( menu, "org.Menu" ) );
      text( view, 0 ).setText( "org.Menu2" );
      Container properties = ( Container ) find( view, PropertiesView.class ).get( 0 );
      answer( "New Property", fill( new String[] { "q", "w" } ), "OK" );
      button( properties, "Add Property..." ).doClick();
      // The new property is written after the bean's existing one.
      awaitAnswers();

      view = ( Container ) select( editor, child( menu, "Home" ) );
      text( view, 0 ).setText( "Start" );
      text( view, 1 ).setText( "/start.do" );
      text( view, 2 ).setText( "org.I" );
      text( view, 3 ).setText( "s.gif" );
      // Fields 0 to 4 are value, link, classtype, icon and tooltip. The blank tooltip drops the
      // existing Go attribute, as the output shows.
      text( view, 4 ).setText( "" );
      assertEquals( "[/a2.jsp, org.Menu2, Start, sub]", labels( menu ).toString() );

      String xml = output( reload( factory, config ) );
      assertTrue( xml, xml.contains( "<add value=\"/a2.jsp\" type=\"string\" />" ) );
      assertTrue( xml, xml.contains( "<bean classtype=\"org.Menu2\"><set-property property=\"p\" value=\"v\" />"
         + "<set-property property=\"q\" value=\"w\" /></bean>" ) );
      assertTrue( xml, xml.contains( "<item value=\"Start\" link=\"/start.do\" classtype=\"org.I\" icon=\"s.gif\" />" ) );
   }

   @Test
   public void addViewShowsEachNodesTypeAndDirect() throws Exception {
      Node sub = child( menu, "sub" );
      String xml = output( config );
      select( editor, child( menu, "/a.jsp" ) );
      // The AddView and its TypeDirectPanel are found once and then checked again after selecting
      // y and z, so the same panel reflects whichever add is selected.
      AddView view = ( AddView ) select( editor, child( sub, "x" ) );
      TypeDirectPanel panel = ( TypeDirectPanel ) find( view, TypeDirectPanel.class ).get( 0 );
      // x has direct="false": the direct option is chosen, the checkbox is unchecked but enabled,
      // and the type box is disabled.
      assertTrue( panel.directRadioButton.isSelected() );
      assertFalse( panel.directCheckBox.isSelected() );
      assertTrue( panel.directCheckBox.isEnabled() );
      assertFalse( panel.typeComboBox.isEnabled() );

      select( editor, child( sub, "y" ) );
      assertEquals( "page", panel.typeComboBox.getSelectedItem() );
      assertTrue( panel.typeComboBox.isEnabled() );
      assertFalse( panel.directCheckBox.isEnabled() );

      select( editor, child( sub, "z" ) );
      // z has neither attribute: the none option is chosen and the type box shows "string", with
      // both controls disabled.
      assertTrue( panel.noneRadioButton.isSelected() );
      assertEquals( "string", panel.typeComboBox.getSelectedItem() );
      assertFalse( panel.typeComboBox.isEnabled() );
      assertFalse( panel.directCheckBox.isEnabled() );
      // Selecting nodes only shows them, so the written XML is unchanged.
      assertEquals( xml, output( config ) );
   }
}
