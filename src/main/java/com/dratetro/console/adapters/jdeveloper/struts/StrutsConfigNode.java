package com.dratetro.console.adapters.jdeveloper.struts;

import com.dratetro.console.adapters.jdeveloper.ConfigNode;

/**
 * Purpose: Text node for editing struts-config.xml files.
 */
public class StrutsConfigNode extends ConfigNode {
}
