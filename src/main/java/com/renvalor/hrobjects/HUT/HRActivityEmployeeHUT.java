/*
 * Maps one row of the activity_employees_hut table, which records an employee assigned to an
 * activity within a scheduling group for a period starting at start_date, and carries its own SQL
 * strings and parameter binders. The base DAO pairs each SQL string with the binder of the same
 * role, so the bind order in each binder must follow the placeholder order of its string. Rows are
 * filled from the database through getDbValues or from a web-service JSON object through
 * fromWebServiceValues. The static customSyncTable removes stale rows of a scheduling group after
 * a synchronisation pass.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;

import org.json.JSONException;

/**
 * Dipendente associato alla attività durante la pianificazione
 */
public class HRActivityEmployeeHUT extends DbSyncableDao {
    public static final String JSON_ARRAY = "associations";

    /**
     * JSON keys read by fromWebServiceValues; the activity id arrives as "act_code" and the two
     * dates as "dtstartvl" and "dtendvl".
     */
    public static final String JSON_company_id = "company_id";
    public static final String JSON_job_order_id = "act_jobord";
    public static final String JSON_activity_id = "act_code";
    public static final String JSON_activity_company_id = "act_company_id";
    public static final String JSON_start_date = "dtstartvl";
    public static final String JSON_schd_group_id = "schd_group_id";
    public static final String JSON_emp_id = "employee_id";
    public static final String JSON_end_date = "dtendvl";


    /**
     * The first seven fields, in declaration order, form the primary key used by every key-based
     * SQL string; end_date and the inherited sync_stamp are the only non-key columns.
     */
    protected String activity_company_id;
    protected String schd_group_id; 
	protected String job_order_id;
	protected String activity_id;
	protected String company_id;
	protected String emp_id;
    protected IHRDate start_date;
    protected IHRDate end_date;

    public HRActivityEmployeeHUT() {}


    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getActivityCompanyId() {
        return activity_company_id;
    }

    public void setActivityCompanyId(String value) {
        activity_company_id = value;
    }
    public String getSchdGroupId() {
        return schd_group_id;
    }
    public void setSchdGroupId(String val) {
        schd_group_id = val;
    }

	public String getJobOrderId() {
		return job_order_id;
	}

	public void setJobOrderId(String value) {
		job_order_id = value;
	}
    public String getActivityId() {
        return activity_id;
    }

    public void setActivityId(String value) {
        activity_id = value;
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String value) {
        company_id = value;
    }


    public String getEmpId() {
		return emp_id;
	}
	public void setEmpId(String value) {
		emp_id = value;
	}


	public IHRDate getStartDate() {
		return start_date;
	}

	public void setStartDate(IHRDate value) {
		start_date = value;
	}

    public IHRDate getEndDate() {
        return end_date;
    }

    public void setEndDate(IHRDate end_date) {
        this.end_date = 		end_date;
    }
    /**
     * Positions 1 to 9 follow the column list of the insert and replace strings; sync_stamp,
     * inherited from the base class, is bound last at 9.
     */
    protected boolean bindAllColumns(DbStatement statement, errorInfo err) {
        statement
                .bind(activity_company_id, 1, err)
                .bind(schd_group_id, 2, err)
                .bind(job_order_id ,3, err)
                .bind(activity_id ,4, err)
                .bind(company_id, 5, err)
                .bind(emp_id, 6, err)
                .bind(start_date, 7, err)
                .bind(end_date, 8, err)
                .bind(sync_stamp, 9, err);
        return true;
    }

    /**
     * Binds the seven key columns in the order of the where clauses of the delete, existence and
     * select-by-key strings.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err) {
        statement
                .bind(activity_company_id, 1, err)
                .bind(schd_group_id, 2, err)
                .bind(job_order_id ,3, err)
                .bind(activity_id ,4, err)
                .bind(company_id, 5, err)
                .bind(emp_id, 6, err)
                .bind(start_date, 7, err);
        return true;
    }

    /**
     * The update string puts its SET columns first, so end_date and sync_stamp take positions 1
     * and 2 and the key shifts to 3..9; binding the key first would write key values into
     * end_date.
     */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo err) {
        statement
                .bind(end_date, 1, err)
                .bind(sync_stamp, 2, err)
                .bind(activity_company_id, 3, err)
                .bind(schd_group_id, 4, err)
                .bind(job_order_id ,5, err)
                .bind(activity_id ,6, err)
                .bind(company_id, 7, err)
                .bind(emp_id, 8, err)
                .bind(start_date, 9, err);
        return true;
    }

    /**
     * Query parameters are 0-based, unlike the 1-based statement binds above, so the same seven
     * key values run from 0 to 6 here.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
        query.setParameter(activity_company_id, 0);
        query.setParameter(schd_group_id, 1);
        query.setParameter(job_order_id, 2);
        query.setParameter(activity_id, 3);
        query.setParameter(company_id, 4);
        query.setParameter(emp_id, 5);
        query.setParameter(start_date, 6);
        return true;
    }
    /**
     * start_date is left out, matching the full-iterator string, so the query returns every period
     * of the same employee, activity and scheduling group.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        query.setParameter(activity_company_id, 0);
        query.setParameter(schd_group_id, 1);
        query.setParameter(job_order_id, 2);
        query.setParameter(activity_id, 3);
        query.setParameter(company_id, 4);
        query.setParameter(emp_id, 5);
        return true;
    }
    /**
     * Indexes 0 to 8 follow the column order of the select strings; the six text columns are
     * trimmed, while the dates and sync_stamp are kept as read.
     */
    protected void getDbValues(DbBaseQuery query) {
        activity_company_id = query.getValue(0, activity_company_id).trim();
        schd_group_id = query.getValue(1, schd_group_id).trim();
        job_order_id = query.getValue(2, job_order_id).trim();
        activity_id = query.getValue(3, activity_id).trim();
        company_id = query.getValue(4, company_id).trim();
        emp_id = query.getValue(5, emp_id).trim();
        start_date = query.getValue(6, start_date);
        end_date = query.getValue(7, end_date);
        sync_stamp = query.getValue(8, sync_stamp);
    }


    public DbDao factoryNew() {
        return new HRActivityEmployeeHUT();
    }
    /**
     * On top of the base reset, end_date is set to HRDate.zero(); the key fields and start_date
     * are left to super.emptyValues().
     */
    public void emptyValues() {
        super.emptyValues();
        end_date = HRDate.zero();
    }

    /**
     * Fills all eight table fields from the JSON object; sync_stamp is not touched, so it keeps
     * whatever value it had before the call.
     */
    public void fromWebServiceValues(JSONObjectExt j_this) throws JSONException {
        activity_company_id = j_this.getString(JSON_activity_company_id);
        schd_group_id = j_this.getString(JSON_schd_group_id);
        job_order_id = j_this.getString(JSON_job_order_id);
        activity_id = j_this.getString(JSON_activity_id);
        company_id = j_this.getString(JSON_company_id);
        emp_id = j_this.getString(JSON_emp_id);
        start_date = j_this.getHRDate(JSON_start_date);
        end_date = j_this.getHRDate(JSON_end_date);
    }

	/**
	 * Deletes the group's rows that overlap the given date range and carry a sync_stamp below the
	 * current sync level. Every row saved in this pass carries at least that level, so only rows
	 * left out of the latest data are removed. Returns the result of executeUpdateDelete.
	 */
	public static int customSyncTable(IHRSchdGroupIdent schding, IHRDateRange dates, DbSyncContext sync_context, errorInfo err) {
        DbStatement statement = DbContext.get().createStatement();
		// This is an interval-overlap test: a row from day 5 to day 20 against a range from day 1
		// to day 10 gives 5 <= 10 and 20 >= 1, so the row matches. A row ending on day 0 fails the
		// second test and is kept.
		String query = " delete from " + getTableNameSTATIC() + " where activity_company_id = ? and schd_group_id = ? and start_date <= ? and end_date >= ?  and sync_stamp < ?";
		statement.setSqlString(query);
		// The scheduling group's company id is matched against activity_company_id, not
		// company_id.
		statement.bind(schding.getCompanyId(), 1, err)
				 .bind(schding.getSchdGroupId(), 2, err)
				 .bind(dates.getEndDate(), 3, err)
				 .bind(dates.getStartDate(), 4, err)
				 .bind(sync_context.getSyncLevel(err), 5, err);
		return statement.executeUpdateDelete(err);
	}
	
	/**
	 * The column order here is the order getDbValues reads by index.
	 */
	public static final String getSelectStringSTATIC() {
		return "select activity_company_id, schd_group_id, job_order_id, activity_id, company_id, emp_id, start_date, end_date, sync_stamp from activity_employees_hut ";
	}
	public static final String getTableNameSTATIC() {
		return "activity_employees_hut";
	}

	/**
	 * Each key-based string (delete, existence, select-by-key) uses the same seven-column where
	 * clause bound by bindStatementByPrimaryKey or bindQueryByPrimaryKey.
	 */
	@Override
	protected String getDeleteString() {
		return "delete from activity_employees_hut where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  company_id = ? AND  emp_id = ? AND  start_date = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from activity_employees_hut where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  company_id = ? AND  emp_id = ? AND  start_date = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select activity_company_id, schd_group_id, job_order_id, activity_id, company_id, emp_id, start_date, end_date, sync_stamp from activity_employees_hut WHERE activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  company_id = ? AND  emp_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into activity_employees_hut(activity_company_id, schd_group_id, job_order_id, activity_id, company_id, emp_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into activity_employees_hut(activity_company_id, schd_group_id, job_order_id, activity_id, company_id, emp_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select activity_company_id, schd_group_id, job_order_id, activity_id, company_id, emp_id, start_date, end_date, sync_stamp from activity_employees_hut where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  company_id = ? AND  emp_id = ? AND  start_date = ? ";
	}

	/**
	 * Only end_date and sync_stamp can change; a different start_date is a different key and so a
	 * different row.
	 */
	@Override
	protected String getUpdateString() {
		return "update activity_employees_hut set end_date = ?,  sync_stamp = ? where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  company_id = ? AND  emp_id = ? AND  start_date = ? ";
	}
}
