/*
 * Edits the attributes of a controller element through a Swing form built in a GridBagLayout. Text
 * fields are tied to attribute names through ConsoleUtil document listeners, and three check boxes
 * write the literal strings "true" or "false" onto the node's element from their item listeners.
 * initComponents runs the other way: it copies the element's attributes into the controls and
 * hands the same node to an uploads tab and a properties tab. The check box listeners do nothing
 * while node is null or while isSettingNode() returns true. init must run before initComponents,
 * because initComponents uses the controls that init creates.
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

public class ControllerView extends AbstractView {
  /**
   * The text fields and check boxes below are created in init and stay null until it has run.
   */
  private JTextField classTextField;
  private JTextField requestTextField;
  private JTextField contentTextField;
  private JTextField forwardTextField;
  private JTextField pageTextField;
  private JCheckBox inputCheckBox;
  private JCheckBox localeCheckBox;
  private JCheckBox cacheCheckBox;
  /**
   * Separate view for the multipart upload attributes, shown on the Uploads tab; it receives the
   * same node in initComponents.
   */
  private UploadPanel uploadPanel;
  private PropertiesView propertiesView;

  /**
   * Lays out one row per attribute. Each label is anchored EAST and has no gridwidth, so it opens
   * a row, and whichever component carries REMAINDER closes that row. When context is null no
   * selection buttons are built, so the class-name fields must close their own rows instead.
   */
  public void init(ViewContext context) {
    GridBagLayout layout = new GridBagLayout();
    setLayout(layout);
    
    TitleBar titleBar = new TitleBar("Controller");

    GridBagConstraints constraints = new GridBagConstraints();
    // The title bar spans the whole row and stretches horizontally; its bottom inset of 5
    // separates it from the first field row.
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets = new Insets(5, 5, 5, 5);
    layout.setConstraints(titleBar, constraints);
    add(titleBar);

    JLabel label = new JLabel("Configuration Class:");
    label.setToolTipText(ResourceManager.getString(
      "com.dratetro.console.resources.struts.resources",
      "struts.controller.className"));
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets = new Insets(5, 5, 0, 5);
    layout.setConstraints(label, constraints);
    add(label);

    classTextField = new JTextField();
    // Edits in this field go through ConsoleUtil's listener for the className attribute; every
    // text field below uses the same pattern with its own attribute name.
    classTextField.getDocument().addDocumentListener(
      ConsoleUtil.createDocumentListener(this, classTextField, "className",
      true, false));
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // Without a context no selection button follows this field, so the field itself must end the
    // row; otherwise the button ends it, as set below.
    if (context == null) {
      constraints.gridwidth = GridBagConstraints.REMAINDER; 
    }    
    constraints.insets = new Insets(5, 0, 0, 5);
    // weightx 1 gives the fields all extra width, while labels keep weight 0 and stay at their
    // preferred size.
    constraints.weightx = 1;
    layout.setConstraints(classTextField, constraints);
    add(classTextField);
    
    if (context != null) {
      // The selection button is bound to classTextField and carries REMAINDER, so the next label
      // starts a fresh row.
      JButton button = ConsoleUtil.createSelectionButton(context, 
        classTextField);    
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER; 
      constraints.insets = new Insets(5, 0, 0, 5);
      layout.setConstraints(button, constraints);
      add(button);
    }
    
    label = new JLabel("RequestProcessor Class:");
    label.setToolTipText(ResourceManager.getString(
      "com.dratetro.console.resources.struts.resources",
      "struts.controller.processorClass"));
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets = new Insets(5, 5, 0, 5);
    layout.setConstraints(label, constraints);
    add(label);

    requestTextField = new JTextField();
    requestTextField.getDocument().addDocumentListener(
      ConsoleUtil.createDocumentListener(this, requestTextField, 
      "processorClass", true, false));
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    if (context == null) {
      constraints.gridwidth = GridBagConstraints.REMAINDER; 
    }
    constraints.insets = new Insets(5, 0, 0, 5);
    constraints.weightx = 1;
    layout.setConstraints(requestTextField, constraints);
    super.add(requestTextField);
    
    if (context != null) {      
      JButton button = ConsoleUtil.createSelectionButton(context, 
        requestTextField);    
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER; 
      constraints.insets = new Insets(5, 0, 0, 5);
      layout.setConstraints(button, constraints);
      add(button);
    }

    label = new JLabel("Default Content Type:");
    label.setToolTipText(ResourceManager.getString(
      "com.dratetro.console.resources.struts.resources",
      "struts.controller.contentType"));
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets = new Insets(5, 5, 0, 5);
    layout.setConstraints(label, constraints);
    super.add(label);

    contentTextField = new JTextField();
    contentTextField.getDocument().addDocumentListener(
      ConsoleUtil.createDocumentListener(this, contentTextField, 
      "contentType", true, false));
    // This field has no REMAINDER, so the Input Forward check box below shares its row; the
    // Forward Pattern and Page Pattern rows repeat this field-plus-check-box layout.
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(5, 0, 0, 5);
    constraints.weightx = 1;
    layout.setConstraints(contentTextField, constraints);
    super.add(contentTextField);
    
    inputCheckBox = new JCheckBox("Input Forward");
    inputCheckBox.setToolTipText(ResourceManager.getString(
      "com.dratetro.console.resources.struts.resources",
      "struts.controller.inputForward"));
    inputCheckBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        // Skips the write while no node is loaded or while isSettingNode() returns true, which
        // keeps programmatic setSelected calls from changing the element.
        if (node == null || isSettingNode()) {
          return;
        }
        // Always writes "true" or "false", never "yes", even though initComponents also reads
        // "yes" as selected; an element holding inputForward="yes" is rewritten as "true" once the
        // box is toggled off and back on.
        JDOMUtil.setAttribute(node.getElement(), "inputForward", 
          inputCheckBox.isSelected() ? "true" : "false");
      }
    });
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER; 
    // A left inset of 15 sets the check box apart from the field it shares a row with.
    constraints.insets = new Insets(5, 15, 0, 5);
    layout.setConstraints(inputCheckBox, constraints);
    super.add(inputCheckBox);

    label = new JLabel("Forward Pattern:");
    label.setToolTipText(ResourceManager.getString(
      "com.dratetro.console.resources.struts.resources",
      "struts.controller.forwardPattern"));
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets = new Insets(5, 5, 0, 5);
    layout.setConstraints(label, constraints);
    super.add(label);

    forwardTextField = new JTextField();
    forwardTextField.getDocument().addDocumentListener(
      ConsoleUtil.createDocumentListener(this, forwardTextField, 
      "forwardPattern", true, false));
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(5, 0, 0, 5);
    constraints.weightx = 1;
    layout.setConstraints(forwardTextField, constraints);
    super.add(forwardTextField);
    
    localeCheckBox = new JCheckBox("Store Locale");
    localeCheckBox.setToolTipText(ResourceManager.getString(
      "com.dratetro.console.resources.struts.resources",
      "struts.controller.locale"));
    localeCheckBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        if (node == null || isSettingNode()) {
          return;
        }
        JDOMUtil.setAttribute(node.getElement(), "locale", 
          localeCheckBox.isSelected() ? "true" : "false");
      }
    });    
    // Starts checked to match initComponents, where a missing locale attribute or a missing
    // element both show as checked; if node is still null here, any item event this raises returns
    // without writing.
    localeCheckBox.setSelected(true);
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER; 
    constraints.insets = new Insets(5, 15, 0, 5);
    layout.setConstraints(localeCheckBox, constraints);
    super.add(localeCheckBox);

    label = new JLabel("Page Pattern:");
    label.setToolTipText(ResourceManager.getString(
      "com.dratetro.console.resources.struts.resources",
      "struts.controller.pagePattern"));
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.EAST;
    // The last field row uses a bottom inset of 5 where the rows above use 0, leaving a gap before
    // the tabbed pane.
    constraints.insets = new Insets(5, 5, 5, 5);
    layout.setConstraints(label, constraints);
    super.add(label);

    pageTextField = new JTextField();
    pageTextField.getDocument().addDocumentListener(
      ConsoleUtil.createDocumentListener(this, pageTextField, "pagePattern",
      true, false));
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(5, 0, 5, 5);
    constraints.weightx = 1;
    layout.setConstraints(pageTextField, constraints);
    super.add(pageTextField);
    
    cacheCheckBox = new JCheckBox("No Cache");
    cacheCheckBox.setToolTipText(ResourceManager.getString(
      "com.dratetro.console.resources.struts.resources",
      "struts.controller.nocache"));
    cacheCheckBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        if (node == null || isSettingNode()) {
          return;
        }
        JDOMUtil.setAttribute(node.getElement(), "nocache", 
          cacheCheckBox.isSelected() ? "true" : "false");
      }
    });
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER; 
    constraints.insets = new Insets(5, 15, 0, 5);
    layout.setConstraints(cacheCheckBox, constraints);
    super.add(cacheCheckBox);
    
    JTabbedPane tabbedPane = new JTabbedPane();
    // The upload panel is built directly with this view as owner and initialised with the same
    // context, which may be null, while the properties view comes from ViewFactory.
    uploadPanel = new UploadPanel(this);
    uploadPanel.init(context);
    tabbedPane.addTab("Uploads", uploadPanel);
    propertiesView = 
      (PropertiesView)ViewFactory.createView(PropertiesView.class, context);
    tabbedPane.addTab("Properties", propertiesView);    
    constraints = new GridBagConstraints();
    // BOTH fill with weighty 1 lets the tabbed pane take all the vertical space left below the
    // rows, so the field rows stay at their preferred heights.
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER; 
    constraints.insets = new Insets(5, 5, 5, 5);
    constraints.weightx = 1;
    constraints.weighty = 1;
    layout.setConstraints(tabbedPane, constraints);    
    super.add(tabbedPane);
  }
  
  /**
   * Copies the element's attributes into the controls when the element exists. Otherwise the
   * controls show an element without attributes. Boolean attributes count as true only for the
   * exact strings "true" or "yes". Any other value or an absent attribute means false, except for
   * locale.
   */
  protected void initComponents() {
    // Each branch sets every control, so no value from a previously shown node survives a switch
    // to another node.
    if (node.elementExists()) {
      // getAttributeValue returns null for an absent attribute, and setText(null) clears a
      // JTextField, so missing values display as empty.
      classTextField.setText(node.getElement().getAttributeValue("className"));
      requestTextField.setText(
        node.getElement().getAttributeValue("processorClass"));      
      contentTextField.setText(
        node.getElement().getAttributeValue("contentType"));
      forwardTextField.setText(
        node.getElement().getAttributeValue("forwardPattern"));      
      pageTextField.setText(node.getElement().getAttributeValue("pagePattern"));
      String value = node.getElement().getAttributeValue("inputForward");
      if ("true".equals(value) || "yes".equals(value)) {
        inputCheckBox.setSelected(true);
      }
      else {
        inputCheckBox.setSelected(false);
      }
      value = node.getElement().getAttributeValue("locale");
      // a missing locale attribute counts as enabled
      if (value == null || "true".equals(value) || "yes".equals(value)) {
        localeCheckBox.setSelected(true);
      }
      else {
        localeCheckBox.setSelected(false);
      }
      value = node.getElement().getAttributeValue("nocache");
      // nocache follows the same rule as inputForward; for example, nocache="false" and an absent
      // nocache both leave No Cache unchecked.
      if ("true".equals(value) || "yes".equals(value)) {
        cacheCheckBox.setSelected(true);
      }
      else {
        cacheCheckBox.setSelected(false);
      }
    }
    else {
      classTextField.setText("");
      requestTextField.setText("");
      contentTextField.setText("");
      forwardTextField.setText("");
      pageTextField.setText("");
      inputCheckBox.setSelected(false);
      localeCheckBox.setSelected(true);
      cacheCheckBox.setSelected(false);
    }
    // Both child views receive the node on every refresh; UploadPanel casts it to ControllerNode,
    // so the node set here must be one.
    uploadPanel.setNode(node);
    propertiesView.setNode(node);
  }

  /**
   * Form for the multipart upload attributes that uses the same listener binding as the outer
   * view, working on whatever node the outer view passes in.
   */
  private static class UploadPanel extends AbstractView {
    private JTextField tempTextField;
    private JTextField multipartTextField;
    private JTextField fileTextField;
    private JTextField bufferTextField;
    private final ControllerView controller;

    private UploadPanel(ControllerView controller) {
      this.controller = controller;
    }

    /**
     * Follows the outer layout: labels anchored EAST open each row, and only the multipart class
     * field gets a selection button when context is non-null. The remaining fields close their
     * rows with REMAINDER and so span any button column.
     */
    public void init(ViewContext context) {
      GridBagLayout layout = new GridBagLayout();
      super.setLayout(layout);

      JLabel label = new JLabel("MultiPart Class:");
      label.setToolTipText(ResourceManager.getString(
        "com.dratetro.console.resources.struts.resources",
        "struts.controller.multipartClass"));
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 0, 5);
      layout.setConstraints(label, constraints);
      super.add(label);

      multipartTextField = new JTextField();
      multipartTextField.getDocument().addDocumentListener(
        ConsoleUtil.createDocumentListener(this, multipartTextField, 
        "multipartClass", true, false));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      if (context == null) {
        constraints.gridwidth = GridBagConstraints.REMAINDER; 
      }
      constraints.insets = new Insets(5, 0, 0, 5);
      constraints.weightx = 1;      
      layout.setConstraints(multipartTextField, constraints);
      super.add(multipartTextField);
      
      if (context != null) {  
        JButton button = ConsoleUtil.createSelectionButton(context, 
          multipartTextField);    
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER; 
        constraints.insets = new Insets(5, 0, 0, 5);
        layout.setConstraints(button, constraints);
        add(button);
      }      

      label = new JLabel("Temp Directory:");
      label.setToolTipText(ResourceManager.getString(
        "com.dratetro.console.resources.struts.resources",
        "struts.controller.tempDir"));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 0, 5);
      layout.setConstraints(label, constraints);
      super.add(label);

      tempTextField = new JTextField();
      tempTextField.getDocument().addDocumentListener(
        ConsoleUtil.createDocumentListener(this, tempTextField, "tempDir",
        true, false));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER; 
      constraints.insets = new Insets(5, 0, 0, 5);
      layout.setConstraints(tempTextField, constraints);
      super.add(tempTextField);

      label = new JLabel("Buffer Size:");
      label.setToolTipText(ResourceManager.getString(
        "com.dratetro.console.resources.struts.resources",
        "struts.controller.bufferSize"));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 0, 5);
      layout.setConstraints(label, constraints);
      super.add(label);

      bufferTextField = new JTextField();
      bufferTextField.getDocument().addDocumentListener(
        ConsoleUtil.createDocumentListener(this, bufferTextField, "bufferSize",
        true, false));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER; 
      constraints.insets = new Insets(5, 0, 0, 5);
      layout.setConstraints(bufferTextField, constraints);
      super.add(bufferTextField);      

      label = new JLabel("Max File Size:");
      label.setToolTipText(ResourceManager.getString(
        "com.dratetro.console.resources.struts.resources",
        "struts.controller.maxFileSize"));
      constraints = new GridBagConstraints();
      // The NORTHEAST and NORTHWEST anchors pin the last row's label and field to the top of that
      // row, which takes the panel's spare height through weighty, so the rows stay packed at the
      // top.
      constraints.anchor = GridBagConstraints.NORTHEAST;
      constraints.insets = new Insets(5, 5, 5, 5);
      layout.setConstraints(label, constraints);
      super.add(label);

      fileTextField = new JTextField();
      fileTextField.getDocument().addDocumentListener(
        ConsoleUtil.createDocumentListener(this, fileTextField, "maxFileSize",
        true, false));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER; 
      constraints.insets = new Insets(5, 0, 5, 5);
      constraints.weighty = 0.5;
      constraints.weighty = 1;
      layout.setConstraints(fileTextField, constraints);
      add(fileTextField);
    }

    /**
     * The cast requires node to be a ControllerNode; any other node type throws ClassCastException
     * here. Absent attributes clear the fields, as in the outer view.
     */
    protected void initComponents() {
      if (((ControllerNode)node).elementExists()) {
        multipartTextField.setText(
          node.getElement().getAttributeValue("multipartClass"));
        tempTextField.setText(node.getElement().getAttributeValue("tempDir"));
        bufferTextField.setText(
          node.getElement().getAttributeValue("bufferSize"));
        fileTextField.setText(
          node.getElement().getAttributeValue("maxFileSize"));
      }
      else {
        multipartTextField.setText("");
        tempTextField.setText("");
        bufferTextField.setText("");
        fileTextField.setText("");
      }
    }
  }
}
