/*
 * Maps one row of car_fleet_attachments, keyed by company_id, car_id and attach_dms, with a
 * description in attach_desc. A row can be filled from three places: the database through
 * getDbValues, a JSON object through fromWebServiceValues, or a parent HRCarFleet through
 * SetKeyForParent, which sets only the car part of the key. Each SQL string has a bind method that
 * must list fields in its placeholder order. getFieldCount must stay equal to the five columns of
 * the select list. setDmsId and getDmsId expose attach_dms under the names the HRDmsLinkDao
 * superclass declares.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

import org.json.JSONException;

public class HRCarFleetAttachments extends HRDmsLinkDao
{
	// field names as in JSON
	public static final String 	JSON_company_id 	= "car_comp_id";
	public static final String 	JSON_car_id 		= "car_id";
	public static final String 	JSON_attach_desc 	= "attach_desc";
	public static final String 	JSON_attach_dms 	= "attach_dms";
	public static final String 	JSON_ARRAY 			= "car_attachments";

	//TABLE FIELDS DEFINITION
	protected String company_id;
	protected String car_id;
		/**
		 * attach_dms is the third key part, so any change to it also changes which row delete,
		 * update and existence checks address.
		 */
		protected int attach_dms;
		protected String attach_desc;

	/**
	 * Returns five, the number of columns getDbValues reads.
	 */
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
		public int getAttachDms() { return attach_dms; }
		public void	setAttachDms(int attach_dms) { this.attach_dms = attach_dms;}
		public String getAttachDesc() { return attach_desc; }
		public void	setAttachDesc(String attach_desc) { this.attach_desc = attach_desc;}

	/**
	 * Binds the five columns in the order of getInsertString and getReplaceString. Returns true in
	 * every case.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
	{
	        stmt
	        	.bind(company_id,1,err)
	        	.bind(car_id,2,err)
	        	.bind(attach_dms,3,err)
	        	.bind(attach_desc,4,err)
	        	.bind(sync_stamp,5,err);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
	{
	    	// The third key placeholder takes attach_dms rather than a row number, matching the
	    	// delete and existence strings.
	    	stmt
	    	.bind(company_id,1,err)
	    	.bind(car_id,2,err)
	    	.bind(attach_dms,3,err);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
	{
	        // Only attach_desc and sync_stamp are updated; the key follows at positions 3 to 5, as
	        // in getUpdateString.
	        stmt
	        	.bind(attach_desc,1,err)
	        	.bind(sync_stamp,2,err)
	    	.bind(company_id,3,err)
	    	.bind(car_id,4,err)
	    	.bind(attach_dms,5,err);
		return true;
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err)
	{
	    	qry.setParameter(company_id,0);
	    	qry.setParameter(car_id,1);
	    	qry.setParameter(attach_dms,2);
		return true;
	}
	
	@Override
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err)
	{
	    	// Binding only company and car makes getFullIteratorString return every attachment row
	    	// of one car.
	    	qry.setParameter(company_id,0);
	    	qry.setParameter(car_id,1);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery qry)
	{
	        // Indexes follow getSelectStringSTATIC. attach_desc is trimmed like the two key
	        // strings; attach_dms and sync_stamp are taken as returned.
	        company_id=qry.getValue(0,company_id).trim();
	        car_id=qry.getValue(1,car_id).trim();
	        attach_dms=qry.getValue(2,attach_dms);
	        attach_desc=qry.getValue(3,attach_desc).trim();
	        sync_stamp=qry.getValue(4,sync_stamp);
	}

	@Override
	public DbDao factoryNew() {return new HRCarFleetAttachments();}

	//INITIALIZATION BEFORE READING FROM DATABASE+BEFORE UPDATING FROM WEBSERVICE UPDATE
	public void emptyValues() {
		super.emptyValues();
		// Only attach_desc is reset here, to an empty string, after the superclass reset.
		attach_desc = "";
	}

	// GENRAL IMPLEMENTATION TO DOWNLOAD A DMS ENTRY
	public void setDmsId(int dms_id) {
		// Writes the key column attach_dms directly, so setting a DMS id also moves the row's key.
		this.attach_dms = dms_id;
	}
	
	public int getDmsId() {
		return this.attach_dms;
	}

	//WEBSERVICE IMPLEMENTATION
	public void fromWebServiceValues(JSONObjectExt jsonObjExt) throws JSONException
	{
		// Reads four keys from the object. sync_stamp is not touched and keeps its current value.
		company_id = jsonObjExt.getString(JSON_company_id);
		car_id = jsonObjExt.getString(JSON_car_id);
		attach_dms = jsonObjExt.getInt(JSON_attach_dms);
		attach_desc = jsonObjExt.getString(JSON_attach_desc);
	}

	//PARENTS LINK IMPLEMENTATION
	public boolean SetKeyForParent(DbDao parent) {
		// The parent must be an HRCarFleet or the cast throws ClassCastException. Only company and
		// car are copied, so attach_dms has to be set separately, by setDmsId or from JSON, before
		// key-based calls. Returns true in every case.
		HRCarFleet from2 = (HRCarFleet)parent;
		company_id = from2.getCompanyId();
		car_id = from2.getCarId();
		return true;
	}

	//SQL SYNTAX STATIC GENERATION
	public static final int getFieldCountSTATIC() { return 5; }

	public static final String getSelectStringSTATIC()
	{
		return "select company_id, car_id, attach_dms, attach_desc, sync_stamp from car_fleet_attachments ";
	}

	public static final String getTableNameSTATIC()
	{
		return "car_fleet_attachments";
	}

	//SQL SYNTAX GENERATION
	protected String getDeleteString()
	{
		return "delete from car_fleet_attachments where company_id = ? AND  car_id = ? AND  attach_dms = ? ";
	}

	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from car_fleet_attachments where company_id = ? AND  car_id = ? AND  attach_dms = ?  limit 1)";
	}

	protected String getFullIteratorString()
	{
		return "select company_id, car_id, attach_dms, attach_desc, sync_stamp from car_fleet_attachments " 
			+ "WHERE company_id = ? AND  car_id = ? "; 
	}

	protected String getInsertString()
	{
		return "insert into car_fleet_attachments(company_id, car_id, attach_dms, attach_desc, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	protected String getReplaceString()
	{
		// Unlike getUpdateString, REPLACE also writes the key columns, and it inserts when no row
		// with that key exists.
		return "replace into car_fleet_attachments(company_id, car_id, attach_dms, attach_desc, sync_stamp) values(?, ?, ?, ?, ?)";
}

	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, car_id, attach_dms, attach_desc, sync_stamp from car_fleet_attachments where company_id = ? AND  car_id = ? AND  attach_dms = ? ";
	}

	protected String getUpdateString()
	{
		return "update car_fleet_attachments set attach_desc = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  attach_dms = ? ";
	}
}
