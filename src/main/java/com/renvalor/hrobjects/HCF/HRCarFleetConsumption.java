/*
 * Maps one row of car_fleet_consumption, keyed by company_id, car_id and row_nr, holding a
 * reference date, an int type code, a fuel type id and a double consumption for one car. Reads and
 * writes go through the SQL strings below and their bind methods, each of which lists fields in
 * its string's placeholder order. Values arrive either from the database through getDbValues,
 * which can also start at a column offset inside a wider result, or from JSON. The JSON path
 * supplies only the car key and the consumption and fills ref_date, type and fuel_type_id with
 * fixed values. The static getLatest runs its own query to fetch the row with the greatest
 * ref_date for one car.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRCarFleet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;

public class HRCarFleetConsumption extends DbSyncableDao
{
	// field names as in JSON
	public static final String 	JSON_company_id 	= "car_comp_id";
	public static final String 	JSON_car_id 		= "car_id";
	public static final String 	JSON_consumption 	= "consumption";
	public static final String 	JSON_ARRAY 			= "car_consumption";
	
	// type - available values for type
	public static final int TYPE_UNSPECIFIED    	= 0x0000;	
	
	//TABLE FIELDS DEFINITION
	protected String company_id;
	protected String car_id;
	protected int row_nr;
	protected IHRDate ref_date;
	protected int type;
	protected String fuel_type_id;
	protected double consumption;

	public int getFieldCount() { return getFieldCountSTATIC(); }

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
	public IHRDate getRefDate() { return ref_date; }
	public void	setRefDate(IHRDate ref_date) { this.ref_date = ref_date;}
	public int getType() { return type; }
	public void	setType(@Type int type) { this.type = type;}
	public String getFuelTypeId() { return fuel_type_id; }
	public void	setFuelTypeId(String fuel_type_id) { this.fuel_type_id = fuel_type_id;}
	public double getConsumption() { return consumption; }
	public void	setConsumption(double consumption) { this.consumption = consumption;}

	/**
	 * Binds the eight columns in the order of getInsertString and getReplaceString. Returns true
	 * in every case.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
	{
	        stmt
	        	.bind(company_id,1,err)
	        	.bind(car_id,2,err)
	        	.bind(row_nr,3,err)
	        	.bind(ref_date,4,err)
	        	.bind(type,5,err)
	        	.bind(fuel_type_id,6,err)
	        	.bind(consumption,7,err)
	        	.bind(sync_stamp,8,err);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
	{
	    	stmt
	    	.bind(company_id,1,err)
	    	.bind(car_id,2,err)
	    	.bind(row_nr,3,err);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
	{
	        // SET values ref_date through sync_stamp take positions 1 to 5 and the key takes 6 to
	        // 8, as in getUpdateString.
	        stmt
	        	.bind(ref_date,1,err)
	        	.bind(type,2,err)
	        	.bind(fuel_type_id,3,err)
	        	.bind(consumption,4,err)
	        	.bind(sync_stamp,5,err)
	    	.bind(company_id,6,err)
	    	.bind(car_id,7,err)
	    	.bind(row_nr,8,err);
		return true;
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err)
	{
	    	qry.setParameter(company_id,0);
	    	qry.setParameter(car_id,1);
	    	qry.setParameter(row_nr,2);
		return true;
	}
	
	@Override
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err)
	{
	    	// Only company and car are bound, so getFullIteratorString yields every consumption
	    	// row of one car.
	    	qry.setParameter(company_id,0);
	    	qry.setParameter(car_id,1);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery qry) { getDbValues(qry, 0); }
	
	/**
	 * Reads the eight columns starting at start_col, so this record can be read from a result
	 * where its columns do not come first. With start_col 3, company_id comes from column 3 and
	 * sync_stamp from column 10. Each current field value is passed to getValue as its second
	 * argument.
	 */
	public void getDbValues(DbBaseQuery qry, int start_col)
	{
	        company_id=qry.getValue(start_col + 0,company_id).trim();
	        car_id=qry.getValue(start_col + 1,car_id).trim();
	        row_nr=qry.getValue(start_col + 2,row_nr);
	        ref_date=qry.getValue(start_col + 3,ref_date);
	        type=qry.getValue(start_col + 4,type);
	        // fuel_type_id is trimmed like the key strings; ref_date, type, consumption and
	        // sync_stamp are taken as returned.
	        fuel_type_id=qry.getValue(start_col + 5,fuel_type_id).trim();
	        consumption=qry.getValue(start_col + 6,consumption);
	        sync_stamp=qry.getValue(start_col + 7,sync_stamp);
	}

	@Override
	public DbDao factoryNew() {return new HRCarFleetConsumption();}

	//INITIALIZATION BEFORE READING FROM DATABASE+BEFORE UPDATING FROM WEBSERVICE UPDATE
	public void emptyValues() {
		// After the superclass reset, sets the defaults: a zero date, TYPE_UNSPECIFIED, an empty
		// fuel type and 0.0. getLatest calls this before reading a row.
		super.emptyValues();
		ref_date = HRDate.zero();
		type = TYPE_UNSPECIFIED;
		fuel_type_id = "";
		consumption = 0.;
	}

	//WEBSERVICE IMPLEMENTATION
	public void fromWebServiceValues(JSONObjectExt jsonObjExt) throws JSONException
	{
		// Only company_id, car_id and consumption come from JSON. row_nr and sync_stamp are not
		// set here. ref_date comes from HRvalues.DateTime.getMinDate(), a different call from the
		// HRDate.zero() used by emptyValues.
		company_id = jsonObjExt.getString(JSON_company_id);
		car_id = jsonObjExt.getString(JSON_car_id);
		ref_date = HRvalues.DateTime.getMinDate(); // not available, always MIN_DATE
		type = TYPE_UNSPECIFIED; // not available, always unspecified
		fuel_type_id = ""; // not available, always empty
		consumption = jsonObjExt.getDouble(JSON_consumption);
	}

	//PARENTS LINK IMPLEMENTATION
	public boolean SetKeyForParent(DbDao parent) {
		// The parent must be an HRCarFleet or the cast throws ClassCastException. Only company and
		// car are copied; row_nr is left to the caller. Returns true in every case.
		HRCarFleet from2 = (HRCarFleet)parent;
		company_id = from2.getCompanyId();
		car_id = from2.getCarId();
		return true;
	}

	// GET THE LATEST RECORD FOR THE SPECIFIED CAR
	public static HRCarFleetConsumption getLatest(HRCarFleet fleet, errorInfo err)
	{
		HRCarFleetConsumption record = null;
		
		// Descending ref_date with limit 1 keeps the single newest row. If several rows share that
		// date, SQL leaves unspecified which one is returned.
		String sql_str = HRCarFleetConsumption.getSelectStringSTATIC()
						+ "\nwhere company_id = ? and car_id = ?\norder by ref_date desc" + "\nlimit 1";

		DbSelect select = DbSelector.get().createSelect();
		select.setSqlString(sql_str);
		
		// Parameters are 0-based: the company fills the first placeholder and the car the second.
		select.setParameter(fleet.getCompanyId(), 0)
			  .setParameter(fleet.getCarId(), 1);
		// A row is read only when select returns true and err reports no problem; otherwise record
		// stays null.
		if(select.select(err) && err.isAllOk())
		{
			record = new HRCarFleetConsumption();
			// emptyValues runs first, so the values getDbValues passes to getValue as second
			// arguments are the defaults rather than unset fields.
			record.emptyValues();
			record.getDbValues(select);
		}
		// close runs on every path. A problem it records in err also turns the result into null on
		// the next line.
		select.close(err);
		return err.isAllOk() ? record : null;
	}
	
	/**
	 * With source retention the annotation only marks, in source, the int parameters meant to
	 * carry TYPE_ values.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type { }

	//SQL SYNTAX STATIC GENERATION
	public static final int getFieldCountSTATIC() { return 8; }

	public static final String getSelectStringSTATIC()
	{
		return "select company_id, car_id, row_nr, ref_date, type, fuel_type_id, consumption, sync_stamp from car_fleet_consumption ";
	}

	public static final String getTableNameSTATIC()
	{
		return "car_fleet_consumption";
	}

	//SQL SYNTAX GENERATION
	protected String getDeleteString()
	{
		return "delete from car_fleet_consumption where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from car_fleet_consumption where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";
	}

	protected String getFullIteratorString()
	{
		return "select company_id, car_id, row_nr, ref_date, type, fuel_type_id, consumption, sync_stamp from car_fleet_consumption " 
			+ "WHERE company_id = ? AND  car_id = ? "; 
	}

	protected String getInsertString()
	{
		return "insert into car_fleet_consumption(company_id, car_id, row_nr, ref_date, type, fuel_type_id, consumption, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getReplaceString()
	{
		// REPLACE writes all eight columns, key included, and inserts when no row with that key
		// exists, unlike getUpdateString.
		return "replace into car_fleet_consumption(company_id, car_id, row_nr, ref_date, type, fuel_type_id, consumption, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
}

	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, car_id, row_nr, ref_date, type, fuel_type_id, consumption, sync_stamp from car_fleet_consumption where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	protected String getUpdateString()
	{
		return "update car_fleet_consumption set ref_date = ?,  type = ?,  fuel_type_id = ?,  consumption = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}
}
