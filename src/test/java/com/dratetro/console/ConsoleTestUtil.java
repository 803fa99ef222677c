package com.dratetro.console;

import java.awt.Component;
import java.awt.Container;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Test helpers: load and write configurations, show a node's view as the editor does, and answer
 * the modal dialogs that the code under test opens.
 */
public class ConsoleTestUtil {

   /** Preferences kept in memory only. */
   public static class TestPreferences extends Preferences {
      protected String getFileName() {
         return "ConsoleTest.cfg";
      }
   }

   /** Fills a dialog's fields before its button is pressed. */
   public interface Filler {
      void fill( JDialog dialog ) throws Exception;
   }

   private static Thread lastAnswer;
   private static Throwable answerFailure;

   /**
    * Runs each test on the event thread, where the program changes its components; a test class
    * uses it with <code>@Rule public TestRule onEventThread = ConsoleTestUtil.onEventThread();</code>.
    */
   public static TestRule onEventThread() {
      return new TestRule() {
         public Statement apply( final Statement test, Description description ) {
            return new Statement() {
               public void evaluate() throws Throwable {
                  final Throwable[] failure = new Throwable[ 1 ];
                  SwingUtilities.invokeAndWait( new Runnable() {
                     public void run() {
                        try {
                           test.evaluate();
                        } catch ( Throwable e ) {
                           failure[ 0 ] = e;
                        }
                     }
                  } );
                  if ( failure[ 0 ] != null ) {
                     throw failure[ 0 ];
                  }
               }
            };
         }
      };
   }

   /** Parses the text through the factory, with validation. */
   public static Configuration load( ConfigurationFactory factory, String xml ) throws Exception {
      return factory.createConfiguration( new ByteArrayInputStream( xml.getBytes( "UTF-8" ) ), true );
   }

   /** Writes the configuration as the program saves it (raw output). */
   public static String output( Configuration configuration ) throws Exception {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      configuration.output( stream, new TestPreferences() );
      return stream.toString( "UTF-8" );
   }

   /** Writes the configuration and parses it again, valid against its DTD; returns the new one. */
   public static Configuration reload( ConfigurationFactory factory, Configuration configuration ) throws Exception {
      return load( factory, output( configuration ) );
   }

   /** Shows an editor on the configuration in a window, as a file tab does. */
   public static ConfigurationEditor show( Configuration configuration ) {
      ConfigurationEditor editor = new ConfigurationEditor();
      editor.setConfiguration( configuration );
      JFrame frame = new JFrame();
      frame.getContentPane().add( editor );
      frame.setSize( 800, 600 );
      frame.setVisible( true );
      return editor;
   }

   /** Selects the node in the editor's tree and returns the view the editor shows for it. */
   public static View select( ConfigurationEditor editor, Node node ) {
      editor.selectNode( node );
      Class viewClass = node.getViewClass() == null ? EmptyView.class : node.getViewClass();
      return ( View ) editor.cardPanel.getCard( viewClass.getName() );
   }

   /** Returns the first child of the node whose label is the text. */
   public static Node child( Node node, String label ) {
      for ( int i = 0; i < node.getChildCount(); i++ ) {
         if ( label.equals( node.getChildAt( i ).toString() ) ) {
            return ( Node ) node.getChildAt( i );
         }
      }
      throw new AssertionError( "no child " + label + " under " + node );
   }

   /** Returns the labels of the node's children. */
   public static List labels( Node node ) {
      List labels = new ArrayList();
      for ( int i = 0; i < node.getChildCount(); i++ ) {
         labels.add( node.getChildAt( i ).toString() );
      }
      return labels;
   }

   /** All components of the given type under the container, depth first. */
   public static List find( Container container, Class type ) {
      List found = new ArrayList();
      Component[] components = container.getComponents();
      for ( int i = 0; i < components.length; i++ ) {
         if ( type.isInstance( components[ i ] ) ) {
            found.add( components[ i ] );
         }
         if ( components[ i ] instanceof Container ) {
            found.addAll( find( ( Container ) components[ i ], type ) );
         }
      }
      return found;
   }

   /** The index-th text field or area under the container. */
   public static JTextComponent text( Container container, int index ) {
      return ( JTextComponent ) find( container, JTextComponent.class ).get( index );
   }

   /** Closes the dialog with its window's close button, as a filler with no button to press. */
   public static final Filler CLOSE = new Filler() {
      public void fill( JDialog dialog ) {
         dialog.dispatchEvent( new WindowEvent( dialog, WindowEvent.WINDOW_CLOSING ) );
      }
   };

   /** Fills the dialog's text fields in order; a null leaves a field as it is. */
   public static Filler fill( final String[] texts ) {
      return new Filler() {
         public void fill( JDialog dialog ) {
            for ( int i = 0; i < texts.length; i++ ) {
               if ( texts[ i ] != null ) {
                  text( dialog, i ).setText( texts[ i ] );
               }
            }
         }
      };
   }

   /** The text field or area under the container that shows the text. */
   public static JTextComponent field( Container container, String text ) {
      List fields = find( container, JTextComponent.class );
      for ( int i = 0; i < fields.size(); i++ ) {
         if ( text.equals( ( ( JTextComponent ) fields.get( i ) ).getText() ) ) {
            return ( JTextComponent ) fields.get( i );
         }
      }
      throw new AssertionError( "no field " + text );
   }

   /** The button or check box with the text under the container. */
   public static AbstractButton button( Container container, String text ) {
      List buttons = find( container, AbstractButton.class );
      for ( int i = 0; i < buttons.size(); i++ ) {
         if ( text.equals( ( ( AbstractButton ) buttons.get( i ) ).getText() ) ) {
            return ( AbstractButton ) buttons.get( i );
         }
      }
      throw new AssertionError( "no button " + text );
   }

   /**
    * Answers the next dialog with the title once it shows: fills it (filler may be null), then
    * presses the button (none when button is null and the filler closes the dialog). Answers are given in the order they were asked for, each after the previous
    * one, so a chain such as OK, the error message's OK, then Cancel can be set up in advance.
    */
   public static synchronized void answer( final String title, final Filler filler, final String button ) {
      final Thread previous = lastAnswer;
      lastAnswer = new Thread() {
         public void run() {
            try {
               if ( previous != null ) {
                  previous.join();
               }
               final JDialog dialog = waitForDialog( title );
               // A message dialog resets its answer once it is shown, so it is let settle first.
               Thread.sleep( 200 );
               SwingUtilities.invokeAndWait( new Runnable() {
                  public void run() {
                     try {
                        if ( filler != null ) {
                           filler.fill( dialog );
                        }
                     } catch ( Exception e ) {
                        throw new RuntimeException( e );
                     }
                  }
               } );
               // Pressed later, so that this thread is free while a message the button opens is
               // showing.
               SwingUtilities.invokeLater( new Runnable() {
                  public void run() {
                     if ( button != null ) {
                        button( dialog, button ).doClick();
                     }
                  }
               } );
               // Returns once the press was handled, or once a message it opened is showing.
               SwingUtilities.invokeAndWait( new Runnable() {
                  public void run() {
                  }
               } );
            } catch ( Throwable e ) {
               answerFailure = e;
               closeDialogs();
            }
         }
      };
      lastAnswer.start();
   }

   /**
    * Waits until every answer was given; fails when one could not be.
    */
   public static synchronized void awaitAnswers() throws Throwable {
      final Thread answers = lastAnswer;
      lastAnswer = null;
      if ( answers != null && SwingUtilities.isEventDispatchThread() ) {
         // The event thread keeps dispatching events, which the answers need, while it waits.
         final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
         new Thread() {
            public void run() {
               try {
                  answers.join( 20000 );
               } catch ( InterruptedException e ) {
               }
               loop.exit();
            }
         }.start();
         loop.enter();
      } else if ( answers != null ) {
         answers.join( 20000 );
      }
      Throwable failure = answerFailure;
      answerFailure = null;
      if ( failure != null ) {
         throw failure;
      }
   }

   private static JDialog waitForDialog( String title ) throws Exception {
      for ( int i = 0; i < 500; i++ ) {
         Window[] windows = Window.getWindows();
         for ( int j = 0; j < windows.length; j++ ) {
            if ( windows[ j ] instanceof JDialog && windows[ j ].isShowing() && title.equals( ( ( JDialog ) windows[ j ] ).getTitle() ) && isTopmost( windows[ j ] ) ) {
               return ( JDialog ) windows[ j ];
            }
         }
         Thread.sleep( 20 );
      }
      throw new AssertionError( "no dialog " + title );
   }

   /** True when no dialog that the window owns is showing. */
   private static boolean isTopmost( Window window ) {
      Window[] owned = window.getOwnedWindows();
      for ( int i = 0; i < owned.length; i++ ) {
         if ( owned[ i ].isShowing() ) {
            return false;
         }
      }
      return true;
   }

   private static void closeDialogs() {
      Window[] windows = Window.getWindows();
      for ( int i = 0; i < windows.length; i++ ) {
         if ( windows[ i ] instanceof JDialog ) {
            windows[ i ].dispose();
         }
      }
   }
}
