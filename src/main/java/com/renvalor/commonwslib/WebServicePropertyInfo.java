/*
 * Wraps one named SOAP request argument as a ksoap2 PropertyInfo whose value is always stored as
 * text. Each typed constructor records the owning WebServiceMethod first and then calls the
 * matching Configure, which sets the name and hands the value to the matching SetValue. SetValue
 * converts the value to a String and records its declared Java class as the property type. For
 * dates and booleans, SetValue asks the owning method's service for the text, so the parent must
 * be set before any value is applied.
 */
package com.renvalor.commonwslib;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRYearMonth;

import org.ksoap2.serialization.PropertyInfo;

public class WebServicePropertyInfo extends PropertyInfo {

	/**
	 * Owning method, used only to reach its service for date and boolean formatting; when null,
	 * the plain toString forms are used instead.
	 */
	private WebServiceMethod parentMethod;


	/**
	 * Creates a PropertyInfo object carrying only its name, not linked to any service method.
	 * @param propertyName Name which characterizes the current request object  
	 */
	public WebServicePropertyInfo(final String propertyName) {
		// Sets only the name, so the parent stays null and no value or type is set until Configure
		// or SetValue is called.
		setName(propertyName);
	}


	/** 
	 * Creates a soap wrapper PropertyInfo object containing the info specified in the input parameters.<br>
	 * Calls <code>Configure()</code> internally to set up/complete the object.
	 * @param anAttributeName Name of the attribute
	 * @param anAttributeValue String value element to store in the PropertyInfo object
	 */
	public WebServicePropertyInfo(final String anAttributeName,
			final String anAttributeValue,
			WebServiceMethod whichServiceMethod) {
		// Must come before Configure: the date and boolean SetValue overloads read this field, and
		// would otherwise fall back to unformatted text.
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}

	public WebServicePropertyInfo(final String anAttributeName, Short anAttributeValue, WebServiceMethod whichServiceMethod) {
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}

	public WebServicePropertyInfo(final String anAttributeName, Integer anAttributeValue, WebServiceMethod whichServiceMethod) {
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}

	public WebServicePropertyInfo(final String anAttributeName, Long anAttributeValue, WebServiceMethod whichServiceMethod) {
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}

	public WebServicePropertyInfo(final String anAttributeName, Float anAttributeValue, WebServiceMethod whichServiceMethod) {
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}

	public WebServicePropertyInfo(final String anAttributeName, Double anAttributeValue, WebServiceMethod whichServiceMethod) {
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}

	public WebServicePropertyInfo(final String anAttributeName, IHRDate anAttributeValue, WebServiceMethod whichServiceMethod) {
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}

	public WebServicePropertyInfo(final String anAttributeName, HRDate anAttributeValue, WebServiceMethod whichServiceMethod) {
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}

	public WebServicePropertyInfo(final String anAttributeName, IHRYearMonth anAttributeValue, WebServiceMethod whichServiceMethod) {
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}

	public WebServicePropertyInfo(final String anAttributeName, HRYearMonth anAttributeValue, WebServiceMethod whichServiceMethod) {
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}

	public WebServicePropertyInfo(final String anAttributeName, boolean anAttributeValue, WebServiceMethod whichServiceMethod) {
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}
	
	public WebServicePropertyInfo(final String anAttributeName, Boolean anAttributeValue, WebServiceMethod whichServiceMethod) {
		parentMethod = whichServiceMethod;
		Configure(anAttributeName, anAttributeValue);
	}


	/**
	 * Only later SetValue calls see the new parent; a value already stored is not reformatted.
	 */
	public void setServiceMethod(WebServiceMethod assignedMethod) {
		parentMethod = assignedMethod;
	}


	/**
	 * Updates the current property with the new attribute's name and value
	 * @param anAttributeName
	 * @param anAttributeValue
	 */
	public void Configure(final String anAttributeName, final String anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}
	public void Configure(final String anAttributeName, final Short anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}
	public void Configure(final String anAttributeName, final Integer anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}
	public void Configure(final String anAttributeName, final Long anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}
	public void Configure(final String anAttributeName, final Float anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}
	public void Configure(final String anAttributeName, final Double anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}
	public void Configure(final String anAttributeName, final IHRDate anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}
	public void Configure(final String anAttributeName, final HRDate anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}
	public void Configure(final String anAttributeName, final IHRYearMonth anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}
	public void Configure(final String anAttributeName, final HRYearMonth anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}
	public void Configure(final String anAttributeName, final boolean anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}
	public void Configure(final String anAttributeName, final Boolean anAttributeValue) {
		setName(anAttributeName);
		SetValue(anAttributeValue);
	}


	/**
	 * Updates the current property with the new attribute's value
	 * @param anAttributeValue
	 */
	public void SetValue(final String anAttributeValue) {
		// Stored as is, so a null String becomes a null value, unlike the numeric overloads.
		setValue(anAttributeValue);
		setType(String.class);
	}
	public void SetValue(final Short anAttributeValue) {
		// Unboxing through shortValue() throws NullPointerException for a null argument; the
		// Integer, Long, Float and Double overloads behave the same way.
		setValue( Short.toString(anAttributeValue.shortValue()) );
		setType(Short.class);
	}
	public void SetValue(final Integer anAttributeValue) {
		// The type is the boxed class, but the stored value is text, so 42 becomes "42" with type
		// Integer.class.
		setValue( Integer.toString(anAttributeValue.intValue()) );
		setType(Integer.class);
	}
	public void SetValue(final Long anAttributeValue) {
		setValue( Long.toString(anAttributeValue.longValue()) );
		setType(Long.class);
	}
	public void SetValue(final Float anAttributeValue) {
		// Float.toString gives the shortest decimal that maps back to the same float, so 1.5f
		// becomes "1.5".
		setValue( Float.toString(anAttributeValue.floatValue()) );
		setType(Float.class);
	}
	public void SetValue(final Double anAttributeValue) {
		setValue( Double.toString(anAttributeValue.doubleValue()) );
		setType(Double.class);
	}
	public void SetValue(final IHRDate anAttributeValue) {
		// The service is asked for a format matching this value; with no parent, or when it
		// returns null, plain toString() is used.
		String dateFormat = ( parentMethod != null ? parentMethod.getService().getFormatForType(anAttributeValue) : null );
		if (dateFormat != null) {
			// The returned string is the pattern passed to the date's own toString, for example a
			// pattern such as yyyy-MM-dd.
			setValue( anAttributeValue.toString(dateFormat) );
		}
		else {
			setValue(anAttributeValue.toString());
		}
		setType(IHRDate.class);
	}
	public void SetValue(final HRDate anAttributeValue) {
		// Follows the same lookup and fallback as the IHRDate overload, but records HRDate.class
		// as the type.
		String dateFormat = ( parentMethod != null ? parentMethod.getService().getFormatForType(anAttributeValue) : null );
		if (dateFormat != null) {
			setValue( anAttributeValue.toString(dateFormat) );
		}
		else {
			setValue(anAttributeValue.toString());
		}
		setType(HRDate.class);
	}
	public void SetValue(final IHRYearMonth anAttributeValue) {
		// Year-month values are never sent through the service's formats and always use their own
		// toString().
		setValue(anAttributeValue.toString());
		setType(IHRYearMonth.class);
	}
	public void SetValue(final HRYearMonth anAttributeValue) {
		setValue(anAttributeValue.toString());
		setType(HRYearMonth.class);
	}
	public void SetValue(final boolean anAttributeValue) {
		// With a parent, the service supplies the text for the primitive value; without one, true
		// becomes "true".
		setValue(parentMethod != null ? parentMethod.getService().getFormattedValue(anAttributeValue) : Boolean.toString(anAttributeValue));
		setType(boolean.class);
	}
	public void SetValue(final Boolean anAttributeValue) {
		// Without a parent, toString() is called directly, so a null Boolean throws
		// NullPointerException here.
		setValue(parentMethod != null ? parentMethod.getService().getFormattedValue(anAttributeValue) : anAttributeValue.toString());
		setType(Boolean.class);
	}
}
