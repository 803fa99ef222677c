package com.dratetro.console.jdom;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.DefaultJDOMFactory;

/**
 * SAXBuilder creates every element through this factory. Parsed documents therefore consist of
 * ObservableElement objects, which JDOMUtil casts and observes.
 */
public class ObservableJDOMFactory extends DefaultJDOMFactory
{
    /**********************************************************************************************
     * This creates a new ObservableElement without any namespace; the given namespace is ignored.
     *
     * @param name The name of this new element.
     * @param namespace The namespace, which is ignored.
     * @return The element creased.
     *********************************************************************************************/
    public Element element(String name, Namespace namespace)
    {
        // The Namespace argument is dropped, so elements created through this variant have no
        // namespace.
        return new ObservableElement(name);
    }

    /**********************************************************************************************
     * This creates a new ObservableElement without any namespace prefix.
     *
     * @param name The name of this new element.
     * @return The element creased.
     *********************************************************************************************/
    public Element element(String name)
    {
        return new ObservableElement(name);
    }

    /**********************************************************************************************
     * This creates a new ObservableElement with the specified namespace.
     *
     * @param name The name of this new element.
     * @param uri The namespace of this new element.
     * @return The element creased.
     *********************************************************************************************/
    public Element element(String name, String uri)
    {
        // This variant and the one below pass namespace information on, unlike element(String,
        // Namespace).
        return new ObservableElement(name, uri);
    }

    /**********************************************************************************************
     * This creates a new ObservableElement with the specified prefix and namespace.
     *
     * @param name The name of this new element.
     * @param prefix The namespace prefix of this new element.
     * @param uri The namespace of this new element.
     * @return The element creased.
     *********************************************************************************************/
    public Element element(String name, String prefix, String uri)
    {
        return new ObservableElement(name, prefix, uri);
    }
}
