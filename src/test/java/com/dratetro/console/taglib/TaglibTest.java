package com.dratetro.console.taglib;

import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ConsoleTestUtil;
import com.dratetro.console.Node;
import com.dratetro.console.NodeChangeListener;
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
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.jdom.Element;
import org.junit.Assert;
import org.junit.Test;

public class TaglibTest {
   private static final StrutsConfigurationFactory FACTORY = new StrutsConfigurationFactory();

   private static String xml(boolean v12) {
      String body = "<tlib-version>1.0</tlib-version><jsp-version>1.2</jsp-version><short-name>t</short-name><description>lib</description>"
         + (
            v12
               ? "<validator><validator-class>V</validator-class><init-param><param-name>p</param-name><param-value>1</param-value></init-param></validator><listener><listener-class>L1</listener-class></listener><listener><listener-class>L2</listener-class></listener>"
               : ""
         )
         + "<tag><name>a</name><tag-class>A</tag-class><body-content>empty</body-content><description>da</description><attribute><name>x</name><required>true</required></attribute><attribute><name>y</name></attribute></tag><tag><name>b</name><tag-class>B</tag-class></tag><tag><name>c</name><tag-class>C</tag-class></tag>";
      if (!v12) {
         body = body.replaceAll("(tlib|jsp|short|tag|body)-", "$1").replace("description>", "info>");
      }

      return "<?xml version=\"1.0\"?>\n<!DOCTYPE taglib PUBLIC \"-//Sun Microsystems, Inc.//DTD JSP Tag Library "
         + (v12 ? "1.2//EN\" \"http://java.sun.com/dtd/web-jsptaglibrary_1_2.dtd\">" : "1.1//EN\" \"http://java.sun.com/j2ee/dtds/web-jsptaglibrary_1_1.dtd\">")
         + "\n<taglib>"
         + body
         + "</taglib>";
   }

   private static Node root(ConfigurationEditor editor) {
      return (Node)((JTree)ConsoleTestUtil.find(editor, JTree.class).get(0)).getModel().getRoot();
   }

   private static JTable table(Container view, int selectedRow) {
      JTable table = (JTable)ConsoleTestUtil.find(view, JTable.class).get(0);
      if (selectedRow >= 0) {
         table.setRowSelectionInterval(selectedRow, selectedRow);
      }

      return table;
   }

   private static ConsoleTestUtil.Filler fill(final String[] texts) {
      return new ConsoleTestUtil.Filler() {
         @Override
         public void fill(JDialog dialog) {
            for (int i = 0; i < texts.length; i++) {
               if (texts[i] != null) {
                  ConsoleTestUtil.text(dialog, i).setText(texts[i]);
               }
            }
         }
      };
   }

   private static List texts(Element parent, String name, String childName) {
      List texts = new ArrayList();
      Iterator i = parent.getChildren(name).iterator();

      while (i.hasNext()) {
         texts.add(((Element)i.next()).getChildText(childName));
      }

      return texts;
   }

   private static Element tag(Element root, int index) {
      return (Element)root.getChildren("tag").get(index);
   }

   @Test
   public void eachVersionOpensAsATreeWhoseNodesAllShowTheirViews() throws Exception {
      for (int v = 0; v < 2; v++) {
         Configuration configuration = ConsoleTestUtil.load(FACTORY, xml(v == 1));
         Assert.assertEquals("JSP Tag Library 1." + (v + 1) + " (.tld)", configuration.getName());
         ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
         Node root = root(editor);
         Assert.assertEquals("Tag Library Config 1." + (v + 1), root.toString());
         Assert.assertEquals(v == 1 ? "[Validator, Listeners, Tags]" : "[Tags]", ConsoleTestUtil.labels(root).toString());
         Assert.assertEquals("[a, b, c]", ConsoleTestUtil.labels(ConsoleTestUtil.child(root, "Tags")).toString());
         Assert.assertEquals(v == 1 ? Tag1_2Node.class : TagNode.class, ConsoleTestUtil.child(ConsoleTestUtil.child(root, "Tags"), "a").getClass());
         Enumeration e = root.depthFirstEnumeration();

         while (e.hasMoreElements()) {
            Assert.assertNotNull(ConsoleTestUtil.select(editor, (Node)e.nextElement()));
         }

         ConsoleTestUtil.reload(FACTORY, configuration);
      }
   }

   @Test
   public void theLibraryViewEditsVersionsShortNameUriAndInfo() throws Exception {
      for (int v = 0; v < 2; v++) {
         Configuration configuration = ConsoleTestUtil.load(FACTORY, xml(v == 1));
         ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
         Container view = (Container)ConsoleTestUtil.select(editor, root(editor));
         Assert.assertEquals("t", ConsoleTestUtil.text(view, 2).getText());
         ConsoleTestUtil.text(view, 0).setText("2.0");
         ConsoleTestUtil.text(view, 1).setText("2.1");
         ConsoleTestUtil.text(view, 2).setText("lib");
         ConsoleTestUtil.text(view, 3).setText("http://example.com/lib");
         ConsoleTestUtil.text(view, 4).setText("new info");
         Element root = ConsoleTestUtil.reload(FACTORY, configuration).getDocument().getRootElement();
         Assert.assertEquals("2.0", root.getChildText(v == 1 ? "tlib-version" : "tlibversion"));
         Assert.assertEquals("2.1", root.getChildText(v == 1 ? "jsp-version" : "jspversion"));
         Assert.assertEquals("lib", root.getChildText(v == 1 ? "short-name" : "shortname"));
         Assert.assertEquals("http://example.com/lib", root.getChildText("uri"));
         Assert.assertEquals("new info", root.getChildText(v == 1 ? "description" : "info"));
      }
   }

   @Test
   public void tagsAreAddedWithNameAndClassRemovedAndMoved() throws Throwable {
      for (int v = 0; v < 2; v++) {
         Configuration configuration = ConsoleTestUtil.load(FACTORY, xml(v == 1));
         ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
         Node tags = ConsoleTestUtil.child(root(editor), "Tags");
         Container view = (Container)ConsoleTestUtil.select(editor, tags);
         ConsoleTestUtil.answer("New Tag", fill(new String[]{"d", "D"}), "OK");
         ConsoleTestUtil.button(view, "Add Tag...").doClick();
         table(view, 0);
         ConsoleTestUtil.button(view, "Move Down").doClick();
         table(view, 2);
         ConsoleTestUtil.answer("Remove", null, "Yes");
         ConsoleTestUtil.button(view, "Remove").doClick();
         ConsoleTestUtil.awaitAnswers();
         Assert.assertEquals("[b, a, d]", ConsoleTestUtil.labels(tags).toString());
         Assert.assertEquals("D", table(view, -1).getValueAt(2, 1));
         Element root = ConsoleTestUtil.reload(FACTORY, configuration).getDocument().getRootElement();
         Assert.assertEquals("[b, a, d]", texts(root, "tag", "name").toString());
         Assert.assertEquals("D", tag(root, 2).getChildText(v == 1 ? "tag-class" : "tagclass"));
      }
   }

   @Test
   public void aTagViewEditsNameClassesBodyContentAndInfo() throws Exception {
      for (int v = 0; v < 2; v++) {
         Configuration configuration = ConsoleTestUtil.load(FACTORY, xml(v == 1));
         ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
         Node tags = ConsoleTestUtil.child(root(editor), "Tags");
         Container view = (Container)ConsoleTestUtil.select(editor, ConsoleTestUtil.child(tags, "a"));
         final JComboBox body = (JComboBox)ConsoleTestUtil.find(view, JComboBox.class).get(0);
         Assert.assertEquals("empty", body.getSelectedItem());
         ConsoleTestUtil.text(view, 3).setText("");
         final List changed = new ArrayList();
         root(editor).addChangeListener(new NodeChangeListener() {
            public void nodeChanged(Node node) {
               changed.add(node.toString());
            }
         });
         Assert.assertEquals(view, ConsoleTestUtil.select(editor, ConsoleTestUtil.child(tags, "b")));
         Assert.assertNull("a tag without body content shows none", body.getSelectedItem());
         ConsoleTestUtil.text(view, 0).setText("bee");
         Assert.assertTrue("the tree label follows the name", changed.contains("bee"));
         ConsoleTestUtil.text(view, 1).setText("B2");
         ConsoleTestUtil.text(view, 2).setText("T");
         SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
               body.showPopup();
               body.setSelectedItem("tagdependent");
               body.hidePopup();
            }
         });
         ConsoleTestUtil.text(view, 3).setText("db");
         Element root = ConsoleTestUtil.reload(FACTORY, configuration).getDocument().getRootElement();
         String info = v == 1 ? "description" : "info";
         Assert.assertNull("an emptied info is removed", tag(root, 0).getChild(info));
         Element b = tag(root, 1);
         Assert.assertEquals("bee", b.getChildText("name"));
         Assert.assertEquals("B2", b.getChildText(v == 1 ? "tag-class" : "tagclass"));
         Assert.assertEquals("T", b.getChildText(v == 1 ? "tei-class" : "teiclass"));
         Assert.assertEquals("tagdependent", b.getChildText(v == 1 ? "body-content" : "bodycontent"));
         Assert.assertEquals("db", b.getChildText(info));
      }
   }

   @Test
   public void aTagsAttributesAreAddedEditedRemovedAndMoved() throws Throwable {
      for (int v = 0; v < 2; v++) {
         final boolean v12 = v == 1;
         Configuration configuration = ConsoleTestUtil.load(FACTORY, xml(v12));
         ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
         Container view = (Container)ConsoleTestUtil.select(editor, ConsoleTestUtil.child(ConsoleTestUtil.child(root(editor), "Tags"), "a"));
         ConsoleTestUtil.answer("New Attribute", new ConsoleTestUtil.Filler() {
            @Override
            public void fill(JDialog dialog) throws Exception {
               Assert.assertEquals("type and description in 1.2 only", v12 ? 5L : 3L, (long)ConsoleTestUtil.find(dialog, JTextComponent.class).size());
               TaglibTest.fill(new String[]{"z", "false", "", v12 ? "java.lang.String" : null, v12 ? "dz" : null}).fill(dialog);
            }
         }, "OK");
         ConsoleTestUtil.button(view, "Add Attribute...").doClick();
         table(view, 0);
         ConsoleTestUtil.answer("Edit Attribute", fill(new String[]{null, "", "true"}), "OK");
         ConsoleTestUtil.button(view, "Edit").doClick();
         ConsoleTestUtil.button(view, "Move Down").doClick();
         table(view, 0);
         ConsoleTestUtil.answer("Remove", null, "Yes");
         ConsoleTestUtil.button(view, "Remove").doClick();
         ConsoleTestUtil.awaitAnswers();
         Assert.assertEquals("false", table(view, -1).getValueAt(1, 1));
         Element a = tag(ConsoleTestUtil.reload(FACTORY, configuration).getDocument().getRootElement(), 0);
         Assert.assertEquals("[x, z]", texts(a, "attribute", "name").toString());
         Element x = (Element)a.getChildren("attribute").get(0);
         Assert.assertNull("an emptied optional child is removed", x.getChild("required"));
         Assert.assertEquals("true", x.getChildText("rtexprvalue"));
         Assert.assertEquals(v12 ? "[dz]" : "[null]", texts(a, "attribute", "description").subList(1, 2).toString());
      }
   }

   @Test
   public void theValidatorAndListenersAreEdited() throws Throwable {
      Configuration configuration = ConsoleTestUtil.load(FACTORY, xml(true));
      ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
      Container view = (Container)ConsoleTestUtil.select(editor, ConsoleTestUtil.child(root(editor), "Validator"));
      Assert.assertEquals("V", ConsoleTestUtil.text(view, 0).getText());
      ConsoleTestUtil.text(view, 0).setText("V2");
      ConsoleTestUtil.text(view, 1).setText("dv");
      view = (Container)ConsoleTestUtil.select(editor, ConsoleTestUtil.child(root(editor), "Listeners"));
      ConsoleTestUtil.answer("New Listener", fill(new String[]{"L3"}), "OK");
      ConsoleTestUtil.button(view, "Add Listener...").doClick();
      table(view, 0);
      ConsoleTestUtil.answer("Edit Listener", fill(new String[]{"L0"}), "OK");
      ConsoleTestUtil.button(view, "Edit").doClick();
      ConsoleTestUtil.button(view, "Move Down").doClick();
      table(view, 2);
      ConsoleTestUtil.answer("Remove", null, "Yes");
      ConsoleTestUtil.button(view, "Remove").doClick();
      ConsoleTestUtil.awaitAnswers();
      Element root = ConsoleTestUtil.reload(FACTORY, configuration).getDocument().getRootElement();
      Assert.assertEquals("V2", root.getChild("validator").getChildText("validator-class"));
      Assert.assertEquals("dv", root.getChild("validator").getChildText("description"));
      Assert.assertEquals("p", root.getChild("validator").getChild("init-param").getChildText("param-name"));
      Assert.assertEquals("[L2, L0]", texts(root, "listener", "listener-class").toString());
   }

   @Test
   public void aMissingValidatorIsCreatedInItsPlaceOnlyOnTheFirstEdit() throws Exception {
      Configuration configuration = ConsoleTestUtil.load(FACTORY, xml(true).replaceFirst("<validator>.*</validator>", ""));
      ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
      Container view = (Container)ConsoleTestUtil.select(editor, ConsoleTestUtil.child(root(editor), "Validator"));
      Assert.assertNull("showing the view creates nothing", configuration.getDocument().getRootElement().getChild("validator"));
      ConsoleTestUtil.text(view, 0).setText("V");
      ConsoleTestUtil.text(view, 1).setText("dv");
      Element root = ConsoleTestUtil.reload(FACTORY, configuration).getDocument().getRootElement();
      Assert.assertEquals("validator", ((Element)root.getChildren().get(4)).getName());
      Assert.assertEquals("dv", root.getChild("validator").getChildText("description"));
   }

   @Test
   public void theDialogsKeepAskingUntilTheRequiredFieldsAreFilled() throws Throwable {
      Configuration configuration = ConsoleTestUtil.load(FACTORY, xml(true));
      ConfigurationEditor editor = ConsoleTestUtil.show(configuration);
      Node tags = ConsoleTestUtil.child(root(editor), "Tags");
      String[][] cases = new String[][]{{"Tags", "Tag", "Invalid Tag"}, {"a", "Attribute", "Invalid Attribute"}, {"Listeners", "Listener", "Invalid Listener"}};

      for (int i = 0; i < cases.length; i++) {
         Node node = i == 1 ? ConsoleTestUtil.child(tags, "a") : ConsoleTestUtil.child(root(editor), cases[i][0]);
         Container view = (Container)ConsoleTestUtil.select(editor, node);
         int rows = table(view, -1).getRowCount();
         ConsoleTestUtil.answer("New " + cases[i][1], fill(new String[]{i == 0 ? "e" : " "}), "OK");
         ConsoleTestUtil.answer(cases[i][2], null, "OK");
         if (i == 0) {
            ConsoleTestUtil.answer("New Tag", fill(new String[]{"", "E"}), "OK");
            ConsoleTestUtil.answer("Invalid Tag", null, "OK");
         }

         ConsoleTestUtil.answer("New " + cases[i][1], null, "Cancel");
         ConsoleTestUtil.button(view, "Add " + cases[i][1] + "...").doClick();
         ConsoleTestUtil.awaitAnswers();
         Assert.assertEquals((long)rows, (long)table(view, -1).getRowCount());
      }
   }
}
