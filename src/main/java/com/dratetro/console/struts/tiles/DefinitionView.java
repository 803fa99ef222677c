/*
 * Builds and fills a Swing form for one Tiles definition element. The form covers its name, path,
 * extends, role and controller attributes, plus tabs for its puts and put lists. init lays out
 * every component once on a GridBagLayout, and initComponents copies the current node's attributes
 * into them. Text fields write back through document listeners from ConsoleUtil. The editable
 * extends combo writes through actionExtendsChange, and the nested ControllerPanel keeps the
 * controller class and URL as two exclusive choices. initComponents uses components created in
 * init, so init must have run first.
 */
package com.dratetro.console.struts.tiles;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.ViewFactory;
import com.dratetro.console.components.GrayableTextField;
import com.dratetro.console.components.TitleBar;
import com.dratetro.console.jdom.JDOMUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;

/**
 * Definition panel.
 */
public class DefinitionView extends AbstractView {
   // Name
   private JTextField nameTextField;
   // Path
   private JTextField pathTextField;
   // Extends
   private ExtendsListModel extendsModel;
   /**
    * Backed by extendsModel, which lists the names of the other definitions under the same parent;
    * it is made editable in init so that a name outside that list can also be typed.
    */
   private JComboBox extendsComboBox;
   // Role
   private JTextField roleTextField;
   // Tabbed Pane
   private JTabbedPane tabbedPane;
   // Controller panel
   private ControllerPanel controllerPanel;
   // Puts view
   private PutsView putsView;
   // Put Lists view
   private PutListsView putListsView;
   // Lazily resolved view classes
   static Class putsViewClass;
   /**
    * Static caches filled on first use in init through classForName, then shared by every
    * DefinitionView; each stays null until the first init runs.
    */
   static Class putListsViewClass;
   /**
    * Initialize this view.
    */
   public void init(ViewContext context) {
      // Add layout manager
      GridBagLayout layout = new GridBagLayout();
      // The same layout object receives every setConstraints call below, and each component's
      // constraints are set before that component is added.
      setLayout(layout);


      // Title
      TitleBar titleBar = new TitleBar("Definition");
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      // REMAINDER makes the title bar end its row, so it spans every column the later rows create.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 5, 5);
      layout.setConstraints(titleBar, constraints);
      add(titleBar);


      // Name
      JLabel nameLabel = new JLabel("Name:");
      nameLabel.setToolTipText(ResourceManager.getString
         ("com.dratetro.console.resources.struts.resources",
          "tiles.definition.name"));
      // A new constraints object resets every field, so the title's HORIZONTAL fill and REMAINDER
      // width don't carry over to the label.
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 0, 0);
      layout.setConstraints(nameLabel, constraints);
      add(nameLabel);
      nameTextField = new JTextField();
      // The listener ConsoleUtil builds pushes edits to the element's "name" attribute; the name
      // field passes the two boolean flags in the opposite order from the path and role fields.
      nameTextField.getDocument().addDocumentListener
         (ConsoleUtil.createDocumentListener(this, nameTextField,
                                               "name", false, true));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(5, 5, 0, 0);
      constraints.weightx = 1.0;
      layout.setConstraints(nameTextField, constraints);
      add(nameTextField);
      // The blank label ends the row and takes a share of the extra width with its weightx of 1.0,
      // so the name field gets only part of that width, while the path field below spans to
      // REMAINDER.
      JLabel blankLabel = new JLabel();
      constraints = new GridBagConstraints();
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.weightx = 1.0;
      layout.setConstraints(blankLabel, constraints);
      add(blankLabel);


      // Path
      JLabel pathLabel = new JLabel("Path:");
      pathLabel.setToolTipText(ResourceManager.getString
         ("com.dratetro.console.resources.struts.resources",
          "tiles.definition.path"));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 0, 0);
      layout.setConstraints(pathLabel, constraints);
      super.add(pathLabel);
      pathTextField = new JTextField();
      pathTextField.getDocument().addDocumentListener
         (ConsoleUtil.createDocumentListener(this, pathTextField,
                                               "path", true, false));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 0, 5);
      layout.setConstraints(pathTextField, constraints);
      super.add(pathTextField);


      // Extends
      JLabel extendsLabel = new JLabel("Extends:");
      extendsLabel.setToolTipText(ResourceManager.getString
         ("com.dratetro.console.resources.struts.resources",
          "tiles.definition.extends"));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 0, 0);
      layout.setConstraints(extendsLabel, constraints);
      add(extendsLabel);
      extendsModel = new ExtendsListModel();
      extendsComboBox = new JComboBox(extendsModel);
      // JComboBox fires this on list picks, on committed edits in the editor, and on programmatic
      // setSelectedItem calls.
      extendsComboBox.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            actionExtendsChange();
         }
      });
      // Typed text reaches the model through setSelectedItem, so getSelectedItem in
      // actionExtendsChange can return a string that is not in the list.
      extendsComboBox.setEditable(true);
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(5, 5, 0, 0);
      layout.setConstraints(extendsComboBox, constraints);
      super.add(extendsComboBox);
      JLabel blankLabel2 = new JLabel();
      constraints = new GridBagConstraints();
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.weightx = 1.0;
      layout.setConstraints(blankLabel2, constraints);
      super.add(blankLabel2);


      // Role
      JLabel roleLabel = new JLabel("Role:");
      roleLabel.setToolTipText(ResourceManager.getString
         ("com.dratetro.console.resources.struts.resources",
          "tiles.definition.role"));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 5, 0);
      layout.setConstraints(roleLabel, constraints);
      super.add(roleLabel);
      roleTextField = new JTextField();
      roleTextField.getDocument().addDocumentListener
         (ConsoleUtil.createDocumentListener
            (this, roleTextField, "role", true, false));
      constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(5, 5, 5, 0);
      layout.setConstraints(roleTextField, constraints);
      super.add(roleTextField);
      JLabel blankLabel3 = new JLabel();
      constraints = new GridBagConstraints();
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.weightx = 1.0;
      layout.setConstraints(blankLabel3, constraints);
      super.add(blankLabel3);


      // Controller
      controllerPanel = new ControllerPanel(this);
      controllerPanel.init(context);
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 5, 5);
      layout.setConstraints(controllerPanel, constraints);
      super.add(controllerPanel);


      // Tabbed pane for Puts and Put Lists
      tabbedPane = new JTabbedPane();
      // The class is resolved only when the cache is null, then handed to ViewFactory with the
      // same context; the cast assumes the factory returns an instance of that class.
      putsView = (PutsView) ViewFactory.createView(putsViewClass !=
          null ? putsViewClass : (putsViewClass =
          classForName("com.dratetro.console.struts.tiles.PutsView")),
          context);
      tabbedPane.addTab("Puts", putsView);
      putListsView = (PutListsView) ViewFactory.createView
          (putListsViewClass != null ? putListsViewClass :
          (putListsViewClass = classForName(
          "com.dratetro.console.struts.tiles.PutListsView")), context);
      tabbedPane.addTab("Put Lists", putListsView);
      constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 5, 5, 5);
      // Only the tabbed pane has a vertical weight, so all extra height goes to the tabs while the
      // field rows keep their preferred height.
      constraints.weighty = 1.0;
      layout.setConstraints(tabbedPane, constraints);
      super.add(tabbedPane);
   }


   /**
    * Initialize this view's components.
    */
   protected void initComponents() {
      // node comes from AbstractView. A missing attribute yields null, and
      // JTextField.setText(null) leaves the field empty.
      Element element = node.getElement();
      nameTextField.setText(element.getAttributeValue("name"));
      pathTextField.setText(element.getAttributeValue("path"));
      roleTextField.setText(element.getAttributeValue("role"));
      // The model must get the node before setSelectedItem, so the list already holds this node's
      // siblings when the stored value is matched against it.
      extendsModel.setNode(node);
      extendsComboBox.setSelectedItem
         (element.getAttributeValue("extends"));
      // An index of -1 means the stored name is not among the sibling names. For example,
      // extends="base" with no sibling named "base" gives -1, and the editor is then set directly
      // so the text still shows.
      if (extendsComboBox.getSelectedIndex() == -1) {
         extendsComboBox.getEditor().setItem
            (element.getAttributeValue("extends"));
      }
      // The controller panel and both tab views are pointed at the same node, so all of them edit
      // the one definition element.
      controllerPanel.setNode(node);
      putsView.setNode(node);
      putListsView.setNode(node);
   }


   /**
    * Listener for changes to the extends combobox's selected item.
    */
   private void actionExtendsChange() {
      // Loading in initComponents calls setSelectedItem, which fires this listener; without this
      // check that load would be written back as an edit.
      if (!isSettingNode()) {
         String selectedItem = (String) extendsComboBox.getSelectedItem();
         // A non-empty choice sets the attribute. An empty string, for example after the user
         // clears the editor, removes "extends" when it exists and otherwise does nothing.
         if (selectedItem.length() > 0) {
            JDOMUtil.setAttribute(node.getElement(), "extends",
                                   selectedItem);
         } else if (node.getElement().getAttribute("extends") != null) {
            node.getElement().removeAttribute("extends");
         }
      }
   }


   /**
    * Turns the checked ClassNotFoundException into an Error, so the lazy lookups in init can run
    * inside an expression without a try block.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }


   /**
    * Controller panel.
    */
   static class ControllerPanel extends AbstractView {
      private final DefinitionView definitionView;
      // Class
      private JRadioButton classRadioButton;
      private GrayableTextField classTextField;
      // URL
      private JRadioButton urlRadioButton;
      private GrayableTextField urlTextField;
      /**
       * Constructor.
       * @param definitionView Definition view.
       */
      private ControllerPanel(DefinitionView definitionView) {
         this.definitionView = definitionView;
      }


      /**
       * Initialize this view's components.
       */
      public void init(ViewContext context) {
         setBorder(BorderFactory.createEtchedBorder());
         GridBagLayout layout = new GridBagLayout();
         setLayout(layout);
         // The shared ButtonGroup keeps at most one of the two radio buttons selected at a time.
         ButtonGroup buttonGroup = new ButtonGroup();
         // Class
         classRadioButton = new JRadioButton("Controller Class:");
         classRadioButton.setToolTipText(ResourceManager.getString
            ("com.dratetro.console.resources.struts.resources",
             "tiles.definition.controllerClass"));
         classRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionClass();
            }
         });
         buttonGroup.add(classRadioButton);
         GridBagConstraints constraints = new GridBagConstraints();
         constraints.anchor = GridBagConstraints.WEST;
         constraints.insets = new Insets(5, 5, 0, 0);
         layout.setConstraints(classRadioButton, constraints);
         super.add(classRadioButton);
         classTextField = new GrayableTextField();
         classTextField.getDocument().addDocumentListener
            (ConsoleUtil.createDocumentListener(this, classTextField,
                                                  "controllerClass", true,
                                                  false));
         // Both text fields start disabled, and only actionClass or actionUrl enables one of them.
         classTextField.setEnabled(false);
         constraints = new GridBagConstraints();
         constraints.anchor = GridBagConstraints.WEST;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         // With no context, no selection button is added, so the class field must end the row
         // itself; otherwise the button takes REMAINDER below.
         if (context == null) {
            constraints.gridwidth = GridBagConstraints.REMAINDER;
         }
         constraints.insets = new Insets(5, 0, 0, 5);
         constraints.weightx = 1.0;
         layout.setConstraints(classTextField, constraints);
         super.add(classTextField);
         if (context != null) {
            // ConsoleUtil builds a button tied to classTextField, using the context it was given.
            JButton selectionButton =
               ConsoleUtil.createSelectionButton(context, classTextField);
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 0, 0, 5);
            layout.setConstraints(selectionButton, constraints);
            add(selectionButton);
         }
         // URL
         urlRadioButton = new JRadioButton("Controller URL:");
         urlRadioButton.setToolTipText(ResourceManager.getString
            ("com.dratetro.console.resources.struts.resources",
             "tiles.definition.controllerUrl"));
         urlRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionUrl();
            }
         });
         buttonGroup.add(urlRadioButton);
         constraints = new GridBagConstraints();
         constraints.anchor = GridBagConstraints.WEST;
         // There is no top inset here, so the URL row sits right under the class row inside the
         // etched border.
         constraints.insets = new Insets(0, 5, 5, 0);
         layout.setConstraints(urlRadioButton, constraints);
         super.add(urlRadioButton);
         urlTextField = new GrayableTextField();
         urlTextField.getDocument().addDocumentListener
            (ConsoleUtil.createDocumentListener(this, urlTextField,
                                                  "controllerUrl", true,
                                                  false));
         urlTextField.setEnabled(false);
         constraints = new GridBagConstraints();
         constraints.anchor = GridBagConstraints.WEST;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.gridwidth = GridBagConstraints.REMAINDER;
         constraints.insets = new Insets(0, 0, 5, 5);
         layout.setConstraints(urlTextField, constraints);
         super.add(urlTextField);
      }


      /**
       * Listener for class radio button.
       */
      final void actionClass() {
         // Clearing the URL text goes through its document listener, so switching to class mode
         // also changes the controllerUrl value the listener tracks.
         classTextField.setEnabled(true);
         urlTextField.setEnabled(false);
         urlTextField.setText("");
      }


      /**
       * Listener for URL radio button.
       */
      final void actionUrl() {
         // This mirrors actionClass: the class text is emptied through its listener, so only the
         // URL field keeps a value.
         classTextField.setEnabled(false);
         classTextField.setText("");
         urlTextField.setEnabled(true);
      }


      /**
       * Initialize this view's components.
       */
      protected void initComponents() {
         // The mode is chosen in this order: class if controllerClass is non-blank, otherwise URL
         // if controllerUrl is non-blank, otherwise class with empty text. For example,
         // controllerClass="  " with controllerUrl="/x.do" selects URL mode. The action methods
         // are called directly because setSelected does not fire an ActionEvent.
         String clazz = node.getElement().getAttributeValue
            ("controllerClass");
         if ((clazz != null) && (clazz.trim().length() > 0)) {
            // actionClass runs before setText, so its clearing of the URL field cannot erase the
            // class text loaded next.
            actionClass();
            classRadioButton.setSelected(true);
            classTextField.setText(clazz);
         } else {
            String url = node.getElement().getAttributeValue
               ("controllerUrl");
            if ((url != null) && (url.trim().length() > 0)) {
               actionUrl();
               urlRadioButton.setSelected(true);
               urlTextField.setText(url);
            } else {
               // Neither attribute is set, so class mode is the default, and the empty setText
               // clears any text left from a previously shown node.
               actionClass();
               classRadioButton.setSelected(true);
               classTextField.setText("");
            }
         }
      }
   }
}
