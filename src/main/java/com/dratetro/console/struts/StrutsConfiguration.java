package com.dratetro.console.struts;

import com.dratetro.console.Configuration;

public abstract class StrutsConfiguration extends Configuration {
   public static final String[] ELEMENT_HIERARCHY = new String[]{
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

   @Override
   public String getXmlRootElementName() {
      return "struts-config";
   }
}
