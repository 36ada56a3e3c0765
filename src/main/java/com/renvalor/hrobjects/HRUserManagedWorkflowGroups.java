/*
 * Maps one row of user_managed_workflow_groups, which ties a user to a workflow group at a given
 * level for a period, onto fields that the base DAO binds and reads by position. The where clauses
 * key the row by user, module, process, group, level and start date, so updates change only the
 * end date, role flags and sync stamp. The full iterator narrows to one user, module, process,
 * group and level, returning every start date for that combination. getAllMyWFGroups instead joins
 * the workflow group table and attaches the matching HRWorkflowGroups to each row, which
 * getWorkflowGroupInfo then reads for its description.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrinterfaces.enums.HRvalues;

import java.util.ArrayList;
import java.util.List;

/**
 * Workflow group managed by a user, with its validity period and roles
 */
public class HRUserManagedWorkflowGroups extends DbSyncableDao {

    protected int user_id;
    /**
     * Persisted as its HR code through getHRcode and rebuilt with fromHRcode when read.
     */
    protected IHRRequest.WorkflowModule wf_module_id;
    protected String process_id;
    protected String group_id;
    protected int level;
    /**
     * Part of the key, so two periods for the same user, group and level are separate rows told
     * apart by start date.
     */
    protected IHRDate start_date;
    /**
     * Not part of the key; emptyValues sets it to the maximum date, leaving the period open-ended
     * until it is set.
     */
    protected IHRDate end_date;
    protected boolean is_manager;
    protected boolean is_approver;
    protected boolean is_delegated;
    protected boolean readonly;

    /**
     * Joined workflow group row; set only by getAllMyWFGroups and needed by getWorkflowGroupInfo.
     */
    protected HRWorkflowGroups wf_groups_dao;

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    /**
     * Twelve columns, in the order that bindAllColumns fills positions 1 to 12 and getDbValues
     * reads indexes 0 to 11.
     */
    protected String getInsertString() {
        return
            "insert into user_managed_workflow_groups(" +
                "user_id, " +
                "wf_module_id, " +
                "process_id, " +
                "group_id, " +
                "level, " +
                "start_date, " +
                "end_date, " +
                "is_manager, " +
                "is_approver, " +
                "is_delegated, " +
                "readonly, " +
                "sync_stamp" +
            ") values(" +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?" +
            ")";
    }

    /**
     * Key columns appear only in the where clause, so this text cannot move a row to another user,
     * group, level or start date. bindForFullUpdate fills the six data values first and the key
     * after them.
     */
    protected String getUpdateString() {
        return
            "update user_managed_workflow_groups set " +
                "end_date = ?, " +
                " is_manager = ?, " +
                " is_approver = ?, " +
                " is_delegated = ?, " +
                " readonly = ?, " +
                " sync_stamp = ? " +
            "where user_id = ? " +
                "AND  wf_module_id = ? " +
                "AND  process_id = ? " +
                "AND  group_id = ? " +
                "AND  level = ? " +
                "AND  start_date = ? ";
    }

    protected String getReplaceString() {
        return
            "replace into user_managed_workflow_groups(" +
                "user_id, " +
                "wf_module_id, " +
                "process_id, " +
                "group_id, " +
                "level, " +
                "start_date, " +
                "end_date, " +
                "is_manager, " +
                "is_approver, " +
                "is_delegated, " +
                "readonly, " +
                "sync_stamp" +
            ") values(" +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?" +
            ")";
    }

    /**
     * Needs all six key values, in the order user, module, process, group, level, start date.
     */
    protected String getExistenceQueryString() {
        return
            "select exists(" +
            "select 1 from user_managed_workflow_groups where " +
                "user_id = ? " +
                "AND  wf_module_id = ? " +
                "AND  process_id = ? " +
                "AND  group_id = ? " +
                "AND  level = ? " +
                "AND  start_date = ?  limit 1)";
    }

    protected String getSelectByPrimaryKeyString() {
        return
            "select " +
                "user_id, " +
                "wf_module_id, " +
                "process_id, " +
                "group_id, " +
                "level, " +
                "start_date, " +
                "end_date, " +
                "is_manager, " +
                "is_approver, " +
                "is_delegated, " +
                "readonly, " +
                "sync_stamp " +
            "from user_managed_workflow_groups where " +
                "user_id = ? " +
                "AND  wf_module_id = ? " +
                "AND  process_id = ? " +
                "AND  group_id = ? " +
                "AND  level = ? " +
                "AND  start_date = ? ";
    }

    protected String getDeleteString() {
        return
            "delete from user_managed_workflow_groups where " +
                "user_id = ? " +
                "AND  wf_module_id = ? " +
                "AND  process_id = ? " +
                "AND  group_id = ? " +
                "AND  level = ? " +
                "AND  start_date = ? ";
    }

    /**
     * Filters on five of the six key columns, leaving out start_date, so one iteration returns
     * every period of this object's user, module, process, group and level; bindFullIterator
     * supplies those five values.
     */
    protected String getFullIteratorString() {
        return
            "select " +
                "user_id, " +
                "wf_module_id, " +
                "process_id, " +
                "group_id, " +
                "level, " +
                "start_date, " +
                "end_date, " +
                "is_manager, " +
                "is_approver, " +
                "is_delegated, " +
                "readonly, " +
                "sync_stamp " +
            "from user_managed_workflow_groups " +
            "WHERE user_id = ? " +
                "AND  wf_module_id = ? " +
                "AND  process_id = ? " +
                "AND  group_id = ? " +
                "AND  level = ? ";
    }

    /**
     * The module is bound as its HR code; positions follow the insert and replace column lists.
     * Returns true unconditionally.
     */
    protected boolean bindAllColumns(DbStatement stmtIterate, errorInfo info) {
        stmtIterate
            .bind(user_id, 1, info)
            .bind(wf_module_id.getHRcode(), 2, info)
            .bind(process_id, 3, info)
            .bind(group_id, 4, info)
            .bind(level, 5, info)
            .bind(start_date, 6, info)
            .bind(end_date, 7, info)
            .bind(is_manager, 8, info)
            .bind(is_approver, 9, info)
            .bind(is_delegated, 10, info)
            .bind(readonly, 11, info)
            .bind(sync_stamp, 12, info);
        return true;
    }

    /**
     * Zero-based parameters 0 to 4 match the five placeholders of the full iterator text in order,
     * so the caller must set these key fields before iterating.
     */
    protected boolean bindFullIterator(DbBaseQuery stmtIterate, errorInfo info) {
        stmtIterate.setParameter(user_id, 0);
        stmtIterate.setParameter(wf_module_id.getHRcode(), 1);
        stmtIterate.setParameter(process_id, 2);
        stmtIterate.setParameter(group_id, 3);
        stmtIterate.setParameter(level, 4);
        return true;
    }

    /**
     * Six zero-based parameters in where-clause order, with start date last.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmtPK, errorInfo info) {
        stmtPK.setParameter(user_id, 0);
        stmtPK.setParameter(wf_module_id.getHRcode(), 1);
        stmtPK.setParameter(process_id, 2);
        stmtPK.setParameter(group_id, 3);
        stmtPK.setParameter(level, 4);
        stmtPK.setParameter(start_date, 5);

        return true;
    }

    protected boolean bindStatementByPrimaryKey(DbStatement stmtPK, errorInfo info) {
        stmtPK
            .bind(user_id, 1, info)
            .bind(wf_module_id.getHRcode(), 2, info)
            .bind(process_id, 3, info)
            .bind(group_id, 4, info)
            .bind(level, 5, info)
            .bind(start_date, 6, info);
        return true;
    }

    /**
     * Positions 1 to 6 are the data columns of the set clause and 7 to 12 the key columns of the
     * where clause; reordering either text needs the same change here.
     */
    protected boolean bindForFullUpdate(DbStatement stmtIterate, errorInfo info) {
        stmtIterate
            .bind(end_date, 1, info)
            .bind(is_manager, 2, info)
            .bind(is_approver, 3, info)
            .bind(is_delegated, 4, info)
            .bind(readonly, 5, info)
            .bind(sync_stamp, 6, info)
            .bind(user_id, 7, info)
            .bind(wf_module_id.getHRcode(), 8, info)
            .bind(process_id, 9, info)
            .bind(group_id, 10, info)
            .bind(level, 11, info)
            .bind(start_date, 12, info);

        return true;
    }

    /**
     * Indexes follow the select column order. Process and group ids are trimmed, so trailing
     * padding in those columns does not carry into comparisons or the workflow group identifier.
     */
    protected void getDbValues(DbBaseQuery stmtIterate) {
        user_id = stmtIterate.getValue(0, user_id);
        wf_module_id = IHRRequest.WorkflowModule.fromHRcode(stmtIterate.getValue(1, IHRRequest.WorkflowModule.getHRcodeTYPE()));
        process_id = stmtIterate.getValue(2, process_id).trim();
        group_id = stmtIterate.getValue(3, group_id).trim();
        level = stmtIterate.getValue(4, level);
        start_date = stmtIterate.getValue(5, start_date);
        end_date = stmtIterate.getValue(6, end_date);
        is_manager = stmtIterate.getValue(7, is_manager);
        is_approver = stmtIterate.getValue(8, is_approver);
        is_delegated = stmtIterate.getValue(9, is_delegated);
        readonly = stmtIterate.getValue(10, readonly);
        sync_stamp = stmtIterate.getValue(11, sync_stamp);
    }

    public DbDao factoryNew() {
        return new HRUserManagedWorkflowGroups();
    }

    /**
     * Sets the role flags to false and the end date to the maximum date; key fields, including
     * start_date, are left as they are.
     */
    public void emptyValues() {
        super.emptyValues();

        is_manager = false;
        is_approver = false;
        is_delegated = false;
        readonly = false;
        end_date = HRvalues.DateTime.getMaxDate();
    }

    public int getUserId() {
        return user_id;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public IHRRequest.WorkflowModule getWfModule() {
        return wf_module_id;
    }

    public void setWfModule(IHRRequest.WorkflowModule wf_module_id) {
        this.wf_module_id = wf_module_id;
    }

    public String getProcessId() {
        return process_id;
    }

    public void setProcessId(String process_id) {
        this.process_id = process_id;
    }

    public String getGroupId() {
        return group_id;
    }

    public void setGroupId(String group_id) {
        this.group_id = group_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public IHRDate getStartDate() {
        return start_date;
    }

    public void setStartDate(IHRDate start_date) {
        this.start_date = start_date;
    }

    public IHRDate getEndDate() {
        return end_date;
    }

    public void setEndDate(IHRDate end_date) {
        this.end_date = end_date;
    }

    public boolean getIsManager() {
        return is_manager;
    }

    public void setIsManager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public boolean getIsApprover() {
        return is_approver;
    }

    public void setIsApprover(boolean is_approver) {
        this.is_approver = is_approver;
    }

    public boolean getIsDelegated() {
        return is_delegated;
    }

    public void setIsDelegated(boolean is_delegated) {
        this.is_delegated = is_delegated;
    }

    public boolean getReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public HRWorkflowGroups getWfGroupsDao() {
        return wf_groups_dao;
    }

    /**
     * Identifies the group by module, process and group id only, so rows that differ only in user,
     * level or dates yield identifiers with the same three values.
     */
    public IHRWorkflowGroupIdent getWorkflowGroupIdent() {
        HRWorkflowGroupIdent wfGroupIdent = new HRWorkflowGroupIdent(wf_module_id, process_id, group_id);
        return wfGroupIdent;
    }

    /**
     * Combines that identifier with this row's level and the description of the attached workflow
     * group, so wf_groups_dao must have been filled by getAllMyWFGroups.
     */
    public IHRWorkflowGroupInfo getWorkflowGroupInfo() {
        HRWorkflowGroupInfo wfGroupInfo = new HRWorkflowGroupInfo(getWorkflowGroupIdent(), level, wf_groups_dao.getDescription());
        return wfGroupInfo;
    }

    /**
     * Builds a new range from the start and end dates on every call.
     */
    public IHRDateRange getDateRange() {
        HRDateRange dateRange = new HRDateRange(start_date, end_date);
        return dateRange;
    }

    /**
     * Loads every managed group of userId with its workflow group attached, optionally limited to
     * the given modules. The result is null when info reports an error at any point; otherwise it
     * is a list that may be empty.
     */
    public static List<HRUserManagedWorkflowGroups> getAllMyWFGroups(int userId, List<IHRRequest.WorkflowModule> modules, errorInfo info) {

        List<HRUserManagedWorkflowGroups> wfGroupsDAOList = new ArrayList<HRUserManagedWorkflowGroups>();

        DbIteratorContainer iterContainer = new DbIteratorContainer();

        StringBuilder joinQryStr = new StringBuilder();
        // a.* comes before b.*, so each joined row holds this table's columns first. getDbValues
        // reads them by index, which relies on the table's column order matching the select
        // string.
        joinQryStr.append(" select a.*, b.*");
        joinQryStr.append(" from ");
        joinQryStr.append(HRUserManagedWorkflowGroups.getTableNameSTATIC());
        joinQryStr.append(" a ");
        joinQryStr.append(" join ");
        joinQryStr.append(HRWorkflowGroups.getTableNameSTATIC());
        joinQryStr.append(" b on b.wf_module_id = a.wf_module_id and b.process_id = a.process_id and b.group_id= a.group_id");
        joinQryStr.append(" where a.user_id = ");
        joinQryStr.append(userId);

        // A null or empty module list adds no filter, so all modules are returned. Otherwise each
        // code is quoted and the codes are comma-joined, so two modules give an in list holding
        // their two quoted codes.
        if ((modules != null) && (modules.size() > 0)) {
            List<String> moduleCodeList = new ArrayList<String>();
            for (IHRRequest.WorkflowModule module : modules) {
                moduleCodeList.add(StringUtilities.quoteSimple(module.getHRcode()));
            }
            joinQryStr.append(" and a.wf_module_id in (");
            joinQryStr.append(StringUtilities.join(",", moduleCodeList));
            joinQryStr.append(")");
        }

        iterContainer.setQryString(joinQryStr.toString());

        DbQuery stmtIterate = iterContainer.getStmtIterate();
        stmtIterate.open(info);

        // prepared stmt must be open
        if (info.isAllOk()) {
            // Rows are read while the query reports Ready; an error recorded during a read stops
            // the loop, and the final check then discards the partial list.
            while (stmtIterate.ReadNext(info) == DbQuery.QueryStatus.Ready) {
                if (!info.isAllOk()) {
                    break;
                }
                HRUserManagedWorkflowGroups wfGroups = new HRUserManagedWorkflowGroups();
                // Each row gets a fresh object whose defaults are set before the row's values are
                // copied in.
                wfGroups.emptyValues();
                wfGroups.getDbValues(stmtIterate);

                // workflow group columns follow this table's columns in the joined row
                int fieldOffset = HRUserManagedWorkflowGroups.getFieldCountSTATIC();
                // With 12 columns here, the workflow group fields are read starting at index 12.
                HRWorkflowGroups wfGroupsDao = new HRWorkflowGroups();
                wfGroupsDao.getDbValues(stmtIterate, fieldOffset);
                wfGroups.wf_groups_dao = wfGroupsDao;

                wfGroupsDAOList.add(wfGroups);
            }
        }

        // Any recorded error, including one from opening the query, yields null instead of the
        // rows gathered so far.
        return info.isAllOk() ? wfGroupsDAOList : null;
    }
    
    /**
     * Equals the number of selected columns, and getAllMyWFGroups uses it as the offset of the
     * joined workflow group columns, so adding a column must update it.
     */
    public static final int getFieldCountSTATIC() {
        return 12;
    }

    /**
     * The trailing space lets callers append a where clause directly.
     */
    public static final String getSelectStringSTATIC() {
        return
            "select " +
                "user_id, " +
                "wf_module_id, " +
                "process_id, " +
                "group_id, " +
                "level, " +
                "start_date, " +
                "end_date, " +
                "is_manager, " +
                "is_approver, " +
                "is_delegated, " +
                "readonly, " +
                "sync_stamp " +
            "from user_managed_workflow_groups ";
    }

    public static final String getTableNameSTATIC() {
        return "user_managed_workflow_groups";
    }
}
