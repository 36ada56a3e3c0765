/*
 * Stores in a local SQLite table which date ranges of each company's scheduling group have been
 * processed. Rows are keyed by company, group, start date and end date, and each carries a sync
 * stamp. They arrive from a web-service JSON array and are written with replace; fromProto can
 * also fill one from a protobuf message. After a sync, customSyncTable deletes rows that overlap a
 * planning window and carry a stamp older than the current sync level. The SQL strings and the
 * bind methods must list columns in the same order; statement binds count from 1 and query
 * parameters from 0.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
    Tabella sqlite. C'è l'identificativo del gruppo + il range di date processate. 
*/

public class HRPlanningProcessedHUT extends DbSyncableDao
{
    protected String company_id;
    protected String schd_group_id;
    protected IHRDate start_date;
    protected IHRDate end_date;
    protected HRSchdGroupHUT schdGroupHUT;

	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	public String getCompanyId() 
	{
		return company_id;
	}

	public void setCompanyId(String company_id) 
	{
		this.company_id = company_id;
	}

	public String getSchdGroupId() 
	{
		return schd_group_id;
	}

	public void setSchdGroupId(String schd_group_id) 
	{
		this.schd_group_id = schd_group_id;
	}

	public IHRDate getStartDate() 
	{
		return start_date;
	}

	public void setStartDate(IHRDate start_date) 
	{
		this.start_date = start_date;
	}

	public IHRDate getEndDate() 
	{
		return end_date;
	}

	public void setEndDate(IHRDate end_date) 
	{
		this.end_date = end_date;
	}
	
	public HRSchdGroupHUT getSchdGroupHUT() 
	{
        return schdGroupHUT;
    }
    
	@Override
	protected boolean bindAllColumns(DbStatement dbSt, errorInfo ei)
	{
		// Same column order as getInsertString and getReplaceString: the four key columns, then
		// sync_stamp.
		dbSt
		.bind(company_id, 1, ei)
		.bind(schd_group_id, 2, ei)
		.bind(start_date, 3, ei)
		.bind(end_date, 4, ei)
		.bind(sync_stamp, 5, ei);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement dbSt, errorInfo ei)
	{
		// The four key columns, in the order of the WHERE clauses in the delete, existence and
		// select-by-key strings.
		dbSt
		.bind(company_id, 1, ei)
		.bind(schd_group_id, 2, ei)
		.bind(start_date, 3, ei)
		.bind(end_date, 4, ei);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement dbSt, errorInfo ei)
	{
		// sync_stamp comes first because the update string sets it before the four WHERE
		// placeholders.
		dbSt
		.bind(sync_stamp, 1, ei)
		.bind(company_id, 2, ei)
		.bind(schd_group_id, 3, ei)
		.bind(start_date, 4, ei)
		.bind(end_date, 5, ei);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery dbQuery, errorInfo ei)
	{
		dbQuery.setParameter(company_id, 0);
		dbQuery.setParameter(schd_group_id, 1);
		dbQuery.setParameter(start_date, 2);
		dbQuery.setParameter(end_date, 3);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery dbQuery, errorInfo ei)
	{
		// Only three parameters: getFullIteratorString filters by company, group and start date,
		// so the query returns every end date recorded for that start.
		dbQuery.setParameter(company_id, 0);
		dbQuery.setParameter(schd_group_id, 1);
		dbQuery.setParameter(start_date, 2);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery dbQuery)
	{
		// Values are read by column position in the select strings; the string keys are trimmed,
		// while the dates and the stamp are taken as stored.
		company_id = dbQuery.getValue(0, company_id).trim();
		schd_group_id = dbQuery.getValue(1, schd_group_id).trim();
		start_date = dbQuery.getValue(2, start_date);
		end_date = dbQuery.getValue(3, end_date);
		sync_stamp = dbQuery.getValue(4, sync_stamp);
	}

	@Override
	public DbDao factoryNew()
	{
		return new HRPlanningProcessedHUT();
	}
	
	
    public void fromWebServiceValues(JSONObjectExt jo) throws JSONException
    {        
        // The company is read from the plan_company_id key, not from company_id.
        company_id = jo.getString(JSON_company_id);
        schd_group_id = jo.getString(JSON_schd_group_id);
        start_date = jo.getHRDate(JSON_start_date);
        end_date = jo.getHRDate(JSON_end_date);
    }
    
    public static final String JSON_company_id = "plan_company_id";
    public static final String JSON_schd_group_id = "schd_group_id";
    public static final String JSON_start_date = "start_date";
    public static final String JSON_end_date = "end_date";
    public static final String JSON_ARRAY = "processed_plans";
    
    public static void ProcessDataFromWebServiceResponse(JSONObjectExt jo, DbSyncContext syncContext, errorInfo ei) throws JSONException 
    {
        // If the array is absent, nothing is written. One object is reused for every record,
        // emptyValues() runs before each fill, and setSyncStamp is called once before the loop.
        // The loop ends after the first failing replace because it tests ei.isAllOk().
        if (jo.has(JSON_ARRAY))
        {
            HRPlanningProcessedHUT baseObj = new HRPlanningProcessedHUT();
            syncContext.setSyncStamp(baseObj);
            JSONArray recArray = jo.getJSONArray(JSON_ARRAY);
            for (int i=0; (i<recArray.length()) && ei.isAllOk(); i++)
            {
                JSONObject recObj = recArray.getJSONObject(i);
                JSONObjectExt recObjExt = JSONObjectExt.getCopy(recObj);
                baseObj.emptyValues();
                baseObj.fromWebServiceValues(recObjExt);
                baseObj.doReplace(ei);
            }
        }
    }
    
    
    // helpers
   
    public IHRDateRange getDateRange()
    {
        return new HRDateRange(start_date, end_date);
    }
    
    public static int customSyncTable(IHRSchdGroupIdent groupIdent, IHRDateRange dateRange, DbSyncContext syncContext, errorInfo ei)
    {
        // cancello i record della company e del gruppo che overlappano nel range di date e hanno un syncStamp < livello di sync
        DbStatement dbSt = DbContext.get().createStatement();
        // Overlap test against a range from day 10 to day 20. A row from day 5 to day 12 has end
        // 12 >= 10 and start 5 <= 20, so it is deleted if its stamp is below the level. A row from
        // day 21 to day 25 fails start <= 20 and stays. Rows stamped at or above the level always
        // stay.
        dbSt.setSqlString(" delete from " + HRPlanningProcessedHUT.getTableNameSTATIC() + 
                          " where end_date >= ? and start_date <= ? and company_id = ? and schd_group_id = ? and sync_stamp < ?");
        dbSt
        .bind(dateRange.getStartDate(), 1, ei)
        .bind(dateRange.getEndDate(), 2, ei)
        .bind(groupIdent.getCompanyId(), 3, ei)
        .bind(groupIdent.getSchdGroupId(), 4, ei)
        .bind(syncContext.getSyncLevel(ei), 5, ei);
        // Returns whatever executeUpdateDelete reports; errors are recorded in ei.
        return dbSt.executeUpdateDelete(ei);
    }
    
    public static void customSyncTable(HRPlanningWindowIdentList windowIdentList, DbSyncContext syncContext, errorInfo ei)
    {
        // per ogni finestra di pianificazione cancello i record non aggiornati, fermandomi al primo errore
        for (IHRPlanningWindowIdent ident:windowIdentList.getIdents())
        {
            // The int returned by each delete is ignored. When one window fails, its error stays
            // in ei and the later windows are left untouched.
            customSyncTable(ident.getSchdGroupIdent(), ident.getDateRange(), syncContext, ei);
            if (!ei.isAllOk())
                break;
        }
    }

    public IHRSchdGroupIdent getSchdGroupIdent()
    {
        return new HRSchdGroupIdent(company_id, schd_group_id);
    }

    public void fromProto(HutPlanningActivity.ActivityPlanProcessedData proto)
    {
        // The group ids are trimmed, as in getDbValues, so they match the stored keys.
        company_id = proto.getGroup().getCompanyId().trim();
        schd_group_id = proto.getGroup().getGroupId().trim();
        
        start_date = ProtobufConverters.parse(proto.getStartDate());
        end_date = ProtobufConverters.parse(proto.getEndDate());        
    }
 
	public static final int getFieldCountSTATIC()
	{
		// Must equal the number of columns in the select, insert and replace strings, which is
		// five.
		return 5;
	}

	public static final String getTableNameSTATIC()
	{
		return "planning_processed_hut";
	}

	public static final String getSelectStringSTATIC()
	{
		return "select company_id, schd_group_id, start_date, end_date, sync_stamp from planning_processed_hut ";
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from planning_processed_hut " +
				"where company_id = ? AND  schd_group_id = ? AND  start_date = ? AND  end_date = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from planning_processed_hut " +
				"where company_id = ? AND  schd_group_id = ? AND  start_date = ? AND  end_date = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		return "select company_id, schd_group_id, start_date, end_date, sync_stamp from planning_processed_hut " +
				"WHERE company_id = ? AND  schd_group_id = ? AND  start_date = ? ";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into planning_processed_hut(company_id, schd_group_id, start_date, end_date, sync_stamp) " +
				"values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		// With SQLite replace, a row that conflicts on a unique key is removed before the new one
		// is inserted, where an insert would fail.
		return "replace into planning_processed_hut(company_id, schd_group_id, start_date, end_date, sync_stamp) " +
				"values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, schd_group_id, start_date, end_date, sync_stamp from planning_processed_hut " +
				"where company_id = ? AND  schd_group_id = ? AND  start_date = ? AND  end_date = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		// Only sync_stamp is set; the key columns are never changed by this statement.
		return "update planning_processed_hut " +
				"set sync_stamp = ? " +
				"where company_id = ? AND  schd_group_id = ? AND  start_date = ? AND  end_date = ? ";
	}

}
