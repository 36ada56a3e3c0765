/*
 * Persists which action behaviours and request behaviours a reason allows on the timeline for one
 * employee. Each allowed pair is a row of employee_hr_reason_attendance_links_hrw, keyed by
 * company, employee, reason, approver flag, request behaviour (column type_id) and action
 * behaviour. save4anomaly and save4overtime walk every action and request behaviour pair and test
 * it with reasonCanTimelineAction against the parent reason. They reuse this one instance's fields
 * to write a row per allowed pair. The bind methods and the SQL strings must keep the same column
 * order, and the static customSyncTable methods delete rows whose sync_stamp is below the sync
 * context's level.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HRW.IHRFutureRequest;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;

/**
 * Inherits sync_stamp and the doReplace, doDelete and emptyValues operations from DbSyncableDao;
 * the save methods reuse one instance for many rows.
 */
public class HREmployeeReasonHRWAttendanceLink extends DbSyncableDao {

	/**
	 * Action behaviour tested by reasonCanTimelineAction, where only the values 1, 2 and 3 can
	 * ever be granted.
	 */
	protected int action_behaviour;

	protected String company_id;

	protected String emp_id;

	protected String hr_reason_id;

	/**
	 * Part of the key, so the same employee and reason can hold separate rows for each value of
	 * the flag.
	 */
	protected boolean is_approver;

	/**
	 * Stored in the type_id column rather than one of its own name; the save methods fill it from
	 * the anomaly or overtime request behaviour lists.
	 */
	protected int request_behaviour;

	/**
	 * Seven, matching the seven columns selected, inserted and read back in getDbValues.
	 */
	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return HREmployeeReasonHRWAttendanceLink.getTableNameSTATIC();
	}


	@Override
	public String getSelectString() {
		return HREmployeeReasonHRWAttendanceLink.getSelectStringSTATIC();
	}


	public String getCompanyId() {
		return company_id;
	}

	public void setCompanyId(String xCompanyId) {
		company_id = xCompanyId;
	}

	public String getEmpId() {
		return emp_id;
	}

	public void setEmpId(String xEmpId) {
		emp_id = xEmpId;
	}

	public String getHrReasonId() {
		return hr_reason_id;
	}

	public void setHrReasonId(String xHrReasonId) {
		hr_reason_id = xHrReasonId;
	}

	public boolean getIsApprover() {
		return is_approver;
	}

	public void setIsApprover(boolean xIsApprover) {
		is_approver = xIsApprover;
	}

	public int getRequestBehaviour() {
		return request_behaviour;
	}

	public void setRequestBehaviour(int xRequestBehaviour) {
		request_behaviour = xRequestBehaviour;
	}

	public int getActionBehaviour() {
		return action_behaviour;
	}

	public void setActionBehaviour(int xActionBehaviour) {
		action_behaviour = xActionBehaviour;
	}


	/**
	 * Binds all seven columns at positions 1 to 7 in the column order of getInsertString and
	 * getReplaceString, with sync_stamp last.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement dbStatement, errorInfo xerrInfo) {
		dbStatement	.bind(company_id, 1, xerrInfo)
					.bind(emp_id, 2, xerrInfo)
					.bind(hr_reason_id, 3, xerrInfo)
					.bind(is_approver, 4, xerrInfo)
					.bind(request_behaviour, 5, xerrInfo)
					.bind(action_behaviour, 6, xerrInfo)
					.bind(sync_stamp, 7, xerrInfo);
		return true;
	}

	/**
	 * Binds the six key columns at 1 to 6, matching the six placeholders of getDeleteString and
	 * getExistenceQueryString.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement dbStatement, errorInfo xerrInfo) {
		dbStatement	.bind(company_id, 1, xerrInfo)
					.bind(emp_id, 2, xerrInfo)
					.bind(hr_reason_id, 3, xerrInfo)
					.bind(is_approver, 4, xerrInfo)
					.bind(request_behaviour, 5, xerrInfo)
					.bind(action_behaviour, 6, xerrInfo);
		return true;
	}

	/**
	 * sync_stamp goes first because getUpdateString sets it before the six key conditions; moving
	 * it would shift every key value by one position.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement dbStatement, errorInfo xerrInfo) {
		dbStatement	.bind(sync_stamp, 1, xerrInfo)
					.bind(company_id, 2, xerrInfo)
					.bind(emp_id, 3, xerrInfo)
					.bind(hr_reason_id, 4, xerrInfo)
					.bind(is_approver, 5, xerrInfo)
					.bind(request_behaviour, 6, xerrInfo)
					.bind(action_behaviour, 7, xerrInfo);
		return true;
	}

	/**
	 * Query parameters are numbered from 0 here, unlike the DbStatement binds, which start at 1;
	 * the six values follow the where clause of getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery dbBaseQuery, errorInfo xerrInfo) {
				dbBaseQuery.setParameter(company_id, 0);
				dbBaseQuery.setParameter(emp_id, 1);
				dbBaseQuery.setParameter(hr_reason_id, 2);
				dbBaseQuery.setParameter(is_approver, 3);
				dbBaseQuery.setParameter(request_behaviour, 4);
				dbBaseQuery.setParameter(action_behaviour, 5);
				return true;
	}


	/**
	 * Only five parameters, without action_behaviour, because getFullIteratorString filters on
	 * every key column except it and so returns all action behaviours for one reason, flag and
	 * request behaviour.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery dbBaseQuery, errorInfo xerrInfo) {
				dbBaseQuery.setParameter(company_id, 0);
				dbBaseQuery.setParameter(emp_id, 1);
				dbBaseQuery.setParameter(hr_reason_id, 2);
				dbBaseQuery.setParameter(is_approver, 3);
				dbBaseQuery.setParameter(request_behaviour, 4);
				return true;
	}


	/**
	 * Reads indexes 0 to 6 in the order of the select lists, and trims surrounding whitespace from
	 * the three string keys before storing them.
	 */
	@Override
	protected void getDbValues(DbBaseQuery dbBaseQuery) {
		company_id = dbBaseQuery.getValue(0, company_id).trim();
		emp_id = dbBaseQuery.getValue(1, emp_id).trim();
		hr_reason_id = dbBaseQuery.getValue(2, hr_reason_id).trim();
		is_approver = dbBaseQuery.getValue(3, is_approver);
		request_behaviour = dbBaseQuery.getValue(4, request_behaviour);
		action_behaviour = dbBaseQuery.getValue(5, action_behaviour);
		sync_stamp = dbBaseQuery.getValue(6, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HREmployeeReasonHRWAttendanceLink();
	}

	/**
	 * Copies only company, employee and reason from the parent; the caller sets the other three
	 * key parts afterwards. A parent of another DbDao type makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public boolean SetKeyForParent(DbDao xparDao) {
		HREmployeeReasonHRW iMySol = (HREmployeeReasonHRW)xparDao;
		company_id = iMySol.getCompanyId();
		emp_id = iMySol.getEmpId();
		hr_reason_id = iMySol.getHrReasonId();
		return true;
	}

	/**
	 * Returns true as soon as one of the reason's valid justification behaviours is compatible
	 * with the pair and the action's extra checks hold. Action 2 allows mandatory request notes
	 * only with notes behaviour 1. Action 1 also rejects any mandatory notes, a cause fiscal code
	 * and a fiscal code handling mode other than 0. Action 3 needs compatibility alone. Any other
	 * action value, or an empty behaviour list, yields false.
	 */
	private static boolean reasonCanTimelineAction(HREmployeeReasonHRW mainObj, boolean is_approver, int action_behaviour, int request_behaviour)
	{
		boolean can_timeline = false;
		if (action_behaviour == 2)
		{
			// validating if any of the behaviours allows the linking (mandatory notes are tolerated only with notes behaviour 1)
			for (int behav : HRRequestHRW.getValidJustificationBehaviours(mainObj)) {
				can_timeline = HRRequestHRW.isBehaviourCompatible(behav, request_behaviour, action_behaviour) && (!mainObj.hasMandatoryRequestNotes() || mainObj.getNotesBehaviour() == 1)
						&& !mainObj.hasMandatoryInfos() && !mainObj.hasMandatoryJobOrder() && !mainObj.hasMandatoryApprovers(is_approver) && !mainObj.hasMandatoryAttachmentsOnSend(is_approver);
				// Stopping at the first allowed behaviour keeps a later failing one from
				// overwriting true with false; the same holds in the other two branches.
				if (can_timeline) break;
			}
		}
		else {
			if (action_behaviour == 1) {
				// validating if any of the behaviours allows the linking (no cause could have no notes, no info, no fiscal code in this case)
				for (int behav : HRRequestHRW.getValidJustificationBehaviours(mainObj)) {
					can_timeline = HRRequestHRW.isBehaviourCompatible(behav, request_behaviour, action_behaviour) && !mainObj.hasMandatoryRequestNotes() && !mainObj.hasMandatoryInfos() && !mainObj.hasMandatoryJobOrder() && !mainObj.hasMandatoryApprovers(is_approver) && !mainObj.getIsCauseFiscalCode() && mainObj.getEventFiscalCodeHandlingMode() == 0 && !mainObj.hasMandatoryAttachmentsOnSend(is_approver);
					if (can_timeline) break;
				}
			} else {
				if (action_behaviour == 3) {
					// validating if any of the behaviours is compatible
					for (int behav : HRRequestHRW.getValidJustificationBehaviours(mainObj)) {
						can_timeline = HRRequestHRW.isBehaviourCompatible(behav, request_behaviour, action_behaviour);
						if (can_timeline) break;
					}
				}
			}
		}


		return can_timeline;
	}

	/**
	 * Passes a null status, which the full overload treats as a replace for every allowed pair.
	 */
	public void save4anomaly(HREmployeeReasonHRW xMainObj, boolean xIs_approver, errorInfo xerrInfo)	{
		save4anomaly(xMainObj, xIs_approver, null, xerrInfo);
	}

	/**
	 * Writes at most one row per allowed pair, so the row count is bounded by the product of the
	 * two list sizes. A status of inserted or updated replaces the row and deleted removes it. Any
	 * other non-null status touches nothing.
	 */
	public void save4anomaly(HREmployeeReasonHRW xMainObj, boolean xIs_approver, WebServiceResponses.RecordStatus xStatus, errorInfo xerrInfo)
	{
		for (int action : ITimelineItem.ACTION_BEHAVIOURS)
		{
			for (int req : IHRFutureRequest.ANOMALY_TYPE_BEHAVIOURS)
			{
				if (reasonCanTimelineAction(xMainObj, xIs_approver, action, req))
				{
					// The instance is reused for every pair, so it is reset before the key is
					// rebuilt.
					emptyValues();
					SetKeyForParent(xMainObj);
					is_approver = xIs_approver;
					request_behaviour = req;
					action_behaviour = action;

					if (xStatus != null) {
						switch (xStatus) {
							case RecordStatusInserted:
							case RecordStatusUpdated:
								doReplace(xerrInfo);
								break;
							case RecordStatusDeleted:
								doDelete(xerrInfo);
								break;
							default:
								break;
						}
					}
					else
						doReplace(xerrInfo);

					// Returns at the first failed write; rows written for earlier pairs stay
					// written.
					if (!xerrInfo.isAllOk()) return;
				}
			}
		}
	}

	/**
	 * Eligibility is judged on xMainObj, but each row is keyed by xOvtRequestObj's company,
	 * employee and reason. Rows are always replaced, never deleted, and the method returns at the
	 * first failed write.
	 */
	public void save4overtime(HREmployeeReasonHRW xMainObj, HREmployeeReasonHRW xOvtRequestObj, boolean xIs_approver, errorInfo xerrInfo) {
		for (int action : ITimelineItem.ACTION_BEHAVIOURS) {
            // with action 1 the overtime request must also need no notes and no attachments
            boolean can_timeline_push = true;
            if (action == 1) {
                can_timeline_push = !xOvtRequestObj.hasMandatoryRequestNotes() && !xOvtRequestObj.hasMandatoryAttachmentsOnSend(xIs_approver);
            }
            if (can_timeline_push) {
                for (int req : IHRFutureRequest.OVERTIME_TYPE_BEHAVIOURS) {
                    if (reasonCanTimelineAction(xMainObj, xIs_approver, action, req)) {
                        emptyValues();
                        SetKeyForParent(xOvtRequestObj);
                        is_approver = xIs_approver;
                        request_behaviour = req;
                        action_behaviour = action;

                        doReplace(xerrInfo);
                        if (!xerrInfo.isAllOk()) return;
                    }
                }
            }
        }
	}

	/**
	 * Deletes rows with the given approver flag and a sync_stamp below the context's sync level,
	 * for employees of the given workflow group that the user manages. Both the user's management
	 * and the employee's membership must be valid today. Employees whose own subject belongs to
	 * the same user are excluded, so their rows are kept. Returns the count from
	 * executeUpdateDelete.
	 */
	public static int customSyncTable(IHRWorkflowGroupIdent xGroupIdent, IHRDateRange xHrRange, int xUserId, boolean xIs_approver, DbSyncContext xSyncCtx, errorInfo xerrInfo) {


		StringBuilder sqlStrBuilder = new StringBuilder();

		sqlStrBuilder.append(" delete from ").append(getTableNameSTATIC()).append("\n");
		sqlStrBuilder.append("where sync_stamp < ? and is_approver = ?").append("\n");
		// The correlated exists matches membership on the outer table's company_id and emp_id, and
		// each start and end date pair is tested for overlap with today only.
		sqlStrBuilder.append("and exists ( select 1").append("\n  from ").append(HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" e").append("\n  join ").append(HREmployeeWorkflowGroups.getTableNameSTATIC()).append(" f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id").append(" and e.user_id = ?").append("\n  where f.company_id = ").append(getTableNameSTATIC()).append(".company_id").append(" and f.emp_id = ").append(getTableNameSTATIC()).append(".emp_id").append(" and e.end_date >= ? and e.start_date <= ?").append(" and f.end_date >= ? and f.start_date <= ?").append("\n  and f.wf_module_id = ? ").append("\n  and f.process_id = ? ").append("\n  and f.group_id = ? ").append("\n  and not exists( select 1").append("\n  from employees emp").append("\n  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id").append("\n  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id").append("\n  )").append("\n)");

		DbStatement dbStatement = DbSelector.get().createStatement();
		dbStatement.setSqlString(sqlStrBuilder.toString());
		// Positions follow the placeholders in order: sync level, flag, user, four copies of today
		// for the two date checks, then module code, process and group.
		dbStatement	.bind(xSyncCtx.getSyncLevel(xerrInfo), 1, xerrInfo)
					.bind(xIs_approver, 2, xerrInfo)
					.bind(xUserId,3, xerrInfo)
					.bind(HRDate.today(), 4, xerrInfo)
					.bind(HRDate.today(), 5, xerrInfo)
					.bind(HRDate.today(), 6, xerrInfo)
					.bind(HRDate.today(), 7, xerrInfo)
					.bind(xGroupIdent.getWorkflowModuleId().getHRcode(), 8, xerrInfo)
					.bind(xGroupIdent.getProcessId(), 9, xerrInfo)
					.bind(xGroupIdent.getGroupId(), 10, xerrInfo);
		int ret_val = dbStatement.executeUpdateDelete(xerrInfo);
		return ret_val;
	}

	/**
	 * Same stale-row test and approver flag as the group variant, limited to one employee's
	 * company and emp_id.
	 */
	public static int customSyncTable(IHREmpIdent xEmpIdent, IHRDateRange xHrRange, boolean xIs_approver, DbSyncContext xSyncCtx, errorInfo xerrInfo) {

		StringBuilder sqlStrBuilder = new StringBuilder();
		DbStatement dbStatement;

		sqlStrBuilder.append(" delete from ").append(getTableNameSTATIC()).append(" where sync_stamp < ? and is_approver = ? and company_id = ? and emp_id = ?");
		dbStatement = DbSelector.get().createStatement();
		dbStatement.setSqlString(sqlStrBuilder.toString());
        dbStatement.bind(xSyncCtx.getSyncLevel(xerrInfo), 1, xerrInfo)
                   .bind(xIs_approver, 2, xerrInfo)
                   .bind(xEmpIdent.getCompanyId(), 3, xerrInfo)
                   .bind(xEmpIdent.getEmpId(), 4, xerrInfo);
		int ret_val = dbStatement.executeUpdateDelete(xerrInfo);
		return ret_val;
	}

	public static final int getFieldCountSTATIC() {
				return 7;
	}

	/**
	 * type_id comes fifth, at index 4, which getDbValues reads into request_behaviour.
	 */
	public static final String getSelectStringSTATIC() {
				return "select company_id, emp_id, hr_reason_id, is_approver,"
		       +" type_id, action_behaviour, sync_stamp from employee_hr_reason_attendance_links_hrw"
		       +" ";
	}

	public static final String getTableNameSTATIC() {
				return "employee_hr_reason_attendance_links_hrw";
	}

	@Override
	protected String getDeleteString() {
                                       return "delete from employee_hr_reason_attendance_links_hrw where company_id = ? AND "
                        		+" emp_id = ? AND "
                        		+" hr_reason_id = ? AND "
                        		+" is_approver = ? AND "
                        		+" type_id = ? AND "
                        		+" action_behaviour = ? ";
		}


	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from employee_hr_reason_attendance_links_hrw"
		       +" where company_id = ? AND "
		       +" emp_id = ? AND "
		       +" hr_reason_id = ? AND "
		       +" is_approver = ? AND "
		       +" type_id = ? AND "
		       +" action_behaviour = ? "
		       +" limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
				return "select company_id, emp_id, hr_reason_id,"
		       +" is_approver, type_id, action_behaviour, sync_stamp"
		       +" from employee_hr_reason_attendance_links_hrw"
		       +" WHERE company_id = ? AND "
		       +" emp_id = ? AND "
		       +" hr_reason_id = ? AND "
		       +" is_approver = ? AND "
		       +" type_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into employee_hr_reason_attendance_links_hrw"
		       	   +"(company_id, "
		       	   +"emp_id, "
		       	   +"hr_reason_id, "
		       	   +"is_approver, "
		       	   +"type_id, "
		       	   +"action_behaviour, "
		       	   +"sync_stamp"
		       +") values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// replace into lets the save methods write a pair again without first checking whether its
		// row exists.
		return "replace into employee_hr_reason_attendance_links_hrw"
		       	   +"(company_id, "
		       	   +"emp_id, "
		       	   +"hr_reason_id, "
		       	   +"is_approver, "
		       	   +"type_id, "
		       	   +"action_behaviour, "
		       	   +"sync_stamp"
		       +") values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
				return "select company_id, emp_id, hr_reason_id,"
		       +" is_approver, type_id, action_behaviour, sync_stamp"
		       +" from employee_hr_reason_attendance_links_hrw"
		       +" where company_id = ? AND "
		       +" emp_id = ? AND "
		       +" hr_reason_id = ? AND "
		       +" is_approver = ? AND "
		       +" type_id = ? AND "
		       +" action_behaviour = ? ";
	}

	@Override
	protected String getUpdateString() {
                                                                  // Only sync_stamp changes; the six key columns form
                                                                  // the where clause in the order bound after it.
                                                                  return "update employee_hr_reason_attendance_links_hrw set sync_stamp = ?"
                        		+" where company_id = ? AND "
                        		+" emp_id = ? AND "
                        		+" hr_reason_id = ? AND "
                        		+" is_approver = ? AND "
                        		+" type_id = ? AND "
                        		+" action_behaviour = ? ";
	}

}
