/*
 * Edits one plug-in element of a Struts configuration: an editable combo box for its className,
 * preset with StrutsConstants.PLUGIN_TYPES, an optional selection button, and a tabbed pane
 * holding a PropertiesView for the same node. initComponents loads the element's className into
 * the combo box and passes the node on. Later selections in the box are written back by
 * actionClassChange, which then calls nodeChanged on the node.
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

import org.jdom.Element;

public class PluginView extends AbstractView {
	private JComboBox classComboBox;
	private PropertiesView propertiesView;
	/**
	 * Lazily filled cache of the PropertiesView class, shared by all instances.
	 */
	static Class propertiesViewClass;

	public void init(ViewContext context) {
		GridBagLayout layout = new GridBagLayout();
		this.setLayout(layout);

		// Add title.
		TitleBar titleBar = new TitleBar("Plugin");
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(5, 5, 5, 5);
		layout.setConstraints(titleBar, constraints);
		this.add(titleBar);

		// Add class label.
		JLabel classLabel = new JLabel("Configuration Class:");
		classLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.plug-in.className"));
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = new Insets(5, 5, 5, 0);
		layout.setConstraints(classLabel, constraints);
		super.add(classLabel);

		// Add class combo box.
		this.classComboBox = new JComboBox(StrutsConstants.PLUGIN_TYPES);
		// The action listener fires on selection changes, including those made by setSelectedItem
		// in initComponents; actionClassChange writes only when isSettingNode() is false.
		classComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionClassChange();
			}
		});
		classComboBox.setEditable(true);
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// The combo box ends the row only when no selection button will follow it.
		if (context == null) {
			constraints.gridwidth = GridBagConstraints.REMAINDER;
		}
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 1;
		layout.setConstraints(classComboBox, constraints);
		super.add(classComboBox);

		// Add file selection button.
		if (context != null) {
			JButton selectionButton = ConsoleUtil.createSelectionButton(context, classComboBox);
			constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.insets = new Insets(5, 0, 5, 5);
			layout.setConstraints(selectionButton, constraints);
			add(selectionButton);
		}

		// Create tabbed pane.
		JTabbedPane tabbedPane = new JTabbedPane();

		// Create properties view.
		this.propertiesView = (PropertiesView)ViewFactory.createView(propertiesViewClass == null ? (propertiesViewClass = classForName("com.dratetro.console.struts.PropertiesView")) : propertiesViewClass, context);

		tabbedPane.addTab("Properties", propertiesView);

		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 1;
		constraints.weighty = 1;
		layout.setConstraints(tabbedPane, constraints);
		super.add(tabbedPane);
	}

	protected void initComponents() {
		Element element = node.getElement();

		// Set class.
		String clazz = element.getAttributeValue("className");
		// A missing or blank className, such as "  ", clears the box instead of showing spaces; a
		// non-blank value is shown as stored, untrimmed.
		if (clazz != null && clazz.trim().length() > 0) {
			classComboBox.setSelectedItem(clazz);
		} else {
			classComboBox.setSelectedItem(null);
		}

		// Initialize properties view component.
		propertiesView.setNode(node);
	}

	public void actionClassChange() {
		if (!isSettingNode()) {
			// Passes the selected item as className, which is null when the box is empty, then
			// calls nodeChanged on the node.
			JDOMUtil.setAttribute(node.getElement(), "className", (String)classComboBox.getSelectedItem());
			node.nodeChanged();
		}
	}

	/**
	 * Same helper as in the other views: rethrows ClassNotFoundException as the unchecked
	 * NoClassDefFoundError.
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
