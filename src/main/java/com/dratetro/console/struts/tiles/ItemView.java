/*
 * Builds an editing panel for one element: a title bar, then five labelled text fields for the
 * value, link, classtype, icon and tooltip attributes. init creates and lays out the fields and
 * attaches a document listener to each, so init must run before initComponents, which dereferences
 * those fields. initComponents copies the attributes of super.node's element into the fields. A
 * view context only decides whether a selection button follows the class type field.
 */
package com.dratetro.console.struts.tiles;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.components.TitleBar;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdom.Element;

/**
 * ItemView is the view containing 'item' element information.
 */
public class ItemView extends AbstractView {

    /** 'value' text field component. */
    private JTextField valueTextField;

    /** 'link' text field component. */
    private JTextField linkTextField;

    /** 'classtype' text field component. */
    private JTextField classtypeTextField;

    /** 'icon' text field component. */
    private JTextField iconTextField;

    /** 'tooltip' text field component. */
    private JTextField tooltipTextField;


    /**
     * init initializes the view's components.  It allows the view to setup and add
     * components requiring a view context.
     *
     * @param context view context
     */
    public void init(ViewContext context)
    {
        // GridBagLayout places components in the order they are added; a component whose gridwidth
        // is REMAINDER ends the current row, so each label and its field form one row.
        GridBagLayout gridBag = new GridBagLayout();
        super.setLayout(gridBag);
        GridBagConstraints c = null;

        // Create title bar.
        TitleBar titleBar = new TitleBar("Item");
        // The title bar fills its whole row horizontally because it is the only component in that
        // row.
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(titleBar, c);
        super.add(titleBar);

        // Create Value label.
        JLabel valueLabel = new JLabel("Value:");
        valueLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.item.value"));
        // Labels anchor EAST so they sit right-aligned against their fields; the zero bottom and
        // right insets let the field's own insets set the gaps.
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridBag.setConstraints(valueLabel, c);
        super.add(valueLabel);

        // Create Value text field.
        valueTextField = new JTextField();
        // Each field's listener is built from this view, the field and an attribute name; the
        // value field passes the flags as false, true, while the other four fields pass true,
        // false.
        valueTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, valueTextField, "value", false, true));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 0, 5);
        // Column weight in GridBagLayout is the largest weightx in that column, so this alone lets
        // the field column take any extra width, and the fields below follow it through their
        // HORIZONTAL fill.
        c.weightx = 1;
        gridBag.setConstraints(valueTextField, c);
        super.add(valueTextField);

        // Create Link label.
        JLabel linkLabel = new JLabel("Link:");
        linkLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.item.link"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridBag.setConstraints(linkLabel, c);
        super.add(linkLabel);

        // Create Link text field.
        linkTextField = new JTextField();
        linkTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, linkTextField, "link", true, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 0, 5);
        gridBag.setConstraints(linkTextField, c);
        super.add(linkTextField);

        // Create Class Type label.
        JLabel classtypeLabel = new JLabel("Class Type:");
        classtypeLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.item.classtype"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridBag.setConstraints(classtypeLabel, c);
        super.add(classtypeLabel);

        // Create Class Type text field.
        classtypeTextField = new JTextField();
        classtypeTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, classtypeTextField, "classtype", true, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // With no context the field ends the row, giving label and field. With a context it leaves
        // room for the selection button, which then takes the third cell and ends the row instead.
        if (context == null) {
            c.gridwidth = GridBagConstraints.REMAINDER;
        }
        c.insets = new Insets(5, 5, 0, 5);
        c.weightx = 1;
        gridBag.setConstraints(classtypeTextField, c);
        super.add(classtypeTextField);

        // Create Class Type selection button if a view context is given.
        if (context != null) {
            // The button is created with the class type field, so it works on that same field.
            JButton selectionButton = ConsoleUtil.createSelectionButton(context, classtypeTextField);
            c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets = new Insets(5, 0, 0, 5);
            gridBag.setConstraints(selectionButton, c);
            // Unlike the other additions this calls add without super, which resolves to the same
            // inherited method.
            add(selectionButton);
        }

        // Create Icon label.
        JLabel iconLabel = new JLabel("Icon:");
        iconLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.item.icon"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridBag.setConstraints(iconLabel, c);
        super.add(iconLabel);

        // Create Icon text field.
        iconTextField = new JTextField();
        iconTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, iconTextField, "icon", true, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 0, 5);
        gridBag.setConstraints(iconTextField, c);
        super.add(iconTextField);

        // Create Tool Tip label.
        JLabel tooltipLabel = new JLabel("Tool Tip:");
        tooltipLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.item.tooltip"));
        c = new GridBagConstraints();
        // NORTHEAST and NORTHWEST keep the label and field at the top of this last row, which
        // grows because of the weighty below.
        c.anchor = GridBagConstraints.NORTHEAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridBag.setConstraints(tooltipLabel, c);
        super.add(tooltipLabel);

        // Create Tool Tip text field.
        tooltipTextField = new JTextField();
        tooltipTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, tooltipTextField, "tooltip", true, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 0, 5);
        // Only this row has weighty 1, so all extra height goes beneath the final field and every
        // row stays packed at the top of the panel.
        c.weighty = 1;
        gridBag.setConstraints(tooltipTextField, c);
        super.add(tooltipTextField);
    }


    /**
     * initComponents initialized UI components based on the current state of the
     * view's node.
     */
    protected void initComponents()
    {
        // Each field receives the element's current attribute value; JTextComponent.setText treats
        // null as empty, so an absent attribute clears its field.
        Element elem = super.node.getElement();

        valueTextField.setText(elem.getAttributeValue("value"));
        linkTextField.setText(elem.getAttributeValue("link"));
        classtypeTextField.setText(elem.getAttributeValue("classtype"));
        iconTextField.setText(elem.getAttributeValue("icon"));
        tooltipTextField.setText(elem.getAttributeValue("tooltip"));
    }
}
