/*
 * Edits one message-resources element of a Struts configuration as a form. init lays out labelled
 * text fields for className, parameter, factory and key, a Return Null check box, and a tabbed
 * pane holding a PropertiesView. initComponents then copies the current node's element attributes
 * into those controls and hands the same node to the properties view, so init must run before any
 * node is shown. Text edits travel back through document listeners from ConsoleUtil, while the
 * check box writes the null attribute itself through actionNullChange.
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

public class MessageResourceView extends AbstractView {
	private JTextField classTextField;
	private JTextField parameterTextField;
	private JTextField factoryTextField;
	private JTextField keyTextField;
	private JCheckBox nullCheckBox;
	private JTabbedPane tabbedPane;
	private PropertiesView propertiesView;
	/**
	 * Lazily filled cache of the PropertiesView class, shared by all instances; classForName fills
	 * it on first use in init.
	 */
	static Class propertiesViewClass;

	public void init(ViewContext context) {
		GridBagLayout layout = new GridBagLayout();
		this.setLayout(layout);

		// Add title.
		TitleBar titleBar = new TitleBar("Message Resource");
		// GridBagLayout builds rows in the order components are added: a component whose gridwidth
		// is REMAINDER ends its row, so each label sits to the left of the control added after it.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(5, 5, 5, 5);
		layout.setConstraints(titleBar, constraints);
		super.add(titleBar);

		// Add class label.
		JLabel classLabel = new JLabel("Configuration Class:");
		// Tooltips come from the struts resources bundle, keyed by the Struts attribute that the
		// row edits.
		classLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.message-resources.className"));
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = new Insets(5, 5, 0, 0);
		layout.setConstraints(classLabel, constraints);
		super.add(classLabel);

		// Add class text field.
		this.classTextField = new JTextField();
		// Each field's listener is built with the same attribute name that initComponents reads
		// into that field, which keeps the two paired; only the parameter field passes true as the
		// last flag.
		classTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, classTextField, "className", true, false));
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// Without a view context no selection button is made, so the text field itself must end
		// the row; with a context the button added below takes REMAINDER instead.
		if (context == null) {
			constraints.gridwidth = GridBagConstraints.REMAINDER;
		}
		constraints.insets = new Insets(5, 5, 0, 5);
		// Only this field carries horizontal weight, so the control column gets the spare width.
		constraints.weightx = 1;
		layout.setConstraints(classTextField, constraints);
		super.add(classTextField);

		// Add file selection button.
		if (context != null) {
			JButton selectionButton = ConsoleUtil.createSelectionButton(context, classTextField);
			constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.insets = new Insets(5, 0, 0, 5);
			layout.setConstraints(selectionButton, constraints);
			add(selectionButton);
		}

		// Add parameter label.
		JLabel parameterLabel = new JLabel("Parameter:");
		parameterLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.message-resources.parameter"));
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = new Insets(5, 5, 0, 0);
		layout.setConstraints(parameterLabel, constraints);
		super.add(parameterLabel);

		// Add parameter text field.
		this.parameterTextField = new JTextField();
		parameterTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, parameterTextField, "parameter", true, true));
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(5, 5, 0, 5);
		layout.setConstraints(parameterTextField, constraints);
		super.add(parameterTextField);

		// Add factory label.
		JLabel factoryLabel = new JLabel("Factory Class:");
		factoryLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.message-resources.factory"));
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = new Insets(5, 5, 0, 0);
		layout.setConstraints(factoryLabel, constraints);
		super.add(factoryLabel);

		// Add factory text field.
		this.factoryTextField = new JTextField();
		factoryTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, factoryTextField, "factory", true, false));
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// Same rule as the class row: the factory field ends the row only when no selection button
		// will follow it.
		if (context == null) {
			constraints.gridwidth = GridBagConstraints.REMAINDER;
		}
		constraints.insets = new Insets(5, 5, 0, 5);
		layout.setConstraints(factoryTextField, constraints);
		super.add(factoryTextField);

		// Add file selection button.
		if (context != null) {
			JButton selectionButton = ConsoleUtil.createSelectionButton(context, factoryTextField);
			constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.insets = new Insets(5, 0, 0, 5);
			layout.setConstraints(selectionButton, constraints);
			add(selectionButton);
		}

		// Add key label.
		JLabel keyLabel = new JLabel("Messages Key:");
		keyLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.message-resources.key"));
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = new Insets(5, 5, 0, 0);
		layout.setConstraints(keyLabel, constraints);
		super.add(keyLabel);

		// Add key text field.
		this.keyTextField = new JTextField();
		keyTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, keyTextField, "key", true, false));
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(5, 5, 0, 5);
		layout.setConstraints(keyTextField, constraints);
		super.add(keyTextField);

		// Add return null label.
		JLabel nullLabel = new JLabel("Return Null:");
		nullLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.message-resources.null"));
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.EAST;
		// This last row of fields gets a bottom inset of 5, unlike the earlier rows, which spaces
		// the form from the tabbed pane below.
		constraints.insets = new Insets(5, 5, 5, 0);
		layout.setConstraints(nullLabel, constraints);
		super.add(nullLabel);

		// Add return null check box.
		this.nullCheckBox = new JCheckBox();
		nullCheckBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				actionNullChange();
			}
		});
		// Selecting the box here changes its state and so fires the item listener above;
		// actionNullChange does nothing while node is null, so this default is not written into
		// any element.
		nullCheckBox.setSelected(true);
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(5, 5, 5, 5);
		layout.setConstraints(nullCheckBox, constraints);
		super.add(nullCheckBox);

		this.tabbedPane = new JTabbedPane();

		// Create properties view.
		this.propertiesView = (PropertiesView)ViewFactory.createView(propertiesViewClass == null ? (propertiesViewClass = classForName("com.dratetro.console.struts.PropertiesView")) : propertiesViewClass, context);

		tabbedPane.addTab("Properties", propertiesView);

		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 1;
		// weighty of 1 makes the tabbed pane, the only vertically weighted component, take all
		// spare height.
		constraints.weighty = 1;
		layout.setConstraints(tabbedPane, constraints);
		super.add(tabbedPane);
	}

	protected void initComponents() {
		// Requires node to be set; getAttributeValue yields null for any attribute the element
		// lacks.
		Element element = node.getElement();

		// Set class.
		classTextField.setText(element.getAttributeValue("className"));

		// Set parameter.
		parameterTextField.setText(element.getAttributeValue("parameter"));

		// Set factory.
		factoryTextField.setText(element.getAttributeValue("factory"));

		// Set key.
		keyTextField.setText(element.getAttributeValue("key"));

		// Set null check box.
		String value = element.getAttributeValue("null");
		// An absent null attribute counts as true; otherwise only the exact strings true or yes
		// check the box, so null="false", null="no" or null="TRUE" all leave it unchecked.
		if (value == null || "true".equals(value) || "yes".equals(value)) {
			nullCheckBox.setSelected(true);
		} else  {
			nullCheckBox.setSelected(false);
		}

		// Initialize properties view component.
		propertiesView.setNode(node);
	}

	/**
	 * Writes the literal true or false, never yes, so a file holding null="yes" is saved as true
	 * once the box is toggled. The write is skipped while isSettingNode() is true or no node is
	 * set.
	 */
	private void actionNullChange() {
		if (!isSettingNode() && node != null) {
			JDOMUtil.setAttribute(node.getElement(), "null", nullCheckBox.isSelected() ? "true" : "false");
		}
	}
	
	/**
	 * Resolves a class by name for the cached static fields; a ClassNotFoundException is rethrown
	 * as NoClassDefFoundError, an unchecked error, so callers need no try block.
	 */
	static Class classForName( String s )
	{
		try
		{
			return Class.forName( s );
		}
		catch( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}	
}
