package com.dratetro.console.struts;

import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ConsoleTestUtil;
import com.dratetro.console.Node;
import java.awt.Container;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import org.junit.Assert;
import org.junit.Test;

public class StrutsTest {
   private static final String V10 = doc(
      "1_0",
      "<data-sources><data-source key=\"ds1\"/><data-source key=\"ds2\"/></data-sources><form-beans><form-bean name=\"fb1\" type=\"F\"/><form-bean name=\"fb2\" type=\"F\"/></form-beans><action-mappings><action path=\"/a1\" type=\"A\"/><action path=\"/a2\" forward=\"/x.jsp\"/></action-mappings>"
   );
   private static final String V11 = doc(
      "1_1",
      "<data-sources><data-source key=\"ds1\" type=\"T\"/><data-source key=\"ds2\"/></data-sources><form-beans><form-bean name=\"fb1\" type=\"F\"><form-property name=\"p1\" type=\"int\"/></form-bean><form-bean name=\"fb2\" type=\"F\"/></form-beans><global-exceptions><exception key=\"k1\" type=\"E1\"/><exception key=\"k2\" type=\"E2\"/></global-exceptions><global-forwards><forward name=\"g1\" path=\"/g1.jsp\"/><forward name=\"g2\" path=\"/g2.jsp\"/></global-forwards><action-mappings><action path=\"/a1\" type=\"A\" name=\"fb1\"><exception key=\"ka\" type=\"EA\"/><forward name=\"f1\" path=\"/f1.jsp\"/><forward name=\"f2\" path=\"/f2.jsp\"/></action><action path=\"/a2\" forward=\"/x.jsp\"/></action-mappings><message-resources parameter=\"m1\"/><message-resources parameter=\"m2\" key=\"k\"/><plug-in className=\"P1\"/><plug-in className=\"P2\"/>"
   );
   private static final String V12 = doc(
      "1_2",
      "<display-name>D</display-name><description>S</description><action-mappings><action path=\"/b\" type=\"B\"/></action-mappings><plug-in className=\"P1\"/>"
   );
   private static final String SECTIONS = "Data Sources, Form Beans, Global Exceptions, Global Forwards, Action Mappings, Controller, Message Resources, Plugins";
   private StrutsConfigurationFactory factory = new StrutsConfigurationFactory();
   private Configuration config;
   private ConfigurationEditor editor;
   private Node root;

   private static String doc(String version, String body) {
      return "<?xml version=\"1.0\"?>\n<!DOCTYPE struts-config PUBLIC \"-//Apache Software Foundation//DTD Struts Configuration "
         + version.replace('_', '.')
         + "//EN\" \"http://jakarta.apache.org/struts/dtds/struts-config_"
         + version
         + ".dtd\">\n<struts-config>"
         + body
         + "</struts-config>\n";
   }

   private void open(String xml) throws Exception {
      this.config = ConsoleTestUtil.load(this.factory, xml);
      this.editor = ConsoleTestUtil.show(this.config);
      this.root = (Node)((JTree)ConsoleTestUtil.find(this.editor, JTree.class).get(0)).getModel().getRoot();
   }

   private static ConsoleTestUtil.Filler fill(final String[] texts, final String combo) {
      return new ConsoleTestUtil.Filler() {
         @Override
         public void fill(JDialog dialog) {
            for (int i = 0; i < texts.length; i++) {
               if (texts[i] != null) {
                  ConsoleTestUtil.text(dialog, i).setText(texts[i]);
               }
            }

            if (combo != null) {
               ((JComboBox)ConsoleTestUtil.find(dialog, JComboBox.class).get(0)).setSelectedItem(combo);
            }
         }
      };
   }

   private static JTextComponent field(Container container, String value) {
      for (Object fieldObject : ConsoleTestUtil.find(container, JTextComponent.class)) {
         JTextComponent field = (JTextComponent)fieldObject;
         if (value.equals(field.getText())) {
            return field;
         }
      }

      throw new AssertionError("no field " + value);
   }

   private static AbstractButton addButton(Container view) {
      for (Object buttonObject : ConsoleTestUtil.find(view, AbstractButton.class)) {
         AbstractButton button = (AbstractButton)buttonObject;
         if (button.getText().startsWith("Add ") && button.getText().endsWith("...")) {
            return button;
         }
      }

      throw new AssertionError("no add button");
   }

   private static void remove(Container view) throws Throwable {
      ConsoleTestUtil.answer("Remove", new ConsoleTestUtil.Filler() {
         @Override
         public void fill(JDialog dialog) throws Exception {
            Thread.sleep(200L);
         }
      }, "Yes");
      ConsoleTestUtil.button(view, "Remove").doClick();
      ConsoleTestUtil.awaitAnswers();
   }

   private static Object last(List list) {
      return list.get(list.size() - 1);
   }

   private void assertSaved(String section) throws Exception {
      Node reloaded = ConsoleTestUtil.child(ConsoleTestUtil.reload(this.factory, this.config).getRootNode(), section);
      Assert.assertEquals(ConsoleTestUtil.labels(ConsoleTestUtil.child(this.root, section)), ConsoleTestUtil.labels(reloaded));
   }

   private String saved() throws Exception {
      ConsoleTestUtil.reload(this.factory, this.config);
      return ConsoleTestUtil.output(this.config);
   }

   @Test
   public void opensEachVersionAsTree() throws Exception {
      Assert.assertEquals(
         "[Data Sources, Form Beans, Global Forwards, Action Mappings]",
         ConsoleTestUtil.labels(ConsoleTestUtil.load(this.factory, V10).getRootNode()).toString()
      );
      Configuration v11 = ConsoleTestUtil.load(this.factory, V11);
      Assert.assertEquals(Struts1_1Configuration.class, v11.getClass());
      Assert.assertEquals(
         "[Data Sources, Form Beans, Global Exceptions, Global Forwards, Action Mappings, Controller, Message Resources, Plugins]",
         ConsoleTestUtil.labels(v11.getRootNode()).toString()
      );
      Assert.assertEquals(
         "[EA, f1, f2]", ConsoleTestUtil.labels(ConsoleTestUtil.child(ConsoleTestUtil.child(v11.getRootNode(), "Action Mappings"), "/a1")).toString()
      );
      Configuration v12 = ConsoleTestUtil.load(this.factory, V12);
      Assert.assertEquals(Struts1_2Configuration.class, v12.getClass());
      Assert.assertEquals(
         "[Data Sources, Form Beans, Global Exceptions, Global Forwards, Action Mappings, Controller, Message Resources, Plugins]",
         ConsoleTestUtil.labels(v12.getRootNode()).toString()
      );
      Assert.assertEquals("[P1]", ConsoleTestUtil.labels(ConsoleTestUtil.child(v12.getRootNode(), "Plugins")).toString());
   }

   @Test
   public void listViewsAddEditMoveAndRemove() throws Throwable {
      this.open(V11);
      this.list("Data Sources", "New Data Source", fill(new String[]{"ds3", "T3"}, null), "ds3");
      this.list("Form Beans", "New Form Bean", fill(new String[]{"fb3"}, "F3"), "fb3");
      this.list("Global Exceptions", "New Exception", fill(new String[]{"E3", "k3"}, null), "E3");
      this.list("Global Forwards", "New Forward", fill(new String[]{"g3", "/g3.jsp"}, null), "g3");
      this.list("Action Mappings", "New Action", fill(new String[]{"/a3"}, "A3"), "/a3");
      this.list("Message Resources", "New Message Resources", fill(new String[]{"m3"}, null), "m3");
      this.list("Plugins", "New Plugin", fill(new String[0], "P3"), "P3");
   }

   private void list(String section, String dialog, ConsoleTestUtil.Filler filler, String label) throws Throwable {
      Node node = ConsoleTestUtil.child(this.root, section);
      Container view = (Container)ConsoleTestUtil.select(this.editor, node);
      JTable table = (JTable)ConsoleTestUtil.find(view, JTable.class).get(0);
      ConsoleTestUtil.answer(dialog, filler, "OK");
      addButton(view).doClick();
      ConsoleTestUtil.awaitAnswers();
      int n = node.getChildCount();
      Assert.assertEquals(section, label, last(ConsoleTestUtil.labels(node)));
      this.assertSaved(section);
      table.setRowSelectionInterval(n - 1, n - 1);
      ConsoleTestUtil.button(view, "Move Up").doClick();
      Assert.assertEquals(label, ConsoleTestUtil.labels(node).get(n - 2));
      this.assertSaved(section);
      ConsoleTestUtil.button(view, "Move Down").doClick();
      Assert.assertEquals(label, ConsoleTestUtil.labels(node).get(n - 1));
      this.assertSaved(section);
      remove(view);
      Assert.assertEquals((long)(n - 1), (long)node.getChildCount());
      Assert.assertTrue(!ConsoleTestUtil.labels(node).contains(label));
      this.assertSaved(section);
      table.setRowSelectionInterval(1, 1);
      ConsoleTestUtil.button(view, "Edit").doClick();
      Assert.assertEquals(ConsoleTestUtil.labels(node).get(1), last(Arrays.asList(this.editor.getSelectedNodePath())));
   }

   @Test
   public void actionForwardsFollowItsExceptions() throws Throwable {
      this.open(V11);
      Node action = ConsoleTestUtil.child(ConsoleTestUtil.child(this.root, "Action Mappings"), "/a1");
      Container view = (Container)ConsoleTestUtil.select(this.editor, action);
      ForwardsView forwards = (ForwardsView)ConsoleTestUtil.find(view, ForwardsView.class).get(0);
      JTable table = (JTable)ConsoleTestUtil.find(forwards, JTable.class).get(0);
      table.setRowSelectionInterval(1, 1);
      ConsoleTestUtil.button(forwards, "Move Up").doClick();
      Assert.assertEquals("[EA, f2, f1]", ConsoleTestUtil.labels(action).toString());
      ConsoleTestUtil.answer("New Forward", fill(new String[]{"f3", "/f3.jsp"}, null), "OK");
      ConsoleTestUtil.button(forwards, "Add Forward...").doClick();
      ConsoleTestUtil.answer("New Exception", fill(new String[]{"EB", "kb"}, null), "OK");
      ConsoleTestUtil.button((Container)ConsoleTestUtil.find(view, ExceptionsView.class).get(0), "Add Exception...").doClick();
      ConsoleTestUtil.awaitAnswers();
      Assert.assertEquals("[EA, EB, f2, f1, f3]", ConsoleTestUtil.labels(action).toString());
      table.setRowSelectionInterval(0, 0);
      remove(forwards);
      Assert.assertEquals("[EA, EB, f1, f3]", ConsoleTestUtil.labels(action).toString());
      Assert.assertEquals(
         ConsoleTestUtil.labels(action),
         ConsoleTestUtil.labels(
            ConsoleTestUtil.child(ConsoleTestUtil.child(ConsoleTestUtil.reload(this.factory, this.config).getRootNode(), "Action Mappings"), "/a1")
         )
      );
      Assert.assertTrue(ConsoleTestUtil.output(this.config).contains("<forward name=\"f3\" path=\"/f3.jsp\" redirect=\"false\""));
      table.setRowSelectionInterval(1, 1);
      ConsoleTestUtil.button(forwards, "Edit").doClick();
      Assert.assertEquals("f3", last(Arrays.asList(this.editor.getSelectedNodePath())));
   }

   @Test
   public void itemViewsWriteTheirFields() throws Throwable {
      this.open(V11);
      Container view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(ConsoleTestUtil.child(this.root, "Data Sources"), "ds1"));
      field(view, "ds1").setText("dsX");
      ConsoleTestUtil.text(view, 0).setText("C");
      view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(ConsoleTestUtil.child(this.root, "Global Exceptions"), "E1"));
      field(view, "E1").setText("EX");
      field(view, "k1").setText("kX");
      view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(ConsoleTestUtil.child(this.root, "Global Forwards"), "g1"));
      field(view, "g1").setText("gX");
      field(view, "/g1.jsp").setText("/gX.jsp");
      ConsoleTestUtil.text(view, 0).setText("FC");
      ((AbstractButton)ConsoleTestUtil.find(view, JCheckBox.class).get(0)).doClick();
      ConsoleTestUtil.answer("New Property", fill(new String[]{"n", "v"}, null), "OK");
      ConsoleTestUtil.button(view, "Add Property...").doClick();
      ConsoleTestUtil.awaitAnswers();
      view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(ConsoleTestUtil.child(this.root, "Message Resources"), "m1"));
      field(view, "m1").setText("mX");
      view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(ConsoleTestUtil.child(this.root, "Plugins"), "P1"));
      ((JComboBox)ConsoleTestUtil.find(view, JComboBox.class).get(0)).setSelectedItem("PX");
      view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.root, "Controller"));
      ConsoleTestUtil.text(view, 0).setText("CC");
      Assert.assertEquals("[dsX, ds2]", ConsoleTestUtil.labels(ConsoleTestUtil.child(this.root, "Data Sources")).toString());
      Assert.assertEquals("[gX, g2]", ConsoleTestUtil.labels(ConsoleTestUtil.child(this.root, "Global Forwards")).toString());
      Assert.assertEquals("[EX, E2]", ConsoleTestUtil.labels(ConsoleTestUtil.child(this.root, "Global Exceptions")).toString());
      Assert.assertEquals("[mX, m2]", ConsoleTestUtil.labels(ConsoleTestUtil.child(this.root, "Message Resources")).toString());
      String out = this.saved();
      String[] expected = new String[]{
         "<data-source key=\"dsX\" type=\"T\" className=\"C\"",
         "<exception key=\"kX\" type=\"EX\"",
         "<forward name=\"gX\" path=\"/gX.jsp\" className=\"FC\" redirect=\"true\">",
         "<set-property property=\"n\" value=\"v\"",
         "<message-resources parameter=\"mX\"",
         "<plug-in className=\"PX\"",
         "<controller className=\"CC\""
      };

      for (int i = 0; i < expected.length; i++) {
         Assert.assertTrue(expected[i] + " in " + out, out.contains(expected[i]));
      }
   }

   @Test
   public void formBeanViewEditsItsFormProperties() throws Throwable {
      this.open(V11);
      Node bean = ConsoleTestUtil.child(ConsoleTestUtil.child(this.root, "Form Beans"), "fb1");
      Container view = (Container)ConsoleTestUtil.select(this.editor, bean);
      field(view, "fb1").setText("fbX");
      ConsoleTestUtil.answer("New Form Property", fill(new String[]{"p2"}, null), "OK");
      ConsoleTestUtil.button(view, "Add Form Property...").doClick();
      ConsoleTestUtil.awaitAnswers();
      view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(bean, "p1"));
      field(view, "p1").setText("pX");
      ConsoleTestUtil.text(view, 3).setText("7");
      Assert.assertEquals("[pX, p2]", ConsoleTestUtil.labels(bean).toString());
      Assert.assertTrue(
         this.saved()
            .contains(
               "<form-bean name=\"fbX\" type=\"F\"><form-property name=\"pX\" type=\"int\" initial=\"7\" /><form-property name=\"p2\" type=\"java.lang.String\" /></form-bean>"
            )
      );
   }

   @Test
   public void actionViewWritesItsFields() throws Throwable {
      this.open(V11);
      Container view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(ConsoleTestUtil.child(this.root, "Action Mappings"), "/a1"));
      field(view, "/a1").setText("/aX");
      ConsoleTestUtil.text(view, 2).setText("prm");
      ConsoleTestUtil.text(view, 7).setText("/in.jsp");
      ((AbstractButton)ConsoleTestUtil.find(view, JCheckBox.class).get(1)).doClick();
      ConsoleTestUtil.answer("New Property", fill(new String[]{"n", "v"}, null), "OK");
      ConsoleTestUtil.button(view, "Add Property...").doClick();
      ConsoleTestUtil.awaitAnswers();
      Assert.assertEquals("[/aX, /a2]", ConsoleTestUtil.labels(ConsoleTestUtil.child(this.root, "Action Mappings")).toString());
      Assert.assertTrue(
         this.saved()
            .contains(
               "<action path=\"/aX\" type=\"A\" name=\"fb1\" parameter=\"prm\" input=\"/in.jsp\" validate=\"false\"><set-property property=\"n\" value=\"v\" /><exception"
            )
      );
   }

   @Test
   public void viewingCreatesNothingAndNewSectionsKeepTheDtdOrder() throws Throwable {
      this.open(V12);
      String before = ConsoleTestUtil.output(this.config);
      ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.root, "Global Exceptions"));
      ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.root, "Global Forwards"));
      ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(ConsoleTestUtil.child(this.root, "Action Mappings"), "/b"));
      Assert.assertEquals(before, ConsoleTestUtil.output(this.config));
      Container view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.root, "Data Sources"));
      ConsoleTestUtil.answer("New Data Source", fill(new String[]{"ds", "T"}, null), "OK");
      addButton(view).doClick();
      ConsoleTestUtil.awaitAnswers();
      ConsoleTestUtil.text((Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(ConsoleTestUtil.child(this.root, "Data Sources"), "ds")), 0)
         .setText("C");
      Assert.assertTrue(this.saved().contains("<description>S</description><data-sources><data-source key=\"ds\" type=\"T\" className=\"C\" /></data-sources>"));
   }

   @Test
   public void version10ForwardsHaveNoClassField() throws Throwable {
      this.open(V10);
      Container view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.root, "Global Forwards"));
      ConsoleTestUtil.answer("New Forward", fill(new String[]{"g", "/g.jsp"}, null), "OK");
      addButton(view).doClick();
      ConsoleTestUtil.awaitAnswers();
      Assert.assertTrue(
         this.saved().contains("</form-beans><global-forwards><forward name=\"g\" path=\"/g.jsp\" redirect=\"false\" /></global-forwards><action-mappings")
      );
      view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(ConsoleTestUtil.child(this.root, "Global Forwards"), "g"));
      Assert.assertEquals(ForwardView.class, view.getClass());
      Assert.assertEquals("g", ConsoleTestUtil.text(view, 0).getText());
   }

   @Test
   public void dialogWithEmptyRequiredFieldAddsNothing() throws Throwable {
      this.open(V11);
      String before = ConsoleTestUtil.output(this.config);
      Container view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.root, "Message Resources"));
      ConsoleTestUtil.answer("New Message Resources", fill(new String[]{" ", "key"}, null), "OK");
      ConsoleTestUtil.answer("Invalid Message Resources", null, "OK");
      ConsoleTestUtil.answer("New Message Resources", null, "Cancel");
      addButton(view).doClick();
      ConsoleTestUtil.awaitAnswers();
      Assert.assertEquals("[m1, m2]", ConsoleTestUtil.labels(ConsoleTestUtil.child(this.root, "Message Resources")).toString());
      Assert.assertEquals(before, ConsoleTestUtil.output(this.config));
   }
}
