/*
 * Holds one index column and its sort direction, read from the required keys "ColumnName" and
 * "Descending"; fromJSON logs and returns false if either is missing or of the wrong type.
 */
package com.renvalor.dblib.AppsDataModel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIndexSegment implements JSONDeserializable
{
	protected static final String columnNameTag = "ColumnName";
	protected static final String descendingTag = "Descending";
	
	protected String columnName;
	protected boolean descending;

	public boolean fromJSON(JSONObject source) 
	{
		boolean success = false;
		
		try 
		{
			columnName = source.getString(columnNameTag);
			descending = source.getBoolean(descendingTag);			
			
			success = true;
		} 
		catch (JSONException e) 
		{
			Logger.Log(e);
		}
		
		return success;
	}
}
