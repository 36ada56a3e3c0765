/*
 * Maps rows of the car_fleet_fines_a table, each tying one fine row (company_id, car_id, row_nr)
 * to one DMS entry by dms_id, with an inherited sync_stamp. All four id columns form the key, so
 * one fine row can hold several attachments. The get...String overrides supply SQL and the bind...
 * overrides fill placeholders in matching order; getDbValues reads results in select column order.
 * SetKeyForParent takes the first three key parts from an HRCarFleetFine, leaving dms_id to be set
 * separately.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

/**
 * Dao class : car_fleet_fines_a
 */
public class HRCarFleetFineAttach extends HRDmsLinkDao {
	
	/**
	 * The four fields together form the key; every key-based statement filters on them in the
	 * order company_id, car_id, row_nr, dms_id.
	 */
	protected String company_id;
	protected String car_id;
	protected int row_nr;
	protected int dms_id;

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

	@Override
	public int getDmsId() {
        return dms_id;
    }

	@Override
	public void setDmsId(int value) {
        this.dms_id = value;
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
        // Positions 1 to 5 follow the column list shared by the insert and replace strings, key
        // columns first and sync_stamp last. Returns true unconditionally.
        statement.bind(company_id, 1, errors)
			.bind(car_id, 2, errors)
			.bind(row_nr, 3, errors)
			.bind(dms_id, 4, errors)
			.bind(sync_stamp, 5, errors);
        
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
		// Binds all four key parts, matching the four placeholders of the delete string; leaving
		// out dms_id would leave the last placeholder unbound.
		statement.bind(company_id, 1, errors);
		statement.bind(car_id, 2, errors);
		statement.bind(row_nr, 3, errors);
		statement.bind(dms_id, 4, errors);
		return true;
	}
    
    @Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo errors) {
        // The update string sets only sync_stamp, so it takes position 1 and the four key parts
        // shift to positions 2 to 5.
        statement.bind(sync_stamp, 1, errors)
			.bind(company_id, 2, errors)
			.bind(car_id, 3, errors)
			.bind(row_nr, 4, errors)
			.bind(dms_id, 5, errors);
        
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
		// Query parameters are numbered from 0, unlike statement positions; the four values match
		// the select-by-key and existence strings.
		query.setParameter(company_id, 0);
		query.setParameter(car_id, 1);
		query.setParameter(row_nr, 2);
		query.setParameter(dms_id, 3);
		return true;
	}

    @Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo errors) {
        // Sets three values, not four, because the full iterator string omits dms_id and so
        // returns every attachment of one fine row.
        query.setParameter(company_id, 0);
		query.setParameter(car_id, 1);
		query.setParameter(row_nr, 2);
		return true;
    }

	/**
	 * Assigns values from query to object members
	 * @param query
	 *            - source query
	 */
    @Override
	protected void getDbValues(DbBaseQuery query) {
        // Reads by position in the select strings' column order (company_id, car_id, row_nr,
        // dms_id, sync_stamp); the two key strings are trimmed of surrounding whitespace.
        int idx = 0;
		company_id = query.getValue(idx++, company_id).trim();
		car_id = query.getValue(idx++, car_id).trim();
		row_nr = query.getValue(idx++, row_nr);
		dms_id = query.getValue(idx++, dms_id);
		sync_stamp = query.getValue(idx++, sync_stamp);
    }

    @Override
	public DbDao factoryNew() {
    	return new HRCarFleetFineAttach ();
    }
    
    @Override
	public boolean SetKeyForParent(DbDao daoParent) {
    	// The cast throws ClassCastException for any parent that is not an HRCarFleetFine; the
    	// parent has no dms_id to give, so that field keeps its current value, and the method
    	// returns true unconditionally.
    	HRCarFleetFine source = (HRCarFleetFine)daoParent;
        company_id = source.getCompanyId();
        car_id = source.getCarId();
        row_nr = source.getRowNr();
        return true;
    }

    // public static methods

    public static final String getSelectStringSTATIC() {
        return "select company_id, car_id, row_nr, dms_id, sync_stamp from car_fleet_fines_a ";
    }

    public static final String getTableNameSTATIC() {
        return "car_fleet_fines_a";
    }
    
    @Override
	protected String getDeleteString() {
		return "delete from car_fleet_fines_a where company_id = ? AND  car_id = ? AND  row_nr = ? AND  dms_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		// Yields one row telling whether the four-part key exists; limit 1 ends the inner search
		// at the first match.
		return "select exists(select 1 from car_fleet_fines_a where company_id = ? AND  car_id = ? AND  row_nr = ? AND  dms_id = ?  limit 1)";
	}
	@Override
	protected String getFullIteratorString() {
		// Filters on the parent fine's three key parts only, which is what bindFullIterator fills.
		return "select company_id, car_id, row_nr, dms_id, sync_stamp from car_fleet_fines_a WHERE company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into car_fleet_fines_a(company_id, car_id, row_nr, dms_id, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// Replace into overwrites an existing row with the same key where the insert string would
		// not.
		return "replace into car_fleet_fines_a(company_id, car_id, row_nr, dms_id, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, car_id, row_nr, dms_id, sync_stamp from car_fleet_fines_a where company_id = ? AND  car_id = ? AND  row_nr = ? AND  dms_id = ? ";
	}
	
	@Override
	protected String getUpdateString() {
		// Only sync_stamp can change; any other column change needs a different key and so a new
		// row.
		return "update car_fleet_fines_a set sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? AND  dms_id = ? ";
	}
 }
