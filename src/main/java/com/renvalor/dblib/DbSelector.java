/*
 * Holds one DbContext per database ID, indexed by its value, and sets them all up at startup.
 */
package com.renvalor.dblib;

import android.content.Context;

import com.renvalor.commoninterfaces.error.IErrorInfo;

public class DbSelector
{
	protected static DbContext[] dbContexts = new DbContext[DbID.Count];

	public static boolean initLibrary(Context pContext, IErrorInfo pError)
	{
		boolean bOk = false;

		DbConfig[] configurations = DbConfig.getConfigurations(pContext);

		// Set first, since opening a database below may run create or upgrade scripts read through
		// it.
		DbManager.setAssetManager(pContext.getAssets());
		for (int ndb = 0; ndb < DbID.Count; ndb++)
		{
			if (configurations[ndb] != null)
			{
        DbSelector.dbContexts[ndb] = DbContext.createContext();

				if(DbSelector.dbContexts[ndb].initialize(configurations[ndb],pContext)){
					DbSelector.dbContexts[ndb].getDatabase();
					bOk=true;
				}

			}
		}
		// The three move steps run in this order only if some database opened; later steps still
		// run after an earlier failure, and any failure makes the result false.
		if( bOk && pError.isAllOk() ) {
			new DbTableMoveDms().execute(pContext,pError);
			if (!pError.isAllOk()) {
				bOk = false;
			}
			new DbTableMoveQueue().execute(pContext,pError);
			if (!pError.isAllOk()) {
				bOk = false;
			}
			new DbTableMoveCache().execute(pContext,pError);
			if (!pError.isAllOk()) {
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns null for an ID whose configuration was null.
	 */
	public static DbContext get(DbID pDbID)
	{
		return DbSelector.dbContexts[pDbID.getValue()];
	}

	public static DbContext get()
	{
		return DbSelector.dbContexts[DbID.App.getValue()];
	}
}
