package com.renvalor.commonwslib;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;

import java.util.HashMap;
import java.util.Map;

public class WebServiceFormats {


	// contains list of formats for objects classified by class type
	private Map<Object, WebServiceFormat> tMap = new HashMap<Object, WebServiceFormat>();


	/**
     * Sets the default format to use on IHRDate objects
     */
	public void setDateAsISO8601(Boolean iso_8601_format_enabled) {
		// Installs the same pattern under both IHRDate and HRDate, so a lookup by either interface
		// or concrete class finds it. A null argument throws on unboxing at the comparison.
		StringBuilder formatPattern;

		// remove the current map item if present
		if (tMap.containsKey(IHRDate.class)) {
			tMap.remove(IHRDate.class);
		}
		if (tMap.containsKey(HRDate.class)) {
			tMap.remove(HRDate.class);
		}

		// compute the new "pattern"/format for Java's SimpleDateFormat
		formatPattern = new StringBuilder();
		if (iso_8601_format_enabled == true) {
			// ISO 8601 gives e.g. 2024-03-05; otherwise the compact form 20240305.
			formatPattern.append("yyyy-MM-dd");
		}
		else {
			formatPattern.append("yyyyMMdd");
		}

		// add the new format items
		tMap.put(IHRDate.class, 	new WebServiceFormat(formatPattern.toString()));
		tMap.put(HRDate.class, 		new WebServiceFormat(formatPattern.toString()));

	}


	/**
     * Sets the default format to use on boolean/Boolean values
     * @param newFormatType Format type to apply to all booleans
     */
	public void setBooleans(WebServiceBooleanFormat.BooleanRepresentation newFormatType) {

		// put replaces existing entries anyway; the removal has no extra effect.
		if (tMap.containsKey(boolean.class))
			tMap.remove(boolean.class);
		if (tMap.containsKey(Boolean.class))
			tMap.remove(Boolean.class);
		tMap.put(boolean.class, new WebServiceBooleanFormat(newFormatType));
		tMap.put(Boolean.class, new WebServiceBooleanFormat(newFormatType));
	}


	/**
	 * Returns the default textual representation of the boolean value provided, based
	 * on the current settings.
	 * @param booleanValue
	 * @return
	 */
	public String getFormattedValue(boolean booleanValue) {
		// Returns null when setBooleans was never called, so callers must handle a null string.
		if (tMap.containsKey(boolean.class)) {
			return ( (WebServiceBooleanFormat) tMap.get(boolean.class) ).getFormattedValue(booleanValue);
		}
		else return null;
	}
	
	
	/**
	 * Returns the default textual representation of the boolean value provided, based
	 * on the current settings.
	 * @param booleanValue
	 * @return
	 */
	public String getFormattedValue(Boolean booleanValue) {
		if (tMap.containsKey(Boolean.class)) {
			// A null Boolean is passed through to the format unchanged.
			return ( (WebServiceBooleanFormat) tMap.get(Boolean.class) ).getFormattedValue(booleanValue);
		}
		else return null;
	}
	
	
	/**
     * Returns the current format for the object whose type is passed in the inputType param, or NULL if no format has been assigned to an object of said type
     * @param inputType Type of the input object for which the format must be provided
     */
	public String getFormat(Object inputType) {

		// Matches only the exact key; passing an instance rather than its Class returns null.
		if (tMap.containsKey(inputType)) {
			return tMap.get(inputType).formatString;
		}
		else {
			return null;
		}
	}
}
