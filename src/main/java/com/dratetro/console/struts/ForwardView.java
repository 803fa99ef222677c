/*
 * Builds and fills the edit form for a forward element. init lays out a GridBagLayout: a title
 * bar, a Configuration Class row that only Forward1_1View adds, then name, path and redirect rows,
 * and a tabbed pane holding a PropertiesView. The text fields write back through listeners from
 * ConsoleUtil, and the checkbox writes through its own listener. initComponents then copies the
 * inherited node's attributes into these controls. init must run first, because it creates every
 * control that initComponents fills.
 */
package com.dratetro.console.struts;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.ViewFactory;
import com.dratetro.console.components.TitleBar;
import com.dratetro.console.jdom.JDOMUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;

/**
 * Editor for one forward element: name, path, redirect and a Properties tab. A Forward1_1View also
 * gets a Configuration Class row, which is placed above the name row.
 */
public class ForwardView extends AbstractView {

   /**
    * Created in init; they stay null until then.
    */
   private JTextField classTextField, nameTextField, pathTextField;
   private JCheckBox redirectCheckBox;
   private JTabbedPane tabbedPane;
   private PropertiesView propertiesView;

   public void init(ViewContext context) {
      GridBagLayout gridBagLayout = new GridBagLayout();
      super.setLayout(gridBagLayout);

      TitleBar title = new TitleBar("Forward");
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      // REMAINDER makes the title span the whole grid row, so the label/field rows below start on
      // a fresh row.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(title, constraints);
      super.add(title);

      // The class row exists only for Forward1_1View, so classTextField stays null in any other
      // instance. initComponents repeats this check before using it.
      if (this instanceof Forward1_1View) {
         JLabel classLabel = new JLabel("Configuration Class:");
         // A new GridBagConstraints for each component resets every field to its default. Without
         // it, settings such as REMAINDER from the previous component would carry over and break
         // the two-column layout.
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
         // With no context there is no selection button, so the text field ends the grid row
         // itself. Otherwise the button added below ends it.
         if (context == null) {
            constraints.gridwidth = GridBagConstraints.REMAINDER;
         }
         constraints.insets = new Insets(5, 5, 0, 5);
         // Gives the field column the extra horizontal space when the view is resized; the label
         // column keeps its natural width.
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

      JLabel nameLabel = new JLabel("Name:");
      nameLabel.setToolTipText(ResourceManager.getString(
         "com.dratetro.console.resources.struts.resources",
         "struts.forward.name"));
      constraints = new GridBagConstraints();
      // Labels sit in the left column, pushed right against their fields.
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 0, 0);
      gridBagLayout.setConstraints(nameLabel, constraints);
      super.add(nameLabel);

      // The name labels the tree node, so its listener reports a node change.
      nameTextField = new JTextField();
      nameTextField.getDocument().addDocumentListener(
         ConsoleUtil.createDocumentListener(this, nameTextField, "name", false,
            true));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 0, 5);
      gridBagLayout.setConstraints(nameTextField, constraints);
      super.add(nameTextField);

      JLabel pathLabel = new JLabel("Path:");
      pathLabel.setToolTipText(ResourceManager.getString(
         "com.dratetro.console.resources.struts.resources",
         "struts.forward.path"));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 0, 0);
      gridBagLayout.setConstraints(pathLabel, constraints);
      super.add(pathLabel);

      pathTextField = new JTextField();
      pathTextField.getDocument().addDocumentListener(
         ConsoleUtil.createDocumentListener(this, pathTextField, "path", false,
            false));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 0, 5);
      constraints.weightx = 1;
      gridBagLayout.setConstraints(pathTextField, constraints);
      super.add(pathTextField);

      JLabel redirectLabel = new JLabel("Redirect:");
      redirectLabel.setToolTipText(ResourceManager.getString(
         "com.dratetro.console.resources.struts.resources",
         "struts.forward.redirect"));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      // Unlike the rows above, this one has a bottom inset of 5, which spaces the last form row
      // from the tab pane.
      constraints.insets = new Insets(5, 5, 5, 0);
      gridBagLayout.setConstraints(redirectLabel, constraints);
      super.add(redirectLabel);

      redirectCheckBox = new JCheckBox();
      // Writes "true" or "false", but not while initComponents is loading the node.
      redirectCheckBox.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            // A null node means no element has been loaded yet, so there is nothing to write.
            if (node == null || isSettingNode()) {
               return;
            }
            // Always writes the canonical "true" or "false", so toggling a box loaded from "yes"
            // rewrites the attribute as "true".
            JDOMUtil.setAttribute(node.getElement(), "redirect",
               redirectCheckBox.isSelected() ? "true" : "false");
         }
      });
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(redirectCheckBox, constraints);
      super.add(redirectCheckBox);

      tabbedPane = new JTabbedPane();
      // The PropertiesView class is loaded by name on first use and cached in the static field;
      // later views reuse it. The same context is passed on, so the nested view gets its selection
      // support too.
      propertiesView = (PropertiesView) ViewFactory.createView(
         (propertiesViewClass == null) ? (propertiesViewClass = loadClass(
            "com.dratetro.console.struts.PropertiesView"))
            : propertiesViewClass, context);
      tabbedPane.addTab("Properties", propertiesView);
      constraints = new GridBagConstraints();
      // BOTH with weighty 1 lets the tab pane take all spare vertical space, while the rows above
      // keep their natural height.
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 5, 5);
      constraints.weightx = 1;
      constraints.weighty = 1;
      gridBagLayout.setConstraints(tabbedPane, constraints);
      super.add(tabbedPane);
   }

   /**
    * Copies the element's attributes into the controls. Redirect is checked only for "true" or
    * "yes".
    */
   protected void initComponents() {
      // Needs a non-null node. A missing attribute gives null, which setText shows as an empty
      // field.
      Element element = node.getElement();
      nameTextField.setText(element.getAttributeValue("name"));
      pathTextField.setText(element.getAttributeValue("path"));
      String redirect = element.getAttributeValue("redirect");
      // The check is case-sensitive. For example, redirect="yes" checks the box, while "TRUE" or a
      // missing attribute leaves it unchecked.
      redirectCheckBox.setSelected("true".equals(redirect) || "yes".equals(redirect));
      // The Properties tab is pointed at the same node, so it edits that node's element.
      propertiesView.setNode(node);
      if (this instanceof Forward1_1View) {
         classTextField.setText(element.getAttributeValue("className"));
      }
   }

   /**
    * Shared by every ForwardView instance; it stays null until the first init loads it.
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
      try {
         // Class.forName resolves the name through the class loader that defined this class.
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         // Turns the checked exception into an Error, so init and its callers need no catch. A
         // missing class still fails loudly with the original message.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
