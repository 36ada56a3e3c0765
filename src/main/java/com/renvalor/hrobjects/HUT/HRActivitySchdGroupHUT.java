/*
 * Maps one row of activity_schd_groups_hut, which links a company, job order and activity to a
 * schd group that is itself identified by a company and a group id, with a sync_stamp. The five
 * identifiers can be filled from a database row through getDbValues, from JSON through
 * fromWebServiceValues, or from protobuf identifiers through setActivityIdent followed by
 * fromProto. Each bind method supplies positional parameters to one of the SQL strings at the end
 * of the class, so the order of its binds must follow the order of that string's placeholders.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;

import org.json.JSONException;

/**
 * Definizione del richiamo di gruppo di calendario da associare ad una commessa in fase
 * di filtro delle attività.
 * 
 */
public class HRActivitySchdGroupHUT extends DbSyncableDao {

	public static final String JSON_ARRAY = "activity_schd_groups";

	protected String company_id;
	/**
	 * Each JSON_ constant is the key that fromWebServiceValues reads for the field declared just
	 * above it. These keys differ from the column names, for example act_code for activity_id.
	 */
	public static final String JSON_company_id = "act_company_id";

	protected String job_order_id;
	public static final String JSON_job_order_id = "act_jobord";

	protected String activity_id;
	public static final String JSON_activity_id = "act_code";

	protected String schd_group_company_id;
	public static final String JSON_schd_group_company_id = "schd_company_id";

	protected String schd_group_id;
	public static final String JSON_schd_group_id = "schd_group_id";

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	// company_id
	public String getCompanyId() {
		return this.company_id;
	}
	public void setCompanyId(String inCompanyId) {
		this.company_id = inCompanyId;
	}

	// job_order_id
	public String getJobOrderId() {
		return this.job_order_id;
	}
	public void setJobOrderId(String inJobOrderId) {
		this.job_order_id = inJobOrderId;
	}
	
	// activity_id
	public String getActivityId() {
		return this.activity_id;
	}
	public void setActivityId(String inActivityId) {
		this.activity_id = inActivityId;
	}
	
	// schd_group_company_id
	public String getSchdGroupCompanyId() {
		return this.schd_group_company_id;
	}
	public void setSchdGroupCompanyId(String inScdGroupCompanyId) {
		this.schd_group_company_id = inScdGroupCompanyId;
	}

	// schd_group_id
	public String getSchdGroupId() {
		return this.schd_group_id;
	}
	public void setSchdGroupId(String inSchdGroupId) {
		this.schd_group_id = inSchdGroupId;
	}
	
	/**
	 * Binds six values in the column order of the insert and replace strings, starting from index
	 * 1, with sync_stamp last. It always returns true, and bind failures are reported only through
	 * errors.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo errors) {
		statement
		.bind(company_id, 1, errors)
		.bind(job_order_id, 2, errors)
		.bind(activity_id, 3, errors)
		.bind(schd_group_company_id, 4, errors)
		.bind(schd_group_id, 5, errors)
		.bind(sync_stamp, 6, errors);
		return true;
	}
	
	/**
	 * Binds the five identifier columns in the order of the where clauses of the delete, existence
	 * and select-by-key strings.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errors) {
		statement
		.bind(company_id, 1, errors)
		.bind(job_order_id, 2, errors)
		.bind(activity_id, 3, errors)
		.bind(schd_group_company_id, 4, errors)
		.bind(schd_group_id, 5, errors);
		return true;
	}
	
	/**
	 * sync_stamp comes first because the update string has its set clause before the where clause.
	 * The five identifiers then take indexes 2 to 6.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo errors) {
		statement.bind(sync_stamp, 1, errors)
		.bind(company_id, 2, errors)
		.bind(job_order_id, 3, errors)
		.bind(activity_id, 4, errors)
		.bind(schd_group_company_id, 5, errors)
		.bind(schd_group_id, 6, errors);
		return true;
	}
	
	/**
	 * Query parameters start at index 0, unlike statement binds, which start at 1.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery dbQuery, errorInfo errors) {
		dbQuery.setParameter(company_id, 0);
		dbQuery.setParameter(job_order_id, 1);
		dbQuery.setParameter(activity_id, 2);
		dbQuery.setParameter(schd_group_company_id, 3);
		dbQuery.setParameter(schd_group_id, 4);
		return true;
	}
	
	/**
	 * Only four values are bound, because the full iterator string leaves schd_group_id out of its
	 * filter. It therefore returns every schd group id for the given company, job order, activity
	 * and schd group company.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery dbQuery, errorInfo errors) {
		dbQuery.setParameter(company_id, 0);
		dbQuery.setParameter(job_order_id, 1);
		dbQuery.setParameter(activity_id, 2);
		dbQuery.setParameter(schd_group_company_id, 3);
		return true;
	}
	
	@Override
	protected void getDbValues(DbBaseQuery dbQuery){
		// Columns are read by position in the order of getSelectStringSTATIC. The index is
		// advanced after each read so that sync_stamp ends at index 5.
		int idx = 0;
		
		// String columns are trimmed, so values padded in the database compare equal to the
		// trimmed values set by setActivityIdent and fromProto.
		company_id = dbQuery.getValue(idx, company_id).trim();
		idx += 1;
		
		job_order_id = dbQuery.getValue(idx, job_order_id).trim();
		idx += 1;
		
		activity_id = dbQuery.getValue(idx, activity_id).trim();
		idx += 1;
		
		schd_group_company_id = dbQuery.getValue(idx, schd_group_company_id).trim();
		idx += 1;
		
		schd_group_id = dbQuery.getValue(idx, schd_group_id).trim();
		idx += 1;
		
		// sync_stamp is the last column, and it is stored without trimming.
		sync_stamp = dbQuery.getValue(idx, sync_stamp);
	}
	
	@Override
	public DbDao factoryNew() {
		return new HRActivitySchdGroupHUT();
	}

	/**
	 * Sets only the five identifiers, leaving sync_stamp unchanged. Unlike the protobuf setters,
	 * it does not trim the values.
	 */
	public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
		this.company_id = json.getString(JSON_company_id);
		this.job_order_id = json.getString(JSON_job_order_id);
		this.activity_id = json.getString(JSON_activity_id);
		this.schd_group_company_id = json.getString(JSON_schd_group_company_id);
		this.schd_group_id = json.getString(JSON_schd_group_id);
	}

	/**
	 * Definisce l'identificatore dell'attivita' avendo l'ident di commessa e 
	 * l'identificatore di attivita'.
	 */
	public void setActivityIdent(HutPlanningActivity.HUTActivityIdent inIdent) {
		// Fills the company, job order and activity columns. The schd group columns come only from
		// fromProto, so both calls are needed to complete the primary key.
		this.setJobOrderIdent(inIdent.getJobOrderId());
		this.activity_id = inIdent.getActivityId().trim();
	}

	/**
	 * Definisce l'identificatore della commessa avendo l'ident della commessa.
	 */
	private void setJobOrderIdent(HutPlanningActivity.HUTJobOrderIdent inIdent) {
		this.company_id = inIdent.getCompanyId().trim();
		this.job_order_id = inIdent.getJobOrderId().trim();
	}

	/**
	 * Definisce l'identificatore del gruppo di calendario, e' corrisponde all'identificatore
	 * di gruppo e di azienda di pertinenza.  
	 */
	public void fromProto(HutPlanningActivity.SchdGroupActivityIdent inIdent) {
		this.schd_group_company_id = inIdent.getCompanyId().trim();
		this.schd_group_id = inIdent.getGroupId().trim();
	}

	

	// ###############################################
	// SECTION: SQL Strings
	// ###############################################
	public static final String getSelectStringSTATIC() {return "select company_id, job_order_id, activity_id, schd_group_company_id, schd_group_id, sync_stamp from activity_schd_groups_hut ";}
	/**
	 * getTableName returns this same name, and every SQL string in the class uses it.
	 */
	public static final String getTableNameSTATIC() {return "activity_schd_groups_hut";}

	@Override
	protected String getDeleteString() {return "delete from activity_schd_groups_hut where company_id = ? AND  job_order_id = ? AND  activity_id = ? AND  schd_group_company_id = ? AND  schd_group_id = ? ";}
	@Override
	protected String getExistenceQueryString() {return "select exists(select 1 from activity_schd_groups_hut where company_id = ? AND  job_order_id = ? AND  activity_id = ? AND  schd_group_company_id = ? AND  schd_group_id = ?  limit 1)";}
	@Override
	protected String getFullIteratorString() {return "select company_id, job_order_id, activity_id, schd_group_company_id, schd_group_id, sync_stamp from activity_schd_groups_hut WHERE company_id = ? AND  job_order_id = ? AND  activity_id = ? AND  schd_group_company_id = ? ";}
	@Override
	protected String getInsertString() {return "insert into activity_schd_groups_hut(company_id, job_order_id, activity_id, schd_group_company_id, schd_group_id, sync_stamp) values(?, ?, ?, ?, ?, ?)";}
	@Override
	protected String getReplaceString() {return "replace into activity_schd_groups_hut(company_id, job_order_id, activity_id, schd_group_company_id, schd_group_id, sync_stamp) values(?, ?, ?, ?, ?, ?)";}
	@Override
	protected String getSelectByPrimaryKeyString() {return "select company_id, job_order_id, activity_id, schd_group_company_id, schd_group_id, sync_stamp from activity_schd_groups_hut where company_id = ? AND  job_order_id = ? AND  activity_id = ? AND  schd_group_company_id = ? AND  schd_group_id = ? ";}
	/**
	 * Only sync_stamp can be updated, because every other column belongs to the key that the where
	 * clause matches.
	 */
	@Override
	protected String getUpdateString() {return "update activity_schd_groups_hut set sync_stamp = ? where company_id = ? AND  job_order_id = ? AND  activity_id = ? AND  schd_group_company_id = ? AND  schd_group_id = ? ";}
	// ###############################################
	// END: SQL Strings
	// ###############################################
}
