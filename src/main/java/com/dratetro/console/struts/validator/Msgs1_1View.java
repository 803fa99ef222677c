package com.dratetro.console.struts.validator;

/**
 * Msgs view for a validator 1.1 field. MsgsView checks for this type to add the msg bundle column.
 */
public class Msgs1_1View extends MsgsView
{
}
