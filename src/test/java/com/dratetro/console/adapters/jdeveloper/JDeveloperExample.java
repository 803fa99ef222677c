/*
 * Runs the Struts console addin outside JDeveloper. It first points user.home at a temp folder,
 * then initializes the addin. Next it opens the first editor registered for the argument's
 * extension on a TextDocument of that file. The first registered options panel is shown beside it,
 * and both frames are disposed after the wait.
 */
package com.dratetro.console.adapters.jdeveloper;

import com.dratetro.console.adapters.jdeveloper.struts.StrutsConfigNode;
import com.dratetro.console.adapters.jdeveloper.struts.StrutsConsoleEditorAddin;

import java.awt.Component;
import java.io.File;
import java.util.List;

import javax.swing.JFrame;

import oracle.bali.xml.addin.XMLEditorAddin;
import oracle.ide.Ide;
import oracle.ide.addin.Context;
import oracle.ide.config.IdeSettings;
import oracle.ide.editor.AbstractEditor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.model.TextDocument;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TraversableContext;

/**
 * Does JDeveloper's part: creates the addin and initializes it, opens the editor registered for the
 * file given as the argument on a text document holding it, shows the editor's component and the
 * registered options panel, then closes them after -Dexample.wait milliseconds (3000 by default).
 * Preferences are read from a folder under the temp dir, not the user's home.
 */
public class JDeveloperExample {

   public static void main( String[] args ) throws Exception {
      File home = new File( System.getProperty( "java.io.tmpdir" ), "jdeveloper-example" );
      home.mkdirs();
      // user.home is changed before the addin is created and initialized, so settings it reads and
      // writes use the temp folder.
      System.setProperty( "user.home", home.getPath() );

      StrutsConsoleEditorAddin addin = new StrutsConsoleEditorAddin();
      // Initialization registers the editor class and the options panel that the lookups below
      // take at index 0.
      addin.initialize();
      System.out.println( "initialize(): editor " + addin.getEditorClass().getName() + ", "
         + IdeSettings.getRegisteredUIs().size() + " options panel" );

      File file = new File( args[ 0 ] );
      // The extension keeps its dot, so "struts-config.xml" gives ".xml". A name without a dot
      // makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
      String extension = file.getName().substring( file.getName().lastIndexOf( '.' ) );
      List addins = XMLEditorAddin.getEditorAddins( StrutsConfigNode.class, extension );
      // With no editor registered for the extension, the program ends before opening any frame.
      if ( addins.isEmpty() ) {
         System.out.println( "no editor registered for " + extension + " files" );
         return;
      }
      TextDocument document = new TextDocument( file );
      AbstractEditor editor = Ide.getEditorManager().openEditorInFrame(
         ( ( EditorAddin ) addins.get( 0 ) ).getEditorClass(), new Context( document ) );
      JFrame editorFrame = show( file.getName(), editor.getGUI(), 0 );
      System.out.println( "opened " + editor.getClass().getName() + " on " + file + " and showed its component" );

      Navigable navigable = IdeSettings.getRegisteredUIs().get( 0 );
      // The panel is created by reflection, which needs an accessible no-argument constructor.
      DefaultTraversablePanel panel = ( DefaultTraversablePanel ) navigable.getPanelClass().newInstance();
      // onEntry fills the panel from the IDE settings before it is shown.
      panel.onEntry( new TraversableContext( Ide.getSettings() ) );
      // At x 820 the panel frame sits 20 pixels to the right of the 800-wide editor frame.
      JFrame panelFrame = show( navigable.getTitle(), panel, 820 );
      System.out.println( "showed the options panel \"" + navigable.getTitle() + "\"" );

      Thread.sleep( Long.getLong( "example.wait", 3000 ).longValue() );
      // Both frames exist here, since the only way without an editor returns early.
      editorFrame.dispose();
      panelFrame.dispose();
      System.out.println( "closed the windows" );
   }

   private static JFrame show( String title, Component component, int x ) {
      JFrame frame = new JFrame( title );
      frame.getContentPane().add( component );
      frame.setBounds( x, 0, 800, 600 );
      frame.setVisible( true );
      return frame;
   }
}
