/*
 * Maps one row of table user_managed_employees_hut. A row links a user's managed employee
 * (company_id, emp_id) to a schedule group over a start/end date range, keyed by (user_id,
 * item_nr). It also carries a sync stamp so a sync can find rows it did not rewrite. The SQL
 * strings and the bind and read methods must list columns in the same order for the base DAO to
 * work. Rows are filled from versioned JSON or protobuf config messages. The static methods read
 * one employee's group ranges, optionally filtered by a date range, and delete stale rows left
 * over after a sync.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hut.HrWsHutGetConfig;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrprotobuf.hut.HutPlanningShift;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/*
    table: user_managed_employees_hut
*/
public class HRUserManagedEmployeeHUT extends DbSyncableDao {
	/**
	 * company_id and emp_id identify the managed employee; schd_group_company_id and schd_group_id
	 * identify the schedule group that holds that employee between start_date and end_date.
	 */
	protected String company_id;
	protected int user_id;
	protected int item_nr;
	protected String emp_id;
	protected IHRDate end_date;
	protected IHRDate start_date;
	protected String schd_group_id;
	protected String schd_group_company_id;

	/**
	 * Binds the nine columns 1-based, in the order of the insert and replace column lists, so both
	 * statements can share this method. It returns true regardless; bind problems are reported
	 * through theErr.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement dao, errorInfo theErr) {
		dao.bind(user_id,                      1, theErr)
			.bind(item_nr,                       2, theErr)
			.bind(company_id,                    3, theErr)
			.bind(emp_id,                        4, theErr)
			.bind(schd_group_company_id,         5, theErr)
			.bind(schd_group_id,                 6, theErr)
			.bind(start_date,                    7, theErr)
			.bind(end_date,                      8, theErr)
			.bind(sync_stamp,                    9, theErr);
		return true;
	}

	/**
	 * Binds the key in the order of the delete string's placeholders: user_id first, then item_nr.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement dao, errorInfo theErr) {
		dao.bind(user_id,                      1, theErr)
			.bind(item_nr,                       2, theErr);
		return true;
	}

	/**
	 * The non-key columns take positions 1 to 7 and the key takes 8 and 9, because the update
	 * string lists the SET columns before its WHERE clause.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement dao, errorInfo theErr) {
		dao.bind(company_id,                    1, theErr)
			.bind(emp_id,                         2, theErr)
			.bind(schd_group_company_id,          3, theErr)
			.bind(schd_group_id,                  4, theErr)
			.bind(start_date,                     5, theErr)
			.bind(end_date,                       6, theErr)
			.bind(sync_stamp,                     7, theErr)
			.bind(user_id,                        8, theErr)
			.bind(item_nr,                        9, theErr);
		return true;
	}

	/**
	 * Reads by 0-based position in the column order of the select strings. The four string columns
	 * are trimmed, so stored padding does not affect later comparisons.
	 */
	@Override
	protected void getDbValues(DbBaseQuery bas) {
		user_id =                    bas.getValue(0,  user_id);
		item_nr =                    bas.getValue(1,  item_nr);
		company_id =                 bas.getValue(2,  company_id).trim();
		emp_id =                     bas.getValue(3,  emp_id).trim();
		schd_group_company_id =      bas.getValue(4,  schd_group_company_id).trim();
		schd_group_id =              bas.getValue(5,  schd_group_id).trim();
		start_date =                 bas.getValue(6,  start_date);
		end_date =                   bas.getValue(7,  end_date);
		sync_stamp =                 bas.getValue(8,  sync_stamp);
	}

	/**
	 * Query parameters here are 0-based, unlike the 1-based DbStatement binds, and follow the
	 * user_id, item_nr order of the select-by-key string.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery bas, errorInfo theErr) {
		bas.setParameter(user_id, 0);
		bas.setParameter(item_nr, 1);
		return true;
	}

	/**
	 * Only user_id is bound, matching the single placeholder of the full iterator string, so a
	 * full iteration covers one user's rows.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery bas, errorInfo theErr) {
		bas.setParameter(user_id, 0);
		return true;
	}

	/**
	 * Ends with a space and no WHERE clause, so callers such as listSchdGroups can append their
	 * own conditions directly.
	 */
	public final static String getSelectStringSTATIC() {
		return "select user_id, "+
			"item_nr, "+
			"company_id, "+
			"emp_id, "+
			"schd_group_company_id, "+
			"schd_group_id, "+
			"start_date, "+
			"end_date, "+
			"sync_stamp "+
			"from user_managed_employees_hut ";
	}

	public final static String getTableNameSTATIC() {
		return "user_managed_employees_hut";
	}

	@Override
	public String getTableName() {return getTableNameSTATIC();}
	@Override
	public String getSelectString() {return getSelectStringSTATIC();}

	/*
		Details for sync operation: iterator, seeker, deletion query
	 */

	@Override
	protected String getFullIteratorString(){
		return "select user_id, item_nr, company_id, emp_id, schd_group_company_id, schd_group_id, start_date, end_date, sync_stamp from user_managed_employees_hut" +
				" WHERE user_id = ? ";
	}

	@Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from user_managed_employees_hut" +
                    " where user_id = ?" +
                    " AND " +
                    " item_nr = ? " +
                    " limit 1)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select user_id, item_nr, company_id, emp_id, schd_group_company_id, schd_group_id, start_date, end_date, sync_stamp from user_managed_employees_hut" +
                    " where user_id = ?" +
                    " AND " +
                    " item_nr = ?" +
                    " ";
    }

    @Override
    protected String getDeleteString() {
        return "delete from user_managed_employees_hut where user_id = ?" +
                " AND " +
                " item_nr = ?" +
                " ";
    }

	@Override
	protected String getInsertString() {
	    return "insert into user_managed_employees_hut(user_id, item_nr, company_id, emp_id, schd_group_company_id, schd_group_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

	/**
	 * Uses the same column list and order as the insert string, so bindAllColumns fills either
	 * one.
	 */
	@Override
	protected String getReplaceString() {
	    return "replace into user_managed_employees_hut(user_id, item_nr, company_id, emp_id, schd_group_company_id, schd_group_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

	@Override
	protected String getUpdateString() {
	    return "update user_managed_employees_hut set company_id = ?,  emp_id = ?,  schd_group_company_id = ?,  schd_group_id = ?,  start_date = ?,  end_date = ?,  sync_stamp = ? where user_id = ?" +
                " AND " +
                " item_nr = ?" +
                " ";
    }


	/*
		GENERIC SYNC COLUMN GETTERS
	 */
    
    public int getUserId() {
        return user_id;
    }

    public void setUserId(int pUserId) {
        user_id = pUserId;
    }

    public int getItemNr() {
        return item_nr;
    }

    public void setItemNr(int pItemNr) {
        item_nr = pItemNr;
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String pCompanyId) {
        company_id = pCompanyId;
    }

    public String getEmpId() {
        return emp_id;
    }

    public void setEmpId(String pEmpId) {
        emp_id = pEmpId;
    }

    public String getSchdGroupCompanyId() {
        return schd_group_company_id;
    }

    public void setSchdGroupCompanyId(String pSchdGroupCompanyId) {
        schd_group_company_id = pSchdGroupCompanyId;
    }

    public String getSchdGroupId() {
        return schd_group_id;
    }

    public void setSchdGroupId(String pSchdGroupId) {
        schd_group_id = pSchdGroupId;
    }

    public IHRDate getStartDate() {
        return start_date;
    }

    public void setStartDate(IHRDate pStartDate) {
        start_date = pStartDate;
    }

    public IHRDate getEndDate() {
        return end_date;
    }

    public void setEndDate(IHRDate pEndDate) {
        end_date = pEndDate;
    }


	@Override
	public DbDao factoryNew() {
		return new HRUserManagedEmployeeHUT();
	}

	/**
	 * Only the string and date columns are reset here; user_id, item_nr and sync_stamp are left to
	 * super.emptyValues.
	 */
	@Override
	public void emptyValues() {
		super.emptyValues();

		// init columns
		company_id =              "";
		emp_id =                  "";
		schd_group_company_id =   "";
		schd_group_id =           "";
		start_date =              HRDate.zero();
		end_date =                HRDate.zero();
	}

	/**
	 * listSchdGroups uses this range to test a row against the requested period.
	 */
	public IHRDateRange getDateRange() {
		return new HRDateRange(start_date, end_date);
	}

	public IHRSchdGroupIdent getSchdGroupIdent() {
		return new HRSchdGroupIdent(schd_group_company_id, schd_group_id);
	}

	//-------------
	// JSON ACCESS
	//-------------

	public void fromWebServiceValues(int jsonVersion, JSONObjectExt jsonValues) throws JSONException {

		// Version 1 and above use the schd_group keys; version 0 uses the dept keys. Only the
		// group and the dates are set; user, item number and employee ident must be filled
		// separately.
		if (jsonVersion >= 1) {
			schd_group_company_id = jsonValues.getString(JSON_schd_group_company_id);
			schd_group_id = jsonValues.getString(JSON_schd_group_id);
		} else {
			schd_group_company_id = jsonValues.getString(JSON_OLD_schd_group_company_id);
			schd_group_id = jsonValues.getString(JSON_OLD_schd_group_id);
		}

		start_date = jsonValues.getHRDate(JSON_start_date);
		end_date = jsonValues.getHRDate(JSON_end_date);
	}

	/**
	 * Fills the employee part of the row, with leading and trailing blanks removed.
	 */
	public void setEmpIdentFromProto(HrEmployee.HREmployeeIdent hrEmployeeIdent) {
		company_id = hrEmployeeIdent.getCompanyId().trim();
		emp_id = hrEmployeeIdent.getEmployeeId().trim();
	}

	/**
	 * The shift and activity variants differ only in message type. Each sets the group through the
	 * matching setSchdGroupIdentProto overload and converts both dates with ProtobufConverters.
	 */
	public void fromProto(HrWsHutGetConfig.HUTGetConfigResponse.Payload.PlannerShiftData.Employee.SchdGroupRange etr) {
		setSchdGroupIdentProto(etr.getSchdGroupIdent());

		start_date = ProtobufConverters.parse(etr.getStartDate());
		end_date = ProtobufConverters.parse(etr.getEndDate());
	}

	public void fromProto(HrWsHutGetConfig.HUTGetConfigResponse.Payload.PlannerActivityData.Employee.SchdGroupRange etr) {
		setSchdGroupIdentProto(etr.getSchdGroupIdent());

		start_date = ProtobufConverters.parse(etr.getStartDate());
		end_date = ProtobufConverters.parse(etr.getEndDate());
	}

	/**
	 * There are two overloads because the activity and shift group idents are distinct proto
	 * types, even though they expose the same fields.
	 */
	private void setSchdGroupIdentProto(HutPlanningActivity.SchdGroupActivityIdent schdGroupIdent) {
		schd_group_company_id = schdGroupIdent.getCompanyId().trim();
		schd_group_id = schdGroupIdent.getGroupId().trim();
	}
	private void setSchdGroupIdentProto(HutPlanningShift.SchdGroupShiftIdent schdGroupIdent) {
		schd_group_company_id = schdGroupIdent.getCompanyId().trim();
		schd_group_id = schdGroupIdent.getGroupId().trim();
	}


	//----------------
	// LOAD CONTAINER
	//----------------

	/*
	 	Read list of schedule groups referred to an employee in any time
	 */
	public static List<HRUserManagedEmployeeHUT> listSchdGroups(IHREmpIdent theEmpIdent, int theUserId, errorInfo theErr){
		// Returns every row of this user and employee, sorted by group company, group and start
		// date. The result is an empty list when nothing matches and null on any database error.
		List<HRUserManagedEmployeeHUT> rOut = new ArrayList<>();

		// normal load and iteration
        String qSql = HRUserManagedEmployeeHUT.getSelectStringSTATIC() +
				" where user_id = ? " +
				"and company_id = ? " +
				"and emp_id = ? " +
				"order by " +
				"schd_group_company_id," +
				"schd_group_id," +
				"start_date";

		DbIteratorContainer iterCnt = new DbIteratorContainer();
		iterCnt.setQryString(qSql);
		DbQuery qryRef = iterCnt.getStmtIterate();
		// Parameter positions are 0-based and follow the placeholder order user_id, company_id,
		// emp_id.
		qryRef.setParameter(theUserId, 0)
				.setParameter(theEmpIdent.getCompanyId(), 1)
				.setParameter(theEmpIdent.getEmpId(), 2);

		// control for open errors
        qryRef.open(theErr);
		if (!theErr.isAllOk()) return null;

		// Iterate over results -- iterateOnNew returns null for end of results
		HRUserManagedEmployeeHUT dao = new HRUserManagedEmployeeHUT();

		// A row fetched together with an error is not added; the loop stops there and the partial
		// list is dropped at the return.
		while ((dao = (HRUserManagedEmployeeHUT)dao.iterateOnNew(iterCnt, theErr)) != null) {
			if (!theErr.isAllOk()) break; // break the loop if error/s found
            rOut.add(dao);
		}

		return theErr.isAllOk()?rOut:null;
	}

	/**
	 * Returns the group ident of each row whose range intersects theDateRange. For example, a row
	 * from day 10 to day 20 against a range of day 15 to day 30 is kept, while a row ending on day
	 * 12 is not. No de-duplication is done, so one group with two intersecting rows appears twice.
	 */
	public static List<IHRSchdGroupIdent> listSchdGroups(IHREmpIdent theEmpIdent, IHRDateRange theDateRange, int theUserId, errorInfo theErr){
		List<IHRSchdGroupIdent> rOut = new ArrayList<>();

		// normal load of any single segmentations
        List<HRUserManagedEmployeeHUT> allSgmList = listSchdGroups(theEmpIdent, theUserId,  theErr);
        // A failed load returns null before the loop, which never runs over a null list.
        if (!theErr.isAllOk()) return null;

        // filter segmentations by date range
            for (HRUserManagedEmployeeHUT sgm : allSgmList) {
                if (sgm.getDateRange().intersectRange(theDateRange)) {
                    rOut.add(sgm.getSchdGroupIdent());
                }
            }

        return theErr.isAllOk()?rOut:null;
	}

	//
	// Delete all rows in date range that are not touched by last sync stamp
	//
	public static int customSyncTable(IHRDateRange theDateRange, int theUserId, DbSyncContext theSyncContext, errorInfo theErr) {
		// Deletes this user's rows that overlap theDateRange (end_date >= range start and
		// start_date <= range end) and whose sync_stamp is below the current sync level, meaning
		// the current sync did not write them. For example, with a range of day 1 to day 31, a row
		// from day 25 to day 40 is deleted if its stamp is older. The returned count is whatever
		// executeUpdateDelete reports.
		DbStatement stmt = DbSelector.get().createStatement();
		stmt.setSqlString(" delete from " +
				getTableNameSTATIC() +
				" where end_date >= ?" +
				" and start_date <= ?" +
				" and user_id = ?" +
				" and sync_stamp < ?");

		// The 1-based positions follow the placeholder order: range start, range end, user, sync
		// level. getSyncLevel may itself record an error in theErr.
		stmt.bind(theDateRange.getStartDate(), 1, theErr)
				.bind(theDateRange.getEndDate(), 2, theErr)
				.bind(theUserId, 3, theErr)
				.bind(theSyncContext.getSyncLevel(theErr), 4, theErr);

		return stmt.executeUpdateDelete(theErr);
	}

	/**
	 * The JSON date keys differ from the column names; the OLD keys are the ones read for JSON
	 * version 0.
	 */
	public static final String JSON_end_date = "date_end";
	public static final String JSON_start_date = "date_start";
	public static final String JSON_schd_group_id = "schd_group_id";
	public static final String JSON_schd_group_company_id = "schd_group_company_id";
	public static final String JSON_OLD_schd_group_id = "dept_id";
	public static final String JSON_OLD_schd_group_company_id = "dept_company_id";
}
