/*
 * Drives a whole console window the way a user would. Menu items are clicked with doClick, dialogs
 * are answered through ConsoleTestUtil, and results are checked on the open files, the tree and
 * the files on disk. Each expected answer is registered before the click that shows its dialog,
 * and awaitAnswers follows the click. Opening and creating files runs as a busy task, so
 * waitForFiles comes before fileList or the tabs are read. Files live in FOLDER, and after each
 * test closeWindow disposes the window and deletes the stored settings.
 */
package com.dratetro.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.struts.StrutsConfigurationFactory;
import com.dratetro.console.struts.StrutsConsole;
import com.dratetro.console.struts.StrutsPreferences;
import com.dratetro.console.struts.tiles.DefinitionsNode;
import com.dratetro.console.taglib.TagsNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdom.Element;
import org.junit.After;
import org.junit.Test;

/**
 * The console program's own jobs, through its window, menus and dialogs. The tests run off the event
 * thread, as the console's busy tasks open and create files on threads of their own.
 */
public class ConsoleTest {

   /**
    * Every file the tests write, save or open is in this folder under the user's home; write
    * creates the folder when needed.
    */
   private static final File FOLDER = new File( System.getProperty( "user.home" ), "console" );

   /**
    * A configuration with a DOCTYPE and two data sources keyed a then b; edit changes the first
    * one's type, and the popup test moves and removes them.
    */
   private static final String STRUTS_1_1 = "<?xml version=\"1.0\"?>\n"
      + "<!DOCTYPE struts-config PUBLIC \"-//Apache Software Foundation//DTD Struts Configuration 1.1//EN\" "
      + "\"http://jakarta.apache.org/struts/dtds/struts-config_1_1.dtd\">\n"
      + "<struts-config><data-sources><data-source key=\"a\" type=\"A\"/><data-source key=\"b\" type=\"B\"/>"
      + "</data-sources></struts-config>";

   /**
    * Each test sets this so closeWindow can dispose it; it stays null if a test fails before
    * creating a console.
    */
   private Console console;

   @After
   public void closeWindow() {
      if ( console != null ) {
         console.dispose();
      }
      // Each test starts from no stored settings, as the output options' check boxes toggle.
      new File( System.getProperty( "user.home" ), "StrutsConsole.cfg" ).delete();
   }

   /**
    * Replaces the file's content with the text's UTF-8 bytes and returns the file for opening or
    * comparing.
    */
   private static File write( String name, String text ) throws IOException {
      FOLDER.mkdirs();
      File file = new File( FOLDER, name );
      FileOutputStream stream = new FileOutputStream( file );
      stream.write( text.getBytes( "UTF-8" ) );
      stream.close();
      return file;
   }

   /**
    * Reads into a buffer sized by the file's length, then decodes it as UTF-8, so a test can check
    * what saving wrote.
    */
   private static String read( File file ) throws IOException {
      FileInputStream stream = new FileInputStream( file );
      byte[] bytes = new byte[ ( int ) file.length() ];
      stream.read( bytes );
      stream.close();
      return new String( bytes, "UTF-8" );
   }

   /**
    * Parses through StrutsConfigurationFactory, so a test can check that a saved file maps back to
    * the same configuration class.
    */
   private static Configuration parse( File file ) throws Exception {
      return new StrutsConfigurationFactory().createConfiguration( new FileInputStream( file ), true );
   }

   /** The menu item at the path; a JMenu item names a submenu. */
   private JMenuItem menuItem( String menu, String item ) {
      // Only menus whose text equals menu are searched, and getItem gives null for separators,
      // hence the null check. A submenu comes back as a JMenu, as with Recent Files and Look and
      // Feel.
      for ( int i = 0; i < console.getJMenuBar().getMenuCount(); i++ ) {
         JMenu jMenu = console.getJMenuBar().getMenu( i );
         for ( int j = 0; jMenu.getText().equals( menu ) && j < jMenu.getItemCount(); j++ ) {
            if ( jMenu.getItem( j ) != null && jMenu.getItem( j ).getText().equals( item ) ) {
               return jMenu.getItem( j );
            }
         }
      }
      throw new AssertionError( "no menu item " + menu + " > " + item );
   }

   /** Clicks the menu item, as a user does. */
   private void menu( String menu, String item ) {
      // doClick fires the item's listeners directly on this thread, which is why a dialog's answer
      // is registered before the click.
      menuItem( menu, item ).doClick();
   }

   /** Waits for the busy task that opens or creates files. */
   private void waitForFiles( int count ) throws Exception {
      // The busy cursor's glass pane shows until the task is done.
      for ( int i = 0; i < 500 && console.getGlassPane().isVisible(); i++ ) {
         // It polls at most 500 times, 20 ms apart, which is about 10 seconds; after that the
         // count assertion reports the stall.
         Thread.sleep( 20 );
      }
      // invokeAndWait on an empty task returns only once the events already queued on the event
      // thread have been handled.
      SwingUtilities.invokeAndWait( new Runnable() {
         public void run() {
         }
      } );
      // fileList holds one entry per open file, so count is the total expected once the task is
      // done.
      assertEquals( count, console.fileList.size() );
   }

   private ConfigurationFile selectedFile() {
      // This relies on fileList and the tabs keeping the same order, so that tab i shows fileList
      // entry i.
      return ( ConfigurationFile ) console.fileList.get( console.tabbedPane.getSelectedIndex() );
   }

   private JTree tree() {
      // The first JTree inside the selected file's tab is that file's configuration tree.
      return ( JTree ) ConsoleTestUtil.find( ( Container ) console.tabbedPane.getSelectedComponent(), JTree.class ).get( 0 );
   }

   private Node root() {
      return ( Node ) tree().getModel().getRoot();
   }

   private void open( File file, int count ) throws Exception {
      console.openFile( file.getPath() );
      waitForFiles( count );
   }

   /**
    * Answers a file chooser dialog by selecting file and approving it, as if the user had picked
    * it.
    */
   private static ConsoleTestUtil.Filler choose( final File file ) {
      return new ConsoleTestUtil.Filler() {
         public void fill( JDialog dialog ) {
            JFileChooser chooser = ( JFileChooser ) ConsoleTestUtil.find( dialog, JFileChooser.class ).get( 0 );
            chooser.setSelectedFile( file );
            chooser.approveSelection();
         }
      };
   }

   /** Shows the Source tab of the selected file and returns its text once written. */
   private String source() throws Exception {
      Container filePanel = ( Container ) console.tabbedPane.getSelectedComponent();
      final JTabbedPane tabs = ( JTabbedPane ) ConsoleTestUtil.find( filePanel, JTabbedPane.class ).get( 0 );
      JTextArea text = ( JTextArea ) ConsoleTestUtil.find( filePanel, JTextArea.class ).get( 0 );
      // Clearing the text first lets the loop below tell when the Source tab has written new text.
      text.setText( "" );
      SwingUtilities.invokeAndWait( new Runnable() {
         public void run() {
            // Selecting tab 0 and then tab 1 changes the selection even when the Source tab is
            // already showing, so its text is written again.
            tabs.setSelectedIndex( 0 );
            tabs.setSelectedIndex( 1 );
         }
      } );
      // It waits at most 250 times 20 ms, which is about 5 seconds.
      for ( int i = 0; i < 250 && text.getText().length() == 0; i++ ) {
         Thread.sleep( 20 );
      }
      return text.getText();
   }

   /** Changes the first data source's type on the event thread, as its view would. */
   private void edit( final String type ) throws Exception {
      // In STRUTS_1_1 the first child of data-sources is the data source keyed a.
      final Element dataSource = ( Element ) root().getElement().getChild( "data-sources" ).getChildren().get( 0 );
      // The change runs on the event thread, as a view's edit would, and the tests then see the
      // file marked modified.
      SwingUtilities.invokeAndWait( new Runnable() {
         public void run() {
            JDOMUtil.setAttribute( dataSource, "type", type );
         }
      } );
   }

   @Test
   public void startsWithMenusToolbarAndInstructionsAndOpensTheNamedFile() throws Exception {
      console = new StrutsConsole();
      assertEquals( "Struts Console", console.getTitle() );
      assertEquals( "File", console.getJMenuBar().getMenu( 0 ).getText() );
      assertEquals( "Options", console.getJMenuBar().getMenu( 1 ).getText() );
      assertEquals( "Help", console.getJMenuBar().getMenu( 2 ).getText() );
      assertEquals( 3, ( ( JToolBar ) ConsoleTestUtil.find( console.getContentPane(), JToolBar.class ).get( 0 ) ).getComponentCount() );
      // The instructions panel is showing while no file is open.
      assertTrue( ( ( InstructionsPanel ) ConsoleTestUtil.find( console.getContentPane(), InstructionsPanel.class ).get( 0 ) ).isShowing() );
      // This console is disposed because main creates a window of its own.
      console.dispose();

      File file = write( "start.xml", STRUTS_1_1 );
      StrutsConsole.main( new String[] { file.getPath() } );
      Frame[] frames = Frame.getFrames();
      // main returns no handle to its window, so the last frame listed is taken as main's console.
      console = ( Console ) frames[ frames.length - 1 ];
      waitForFiles( 1 );
      assertEquals( "Struts Console - [" + file.getPath() + "]", console.getTitle() );
      // The root's children are the configuration's sections, in tree order.
      assertEquals( "[Data Sources, Form Beans, Global Exceptions, Global Forwards, Action Mappings, Controller, Message Resources, Plugins]",
         ConsoleTestUtil.labels( root() ).toString() );
   }

   @Test
   public void newFilesOfEveryTypeAreSavedValidAndOpenAgain() throws Throwable {
      console = new StrutsConsole();
      List saved = new ArrayList();
      // The nine types match the nine entries of the New dialog's list and the factory's
      // configurations, in the same order.
      for ( int i = 0; i < 9; i++ ) {
         final int type = i;
         ConsoleTestUtil.answer( "New Config File", new ConsoleTestUtil.Filler() {
            public void fill( JDialog dialog ) {
               JList list = ( JList ) ConsoleTestUtil.find( dialog, JList.class ).get( 0 );
               assertEquals( 9, list.getModel().getSize() );
               list.setSelectedIndex( type );
            }
         }, "OK" );
         menu( "File", "New..." );
         ConsoleTestUtil.awaitAnswers();
         waitForFiles( i + 1 );
         Configuration configuration = selectedFile().getConfiguration();
         assertTrue( console.tabbedPane.getTitleAt( i ).startsWith( "new " ) );
         // List entry i must yield the factory's configuration i.
         assertEquals( new StrutsConfigurationFactory().getConfigurations()[ i ].getClass(), configuration.getClass() );
         // A new file's root element starts with no children.
         assertEquals( 0, configuration.getDocument().getRootElement().getChildren().size() );
         assertTrue( source().indexOf( "<!DOCTYPE " + configuration.getXmlRootElementName() ) >= 0 );

         // Their DTDs require a Tiles file to hold a definition, and a tag library a version, a
         // short name and a tag.
         if ( configuration.getXmlRootElementName().equals( "tiles-definitions" ) ) {
            ( ( DefinitionsNode ) root().getChildAt( 0 ) ).add( "main", "/main.jsp", null );
         } else if ( configuration.getXmlRootElementName().equals( "taglib" ) ) {
            SwingUtilities.invokeAndWait( new Runnable() {
               public void run() {
                  // Selecting the root shows its view, whose first three text fields get values,
                  // and a tag is added to the root's last child, the tags node.
                  Container view = ( Container ) ConsoleTestUtil.select( ConfigurationEditor.findInstance( tree() ), root() );
                  ConsoleTestUtil.text( view, 0 ).setText( "1.0" );
                  ConsoleTestUtil.text( view, 1 ).setText( "1.2" );
                  ConsoleTestUtil.text( view, 2 ).setText( "lib" );
                  ( ( TagsNode ) root().getChildAt( root().getChildCount() - 1 ) ).add( "tag", "Tag" );
               }
            } );
         }
         // Removing any file left by an earlier run means the file checked below is this run's
         // save.
         File file = new File( FOLDER, "new" + i + ".xml" );
         file.delete();
         ConsoleTestUtil.answer( "Save As", choose( file ), null );
         menu( "File", "Save As..." );
         ConsoleTestUtil.awaitAnswers();
         assertEquals( file.getName(), console.tabbedPane.getTitleAt( i ) );
         // Reparsing shows that the saved file maps to the same configuration class.
         assertEquals( configuration.getClass(), parse( file ).getClass() );
         saved.add( file );
      }
      menu( "File", "Close All" );
      // Close All with no unsaved edits asks nothing and closes every tab.
      assertEquals( 0, console.tabbedPane.getTabCount() );

      for ( int i = 0; i < saved.size(); i++ ) {
         ConsoleTestUtil.answer( "Open", choose( ( File ) saved.get( i ) ), null );
         menu( "File", "Open..." );
         ConsoleTestUtil.awaitAnswers();
         waitForFiles( i + 1 );
      }
      // Opening an open file, here from the recent files, selects its tab.
      JMenu recentFiles = ( JMenu ) menuItem( "File", "Recent Files" );
      // The file opened last heads the recent list, so saved index 8 is item 0.
      assertEquals( ( ( File ) saved.get( 8 ) ).getPath(), recentFiles.getItem( 0 ).getText() );
      // Item 8 is then the first file saved, which is already open in tab 0, so clicking it
      // selects tab 0 and the count stays at 9.
      recentFiles.getItem( 8 ).doClick();
      // This gives the click's task time to start before waitForFiles polls the glass pane.
      Thread.sleep( 200 );
      waitForFiles( 9 );
      assertEquals( 0, console.tabbedPane.getSelectedIndex() );
   }

   @Test
   public void openRefusesMissingAndUnknownFilesAndInvalidOnesWhileValidating() throws Throwable {
      console = new StrutsConsole();
      // The error dialog shows during openFile, so its answer is registered first.
      ConsoleTestUtil.answer( "Unable to open config file", null, "OK" );
      console.openFile( new File( FOLDER, "missing.xml" ).getPath() );
      ConsoleTestUtil.answer( "Invalid config file", null, "OK" );
      // Each refused file leaves no file open, so the count stays 0.
      open( write( "nodoctype.xml", "<struts-config/>" ), 0 );
      ConsoleTestUtil.answer( "Invalid config file", null, "OK" );
      open( write( "unknown.xml", "<!DOCTYPE config SYSTEM \"unknown.dtd\"><config/>" ), 0 );
      // An extra bogus element inside data-sources makes an otherwise valid file fail validation.
      File invalid = write( "invalid.xml", STRUTS_1_1.replaceFirst( "<data-sources>", "<data-sources><bogus/>" ) );
      ConsoleTestUtil.answer( "Invalid config file", null, "OK" );
      open( invalid, 0 );
      ConsoleTestUtil.awaitAnswers();

      ConsoleTestUtil.answer( "Validation Turned Off", null, "OK" );
      // Turning validation off shows a notice, which is answered above.
      menu( "Options", "Validate Config Files" );
      ConsoleTestUtil.awaitAnswers();
      try {
         // With validation off, the same invalid file opens.
         open( invalid, 1 );
      } finally {
         // The item toggles, so clicking it again in finally turns validation back on for later
         // tests.
         menu( "Options", "Validate Config Files" );
      }
   }

   @Test
   public void editsMarkTheFileAndSaveCloseAndExitAskAboutThem() throws Throwable {
      console = new StrutsConsole();
      File first = write( "first.xml", STRUTS_1_1 );
      File second = write( "second.xml", STRUTS_1_1 );
      open( first, 1 );
      // An edit adds a star to both the window title and the tab title.
      edit( "Edited" );
      assertEquals( "Struts Console - [" + first.getPath() + "*]", console.getTitle() );
      assertEquals( "first.xml*", console.tabbedPane.getTitleAt( 0 ) );
      menu( "File", "Save" );
      assertTrue( read( first ).indexOf( "type=\"Edited\"" ) > 0 );
      assertEquals( "first.xml", console.tabbedPane.getTitleAt( 0 ) );

      edit( "Unsaved" );
      // Cancel on each question leaves the file open, since Close, Close All and Exit each ask
      // first.
      ConsoleTestUtil.answer( "Struts Console", null, "Cancel" );
      menu( "File", "Close" );
      ConsoleTestUtil.answer( "Struts Console", null, "Cancel" );
      menu( "File", "Close All" );
      ConsoleTestUtil.answer( "Struts Console", null, "Cancel" );
      menu( "File", "Exit" );
      // Closing the question's window cancels too.
      ConsoleTestUtil.answer( "Struts Console", ConsoleTestUtil.CLOSE, null );
      menu( "File", "Close" );
      ConsoleTestUtil.answer( "Struts Console", ConsoleTestUtil.CLOSE, null );
      menu( "File", "Close All" );
      ConsoleTestUtil.awaitAnswers();
      // After every cancel the one file is still open and still modified.
      assertEquals( 1, console.tabbedPane.getTabCount() );
      assertTrue( selectedFile().isModified() );

      File copy = new File( FOLDER, "copy.xml" );
      ConsoleTestUtil.answer( "Save As", choose( copy ), null );
      menu( "File", "Save As..." );
      ConsoleTestUtil.awaitAnswers();
      // Save As retitles the tab with the new file's name.
      assertEquals( "copy.xml", console.tabbedPane.getTitleAt( 0 ) );
      assertTrue( read( copy ).indexOf( "type=\"Unsaved\"" ) > 0 );

      // A Yes whose save fails, here over a folder, keeps the file open with its changes.
      edit( "Kept" );
      // A folder named copy.xml makes the save to that path fail.
      copy.delete();
      copy.mkdir();
      try {
         ConsoleTestUtil.answer( "Struts Console", null, "Yes" );
         ConsoleTestUtil.answer( "Unable to save config file", null, "OK" );
         menu( "File", "Close" );
         ConsoleTestUtil.answer( "Struts Console", null, "Yes" );
         ConsoleTestUtil.answer( "Unable to save config file", null, "OK" );
         menu( "File", "Close All" );
         ConsoleTestUtil.awaitAnswers();
      } finally {
         copy.delete();
      }
      assertEquals( 1, console.tabbedPane.getTabCount() );
      assertTrue( selectedFile().isModified() );
      // copy.xml is recreated as a file so that the next save can succeed.
      write( copy.getName(), STRUTS_1_1 );

      // Close All asks about each file from the first tab on, and saves the one it asks about.
      edit( "Saved" );
      open( second, 2 );
      edit( "Dropped" );
      // The Yes goes to copy.xml in tab 0 and the No to second.xml in tab 1.
      ConsoleTestUtil.answer( "Struts Console", null, "Yes" );
      ConsoleTestUtil.answer( "Struts Console", null, "No" );
      menu( "File", "Close All" );
      ConsoleTestUtil.awaitAnswers();
      assertEquals( 0, console.tabbedPane.getTabCount() );
      assertTrue( read( copy ).indexOf( "type=\"Saved\"" ) > 0 );
      // second.xml keeps its original text because No drops its edit.
      assertEquals( STRUTS_1_1, read( second ) );
   }

   @Test
   public void outputOptionsChangeTheSourceTabAndTheSavedFile() throws Throwable {
      console = new StrutsConsole();
      File file = write( "output.xml", STRUTS_1_1 );
      open( file, 1 );
      ConsoleTestUtil.answer( "Output Options", new ConsoleTestUtil.Filler() {
         public void fill( JDialog dialog ) {
            ConsoleTestUtil.button( dialog, "Enable pretty output" ).doClick();
            // The first combo box gets Unix newlines and the second gets spaces, and the two text
            // fields below get 1 and 2.
            List combos = ConsoleTestUtil.find( dialog, JComboBox.class );
            ( ( JComboBox ) combos.get( 0 ) ).setSelectedItem( Preferences.CONFIG_NEWLINE_UNIX );
            ( ( JComboBox ) combos.get( 1 ) ).setSelectedItem( "spaces" );
            ConsoleTestUtil.text( dialog, 0 ).setText( "1" );
            ConsoleTestUtil.text( dialog, 1 ).setText( "2" );
            ConsoleTestUtil.button( dialog, "Attributes on new lines" ).doClick();
            ConsoleTestUtil.button( dialog, "Expand empty elements" ).doClick();
         }
      }, "OK" );
      menu( "Options", "Output..." );
      ConsoleTestUtil.awaitAnswers();
      // The expected start has blank lines between elements, two spaces of indent per level, and
      // attributes on lines of their own.
      String pretty = "<struts-config>\n\n  <data-sources>\n\n    <data-source key=\"a\"\n";
      try {
         assertTrue( source().indexOf( pretty ) > 0 );
         edit( "C" );
         menu( "File", "Save" );
         String saved = read( file );
         assertTrue( saved, saved.indexOf( pretty ) > 0 );
         // With empty elements expanded, a data source with no children is written as an open tag
         // and a close tag.
         assertTrue( saved, saved.indexOf( "type=\"C\">\n    </data-source>" ) > 0 );
      } finally {
         // Turning pretty output off again in finally keeps this format away from later tests.
         ConsoleTestUtil.answer( "Output Options", new ConsoleTestUtil.Filler() {
            public void fill( JDialog dialog ) {
               ConsoleTestUtil.button( dialog, "Enable pretty output" ).doClick();
            }
         }, "OK" );
         menu( "Options", "Output..." );
         ConsoleTestUtil.awaitAnswers();
      }
      // Compact output starts with the DOCTYPE and keeps elements on one line.
      assertTrue( source().startsWith( "<!DOCTYPE struts-config PUBLIC" ) );
      assertTrue( source().indexOf( "<data-sources><data-source key=\"a\"" ) > 0 );
   }

   @Test
   public void lookAndFeelAboutAndSettingsSurviveARestart() throws Throwable {
      console = new StrutsConsole();
      File file = write( "restart.xml", STRUTS_1_1 );
      open( file, 1 );
      JMenu lookAndFeels = ( JMenu ) menuItem( "Options", "Look and Feel" );
      // The name of the look and feel in use before the switch, kept to check that it changed.
      String metal = UIManager.getLookAndFeel().getName();
      for ( int i = 0; i < lookAndFeels.getItemCount(); i++ ) {
         if ( lookAndFeels.getItem( i ).getText().equals( "CDE/Motif" ) ) {
            lookAndFeels.getItem( i ).doClick();
         }
      }
      // The look and feel's class name is what the settings are expected to store.
      String chosen = UIManager.getLookAndFeel().getClass().getName();
      assertFalse( metal.equals( UIManager.getLookAndFeel().getName() ) );

      ConsoleTestUtil.answer( "About Struts Console", new ConsoleTestUtil.Filler() {
         public void fill( JDialog dialog ) {
            String message = ( String ) ( ( JOptionPane ) ConsoleTestUtil.find( dialog, JOptionPane.class ).get( 0 ) ).getMessage();
            assertTrue( message, message.startsWith( "Struts Console\nVersion 4.8\n\nCopyright" ) );
         }
      }, "OK" );
      menu( "Help", "About" );
      ConsoleTestUtil.awaitAnswers();

      // Exit stores the settings, then ends the program, which the test keeps alive.
      System.setSecurityManager( new SecurityManager() {
         // Allowing every permission lets the program go on running under this manager; only exit
         // is refused.
         public void checkPermission( Permission permission ) {
         }

         public void checkExit( int status ) {
            // The thrown exception stops System.exit, and the empty catch below takes it.
            throw new SecurityException( "exit" );
         }
      } );
      try {
         menuItem( "File", "Exit" ).doClick();
      } catch ( SecurityException e ) {
      } finally {
         // Removing the manager and going back to the cross-platform look and feel keeps later
         // tests unaffected.
         System.setSecurityManager( null );
         UIManager.setLookAndFeel( UIManager.getCrossPlatformLookAndFeelClassName() );
      }
      // A new preferences object reads the stored settings as a restarted program would.
      Preferences restarted = new StrutsPreferences();
      assertEquals( console.getSize(), restarted.get( Preferences.CONFIG_WINDOW_SIZE ) );
      assertEquals( console.getLocationOnScreen(), restarted.get( Preferences.CONFIG_WINDOW_LOCATION ) );
      // The file opened in this test heads the recent files.
      assertEquals( file.getPath(), ( ( List ) restarted.get( Preferences.CONFIG_RECENT_FILES ) ).get( 0 ) );
      assertEquals( chosen, restarted.get( Preferences.CONFIG_LOOK_AND_FEEL ) );
      // The stored look and feel is cleared and saved.
      restarted.set( Preferences.CONFIG_LOOK_AND_FEEL, null );
      restarted.save();
   }

   @Test
   public void treeAndTabPopupsMoveRemoveAndSave() throws Exception {
      console = new StrutsConsole();
      File file = write( "popup.xml", STRUTS_1_1 );
      open( file, 1 );
      // Small enough for the tree to scroll.
      console.setSize( 400, 250 );
      console.validate();
      // Data Sources is the root's first child.
      Node dataSources = ( Node ) root().getChildAt( 0 );

      // Moving a down puts b first, both in the tree and in the element's children.
      popup( ( Node ) dataSources.getChildAt( 0 ), "Move Down" );
      assertEquals( "[b, a]", ConsoleTestUtil.labels( dataSources ).toString() );
      assertEquals( "b", ( ( Element ) dataSources.getElement().getChildren().get( 0 ) ).getAttributeValue( "key" ) );
      // After the move a is at index 1, so removing it leaves only b.
      popup( ( Node ) dataSources.getChildAt( 1 ), "Remove" );
      assertEquals( "[b]", ConsoleTestUtil.labels( dataSources ).toString() );
      assertEquals( 1, dataSources.getElement().getChildren().size() );
      assertTrue( selectedFile().isModified() );

      // A right-click on the first tab's title opens its popup, and saving there clears the
      // modified mark.
      popup( console.tabbedPane, console.tabbedPane.getBoundsAt( 0 ), "Save" );
      assertFalse( selectedFile().isModified() );
      // The saved file no longer holds key a.
      assertTrue( read( file ).indexOf( "key=\"a\"" ) < 0 );
   }

   /** Opens the tree's popup menu on the node, scrolled to from the tree's end, and clicks the item. */
   private void popup( final Node node, String item ) throws Exception {
      final JTree tree = tree();
      SwingUtilities.invokeAndWait( new Runnable() {
         public void run() {
            // Scrolling to the last row first makes selecting the node scroll the tree back to it,
            // so the bounds taken below are the node's bounds after that scroll.
            tree.scrollRowToVisible( tree.getRowCount() - 1 );
            ConfigurationEditor.findInstance( tree ).selectNode( node );
         }
      } );
      // getPathBounds gives the selected node's row in tree coordinates, and the other popup
      // method clicks inside it.
      popup( tree, tree.getPathBounds( tree.getSelectionPath() ), item );
   }

   /** Right-clicks the component inside the bounds and clicks the item of the popup menu it opens. */
   private void popup( final Component component, final Rectangle bounds, String item ) throws Exception {
      // Both mouse events are dispatched on the event thread, five pixels in from the bounds'
      // top-left corner.
      SwingUtilities.invokeAndWait( new Runnable() {
         public void run() {
            // X11 flags the press as the popup trigger, not the release.
            component.dispatchEvent( new MouseEvent( component, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, bounds.x + 5, bounds.y + 5, 1, true, MouseEvent.BUTTON3 ) );
            component.dispatchEvent( new MouseEvent( component, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, bounds.x + 5, bounds.y + 5, 1, false, MouseEvent.BUTTON3 ) );
         }
      } );
      Window[] windows = Window.getWindows();
      // A popup may sit in the layered pane or in a window of its own, so both places are
      // searched.
      List popups = ConsoleTestUtil.find( console.getLayeredPane(), JPopupMenu.class );
      for ( int i = 0; i < windows.length; i++ ) {
         popups.addAll( ConsoleTestUtil.find( windows[ i ], JPopupMenu.class ) );
      }
      for ( int i = 0; i < popups.size(); i++ ) {
         JPopupMenu popupMenu = ( JPopupMenu ) popups.get( i );
         // The only popup showing is the one the right-click just opened.
         if ( popupMenu.isShowing() ) {
            // The menu opens where the component was clicked.
            Point click = component.getLocationOnScreen();
            // For example, bounds at (10, 40) put the expected corner 15 and 45 pixels from the
            // component's screen position.
            click.translate( bounds.x + 5, bounds.y + 5 );
            assertEquals( click, popupMenu.getLocationOnScreen() );
            for ( int j = 0; j < popupMenu.getComponentCount(); j++ ) {
               if ( popupMenu.getComponent( j ) instanceof JMenuItem && ( ( JMenuItem ) popupMenu.getComponent( j ) ).getText().equals( item ) ) {
                  ( ( JMenuItem ) popupMenu.getComponent( j ) ).doClick();
                  // The menu is hidden after the click so that the next popup call cannot find it
                  // still showing.
                  popupMenu.setVisible( false );
                  return;
               }
            }
         }
      }
      throw new AssertionError( "no popup item " + item );
   }
}
