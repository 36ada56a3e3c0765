/*
 * Reserves sync levels per sync code in the zsync_status table and prunes registered tables
 * against them. getNextSyncLevel reads the stored level for the code given to setSyncCode, stores
 * that level plus one with the current time, and caches the result. Later calls on the same
 * manager return the cached level without touching the database until reset. Callers register
 * table descriptors with the addSyncTable overloads. syncTables then deletes from each table the
 * rows whose sync_stamp is below the reserved level, narrowed by that table's filters, optionally
 * inside one transaction.
 */
package com.renvalor.dblib;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;

import java.util.HashSet;

public class DbSyncManager {
	/**
	 * Created lazily by getSyncTables and set back to null by reset.
	 */
	protected HashSet<DbSyncTable> syncTables;
	protected String syncCode;
	/**
	 * -1 means no level has been reserved yet by this manager.
	 */
	protected int nextSyncLevel = -1;
	protected int currentSyncLevel = 0;
	
	public void setSyncCode(String syncCode) {
		this.syncCode = syncCode;		
	}
	
	public DbSyncManager() {
		
	}

	 public HashSet<DbSyncTable> getSyncTables() {
		if (this.syncTables == null )
			this.syncTables = new HashSet<DbSyncTable>();

		return this.syncTables;
	}
	public void addSyncTable(String tableName) {
        HashSet<DbSyncTable> tables = this.getSyncTables();
        DbSyncTable table = new DbSyncTable(tableName);
        tables.add(table);
	}

    public void addSyncTable(String tableName, String companyID) {
        HashSet<DbSyncTable> tables = this.getSyncTables();
        DbSyncTable table = new DbSyncTable(tableName, companyID);
        tables.add(table);
    }

    public void addSyncTable(String tableName, String companyID, String employeeID) {
        HashSet<DbSyncTable> tables = this.getSyncTables();
        DbSyncTable table = new DbSyncTable(tableName, companyID, employeeID);
        tables.add(table);
    }

    public void addSyncTable(String tableName, String companyID, String employeeID, IHRDateRange dtRange) {
        HashSet<DbSyncTable> tables = this.getSyncTables();
        DbSyncTable table = new DbSyncTable(tableName, companyID, employeeID, dtRange );
        tables.add(table);
    }

    public void addSyncTable(String tableName, int userId) {
        HashSet<DbSyncTable> tables = this.getSyncTables();
        DbSyncTable table = new DbSyncTable(tableName, userId );
        tables.add(table);
    }

    public void addSyncTable(String tableName, String companyID, IHRDateRange dtValidity) {
        HashSet<DbSyncTable> tables = this.getSyncTables();
        DbSyncTable table = new DbSyncTable(tableName, companyID, dtValidity );
        tables.add(table);
    }

    public void addSyncTable(String tableName, int userId, IHRDateRange dtValidity) {
        HashSet<DbSyncTable> tables = this.getSyncTables();
        DbSyncTable table = new DbSyncTable(tableName, userId, dtValidity );
        tables.add(table);
    }

    public void addSyncTable_CustomWhere(String tableName, String customWhere) {
        HashSet<DbSyncTable> tables = this.getSyncTables();
        DbSyncTable table = DbSyncTable.DbSyncTable_CustomWhere(tableName, customWhere );
        tables.add(table);
    }
    public void addSyncTable_CustomWhere(String tableName, String field, String value) {
        HashSet<DbSyncTable> tables = this.getSyncTables();
        // Builds the clause field = value, with the value passed through
        // StringUtilities.quoteSimple and the field name inserted as given.
        DbSyncTable table = DbSyncTable.DbSyncTable_CustomWhere(tableName, field + " = " + StringUtilities.quoteSimple(value));
        tables.add(table);
    }

    public void addSyncTable_CustomWhere(String tableName, String field, int value) {
        HashSet<DbSyncTable> tables = this.getSyncTables();
        // The number is appended as decimal text, so field kind and value 3 give kind = 3.
        DbSyncTable table = DbSyncTable.DbSyncTable_CustomWhere(tableName, field + " = " + String.valueOf(value));
        tables.add(table);
    }

    /**
     * Dropping the cached level makes the next getNextSyncLevel read and increment the stored
     * level again.
     */
    public void reset() {
		this.nextSyncLevel = -1;
		this.currentSyncLevel = 0;
		
		if (this.syncTables != null) { 
			syncTables.clear();
		}
		
		this.syncTables = null;
	}

	/**
	 * Returns false without opening a transaction when no table was ever registered. With
	 * bInTransaction, every delete runs in one transaction that is committed only when all succeed
	 * and rolled back otherwise.
	 */
	public boolean syncTables(errorInfo error, boolean bInTransaction) {
        boolean bRet = false;
        DbStatement stmt;
        int nextSL;
        int nPar;

        if (this.syncTables != null) {
            if (bInTransaction)
                DbContext.get().beginTransaction(error);

            try {
                boolean bInterrupted = false;
                for(DbSyncTable table: this.syncTables) {
					// Placeholders are appended in a fixed order that the binds below repeat, so a
					// new clause needs its binds at the same position. A table with a company and
					// a validity range gets sync_stamp at 1, company at 2 and the range at 3 to 8.
					StringBuilder strSQL = new StringBuilder();
					strSQL.append("delete from " + table.getTableName() + " where sync_stamp < ?");
					if (table.hasCompanyID()) strSQL.append(" and company_id = ? ");
					if (table.hasEmployeeID()) strSQL.append(" and emp_id = ? ");
                    if (table.hasDateRange()) strSQL.append(" and item_date between ? and ? ");
                    if (table.hasUserId()) strSQL.append(" and user_id = ? ");
                    // Matches rows whose start or end date falls in the range, or that lie inside
                    // it; its six placeholders take start and end three times in turn.
                    if (table.hasValidity()) strSQL.append(" and ((start_date between ? and ? ) or ( end_date between ? and ? ) or (start_date >= ? and end_date <= ?)) ");
                    // The custom text is joined as written and has no placeholders to bind.
                    if (table.hasCustomWhere()) strSQL.append(" and " + table.getCustomWhere());

					stmt = DbContext.get().createStatement();
					stmt.setSqlString(strSQL.toString());

					nPar = 1;
                    // After the first table this returns the cached level, so every table is
                    // pruned against the same value.
                    nextSL = this.getNextSyncLevel(error);
                    stmt.bind(nextSL, nPar++, error);
					if (table.hasCompanyID()) stmt.bind(table.getCompanyID(), nPar++, error);
					if (table.hasEmployeeID()) stmt.bind(table.getEmployeeID(), nPar++, error);
                    if (table.hasDateRange()) {
                        stmt.bind(table.getDtRange().getStartDate(), nPar++, error);
                        stmt.bind(table.getDtRange().getEndDate(), nPar++, error);
                    }
                    if (table.hasUserId()) stmt.bind(table.getUserId(), nPar++, error);
                    if (table.hasValidity()) {
                        stmt.bind(table.getDtValidity().getStartDate(), nPar++, error);
                        stmt.bind(table.getDtValidity().getEndDate(), nPar++, error);
                        stmt.bind(table.getDtValidity().getStartDate(), nPar++, error);
                        stmt.bind(table.getDtValidity().getEndDate(), nPar++, error);
                        stmt.bind(table.getDtValidity().getStartDate(), nPar++, error);
                        stmt.bind(table.getDtValidity().getEndDate(), nPar++, error);
                    }

                    stmt.executeUpdateDelete(error);

                    // Stops at the first delete that leaves errors. Since error accumulates,
                    // errors present before the call also stop the loop after the first table.
                    if (!error.isAllOk()) {
                        bInterrupted = true;
                        break;
                    }
                }

                bRet = !bInterrupted;
            } catch (Exception e) {
                // An exception leaves bRet false, so the transaction is rolled back.
                error.addError(new errorItem(e));
            }

            if (bInTransaction) {
                if (bRet)
                    DbContext.get().commit(error);
                else
                    DbContext.get().rollBack(error);
            }
        }
        return bRet;
    }

	/**
	 * Looks up the row for syncCode; the parameter index here starts at 0, unlike the 1-based
	 * binds. When select succeeds, the stored sync_value plus one is written back with the current
	 * time: a stored 41 becomes 42, and 42 is returned. Otherwise a row with level 1 is inserted.
	 * An exception before the assignment leaves the result at -1.
	 */
	public int getNextSyncLevel(errorInfo error) {
		try {
			if (this.nextSyncLevel == -1) {
				DbSelect select = DbContext.get().createSelect();
				
				select.setSqlString("select sync_code, sync_value, last_sync from zsync_status where sync_code = ?");
				select.setParameter(this.syncCode, 0);
				
				if (select.select(error)) {
					currentSyncLevel = select.getValue(1, currentSyncLevel);
					nextSyncLevel = currentSyncLevel + 1;

					DbStatement stmt = DbContext.get().createStatement();
					stmt.setSqlString("update zsync_status set sync_value = ?, last_sync = ? where sync_code = ?");
					stmt.bind(nextSyncLevel, 1, error);
					stmt.bind(HRDateTime.now(), 2, error);
					stmt.bind(syncCode, 3, error);
					
					stmt.executeUpdateDelete(error);
				} else {
					currentSyncLevel = 0;
					nextSyncLevel = currentSyncLevel + 1;
					
					DbStatement stmt = DbContext.get().createStatement();
					stmt.setSqlString("insert into zsync_status (sync_code, sync_value, last_sync) values (?,?,?) ");
					stmt.bind(syncCode, 1, error);
					stmt.bind(nextSyncLevel, 2, error);
					stmt.bind(HRDateTime.now(), 3, error);

					stmt.executeInsert(error);
				}
			}
		} catch (Exception e) {
			error.addError(new errorItem(e));
		}		
				
		return this.nextSyncLevel;
	}
}
