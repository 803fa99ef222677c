package com.dratetro.console.struts.validator;

import com.dratetro.console.Configuration;

/**
 * Super class for all validator configuration file versions.
 *
 *
 */
abstract public class ValidatorConfiguration extends Configuration
{
    /**
     * Every validator version shares the same root element, so subclasses override only the DTD
     * details.
     */
    public String getXmlRootElementName()
    {
        return "form-validation";
    }
}
