/*
 * Stores per-row sync state (infos, warning and error flags, sync stamp) for production quantity
 * rows, keyed by the row uid of the matching HRProductionQuantityItemData2 row.
 * setPrimaryKeyFromSourceDao copies that uid from the source DAO, and purge deletes state rows
 * whose source row is gone or falls in a date range for chosen employees. The bind methods must
 * keep the placeholder order of the SQL strings below, and the field count of 5 matches the five
 * columns.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;

import java.util.Collections;

public class HRProductionQuantityItemData2SE extends HRDbBidirectionalSE {

    /**
     * Single-column key equal to the source row's row UID.
     */
    protected String row_uid;
    
    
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

    public String getRowUid() {
        return row_uid;
    }

    public void setRowUid(String row_uid) {
        this.row_uid = row_uid;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        // Order matches the insert and replace column lists; infos, has_warnings and has_errors
        // are inherited fields.
        stmt.bind(row_uid, 1, err)
        .bind(infos, 2, err)
        .bind(has_warnings, 3, err)
        .bind(has_errors, 4, err)
        .bind(sync_stamp, 5, err);

        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        stmt.bind(row_uid, 1, err);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        // The key is bound last because the update's where clause follows the four set columns.
        stmt.bind(infos, 1, err)
        .bind(has_warnings, 2, err)
        .bind(has_errors, 3, err)
        .bind(sync_stamp, 4, err)
        .bind(row_uid, 5, err);

        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
        query.setParameter(row_uid, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        row_uid = query.getValue(0, row_uid).trim();
        infos = query.getValue(1, infos);
        has_warnings = query.getValue(2, has_warnings);
        has_errors = query.getValue(3, has_errors);
        sync_stamp = query.getValue(4, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRProductionQuantityItemData2SE();
    }
    
    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dao) {
    	// The cast requires the source dao to be an HRProductionQuantityItemData2; any other type
    	// throws ClassCastException.
    	row_uid = ((HRProductionQuantityItemData2) dao).getRowUID();
    }
    
    /**
     * Builds a single delete with two alternatives: a state row goes if its source row has
     * item_date inside the range (and, when hrw lists employees, belongs to one of them), or if no
     * source row with that row_uid exists. range must not be null, since both its dates are bound
     * unconditionally; the return value is the count from executeUpdateDelete.
     */
    public static int purge(HRTargetsHRW hrw, IHRDateRange range, errorInfo err_info) {
    	int toret = 0;
    	DbStatement stmt = DbSelector.get().createStatement();
    	
    	final String prod_item_name = HRProductionQuantityItemData2.getTableNameSTATIC();
    	final String seen_item_name = getTableNameSTATIC();
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append(" delete from ").append(getTableNameSTATIC())
    		.append("\n").append("where exists ( ")
    		.append("\n").append ("     select 1 from ").append(prod_item_name)
    		.append("\n").append ("     where ")
    			.append(prod_item_name).append(".item_date between ? and ? ")
    		.append("\n").append ("     and ")
    			.append(prod_item_name).append(".row_uid = ").append(seen_item_name).append(".row_uid");
    	// Adds one "(company_id = ? and emp_id = ?)" group per employee joined by or, so two
    	// employees give two groups and four extra placeholders; with a null hrw or an empty list
    	// every employee's rows in the range match.
    	if(hrw != null && hrw.getEmpIdentList() != null && hrw.getEmpIdentList().getEmpIdents() != null && hrw.getEmpIdentList().getEmpIdents().size() > 0) {
    		
    		sb.append("\n").append("and (").append(StringUtilities.join(" or ", Collections.nCopies(hrw.getEmpIdentList().getEmpIdents().size(), "(" + prod_item_name + ".company_id = ? and " + prod_item_name + ".emp_id = ?)"))).append(")");
    	}
    	sb.append("\n").append (")");
    	
    	// The orphan clause takes no parameters, so rows without a source row are deleted whatever
    	// their date or employee.
    	sb.append("\n").append("or not exists ( ")
    		.append("\n").append ("     select 1 from ").append(prod_item_name)
    		.append("\n").append ("     where ")
    			.append(prod_item_name).append(".row_uid = ").append(seen_item_name).append(".row_uid");
    	sb.append("\n").append (")");
    		
    	stmt.setSqlString(sb.toString());
    	
		// Placeholders are one-based: the dates take 1 and 2, then each employee takes the next
		// pair, e.g. with two employees their company and emp ids go to 3,4 and 5,6. This test
		// must match the one used while building the SQL or the placeholder count will differ.
		int paramIni = 1;
		stmt.bind(range.getStartDate(), paramIni++, err_info)
		.bind(range.getEndDate(), paramIni++, err_info);
    	if(hrw != null && hrw.getEmpIdentList() != null && hrw.getEmpIdentList().getEmpIdents() != null && hrw.getEmpIdentList().getEmpIdents().size() > 0) {
    		
    		for(IHREmpIdent empIdent : hrw.getEmpIdentList().getEmpIdents()) {
    			stmt.bind(empIdent.getCompanyId(), paramIni++, err_info)
    				.bind(empIdent.getEmpId(), paramIni++, err_info);
    		}
    	}

    	toret = stmt.executeUpdateDelete(err_info);
    	
    	return toret;
    }
    
    //**************************************************** STATIC *****************************************************************
    public static final int getFieldCountSTATIC() {
        // Equals the five columns row_uid, infos, has_warnings, has_errors and sync_stamp.
        return 5;
    }

    public static final String getSelectStringSTATIC() {
        return "select row_uid, infos, has_warnings, has_errors, " +
                "sync_stamp from production_quantity_rows_2_se ";
    }

    public static final String getTableNameSTATIC() {
        return "production_quantity_rows_2_se";
    }

    @Override
    protected String getDeleteString() {
        return "delete from production_quantity_rows_2_se where row_uid = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from production_quantity_rows_2_se where " +
                "row_uid = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // No where clause, so the full iterator covers every row and bindFullIterator has nothing
        // to bind.
        return "select row_uid, infos, has_warnings, has_errors, sync_stamp from production_quantity_rows_2_se";
    }

    @Override
    protected String getInsertString() {
        return "insert into production_quantity_rows_2_se(" +
                "row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into production_quantity_rows_2_se(" +
        "row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
    }
    
    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select row_uid, infos, has_warnings, has_errors, sync_stamp from production_quantity_rows_2_se where " +
                "row_uid = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update production_quantity_rows_2_se set " +
                "infos = ?, " + 
                " has_warnings = ?, " +
                " has_errors = ?, " +
                " sync_stamp = ? " +
                "where row_uid = ? ";
    }

	@Override
	protected boolean bindFullIterator(DbBaseQuery iteratorQuery, errorInfo err) {
		//nothing to bind
		return true;
	}

}
