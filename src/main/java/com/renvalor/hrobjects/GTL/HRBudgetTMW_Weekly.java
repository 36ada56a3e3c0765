/*
 * Maps one weekly budget row of table weekly_bdg_gtl_tmw. Each row is keyed by request source,
 * request number, request row and cprownum, and holds twenty entity codes, a date range and seven
 * per-weekday minute intervals. The SQL strings at the end and the bind and read methods share one
 * fixed column order, so every position in a bind chain or getValue call must name the same column
 * as the strings. JSON comes in through fromWebServiceValue and goes out through
 * serializeToWebService, which walks the stored rows of a request and writes each with
 * toWebServiceValues. fillWorkingTable expands the weekly pattern into one detail row per date of
 * the range, applying holiday rules through the company id given to setCompanyId.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRangeIterator;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Budget;

import org.json.JSONArray;
import org.json.JSONException;

public class HRBudgetTMW_Weekly extends HRBudgetTMW 
{
    protected IHRDate start_date;
    protected IHRDate end_date;
    /**
     * Budget per weekday as an interval. In every SQL column list and bind chain the Sunday column
     * comes first, before Monday, so positions do not follow the Monday-first order used by the
     * JSON and the ISO day switches.
     */
    protected IHRInterval minute_sun;
    protected IHRInterval minute_mon;
    protected IHRInterval minute_tue;
    protected IHRInterval minute_wed;
    protected IHRInterval minute_thu;
    protected IHRInterval minute_fri;
    protected IHRInterval minute_sat;
    /**
     * Not stored in any column here. It is read only by fillWorkingTable for the holiday lookup,
     * so it must be set through setCompanyId before that call.
     */
    private String company_id;

    /**
     * Keys of the web-service JSON object. The day keys map to the ISO day numbers 1 to 7 in
     * getDayJSONTag, and the same keys are read back in fromWebServiceValue.
     */
    public static final String JSON_ROOT_TAG = "weekly_bdg";
    public static final String JSON_START_DATE = "dtstartvl";
    public static final String JSON_END_DATE = "dtendvl";
    public static final String JSON_MONDAY = "minute_monday";
    public static final String JSON_TUESDAY = "minute_tuesday";
    public static final String JSON_WEDNESDAY = "minute_wednesday";
    public static final String JSON_THURSDAY = "minute_thursday";
    public static final String JSON_FRIDAY = "minute_friday";
    public static final String JSON_SATURDAY = "minute_saturday";
    public static final String JSON_SUNDAY = "minute_sunday";
    
    /**
     * Equals the 39 columns of the select list, which is also the number of placeholders in the
     * insert, replace and update statements.
     */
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

	public IHRDate getStartDate() {
		return this.start_date;
	}

	@Override
	public void setStartDate(IHRDate dtStart) {
		this.start_date = dtStart;
	}

	public IHRDate getEndDate() {
		return this.end_date;
	}

	@Override
	public void setEndDate(IHRDate dtEnd) {
		this.end_date= dtEnd;
	}

	public IHRInterval getMinuteSun() {
		return this.minute_sun;
	}

	public void setMinuteSun(IHRInterval minuteSun) {
		this.minute_sun = minuteSun;
	}

	public IHRInterval getMinuteMon() {
		return this.minute_mon;
	}

	public void setMinuteMon(IHRInterval minuteMon) {
		this.minute_mon = minuteMon;
	}

	public IHRInterval getMinuteTue() {
		return this.minute_tue;
	}

	public void setMinuteTue(IHRInterval minuteTue) {
		this.minute_tue = minuteTue;
	}

	public IHRInterval getMinuteWed() {
		return this.minute_wed;
	}

	public void setMinuteWed(IHRInterval minuteWed) {
		this.minute_wed = minuteWed;
	}

	public IHRInterval getMinuteThu() {
		return this.minute_thu;
	}

	public void setMinuteThu(IHRInterval minuteThu) {
		this.minute_thu = minuteThu;
	}

	public IHRInterval getMinuteFri() {
		return this.minute_fri;
	}

	public void setMinuteFri(IHRInterval minuteFri) {
		this.minute_fri = minuteFri;
	}

	public IHRInterval getMinuteSat() {
		return this.minute_sat;
	}

	public void setMinuteSat(IHRInterval minuteSat) {
		this.minute_sat = minuteSat;
	}

	/**
	 * Positions count from 1 and follow the insert and replace column lists exactly: four key
	 * columns, ent_1 to ent_20 at 5 to 24, dates at 25 and 26, then Sunday to Saturday at 27 to
	 * 33, and the flags and sync fields up to 39. Adding a column means changing this chain,
	 * getInsertString, getReplaceString and getFieldCountSTATIC together.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stm_ins, errorInfo err)
		{
		// Bind key and data fields
    	stm_ins
			.bind(this.req_source.getAppCode(), 1, err).bind(this.req_number, 2, err).bind(this.req_row_nr, 3, err)
			.bind(this.cprownum, 4, err)

			.bind(this.ent_1, 5, err).bind(this.ent_2, 6, err).bind(this.ent_3, 7, err)
			.bind(this.ent_4, 8, err).bind(this.ent_5, 9, err).bind(this.ent_6, 10, err)
			.bind(this.ent_7, 11, err).bind(this.ent_8, 12, err).bind(this.ent_9, 13, err)
			.bind(this.ent_10, 14, err).bind(this.ent_11, 15, err).bind(this.ent_12, 16, err)
			.bind(this.ent_13, 17, err).bind(this.ent_14, 18, err).bind(this.ent_15, 19, err)
			.bind(this.ent_16, 20, err).bind(this.ent_17, 21, err).bind(this.ent_18, 22, err)
			.bind(this.ent_19, 23, err).bind(this.ent_20, 24, err)
			.bind(this.start_date, 25, err).bind(this.end_date, 26, err).bind(this.minute_sun, 27, err)
            .bind(this.minute_mon, 28, err).bind(this.minute_tue, 29, err).bind(this.minute_wed, 30, err)
            .bind(this.minute_thu, 31, err).bind(this.minute_fri, 32, err).bind(this.minute_sat, 33, err)
            .bind(this.sunday_as_holiday, 34, err)
			.bind(this.is_postponed, 35, err)

			.bind(this.crc, 36,err)
			.bind(this.local_modified, 37, err)
			.bind(this.is_dirty, 38, err)
			.bind(this.sync_stamp, 39, err)
					;

		return true;
    }

	/**
	 * Binds the four key columns in the order of the where clause shared by getDeleteString and
	 * getExistenceQueryString.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stm_del, errorInfo err)
		{
		// Bind primary key fields
    	stm_del
			.bind(this.req_source.getAppCode(), 1, err).bind(this.req_number, 2, err).bind(this.req_row_nr, 3, err)
			.bind(this.cprownum, 4, err);

		return true;
    }

	/**
	 * The first 35 positions follow the set list of getUpdateString, and the four keys come last
	 * for its where clause. For example, minute_mon is 24 here but 28 in bindAllColumns.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stm_upd, errorInfo err)
		{
		// Bind data fields
		stm_upd
			
			.bind(this.ent_1, 1, err).bind(this.ent_2, 2, err).bind(this.ent_3, 3, err)
	        .bind(this.ent_4, 4, err).bind(this.ent_5, 5, err).bind(this.ent_6, 6, err)
	        .bind(this.ent_7, 7, err).bind(this.ent_8, 8, err).bind(this.ent_9, 9, err)
	        .bind(this.ent_10, 10, err).bind(this.ent_11, 11, err).bind(this.ent_12, 12, err)
	        .bind(this.ent_13, 13, err).bind(this.ent_14, 14, err).bind(this.ent_15, 15, err)
	        .bind(this.ent_16, 16, err).bind(this.ent_17, 17, err).bind(this.ent_18, 18, err)
	        .bind(this.ent_19, 19, err).bind(this.ent_20, 20, err)
	        .bind(this.start_date, 21, err).bind(this.end_date, 22, err).bind(this.minute_sun, 23, err)
            .bind(this.minute_mon, 24, err).bind(this.minute_tue, 25, err).bind(this.minute_wed, 26, err)
            .bind(this.minute_thu, 27, err).bind(this.minute_fri, 28, err).bind(this.minute_sat, 29, err)
            .bind(this.sunday_as_holiday, 30, err)
	        .bind(this.is_postponed, 31, err)

			.bind(this.crc, 32,err)
			.bind(this.local_modified, 33, err)
			.bind(this.is_dirty, 34, err)
			.bind(this.sync_stamp, 35, err)

			// Key fields for the where clause
			.bind(this.req_source.getAppCode(), 36, err).bind(this.req_number, 37, err).bind(this.req_row_nr, 38, err)
			.bind(this.cprownum, 39, err);

		return true;
		}

	/**
	 * Query parameters count from 0, unlike bind positions, which count from 1. These four fill
	 * the placeholders of getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry_sel, errorInfo err)
		{
		qry_sel.setParameter(this.req_source.getAppCode(), 0);
		qry_sel.setParameter(this.req_number, 1);
		qry_sel.setParameter(this.req_row_nr, 2);
		qry_sel.setParameter(this.cprownum, 3);
		return true;
    }

	/**
	 * Only three parameters, because getFullIteratorString filters on request source, number and
	 * row but not cprownum. It therefore yields every cprownum under one request row.
	 */
	@Override
    protected boolean bindFullIterator(DbBaseQuery qry_sel, errorInfo err)
    {
		qry_sel.setParameter(this.req_source.getAppCode(), 0);
		qry_sel.setParameter(this.req_number, 1);
		qry_sel.setParameter(this.req_row_nr, 2);
		return true;
    }

	/**
	 * Read positions count from 0 over the select list, so position 0 (req_source) is not read
	 * back and req_number starts at 1. Each getValue receives the current field value as its
	 * second argument. The last index, 38, is sync_stamp, the 39th column.
	 */
	@Override
	protected void getDbValues(DbBaseQuery qry_sel)
		{
		// Get data fields
		this.req_number = qry_sel.getValue(1, this.req_number);
    	this.req_row_nr = qry_sel.getValue(2, this.req_row_nr);
    	this.cprownum = qry_sel.getValue(3, this.cprownum);
		
		// Entity codes are trimmed as they are read, so any whitespace around the stored value is
		// removed before the code is used.
		this.ent_1    = qry_sel.getValue(4, this.ent_1).trim();
		this.ent_2    = qry_sel.getValue(5, this.ent_2).trim();
		this.ent_3    = qry_sel.getValue(6, this.ent_3).trim();
		this.ent_4    = qry_sel.getValue(7, this.ent_4).trim();
		this.ent_5    = qry_sel.getValue(8, this.ent_5).trim();
		this.ent_6    = qry_sel.getValue(9, this.ent_6).trim();
		this.ent_7    = qry_sel.getValue(10, this.ent_7).trim();
		this.ent_8    = qry_sel.getValue(11, this.ent_8).trim();
		this.ent_9    = qry_sel.getValue(12, this.ent_9).trim();
		this.ent_10   = qry_sel.getValue(13, this.ent_10).trim();
		this.ent_11   = qry_sel.getValue(14, this.ent_11).trim();
		this.ent_12   = qry_sel.getValue(15, this.ent_12).trim();
		this.ent_13   = qry_sel.getValue(16, this.ent_13).trim();
		this.ent_14   = qry_sel.getValue(17, this.ent_14).trim();
		this.ent_15   = qry_sel.getValue(18, this.ent_15).trim();
		this.ent_16   = qry_sel.getValue(19, this.ent_16).trim();
		this.ent_17   = qry_sel.getValue(20, this.ent_17).trim();
		this.ent_18   = qry_sel.getValue(21, this.ent_18).trim();
		this.ent_19   = qry_sel.getValue(22, this.ent_19).trim();
		this.ent_20   = qry_sel.getValue(23, this.ent_20).trim();
		// From position 24 on, the order is dates, then Sunday to Saturday, then the two flags,
		// the same Sunday-first order as the SQL.
		this.start_date = qry_sel.getValue(24, this.start_date);
		this.end_date = qry_sel.getValue(25, this.end_date);
		this.minute_sun = qry_sel.getValue(26, this.minute_sun);
        this.minute_mon = qry_sel.getValue(27, this.minute_mon);
        this.minute_tue = qry_sel.getValue(28, this.minute_tue);
        this.minute_wed = qry_sel.getValue(29, this.minute_wed);
        this.minute_thu = qry_sel.getValue(30, this.minute_thu);
        this.minute_fri = qry_sel.getValue(31, this.minute_fri);
        this.minute_sat = qry_sel.getValue(32, this.minute_sat);
        this.sunday_as_holiday = qry_sel.getValue(33, this.sunday_as_holiday);
		this.is_postponed = qry_sel.getValue(34, this.is_postponed);
		
		this.crc             = qry_sel.getValue(35, this.crc);
		this.local_modified  = qry_sel.getValue(36, this.local_modified);
		this.is_dirty        = qry_sel.getValue(37, this.is_dirty);
		this.sync_stamp      = qry_sel.getValue(38, this.sync_stamp);
		}

	@Override
	public DbDao factoryNew() {
		// Returns an empty instance of the same class, for use wherever the base DAO needs a fresh
		// object of the concrete type.
		return new HRBudgetTMW_Weekly();
	}

	@Override
	public void emptyValues()
		{
        // The base class resets the shared key, entity and flag fields first. Only the fields
        // declared here are zeroed afterwards, so this override must keep calling super.
        super.emptyValues();
        
		this.start_date = HRDate.zero();
		this.end_date = HRDate.zero();
        this.minute_sun = HRInterval.zero();
        this.minute_mon = HRInterval.zero();
        this.minute_tue = HRInterval.zero();
        this.minute_wed = HRInterval.zero();
        this.minute_thu = HRInterval.zero();
        this.minute_fri = HRInterval.zero();
        this.minute_sat = HRInterval.zero();
		}

	/**
	 * Reads both dates and seven minute counts. Each count is a long from the JSON and is
	 * converted through buildFromWebService_Minutes, the counterpart of toWebService_Minutes used
	 * in toWebServiceValues.
	 */
	@Override
	public void fromWebServiceValue(JSONObjectExt json) throws JSONException
	{
	    super.fromWebServiceValue(json);
	    
		this.start_date	= json.getHRDate(JSON_START_DATE);
		this.end_date = json.getHRDate(JSON_END_DATE);
		this.minute_mon = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_MONDAY));
        this.minute_tue = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_TUESDAY));
        this.minute_wed = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_WEDNESDAY));
        this.minute_thu = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_THURSDAY));
        this.minute_fri = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_FRIDAY));
        this.minute_sat = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_SATURDAY));
        this.minute_sun = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_SUNDAY));
	}

	@Override
	public IHRDateRange getDateRange()
	{
		// Built fresh on each call from the current dates. fillWorkingTable iterates this range
		// day by day.
		return new HRDateRange(this.start_date, this.end_date);
	}

	@Override
	public boolean hasDateRangeSet()
	{
		// Only a null check on each date. Zero dates set by emptyValues still count as set.
		return this.start_date != null && this.end_date != null;
	}
	
	/**
	 * Replaces any null day interval with a zero interval and leaves the dates alone.
	 * getMinuteSum, fillWorkingTable and toWebServiceValues all use the day fields directly.
	 */
	@Override
	public void cleanValues()
    {
	    this.minute_mon = this.minute_mon != null ? this.minute_mon : HRInterval.zero();
	    this.minute_tue = this.minute_tue != null ? this.minute_tue : HRInterval.zero();
	    this.minute_wed = this.minute_wed != null ? this.minute_wed : HRInterval.zero();
	    this.minute_thu = this.minute_thu != null ? this.minute_thu : HRInterval.zero();
	    this.minute_fri = this.minute_fri != null ? this.minute_fri : HRInterval.zero();
	    this.minute_sat = this.minute_sat != null ? this.minute_sat : HRInterval.zero();
	    this.minute_sun = this.minute_sun != null ? this.minute_sun : HRInterval.zero();
    }

	/**
	 * Chains addInterval from Monday through Sunday. For example, 480 minutes on each of five
	 * weekdays and zero at the weekend totals 2400 minutes. It needs all seven fields non-null, as
	 * after cleanValues or emptyValues.
	 */
	@Override
	public IHRInterval getMinuteSum()
	{
		return this.minute_mon.addInterval(this.minute_tue).addInterval(this.minute_wed).addInterval(this.minute_thu)
			.addInterval(this.minute_fri).addInterval(this.minute_sat).addInterval(this.minute_sun);
	}

	@Override
	public void fillWorkingTable(errorInfo err)
	{
	    // One detail object is reused for every date. The fields set before the loop stay fixed,
	    // and the row number, entities, dates and minutes are overwritten on each pass before
	    // doReplace.
	    HRRequestBudgetDetailTMW detail = new HRRequestBudgetDetailTMW();
	    detail.emptyValues();
	    detail.setReqNumber(this.req_number);
	    detail.setIsSundayAsHoliday(this.sunday_as_holiday);
	    detail.setIsPostponed(this.is_postponed);
	    
	    HRHolidaysTMW hHolidays = new HRHolidaysTMW();
	    // The loop ends when the dates run out or when err reports a failure. A failed doReplace
	    // stops the next pass through the isAllOk test.
	    HRDateRangeIterator itDate = new HRDateRangeIterator(this.getDateRange());
        while(itDate.hasNext() && err.isAllOk())
        {
            IHRDate currColumnDate = itDate.next();

            // rowIndex is a running counter shared with the caller and is advanced once per
            // written date. For example, starting at 5, a Monday-to-Wednesday range writes detail
            // rows 5, 6 and 7 and leaves rowIndex at 8.
            detail.setReqRowNr(this.rowIndex);
            
            // Copies every GTL entity type from this budget onto the detail, so each daily row
            // carries the same entity codes as the weekly row.
            for (IHREntity.EntityType type : IHREntity.EntityType.valuesGTL())
            {
                this.setDetailEntityByType(type, detail);
            }

            // Each detail row covers exactly one day, so start and end are the same date.
            detail.setStartDate(currColumnDate);
            detail.setEndDate(currColumnDate);
           
            
            hHolidays.setCompanyId(this.company_id);
            hHolidays.setItemDate(currColumnDate);
            // A holiday lookup failure stops the loop before the row is written, so no row with an
            // unknown holiday status is stored.
            boolean isHoliday = hHolidays.checkIfHoliday(err);
            if(!err.isAllOk())
            {
                break;
            }
            
            // Holidays take the Sunday budget only when Sunday counts as holiday
            IHRInterval minute = 
                isHoliday ?
                this.sunday_as_holiday ? this.minute_sun : HRInterval.zero() :
                this.getMinuteFromDay(currColumnDate.getDayOfWeek());

            // A null day interval falls back to zero here, because getMinuteFromDay can return a
            // null field. For example, a Tuesday holiday with sunday_as_holiday set takes
            // minute_sun, a Tuesday holiday without the flag gets zero, and an ordinary Tuesday
            // takes minute_tue.
            minute = minute != null ? minute : HRInterval.zero();
            detail.setMinute(minute);

            // A replace statement, so writing the same key again overwrites the earlier detail row
            // instead of adding a second one.
            detail.doReplace(err);
            
            this.rowIndex++;
        }
	}

	/**
	 * The current object is not read. A separate instance is loaded row by row with the rows of
	 * the given request, and each row becomes one JSON object in the returned array. An empty
	 * result or an error on the first step gives an empty array.
	 */
	@Override
	public JSONArray serializeToWebService(IHRRequestTMW_Budget request, errorInfo err) throws JSONException
	{
	    DbIteratorContainer it = new DbIteratorContainer();
	    new JSONObjectExt();
	    JSONArray aBudgets = new JSONArray();
	    HRBudgetTMW_Weekly budget = new HRBudgetTMW_Weekly();
	    // iterateWebService keeps its query state in the container it, so the same container must
	    // be passed on every pass for the query to open once and then advance.
	    while(budget.iterateWebService(it, request, err) && err.isAllOk())
	    {
	        JSONObjectExt oBudget = new JSONObjectExt();
	        budget.toWebServiceValues(oBudget);
	        aBudgets.put(oBudget);
	    }
	    return aBudgets;
	}
    
	/**
	 * The query opens only on the first call with this container, filtered by request source and
	 * number across all row numbers. Later calls just advance, and the result of iterateOnSelf
	 * tells the caller whether another row was loaded into this object.
	 */
	@Override
	protected boolean iterateWebService(DbIteratorContainer it, IHRRequestTMW_Budget request, errorInfo err)
    {
        if (!it.isInitialized())
        {
            it.setQryString(HRBudgetTMW_Weekly.getSelectStringSTATIC() + " where req_source = ? and req_number = ?");
            DbQuery qry = it.getStmtIterate();
            qry.setParameter(request.getReqSource().getAppCode(), 0)
                .setParameter(request.getReqNumber(), 1);
            qry.open(err);
        }
        return this.iterateOnSelf(it, err);
    }
            
    @Override
    public void toWebServiceValues(JSONObjectExt oBudget) throws JSONException
    {
        super.toWebServiceValues(oBudget);
        
        // A negative cprownum is sent as 0, so -1 appears as 0 in the JSON. Zero and positive
        // values pass through unchanged.
        oBudget.put("cprownum", this.cprownum < 0 ? 0 : this.cprownum);
        oBudget.putHRDate(JSON_START_DATE, this.start_date);
        oBudget.putHRDate(JSON_END_DATE, this.end_date);
        // Walks the ISO days 1 (Monday) to 7 (Sunday). Each day's tag and interval come from the
        // matching switches, so all seven day fields must be non-null here.
        for(int dayOfWeekISO = 1; dayOfWeekISO <= 7; dayOfWeekISO++)
        {
            oBudget.put(this.getDayJSONTag(dayOfWeekISO), this.getMinuteFromDay(dayOfWeekISO).toWebService_Minutes());
        }
    }
    
    /**
     * Uses ISO numbering, 1 for Monday through 7 for Sunday. Any other number matches no case and
     * changes nothing.
     */
    public void setMinuteOfDay(int dayOfWeekISO, IHRInterval minute)
    {
        switch(dayOfWeekISO)
        {
            case 1:
                this.minute_mon = minute;
                break;
            case 2:
                this.minute_tue = minute;
                break;
            case 3:
                this.minute_wed = minute;
                break;
            case 4:
                this.minute_thu = minute;
                break;
            case 5:
                this.minute_fri = minute;
                break;
            case 6:
                this.minute_sat = minute;
                break;
            case 7:
                this.minute_sun = minute;
                break;
        }
    }
    
    /**
     * Same ISO numbering as setMinuteOfDay. A number outside 1 to 7 returns the zero interval set
     * before the switch, but a valid day whose field is null returns null.
     */
    public IHRInterval getMinuteFromDay(int dayOfWeekISO)
    {
        IHRInterval minute = HRInterval.zero();
        switch(dayOfWeekISO)
        {
            case 1:
                minute = this.minute_mon;
                break;
            case 2:
                minute = this.minute_tue;
                break;
            case 3:
                minute = this.minute_wed;
                break;
            case 4:
                minute = this.minute_thu;
                break;
            case 5:
                minute = this.minute_fri;
                break;
            case 6:
                minute = this.minute_sat;
                break;
            case 7:
                minute = this.minute_sun;
                break;
        }
        return minute;
    }
    
    public void setCompanyId(String company)
    {
        this.company_id = company;
    }

    /**
     * Maps ISO day numbers to the JSON keys. A number outside 1 to 7 returns null.
     */
    private String getDayJSONTag(int dayOfWeekISO)
    {
        String strTag = null;
        switch(dayOfWeekISO)
        {
            case 1:
                strTag = JSON_MONDAY;
                break;
            case 2:
                strTag = JSON_TUESDAY;
                break;
            case 3:
                strTag = JSON_WEDNESDAY;
                break;
            case 4:
                strTag = JSON_THURSDAY;
                break;
            case 5:
                strTag = JSON_FRIDAY;
                break;
            case 6:
                strTag = JSON_SATURDAY;
                break;
            case 7:
                strTag = JSON_SUNDAY;
                break;
        }
        return strTag;
    }

    public static final int getFieldCountSTATIC()
    {
        return 39;
    }
    
    /**
     * The column order here matches the read positions in getDbValues. iterateWebService appends
     * its own where clause to this string.
     */
    public static final String getSelectStringSTATIC() 
    {
        return "select req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, end_date, minute_sun, minute_mon, minute_tue, minute_wed, minute_thu, minute_fri, minute_sat, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp from weekly_bdg_gtl_tmw ";
    }
    
    public static final String getTableNameSTATIC()
    {
        return "weekly_bdg_gtl_tmw";
    }

	@Override
	protected String getDeleteString()
		{
		// Removes exactly one row by its four key columns, bound by bindStatementByPrimaryKey.
		return "delete from weekly_bdg_gtl_tmw " +
					"where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ? "
				;
		}

	@Override
	protected String getExistenceQueryString()
		{
		// Returns a single boolean column that is true when a row with the four key values exists.
		// The limit stops the inner select after the first match.
		return "select exists(" +
					"select 1 " +
						"from weekly_bdg_gtl_tmw " +
							"where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ?  " +
						"limit 1" +
					")";
		}

	@Override
	protected String getFullIteratorString()
		{
	    // Same column list as getSelectStringSTATIC, but the where clause omits cprownum and
	    // leaves three parameters for bindFullIterator.
	    return "select req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, end_date, minute_sun, minute_mon, minute_tue, minute_wed, minute_thu, minute_fri, minute_sat, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp from weekly_bdg_gtl_tmw " +
	    			"WHERE req_source = ? AND  req_number = ? AND  req_row_nr = ? ";
		}


	@Override
	protected String getInsertString()
		{
		// Four key placeholders plus thirty-five data placeholders give the 39 bound by
		// bindAllColumns.
		return "insert into weekly_bdg_gtl_tmw(req_source, req_number, req_row_nr, cprownum, " + "ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, end_date, minute_sun, minute_mon, minute_tue, minute_wed, minute_thu, minute_fri, minute_sat, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp) values(" + "?, ?, ?, ?, " + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
				;
		}

	@Override
	protected String getReplaceString()
		{
		// Same columns and placeholders as getInsertString, bound by the same bindAllColumns. On a
		// matching key the replace overwrites the stored row instead of failing.
		return "replace into weekly_bdg_gtl_tmw(req_source, req_number, req_row_nr, cprownum, " +
					"ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, end_date, minute_sun, minute_mon, minute_tue, minute_wed, minute_thu, minute_fri, minute_sat, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp) " +
						"values(" + 
							"?, ?, ?, ?, " +
							"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
					;
		}

	@Override
	protected String getSelectByPrimaryKeyString()
		{
		return "select req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, end_date, minute_sun, minute_mon, minute_tue, minute_wed, minute_thu, minute_fri, minute_sat, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp from weekly_bdg_gtl_tmw " +
											"where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ? "
				;
		}

	@Override
	protected String getUpdateString()
		{
		// Thirty-five set columns followed by four key placeholders in the where clause, which is
		// the 39-position layout of bindForFullUpdate.
		return "update weekly_bdg_gtl_tmw " +
					"set ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  start_date = ?,  end_date = ?,  minute_sun = ?,  minute_mon = ?,  minute_tue = ?,  minute_wed = ?,  minute_thu = ?,  minute_fri = ?,  minute_sat = ?,  sunday_as_holiday = ?,  is_postponed = ?,  crc = ?,  local_modified = ?,  is_dirty = ?,  sync_stamp = ? " +
						"where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ? "
				;
		}

}
