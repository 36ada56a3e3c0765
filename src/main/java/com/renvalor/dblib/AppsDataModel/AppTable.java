/*
 * Describes one table read from a JSON metadata file: its flags and version, its columns both in
 * order and by name, the primary key, an optional alternate key, and optional foreign keys and
 * indexes. read opens and parses the file and returns null on any failure, while fromJSON fills
 * the fields and hands each nested part to its own fromJSON. AppProject keeps these tables, and
 * AppSqlDml and AppStatementGenerator read their fields directly to build SQL.
 */
package com.renvalor.dblib.AppsDataModel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.os.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppTable implements JSONDeserializable
{
	protected static final String nameTag = "Name";
	protected static final String descriptionTag = "Description";
	protected static final String hasI18nTag = "HasI18n";
	protected static final String hasSyncCleanupTag = "HasSyncCleanup";	
	protected static final String withoutRowIdTag = "WithoutRowID";	
	protected static final String versionTag = "Version";
	protected static final String primaryKeyTag = "PKey";
	protected static final String alternatePrimaryKeyTag = "AltPKey";
	protected static final String foreignKeysTag = "ForeignKeys";
	protected static final String columnsTag = "Columns";
	protected static final String indexesTag = "Indexes";
	
	protected String name;
	protected String description;
	protected boolean hasI18n;
	protected boolean hasSyncCleanup;
	protected boolean withoutRowId;
	protected int version;
	/**
	 * Columns in the order of the JSON array; the generated CREATE TABLE and the count of insert
	 * placeholders follow this list.
	 */
	protected List<AppTableColumn> columns = new ArrayList<AppTableColumn>();
	/**
	 * The same columns keyed by name; for a repeated name only the later column stays here, while
	 * the list keeps both.
	 */
	protected Map<String, AppTableColumn> columnsMap = new HashMap<String, AppTableColumn>();
	protected AppPrimaryKey primaryKey;
	protected AppPrimaryKey alternatePrimaryKey;
	protected List<AppForeignKey> foreignKeys = new ArrayList<AppForeignKey>();
	protected List<AppIndex> indexes = new ArrayList<AppIndex>();
	
	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public boolean hasI18n() {
		return hasI18n;
	}

	public boolean hasSyncCleanup() {
		return hasSyncCleanup;
	}

	public boolean isWithoutRowId() {
		return withoutRowId;
	}

	public int getVersion() {
		return version;
	}
	
	public List<AppTableColumn> getColumns()
	{
		return columns;
	}
	
	public AppTableColumn getColumnAt(int index)
	{
		return columns.get(index);
	}
	
	public AppTableColumn getColumn(String name)
	{
		return columnsMap.get(name);
	}
	
	public List<String> getColumnsNames()
	{
		// A new list on each call, in the HashMap's iteration order, which need not match the
		// order of the JSON Columns array.
		return new ArrayList<String>(columnsMap.keySet());
	}

	public List<String> getNoPrimaryKeyColumnNames()
	{
		List<String> columnsList = new ArrayList<String>();
		
		for(AppTableColumn column : columns)
		{
			// With no primary key every column is returned; the order follows columns.
			if(primaryKey == null || !primaryKey.columnNames.contains(column.columnName))	
				columnsList.add(column.columnName);
		}
		
		return columnsList;
	}

	public List<AppForeignKey> getForeignKeys()
	{
		return foreignKeys;
	}

	public List<AppIndex> getIndexes()
	{
		return indexes;
	}

	public AppPrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}
	
	public AppPrimaryKey getAlternatePrimaryKey()
	{
		return alternatePrimaryKey;
	}

	public static AppTable read(File binBuffer)
	{
		AppTable table = null;
		
		if(binBuffer.exists())
		{
			try
			{
				// Any exception from opening, reading or parsing is logged and leaves null to be
				// returned.
				String content = FileUtils.readTextFile(new FileInputStream(binBuffer), new errorInfo());
			
				JSONObject source = new JSONObject(content);
				table = new AppTable();
				
				// A table with a missing required key is discarded rather than returned half
				// filled.
				if(!table.fromJSON(source))
					table = null;
			}
			catch(Exception ex)
			{
				Logger.Log(ex);
			}
		}
		
		return table;
		
	} 
	
	public boolean fromJSON(JSONObject source) 
	{		
		boolean success = false;
		
		try 
		{
			// Name, Description, HasI18n, HasSyncCleanup, WithoutRowID, Version, Columns and PKey
			// are required: a missing one throws JSONException and fromJSON returns false, with
			// the fields read before it already set.
			name = source.getString(nameTag);
			description = source.getString(descriptionTag);
			hasI18n = source.getBoolean(hasI18nTag);
			hasSyncCleanup = source.getBoolean(hasSyncCleanupTag);
			withoutRowId = source.getBoolean(withoutRowIdTag);
			version = source.getInt(versionTag);
			
			JSONArray columnsArray = source.getJSONArray(columnsTag);
			
			for(int i=0; i < columnsArray.length(); i++)
			{
				AppTableColumn column = new AppTableColumn();
				
				// A column whose own parse fails is skipped; an element that is not a JSON object
				// throws and fails the whole table.
				if(column.fromJSON(columnsArray.getJSONObject(i)))
				{
					columns.add(column);
					columnsMap.put(column.columnName, column);
				}	
			}
			
			JSONObject pkeyObj = source.getJSONObject(primaryKeyTag);
			primaryKey = new AppPrimaryKey();
			// The key's own result is ignored, so primaryKey is set whenever PKey is present, even
			// if its columns could not be read.
			primaryKey.fromJSON(pkeyObj);
			
			// AltPKey, ForeignKeys and Indexes use opt lookups, so leaving them out is not an
			// error, and only the nested entries that parse are kept.
			JSONObject altPkeyObj = source.optJSONObject(alternatePrimaryKeyTag);
			if(altPkeyObj != null)
			{
				alternatePrimaryKey = new AppPrimaryKey();
				alternatePrimaryKey.fromJSON(altPkeyObj);
			}
			
			JSONArray foreignKeysArray = source.optJSONArray(foreignKeysTag);
			
			if(foreignKeysArray != null)
			{
				for(int i=0; i < foreignKeysArray.length(); i++)
				{
					AppForeignKey fKey = new AppForeignKey();
					
					if(fKey.fromJSON(foreignKeysArray.getJSONObject(i)))
						foreignKeys.add(fKey);				
				}
			}			
			
			JSONArray indexesArray = source.optJSONArray(indexesTag);
			
			if(indexesArray != null)
			{
				for(int i=0; i < indexesArray.length(); i++)
				{
					AppIndex index = new AppIndex();
					
					if(index.fromJSON(indexesArray.getJSONObject(i)))
						indexes.add(index);				
				}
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
