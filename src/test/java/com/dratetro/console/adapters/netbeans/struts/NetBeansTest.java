/*
 * Tests the Struts console within the IDE's open API, where a data loader decides which files it
 * claims and cookies on the data object carry opening, editing and saving. Each test writes its
 * own file under the user home, loads it, opens the console as the Open action does, and edits it
 * through its Swing views. Dialogs are answered ahead of time through the shared helpers. The
 * checks cover which files are claimed, the modified state and window name, and the save question
 * on close. They also cover the error panel and its Goto Error, plain text editing, and the shared
 * validate setting, which the last test restores.
 */
package com.dratetro.console.adapters.netbeans.struts;

import static com.dratetro.console.ConsoleTestUtil.answer;
import static com.dratetro.console.ConsoleTestUtil.awaitAnswers;
import static com.dratetro.console.ConsoleTestUtil.button;
import static com.dratetro.console.ConsoleTestUtil.child;
import static com.dratetro.console.ConsoleTestUtil.find;
import static com.dratetro.console.ConsoleTestUtil.select;
import static com.dratetro.console.ConsoleTestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dratetro.console.ConsoleTestUtil;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.Node;
import com.dratetro.console.adapters.ErrorPanel;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.text.StyledDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.openide.TopManager;
import org.openide.cookies.EditCookie;
import org.openide.cookies.EditorCookie;
import org.openide.cookies.OpenCookie;
import org.openide.cookies.SaveCookie;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.windows.TopComponent;

public class NetBeansTest {

    /** The console is driven on the event thread, as the IDE drives it. */
    @Rule
    public TestRule onEventThread = ConsoleTestUtil.onEventThread();

    private static final String HEAD = "<?xml version=\"1.0\"?>\n<!DOCTYPE struts-config PUBLIC"
        + " \"-//Apache Software Foundation//DTD Struts Configuration 1.0//EN\""
        + " \"http://jakarta.apache.org/struts/dtds/struts-config_1_0.dtd\">\n";

    private static final String STRUTS = HEAD + "<struts-config><action-mappings>"
        + "<action path=\"/a\" type=\"A\"/></action-mappings></struts-config>\n";

    /**
     * A tag library file, which the loader claims; WEB carries another doctype and is refused.
     */
    private static final String TLD = "<?xml version=\"1.0\"?>\n<!DOCTYPE taglib PUBLIC"
        + " \"-//Sun Microsystems, Inc.//DTD JSP Tag Library 1.1//EN\""
        + " \"http://java.sun.com/j2ee/dtds/web-jsptaglibrary_1_1.dtd\">\n<taglib/>\n";

    private static final String WEB = "<?xml version=\"1.0\"?>\n<!DOCTYPE web-app PUBLIC"
        + " \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\""
        + " \"http://java.sun.com/dtd/web-app_2_3.dtd\">\n<web-app/>\n";

    /**
     * JUnit makes a new test instance for each test, so each test gets its own loader.
     */
    private final StrutsConsoleDataLoader loader = new StrutsConsoleDataLoader();

    private static File write(String name, String content) throws Exception {
        // Files go under user.home/netbeans, and each test uses its own names; a file of the same
        // name is overwritten.
        File dir = new File(System.getProperty("user.home"), "netbeans");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private DataObject load(File file) throws Exception {
        // Returns null when the loader does not claim the file.
        return loader.findDataObject(new FileObject(file));
    }

    /** Opens the data object's console as the IDE's Open action does, and shows its window. */
    private static StrutsConsolePanel open(DataObject object) {
        ((OpenCookie) object.getCookie(OpenCookie.class)).open();
        TopComponent[] docked = TopManager.getDefault().getWindowManager().getCurrentWorkspace()
            .findMode("editor").getTopComponents();
        // Earlier consoles stay docked in the editor mode, so the one just opened is expected to
        // be the last.
        StrutsConsolePanel panel = (StrutsConsolePanel) docked[docked.length - 1];
        // The frame makes the panel showing, which the error panel checks rely on.
        JFrame frame = new JFrame();
        frame.getContentPane().add(panel);
        frame.setSize(800, 600);
        frame.setVisible(true);
        return panel;
    }

    /** Renames the action in the console, as a user types in its view. */
    private static void edit(StrutsConsolePanel panel, String path) {
        ConfigurationEditor editor = (ConfigurationEditor) find(panel, ConfigurationEditor.class).get(0);
        Node root = (Node) ((JTree) find(editor, JTree.class).get(0)).getModel().getRoot();
        // Takes the first action under Action Mappings; text field 0 of its view is the path.
        Node action = (Node) child(root, "Action Mappings").getChildAt(0);
        text((Container) select(editor, action), 0).setText(path);
    }

    @Test
    public void loaderClaimsOnlyKnownConfigFiles() throws Exception {
        DataObject object = load(write("struts-config.xml", STRUTS));
        assertTrue(object instanceof StrutsConsoleDataObject);
        assertTrue(object.getNodeDelegate() instanceof StrutsConsoleDataNode);
        // The explorer node of a config file shows no children.
        assertTrue(object.getNodeDelegate().isLeaf());
        assertTrue(load(write("tags.tld", TLD)) instanceof StrutsConsoleDataObject);
        assertEquals("Struts Config Files", loader.getDisplayName());

        // These are refused: an empty file, a web-app doctype, no doctype, text that is not XML,
        // and a Struts document under a .txt name.
        assertNull(load(write("empty.xml", "")));
        assertNull(load(write("web.xml", WEB)));
        assertNull(load(write("no-doctype.xml", "<struts-config/>")));
        assertNull(load(write("broken.xml", "no xml")));
        assertNull(load(write("struts-config.txt", STRUTS)));
    }

    @Test
    public void openEditSaveInConsole() throws Exception {
        File file = write("save.xml", STRUTS);
        DataObject object = load(file);
        StrutsConsolePanel panel = open(object);
        // The console is named after the file without its extension, and a * is added while the
        // object is modified.
        assertEquals("save", panel.getName());
        // No SaveCookie is offered until there is something to save, and it is gone again after
        // saving.
        assertNull(object.getCookie(SaveCookie.class));

        edit(panel, "/b");
        assertTrue(object.isModified());
        assertEquals("save*", panel.getName());
        ((SaveCookie) object.getCookie(SaveCookie.class)).save();
        assertTrue(read(file).contains("path=\"/b\""));
        assertFalse(object.isModified());
        assertEquals("save", panel.getName());
        assertNull(object.getCookie(SaveCookie.class));
    }

    @Test
    public void closingModifiedConsoleAsksToSave() throws Throwable {
        File file = write("close.xml", STRUTS);
        DataObject object = load(file);
        StrutsConsolePanel panel = open(object);
        edit(panel, "/b");

        // Each answer queues a reply to the next dialog titled Question. Cancel, and then the
        // CLOSE filler with no button, each keep the window open along with the changes.
        answer("Question", null, "Cancel");
        assertFalse(panel.close());
        answer("Question", ConsoleTestUtil.CLOSE, null);
        assertFalse(panel.close());
        awaitAnswers();
        assertTrue(object.isModified());

        // A Yes whose save fails, here over a folder, keeps the window open with its changes.
        file.delete();
        file.mkdir();
        answer("Question", null, "Yes");
        try {
            assertFalse(panel.close());
            awaitAnswers();
        } finally {
            // Deleting the empty folder lets the next Yes write the file again.
            file.delete();
        }
        assertTrue(object.isModified());

        answer("Question", null, "Yes");
        // Yes with a writable file saves, closes the window, and drops the SaveCookie.
        assertTrue(panel.close());
        awaitAnswers();
        assertTrue(read(file).contains("path=\"/b\""));
        assertNull(object.getCookie(SaveCookie.class));

        panel = open(object);
        edit(panel, "/c");
        // No closes without saving: the object is no longer modified, and the file keeps /b from
        // the earlier save.
        answer("Question", null, "No");
        assertTrue(panel.close());
        awaitAnswers();
        assertFalse(object.isModified());
        assertTrue(read(file).contains("path=\"/b\""));
    }

    @Test
    public void brokenFileShowsErrorPanelWhoseGotoOpensTextAtLine() throws Exception {
        DataObject object = load(write("broken-config.xml", HEAD + "<struts-config>\n<action-mappings>\n</struts-config>\n"));
        StrutsConsolePanel panel = open(object);
        ErrorPanel error = (ErrorPanel) find(panel, ErrorPanel.class).get(0);
        assertTrue(error.isShowing());
        assertEquals(5, error.lineNumber);

        button(error, "Goto Error").doClick();
        EditorCookie editor = (EditorCookie) object.getCookie(EditorCookie.class);
        StyledDocument doc = editor.openDocument();
        int caret = editor.getOpenedPanes()[0].getCaretPosition();
        assertEquals("</struts-config>", doc.getText(caret, 16));

        File file = write("changed.xml", STRUTS);
        object = load(file);
        // The file is loaded while it is a Struts document and overwritten with the web-app
        // document before opening. The console therefore parses the new content, fails, and offers
        // no Goto Error.
        Files.write(file.toPath(), WEB.getBytes("UTF-8"));
        error = (ErrorPanel) find(open(object), ErrorPanel.class).get(0);
        assertTrue(error.isShowing());
        assertFalse(button(error, "Goto Error").isVisible());
    }

    @Test
    public void textEditMarksModifiedAndSaves() throws Exception {
        File file = write("text.xml", STRUTS);
        DataObject object = load(file);
        ((EditCookie) object.getCookie(EditCookie.class)).edit();
        EditorCookie editor = (EditorCookie) object.getCookie(EditorCookie.class);
        StyledDocument doc = editor.openDocument();
        assertSame(doc, editor.getOpenedPanes()[0].getDocument());

        // Typing in the text marks the object modified, and saving writes the text exactly,
        // comment included.
        doc.insertString(doc.getLength(), "<!-- c -->", null);
        assertTrue(object.isModified());
        ((SaveCookie) object.getCookie(SaveCookie.class)).save();
        assertEquals(STRUTS + "<!-- c -->", read(file));
        assertFalse(object.isModified());
        assertNull(object.getCookie(SaveCookie.class));
    }

    @Test
    public void settingsKeepValidateFlagThatConsoleUses() throws Exception {
        StrutsConsoleSettings settings = StrutsConsoleSettings.getDefault();
        assertTrue(settings.getValidateConfigFiles());
        assertEquals("Validate Config Files", new StrutsConsoleSettingsBeanInfo().getPropertyDescriptors()[0].getDisplayName());
        // The unknown element fails validation, so the console shows its error panel.
        DataObject invalid = load(write("invalid.xml", HEAD + "<struts-config><unknown/></struts-config>\n"));
        assertTrue(((ErrorPanel) find(open(invalid), ErrorPanel.class).get(0)).isShowing());

        // With the shared settings' flag off, a document with the same content opens in the
        // console. The flag is set back on in finally for later tests.
        settings.setValidateConfigFiles(false);
        try {
            assertFalse(StrutsConsoleSettings.getDefault().getValidateConfigFiles());
            invalid = load(write("invalid2.xml", HEAD + "<struts-config><unknown/></struts-config>\n"));
            assertTrue(((ConfigurationEditor) find(open(invalid), ConfigurationEditor.class).get(0)).isShowing());
        } finally {
            settings.setValidateConfigFiles(true);
        }
    }
}
