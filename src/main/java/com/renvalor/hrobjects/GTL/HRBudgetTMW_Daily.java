/*
 * Maps one row of table daily_bdg_gtl_tmw, keyed by req_source, req_number, req_row_nr and
 * cprownum. cprownum is used as a day of the month, and twelve interval fields hold the minutes
 * budgeted for that day in each month. The SQL strings below and the bind and read methods must
 * agree column for column: inserts and replaces bind all 42 columns in select order, updates bind
 * the 38 non-key columns before the four keys, and getDbValues reads results by 0-based position.
 * Web-service JSON is read into the month fields and written back with an idday tag, while
 * fillWorkingTable expands one row into per-month detail rows. The year has no column, so it must
 * be set through setYear or the two-argument fromWebServiceValue before any dates are built.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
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

public class HRBudgetTMW_Daily extends HRBudgetTMW
{
	public static final String JSON_ROOT_TAG="daily_bdg";

	/**
	 * JSON keys for the twelve monthly minute values. getMonthJSONTag maps month numbers 1 to 12
	 * onto them and fromWebServiceValue reads the same keys, so renaming one changes both reading
	 * and writing.
	 */
	public static final String JSON_JANUARY = "minute_january";
	public static final String JSON_FEBRUARY = "minute_february";
	public static final String JSON_MARCH = "minute_march";
	public static final String JSON_APRIL = "minute_april";
	public static final String JSON_MAY = "minute_may";
	public static final String JSON_JUNE = "minute_june";
	public static final String JSON_JULY = "minute_july";
	public static final String JSON_AUGUST = "minute_august";
	public static final String JSON_SEPTEMBER = "minute_september";
	public static final String JSON_OCTOBER = "minute_october";
	public static final String JSON_NOVEMBER = "minute_november";
	public static final String JSON_DECEMBER = "minute_december";
	
	/**
	 * Budgeted minutes for the row's day in each month; minute_set holds the September value, as
	 * getMinuteFromMonth(9) and the JSON_SEPTEMBER mapping show. These fields can be null after
	 * the setters or setMinuteOfMonth, and cleanValues turns null into zero.
	 */
	protected IHRInterval minute_jan;
	protected IHRInterval minute_feb;
	protected IHRInterval minute_mar;
	protected IHRInterval minute_apr;
	protected IHRInterval minute_may;
	protected IHRInterval minute_jun;
	protected IHRInterval minute_jul;
	protected IHRInterval minute_aug;
	protected IHRInterval minute_set;
	protected IHRInterval minute_oct;
	protected IHRInterval minute_nov;
	protected IHRInterval minute_dec;
	/**
	 * Calendar year used to turn cprownum into dates. It has no column, so getDbValues never fills
	 * it; it keeps whatever setYear or fromWebServiceValue(jo, startDate) last stored, or 0 on a
	 * new object.
	 */
	private int year;
	
	public int getFieldCount()
	{
		return HRBudgetTMW_Daily.getFieldCountSTATIC();
	}
	
	@Override
	public String getTableName()
	{
		return HRBudgetTMW_Daily.getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString()
	{
		return HRBudgetTMW_Daily.getSelectStringSTATIC();
	}
	
	public IHRInterval getMinuteJan()
	{
		return minute_jan;
	}

	public void setMinuteJan(IHRInterval minute_jan)
	{
		this.minute_jan = minute_jan;
	}

	public IHRInterval getMinuteFeb()
	{
		return minute_feb;
	}

	public void setMinuteFeb(IHRInterval minute_feb)
	{
		this.minute_feb = minute_feb;
	}

	public IHRInterval getMinuteMar()
	{
		return minute_mar;
	}

	public void setMinuteMar(IHRInterval minute_mar)
	{
		this.minute_mar = minute_mar;
	}

	public IHRInterval getMinuteApr()
	{
		return minute_apr;
	}

	public void setMinuteApr(IHRInterval minute_apr)
	{
		this.minute_apr = minute_apr;
	}

	public IHRInterval getMinuteMay()
	{
		return minute_may;
	}

	public void setMinuteMay(IHRInterval minute_may)
	{
		this.minute_may = minute_may;
	}

	public IHRInterval getMinuteJun()
	{
		return minute_jun;
	}

	public void setMinuteJun(IHRInterval minute_jun)
	{
		this.minute_jun = minute_jun;
	}

	public IHRInterval getMinuteJul()
	{
		return minute_jul;
	}

	public void setMinuteJul(IHRInterval minute_jul)
	{
		this.minute_jul = minute_jul;
	}

	public IHRInterval getMinuteAug()
	{
		return minute_aug;
	}

	public void setMinuteAug(IHRInterval minute_aug)
	{
		this.minute_aug = minute_aug;
	}

	public IHRInterval getMinuteSet()
	{
		return minute_set;
	}

	public void setMinuteSet(IHRInterval minute_set)
	{
		this.minute_set = minute_set;
	}

	public IHRInterval getMinuteOct()
	{
		return minute_oct;
	}

	public void setMinuteOct(IHRInterval minute_oct)
	{
		this.minute_oct = minute_oct;
	}

	public IHRInterval getMinuteNov()
	{
		return minute_nov;
	}

	public void setMinuteNov(IHRInterval minute_nov)
	{
		this.minute_nov = minute_nov;
	}

	public IHRInterval getMinuteDec()
	{
		return minute_dec;
	}

	public void setMinuteDec(IHRInterval minute_dec)
	{
		this.minute_dec = minute_dec;
	}

	public void setYear(int year)
	{
		this.year = year;
	}
	
    /**
     * Binds every column in the order of getInsertString and getReplaceString, using 1-based
     * positions: keys at 1 to 4, entity codes at 5 to 24, months at 25 to 36 and flags at 37 to
     * 42. Adding a column means changing this chain, both SQL strings, the select list and
     * getFieldCountSTATIC together. The result is always true, so any bind problem can only
     * surface through errObj.
     */
    @Override
    protected boolean bindAllColumns(DbStatement update, errorInfo errObj)
    {
        update.bind(this.req_source.getAppCode(),1,errObj)
        	.bind(this.req_number,2,errObj)
        	.bind(this.req_row_nr,3,errObj)
        	.bind(this.cprownum,4,errObj)
        	.bind(this.ent_1,5,errObj)
        	.bind(this.ent_2,6,errObj)
        	.bind(this.ent_3,7,errObj)
        	.bind(this.ent_4,8,errObj)
        	.bind(this.ent_5,9,errObj)
        	.bind(this.ent_6,10,errObj)
        	.bind(this.ent_7,11,errObj)
        	.bind(this.ent_8,12,errObj)
        	.bind(this.ent_9,13,errObj)
        	.bind(this.ent_10,14,errObj)
        	.bind(this.ent_11,15,errObj)
        	.bind(this.ent_12,16,errObj)
        	.bind(this.ent_13,17,errObj)
        	.bind(this.ent_14,18,errObj)
        	.bind(this.ent_15,19,errObj)
        	.bind(this.ent_16,20,errObj)
        	.bind(this.ent_17,21,errObj)
        	.bind(this.ent_18,22,errObj)
        	.bind(this.ent_19,23,errObj)
        	.bind(this.ent_20,24,errObj)
        	.bind(this.minute_jan,25,errObj)
        	.bind(this.minute_feb,26,errObj)
        	.bind(this.minute_mar,27,errObj)
        	.bind(this.minute_apr,28,errObj)
        	.bind(this.minute_may,29,errObj)
        	.bind(this.minute_jun,30,errObj)
        	.bind(this.minute_jul,31,errObj)
        	.bind(this.minute_aug,32,errObj)
        	.bind(this.minute_set,33,errObj)
        	.bind(this.minute_oct,34,errObj)
        	.bind(this.minute_nov,35,errObj)
        	.bind(this.minute_dec,36,errObj)
        	.bind(this.sunday_as_holiday,37,errObj)
        	.bind(this.is_postponed,38,errObj)
        	.bind(this.crc,39,errObj)
        	.bind(this.local_modified,40,errObj)
        	.bind(this.is_dirty,41,errObj)
        	.bind(this.sync_stamp,42,errObj);
        return true;
    }
	
    /**
     * Binds the four key columns at positions 1 to 4, in the same order as the four placeholders
     * of getDeleteString and getExistenceQueryString.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement upd, errorInfo errObj)
    {
        upd.bind(this.req_source.getAppCode(),1,errObj).bind(this.req_number,2,errObj).bind(this.req_row_nr,3,errObj).bind(this.cprownum,4,errObj);
        return true;
    }
	
    /**
     * Follows the placeholder order of getUpdateString: the 38 SET values take positions 1 to 38
     * and the WHERE key values follow at 39 to 42. This is why the keys come last here but first
     * in bindAllColumns.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement upd, errorInfo errObj)
    {
        upd.bind(this.ent_1,1,errObj)
	        .bind(this.ent_2,2,errObj)
	        .bind(this.ent_3,3,errObj)
	        .bind(this.ent_4,4,errObj)
	        .bind(this.ent_5,5,errObj)
	        .bind(this.ent_6,6,errObj)
	        .bind(this.ent_7,7,errObj)
	        .bind(this.ent_8,8,errObj)
	        .bind(this.ent_9,9,errObj)
	        .bind(this.ent_10,10,errObj)
	        .bind(this.ent_11,11,errObj)
	        .bind(this.ent_12,12,errObj)
	        .bind(this.ent_13,13,errObj)
	        .bind(this.ent_14,14,errObj)
	        .bind(this.ent_15,15,errObj)
	        .bind(this.ent_16,16,errObj)
	        .bind(this.ent_17,17,errObj)
	        .bind(this.ent_18,18,errObj)
	        .bind(this.ent_19,19,errObj)
	        .bind(this.ent_20,20,errObj)
	        .bind(this.minute_jan,21,errObj)
	        .bind(this.minute_feb,22,errObj)
	        .bind(this.minute_mar,23,errObj)
	        .bind(this.minute_apr,24,errObj)
	        .bind(this.minute_may,25,errObj)
	        .bind(this.minute_jun,26,errObj)
	        .bind(this.minute_jul,27,errObj)
	        .bind(this.minute_aug,28,errObj)
	        .bind(this.minute_set,29,errObj)
	        .bind(this.minute_oct,30,errObj)
	        .bind(this.minute_nov,31,errObj)
	        .bind(this.minute_dec,32,errObj)
	        .bind(this.sunday_as_holiday,33,errObj)
	        .bind(this.is_postponed,34,errObj)
	        .bind(this.crc,35,errObj)
        	.bind(this.local_modified,36,errObj)
        	.bind(this.is_dirty,37,errObj)
        	.bind(this.sync_stamp,38,errObj)
        	.bind(this.req_source.getAppCode(),39,errObj)
	        .bind(this.req_number,40,errObj)
	        .bind(this.req_row_nr,41,errObj)
	        .bind(this.cprownum,42,errObj);
        return true;
    }
	
    /**
     * Query parameters are 0-based, unlike the 1-based statement binds above, so the four key
     * values for getSelectByPrimaryKeyString go to positions 0 to 3.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo errObj)
    {
        qry.setParameter(this.req_source.getAppCode(), 0);
        qry.setParameter(this.req_number, 1);
        qry.setParameter(this.req_row_nr , 2);
        qry.setParameter(this.cprownum,3);
        return true;
    }
	
    /**
     * Binds only the first three key columns, matching the three placeholders of
     * getFullIteratorString, so the iteration returns every cprownum (every day) under one request
     * row.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo errObj)
    {
        qry.setParameter(this.req_source.getAppCode(), 0);
        qry.setParameter(this.req_number, 1);
        qry.setParameter(this.req_row_nr , 2);
        return true;
    }

    /**
     * Reads result columns by 0-based position in select-list order. Position 0, req_source, is
     * not read here, so req_source keeps its current value. Each getValue receives the current
     * field as its second argument, and entity codes are trimmed of surrounding whitespace after
     * reading.
     */
    @Override
    protected void getDbValues(DbBaseQuery query)
    {
    	this.req_number = query.getValue(1, this.req_number);
        this.req_row_nr = query.getValue(2, this.req_row_nr);
        this.cprownum = query.getValue(3, this.cprownum);
        this.ent_1 = query.getValue(4, this.ent_1).trim();
        this.ent_2 = query.getValue(5, this.ent_2).trim();
        this.ent_3 = query.getValue(6, this.ent_3).trim();
        this.ent_4 = query.getValue(7, this.ent_4).trim();
        this.ent_5 = query.getValue(8, this.ent_5).trim();
        this.ent_6 = query.getValue(9, this.ent_6).trim();
        this.ent_7 = query.getValue(10, this.ent_7).trim();
        this.ent_8 = query.getValue(11, this.ent_8).trim();
        this.ent_9 = query.getValue(12, this.ent_9).trim();
        this.ent_10 = query.getValue(13, this.ent_10).trim();
        this.ent_11 = query.getValue(14, this.ent_11).trim();
        this.ent_12 = query.getValue(15, this.ent_12).trim();
        this.ent_13 = query.getValue(16, this.ent_13).trim();
        this.ent_14 = query.getValue(17, this.ent_14).trim();
        this.ent_15 = query.getValue(18, this.ent_15).trim();
        this.ent_16 = query.getValue(19, this.ent_16).trim();
        this.ent_17 = query.getValue(20, this.ent_17).trim();
        this.ent_18 = query.getValue(21, this.ent_18).trim();
        this.ent_19 = query.getValue(22, this.ent_19).trim();
        this.ent_20 = query.getValue(23, this.ent_20).trim();
        
        // Positions 24 to 35 are minute_jan to minute_dec; shifting any index here would put one
        // month's minutes into another month.
        this.minute_jan = query.getValue(24, this.minute_jan);
        this.minute_feb = query.getValue(25, this.minute_feb);
        this.minute_mar = query.getValue(26, this.minute_mar);
        this.minute_apr = query.getValue(27, this.minute_apr);
        this.minute_may = query.getValue(28, this.minute_may);
        this.minute_jun = query.getValue(29, this.minute_jun);
        this.minute_jul = query.getValue(30, this.minute_jul);
        this.minute_aug = query.getValue(31, this.minute_aug);
        this.minute_set = query.getValue(32, this.minute_set);
        this.minute_oct = query.getValue(33, this.minute_oct);
        this.minute_nov = query.getValue(34, this.minute_nov);
        this.minute_dec = query.getValue(35, this.minute_dec);
        
        this.sunday_as_holiday = query.getValue(36, this.sunday_as_holiday);
        this.is_postponed = query.getValue(37, this.is_postponed);
        this.crc = query.getValue(38, this.crc);
        this.local_modified = query.getValue(39, this.local_modified);
        this.is_dirty = query.getValue(40, this.is_dirty);
        this.sync_stamp = query.getValue(41, this.sync_stamp);
    }
	
    /**
     * Returns a new blank HRBudgetTMW_Daily for code that needs a fresh instance of the concrete
     * type.
     */
    @Override
    public DbDao factoryNew()
    {
        return new HRBudgetTMW_Daily();
    }

    /**
     * Resets the inherited fields first, then sets every month to a zero interval instead of null,
     * so getMinuteSum and toWebServiceValues can call methods on each month.
     */
    @Override
	public void emptyValues()
	{
		super.emptyValues();
		
        this.minute_jan = HRInterval.zero();
        this.minute_feb = HRInterval.zero();
        this.minute_mar = HRInterval.zero();
        this.minute_apr = HRInterval.zero();
        this.minute_may = HRInterval.zero();
        this.minute_jun = HRInterval.zero();
        this.minute_jul = HRInterval.zero();
        this.minute_aug = HRInterval.zero();
        this.minute_set = HRInterval.zero();
        this.minute_oct = HRInterval.zero();
        this.minute_nov = HRInterval.zero();
        this.minute_dec = HRInterval.zero();
	}
    
    /**
     * Reads the inherited fields first, then each month from its minute_* key as a long, converted
     * with HRInterval.buildFromWebService_Minutes. toWebServiceValues uses toWebService_Minutes
     * for the opposite direction. The year is not set here; use the two-argument form when dates
     * will be needed.
     */
    @Override
    protected void fromWebServiceValue(JSONObjectExt jo) throws JSONException
    {
    	super.fromWebServiceValue(jo);
    	
        this.minute_jan = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_JANUARY));
        this.minute_feb = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_FEBRUARY));
        this.minute_mar = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_MARCH));
        this.minute_apr = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_APRIL));
        this.minute_may = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_MAY));
        this.minute_jun = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_JUNE));
        this.minute_jul = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_JULY));
        this.minute_aug = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_AUGUST));
        this.minute_set = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_SEPTEMBER));
        this.minute_oct = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_OCTOBER));
        this.minute_nov = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_NOVEMBER));
        this.minute_dec = HRInterval.buildFromWebService_Minutes(jo.getLong(JSON_DECEMBER));
    }
    
    /**
     * Takes the year from startDate after reading the JSON, since cprownum supplies only the day.
     * With cprownum 15, the later detail dates fall on day 15 of each month of that year.
     */
    public void fromWebServiceValue(JSONObjectExt jo,IHRDate startDate) throws JSONException
    {
    	fromWebServiceValue(jo);
    	
    	this.year = startDate.getYear();
    }
    
    /**
     * Builds a one-day range on day cprownum of January in the stored year; for cprownum 15, both
     * ends are the 15th of month 1. The result depends on year having been set first.
     */
    @Override
    public IHRDateRange getDateRange()
    {
    	return new HRDateRange(new HRDate(year,1,cprownum),new HRDate(year,1,cprownum));
    }
    
	/**
	 * Replaces each null month with a zero interval and leaves non-null months unchanged; unlike
	 * emptyValues, it does not touch inherited fields.
	 */
	@Override
	public void cleanValues()
	{
		this.minute_jan = this.minute_jan == null ? HRInterval.zero() : this.minute_jan;
		this.minute_feb = this.minute_feb == null ? HRInterval.zero() : this.minute_feb;
		this.minute_mar = this.minute_mar == null ? HRInterval.zero() : this.minute_mar;
		this.minute_apr = this.minute_apr == null ? HRInterval.zero() : this.minute_apr;
		this.minute_may = this.minute_may == null ? HRInterval.zero() : this.minute_may;
		this.minute_jun = this.minute_jun == null ? HRInterval.zero() : this.minute_jun;
		this.minute_jul = this.minute_jul == null ? HRInterval.zero() : this.minute_jul;
		this.minute_aug = this.minute_aug == null ? HRInterval.zero() : this.minute_aug;
		this.minute_set = this.minute_set == null ? HRInterval.zero() : this.minute_set;
		this.minute_oct = this.minute_oct == null ? HRInterval.zero() : this.minute_oct;
		this.minute_nov = this.minute_nov == null ? HRInterval.zero() : this.minute_nov;
		this.minute_dec = this.minute_dec == null ? HRInterval.zero() : this.minute_dec;
	}

	/**
	 * Adds the twelve months by chaining addInterval, starting from January. A null month causes a
	 * NullPointerException, so run cleanValues or emptyValues first when months may be missing.
	 */
	@Override
	public IHRInterval getMinuteSum()
	{
		return this.minute_jan.addInterval(this.minute_feb)
					 		  .addInterval(this.minute_mar)
					 		  .addInterval(this.minute_apr)
					 		  .addInterval(this.minute_may)
					 		  .addInterval(this.minute_jun)
					 		  .addInterval(this.minute_jul)
					 		  .addInterval(this.minute_aug)
					 		  .addInterval(this.minute_set)
					 		  .addInterval(this.minute_oct)
					 		  .addInterval(this.minute_nov)
					 		  .addInterval(this.minute_dec);
	}
	/**
	 * Writes one HRRequestBudgetDetailTMW row per month, up to twelve, reusing a single detail
	 * object whose request number and holiday and postponed flags are set once. Each month takes
	 * the current rowIndex as its row number and is dated day cprownum of that month in year. With
	 * rowIndex 5 and all months written, rows 5 to 16 are replaced and rowIndex ends at 17.
	 */
	@Override
	public void fillWorkingTable(errorInfo errObj)
	{
		HRRequestBudgetDetailTMW ent = new HRRequestBudgetDetailTMW();
		ent.emptyValues();
		
		ent.setReqNumber(this.req_number);
		ent.setIsSundayAsHoliday(this.sunday_as_holiday);
		ent.setIsPostponed(this.is_postponed);
		
		// The loop stops before the next month once errObj reports an error; months already
		// written stay written.
		for (int i = 1 ; i <= 12 && errObj.isAllOk() ; i++)
		{
			ent.setReqRowNr(this.rowIndex);
			
			// Copies every GTL entity type onto the detail through setDetailEntityByType. The
			// values do not change between months, but the copy is repeated on each pass.
			IHREntity.EntityType[] entityTypeList = IHREntity.EntityType.valuesGTL();
			for (IHREntity.EntityType et : entityTypeList)
			{
				setDetailEntityByType(et, ent);
			}
			try
			{
				// Any exception from building the date, setting values or replacing the row skips
				// to the next month without advancing rowIndex. Later months then take the row
				// number the skipped month would have used.
				HRDate date = new HRDate(year,i,this.cprownum);
				ent.setStartDate(date);
				ent.setEndDate(date);
				
				// A null month is written as zero minutes rather than skipped.
				IHRInterval interval = getMinuteFromMonth(i);
				if (interval == null)
					interval = HRInterval.zero();
				
				ent.setMinute(interval);
				
				ent.doReplace(errObj);
				this.rowIndex++;
			}
			catch (Exception ex)
			{
				continue;
			}
		}
	}
	/**
	 * Collects all day rows of the given request into a JSON array, one object per row, or an
	 * empty array when none match. A fresh iterator and a fresh entity are used. The loop reads
	 * values from entity after each step, so it depends on iterateWebService loading each row into
	 * that entity.
	 */
	@Override
	public org.json.JSONArray serializeToWebService(IHRRequestTMW_Budget tmw, errorInfo errObj) throws JSONException
	{
		DbIteratorContainer iterator = new DbIteratorContainer();
		JSONArray resultArray = new JSONArray();
		
		HRBudgetTMW_Daily entity = new HRBudgetTMW_Daily();
		while (entity.iterateWebService(iterator,tmw,errObj) && errObj.isAllOk())
		{
			JSONObjectExt jo = new JSONObjectExt();
			entity.toWebServiceValues(jo);
			resultArray.put(jo);
		}
		
		return resultArray;
	}
	/**
	 * Only on the first call, builds a select with req_source and req_number as its two 0-based
	 * parameters and opens it, so every req_row_nr and cprownum under that request is returned.
	 * Every call then advances through iterateOnSelf, whose result ends the loop in
	 * serializeToWebService.
	 */
	@Override
	protected boolean iterateWebService(DbIteratorContainer iterator, IHRRequestTMW_Budget tmw, errorInfo errObj)
	{
		if (! iterator.isInitialized())
		{
			String qryString = HRBudgetTMW_Daily.getSelectStringSTATIC() + " where req_source = ? and req_number = ?";
			iterator.setQryString(qryString);
			DbQuery qry = iterator.getStmtIterate();
			qry.setParameter(tmw.getReqSource().getAppCode(), 0).setParameter(tmw.getReqNumber(), 1);
			qry.open(errObj);
		}
		return iterateOnSelf(iterator, errObj);
	}

	/**
	 * Writes the inherited values, then cprownum under idday and each month's minutes under its
	 * minute_* key. For cprownum 15, the object gains idday 15 and twelve month keys. Each month
	 * must be non-null, since toWebService_Minutes is called on it.
	 */
	@Override
	public void toWebServiceValues(JSONObjectExt jo) throws JSONException
	{
		super.toWebServiceValues(jo);
		
		jo.put("idday", this.cprownum);
		
		for (int i = 1 ; i <= 12 ; i++)
		{
			jo.put(getMonthJSONTag(i),getMinuteFromMonth(i).toWebService_Minutes());
		}
	}
	
	/**
	 * Months outside 1 to 12 fall through the switch and change nothing; a null interval is stored
	 * as given.
	 */
	public void setMinuteOfMonth(int month, IHRInterval interval)
	{
		switch(month)
		{
		case 1:
			this.minute_jan = interval;
			break;
		case 2:
			this.minute_feb = interval;
			break;
		case 3:
			this.minute_mar = interval;
			break;
		case 4:
			this.minute_apr = interval;
			break;
		case 5:
			this.minute_may = interval;
			break;
		case 6:
			this.minute_jun = interval;
			break;
		case 7:
			this.minute_jul = interval;
			break;
		case 8:
			this.minute_aug = interval;
			break;
		case 9:
			this.minute_set = interval;
			break;
		case 10:
			this.minute_oct = interval;
			break;
		case 11:
			this.minute_nov = interval;
			break;
		case 12:
			this.minute_dec = interval;
			break;
		}
	}
	
	/**
	 * Month numbers are 1-based. Any value outside 1 to 12 returns a zero interval instead of
	 * failing, while a null field is returned as null.
	 */
	public IHRInterval getMinuteFromMonth(int month)
	{
		switch(month)
		{
		case 1:
			return this.minute_jan;
		case 2:
			return this.minute_feb;
		case 3:
			return this.minute_mar;
		case 4:
			return this.minute_apr;
		case 5:
			return this.minute_may;
		case 6:
			return this.minute_jun;
		case 7:
			return this.minute_jul;
		case 8:
			return this.minute_aug;
		case 9:
			return this.minute_set;
		case 10:
			return this.minute_oct;
		case 11:
			return this.minute_nov;
		case 12:
			return this.minute_dec;
		}
		
		return HRInterval.zero();
	}
	
	/**
	 * Must equal the number of columns in the select list and the number of placeholders in the
	 * insert and replace strings, which is 42 in each.
	 */
	public static final int getFieldCountSTATIC() {
		      return 42;
	}
	
	/**
	 * Returns null for months outside 1 to 12; toWebServiceValues only passes 1 to 12.
	 */
	private String getMonthJSONTag(int month)
	{
		String tag = null;
		
		switch(month)
		{
		case 1:
			tag = JSON_JANUARY;
			break;
		case 2:
			tag = JSON_FEBRUARY;
			break;
		case 3:
			tag = JSON_MARCH;
			break;
		case 4:
			tag = JSON_APRIL;
			break;
		case 5:
			tag = JSON_MAY;
			break;
		case 6:
			tag = JSON_JUNE ;
			break;
		case 7:
			tag = JSON_JULY ;
			break;
		case 8:
			tag = JSON_AUGUST;
			break;
		case 9:
			tag = JSON_SEPTEMBER;
			break;
		case 10:
			tag = JSON_OCTOBER;
			break;
		case 11:
			tag = JSON_NOVEMBER;
			break;
		case 12:
			tag = JSON_DECEMBER ;
			break;
		}
		
		return tag;
	}
	
	
	/**
	 * This column order is the order getDbValues reads by position and bindAllColumns binds. The
	 * trailing space lets callers append a where clause, as iterateWebService does.
	 */
	public static final String getSelectStringSTATIC() {
		      return "select req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, minute_jan, minute_feb, minute_mar, minute_apr, minute_may, minute_jun, minute_jul, minute_aug, minute_set, minute_oct, minute_nov, minute_dec, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp from daily_bdg_gtl_tmw ";
	}
	
	public static final String getTableNameSTATIC() {
		      return "daily_bdg_gtl_tmw";
	}    

    /**
     * Deletes one day row by its full four-column key.
     */
    @Override
    protected String getDeleteString()
    {
        return "delete from daily_bdg_gtl_tmw where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from daily_bdg_gtl_tmw where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ?  limit 1)";
    }

    /**
     * Uses the same columns as the select string but filters on only three key columns, so it
     * lists all days of one request row.
     */
    @Override
    protected String getFullIteratorString()
    {
        return "select req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, minute_jan, minute_feb, minute_mar, minute_apr, minute_may, minute_jun, minute_jul, minute_aug, minute_set, minute_oct, minute_nov, minute_dec, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp from daily_bdg_gtl_tmw WHERE req_source = ? AND  req_number = ? AND  req_row_nr = ? ";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into daily_bdg_gtl_tmw(req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, minute_jan, minute_feb, minute_mar, minute_apr, minute_may, minute_jun, minute_jul, minute_aug, minute_set, minute_oct, minute_nov, minute_dec, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Uses the same columns and placeholders as the insert, so bindAllColumns serves both
     * statements.
     */
    @Override
    protected String getReplaceString()
    {
        return "replace into daily_bdg_gtl_tmw(req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, minute_jan, minute_feb, minute_mar, minute_apr, minute_may, minute_jun, minute_jul, minute_aug, minute_set, minute_oct, minute_nov, minute_dec, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, minute_jan, minute_feb, minute_mar, minute_apr, minute_may, minute_jun, minute_jul, minute_aug, minute_set, minute_oct, minute_nov, minute_dec, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp from daily_bdg_gtl_tmw where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ? ";
    }

    /**
     * The SET list holds every non-key column in bindAllColumns order, followed by the four-column
     * key in the WHERE clause.
     */
    @Override
    protected String getUpdateString()
    {
        return "update daily_bdg_gtl_tmw set ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  minute_jan = ?,  minute_feb = ?,  minute_mar = ?,  minute_apr = ?,  minute_may = ?,  minute_jun = ?,  minute_jul = ?,  minute_aug = ?,  minute_set = ?,  minute_oct = ?,  minute_nov = ?,  minute_dec = ?,  sunday_as_holiday = ?,  is_postponed = ?,  crc = ?,  local_modified = ?,  is_dirty = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ? ";
    }

	/**
	 * Always reports a date range as set, so callers may use getDateRange, which still depends on
	 * year.
	 */
	@Override
	public boolean hasDateRangeSet()
	{
		return true;
	}
}
