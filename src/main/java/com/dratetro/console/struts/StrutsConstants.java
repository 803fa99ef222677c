package com.dratetro.console.struts;

public class StrutsConstants {
   public static final String[] ACTION_TYPES = new String[]{
      "org.apache.struts.actions.DispatchAction",
      "org.apache.struts.actions.ForwardAction",
      "org.apache.struts.actions.IncludeAction",
      "org.apache.struts.actions.LocaleAction",
      "org.apache.struts.actions.LookupDispatchAction",
      "org.apache.struts.actions.MappingDispatchAction",
      "org.apache.struts.actions.SwitchAction"
   };
   public static final String[] FORM_BEAN_TYPES = new String[]{
      "org.apache.struts.action.DynaActionForm", "org.apache.struts.validator.DynaValidatorForm", "org.apache.struts.validator.DynaValidatorActionForm"
   };
   public static final String[] FORM_PROPERTY_TYPES = new String[]{
      "java.lang.String",
      "boolean",
      "byte",
      "char",
      "double",
      "float",
      "int",
      "long",
      "short",
      "java.lang.Boolean",
      "java.lang.Byte",
      "java.lang.Character",
      "java.lang.Double",
      "java.lang.Float",
      "java.lang.Integer",
      "java.lang.Long",
      "java.lang.Short",
      "java.math.BigDecimal",
      "java.math.BigInteger",
      "java.sql.Date",
      "java.sql.Time",
      "java.sql.Timestamp",
      "java.lang.String[]",
      "boolean[]",
      "byte[]",
      "char[]",
      "double[]",
      "float[]",
      "int[]",
      "long[]",
      "short[]",
      "java.lang.Boolean[]",
      "java.lang.Byte[]",
      "java.lang.Character[]",
      "java.lang.Double[]",
      "java.lang.Float[]",
      "java.lang.Integer[]",
      "java.lang.Long[]",
      "java.lang.Short[]",
      "java.math.BigDecimal[]",
      "java.math.BigInteger[]",
      "java.sql.Date[]",
      "java.sql.Time[]",
      "java.sql.Timestamp[]"
   };
   public static final String[] PLUGIN_TYPES = new String[]{"org.apache.struts.tiles.TilesPlugin", "org.apache.struts.validator.ValidatorPlugIn"};

   private StrutsConstants() {
   }
}
