package com.dratetro.console.struts.tiles;

import com.dratetro.console.Configuration;
import com.dratetro.console.Node;

/**
 * Class which represents a Tiles configuration file.
 */
public class TilesConfiguration extends Configuration {
    /**
     * Returns the display name for this configuration file type.
     *
     * @return Name of this configuration file type.
     */
    public String getName() {
        return "Tiles Configuration File";
    }

    /**
     * Returns the root node of this configuration file.
     *
     * @return Root node.
     */
    public Node getRootNode() {
        // Both nodes wrap the same document. A new tree is built on every call, so each caller
        // gets its own node objects.
        TilesConfigNode rootNode = new TilesConfigNode(document);
        DefinitionsNode defs = new DefinitionsNode(document);
        rootNode.add(defs);

        return rootNode;
    }

    /**
     * Returns the DTD file name.
     *
     * @return DTD file name.
     */
    public String getXmlDTDFileName() {
        // The file name, the resource path and the system id all end in the same DTD name. Change
        // all of them together.
        return "tiles-config_1_1.dtd";
    }

    /**
     * Returns the internal DTD file location.
     *
     * @return Internal DTD file location.
     */
    public String getXmlResource() {
        return "/com/dratetro/console/resources/struts/tiles-config_1_1.dtd";
    }

    /**
     * Returns the DOCTYPE public id.
     *
     * @return DOCTYPE public id.
     */
    public String getXmlPublicId() {
        // The public and system ids must name the same DTD as the internal resource.
        return "-//Apache Software Foundation//DTD Tiles Configuration 1.1//EN";
    }

    /**
     * Returns the DOCTYPE system id.
     *
     * @return DOCTYPE system id.
     */
    public String getXmlSystemId() {
        return "http://jakarta.apache.org/struts/dtds/tiles-config_1_1.dtd";
    }

    /**
     * Returns the root element name.
     *
     * @return Root element name.
     */
    public String getXmlRootElementName() {
        // The root element name must match the root element that the DTD declares.
        return "tiles-definitions";
    }
}
