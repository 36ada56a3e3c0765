/*
 * Maps rows of the hr_holidays_gtl_tmw table, keyed by company and date, onto a DbSyncableDao that
 * also carries a sync stamp. The SQL strings at the bottom fix the column and placeholder order,
 * and each bind method and getDbValues must follow that same order. checkIfHoliday and
 * getHolidaysByCompany run their own queries on the fields already set, so the caller sets
 * company_id, and item_date for the existence check, before calling them.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRHolidaysTMW extends DbSyncableDao{
	/**
	 * Keys read by fromWebServiceValues; no matching writer is shown.
	 */
	private static final String JSON_COMPANY_ID  = "idcompany"; //$NON-NLS$;
	private static final String JSON_DESCRIPTION = "description"; //$NON-NLS$;
	private static final String JSON_ITEM_DATE   = "date"; //$NON-NLS$;

    /**
     * Together with item_date this is the primary key used by every where clause below.
     */
    protected String company_id;
    protected IHRDate item_date;
    protected String description;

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
		company_id = value;
	}


	public IHRDate getItemDate() {
		return item_date;
	}

	public void setItemDate(IHRDate value) {
		item_date = value;
	}


	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}


    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        // Positions 1 to 4 follow the column list of getInsertString and getReplaceString. Bind
        // failures go only into err; the method itself returns true.
        stmt.bind(company_id, 1, err);
        stmt.bind(item_date, 2, err);
        stmt.bind(description, 3, err);
        stmt.bind(sync_stamp, 4, err);
  
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        // Key order matches the where clause of getDeleteString: company first, then date.
        stmt.bind(company_id, 1, err);
        stmt.bind(item_date, 2, err);

        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        // Follows getUpdateString: the two set columns take positions 1 and 2, and the two key
        // columns of the where clause take 3 and 4.
        stmt.bind(description, 1, err);
        stmt.bind(sync_stamp, 2, err);
        stmt.bind(company_id, 3, err);
        stmt.bind(item_date, 4, err);

        return true;
    }
    
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err) {
        // Query parameters are zero-based here, while statement binds above start at 1.
        qry.setParameter(company_id, 0);
        qry.setParameter(item_date, 1);

        return true;
    }
    
    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err) {
        // company_id fills the single placeholder of getFullIteratorString.
        qry.setParameter(company_id, 0);

        return true;
    }
    

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Indexes follow the select column order. String columns are trimmed, so a padded value
        // such as "A01   " is stored as "A01".
        company_id = query.getValue(0, company_id).trim();
        item_date = query.getValue(1, item_date);
        description = query.getValue(2, description).trim();
        sync_stamp = query.getValue(3, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRHolidaysTMW();
    }
    
    @Override
    public void emptyValues() {
        super.emptyValues();

        description = "";
    }
    
    /**
     * Values are taken from the JSON as given, without the trimming getDbValues applies.
     * sync_stamp is left untouched.
     */
    public void fromWebServiceValues(JSONObjectExt item) throws JSONException
    {
    	company_id	 = item.getString (JSON_COMPANY_ID);   		// format with HRFormat ?
    	setItemDate (item.getHRDate (JSON_ITEM_DATE));
    	description  = item.getString (JSON_DESCRIPTION);   	// format with HRFormat ?
    }	

    /**
     * Returns true only when the query opens cleanly, a row is ready and its first column is true.
     * On an open error it returns false and err holds the cause.
     */
    public boolean checkIfHoliday(errorInfo err)
    {
		DbQuery query = DbContext.get().createQuery(); // may return null ?
		query.setSqlString(getExistenceQueryString());
		
		query.setParameter(company_id, 0);
		query.setParameter(item_date, 1);

		boolean exists = false;
		query.open(err);
		if (err.isAllOk())
		{
			// select exists(...) yields one row. A status other than Ready is treated the same as
			// "not a holiday".
			if(query.ReadNext(err) == DbQuery.QueryStatus.Ready)
			{
				exists = query.getValue(0, exists);
			}
			else
			{
				exists = false;
			}
		}
		// close runs whether or not open succeeded, so an open failure still releases the query.
		query.close(err);
		return exists;
    }
    
	/**
	 * Returns one new instance per row for this company. The list is empty if open fails, and it
	 * holds the rows read so far if an error stops the loop.
	 */
	public List<HRHolidaysTMW> getHolidaysByCompany(errorInfo err)
	{
		List<HRHolidaysTMW> result = new ArrayList<>();
		DbIteratorContainer container = new DbIteratorContainer();
		
		container.setQryString(getFullIteratorString());
		DbQuery query = container.getStmtIterate();
		
		query.setParameter(company_id, 0);
		query.open(err);

		if (err.isAllOk())
		{
			// This seed instance only drives iterateOnNew and is never added. Each call returns a
			// fresh instance for the next row, or null after the last one, which ends the loop.
			HRHolidaysTMW holiday = new HRHolidaysTMW();
			
			while ((holiday != null) && err.isAllOk())
			{
				holiday = (HRHolidaysTMW) holiday.iterateOnNew(container, err);
				
				// The null end marker, and any row read while err reports an error, are left out.
				if ((holiday != null) && err.isAllOk())
				{
					result.add(holiday);
				}
			} 
		}
		
		query.close(err);
		return result;
	}

    /**
     * Static, so the SQL is available without an instance. Its column order is the one getDbValues
     * reads.
     */
    public static final String getSelectStringSTATIC(){
        return "select company_id, item_date, description, sync_stamp from hr_holidays_gtl_tmw ";
    }
    
    
    public static final String getTableNameSTATIC(){
        return "hr_holidays_gtl_tmw";
    }
    
    @Override
    protected String getDeleteString(){
        return "delete from hr_holidays_gtl_tmw where company_id = ? AND  item_date = ? ";
    }
    
    @Override
    protected String getExistenceQueryString(){
        // The single boolean column this returns is what checkIfHoliday reads at index 0.
        return "select exists(select 1 from hr_holidays_gtl_tmw where company_id = ? AND  item_date = ?  limit 1)";
    }
    
    @Override
    protected String getFullIteratorString(){
        return "select company_id, item_date, description, sync_stamp from hr_holidays_gtl_tmw WHERE company_id = ? ";
    }
    
    @Override
    protected String getInsertString(){
        return "insert into hr_holidays_gtl_tmw(company_id, item_date, description, sync_stamp) values(?, ?, ?, ?)";
    }
    
    @Override
    protected String getReplaceString(){
        // Unlike getInsertString, a row colliding on the key is overwritten instead of failing.
        return "replace into hr_holidays_gtl_tmw(company_id, item_date, description, sync_stamp) values(?, ?, ?, ?)";
    }
    
    @Override
    protected String getSelectByPrimaryKeyString(){
        return "select company_id, item_date, description, sync_stamp from hr_holidays_gtl_tmw where company_id = ? AND  item_date = ? ";
    }
    
    @Override
    protected String getUpdateString(){
        // Only description and sync_stamp change; the two key columns locate the row.
        return "update hr_holidays_gtl_tmw set description = ?,  sync_stamp = ? where company_id = ? AND  item_date = ? ";
    }
    
}
