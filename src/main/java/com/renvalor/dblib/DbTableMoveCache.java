/*
 * Sets up a table move for the cache database: one table, zsync_cache, with a select and an insert
 * that list the same four columns in the same order, and nothing extra done on the application
 * database.
 */
package com.renvalor.dblib;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * Move from the Db caches 
 *
 */
public class DbTableMoveCache extends DbTableMove 
{
	public DbTableMoveCache()
	{
		super();
		
		dbID = DbID.Cache;
		initialize();
	}
	
	private void initialize()
	{
		addTable(DbID.Cache, "zsync_cache");
		
		addSelect("zsync_cache", "select table_name, params_hash, result_crc, last_update from zsync_cache ");
		
		addInsert("zsync_cache", "insert into zsync_cache (table_name, params_hash, result_crc, last_update) values (?,?,?,?)");
	}

	/**
	 * No other actions 
	 */
	protected void execOtherActionOnApplicationDb(errorInfo ei)
	{		
	}
}
