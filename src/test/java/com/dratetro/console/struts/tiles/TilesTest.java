package com.dratetro.console.struts.tiles;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ConsoleTestUtil;
import com.dratetro.console.Node;
import com.dratetro.console.struts.PropertiesView;
import com.dratetro.console.struts.StrutsConfigurationFactory;
import java.awt.Container;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TilesTest {
   private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE tiles-definitions PUBLIC \"-//Apache Software Foundation//DTD Tiles Configuration 1.1//EN\" \"http://jakarta.apache.org/struts/dtds/tiles-config_1_1.dtd\">\n<tiles-definitions>\n <definition name=\"base\" path=\"/layout.jsp\" controllerUrl=\"/ctl.do\">\n  <put name=\"title\" value=\"Home\"/>\n  <put name=\"body\" value=\"/body.jsp\" type=\"page\"/>\n  <putList name=\"menu\">\n   <add value=\"/a.jsp\" direct=\"true\"/>\n   <bean classtype=\"org.Menu\"><set-property property=\"p\" value=\"v\"/></bean>\n   <item value=\"Home\" link=\"/home.do\" tooltip=\"Go\"/>\n   <putList name=\"sub\"><add value=\"x\" direct=\"false\"/><add value=\"y\" type=\"page\"/><add value=\"z\"/></putList>\n  </putList>\n </definition>\n <definition name=\"page\" extends=\"base\" role=\"admin\"><put name=\"title\" value=\"Page\"/></definition>\n <definition name=\"other\" path=\"/o.jsp\"/>\n</tiles-definitions>\n";
   private StrutsConfigurationFactory factory = new StrutsConfigurationFactory();
   private Configuration config;
   private ConfigurationEditor editor;
   private Node definitions;
   private Node menu;

   @Before
   public void open() throws Exception {
      this.config = ConsoleTestUtil.load(
         this.factory,
         "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE tiles-definitions PUBLIC \"-//Apache Software Foundation//DTD Tiles Configuration 1.1//EN\" \"http://jakarta.apache.org/struts/dtds/tiles-config_1_1.dtd\">\n<tiles-definitions>\n <definition name=\"base\" path=\"/layout.jsp\" controllerUrl=\"/ctl.do\">\n  <put name=\"title\" value=\"Home\"/>\n  <put name=\"body\" value=\"/body.jsp\" type=\"page\"/>\n  <putList name=\"menu\">\n   <add value=\"/a.jsp\" direct=\"true\"/>\n   <bean classtype=\"org.Menu\"><set-property property=\"p\" value=\"v\"/></bean>\n   <item value=\"Home\" link=\"/home.do\" tooltip=\"Go\"/>\n   <putList name=\"sub\"><add value=\"x\" direct=\"false\"/><add value=\"y\" type=\"page\"/><add value=\"z\"/></putList>\n  </putList>\n </definition>\n <definition name=\"page\" extends=\"base\" role=\"admin\"><put name=\"title\" value=\"Page\"/></definition>\n <definition name=\"other\" path=\"/o.jsp\"/>\n</tiles-definitions>\n"
      );
      this.editor = ConsoleTestUtil.show(this.config);
      Node root = (Node)((JTree)ConsoleTestUtil.find(this.editor, JTree.class).get(0)).getModel().getRoot();
      Assert.assertEquals("[Definitions]", ConsoleTestUtil.labels(root).toString());
      this.definitions = ConsoleTestUtil.child(root, "Definitions");
      this.menu = ConsoleTestUtil.child(ConsoleTestUtil.child(this.definitions, "base"), "menu");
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

   private static void selectRow(Container view, int row) {
      ((JTable)ConsoleTestUtil.find(view, JTable.class).get(0)).setRowSelectionInterval(row, row);
   }

   private String selected() {
      String[] path = this.editor.getSelectedNodePath();
      return path[path.length - 1];
   }

   @Test
   public void opensAsTree() throws Exception {
      Assert.assertEquals("[base, page, other]", ConsoleTestUtil.labels(this.definitions).toString());
      Assert.assertEquals("[/a.jsp, org.Menu, Home, sub]", ConsoleTestUtil.labels(this.menu).toString());
      Assert.assertEquals("[x, y, z]", ConsoleTestUtil.labels(ConsoleTestUtil.child(this.menu, "sub")).toString());
      Assert.assertTrue(ConsoleTestUtil.select(this.editor, this.definitions) instanceof DefinitionsView);
      Assert.assertTrue(ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.definitions, "page")) instanceof DefinitionView);
      Assert.assertTrue(ConsoleTestUtil.select(this.editor, this.menu) instanceof PutListView);
      Assert.assertTrue(ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.menu, "/a.jsp")) instanceof AddView);
      Assert.assertTrue(ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.menu, "org.Menu")) instanceof BeanView);
      Assert.assertTrue(ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.menu, "Home")) instanceof ItemView);
   }

   @Test
   public void definitionsListAddsEditsRemovesAndMoves() throws Throwable {
      Container view = (Container)ConsoleTestUtil.select(this.editor, this.definitions);
      ConsoleTestUtil.answer("New Definition", null, "OK");
      ConsoleTestUtil.answer("Invalid Definition", null, "OK");
      ConsoleTestUtil.answer("New Definition", new ConsoleTestUtil.Filler() {
         @Override
         public void fill(JDialog dialog) {
            ConsoleTestUtil.text(dialog, 0).setText(" new ");
            ConsoleTestUtil.text(dialog, 1).setText("/n.jsp");
            JComboBox extendsBox = (JComboBox)ConsoleTestUtil.find(dialog, JComboBox.class).get(0);
            Assert.assertEquals(3L, (long)extendsBox.getItemCount());
            extendsBox.setSelectedItem("base");
         }
      }, "OK");
      ConsoleTestUtil.button(view, "Add Definition...").doClick();
      ConsoleTestUtil.awaitAnswers();
      Assert.assertEquals("[base, page, other, new]", ConsoleTestUtil.labels(this.definitions).toString());
      Assert.assertTrue(ConsoleTestUtil.output(this.config).contains("<definition name=\"new\" extends=\"base\" path=\"/n.jsp\""));
      selectRow(view, 1);
      ConsoleTestUtil.button(view, "Edit").doClick();
      Assert.assertEquals("page", this.selected());
      selectRow(view, 2);
      ConsoleTestUtil.answer("Remove", null, "Yes");
      ConsoleTestUtil.button(view, "Remove").doClick();
      ConsoleTestUtil.awaitAnswers();
      selectRow(view, 0);
      ConsoleTestUtil.button(view, "Move Down").doClick();
      Assert.assertEquals("[page, base, new]", ConsoleTestUtil.labels(this.definitions).toString());
      String xml = ConsoleTestUtil.output(ConsoleTestUtil.reload(this.factory, this.config));
      Assert.assertFalse(xml.contains("other"));
      Assert.assertTrue(xml.indexOf("name=\"page\"") < xml.indexOf("name=\"base\""));
   }

   @Test
   public void definitionViewEditsFieldsPutsAndPutLists() throws Throwable {
      Container view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.definitions, "base"));
      Assert.assertEquals("/ctl.do", ConsoleTestUtil.text(view, 5).getText());
      ConsoleTestUtil.button(view, "Controller Class:").doClick();
      ConsoleTestUtil.text(view, 4).setText("org.Ctl");
      ConsoleTestUtil.text(view, 3).setText("user");
      view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.definitions, "page"));
      Assert.assertEquals("", ConsoleTestUtil.text(view, 5).getText());
      JComboBox extendsBox = (JComboBox)ConsoleTestUtil.find(view, JComboBox.class).get(0);
      Assert.assertEquals("base", extendsBox.getSelectedItem());
      Assert.assertEquals(2L, (long)extendsBox.getItemCount());
      extendsBox.setSelectedItem("other");
      ConsoleTestUtil.text(view, 0).setText("page2");
      ConsoleTestUtil.text(view, 1).setText("/p.jsp");
      ConsoleTestUtil.text(view, 3).setText("");
      ConsoleTestUtil.button(view, "Controller URL:").doClick();
      ConsoleTestUtil.text(view, 5).setText("/c.do");
      Assert.assertEquals("[base, page2, other]", ConsoleTestUtil.labels(this.definitions).toString());
      Container puts = (Container)ConsoleTestUtil.find(view, PutsView.class).get(0);
      ConsoleTestUtil.answer("New Put", fill(new String[]{"footer", "/f.jsp"}), "OK");
      ConsoleTestUtil.button(puts, "Add Put...").doClick();
      ConsoleTestUtil.awaitAnswers();
      selectRow(puts, 0);
      ConsoleTestUtil.answer("Edit Put", fill(new String[]{null, "Title"}), "OK");
      ConsoleTestUtil.button(puts, "Edit").doClick();
      ConsoleTestUtil.awaitAnswers();
      Container putLists = (Container)ConsoleTestUtil.find(view, PutListsView.class).get(0);
      ConsoleTestUtil.answer("New Put List", fill(new String[]{"tabs"}), "OK");
      ConsoleTestUtil.button(putLists, "Add Put List...").doClick();
      ConsoleTestUtil.awaitAnswers();
      Assert.assertEquals("[tabs]", ConsoleTestUtil.labels(ConsoleTestUtil.child(this.definitions, "page2")).toString());
      String xml = ConsoleTestUtil.output(ConsoleTestUtil.reload(this.factory, this.config));
      Assert.assertTrue(xml, xml.contains("<definition name=\"base\" path=\"/layout.jsp\" controllerClass=\"org.Ctl\" role=\"user\">"));
      Assert.assertTrue(xml, xml.contains("<definition name=\"page2\" extends=\"other\" path=\"/p.jsp\" controllerUrl=\"/c.do\">"));
      Assert.assertTrue(xml, xml.contains("<put name=\"title\" value=\"Title\" />"));
      Assert.assertTrue(xml, xml.contains("<put name=\"footer\" value=\"/f.jsp\" />"));
      Assert.assertTrue(xml, xml.contains("<putList name=\"tabs\""));
   }

   @Test
   public void putListViewAddsEditsRemovesAndMovesChildren() throws Throwable {
      Container view = (Container)ConsoleTestUtil.select(this.editor, this.menu);
      JList list = (JList)ConsoleTestUtil.find(view, JList.class).get(0);
      ConsoleTestUtil.answer("Edit Add", new ConsoleTestUtil.Filler() {
         @Override
         public void fill(JDialog dialog) {
            ConsoleTestUtil.text(dialog, 0).setText("/b.jsp");
            ConsoleTestUtil.button(dialog, "Type:").doClick();
            ((JComboBox)ConsoleTestUtil.find(dialog, JComboBox.class).get(0)).setSelectedItem("page");
         }
      }, "OK");
      ConsoleTestUtil.button(view, "Add Add...").doClick();
      ConsoleTestUtil.answer("Edit Bean", null, "OK");
      ConsoleTestUtil.answer("Invalid Bean", null, "OK");
      ConsoleTestUtil.answer("Edit Bean", fill(new String[]{"org.B"}), "OK");
      ConsoleTestUtil.button(view, "Add Bean...").doClick();
      ConsoleTestUtil.answer("Edit Item", fill(new String[]{"V"}), "OK");
      ConsoleTestUtil.answer("Invalid Item", null, "OK");
      ConsoleTestUtil.answer("Edit Item", fill(new String[]{null, "/l.do", "", "i.gif"}), "OK");
      ConsoleTestUtil.button(view, "Add Item...").doClick();
      ConsoleTestUtil.answer("New Put List", fill(new String[]{"sub2"}), "OK");
      ConsoleTestUtil.button(view, "Add Put List...").doClick();
      ConsoleTestUtil.awaitAnswers();
      Assert.assertEquals("[/a.jsp, org.Menu, Home, sub, /b.jsp, org.B, V, sub2]", ConsoleTestUtil.labels(this.menu).toString());
      Assert.assertEquals("Item [value=V] [link=/l.do]", list.getModel().getElementAt(6));
      list.setSelectedIndex(2);
      ConsoleTestUtil.button(view, "Edit").doClick();
      Assert.assertEquals("Home", this.selected());
      list.setSelectedIndex(2);
      ConsoleTestUtil.button(view, "Move Up").doClick();
      Assert.assertEquals(1L, (long)list.getSelectedIndex());
      ChildNode item = (ChildNode)ConsoleTestUtil.child(this.menu, "Home");
      Assert.assertTrue(item.canMoveUp());
      item.moveUp();
      Assert.assertFalse(item.canMoveUp());
      list.setSelectedIndex(1);
      ConsoleTestUtil.answer("Remove", null, "Yes");
      ConsoleTestUtil.button(view, "Remove").doClick();
      ConsoleTestUtil.awaitAnswers();
      Assert.assertEquals("[Home, org.Menu, sub, /b.jsp, org.B, V, sub2]", ConsoleTestUtil.labels(this.menu).toString());
      Assert.assertEquals("Add [value=/b.jsp]", list.getModel().getElementAt(3));
      String xml = ConsoleTestUtil.output(ConsoleTestUtil.reload(this.factory, this.config));
      Assert.assertTrue(xml, xml.contains("<putList name=\"menu\">\n   <item value=\"Home\""));
      Assert.assertTrue(xml, xml.contains("<add value=\"/b.jsp\" type=\"page\" />"));
      Assert.assertTrue(xml, xml.contains("<bean classtype=\"org.B\" />"));
      Assert.assertTrue(xml, xml.contains("<item value=\"V\" link=\"/l.do\" icon=\"i.gif\" />"));
      Assert.assertFalse(xml.contains("/a.jsp"));
   }

   @Test
   public void addBeanAndItemViewsWriteTheirFields() throws Throwable {
      Container view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.menu, "/a.jsp"));
      ConsoleTestUtil.text(view, 0).setText("/a2.jsp");
      ConsoleTestUtil.button(view, "Type:").doClick();
      view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.menu, "org.Menu"));
      ConsoleTestUtil.text(view, 0).setText("org.Menu2");
      Container properties = (Container)ConsoleTestUtil.find(view, PropertiesView.class).get(0);
      ConsoleTestUtil.answer("New Property", fill(new String[]{"q", "w"}), "OK");
      ConsoleTestUtil.button(properties, "Add Property...").doClick();
      ConsoleTestUtil.awaitAnswers();
      view = (Container)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.menu, "Home"));
      ConsoleTestUtil.text(view, 0).setText("Start");
      ConsoleTestUtil.text(view, 1).setText("/start.do");
      ConsoleTestUtil.text(view, 2).setText("org.I");
      ConsoleTestUtil.text(view, 3).setText("s.gif");
      ConsoleTestUtil.text(view, 4).setText("");
      Assert.assertEquals("[/a2.jsp, org.Menu2, Start, sub]", ConsoleTestUtil.labels(this.menu).toString());
      String xml = ConsoleTestUtil.output(ConsoleTestUtil.reload(this.factory, this.config));
      Assert.assertTrue(xml, xml.contains("<add value=\"/a2.jsp\" type=\"string\" />"));
      Assert.assertTrue(
         xml, xml.contains("<bean classtype=\"org.Menu2\"><set-property property=\"p\" value=\"v\" /><set-property property=\"q\" value=\"w\" /></bean>")
      );
      Assert.assertTrue(xml, xml.contains("<item value=\"Start\" link=\"/start.do\" classtype=\"org.I\" icon=\"s.gif\" />"));
   }

   @Test
   public void addViewShowsEachNodesTypeAndDirect() throws Exception {
      Node sub = ConsoleTestUtil.child(this.menu, "sub");
      String xml = ConsoleTestUtil.output(this.config);
      ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(this.menu, "/a.jsp"));
      AddView view = (AddView)ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(sub, "x"));
      TypeDirectPanel panel = (TypeDirectPanel)ConsoleTestUtil.find(view, TypeDirectPanel.class).get(0);
      Assert.assertTrue(panel.directRadioButton.isSelected());
      Assert.assertFalse(panel.directCheckBox.isSelected());
      Assert.assertTrue(panel.directCheckBox.isEnabled());
      Assert.assertFalse(panel.typeComboBox.isEnabled());
      ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(sub, "y"));
      Assert.assertEquals("page", panel.typeComboBox.getSelectedItem());
      Assert.assertTrue(panel.typeComboBox.isEnabled());
      Assert.assertFalse(panel.directCheckBox.isEnabled());
      ConsoleTestUtil.select(this.editor, ConsoleTestUtil.child(sub, "z"));
      Assert.assertTrue(panel.noneRadioButton.isSelected());
      Assert.assertFalse(panel.typeComboBox.isEnabled());
      Assert.assertFalse(panel.directCheckBox.isEnabled());
      Assert.assertEquals(xml, ConsoleTestUtil.output(this.config));
   }
}
