/*
 * Holds four fixed lists of type names that serve as choices for Struts configuration values:
 * library action classes, dynamic form bean classes, form property types and plug-in classes. Each
 * list is a public static final String array that callers read directly through the class, with no
 * methods or instance state involved. FORM_PROPERTY_TYPES names 22 scalar types (primitives,
 * wrappers, the two java.math types and three java.sql date types), then the same 22 as arrays in
 * matching order. For example, entry 6 is "int" and entry 28 is "int[]", so entry i plus 22 is
 * always the array form of entry i.
 */
package com.dratetro.console.struts;

/**
 * Invariable values used by multiple classes to define the properties of Struts configuration objects.
 */
public class StrutsConstants
{
    /**
     * Action classes of the Struts library, offered for an action's type.
     */
    public static final String[] ACTION_TYPES = {
                            "org.apache.struts.actions.DispatchAction",
                            "org.apache.struts.actions.ForwardAction",
                            "org.apache.struts.actions.IncludeAction",
                            "org.apache.struts.actions.LocaleAction",
                            "org.apache.struts.actions.LookupDispatchAction",
                            "org.apache.struts.actions.MappingDispatchAction",
                            "org.apache.struts.actions.SwitchAction"
                                };

    /**
     * Dynamic form bean classes, offered for a 1.1 form bean's type.
     */
    public static final String[] FORM_BEAN_TYPES = {
                            "org.apache.struts.action.DynaActionForm",
                            "org.apache.struts.validator.DynaValidatorForm",
                            "org.apache.struts.validator.DynaValidatorActionForm"
                                };

    /**
     * Types offered for a form property. The dialog preselects "java.lang.String".
     */
    public static final String[] FORM_PROPERTY_TYPES = {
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

    /**
     * Plug-in classes of the Struts library, offered for a plug-in's className.
     */
    public static final String[] PLUGIN_TYPES = {
                            "org.apache.struts.tiles.TilesPlugin",
                            "org.apache.struts.validator.ValidatorPlugIn"
                                };


    /**
     * Private and empty, so no code outside the class can create an instance; every value here is
     * a static array reached through the class name.
     */
    private StrutsConstants()
    {
    }
}
