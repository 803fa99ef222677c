package com.dratetro.console.jdom;

/**************************************************************************************************
 * The <code>OutputFormat</code> class contains configuration parameters for controlling how XML is
 * output.
 *
 *************************************************************************************************/
public class OutputFormat
{
    /** Uses the system default end of line to separator chracters. */
    public static final int SYSTEM_DEFAULT_NEWLINE = 0;

    /** Uses \r\n as the end of line separator chracters. */
    public static final int WINDOWS_NEWLINE = 1;

    /** Uses \n as the end of line separator chracters. */
    public static final int UNIX_NEWLINE = 2;

    /** Uses \r as the end of line separator chracters. */
    public static final int MAC_NEWLINE = 3;

    /** The type of newlines to use when printing the end-of-line characters. */
    private int newlineType;

    /** The number of newlines to place between elements. */
    private int newlinesBetweenElements;

    /** Whether to print each attribute of an element on a separate line. */
    private boolean attributesOnNewLines;

    /** Whether to open up elements with no children. */
    private boolean expandEmptyElements;

    /**********************************************************************************************
     * Constructs a <code>OutputFormat</code> object.
     *********************************************************************************************/
    public OutputFormat()
    {
        // Defaults are the system newline and one attribute per line. newlinesBetweenElements and
        // expandEmptyElements keep the Java field defaults, 0 and false.
        setNewlineType(SYSTEM_DEFAULT_NEWLINE);
        // This default differs from XMLOutputter, which starts with attributesOnNewLines false.
        setAttributesOnNewLines(true);
    }

    /**********************************************************************************************
     * Sets the type of newlines to use when printing the end-of-line characters.
     *
     * @param newlineType The type of newlines to use when printing the end-of-line characters.
     *********************************************************************************************/
    public void setNewlineType(int newlineType)
    {
        // Any int is stored unchecked. The meaningful values are the four *_NEWLINE constants, 0
        // to 3.
        this.newlineType = newlineType;
    }

    /**********************************************************************************************
     * Gets the type of newlines to use when printing the end-of-line characters.
     *
     * @return The type of newlines to use when printing the end-of-line characters.
     *********************************************************************************************/
    public int getNewlineType()
    {
        return newlineType;
    }

    /**********************************************************************************************
     * Sets whether to show each attribute an element has on separate lines.
     *
     * @param attributesOnNewLines Whether to show each attribute an element has on separate lines.
     *********************************************************************************************/
    public void setAttributesOnNewLines(boolean attributesOnNewLines)
    {
        this.attributesOnNewLines = attributesOnNewLines;
    }

    /**********************************************************************************************
     * Whether to show each attribute an element has on separate lines.
     *
     * @return Whether to show each attribute an element has on separate lines.
     *********************************************************************************************/
    public boolean getAttributesOnNewLines()
    {
        return attributesOnNewLines;
    }
}
