/*
 * Tests the Struts adapter's plug-in, its two-page editor, the launcher's separate console window
 * and the preference page, on real files under the home folder's workspace/web. The display and
 * the plug-in are created once and shared, and a log listener gathers every status the plug-in
 * logs into logged. Each Swing action goes through swing, which posts it to the event thread,
 * dispatches SWT events until it is done and rethrows its failure on the test thread. After each
 * test closeWindows disposes the shells and console windows and resets the store flag, the
 * StrutsConsole.cfg file, and the static JavaUI.chosenType and TextEditor.saveAsFile that tests
 * set to pick a type and a save-as target.
 */
package com.dratetro.console.adapters.eclipse.struts;

import static com.dratetro.console.ConsoleTestUtil.button;
import static com.dratetro.console.ConsoleTestUtil.child;
import static com.dratetro.console.ConsoleTestUtil.find;
import static com.dratetro.console.ConsoleTestUtil.select;
import static com.dratetro.console.ConsoleTestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.Node;
import com.dratetro.console.adapters.ErrorPanel;
import com.dratetro.console.struts.StrutsPreferences;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The test thread runs the SWT display. Swing work goes to the event thread while the display
 * keeps dispatching, since the adapter calls Display.syncExec from there.
 */
public class EclipseTest {

    /**
     * A valid Struts 1.1 file with one controller; the console shows its processorClass in the
     * second text field of the Controller view.
     */
    private static final String XML = "<?xml version=\"1.0\"?>\n<!DOCTYPE struts-config PUBLIC"
        + " \"-//Apache Software Foundation//DTD Struts Configuration 1.1//EN\""
        + " \"http://jakarta.apache.org/struts/dtds/struts-config_1_1.dtd\">\n<struts-config>\n"
        + "  <controller processorClass=\"a.Processor\"/>\n</struts-config>\n";

    /** Not well-formed: the end tag on line 5 does not match. */
    private static final String BROKEN = XML.replace("</struts-config>", "</struts>");

    private static Display display;
    private static StrutsConsolePlugin plugin;
    /**
     * Shared by all tests and never cleared; a test reads the newest entry at the end.
     */
    private static final List logged = new ArrayList();
    /**
     * Set by openPage, so performOk, isValid and getErrorMessage go to the page opened last.
     */
    private StrutsConsolePreferencePage page;

    /** Work for the Swing event thread. */
    private abstract static class Swing implements Runnable {
        /**
         * Written on the event thread and polled on the test thread; since failure is written
         * before done, reading done as true also makes failure visible.
         */
        volatile boolean done;
        Throwable failure;
        abstract void call();
        public void run() {
            try {
                call();
            } catch (Throwable e) {
                failure = e;
            }
            done = true;
            display.wake();
        }
    }

    @BeforeClass
    public static void startPlugin() {
        // The thread that creates the default display becomes its UI thread, so the SWT calls in
        // these tests run on the test thread.
        display = Display.getDefault();
        plugin = new StrutsConsolePlugin(new IPluginDescriptor() {
            public String getUniqueIdentifier() {
                return "com.dratetro.console.struts";
            }
        });
        plugin.getLog().addLogListener(new ILogListener() {
            public void logging(IStatus status, String pluginId) {
                logged.add(status);
            }
        });
    }

    @After
    public void closeWindows() {
        Shell[] shells = display.getShells();
        for (int i = 0; i < shells.length; i++) {
            shells[i].dispose();
        }
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            // Only console frames still displayable are closed; WINDOW_CLOSING goes first so that
            // the frame's own close handling runs, which, as the launcher test shows, removes it
            // from the plug-in, and dispose then frees it.
            if (frames[i] instanceof StrutsConsoleFrame && frames[i].isDisplayable()) {
                frames[i].dispatchEvent(new WindowEvent(frames[i], WindowEvent.WINDOW_CLOSING));
                frames[i].dispose();
            }
        }
        plugin.getPreferenceStore().setValue("validateConfigFiles", true);
        new File(System.getProperty("user.home"), "StrutsConsole.cfg").delete();
        JavaUI.chosenType = null;
        TextEditor.saveAsFile = null;
    }

    private static void swing(Swing work) throws Throwable {
        // The work runs later on the event thread; the loop keeps dispatching SWT events
        // meanwhile, and the Throwable is rethrown here so that JUnit reports it against the test.
        SwingUtilities.invokeLater(work);
        while (!work.done) {
            // Not display.sleep(): it misses a wake() that comes just before it, and then waits
            // for ever.
            if (!display.readAndDispatch()) {
                Thread.sleep(10);
            }
        }
        if (work.failure != null) {
            throw work.failure;
        }
    }

    /** A file of the workspace's project "web". */
    private static IFile write(String name, String content) throws Exception {
        // The folder is created if needed and the file made writable before the write, so a file
        // left read-only can still be overwritten.
        File file = new File(System.getProperty("user.home"), "workspace/web/" + name);
        file.getParentFile().mkdirs();
        file.setWritable(true);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(file.getPath()));
    }

    private static Path location(IFile file) {
        // Rebuilds the absolute path from the workspace path: /web/launched.xml gives the home
        // folder's workspace/web/launched.xml.
        return new Path(System.getProperty("user.home") + "/workspace" + file.getFullPath());
    }

    private static String read(IFile file) throws Exception {
        return new String(Files.readAllBytes(new File(location(file).toString()).toPath()), "UTF-8");
    }

    private static Shell shell() {
        Shell shell = new Shell(display);
        shell.setLayout(new FillLayout());
        shell.setSize(800, 600);
        return shell;
    }

    /** Opens the editor as the workbench does; returns its pages. */
    private static CTabFolder open(StrutsConsoleEditor editor, IFile file) throws Exception {
        final Shell shell = shell();
        editor.init(new IEditorSite() {
            public Shell getShell() {
                return shell;
            }
        }, new FileEditorInput(file));
        editor.createPartControl(shell);
        shell.open();
        // createPartControl puts one tab folder in the shell: item 0 is the console page, item 1
        // the source page.
        return (CTabFolder) shell.getChildren()[0];
    }

    /** Chooses the page's tab, as the user does. */
    private static void show(CTabFolder pages, int index) {
        pages.setSelection(index);
        // setSelection alone sends no selection event, so the event is sent by hand to run the
        // editor's page change, which carries edits between the console and the source.
        pages.notifyListeners(SWT.Selection, null);
    }

    private static Container consolePage(CTabFolder pages) {
        // The console page is an SWT composite with an embedded AWT frame; its Swing components
        // are found under that frame.
        return SWT_AWT.getFrame((Composite) pages.getItem(0).getControl());
    }

    private static StyledText sourceText(CTabFolder pages) {
        return (StyledText) ((Composite) pages.getItem(1).getControl()).getChildren()[0];
    }

    private static ErrorPanel errorPanel(Container container) {
        return (ErrorPanel) find(container, ErrorPanel.class).get(0);
    }

    /** Selects the node in the console under the container; returns its view. */
    private static Container view(Container container, final String label) throws Throwable {
        // Found outside the event thread; the tree's root is read and the node selected on the
        // event thread inside swing.
        final ConfigurationEditor console = (ConfigurationEditor) find(container,
            ConfigurationEditor.class).get(0);
        final Container[] view = new Container[1];
        swing(new Swing() {
            void call() {
                Node root = (Node) ((JTree) find(console, JTree.class).get(0)).getModel().getRoot();
                view[0] = (Container) select(console, child(root, label));
            }
        });
        return view[0];
    }

    private static void type(final JTextComponent field, final String text) throws Throwable {
        swing(new Swing() {
            void call() {
                field.setText(text);
            }
        });
    }

    private static void click(final AbstractButton button) throws Throwable {
        swing(new Swing() {
            void call() {
                button.doClick();
            }
        });
    }

    /** The window has the focus, then loses it. */
    private static void deactivate(final Frame frame) throws Throwable {
        // Activation, then deactivation, on the event thread; for the launcher's window, losing
        // the focus is what writes the edits back to the file.
        swing(new Swing() {
            void call() {
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_ACTIVATED));
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_DEACTIVATED));
            }
        });
    }

    /**
     * Depth first with each parent before its children, so an index such as get(1) counts widgets
     * in page order.
     */
    private static List widgets(Composite parent, Class type) {
        List found = new ArrayList();
        Control[] children = parent.getChildren();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])) {
                found.add(children[i]);
            }
            if (children[i] instanceof Composite) {
                found.addAll(widgets((Composite) children[i], type));
            }
        }
        return found;
    }

    /** Opens the page as the preferences dialog does. */
    private Composite openPage() {
        page = new StrutsConsolePreferencePage();
        page.init(PlatformUI.getWorkbench());
        Shell shell = shell();
        page.createControl(shell);
        shell.open();
        return shell;
    }

    // Plug-in

    @Test
    public void pluginIsSingletonWithValidationOnAndLogs() {
        // The ERROR status carries the plug-in id, the message and the same cause object, and it
        // is the newest entry of logged.
        assertSame(plugin, StrutsConsolePlugin.getDefault());
        assertTrue(plugin.getPreferenceStore().getBoolean("validateConfigFiles"));
        Exception cause = new Exception("cause");
        plugin.logError("Unable to do it.", cause);
        IStatus status = (IStatus) logged.get(logged.size() - 1);
        assertEquals(IStatus.ERROR, status.getSeverity());
        assertEquals("com.dratetro.console.struts", status.getPlugin());
        assertEquals("Unable to do it.", status.getMessage());
        assertSame(cause, status.getException());
    }

    // Editor

    @Test
    public void editorShowsConsoleAndSource() throws Throwable {
        StrutsConsoleEditor editor = new StrutsConsoleEditor();
        CTabFolder pages = open(editor, write("struts-config.xml", XML));
        assertEquals("Struts Console", pages.getItem(0).getText());
        assertEquals("Source", pages.getItem(1).getText());
        assertEquals(XML, sourceText(pages).getText());
        assertEquals("a.Processor", text(view(consolePage(pages), "Controller"), 1).getText());
        assertFalse(editor.isDirty());
    }

    @Test
    public void consoleEditsReachSourceOnPageChangeSaveAndSaveAs() throws Throwable {
        IFile file = write("struts-config.xml", XML);
        StrutsConsoleEditor editor = new StrutsConsoleEditor();
        CTabFolder pages = open(editor, file);
        JTextComponent processor = text(view(consolePage(pages), "Controller"), 1);
        // A console edit makes the editor dirty, and showing the source page writes the edited
        // model into the source text.
        type(processor, "b.Processor");
        assertTrue(editor.isDirty());
        show(pages, 1);
        assertTrue(sourceText(pages).getText().indexOf("processorClass=\"b.Processor\"") > 0);

        show(pages, 0);
        type(processor, "c.Processor");
        // doSave writes the console's edit to the file and clears the dirty flag.
        editor.doSave(null);
        assertTrue(read(file).indexOf("processorClass=\"c.Processor\"") > 0);
        assertFalse(editor.isDirty());

        type(processor, "d.Processor");
        // The target is written empty first so that the workspace has it; doSaveAs then saves
        // there, and the editor takes it as its input and title.
        TextEditor.saveAsFile = write("saved-as.xml", "");
        editor.doSaveAs();
        assertTrue(read(TextEditor.saveAsFile).indexOf("processorClass=\"d.Processor\"") > 0);
        // The editor now stands for the file it was saved as.
        assertEquals(TextEditor.saveAsFile, ((FileEditorInput) editor.getEditorInput()).getFile());
        assertEquals("saved-as.xml", editor.getTitle());
    }

    @Test
    public void sourceEditIsParsedWhenConsoleShows() throws Throwable {
        CTabFolder pages = open(new StrutsConsoleEditor(), write("struts-config.xml", XML));
        // The view is taken before the source edit and still shows the parsed value afterwards, so
        // the console is updated in place when it shows again.
        Container view = view(consolePage(pages), "Controller");
        show(pages, 1);
        sourceText(pages).setText(XML.replace("a.Processor", "e.Processor"));
        show(pages, 0);
        assertEquals("e.Processor", text(view, 1).getText());
    }

    @Test
    public void brokenFileShowsErrorWhoseGotoShowsTheLine() throws Throwable {
        CTabFolder pages = open(new StrutsConsoleEditor(), write("broken.xml", BROKEN));
        ErrorPanel error = errorPanel(consolePage(pages));
        assertTrue(error.isVisible());
        assertEquals(5, error.lineNumber);
        click(button(error, "Goto Error"));
        assertEquals(1, pages.getSelectionIndex());
        assertEquals(BROKEN.indexOf("</struts>"), sourceText(pages).getCaretOffset());
    }

    @Test
    public void validationFollowsThePluginStore() throws Throwable {
        // The <unknown> element is well formed but not in the DTD, so only validation reports it;
        // with the store flag false, a newly opened editor shows no error.
        IFile file = write("invalid.xml", XML.replace("<controller", "<unknown"));
        assertTrue(errorPanel(consolePage(open(new StrutsConsoleEditor(), file))).isVisible());
        plugin.getPreferenceStore().setValue("validateConfigFiles", false);
        assertFalse(errorPanel(consolePage(open(new StrutsConsoleEditor(), file))).isVisible());
    }

    @Test
    public void typeDialogFillsClassName() throws Throwable {
        CTabFolder pages = open(new StrutsConsoleEditor(), write("struts-config.xml", XML));
        Container view = view(consolePage(pages), "Controller");
        JavaUI.chosenType = "f.Config";
        click(button(view, "..."));
        // Dispatches SWT events while waiting, up to 500 rounds of 10 ms, until the first text
        // field gets the chosen type name.
        for (int i = 0; i < 500 && text(view, 0).getText().length() == 0; i++) {
            if (!display.readAndDispatch()) {
                Thread.sleep(10);
            }
        }
        assertEquals("f.Config", text(view, 0).getText());
    }

    // Launcher

    @Test
    public void launcherOpensReusesWritesBackAndReloads() throws Throwable {
        IFile file = write("launched.xml", XML);
        StrutsConsoleLauncher launcher = new StrutsConsoleLauncher();
        launcher.open(location(file));
        StrutsConsoleFrame frame = StrutsConsolePlugin.getFrame(file);
        // The title shows the file's workspace path; opening the same file again gives the same
        // frame.
        assertEquals("Struts Console - [/web/launched.xml]", frame.getTitle());
        assertTrue(frame.isShowing());
        launcher.open(location(file));
        assertSame(frame, StrutsConsolePlugin.getFrame(file));

        Container view = view(frame, "Controller");
        type(text(view, 1), "g.Processor");
        // Losing the focus writes the edited processor class to the file.
        deactivate(frame);
        assertTrue(read(file).indexOf("processorClass=\"g.Processor\"") > 0);

        // A write that fails, here over a folder, is tried again when the window next loses the
        // focus.
        File written = new File(location(file).toString());
        type(text(view, 1), "j.Processor");
        written.delete();
        written.mkdir();
        deactivate(frame);
        // With the folder gone, the second deactivation can write the file again.
        written.delete();
        deactivate(frame);
        assertTrue(read(file).indexOf("processorClass=\"j.Processor\"") > 0);

        // A change from elsewhere, here the test's thread, reloads on the event thread.
        final JTree tree = (JTree) find(frame, JTree.class).get(0);
        final boolean[] onEventThread = new boolean[1];
        tree.addPropertyChangeListener(JTree.TREE_MODEL_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                onEventThread[0] = SwingUtilities.isEventDispatchThread();
            }
        });
        file.setContents(new ByteArrayInputStream(XML.replace("a.Processor", "h.Processor")
            .getBytes("UTF-8")), true, false, null);
        // An empty job on the event thread runs after anything already queued there, so once it is
        // done, a reload queued by the file change has run.
        swing(new Swing() {
            void call() {
            }
        });
        assertTrue(onEventThread[0]);
        assertEquals("h.Processor", text(view, 1).getText());

        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        // Closing the window removes it from the plug-in, so getFrame gives null.
        assertNull(StrutsConsolePlugin.getFrame(file));
    }

    @Test
    public void launcherSaysReadOnlyAndWritesNothing() throws Throwable {
        IFile file = write("readonly.xml", XML);
        // The file is made read-only before it opens, so the title says READ ONLY and deactivating
        // writes nothing: the file still holds exactly XML.
        new File(location(file).toString()).setWritable(false);
        new StrutsConsoleLauncher().open(location(file));
        StrutsConsoleFrame frame = StrutsConsolePlugin.getFrame(file);
        assertEquals("Struts Console - [/web/readonly.xml - READ ONLY]", frame.getTitle());
        type(text(view(frame, "Controller"), 1), "i.Processor");
        deactivate(frame);
        assertEquals(XML, read(file));
    }

    @Test
    public void launcherGotoErrorOpensTextEditorAtTheLine() throws Throwable {
        IFile file = write("broken.xml", BROKEN);
        new StrutsConsoleLauncher().open(location(file));
        ErrorPanel error = errorPanel(StrutsConsolePlugin.getFrame(file));
        assertTrue(error.isVisible());
        click(button(error, "Goto Error"));
        // Goto Error opens a text editor shell titled with the file name and holding the whole
        // file, with the caret at the start of </struts>.
        Shell editor = display.getShells()[0];
        assertEquals("broken.xml", editor.getText());
        StyledText source = (StyledText) editor.getChildren()[0];
        assertEquals(BROKEN, source.getText());
        assertEquals(BROKEN.indexOf("</struts>"), source.getCaretOffset());
    }

    // Preference page

    @Test
    public void preferencePageStoresSettingsAndShowsThem() throws Exception {
        Composite shown = openPage();
        // Check boxes in page order: validate, enable pretty output, attributes, empty elements.
        Button validate = (Button) widgets(shown, Button.class).get(0);
        assertTrue(validate.getSelection());
        validate.setSelection(false);
        Button enable = (Button) widgets(shown, Button.class).get(1);
        // The second Text is the indent width and the second Combo the indent type, in page order.
        Text indent = (Text) widgets(shown, Text.class).get(1);
        enable.setSelection(false);
        // Each toggle sends its event by hand so that the page's listener enables or disables the
        // indent field.
        enable.notifyListeners(SWT.Selection, null);
        assertFalse(indent.getEnabled());
        enable.setSelection(true);
        enable.notifyListeners(SWT.Selection, null);
        assertTrue(indent.getEnabled());
        indent.setText("3");
        Combo indentType = (Combo) widgets(shown, Combo.class).get(1);
        indentType.select(indentType.indexOf("spaces"));
        indentType.notifyListeners(SWT.Selection, null);
        StyledText example = (StyledText) widgets(shown, StyledText.class).get(0);
        // An indent of 3 with spaces puts six spaces before <action path: two levels of three.
        assertTrue(example.getText().indexOf("\n      <action path") > 0);
        // performOk stores the validation flag in the plug-in's store and the output settings
        // where a new StrutsPreferences reads them; a page opened afterwards shows them.
        assertTrue(page.performOk());

        assertFalse(plugin.getPreferenceStore().getBoolean("validateConfigFiles"));
        StrutsPreferences stored = new StrutsPreferences();
        assertEquals(Boolean.TRUE, stored.get("PRETTY_OUTPUT_ENABLED"));
        assertEquals("spaces", stored.get("INDENT_TYPE"));

        shown = openPage();
        assertFalse(((Button) widgets(shown, Button.class).get(0)).getSelection());
        assertEquals("3", ((Text) widgets(shown, Text.class).get(1)).getText());
    }

    @Test
    public void countFieldsTakeDigitsAndAnEmptyOneInvalidatesThePage() {
        // The first Text is the lines-between count: it keeps only digits, so "2x" leaves "2", and
        // an empty value makes the page invalid with a message until a digit is typed again.
        Text between = (Text) widgets(openPage(), Text.class).get(0);
        between.setText("2");
        between.setText("2x");
        assertEquals("2", between.getText());
        between.setText("");
        assertFalse(page.isValid());
        assertEquals("Lines Between Elements is empty.", page.getErrorMessage());
        between.setText("1");
        assertTrue(page.isValid());
        assertNull(page.getErrorMessage());
    }
}
