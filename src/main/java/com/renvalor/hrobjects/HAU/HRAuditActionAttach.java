/*
 * Maps rows of the audit_actions_a table, each linking an audit action, identified by survey row
 * UUID and action id, to one DMS document id, with a sync stamp. The persistence base class drives
 * it through the SQL strings and bind methods here, and each bind method must fill placeholders in
 * the exact order its matching SQL string lists them. SetKeyForParent copies the owning action's
 * key so that child rows can be iterated or inserted under it.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

public class HRAuditActionAttach extends HRDmsLinkDao {
	/**
	 * The primary-key statements use the triple survey_row_uuid, action_id and dms_id; the
	 * inherited sync_stamp is the only non-key column.
	 */
	protected String survey_row_uuid;
	protected String action_id;
	protected int dms_id;
	
	@Override
	public String getTableName() {
		return "audit_actions_a";
	}
	@Override
	public String getSelectString() {
		return "select survey_row_uuid, action_id, dms_id, sync_stamp from audit_actions_a ";
	}

	public String getSurveyRowUuid() {
		return survey_row_uuid;
	}
	public void setSurveyRowUuid(String survey_row_uuid) {
		this.survey_row_uuid = survey_row_uuid;
	}
	public String getActionId() {
		return action_id;
	}
	public void setActionId(String action_id) {
		this.action_id = action_id;
	}
	@Override
	public int getDmsId() {
		return dms_id;
	}
	@Override
	public void setDmsId(int dms_id) {
		this.dms_id = dms_id;
	}
	
	/**
	 * Positions are 1-based and follow the column list of the insert and replace strings.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
		statement
		.bind(survey_row_uuid,	1, error)
		.bind(action_id,		2, error)
		.bind(dms_id,			3, error)
		.bind(sync_stamp,		4, error)
		;
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
		statement
		.bind(survey_row_uuid,	1, error)
		.bind(action_id,		2, error)
		.bind(dms_id,			3, error)
		;
		return true;
	}
	
	/**
	 * Matches the update string: the new sync_stamp takes slot 1 and the three key columns fill
	 * slots 2 to 4.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
		statement
		.bind(sync_stamp,		1, error)

		.bind(survey_row_uuid,	2, error)
		.bind(action_id,		3, error)
		.bind(dms_id,			4, error)
		;
		return true;
	}

	/**
	 * Query parameters are 0-based, unlike the statement binds above.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery statement, errorInfo error) {
		statement.setParameter(survey_row_uuid,	0);
		statement.setParameter(action_id,		1);
		statement.setParameter(dms_id,			2);
		return true;
	}

	/**
	 * Binds only the survey row and action, so the full iterator yields every attachment of one
	 * action.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery statement, errorInfo error) {
		statement.setParameter(survey_row_uuid,	0);
		statement.setParameter(action_id,		1);
		return true;
	}

	/**
	 * Reads in the column order of the select strings; the two string keys are trimmed.
	 */
	@Override
	protected void getDbValues(DbBaseQuery q) {
		survey_row_uuid		= q.getValue(0, survey_row_uuid).trim();
		action_id			= q.getValue(1, action_id).trim();
		dms_id				= q.getValue(2, dms_id);
		sync_stamp			= q.getValue(3, sync_stamp);
	}
	
	@Override
	public DbDao factoryNew() {
		return new HRAuditActionAttach();
	}
	
	/**
	 * Throws ClassCastException unless the parent is an HRAuditAction; dms_id is left as it was,
	 * so only the first two key parts come from the parent.
	 */
	@Override
	public boolean SetKeyForParent(DbDao iparent) {
		HRAuditAction parent = (HRAuditAction)iparent;

		survey_row_uuid = parent.getSurveyRowUuid(); 
		action_id = parent.getActionId();
		return true;
	}
	
	/**
	 * Same literal as getSelectString, kept separately so callers need no instance; both must
	 * change together.
	 */
	public static final String getSelectStringSTATIC() {
		return "select survey_row_uuid, action_id, dms_id, sync_stamp from audit_actions_a ";
	}

	public static final String getTableNameSTATIC() {
		return "audit_actions_a";
	}


	@Override
	protected String getDeleteString() {
		return "delete from audit_actions_a where survey_row_uuid = ? AND  action_id = ? AND  dms_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from audit_actions_a where survey_row_uuid = ? AND  action_id = ? AND  dms_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select survey_row_uuid, action_id, dms_id, sync_stamp from audit_actions_a WHERE survey_row_uuid = ? AND  action_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into audit_actions_a(survey_row_uuid, action_id, dms_id, sync_stamp) values(?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into audit_actions_a(survey_row_uuid, action_id, dms_id, sync_stamp) values(?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select survey_row_uuid, action_id, dms_id, sync_stamp from audit_actions_a where survey_row_uuid = ? AND  action_id = ? AND  dms_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update audit_actions_a set sync_stamp = ? where survey_row_uuid = ? AND  action_id = ? AND  dms_id = ? ";
	}
}
