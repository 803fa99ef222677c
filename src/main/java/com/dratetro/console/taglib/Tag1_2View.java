package com.dratetro.console.taglib;

public class Tag1_2View extends TagView {
}
