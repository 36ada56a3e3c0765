/*
 * Maps rows of the car_fleet_failures_se table to an object keyed by company_id, car_id and
 * row_nr, which also carries the inherited infos, has_warnings, has_errors and sync_stamp fields.
 * The get...String overrides supply the SQL text and the bind... overrides fill its placeholders,
 * so each binder's position order must match the placeholder order of its SQL. Rows read back are
 * loaded by getDbValues in the column order of the select strings. setPrimaryKeyFromSourceDao
 * copies the key from an HRCarFleetFailure object, and factoryNew yields blank instances of this
 * type.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

/**
 * Dao class : car_fleet_failures_se
 */
public class HRCarFleetFailureSE extends HRDbBidirectionalSE {
	
	/**
	 * These three fields form the composite key, and every key-based SQL string below filters on
	 * them in the order company_id, car_id, row_nr.
	 */
	protected String company_id;
	protected String car_id;
	protected int row_nr;

    @Override
	public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
	public String getSelectString() {
        return getSelectStringSTATIC();
    }

	public String getCompanyId() {
        return company_id;
    }

	public void setCompanyId(String value) {
        this.company_id = value;
    }

	public String getCarId() {
        return car_id;
    }

	public void setCarId(String value) {
        this.car_id = value;
    }

	public int getRowNr() {
        return row_nr;
    }

	public void setRowNr(int value) {
        this.row_nr = value;
    }

	/**
	 * Binds arguments for insert and replace statements
	 * 
	 * @param statement
	 *            - statement to bind arguments to
	 * @param errors
	 *            - error object (for events)
	 * @return true if success, false if error
	 */
    @Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo errors) {
        // Positions 1 to 7 follow the column list shared by the insert and replace strings, so one
        // binder serves both: the three key columns first, then infos, the warning and error
        // flags, and the stamp. Returns true unconditionally.
        statement.bind(company_id, 1, errors)
			.bind(car_id, 2, errors)
			.bind(row_nr, 3, errors)
			.bind(infos, 4, errors)
			.bind(has_warnings, 5, errors)
			.bind(has_errors, 6, errors)
			.bind(sync_stamp, 7, errors);
        
		return true;
    }

	/**
	 * Binds primary key for update statements
	 * @param statement
	 * 			- statement to bind arguments to
	 * @param errors
	 *            - error object (for events)
	 * @return true if success, false if error
	 */
    @Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errors) {
		// Fills the three placeholders of the delete string, whose where clause lists the key in
		// this same order.
		statement.bind(company_id, 1, errors);
		statement.bind(car_id, 2, errors);
		statement.bind(row_nr, 3, errors);
		return true;
	}
    
    @Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo errors) {
        // The update string puts its four set columns before the where clause, so they take
        // positions 1 to 4 and the key moves to 5 to 7; reordering either side writes values into
        // the wrong columns.
        statement.bind(infos, 1, errors)
			.bind(has_warnings, 2, errors)
			.bind(has_errors, 3, errors)
			.bind(sync_stamp, 4, errors)
			.bind(company_id, 5, errors)
			.bind(car_id, 6, errors)
			.bind(row_nr, 7, errors);
        
		return true;
    }

	/**
	 * Binds primary key for search queries
	 * @param query
	 * 			- query to bind arguments to
	 * @param errors
	 *            - error object (for events)
	 * @return true if success, false if error
	 */
    @Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errors) {
		// Query parameters are numbered from 0 here, while statement positions start at 1; the
		// three values match the key placeholders of the select-by-key and existence strings.
		query.setParameter(company_id, 0);
		query.setParameter(car_id, 1);
		query.setParameter(row_nr, 2);
		return true;
	}

    @Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo errors) {
        // Only company_id and car_id are set because the full iterator string filters on those
        // two, returning every row_nr of one car.
        query.setParameter(company_id, 0);
		query.setParameter(car_id, 1);
		return true;
    }

	/**
	 * Assigns values from query to object members
	 * @param query
	 *            - source query
	 */
    @Override
	protected void getDbValues(DbBaseQuery query) {
        // Reads by position in the select strings' column order, with idx advancing after each
        // read, so a column added to the selects must be read here at the same place. The two key
        // strings are trimmed of surrounding whitespace.
        int idx = 0;
		company_id = query.getValue(idx++, company_id).trim();
		car_id = query.getValue(idx++, car_id).trim();
		row_nr = query.getValue(idx++, row_nr);
		infos = query.getValue(idx++, infos);
		has_warnings = query.getValue(idx++, has_warnings);
		has_errors = query.getValue(idx++, has_errors);
		sync_stamp = query.getValue(idx++, sync_stamp);
    }

    @Override
	public DbDao factoryNew() {
    	return new HRCarFleetFailureSE ();
    }
    
    @Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao sourceDao) {
    	// The cast throws ClassCastException for any other source type; only the key is copied, so
    	// the inherited state fields keep their current values.
    	HRCarFleetFailure source = (HRCarFleetFailure)sourceDao;
        company_id = source.getCompanyId();
        car_id = source.getCarId();
        row_nr = source.getRowNr();
    }

    // public static methods

    public static final String getSelectStringSTATIC() {
        return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_failures_se ";
    }

    public static final String getTableNameSTATIC() {
        return "car_fleet_failures_se";
    }
    
    @Override
	protected String getDeleteString() {
		return "delete from car_fleet_failures_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		// Yields a single row telling whether a row with the bound key exists; limit 1 ends the
		// inner search at the first match.
		return "select exists(select 1 from car_fleet_failures_se where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";
	}
	@Override
	protected String getFullIteratorString() {
		return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_failures_se WHERE company_id = ? AND  car_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into car_fleet_failures_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// Unlike the insert string, replace into still writes the row when one with the same key
		// already exists, overwriting it.
		return "replace into car_fleet_failures_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_failures_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}
	
	@Override
	protected String getUpdateString() {
		return "update car_fleet_failures_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}
 }
