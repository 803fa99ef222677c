package com.dratetro.console.taglib;

import com.dratetro.console.Node;

/**
 * Implementation of Configuration for the JSP Tag Library 1.2 file (.TLD)
 */
public class Taglib1_2Configuration extends TaglibConfiguration {
    /**
     * These are the children of the taglib root in the order the 1.2 DTD requires. They are passed
     * when a missing child is created so that it can be placed correctly.
     */
    public static final String[] ELEMENT_HIERARCHY = { "tlib-version", "jsp-version", "short-name", "uri",
            "display-name", "small-icon", "large-icon", "description", "validator", "listener", "tag" };
    /**
     * These are the children of a tag element in 1.2 DTD order. TagView uses this list instead of
     * the 1.1 list when it is a Tag1_2View.
     */
    public static final String[] TAG_ELEMENT_HIERARCHY = { "name", "tag-class", "tei-class", "body-content",
            "display-name", "small-icon", "large-icon", "description", "variable", "attribute", "example" };
    public static final String[] VALIDATOR_ELEMENT_HIERARCHY = { "validator-class", "init-param", "description" };

    /**
     * Get the configuration name.
     * 
     * @return The configuration name.
     */
    public String getName() {
        return "JSP Tag Library 1.2 (.tld)";
    }

    /**
     * Get the configuration root JTreeNode.
     * 
     * @return The configuration root JTreeNode.
     */
    public Node getRootNode() {
        // Branches appear under the root in the order added: validator, listeners, then tags. The
        // root element name "taglib" is inherited, since both versions share it.
        Taglib1_2ConfigNode root = new Taglib1_2ConfigNode(document);
        ValidatorNode validator = new ValidatorNode(document);
        root.add(validator);
        ListenersNode listeners = new ListenersNode(document);
        root.add(listeners);
        Tags1_2Node tags = new Tags1_2Node(document);
        root.add(tags);
        return root;
    }

    /**
     * Get the file name of the configurations XML DTD file.
     * 
     * @return The file name of the configurations XML DTD file.
     */
    public String getXmlDTDFileName() {
        return "web-jsptaglibrary_1_2.dtd";
    }

    /**
     * Get the resource name of the configurations XML DTD resource.
     * 
     * @return The resource name of the configurations XML DTD resource.
     */
    public String getXmlResource() {
        return "/com/dratetro/console/resources/web-jsptaglibrary_1_2.dtd";
    }

    /**
     * Get the public ID of the XML DTD file.
     * 
     * @return The public ID of the XML DTD file.
     */
    public String getXmlPublicId() {
        return "-//Sun Microsystems, Inc.//DTD JSP Tag Library 1.2//EN";
    }

    /**
     * Get the system ID of the XML DTD file.
     * 
     * @return The system ID of the XML DTD file.
     */
    public String getXmlSystemId() {
        return "http://java.sun.com/dtd/web-jsptaglibrary_1_2.dtd";
    }
}
