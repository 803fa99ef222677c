/*
 * Builds and fills a Swing form for one data-source element: a title bar, an optional
 * configuration-class row, key and type rows, and a tabbed pane holding a properties editor. init
 * creates and lays out every component on a GridBagLayout, and initComponents later copies the
 * attributes of the node's element into the fields, so init must run first or the fields are still
 * null. Each text field gets a document listener from ConsoleUtil bound to its attribute name.
 * When a ViewContext is supplied, the class and type fields each get a selection button ending
 * their row.
 */
package com.dratetro.console.struts;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.ViewFactory;
import com.dratetro.console.components.TitleBar;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;

public class DataSourceView extends AbstractView {

   private JTextField classTextField, keyTextField, typeTextField;
   private JTabbedPane tabbedPane;
   private PropertiesView propertiesView;

   public void init(ViewContext context) {
      GridBagLayout gridBagLayout = new GridBagLayout();
      super.setLayout(gridBagLayout);

      TitleBar title = new TitleBar("Data Source");
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(title, constraints);
      super.add(title);

      // The class row appears only for DataSource1_1View and its subclasses; for other instances
      // classTextField stays null, and initComponents applies the same check before touching it.
      if (this instanceof DataSource1_1View) {
         JLabel classLabel = new JLabel("Configuration Class:");
         classLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.data-source.className"));
         constraints = new GridBagConstraints();
         constraints.anchor = GridBagConstraints.EAST;
         constraints.insets = new Insets(5, 5, 0, 0);
         gridBagLayout.setConstraints(classLabel, constraints);
         add(classLabel);

         classTextField = new JTextField();
         classTextField.getDocument().addDocumentListener(
            ConsoleUtil.createDocumentListener(this, classTextField,
               "className", true, false));
         constraints = new GridBagConstraints();
         constraints.anchor = GridBagConstraints.WEST;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         // With no context there is no selection button, so the field itself must end the grid
         // row; otherwise the button added below takes REMAINDER.
         if (context == null) {
            constraints.gridwidth = GridBagConstraints.REMAINDER;
         }
         constraints.insets = new Insets(5, 5, 0, 5);
         // weightx of 1 lets the field absorb extra width while the label column keeps its
         // preferred size.
         constraints.weightx = 1;
         gridBagLayout.setConstraints(classTextField, constraints);
         add(classTextField);

         if (context != null) {
            JButton selectionButton = ConsoleUtil.createSelectionButton(context,
               classTextField);
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 0, 0, 5);
            gridBagLayout.setConstraints(selectionButton, constraints);
            add(selectionButton);
         }
      }

      JLabel keyLabel = new JLabel("Key:");
      keyLabel.setToolTipText(ResourceManager.getString(
         "com.dratetro.console.resources.struts.resources",
         "struts.data-source.key"));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 0, 0);
      gridBagLayout.setConstraints(keyLabel, constraints);
      super.add(keyLabel);

      keyTextField = new JTextField();
      keyTextField.getDocument().addDocumentListener(
         ConsoleUtil.createDocumentListener(this, keyTextField, "key", false,
            true));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      // The key row never has a selection button, so its field always ends the row.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 0, 5);
      gridBagLayout.setConstraints(keyTextField, constraints);
      super.add(keyTextField);

      JLabel typeLabel = new JLabel("Type:");
      typeLabel.setToolTipText(ResourceManager.getString(
         "com.dratetro.console.resources.struts.resources",
         "struts.data-source.type"));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      // Unlike the earlier rows, the type row keeps a bottom inset of 5, separating it from the
      // tabbed pane below.
      constraints.insets = new Insets(5, 5, 5, 0);
      gridBagLayout.setConstraints(typeLabel, constraints);
      super.add(typeLabel);

      typeTextField = new JTextField();
      typeTextField.getDocument().addDocumentListener(
         ConsoleUtil.createDocumentListener(this, typeTextField, "type", true,
            false));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      // Same rule as the class field: without a context the type field closes the row.
      if (context == null) {
         constraints.gridwidth = GridBagConstraints.REMAINDER;
      }
      constraints.insets = new Insets(5, 5, 5, 5);
      constraints.weightx = 1;
      gridBagLayout.setConstraints(typeTextField, constraints);
      super.add(typeTextField);

      if (context != null) {
         JButton selectionButton = ConsoleUtil.createSelectionButton(context,
            typeTextField);
         constraints = new GridBagConstraints();
         constraints.anchor = GridBagConstraints.WEST;
         constraints.gridwidth = GridBagConstraints.REMAINDER;
         constraints.insets = new Insets(5, 0, 5, 5);
         gridBagLayout.setConstraints(selectionButton, constraints);
         add(selectionButton);
      }

      tabbedPane = new JTabbedPane();
      // The PropertiesView class is loaded on first use and kept in the static field, so later
      // views reuse it; ViewFactory builds the instance with the same context.
      propertiesView = (PropertiesView) ViewFactory.createView(
         (propertiesViewClass == null) ? (propertiesViewClass = loadClass(
            "com.dratetro.console.struts.PropertiesView"))
            : propertiesViewClass, context);
      tabbedPane.addTab("Properties", propertiesView);
      constraints = new GridBagConstraints();
      // Filling both ways with weightx and weighty of 1 gives the tabbed pane all leftover space
      // when the view is resized.
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 5, 5);
      constraints.weightx = 1;
      constraints.weighty = 1;
      gridBagLayout.setConstraints(tabbedPane, constraints);
      super.add(tabbedPane);
   }

   protected void initComponents() {
      // Reads the current node, so this must be called after a node has been set on the view.
      Element element = node.getElement();
      keyTextField.setText(element.getAttributeValue("key"));
      typeTextField.setText(element.getAttributeValue("type"));
      // The properties editor works on the same node as this form rather than on a copy of its
      // element.
      propertiesView.setNode(node);
      if (this instanceof DataSource1_1View) {
         classTextField.setText(element.getAttributeValue("className"));
      }
   }

   /**
    * Shared by every DataSourceView instance; null until init first needs it.
    */
   static Class propertiesViewClass;

   /**
    * Load class with given name using current class's class loader.
    *
    * @param name
    *           the name of the class
    * @return the class
    */
   static Class loadClass(String name) {
      // Turns the checked ClassNotFoundException into a NoClassDefFoundError, an Error, so callers
      // such as init need no throws clause.
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
