package com.dratetro.console.struts.validator;

import com.dratetro.console.Node;

public class Validator1_0Configuration extends ValidatorConfiguration {
   @Override
   public String getName() {
      return "Validator 1.0 Configuration File";
   }

   @Override
   public Node getRootNode() {
      Validator1_0ConfigNode rootNode = new Validator1_0ConfigNode(this.document);
      GlobalConstantsNode globalConstantsNode = new GlobalConstantsNode(this.document);
      rootNode.add(globalConstantsNode);
      FormsetsNode formsetsNode = new FormsetsNode(this.document);
      rootNode.add(formsetsNode);
      return rootNode;
   }

   @Override
   public String getXmlDTDFileName() {
      return "validator_1_0.dtd";
   }

   @Override
   public String getXmlResource() {
      return "/com/dratetro/console/resources/struts/validator_1_0.dtd";
   }

   @Override
   public String getXmlPublicId() {
      return "-//Apache Software Foundation//DTD Commons Validator Rules Configuration 1.0//EN";
   }

   @Override
   public String getXmlSystemId() {
      return "http://jakarta.apache.org/commons/dtds/validator_1_0.dtd";
   }
}
