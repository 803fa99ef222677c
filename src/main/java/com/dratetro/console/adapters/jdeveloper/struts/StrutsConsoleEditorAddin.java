/*
 * Plugs the Struts console into the IDE's XML editing. initialize picks a node class, maps every
 * known Struts document type to it, and registers this addin as an editor for .xml and .tld files
 * of that node class. It also makes sure default console options exist and adds the options page.
 * The IDE then asks getEditorClass for the editor to create and getMenuSpecification for its menu
 * entry. Both class objects are loaded on first use and cached in static fields.
 */
package com.dratetro.console.adapters.jdeveloper.struts;

import com.dratetro.console.Configuration;
import com.dratetro.console.struts.StrutsConfigurationFactory;

import oracle.bali.xml.addin.XMLEditorAddin;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Ide;
import oracle.ide.config.IdeSettings;
import oracle.ide.editor.EditorAddin;
import oracle.ide.panels.Navigable;
import oracle.ide.util.MenuSpec;
import oracle.ide.xml.XMLRecognizer;

/**
 * Purpose: Registers the Struts Console editor and its options panel with the IDE.
 */
public class StrutsConsoleEditorAddin implements EditorAddin {

    private MenuSpec menuSpec;

    static Class strutsConsoleOptionsPanelClass;
    static Class strutsConsoleEditorClass;

    public void initialize() {
        XMLSourceNode node = null;

        try {
            // The IDE's own Struts node class is used when it can be loaded and created; any
            // failure, including a failed cast, falls back to StrutsConfigNode.
            node = (XMLSourceNode) Class.forName("oracle.jdevimpl.web.struts.StrutsConfigNode").newInstance();
        } catch (Exception ex) { // fall back to our own node type
            node = new StrutsConfigNode();
        }

        // Each configuration's public id and resource are mapped to the node class, so documents
        // declaring any of them open as that node type.
        Configuration[] configurations = new StrutsConfigurationFactory().getConfigurations();

        for (int i = 0; i < configurations.length; i++) {
            XMLRecognizer.mapDoctypeToClass(configurations[i].getXmlPublicId(),
                    configurations[i].getXmlResource(),
                    node.getClass());
        }

        XMLEditorAddin.register(node.getClass(), ".xml", this, false);
        XMLEditorAddin.register(node.getClass(), ".tld", this, false);

        IdeSettings ideSettings = Ide.getSettings();

        // make sure we have some default options
        if (ideSettings.getData(StrutsConsoleOptions.KEY) == null) {
            StrutsConsoleOptions optsData = new StrutsConsoleOptions();
            ideSettings.putData(StrutsConsoleOptions.KEY, optsData);
        }

        Navigable navigable = new Navigable("Struts Console",
                strutsConsoleOptionsPanelClass == null ?
                (strutsConsoleOptionsPanelClass =
                loadClass("com.dratetro.console.adapters.jdeveloper.struts.StrutsConsoleOptionsPanel")) :
                strutsConsoleOptionsPanelClass
                );
        IdeSettings.registerUI(navigable);
    }

    /**
     * Loaded once and cached; a missing class surfaces as NoClassDefFoundError from loadClass.
     */
    public Class getEditorClass() {
        return strutsConsoleEditorClass == null ?
               (strutsConsoleEditorClass =
               loadClass("com.dratetro.console.adapters.jdeveloper.struts.StrutsConsoleEditor")) :
               strutsConsoleEditorClass;
    }

    public boolean isDefault() {
        return false;
    }

    public synchronized MenuSpec getMenuSpecification() {
        // Synchronized, so concurrent callers create only one MenuSpec.
        if (menuSpec == null) {
            menuSpec = new MenuSpec("Struts Console Editor", new Integer(70), null, null);
        }

        return menuSpec;
    }

    public boolean canShutdown() {
        return true;
    }

    public float ideVersion() {
        return 9.02f;
    }

    public void shutdown() {
    }

    public float version() {
        return 1.0f;
    }

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
