/*
 * Shows a Struts configuration buffer in the IDE as an editable tree, or as an error panel when
 * its bytes cannot be parsed. The IDE builds the component with createViewerComponent, which must
 * run before setBufferContent because that method uses the editor, error panel and card layout
 * created there. setBufferContent parses the bytes into a Configuration. Edits come back through
 * configurationChanged, which marks the buffer modified, and getBufferContent writes the
 * configuration back out as bytes. The selected node path is saved by viewerDeactivating and
 * reselected after the next successful load.
 */
package com.dratetro.console.adapters.jbuilder.struts;

import com.borland.jbuilder.ide.PackageBrowserDialog;
import com.borland.jbuilder.ide.PackageBrowserTree;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.Context;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.ReadOnlyException;
import com.borland.primetime.viewer.AbstractBufferNodeViewer;
import com.borland.primetime.viewer.AbstractTextNodeViewer;
import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationChangeListener;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.InvokeSelectionListener;
import com.dratetro.console.SelectionListener;
import com.dratetro.console.StringUtil;
import com.dratetro.console.ViewContext;
import com.dratetro.console.adapters.ErrorPanel;
import com.dratetro.console.struts.StrutsConfigurationFactory;
import com.dratetro.console.struts.StrutsPreferences;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdom.JDOMException;

import org.xml.sax.SAXParseException;

public class StrutsConsoleNodeViewer extends AbstractBufferNodeViewer implements ConfigurationChangeListener 
{
   /**
    * Card names used both when the cards are added and in every cardLayout.show call; the two uses
    * must stay identical.
    */
   private static final String CARD_EDITOR = "EDITOR";
   private static final String CARD_ERROR  = "ERROR";
   
   private Context             context;
   private JPanel       	    cardPanel;
   private CardLayout          cardLayout;
   private ConfigurationEditor configurationEditor;
   private ConsoleErrorPanel   errorPanel;
   private Configuration       configuration;
   /**
    * Null until the first deactivation; after that, each successful load reselects this path in
    * the new editor.
    */
   private String[]            lastSelectedNodePath;
  
   // ----------------------------------------------------------------------
   public StrutsConsoleNodeViewer (Context context) 
   {
      super(context, 2);
      this.context = context;
   }
   
   // ----------------------------------------------------------------------
   public String getViewerTitle()
   {
      return "Struts Console";
   }

   // ----------------------------------------------------------------------
   public JComponent createStructureComponent()
   {
      return null;
   }
   
   // ----------------------------------------------------------------------
   public JComponent createViewerComponent()
   {
      // Gives the editor a way to get a listener for each class-choosing control; every listener
      // opens the project class browser and reports the chosen name to the SelectionListener it
      // was created for.
      ViewContext context = new ViewContext()
      {
         public InvokeSelectionListener createInvokeSelectionListener(final SelectionListener selectionListener)
         {
            return new InvokeSelectionListener()
            {
               public void actionPerformed(ActionEvent e)
               {
                  StrutsConsoleNodeViewer.this.launchSelectionDialog(selectionListener);
               }
            };
         }
      };
      
      configurationEditor = new ConfigurationEditor(context);
      errorPanel          = new ConsoleErrorPanel(this);

      // Only one of the two cards is visible at a time: the editor after a good parse, the error
      // panel after a failed one.
      cardLayout          = new CardLayout();
      cardPanel           = new JPanel();
      cardPanel.setLayout(cardLayout);
      cardPanel.add(configurationEditor, CARD_EDITOR);
      cardPanel.add(errorPanel, CARD_ERROR);
      
      return cardPanel;
   }
   
   // ----------------------------------------------------------------------
   protected void setBufferContent(byte[] content)
   {
      try
      {
         // The flag is read on every load, so a change in the settings page takes effect at the
         // next reload rather than immediately.
         boolean validate = StrutsConsolePropertyGroup.PROPERTY_VALIDATE.getBoolean();
         configuration = new StrutsConfigurationFactory().createConfiguration(new ByteArrayInputStream(content), validate);
         // Only writable buffers get the change listener, so edits to a read-only buffer never try
         // to mark it modified.
         if (!super.getBuffer().isReadOnly()) configuration.addChangeListener(this);
         configurationEditor.setConfiguration(configuration);
         if (lastSelectedNodePath != null) configurationEditor.selectNode(lastSelectedNodePath);
         cardLayout.show(cardPanel, CARD_EDITOR);
      }
      catch (Exception e)
      {
         int lineNumber = 0;
         if (e instanceof JDOMException && (((JDOMException) e).getCause() instanceof SAXParseException))
         {
            lineNumber = ((SAXParseException) ((JDOMException) e).getCause()).getLineNumber();
         }
         errorPanel.setLineNumber(lineNumber);
         errorPanel.setMessage(e.getMessage());
         cardLayout.show(cardPanel, CARD_ERROR);
      }
   }
   
   // ----------------------------------------------------------------------
   public void configurationChanged(Configuration config)
   {
      try
      {
         // ReadOnlyException is ignored here; setBufferContent registers this listener only when
         // the buffer is writable.
         super.setBufferModified();
      }
      catch (ReadOnlyException ex)
      {
      }
   }
   
   // ----------------------------------------------------------------------
   public byte[] getBufferContent(Buffer buffer)
   {
      try
      {
         // If every load so far has failed, configuration is still null, the call below throws,
         // and the catch returns null; after a later failed load the previously parsed
         // configuration is written instead.
         ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
         configuration.output(byteArrayOutputStream, new StrutsPreferences());
         return byteArrayOutputStream.toByteArray();
      }
      catch (Exception ex)
      {
         ex.printStackTrace(System.out);
      }
      return null;
   }
   
   // ----------------------------------------------------------------------
   public void viewerDeactivating() throws VetoException
   {
      // Captured before the viewer loses focus so setBufferContent can reselect the same node
      // after the buffer is reloaded.
      lastSelectedNodePath = configurationEditor.getSelectedNodePath();
   }
   
   // ----------------------------------------------------------------------
   private void launchSelectionDialog(SelectionListener selectionListener)
   {
      // The active project is cast to JBProject; an empty class name from the dialog leaves the
      // listener uncalled.
      PackageBrowserTree pbt = new PackageBrowserTree((JBProject) Browser.getActiveBrowser().getActiveProject());
      String className = PackageBrowserDialog.showClassBrowserDialog(cardPanel, "Class Browser", pbt);
      if (!StringUtil.isEmpty(className)) selectionListener.selectionMade(className);
   }

   // ----------------------------------------------------------------------
   static Class loadClass(String className) 
   {
      try 
      {
         return Class.forName(className);
      } 
      catch (ClassNotFoundException e) 
      {
         // Turns the checked ClassNotFoundException into an Error so the caller can load the class
         // inside an expression without a try block.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }   
   
   // ----------------------------------------------------------------------
   // ----------------------------------------------------------------------
   // ----------------------------------------------------------------------   
   private static class ConsoleErrorPanel extends ErrorPanel
   {
      private final StrutsConsoleNodeViewer nodeViewer;

      private ConsoleErrorPanel(StrutsConsoleNodeViewer nodeViewer)
      {
         this.nodeViewer = nodeViewer;
      }

      /**
       * Filled by the first goto action through loadClass and reused by later ones.
       */
      static Class abstractTextNodeViewerClass;
      
      protected void actionGoto()
      {
         Browser browser = Browser.getActiveBrowser();
         // Looks up the text viewer already attached to this viewer's node; when none exists the
         // goto does nothing.
         AbstractTextNodeViewer viewer = (AbstractTextNodeViewer) browser.getViewerOfType(nodeViewer.context.getNode(), abstractTextNodeViewerClass == null ? abstractTextNodeViewerClass = StrutsConsoleNodeViewer.loadClass("com.borland.primetime.viewer.AbstractTextNodeViewer") : abstractTextNodeViewerClass);
         if (viewer != null)
         {
            try
            {
               // A failure to activate the text viewer is only printed; the cursor move below
               // still runs.
               browser.setActiveViewer(nodeViewer.context.getNode(), viewer, true);
            }
            catch (Exception ex)
            {
               ex.printStackTrace(System.out);
            }
            EditorPane editor = viewer.getEditor();
            // lineNumber is inherited from ErrorPanel and holds the value set in setBufferContent,
            // which is 0 when the parser gave no line.
            editor.gotoPosition(lineNumber, 1, true, 2);
         }
      }               
   }
}
