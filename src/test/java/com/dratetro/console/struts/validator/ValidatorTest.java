/*
 * Tests the Commons Validator configuration editor with generated files in versions 1.0, 1.1 and
 * 1.1.3. They check which node classes each version gets and that views add, edit, remove and move
 * constants, formsets, forms, fields and their entries. The results are read back through the JDOM
 * document, mostly after a reload through the factory. Dialog answers are scripted before the
 * clicks in the order the dialogs appear, and awaitAnswers is called before the document is
 * checked. Shared helpers build the XML, reach the tree root and the logon form, select table rows
 * and collect attribute or name values from elements.
 */
package com.dratetro.console.struts.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ConsoleTestUtil;
import com.dratetro.console.Node;
import com.dratetro.console.struts.StrutsConfigurationFactory;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTree;

import org.jdom.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class ValidatorTest {

    /** The views are driven on the event thread, as the program drives them. */
    @Rule
    public TestRule onEventThread = ConsoleTestUtil.onEventThread();

    private static final StrutsConfigurationFactory FACTORY = new StrutsConfigurationFactory();

    /**
     * The two global constants are zip then phone, so the tests can see both reordering and
     * editing.
     */
    private static final String GLOBAL = "<global>"
        + "<constant><constant-name>zip</constant-name><constant-value>\\d{5}</constant-value></constant>"
        + "<constant><constant-name>phone</constant-name><constant-value>\\d+</constant-value></constant>"
        + "</global>";

    /** A default formset: a constant, form logon (user with vars, args and msgs; password; pin), form second. */
    private static final String FORMSET = "<formset>"
        + "<constant><constant-name>c1</constant-name><constant-value>v1</constant-value></constant>"
        + "<form name=\"logon\">"
        + "<field property=\"user\" depends=\"required\" page=\"1\" indexedListProperty=\"users\">"
        + "<arg0 key=\"a.user\"/><var><var-name>min</var-name><var-value>3</var-value></var>"
        + "<arg0 name=\"minlength\" key=\"a.min\"/><msg name=\"required\" key=\"m.user\"/></field>"
        + "<field property=\"password\"/><field property=\"pin\"/></form>"
        + "<form name=\"second\"><field property=\"x\"/></form>"
        + "</formset>";

    private static final String ADDRESS_FORM = "<form name=\"address\"><field property=\"zip\"/></form>";

    /** A validator file of the version, with or without global constants; 1.0 has no variant. */
    private static String xml(String version, boolean global) {
        // The version goes into both the public id and the DTD file name with dots turned to
        // underscores: 1.1.3 gives validator_1_1_3.dtd. The default formset comes first, then the
        // US formset, with variant POSIX in every version except 1.0.
        return "<?xml version=\"1.0\"?>\n"
            + "<!DOCTYPE form-validation PUBLIC \"-//Apache Software Foundation//DTD Commons Validator Rules Configuration "
            + version + "//EN\" \"http://jakarta.apache.org/commons/dtds/validator_" + version.replace('.', '_') + ".dtd\">\n"
            + "<form-validation>" + (global ? GLOBAL : "") + FORMSET
            + "<formset country=\"US\" language=\"en\"" + (version.equals("1.0") ? "" : " variant=\"POSIX\"") + ">"
            + ADDRESS_FORM + "</formset></form-validation>";
    }

    private static Node root(ConfigurationEditor editor) {
        return (Node)((JTree)ConsoleTestUtil.find(editor, JTree.class).get(0)).getModel().getRoot();
    }

    /** The form logon in the default formset. */
    private static Node logon(ConfigurationEditor editor) {
        Node formsets = ConsoleTestUtil.child(root(editor), "Formsets");
        // A formset with neither country nor language is labelled "[default]-[default]".
        return ConsoleTestUtil.child(ConsoleTestUtil.child(formsets, "[default]-[default]"), "logon");
    }

    /** The view's table at the index, with the row selected unless it is negative. */
    private static JTable table(Container view, int index, int selectedRow) {
        JTable table = (JTable)ConsoleTestUtil.find(view, JTable.class).get(index);
        // A negative row leaves the selection alone, for tests that only read the table.
        if (selectedRow >= 0) {
            table.setRowSelectionInterval(selectedRow, selectedRow);
        }
        return table;
    }

    private static void click(Container view, String text) throws Exception {
        ConsoleTestUtil.button(view, text).doClick();
    }

    /** The attribute of each named child, or with a null attribute the text of its "name-name" child. */
    private static List values(Element parent, String name, String attribute) {
        List values = new ArrayList();
        for (Iterator i = parent.getChildren(name).iterator(); i.hasNext(); ) {
            Element child = (Element)i.next();
            // With a null attribute the text of the name+"-name" child is read, so constants give
            // their constant-name and vars their var-name.
            values.add(attribute == null ? child.getChildText(name + "-name") : child.getAttributeValue(attribute));
        }
        return values;
    }

    /** The user field element of the first formset. */
    private static Element field(Configuration configuration) {
        // The first formset is the default one even when global exists, because global is a
        // different element name. Its first form and field are logon's user.
        Element formset = configuration.getDocument().getRootElement().getChild("formset");
        return formset.getChild("form").getChild("field");
    }

    @Test
    public void eachVersionOpensAsATreeWhoseNodesAllShowTheirViews() throws Exception {
        String[] versions = {"1.0", "1.1", "1.1.3"};
        for (int v = 0; v < versions.length; v++) {
            Configuration configuration = ConsoleTestUtil.load(FACTORY, xml(versions[v], true));
            assertEquals("Validator " + versions[v] + " Configuration File", configuration.getName());
            ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
            Node root = root(editor);
            // The version appears in both the configuration name and the root label.
            assertEquals("Validator " + versions[v] + " Config", root.toString());
            assertEquals("[Global Constants, Formsets]", ConsoleTestUtil.labels(root).toString());
            // The US formset is labelled in lower case, "us-en".
            assertEquals("[[default]-[default], us-en]", ConsoleTestUtil.labels(ConsoleTestUtil.child(root, "Formsets")).toString());
            Node field = ConsoleTestUtil.child(logon(editor), "user");
            // Only 1.0 gives the user field a FieldNode. 1.1 and 1.1.3 give it a Field1_1Node.
            assertEquals(v == 0 ? FieldNode.class : Field1_1Node.class, field.getClass());
            for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements(); ) {
                // Selecting every node in depth-first order checks that each one yields a view.
                assertNotNull(ConsoleTestUtil.select(editor, (Node)e.nextElement()));
            }
            // Each version must also survive a write and reload without changes.
            ConsoleTestUtil.reload(FACTORY, configuration);
        }
    }

    @Test
    public void globalConstantsAreAddedEditedRemovedAndMoved() throws Throwable {
        Configuration configuration = ConsoleTestUtil.load(FACTORY, xml("1.1", true));
        ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
        Container view = (Container)ConsoleTestUtil.select(editor, ConsoleTestUtil.child(root(editor), "Global Constants"));
        // email is appended, giving [zip, phone, email]. Row 0 (zip) gets a new value, with the
        // null keeping its name, and Move Down gives [phone, zip, email].
        ConsoleTestUtil.answer("New Constant", ConsoleTestUtil.fill(new String[] {"email", ".+@.+"}), "OK");
        click(view, "Add Constant...");
        table(view, 0, 0);
        ConsoleTestUtil.answer("Edit Constant", ConsoleTestUtil.fill(new String[] {null, "\\d{5}(-\\d{4})?"}), "OK");
        click(view, "Edit");
        click(view, "Move Down");
        // Row 2 is now email, so removing it leaves [phone, zip], with the edited value still on
        // zip.
        table(view, 0, 2);
        ConsoleTestUtil.answer("Remove", null, "Yes");
        click(view, "Remove");
        ConsoleTestUtil.awaitAnswers();
        Element global = ConsoleTestUtil.reload(FACTORY, configuration).getDocument().getRootElement().getChild("global");
        assertEquals("[phone, zip]", values(global, "constant", null).toString());
        assertEquals("\\d{5}(-\\d{4})?", ((Element)global.getChildren("constant").get(1)).getChildText("constant-value"));
    }

    @Test
    public void theFirstGlobalConstantGoesIntoANewGlobalAheadOfTheFormsetsOrAfterTheValidators() throws Throwable {
        Configuration configuration = ConsoleTestUtil.load(FACTORY, xml("1.0", false));
        ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
        Container view = (Container)ConsoleTestUtil.select(editor, ConsoleTestUtil.child(root(editor), "Global Constants"));
        assertEquals(0, table(view, 0, -1).getRowCount());
        // Opening the view on a file without global must not add a global element.
        assertNull("showing the view creates nothing", configuration.getDocument().getRootElement().getChild("global"));
        ConsoleTestUtil.answer("New Constant", ConsoleTestUtil.fill(new String[] {"zip", "\\d{5}"}), "OK");
        click(view, "Add Constant...");
        ConsoleTestUtil.awaitAnswers();
        // The first constant creates global as the root's first child, ahead of the formsets.
        Element first = (Element)ConsoleTestUtil.reload(FACTORY, configuration).getDocument().getRootElement().getChildren().get(0);
        assertEquals("[zip]", values(first, "constant", null).toString());

        // Here global already holds a validator, so the new constant is appended after it and no
        // second global is made.
        configuration = ConsoleTestUtil.load(FACTORY, xml("1.1", false).replace("<formset>", "<global><validator name=\"required\""
            + " classname=\"C\" method=\"m\" methodParams=\"p\" msg=\"errors.required\"/></global><formset>"));
        editor = ConsoleTestUtil.show(configuration);
        view = (Container)ConsoleTestUtil.select(editor, ConsoleTestUtil.child(root(editor), "Global Constants"));
        ConsoleTestUtil.answer("New Constant", ConsoleTestUtil.fill(new String[] {"zip", "\\d{5}"}), "OK");
        click(view, "Add Constant...");
        ConsoleTestUtil.awaitAnswers();
        Element global = ConsoleTestUtil.reload(FACTORY, configuration).getDocument().getRootElement().getChild("global");
        assertEquals("validator", ((Element)global.getChildren().get(0)).getName());
        assertEquals("[zip]", values(global, "constant", null).toString());
    }

    @Test
    public void formsetsAreAddedWithCountryLanguageAndVariant() throws Throwable {
        String[] versions = {"1.0", "1.1.3"};
        for (int v = 0; v < versions.length; v++) {
            final boolean variant = v == 1;
            Configuration configuration = ConsoleTestUtil.load(FACTORY, xml(versions[v], true));
            ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
            Node formsets = ConsoleTestUtil.child(root(editor), "Formsets");
            Container view = (Container)ConsoleTestUtil.select(editor, formsets);
            ConsoleTestUtil.answer("New Formset", new ConsoleTestUtil.Filler() {
                public void fill(JDialog dialog) {
                    ((JComboBox)ConsoleTestUtil.find(dialog, JComboBox.class).get(0)).setSelectedItem("fr - France");
                    if (variant) {
                        // Only 1.1.3 has a variant field in this dialog.
                        ConsoleTestUtil.text(dialog, 0).setText("MAC");
                    }
                }
            }, "OK");
            click(view, "Add Formset...");
            ConsoleTestUtil.awaitAnswers();
            assertEquals("fr-[default]", formsets.getChildAt(2).toString());
            assertEquals(variant ? Formset1_1Node.class : FormsetNode.class, formsets.getChildAt(2).getClass());
            JTable table = table(view, 0, -1);
            // The formsets table's columns are country, language and variant, and the new formset
            // is row 2, after the two in the file.
            assertEquals("fr", table.getValueAt(2, 0));
            assertNull("[default] means no attribute", table.getValueAt(2, 1));
            assertEquals(variant ? "MAC" : null, table.getValueAt(2, 2));
        }
    }

    @Test
    public void aFormsetViewEditsItsAttributesAndListsItsFormsAndConstants() throws Throwable {
        Configuration configuration = ConsoleTestUtil.load(FACTORY, xml("1.1", true));
        ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
        Node formsets = ConsoleTestUtil.child(root(editor), "Formsets");
        Container view = (Container)ConsoleTestUtil.select(editor, ConsoleTestUtil.child(formsets, "us-en"));
        JComboBox country = (JComboBox)ConsoleTestUtil.find(view, JComboBox.class).get(0);
        assertEquals("us - United States", country.getSelectedItem());
        assertEquals("POSIX", ConsoleTestUtil.text(view, 0).getText());
        // The same view shows the next formset, which has no attributes.
        Node formset = ConsoleTestUtil.child(formsets, "[default]-[default]");
        // Selecting another formset reuses the same view, so its combos and variant field must
        // reset to [default] and blank.
        assertEquals(view, ConsoleTestUtil.select(editor, formset));
        assertEquals("[default]", country.getSelectedItem());
        assertEquals("[default]", ((JComboBox)ConsoleTestUtil.find(view, JComboBox.class).get(1)).getSelectedItem());
        assertEquals("", ConsoleTestUtil.text(view, 0).getText());
        // Table 0 lists forms and table 1 constants.
        assertEquals("logon", table(view, 0, -1).getValueAt(0, 0));
        assertEquals(2, table(view, 0, -1).getRowCount());
        assertEquals("c1", table(view, 1, -1).getValueAt(0, 0));
        country.setSelectedItem("de - Germany");
        ConsoleTestUtil.text(view, 0).setText("EURO");
        // Changing the country renames the tree node at once.
        assertEquals("de-[default]", formset.toString());
        ConsoleTestUtil.answer("New Form", ConsoleTestUtil.fill(new String[] {"third"}), "OK");
        click(view, "Add Form...");
        ConsoleTestUtil.awaitAnswers();
        assertEquals(Form1_1Node.class, formset.getChildAt(2).getClass());
        // The element is read directly, without a reload, to show edits land on the node's own
        // element.
        Element element = formset.getElement();
        assertEquals("de", element.getAttributeValue("country"));
        assertEquals("EURO", element.getAttributeValue("variant"));
        assertEquals("[logon, second, third]", values(element, "form", "name").toString());
    }

    @Test
    public void aFormViewAddsRemovesAndMovesFields() throws Throwable {
        Configuration configuration = ConsoleTestUtil.load(FACTORY, xml("1.1", true));
        ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
        Node form = logon(editor);
        Container view = (Container)ConsoleTestUtil.select(editor, form);
        // email goes in as the fourth field, index 3. Moving it up gives [user, password, email,
        // pin], and removing row 0 then drops user.
        ConsoleTestUtil.answer("New Field", ConsoleTestUtil.fill(new String[] {"email"}), "OK");
        click(view, "Add Field...");
        ConsoleTestUtil.awaitAnswers();
        assertEquals(Field1_1Node.class, form.getChildAt(3).getClass());
        table(view, 0, 3);
        click(view, "Move Up");
        table(view, 0, 0);
        ConsoleTestUtil.answer("Remove", null, "Yes");
        click(view, "Remove");
        ConsoleTestUtil.awaitAnswers();
        assertEquals("[password, email, pin]", ConsoleTestUtil.labels(form).toString());
        Element reloaded = ConsoleTestUtil.reload(FACTORY, configuration).getDocument().getRootElement().getChild("formset").getChild("form");
        assertEquals("[password, email, pin]", values(reloaded, "field", "property").toString());
    }

    @Test
    public void aFieldViewEditsItsAttributesVarsArgsAndMsgs() throws Throwable {
        Configuration configuration = ConsoleTestUtil.load(FACTORY, xml("1.0", true));
        ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
        Node field = ConsoleTestUtil.child(logon(editor), "user");
        Container view = (Container)ConsoleTestUtil.select(editor, field);
        // Fields 0 to 3 are property, depends, page and indexedListProperty, and the blank page
        // removes its attribute.
        assertEquals("users", ConsoleTestUtil.text(view, 3).getText());
        ConsoleTestUtil.text(view, 0).setText("login");
        ConsoleTestUtil.text(view, 1).setText("required,minlength");
        ConsoleTestUtil.text(view, 2).setText("");
        ConsoleTestUtil.text(view, 3).setText("logins");
        assertEquals("login", field.toString());
        ConsoleTestUtil.answer("New Var", ConsoleTestUtil.fill(new String[] {"max", "9"}), "OK");
        click(view, "Add Var...");
        // The first MsgsView is the arg0 table. Its rows start as a.user, then the minlength arg
        // a.min, and the new a.max is appended as row 2.
        Container arg0View = (Container)ConsoleTestUtil.find(view, MsgsView.class).get(0);
        ConsoleTestUtil.answer("New Arg0", ConsoleTestUtil.fill(new String[] {null, "a.max"}), "OK");
        click(arg0View, "Add Arg0...");
        table(arg0View, 0, 1);
        // Row 1 (a.min) gets a blank name, which removes the attribute, keeps its key through the
        // null and gets resource false. Moving it up gives [a.min, a.user, a.max].
        ConsoleTestUtil.answer("Edit Arg0", ConsoleTestUtil.fill(new String[] {"", null, "false"}), "OK");
        click(arg0View, "Edit");
        click(arg0View, "Move Up");
        // Row 2 is a.max, so removing it leaves [a.min, a.user].
        table(arg0View, 0, 2);
        ConsoleTestUtil.answer("Remove", null, "Yes");
        click(arg0View, "Remove");
        ConsoleTestUtil.answer("New Msg", ConsoleTestUtil.fill(new String[] {"minlength", "m.min"}), "OK");
        click(view, "Add Msg...");
        ConsoleTestUtil.awaitAnswers();
        Element element = field(ConsoleTestUtil.reload(FACTORY, configuration));
        assertEquals("login", element.getAttributeValue("property"));
        assertEquals("required,minlength", element.getAttributeValue("depends"));
        assertNull(element.getAttributeValue("page"));
        assertEquals("logins", element.getAttributeValue("indexedListProperty"));
        assertEquals("[min, max]", values(element, "var", null).toString());
        assertEquals("[a.min, a.user]", values(element, "arg0", "key").toString());
        Element arg0 = element.getChild("arg0");
        assertNull("a blank value removes the attribute", arg0.getAttributeValue("name"));
        assertEquals("false", arg0.getAttributeValue("resource"));
        assertEquals("[required, minlength]", values(element, "msg", "name").toString());
    }

    @Test
    public void msgEntriesNeedTheirKeyAndIn1_1TheirNameAndMayNameABundle() throws Throwable {
        Configuration configuration = ConsoleTestUtil.load(FACTORY, xml("1.1.3", true));
        ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
        Container view = (Container)ConsoleTestUtil.select(editor, ConsoleTestUtil.child(logon(editor), "user"));
        // In 1.1.3 table 1 holds arg0 with three columns and table 5 holds msgs, whose fourth
        // column is Bundle.
        assertEquals("arg0 has no bundle", 3, table(view, 1, -1).getColumnCount());
        assertEquals("Bundle", table(view, 5, -1).getColumnName(3));
        // Refused without a name, then without a key; accepted with both.
        ConsoleTestUtil.answer("New Msg", null, "OK");
        ConsoleTestUtil.answer("Invalid Entry", null, "OK");
        ConsoleTestUtil.answer("New Msg", ConsoleTestUtil.fill(new String[] {"mask"}), "OK");
        ConsoleTestUtil.answer("Invalid Entry", null, "OK");
        ConsoleTestUtil.answer("New Msg", ConsoleTestUtil.fill(new String[] {null, "m.mask", null, "errors"}), "OK");
        click(view, "Add Msg...");
        ConsoleTestUtil.awaitAnswers();
        // The new msg is second, after the existing required msg, and with no resource given it
        // has no resource attribute.
        Element msg = (Element)field(ConsoleTestUtil.reload(FACTORY, configuration)).getChildren("msg").get(1);
        assertEquals("mask", msg.getAttributeValue("name"));
        assertEquals("errors", msg.getAttributeValue("bundle"));
        assertNull(msg.getAttributeValue("resource"));
    }
}
