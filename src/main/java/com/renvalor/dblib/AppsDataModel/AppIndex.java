/*
 * Reads an index definition from JSON: its name, whether it is unique, and an ordered list of
 * segments, each parsed by AppIndexSegment. AppSqlDml.addIndex later renders it as a CREATE INDEX
 * statement.
 */
package com.renvalor.dblib.AppsDataModel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppIndex implements JSONDeserializable
{
	protected static final String nameTag = "Name";
	protected static final String uniqueTag = "Unique";
	protected static final String segmentsTag = "Segments";
	
	protected String name;
	protected boolean unique;
	protected List<AppIndexSegment> segments = new ArrayList<AppIndexSegment>();

	public boolean fromJSON(JSONObject source) 
	{
		boolean success = false;
		
		try 
		{
			name = source.getString(nameTag);
			unique = source.getBoolean(uniqueTag);			
			
			JSONArray segmentsArray = source.getJSONArray(segmentsTag);
			
			for(int i=0; i < segmentsArray.length(); i++)
			{
				AppIndexSegment segment = new AppIndexSegment();
				
				// A segment whose own parse fails is dropped and the index still succeeds; an
				// array element that is not a JSON object throws instead and fails the whole
				// index.
				if(segment.fromJSON(segmentsArray.getJSONObject(i)))
					segments.add(segment);				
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
