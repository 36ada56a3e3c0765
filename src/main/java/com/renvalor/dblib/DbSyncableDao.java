/*
 * Base for data objects whose table has a sync_stamp column. It holds the stamp for
 * ISyncableObject and runs table-wide statements on the database DbSelector returns for getDbID:
 * setSyncOnAllRecords stamps every row and doSyncOnAllRecords deletes the rows carrying one stamp.
 */
package com.renvalor.dblib;

import com.renvalor.commoninterfaces.sync.ISyncableObject;
import com.renvalor.commonobjects.error.errorInfo;

public abstract class DbSyncableDao extends DbDao implements ISyncableObject {
	protected int sync_stamp;

	public DbSyncableDao() {
		
	}
	
	public DbSyncableDao(DbSyncableDao source) {
		super(source);
		this.sync_stamp = source.sync_stamp;	
	}

	@Override
	public int getSyncStamp() {
		return sync_stamp;
	}
	@Override
	public void setSyncStamp(int syncStampValue) {
		this.sync_stamp = syncStampValue;
	}		
	
	public int doSyncOnAllRecords(int nStamp, errorInfo error) {
		// The stamp is joined as a number, so 7 gives where sync_stamp = 7.
		String sql = "delete from " + this.getTableName() + " where sync_stamp = " + nStamp;

		DbStatement stmt = DbSelector.get(this.getDbID()).createStatement();
		stmt.setSqlString(sql);

		return stmt.executeUpdateDelete(error);
	}
	
	public int setSyncOnAllRecords(int nCurrentSyncStamp, errorInfo error) {
		DbStatement stmt = DbSelector.get(this.getDbID()).createStatement();
		stmt.setSqlString(this.getSqlSyncOnAllRecords());
		// The stamp is bound at position 1, so an overriding getSqlSyncOnAllRecords must keep it
		// as the first placeholder.
		stmt.bind(nCurrentSyncStamp, 1, error);
		
		return stmt.executeUpdateDelete(error);
	}
	public String getSqlSyncOnAllRecords(){
		return "update " + this.getTableName() + " set sync_stamp = ? ";
	}
	
	public boolean doSync(int nCurrentSyncStamp) { return true; };
}
