/*
 * Reads a named key and its ordered column list from JSON. That order is kept as given and drives
 * the PRIMARY KEY clause built by AppSqlDml and the WHERE clauses built by AppStatementGenerator.
 */
package com.renvalor.dblib.AppsDataModel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPrimaryKey implements JSONDeserializable
{	
	protected static final String nameTag = "Name";
	protected static final String columnsTag = "Columns";
	
	protected String name;
	protected List<String> columnNames = new ArrayList<String>();

	/**
	 * Returns the live list, so a caller's changes alter the key itself.
	 */
	public List<String> getColumnNames() {
		return columnNames;
	}

	public boolean fromJSON(JSONObject source) 
	{
		boolean success = false;
		
		try 
		{
			name = source.getString(nameTag);
			
			JSONArray columnsArray = source.getJSONArray(columnsTag);
			
			for(int i=0; i < columnsArray.length(); i++)
			{				
				columnNames.add(columnsArray.getString(i));				
			}			
			
			success = true;
		} 
		catch (JSONException e) 
		{
			Logger.Log(e);
		}
		
		return success;
	}
}
