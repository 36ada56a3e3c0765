/*
 * Reads two arrays of ISO 8601 date strings from a successful response and turns each menu date
 * into an HM3NextDate flagged by whether the reserved-date array also holds it. Output follows the
 * menu-date array's order. Reserved dates that are missing from that array produce no entry.
 * Results collect in a list that the constructor creates once and that getList returns.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HM3.dataobjects.HM3NextDate;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HRwsHM3GetNextDatesParser
extends ZWebServiceParser<ZWebServiceResponseJSON>
{
	public static final String JSON_ARRAY_menu_list_dates = "mnuListDate";
	public static final String JSON_ARRAY_reserved_dates = "reservedDates";
	
	/**
	 * Turns each string of the array into a date with HRDate.parseISO8601, keeping order and
	 * duplicates.
	 */
	protected List<IHRDate> parse( JSONArray array )
	{
		List<IHRDate> list = new ArrayList<IHRDate>();
		List<String> string_list = JSONUtilities.StringListFromJsonArray( array );
		for ( String singleString : string_list )
		{
			IHRDate date = HRDate.parseISO8601( singleString );
			list.add( date );
		}
		return(list);
	}
	
	/**
	 * Only parseResponse appends to this list, so two parses on one instance leave both results in
	 * it.
	 */
	List<HM3NextDate> list;
	
	public HRwsHM3GetNextDatesParser()
	{
		list = new ArrayList<HM3NextDate>();
	}

	public List<HM3NextDate> getList()
	{
		return(list);
	}
	
	@Override
	public void parseResponse(ZWebServiceResponseJSON response, DbSyncContext errContext, IProgressPublisher progressPublisher, errorInfo err)
			throws Exception
	{
		super.parseResponse(response, errContext, progressPublisher, err);
		
        if ( err.isAllOk() == false )
        	return;
        
        List<IHRDate> date_list = parse( response.getPayload().getJSONArray( JSON_ARRAY_menu_list_dates ) );
        List<IHRDate> reserved_date_list = parse( response.getPayload().getJSONArray( JSON_ARRAY_reserved_dates ) );
        
        for ( IHRDate singleDate : date_list )
        {
        	// The match uses the equals of the IHRDate objects. For example, menu dates [d1, d2]
        	// and reserved dates [d2] give (d1, false) then (d2, true).
        	boolean flag_reserved = reserved_date_list.contains( singleDate );
        	HM3NextDate nextDate = new HM3NextDate( singleDate, flag_reserved );
        	list.add( nextDate );
        }
		return;
	}
	
}
