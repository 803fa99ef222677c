package com.dratetro.console.struts;

import com.dratetro.console.Configuration;

/**
 * Super class for all Struts configuration file versions.
 */
abstract public class StrutsConfiguration extends Configuration
{
    /**
     * The children of the struts-config root in DTD order. One list serves every version: 1.1 has
     * no display-name or description, 1.0 no global-exceptions, controller, message-resources or
     * plug-in.
     */
    public static final String[] ELEMENT_HIERARCHY = {
                            "display-name",
                            "description",
                            "data-sources",
                            "form-beans",
                            "global-exceptions",
                            "global-forwards",
                            "action-mappings",
                            "controller",
                            "message-resources",
                            "plug-in"
                                };

    /**
     * Every Struts version shares the same root element, so subclasses override only the DTD
     * details.
     */
    public String getXmlRootElementName()
    {
        return "struts-config";
    }
}
