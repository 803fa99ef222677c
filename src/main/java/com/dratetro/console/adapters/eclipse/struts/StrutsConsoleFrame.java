/*
 * Shows the Swing configuration editor in a standalone window bound to one workspace file, reading
 * and writing the file directly instead of a text document. On construction the frame registers
 * itself with StrutsConsolePlugin and as a workspace listener, and it undoes both when the window
 * is closing. Configuration edits set configurationHasChanged, and losing window focus writes the
 * serialized configuration to the file. Workspace POST_CHANGE events that touch the file trigger a
 * reload on the Swing event thread. Parse failures show an error panel whose goto action opens the
 * file in a text editor at the failing line.
 */
package com.dratetro.console.adapters.eclipse.struts;

import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationChangeListener;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.SwingUtil;
import com.dratetro.console.adapters.ErrorPanel;
import com.dratetro.console.struts.StrutsConfigurationFactory;
import com.dratetro.console.struts.StrutsPreferences;

import java.awt.CardLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jdom.JDOMException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;
import org.xml.sax.SAXParseException;

public class StrutsConsoleFrame extends JFrame implements ConfigurationChangeListener,
        IResourceChangeListener {

    private static final String CARD_EDITOR = "EDITOR";
    private static final String CARD_ERROR = "ERROR";

    private CardLayout cardLayout;

    private ConfigurationEditor configurationEditor;
    private ConsoleErrorPanel errorPanel;
    
    private Configuration configuration;
    private String[] lastSelectedNodePath;

    /**
     * True only while windowsDeactivated writes the file; resourceChanged checks it.
     */
    private boolean updating;
    private boolean configurationHasChanged;

    /**
     * Package-private because ConsoleErrorPanel opens this file; it is also the key under which
     * the frame is registered.
     */
    IFile file;

    /**
     * The panels and card layout are built before loadConfiguration, which uses all three. The
     * frame is shown at 800 by 600 pixels, centered, only after the first load.
     */
    public StrutsConsoleFrame(IFile file) {
               
        this.file = file;
        
        updateTitle();
        
        setIconImage(((ImageIcon) ResourceManager.getIcon(
            "/com/dratetro/console/resources/console.gif")).getImage());

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                windowsClosing();
            }
            
            public void windowDeactivated(WindowEvent e) {
                windowsDeactivated();
            }
        });

        configurationEditor = new ConfigurationEditor();
        errorPanel = new ConsoleErrorPanel(this);

        cardLayout = new CardLayout();
        super.getContentPane().setLayout(cardLayout);
        super.getContentPane().add(configurationEditor, CARD_EDITOR);
        super.getContentPane().add(errorPanel, CARD_ERROR);

        // Registered by file so StrutsConsoleLauncher brings this window to the front instead of
        // opening a second one.
        StrutsConsolePlugin.registerFrame(file, this);
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this,
            IResourceChangeEvent.POST_CHANGE);

        loadConfiguration();

        super.setSize(800, 600);
        SwingUtil.centerFrameOnScreen(this);
        super.setVisible(true);
    }

    /**
     * Undoes both registrations from the constructor, so a later launch creates a new frame.
     */
    final void windowsClosing() {
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
        StrutsConsolePlugin.deregisterFrame(file);
    }

    /**
     * Console edits reach the file only here, each time the window loses focus, and only if
     * something changed.
     */
    final void windowsDeactivated() {
        if (!configurationHasChanged) {
          return;  
        }
        
        updating = true;
        
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            configuration.output(outputStream, new StrutsPreferences());
            ByteArrayInputStream inputStream = 
                new ByteArrayInputStream(outputStream.toByteArray());
            // With force true the write goes ahead even if the workspace is out of sync with the
            // file system; with keepHistory false no local history entry is kept.
            file.setContents(inputStream, true, false, null);
            // Cleared only once the write succeeded, so a failed one is tried again.
            configurationHasChanged = false;
        }
        catch (Exception e) {
            StrutsConsolePlugin.getDefault().logError(
                    "Unable to set file contents.", e);
        }
        
        updating = false;
    }

    /**
     * Reads the saved file contents, so it shows what is on disk, not unsaved text in an open
     * editor.
     */
    private void loadConfiguration() {
        lastSelectedNodePath = configurationEditor.getSelectedNodePath();

        try {
            boolean validate = StrutsConsolePlugin.getDefault()
                    .getPreferenceStore().getBoolean(
                            "validateConfigFiles");
            
            configuration = new StrutsConfigurationFactory()
                    .createConfiguration(file.getContents(), validate);
            
            // Read-only files get no listener, so edits in the console are never flagged or
            // written.
            if (!file.isReadOnly()) {
                configuration.addChangeListener(this);
            }
            
            configurationEditor.setConfiguration(configuration);
            if (lastSelectedNodePath != null) {
                configurationEditor.selectNode(lastSelectedNodePath);
            }
            
            cardLayout.show(super.getContentPane(), CARD_EDITOR);
        }
        catch (Exception e) {
            // Stays 0 unless a JDOMException wraps a SAXParseException, whose line number is then
            // used for the goto action.
            int lineNumber = 0;
            if (e instanceof JDOMException) {
                if (((JDOMException) e).getCause() instanceof SAXParseException) {
                    lineNumber = ((SAXParseException) ((JDOMException) e)
                            .getCause()).getLineNumber();
                }
            }

            errorPanel.setLineNumber(lineNumber);
            errorPanel.setMessage(e.getMessage());
            cardLayout.show(super.getContentPane(), CARD_ERROR);
        }
    }

    /**
     * For a read-only file at /web/WEB-INF/struts-config.xml the title reads "Struts Console -
     * [/web/WEB-INF/struts-config.xml - READ ONLY]".
     */
    private void updateTitle() {
        StringBuffer title = new StringBuffer();
        title.append("Struts Console - [");
        title.append(file.getFullPath().toString());
        
        if (file.isReadOnly()) {
            title.append(" - READ ONLY");
        }
        
        title.append("]");
        
        setTitle(title.toString());        
    }

    /**
     * Error panel whose goto action opens the frame's file in a workbench text editor at the line
     * of the last parse error.
     */
    static class ConsoleErrorPanel extends ErrorPanel {

        final StrutsConsoleFrame frame;

        private ConsoleErrorPanel(StrutsConsoleFrame frame) {
            this.frame = frame;
        }

        protected void actionGoto() {
            Display.getDefault().syncExec(new Runnable() {

                public void run() {
                    try {
                        // Opens the file in the default text editor on the active page of the
                        // first workbench window.
                        ITextEditor editor = (ITextEditor)PlatformUI
                                .getWorkbench().getWorkbenchWindows()[0]
                                .getActivePage().openEditor(frame.file,
                                        "org.eclipse.ui.DefaultTextEditor");
                        
                        int offset = editor.getDocumentProvider().getDocument(
                                editor.getEditorInput()).getLineOffset(
                                lineNumber - 1);

                        editor.selectAndReveal(offset, 0);                        
                    }
                    catch (Exception e) {
                        StrutsConsolePlugin.getDefault()
                                .logError(
                                        "Unable to go to line in editor.", e);
                    }
                }
            });

            // The frame is moved behind other windows so the workbench editor is visible.
            frame.toBack();
        }

    }

    public void configurationChanged(Configuration configuration) {
        // Only records the change; the file is written when the window is deactivated.
        configurationHasChanged = true;
    }

    public void resourceChanged(final IResourceChangeEvent event) {
        IResourceDelta delta = event.getDelta();

        if (delta != null) {
            try {
                // The visitor returns false to stop descending and true to go deeper.
                delta.accept(new IResourceDeltaVisitor() {
                    public boolean visit(IResourceDelta d) {
                        // Stops descending once the file is found. No reload happens while the
                        // frame is writing the file itself; a reload runs on the event thread.
                        if (d.getResource().equals(file)) {
                            if (!updating) {
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        loadConfiguration();
                                    }
                                });
                            }

                            return false;
                        }

                        // Descends only into ancestors of the file. For
                        // /web/WEB-INF/struts-config.xml it enters /web and /web/WEB-INF and skips
                        // any sibling folder.
                        return d.getFullPath().isPrefixOf(file.getFullPath());
                    }
                });
            }
            catch (Exception e) {
                StrutsConsolePlugin.getDefault().logError(
                    "Unable to load configuration.", e);
            }
        }
    }

}
