/*
 * Builds a Swing form for one exception element of a Struts configuration tree and fills it from
 * that element's attributes. init lays out a title bar, six labelled text fields, a scope
 * drop-down and a tabbed pane holding a properties view. Each text field reports edits through a
 * document listener made by ConsoleUtil, and the drop-down writes the scope attribute itself.
 * initComponents later copies the current node's attributes into those widgets and passes the node
 * on to the properties view, so init must run first to create them. The properties view class is
 * looked up by name once and cached in a static field.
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

/**
 * The form's widgets are fields so that initComponents can refill them for whichever node is
 * current; labels and buttons stay local to init because nothing reads them later.
 */
public class ExceptionView extends AbstractView {
    /**
     * Choices of the scope drop-down, in display order; because the drop-down is not editable,
     * setting a stored scope outside this list leaves the previous selection in place.
     */
    private final String[] SCOPES = {"request", "session"};

    private JTextField classTextField;
    private JTextField typeTextField;
    private JTextField handlerTextField;
    private JTextField pathTextField;
    private JTextField keyTextField;
    private JTextField bundleTextField;
    private JComboBox scopeComboBox;
    private PropertiesView propertiesView;

    /**
     * Lays the form out with GridBagLayout in rows of label, field and, when context is non-null,
     * a selection button. A component with gridwidth REMAINDER ends its row, so a field ends its
     * own row when context is null and leaves that to its button otherwise. With a null context no
     * selection buttons are made.
     */
    public void init(ViewContext context) {
        GridBagLayout gridBagLayout = new GridBagLayout();
        this.setLayout(gridBagLayout);

        GridBagConstraints gridBagConstraints;

        // The title bar takes REMAINDER, so it spans the full width as a row of its own.
        TitleBar titleBar = new TitleBar("Exception");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagLayout.setConstraints(titleBar, gridBagConstraints);
        super.add(titleBar);

        // Each label's tooltip comes from the struts resources bundle under a struts.exception key
        // named after its attribute.
        JLabel classLabel = new JLabel("Configuration Class:");
        classLabel.setToolTipText(
                ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.exception.className"));
        gridBagConstraints = new GridBagConstraints();
        // Labels sit in the first column anchored east so they line up against their fields; a top
        // inset of 5 and a bottom inset of 0 keep rows 5 pixels apart.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagLayout.setConstraints(classLabel, gridBagConstraints);
        this.add(classLabel);

        classTextField = new JTextField();
        // Edits reach a listener built by ConsoleUtil for the className attribute; the other
        // fields get the same kind of listener with their own attribute name and flags.
        classTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, classTextField, "className", true, false));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        if (context == null) {
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        }
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        gridBagLayout.setConstraints(classTextField, gridBagConstraints);
        this.add(classTextField);
        if (context != null) {
            // The button is bound to this field through the context; its REMAINDER ends the row,
            // and its zero left inset puts it right against the field.
            JButton selectionButton = ConsoleUtil.createSelectionButton(context, classTextField);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.insets = new Insets(5, 0, 0, 5);
            gridBagLayout.setConstraints(selectionButton, gridBagConstraints);
            this.add(selectionButton);
        }

        JLabel typeLabel = new JLabel("Type:");
        typeLabel.setToolTipText(
                ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.exception.type"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagLayout.setConstraints(typeLabel, gridBagConstraints);
        super.add(typeLabel);

        typeTextField = new JTextField();
        typeTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, typeTextField, "type", false, true));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        if (context == null) {
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        }
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        // Only this field sets weightx, which gives the whole second column the form's extra
        // width. The other fields share that column and fill horizontally, so they stretch with it
        // too.
        gridBagConstraints.weightx = 1.0;
        gridBagLayout.setConstraints(typeTextField, gridBagConstraints);
        super.add(typeTextField);
        if (context != null) {
            JButton selectionButton = ConsoleUtil.createSelectionButton(context, typeTextField);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.insets = new Insets(5, 0, 0, 5);
            gridBagLayout.setConstraints(selectionButton, gridBagConstraints);
            this.add(selectionButton);
        }

        JLabel handlerLabel = new JLabel("Handler:");
        handlerLabel.setToolTipText(
                ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.exception.handler"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagLayout.setConstraints(handlerLabel, gridBagConstraints);
        super.add(handlerLabel);

        handlerTextField = new JTextField();
        handlerTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, handlerTextField, "handler", true, false));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        if (context == null) {
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        }
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        gridBagLayout.setConstraints(handlerTextField, gridBagConstraints);
        super.add(handlerTextField);
        if (context != null) {
            JButton selectionButton = ConsoleUtil.createSelectionButton(context, handlerTextField);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.insets = new Insets(5, 0, 0, 5);
            gridBagLayout.setConstraints(selectionButton, gridBagConstraints);
            this.add(selectionButton);
        }

        JLabel pathLabel = new JLabel("Path:");
        pathLabel.setToolTipText(
                ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.exception.path"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagLayout.setConstraints(pathLabel, gridBagConstraints);
        super.add(pathLabel);

        pathTextField = new JTextField();
        pathTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, pathTextField, "path", true, false));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Path, key and bundle have no selection button, so they always take REMAINDER and, when
        // buttons exist, also span the button column.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        gridBagLayout.setConstraints(pathTextField, gridBagConstraints);
        super.add(pathTextField);

        JLabel keyLabel = new JLabel("Key:");
        keyLabel.setToolTipText(
                ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.exception.key"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagLayout.setConstraints(keyLabel, gridBagConstraints);
        super.add(keyLabel);

        keyTextField = new JTextField();
        keyTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, keyTextField, "key", false, false));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        gridBagLayout.setConstraints(keyTextField, gridBagConstraints);
        super.add(keyTextField);

        JLabel bundleLabel = new JLabel("Bundle:");
        bundleLabel.setToolTipText(
                ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.exception.bundle"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagLayout.setConstraints(bundleLabel, gridBagConstraints);
        super.add(bundleLabel);

        bundleTextField = new JTextField();
        bundleTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, bundleTextField, "bundle", true, false));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        gridBagLayout.setConstraints(bundleTextField, gridBagConstraints);
        super.add(bundleTextField);

        JLabel scopeLabel = new JLabel("Scope:");
        scopeLabel.setToolTipText(
                ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.exception.scope"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        // The scope row gets a 5-pixel bottom inset, unlike the rows above, which puts space
        // between it and the tabbed pane.
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        gridBagLayout.setConstraints(scopeLabel, gridBagConstraints);
        this.add(scopeLabel);

        // Built from SCOPES and not editable, so only those two values can be chosen.
        scopeComboBox = new JComboBox(SCOPES);
        scopeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Writes the scope only when the user picks from the open popup. The
                // setSelectedItem call in initComponents also fires this listener, and the popup
                // check keeps that programmatic selection from writing back; isSettingNode adds a
                // further guard.
                if (!isSettingNode() && scopeComboBox.isPopupVisible()) {
                    String value = (String) scopeComboBox.getSelectedItem();
                    // The selected item is null after a node without a scope has cleared the
                    // selection, and then nothing is written.
                    if (value != null) {
                        JDOMUtil.setAttribute(node.getElement(), "scope", value);
                    }
                }
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagLayout.setConstraints(scopeComboBox, gridBagConstraints);
        this.add(scopeComboBox);

        JTabbedPane tabbedPane = new JTabbedPane();

        // The PropertiesView class is resolved by name on first use and kept in
        // propertiesViewClass; ViewFactory builds the view with the same context as this form.
        propertiesView = (PropertiesView) ViewFactory.createView(
                propertiesViewClass == null ? (propertiesViewClass =
                        classForName("com.dratetro.console.struts.PropertiesView")) : propertiesViewClass,
                context);
        tabbedPane.addTab("Properties", propertiesView);

        gridBagConstraints = new GridBagConstraints();
        // The tabbed pane fills both ways with weighty 1.0, so it takes all the extra height below
        // the fixed-height rows.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagLayout.setConstraints(tabbedPane, gridBagConstraints);
        this.add(tabbedPane);

    }

    /**
     * Copies the current node's attributes into the widgets; node must already be set, since its
     * element is read at once. A missing attribute gives null, which setText shows as an empty
     * field and setSelectedItem turns into no scope selection. Setting the text fields fires their
     * document listeners.
     */
    protected void initComponents() {
        Element element = node.getElement();

        classTextField.setText(element.getAttributeValue("className"));
        typeTextField.setText(element.getAttributeValue("type"));
        handlerTextField.setText(element.getAttributeValue("handler"));
        pathTextField.setText(element.getAttributeValue("path"));
        keyTextField.setText(element.getAttributeValue("key"));
        bundleTextField.setText(element.getAttributeValue("bundle"));
        scopeComboBox.setSelectedItem(element.getAttributeValue("scope"));

        propertiesView.setNode(node);
    }

    /**
     * Cache for the PropertiesView class, filled by init on first use; it is static, so all
     * ExceptionView instances share one lookup.
     */
    static Class propertiesViewClass;
    /**
     * Wraps Class.forName and turns the checked ClassNotFoundException into NoClassDefFoundError,
     * an Error, so the lazy lookup in init can sit inside an expression without a try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
