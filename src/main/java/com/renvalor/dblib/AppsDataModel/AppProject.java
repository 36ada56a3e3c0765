/*
 * Holds one process-wide set of table definitions. initialize stores the context's asset manager,
 * the asset folder with table metadata and a "tables" directory under the app's files dir.
 * scanTablesMetadata copies every asset in that folder into the directory, and addTable parses a
 * copied "<name>.table" file into an AppTable and records its dynamic flag. getTable and
 * isTableDynamic only see tables added that way. initialize must run first, since the other
 * methods use the fields it sets.
 */
package com.renvalor.dblib.AppsDataModel;

import android.content.Context;
import android.content.res.AssetManager;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.commonobjects.string.StringUtilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppProject 
{
	private static final String FILE_DIR_METADATA = "tables";
	private static final String TABLE_FILENAME_EXTENSION = ".table";
	
	private static AppProject privateInstance = new AppProject();
	
	protected String name;
	protected int version;
	protected List<AppTable> tables = new ArrayList<AppTable>();
	protected Map<String,Boolean> dynamicTablesMap = new HashMap<String,Boolean>();
	protected AssetManager assetManager;
	protected File metadataDir;
	protected String tableMetadataPath;
	
	public static AppProject get()
	{
		return privateInstance;
	}
	
	public static void initialize(Context context, String tablesPath)
	{
		privateInstance.assetManager = context.getAssets();
		privateInstance.tableMetadataPath = tablesPath;
		privateInstance.metadataDir = new File(context.getFilesDir(), FILE_DIR_METADATA);
	}
	
	private AppProject()
	{
		
	}
	
	public boolean existsTableMetadata(String tableName)
	{
		File tableMetadataFile = new File(metadataDir, tableName + TABLE_FILENAME_EXTENSION);
		
		return tableMetadataFile.exists();
	}
	
	public boolean isTableDynamic(String tableName)
	{
		// An unknown name maps to null, and unboxing that to boolean throws NullPointerException,
		// so only names passed to addTable may be asked.
		return dynamicTablesMap.get(tableName);
	}
	
	public void scanTablesMetadata()
	{
		try 
		{
			String[] tablesMetadata = assetManager.list(tableMetadataPath);

			if(metadataDir.exists() || metadataDir.mkdirs())
			{
				// Copies every table metadata asset into the local metadata directory
				for(String fileName : tablesMetadata)
				{
					File source = new File(tableMetadataPath, fileName);				
					// AssetManager.open takes paths relative to the assets root, so the leading
					// slash of the absolute path is removed.
					String sourcePath = StringUtilities.stripStart(source.getAbsolutePath(), "/");
					// An IOException on any file ends the loop and is only logged; files copied
					// before it stay in place.
					InputStream inputStream = assetManager.open(sourcePath);				
					FileUtils.writeTextFile(inputStream, new File(metadataDir, fileName));		
				}
			}	
		}
		catch (IOException e) 
		{
			Logger.Log(e);
		}		
	}
	
	public boolean addTable(String tableName, boolean isDynamic)
	{
		boolean success = false;
		
		if(existsTableMetadata(tableName))
		{
			AppTable table = AppTable.read(new File(metadataDir, tableName + TABLE_FILENAME_EXTENSION));
			
			if(table != null)
			{
				tables.add(table);
				// Keyed by the name inside the JSON, not the name passed in; adding a table twice
				// appends a second copy, and getTable returns the first.
				dynamicTablesMap.put(table.name, isDynamic);
				success = true;	
			}
		}
		
		return success;
	}
	
	public AppTable getTable(String tableName)
	{
		if(existsTableMetadata(tableName))
		{
			for(AppTable table : tables)
			{
				if(table.getName().equals(tableName))
					return table;
			}
		}
		
		return null;
	}	
}
