/*
 * Maps one row of the workflow_groups table onto the DbSyncableDao persistence hooks, and lets the
 * row act as a filterable list item. The row holds module, process, group, description and sync
 * stamp. The delete, existence, select-by-key and update statements filter on a three-column key:
 * module HR code, process id and group id. Each bind method must fill placeholders in exactly the
 * order its SQL string lists them. zoomUserWorkFlowGroups joins with the user-managed groups table
 * to load the groups a given user manages.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;

import java.util.ArrayList;
import java.util.List;

public class HRWorkflowGroups extends DbSyncableDao implements IFilterableItem {
    protected IHRRequest.WorkflowModule wf_module_id;
    protected String process_id;
    protected String group_id;
    protected String description;

    public static final String getTableNameSTATIC() {
        return "workflow_groups";
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public static final String getSelectStringSTATIC() {
        return "select wf_module_id, process_id, group_id, description, sync_stamp from workflow_groups ";
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }


    public IHRRequest.WorkflowModule getWfModuleId() { return wf_module_id; }
    public void setWfModule(IHRRequest.WorkflowModule wf_module_id) { this.wf_module_id = wf_module_id; }

    public  String getProcessId() { return process_id; }
    public void setProcessId( String process_id) { this.process_id = process_id; }

    public  String getGroupId() { return group_id; }
    public void setGroupId( String group_id) { this.group_id = group_id; }

    public  String getDescription() { return description; }
    public void setDescription( String description) { this.description = description; }


    /**
     * Positions 1 to 5 follow the column order of the insert and replace strings. The module is
     * stored as its HR code, so wf_module_id must not be null here.
     */
    @Override
    protected boolean bindAllColumns(DbStatement s, errorInfo err){
        s.bind(wf_module_id.getHRcode(),1, err)
        .bind(process_id,2, err)
        .bind(group_id,3, err)
        .bind(description,4, err)
        .bind(sync_stamp,5, err);
        return true;
    }
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement s, errorInfo err){
        s.bind(wf_module_id.getHRcode(),1, err)
        .bind(process_id,2, err)
        .bind(group_id,3, err);
        return true;
    }
    /**
     * The update string sets description and sync_stamp before the three key columns in its WHERE
     * clause. So this binding order differs from bindAllColumns.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement s, errorInfo err){
        s.bind(description,1, err)
        .bind(sync_stamp,2, err)
        .bind(wf_module_id.getHRcode(),3, err)
        .bind(process_id,4, err)
        .bind(group_id,5, err);
        return true;
    }
    /**
     * Query parameters here count from 0, while statement bind positions count from 1.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err){
        int idx = 0;
        q.setParameter(wf_module_id.getHRcode(), idx++);
        q.setParameter(process_id, idx++);
        q.setParameter(group_id, idx++);
        return true;
    }
    /**
     * Binds only module and process, to match the full iterator string, which lists every group of
     * one process.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo err){
        int idx = 0;
        q.setParameter(wf_module_id.getHRcode(), idx++);
        q.setParameter(process_id, idx++);
        return true;
    }


    /**
     * Reads five columns from position start, in the column order of the select strings. The
     * offset lets a caller read these fields from a wider result row. Text fields are trimmed, so
     * padded values come back without surrounding blanks.
     */
    protected void getDbValues(DbBaseQuery q, int start) {
        int idx = start + 0;

        wf_module_id = IHRRequest.WorkflowModule.fromHRcode(q.getValue(idx++, IHRRequest.WorkflowModule.getHRcodeTYPE()).trim());
        process_id = q.getValue(idx++, process_id).trim();
        group_id = q.getValue(idx++, group_id).trim();
        description = q.getValue(idx++, description).trim();
        sync_stamp = q.getValue(idx++, sync_stamp);
    }


    @Override
    protected void getDbValues(DbBaseQuery q) {
        getDbValues(q, 0);
    }

    public DbDao factoryNew() {
        return new HRWorkflowGroups();
    }

    @Override
    public void emptyValues(){
        // Besides the base reset, only description is cleared, to an empty string; the key fields
        // and module are left as they are.
        super.emptyValues();

        this.description = "";
    }
    public IHRWorkflowGroupIdent getWorkflowGroupIdent() {
        // Builds a new ident from the current key fields on each call.
        return new HRWorkflowGroupIdent(wf_module_id, process_id, group_id);
    }

    @Override
    public String getFilterTarget() {
        // Joins group id and description with no separator. For example, group "A1" with
        // description "Sales" gives the filter text "A1Sales".
        return group_id + description;
    }
    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }
    @Override
    public String getItemViewSubtitle(Context context) {
        return null;
    }
    @Override
    public boolean hasItemViewDescription() {
        return false;
    }
    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }
    @Override
    public String getItemViewTitle(Context context) { return description; }

    public List<HRWorkflowGroups>  zoomUserWorkFlowGroups(int user_id, errorInfo err) {
        List<HRWorkflowGroups> wf_group_list = new ArrayList<HRWorkflowGroups>();
        DbIteratorContainer c = new DbIteratorContainer();
        // The distinct keeps a group once even when several managed-group rows for the user match
        // it. Selecting a.* relies on the table's column order matching what getDbValues reads by
        // position.
        String qry_str = " select distinct a.* from " + HRWorkflowGroups.getTableNameSTATIC() + " a join " + HRUserManagedWorkflowGroups.getTableNameSTATIC() +
                " b on b.wf_module_id = a.wf_module_id and b.process_id = a.process_id and b.group_id = a.group_id and b.user_id = ? " ;

        c.setQryString(qry_str);
        DbQuery q = c.getStmtIterate();
        q.setParameter(user_id, 0);
        q.open(err);
        HRWorkflowGroups workflowGroups = new HRWorkflowGroups();
        // Each pass uses the previous object to produce the next. The loop stops when iterateOnNew
        // returns null or err reports a failure, so a failed open gives an empty list.
        while (err.isAllOk()) {
            workflowGroups = (HRWorkflowGroups)workflowGroups.iterateOnNew(c, err);
            if ( workflowGroups == null )
                break;
            wf_group_list.add(workflowGroups);
        }
       return wf_group_list;
    }

    protected String getDeleteString() {
        return "delete from workflow_groups where wf_module_id = ? AND  process_id = ? AND  group_id = ? ";
    }
    protected String getExistenceQueryString() {
        return "select exists(select 1 from workflow_groups where wf_module_id = ? AND  process_id = ? AND  group_id = ?  limit 1)";
    }
    protected String getFullIteratorString() {
        return "select wf_module_id, process_id, group_id, description, sync_stamp from workflow_groups WHERE wf_module_id = ? AND  process_id = ? ";
    }
    protected String getInsertString() {
        return "insert into workflow_groups(wf_module_id, process_id, group_id, description, sync_stamp) values(?, ?, ?, ?, ?)";
    }
    protected String getReplaceString() {
        // A replace into a row with the same primary key overwrites that row instead of failing as
        // the insert would.
        return "replace into workflow_groups(wf_module_id, process_id, group_id, description, sync_stamp) values(?, ?, ?, ?, ?)";
    }
    protected String getSelectByPrimaryKeyString() {
        return "select wf_module_id, process_id, group_id, description, sync_stamp from workflow_groups where wf_module_id = ? AND  process_id = ? AND  group_id = ? ";
    }
    protected String getUpdateString() {
        return "update workflow_groups set description = ?,  sync_stamp = ? where wf_module_id = ? AND  process_id = ? AND  group_id = ? ";
    }

}
