package com.dratetro.console.adapters;

import org.xml.sax.SAXException;

/**
 * SAXException that is thrown when it has been resolved.
 */
public class ResolvedThrow extends SAXException
{
	/**
	 * True if the document matched a known configuration; otherwise false.
	 */
	private boolean match;
	
	/**
	 * Initializes a ResolvedThrow.
	 * @param match True if the document matched a known configuration.
	 */
	public ResolvedThrow(boolean match)
	{
		// The message is fixed; the outcome is carried by match, not by the text.
		super("determined");
		this.match = match;
	}
	
	/**
	 * Retrieves flag indicating if there was a match when using ConfigHandler.
	 * @return Flag indicating of there was a match.
	 */
	public boolean isMatch()
	{
		// True when ConfigHandler found a known public or system id, or a known root element.
		return match;
	}
}
