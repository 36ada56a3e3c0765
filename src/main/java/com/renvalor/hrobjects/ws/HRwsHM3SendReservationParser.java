/*
 * Sorts a reservation reply into an ErrorLevel and a list of messages for the user, without
 * calling the base parser and without writing to the database. An OK reply gives INFORMATIONAL
 * with the payload "message". Status "WARN" in any case gives WARNING with every string of
 * "warningsList". A KO reply gives ERROR with the response's error description. Any other reply
 * throws IllegalConditionException. Callers read getErrorStatus and getMessages afterwards.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.json.JSONUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRwsHM3SendReservationParser
extends ZWebServiceParser<ZWebServiceResponseJSON>
{
	public static final String JSON_OK_MESSAGES = "warningsList";
	public static final String JSON_OK_message = "message";
	
	ErrorLevel error_status;
	List<String> messages;
	
	public ErrorLevel getErrorStatus() { return(error_status); }
	public List<String> getMessages() { return(messages); }
	
	public HRwsHM3SendReservationParser()
	{
		
	}
	
	@Override
	public void parseResponse(ZWebServiceResponseJSON response, DbSyncContext errContext, IProgressPublisher progressPublisher, errorInfo err)
			throws Exception
	{
		// Each call resets the level to NONE and the messages to a new list before a branch
		// replaces them.
		error_status = ErrorLevel.NONE;
		messages = new ArrayList<String>();
        
        JSONObjectExt payload = response.getPayload();
        // The status string is read up front but compared only when the reply is not OK.
        String status = payload.getString( "status" );
        
        // The order of checks decides the level: OK wins over WARN, and WARN wins over KO, so a KO
        // reply whose status is "WARN" becomes WARNING.
        if ( response.OK() )
        {
        	error_status = ErrorLevel.INFORMATIONAL;
        	// Collections.singletonList gives an immutable one-item list, so callers cannot add to
        	// the OK or ERROR messages.
        	messages = Collections.singletonList( payload.getString( JSON_OK_message ) );
        }
        else
        	if ( status.equalsIgnoreCase("WARN") )
	        {
	        	error_status = ErrorLevel.WARNING;
	        	messages = JSONUtilities.StringListFromJsonArray( payload.getJSONArray( JSON_OK_MESSAGES ) );
	        }
        	else
	        	if  ( response.KO() )
		        {
		        	error_status = ErrorLevel.ERROR;
		        	messages = Collections.singletonList( response.getErrorDescription() );
		        }
		        else
		        	IllegalConditionException.throwNew("invalid status in response");
        
		return;
	}
	
}
