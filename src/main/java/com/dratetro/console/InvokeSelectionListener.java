package com.dratetro.console;

import java.awt.event.ActionListener;

/**
 * Action listener, made by a view context, that lets the user choose a value (such as a class name)
 * and hands it on to a SelectionListener.
 */
public interface InvokeSelectionListener extends ActionListener
{
}
