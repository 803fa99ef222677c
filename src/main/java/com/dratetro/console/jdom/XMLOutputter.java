package com.dratetro.console.jdom;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Writes a document as UTF-8 XML with a fixed declaration and a PUBLIC DOCTYPE, then the element
 * tree. Only elements, their attributes and the text of leaf elements are written. Text inside an
 * element that has child elements, comments and processing instructions are not written.
 */
public class XMLOutputter
{
    /** Default line separator from the system's line.separator property. */
    private static final String DEFAULT_LINE_SEPARATOR = System.getProperty("line.separator");

    /** The characters to use to end each line. */

    private String lineSeparator;

    /** The number of extra line separators to write after each element. */

    private int betweenNumber = 0;

    /** The number of repetitions of the the indentType string. */

    private int indentNumber = 1;

    /** The characters to repeat indentNumber to form the indent. */

    private String indentType = "\t";

    /** Whether to print each attribute of an element on a separate line. */
    private boolean attributesOnNewLines;

    /** Whether to open up elements with no children. */
    private boolean expandEmptyElements;

    /**
     * Defaults are the system line separator, no extra blank lines, one tab per level, attributes
     * on the tag line, and empty elements written as <name/>.
     */
    public XMLOutputter()
    {
        this.lineSeparator = DEFAULT_LINE_SEPARATOR;

        this.attributesOnNewLines = false;

        this.expandEmptyElements = false;
    }

    public void setLineSeparator(String lineSeparator)
    {
        this.lineSeparator = lineSeparator;
    }


    public void setBetweenNumber(int betweenNumber)
    {
        this.betweenNumber = betweenNumber;
    }


    public void setIndentNumber(int indentNumber)
    {
        this.indentNumber = indentNumber;
    }


    public void setIndentType(String indentType)
    {
        this.indentType = indentType;
    }

    public void setAttributesOnNewLines(boolean attributesOnNewLines)
    {
        this.attributesOnNewLines = attributesOnNewLines;
    }

    public void setExpandEmptyElements(boolean expandEmptyElements)
    {
        this.expandEmptyElements = expandEmptyElements;
    }

    /**********************************************************************************************
     * Output the <code>document</code> to <code>out</code> subject to the current format settings.
     *
     * @param document The document to write to <code>out</code> as a well formed XML document.
     * @param os The outputstream where to write <code>document</code> as an XML file.
     * @throws IOException If there was an I/O error saving the XML document.
     *********************************************************************************************/
    public void output(Document document, OutputStream os) throws IOException
    {

        // Allocate a new writer that encodes the output as UTF8.
        Writer out = new BufferedWriter(new OutputStreamWriter(new BufferedOutputStream(os),
                "UTF8"));



        // The declaration always names UTF-8, which matches the writer's encoding above.
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

        // The two separators leave a blank line between the declaration and the DOCTYPE.
        out.write(lineSeparator);


        out.write(lineSeparator);


        // Write the DOCTYPE definition.
        out.write("<!DOCTYPE ");

        // The document must have a DocType, or this throws NullPointerException. The DOCTYPE is
        // always written in PUBLIC form with both IDs.
        out.write(document.getDocType().getElementName());

        out.write(" PUBLIC");

        out.write(lineSeparator);

        // Ten spaces indent the public and system IDs on their own lines.
        out.write("          \"");

        out.write(document.getDocType().getPublicID());

        out.write("\"");

        out.write(lineSeparator);

        out.write("          \"");

        out.write(document.getDocType().getSystemID());

        out.write("\">");

        out.write(lineSeparator);

        out.write(lineSeparator);



        // Write the root element.
        Element root = document.getRootElement();
        printElement(root, out, 0);

        // The stream is only flushed, not closed, so the caller keeps ownership of os. The writer
        // is buffered, so without this flush output could stay unwritten.
        out.flush();
    }

    /*********************************************************************************************
     * Print the element and the children.
     *
     * @param element The element to print.
     * @param out The writer to write the element to.
     * @param level The indentation level of the element.
     *********************************************************************************************/
    private void printElement(Element element, Writer out, int level) throws IOException
    {
        // Start element tag.
        out.write(multiplyString(indentType, level * indentNumber));
        // The indent is level times indentNumber copies of indentType. For example, level 2 with
        // indentNumber 4 and a space gives 8 spaces.
        out.write("<");
        out.write(element.getName());

        List attributes = element.getAttributes();
        if (attributes.size() > 0)
        {
            for (int i = 0; i < attributes.size(); i++)
            {
                Attribute attribute = (Attribute) attributes.get(i);
                if (attributesOnNewLines && i != 0)
                {
                    // Each attribute after the first goes on its own line, padded by the name
                    // length plus 2 so it lines up after "<name ". For "bean" that is 6 spaces.
                    out.write(multiplyString(indentType, level * indentNumber));
                    out.write(multiplyString(" ", element.getName().length() + 2));
                    out.write(attribute.getName());
                    out.write("=\"");
                    out.write(escapeAttributeEntities(attribute.getValue()));
                    out.write("\"");
                }
                else
                {
                    out.write(" ");
                    out.write(attribute.getName());
                    out.write("=\"");
                    out.write(escapeAttributeEntities(attribute.getValue()));
                    out.write("\"");
                }
                // No separator follows the last attribute, so the closing > or /> stays on its
                // line.
                if (attributesOnNewLines && (i + 1) < attributes.size())
                {
                    out.write(lineSeparator);
                }
            }
        }

        // If the element has a kid then write a new line between it's start and end tags.
        if (element.hasChildren())
        {
            out.write(">");
            out.write(lineSeparator);
            // betweenNumber extra separators follow the opening tag and every element, and each
            // one gives a blank line.
            if (betweenNumber > 0)
            {
                // Add a blank line.
                out.write(multiplyString(lineSeparator, betweenNumber));
            }

            List children = element.getChildren();
            for (int i = 0; i < children.size(); i++)
            {
                Element child = (Element) children.get(i);

                printElement(child, out, level + 1);
            }

            // Write the closing tag on its own line.
            out.write(multiplyString(indentType, level * indentNumber));
            out.write("</");
            out.write(element.getName());
            out.write(">");
            out.write(lineSeparator);
        }
        else
        // If there were no children then do not use a newline between start and end tags.
        {
            // Leaf text is trimmed, so whitespace-only text counts as empty.
            String text = element.getText().trim();
            // Whether we have text inside this element.
            if (text.length() > 0)
            {
                out.write(">");
                // Text uses the attribute escaping, so double quotes become &quot; here as well.
                out.write(escapeAttributeEntities(text));
                out.write("</");
                out.write(element.getName());
                out.write(">");
            }
            else
            // If we have no text, do we need to expand empty elements?
            if (expandEmptyElements)
            {
                out.write(">");
                out.write(lineSeparator);
                out.write(multiplyString(indentType, level * indentNumber));
                out.write("</");
                out.write(element.getName());
                out.write(">");
            }
            else
            {
                out.write("/>");
            }
            out.write(lineSeparator);
        }

        if (betweenNumber > 0)
        {
            // Add a blank line.
            out.write(multiplyString(lineSeparator, betweenNumber));
        }
    }

    /**********************************************************************************************
     * Returns a escaped representation of <code>value</code> suitable to be written as an XML
     * Attribute value.
     *
     * @param value The string to escape.
     * @return A Attribute value escaped version of <code>value</code>.
     *********************************************************************************************/
    private String escapeAttributeEntities(String value)
    {
        // The buffer is created only at the first special character. A value with none is returned
        // as the same string.
        StringBuffer buff = null;
        int length = value.length(), i = 0, last = 0;

        String entity = null;
        for (; i < length; i++)
        {
            // Only ", &, < and > are escaped. Apostrophes are left as they are, since attribute
            // values are written inside double quotes.
            switch (value.charAt(i))
            {
                case 34: // Quotation mark
                    entity = "&quot;";
                    break;
                case 38: // Ampersand
                    entity = "&amp;";
                    break;
                case 60: // Less-than sign
                    entity = "&lt;";
                    break;
                case 62: // Greater-than sign
                    entity = "&gt;";
                    break;
            }
            if (entity != null)
            {
                if (buff == null)
                {
                    // length + 20 is only an initial capacity; StringBuffer grows as needed.
                    buff = new StringBuffer(length + 20);
                }
                buff.append(value.substring(last, i)).append(entity);
                // The switch has no default, so entity must be reset here or the next plain
                // character would reuse it.
                entity = null;
                // last marks the start of the next unescaped run. For example, "a<b" appends "a"
                // and "&lt;" here, then the tail "b" below.
                last = i + 1;
            }
        }
        if (buff != null)
        {
            if (last < length)
            {
                buff.append(value.substring(last, i));
            }
            return buff.toString();
        }
        return value;
    }

    /*********************************************************************************************
     * Repeats the specified string <code>times</code> number of times.
     *
     * @param value The string to duplicate.
     * @param times The number of times to duplicate <code>value</code>.
     * @return A string containing <code>times</code> many repetitions of <code>value</code>.
     *********************************************************************************************/
    private String multiplyString(String value, int times)
    {
        StringBuffer buffer = new StringBuffer();
        // A times of zero or less gives an empty string.
        for (int i = 0; i < times; i++)
        {
            buffer.append(value);
        }
        return buffer.toString();
    }
}
