package com.dratetro.console.struts.validator;

public class Msgs1_1View extends MsgsView {
}
