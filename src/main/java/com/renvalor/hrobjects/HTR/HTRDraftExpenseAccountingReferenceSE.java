/*
 * Persists one status row per draft-expense accounting reference, keyed by that reference's
 * row_uid and holding infos, warning and error flags, and a sync stamp. The bind and read methods
 * follow the fixed column order row_uid, infos, has_warnings, has_errors, sync_stamp, which the
 * SQL strings at the end also use. setPrimaryKeyFromSourceDao ties a row to its source record.
 * Equality and hashing rest on row_uid alone, and purge removes rows by expense ref_date or when
 * their reference row is gone.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.dao.HTRDraftExpenseAccountingReferenceDAO;

import java.util.ArrayList;

public class HTRDraftExpenseAccountingReferenceSE extends HRDbBidirectionalSE {

	// Attributes
	protected java.lang.String  row_uid;

	// Basic methods
    public int getFieldCount() {
        return getFieldCountSTATIC();
    }
    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }
    
    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public static String getColumnsStringSTATIC(String tableName) {
        // With a table name the columns are qualified, so "t" gives "t.row_uid, t.infos, ...";
        // with null they are bare, which is how getSelectStringSTATIC uses it.
        return 	String.format("%1$srow_uid, %1$sinfos, %1$shas_warnings, %1$shas_errors, %1$ssync_stamp ",
                		tableName != null ? tableName + "." : "");
    }

    public static String getSelectStringSTATIC() {
    	return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }

    // Primary Key Getters/setters
    public String getRowUid() {
        return row_uid;
    }
    public void setRowUid(String value) {
        this.row_uid = value;
    }

    // Db Statements methods
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        // The order matches the column list of the insert and replace strings.
        stmt.bind(this.row_uid, 1, err);
        stmt.bind(this.infos, 2, err);
        stmt.bind(this.has_warnings, 3, err);
        stmt.bind(this.has_errors, 4, err);
        stmt.bind(this.sync_stamp, 5, err);
        return true;
    }
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        stmt.bind(this.row_uid, 1, err);
        return true;
    }
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        // The key is bound last because the update string sets four columns and then filters on
        // row_uid = ?.
        stmt.bind(this.infos, 1, err);
        stmt.bind(this.has_warnings, 2, err);
        stmt.bind(this.has_errors, 3, err);
        stmt.bind(this.sync_stamp, 4, err);
        stmt.bind(this.row_uid, 5, err);
        return true;
    }
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err) {
        // Query parameters are zero-based, while statement binds are one-based.
        q.setParameter(this.row_uid, 0);
        return true;
    }
    @Override
    public void getDbValues(DbBaseQuery q) {
        getDbValues(q,0);
    }
    /**
     * The start index lets a caller read these five columns after other columns in a wider result:
     * with i = 3, row_uid comes from column 3 and sync_stamp from column 7. row_uid is trimmed, so
     * a padded key read from the database matches the same key without padding.
     */
    public void getDbValues(DbBaseQuery q, int i) {
        this.row_uid = q.getValue(i++, this.row_uid).trim();
        this.infos = q.getValue(i++, this.infos);
        this.has_warnings = q.getValue(i++, this.has_warnings);
        this.has_errors = q.getValue(i++, this.has_errors);
        this.sync_stamp = q.getValue(i++, this.sync_stamp);
    }

    @Override
    public final DbDao factoryNew() {
        return new HTRDraftExpenseAccountingReferenceSE();
    }
	
    @Override
	public void emptyValues() {
		super.emptyValues();
	}
    
    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dao) {
        // The status row shares the row_uid of its accounting reference, and purge's join and
        // not-exists test depend on that link.
        this.row_uid = ((HTRDraftExpenseAccountingReferenceDAO) dao).getRowUid();
    }	
    
    //PURGE SE TABLE
    public static int purge(int dataRetention, IHRDateRange refDates, errorInfo err) {
    	DbStatement stmt = DbSelector.get().createStatement();
    	// The delete removes SE rows whose accounting reference belongs to a draft expense with a
    	// ref_date in the range. It also removes SE rows with no
    	// accounting reference row whose row_uid matches this row's row_uid.
    	// dataRetention is not used.
    	stmt.setSqlString(" delete from "+ getTableNameSTATIC() + "\n"
    					+ "where exists (\n"
    					+ "  select 1 from "+HTRDraftExpense.getTableNameSTATIC()+" x\n"
    					+ "  join "+HTRDraftExpenseAccountingReference.getTableNameSTATIC()+" r on r.fk_draft_expense_row_uid = x.row_uid\n"
    					+ "  where x.ref_date between ? and ?\n"
    					+ "  and r.row_uid = "+getTableNameSTATIC()+".row_uid\n"
    					+ ")\n"
    					+ "or not exists (\n"
    					+ "  select 1 from "+HTRDraftExpenseAccountingReference.getTableNameSTATIC()+" y\n"
    					+ "  where y.row_uid = "+getTableNameSTATIC()+".row_uid\n"
    					+ ")");
    	// Both bounds feed the between test, so an expense dated on either boundary day is
    	// included.
    	stmt.bind(refDates.getStartDate(),1,err);
    	stmt.bind(refDates.getEndDate(),2,err);
		return stmt.executeUpdateDelete(err);
    }    
    
    @Override
    public String toString() {
		// With a single key, the joined string is just row_uid, and hashCode below builds on it so
		// that equal rows hash alike.
		ArrayList<String> lst = new ArrayList<String>();
		lst.add(row_uid);
		return StringUtilities.join("/", lst);
    }
    
    @Override
    public int hashCode() {
    	return toString().hashCode();
    }

    @Override
    public boolean equals(Object o) {
    	// Compares only row_uid; other fields do not affect equality, which keeps it consistent
    	// with hashCode.
    	if(o instanceof HTRDraftExpenseAccountingReferenceSE)
    		return StringUtilities.Equal(((HTRDraftExpenseAccountingReferenceSE) o).row_uid, this.row_uid);
    	
    	return false;
    }
    
    // Static link methods
    public static int getFieldCountSTATIC() { return 5; }
    public static String getTableNameSTATIC() { return "htr_draft_expense_acc_ref_se"; }
	@Override
	protected boolean bindFullIterator(DbBaseQuery q,errorInfo err) {
		// The full iterator string has no placeholders, so nothing is bound.
		return true;
	}
	@Override
	protected String getDeleteString() {
		return "delete from htr_draft_expense_acc_ref_se where row_uid = ?";
	}
	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from htr_draft_expense_acc_ref_se where row_uid = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_expense_acc_ref_se";
	}

	@Override
	protected String getInsertString() {
		return "insert into htr_draft_expense_acc_ref_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?)";
	}
	@Override
	protected String getReplaceString() {
		return "replace into htr_draft_expense_acc_ref_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_expense_acc_ref_se where row_uid = ?";
	} 	
	@Override
	protected String getUpdateString() {
		return "update htr_draft_expense_acc_ref_se set infos = ?, has_warnings = ?, has_errors = ?, sync_stamp = ?  where row_uid = ?";
	}

}
