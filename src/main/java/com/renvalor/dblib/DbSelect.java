/*
 * Runs a query that expects a row: select returns true with the cursor on the first row, and
 * closes the cursor when no row came back.
 */
package com.renvalor.dblib;

import android.database.sqlite.SQLiteException;

import com.renvalor.commonobjects.error.errorInfo;

public class DbSelect extends DbBaseQuery{

	public boolean select(errorInfo pErr) {
		boolean bOk = false;
		try {
			if(open(pErr)) {
				if(currentCursor.moveToNext()){
					bOk = true;
				} else {
					currentCursor.close();
				}
			}
		} catch (SQLiteException qex)
		{
			pErr.addError(DbContext.toErrorItem(qex));
			qex.printStackTrace();
		}
		return bOk;
	}

}
