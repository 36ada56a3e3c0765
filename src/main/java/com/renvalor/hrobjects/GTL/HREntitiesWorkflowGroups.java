/*
 * Maps rows of the entities_workflow_groups table, each linking one company entity (type code plus
 * value) to a workflow group under a module and process. Each bind method pairs with one SQL
 * string at the bottom of the class, so its parameter positions must follow that string's
 * placeholders, and getDbValues reads columns in the order of the select strings. Instances are
 * filled either from database rows or from web-service JSON. Two static helpers act on the whole
 * table: one lists workflow groups that have at least one entity linked for a module, the other
 * deletes an entity type's rows whose sync_stamp is below the current sync level.
 */
package com.renvalor.hrobjects.GTL;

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
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrobjects.HRWorkflowGroupInfo;
import com.renvalor.hrobjects.HRWorkflowGroups;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HREntitiesWorkflowGroups extends DbSyncableDao {
	/**
	 * Keys read by fromWebServiceValuesGTL_TMW; the entity type has no JSON key and must be set
	 * separately.
	 */
	public static final String JSON_company_id = "idcompany";
	public static final String JSON_group_id = "group";
	public static final String JSON_process_id = "idprocess";
	public static final String JSON_entity_value = "code";


	protected String company_id;
	/**
	 * The two enum fields are turned into codes with getHRcode in every bind method, so both must
	 * be non-null before any bind runs or a NullPointerException follows.
	 */
	protected IHREntity.EntityType entity_type_id;
	protected String entity_value;
	protected IHRRequest.WorkflowModule wf_module_id;
	protected String process_id;
	protected String group_id;

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	public String getCompanyId() {
		return this.company_id;
	}

	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}

	public IHREntity.EntityType getEntityTypeId(){
		return entity_type_id;
	}

	public void setEntityTypeId(IHREntity.EntityType entity_type_id) {
		this.entity_type_id = entity_type_id;
	}

	public String getEntityValue() {
		return entity_value;
	}

	public void setEntityValue(String entity_value) {
		this.entity_value = entity_value;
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

	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo error_info) {
		// Positions 1 to 7 follow the column list of getInsertString and getReplaceString, with
		// sync_stamp last.
		stmt
				.bind(company_id, 1, error_info)
				.bind(entity_type_id.getHRcode(), 2, error_info)
				.bind(entity_value, 3, error_info)
				.bind(wf_module_id.getHRcode(), 4, error_info)
				.bind(process_id, 5, error_info)
				.bind(group_id, 6, error_info)
				.bind(sync_stamp, 7, error_info);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error_info) {
		// Binds only the six key columns, matching getDeleteString, getExistenceQueryString and
		// getSelectByPrimaryKeyString; sync_stamp is not part of the key.
		stmt
				.bind(company_id, 1, error_info)
				.bind(entity_type_id.getHRcode(), 2, error_info)
				.bind(entity_value, 3, error_info)
				.bind(wf_module_id.getHRcode(), 4, error_info)
				.bind(process_id, 5, error_info)
				.bind(group_id, 6, error_info);

		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error_info) {
		// sync_stamp comes first because in getUpdateString the SET placeholder precedes the six
		// key placeholders of the WHERE clause.
		stmt
				.bind(sync_stamp, 1, error_info)
				.bind(company_id, 2, error_info)
				.bind(entity_type_id.getHRcode(), 3, error_info)
				.bind(entity_value, 4, error_info)
				.bind(wf_module_id.getHRcode(), 5, error_info)
				.bind(process_id, 6, error_info)
				.bind(group_id, 7, error_info);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error_info) {
		// Query parameters are 0-based, unlike the 1-based statement binds above; the order is the
		// same six key columns.
		query.setParameter(company_id, 0);
		query.setParameter(entity_type_id.getHRcode(), 1);
		query.setParameter(entity_value, 2);
		query.setParameter(wf_module_id.getHRcode(), 3);
		query.setParameter(process_id, 4);
		query.setParameter(group_id, 5);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error_info) {
		// Binds five key columns and leaves out group_id, matching getFullIteratorString, so
		// iteration yields every group row for one entity, module and process.
		query.setParameter(company_id, 0);
		query.setParameter(entity_type_id.getHRcode(), 1);
		query.setParameter(entity_value, 2);
		query.setParameter(wf_module_id.getHRcode(), 3);
		query.setParameter(process_id, 4);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery query) {
		// idx walks the columns in select-string order: company, type, value, module, process,
		// group, sync_stamp; string values are trimmed, while the entity type code goes to
		// fromHRcode without trimming.
		int idx = 0;
		company_id = query.getValue(idx++, company_id).trim();
		entity_type_id = IHREntity.EntityType.fromHRcode(query.getValue(idx++, IHREntity.EntityType.getHRcodeTYPE()));
		entity_value = query.getValue(idx++, entity_value).trim();
		wf_module_id = IHRRequest.WorkflowModule.fromHRcode(query.getValue(idx++, IHRRequest.WorkflowModule.getHRcodeTYPE()).trim());
		process_id = query.getValue(idx++, process_id).trim();
		group_id = query.getValue(idx++, group_id).trim();
		sync_stamp = query.getValue(idx++, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HREntitiesWorkflowGroups();
	}

	/**
	 * Sets company, value, process and group from JSON and fixes the module to WF_Teamwork;
	 * entity_type_id is left untouched, so callers must set it before any bind.
	 */
	public void fromWebServiceValuesGTL_TMW(JSONObjectExt entitydata) throws JSONException  {
		company_id = entitydata.getString(JSON_company_id);
		entity_value = entitydata.getString(JSON_entity_value);
		process_id = entitydata.getString(JSON_process_id);
		group_id = entitydata.getString(JSON_group_id);
		wf_module_id = IHRRequest.WorkflowModule.WF_Teamwork;
	}

	/**
	 * Returns groups from the HRWorkflowGroups table that have at least one link here with the
	 * same group, process and module; distinct collapses a group linked to three entities into a
	 * single entry. Gives null on error, otherwise a list that may be empty.
	 */
	public static List<IHRWorkflowGroupInfo> getWorkFlowGroupInfos(IHRRequest.WorkflowModule module, errorInfo error_info) {
		List<IHRWorkflowGroupInfo> result = new ArrayList<>();

		final String hrwf_groups = HRWorkflowGroups.getTableNameSTATIC();
		final String groups = HREntitiesWorkflowGroups.getTableNameSTATIC();

		DbIteratorContainer cont = new DbIteratorContainer();
		cont.setQryString(
				"select distinct a.* from " +
						hrwf_groups + " a " +
						" join " + groups + " b on a.group_id = b.group_id and a.process_id = b.process_id and a.wf_module_id = b.wf_module_id" +
						" where a.wf_module_id = ? ");

		DbQuery query = cont.getStmtIterate();
		query.setParameter(module.getHRcode(), 0);
		query.open(error_info);

		if (error_info.isAllOk()) {
			HRWorkflowGroups group = new HRWorkflowGroups();			
			// Iteration ends when iterateOnNew returns null or error_info reports a problem; group
			// is reassigned to the object returned for each row.
			while((group = (HRWorkflowGroups)group.iterateOnNew(cont, error_info)) != null && error_info.isAllOk())
				result.add(new HRWorkflowGroupInfo(group.getWorkflowGroupIdent(), 0, group.getDescription()));
		}
		
		// Rows already collected are discarded if an error occurred.
		return !error_info.isAllOk() ? null : result;
	}

	/**
	 * Removes rows of the given entity type whose sync_stamp is below the sync level from the
	 * context and returns the count reported by executeUpdateDelete.
	 */
	public static  int customSyncTable(IHREntity.EntityType entType, DbSyncContext sync_context, errorInfo error_info) {
    	DbStatement deletestmt = DbSelector.get().createStatement();
    	deletestmt.setSqlString("delete from " + HREntitiesWorkflowGroups.getTableNameSTATIC() + " where entity_type_id = ? and sync_stamp< ?");
    	
    	deletestmt
    		.bind(entType.getHRcode(), 1, error_info)
    		.bind(sync_context.getSyncLevel(error_info), 2, error_info);
    	
    	return deletestmt.executeUpdateDelete(error_info);
	}

	/*
	--------------------------------------------------------------------------
	Select string
	--------------------------------------------------------------------------
	*/
	public final static String getSelectStringSTATIC() {
		// Column order here is the order getDbValues reads; the trailing space lets a where clause
		// be appended directly.
		return "select company_id, entity_type_id, entity_value, wf_module_id, process_id, group_id, sync_stamp from entities_workflow_groups ";
	}

	/*
	--------------------------------------------------------------------------
	Table name
	--------------------------------------------------------------------------
	*/
	public final static String getTableNameSTATIC() {
		return "entities_workflow_groups";
	}

	/*
	--------------------------------------------------------------------------
	Delete string
	--------------------------------------------------------------------------
	*/
	@Override
	protected String getDeleteString() {
		// Placeholder order matches bindStatementByPrimaryKey.
		return "delete from entities_workflow_groups where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  wf_module_id = ? AND  process_id = ? AND  group_id = ? ";
	}

	/*
	--------------------------------------------------------------------------
	Existence query string
	--------------------------------------------------------------------------
	*/
	@Override
	protected String getExistenceQueryString() {
		// Yields a single boolean-like row; the six key placeholders follow
		// bindStatementByPrimaryKey's order.
		return "select exists(select 1 from entities_workflow_groups where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  wf_module_id = ? AND  process_id = ? AND  group_id = ?  limit 1)";
	}

	/*
	--------------------------------------------------------------------------
	Full iterate string
	--------------------------------------------------------------------------
	*/
	@Override
	protected String getFullIteratorString() {
		// Five placeholders without group_id, bound by bindFullIterator.
		return "select company_id, entity_type_id, entity_value, wf_module_id, process_id, group_id, sync_stamp from entities_workflow_groups WHERE company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  wf_module_id = ? AND  process_id = ? ";
	}

	/*
	--------------------------------------------------------------------------
	Insert query string
	--------------------------------------------------------------------------
	*/
	@Override
	protected String getInsertString() {
		// Seven placeholders bound by bindAllColumns in this column order.
		return "insert into entities_workflow_groups(company_id, entity_type_id, entity_value, wf_module_id, process_id, group_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	/*
	--------------------------------------------------------------------------
	Replace query string
	--------------------------------------------------------------------------
	*/
	@Override
	protected String getReplaceString() {
		// Same columns and binding as the insert, but a row with the same key is replaced instead
		// of causing a conflict.
		return "replace into entities_workflow_groups(company_id, entity_type_id, entity_value, wf_module_id, process_id, group_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	/*
	--------------------------------------------------------------------------
	Select by primary key string
	--------------------------------------------------------------------------
	*/
	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, entity_type_id, entity_value, wf_module_id, process_id, group_id, sync_stamp from entities_workflow_groups where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  wf_module_id = ? AND  process_id = ? AND  group_id = ? ";
	}

	/*
	--------------------------------------------------------------------------
	Update query string
	--------------------------------------------------------------------------
	*/
	@Override
	protected String getUpdateString() {
		// Only sync_stamp can change, since every other column is part of the key.
		return "update entities_workflow_groups set sync_stamp = ? where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  wf_module_id = ? AND  process_id = ? AND  group_id = ? ";
	}
}
