package com.dratetro.console.jdom;

import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationFactory;
import com.dratetro.console.Preferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.helpers.DefaultHandler;

/**************************************************************************************************
 * The <code>JDOMUtil</code> class provides a number of miscellaneous methods for performing common
 * actions when dealing with JDOM.
 *************************************************************************************************/
public final class JDOMUtil
{
    /**********************************************************************************************
     * Sets the value of the attribute of name <code>name</code> of the specified element.  If the
     * associated value is currently equal to the value specified then nothing is done.
     *
     * @param element The element whose attribute will be set.
     * @param name The value used to identify the attribute whose value will be set.
     * @param value The value used to set the attribute to.
     *********************************************************************************************/
    public static void setAttribute(Element element, String name, String value)
    {
        // Skipping an unchanged value matters because on an ObservableElement every setAttribute
        // call notifies observers, so equal values cause no notice. A null current value always
        // leads to a set, even when value is null too.
        String currentValue = element.getAttributeValue(name);
        if (currentValue != null && currentValue.equals(value))
        {
            return;
        }
        else
        {
            element.setAttribute(name, value);
            return;
        }
    }

    /**********************************************************************************************
     * Adds a child element to the beginning of the the child list of the specified parent element.
     *
     * @param parent The parent element to add the specified element to.
     * @param child The element to add to the parent element.
     *********************************************************************************************/
    public static void addContentToTop(Element parent, Element child)
    {
        // The child takes the parent's observer list before insertion, so the notices it fires
        // reach the same observers. The list object itself is shared, not copied.
        assumeObservers(parent, child);
        List parentContent = parent.getContent();
        // Index 0 puts the child ahead of all content, including text and comments, not only ahead
        // of other elements.
        parentContent.add(0, child);
        // The whole content is copied and every child detached, so setContent receives children
        // with no parent. On an ObservableElement, setContent then fires one change notice.
        parentContent = detachContent(parentContent);
        parent.setContent(parentContent);
    }

    /**********************************************************************************************
     * Adds a sibling element before the the specified element.
     *
     * @param element The element to add the new element before.
     * @param newElement The element to add before the specified element.
     *********************************************************************************************/
    public static void addContentBefore(Element element, Element newElement)
    {
        // The element must have a parent and is matched by identity. If it is not found,
        // newElement is not inserted, but setContent still runs.
        assumeObservers(element, newElement);
        Element parentElement = element.getParent();
        List parentContent = parentElement.getContent();
        for (int i = 0; i < parentContent.size(); i++)
        {
            Object object = parentContent.get(i);
            if (object == element)
            {
                // Inserting at i shifts element to i + 1, so newElement lands directly before it.
                parentContent.add(i, newElement);
                break;
            }
        }
        parentContent = detachContent(parentContent);
        parentElement.setContent(parentContent);
    }

    /**********************************************************************************************
     * Adds a sibling element after the the specified element.
     *
     * @param element The element to add the new element after.
     * @param newElement The element to add after the specified element.
     *********************************************************************************************/
    public static void addContentAfter(Element element, Element newElement)
    {
        // Same rules as addContentBefore: a parent is required and matching is by identity.
        assumeObservers(element, newElement);
        Element parentElement = element.getParent();
        List parentContent = parentElement.getContent();
        for (int i = 0; i < parentContent.size(); i++)
        {
            Object object = parentContent.get(i);
            if (object == element)
            {
                // Example: element at index 2 puts newElement at 3, directly after it and before
                // any following text or elements.
                parentContent.add(i + 1, newElement);
                break;
            }
        }
        parentContent = detachContent(parentContent);
        parentElement.setContent(parentContent);
    }

    /**********************************************************************************************
     * Detaches every child from it's parent.  If a child object does not support the
     * <code>detach()</code> method of <code>Element</code> then it's ignored.
     *
     * @param oldList The list of objects to detach.
     * @return The list specified, but with each child detached from its parent.
     *********************************************************************************************/
    private static List detachContent(List oldList)
    {
        // First copy each object from list to avoid ConcurrentModificationException().
        List newList = new ArrayList();
        for (Iterator iter = oldList.iterator(); iter.hasNext(); )
        {
            newList.add(iter.next());
        }
        // Detach all child elements.
        for (Iterator iter = newList.iterator(); iter.hasNext(); )
        {
            Object child = iter.next();
            try
            {
                // Reflection handles elements, text, comments and any other content with a public
                // no-argument detach in the same way. Objects without one throw
                // NoSuchMethodException, which is swallowed, so they stay in the list unchanged.
                Method method = child.getClass().getMethod("detach", null);
                method.invoke(child, null);
            }
            catch (Exception e)
            {
                // IGNORE
            }
        }
        // The returned list holds the same objects in the same order as oldList.
        return newList;
    }

    /**********************************************************************************************
     * Moves the specified element up one spot in the list of children that it's parent contains.
     *
     * @param element The element to move.
     *********************************************************************************************/
    public static void moveElementUp(Element element)
    {
        moveElementUp(element, false);
    }

    /**********************************************************************************************
     * Moves the specified element up one spot in the list of children that it's parent contains.
     *
     * @param element The element to move.
     * @param relative If <code>true</code> then only the element's siblings that are of the same
     * name are used as a starting point, otherwise all siblings are used as a starting point.
     *********************************************************************************************/
    public static void moveElementUp(Element element, boolean relative)
    {
        // The parent must be an ObservableElement. Elements built by ObservableJDOMFactory or
        // createConfigDocument are.
        ObservableElement parent = (ObservableElement) element.getParent();
        if (relative)
        {
            // Get the siblings of the same name and find the index of the specified element.
            List children = parent.getChildren(element.getName());
            // Precondition: the element must not be the first sibling of its name. At index 0,
            // children.get(-1) throws IndexOutOfBoundsException.
            int index = children.indexOf(element);
            // Get the element to move before.
            Element moveBefore = (Element) children.get(index - 1);
            // Now we can remove the target element, since we know it's position and add it before
            // the sibling element.
            children.remove(index);
            // addContentBefore places the element directly before the previous same-named sibling,
            // even when elements of other names lie between them.
            addContentBefore(moveBefore, element);
        }
        else // (!relative)
        {
            // Get all siblings and find the index of the specified element.
            List children = parent.getChildren();
            // Precondition: the element must not be the first child. At index 0, add(-1, element)
            // throws IndexOutOfBoundsException.
            int index = children.indexOf(element);
            // Now we can remove the target element, since we know it's position and add it before
            // the sibling element.
            children.remove(index);
            children.add(index - 1, element);
        }
        // Notify observers.
        parent.fireElementChanged();
    }

    /**********************************************************************************************
     * Moves the specified element down one spot in the list of children that it's parent contains.
     *
     * @param element The element to move.
     *********************************************************************************************/
    public static void moveElementDown(Element element)
    {
        moveElementDown(element, false);
    }

    /**********************************************************************************************
     * Moves the specified element down one spot in the list of children that it's parent contains.
     *
     * @param element The element to move.
     * @param relative If <code>true</code> then only the element's siblings that are of the same
     * name are used as a starting point, otherwise all siblings are used as a starting point.
     *********************************************************************************************/
    public static void moveElementDown(Element element, boolean relative)
    {
        ObservableElement parent = (ObservableElement) element.getParent();
        if (relative)
        {
            // Get the siblings of the same name and find the index of the specified element.
            List children = parent.getChildren(element.getName());
            // Precondition: a later sibling of the same name must exist. For the last one,
            // get(index + 1) throws IndexOutOfBoundsException.
            int index = children.indexOf(element);
            // Get the element to move after.
            Element moveAfter = (Element) children.get(index + 1);
            // Now we can remove the target element, since we know it's position and add it after
            // the sibling element.
            children.remove(index);
            addContentAfter(moveAfter, element);
        }
        else // (!relative)
        {
            // Get all siblings and find the index of the specified element.
            List children = parent.getChildren();
            // Precondition: the element must not be the last child. After removal the list is one
            // shorter, so for 3 children with the element at 2 the size becomes 2 and add(3, ...)
            // throws.
            int index = children.indexOf(element);
            // Now we can remove the target element, since we know it's position and add it after
            // the sibling element.
            children.remove(index);
            children.add(index + 1, element);
        }
        // Notify observers.
        parent.fireElementChanged();
    }

    /**********************************************************************************************
     * Registers all <code>ObservableElement</code> objects of the specified document to receive
     * notification of any changes.
     *
     * @param document The document containing the elements to register the observer with.
     * @param listener The observer object to receive notification.
     *********************************************************************************************/
    public static void registerElementObservers(Document document, ElementObserver listener)
    {
        // The root must be an ObservableElement, as it is for documents from loadDocument and
        // createConfigDocument.
        registerElementObservers(document.getRootElement(), listener);
    }

    /**********************************************************************************************
     * Register <code>listener</code> to receive notification of any changes from
     * <code>element</code> and all of its children elements.
     *
     * @param element The element to register the observer with.
     * @param listener The observer object to receive notification.
     *********************************************************************************************/
    public static void registerElementObservers(Element element, ElementObserver listener)
    {
        // Register observer with element.
        ((ObservableElement) element).addElementObserver(listener);
        // Recursively register observers with children elements.
        for (Iterator iterator = element.getContent().iterator(); iterator.hasNext(); )
        {
            Object child = iterator.next();
            // Only ObservableElement content is followed. Text, comments and plain Element
            // children are skipped, along with their subtrees.
            if (child instanceof ObservableElement)
            {
                registerElementObservers((Element) child, listener);
            }
        }
    }

    /**********************************************************************************************
     * Adds a child element to the child list of the specified parent element.  The same collection
     * of <code>ElementObserver</code> objects that are contained in the parent element will then
     * be associated with the child element.
     *
     * @param parent The parent element to add the specified element to.
     * @param child The element to add to the parent element.
     *********************************************************************************************/
    public static void addContent(Element parent, Element child)
    {
        // Pass along any ElementObservers that the parent may have.
        assumeObservers(parent, child);
        // Add the child to the parent element.
        parent.addContent(child);
    }

    /**********************************************************************************************
     * Sets the <code>assumee</code> element's observers to be the same as the the
     * <code>assumer</code> element's.
     *
     * @param assumer The element that is assumed as the source object.
     * @param assumee The element that assumes the behavior of the source.
     *********************************************************************************************/
    public static void assumeObservers(Element assumer, Element assumee)
    {
        // Pass along any ElementObservers that the assumer may have.
        ((ObservableElement) assumee).setElementObservers(((ObservableElement) assumer)
                .getElementObservers());
    }

    /**********************************************************************************************
     * Load the <code>InputStream</code> as an XML Document, validating it if <code>validate</code>
     * is <code>true</code>.
     *
     * @param configurationFactory The configuration factory used to return a
     * <code>Configuration</code> object.
     * @param is The stream where the configuration document may be loaded from.
     * @param validate Whether to do an XML valid check when loading the configuration XML.
     * @return The loaded XML configuration document.
     * @throws Exception If there was an error loading the XML configuration.
     *********************************************************************************************/
    public static Document loadDocument(ConfigurationFactory configurationFactory, InputStream is,
            boolean validate) throws Exception
    {
        // Build a JDOM document from the input stream.
        SAXBuilder sb = new SAXBuilder();
        // Every parsed element becomes an ObservableElement, which the casts in this class rely
        // on.
        sb.setFactory(new ObservableJDOMFactory());
        // DTDs named in the DOCTYPE are looked up among the configurations' resources. Unmatched
        // ones fall back to the parser's own lookup.
        sb.setEntityResolver(new ConsoleResolver(configurationFactory));
        // The parser reports the DTD's notations after the external subset, where the builder would
        // copy them into the DOCTYPE's internal subset; written out, they clash with the DTD's own.
        sb.setDTDHandler(new DefaultHandler());
        // With validation on, a document that breaks its DTD makes build throw.
        sb.setValidation(validate);

        return sb.build(is);
    }

    /**********************************************************************************************
     * Save the <code>document</code> to <code>os</code>.  The Preferences object contains settings
     * that affect how the whole XML file will be formatted.
     *
     * @param document The document to write to <code>os</code> as a well formed XML document.
     * @param os The outputstream where to write <code>document</code> as an XML file.
     * @param preferences The Preferences object contains settings that affect how the whole XML
     * file will be formatted.
     * @throws IOException If there was an I/O error saving the XML document.
     *********************************************************************************************/
    public static void saveDocument(Document document, OutputStream os, Preferences preferences)
            throws IOException
    {
        // Get the preferences manager.
        Preferences prefManager = preferences;

        // Do we want to output formatted XML?
        Boolean prettyOutputEnabled = (Boolean) prefManager.get("PRETTY_OUTPUT_ENABLED");
        // A missing PRETTY_OUTPUT_ENABLED counts as false and selects raw output.
        if (prettyOutputEnabled != null && prettyOutputEnabled.booleanValue() == true)
        {
            // Create a new XMLOutputter.
            com.dratetro.console.jdom.XMLOutputter outputter = new com.dratetro.console.jdom.XMLOutputter();
            String newlineType;
            // Set the newline separator type.
            newlineType = (String) prefManager.get("NEWLINE_TYPE");
            if (newlineType != null)
            {
                // Only these three exact labels change the separator. Null or any other value
                // keeps the outputter's system default.
                if (newlineType.equals("DOS/Windows (\\r\\n)"))
                {
                    outputter.setLineSeparator("\r\n");
                }
                if (newlineType.equals("Unix (\\n)"))
                {
                    outputter.setLineSeparator("\n");
                }
                if (newlineType.equals("Mac (\\r)"))
                {
                    outputter.setLineSeparator("\r");
                }
            }
            String betweenNumberStr = (String) prefManager.get("BETWEEN_NUMBER");
            if (betweenNumberStr != null)
            {
                // Integer.parseInt throws NumberFormatException for a non-numeric value, and that
                // exception reaches the caller.
                outputter.setBetweenNumber(Integer.parseInt(betweenNumberStr));
            }
            String indentNumberStr = (String) prefManager.get("INDENT_NUMBER");
            if (indentNumberStr != null)
            {
                // Same parsing rule as BETWEEN_NUMBER. The indent is this many copies of the
                // indent type per nesting level.
                outputter.setIndentNumber(Integer.parseInt(indentNumberStr));
            }
            String indentTypeStr = (String) prefManager.get("INDENT_TYPE");
            if (indentTypeStr != null)
            {
                // Any value other than "spaces" selects a tab.
                if (indentTypeStr.equals("spaces"))
                {
                    outputter.setIndentType(" ");
                }
                else
                {
                    outputter.setIndentType("\t");
                }
            }
            // Should each attribute be printed on its own line?
            Boolean attributesOnNewLines = (Boolean) prefManager.get("ATTRIBUTES_ON_NEW_LINES");
            // Each preference must hold the type it is cast to here, Boolean or String; any other
            // type throws ClassCastException.
            if (attributesOnNewLines != null)
            {
                outputter.setAttributesOnNewLines(attributesOnNewLines);
            }
            // Should elements with no content be expanded to be open?
            Boolean expandEmptyElements = (Boolean) prefManager.get("EXPAND_EMPTY_ELEMENTS");
            if (expandEmptyElements != null)
            {
                outputter.setExpandEmptyElements(expandEmptyElements);
            }
            outputter.output(document, os);
        }
        // If we get to here then the user wants 'raw' xml.
        else
        {
            // Raw output has no XML declaration and no formatting, and its bytes are written as
            // UTF-8.
            org.jdom.output.XMLOutputter outputter = new org.jdom.output.XMLOutputter();
            outputter.setOmitDeclaration(true);
            outputter.setOmitEncoding(true);
            outputter.setEncoding("UTF-8");
            outputter.output(document, os);
        }
    }

    /**********************************************************************************************
     * Creates a new configuration document using the information from the
     * specified configuration.
     *
     * @param configuration The configuration to create the new configuration
     * document from.
     * @return The newly create configuration document.
     *********************************************************************************************/
    public static Document createConfigDocument(Configuration configuration)
    {
        // The root is an ObservableElement so the casts in this class hold. It has no observers
        // until registerElementObservers or assumeObservers gives it some.
        Element rootElement = new ObservableElement(configuration.getXmlRootElementName());
        // The DOCTYPE carries the configuration's public and system IDs, which ConsoleResolver
        // matches when the document is loaded again.
        DocType docType = new DocType(configuration.getXmlRootElementName(), configuration
                .getXmlPublicId(), configuration.getXmlSystemId());
        return new Document(rootElement, docType);
    }

    /**********************************************************************************************
     * Adds the new child element whose hierarchy position represents where it most logically goes.
     *
     * @param parent The parent you extected to add this child to.
     * @param child The child you are adding to the parent.
     * @param elementHierarchy The hierarchy to guide you in the siblings that you know and where
     * this child goes as an additional sibling.
     *********************************************************************************************/
    public static void addNewElement(Element parent, Element child, String[] elementHierarchy)
    {
        // A same-named sibling is the preferred anchor. The child goes after the last one, which
        // keeps elements of one name together.
        List siblings = parent.getChildren(child.getName());
        if (siblings != null && siblings.size() > 0)
        {
            // Add after the last known sibling of the same name as the child.
            addContentAfter((Element) siblings.get(siblings.size() - 1), child);
            return;
        }
        // Else there is no added child of the same name and we can only make an approximate
        // position for the child based on the elementHierarchy.
        else
        {
            // Find our position in the hierarchy.
            int position = -1;
            // elementHierarchy lists element names in their expected order within the parent.
            for (int i = 0; i < elementHierarchy.length; i++)
            {
                if (child.getName().equals(elementHierarchy[i]))
                {
                    position = i;
                    break;
                }
            }
            // If we are 'head' of hierarchy, or not in it, then add at the top of the parent's
            // children.
            if (position < 1)
            {
                addContentToTop(parent, child);
                return;
            }
            // Else the position is past the head of the hierarchy, so climb up the hierarchy and
            // find a sibling to add after.
            else
            {
                // Example: with hierarchy {"a", "b", "c"} and child "c", the loop looks for a "b",
                // then an "a", and adds after the last one found; with neither present the child
                // goes to the top.
                for (int i = (position - 1); i > -1; i--)
                {
                    siblings = parent.getChildren(elementHierarchy[i]);
                    // If we found a sibling then add next to it.
                    if (siblings.size() > 0)
                    {
                        Element sibling = (Element) siblings.get(siblings.size() - 1);
                        addContentAfter(sibling, child);
                        break;
                    }
                    // Else there was no sibling so add at top of parent.
                    else if (i == 0)
                    {
                        addContentToTop(parent, child);
                    }
                }
            }
        }
    }

    /**********************************************************************************************
     * Returns the text of the named child element, or an empty string if there is no such child.
     *
     * @param parent The element whose child is looked up.
     * @param childName The name of the child element.
     * @return The child's text, or an empty string.
     *********************************************************************************************/
    public static String getChildText(Element parent, String childName)
    {
        // An absent child and a child with empty text both return an empty string, so callers
        // cannot tell them apart.
        Element child = parent.getChild(childName);
        if (child != null)
        {
            return child.getText();
        }
        else
        {
            return "";
        }
    }
}
