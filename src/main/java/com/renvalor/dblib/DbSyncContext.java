/*
 * Creates a DbSyncManager for a sync code and keeps the level it reserves, which setSyncStamp
 * writes onto each object; getSyncLevel returns -1 until create has run.
 */
package com.renvalor.dblib;

import com.renvalor.commoninterfaces.sync.ISyncableObject;
import com.renvalor.commonobjects.error.errorInfo;

public class DbSyncContext {
	DbSyncManager snx = null; 
	int snl = 0;
	
	public DbSyncManager getSyncManager() {
		return snx;
	}

	public int getSyncLevel(errorInfo error){
		if (snx != null)
			return snx.getNextSyncLevel(error);
		else
			return -1;
	}
	
	public boolean create(String syncCode, errorInfo info) {
		boolean bRet = false;

		try {
			this.snx = new DbSyncManager();
			this.snx.setSyncCode(syncCode);
			
			this.snl = this.snx.getNextSyncLevel(info);
			
			// A negative level means none could be reserved, so create reports false.
			bRet = (this.snl >= 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bRet;		
	}

	public void setSyncStamp(ISyncableObject object) {
		object.setSyncStamp(this.snl);
	}
	
}
