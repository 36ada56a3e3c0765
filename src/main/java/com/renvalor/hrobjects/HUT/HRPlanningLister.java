/*
 * Reads planning data for a scheduling grid from the database: shift, activity and reason rows,
 * activity requirements, skills, available shifts, cars, people and lookup lists, each narrowed by
 * an HRPlanningFilter and a date range. Every query is built as SQL text whose optional clauses
 * depend on which filter lists are set, and a matching fill method must then bind the positional
 * parameters in exactly the order the placeholders appear. Shift, activity, requirement and reason
 * rows are read through cursor fields that a set or fill call opens and a getNext call advances.
 * Activity rows are passed through an HRActivityRequirementResolver before being handed out. Most
 * other methods run a single query and return a list, or null when the errorInfo reports a
 * failure.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRangeIterator;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HUT.IHRActivityIdent;
import com.renvalor.hrinterfaces.HUT.IHRJobOrderIdent;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCarFleetUnavailability;
import com.renvalor.hrobjects.HRCarType;
import com.renvalor.hrobjects.HRCommonReason;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCompanyInfo;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpInfo;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps four cursors (shift, activity, requirement, reason), their reusable row holders, the
 * activity resolver and the activity iterator as fields between calls, so one instance serves one
 * sequence of set and getNext calls at a time; the zoom and list methods that build their own
 * query use only local state.
 */
public class HRPlanningLister {
	/**
	 * Returns the resolver created by the most recent setActivityPlanning call, or null if that
	 * method has not run yet on this instance.
	 */
	public HRActivityRequirementResolver getResolver() {
		return resolver;
	}

	/**
	 * Placeholder order: the item_date range (start, end); in Planner mode two more start/end
	 * pairs for the managed-group and managed-employee checks; then one group of placeholders per
	 * entry of the employee, schedule group, activity and job order lists, in that order.
	 * fillDbQuery_Shift binds in the same order, so a clause moved here must be moved there too.
	 * The logged user id is written into the text as a literal and takes no placeholder.
	 */
	private static String getQueryText_Shift(final HRPlanningFilter filter) {
		final StringBuilder sb = new StringBuilder();
		// a.* comes first so the shift DAO reads its own columns from position zero; the four
		// employee-subject columns and then the schedule group columns follow, which is the layout
		// getNextShift walks by offset.
		sb.append("select distinct a.*");
		sb.append(",b.company_sbj_id, b.subject_id, c.surname, c.name");
		sb.append(",d.*");
		sb.append("\nfrom ");
		sb.append(HRPlanningDaoShift.getTableNameSTATIC());
		sb.append(" a");
		sb.append("\njoin ");
		sb.append(HREmployee.getTableNameSTATIC());
		sb.append(" b on b.company_id = a.company_id and b.emp_id = a.emp_id");
		sb.append("\njoin ");
		sb.append(HRSubject.getTableNameSTATIC());
		sb.append(" c on c.company_id = b.company_sbj_id and c.subject_id = b.subject_id");
		sb.append("\njoin ");
		sb.append(HRSchdGroupHUT.getTableNameSTATIC());
		sb.append(" d on d.company_id = a.plan_company_id and d.schd_group_id = a.schd_group_id");

		sb.append("\nwhere a.item_date between ? and ?");

		// Operator mode keeps rows with is_planner = 0; Planner mode keeps is_planner = 1 rows
		// whose schedule group and employee the logged user manages in a period overlapping the
		// range; any other mode adds no condition here.
		switch (filter.getMode()) {
		case Operator:
			sb.append("\nand a.is_planner = 0");
			break;
		case Planner:
			sb.append("\n and a.is_planner = 1");
			sb.append("\n and exists ( ");
			sb.append("  select 1 from "); // Verifico che abbia in gestione tutti i gruppi di schedulazione
			sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
			sb.append(" x ");
			sb.append("  where x.schd_group_company_id = a.plan_company_id and x.schd_group_id = a.schd_group_id and x.user_id =");
			sb.append(HRAppBasket.get().getLoggedUser().getUserId());
			// Overlap test: the management period must end on or after the range start and begin
			// on or before the range end, so the start date is bound before the end date for each
			// of these pairs.
			sb.append("  and x.end_date >= ? and x.start_date <= ?");
			sb.append(" ) ");
			sb.append("\n and exists ( ");
			sb.append("  select 1 from "); // Verifico che abbia in gestione l'impiegato
			sb.append(HRUserManagedEmployeeHUT.getTableNameSTATIC());
			sb.append(" y ");
			sb.append("  where y.company_id = a.company_id and y.emp_id = a.emp_id and y.user_id =");
			sb.append(HRAppBasket.get().getLoggedUser().getUserId());
			sb.append("  and y.end_date >= ? and y.start_date <= ?");
			sb.append(" ) ");
			break;
		default:
			break;
		}

		// The getQueryFilter helpers return an empty string for a null or empty list, so each
		// clause is appended only when the filter reports entries, keeping the preceding 'and'
		// from standing alone.
		if (filter.hasEmpIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_EmpIdent(filter.getEmpIdents(), "a"));
		}
		if (filter.hasSchdGroupIdents()) {
			sb.append("\n and ");
			// Shift rows hold the schedule group's company in plan_company_id, so that column name
			// is passed as the company column of the group match.
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "a", "plan_company_id"));
		}
		// Shift rows carry no activity or job order of their own, so these two filters keep a
		// shift only when its schedule group appears in the activity or job order link table for
		// one of the requested entries.
		if (filter.hasActivityIdents()) {
			sb.append("\n and exists (");
			sb.append("\n select 1 from "); // Verifico che il gruppo sia associato all'attività
			sb.append(HRActivitySchdGroupHUT.getTableNameSTATIC());
			sb.append(" z ");
			sb.append("\n where z.schd_group_company_id = a.plan_company_id and z.schd_group_id = a.schd_group_id");
			sb.append("\n and ");
			sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "z", "company_id"));
			sb.append("\n )");
		}
		if (filter.hasJobOrderIdents()) {
			sb.append("\n and exists (");
			sb.append("\n select 1 from "); // Verifico che il gruppo sia associato alla commessa
			sb.append(HRJobOrderSchdGroupHUT.getTableNameSTATIC());
			sb.append(" z ");
			sb.append("\n where z.schd_group_company_id = a.plan_company_id and z.schd_group_id = a.schd_group_id");
			sb.append("\n and ");
			sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "z", "company_id"));
			sb.append("\n )");
		}

		// Rows come back by day, then shift start, then overtime start, which is the order
		// getNextGridShift hands them out.
		sb.append("\norder by a.item_date, a.shift_start, a.overtime_start");

		return sb.toString();
	}

	/**
	 * Same placeholder layout as the shift query, but rows are tied to the schedule group and
	 * activity through activity_company_id, and the car comes from a left join so activities
	 * without a car still appear.
	 */
	private static String getQueryText_Activity(final HRPlanningFilter filter) {
		final StringBuilder sb = new StringBuilder();
		sb.append("select a.*");
		sb.append(",b.company_sbj_id, b.subject_id, c.surname, c.name");
		// Column layout after a.*: four subject columns, then the schedule group d.*, the activity
		// e.* and the car f.*; getNextActivity advances its read offset by each part's field count
		// in exactly this order.
		sb.append(",d.*,e.*,f.*");
		sb.append("\nfrom ");
		sb.append(HRPlanningDaoActivity.getTableNameSTATIC());
		sb.append(" a");
		sb.append("\njoin ");
		sb.append(HREmployee.getTableNameSTATIC());
		sb.append(" b on b.company_id = a.company_id and b.emp_id = a.emp_id");
		sb.append("\njoin ");
		sb.append(HRSubject.getTableNameSTATIC());
		sb.append(" c on c.company_id = b.company_sbj_id and c.subject_id = b.subject_id");
		sb.append("\njoin ");
		sb.append(HRSchdGroupHUT.getTableNameSTATIC());
		sb.append(" d on d.company_id = a.activity_company_id and d.schd_group_id = a.schd_group_id");
		sb.append("\njoin ");
		sb.append(HRActivityHUT.getTableNameSTATIC());
		sb.append(" e on e.company_id = a.activity_company_id and e.activity_id = a.activity_id and e.job_order_id=a.job_order_id");
		// potrebbe essere nullo, quindi left
		sb.append("\nleft join ");
		sb.append(HRCarFleet.getTableNameSTATIC());
		sb.append(" f on f.company_id = a.car_company_id and f.car_id = a.car_id");
		// potrebbe essere nullo, quindi left
		sb.append("\nleft join ");
		sb.append(HRCarType.getTableNameSTATIC());
		sb.append(" g on g.car_type_id = f.car_type_id and g.is_hut = 1");

		sb.append("\nwhere a.item_date between ? and ?");

		switch (filter.getMode()) {
		case Operator:
			sb.append("\n and a.is_planner = 0");
			break;
		case Planner:
			sb.append("\n and a.is_planner = 1");
			sb.append("\n and exists ( ");
			sb.append("  select 1 from "); // Verifico che abbia in gestione tutti i gruppi di schedulazione
			sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
			sb.append(" x ");
			sb.append("  where x.schd_group_company_id = a.activity_company_id and x.schd_group_id = a.schd_group_id and x.user_id =");
			sb.append(HRAppBasket.get().getLoggedUser().getUserId());
			sb.append("  and x.end_date >= ? and x.start_date <= ?");
			sb.append(" ) ");
			sb.append("\n and exists ( ");
			sb.append("  select 1 from "); // Verifico che abbia in gestione l'impiegato
			sb.append(HRUserManagedEmployeeHUT.getTableNameSTATIC());
			sb.append(" y ");
			sb.append("  where y.company_id = a.company_id and y.emp_id = a.emp_id and y.user_id =");
			sb.append(HRAppBasket.get().getLoggedUser().getUserId());
			sb.append("  and y.end_date >= ? and y.start_date <= ?");
			sb.append(" ) ");
			break;
		default:
			break;
		}

		if (filter.hasEmpIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_EmpIdent(filter.getEmpIdents(), "a"));
		}
		if (filter.hasSchdGroupIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "a", "activity_company_id"));
		}
		// Unlike the shift query, the activity and job order filters compare the activity row's
		// own columns rather than going through the group link tables.
		if (filter.hasActivityIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "a", "activity_company_id"));
		}
		if (filter.hasJobOrderIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "a", "activity_company_id"));
		}

		sb.append("\norder by a.item_date, a.activity_start");

		return sb.toString();
	}

	/**
	 * Keeps reasons whose HUT usage code differs from Unspecified and whose instant span overlaps
	 * the range. Placeholders: range end instant, range start instant; in Planner mode the group,
	 * activity and job order entries, then a start/end pair for the managed-employee period and
	 * one for the managed-group period; last the employee entries. There is no is_planner
	 * condition, and modes other than Planner add no access check.
	 */
	private static String getQueryText_Reason(final HRPlanningFilter filter) {
		final StringBuilder sb = new StringBuilder();
		sb.append("select distinct a.*");
		sb.append(",b.company_sbj_id, b.subject_id, c.surname, c.name");
		sb.append(",d.*");
		sb.append("\nfrom ");
		sb.append(HRPlanningDaoReason.getTableNameSTATIC());
		sb.append(" a");
		sb.append("\njoin ");
		sb.append(HREmployee.getTableNameSTATIC());
		sb.append(" b on b.company_id = a.company_id and b.emp_id = a.emp_id");
		sb.append("\njoin ");
		sb.append(HRSubject.getTableNameSTATIC());
		sb.append(" c on c.company_id = b.company_sbj_id and c.subject_id = b.subject_id");
		sb.append("\njoin ");
		sb.append(HRCommonReason.getTableNameSTATIC());
		sb.append(" d on d.hr_reason_id = a.hr_reason_id");

		sb.append("\nwhere d.usage_hut <>").append(IHRReason.ZSchedulingUsage.Unspecified.getAppCode());
		// start_instant is compared with the end of the range and end_instant with its start, so a
		// reason that overlaps the range by any amount is included.
		sb.append("\nand a.start_instant <= ? and end_instant >= ?");

		switch (filter.getMode()) {
		case Planner:
			// One exists subquery requires a managed-employee row for the logged user joined to
			// that user's managed groups; the optional joins to the activity and job order link
			// tables restrict those groups to ones linked to a requested entry.
			sb.append("\nand exists (");
			sb.append("  select 1 from ");
			sb.append(HRUserManagedEmployeeHUT.getTableNameSTATIC());
			sb.append(" w ");
			//to check groups date validity
			sb.append("  join ");
			sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
			sb.append(" x on x.user_id = w.user_id ");
			// The group filter sits in the join condition of x, and the activity and job order
			// filters in later join conditions, so their placeholders precede the date pairs of
			// the subquery's where clause; fillDbQuery_Reason binds them first for that reason.
			if (filter.hasSchdGroupIdents()) {
				sb.append("\n and ");
				sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "x", "schd_group_company_id"));
			}
			if (filter.hasActivityIdents()) {
				sb.append(" join ");
				sb.append(HRActivitySchdGroupHUT.getTableNameSTATIC());
				sb.append(" y ");
				sb.append(" on y.schd_group_company_id = x.schd_group_company_id and y.schd_group_id = x.schd_group_id");
				sb.append(" and ");
				sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "y", "company_id"));
			}
			if (filter.hasJobOrderIdents()) {
				sb.append(" join ");
				sb.append(HRJobOrderSchdGroupHUT.getTableNameSTATIC());
				sb.append(" z ");
				sb.append(" on z.schd_group_company_id = x.schd_group_company_id and z.schd_group_id = x.schd_group_id");
				sb.append(" and ");
				sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "z", "company_id"));
			}

			sb.append(" where w.company_id = a.company_id and w.emp_id = a.emp_id and w.user_id = ");
			sb.append(HRAppBasket.get().getLoggedUser().getUserId());
			sb.append(" and w.end_date >= ? and w.start_date <= ? ");
			sb.append(" and x.end_date >= ? and x.start_date <= ? ");
			sb.append(" ) ");
			break;
		default:
			break;
		}
		// The employee filter is appended after the mode block, so its placeholders are always the
		// last ones in the query.
		if (filter.hasEmpIdents()) {
			sb.append(" and ");
			sb.append(getQueryFilter_EmpIdent(filter.getEmpIdents(), "a"));
		}

		sb.append("\norder by a.start_instant");

		return sb.toString();
	}

	/**
	 * With countOnly the query selects the constant 1 and has no order by, which is enough for
	 * checkSkills to test whether any row exists. Placeholders: three start/end pairs (managed
	 * group, managed employee, skill validity), then the group, job order, activity and employee
	 * entries, the order fillQueryParameter_Skills binds. No mode is consulted: the logged user
	 * must manage both the group and the employee.
	 */
	private static String getQueryText_Skill(final boolean countOnly, final HRPlanningFilter filter) {
		final StringBuilder sb = new StringBuilder();
		sb.append("select ");
		sb.append(countOnly ? "1" : "skill.*");

		sb.append("\nfrom ");
		sb.append(HRActivityEmployeeHUT.getTableNameSTATIC());
		sb.append(" skill ");

		sb.append("\nwhere exists ( ");
		sb.append("  select 1 from "); // Verifico che abbia in gestione tutti i gruppi di schedulazione
		sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
		sb.append(" x ");
		sb.append("  where x.schd_group_company_id = skill.activity_company_id and x.schd_group_id = skill.schd_group_id and x.user_id =");
		sb.append(HRAppBasket.get().getLoggedUser().getUserId());
		sb.append("  and x.end_date >= ? and x.start_date <= ?");
		sb.append(" ) ");
		sb.append("\nand exists ( ");
		sb.append("  select 1 from "); // Verifico che abbia in gestione l'impiegato
		sb.append(HRUserManagedEmployeeHUT.getTableNameSTATIC());
		sb.append(" y ");
		sb.append("  where y.company_id = skill.company_id and y.emp_id = skill.emp_id and y.user_id =");
		sb.append(HRAppBasket.get().getLoggedUser().getUserId());
		sb.append("  and y.end_date >= ? and y.start_date <= ?");
		sb.append(" ) ");
		// The skill's own validity period must also overlap the range, giving the third start/end
		// pair.
		sb.append("\nand skill.end_date >= ? and skill.start_date <= ?");

		if (filter.hasSchdGroupIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "skill", "activity_company_id"));
		}
		if (filter.hasJobOrderIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "skill", "activity_company_id"));
		}
		if (filter.hasActivityIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "skill", "activity_company_id"));
		}
		if (filter.hasEmpIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_EmpIdent(filter.getEmpIdents(), "skill"));
		}

		if (!countOnly) {
			sb.append("\norder by skill.company_id, skill.job_order_id, skill.activity_id");
		}
		return sb.toString();
	}

	/**
	 * Placeholders: user id, then range end and start for the managed-group overlap, item date
	 * start and end, then job order, activity and group entries; when employee entries are present
	 * a further user id, end, start and the employee pairs follow. Here the user id is bound as a
	 * parameter rather than written into the text.
	 */
	private static String getQueryText_AvailableShift(final boolean countOnly, final HRPlanningFilter filter) {
		final StringBuilder sb = new StringBuilder();
		sb.append("select ");
		sb.append(countOnly ? "1" : "a.*, b.*");
		sb.append("\nfrom ");
		sb.append(HRActivityAvailableShiftHUT.getTableNameSTATIC());
		sb.append(" a ");
		sb.append("\njoin ");
		sb.append(HRShiftHUT.getTableNameSTATIC());
		sb.append(" b on b.company_id = a.company_id and b.shift_id = a.shift_id ");
		sb.append("\nwhere exists (");
		sb.append(" select 1 from "); // Verifico che l'utente possa accedere al gruppo di schedulazione
		sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
		sb.append(" x ");
		sb.append(" where x.schd_group_company_id = a.company_id and x.schd_group_id = a.schd_group_id");
		sb.append(" and x.user_id = ?");
		// The period test is written start_date <= ? first, so the range end is bound before the
		// range start in this query.
		sb.append(" and x.start_date <= ? and x.end_date >= ?");
		sb.append(" )");

		sb.append("\n and a.item_date between ? and ?");

		if (filter.hasJobOrderIdents()) {
			sb.append("\n and exists (");
			sb.append("\n select 1 from "); // Verifico che il gruppo sia associato alla commessa
			sb.append(HRJobOrderSchdGroupHUT.getTableNameSTATIC());
			sb.append(" x ");
			sb.append("\n where x.schd_group_company_id = a.company_id and x.schd_group_id = a.schd_group_id");
			sb.append("\n and ");
			sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "x", "company_id"));
			sb.append("\n )");
		}
		if (filter.hasActivityIdents()) {
			sb.append("\n and exists (");
			sb.append("\n select 1 from "); // Verifico che il gruppo sia associato all'attività
			sb.append(HRActivitySchdGroupHUT.getTableNameSTATIC());
			sb.append(" x ");
			sb.append("\n where x.schd_group_company_id = a.company_id and x.schd_group_id = a.schd_group_id");
			sb.append("\n and ");
			sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "x", "company_id"));
			sb.append("\n )");
		}
		if (filter.hasSchdGroupIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "a", "company_id"));
		}

		// Employee entries are checked through the managed-employee table for the same schedule
		// group and user, with its own overlap test, instead of through the available-shift row.
		if (filter.hasEmpIdents()) {
			sb.append("\n and exists (");
			sb.append("\n select 1 from ");
			// Verifico che sia in gestione dell'impiegato
			sb.append(HRUserManagedEmployeeHUT.getTableNameSTATIC());
			sb.append(" x ");
			sb.append("\n where x.schd_group_company_id = a.company_id and x.schd_group_id = a.schd_group_id");
			sb.append("\n and x.user_id = ?");
			sb.append("\n and x.start_date <= ? and x.end_date >= ?");
			sb.append("\n and ");
			// Verifico che l'impiegato rientri tra quelli passati come filtro
			sb.append(getQueryFilter_EmpIdent(filter.getEmpIdents(), "x"));
			sb.append("\n )");
		}

		// The count variant skips ordering because only the presence of a row is read.
		if (!countOnly) {
			sb.append("\n order by a.item_date, a.company_id, a.shift_id");
		}
				
		return sb.toString();
	}

	/**
	 * Cursor opened by fillDbQuery_Shift and advanced by getNextShift; it is null when no query is
	 * open or the last fill did not succeed.
	 */
	private DbQuery qry_shift = null;

	/**
	 * Resets the cursor, builds the query text, binds parameters mirroring getQueryText_Shift and
	 * opens it; the query is kept only when err is still all ok, otherwise it is closed and the
	 * field stays null. Exceptions are recorded in err instead of being thrown, so callers must
	 * check err.
	 */
	private void fillDbQuery_Shift(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		qry_shift = null;
		try {
			final DbQuery query = DbContext.get().createQuery();
			query.setSqlString(getQueryText_Shift(filter));
			query.close(err);
			int parIdx = 0;
			// Start then end for the item_date between clause.
			query.setParameter(range.getStartDate(), parIdx++);
			query.setParameter(range.getEndDate(), parIdx++);
			// The four extra dates are bound only in Planner mode, matching the two exists clauses
			// that getQueryText_Shift adds only for that mode; binding them in other modes would
			// shift every later parameter.
			if (filter.getMode() == IHRPlanningEvent.Mode.Planner) {
				query.setParameter(range.getStartDate(), parIdx++);
				query.setParameter(range.getEndDate(), parIdx++);
				query.setParameter(range.getStartDate(), parIdx++);
				query.setParameter(range.getEndDate(), parIdx++);
			}
			// Each helper binds nothing for a null list and returns the next free index, so the
			// chain stays aligned whatever filters are set. Example in Operator mode with two
			// employees and one group: employees take indexes 2 to 5 and the group 6 and 7.
			parIdx = fillQueryParameter_EmpIdents(filter.getEmpIdents(), query, parIdx);
			parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
			parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
			parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);

			query.open(err);
			if (err.isAllOk()) {
				qry_shift = query;
			} else {
				query.close(err);
			}
		} catch (final Exception e) {
			err.addError(new errorItem(e));
		}
	}

	/**
	 * Cursor for activity rows, opened by fillDbQuery_Activity and read by getNextActivity; both
	 * setActivityPlanning and listActivitiesByEmployeeDate reuse it.
	 */
	private DbQuery qry_activity = null;

	/**
	 * Same steps as fillDbQuery_Shift, with the text from getQueryText_Activity; its placeholder
	 * layout is identical, so the binding order is too.
	 */
	private void fillDbQuery_Activity(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		qry_activity = null;
		try {
			final DbQuery query = DbContext.get().createQuery();
			query.setSqlString(getQueryText_Activity(filter));
			query.close(err);
			int parIdx = 0;
			query.setParameter(range.getStartDate(), parIdx++);
			query.setParameter(range.getEndDate(), parIdx++);
			if (filter.getMode() == IHRPlanningEvent.Mode.Planner) {
				query.setParameter(range.getStartDate(), parIdx++);
				query.setParameter(range.getEndDate(), parIdx++);
				query.setParameter(range.getStartDate(), parIdx++);
				query.setParameter(range.getEndDate(), parIdx++);
			}
			parIdx = fillQueryParameter_EmpIdents(filter.getEmpIdents(), query, parIdx);
			parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
			parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
			parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);

			query.open(err);
			if (err.isAllOk()) {
				qry_activity = query;
			} else {
				query.close(err);
			}
		} catch (final Exception e) {
			err.addError(new errorItem(e));
		}
	}

	/**
	 * Cursor for requirement rows, opened by fillDbQuery_Requirement and read by
	 * getNextRequirement.
	 */
	private DbQuery qry_requirements = null;

	/**
	 * Builds and opens the requirement query: requirement rows whose validity overlaps the range,
	 * joined to their schedule group and activity. It has no mode or employee condition, so its
	 * placeholders are only start, end and then the group, activity and job order entries.
	 */
	protected void fillDbQuery_Requirement(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		qry_requirements = null;
		try {
			StringBuilder sb;

			sb = new StringBuilder();
			// Column layout a.*, b.*, c.* is the order getNextRequirement reads: requirement,
			// schedule group, activity.
			sb.append("select a.*,b.*,c.*");
			sb.append("\nfrom ");
			sb.append(HRPlanningDaoRequirement.getTableNameSTATIC());
			sb.append(" a");
			sb.append("\njoin ");
			sb.append(HRSchdGroupHUT.getTableNameSTATIC());
			sb.append(" b on b.company_id = a.activity_company_id and b.schd_group_id = a.schd_group_id");
			sb.append("\njoin ");
			sb.append(HRActivityHUT.getTableNameSTATIC());
			sb.append(" c on c.company_id = a.activity_company_id and c.activity_id = a.activity_id and c.job_order_id=a.job_order_id");

			sb.append("\nwhere a.end_date >= ? and a.start_date <= ?");

			if (filter.hasSchdGroupIdents()) {
				sb.append("\n and ");
				sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "a", "activity_company_id"));
			}
			if (filter.hasActivityIdents()) {
				sb.append("\n and ");
				sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "a", "activity_company_id"));
			}
			if (filter.hasJobOrderIdents()) {
				sb.append("\n and ");
				sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "a", "activity_company_id"));
			}

			final DbQuery query = DbContext.get().createQuery();
			query.setSqlString(sb.toString());
			query.close(err);
			int parIdx = 0;
			query.setParameter(range.getStartDate(), parIdx++);
			query.setParameter(range.getEndDate(), parIdx++);

			parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
			parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
			parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);

			query.open(err);
			if (err.isAllOk()) {
				qry_requirements = query;
			} else {
				query.close(err);
			}
		} catch (final Exception e) {
			err.addError(new errorItem(e));
		}
	}

	/**
	 * Cursor for reason rows, opened by fillDbQuery_Reason and read by getNextReason.
	 */
	private DbQuery qry_reason = null;

	/**
	 * Opens the reason query with date-time bounds instead of plain dates, since reasons are
	 * compared by instant; otherwise it follows the same keep-only-when-ok pattern as the other
	 * fill methods.
	 */
	private void fillDbQuery_Reason(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		qry_reason = null;
		try {
			final DbQuery query = DbContext.get().createQuery();
			query.setSqlString(getQueryText_Reason(filter));
			query.close(err);
			int parIdx = 0;
			// The first placeholder bounds start_instant, so it gets the day after the end date as
			// a date-time stepped back one second, letting reasons that start at any time on the
			// last day match; the second gets the start date as a date-time.
			query.setParameter(range.getEndDate().addDays(1).toDateTime().addSeconds(-1), parIdx++);
			query.setParameter(range.getStartDate().toDateTime(), parIdx++);
			// Planner mode binds the join-condition filters before the four dates because
			// getQueryText_Reason places them in join clauses that come before its where clause.
			if (filter.getMode() == IHRPlanningEvent.Mode.Planner) {
				parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
				parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
				parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);
				query.setParameter(range.getStartDate(), parIdx++);
				query.setParameter(range.getEndDate(), parIdx++);
				query.setParameter(range.getStartDate(), parIdx++);
				query.setParameter(range.getEndDate(), parIdx++);
			}
			// Employee entries are bound last in every mode, matching their place at the end of
			// the query.
			parIdx = fillQueryParameter_EmpIdents(filter.getEmpIdents(), query, parIdx);
			query.open(err);
			if (err.isAllOk()) {
				qry_reason = query;
			} else {
				query.close(err);
			}
		} catch (final Exception e) {
			err.addError(new errorItem(e));
		}
	}

	/**
	 * Impostazione dei parametri
	 */
	private static void fillQueryParameter_jobOrders(final HRPlanningFilter filter, final IHRDateRange range, final DbQuery query) {
		// Binds the parameters of zoomJobOrders: the base block of two user ids and two end/start
		// pairs, then group, activity and employee entries, the order that query appends its
		// filters.
		int parIdx = 0;
		parIdx = fillQueryParameter(range, query, parIdx);
		parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
		parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
		parIdx = fillQueryParameter_EmpIdents(filter.getEmpIdents(), query, parIdx);
	}

	/**
	 * Impostazione dei parametri
	 */
	private static void fillQueryParameter_SchdGroups(final HRPlanningFilter filter, final IHRDateRange range, final DbQuery query) {
		// Binds the parameters of zoomSchdGroups: the base block, then job order, activity and
		// employee entries as that query appends them.
		int parIdx = 0;
		parIdx = fillQueryParameter(range, query, parIdx);
		parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);
		parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
		parIdx = fillQueryParameter_EmpIdents(filter.getEmpIdents(), query, parIdx);
	}

	/**
	 * Impostazione dei parametri
	 */
	private static void fillQueryParameter_PersonInfo(final HRPlanningFilter filter, final IHRDateRange range, final DbQuery query) {
		// Binds the parameters of listPersonInfo: the base block, then group, job order and
		// activity entries; no employee entries, because that query adds no employee filter.
		int parIdx = 0;
		parIdx = fillQueryParameter(range, query, parIdx);
		parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
		parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);
		parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
	}

	/**
	 * Impostazione dei parametri
	 */
	private static void fillQueryParameter_Activity(final HRPlanningFilter filter, final IHRDateRange range, final DbQuery query) {
		// Binds the parameters of zoomActivities: the base block, then group, job order and
		// employee entries; activity entries are never bound because that query has no activity
		// filter.
		int parIdx = 0;
		parIdx = fillQueryParameter(range, query, parIdx);
		parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
		parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);
		parIdx = fillQueryParameter_EmpIdents(filter.getEmpIdents(), query, parIdx);
	}

	/**
	 * Impostazione dei parametri
	 */
	private static void fillQueryParameter_Skills(final HRPlanningFilter filter, final IHRDateRange range, final DbQuery query) {
		// The six dates are three start/end pairs for the managed-group, managed-employee and
		// skill-validity overlaps, each written end >= ? then start <= ?.
		int parIdx = 0;
		query.setParameter(range.getStartDate(), parIdx++);
		query.setParameter(range.getEndDate(), parIdx++);
		query.setParameter(range.getStartDate(), parIdx++);
		query.setParameter(range.getEndDate(), parIdx++);
		query.setParameter(range.getStartDate(), parIdx++);
		query.setParameter(range.getEndDate(), parIdx++);
		parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
		parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);
		parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
		parIdx = fillQueryParameter_EmpIdents(filter.getEmpIdents(), query, parIdx);
	}

	/**
	 * Impostazione dei parametri
	 */
	private static void fillQueryParameter_AvailableShift(final HRPlanningFilter filter, final IHRDateRange range, final DbQuery query) {
		// utente
		int parIdx = 0;
		// The first placeholder of the available-shift query is the user id of the managed-group
		// check.
		query.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), parIdx++);

		// End before start because that check is written start_date <= ? and end_date >= ?; the
		// next pair is for the item_date between clause and so goes start, end.
		query.setParameter(range.getEndDate(), parIdx++);
		query.setParameter(range.getStartDate(), parIdx++);

		query.setParameter(range.getStartDate(), parIdx++);
		query.setParameter(range.getEndDate(), parIdx++);

		parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);
		parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
		parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
		// Mirrors the optional employee subquery of getQueryText_AvailableShift, which has its own
		// user id and period before the employee pairs.
		if (filter.hasEmpIdents()) {
			query.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), parIdx++);
			query.setParameter(range.getEndDate(), parIdx++);
			query.setParameter(range.getStartDate(), parIdx++);
			parIdx = fillQueryParameter_EmpIdents(filter.getEmpIdents(), query, parIdx);
		}
	}

	/**
	 * Imposta i parametri di base: utente, data fine, data inizio
	 */
	private static int fillQueryParameter(final IHRDateRange range, final DbQuery query, int parIdx) {
		// utente
		query.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), parIdx++);
		// The user id is bound twice because every query using this block filters two tables by
		// user: the managed-employee and managed-group tables in listPersonInfo,
		// listUnavailableEmployees and the zoom queries, or the car-group link and managed-group
		// tables in getCars.
		query.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), parIdx++);

		// range fine inizio
		query.setParameter(range.getEndDate(), parIdx++);
		// End before start because those queries write each period test as start_date <= ? and
		// end_date >= ?, twice in a row; called with index 0 it returns 6.
		query.setParameter(range.getStartDate(), parIdx++);
		query.setParameter(range.getEndDate(), parIdx++);
		query.setParameter(range.getStartDate(), parIdx++);
		return parIdx;
	}

	/**
	 * Two values per entry, company then schedule group, matching the two placeholders
	 * getQueryFilter_SchedGroupIdent writes per entry. Example: three entries from index 4 bind
	 * indexes 4 to 9 and return 10.
	 */
	private static int fillQueryParameter_SchdIdents(final List<IHRSchdGroupIdent> lstIdent, final DbQuery query, int parIdx) {
		if (lstIdent != null) {
			for (final IHRSchdGroupIdent ident : lstIdent) {
				query.setParameter(ident.getCompanyId(), parIdx++);
				query.setParameter(ident.getSchdGroupId(), parIdx++);
			}
		}
		return parIdx;
	}

	/**
	 * Three values per entry, company, job order and activity, matching
	 * getQueryFilter_ActivityIdent.
	 */
	private static int fillQueryParameter_ActIdents(final List<IHRActivityIdent> lstIdent, final DbQuery query, int parIdx) {
		if (lstIdent != null) {
			for (final IHRActivityIdent ident : lstIdent) {
				query.setParameter(ident.getCompanyId(), parIdx++);
				query.setParameter(ident.getJobOrderId(), parIdx++);
				query.setParameter(ident.getActivityId(), parIdx++);
			}
		}
		return parIdx;
	}

	/**
	 * Two values per entry, company then job order, matching getQueryFilter_JobOrderIdent.
	 */
	private static int fillQueryParameter_JobIdents(final List<IHRJobOrderIdent> lstIdent, final DbQuery query, int parIdx) {
		if (lstIdent != null) {
			for (final IHRJobOrderIdent ident : lstIdent) {
				query.setParameter(ident.getCompanyId(), parIdx++);
				query.setParameter(ident.getJobOrderId(), parIdx++);
			}
		}
		return parIdx;
	}

	/**
	 * Two values per entry, company then employee, matching getQueryFilter_EmpIdent.
	 */
	private static int fillQueryParameter_EmpIdents(final List<IHREmpIdent> lstIdent, final DbQuery query, int parIdx) {
		if (lstIdent != null) {
			for (final IHREmpIdent ident : lstIdent) {
				query.setParameter(ident.getCompanyId(), parIdx++);
				query.setParameter(ident.getEmpId(), parIdx++);
			}
		}
		return parIdx;
	}

	/**
	 * Reads the next shift row into shift_plan, refilling the same object each time and attaching
	 * the subject info and schedule group read at offsets after the DAO's own columns. When the
	 * rows run out shift_plan becomes null, and a later successful read creates a new one.
	 */
	private boolean getNextShift(final errorInfo err) {
		if ((qry_shift != null) && qry_shift.isOpened()) {
			if (qry_shift.ReadNext(err) == DbQuery.QueryStatus.Ready) {
				if (shift_plan == null) {
					shift_plan = new HRPlanningDaoShift();
				}
				shift_plan.emptyValues();
				shift_plan.getDbValues(qry_shift);
				// Offset of the first column after the a.* block; the next four columns are
				// company_sbj_id, subject_id, surname and name in select order.
				int fPos = HRPlanningDaoShift.getFieldCountSTATIC();
				{
					final HRSbjIdent lclIdent = new HRSbjIdent(qry_shift.getValue(fPos++, ""), qry_shift.getValue(fPos++, ""));
					final HRSbjInfo lclInfo = new HRSbjInfo(lclIdent, qry_shift.getValue(fPos++, ""), qry_shift.getValue(fPos++, ""));
					shift_plan.setSbjInfo(lclInfo);
				}
				{
					final HRSchdGroupHUT lcl = new HRSchdGroupHUT();
					// The schedule group reads from the current offset onward; nothing follows it
					// in the shift query, so the offset is not advanced.
					lcl.getDbValues(qry_shift, fPos);
					shift_plan.setSchdGroupHUT(lcl);
				}
			} else {
				shift_plan = null;
			}
		}
		return ((shift_plan != null));
	}

	/**
	 * Reads the next activity row into the reused activity_plan, then attaches the subject info,
	 * schedule group, activity and optional car found after the DAO's columns; returns false once
	 * the rows run out.
	 */
	private boolean getNextActivity(final errorInfo err) {
		if ((qry_activity != null) && qry_activity.isOpened()) {
			if (qry_activity.ReadNext(err) == DbQuery.QueryStatus.Ready) {
				if (activity_plan == null) {
					activity_plan = new HRPlanningDaoActivity();
				}
				activity_plan.emptyValues();
				activity_plan.getDbValues(qry_activity);
				int fPos = HRPlanningDaoActivity.getFieldCountSTATIC();
				{
					final HRSbjIdent lclIdent = new HRSbjIdent(qry_activity.getValue(fPos++, ""), qry_activity.getValue(fPos++, ""));
					final HRSbjInfo lclInfo = new HRSbjInfo(lclIdent, qry_activity.getValue(fPos++, ""), qry_activity.getValue(fPos++, ""));
					activity_plan.setSbjInfo(lclInfo);
				}
				{
					final HRSchdGroupHUT lcl = new HRSchdGroupHUT();
					lcl.getDbValues(qry_activity, fPos);
					activity_plan.setSchdGroupHUT(lcl);
					// Advance past the schedule group columns so the activity object starts
					// reading at the e.* block.
					fPos += HRSchdGroupHUT.getFieldCount();
				}
				{
					final HRActivityHUT lcl = new HRActivityHUT();
					lcl.getDbValues(qry_activity, fPos);
					activity_plan.setActivityHUT(lcl);
					fPos += HRActivityHUT.getFieldCountSTATIC();

					// The car comes from a left join, so an empty first car column means the row
					// has no car; the car is then set to null explicitly because activity_plan is
					// reused and would otherwise keep the previous row's car.
					if (!StringUtilities.isEmpty(qry_activity.getValue(fPos, ""))) {
						final HRCarFleet lclCar = new HRCarFleet();
						lclCar.getDbValues(qry_activity, fPos);
						activity_plan.setCarFleet(lclCar);
					} else {
						activity_plan.setCarFleet(null);
					}
				}
			} else {
				activity_plan = null;
			}
		}
		return activity_plan != null;
	}

	/**
	 * Unlike the other readers it creates a fresh requirement object for each row, so each
	 * returned object stays valid after the next call; it returns null once the rows run out.
	 */
	protected HRPlanningDaoRequirement getNextRequirement(@SuppressWarnings("unused") final errorInfo err) {
		if ((qry_requirements != null) && qry_requirements.isOpened()) {
			if (qry_requirements.ReadNext(err) == DbQuery.QueryStatus.Ready) {
				requirement_plan = new HRPlanningDaoRequirement();
				requirement_plan.emptyValues();
				requirement_plan.getDbValues(qry_requirements);
				int fPos = HRPlanningDaoRequirement.getFieldCountSTATIC();
				{
					final HRSchdGroupHUT lcl = new HRSchdGroupHUT();
					lcl.getDbValues(qry_requirements, fPos);
					requirement_plan.setSchdGroupHUT(lcl);
					fPos += HRSchdGroupHUT.getFieldCount();
				}
				{
					final HRActivityHUT lcl = new HRActivityHUT();
					lcl.getDbValues(qry_requirements, fPos);
					requirement_plan.setActivityHUT(lcl);
					fPos += HRActivityHUT.getFieldCountSTATIC();
				}
			} else {
				requirement_plan = null;
			}
		}
		return requirement_plan;
	}

	/**
	 * Row holders for the getNext readers, created up front, refilled row by row and set to null
	 * when their cursor is exhausted.
	 */
	private HRPlanningDaoActivity activity_plan = new HRPlanningDaoActivity();
	private HRPlanningDaoShift shift_plan = new HRPlanningDaoShift();
	private HRPlanningDaoReason reason_plan = new HRPlanningDaoReason();
	private HRPlanningDaoRequirement requirement_plan = new HRPlanningDaoRequirement();

	/**
	 * Same pattern as getNextShift, but the offset comes from the instance's field count and the
	 * columns after the subject block are read as the common reason.
	 */
	private boolean getNextReason(final errorInfo err) {
		if (qry_reason != null && qry_reason.isOpened()) {
			if (qry_reason.ReadNext(err) == DbQuery.QueryStatus.Ready) {
				if (reason_plan == null) {
					reason_plan = new HRPlanningDaoReason();
				}
				reason_plan.emptyValues();
				reason_plan.getDbValues(qry_reason);
				int fPos = reason_plan.getFieldCount();
				{
					final HRSbjIdent lclIdent = new HRSbjIdent(qry_reason.getValue(fPos++, ""), qry_reason.getValue(fPos++, ""));
					final HRSbjInfo lclInfo = new HRSbjInfo(lclIdent, qry_reason.getValue(fPos++, ""), qry_reason.getValue(fPos++, ""));
					reason_plan.setSbjInfo(lclInfo);
				}
				{
					final HRCommonReason lcl = new HRCommonReason();
					lcl.getDbValues(qry_reason, fPos);
					reason_plan.setCommonReason(lcl);
				}
			} else {
				reason_plan = null;
			}
		}
		return reason_plan != null;
	}

	/**
	 * Produces one parenthesised pair per entry joined with 'or'; the entries' values are not used
	 * here, only their count, since fillQueryParameter_EmpIdents binds them. Example with two
	 * entries and alias a: "(( a.company_id = ? and a.emp_id= ? ) or ( a.company_id = ? and
	 * a.emp_id= ? ))", four placeholders. Null or empty input gives an empty string.
	 */
	private static String getQueryFilter_EmpIdent(final List<IHREmpIdent> lstIdent, final String dbTableName) {
		final List<String> idents = new ArrayList<String>();

		if (lstIdent != null && lstIdent.size() > 0) {
			for (final IHREmpIdent ident : lstIdent) {
				idents.add("( " + dbTableName + ".company_id = ? and " + dbTableName + ".emp_id= ? )");
			}
			if (lstIdent.size() > 0) {
				return "(" + StringUtilities.join(" or ", idents) + ")";
			}
		}
		return "";
	}

	/**
	 * dbTableColName names the company column because it differs per table (plan_company_id,
	 * activity_company_id, schd_group_company_id, company_id), while the group column is always
	 * schd_group_id.
	 */
	private static String getQueryFilter_SchedGroupIdent(final List<IHRSchdGroupIdent> lstIdent, final String dbTableName, final String dbTableColName) {
		final List<String> idents = new ArrayList<String>();

		if (lstIdent != null && lstIdent.size() > 0) {
			for (final IHRSchdGroupIdent ident : lstIdent) {
				idents.add("( " + dbTableName + "." + dbTableColName + " = ? and " + dbTableName + ".schd_group_id= ? )");
			}
			if (lstIdent.size() > 0) {
				return "(" + StringUtilities.join(" or ", idents) + ")";
			}
		}
		return "";
	}

	/**
	 * Three placeholders per entry (company column, job_order_id, activity_id), matching the three
	 * values fillQueryParameter_ActIdents binds.
	 */
	private static String getQueryFilter_ActivityIdent(final List<IHRActivityIdent> lstIdent, final String dbTableName, final String dbTableColName) {
		final List<String> idents = new ArrayList<String>();

		if (lstIdent != null && lstIdent.size() > 0) {
			for (final IHRActivityIdent ident : lstIdent) {
				idents.add("( " + dbTableName + "." + dbTableColName + " = ? and " + dbTableName + ".job_order_id= ? and " + dbTableName + ".activity_id = ? )");
			}
			if (lstIdent.size() > 0) {
				return "(" + StringUtilities.join(" or ", idents) + ")";
			}
		}
		return "";
	}

	/**
	 * Two placeholders per entry (company column, job_order_id), matching
	 * fillQueryParameter_JobOrderIdent's pair order.
	 */
	private static String getQueryFilter_JobOrderIdent(final List<IHRJobOrderIdent> lstIdent, final String dbTableName, final String dbTableColName) {
		final List<String> idents = new ArrayList<String>();

		if (lstIdent != null && lstIdent.size() > 0) {
			for (final IHRJobOrderIdent ident : lstIdent) {
				idents.add("( " + dbTableName + "." + dbTableColName + " = ? and " + dbTableName + ".job_order_id= ? )");
			}
			if (lstIdent.size() > 0) {
				return "(" + StringUtilities.join(" or ", idents) + ")";
			}
		}
		return "";
	}

	/**
	 * Lists HUT cars linked to a schedule group of the logged user, where both the link and the
	 * user's management of that group overlap the range, optionally narrowed by group, job order
	 * and activity entries. availableOnly takes precedence when both flags are set; with neither
	 * flag no unavailability condition is added. isAlternative decides whether activity entries
	 * match alternative car types or the activity's own type. Returns null on error.
	 */
	private List<HRCarFleet> getCars(final HRPlanningFilter filter, final IHRDateRange range, final boolean availableOnly, final boolean unavailableOnly, final boolean isAlternative, final errorInfo err) {
		final List<HRCarFleet> cars = new ArrayList<HRCarFleet>();

		final StringBuilder sb = new StringBuilder();
		sb.append("select distinct a.* from ");
		sb.append(HRCarFleet.getTableNameSTATIC());
		sb.append(" a ");
		sb.append("\njoin ");
		sb.append(HRCarType.getTableNameSTATIC());
		// Only car types flagged is_hut = 1 are joined, so other fleet cars never appear.
		sb.append(" b on b.car_type_id = a.car_type_id and is_hut = 1");

		sb.append("\njoin ");
		sb.append(HRUserCarFleetSchdGroupHUT.getTableNameSTATIC());
		sb.append(" c on c.car_company_id = a.company_id and c.car_id = a.car_id and c.user_id = ? ");

		sb.append("\nwhere exists (");
		sb.append(" select 1 from "); // Verifico che l'utente possa gestire il gruppo di schedulazione
		sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
		sb.append(" x ");
		sb.append(" where x.schd_group_company_id = c.schd_group_company_id and x.schd_group_id = c.schd_group_id");
		sb.append(" and x.user_id = ?");
		sb.append(" and x.start_date <= ? and x.end_date >= ?");
		sb.append(" )");

		// The car-to-group link must itself overlap the range; together with the two user ids and
		// the managed-group dates these are the six values fillQueryParameter binds first.
		sb.append("\nand c.start_date <= ? and c.end_date >= ?");

		if (filter.hasSchdGroupIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "c", "schd_group_company_id"));
		}

		if (filter.hasJobOrderIdents()) {
			sb.append("\nand exists (");
			sb.append(" select 1 from "); // Verifico che il gruppo sia associato alla commessa
			sb.append(HRJobOrderSchdGroupHUT.getTableNameSTATIC());
			sb.append(" x ");
			sb.append(" where x.schd_group_company_id = c.schd_group_company_id and x.schd_group_id = c.schd_group_id");
			sb.append(" and ");
			sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "x", "schd_group_company_id"));
			sb.append(" )");
		}

		if (filter.hasActivityIdents()) {
			// Alternative mode accepts any car type listed for the activity as an alternative;
			// otherwise the car type must be the activity's own, and only activities with
			// has_equipments = 1 qualify.
			if (isAlternative) {
				sb.append("\nand exists (");
				sb.append(" select 1 from "); // Verifico che il tipo mezzo sia alternativo per l'attività
				sb.append(HRActivityAltCarTypeHUT.getTableNameSTATIC());
				sb.append(" x ");
				sb.append(" where x.car_type_id = a.car_type_id");
				sb.append(" and ");
				sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "x", "company_id"));
				sb.append(" )");

			} else {
				sb.append("\nand exists (");
				sb.append(" select 1 from "); // Verifico che il tipo mezzo sia quello dell'attività
				sb.append(HRActivityHUT.getTableNameSTATIC());
				sb.append(" x ");
				sb.append(" where ");
				sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "x", "company_id"));
				sb.append(" and x.car_type_id = a.car_type_id and x.has_equipments = 1");
				sb.append(" )");
			}
		}

		// Both branches use the same overlap test against the unavailability table, so a car
		// unavailable on even one day of the range is left out of the available list and included
		// in the unavailable one.
		if (availableOnly) {
			sb.append("\nand not exists (");
			sb.append(" select 1 from "); // Verifico che nel periodo non sia registrata l'indisponibilità
			sb.append(HRCarFleetUnavailability.getTableNameSTATIC());
			sb.append(" x ");
			sb.append(" where x.company_id = a.company_id and x.car_id = a.car_id and x.start_date <= ? and x.end_date >= ?");
			sb.append(" )");
		} else if (unavailableOnly) {
			sb.append("\nand exists (");
			sb.append(" select 1 from "); // Verifico che nel periodo sia registrata l'indisponibilità
			sb.append(HRCarFleetUnavailability.getTableNameSTATIC());
			sb.append(" x ");
			sb.append(" where x.company_id = a.company_id and x.car_id = a.car_id and x.start_date <= ? and x.end_date >= ?");
			sb.append(" )");
		}

		sb.append("\norder by a.company_id, a.car_id");

		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(sb.toString());
		final DbQuery query = dbIterator.getStmtIterate();
		int parIdx = fillQueryParameter(range, query, 0);
		parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
		parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);
		parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
		// The unavailability pair is bound last because its clause is the last one added, and only
		// when one of the two flags added it.
		if (availableOnly || unavailableOnly) {
			query.setParameter(range.getEndDate(), parIdx++);
			query.setParameter(range.getStartDate(), parIdx++);
		}
		query.open(err);
		if (err.isAllOk()) {
			// The loop stops on a null result or on an error; after an error the method returns
			// null rather than the cars collected so far.
			HRCarFleet car = new HRCarFleet();
			for (;;) {
				car = (HRCarFleet) car.iterateOnNew(dbIterator, err);
				if ((car == null) || !err.isAllOk()) {
					break;
				}
				cars.add(car);
			}
		}
		return err.isAllOk() ? cars : null;
	}

	/**
	 * Runs the full skill query (rows, ordered) for the range and returns the matching
	 * activity-employee rows, or null on error.
	 */
	protected List<HRActivityEmployeeHUT> listSkills(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<HRActivityEmployeeHUT> skill = new ArrayList<HRActivityEmployeeHUT>();

		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(getQueryText_Skill(false, filter));
		final DbQuery query = dbIterator.getStmtIterate();
		fillQueryParameter_Skills(filter, range, query);
		query.open(err);
		if (err.isAllOk()) {
			HRActivityEmployeeHUT activityEmployee = new HRActivityEmployeeHUT();
			for (;;) {
				activityEmployee = (HRActivityEmployeeHUT) activityEmployee.iterateOnNew(dbIterator, err);
				if ((activityEmployee == null) || !err.isAllOk()) {
					break;
				} else {
					skill.add(activityEmployee);
				}
			}
		}
		return err.isAllOk() ? skill : null;
	}

	/**
	 * Builds a filter holding just this employee and this activity and runs the count-only skill
	 * query over the one-day range of the date; the result is true only when a row is read and err
	 * stays all ok. The query is closed before returning in every case.
	 */
	public boolean checkSkills(final IHREmpIdent empIdent, final IHRActivityIdent actIdent, final IHRDate date, final errorInfo err) {
		final HRPlanningFilter filter = new HRPlanningFilter();
		filter.addEmpIdent(empIdent);
		filter.addActivityIdent(actIdent);

		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(getQueryText_Skill(true, filter));
		final DbQuery query = dbIterator.getStmtIterate();
		fillQueryParameter_Skills(filter, date.toOneDayRange(), query);
		query.open(err);
		boolean result = false;
		result = err.isAllOk() ? query.ReadNext(err) == DbQuery.QueryStatus.Ready : false;
		if (!err.isAllOk()) {
			result = false;
		}
		query.close(err);

		return result;
	}

	/**
	 * Linear search of the grid rows for the activity row whose row UUID equals rowUuid; returns
	 * null when none matches, and rows of other types are skipped.
	 */
	public static HRPlanningGridActivity findActivity(final List<IHRSchdGridItem> rows, final String rowUuid) {
		for (final IHRSchdGridItem itm : rows) {
			if (itm instanceof HRPlanningGridActivity) {
				final HRPlanningGridActivity hutAct = ((HRPlanningGridActivity) itm);
				if (hutAct.getRowUuid().equals(rowUuid)) {
					return hutAct;
				}
			}
		}
		return null;
	}

	/**
	 * Collects the activity rows for the given task and date whose item type is 5, in the order
	 * they appear in rows.
	 */
	public static List<HRPlanningGridActivity> findMaterializatedActivities(final List<IHRSchdGridItem> rows, final HRActivityTaskIdent task, final IHRDate itemDate) {
		final List<HRPlanningGridActivity> result = new ArrayList<HRPlanningGridActivity>();

		for (final IHRSchdGridItem itm : rows) {
			if (itm instanceof HRPlanningDaoActivity) {
				final HRPlanningGridActivity hutAct = ((HRPlanningGridActivity) itm);
				if (hutAct.getActivityTaskIdent().equals(task) && hutAct.getItemType() == 5 && hutAct.getItemDate().equals(itemDate)) {
					result.add(hutAct);
				}
			}
		}
		return result;
	}

	/**
	 * Same count-only pattern as checkSkills, using the available-shift query for one employee on
	 * one day: true when a shift is available in a group the user manages and the employee is
	 * managed in that group.
	 */
	public static boolean checkAvailableShift(final IHREmployeeDateIdent empDate, final errorInfo err) {
		final HRPlanningFilter filter = new HRPlanningFilter();
		filter.addEmpIdent(empDate.getEmpIdent());

		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(getQueryText_AvailableShift(true, filter));
		final DbQuery query = dbIterator.getStmtIterate();
		fillQueryParameter_AvailableShift(filter, empDate.getDate().toOneDayRange(), query);
		query.open(err);
		boolean result = false;
		result = err.isAllOk() ? query.ReadNext(err) == DbQuery.QueryStatus.Ready : false;
		if (!err.isAllOk()) {
			result = false;
		}
		query.close(err);

		return result;
	}

	/**
	 * Delegates to HRPlanningWindowResolver, passing this lister so it can call back into its
	 * queries.
	 */
	public List<HRPlanningPublishedHUT> listPublishedPlans(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		return new HRPlanningWindowResolver().list(this, filter, range, err);
	}

	/**
	 * Opens the shift cursor; rows are then read one at a time with getNextGridShift.
	 */
	public void setShiftPlanning(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		fillDbQuery_Shift(filter, range, err);
	}

	/**
	 * Iterator over the resolver's activities, set only when setActivityPlanning finishes without
	 * error; read by getNextGridActivity.
	 */
	private Iterator<HRPlanningGridActivity> iterator_activity = null;

	/**
	 * Resolver rebuilt by each setActivityPlanning call; zoomRequirements and getResolver read it
	 * afterwards.
	 */
	private HRActivityRequirementResolver resolver = null;

	/**
	 * Loads requirements into a new resolver, feeds every activity row to it, optionally
	 * materializes, and then exposes the resolver's activities through iterator_activity.
	 * iterator_activity stays null on the error paths, so getNextGridActivity must be called only
	 * after this method left err all ok.
	 */
	public void setActivityPlanning(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		iterator_activity = null;
		// Materialization runs only for a Planner view not restricted to particular employees.
		final boolean materialize = filter.getMode() == IHRPlanningEvent.Mode.Planner && !filter.hasEmpIdents();
		resolver = new HRActivityRequirementResolver();
		resolver.loadRequirements(this, filter, range, err);
		if (err.isAllOk()) {
			fillDbQuery_Activity(filter, range, err);
			for (;;) {
				// The loop ends when rows run out or an error occurs; in the materialize case an
				// error from Materialize returns before the iterator is set.
				if (!getNextActivity(err) || !err.isAllOk()) {
					if (materialize) {
						resolver.Materialize(err);
						if (!err.isAllOk()) {
							return;
						}
					}
					iterator_activity = resolver.getActivities().iterator();
					return;
				}
				// Each row is wrapped in its own grid activity before being handed to the
				// resolver, since activity_plan is refilled on the next read; an exception from
				// putActivity is added to err and stops the loop without setting the iterator.
				final HRPlanningGridActivity gridActivity = new HRPlanningGridActivity(activity_plan);
				try {
					resolver.putActivity(gridActivity);

				} catch (final Exception e) {
					err.addError(e);
				}
				if (!err.isAllOk()) {
					break;
				}
			}
		}
	}

	public void setReasonPlanning(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		fillDbQuery_Reason(filter, range, err);
	}

	/**
	 * Requires a prior setActivityPlanning that set the iterator; returns null once all activities
	 * have been handed out.
	 */
	public HRPlanningGridActivity getNextGridActivity(@SuppressWarnings("unused") final errorInfo err) {
		return iterator_activity.hasNext() ? iterator_activity.next() : null;
	}

	/**
	 * Returns the current shift row wrapped as a grid item, or null at the end of the rows or on
	 * error.
	 */
	public HRPlanningGridShift getNextGridShift(final errorInfo err) {
		if (getNextShift(err) && err.isAllOk()) {
			return new HRPlanningGridShift(shift_plan);
		}
		return null;
	}

	/**
	 * Returns the current reason row wrapped as a grid item, or null at the end of the rows or on
	 * error.
	 */
	public HRPlanningGridReason getNextGridReason(final errorInfo err) {
		if (getNextReason(err) && err.isAllOk()) {
			return new HRPlanningGridReason(reason_plan);
		}
		return null;
	}

	/**
	 * Lists distinct employees managed by the logged user in a schedule group the user also
	 * manages, both periods overlapping the range, optionally narrowed by group, job order and
	 * activity entries; employee entries are not applied. Values are read by fixed column index 0
	 * to 8 in select order, so the select list and the reads must change together.
	 */
	public List<IHRPersonInfo> listPersonInfo(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<IHRPersonInfo> info = new ArrayList<IHRPersonInfo>();

		final StringBuilder sb = new StringBuilder();
		sb.append("select distinct employee.company_id, employee.emp_id, employee.hire_date, employee.resign_date ");
		sb.append(" ,sbj.company_id, sbj.subject_id,sbj.name, sbj.surname");
		// A missing company row yields an empty description instead of a null one, because of the
		// left join and coalesce.
		sb.append(" ,coalesce(company.description,'') as company_description");
		sb.append("\nfrom ");
		sb.append(HRSubject.getTableNameSTATIC());
		sb.append(" sbj ");

		sb.append("\njoin ");
		sb.append(HREmployee.getTableNameSTATIC());
		sb.append(" employee on employee.company_sbj_id = sbj.company_id and employee.subject_id = sbj.subject_id ");

		sb.append("\njoin ");
		sb.append(HRUserManagedEmployeeHUT.getTableNameSTATIC());
		sb.append(" my_emp on my_emp.company_id = employee.company_id and my_emp.emp_id = employee.emp_id and my_emp.user_id  = ?");
		sb.append("\njoin ");
		sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
		sb.append(" my_schd on my_schd.schd_group_company_id = my_emp.schd_group_company_id and my_schd.schd_group_id = my_emp.schd_group_id and my_schd.user_id = ?");
		sb.append("\nleft join ");
		sb.append(HRCompany.getTableNameSTATIC());
		sb.append(" company on company.company_id = employee.company_id");

		sb.append("\nleft join ");
		sb.append(HRJobOrderSchdGroupHUT.getTableNameSTATIC());
		// The job order and activity link tables are left-joined only so their optional filters
		// have columns to compare; when they add duplicate rows, distinct collapses them.
		sb.append(" jobSchd on jobSchd.schd_group_company_id = my_schd.schd_group_company_id and jobSchd.schd_group_id = my_schd.schd_group_id");
		sb.append("\nleft join ");
		sb.append(HRActivitySchdGroupHUT.getTableNameSTATIC());
		sb.append(" actSchd on actSchd.schd_group_company_id = my_schd.schd_group_company_id and actSchd.schd_group_id = my_schd.schd_group_id");
		sb.append("\nwhere my_schd.start_date <= ? and my_schd.end_date >= ?");
		sb.append("\nand my_emp.start_date <= ? and my_emp.end_date >= ?");

		if (filter.hasSchdGroupIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "my_schd", "schd_group_company_id"));
		}
		if (filter.hasJobOrderIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "jobSchd", "company_id"));
		}
		if (filter.hasActivityIdents()) {
			sb.append("\nand ");
			sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "actSchd", "company_id"));
		}

		sb.append("\norder by employee.company_id, employee.emp_id");

		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(sb.toString());
		final DbQuery query = dbIterator.getStmtIterate();
		fillQueryParameter_PersonInfo(filter, range, query);
		query.open(err);
		if (query.open(err) && err.isAllOk()) {
			// HRDate.zero() is the default passed for the hire and resign date columns.
			final HRDate emptyDate = HRDate.zero();
			while ((query.ReadNext(err) == DbQuery.QueryStatus.Ready) && err.isAllOk()) {
				if (err.isAllOk()) {
					final IHREmpIdent empIdent = new HREmpIdent(query.getValue(0, ""), query.getValue(1, ""));
					final HREmpInfo empInfo = new HREmpInfo(empIdent, query.getValue(2, emptyDate), query.getValue(3, emptyDate));
					final HRSbjIdent sbjIdent = new HRSbjIdent(query.getValue(4, ""), query.getValue(5, ""));
					final HRSbjInfo sbjInfo = new HRSbjInfo(sbjIdent, query.getValue(6, ""), query.getValue(7, ""));
					final HRCompanyInfo companyInfo = new HRCompanyInfo(empIdent.getCompanyId(), query.getValue(8, ""));
					final IHRPersonInfo perInfo = new HRPersonInfo(empInfo, companyInfo, sbjInfo, null);
					info.add(perInfo);
				}
			}
		}
		return err.isAllOk() ? info : null;
	}

	/**
	 * Builds, per managed employee, a day map over the range that starts all false and is set true
	 * on every day covered by one of the employee's managed-group periods; the days still false
	 * come back as unavailable grid rows. Employees with no rows at all are absent from the
	 * result. Returns null on error.
	 */
	public List<IHRSchdGridItem> listUnavailableEmployees(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final Map<IHREmpIdent, Map<IHRDate, Boolean>> mapping = new HashMap<IHREmpIdent, Map<IHRDate, Boolean>>();

		final StringBuilder sb = new StringBuilder();
		sb.append("select my_schd.schd_group_company_id,my_schd.schd_group_id");
		sb.append(",my_emp.company_id,my_emp.emp_id");
		// Nested two-argument max and min pick the latest of the managed-group start,
		// managed-employee start and hire date, and the earliest of the two ends and the resign
		// date.
		sb.append(",max(max(my_schd.start_date,my_emp.start_date),emp.hire_date) as START_DATE");
		sb.append(",min(min(my_schd.end_date,my_emp.end_date),emp.resign_date) as END_DATE");
		sb.append("\nfrom ");
		sb.append(HRUserManagedEmployeeHUT.getTableNameSTATIC());
		sb.append(" my_emp");
		sb.append("\njoin ");
		sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
		sb.append(" my_schd");
		sb.append("  on my_schd.user_id = my_emp.user_id and my_schd.schd_group_company_id = my_emp.schd_group_company_id and my_schd.schd_group_id = my_emp.schd_group_id");
		sb.append("\njoin ");
		sb.append(HREmployee.getTableNameSTATIC());
		sb.append(" emp");
		sb.append("  on emp.company_id = my_emp.company_id and emp.emp_id = my_emp.emp_id");

		sb.append("\nwhere my_emp.user_id = ? and my_schd.user_id = ?");
		sb.append("  and my_schd.start_date <= ? and my_schd.end_date >= ?");
		sb.append("  and my_emp.start_date <= ? and my_emp.end_date >= ?");

		if (filter.hasSchdGroupIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "my_schd", "schd_group_company_id"));
		}

		// Rows are ordered by employee first, so all rows of one employee are adjacent; the
		// previousEmp check relies on this and creates a fresh all-false map only when the
		// employee changes.
		sb.append("\norder by my_emp.company_id,my_emp.emp_id,my_schd.schd_group_company_id,my_schd.schd_group_id,my_emp.item_nr");

		final DbQuery query = DbContext.get().createQuery();
		query.setSqlString(sb.toString());
		int parIdx = fillQueryParameter(range, query, 0);
		parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
		query.open(err);
		if (query.open(err) && err.isAllOk()) {
			final HRDate emptyDate = HRDate.zero();
			IHREmpIdent previousEmp = null;
			while ((query.ReadNext(err) == DbQuery.QueryStatus.Ready) && err.isAllOk()) {
				if (err.isAllOk()) {
					@SuppressWarnings("unused")
					final IHRSchdGroupIdent schdGroupIdent = new HRSchdGroupIdent(query.getValue(0, ""), query.getValue(1, ""));
					final IHREmpIdent empIdent = new HREmpIdent(query.getValue(2, ""), query.getValue(3, ""));
					final IHRDateRange dateRange = new HRDateRange(query.getValue(4, emptyDate), query.getValue(5, emptyDate));

					// A new employee starts with every day of the range marked false, so later
					// rows for the same employee only add covered days.
					if ((previousEmp == null) || !empIdent.equals(previousEmp)) {
						final Map<IHRDate, Boolean> emptyMap = new HashMap<IHRDate, Boolean>();

						final HRDateRangeIterator iRange = new HRDateRangeIterator(range);
						while (iRange.hasNext()) {
							emptyMap.put(iRange.next(), false);
						}
						mapping.put(empIdent, emptyMap);
						previousEmp = empIdent;
					}
					// The row's period is clamped to the range by taking the later start and the
					// earlier end. Example: range days 1 to 10 and a row covering days 3 to 7 mark
					// days 3 to 7 true, leaving days 1, 2, 8, 9 and 10 as unavailable.
					final HRDateRange newRange = new HRDateRange(
							dateRange.getStartDate().after(range.getStartDate()) ? dateRange.getStartDate() : range.getStartDate(),
							dateRange.getEndDate().before(range.getEndDate()) ? dateRange.getEndDate() : range.getEndDate());
					final HRDateRangeIterator iRange = new HRDateRangeIterator(newRange);
					while (iRange.hasNext()) {
						final IHRDate date = iRange.next();
						mapping.get(empIdent).put(date, true);
					}
				}
			}
		}
		// HashMap iteration decides the output order, so the rows are not sorted by employee or
		// date.
		final List<IHRSchdGridItem> rowsUnavailable = new ArrayList<IHRSchdGridItem>();
		for (final Map.Entry<IHREmpIdent, Map<IHRDate, Boolean>> entry : mapping.entrySet()) {
			final IHREmpIdent empIdent = entry.getKey();
			for (final Map.Entry<IHRDate, Boolean> subEntry : entry.getValue().entrySet()) {
				final IHRDate date = subEntry.getKey();
				if (!subEntry.getValue()) {
					rowsUnavailable.add(new HRPlanningGridEmployeeUnavailable(empIdent, date));
				}
			}
		}
		return err.isAllOk() ? rowsUnavailable : null;
	}

	/**
	 * Runs setActivityPlanning and drains its iterator; on error it returns whatever was
	 * collected, never null.
	 */
	protected List<HRPlanningGridActivity> listGridActivities(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<HRPlanningGridActivity> result = new ArrayList<HRPlanningGridActivity>();
		this.setActivityPlanning(filter, range, err);
		if (err.isAllOk()) {
			for (;;) {
				final HRPlanningGridActivity activity = this.getNextGridActivity(err);
				if (activity == null) {
					break;
				}
				if (!err.isAllOk()) {
					break;
				}
				result.add(activity);
			}

		}
		return result;
	}

	/**
	 * grid activities by Employee and Date
	 */
	public List<HRPlanningGridActivity> listActivitiesByEmployeeDate(final IHREmployeeDateIdent EmpDate, final errorInfo err) {
		// Reads raw activity rows for one employee on one day straight from the activity query,
		// without the resolver, so no requirements or materialized rows are included. It reuses
		// qry_activity and activity_plan, replacing any cursor opened by setActivityPlanning.
		final List<HRPlanningGridActivity> result = new ArrayList<HRPlanningGridActivity>();
		
		HRPlanningFilter filter=new HRPlanningFilter();
		filter.addEmpIdent(EmpDate.getEmpIdent());

		fillDbQuery_Activity(filter, EmpDate.getDate().toOneDayRange(), err);
		// Each row is wrapped in a new grid activity because activity_plan is refilled by the next
		// read.
		while (getNextActivity(err)) {
			if (!err.isAllOk()) {
				break;
			}
			final HRPlanningGridActivity activity = new HRPlanningGridActivity(activity_plan);
			result.add(activity);
		}

		return result;
	}

	/**
	 * Opens the shift cursor and drains it into a list; on error the list holds the rows read so
	 * far.
	 */
	protected List<HRPlanningGridShift> listGridShifts(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<HRPlanningGridShift> result = new ArrayList<HRPlanningGridShift>();
		this.setShiftPlanning(filter, range, err);
		if (err.isAllOk()) {
			for (;;) {
				final HRPlanningGridShift shift = this.getNextGridShift(err);
				if (shift == null) {
					break;
				}
				if (!err.isAllOk()) {
					break;
				}
				result.add(shift);
			}

		}
		return result;
	}

	/**
	 * Single employee and day variant: builds a filter with only that employee and a one-day
	 * range.
	 */
	public List<HRPlanningGridShift> listGridShifts(final IHREmployeeDateIdent empdate, final errorInfo err) {
		HRPlanningFilter filter=new HRPlanningFilter();
		filter.addEmpIdent(empdate.getEmpIdent());
		return listGridShifts(filter, empdate.getDate().toOneDayRange(), err);
	}
	/**
	 * Opens the reason cursor and drains it into a list; on error the list holds the rows read so
	 * far.
	 */
	protected List<HRPlanningGridReason> listGridReasons(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<HRPlanningGridReason> result = new ArrayList<HRPlanningGridReason>();
		this.setReasonPlanning(filter, range, err);
		if (err.isAllOk()) {
			for (;;) {
				final HRPlanningGridReason reason = this.getNextGridReason(err);
				if (reason == null) {
					break;
				}
				if (!err.isAllOk()) {
					break;
				}
				result.add(reason);
			}

		}
		return result;
	}
	/**
	 * Single employee and day variant: builds a filter with only that employee and a one-day
	 * range.
	 */
	public List<HRPlanningGridReason> listGridReasons(final IHREmployeeDateIdent empdate, final errorInfo err) {
		HRPlanningFilter filter=new HRPlanningFilter();
		filter.addEmpIdent(empdate.getEmpIdent());
		return listGridReasons(filter, empdate.getDate().toOneDayRange(), err);
	}
	
	/**
	 * Combines activities, shifts, reasons and unavailable-employee rows in that order; at the
	 * first error it returns the items gathered so far instead of null.
	 */
	public List<IHRSchdGridItem> list(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<IHRSchdGridItem> result = new ArrayList<IHRSchdGridItem>();

		List<? extends IHRSchdGridItem> lst;

		lst = listGridActivities(filter, range, err);
		result.addAll(lst);
		if (!err.isAllOk()) {
			return result;
		}

		lst = listGridShifts(filter, range, err);
		result.addAll(lst);
		if (!err.isAllOk()) {
			return result;
		}

		lst = listGridReasons(filter, range, err);
		result.addAll(lst);
		if (!err.isAllOk()) {
			return result;
		}

		lst = listUnavailableEmployees(filter, range, err);
		// on error the list is null
		if (!err.isAllOk()) {
			return result;
		}
		result.addAll(lst);

		return result;
	}

	/**
	 * Lists distinct job orders linked to a schedule group the user manages and in which the user
	 * manages employees, both periods overlapping the range, optionally narrowed by group,
	 * activity and employee entries; null on error.
	 */
	public List<HRJobOrderHUT> zoomJobOrders(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<HRJobOrderHUT> jobs = new ArrayList<HRJobOrderHUT>();

		final StringBuilder sb = new StringBuilder();
		sb.append("select distinct job.*");
		sb.append("\nfrom ");
		sb.append(HRJobOrderHUT.getTableNameSTATIC());
		sb.append(" job ");

		sb.append("\njoin ");
		sb.append(HRJobOrderSchdGroupHUT.getTableNameSTATIC());
		sb.append(" jobSchd on jobSchd.company_id = job.company_id and jobSchd.job_order_id = job.job_order_id");

		sb.append("\njoin ");
		sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
		sb.append(" my_schd on my_schd.schd_group_company_id = jobSchd.schd_group_company_id and my_schd.schd_group_id = jobSchd.schd_group_id and my_schd.user_id  = ?");
		sb.append("\njoin ");
		sb.append(HRUserManagedEmployeeHUT.getTableNameSTATIC());
		sb.append(" my_emp on my_emp.schd_group_company_id = my_schd.schd_group_company_id and my_emp.schd_group_id = my_schd.schd_group_id and my_emp.user_id  = ?");
		sb.append("\nleft join ");
		sb.append(HRActivityHUT.getTableNameSTATIC());
		// Activities are left-joined only to give the optional activity filter columns to compare.
		sb.append(" act on act.company_id = job.company_id and act.job_order_id = job.job_order_id");
		sb.append("\nwhere my_schd.start_date <= ? and my_schd.end_date >= ?");
		sb.append("\nand my_emp.start_date <= ? and my_emp.end_date >= ?");
		if (filter.hasSchdGroupIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "jobSchd", "schd_group_company_id"));
		}
		if (filter.hasActivityIdents()) {
			sb.append("\nand ");
			sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "act", "company_id"));
		}
		if (filter.hasEmpIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_EmpIdent(filter.getEmpIdents(), "my_emp"));
		}
		sb.append("\norder by job.company_id, job.job_order_id");

		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(sb.toString());
		final DbQuery query = dbIterator.getStmtIterate();
		fillQueryParameter_jobOrders(filter, range, query);
		query.open(err);
		if (err.isAllOk()) {
			HRJobOrderHUT lastObj = new HRJobOrderHUT();
			for (;;) {
				lastObj = (HRJobOrderHUT) lastObj.iterateOnNew(dbIterator, err);
				if ((lastObj == null) || !err.isAllOk()) {
					break;
				}
				jobs.add(lastObj);
			}
		}
		return err.isAllOk() ? jobs : null;
	}

	/**
	 * Lists distinct schedule groups the user manages and in which the user manages employees,
	 * both periods overlapping the range, optionally narrowed by job order, activity and employee
	 * entries; null on error.
	 */
	public List<HRSchdGroupHUT> zoomSchdGroups(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<HRSchdGroupHUT> schdGroups = new ArrayList<HRSchdGroupHUT>();
		StringBuilder sb;

		sb = new StringBuilder();
		sb.append("select distinct schd.*");
		sb.append(" from ");
		sb.append(HRSchdGroupHUT.getTableNameSTATIC());
		sb.append(" schd ");

		sb.append(" join ");
		sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
		sb.append(" my_schd on my_schd.schd_group_company_id = schd.company_id and my_schd.schd_group_id = schd.schd_group_id and my_schd.user_id = ?");
		sb.append(" join ");
		sb.append(HRUserManagedEmployeeHUT.getTableNameSTATIC());
		sb.append(" my_emp on my_emp.schd_group_company_id = my_schd.schd_group_company_id and my_emp.schd_group_id = my_schd.schd_group_id and my_emp.user_id  = ?");

		sb.append(" left join ");
		sb.append(HRJobOrderSchdGroupHUT.getTableNameSTATIC());
		sb.append(" jobSchd on jobSchd.schd_group_company_id = schd.company_id and jobSchd.schd_group_id = schd.schd_group_id");
		sb.append(" left join ");
		sb.append(HRActivitySchdGroupHUT.getTableNameSTATIC());
		sb.append(" actSchd on actSchd.schd_group_company_id = schd.company_id and actSchd.schd_group_id = schd.schd_group_id");
		sb.append(" where my_schd.start_date <= ? and my_schd.end_date >= ?");
		sb.append(" and my_emp.start_date <= ? and my_emp.end_date >= ?");

		if (filter.hasJobOrderIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "jobSchd", "company_id"));
		}
		if (filter.hasActivityIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "actSchd", "company_id"));
		}
		if (filter.hasEmpIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_EmpIdent(filter.getEmpIdents(), "my_emp"));
		}

		sb.append("\norder by schd.company_id, schd.schd_group_id");

		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(sb.toString());

		final DbQuery query = dbIterator.getStmtIterate();
		fillQueryParameter_SchdGroups(filter, range, query);
		query.open(err);
		if (err.isAllOk()) {
			HRSchdGroupHUT lastObj = new HRSchdGroupHUT();
			for (;;) {
				lastObj = (HRSchdGroupHUT) lastObj.iterateOnNew(dbIterator, err);
				if ((lastObj == null) || !err.isAllOk()) {
					break;
				}
				schdGroups.add(lastObj);
			}
		}
		return err.isAllOk() ? schdGroups : null;
	}

	/**
	 * Takes the subject part of each row from listPersonInfo, keeping its order; returns null when
	 * err reports a failure.
	 */
	public List<IHRSbjInfo> zoomSbjInfo(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<IHRSbjInfo> info = new ArrayList<IHRSbjInfo>();
		final List<IHRPersonInfo> persons = listPersonInfo(filter, range, err);
		if (persons != null) {
			for (final IHRPersonInfo per : persons) {
				if (!err.isAllOk()) {
					break;
				}
				info.add(per.getSbjInfo());
			}
		}
		return err.isAllOk() ? info : null;
	}

	/**
	 * Lists distinct activities linked to a schedule group the user manages, with the
	 * managed-employee period also compared against the range, optionally narrowed by group, job
	 * order and employee entries; null on error.
	 */
	public List<HRActivityHUT> zoomActivities(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<HRActivityHUT> activities = new ArrayList<HRActivityHUT>();
		StringBuilder sb;

		sb = new StringBuilder();
		sb.append("select distinct act.*");
		sb.append("\nfrom ");
		sb.append(HRActivityHUT.getTableNameSTATIC());
		sb.append(" act ");
		sb.append("\njoin ");
		sb.append(HRActivitySchdGroupHUT.getTableNameSTATIC());
		sb.append(" actSchd on actSchd.company_id = act.company_id and actSchd.job_order_id = act.job_order_id and actSchd.activity_id = act.activity_id");

		sb.append("\njoin ");
		sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
		sb.append(" my_schd on my_schd.schd_group_company_id = actSchd.schd_group_company_id and my_schd.schd_group_id = actSchd.schd_group_id and my_schd.user_id = ?");

		sb.append("\nleft join ");
		sb.append(HRUserManagedEmployeeHUT.getTableNameSTATIC());
		sb.append(" my_emp on my_emp.schd_group_company_id = actSchd.schd_group_company_id and my_emp.schd_group_id = actSchd.schd_group_id and my_emp.user_id  = ?");

		sb.append("\nwhere my_schd.start_date <= ? and my_schd.end_date >= ?");
		sb.append("\nand my_emp.start_date <= ? and my_emp.end_date >= ?");

		if (filter.hasSchdGroupIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "actSchd", "schd_group_company_id"));
		}
		if (filter.hasJobOrderIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "act", "company_id"));
		}
		if (filter.hasEmpIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_EmpIdent(filter.getEmpIdents(), "my_emp"));
		}

		sb.append("\norder by act.company_id, act.job_order_id, act.activity_id");

		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(sb.toString());
		final DbQuery query = dbIterator.getStmtIterate();

		fillQueryParameter_Activity(filter, range, query);

		query.open(err);
		if (err.isAllOk()) {
			HRActivityHUT activity = new HRActivityHUT();
			for (;;) {
				activity = (HRActivityHUT) activity.iterateOnNew(dbIterator, err);
				if ((activity == null) || !err.isAllOk()) {
					break;
				}
				activities.add(activity);
			}
		}
		return err.isAllOk() ? activities : null;
	}

	/**
	 * Reads all common reasons ordered by id; with onlyAllowChangeHUT only those with
	 * allow_modify_hut = 1. zoomCommonReasons passes true and listCommonReasons false.
	 */
	protected List<HRCommonReason> getCommonReasons(final boolean onlyAllowChangeHUT, final errorInfo err) {
		final List<HRCommonReason> reasons = new ArrayList<HRCommonReason>();
		StringBuilder sb;

		sb = new StringBuilder();
		sb.append(HRCommonReason.getSelectStringSTATIC());
		if (onlyAllowChangeHUT) {
			sb.append(" where allow_modify_hut = 1");
		}
		sb.append(" order by hr_reason_id");

		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(sb.toString());
		// No parameters are bound because the query has no placeholders.
		dbIterator.getStmtIterate().open(err);
		if (err.isAllOk()) {
			HRCommonReason lastObj = new HRCommonReason();
			for (;;) {
				lastObj = (HRCommonReason) lastObj.iterateOnNew(dbIterator, err);
				if ((lastObj == null) || !err.isAllOk()) {
					break;
				}
				reasons.add(lastObj);
			}
		}
		return err.isAllOk() ? reasons : null;
	}

	public List<HRCommonReason> zoomCommonReasons(final errorInfo err) {
		return getCommonReasons(true, err);
	}

	public List<HRCommonReason> listCommonReasons(final errorInfo err) {
		return getCommonReasons(false, err);
	}

	/**
	 * Cars with no unavailability overlapping the range, matched on the activity's own car type.
	 */
	public List<HRCarFleet> zoomAvailableCars(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		return getCars(filter, range, true, false, false, err);
	}

	/**
	 * Cars with an unavailability overlapping the range, matched on the activity's own car type.
	 */
	public List<HRCarFleet> zoomUnAvailableCars(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		return getCars(filter, range, false, true, false, err);
	}

	/**
	 * Builds a filter holding only the activity and lists available cars of the types registered
	 * as alternatives for it.
	 */
	public List<HRCarFleet> zoomAllAlternativeCars(final IHRActivityIdent act, final IHRDateRange range, final errorInfo err) {
		final HRPlanningFilter filter = new HRPlanningFilter();
		filter.addActivityIdent(act);
		return getCars(filter, range, true, false, true, err);
	}

	/**
	 * Runs the full available-shift query and pairs each available-shift row with the shift
	 * definition read from the columns after it; null on error.
	 */
	public List<HRActivityAvailableShiftHUT> zoomActivityAvailableShifts(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<HRActivityAvailableShiftHUT> shifts = new ArrayList<HRActivityAvailableShiftHUT>();

		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(getQueryText_AvailableShift(false, filter));
		final DbQuery query = dbIterator.getStmtIterate();
		fillQueryParameter_AvailableShift(filter, range, query);
		query.open(err);
		if (err.isAllOk()) {
			while ((query.ReadNext(err) == DbQuery.QueryStatus.Ready) && err.isAllOk()) {
				final HRActivityAvailableShiftHUT una = new HRActivityAvailableShiftHUT();
				una.emptyValues();
				una.getDbValues(query);

				// The shift columns b.* start right after the available-shift columns, since the
				// query selects a.* then b.*.
				int pos = HRActivityAvailableShiftHUT.getFieldCountSTATIC();
				final HRShiftHUT shift = new HRShiftHUT();
				shift.getDbValues(query, pos);
				una.shiftHUT = shift;

				shifts.add(una);

			}
		}
		return err.isAllOk() ? shifts : null;
	}

	/**
	 * Filters the requirements the resolver holds for the date, keeping only those of the given
	 * job order, or all of them when job is null. The resolver exists only after
	 * setActivityPlanning has run on this instance.
	 */
	public List<HRPlanningDaoRequirement> zoomRequirements(final IHRDate date, final IHRJobOrderIdent job) {
		final List<HRPlanningDaoRequirement> result = new ArrayList<HRPlanningDaoRequirement>();

		final List<HRPlanningDaoRequirement> lst = this.resolver.zoomRequirements(date);
		for (final HRPlanningDaoRequirement req : lst) {
			if (job != null && !req.getJobOrderIdent().equals(job)) {
				continue;
			}
			result.add(req);
		}
		return result;
	}

	/**
	 * Lists published plans whose period overlaps the range for groups the logged user manages,
	 * newest start first, each with its schedule group attached; null on error.
	 */
	protected List<HRPlanningPublishedHUT> zoomPlanningPublished(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<HRPlanningPublishedHUT> items = new ArrayList<HRPlanningPublishedHUT>();

		final StringBuilder sb = new StringBuilder();
		sb.append("select a.*, b.*");
		sb.append("\nfrom ");
		sb.append(HRPlanningPublishedHUT.getTableNameSTATIC());
		sb.append(" a ");
		sb.append("\njoin ");
		sb.append(HRSchdGroupHUT.getTableNameSTATIC());
		sb.append(" b on b.company_id = a.company_id and b.schd_group_id = a.schd_group_id");

		// l'utente loggato può gestire il gruppo
		sb.append("\nwhere exists ( ");
		sb.append("  select 1 from "); // Verifico che abbia in gestione tutti i gruppi di schedulazione
		sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
		sb.append(" x ");
		sb.append("  where x.schd_group_company_id = a.company_id and x.schd_group_id = a.schd_group_id and x.user_id =");
		sb.append(HRAppBasket.get().getLoggedUser().getUserId());
		sb.append("  and x.end_date >= ? and x.start_date <= ?");
		sb.append(" ) ");

		sb.append("\nand a.end_date >= ? and a.start_date <= ?");

		if (filter.hasSchdGroupIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "a", "company_id"));
		}
		if (filter.hasActivityIdents()) {
			sb.append("\n and exists (");
			sb.append("\n select 1 from "); // Verifico che il gruppo sia associato
											// all'attività
			sb.append(HRActivitySchdGroupHUT.getTableNameSTATIC());
			sb.append(" z ");
			sb.append("\n where z.schd_group_company_id = a.company_id and z.schd_group_id = a.schd_group_id");
			sb.append("\n and ");
			sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "z", "company_id"));
			sb.append("\n )");
		}
		if (filter.hasJobOrderIdents()) {
			sb.append("\n and exists (");
			sb.append("\n select 1 from "); // Verifico che il gruppo sia associato
											// alla commessa
			sb.append(HRJobOrderSchdGroupHUT.getTableNameSTATIC());
			sb.append(" z ");
			sb.append("\n where z.schd_group_company_id = a.company_id and z.schd_group_id = a.schd_group_id");
			sb.append("\n and ");
			sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "z", "company_id"));
			sb.append("\n )");
		}

		sb.append("\norder by a.start_date desc, a.company_id, a.schd_group_id");
		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(sb.toString());

		final DbQuery query = dbIterator.getStmtIterate();
		int parIdx = 0;
		// The first pair serves the managed-group overlap and the second the published period
		// overlap; both are written end >= ? then start <= ?, so start is bound first each time.
		query.setParameter(range.getStartDate(), parIdx++);
		query.setParameter(range.getEndDate(), parIdx++);
		query.setParameter(range.getStartDate(), parIdx++);
		query.setParameter(range.getEndDate(), parIdx++);

		parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
		parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
		parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);

		query.open(err);

		if (err.isAllOk()) {
			while ((query.ReadNext(err) == DbQuery.QueryStatus.Ready) && err.isAllOk()) {
				final HRPlanningPublishedHUT lastObj = new HRPlanningPublishedHUT();
				lastObj.emptyValues();
				lastObj.getDbValues(query);
				int fPos = HRPlanningPublishedHUT.getFieldCountSTATIC();
				final HRSchdGroupHUT lcl = new HRSchdGroupHUT();
				// The schedule group is read from the columns after the published-plan columns,
				// matching the a.*, b.* select order.
				lcl.getDbValues(query, fPos);
				lastObj.schdGroupHUT = lcl;

				items.add(lastObj);

			}
		}
		return err.isAllOk() ? items : null;
	}

	/**
	 * Same access and overlap rules as zoomPlanningPublished for processed plans, but ordered by
	 * group and then ascending start date.
	 */
	public List<HRPlanningProcessedHUT> zoomPlanningProcessed(final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<HRPlanningProcessedHUT> items = new ArrayList<HRPlanningProcessedHUT>();

		final StringBuilder sb = new StringBuilder();
		sb.append("select a.*, b.*");
		sb.append("\nfrom ");
		sb.append(HRPlanningProcessedHUT.getTableNameSTATIC());
		sb.append(" a ");
		sb.append("\njoin ");
		sb.append(HRSchdGroupHUT.getTableNameSTATIC());
		sb.append(" b on b.company_id = a.company_id and b.schd_group_id = a.schd_group_id");

		sb.append("\nwhere exists ( ");
		sb.append("  select 1 from "); // Verifico che abbia in gestione tutti i gruppi di schedulazione
		sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
		sb.append(" x ");
		sb.append("  where x.schd_group_company_id = a.company_id and x.schd_group_id = a.schd_group_id and x.user_id =");
		sb.append(HRAppBasket.get().getLoggedUser().getUserId());
		sb.append("  and x.end_date >= ? and x.start_date <= ?");
		sb.append(" ) ");

		sb.append("\nand a.end_date >= ? and a.start_date <= ?");

		if (filter.hasSchdGroupIdents()) {
			sb.append("\n and ");
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "a", "company_id"));
		}
		if (filter.hasActivityIdents()) {
			sb.append("\n and exists (");
			sb.append("\n select 1 from "); // Verifico che il gruppo sia associato
											// all'attività
			sb.append(HRActivitySchdGroupHUT.getTableNameSTATIC());
			sb.append(" z ");
			sb.append("\n where z.schd_group_company_id = a.company_id and z.schd_group_id = a.schd_group_id");
			sb.append("\n and ");
			sb.append(getQueryFilter_ActivityIdent(filter.getActivityIdents(), "z", "company_id"));
			sb.append("\n )");
		}
		if (filter.hasJobOrderIdents()) {
			sb.append("\n and exists (");
			sb.append("\n select 1 from "); // Verifico che il gruppo sia associato
											// alla commessa
			sb.append(HRJobOrderSchdGroupHUT.getTableNameSTATIC());
			sb.append(" z ");
			sb.append("\n where z.schd_group_company_id = a.company_id and z.schd_group_id = a.schd_group_id");
			sb.append("\n and ");
			sb.append(getQueryFilter_JobOrderIdent(filter.getJobOrderIdents(), "z", "company_id"));
			sb.append("\n )");
		}

		sb.append("\norder by a.company_id, a.schd_group_id, a.start_date");
		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(sb.toString());

		final DbQuery query = dbIterator.getStmtIterate();
		int parIdx = 0;
		// The two start/end pairs serve the managed-group overlap and the processed period
		// overlap, in that order.
		query.setParameter(range.getStartDate(), parIdx++);
		query.setParameter(range.getEndDate(), parIdx++);
		query.setParameter(range.getStartDate(), parIdx++);
		query.setParameter(range.getEndDate(), parIdx++);

		parIdx = fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
		parIdx = fillQueryParameter_ActIdents(filter.getActivityIdents(), query, parIdx);
		parIdx = fillQueryParameter_JobIdents(filter.getJobOrderIdents(), query, parIdx);

		query.open(err);

		if (err.isAllOk()) {
			while ((query.ReadNext(err) == DbQuery.QueryStatus.Ready) && err.isAllOk()) {
				final HRPlanningProcessedHUT lastObj = new HRPlanningProcessedHUT();
				lastObj.emptyValues();
				lastObj.getDbValues(query);
				int fPos = HRPlanningProcessedHUT.getFieldCountSTATIC();
				final HRSchdGroupHUT lcl = new HRSchdGroupHUT();
				lcl.getDbValues(query, fPos);
				lastObj.schdGroupHUT = lcl;

				items.add(lastObj);

			}
		}
		return err.isAllOk() ? items : null;
	}

	/**
	 * Lists the managed-group rows of the given user id (not the logged user) overlapping the
	 * range, optionally narrowed by group entries; no order is imposed, and the result is null on
	 * error.
	 */
	protected List<HRUserManagedSchdGroupHUT> listUserManagedSchdGroups(final int user_id, final HRPlanningFilter filter, final IHRDateRange range, final errorInfo err) {
		final List<HRUserManagedSchdGroupHUT> items = new ArrayList<HRUserManagedSchdGroupHUT>();

		final StringBuilder sb = new StringBuilder();
		sb.append("select a.* from ");
		sb.append(HRUserManagedSchdGroupHUT.getTableNameSTATIC());
		sb.append(" a ");
		sb.append(" where a.user_id = ? ");
		sb.append(" and a.end_date >= ? and a.start_date <= ? ");

		if (filter.hasSchdGroupIdents()) {
			sb.append(" and ");
			sb.append(getQueryFilter_SchedGroupIdent(filter.getSchdGroupIdents(), "a", "schd_group_company_id"));
		}
		final DbIteratorContainer dbIterator = new DbIteratorContainer();
		dbIterator.setQryString(sb.toString());
		final DbQuery query = dbIterator.getStmtIterate();
		int parIdx = 0;
		query.setParameter(user_id, parIdx++);
		query.setParameter(range.getStartDate(), parIdx++);
		query.setParameter(range.getEndDate(), parIdx++);
		// The returned index is not needed because no placeholder follows the group entries.
		fillQueryParameter_SchdIdents(filter.getSchdGroupIdents(), query, parIdx);
		query.open(err);

		if (err.isAllOk()) {
			HRUserManagedSchdGroupHUT schdGroup = new HRUserManagedSchdGroupHUT();
			for (;;) {
				schdGroup = (HRUserManagedSchdGroupHUT) schdGroup.iterateOnNew(dbIterator, err);
				if ((schdGroup == null) || !err.isAllOk()) {
					break;
				}
				items.add(schdGroup);
			}
		}

		return err.isAllOk() ? items : null;
	}
}
