/*
 * Stores a monthly time budget row of the monthly_bdg_gtl_tmw table: a start and end date plus
 * twelve per-month minute intervals. It moves that row between the database, the web-service JSON
 * and a per-month detail table. The bind and read methods map fields to the 44 SQL columns by
 * position, so the SQL column lists, the bind indices and getFieldCountSTATIC must change
 * together. fromWebServiceValue and toWebServiceValues convert month intervals to and from minute
 * counts, and serializeToWebService walks all stored rows of one request through
 * iterateWebService. fillWorkingTable expands the date range into one detail row per month,
 * choosing minutes by month number.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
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

/**
 * Adds the monthly date range and twelve month minutes to the request, entity and sync fields
 * inherited from HRBudgetTMW.
 */
public class HRBudgetTMW_Monthly extends HRBudgetTMW {

	/**
	 * Keys of the web-service JSON. getMonthJSONTag looks up the twelve month keys by month
	 * number, and the two date keys are read and written as HRDate values.
	 */
	public static final String JSON_ROOT_TAG 			= "monthly_bdg";
	public static final String JSON_START_DATE 			= "dtstartvl";
	public static final String JSON_END_DATE 			= "dtendvl";
	public static final String JSON_JANUARY 			= "minute_january";
	public static final String JSON_FEBRUARY 			= "minute_february";
	public static final String JSON_MARCH 				= "minute_march";
	public static final String JSON_APRIL 				= "minute_april";
	public static final String JSON_MAY 				= "minute_may";
	public static final String JSON_JUNE 				= "minute_june";
	public static final String JSON_JULY 				= "minute_july";
	public static final String JSON_AUGUST 				= "minute_august";
	public static final String JSON_SEPTEMBER 			= "minute_september";
	public static final String JSON_OCTOBER 			= "minute_october";
	public static final String JSON_NOVEMBER 			= "minute_november";
	public static final String JSON_DECEMBER 			= "minute_december";

	/**
	 * Budget date range. Either date may be null until emptyValues or fromWebServiceValue sets it,
	 * which is why hasDateRangeSet exists.
	 */
	protected IHRDate 		start_date;       					
	protected IHRDate 		end_date;         					
	/**
	 * Minutes budgeted for each calendar month, addressed 1 to 12 by setMinuteOfMonth and
	 * getMinuteFromMonth; minute_set holds month 9. Any of these may be null until emptyValues or
	 * cleanValues puts a zero interval in its place.
	 */
	protected IHRInterval 	minute_jan;       					
	protected IHRInterval 	minute_feb;       					
	protected IHRInterval 	minute_mar;       					
	protected IHRInterval 	minute_apr;       					
	protected IHRInterval 	minute_may;       					
	protected IHRInterval 	minute_jun;       					
	protected IHRInterval 	minute_jul;       					
	protected IHRInterval 	minute_aug;       					
	protected IHRInterval 	minute_set;       					
	protected IHRInterval 	minute_oct;       					
	protected IHRInterval 	minute_nov;       					
	protected IHRInterval 	minute_dec;       	

	/**
	 * Equals the 44 columns of the select, insert and replace strings and the 44 positions bound
	 * by bindAllColumns.
	 */
	public int getFieldCount() { return HRBudgetTMW_Monthly.getFieldCountSTATIC(); }
	@Override	public String getTableName() { return HRBudgetTMW_Monthly.getTableNameSTATIC(); }
	@Override	public String getSelectString() { return HRBudgetTMW_Monthly.getSelectStringSTATIC(); }
	
	public IHRDate getStartDate() { return start_date; }
	public void setStartDate(IHRDate d) { start_date = d; }
	public IHRDate getEndDate() { return end_date; }
	public void setEndDate(IHRDate d) { end_date = d; }
	public IHRInterval getMinuteJan() { return minute_jan; }
	public void setMinuteJan(IHRInterval v) { minute_jan = v; }
	public IHRInterval getMinuteFeb() { return minute_feb; }
	public void setMinuteFeb(IHRInterval v) { minute_feb = v; }
	public IHRInterval getMinuteMar() { return minute_mar; }
	public void setMinuteMar(IHRInterval v) { minute_mar = v; }
	public IHRInterval getMinuteApr() { return minute_apr; }
	public void setMinuteApr(IHRInterval v) { minute_apr = v; }
	public IHRInterval getMinuteMay() { return minute_may; }
	public void setMinuteMay(IHRInterval v) { minute_may = v; }
	public IHRInterval getMinuteJun() { return minute_jun; }
	public void setMinuteJun(IHRInterval v) { minute_jun = v; }
	public IHRInterval getMinuteJul() { return minute_jul; }
	public void setMinuteJul(IHRInterval v) { minute_jul = v; }
	public IHRInterval getMinuteAug() { return minute_aug; }
	public void setMinuteAug(IHRInterval v) { minute_aug = v; }
	public IHRInterval getMinuteSet() { return minute_set; }
	public void setMinuteSet(IHRInterval v) { minute_set = v; }
	public IHRInterval getMinuteOct() { return minute_oct; }
	public void setMinuteOct(IHRInterval v) { minute_oct = v; }
	public IHRInterval getMinuteNov() { return minute_nov; }
	public void setMinuteNov(IHRInterval v) { minute_nov = v; }
	public IHRInterval getMinuteDec() { return minute_dec; }
	public void setMinuteDec(IHRInterval v) { minute_dec = v; }

	/**
	 * Binds every column at 1-based positions in the order of getInsertString and
	 * getReplaceString: four key columns, twenty entity codes, the two dates, January to December,
	 * then flags and sync columns. Adding a column means changing the SQL strings, this chain,
	 * getDbValues and getFieldCountSTATIC together.
	 */
	protected boolean bindAllColumns(DbStatement stmt, errorInfo info) {
		stmt.bind(req_source.getAppCode(), 1, info).bind(req_number, 2, info).bind(req_row_nr, 3, info).bind(cprownum, 4, info).bind(ent_1, 5, info).bind(ent_2, 6, info).bind(ent_3, 7, info).bind(ent_4, 8, info).bind(ent_5, 9, info).bind(ent_6, 10, info).bind(ent_7, 11, info).bind(ent_8, 12, info).bind(ent_9, 13, info).bind(ent_10, 14, info).bind(ent_11, 15, info).bind(ent_12, 16, info).bind(ent_13, 17, info).bind(ent_14, 18, info).bind(ent_15, 19, info).bind(ent_16, 20, info).bind(ent_17, 21, info).bind(ent_18, 22, info).bind(ent_19, 23, info).bind(ent_20, 24, info).bind(start_date, 25, info).bind(end_date, 26, info).bind(minute_jan, 27, info).bind(minute_feb, 28, info).bind(minute_mar, 29, info).bind(minute_apr, 30, info).bind(minute_may, 31, info).bind(minute_jun, 32, info).bind(minute_jul, 33, info).bind(minute_aug, 34, info).bind(minute_set, 35, info).bind(minute_oct, 36, info).bind(minute_nov, 37, info).bind(minute_dec, 38, info).bind(sunday_as_holiday, 39, info).bind(is_postponed, 40, info).bind(crc, 41, info).bind(local_modified, 42, info).bind(is_dirty, 43, info).bind(sync_stamp, 44, info);
		return true;
	}

	/**
	 * The four primary key columns, in the order of the WHERE clause of getDeleteString and
	 * getExistenceQueryString.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info) {
		stmt.bind(req_source.getAppCode(), 1, info).bind(req_number, 2, info).bind(req_row_nr, 3, info).bind(cprownum, 4, info);
		return true;
	}

	/**
	 * Follows getUpdateString: the 40 SET columns take positions 1 to 40, and the key moves to 41
	 * to 44 for the WHERE clause, so the key columns themselves are never rewritten.
	 */
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info) {
		stmt.bind(ent_1, 1, info).bind(ent_2, 2, info).bind(ent_3, 3, info).bind(ent_4, 4, info).bind(ent_5, 5, info).bind(ent_6, 6, info).bind(ent_7, 7, info).bind(ent_8, 8, info).bind(ent_9, 9, info).bind(ent_10, 10, info).bind(ent_11, 11, info).bind(ent_12, 12, info).bind(ent_13, 13, info).bind(ent_14, 14, info).bind(ent_15, 15, info).bind(ent_16, 16, info).bind(ent_17, 17, info).bind(ent_18, 18, info).bind(ent_19, 19, info).bind(ent_20, 20, info).bind(start_date, 21, info).bind(end_date, 22, info).bind(minute_jan, 23, info).bind(minute_feb, 24, info).bind(minute_mar, 25, info).bind(minute_apr, 26, info).bind(minute_may, 27, info).bind(minute_jun, 28, info).bind(minute_jul, 29, info).bind(minute_aug, 30, info).bind(minute_set, 31, info).bind(minute_oct, 32, info).bind(minute_nov, 33, info).bind(minute_dec, 34, info).bind(sunday_as_holiday, 35, info).bind(is_postponed, 36, info).bind(crc, 37, info).bind(local_modified, 38, info).bind(is_dirty, 39, info).bind(sync_stamp, 40, info).bind(req_source.getAppCode(), 41, info).bind(req_number, 42, info).bind(req_row_nr, 43, info).bind(cprownum, 44, info);
		return true;
	}

	/**
	 * Query parameters here are 0-based, unlike the 1-based statement binds above; positions 0 to
	 * 3 fill the key of getSelectByPrimaryKeyString.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo info) {
		qry.setParameter(req_source.getAppCode(), 0);
		qry.setParameter(req_number, 1);
		qry.setParameter(req_row_nr, 2);
		qry.setParameter(cprownum, 3);
		return true;
	}

	/**
	 * Binds only three key parts and leaves out cprownum, so getFullIteratorString returns every
	 * cprownum row under one request row.
	 */
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo info) {
		qry.setParameter(req_source.getAppCode(), 0);
		qry.setParameter(req_number, 1);
		qry.setParameter(req_row_nr, 2);
		return true;
	}

	/**
	 * Reads result columns by their 0-based position in the select list, so req_number is at 1 and
	 * sync_stamp at 43; the current field value is passed in as the typed default. Entity codes
	 * are trimmed, so padded values in the table come back without surrounding blanks.
	 */
	protected void getDbValues(DbBaseQuery qry) {
		req_number = qry.getValue(1, req_number);
		req_row_nr = qry.getValue(2, req_row_nr);
		cprownum = qry.getValue(3, cprownum);
		ent_1 = qry.getValue(4, ent_1).trim();
		ent_2 = qry.getValue(5, ent_2).trim();
		ent_3 = qry.getValue(6, ent_3).trim();
		ent_4 = qry.getValue(7, ent_4).trim();
		ent_5 = qry.getValue(8, ent_5).trim();
		ent_6 = qry.getValue(9, ent_6).trim();
		ent_7 = qry.getValue(10, ent_7).trim();
		ent_8 = qry.getValue(11, ent_8).trim();
		ent_9 = qry.getValue(12, ent_9).trim();
		ent_10 = qry.getValue(13, ent_10).trim();
		ent_11 = qry.getValue(14, ent_11).trim();
		ent_12 = qry.getValue(15, ent_12).trim();
		ent_13 = qry.getValue(16, ent_13).trim();
		ent_14 = qry.getValue(17, ent_14).trim();
		ent_15 = qry.getValue(18, ent_15).trim();
		ent_16 = qry.getValue(19, ent_16).trim();
		ent_17 = qry.getValue(20, ent_17).trim();
		ent_18 = qry.getValue(21, ent_18).trim();
		ent_19 = qry.getValue(22, ent_19).trim();
		ent_20 = qry.getValue(23, ent_20).trim();
		start_date = qry.getValue(24, start_date);
		end_date = qry.getValue(25, end_date);
		minute_jan = qry.getValue(26, minute_jan);
		minute_feb = qry.getValue(27, minute_feb);
		minute_mar = qry.getValue(28, minute_mar);
		minute_apr = qry.getValue(29, minute_apr);
		minute_may = qry.getValue(30, minute_may);
		minute_jun = qry.getValue(31, minute_jun);
		minute_jul = qry.getValue(32, minute_jul);
		minute_aug = qry.getValue(33, minute_aug);
		minute_set = qry.getValue(34, minute_set);
		minute_oct = qry.getValue(35, minute_oct);
		minute_nov = qry.getValue(36, minute_nov);
		minute_dec = qry.getValue(37, minute_dec);
		sunday_as_holiday = qry.getValue(38, sunday_as_holiday);
		is_postponed = qry.getValue(39, is_postponed);
		crc = qry.getValue(40, crc);
		local_modified = qry.getValue(41, local_modified);
		is_dirty = qry.getValue(42, is_dirty);
		sync_stamp = qry.getValue(43, sync_stamp);
	}

	/**
	 * Gives the base class a new, separate instance of this row type.
	 */
	@Override
	public DbDao factoryNew() {
		return new HRBudgetTMW_Monthly();
	}

	@Override
	public void emptyValues() {
		// The base class resets its own fields first. Dates and month minutes then become zero
		// values, so getMinuteSum and toWebServiceValues find no null after this call.
		super.emptyValues();
		
		start_date = HRDate.zero();
		end_date = HRDate.zero();
		minute_jan = HRInterval.zero();
		minute_feb = HRInterval.zero();
		minute_mar = HRInterval.zero();
		minute_apr = HRInterval.zero();
		minute_may = HRInterval.zero();
		minute_jun = HRInterval.zero();
		minute_jul = HRInterval.zero();
		minute_aug = HRInterval.zero();
		minute_set = HRInterval.zero();
		minute_oct = HRInterval.zero();
		minute_nov = HRInterval.zero();
		minute_dec = HRInterval.zero();
	}

	@Override
	public void fromWebServiceValue(JSONObjectExt json) throws JSONException{
		// The base class reads the shared fields first. Each month arrives as a whole number of
		// minutes, e.g. 480, and buildFromWebService_Minutes turns it into an interval;
		// toWebServiceValues performs the reverse with toWebService_Minutes.
		super.fromWebServiceValue(json);
		
		start_date = json.getHRDate(JSON_START_DATE);
		end_date = json.getHRDate(JSON_END_DATE);
		minute_jan = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_JANUARY));
		minute_feb = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_FEBRUARY));
		minute_mar = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_MARCH));
		minute_apr = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_APRIL));
		minute_may = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_MAY));
		minute_jun = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_JUNE));
		minute_jul = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_JULY));
		minute_aug = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_AUGUST));
		minute_set = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_SEPTEMBER));
		minute_oct = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_OCTOBER));
		minute_nov = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_NOVEMBER));
		minute_dec = HRInterval.buildFromWebService_Minutes(json.getLong(JSON_DECEMBER));
	}
	
	/**
	 * Builds a new range from the current fields on each call; check hasDateRangeSet first,
	 * because either date may be null.
	 */
	public IHRDateRange getDateRange() {
		return new HRDateRange(start_date, end_date);
	}
	
	public boolean hasDateRangeSet() {
		return (start_date!=null) && (end_date!=null);
	}
	
	/**
	 * Replaces each null month with a zero interval and keeps non-null ones; the dates are left
	 * untouched. Call it before getMinuteSum or toWebServiceValues when months were filled through
	 * setters, which accept null.
	 */
	public void cleanValues() {
		minute_jan = minute_jan==null?HRInterval.zero():minute_jan;
		minute_feb = minute_feb==null?HRInterval.zero():minute_feb;
		minute_mar = minute_mar==null?HRInterval.zero():minute_mar;
		minute_apr = minute_apr==null?HRInterval.zero():minute_apr;
		minute_may = minute_may==null?HRInterval.zero():minute_may;
		minute_jun = minute_jun==null?HRInterval.zero():minute_jun;
		minute_jul = minute_jul==null?HRInterval.zero():minute_jul;
		minute_aug = minute_aug==null?HRInterval.zero():minute_aug;
		minute_set = minute_set==null?HRInterval.zero():minute_set;
		minute_oct = minute_oct==null?HRInterval.zero():minute_oct;
		minute_nov = minute_nov==null?HRInterval.zero():minute_nov;
		minute_dec = minute_dec==null?HRInterval.zero():minute_dec;
	}
	
	/**
	 * Adds the months left to right starting from minute_jan, which therefore must not be null.
	 * For example, 600 minutes in January, 300 in March and zero elsewhere sum to 900 minutes.
	 */
	public IHRInterval getMinuteSum() {
		return minute_jan.addInterval(minute_feb)
						 .addInterval(minute_mar)
						 .addInterval(minute_apr)
						 .addInterval(minute_may)
						 .addInterval(minute_jun)
						 .addInterval(minute_jul)
						 .addInterval(minute_aug)
						 .addInterval(minute_set)
						 .addInterval(minute_oct)
						 .addInterval(minute_nov)
						 .addInterval(minute_dec);
	}

	@Override
	public void fillWorkingTable(errorInfo info) {
		// One detail object is reused for every month. The request-level values set here persist,
		// and only row number, entities, dates and minutes are overwritten before each doReplace.
		HRRequestBudgetDetailTMW		budget_detail = new HRRequestBudgetDetailTMW();

		budget_detail.emptyValues();
		budget_detail.setReqNumber(req_number);
		budget_detail.setIsSundayAsHoliday(sunday_as_holiday);
		budget_detail.setIsPostponed(is_postponed);
		
		// One detail row per year-month of the range. Minutes are chosen by month number alone, so
		// a range spanning 14 months writes minute_jan into both January rows.
		for (IHRYearMonth ym : getDateRange().getYearMonthList())
		{
			// Stops before the next month once an error has been recorded, e.g. by the previous
			// doReplace; rows already written stay in place.
			if (!info.isAllOk())
				break;

			// rowIndex is a field and is not reset here, so numbering continues from its current
			// value, and each month takes the next number.
			budget_detail.setReqRowNr(rowIndex++);
			
			// Copies this budget's entity code for each GTL entity type onto the detail row.
			for (IHREntity.EntityType et : IHREntity.EntityType.valuesGTL())
			{
				setDetailEntityByType(et, budget_detail);
			}

			int		y = ym.getYear();
			int		m = ym.getMonth();

			// Each detail row covers its whole calendar month, from day 1 to the day
			// HRDate.getLastDayOfMonth gives for y and m, even when the budget range starts or
			// ends mid-month.
			budget_detail.setStartDate(new HRDate(y,m,1));
			budget_detail.setEndDate(new HRDate(y,m,HRDate.getLastDayOfMonth(y, m)));
			
			IHRInterval	month_min = getMinuteFromMonth(m);

			// getMinuteFromMonth returns the field as stored, which is null if neither cleanValues
			// nor emptyValues ran; a null month is written as zero minutes.
			if (month_min == null)
				month_min = HRInterval.zero();
			
			budget_detail.setMinute(month_min);
			
			// Writes this month's row before the loop overwrites the shared detail object for the
			// next month.
			budget_detail.doReplace(info);
		}
		
	}
	
	@Override
	public JSONArray serializeToWebService(IHRRequestTMW_Budget budget, errorInfo info) throws JSONException {
		// The container keeps the opened query between calls. A fresh instance receives each row,
		// so this object's own fields are not changed by serializing.
		DbIteratorContainer iterator = new DbIteratorContainer();
		JSONArray arr = new JSONArray();
		HRBudgetTMW_Monthly day_budget = new HRBudgetTMW_Monthly();

		// Ends when iterateWebService returns false or info reports an error; rows read before an
		// error stay in the returned array.
		while (day_budget.iterateWebService(iterator, budget, info) && info.isAllOk()) {
			JSONObjectExt obj = new JSONObjectExt();
			
			day_budget.toWebServiceValues(obj);
			
			arr.put(obj);
		}
		
		return arr;
	}	

	@Override
	protected boolean iterateWebService(DbIteratorContainer iterator, IHRRequestTMW_Budget budget, errorInfo info) {
		// Prepares and opens the query only on the first call with a given container; later calls
		// just advance it, so one walk must pass the same container every time.
		if (!iterator.isInitialized()) {
			// Selects every row of the request, across all req_row_nr and cprownum values;
			// req_source and req_number fill parameters 0 and 1.
			iterator.setQryString(getSelectStringSTATIC() + " where req_source = ? and req_number = ?");

			DbQuery q= iterator.getStmtIterate();
			
			q.setParameter(budget.getReqSource().getAppCode(), 0).setParameter(budget.getReqNumber(), 1);
			
			q.open(info);
		}
		
		// Advances the open query; serializeToWebService reads this object's fields after each
		// true result.
		return iterateOnSelf(iterator, info);
	}
	
	@Override
	public void toWebServiceValues(JSONObjectExt obj) throws JSONException{
		super.toWebServiceValues(obj);

		// A negative cprownum is sent as 0: -1 becomes 0, while 3 stays 3.
		obj.put("cprownum", (cprownum<0)?0:cprownum);

		obj.putHRDate(JSON_START_DATE, start_date);
		obj.putHRDate(JSON_END_DATE, end_date);
		
		// Writes months 1 to 12 under their keys as minute counts. Each month field must be
		// non-null here, because toWebService_Minutes is called on it directly.
		for (int month=1;month<=12;month++)
			obj.put(getMonthJSONTag(month), getMinuteFromMonth(month).toWebService_Minutes());
	}	
	
	/**
	 * Sets the interval for months 1 to 12. Any other number matches no case, and nothing changes.
	 */
	public void setMinuteOfMonth(int month, IHRInterval interval) {
		switch (month) {
		case 1:
			minute_jan = interval;
			break;
		case 2:
			minute_feb = interval;
			break;
		case 3:
			minute_mar = interval;
			break;
		case 4:
			minute_apr = interval;
			break;
		case 5:
			minute_may = interval;
			break;
		case 6:
			minute_jun = interval;
			break;
		case 7:
			minute_jul = interval;
			break;
		case 8:
			minute_aug = interval;
			break;
		case 9:
			minute_set = interval;
			break;
		case 10:
			minute_oct = interval;
			break;
		case 11:
			minute_nov = interval;
			break;
		case 12:
			minute_dec = interval;
			break;
		}
	}
	
	/**
	 * Returns the stored field for months 1 to 12, which may be null. Any other number, e.g. 0 or
	 * 13, yields a new zero interval.
	 */
	public IHRInterval getMinuteFromMonth(int month) {
		switch (month) {
		case 1:
			return minute_jan;
		case 2:
			return minute_feb;
		case 3:
			return minute_mar;
		case 4:
			return minute_apr;
		case 5:
			return minute_may;
		case 6:
			return minute_jun;
		case 7:
			return minute_jul;
		case 8:
			return minute_aug;
		case 9:
			return minute_set;
		case 10:
			return minute_oct;
		case 11:
			return minute_nov;
		case 12:
			return minute_dec;
		}
		
		return HRInterval.zero();
	}

	/**
	 * Number of columns in each select, insert and replace string below, and of positions bound by
	 * bindAllColumns.
	 */
	public static final int getFieldCountSTATIC() { return 44; }

	/**
	 * Returns null outside 1 to 12; toWebServiceValues only passes 1 to 12.
	 */
	private String getMonthJSONTag(int month) {
		switch (month) {
		case 1:
			return HRBudgetTMW_Monthly.JSON_JANUARY;
		case 2:
			return HRBudgetTMW_Monthly.JSON_FEBRUARY;
		case 3:
			return HRBudgetTMW_Monthly.JSON_MARCH;
		case 4:
			return HRBudgetTMW_Monthly.JSON_APRIL;
		case 5:
			return HRBudgetTMW_Monthly.JSON_MAY;
		case 6:
			return HRBudgetTMW_Monthly.JSON_JUNE;
		case 7:
			return HRBudgetTMW_Monthly.JSON_JULY;
		case 8:
			return HRBudgetTMW_Monthly.JSON_AUGUST;
		case 9:
			return HRBudgetTMW_Monthly.JSON_SEPTEMBER;
		case 10:
			return HRBudgetTMW_Monthly.JSON_OCTOBER;
		case 11:
			return HRBudgetTMW_Monthly.JSON_NOVEMBER;
		case 12:
			return HRBudgetTMW_Monthly.JSON_DECEMBER;
		}
		return null;
	}

	/**
	 * This column order fixes the read positions used by getDbValues. The trailing space lets
	 * iterateWebService append its WHERE clause directly.
	 */
	public static final String getSelectStringSTATIC() { return "select req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, end_date, minute_jan, minute_feb, minute_mar, minute_apr, minute_may, minute_jun, minute_jul, minute_aug, minute_set, minute_oct, minute_nov, minute_dec, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp from monthly_bdg_gtl_tmw "; }
	public static final String getTableNameSTATIC() { return "monthly_bdg_gtl_tmw"; }
	/**
	 * WHERE key in the order bound by bindStatementByPrimaryKey, shared with
	 * getExistenceQueryString.
	 */
	protected String getDeleteString() { return "delete from monthly_bdg_gtl_tmw where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ? "; }
	protected String getExistenceQueryString() { return "select exists(select 1 from monthly_bdg_gtl_tmw where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ?  limit 1)"; }
	/**
	 * Three placeholders, filled by bindFullIterator at positions 0 to 2.
	 */
	protected String getFullIteratorString() { return "select req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, end_date, minute_jan, minute_feb, minute_mar, minute_apr, minute_may, minute_jun, minute_jul, minute_aug, minute_set, minute_oct, minute_nov, minute_dec, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp from monthly_bdg_gtl_tmw WHERE req_source = ? AND  req_number = ? AND  req_row_nr = ? "; }
	/**
	 * Column order and 44 placeholders match the positions of bindAllColumns.
	 */
	protected String getInsertString() { return "insert into monthly_bdg_gtl_tmw(req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, end_date, minute_jan, minute_feb, minute_mar, minute_apr, minute_may, minute_jun, minute_jul, minute_aug, minute_set, minute_oct, minute_nov, minute_dec, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	/**
	 * Same column list and bindings as getInsertString, issued as a replace into.
	 */
	protected String getReplaceString() { return "replace into monthly_bdg_gtl_tmw(req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, end_date, minute_jan, minute_feb, minute_mar, minute_apr, minute_may, minute_jun, minute_jul, minute_aug, minute_set, minute_oct, minute_nov, minute_dec, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	/**
	 * Key placeholders filled by bindQueryByPrimaryKey at positions 0 to 3.
	 */
	protected String getSelectByPrimaryKeyString() { return "select req_source, req_number, req_row_nr, cprownum, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, start_date, end_date, minute_jan, minute_feb, minute_mar, minute_apr, minute_may, minute_jun, minute_jul, minute_aug, minute_set, minute_oct, minute_nov, minute_dec, sunday_as_holiday, is_postponed, crc, local_modified, is_dirty, sync_stamp from monthly_bdg_gtl_tmw where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ? "; }
	/**
	 * The SET list matches bindForFullUpdate positions 1 to 40, and the WHERE key matches
	 * positions 41 to 44.
	 */
	protected String getUpdateString() { return "update monthly_bdg_gtl_tmw set ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  start_date = ?,  end_date = ?,  minute_jan = ?,  minute_feb = ?,  minute_mar = ?,  minute_apr = ?,  minute_may = ?,  minute_jun = ?,  minute_jul = ?,  minute_aug = ?,  minute_set = ?,  minute_oct = ?,  minute_nov = ?,  minute_dec = ?,  sunday_as_holiday = ?,  is_postponed = ?,  crc = ?,  local_modified = ?,  is_dirty = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? AND  req_row_nr = ? AND  cprownum = ? "; }
}
