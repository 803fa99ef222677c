/*
 * Builds a Swing form for one action element of a JDOM configuration and writes edits back into
 * that element's attributes. init lays out the fields and creates the Form Bean, Forwards and
 * Properties tabs, plus an Exceptions tab for Action1_1View instances. initComponents then fills
 * every control from the current node, so init must run first. TypePanel lets one of type, forward
 * or include be active at a time, and FormBeanTabPanel links the action to a form bean by name,
 * handing the bean-related attributes to its nested FormBeanFieldsPanel. Each edit handler checks
 * the view's isSettingNode() before it writes.
 */
package com.dratetro.console.struts;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.SwingUtil;
import com.dratetro.console.ViewContext;
import com.dratetro.console.ViewFactory;
import com.dratetro.console.components.GrayableComboBox;
import com.dratetro.console.components.GrayableTextField;
import com.dratetro.console.components.TitleBar;
import com.dratetro.console.jdom.JDOMUtil;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;

/**
 * Instances that are Action1_1View also get the class, roles and Exceptions controls. The
 * instanceof tests in init and initComponents must stay in step: classTextField, rolesTextField
 * and exceptionsView are created only under that test, and initComponents uses them only under the
 * same test.
 */
public class ActionView extends AbstractView {

    private JTextField classTextField;
    private JTextField pathTextField;
    private JTextField parameterTextField;
    private JTextField rolesTextField;
    private JCheckBox unknownCheckBox;
    private TypePanel typePanel;
    private JTabbedPane tabbedPane;
    private FormBeanTabPanel formBeanTabPanel;
    private ExceptionsView exceptionsView;
    private ForwardsView forwardsView;
    private PropertiesView propertiesView;
    /**
     * Held from init. When it is null, no selection buttons are added beside the class field or
     * the type combo. FormBeanTabPanel passes it to FormBeanDialog.
     */
    private ViewContext context;
    /**
     * Class objects for the three tab views. Each is filled on first use through loadClass in init
     * and then shared by every ActionView, because the fields are static.
     */
    static Class forwardsViewClass;
    static Class exceptionsViewClass;
    static Class propertiesViewClass;

    /**
     * Lays out rows in one GridBagLayout. Each label takes a cell anchored east, and the last
     * component of a row uses gridwidth REMAINDER, which makes the next added component start a
     * new row. The order of the add calls therefore fixes the order of the rows on screen.
     */
    public void init(ViewContext context) {
        this.context = context;
        GridBagLayout layout = new GridBagLayout();
        super.setLayout(layout);
        TitleBar titleBar = new TitleBar("Action");
        GridBagConstraints constraints = new GridBagConstraints();
        // The title spans the full width.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(titleBar, constraints);
        this.add(titleBar);
        // The configuration-class row exists only for Action1_1View. For other instances
        // classTextField stays null.
        if (this instanceof Action1_1View) {
            JLabel classLabel = new JLabel("Configuration Class:");
            classLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                    "struts.action.className"));
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.EAST;
            constraints.insets = new Insets(5, 5, 0, 0);
            layout.setConstraints(classLabel, constraints);
            this.add(classLabel);
            this.classTextField = new JTextField();
            // The same ConsoleUtil listener factory serves className, path, parameter and roles.
            // className, parameter and roles pass the flag pair true, false, while path passes
            // false, true.
            this.classTextField
                    .getDocument()
                    .addDocumentListener(
                            ConsoleUtil.createDocumentListener(this,
                                    this.classTextField, "className", true,
                                    false));
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            // Without a context there is no selection button, so the field takes the rest of the
            // row. With a context, the button ends the row instead.
            if (context == null)
                constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 5, 0, 5);
            // A weightx of 1.0 lets this field take the spare horizontal space of its row.
            constraints.weightx = 1.0;
            layout.setConstraints(this.classTextField, constraints);
            this.add(this.classTextField);
            // The selection button is bound to classTextField and ends the row. This mirrors the
            // gridwidth choice made just above.
            if (context != null) {
                JButton selectionButton = ConsoleUtil.createSelectionButton(
                        context, this.classTextField);
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.WEST;
                constraints.gridwidth = GridBagConstraints.REMAINDER;
                constraints.insets = new Insets(5, 0, 0, 5);
                layout.setConstraints(selectionButton, constraints);
                this.add(selectionButton);
            }
        }
        JLabel pathLabel = new JLabel("Path:");
        pathLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                "struts.action.path"));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 0, 0);
        layout.setConstraints(pathLabel, constraints);
        this.add(pathLabel);
        this.pathTextField = new JTextField();
        this.pathTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, this.pathTextField,
                        "path", false, true));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 0, 5);
        layout.setConstraints(this.pathTextField, constraints);
        this.add(this.pathTextField);
        JLabel parameterLabel = new JLabel("Parameter:");
        parameterLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                "struts.action.parameter"));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 0, 0);
        layout.setConstraints(parameterLabel, constraints);
        this.add(parameterLabel);
        this.parameterTextField = new JTextField();
        this.parameterTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this,
                        this.parameterTextField, "parameter", true, false));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 0, 5);
        constraints.weightx = 1.0;
        layout.setConstraints(this.parameterTextField, constraints);
        this.add(this.parameterTextField);
        // Roles is a second Action1_1View-only row. Like the class row, its field stays null for
        // other instances.
        if (this instanceof Action1_1View) {
            JLabel rolesLabel = new JLabel("Roles:");
            rolesLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                    "struts.action.roles"));
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.EAST;
            constraints.insets = new Insets(5, 5, 0, 0);
            layout.setConstraints(rolesLabel, constraints);
            super.add(rolesLabel);
            this.rolesTextField = new JTextField();
            this.rolesTextField.getDocument().addDocumentListener(
                    ConsoleUtil.createDocumentListener(this,
                            this.rolesTextField, "roles", true, false));
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 5, 0, 5);
            layout.setConstraints(this.rolesTextField, constraints);
            super.add(this.rolesTextField);
        }
        JLabel defaultLabel = new JLabel("Default:");
        defaultLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                "struts.action.unknown"));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(0, 5, 0, 0);
        layout.setConstraints(defaultLabel, constraints);
        this.add(defaultLabel);
        this.unknownCheckBox = new JCheckBox("(for unknown)");
        // Drops any bold style from the check box font.
        this.unknownCheckBox.setFont(this.unknownCheckBox.getFont()
                .deriveFont(Font.PLAIN));
        // An ItemListener fires on programmatic setSelected as well as on clicks, so the
        // setSelected calls in initComponents also reach actionUnknownChange. Whether that writes
        // anything is decided by the isSettingNode() check there.
        this.unknownCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                ActionView.this.actionUnknownChange();
            }
        });
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 5, 0, 0);
        layout.setConstraints(this.unknownCheckBox, constraints);
        this.add(this.unknownCheckBox);
        // TypePanel's constructor reads view.context, so it must be built after this.context is
        // assigned at the top of init.
        this.typePanel = new TypePanel(this);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 5, 0, 5);
        layout.setConstraints(this.typePanel, constraints);
        this.add(this.typePanel);
        this.tabbedPane = new JTabbedPane();
        // FormBeanTabPanel keeps this view so it can read isSettingNode() and, in actionAdd, pass
        // view.context to FormBeanDialog.
        this.formBeanTabPanel = new FormBeanTabPanel(this);
        this.tabbedPane.addTab("Form Bean", this.formBeanTabPanel);
        // Each tab view class is resolved by name once, cached in its static field, and then
        // instantiated by ViewFactory with the same context. The tabs appear in the order they are
        // added: Form Bean, Forwards, Exceptions (only for Action1_1View), Properties.
        this.forwardsView = (ForwardsView) ViewFactory
                .createView(
                        forwardsViewClass == null ? (forwardsViewClass = loadClass("com.dratetro.console.struts.ForwardsView"))
                                : forwardsViewClass, context);
        this.tabbedPane.addTab("Forwards", this.forwardsView);
        if (this instanceof Action1_1View) {
            this.exceptionsView = (ExceptionsView) ViewFactory
                    .createView(
                            exceptionsViewClass == null ? (exceptionsViewClass = loadClass("com.dratetro.console.struts.ExceptionsView"))
                                    : exceptionsViewClass,
                            context);
            this.tabbedPane.addTab("Exceptions", this.exceptionsView);
        }
        this.propertiesView = (PropertiesView) ViewFactory.createView(
                propertiesViewClass == null ? (propertiesViewClass = loadClass("com.dratetro.console.struts.PropertiesView"))
                        : propertiesViewClass, context);
        this.tabbedPane.addTab("Properties", this.propertiesView);
        constraints = new GridBagConstraints();
        // weighty 1.0 gives the tabs all spare vertical space, so they grow with the panel.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 4;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        layout.setConstraints(this.tabbedPane, constraints);
        super.add(this.tabbedPane);
    }

    /**
     * Copies the current node's element into every control. this.node must be an ActionNode,
     * because of the casts used for the Form Bean tab. A missing attribute comes back as null, and
     * JTextField.setText(null) leaves the field empty.
     */
    protected void initComponents() {
        Element element = this.node.getElement();
        this.pathTextField.setText(element.getAttributeValue("path"));
        this.parameterTextField.setText(element.getAttributeValue("parameter"));
        // Only the exact strings "true" and "yes" tick the box. Anything else, for example a
        // missing attribute, "false" or "TRUE", clears it.
        String value = element.getAttributeValue("unknown");
        if ("true".equals(value) || "yes".equals(value))
            this.unknownCheckBox.setSelected(true);
    
                 else
            this.unknownCheckBox.setSelected(false);
        // setElement also stores the element, which TypePanel's change handlers write to from then
        // on.
        this.typePanel.setElement(element);
        // The tab receives both the action node and the form-beans node from ActionNode. The
        // second supplies the list of bean names and is where actionAdd puts new beans.
        this.formBeanTabPanel.setNodes((ActionNode) this.node,
                ((ActionNode) this.node).getFormBeansNode());
        this.forwardsView.setNode(this.node);
        this.propertiesView.setNode(this.node);
        // Same test as in init, so the Action1_1View-only fields are used only where they were
        // created.
        if (this instanceof Action1_1View) {
            this.classTextField.setText(element.getAttributeValue("className"));
            this.rolesTextField.setText(element.getAttributeValue("roles"));
            this.exceptionsView.setNode(this.node);
        }
    }

    /** only one action can be the default for unknown requests... this method removes the unknown attribute from all other actions */
    private void actionUnknownChange() {
        // When isSettingNode() is true nothing is changed, neither on this element nor on its
        // siblings.
        if (this.isSettingNode())
            return;
        // Clearing the box changes only this element's attribute, to "false". Siblings are touched
        // only when the box is ticked.
        boolean selected = this.unknownCheckBox.isSelected();
        if (selected) {
            boolean unknownAlreadySet = false;
            // Scans every action child of this element's parent, this element included. The equals
            // test below skips this element.
            List actions = this.node.getElement().getParent()
                    .getChildren("action");
            Iterator i = actions.iterator();
            while (i.hasNext()) {
                Element actionElement = (Element) i.next();
                // This element is skipped, so it is neither stripped of its flag nor counted as a
                // previous default.
                if (this.node.getElement().equals(actionElement))
                    continue;
                String value = actionElement.getAttributeValue("unknown");
                // Sibling flags count only when they are "yes" or "true", the same values
                // initComponents accepts. For example, if one sibling has unknown="yes" and
                // another unknown="true", both lose the attribute and a single warning appears.
                if ("yes".equals(value) || "true".equals(value)) {
                    actionElement.removeAttribute("unknown");
                    unknownAlreadySet = true;
                }
            }
            // The warning appears only when another action actually lost its flag.
            if (unknownAlreadySet)
                JOptionPane
                        .showMessageDialog(
                                SwingUtil.getFrame(this),
                                "The previous default Action will no longer be the default since you have selected this Action to be the default.",
                                "Changing Default Action", JOptionPane.WARNING_MESSAGE);
        }
        // The attribute is written in both cases, "true" when ticked and "false" when cleared,
        // rather than removed. initComponents reads "false" back as unchecked.
        JDOMUtil.setAttribute(this.node.getElement(), "unknown",
                selected ? "true" : "false");
    }

    /**
     * Resolves a class by name with Class.forName. A ClassNotFoundException becomes a
     * NoClassDefFoundError with the same message, so a missing view class surfaces from init as an
     * Error instead of a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Three radio buttons in one ButtonGroup choose whether the action uses a type, a forward or
     * an include. Clicking a button runs actionType, actionForward or actionInclude, which enable
     * its input and empty and disable the other two. Edits in the enabled input then reach the
     * matching *Change method, which sets or removes one attribute on element.
     */
    public static class TypePanel extends JPanel {

        /** instance of action */
        private Element element;
        private JRadioButton typeRadioButton;
        private GrayableComboBox typeComboBox;
        private JRadioButton forwardRadioButton;
        private GrayableTextField forwardTextField;
        private JRadioButton includeRadioButton;
        private GrayableTextField includeTextField;
        /**
         * Gives the handlers access to isSettingNode() and to the view's context.
         */
        private final ActionView view;

        public TypePanel(final ActionView view) {
            this.view = view;
            this.setBorder(BorderFactory.createEtchedBorder());
            GridBagLayout layout = new GridBagLayout();
            this.setLayout(layout);
            // The group lets only one of the three radio buttons be selected at a time.
            ButtonGroup buttonGroup = new ButtonGroup();
            this.typeRadioButton = new JRadioButton("Type:");
            this.typeRadioButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    TypePanel.this.actionType();
                }
            });
            this.typeRadioButton.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                    "struts.action.type"));
            buttonGroup.add(this.typeRadioButton);
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(5, 5, 0, 0);
            layout.setConstraints(this.typeRadioButton, constraints);
            this.add(this.typeRadioButton);
            // The combo is editable, so a type can be typed in as well as picked from
            // StrutsConstants.ACTION_TYPES. It starts with no selection and disabled, until the
            // Type button is chosen or setElement enables it.
            this.typeComboBox = new GrayableComboBox(StrutsConstants.ACTION_TYPES);
            this.typeComboBox.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    TypePanel.this.actionTypeChange();
                }
            });
            this.typeComboBox.setEditable(true);
            this.typeComboBox.setSelectedItem(null);
            this.typeComboBox.setEnabled(false);
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            // Same rule as the class row in init: without a context the combo ends the row, and
            // with one a selection button bound to the combo follows it.
            if (view.context == null)
                constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 0, 0, 5);
            constraints.weightx = 1.0;
            layout.setConstraints(this.typeComboBox, constraints);
            this.add(this.typeComboBox);
            if (view.context != null) {
                JButton selectionButton = ConsoleUtil.createSelectionButton(
                        view.context, this.typeComboBox);
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.WEST;
                constraints.gridwidth = GridBagConstraints.REMAINDER;
                constraints.insets = new Insets(5, 0, 0, 5);
                layout.setConstraints(selectionButton, constraints);
                this.add(selectionButton);
            }
            this.forwardRadioButton = new JRadioButton("Forward:");
            this.forwardRadioButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    TypePanel.this.actionForward();
                }
            });
            this.forwardRadioButton.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                    "struts.action.forward"));
            buttonGroup.add(this.forwardRadioButton);
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(0, 5, 0, 0);
            layout.setConstraints(this.forwardRadioButton, constraints);
            this.add(this.forwardRadioButton);
            // The listener receives this panel and the string "actionForwardChange", which matches
            // the public method below. The compiler does not link the string to the method, so
            // renaming one means changing the other. The include field and the form-bean fields
            // use the same pattern.
            this.forwardTextField = new GrayableTextField();
            this.forwardTextField.getDocument().addDocumentListener(
                    SwingUtil.createDocumentListener(this,
                            "actionForwardChange", false, true, true));
            this.forwardTextField.setEnabled(false);
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(0, 0, 0, 5);
            layout.setConstraints(this.forwardTextField, constraints);
            this.add(this.forwardTextField);
            this.includeRadioButton = new JRadioButton("Include:");
            this.includeRadioButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    TypePanel.this.actionInclude();
                }
            });
            this.includeRadioButton.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                    "struts.action.include"));
            buttonGroup.add(this.includeRadioButton);
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(0, 5, 5, 0);
            layout.setConstraints(this.includeRadioButton, constraints);
            this.add(this.includeRadioButton);
            this.includeTextField = new GrayableTextField();
            this.includeTextField.getDocument().addDocumentListener(
                    SwingUtil.createDocumentListener(this,
                            "actionIncludeChange", false, true, true));
            this.includeTextField.setEnabled(false);
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(0, 0, 5, 5);
            layout.setConstraints(this.includeTextField, constraints);
            this.add(this.includeTextField);
        }

        /**
         * Enables the type combo and empties and disables the forward and include inputs. Their
         * *Change handlers treat blank text as removal of that attribute.
         */
        final void actionType() {
            this.typeComboBox.setEnabled(true);
            this.forwardTextField.setEnabled(false);
            this.forwardTextField.setText("");
            this.includeTextField.setEnabled(false);
            this.includeTextField.setText("");
        }

        /**
         * Runs on every action event of the combo, including the setSelectedItem(null) calls in
         * actionForward and actionInclude. A null, empty or whitespace-only item removes type.
         * Anything else is stored exactly as entered, surrounding spaces included. The null check
         * on element covers events that arrive before setElement.
         */
        public void actionTypeChange() {
            if (this.view.isSettingNode() || this.element == null)
                return;
            String text = (String) this.typeComboBox.getSelectedItem();
            if (text == null || text.trim().length() < 1)
                this.element.removeAttribute("type");
            else
                JDOMUtil.setAttribute(this.element, "type", text);
        }

        /**
         * Selecting null in the combo raises an action event, and actionTypeChange handles it as a
         * blank type, which removes the attribute.
         */
        final void actionForward() {
            this.typeComboBox.setSelectedItem(null);
            this.typeComboBox.setEnabled(false);
            this.forwardTextField.setEnabled(true);
            this.includeTextField.setEnabled(false);
            this.includeTextField.setText("");
        }

        /**
         * Whitespace-only text removes forward. Otherwise the raw text is stored untrimmed: for
         * example " /a.jsp" is written with its leading space.
         */
        public void actionForwardChange() {
            if (this.view.isSettingNode())
                return;
            String text = this.forwardTextField.getText();
            if (text == null || text.trim().length() < 1)
                this.element.removeAttribute("forward");
            else
                JDOMUtil.setAttribute(this.element, "forward", text);
        }

        /**
         * Mirror of actionForward: clears the combo selection and the forward text, and leaves
         * only the include field enabled.
         */
        final void actionInclude() {
            this.typeComboBox.setSelectedItem(null);
            this.typeComboBox.setEnabled(false);
            this.forwardTextField.setEnabled(false);
            this.forwardTextField.setText("");
            this.includeTextField.setEnabled(true);
        }

        /**
         * Same blank rule as actionForwardChange, applied to the include attribute.
         */
        public void actionIncludeChange() {
            if (this.view.isSettingNode())
                return;
            String text = this.includeTextField.getText();
            if (text == null || text.trim().length() < 1)
                this.element.removeAttribute("include");
            else
                JDOMUtil.setAttribute(this.element, "include", text);
        }

        /**
         * The first attribute that is not blank decides the mode, checked in the order type,
         * forward, include. An element with both type and forward therefore shows only type. With
         * none of them set, an empty Type selection is shown. setSelected on a radio button does
         * not fire its ActionListener, so the matching action* method is called directly, and
         * before the input's value is set, because those methods clear the other inputs.
         */
        public void setElement(Element element) {
            this.element = element;
            String type = element.getAttributeValue("type");
            if (type != null && type.trim().length() > 0) {
                this.actionType();
                this.typeRadioButton.setSelected(true);
                this.typeComboBox.setSelectedItem(type);
                return;
            }
            String forward = element.getAttributeValue("forward");
            if (forward != null && forward.trim().length() > 0) {
                this.actionForward();
                this.forwardRadioButton.setSelected(true);
                this.forwardTextField.setText(forward);
                return;
            }
            String include = element.getAttributeValue("include");
            if (include != null && include.trim().length() > 0) {
                this.actionInclude();
                this.includeRadioButton.setSelected(true);
                this.includeTextField.setText(include);
                return;
            }
            this.actionType();
            this.typeRadioButton.setSelected(true);
            this.typeComboBox.setSelectedItem(null);
        }
    }

    public static class FormBeanTabPanel extends JPanel {

        /** instance of action */
        Element element;
        /**
         * Set in setNodes. actionAdd adds new beans to it and rebuilds the name list from its
         * element.
         */
        private FormBeansNode formBeansNode;
        private FormBeansListModel nameModel;
        JComboBox nameComboBox;
        JButton viewButton;
        FormBeanFieldsPanel formBeanFieldsPanel;
        final ActionView view;

        public FormBeanTabPanel(final ActionView view) {
            this.view = view;
            this.setLayout(new BorderLayout());
            JPanel contentPanel = new JPanel();
            GridBagLayout layout = new GridBagLayout();
            contentPanel.setLayout(layout);
            this.add(contentPanel, "North");
            this.nameModel = new FormBeansListModel();
            this.nameComboBox = new JComboBox(this.nameModel);
            // Acts only while the popup is open, so a pick from the list writes to the element but
            // the setSelectedItem calls in setNodes and actionAdd do not.
            this.nameComboBox.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    if (!view.isSettingNode() && FormBeanTabPanel.this.nameComboBox.isPopupVisible()) {
                        String selectedItem = (String)FormBeanTabPanel.this.
                                                nameComboBox.getSelectedItem();
                        JDOMUtil.setAttribute(FormBeanTabPanel.this.element, "name", selectedItem);
                        if ("<none>".equals(selectedItem)) {
                            FormBeanTabPanel.this.viewButton.setEnabled(false);
                            FormBeanTabPanel.this.element
                                .removeAttribute("name");
                            FormBeanTabPanel.this.element
                                .removeAttribute("scope");
                            FormBeanTabPanel.this.element
                                .removeAttribute("attribute");
                            FormBeanTabPanel.this.element
                                .removeAttribute("prefix");
                            FormBeanTabPanel.this.element
                                .removeAttribute("suffix");
                            FormBeanTabPanel.this.element
                                .removeAttribute("validate");
                            FormBeanTabPanel.this.element
                                .removeAttribute("input");
                            FormBeanTabPanel.this.formBeanFieldsPanel
                                .disable();
                        } else {
                            // A real bean enables View and reloads the fields panel from the
                            // action element.
                            FormBeanTabPanel.this.viewButton.setEnabled(true);
                            FormBeanTabPanel.this.formBeanFieldsPanel
                                .enable(FormBeanTabPanel.this.element);
                        }
                    }
                }
            });
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(5, 5, 0, 5);
            layout.setConstraints(nameComboBox, constraints);
            contentPanel.add(nameComboBox);
            this.viewButton = new JButton("View");
            this.viewButton.setToolTipText("View selected Form Bean");
            this.viewButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    FormBeanTabPanel.this.actionView();
                }
            });
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(5, 5, 0, 5);
            layout.setConstraints(this.viewButton, constraints);
            contentPanel.add(this.viewButton);
            JButton addButton = new JButton("Add...");
            addButton.setToolTipText("Add new Form Bean");
            addButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    FormBeanTabPanel.this.actionAdd();
                }
            });
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 5, 0, 5);
            layout.setConstraints(addButton, constraints);
            contentPanel.add(addButton);
            this.formBeanFieldsPanel = new FormBeanFieldsPanel(this);
            constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 5, 5, 5);
            constraints.weightx = 1.0;
            layout.setConstraints(this.formBeanFieldsPanel, constraints);
            contentPanel.add(this.formBeanFieldsPanel);
        }

        /**
         * Asks the enclosing ConfigurationEditor to select the node named by the current combo
         * item.
         */
        final void actionView() {
            ConfigurationEditor.findInstance(this).selectNode(
                    (String) this.nameComboBox.getSelectedItem());
        }

        /**
         * Acts only when display() returns 1. The new bean is added to formBeansNode, and the
         * model is rebuilt from that node's element so the combo contains the new name. Because
         * the popup is closed, setSelectedItem does not reach the combo listener, so the name
         * attribute is written here explicitly before the fields panel is loaded.
         */
        final void actionAdd() {
            FormBeanDialog dialog = new FormBeanDialog(
                    SwingUtil.getFrame(this), this.view.context);
            if (dialog.display() == 1) {
                this.viewButton.setEnabled(true);
                this.formBeansNode.add(dialog.getName(), dialog.getTypeName());
                this.nameModel.setElement(this.formBeansNode.getElement());
                this.nameComboBox.setSelectedItem(dialog.getName());
                JDOMUtil.setAttribute(this.element, "name", dialog.getName());
                this.formBeanFieldsPanel.enable(this.element);
            }
        }

        /**
         * When the form-beans element does not exist, the model receives null. A missing name
         * attribute means setSelectedItem(null), which leaves index -1, and that is then turned
         * into index 0. Only an index above 0 enables View and the fields panel.
         */
        public void setNodes(ActionNode node, FormBeansNode formBeansNode) {
            this.element = node.getElement();
            this.formBeansNode = formBeansNode;
            this.nameModel.setElement(formBeansNode.elementExists() ? formBeansNode.getElement() : null);
            this.nameComboBox.setSelectedItem(this.element
                    .getAttributeValue("name"));
            if (this.nameComboBox.getSelectedIndex() == -1)
                this.nameComboBox.setSelectedIndex(0);
            if (this.nameComboBox.getSelectedIndex() > 0) {
                this.viewButton.setEnabled(true);
                this.formBeanFieldsPanel.enable(this.element);
            } else {
                this.viewButton.setEnabled(false);
                this.formBeanFieldsPanel.disable();
            }
        }

        /**
         * Edits validate, input, scope, attribute, prefix and suffix on the action element. enable
         * loads the values and unlocks the controls, and disable empties and locks them. element
         * is null until enable is first called, and every handler writes to it.
         */
        public static class FormBeanFieldsPanel extends JPanel {

            /**
             * The only scope choices. The combo is not editable, so it holds one of these two or
             * no selection.
             */
            private final String[] SCOPES;
            /** instance of action */
            Element element;
            private JLabel validateLabel;
            private JCheckBox validateCheckBox;
            private JLabel inputLabel;
            private GrayableTextField inputTextField;
            private JLabel scopeLabel;
            JComboBox scopeComboBox;
            private JLabel attributeLabel;
            private GrayableTextField attributeTextField;
            private JLabel prefixLabel;
            private GrayableTextField prefixTextField;
            private JLabel suffixLabel;
            private GrayableTextField suffixTextField;
            final FormBeanTabPanel tabPanel;

            public FormBeanFieldsPanel(FormBeanTabPanel tabPanel) {
                this.tabPanel = tabPanel;
                this.SCOPES = new String[] { "request", "session" };
                this.setBorder(BorderFactory.createEtchedBorder());
                GridBagLayout layout = new GridBagLayout();
                this.setLayout(layout);
                this.validateLabel = new JLabel("Validate:");
                this.validateLabel
                        .setToolTipText(ResourceManager
                                .getString(
                                        "com.dratetro.console.resources.struts.resources",
                                        "struts.action.validate"));
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.EAST;
                constraints.insets = new Insets(5, 5, 0, 5);
                layout.setConstraints(this.validateLabel, constraints);
                this.add(this.validateLabel);
                this.validateCheckBox = new JCheckBox();
                this.validateCheckBox.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        FormBeanFieldsPanel.this.actionValidate();
                    }
                });
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.WEST;
                constraints.gridwidth = GridBagConstraints.REMAINDER;
                constraints.insets = new Insets(5, 0, 0, 5);
                layout.setConstraints(this.validateCheckBox, constraints);
                this.add(this.validateCheckBox);
                this.inputLabel = new JLabel("Input:");
                this.inputLabel
                        .setToolTipText(ResourceManager
                                .getString(
                                        "com.dratetro.console.resources.struts.resources",
                                        "struts.action.input"));
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.EAST;
                constraints.insets = new Insets(5, 5, 0, 5);
                layout.setConstraints(this.inputLabel, constraints);
                this.add(this.inputLabel);
                this.inputTextField = new GrayableTextField();
                this.inputTextField.getDocument().addDocumentListener(
                        SwingUtil.createDocumentListener(this,
                                "actionInputChange", false, true, true));
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.EAST;
                constraints.fill = GridBagConstraints.HORIZONTAL;
                constraints.gridwidth = GridBagConstraints.REMAINDER;
                constraints.insets = new Insets(5, 0, 0, 5);
                constraints.weightx = 1.0;
                layout.setConstraints(this.inputTextField, constraints);
                this.add(this.inputTextField);
                this.scopeLabel = new JLabel("Scope:");
                this.scopeLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                        "struts.action.scope"));
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.EAST;
                constraints.insets = new Insets(5, 5, 0, 5);
                layout.setConstraints(this.scopeLabel, constraints);
                this.add(this.scopeLabel);
                this.scopeComboBox = new JComboBox(SCOPES);
                this.scopeComboBox.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // Like the name combo, this listener writes only while its popup is open,
                        // so the setSelectedItem in enable does not write. A null selection is
                        // ignored.
                        if (!tabPanel.view.isSettingNode() && FormBeanFieldsPanel.this.scopeComboBox.isPopupVisible()) {
                            String selectedItem = (String)FormBeanFieldsPanel.
                                                  this.scopeComboBox.
                                                  getSelectedItem();
                        if (selectedItem != null)
                            JDOMUtil.setAttribute(FormBeanFieldsPanel.this.
                                                  element, "scope",
                                                  selectedItem);
                        }
                    }
                });
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.WEST;
                constraints.insets = new Insets(5, 0, 0, 0);
                layout.setConstraints(this.scopeComboBox, constraints);
                this.add(this.scopeComboBox);
                this.prefixLabel = new JLabel("Prefix:");
                this.prefixLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                        "struts.action.prefix"));
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.EAST;
                constraints.insets = new Insets(5, 5, 0, 5);
                layout.setConstraints(this.prefixLabel, constraints);
                this.add(this.prefixLabel);
                this.prefixTextField = new GrayableTextField();
                this.prefixTextField.getDocument().addDocumentListener(
                        SwingUtil.createDocumentListener(this,
                                "actionPrefixChange", false, true, true));
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.WEST;
                constraints.fill = GridBagConstraints.HORIZONTAL;
                constraints.gridwidth = GridBagConstraints.REMAINDER;
                constraints.insets = new Insets(5, 0, 0, 5);
                layout.setConstraints(this.prefixTextField, constraints);
                this.add(this.prefixTextField);
                this.attributeLabel = new JLabel("Attribute:");
                this.attributeLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                        "struts.action.attribute"));
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.EAST;
                constraints.insets = new Insets(5, 5, 5, 5);
                layout.setConstraints(this.attributeLabel, constraints);
                this.add(this.attributeLabel);
                this.attributeTextField = new GrayableTextField();
                this.attributeTextField.getDocument().addDocumentListener(
                        SwingUtil.createDocumentListener(this,
                                "actionAttributeChange", false, true, true));
                constraints = new GridBagConstraints();
                constraints.fill = GridBagConstraints.HORIZONTAL;
                constraints.insets = new Insets(5, 0, 5, 5);
                constraints.weightx = 1.0;
                layout.setConstraints(this.attributeTextField, constraints);
                this.add(this.attributeTextField);
                this.suffixLabel = new JLabel("Suffix:");
                this.suffixLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                        "struts.action.suffix"));
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.EAST;
                constraints.insets = new Insets(5, 5, 5, 5);
                layout.setConstraints(this.suffixLabel, constraints);
                this.add(this.suffixLabel);
                this.suffixTextField = new GrayableTextField();
                this.suffixTextField.getDocument().addDocumentListener(
                        SwingUtil.createDocumentListener(this,
                                "actionSuffixChange", false, true, true));
                constraints = new GridBagConstraints();
                constraints.fill = GridBagConstraints.HORIZONTAL;
                constraints.gridwidth = GridBagConstraints.REMAINDER;
                constraints.insets = new Insets(5, 0, 5, 5);
                constraints.weightx = 1.0;
                layout.setConstraints(this.suffixTextField, constraints);
                this.add(this.suffixTextField);
            }

            /**
             * Writes "true" or "false" from the check box. An unchecked box is stored as "false"
             * rather than removed.
             */
            final void actionValidate() {
                if (this.tabPanel.view.isSettingNode())
                    return;
                JDOMUtil.setAttribute(this.element, "validate", new Boolean(
                        this.validateCheckBox.isSelected()).toString());
            }

            /**
             * Whitespace-only text removes input. Otherwise the text is stored untrimmed. The
             * prefix, attribute and suffix handlers below follow the same rule.
             */
            public void actionInputChange() {
                if (this.tabPanel.view.isSettingNode())
                    return;
                String value = this.inputTextField.getText();
                if (value == null || value.trim().length() < 1)
                    this.element.removeAttribute("input");
                else
                    JDOMUtil.setAttribute(this.element, "input", value);
            }

            public void actionPrefixChange() {
                if (this.tabPanel.view.isSettingNode())
                    return;
                String value = this.prefixTextField.getText();
                if (value == null || value.trim().length() < 1)
                    this.element.removeAttribute("prefix");
                else
                    JDOMUtil.setAttribute(this.element, "prefix", value);
            }

            public void actionAttributeChange() {
                if (this.tabPanel.view.isSettingNode())
                    return;
                String value = this.attributeTextField.getText();
                if (value == null || value.trim().length() < 1)
                    this.element.removeAttribute("attribute");
                else
                    JDOMUtil.setAttribute(this.element, "attribute", value);
            }

            public void actionSuffixChange() {
                if (this.tabPanel.view.isSettingNode())
                    return;
                String value = this.suffixTextField.getText();
                if (value == null || value.trim().length() < 1)
                    this.element.removeAttribute("suffix");
                else
                    JDOMUtil.setAttribute(this.element, "suffix", value);
            }

            /**
             * A missing, blank, "yes" or "true" validate ticks the box, and any other value such
             * as "false" or "no" clears it. For example, an action without validate shows the box
             * ticked, but no attribute is written until the box is clicked. After storing element,
             * every control is enabled and given the element's value, and null values show as
             * empty fields.
             */
            public void enable(Element element) {
                this.element = element;
                String validate = element.getAttributeValue("validate");
                if ("yes".equals(validate) || "true".equals(validate)
                        || validate == null || validate.trim().length() < 1)
                    this.validateCheckBox.setSelected(true);
                else
                    this.validateCheckBox.setSelected(false);
                this.validateLabel.setEnabled(true);
                this.validateCheckBox.setEnabled(true);
                this.inputLabel.setEnabled(true);
                this.inputTextField.setEnabled(true);
                this.inputTextField.setText(element
                        .getAttributeValue("input"));
                this.scopeLabel.setEnabled(true);
                this.scopeComboBox.setEnabled(true);
                this.scopeComboBox.setSelectedItem(element
                        .getAttributeValue("scope"));
                this.attributeLabel.setEnabled(true);
                this.attributeTextField.setEnabled(true);
                this.attributeTextField.setText(element
                        .getAttributeValue("attribute"));
                this.prefixLabel.setEnabled(true);
                this.prefixTextField.setEnabled(true);
                this.prefixTextField.setText(element
                        .getAttributeValue("prefix"));
                this.suffixLabel.setEnabled(true);
                this.suffixTextField.setEnabled(true);
                this.suffixTextField.setText(element
                        .getAttributeValue("suffix"));
            }

            /**
             * Empties every input, sets the scope combo to index -1 (no selection) and unticks
             * validate, then disables each label and control. The stored element reference is left
             * as it was.
             */
            public void disable() {
                this.validateCheckBox.setSelected(false);
                this.validateLabel.setEnabled(false);
                this.validateCheckBox.setEnabled(false);
                this.inputTextField.setText("");
                this.inputLabel.setEnabled(false);
                this.inputTextField.setEnabled(false);
                this.scopeComboBox.setSelectedIndex(-1);
                this.scopeLabel.setEnabled(false);
                this.scopeComboBox.setEnabled(false);
                this.attributeTextField.setText("");
                this.attributeLabel.setEnabled(false);
                this.attributeTextField.setEnabled(false);
                this.prefixTextField.setText("");
                this.prefixLabel.setEnabled(false);
                this.prefixTextField.setEnabled(false);
                this.suffixTextField.setText("");
                this.suffixLabel.setEnabled(false);
                this.suffixTextField.setEnabled(false);
            }
        }
    }
}
