package com.dratetro.console.jdom;

/**************************************************************************************************
 * The <code>ElementObserver</code> interface represents a class that receives notification of
 * changes to an <code>ObservableElement</code> object.
 *************************************************************************************************/
public interface ElementObserver
{
    /**********************************************************************************************
     * Notifies the implementation of a change.
     *
     * @param source The element that fired the change.
     *********************************************************************************************/
    public void elementChanged(ObservableElement source);
}
