/*
 * Turns one error entry of a timesheet payload into a value object. The static parse reads the
 * level string and maps it through ErrorLevelParserHR.parseHRTimesheet to set at most one of the
 * warning and error flags. The type and message keys are required; code, day, row id, company,
 * employee, entity value and entity type are read only when present. ErrorMessage combines the
 * original level, code and text through StringUtilities.formatError, and the other getters return
 * the parsed fields unchanged.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.enums.ErrorLevelParserHR;

import org.json.JSONException;

public class
HRTimesheetErrorParser
	{
	/**
	 * Level exactly as received, kept for the message even when it maps to neither warning nor
	 * error.
	 */
	protected String 				original_error_level;
	protected boolean 	     		is_warning;
	protected boolean 				is_error;
	/**
	 * Stays 0 when the entry has no code key; row_id likewise stays 0, while the string fields,
	 * date and entity type stay null.
	 */
	protected int     				code;
	protected String  				text;
	protected IHRDate 				date;
	
	// detailed parameters for this error ID
	protected long					row_id;		
	protected String				company_id;
	protected String 				employ_id;
	protected IHREntity.EntityType 	entity_type_id;
	protected String 				entity_value;
	
	/**
	 * Keys read by parse; type and message are required, the others optional.
	 */
	public final static String JSON_level 	    		= "type";	
	public final static String JSON_code    		    = "code";	
	public final static String JSON_text	     		= "message";
	public final static String JSON_row_id	     		= "row_id";
	public final static String JSON_date	     		= "day";
	
	/**
	 * Optional keys naming the source of the error: entity type as an integer code, company,
	 * employee and entity value.
	 */
	private final static String JSON_entity_type_id 	= "idtpent";
	private final static String JSON_emp_id 	    	= "idemploy";
	private final static String JSON_company_id 	    = "idcompany";
	private final static String JSON_entity_value 	 	= "identity";
		
	/*
	 * constructor
	 */
	public
	HRTimesheetErrorParser()
		{
		this.code 	= 0;
		this.row_id = 0;
		}
	
	/*
	 * properties
	 */
	public boolean	
	isWarning()
		{
		return this.is_warning;
		}
	
	public boolean	
	isError()
		{
		return this.is_error;
		}
	
	public String	
	ErrorMessage()
		{
		// Uses the level as received rather than the mapped flags, so an unrecognised level string
		// still appears in the text.
		return StringUtilities.formatError( this.original_error_level, this.code, this.text );
		}
	
	public IHRDate
	Date()
		{
		return this.date;
		}

	/**
	 * @return row identifier
	 */
	public long 
	getRowId() 
		{ 
		return this.row_id; 
		}
	
	/**
	 * @return company identifier
	 */
	public String 
	getCompanyId() 
		{ 
		return this.company_id; 
		}
	
	/**
	 * @return employee identifier
	 */
	public String 
	getEmployId() 
		{ 
		return this.employ_id; 
		}	
	
	/**
	 * @return entity identifier
	 */
	public String
	getEntityValue()
		{
		return this.entity_value;
		}

	/**
	 * @return type of entity which has originated this error
	 */
	public IHREntity.EntityType
	getEntityTypeId()
		{
		return this.entity_type_id;
		}
	
	/*
	 * public methods
	 */
	public static HRTimesheetErrorParser
	parse( JSONObjectExt  p_payload
		 )
		throws JSONException
		{
		HRTimesheetErrorParser  a_this;
		
		a_this = new HRTimesheetErrorParser();
		
		/*
		 * normalize error level based on error type string
		 */
		a_this.is_warning = false;
		a_this.is_error   = false;

		a_this.original_error_level = p_payload.getString( JSON_level );
		// A level that maps to anything other than ERROR or WARNING leaves both flags false, so
		// the entry still yields a message but raises no flag.
		switch ( ErrorLevelParserHR.parseHRTimesheet(a_this.original_error_level) )
			{
			case ERROR:
				a_this.is_error = true;
				break;
				
			case WARNING:
				a_this.is_warning = true;
				break;
			
			default:
				break;
			}
				
		a_this.date  = null;
		if ( p_payload.has(JSON_date) )
			a_this.date = p_payload.getHRDate( JSON_date );
		if ( p_payload.has(JSON_code) )
			a_this.code = p_payload.getInt( JSON_code );
		// Each "<br>" in the message becomes a newline; for example, "Hours<br>missing" becomes
		// two lines.
		a_this.text  = p_payload.getString( JSON_text ).replace("<br>" , "\n");
		
		if (p_payload.has(JSON_row_id))
			a_this.row_id = p_payload.getLong(JSON_row_id);
		
		if (p_payload.has(JSON_company_id))
			a_this.company_id = p_payload.getString(JSON_company_id);	
		
		if (p_payload.has(JSON_emp_id))
			a_this.employ_id = p_payload.getString(JSON_emp_id);	
		
		if (p_payload.has(JSON_entity_value))
			a_this.entity_value = p_payload.getString(JSON_entity_value);
		
		if (p_payload.has(JSON_entity_type_id))
			a_this.entity_type_id = IHREntity.EntityType.fromHRcode(p_payload.getInt(JSON_entity_type_id));
		
		return a_this;
		}
	}
