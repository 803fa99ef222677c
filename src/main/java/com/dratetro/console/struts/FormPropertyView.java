/*
 * Edits one form property node's XML element in a panel with className, name, type, initial and
 * size fields above a tabbed PropertiesView. init builds the layout once from a ViewContext;
 * initComponents then loads the current node's element attributes into the fields and gives the
 * same node to the nested PropertiesView. Each text field gets a document listener from
 * ConsoleUtil carrying the attribute name it is loaded from, while type changes are written by
 * actionTypeChange. The fields exist only after init, so init must run before initComponents.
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;

public class FormPropertyView extends AbstractView
{
    private JTextField classTextField;
    private JTextField nameTextField;
    private JComboBox typeComboBox;
    private JTextField initialTextField;
    private JTextField sizeTextField;
    private PropertiesView propertiesView;

    public void init(ViewContext context)
    {
        GridBagLayout gridbag = new GridBagLayout();
        this.setLayout(gridbag);

        // Create and add the title bar.
        TitleBar title = new TitleBar("Form Property");
        // The title spans the full width as its own row above the label/field grid.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(title, c);
        this.add(title);

        // Create and add the class label.
        JLabel label = new JLabel("Configuration Class:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.form-property.className"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        this.add(label);

        // Create and add the class text field.
        classTextField = new JTextField();
        // Keep this attribute name equal to the one initComponents reads for this field, or
        // loading and editing would address different attributes.
        classTextField.getDocument().addDocumentListener(
            ConsoleUtil.createDocumentListener(this, classTextField,
                "className", true, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // With no context there is no selection button, so the field must close the row itself;
        // otherwise the button below takes REMAINDER.
        if (context == null)
        {
            c.gridwidth = GridBagConstraints.REMAINDER;
        }
        c.insets = new Insets(5, 5, 0, 5);
        c.weightx = 1.0;
        gridbag.setConstraints(classTextField, c);
        this.add(classTextField);

        if (context != null)
        {
            // Create and add the selection button.
            JButton button = ConsoleUtil.createSelectionButton(context,
                classTextField);
            c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets = new Insets(5, 0, 0, 5);
            gridbag.setConstraints(button, c);
            this.add(button);
        }

        // Create and add the name label.
        label = new JLabel("Name:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.form-property.name"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        this.add(label);

        // Create and add the property name text field.
        nameTextField = new JTextField();
        nameTextField.getDocument().addDocumentListener(
            ConsoleUtil.createDocumentListener(this, nameTextField, "name",
                false, true));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // The name row never has a selection button, so its field always closes the row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 0, 5);
        c.weightx = 1.0;
        gridbag.setConstraints(nameTextField, c);
        this.add(nameTextField);

        // Create and add the type label.
        label = new JLabel("Type:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.form-property.type"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        this.add(label);

        // Create the form property type combo box.
        typeComboBox = new JComboBox(StrutsConstants.FORM_PROPERTY_TYPES);
        // JComboBox fires action events on programmatic setSelectedItem as well as on user choice,
        // so the selections made by initComponents also reach actionTypeChange.
        typeComboBox.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    actionTypeChange();
                }
            }
        );
        typeComboBox.setEditable(true);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        if (context == null)
        {
            c.gridwidth = GridBagConstraints.REMAINDER;
        }
        c.insets = new Insets(5, 5, 0, 5);
        c.weightx = 1.0;
        gridbag.setConstraints(typeComboBox, c);
        this.add(typeComboBox);

        if (context != null)
        {
            // Create and add the selection button.
            JButton button = ConsoleUtil.createSelectionButton(context,
                typeComboBox);
            c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets = new Insets(5, 0, 0, 5);
            gridbag.setConstraints(button, c);
            this.add(button);
        }

        // Create and add the initial label.
        label = new JLabel("Initial:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.form-property.initial"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        this.add(label);

        // Create and add the property initial text field.
        initialTextField = new JTextField();
        initialTextField.getDocument().addDocumentListener(
            ConsoleUtil.createDocumentListener(this, initialTextField,
                "initial", true, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 0, 5);
        gridbag.setConstraints(initialTextField, c);
        this.add(initialTextField);

        // Create and add the size label.
        label = new JLabel("Size:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.form-property.size"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        // Only the size row has a bottom inset, giving a gap before the tab pane, which has no top
        // inset.
        c.insets = new Insets(5, 5, 5, 0);
        gridbag.setConstraints(label, c);
        this.add(label);

        // Create and add the property size text field.
        sizeTextField = new JTextField();
        sizeTextField.getDocument().addDocumentListener(
            ConsoleUtil.createDocumentListener(this, sizeTextField, "size",
                true, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(sizeTextField, c);
        this.add(sizeTextField);

        JTabbedPane pane = new JTabbedPane();

        // Created through ViewFactory with this view's context; the cast depends on the factory
        // returning an instance of the requested class.
        propertiesView = (PropertiesView)ViewFactory.createView(PropertiesView.class, context);
        pane.addTab("Properties", propertiesView);

        c = new GridBagConstraints();
        // Both weights are 1, so the tab pane absorbs all spare width and height while the field
        // rows keep their preferred heights.
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(0, 5, 5, 5);
        c.weightx = 1;
        c.weighty = 1;
        gridbag.setConstraints(pane, c);
        this.add(pane);
    }

    protected void initComponents()
    {
        // Select class name.
        Element element = node.getElement();
        // node is inherited and must already refer to the element being shown; every field is
        // overwritten here, so no value from a previously shown node remains.
        classTextField.setText(element.getAttributeValue("className"));

        // Select name.
        nameTextField.setText(element.getAttributeValue("name"));

        // Select type.
        String type = element.getAttributeValue("type");
        // A missing or whitespace-only type such as "  " clears the selection instead of showing
        // blank text. Any non-blank value, even one not in FORM_PROPERTY_TYPES, is shown as given
        // because the box is editable.
        if (type != null && type.trim().length() > 0)
        {
            typeComboBox.setSelectedItem(type);
        }
        else
        {
            typeComboBox.setSelectedItem(null);
        }

        // Select initial.
        initialTextField.setText(element.getAttributeValue("initial"));

        // Select size.
        sizeTextField.setText(element.getAttributeValue("size"));

        // Update the properties view.
        propertiesView.setNode(node);
    }

    /**
     * Writes the combo box's current item into the element's type attribute through JDOMUtil. It
     * runs on every action event of the box, including those caused by initComponents selecting a
     * type; the isSettingNode check keeps those loads from being written back as edits.
     */
    public void actionTypeChange()
    {
        // Skip updates while the node is being set.
        if (!isSettingNode())
        {
            JDOMUtil.setAttribute(node.getElement(), "type",
                (String)typeComboBox.getSelectedItem());
        }
    }
}
