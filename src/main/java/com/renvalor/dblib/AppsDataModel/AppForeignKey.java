/*
 * Reads one foreign-key description from a JSON object: the key name, the table holding the
 * referencing columns, those column names in array order, and the referenced table's name.
 * fromJSON returns whether parsing succeeded and logs a parse error instead of throwing it.
 */
package com.renvalor.dblib.AppsDataModel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppForeignKey implements JSONDeserializable
{
	protected static final String nameTag = "Name";
	protected static final String sourceTableNameTag = "SourceTableName";
	protected static final String sourceColumnNamesTag = "SourceColumnsNames";
	protected static final String primaryKeyTableNameTag = "PrimaryKeyTableName";
	
	protected String name;
	protected String sourceTableName;
	protected String primaryKeyTableName;
	/**
	 * Names are appended and never cleared, so calling fromJSON twice on one object adds to the
	 * names already read.
	 */
	protected List<String> sourceColumnNames = new ArrayList<String>();

	public boolean fromJSON(JSONObject source) 
	{
		boolean success = false;
		
		try 
		{
			name = source.getString(nameTag);
			primaryKeyTableName = source.getString(primaryKeyTableNameTag);
			sourceTableName = source.getString(sourceTableNameTag);
			
			JSONArray columnsArray = source.getJSONArray(sourceColumnNamesTag);
			
			for(int i=0; i < columnsArray.length(); i++)
			{				
				sourceColumnNames.add(columnsArray.getString(i));				
			}			
			
			success = true;
		} 
		catch (JSONException e) 
		{
			// On a missing key or a wrong type, fields read before the failure keep their new
			// values and false is returned.
			Logger.Log(e);
		}
		
		return success;
	}
}
