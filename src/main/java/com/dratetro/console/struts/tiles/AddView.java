/*
 * Shows and edits one add element. init builds a title bar, a value text field and a
 * TypeDirectPanel. initComponents copies the element's value, type and direct attributes into
 * them. The panel's buttons, combo box and check box write back to the element through three
 * private action methods, and the value field writes back through a document listener. init must
 * run before initComponents, because initComponents uses the fields that init creates. After any
 * of the action methods runs, the element holds at most one of type or direct, because each method
 * removes the other attribute.
 */
package com.dratetro.console.struts.tiles;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.components.TitleBar;
import com.dratetro.console.jdom.JDOMUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdom.Element;

/**
 * View for editing a <code>&lt;add&gt;</code> element.
 */
public class AddView extends AbstractView
{
    private JTextField valueTextField;
    private TypeDirectPanel typeDirectPanel;

    /**
     * Initializes the view GUI components.
     *
     * @param context the ViewContext
     */
    public void init(ViewContext context)
    {
        // Use a GridBagLayout on the view.
        GridBagLayout layout = new GridBagLayout();
        super.setLayout(layout);

        // Crate and add new components to the view.

        TitleBar titleBar = new TitleBar("Add");
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(titleBar, constraints);
        super.add(titleBar);

        JLabel valueLabel = new JLabel("Value:");
        valueLabel.setToolTipText(ResourceManager
            .getString("com.dratetro.console.resources.struts.resources",
                       "tiles.add.value"));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 0, 0);
        layout.setConstraints(valueLabel, constraints);
        super.add(valueLabel);

        // No column count is given, because the HORIZONTAL fill with weightx 1.0 below lets the
        // field take all the spare width of its row.
        valueTextField = new JTextField();
        // Edits typed here reach the element through the listener that ConsoleUtil builds for the
        // value attribute of this view.
        valueTextField.getDocument().addDocumentListener(ConsoleUtil
            .createDocumentListener(this, valueTextField, "value",
                                    false, true));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 0, 5);
        constraints.weightx = 1.0;
        layout.setConstraints(valueTextField, constraints);
        super.add(valueTextField);

        // Each control on the panel is wired to the action method that matches its choice. The
        // combo box shares actionType, so picking another type is written the same way as pressing
        // the type radio button, and the check box shares actionDirect.
        typeDirectPanel = new TypeDirectPanel(null, null);
        typeDirectPanel.noneRadioButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) { actionNone(); }});
        typeDirectPanel.typeRadioButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) { actionType(); }});
        typeDirectPanel.typeRadioButton.setToolTipText(
            ResourceManager.getString(
                "com.dratetro.console.resources.struts.resources",
                "tiles.add.type"));
        typeDirectPanel.typeComboBox.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) { actionType(); }});
        typeDirectPanel.directRadioButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    actionDirect();}});
        typeDirectPanel.directRadioButton.setToolTipText(
            ResourceManager.getString(
                "com.dratetro.console.resources.struts.resources",
                "tiles.add.direct"));
        typeDirectPanel.directCheckBox.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    actionDirect();}});
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        // weighty 1.0 gives this last row all the spare height, and the NORTHWEST anchor keeps the
        // panel at the top of that space so the rows above stay together.
        constraints.weighty = 1.0;
        layout.setConstraints(typeDirectPanel, constraints);
        super.add(typeDirectPanel);
    }

    /**
     * Initializes the value of all components based on the view's Node.  This
     * should be called whenever the node is changed.
     */
    protected void initComponents()
    {
        // Update the components with the latest values of the element.
        Element element = node.getElement();
        // JDOM returns null for a missing attribute, and that null is passed to the field and the
        // panel as it is.
        valueTextField.setText(element.getAttributeValue("value"));
        typeDirectPanel.setTypeDirect(element.getAttributeValue("type"),
                                      element.getAttributeValue("direct"));
    }

    private void actionNone()
    {
        // The guard skips writing to the element while isSettingNode() is true, so only changes
        // made outside that state alter it.
        if (!isSettingNode())
        {
            // Choosing none clears both attributes, so the element carries neither.
            node.getElement().removeAttribute("type");
            node.getElement().removeAttribute("direct");
        }
    }

    private void actionType()
    {
        if (!isSettingNode())
        {
            // direct is removed first, so type and direct never sit together on the element once
            // this has run.
            node.getElement().removeAttribute("direct");
            JDOMUtil.setAttribute(node.getElement(), "type",
                                  typeDirectPanel.getType());
        }
    }

    private void actionDirect()
    {
        if (!isSettingNode())
        {
            // type is removed first, for the same reason as in actionType.
            node.getElement().removeAttribute("type");
            JDOMUtil.setAttribute(node.getElement(), "direct",
                                  typeDirectPanel.getDirect());
        }
    }
}
