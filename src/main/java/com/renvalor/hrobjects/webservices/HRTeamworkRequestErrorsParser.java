/*
 * Collects the error lines of a request payload into one stored error record, keyed by the
 * request's source and number. parse reads that record and clears its values. For each entry of
 * the "errorsRequest" array, it parses the entry with HRTimesheetErrorParser, appends the
 * formatted message and a newline to the infos text, ORs in the warning and error flags, and
 * writes the record back. The shared errorInfo stops the work as soon as it reports a problem.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWErrors;

import org.json.JSONArray;
import org.json.JSONException;

public class
HRTeamworkRequestErrorsParser
	{
	/**
	 * Key of the error array in the request payload; when the key is absent, the record is emptied
	 * in memory but never written.
	 */
	private static final String JSON_REQ_ERRORS = "errorsRequest";
	
	public
	HRTeamworkRequestErrorsParser()
		{

		}
	
	public static void
	parse( JSONObjectExt p_json_request ,
		   IHRRequestTMW  p_request 	,
		   errorInfo 	  p_error
		 )
		throws JSONException
		{
		JSONArray 			    a_errors = null;
		HRRequestTMWErrors      req_errors = null;
	
		/*
		 * get and prepare TMW errors object
		 */
		req_errors = new HRRequestTMWErrors();
		req_errors.setReqSource ( p_request.getReqSource() );
		req_errors.setReqNumber ( p_request.getReqNumber() );
		// A failure reported in p_error by this read ends the parse before anything is cleared or
		// written.
		req_errors.getByPrimaryKey( p_error );
		if ( !p_error.isAllOk() ) return;
		
		req_errors.emptyValues();
		
		/*
		 * get error lines
		 */
		a_errors = p_json_request.optJSONArray( JSON_REQ_ERRORS );
		if ( a_errors != null )
			{
			// The record is written after every line, so a failure on a later line stops the loop
			// with the earlier lines already saved.
			for ( int a_e_index=0; a_e_index < a_errors.length(); a_e_index++ )
				{
				HRTimesheetErrorParser error_parsed;
				
				/*
				 * parse tmw error
				 */
				if ( p_error.isAllOk() == false ) return;
				// Each entry is copied into a JSONObjectExt before parsing; an entry that is not
				// an object makes getJSONObject throw JSONException, which leaves the method.
				error_parsed = HRTimesheetErrorParser.parse( JSONObjectExt.getCopy(a_errors.getJSONObject(a_e_index)) );
				
				/*
				 * append to overall info
				 */
				req_errors.setInfos( req_errors.getInfos() + error_parsed.ErrorMessage() + "\n" );
				// Flags only ever turn on: for lines flagged warning, error, warning, the record
				// ends with both flags true.
				req_errors.setHasWarnings( req_errors.getHasWarnings() || error_parsed.isWarning() );
				req_errors.setHasErrors( req_errors.getHasErrors() || error_parsed.isError() );
				
				/*
				 * save tmw request error
				 */
				req_errors.doReplace( p_error );
				}
			}
		}
	}
