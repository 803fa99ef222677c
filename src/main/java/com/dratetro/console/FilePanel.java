/*
 * Tabbed panel for one open file, with an Editor tab and a Source tab. setFile gives the file's
 * configuration to the editor. Each time the Source tab becomes selected, the configuration is
 * serialized with the current preferences and shown as text. setFile must run before that tab can
 * be chosen, since regeneration reads the file's configuration.
 */
package com.dratetro.console;

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FilePanel extends JPanel implements ChangeListener {

   private Preferences preferences;
   private ConfigurationFile file;
   private JTabbedPane tabPanel;
   private ConfigurationEditor configurationEditor;
   private SourcePanel sourcePanel;

   public FilePanel( Preferences preferences ) {
      this.preferences = preferences;

      tabPanel = new JTabbedPane();
      tabPanel.setTabPlacement( JTabbedPane.BOTTOM );
      // Adding the first tab selects index 0, which fires a change event. Because index 0 is not
      // the source tab, nothing is generated before setFile.
      tabPanel.addChangeListener( this );

      // Created without a ViewContext, so its views receive null.
      configurationEditor = new ConfigurationEditor();
      tabPanel.addTab( "Editor", configurationEditor );

      sourcePanel = new SourcePanel();
      tabPanel.addTab( "Source", sourcePanel );

      super.setLayout( new BorderLayout() );
      super.add( tabPanel, BorderLayout.CENTER );
   }

   public void setFile( ConfigurationFile file ) {
      this.file = file;
      configurationEditor.setConfiguration( file.getConfiguration() );
   }

   public boolean isSourcePanelSelected() {
      // Index 1 is the Source tab because it is added second.
      return tabPanel.getSelectedIndex() == 1;
   }

   public void stateChanged( ChangeEvent e ) {
      if ( isSourcePanelSelected() ) {
         updateSourcePanel();
      }
   }

   public void updateSourcePanel() {
      // Regeneration is run through SwingUtil.runBusyTask with the frame that contains this panel.
      SwingUtil.runBusyTask( SwingUtil.getFrame( this ), new SwingUtil.Task() {
         public void run() {
            _updateSourcePanel();
         }
      } );
   }

   private void _updateSourcePanel() {
      try {
         ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
         file.getConfiguration().output( outputStream, preferences );
         // Bytes are decoded with the platform default charset.
         String output = outputStream.toString();

         // A missing preference counts as off.
         Boolean prettyOutputEnabled = ( Boolean ) preferences.get( "PRETTY_OUTPUT_ENABLED" );
         if ( prettyOutputEnabled != null && prettyOutputEnabled.booleanValue() ) {
            String lineSeparator = ( String ) preferences.get( "NEWLINE_TYPE" );
            // Mac line endings are shown as newlines in the source panel
            if ( lineSeparator != null && lineSeparator.equals( "Mac (\\r)" ) ) {
               // Replaces every carriage return, so "a\rb" shows as "a\nb". This happens only when
               // pretty output is on and the newline preference equals that exact string.
               output = output.replace( '\r', '\n' );
            }
         }

         sourcePanel.setText( output );
      } catch ( Exception e ) {
         // On failure, the error is printed and the source panel keeps its previous text.
         e.printStackTrace( System.out );
      }
   }
}
