/*
 * Maps one row of car_fleet_accidents_se, keyed by company_id, car_id and row_nr, onto fields that
 * the inherited bidirectional DAO code reads and writes. Each SQL string below has a matching bind
 * method. The DbStatement binders use 1-based positions and the DbBaseQuery binders use 0-based
 * ones, and every binder must list fields in the exact placeholder order of its string.
 * getDbValues reads columns in the order of getSelectStringSTATIC. Changing any column list
 * therefore means changing the string, its binder and the reader together.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRCarFleetAccidentSE extends HRDbBidirectionalSE
{
	//TABLE FIELDS DEFINITION
	protected String company_id;
	protected String car_id;
	protected int row_nr;

	@Override
	public String getTableName() { return getTableNameSTATIC();	}

	@Override
	public String getSelectString() { return getSelectStringSTATIC();	}

	//EACH PRIMARY-KEY FIELD THE SYNCHRO-EDITOR NEEDS GETTERS AND SETTERS
	public String getCompanyId() { return company_id; }
	public void	setCompanyId(String company_id) { this.company_id = company_id;}
	public String getCarId() { return car_id; }
	public void	setCarId(String car_id) { this.car_id = car_id;}
	public int getRowNr() { return row_nr; }
	public void	setRowNr(int row_nr) { this.row_nr = row_nr;}

	/**
	 * Binds all seven columns in the order of getInsertString and getReplaceString. infos,
	 * has_warnings, has_errors and sync_stamp are not declared here and come from the superclass.
	 * Returns true in every case.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
	{
	        stmt
	        	.bind(company_id,1,err)
	        	.bind(car_id,2,err)
	        	.bind(row_nr,3,err)
	        	.bind(infos,4,err)
	        	.bind(has_warnings,5,err)
	        	.bind(has_errors,6,err)
	        	.bind(sync_stamp,7,err);
		return true;
	}

	/**
	 * Fills the three key placeholders in the order shared by getDeleteString and
	 * getExistenceQueryString.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
	{
	    	stmt
	    	.bind(company_id,1,err)
	    	.bind(car_id,2,err)
	    	.bind(row_nr,3,err);
		return true;
	}

	/**
	 * Follows getUpdateString: the four SET values take positions 1 to 4 and the key moves to 5 to
	 * 7, so reordering the SET list means renumbering every bind here.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
	{
	        stmt
	        	.bind(infos,1,err)
	        	.bind(has_warnings,2,err)
	        	.bind(has_errors,3,err)
	        	.bind(sync_stamp,4,err)
	    	.bind(company_id,5,err)
	    	.bind(car_id,6,err)
	    	.bind(row_nr,7,err);
		return true;
	}
	
	/**
	 * Parameter indexes here are 0-based, unlike the 1-based DbStatement binds, and match the
	 * three placeholders of getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err)
	{
	    	qry.setParameter(company_id,0);
	    	qry.setParameter(car_id,1);
	    	qry.setParameter(row_nr,2);
		return true;
	}
	
	/**
	 * Only company and car are bound, so the iterator from getFullIteratorString returns every
	 * accident row of one car, whatever its row_nr.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err)
	{
	    	qry.setParameter(company_id,0);
	    	qry.setParameter(car_id,1);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery qry)
	{
	        // Column indexes follow the select list. The two key strings are trimmed, so padding
	        // stored in those columns does not reach the fields.
	        company_id=qry.getValue(0,company_id).trim();
	        car_id=qry.getValue(1,car_id).trim();
	        row_nr=qry.getValue(2,row_nr);
	        infos=qry.getValue(3,infos);
	        has_warnings=qry.getValue(4,has_warnings);
	        has_errors=qry.getValue(5,has_errors);
	        sync_stamp=qry.getValue(6,sync_stamp);
	}

	@Override
	public DbDao factoryNew() {return new HRCarFleetAccidentSE();}

	//PARENTS LINK IMPLEMENTATION
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao from) {
		// The source must be an HRCarFleetAccident or the cast throws ClassCastException. Copying
		// its three key parts makes this row address the same company, car and row number as its
		// source.
		HRCarFleetAccident from2 = (HRCarFleetAccident)from;
		company_id = from2.getCompanyId();
		car_id = from2.getCarId();
		row_nr = from2.getRowNr();
	}

	//SQL SYNTAX STATIC GENERATION
	public static final String getSelectStringSTATIC()
	{
		return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_accidents_se ";
	}

	public static final String getTableNameSTATIC()
	{
		return "car_fleet_accidents_se";
	}

	//SQL SYNTAX GENERATION
	protected String getDeleteString()
	{
		return "delete from car_fleet_accidents_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from car_fleet_accidents_se where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";
	}

	protected String getFullIteratorString()
	{
		return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_accidents_se " 
			+ "WHERE company_id = ? AND  car_id = ? "; 
	}

	protected String getInsertString()
	{
		return "insert into car_fleet_accidents_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getReplaceString()
	{
		// REPLACE writes the row whether or not its key already exists, replacing any row with the
		// same key, whereas getUpdateString only changes an existing row.
		return "replace into car_fleet_accidents_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
}

	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_accidents_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	protected String getUpdateString()
	{
		return "update car_fleet_accidents_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}
}
