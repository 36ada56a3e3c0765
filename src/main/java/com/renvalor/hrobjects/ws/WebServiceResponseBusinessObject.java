/*
 * Wraps a subclass's internalProcessData in one database transaction. After processing, it syncs
 * the queued tables, then commits only if both steps succeeded and rolls back otherwise.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;

public abstract class WebServiceResponseBusinessObject
{

	public void ProcessData(DbSyncContext dbSyncContext, errorInfo error)
	{
		DbContext dbContext = DbSelector.get();
		dbContext.beginTransaction(error);
		
		if(error.isAllOk())
		{
			try
			{
				internalProcessData(dbSyncContext, error);
			}
			catch (Exception e)
			{
				// Turning exceptions into errors ensures the rollback below still runs.
				error.addError(e);
			}
			
			if(error.isAllOk())
			{
				dbSyncContext.getSyncManager().syncTables(error, false);
				error.isAllOk();
			}
			
			if(error.isAllOk())
				dbContext.commit(error);
			else
				dbContext.rollBack(error);
		}
	}
	
	protected abstract void internalProcessData(DbSyncContext dbSyncContext, errorInfo error) throws Exception;
}
