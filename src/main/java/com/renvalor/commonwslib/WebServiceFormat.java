package com.renvalor.commonwslib;

/**
 * Description of a single formatting method to use when trying to serialize or produce a String
 * representation of either a value or an object.
 */
public class WebServiceFormat {


	/** A Java SimpleDateFormat-compatible String */
	protected String formatString;


	/**
	 * Constructs a WebServiceFormat without a format string
	 */
	public WebServiceFormat() {
	}

	/**
	 * Constructs a web service format from a format string
	 */
	public WebServiceFormat(String newFormatString) {
		// May be null; getFormatString then reports that no format was specified.
		this.formatString = newFormatString;
	}

	/**
	 * Returns the "format String" associated to this item, or NULL if no format has been specified. <BR>
	 * The format String is compatible with the way a <code>java.text.SimpleDateFormat</code> expects its pattern
	 * @return
	 */
	public String getFormatString() {
		return this.formatString;
	}
	
}
