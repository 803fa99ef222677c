/*
 * Tests the Struts console OpenTool through JBuilder's browser and property API, run on the event
 * thread. Helpers write files under user.home/jbuilder and open them in the browser, registering
 * the OpenTool first if the console's factory is not already at index 0. They then walk the shown
 * Swing tree to reach the editor, its action tree or the error panel. The registered factories,
 * property groups, PROPERTY_VALIDATE and stored preferences are static and shared across tests, so
 * tests that change the validate flag or pretty output restore them in finally blocks.
 */
package com.dratetro.console.adapters.jbuilder.struts;

import static com.dratetro.console.ConsoleTestUtil.button;
import static com.dratetro.console.ConsoleTestUtil.field;
import static com.dratetro.console.ConsoleTestUtil.child;
import static com.dratetro.console.ConsoleTestUtil.find;
import static com.dratetro.console.ConsoleTestUtil.labels;
import static com.dratetro.console.ConsoleTestUtil.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.borland.jbuilder.ide.PackageBrowserDialog;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.Context;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.properties.PropertyGroup;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.properties.PropertyPage;
import com.borland.primetime.viewer.AbstractTextNodeViewer;
import com.dratetro.console.ConsoleTestUtil;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.Node;
import com.dratetro.console.Preferences;
import com.dratetro.console.adapters.ErrorPanel;
import com.dratetro.console.struts.StrutsPreferences;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class JBuilderTest {

   /** The console is driven on the event thread, as the IDE drives it. */
   @Rule
   public TestRule onEventThread = ConsoleTestUtil.onEventThread();

   /**
    * Holds a minimal Struts 1.1 configuration whose DOCTYPE public id makes the factory accept it.
    * Counted from one, its lines are: 1 the XML declaration, 2 the DOCTYPE, 3 struts-config, 4
    * action-mappings, 5 the /a action, 6 the closing action-mappings tag and 7 the closing root.
    * The broken-content test depends on this numbering.
    */
   private static final String CONFIG = "<?xml version=\"1.0\"?>\n<!DOCTYPE struts-config PUBLIC"
      + " \"-//Apache Software Foundation//DTD Struts Configuration 1.1//EN\""
      + " \"http://jakarta.apache.org/struts/dtds/struts-config_1_1.dtd\">\n<struts-config>\n<action-mappings>\n"
      + "<action path=\"/a\" type=\"A\"/>\n</action-mappings>\n</struts-config>\n";

   /**
    * JUnit creates one instance per test, so each test reads the active browser afresh.
    */
   private final Browser browser = Browser.getActiveBrowser();

   /**
    * An existing file of the same name is overwritten, and mkdirs does nothing if the folder
    * exists. Content is written as UTF-8 to match how the tests read it back.
    */
   private static FileNode file( String name, String content ) throws Exception {
      File dir = new File( System.getProperty( "user.home" ), "jbuilder" );
      dir.mkdirs();
      File file = new File( dir, name );
      Files.write( file.toPath(), content.getBytes( "UTF-8" ) );
      return new FileNode( file );
   }

   /** Opens the node in the browser as the IDE does (OpenTool loaded once) and shows the console tab. */
   private NodeViewer[] open( FileNode node ) throws Exception {
      // Each initOpenTool(4, 0) call adds one more factory (see the first test), so the OpenTool
      // is registered only when the console's factory is not already first.
      if ( !( Browser.getNodeViewerFactories()[ 0 ] instanceof StrutsConsoleNodeViewerFactory ) ) {
         StrutsConsoleOpenTool.initOpenTool( ( byte ) 4, ( byte ) 0 );
      }
      // The tests treat element 0 as the console's viewer; the edit test confirms this through its
      // "Struts Console" title.
      NodeViewer[] viewers = browser.openNode( node );
      JFrame frame = new JFrame( node.getDisplayName() );
      // The component must sit in a visible frame, because several assertions check isShowing,
      // which is false for a component that is not displayed.
      frame.getContentPane().add( viewers[ 0 ].getViewerComponent() );
      frame.setSize( 800, 600 );
      frame.setVisible( true );
      return viewers;
   }

   private static ConfigurationEditor editor( NodeViewer viewer ) {
      // Takes the first ConfigurationEditor anywhere inside the viewer's component tree.
      return ( ConfigurationEditor ) find( viewer.getViewerComponent(), ConfigurationEditor.class ).get( 0 );
   }

   private static Node actions( ConfigurationEditor editor ) {
      JTree tree = ( JTree ) find( editor, JTree.class ).get( 0 );
      // The tree root's child labelled "Action Mappings" holds one child node per action path.
      return child( ( Node ) tree.getModel().getRoot(), "Action Mappings" );
   }

   private static ErrorPanel errorPanel( NodeViewer viewer ) {
      return ( ErrorPanel ) find( viewer.getViewerComponent(), ErrorPanel.class ).get( 0 );
   }

   private AbstractTextNodeViewer source( FileNode node ) {
      return ( AbstractTextNodeViewer ) browser.getViewerOfType( node, AbstractTextNodeViewer.class );
   }

   /** Types into the path field of action /a. */
   private static void editPath( NodeViewer viewer ) {
      ConfigurationEditor editor = editor( viewer );
      // select shows the view for action /a. The field whose text is "/a" is its path, and setting
      // it to "/b" is the edit that reaches the buffer.
      field( ( Container ) select( editor, child( actions( editor ), "/a" ) ), "/a" ).setText( "/b" );
   }

   @Test
   public void openToolRegistersFactoryAndPropertyGroupOnlyForMajorVersion4() {
      int factories = Browser.getNodeViewerFactories().length;
      int groups = PropertyManager.getPropertyGroups().length;
      // Major version 3 must leave both registries unchanged, which the counts taken first verify.
      StrutsConsoleOpenTool.initOpenTool( ( byte ) 3, ( byte ) 5 );
      assertEquals( factories, Browser.getNodeViewerFactories().length );
      assertEquals( groups, PropertyManager.getPropertyGroups().length );

      StrutsConsoleOpenTool.initOpenTool( ( byte ) 4, ( byte ) 0 );
      assertEquals( factories + 1, Browser.getNodeViewerFactories().length );
      assertTrue( Browser.getNodeViewerFactories()[ 0 ] instanceof StrutsConsoleNodeViewerFactory );
      // The new group is appended after the existing ones at index groups, while the factory is
      // inserted at index 0.
      PropertyGroup group = PropertyManager.getPropertyGroups()[ groups ];
      assertEquals( "Struts Console", group.getPageFactory( null ).getTitle() );
      // The page is offered only for the global (null) context, not for a project.
      assertNull( group.getPageFactory( "project" ) );
   }

   @Test
   public void factoryTakesXmlAndTldFilesOfKnownConfigurationsOnly() throws Exception {
      StrutsConsoleNodeViewerFactory factory = new StrutsConsoleNodeViewerFactory();
      // The extension check ignores case, and only the final extension counts, so ".bak" after
      // ".xml" is rejected.
      assertTrue( factory.canDisplayNode( file( "upper.XML", CONFIG ) ) );
      assertFalse( factory.canDisplayNode( file( "config.xml.bak", CONFIG ) ) );
      // A .txt file is refused even with valid Struts content, so the extension is checked before
      // the content.
      assertNull( factory.createNodeViewer( new Context( file( "config.txt", CONFIG ) ) ) );

      // The DOCTYPE's public id, its system id alone, or else the root element decides.
      assertNotNull( factory.createNodeViewer( new Context( file( "public.xml", CONFIG ) ) ) );
      assertNotNull( factory.createNodeViewer( new Context( file( "system.xml", "<!DOCTYPE x SYSTEM \"validator_1_1.dtd\"><x/>" ) ) ) );
      assertNotNull( factory.createNodeViewer( new Context( file( "root.tld", "<taglib><tlib-version>1</tlib-version></taglib>" ) ) ) );
      // Well-formed XML of an unknown kind, here a web-app, gets no viewer rather than an error.
      assertNull( factory.createNodeViewer( new Context( file( "web.xml", "<!DOCTYPE web-app SYSTEM \"web-app_2_3.dtd\"><web-app/>" ) ) ) );
      // Content that is not XML also yields null instead of an exception.
      assertNull( factory.createNodeViewer( new Context( file( "text.xml", "not xml" ) ) ) );
   }

   @Test
   public void editMarksBufferModifiedUnlessReadOnlyAndSavesEditedXml() throws Exception {
      FileNode node = file( "edit.xml", CONFIG );
      NodeViewer viewer = open( node )[ 0 ];
      assertEquals( "Struts Console", viewer.getViewerTitle() );
      assertFalse( node.getBuffer().isModified() );
      editPath( viewer );
      assertTrue( node.getBuffer().isModified() );
      // Saving writes the buffer to disk, and the file is read back raw to prove the edited XML
      // reached it.
      node.getBuffer().save();
      assertTrue( new String( Files.readAllBytes( new File( System.getProperty( "user.home" ), "jbuilder/edit.xml" ).toPath() ), "UTF-8" )
         .contains( "<action path=\"/b\" type=\"A\"" ) );

      FileNode readOnly = file( "readonly.xml", CONFIG );
      // On a read-only buffer the same edit must leave the buffer unmodified.
      readOnly.getBuffer().setReadOnly( true );
      editPath( open( readOnly )[ 0 ] );
      assertFalse( readOnly.getBuffer().isModified() );
   }

   @Test
   public void newBufferContentIsParsedAgainKeepingTheSelection() throws Exception {
      FileNode node = file( "reparse.xml", CONFIG );
      NodeViewer viewer = open( node )[ 0 ];
      ConfigurationEditor editor = editor( viewer );
      select( editor, child( actions( editor ), "/a" ) );
      // The selection path is copied before the text changes so it can be compared after the
      // reparse.
      List path = Arrays.asList( editor.getSelectedNodePath() );

      // The text is replaced while the text viewer is active. On returning to the console viewer,
      // the assertions expect the new content: action /c, and the parameter p on /a.
      browser.setActiveViewer( node, source( node ), true );
      source( node ).getEditor().setText( CONFIG.replace( "type=\"A\"", "type=\"A\" parameter=\"p\"" )
         .replace( "</action-mappings>", "<action path=\"/c\"/></action-mappings>" ) );
      browser.setActiveViewer( node, viewer, true );

      assertEquals( Arrays.asList( new String[] { "/a", "/c" } ), labels( actions( editor ) ) );
      assertEquals( path, Arrays.asList( editor.getSelectedNodePath() ) );
      // The "p" field can only be showing if /a is selected again and its view was rebuilt from
      // the new attributes.
      assertTrue( field( editor, "p" ).isShowing() );
   }

   @Test
   public void brokenContentShowsErrorPanelWhoseGotoMovesTheTextViewerToTheLine() throws Exception {
      FileNode node = file( "broken.xml", CONFIG );
      NodeViewer viewer = open( node )[ 0 ];
      browser.setActiveViewer( node, source( node ), true );
      source( node ).getEditor().setText( CONFIG.replace( "</action-mappings>", "</action-mapping>" ) );
      browser.setActiveViewer( node, viewer, true );

      ErrorPanel panel = errorPanel( viewer );
      assertTrue( panel.isShowing() );
      assertFalse( editor( viewer ).isShowing() );
      assertEquals( 6, panel.lineNumber );
      button( panel, "Goto Error" ).doClick();
      // Goto Error also makes the text viewer the active one.
      assertSame( source( node ), browser.getActiveViewer() );
      EditorPane pane = source( node ).getEditor();
      assertEquals( 5, pane.getLineOfOffset( pane.getCaretPosition() ) );
   }

   @Test
   public void validateFlagIsReadOnEveryParse() throws Exception {
      // The content is CONFIG with the path attribute removed from the action.
      byte[] noPath = CONFIG.replace( "path=\"/a\" ", "" ).getBytes( "UTF-8" );
      FileNode node = file( "invalid.xml", CONFIG );
      NodeViewer viewer = open( node )[ 0 ];
      try {
         StrutsConsolePropertyGroup.PROPERTY_VALIDATE.setBoolean( true );
         // The same bytes are set both times, so only the flag differs. The error panel with
         // validation and the editor without it show that the flag is read at each parse.
         node.getBuffer().setContent( noPath );
         assertTrue( errorPanel( viewer ).isShowing() );
         StrutsConsolePropertyGroup.PROPERTY_VALIDATE.setBoolean( false );
         node.getBuffer().setContent( noPath );
         assertTrue( editor( viewer ).isShowing() );
      } finally {
         // Restores validation to on, the state the other tests and the property page test start
         // from.
         StrutsConsolePropertyGroup.PROPERTY_VALIDATE.setBoolean( true );
      }
   }

   @Test
   public void selectionButtonFillsTheClassChosenInTheClassBrowser() throws Exception {
      ConfigurationEditor editor = editor( open( file( "browse.xml", CONFIG ) )[ 0 ] );
      Container view = ( Container ) select( editor, child( actions( editor ), "/a" ) );
      JBProject project = new JBProject( "demo" );
      // The active project is what the class browser dialog is expected to receive through its
      // tree.
      browser.setActiveProject( project );
      AbstractButton dots = button( view, "..." );

      // The dialog's static choice field decides what the dialog returns, and lastTree records the
      // tree it was shown with.
      PackageBrowserDialog.choice = "com.example.ConfigAction";
      dots.doClick();
      assertSame( project, PackageBrowserDialog.lastTree.getProject() );
      JTextComponent className = field( view, "com.example.ConfigAction" );
      // A null choice, as when the dialog is cancelled, must leave the class name field unchanged.
      PackageBrowserDialog.choice = null;
      dots.doClick();
      assertEquals( "com.example.ConfigAction", className.getText() );
   }

   @Test
   public void propertyPageReadsAndWritesValidateFlagAndPrettyOutput() throws Exception {
      StrutsConsolePropertyGroup.PROPERTY_VALIDATE.setBoolean( true );
      // A fresh home: the page's class loads no stored settings.
      new File( System.getProperty( "user.home" ), "StrutsConsole.cfg" ).delete();
      PropertyPage page = new StrutsConsolePropertyGroup().getPageFactory( null ).createPropertyPage();
      page.readProperties();
      AbstractButton validate = button( page, "Validate Config Files" );
      assertTrue( validate.isSelected() );
      validate.setSelected( false );
      button( page, "Enable pretty output" ).setSelected( true );
      List fields = find( page, JTextComponent.class );
      // Among the defaults, the first text field reads "0" and the second, which the saved
      // preferences show is the indent number, reads "1".
      assertEquals( "0", ( ( JTextComponent ) fields.get( 0 ) ).getText() );
      assertEquals( "1", ( ( JTextComponent ) fields.get( 1 ) ).getText() );
      ( ( JTextComponent ) fields.get( 1 ) ).setText( "3" );
      ( ( JComboBox ) find( page, JComboBox.class ).get( 1 ) ).setSelectedItem( "spaces" );
      try {
         // Writing the page sets PROPERTY_VALIDATE and stores the other values where a new
         // StrutsPreferences reads them.
         page.writeProperties();
         assertFalse( StrutsConsolePropertyGroup.PROPERTY_VALIDATE.getBoolean() );
         Preferences saved = new StrutsPreferences();
         assertEquals( Boolean.TRUE, saved.get( Preferences.CONFIG_PRETTY_OUTPUT_ENABLED ) );
         assertEquals( "3", saved.get( Preferences.CONFIG_INDENT_NUMBER ) );

         // A second page, read afresh, must show the stored values rather than the defaults.
         PropertyPage again = new StrutsConsolePropertyGroup().getPageFactory( null ).createPropertyPage();
         again.readProperties();
         assertFalse( button( again, "Validate Config Files" ).isSelected() );
         assertEquals( "3", ( ( JTextComponent ) find( again, JTextComponent.class ).get( 1 ) ).getText() );

         FileNode node = file( "pretty.xml", CONFIG );
         editPath( open( node )[ 0 ] );
         // With pretty output on and an indent of 3, saving after an edit puts action-mappings on
         // its own line, indented by three spaces.
         assertTrue( new String( node.getBuffer().getContent(), "UTF-8" ).contains( "\n   <action-mappings>" ) );
      } finally {
         // Resets validation and pretty output, and writes them, even if an assertion failed.
         validate.setSelected( true );
         button( page, "Enable pretty output" ).setSelected( false );
         page.writeProperties();
      }
   }
}
