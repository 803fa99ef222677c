package com.dratetro.console.taglib;

import com.dratetro.console.Configuration;
import com.dratetro.console.Node;

/**
 * Implementation of Configuration for the JSP Tag Library 1.1 file (.TLD)
 */
public class TaglibConfiguration extends Configuration {
    /**
     * These are the children of the 1.1 taglib root in DTD order. Most names are unhyphenated and
     * were renamed in 1.2 (tlibversion became tlib-version), while uri and tag kept their names.
     */
    public static final String[] ELEMENT_HIERARCHY = { "tlibversion", "jspversion", "shortname", "uri", "info", "tag" };
    /**
     * These are the children of a 1.1 tag element in DTD order. The free text is "info", where 1.2
     * uses "description".
     */
    public static final String[] TAG_ELEMENT_HIERARCHY = { "name", "tagclass", "teiclass", "bodycontent", "info",
            "attribute" };

    /**
     * Get the configuration name.
     * 
     * @return The configuration name.
     */
    public String getName() {
        return "JSP Tag Library 1.1 (.tld)";
    }

    /**
     * Get the configuration root JTreeNode.
     * 
     * @return The configuration root JTreeNode.
     */
    public Node getRootNode() {
        // Version 1.1 has only the tags branch, since it has no validator or listener elements.
        TaglibConfigNode root = new TaglibConfigNode(document);
        TagsNode tags = new TagsNode(document);
        root.add(tags);
        return root;
    }

    /**
     * Get the file name of the configurations XML DTD file.
     * 
     * @return The file name of the configurations XML DTD file.
     */
    public String getXmlDTDFileName() {
        return "web-jsptaglibrary_1_1.dtd";
    }

    /**
     * Get the resource name of the configurations XML DTD resource.
     * 
     * @return The resource name of the configurations XML DTD resource.
     */
    public String getXmlResource() {
        return "/com/dratetro/console/resources/web-jsptaglibrary_1_1.dtd";
    }

    /**
     * Get the public ID of the XML DTD file.
     * 
     * @return The public ID of the XML DTD file.
     */
    public String getXmlPublicId() {
        return "-//Sun Microsystems, Inc.//DTD JSP Tag Library 1.1//EN";
    }

    /**
     * Get the system ID of the XML DTD file.
     * 
     * @return The system ID of the XML DTD file.
     */
    public String getXmlSystemId() {
        return "http://java.sun.com/j2ee/dtds/web-jsptaglibrary_1_1.dtd";
    }

    /**
     * Get the XML root element name.
     * 
     * @return The XML root element name.
     */
    public String getXmlRootElementName() {
        // The 1.2 configuration inherits this, so both versions expect the same root element.
        return "taglib";
    }
}
