/*
 * Maps one row of employees_config_hrw, keyed by company_id and emp_id, holding a rest flag for
 * each weekday plus one for holidays. Bind methods and getDbValues follow the placeholder and
 * column order of the SQL strings, and the full iterator lists the rows of a single company.
 * getLimitDayByMonth combines the rest flags with the holiday list fetched for the month to find
 * the last day of that month still within a grace count of working days. It caches results in the
 * map field, which lives as long as the object.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HREmpIdent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class HREmployeeConfigHRW extends DbSyncableDao {
	protected String company_id;
	protected String emp_id;
	protected boolean rest_mon;
	protected boolean rest_tue;
	protected boolean rest_wed;
	protected boolean rest_thu;
	protected boolean rest_fri;
	protected boolean rest_sat;
	protected boolean rest_sun;
	protected boolean rest_hol;

	public String getTableName() {
		return HREmployeeConfigHRW.getTableNameSTATIC();
	}

	public String getSelectString() {
		return HREmployeeConfigHRW.getSelectStringSTATIC();
	}

	public String getCompanyId() { return company_id; }
	public void setCompanyId(String name) { this.company_id = name; }

	public String getEmpId() { return emp_id; }
	public void setEmpId(String name) { this.emp_id = name; }

	public boolean getRestMon() { return rest_mon; }
	public void setRestMon(boolean name) { this.rest_mon = name; }

	public boolean getRestTue() { return rest_tue; }
	public void setRestTue(boolean name) { this.rest_tue = name; }

	public boolean getRestWed() { return rest_wed; }
	public void setRestWed(boolean name) { this.rest_wed = name; }

	public boolean getRestThu() { return rest_thu; }
	public void setRestThu(boolean name) { this.rest_thu = name; }

	public boolean getRestFri() { return rest_fri; }
	public void setRestFri(boolean name) { this.rest_fri = name; }

	public boolean getRestSat() { return rest_sat; }
	public void setRestSat(boolean name) { this.rest_sat = name; }

	public boolean getRestSun() { return rest_sun; }
	public void setRestSun(boolean name) { this.rest_sun = name; }

	public boolean getRestHol() { return rest_hol; }
	public void setRestHol(boolean name) { this.rest_hol = name; }

	// Insert
	protected boolean bindAllColumns(DbStatement stmt, errorInfo einfo) {

		stmt.bind(company_id, 1, einfo);
		stmt.bind(emp_id, 2, einfo);
		stmt.bind(rest_mon, 3, einfo);
		stmt.bind(rest_tue, 4, einfo);
		stmt.bind(rest_wed, 5, einfo);
		stmt.bind(rest_thu, 6, einfo);
		stmt.bind(rest_fri, 7, einfo);
		stmt.bind(rest_sat, 8, einfo);
		stmt.bind(rest_sun, 9, einfo);
		stmt.bind(rest_hol, 10, einfo);
		// sync_stamp is the eleventh placeholder in both the insert and the replace strings.
		stmt.bind(sync_stamp, 11, einfo);

		return true;
	}

	// Update/Delete
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo einfo) {

		stmt.bind(company_id, 1, einfo);
		stmt.bind(emp_id, 2, einfo);

		return true;
	}

	// Full Update
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo einfo) {

		stmt.bind(rest_mon, 1, einfo);
		stmt.bind(rest_tue, 2, einfo);
		stmt.bind(rest_wed, 3, einfo);
		stmt.bind(rest_thu, 4, einfo);
		stmt.bind(rest_fri, 5, einfo);
		stmt.bind(rest_sat, 6, einfo);
		stmt.bind(rest_sun, 7, einfo);
		stmt.bind(rest_hol, 8, einfo);
		stmt.bind(sync_stamp, 9, einfo);

		// The two key columns follow the nine set placeholders of the update string, so they are
		// bound in positions 10 and 11.
		stmt.bind(company_id, 10, einfo);
		stmt.bind(emp_id, 11, einfo);

		return true;
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery que, errorInfo einfo) {

		que.setParameter(company_id, 0);
		que.setParameter(emp_id, 1);

		return true;
	}

	// Full iterator
	protected boolean bindFullIterator(DbBaseQuery que, errorInfo einfo) {
		// The full iterator string has one placeholder, so company_id must be set before
		// iterating.
		que.setParameter(company_id, 0);
		return true;
	}

	/**
	 * offset lets a caller read these eleven columns from a wider result row. pos starts one below
	 * offset so the first ++pos lands on it: offset 3 reads company_id at 3 and sync_stamp at 13,
	 * while offset 0 reads positions 0 to 10.
	 */
	public void getDbValues(DbBaseQuery que, int offset) {
		int pos = (offset - 1);

		company_id = que.getValue(++pos, company_id).trim();						//pos = 0
		emp_id = que.getValue(++pos, emp_id).trim();								//pos = 1
		rest_mon = que.getValue(++pos, rest_mon);									//pos = 2
		rest_tue = que.getValue(++pos, rest_tue);									//pos = 3
		rest_wed = que.getValue(++pos, rest_wed);									//pos = 4
		rest_thu = que.getValue(++pos, rest_thu);									//pos = 5
		rest_fri = que.getValue(++pos, rest_fri);									//pos = 6
		rest_sat = que.getValue(++pos, rest_sat);									//pos = 7
		rest_sun = que.getValue(++pos, rest_sun);									//pos = 8
		rest_hol = que.getValue(++pos, rest_hol);									//pos = 9
		sync_stamp = que.getValue(++pos, sync_stamp);								//pos = 10
	}

	protected void getDbValues(DbBaseQuery que) {
		getDbValues(que, 0);
	}

	public DbDao factoryNew() {
		return new HREmployeeConfigHRW();
	}

	public void emptyValues() {
		super.emptyValues();

		rest_mon = false;
		rest_tue = false;
		rest_wed = false;
		rest_thu = false;
		rest_fri = false;
		rest_sat = false;
		rest_sun = false;
		rest_hol = false;
	}

	// JSON fields
	public static final String JSON_rest_mon = "rest_mon";
	public static final String JSON_rest_tue = "rest_tue";
	public static final String JSON_rest_wed = "rest_wed";
	public static final String JSON_rest_thu = "rest_thu";
	public static final String JSON_rest_fri = "rest_fri";
	public static final String JSON_rest_sat = "rest_sat";
	public static final String JSON_rest_sun = "rest_sun";
	public static final String JSON_rest_hol = "rest_hol";

	public void fromWebServiceValues(JSONObjectExt obj) throws JSONException {
		// Every flag is read with getBoolean. The identity fields are not touched here, so they
		// must be set separately.
		rest_mon = obj.getBoolean(JSON_rest_mon);
		rest_tue = obj.getBoolean(JSON_rest_tue);
		rest_wed = obj.getBoolean(JSON_rest_wed);
		rest_thu = obj.getBoolean(JSON_rest_thu);
		rest_fri = obj.getBoolean(JSON_rest_fri);
		rest_sat = obj.getBoolean(JSON_rest_sat);
		rest_sun = obj.getBoolean(JSON_rest_sun);
		rest_hol = obj.getBoolean(JSON_rest_hol);
	}

	/**
	 * Builds a new ident object on each call from the current key fields.
	 */
	public IHREmpIdent getEmpIdent() {
		return new HREmpIdent(company_id, emp_id);
	}

	public void setEmpIdent(IHREmpIdent name) {
		setCompanyId(name.getCompanyId());
		setEmpId(name.getEmpId());
	}

	/**
	 * Codes 1 to 7 select Monday to Sunday and code 9 selects the holiday flag. Code 8, and every
	 * other value, returns false, meaning a working day. getLimitDayByMonth passes 9 for dates
	 * found in the holiday list.
	 */
	public boolean isRestDay(int dayOfWeek) {
		switch (dayOfWeek) {
			case 1 : return rest_mon;
			case 2 : return rest_tue;
			case 3 : return rest_wed;
			case 4 : return rest_thu;
			case 5 : return rest_fri;
			case 6 : return rest_sat;
			case 7 : return rest_sun;
			case 9 : return rest_hol;
		}
		return false;
	}

	/**
	 * Outer key is a month's start date and inner key a grace-day count, giving the computed limit
	 * day. The lookup uses getFirstDayOfMonth while the store uses monthRange.getStartDate, so the
	 * two must yield equal IHRDate values for a month to hit the cache. Nothing in this class
	 * clears it.
	 */
	protected Map<IHRDate,Map<Integer,Integer>> map;

	/**
	 * Returns a day of the month. In calendar mode the grace count is used directly, so a count of
	 * 35 in a 28-day month gives 28. In working-day mode the month is walked day by day, and the
	 * day kept is the last one reached while the count of working days is still within the grace
	 * count.
	 */
	protected int getLimitDayByMonth(HREmployeeReasonDeadline deadline, IHRDate refAppDate, errorInfo einfo) {
		int limitDayByLeave = 31;
		if (deadline.getUseWorkingDays()) {
			IHRDateRange monthRange = refAppDate.toMonthRange();
			if (map == null) {
				map = new HashMap<>();
			}
			Map<Integer,Integer> mapDaysGrace;
			if (map.containsKey(refAppDate.getFirstDayOfMonth())) {
				mapDaysGrace = map.get(refAppDate.getFirstDayOfMonth());
			}
			else {
				// Non ho trovato nessuna riga!
				mapDaysGrace = new HashMap<>();
				map.put(monthRange.getStartDate(), mapDaysGrace);
			}
			int key = deadline.getGraceDaysCount();
			if (mapDaysGrace.containsKey(key)) {
				limitDayByLeave = mapDaysGrace.get(key);
			}
			else {
				// Last day of the month still within the grace working days, cached per month and grace count
				int countDays = 0;
				// Starts at 1 so that a first day which already exceeds the count still yields day
				// 1. With a grace count of 0 and the 1st a working day, the count becomes 1 and
				// the loop breaks at once. If the holiday lookup fails, the result stays 1 and
				// nothing is cached, so a later call tries again.
				limitDayByLeave = 1;
				List<IHRDate> refListDays = monthRange.getDayList();
				HashSet<IHRDate> holidays = HRWorkFlowAttendanceHolidays.list(
						getEmpIdent(), monthRange, einfo);
				if (einfo.isAllOk()) {
					for (IHRDate refDate : refListDays) {
						// A holiday is checked against rest_hol instead of its weekday, so a
						// Monday holiday counts as working only when rest_hol is false.
						if (!isRestDay(!holidays.contains(refDate) ? refDate.getDayOfWeek() : 9)) {
							countDays++;
						}
						// Example with a grace count of 3, a month starting on Saturday, and
						// rest_sat and rest_sun set: Saturday gives count 0 and limit 1, Sunday 0
						// and 2, Monday 1 and 3, Tuesday 2 and 4, Wednesday 3 and 5. Thursday
						// makes the count 4, so the loop breaks and 5 is cached.
						if (countDays <= deadline.getGraceDaysCount()) {
							limitDayByLeave = refDate.getDayOfMonth();
							mapDaysGrace.put(deadline.getGraceDaysCount(), limitDayByLeave);
						} else {
							break;
						}
					}
				}
			}
			// The cached or computed day is capped at the month's last day; the return below
			// applies the same cap to both branches.
			limitDayByLeave = Math.min(limitDayByLeave, refAppDate.getLastDayOfMonth().getDayOfMonth());
		}
		else {
			// Calendar mode: the grace count is taken as a day number, and the return caps it at
			// the month's length.
			limitDayByLeave = deadline.getGraceDaysCount();
		}
		return Math.min(limitDayByLeave, refAppDate.getLastDayOfMonth().getDayOfMonth());
	}

	public static int getFieldCount() {
		// Eleven columns, matching the select strings and the number of positions read by
		// getDbValues.
		return 11;
	}

	public static final String getSelectStringSTATIC() {
		return "select company_id, emp_id, rest_mon, rest_tue, rest_wed, " +
				"rest_thu, rest_fri, rest_sat, rest_sun, rest_hol, sync_stamp from employees_config_hrw ";
	}

	public static final String getTableNameSTATIC() {
		return "employees_config_hrw";
	}

	protected String getDeleteString() {
		return "delete from employees_config_hrw where company_id = ? AND  emp_id = ? ";
	}

	protected String getExistenceQueryString() {
		return "select exists(select 1 from employees_config_hrw where company_id = ? AND  emp_id = ? " + " limit 1)";
	}

	protected String getFullIteratorString() {
		String fullIt = "select company_id, emp_id, rest_mon, rest_tue, rest_wed, rest_thu, rest_fri, rest_sat, " +
				"rest_sun, rest_hol, sync_stamp from employees_config_hrw WHERE company_id = ? ";
		return fullIt;
	}

	protected String getInsertString() {
		return "insert into employees_config_hrw(company_id, emp_id, rest_mon, rest_tue, rest_wed, rest_thu, rest_fri, rest_sat, rest_sun, rest_hol, " +
				"sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getReplaceString() {
		String replace = "replace into employees_config_hrw(company_id, emp_id, rest_mon, rest_tue, rest_wed, rest_thu, rest_fri, rest_sat, rest_sun, rest_hol, sync_stamp) " +
				"values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		return replace;
	}

	protected String getSelectByPrimaryKeyString() {
		String selpk = "select company_id, emp_id, rest_mon, rest_tue, rest_wed, " +
				"rest_thu, rest_fri, rest_sat, rest_sun, rest_hol, " +
				"sync_stamp from employees_config_hrw where company_id = ? AND  emp_id = ? ";
		return selpk;
	}

	protected String getUpdateString() {
		String upd = "update employees_config_hrw set rest_mon = ?,  rest_tue = ?,  rest_wed = ?,  " +
				"rest_thu = ?,  rest_fri = ?,  rest_sat = ?,  rest_sun = ?,  rest_hol = ?,  sync_stamp = ?" +
				" where company_id = ? AND  emp_id = ? ";
		return upd;
	}
}
