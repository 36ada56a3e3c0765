/*
 * Maps one row of teamwork_bdg_request_detail, keyed by request source, request number and row
 * number, to an object holding twenty entity codes, a date range, an interval, two flags and the
 * sync stamp. The base DbSyncableDao runs the CRUD work with the SQL strings at the end of the
 * class and the bind and read methods in the middle, so placeholder positions and column indexes
 * must stay in step with those strings. Static helpers delete rows by period, read per-month
 * totals of one request and read entity tuples joined with the request header. The static flag
 * groupByTuple is shared between getDetailByTupleFromRequest and getDetailFromRequest.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class HRRequestBudgetDetailTMW extends DbSyncableDao
{
	/**
	 * Every key bind and every request-scoped delete or select in this class takes the source code
	 * from this constant, so rows written here always carry the Teamwork_Budget source.
	 */
	protected static final IHRRequest.RequestSource req_source = IHRRequest.RequestSource.Teamwork_Budget;
	
	/*
	 * Se attivo, getDetailFromRequest() aggiunge al group by anche
	 * le colonne ent_1, ent_2, ... (viene resettato al termine della lettura).
	 */
	private static boolean groupByTuple = false;
	/**
	 * Not a table column: it is never bound or read by getDbValues, and only getDetailFromRequest
	 * fills it, from the month of the grouped row's start_date.
	 */
	private int month;
	
	/**
	 * Not a table column: getDetailFromRequest fills it with the group's sum of minute, read from
	 * the total_by_month alias.
	 */
	private IHRInterval totalMinute;
	
	public IHRInterval getTotalMinute()
	{
		return totalMinute;
	}

	public void setTotalMinute(IHRInterval totalMinute)
	{
		this.totalMinute = totalMinute;
	}
	
	public int getMonth()
	{
		return month;
	}

	public void setMonth(int month)
	{
		this.month = month;
	}
	
	/**
	 * Together with req_source these form the key used by the delete, existence, select-by-key and
	 * update strings.
	 */
	protected int    req_number;   // primary key
	protected int    req_row_nr;   // primary key
	/**
	 * ent_1 to ent_20 are matched by position to entity HR codes 1 to 20 in getEntityByType and in
	 * the tuple helpers below.
	 */
	protected String ent_1;        
	protected String ent_2;        
	protected String ent_3;        
	protected String ent_4;        
	protected String ent_5;        
	protected String ent_6;        
	protected String ent_7;        
	protected String ent_8;        
	protected String ent_9;        
	protected String ent_10;        
	protected String ent_11;        
	protected String ent_12;        
	protected String ent_13;        
	protected String ent_14;        
	protected String ent_15;        
	protected String ent_16;        
	protected String ent_17;        
	protected String ent_18;        
	protected String ent_19;        
	protected String ent_20;
	
	/**
	 * deleteBudgetDetail treats these two dates as an inclusive range that a period may overlap.
	 */
	protected IHRDate     start_date;   
	protected IHRDate     end_date;
	protected IHRInterval minute;
	protected boolean     sunday_as_holiday;
	protected boolean     is_postponed;

    public HRRequestBudgetDetailTMW() { super(); }
    
	/**
	 * These delegate to the static versions so that static helpers can use the same table name and
	 * column count without an instance.
	 */
	public int getFieldCount() { return getFieldCountSTATIC(); }
	public String getTableName() { return getTableNameSTATIC(); }
	public String getSelectString() { return getSelectStringSTATIC(); }
    
    public IHRRequest.RequestSource getReqSource() { return req_source; }
    
    public int getReqNumber() { return req_number; }
    public void setReqNumber(int reqNumber) { req_number = reqNumber; }
    public int getReqRowNr() { return req_row_nr; }
    public void setReqRowNr(int reqRowNr) { req_row_nr = reqRowNr; }
    
    public String getEnt1() { return ent_1; }
    public void setEnt1(String ent_1) { this.ent_1 = ent_1; }
    public String getEnt2() { return ent_2; }
    public void setEnt2(String ent_2) { this.ent_2 = ent_2; }
    public String getEnt3() { return ent_3; }
    public void setEnt3(String ent_3) { this.ent_3 = ent_3; }
    public String getEnt4() { return ent_4; }
    public void setEnt4(String ent_4) { this.ent_4 = ent_4; }
    public String getEnt5() { return ent_5; }
    public void setEnt5(String ent_5) { this.ent_5 = ent_5; }
    public String getEnt6() { return ent_6; }
    public void setEnt6(String ent_6) { this.ent_6 = ent_6; }
    public String getEnt7() { return ent_7; }
    public void setEnt7(String ent_7) { this.ent_7 = ent_7; }
    public String getEnt8() { return ent_8; }
    public void setEnt8(String ent_8) { this.ent_8 = ent_8; }
    public String getEnt9() { return ent_9; }
    public void setEnt9(String ent_9) { this.ent_9 = ent_9; }
    public String getEnt10() { return ent_10; }
    public void setEnt10(String ent_10) { this.ent_10 = ent_10; }
    public String getEnt11() { return ent_11; }
    public void setEnt11(String ent_11) { this.ent_11 = ent_11; }
    public String getEnt12() { return ent_12; }
    public void setEnt12(String ent_12) { this.ent_12 = ent_12; }
    public String getEnt13() { return ent_13; }
    public void setEnt13(String ent_13) { this.ent_13 = ent_13; }
    public String getEnt14() { return ent_14; }
    public void setEnt14(String ent_14) { this.ent_14 = ent_14; }
    public String getEnt15() { return ent_15; }
    public void setEnt15(String ent_15) { this.ent_15 = ent_15; }
    public String getEnt16() { return ent_16; }
    public void setEnt16(String ent_16) { this.ent_16 = ent_16; }
    public String getEnt17() { return ent_17; }
    public void setEnt17(String ent_17) { this.ent_17 = ent_17; }
    public String getEnt18() { return ent_18; }
    public void setEnt18(String ent_18) { this.ent_18 = ent_18; }
    public String getEnt19() { return ent_19; }
    public void setEnt19(String ent_19) { this.ent_19 = ent_19; }
    public String getEnt20() { return ent_20; }
    public void setEnt20(String ent_20) { this.ent_20 = ent_20; }
    
    public IHRDate getStartDate() { return start_date; }
    public void setStartDate(IHRDate startDate) { start_date = startDate; }
    public IHRDate getEndDate() { return end_date; }
    public void setEndDate(IHRDate endDate) { end_date = endDate; }
    
    public IHRInterval getMinute() { return minute; }
    public void setMinute(IHRInterval minute) { this.minute = minute; }
    
    public boolean getSundayAsHoliday() { return sunday_as_holiday; }
    public void setIsSundayAsHoliday(boolean sundyAsHoliday) { sunday_as_holiday = sundyAsHoliday; }
    
    public boolean getIsPostponed() { return is_postponed; }
    public void setIsPostponed(boolean isPostponed) { is_postponed = isPostponed; }
    
    // binding 
    protected boolean bindAllColumns(com.renvalor.dblib.DbStatement stmt, errorInfo info)
    {
        // Positions 1 to 29 follow the column list of getInsertString and getReplaceString, with
        // the source constant first and sync_stamp last; the method returns true whatever happens,
        // so bind failures show only in info.
        stmt
        	.bind(req_source.getAppCode()  , 1,info)
        	.bind(req_number  , 2,info)
        	.bind(req_row_nr  , 3,info)
        	.bind(ent_1  , 4,info)
        	.bind(ent_2  , 5,info)
        	.bind(ent_3  , 6,info)
        	.bind(ent_4  , 7,info)
        	.bind(ent_5  , 8,info)
        	.bind(ent_6  , 9,info)
        	.bind(ent_7  , 10,info)
        	.bind(ent_8  , 11,info)
        	.bind(ent_9  , 12,info)
        	.bind(ent_10  , 13,info)
        	.bind(ent_11  , 14,info)
        	.bind(ent_12  , 15,info)
        	.bind(ent_13  , 16,info)
        	.bind(ent_14  , 17,info)
        	.bind(ent_15  , 18,info)
        	.bind(ent_16  , 19,info)
        	.bind(ent_17  , 20,info)
        	.bind(ent_18  , 21,info)
        	.bind(ent_19  , 22,info)
        	.bind(ent_20  , 23,info)
        	.bind(start_date  , 24,info)
        	.bind(end_date  , 25,info)
        	.bind(minute  , 26,info)
        	.bind(sunday_as_holiday  , 27,info)
        	.bind(is_postponed  , 28,info)
        	.bind(sync_stamp  , 29,info);
        return true;
    }
    
    protected boolean bindStatementByPrimaryKey(com.renvalor.dblib.DbStatement stmt, errorInfo info)
    {
        // Binds the three placeholders of the key where clause used by getDeleteString,
        // getExistenceQueryString and getSelectByPrimaryKeyString, in that column order.
        stmt
        	.bind(req_source.getAppCode()      , 1,info)
            .bind(req_number      , 2,info)
            .bind(req_row_nr      , 3,info);
        return true;
    }
    
    protected boolean bindForFullUpdate(com.renvalor.dblib.DbStatement stmt, errorInfo info)
    {
        // The 26 set values come first and the three key values last at 27 to 29, matching
        // getUpdateString where the set list precedes the where clause; the key columns are
        // therefore never changed by an update.
        stmt
            .bind(ent_1      , 1,info)
            .bind(ent_2      , 2,info)
            .bind(ent_3      , 3,info)
            .bind(ent_4      , 4,info)
            .bind(ent_5      , 5,info)
            .bind(ent_6      , 6,info)
            .bind(ent_7      , 7,info)
            .bind(ent_8      , 8,info)
            .bind(ent_9      , 9,info)
            .bind(ent_10      , 10,info)
            .bind(ent_11      , 11,info)
            .bind(ent_12      , 12,info)
            .bind(ent_13      , 13,info)
            .bind(ent_14      , 14,info)
            .bind(ent_15      , 15,info)
            .bind(ent_16      , 16,info)
            .bind(ent_17      , 17,info)
            .bind(ent_18      , 18,info)
            .bind(ent_19      , 19,info)
            .bind(ent_20      , 20,info)
            .bind(start_date      , 21,info)
            .bind(end_date      , 22,info)
            .bind(minute      , 23,info)
            .bind(sunday_as_holiday      , 24,info)
            .bind(is_postponed      , 25,info)
            .bind(sync_stamp      , 26,info)
    		.bind(req_source.getAppCode(), 27,info)
            .bind(req_number      , 28,info)
            .bind(req_row_nr      , 29,info)
        ;
        return true;
    }
    
    protected boolean bindQueryByPrimaryKey(com.renvalor.dblib.DbBaseQuery qry, errorInfo info)
    {
        // Query parameters are counted from 0 here, while statement binds above start at 1.
        qry.setParameter(req_source.getAppCode() , 0);
        qry.setParameter(req_number , 1);
        qry.setParameter(req_row_nr , 2);
        return true;
    }
    
    protected boolean bindFullIterator(com.renvalor.dblib.DbBaseQuery qry, errorInfo info)
    {
        // Binds only source and number, the two placeholders of getFullIteratorString, so a full
        // iteration returns every row of one request.
        qry.setParameter(req_source.getAppCode() , 0);
        qry.setParameter(req_number , 1);
        return true;
    }
    
    protected void getDbValues(DbBaseQuery qry)
    {
        // Indexes follow getSelectStringSTATIC from 0; index 0 is req_source, which is skipped
        // because this class fixes it as a constant.
        req_number = qry.getValue(1, req_number);
        req_row_nr = qry.getValue(2, req_row_nr);
        // Entity codes are trimmed, so values read back carry no surrounding spaces.
        ent_1 = qry.getValue(3, ent_1).trim();
        ent_2 = qry.getValue(4, ent_2).trim();
        ent_3 = qry.getValue(5, ent_3).trim();
        ent_4 = qry.getValue(6, ent_4).trim();
        ent_5 = qry.getValue(7, ent_5).trim();
        ent_6 = qry.getValue(8, ent_6).trim();
        ent_7 = qry.getValue(9, ent_7).trim();
        ent_8 = qry.getValue(10, ent_8).trim();
        ent_9 = qry.getValue(11, ent_9).trim();
        ent_10 = qry.getValue(12, ent_10).trim();
        ent_11 = qry.getValue(13, ent_11).trim();
        ent_12 = qry.getValue(14, ent_12).trim();
        ent_13 = qry.getValue(15, ent_13).trim();
        ent_14 = qry.getValue(16, ent_14).trim();
        ent_15 = qry.getValue(17, ent_15).trim();
        ent_16 = qry.getValue(18, ent_16).trim();
        ent_17 = qry.getValue(19, ent_17).trim();
        ent_18 = qry.getValue(20, ent_18).trim();
        ent_19 = qry.getValue(21, ent_19).trim();
        ent_20 = qry.getValue(22, ent_20).trim();
        start_date = qry.getValue(23, start_date);
        end_date = qry.getValue(24, end_date);
        minute = qry.getValue(25, minute);
        sunday_as_holiday = qry.getValue(26, sunday_as_holiday);
        is_postponed = qry.getValue(27, is_postponed);
        sync_stamp = qry.getValue(28, sync_stamp);
    }
    
    public DbDao factoryNew() { return new HRRequestBudgetDetailTMW(); }
    
    
    @Override
    public void emptyValues()
    {
        // Keys, month and totalMinute are not touched here; only the entity codes, dates, interval
        // and flags are set to empty or zero values.
        super.emptyValues();
        this.ent_1 = "";
        this.ent_2 = "";
        this.ent_3 = "";
        this.ent_4 = "";
        this.ent_5 = "";
        this.ent_6 = "";
        this.ent_7 = "";
        this.ent_8 = "";
        this.ent_9 = "";
        this.ent_10 = "";
        this.ent_11 = "";
        this.ent_12 = "";
        this.ent_13 = "";
        this.ent_14 = "";
        this.ent_15 = "";
        this.ent_16 = "";
        this.ent_17 = "";
        this.ent_18 = "";
        this.ent_19 = "";
        this.ent_20 = "";
        
        this.start_date = HRDate.zero();
        this.end_date = HRDate.zero();
        this.minute = HRInterval.zero();
        this.sunday_as_holiday = false;
        this.is_postponed = false;
    }
    
    public String getEntityByType(IHREntity.EntityType t)
    {
    	// Each HR code from 1 to 20 picks its column; any other code returns null, which
    	// getTupleUniqueIdentifier then handles as an empty value.
    	switch (t.getHRcode())
		{
			case 1:
				return this.ent_1;
			case 2:
				return this.ent_2;
			case 3:
				return this.ent_3;
			case 4:
				return this.ent_4;
			case 5:
				return this.ent_5;
			case 6:
				return this.ent_6;
			case 7:
				return this.ent_7;
			case 8:
				return this.ent_8;
			case 9:
				return this.ent_9;
			case 10:
				return this.ent_10;
			case 11:
				return this.ent_11;
			case 12:
				return this.ent_12;
			case 13:
				return this.ent_13;
			case 14:
				return this.ent_14;
			case 15:
				return this.ent_15;
			case 16:
				return this.ent_16;
			case 17:
				return this.ent_17;
			case 18:
				return this.ent_18;
			case 19:
				return this.ent_19;
			case 20:
				return this.ent_20;
			default:
				return null;
		}
    }
    
    /*
     * Restituisce un id "grezzo" per la tupla memorizzata, difatto
     * genera un hashcode concatenando tutti i valori della tupla di questa istanza
     * con la entity passata come input.
     */
    public int getTupleUniqueIdentifier(IHRRequestTMW entity)
    {
    	// The string is built in HR-code order from 1 up to the number of GTL entity types, and
    	// its String hashCode is the result, so two instances with equal values and the same input
    	// entity get the same number.
    	StringBuilder undercooked = new StringBuilder();
    	for (int i = 1; i <= IHREntity.EntityType.valuesGTL().length; i++) 
    	{
    		IHREntity.EntityType et = IHREntity.EntityType.fromHRcode(i);
    		String value;
			// For the input entity's own type its value replaces the stored column, so the id
			// describes this row's tuple as if that one entity were set to the request's value.
			if (entity.getEntityTypeId() == et)
			{
				value = entity.getEntityValue();
			}
			else
				value = getEntityByType(et);
			
			// The marker keeps positions apart: with two types, ent_1 empty and ent_2 "B" give
			// "|B", while ent_1 "B" and ent_2 empty give "B|", two different strings.
			if (StringUtilities.isEmpty(value))
				value = "|";
			undercooked.append(value);
		}
    	// Each step appends either a non-empty value or "|", so the string is empty, and 0
    	// returned, only when there are no GTL entity types at all.
    	return StringUtilities.isEmpty(undercooked.toString()) ?
    			0 : undercooked.toString().hashCode();
    }
    
    /**
     * Deletes rows of any source and any request whose range overlaps the period: a row is removed
     * when it ends on or after the period start and starts on or before the period end, so a row
     * ending exactly on the first day of the period is included; the statement comes from
     * DbSelector while the other methods use DbContext.
     */
    public static int deleteBudgetDetail(IHRDateRange prd, errorInfo info)
    {
    	String tblName = getTableNameSTATIC();
    	String sqlStr = "delete from " + tblName +
						" where end_date >= ? and start_date <= ?";
    	
    	DbStatement stmt = DbSelector.get().createStatement();
    	stmt.setSqlString(sqlStr);
    	
    	stmt.bind(prd.getStartDate(), 1, info);
    	stmt.bind(prd.getEndDate(), 2, info);
    	
    	// The count from executeUpdateDelete is passed back to the caller unchanged.
    	int deleteResult = stmt.executeUpdateDelete(info);    
    	
        return deleteResult;
    }
    
    /**
     * Removes every row of this instance's request regardless of req_row_nr, so set the request
     * number before calling.
     */
    public int deleteByRequest(errorInfo info)
    {
    	String tblName = getTableNameSTATIC();
    	String sqlStr = "delete from " + tblName + " where req_source = ? and req_number = ?";
    	
    	DbStatement stmt = DbContext.get().createStatement();
    	stmt.setSqlString(sqlStr);
    	stmt.bind(req_source.getAppCode(), 1, info);
    	stmt.bind(req_number, 2, info);
    	int deleteResult = stmt.executeUpdateDelete(info);
    	
        return deleteResult;
    }
    
    /**
     * Gives the row number after the highest one stored for this request: with rows 1, 2 and 5 it
     * returns 6, and with no rows coalesce turns the missing max into 0, giving 1.
     */
    public int getNextRowNumber(errorInfo info)
	{
		String tblName = getTableName();
		
		DbSelect slc = DbContext.get().createSelect();
		String qry = "select coalesce(max(req_row_nr),0)+1 as nr from " + tblName + " where req_source = ? and req_number = ?";		
		slc.setSqlString(qry);
		
		slc.setParameter(this.getReqSource().getAppCode(), 0);
		slc.setParameter(this.getReqNumber(), 1);		
		slc.select(info);
		
		int retVal = 0;
		// If the select failed, 0 is returned, which no stored row ever gets from this method.
		if (info.isAllOk())
		{
			// Column 0 is the only column of the query, the computed nr.
			retVal = slc.getValue(0, req_row_nr);
		}
		// The select is closed whether or not it succeeded.
		slc.close(info);		
		
		return retVal;
	}
	
	/**
	 * Adds one equality per key of the tuple's map: keys 2 and 5 give "and ent_2 = ? and ent_5 =
	 * ?", with their codes bound at positions 3 and 4; an empty map deletes all rows of the
	 * request.
	 */
	public int deleteDetailByTuple(HREntitiesTupleTMW tpl, errorInfo info)
	{
		StringBuilder qry = new StringBuilder();
		qry.append("delete from ");
		qry.append(getTableNameSTATIC());
		
		qry.append(" where req_source = ? and req_number = ?");			
		
		for (int entKey : tpl.getIdentsMap().keySet())
		{
			qry.append(" and ent_").append(entKey).append(" = ?");			
		}
		
		DbStatement stmt = DbContext.get().createStatement();
    	stmt.setSqlString(qry.toString());
    	stmt.bind(req_source.getAppCode(), 1, info);
    	stmt.bind(req_number, 2, info);
    	
    	int id = 3;
    	// This loop and the key loop above walk values() and keySet() of the same map and rely on
    	// both visiting entries in the same order, so each code lands on its own ent_ placeholder.
    	for (IHREntityIdent entId : tpl.getIdentsMap().values())
    	{
    		stmt.bind(entId.getCode(), id++, info);
    	}
    	
    	int deleteResult = stmt.executeUpdateDelete(info);
    	
        return deleteResult;
	}
	
	
	
	/**
	 * Sets the shared flag and delegates; getDetailFromRequest resets it after reading, so the
	 * tuple grouping applies to this one read.
	 */
	public static List<HRRequestBudgetDetailTMW> getDetailByTupleFromRequest(HRRequestTMW_Budget req, errorInfo info)
	{
		groupByTuple = true;
		List<HRRequestBudgetDetailTMW> lst = getDetailFromRequest(req, info);
		return lst;
	}
	
	/**
	 * Returns one detail per group of the request's rows, grouped by the month string strftime
	 * builds from start_date with the format bound as the third parameter; a.* fills the columns
	 * from a row of the group and total_by_month is the group's sum of minute, so two rows of one
	 * month with 30 and 90 minutes give one detail with totalMinute 120.
	 */
	public static List<HRRequestBudgetDetailTMW> getDetailFromRequest(HRRequestTMW_Budget req, errorInfo info)
	{
		List<HRRequestBudgetDetailTMW> lst = new ArrayList<>();
		DbIteratorContainer iter = new DbIteratorContainer();
		
		StringBuilder qs = new StringBuilder();
		qs
		.append(" select a.*, sum(a.minute) as total_by_month")
		.append(" from ")
		.append(getTableNameSTATIC())
		.append(" a")
		.append(" where req_source = ? and req_number = ?")
		.append(" group by strftime(?, start_date+0.5)");
		
		// With the flag set, the group by also lists ent_1 up to ent_n for the n GTL entity types,
		// so rows of one month with different entity tuples come back as separate details.
		if (groupByTuple)
		{
			
			for (int i = 1; i <= IHREntity.EntityType.valuesGTL().length; i++)
			{
				qs.append(",ent_").append(i);
			}
		}
		
		iter.setQryString(qs.toString());
		
		DbQuery qry = iter.getStmtIterate();
		// The source is taken from the enum directly, the same value as req_source.
		qry.setParameter(IHRRequest.RequestSource.Teamwork_Budget.getAppCode(), 0);
		qry.setParameter(req.getReqNumber(), 1);
		qry.setParameter("%m", 2);
		
		qry.open(info);
		if (info.isAllOk())
		{
			HRRequestBudgetDetailTMW detail = new HRRequestBudgetDetailTMW();
			// detail is reassigned from iterateOnNew each pass; the loop ends on null or as soon
			// as info reports an error.
			while (null != (detail = (HRRequestBudgetDetailTMW) detail.iterateOnNew(iter, info))
				&& info.isAllOk())
			{
				// Month and total are read by column name from the current row of the open query.
				detail.setMonth(qry.getValue("start_date", HRDate.zero()).getMonth());
				detail.setTotalMinute(qry.getValue("total_by_month", HRInterval.zero()));
				lst.add(detail);
			}
		}
		// The reset runs whether or not the query opened, so a failed read still clears the flag.
		groupByTuple = false;
		
		return lst;
	}
	
		
	
	/**
	 * Builds the shared tuple query for this table under alias a, joins the request header b on
	 * source and number, and keeps rows of the same request that lie inside the request's dates
	 * and whose column for the request's entity type equals its value or is empty; for HR code 4
	 * the last test reads "(a.ent_4= ? or a.ent_4='')".
	 */
	public static List<HREntitiesTupleTMW> getAllEntitiesTupleTMW(IHRRequestTMW tmw, errorInfo info)
	{
		List<HREntitiesTupleTMW> lst = new ArrayList<>();
		DbIteratorContainer iter = new DbIteratorContainer();
		
		String qs = HREntitiesTupleTMW.getQueryString(tmw.getCompanyId(), getTableNameSTATIC(), 
				"a", AppConfiguration.getModel().getModule("TMWAPP"), false)
			.append("\njoin ")
			.append(HRRequestTMW.getTableNameSTATIC())
			.append(" b on b.req_source = a.req_source and b.req_number = a.req_number")
			.append("\nwhere a.start_date >= ? and a.end_date <= ?")
			.append("\nand a.req_source = ? and a.req_number = ?")
			.append("\nand (a.ent_").append(tmw.getEntityTypeId().getHRcode())
				.append("= ? or a.ent_").append(tmw.getEntityTypeId().getHRcode()).append("='')")
			.toString();
		
		// Every occurrence of the text "= a.company_id" in the built query is replaced by the
		// quoted company id of the request.
		qs = qs.replace("= a.company_id", "= " + StringUtilities.quoteSimple(tmw.getCompanyId()));
		
		iter.setQryString(qs);
		DbQuery qry = iter.getStmtIterate();
		
		// Parameters 0 to 4 follow the placeholder order of the appended where clause: dates,
		// source, number, entity value.
		qry.setParameter(tmw.getStartDate(), 0)
			.setParameter(tmw.getEndDate(), 1)
			.setParameter(tmw.getReqSource().getAppCode(), 2)
			.setParameter(tmw.getReqNumber(), 3)
			.setParameter(tmw.getEntityValue(), 4);
		
		qry.open(info);
		if (info.isAllOk())
		{
			while ((qry.ReadNext(info)) == com.renvalor.dblib.DbQuery.QueryStatus.Ready
					&& info.isAllOk()) 
			{
				// Each ready row becomes a tuple through HREntitiesTupleTMW with the "tw_bd"
				// argument and the same request.
				lst.add(HREntitiesTupleTMW.getTupleFromQueryAndRequest("tw_bd", qry, tmw));
			}
		}

		return lst;
	}
		
	
	/**
	 * 29 is the number of columns in the select and insert strings and the last position bound by
	 * bindAllColumns.
	 */
	public static final int getFieldCountSTATIC() { return 29; }
	/**
	 * getDbValues reads its indexes in this column order.
	 */
	public static final String getSelectStringSTATIC() 
	{ 
	    return "select req_source, req_number, req_row_nr, ent_1, ent_2, ent_3, ent_4, "
	+ "ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, "
	+ "ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, "
	+ "end_date, minute, sunday_as_holiday, is_postponed, sync_stamp "
	+ "from teamwork_bdg_request_detail ";
	}
	public static final String getTableNameSTATIC() { return "teamwork_bdg_request_detail"; }
	
	@Override
	protected String getDeleteString()
	{
		// Removes one row by its full key, with placeholders filled by the key bind methods.
		return "delete from teamwork_bdg_request_detail where req_source = ? AND  req_number = ? AND  req_row_nr = ? ";
	}
	
	@Override
	protected String getExistenceQueryString()
	{
		// Returns a single boolean-like column telling whether a row with the given key exists.
		return "select exists(select 1 from teamwork_bdg_request_detail where req_source = ? AND  req_number = ? AND  req_row_nr = ?  limit 1)";
	}
	
	@Override
	protected String getFullIteratorString()
	{
	    // Same column list as the select string, limited by source and number as bound by
	    // bindFullIterator.
	    return "select req_source, req_number, req_row_nr, ent_1, ent_2, ent_3, ent_4, "
	+ "ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, "
	+ "ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, "
	+ "end_date, minute, sunday_as_holiday, is_postponed, sync_stamp "
	+ "from teamwork_bdg_request_detail WHERE req_source = ? AND  req_number = ? ";
	}
	@Override
	protected String getInsertString()
	{
	    // Twenty-nine placeholders in the same order as the positions of bindAllColumns.
	    return "insert into teamwork_bdg_request_detail(req_source, req_number, req_row_nr, ent_1, ent_2, ent_3, "
	+ "ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, "
	+ "ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, "
	+ "ent_20, start_date, end_date, minute, sunday_as_holiday, "
	+ "is_postponed, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?"
	+ ", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	protected String getReplaceString()
	{
	    // Same columns and placeholders as the insert string; replace into writes a new row or
	    // replaces the row with the same key.
	    return "replace into teamwork_bdg_request_detail(req_source, req_number, req_row_nr, ent_1, ent_2, ent_3, "
	    + "ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, "
	    + "ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, "
	    + "ent_20, start_date, end_date, minute, sunday_as_holiday, "
	    + "is_postponed, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
	    + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	protected String getSelectByPrimaryKeyString()
	{
	    // Same column list as the select string, limited to one row by its full key.
	    return "select req_source, req_number, req_row_nr, ent_1, ent_2, ent_3, ent_4, "
	+ "ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, "
	+ "ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, "
	+ "end_date, minute, sunday_as_holiday, is_postponed, sync_stamp "
	+ "from teamwork_bdg_request_detail where req_source = ? AND  req_number = ? AND  req_row_nr = ? ";
	}
	@Override
	protected String getUpdateString()
	{
	    // The set list order matches positions 1 to 26 of bindForFullUpdate and the where clause
	    // its positions 27 to 29.
	    return "update teamwork_bdg_request_detail set ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?, "
	+ " ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  "
	+ "ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  "
	+ "start_date = ?,  end_date = ?,  minute = ?,  sunday_as_holiday = ?,  is_postponed = ?,  sync_stamp = ? "
	+ "where req_source = ? AND  req_number = ? AND  req_row_nr = ? ";
	}
}
