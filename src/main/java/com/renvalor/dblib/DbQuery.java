/*
 * Steps through the rows of an open query cursor. ReadNext and ReadPosition return Ready when the
 * cursor moved to a row, and AtEnd when it is closed, has no such row, or SQLite failed, the last
 * case also adding an error to pErr.
 */
package com.renvalor.dblib;

import android.database.sqlite.SQLiteException;

import com.renvalor.commonobjects.error.errorInfo;

public class DbQuery extends DbBaseQuery
{
	public QueryStatus ReadNext(errorInfo pErr)
	{
		QueryStatus qStatus = QueryStatus.AtEnd;
		try
		{
			// currentCursor must already be set here; only getColumnNames checks it for null.
			if (!currentCursor.isClosed() && currentCursor.moveToNext())
			{
				qStatus = QueryStatus.Ready;
			}
		}
		catch (SQLiteException qex)
		{
			pErr.addError(DbContext.toErrorItem(qex));
			qex.printStackTrace();
		}
		return qStatus;
	}

	public String[] getColumnNames()
	{
		if(currentCursor != null && !currentCursor.isClosed())
		{
			return currentCursor.getColumnNames();
		} else {
			return null;
		}
	}

	public QueryStatus ReadPosition(int pRow, errorInfo pErr)
	{
		QueryStatus qStatus = QueryStatus.AtEnd;
		try
		{
			if (!currentCursor.isClosed() && currentCursor.moveToPosition(pRow))
			{
				qStatus = QueryStatus.Ready;
			}
		}
		catch (SQLiteException qex)
		{
			pErr.addError(DbContext.toErrorItem(qex));
			qex.printStackTrace();
		}
		return qStatus;
	}

	public enum QueryStatus
	{
		/**
		 * A row is available.
		 */
		Ready,

		/**
		 * The stream is ended.
		 */
		AtEnd
	}
}
