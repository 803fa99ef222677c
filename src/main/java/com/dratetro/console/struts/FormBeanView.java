/*
 * Swing editor panel for one form-bean element. init lays out a title, name and type fields and a
 * tabbed pane, and initComponents copies the node's element attributes into them. Edits go back to
 * the element through document listeners on the text fields and through actionTypeChange for the
 * combo box. The tabs hold nested property views and a table of action elements whose name
 * attribute matches this bean's name; double-clicking a row selects that action in the editor. The
 * className field and the Form Properties tab exist only for FormBean1_1View, and init and
 * initComponents both use the same instanceof test before touching them.
 */
package com.dratetro.console.struts;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.Node;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.ViewFactory;
import com.dratetro.console.components.SortableTable;
import com.dratetro.console.components.SortableTableModel;
import com.dratetro.console.components.TitleBar;
import com.dratetro.console.jdom.JDOMUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import org.jdom.Element;

/**
 * Each branch that adds the className field, the preset type list or the Form Properties tab is an
 * instanceof FormBean1_1View check on this.
 */
public class FormBeanView extends AbstractView {

    /**
     * Stays null unless this is a FormBean1_1View; built in init and filled in initComponents.
     */
    private JTextField classTextField;
    private JTextField nameTextField;
    /**
     * Editable, so a type outside the list can be typed; actionTypeChange writes the current item
     * to the type attribute.
     */
    private JComboBox typeComboBox;
    private JTabbedPane tabbedPane;
    /**
     * Stays null unless this is a FormBean1_1View, matching the guarded setNode call in
     * initComponents.
     */
    private FormPropertiesView formPropertiesView;
    private PropertiesView propertiesView;
    private ReferencingActionsPanel referencingActionsPanel;

    /**
     * @see com.dratetro.console.AbstractView#init(ViewContext)
     */
    public void init(ViewContext viewContext) {

        // Each row of this GridBagLayout ends at the component whose gridwidth is REMAINDER: the
        // title, the last field or button of each labelled row, and the tabbed pane.
        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);

        // Add the form bean title.
        TitleBar titleBar = new TitleBar("Form Bean");
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(titleBar, constraints);
        add(titleBar);

        // Build the class label and text field ONLY for "1.1 form bean" XML
        // node.
        if (this instanceof FormBean1_1View) {
            JLabel classLabel = new JLabel("Configuration Class:");
            classLabel.setToolTipText(ResourceManager.getString(
                    "com.dratetro.console.resources.struts.resources",
                    "struts.form-bean.className"));
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.EAST;
            constraints.insets = new Insets(5, 5, 0, 0);
            gridbag.setConstraints(classLabel, constraints);
            add(classLabel);

            classTextField = new JTextField();
            classTextField.getDocument()
                    .addDocumentListener(
                            ConsoleUtil.createDocumentListener(this,
                                    classTextField, "className", true, false));
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            // Without a view context no selection button follows, so the text field must end the
            // row itself; otherwise the button below takes REMAINDER.
            if (viewContext == null) {
                constraints.gridwidth = GridBagConstraints.REMAINDER;
            }
            constraints.insets = new Insets(5, 5, 0, 5);
            // Only the field takes extra width, so labels and buttons keep their preferred size.
            constraints.weightx = 1;
            gridbag.setConstraints(classTextField, constraints);
            add(classTextField);

            if (viewContext != null) {
                // The selection button is built from the view context, so it is only added when
                // one was given.
                JButton selectionButton = ConsoleUtil.createSelectionButton(
                        viewContext, classTextField);
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.WEST;
                constraints.gridwidth = GridBagConstraints.REMAINDER;
                constraints.insets = new Insets(5, 0, 0, 5);
                gridbag.setConstraints(selectionButton, constraints);
                add(selectionButton);
            }
        }

        // Add the form bean name label and text field.
        JLabel nameLabel = new JLabel("Name:");
        nameLabel.setToolTipText(ResourceManager.getString(
                "com.dratetro.console.resources.struts.resources",
                "struts.form-bean.name"));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(nameLabel, constraints);
        add(nameLabel);

        nameTextField = new JTextField();
        nameTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, nameTextField, "name",
                        false, true));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 0, 5);
        constraints.weightx = 1;
        gridbag.setConstraints(nameTextField, constraints);
        add(nameTextField);

        // Add the form bean type label and combo box.
        JLabel typeLabel = new JLabel("Type:");
        typeLabel.setToolTipText(ResourceManager.getString(
                "com.dratetro.console.resources.struts.resources",
                "struts.form-bean.type"));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 5, 0);
        gridbag.setConstraints(typeLabel, constraints);
        add(typeLabel);

        if (this instanceof FormBean1_1View) {
            // Only the 1.1 view gets the preset type list; the other starts empty but stays
            // editable, so a type can still be typed.
            typeComboBox = new JComboBox(StrutsConstants.FORM_BEAN_TYPES);
        } else {
            typeComboBox = new JComboBox();
        }
        // setSelectedItem calls, including those in initComponents, can fire this listener, which
        // is why actionTypeChange checks isSettingNode first.
        typeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                actionTypeChange();
            }
        });
        typeComboBox.setEditable(true);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Same row rule as the class field: the combo box ends the row only when no selection
        // button follows it.
        if (viewContext == null) {
            constraints.gridwidth = GridBagConstraints.REMAINDER;
        }
        constraints.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(typeComboBox, constraints);
        add(typeComboBox);

        if (viewContext != null) {
            JButton selectionButton = ConsoleUtil.createSelectionButton(
                    viewContext, typeComboBox);
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 0, 5, 5);
            gridbag.setConstraints(selectionButton, constraints);
            add(selectionButton);
        }

        // Create the tabbed pane.
        tabbedPane = new JTabbedPane();

        // Add the form properties panel.
        if (this instanceof FormBean1_1View) {
            // The view class is resolved once, cached in a static field, and built by ViewFactory
            // with the same view context as this view.
            formPropertiesView = (FormPropertiesView) ViewFactory.createView(
                    formPropertiesViewClass == null
                            ? (formPropertiesViewClass = loadClass("com.dratetro.console.struts.FormPropertiesView"))
                            : formPropertiesViewClass, viewContext);
            tabbedPane.addTab("Form Properties", formPropertiesView);
        }

        // Add the properties panel.
        propertiesView = (PropertiesView) ViewFactory.createView(
                propertiesViewClass == null
                        ? (propertiesViewClass = loadClass("com.dratetro.console.struts.PropertiesView"))
                        : propertiesViewClass, viewContext);
        tabbedPane.addTab("Properties", propertiesView);

        // Add the referencing actions panel.
        referencingActionsPanel = new ReferencingActionsPanel(this);
        tabbedPane.addTab("Referencing Actions", referencingActionsPanel);

        constraints = new GridBagConstraints();
        // Filling BOTH with both weights at 1 lets the tabs take all space left below the fields.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.weightx = 1;
        constraints.weighty = 1;
        gridbag.setConstraints(tabbedPane, constraints);
        add(tabbedPane);
    }

    /**
     * @see com.dratetro.console.AbstractView#initComponents()
     */
    protected void initComponents() {

        // node is inherited from AbstractView; every value set below is read from its element.
        Element element = node.getElement();

        // A missing name attribute gives null, which leaves the field empty.
        nameTextField.setText(element.getAttributeValue("name"));

        String type = element.getAttributeValue("type");
        // A blank type such as "  " trims to length 0 and clears the selection rather than
        // selecting whitespace.
        if (type != null && type.trim().length() > 0) {
            typeComboBox.setSelectedItem(type);
        } else {
            typeComboBox.setSelectedItem(null);
        }

        // Fill in the properties.
        propertiesView.setNode(node);

        // Fill in the referencing actions.
        referencingActionsPanel.setNode(node);

        // Set the class name for "1.1 form bean" XML elements.
        if (this instanceof FormBean1_1View) {
            // Safe to touch only inside this check, since init built classTextField under the same
            // test.
            classTextField.setText(element.getAttributeValue("className"));

            // Fill in the form properties.
            formPropertiesView.setNode(node);
        }
    }

    /**
     * Writes the combo box's current item, which may be null after a cleared selection, to the
     * type attribute; JDOMUtil.setAttribute handles how null is stored. Nothing is written while
     * isSettingNode() reports true.
     */
    public void actionTypeChange() {
        if (!isSettingNode()) {
            JDOMUtil.setAttribute(node.getElement(), "type",
                    (String) typeComboBox.getSelectedItem());
        }
    }

    // Class references.
    static Class formPropertiesViewClass;
    static Class propertiesViewClass;

    /**
     * Resolves a class by name for the cached view class fields; a missing class is rethrown as
     * NoClassDefFoundError with the same message, an Error callers need not declare.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    /**
     * Tab listing the action mappings that refer to the current form bean by name; double-clicking
     * a row selects that action in the configuration editor.
     */
    private static class ReferencingActionsPanel extends JPanel {

        private ActionTableModel model;
        private SortableTable table;
        private final FormBeanView formBeanView;

        public ReferencingActionsPanel(FormBeanView formBeanView) {
            this.formBeanView = formBeanView;
            GridBagLayout gridbag = new GridBagLayout();
            setLayout(gridbag);

            // Create the action mappings table.
            model = new ActionTableModel(this);
            // actionShow reads the path through table.getValueAt with table.getSelectedRow, so
            // both indexes refer to the same table's rows.
            table = new SortableTable(new SortableTableModel(model));
            table.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent event) {
                    // Only a double click (count above 1) on a selected row navigates. A single
                    // click just selects the row.
                    if (event.getClickCount() > 1 && table.getSelectedRow() != -1) {
                        actionShow();
                    }
                }
            });

            // Single selection keeps getSelectedRow pointing at the one row actionShow acts on.
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            JScrollPane scrollPane = new JScrollPane(table);
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridheight = 2;
            constraints.insets = new Insets(5, 5, 5, 5);
            constraints.weightx = 1;
            constraints.weighty = 1;
            gridbag.setConstraints(scrollPane, constraints);
            add(scrollPane);
        }

        /**
         * Sends the path in column 0 of the selected row to the ConfigurationEditor found from
         * this component. A row must be selected, since getSelectedRow returns -1 otherwise; the
         * mouse listener checks this first.
         */
        final void actionShow() {
            ConfigurationEditor configurationEditor = ConfigurationEditor
                    .findInstance(this);
            configurationEditor.selectNode((String) table.getValueAt(table
                    .getSelectedRow(), 0));
        }

        public void setNode(Node node) {
            // The node must be castable to FormBeanNode, or this cast throws ClassCastException.
            model.setNode((FormBeanNode) node);
        }

        /**
         * One-column model over action elements; actions stays null until the first setNode, and
         * getRowCount reports 0 meanwhile.
         */
        private static class ActionTableModel extends AbstractTableModel {

            private ArrayList actions;
            private final ReferencingActionsPanel referencingActionsPanel;

            private ActionTableModel(
                    ReferencingActionsPanel referencingActionsPanel) {
                this.referencingActionsPanel = referencingActionsPanel;
            }

            public int getColumnCount() {
                return 1;
            }

            public int getRowCount() {
                if (actions != null) {
                    return actions.size();
                } else {
                    return 0;
                }
            }

            public String getColumnName(int columnIndex) {
                return "Path";
            }

            public Object getValueAt(int rowIndex, int columnIndex) {
                // columnIndex is ignored because there is only one column; an action without a
                // path attribute shows as null.
                Element element = (Element) actions.get(rowIndex);
                return element.getAttributeValue("path");
            }

            /**
             * Rebuilds the list from scratch on each call, so switching to another bean leaves no
             * rows from the last one.
             */
            public void setNode(FormBeanNode node) {

                if (actions == null) {
                    actions = new ArrayList();
                }
                actions.clear();

                Element element = node.getElement();
                String formBeanName = element.getAttributeValue("name");

                // Climbs from form-bean to form-beans to the document root to reach
                // action-mappings, so the element needs both a parent and a grandparent.
                Element actionMappingsElement = element.getParent().getParent()
                        .getChild("action-mappings");

                if (actionMappingsElement != null) {
                    // Every child of action-mappings is checked, whatever its element name. For
                    // bean loginForm with actions /login (name loginForm) and /logout (no name),
                    // only /login is listed.
                    List list = actionMappingsElement.getChildren();
                    Iterator ii = list.iterator();

                    while (ii.hasNext()) {
                        Element actionElement = (Element) ii.next();
                        // An action without a name attribute gives null, which equals never
                        // matches, so it is left out; a form bean without a name has no actions.
                        if (formBeanName != null && formBeanName.equals(actionElement
                                .getAttributeValue("name"))) {
                            actions.add(actionElement);
                        }
                    }
                }

                // Fired even when nothing matched, so the table drops the previous bean's rows.
                fireTableDataChanged();
            }
        }
    }
}
