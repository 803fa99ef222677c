package com.dratetro.console.jdom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**************************************************************************************************
 * The <code>ObservableElement</code> is an extension of JDOM's Element class, that contains an
 * observer implementation to listen for changes to the data contained by this object.
 *
 *************************************************************************************************/
public class ObservableElement extends Element
{
    /** A collection of <code>ElementObserver</code> objects. */
    private List observers;

    /**********************************************************************************************
     * Constructs an <code>ObservableElement</code> object with the specified <code>name</code>.
     *
     * @param name String name for the <code>Element</code>.
     *********************************************************************************************/
    public ObservableElement(String name)
    {
        super(name);
    }

    /**********************************************************************************************
     * Constructs an <code>ObservableElement</code> object with the specified name and
     * <code>Namespace</code> URI.
     *
     * @param name String name for the <code>Element</code>.
     * @param uri URI for the the <code>Namespace</code>.
     *********************************************************************************************/
    public ObservableElement(String name, String uri)
    {
        super(name, uri);
    }

    /**********************************************************************************************
     * Constructs an <code>ObservableElement</code> object with the specified name, prefix and URI.
     *
     * @param name String name for the <code>Element</code>.
     * @param prefix String prefix for the namespace.
     * @param uri The String URI for the namespace.
     *********************************************************************************************/
    public ObservableElement(String name, String prefix, String uri)
    {
        super(name, prefix, uri);
    }

    /**********************************************************************************************
     * Adds an <code>ElementObserver</code> to receive notification of any changes the data contained
     * by this object.
     *
     * @param observer The observer to add to this observable element.
     *********************************************************************************************/
    public void addElementObserver(ElementObserver observer)
    {
        // A null list means no observers, and the list is created on the first add. Duplicates are
        // kept, so an observer added twice is notified twice.
        if (observers == null)
        {
            observers = new ArrayList();
        }
        observers.add(observer);
    }

    /**********************************************************************************************
     * Removes an attached <code>ElementObserver</code>.
     *
     * @param observer The observer to remove from this observable element.
     *********************************************************************************************/
    public void removeElementObserver(ElementObserver observer)
    {
        // At least one observer must have been added, otherwise the null list throws
        // NullPointerException. An emptied list is set back to null, which fireElementChanged
        // treats as no observers. If the list is shared through setElementObservers, removing the
        // observer affects every element holding that list, but only this element's field is
        // cleared.
        observers.remove(observer);
        if (observers.size() == 0)
        {
            observers = null;
        }
    }

    /**********************************************************************************************
     * Retrieves all <code>ElementObserver</code> objects set for this element.
     *
     * @return The collection of <code>ElementObserver</code> objects observering this <code>
     * ObservableElement</code>.
     *********************************************************************************************/
    public List getElementObservers()
    {
        // The field itself is returned, not a copy. JDOMUtil.assumeObservers hands it to another
        // element, so both elements then share one list.
        return observers;
    }

    /**********************************************************************************************
     * Sets the <code>ElementObserver</code> objects that receive notification of data changes in
     * this element.
     *
     * @param observers The observers that receive notification of data changes in this element.
     *********************************************************************************************/
    public void setElementObservers(List observers)
    {
        // The list is stored as given, not copied. Null removes all observers.
        this.observers = observers;
    }

    /**********************************************************************************************
     * Notifies all <code>ElementObserver</code> objects that this element has changed.
     *********************************************************************************************/
    public void fireElementChanged()
    {
        // Nothing to do if we have no observers.
        if (observers == null)
        {
            return;
        }

        // Iterate through all observers and notify them of the change.
        for (Iterator iterator = observers.iterator(); iterator.hasNext(); )
        {
            // Observers must not add or remove observers on this list while being notified, or the
            // ArrayList iterator throws ConcurrentModificationException.
            ElementObserver observer = (ElementObserver) iterator.next();
            // Observers run synchronously on the calling thread, after the change has been
            // applied.
            observer.elementChanged(this);
        }
    }

    /**********************************************************************************************
     * Ignores namespace declarations, so no additional namespace declarations are kept on this
     * element.
     *
     * @param namespace The namespace declaration.
     *********************************************************************************************/
    public void addNamespaceDeclaration(Namespace namespace)
    {
    }

    /**********************************************************************************************
     * Adds the specified element as content and notifies the observers.
     *
     * @param element The element to add as content.
     * @return This element modified
     *********************************************************************************************/
    public Element addContent(Element element)
    {
        // super runs first so observers see the new content.
        Element e = super.addContent(element);
        fireElementChanged();
        return e;
    }

    /**********************************************************************************************
     * Removes the specified child from this element's content.
     *
     * @param child The child to remove.
     * @return Whether something was removed.
     *********************************************************************************************/
    public boolean removeContent(Element child)
    {
        // A notice fires even when nothing was removed.
        boolean b = super.removeContent(child);
        fireElementChanged();
        return b;
    }

    /**********************************************************************************************
     * This sets the content of this element.  Any existing content is discarded.
     *
     * @param newContent The new content to set.
     * @return This element modified.
     *********************************************************************************************/
    public Element setContent(List newContent)
    {
        // The whole replacement fires a single notice. The JDOMUtil content rebuilds go through
        // this call.
        Element e = super.setContent(newContent);
        fireElementChanged();
        return e;
    }

    /**********************************************************************************************
     * Sets the value of an attribute of this element.
     *
     * @param name The new attribute's name.
     * @param value The new attribute's value.
     * @return This element modified.
     *********************************************************************************************/
    public Element setAttribute(String name, String value)
    {
        // A notice fires even when the value is unchanged. JDOMUtil.setAttribute skips equal
        // values to avoid that.
        Element e = super.setAttribute(name, value);
        fireElementChanged();
        return e;
    }

    /**********************************************************************************************
     * Removes the attribute associated with the specified name.
     *
     * @param name The name of the attribute to remove.
     * @return Whether someting was removed.
     *********************************************************************************************/
    public boolean removeAttribute(String name)
    {
        // A notice fires even when no such attribute existed.
        boolean b = super.removeAttribute(name);
        fireElementChanged();
        return b;
    }

    /**********************************************************************************************
     * Sets the text inside of this element.
     *
     * @param text The text to set inside this element.
     * @return This element modified.
     *********************************************************************************************/
    public Element setText(String text)
    {
        // super runs first so observers see the new text.
        Element e = super.setText(text);
        fireElementChanged();
        return e;
    }
}
