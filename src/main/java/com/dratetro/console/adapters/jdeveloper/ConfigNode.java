package com.dratetro.console.adapters.jdeveloper;

import oracle.bali.xml.addin.XMLSourceNode;

/**
 * Purpose: Text node for opening config files.
 */
public class ConfigNode extends XMLSourceNode {
}
