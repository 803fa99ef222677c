/*
 * Runs the Struts console OpenTool outside JBuilder. It registers the OpenTool as JBuilder 4.0 and
 * takes the first registered viewer factory and the first property group. The viewer frame opens
 * only if that factory accepts the file. The page frame is placed to its right, and both are
 * disposed after the wait.
 */
package com.dratetro.console.adapters.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.Context;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.ide.NodeViewerFactory;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.properties.PropertyGroup;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.properties.PropertyPage;
import com.borland.primetime.properties.PropertyPageFactory;
import com.dratetro.console.adapters.jbuilder.struts.StrutsConsoleOpenTool;

import java.io.File;

import javax.swing.JFrame;

/**
 * Does JBuilder's part: loads the OpenTool, asks the registered factory for a viewer of the file
 * given as the argument, shows the viewer's component and the registered property page, then
 * closes them after -Dexample.wait milliseconds (3000 by default).
 */
public class JBuilderExample {

   public static void main( String[] args ) throws Exception {
      // Only major version 4 makes the OpenTool register anything (JBuilderTest shows 3.5 adds
      // neither a factory nor a group). After this call the console's factory is at index 0, which
      // the lookup below relies on.
      StrutsConsoleOpenTool.initOpenTool( ( byte ) 4, ( byte ) 0 );
      System.out.println( "initOpenTool(4, 0): " + Browser.getNodeViewerFactories().length + " viewer factories, "
         + PropertyManager.getPropertyGroups().length + " property group" );

      // A file path argument is required; with no arguments this throws
      // ArrayIndexOutOfBoundsException.
      FileNode node = new FileNode( new File( args[ 0 ] ) );
      NodeViewerFactory factory = Browser.getNodeViewerFactories()[ 0 ];
      // The viewer stays null when the factory declines the node. createNodeViewer can also return
      // null, for example for a file whose content is not a known configuration.
      NodeViewer viewer = factory.canDisplayNode( node ) ? factory.createNodeViewer( new Context( node ) ) : null;
      System.out.println( "factory " + factory.getClass().getName() + " for " + node.getDisplayName() + ": "
         + ( viewer == null ? "no viewer" : "viewer \"" + viewer.getViewerTitle() + "\"" ) );

      JFrame viewerFrame = null;
      if ( viewer != null ) {
         viewerFrame = show( node.getDisplayName() + " - " + viewer.getViewerTitle(), viewer.getViewerComponent(), 0 );
         System.out.println( "showed the viewer's component" );
      }

      // The group is read at index 0, and its page comes from the null context; in JBuilderTest
      // only the null context yields the "Struts Console" page, while "project" yields none.
      PropertyGroup group = PropertyManager.getPropertyGroups()[ 0 ];
      PropertyPageFactory pageFactory = group.getPageFactory( null );
      PropertyPage page = pageFactory.createPropertyPage();
      // The page is loaded from the current settings before it is shown.
      page.readProperties();
      // An x of 820 places the page frame 20 pixels to the right of the 800-wide viewer frame at x
      // 0.
      JFrame pageFrame = show( pageFactory.getTitle(), page, 820 );
      System.out.println( "showed the property page \"" + pageFactory.getTitle() + "\" (" + pageFactory.getDescription() + ")" );

      // Long.getLong gives 3000 when example.wait is unset or not a number.
      Thread.sleep( Long.getLong( "example.wait", 3000 ).longValue() );
      // viewerFrame is still null when no viewer was created, so only the page frame may exist.
      if ( viewerFrame != null ) {
         viewerFrame.dispose();
      }
      pageFrame.dispose();
      System.out.println( "closed the windows" );
   }

   private static JFrame show( String title, java.awt.Component component, int x ) {
      JFrame frame = new JFrame( title );
      frame.getContentPane().add( component );
      frame.setBounds( x, 0, 800, 600 );
      frame.setVisible( true );
      return frame;
   }
}
