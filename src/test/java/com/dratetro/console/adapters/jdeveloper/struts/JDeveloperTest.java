/*
 * Tests the Struts console addin within the IDE's editor API. One addin, initialized once for the
 * class, registers doctypes, its editor and an options panel. Each test writes a struts-config
 * file under the user home, opens the addin's editor on it through the editor manager, and finds
 * the console, tree, error panel and fields by walking the Swing components with the shared test
 * helpers. The tests check that console edits reach the text buffer and that buffer edits are
 * parsed back into the tree. They also cover the error panel and its Goto Error, the class browser
 * and the options panel. The addin and the IDE settings are shared, so tests that change options
 * restore them in finally blocks.
 */
package com.dratetro.console.adapters.jdeveloper.struts;

import static com.dratetro.console.ConsoleTestUtil.button;
import static com.dratetro.console.ConsoleTestUtil.field;
import static com.dratetro.console.ConsoleTestUtil.child;
import static com.dratetro.console.ConsoleTestUtil.find;
import static com.dratetro.console.ConsoleTestUtil.labels;
import static com.dratetro.console.ConsoleTestUtil.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ConsoleTestUtil;
import com.dratetro.console.Node;
import com.dratetro.console.Preferences;
import com.dratetro.console.adapters.ErrorPanel;
import com.dratetro.console.struts.StrutsConfigurationFactory;
import com.dratetro.console.struts.StrutsPreferences;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import oracle.bali.xml.addin.XMLEditorAddin;
import oracle.ide.Ide;
import oracle.ide.addin.Context;
import oracle.ide.config.IdeSettings;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.editor.AbstractEditor;
import oracle.ide.model.TextDocument;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.xml.XMLRecognizer;
import oracle.javatools.buffer.TextBuffer;
import oracle.jdeveloper.ceditor.CodeEditor;
import oracle.jdeveloper.dialogs.ClassPackageBrowser;
import oracle.jdeveloper.model.JProject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class JDeveloperTest {

   private static final String CONFIG = "<?xml version=\"1.0\"?>\n<!DOCTYPE struts-config PUBLIC"
      + " \"-//Apache Software Foundation//DTD Struts Configuration 1.1//EN\""
      + " \"http://jakarta.apache.org/struts/dtds/struts-config_1_1.dtd\">\n<struts-config>\n<action-mappings>\n"
      + "<action path=\"/a\" type=\"A\"/>\n</action-mappings>\n</struts-config>\n";

   /**
    * One addin for the whole class: initialize() registers it once, and each test opens editors of
    * its editor class, so these registrations are shared by all tests.
    */
   private static final StrutsConsoleEditorAddin addin = new StrutsConsoleEditorAddin();

   /** Runs each test on the event thread, where the IDE drives its editors and buffers. */
   @Rule
   public final TestRule onEventThread = ConsoleTestUtil.onEventThread();

   @BeforeClass
   public static void initialize() {
      // A fresh home: the options panel's class, loaded here, finds no stored settings.
      new File( System.getProperty( "user.home" ), "StrutsConsole.cfg" ).delete();
      // Registering the doctypes, the editor addin and the options panel happens only here, after
      // the stored options file is gone, so the first test can expect the default options.
      addin.initialize();
   }

   private static TextDocument document( String name, String content ) throws Exception {
      // Each test passes its own name, so documents never share a file; an earlier file of the
      // same name is overwritten.
      File dir = new File( System.getProperty( "user.home" ), "jdeveloper" );
      dir.mkdirs();
      File file = new File( dir, name );
      Files.write( file.toPath(), content.getBytes( "UTF-8" ) );
      return new TextDocument( file );
   }

   /** Opens the addin's editor on the document as the IDE does and shows it in a window. */
   private static AbstractEditor open( TextDocument document ) {
      // The editor manager builds the addin's editor for a Context on the document. The frame is
      // needed because Swing reports isShowing only for components in a visible window, and the
      // tests use isShowing to tell the console from the error panel.
      AbstractEditor editor = Ide.getEditorManager().openEditorInFrame( addin.getEditorClass(), new Context( document ) );
      JFrame frame = new JFrame( document.getFile().getName() );
      frame.getContentPane().add( editor.getGUI() );
      frame.setSize( 800, 600 );
      frame.setVisible( true );
      return editor;
   }

   private static String text( TextBuffer buffer ) {
      // Copies the whole buffer, from offset 0 to its length, so assertions can search or compare
      // the complete text.
      return new String( buffer.getChars( 0, buffer.getLength() ) );
   }

   private static ConfigurationEditor console( AbstractEditor editor ) {
      // The console is found even while it is hidden behind the error panel; get(0) throws if the
      // editor's GUI holds none.
      return ( ConfigurationEditor ) find( ( Container ) editor.getGUI(), ConfigurationEditor.class ).get( 0 );
   }

   private static ErrorPanel errorPanel( AbstractEditor editor ) {
      return ( ErrorPanel ) find( ( Container ) editor.getGUI(), ErrorPanel.class ).get( 0 );
   }

   private static Node actions( ConfigurationEditor console ) {
      JTree tree = ( JTree ) find( console, JTree.class ).get( 0 );
      // The children of this section node are the actions, labelled by path.
      return child( ( Node ) tree.getModel().getRoot(), "Action Mappings" );
   }

   /** Types into the path field of action /a. */
   private static void editPath( AbstractEditor editor ) {
      ConfigurationEditor console = console( editor );
      // select shows the view of action /a, and field finds its text field by the current value
      // "/a". Setting "/b" is the console edit that the tests expect to see in the buffer.
      field( ( Container ) select( console, child( actions( console ), "/a" ) ), "/a" ).setText( "/b" );
   }

   private static Navigable navigable() {
      List navigables = IdeSettings.getRegisteredUIs();
      // The options panel is taken as the last registered UI, so this holds only while the addin
      // registers it after any others.
      return ( Navigable ) navigables.get( navigables.size() - 1 );
   }

   private static StrutsConsoleOptions options() {
      // This is the same settings key that the first test overwrites and later restores.
      return ( StrutsConsoleOptions ) Ide.getSettings().getData( StrutsConsoleOptions.KEY );
   }

   @Test
   public void initializeMapsDoctypesRegistersEditorAndOptionsPanelKeepingStoredOptions() {
      Configuration[] configurations = new StrutsConfigurationFactory().getConfigurations();
      // Every public id the factory knows must map to StrutsConfigNode.
      for ( int i = 0; i < configurations.length; i++ ) {
         assertSame( StrutsConfigNode.class, XMLRecognizer.getClassForDoctype( configurations[ i ].getXmlPublicId(), null ) );
      }
      assertTrue( XMLEditorAddin.getEditorAddins( StrutsConfigNode.class, ".xml" ).contains( addin ) );
      assertTrue( XMLEditorAddin.getEditorAddins( StrutsConfigNode.class, ".tld" ).contains( addin ) );
      // The addin is offered for .xml and .tld files but is not made the default editor for .xml.
      assertNull( XMLEditorAddin.getDefaultEditorAddin( StrutsConfigNode.class, ".xml" ) );
      assertSame( StrutsConsoleEditor.class, addin.getEditorClass() );
      assertEquals( "Struts Console", navigable().getTitle() );
      assertSame( StrutsConsoleOptionsPanel.class, navigable().getPanelClass() );
      assertTrue( options().getValidateConfigFiles() );

      // A second initialize must keep options already in the settings: the stored object itself,
      // with validation off, is expected back, not fresh defaults.
      StrutsConsoleOptions stored = new StrutsConsoleOptions();
      stored.setValidateConfigFiles( false );
      Ide.getSettings().putData( StrutsConsoleOptions.KEY, stored );
      try {
         new StrutsConsoleEditorAddin().initialize();
         assertSame( stored, options() );
      } finally {
         // Puts default options back so later tests run with validation on.
         Ide.getSettings().putData( StrutsConsoleOptions.KEY, new StrutsConsoleOptions() );
      }
   }

   @Test
   public void consoleEditRewritesTheBufferUnlessItIsReadOnly() throws Exception {
      TextDocument document = document( "edit.xml", CONFIG );
      AbstractEditor editor = open( document );
      assertTrue( console( editor ).isShowing() );
      assertEquals( Arrays.asList( new String[] { "/a" } ), labels( actions( console( editor ) ) ) );
      editPath( editor );
      // Renaming /a to /b in the console rewrites the action element in the document's buffer.
      assertTrue( text( document.acquireTextBuffer() ).contains( "<action path=\"/b\" type=\"A\"" ) );

      TextDocument readOnly = document( "readonly.xml", CONFIG );
      // With the buffer read-only, the same console edit leaves the text exactly as written.
      readOnly.acquireTextBuffer().setReadOnly( true );
      editPath( open( readOnly ) );
      assertEquals( CONFIG, text( readOnly.acquireTextBuffer() ) );
   }

   @Test
   public void textEditIsParsedAgainKeepingTheSelection() throws Exception {
      TextDocument document = document( "reparse.xml", CONFIG );
      AbstractEditor editor = open( document );
      ConfigurationEditor console = console( editor );
      select( console, child( actions( console ), "/a" ) );
      List path = Arrays.asList( console.getSelectedNodePath() );

      TextBuffer buffer = document.acquireTextBuffer();
      // Inserting /c before </action-mappings> makes the console parse again: the tree lists /a
      // then /c, and the selected node path is the same as before.
      buffer.insert( CONFIG.indexOf( "</action-mappings>" ), "<action path=\"/c\" type=\"C\"/>\n".toCharArray() );
      assertEquals( Arrays.asList( new String[] { "/a", "/c" } ), labels( actions( console ) ) );
      assertEquals( path, Arrays.asList( console.getSelectedNodePath() ) );
      // Cutting the buffer at the first action leaves <struts-config> and <action-mappings>
      // unclosed, so parsing fails and the error panel replaces the console.
      buffer.removeToEnd( CONFIG.indexOf( "<action " ) );
      assertTrue( errorPanel( editor ).isShowing() );

      // Given a new context, or closed, the editor no longer follows the earlier buffer.
      TextDocument other = document( "other.xml", CONFIG );
      editor.setContext( new Context( other ) );
      // The old buffer stays broken after this insert; the console still showing proves the editor
      // now follows only the valid other document.
      buffer.insert( buffer.getLength(), "<!-- old -->".toCharArray() );
      assertTrue( console( editor ).isShowing() );
      editor.close();
      // Emptying the other buffer after close would fail to parse, yet the console stays, so a
      // closed editor stops following its buffer.
      other.acquireTextBuffer().removeToEnd( 0 );
      assertTrue( console( editor ).isShowing() );
   }

   @Test
   public void brokenDocumentShowsErrorPanelWhoseGotoMovesTheCodeEditorToTheLine() throws Exception {
      AbstractEditor editor = open( document( "broken.xml", CONFIG.replace( "</action-mappings>", "</action-mapping>" ) ) );
      ErrorPanel panel = errorPanel( editor );
      assertTrue( panel.isShowing() );
      assertFalse( console( editor ).isShowing() );
      // The error panel counts lines from 1, while JTextArea.getLineOfOffset below counts from 0,
      // so 6 and 5 name the same line.
      assertEquals( 6, panel.lineNumber );
      button( panel, "Goto Error" ).doClick();
      // Goto Error makes a code editor on the same context the current editor, with its caret on
      // the error line.
      CodeEditor code = ( CodeEditor ) Ide.getEditorManager().getCurrentEditor();
      assertSame( editor.getContext(), code.getContext() );
      JTextArea area = ( JTextArea ) code.getGUI();
      assertEquals( 5, area.getLineOfOffset( area.getCaretPosition() ) );
   }

   @Test
   public void classBrowserFillsTheClassOnlyWhenConfirmed() throws Exception {
      ConfigurationEditor console = console( open( document( "browse.xml", CONFIG ) ) );
      Container view = ( Container ) select( console, child( actions( console ), "/a" ) );
      Ide.setActiveProject( new JProject() );
      AbstractButton dots = button( view, "..." );
      try {
         // The browser's preset selection is applied while the wizard confirms, so the first click
         // fills the class field, which field then finds by its new text.
         ClassPackageBrowser.userSelection = "com.example.ConfigAction";
         dots.doClick();
         JTextComponent className = field( view, "com.example.ConfigAction" );
         // With confirmation off, a second selection must leave the class name unchanged.
         WizardLauncher.userConfirms = false;
         ClassPackageBrowser.userSelection = "com.example.Other";
         dots.doClick();
         assertEquals( "com.example.ConfigAction", className.getText() );
      } finally {
         // Restores confirmation and clears the preset so later tests do not inherit them.
         WizardLauncher.userConfirms = true;
         ClassPackageBrowser.userSelection = null;
      }
   }

   @Test
   public void optionsPanelReadsAndWritesValidateFlagAndPrettyOutput() throws Exception {
      // onEntry reads the options from this context over the IDE settings, and onExit writes them
      // back there.
      TraversableContext context = new TraversableContext( Ide.getSettings() );
      // The panel is created from the registered class, as the IDE creates its options panels.
      StrutsConsoleOptionsPanel panel = ( StrutsConsoleOptionsPanel ) navigable().getPanelClass().newInstance();
      panel.onEntry( context );
      AbstractButton validate = button( panel, "Validate Config Files" );
      assertTrue( validate.isSelected() );
      validate.setSelected( false );
      button( panel, "Enable pretty output" ).setSelected( true );
      List fields = find( panel, JTextComponent.class );
      assertEquals( "0", ( ( JTextComponent ) fields.get( 0 ) ).getText() );
      // The second text field is the indent number, which the test changes to 3 with the second
      // combo box set to spaces.
      assertEquals( "1", ( ( JTextComponent ) fields.get( 1 ) ).getText() );
      ( ( JTextComponent ) fields.get( 1 ) ).setText( "3" );
      ( ( JComboBox ) find( panel, JComboBox.class ).get( 1 ) ).setSelectedItem( "spaces" );
      try {
         // onExit stores the validate flag in the IDE settings and the pretty output values in the
         // Struts preferences, which are read here through a new StrutsPreferences.
         panel.onExit( context );
         assertFalse( options().getValidateConfigFiles() );
         Preferences saved = new StrutsPreferences();
         assertEquals( Boolean.TRUE, saved.get( Preferences.CONFIG_PRETTY_OUTPUT_ENABLED ) );
         assertEquals( "3", saved.get( Preferences.CONFIG_INDENT_NUMBER ) );

         // A new panel entering the same context must show the stored values again.
         StrutsConsoleOptionsPanel again = new StrutsConsoleOptionsPanel();
         again.onEntry( context );
         assertFalse( button( again, "Validate Config Files" ).isSelected() );
         assertEquals( "3", ( ( JTextComponent ) find( again, JTextComponent.class ).get( 1 ) ).getText() );

         // Without validation a document missing a required attribute opens; edits come out pretty.
         TextDocument document = document( "pretty.xml", CONFIG.replace( " type=\"A\"", "" ) );
         AbstractEditor editor = open( document );
         assertTrue( console( editor ).isShowing() );
         editPath( editor );
         // Pretty output with an indent of 3 spaces puts a newline and three spaces before
         // <action-mappings>.
         assertTrue( text( document.acquireTextBuffer() ).contains( "\n   <action-mappings>" ) );
         // An error without a parser position (no DOCTYPE) offers no Goto Error.
         AbstractEditor noDoctype = open( document( "nodoctype.xml", "<struts-config/>" ) );
         assertTrue( errorPanel( noDoctype ).isShowing() );
         assertFalse( button( errorPanel( noDoctype ), "Goto Error" ).isVisible() );
      } finally {
         // Turning validation back on and pretty output off through onExit keeps these settings
         // from reaching later tests.
         validate.setSelected( true );
         button( panel, "Enable pretty output" ).setSelected( false );
         panel.onExit( context );
      }
   }
}
