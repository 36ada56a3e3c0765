/*
 * Sets up a table move for the documents database: the dms table, with a select of eleven columns
 * and an insert whose eleven placeholders follow them. Its extra action deletes the app_queue rows
 * of task type HRWS_ERM_GetDmsDocs from the application database.
 */
package com.renvalor.dblib;

import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;

/**
 * Move from the Db documents 
 *
 */
public class DbTableMoveDms extends DbTableMove 
{
	public DbTableMoveDms()
	{
		super();
		
		dbID = DbID.Doc;
		// initialize passes the dbID field to addTable, so the assignment above has to come first.
		initialize();  
	}
	
	private void initialize()
	{
		addTable(dbID, "dms");
		
		addSelect("dms", "select id, title, mime_type, download_status, download_error, download_datetime, root_type, relative_path, download_order, doc_size, doc_lru from dms");
		
		// request_originator is set to an empty string, and inferred_datetime to a time taken once
		// when this object is built, so every row inserted with this statement gets that same
		// value.
		addInsert("dms", "insert into dms(id, title, mime_type, download_status, download_error, download_datetime, root_type, relative_path, download_order, doc_size, doc_lru, request_originator, inferred_datetime) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '', " + HRDateTime.now().toDbField() + ")");
	}
	
	/**
	 * All HRWS_ERM_GetDmsDocs tasks are removed from the app_queue table of the application db. <br/>
	 */
	protected void execOtherActionOnApplicationDb(errorInfo ei)
	{	
		DbStatement stmtDel = DbSelector.get(DbID.App).createStatement();
		
		// The task type goes into the SQL as a quoted literal rather than a bound value; failures
		// are reported through ei.
		stmtDel.setSqlString("delete from app_queue where task_type = " + StringUtilities.quoteSimple("HRWS_ERM_GetDmsDocs")) ;
		
		stmtDel.executeUpdateDelete(ei);	
	}
}
