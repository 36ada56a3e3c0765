/*
 * Stores audit survey records in the local table audit_surveys and exchanges them with a web
 * service as JSON. The column order in the SQL strings matches the 1-based positions in the bind
 * methods and the read order in getDbValues. getStatus derives a survey's state from its own flags
 * and from the cached rule and that rule's model. Saving a payload runs internalReplace and then
 * DepTblUpd_initialize followed by DepTblUpd_record, which rebuild the attachment links and
 * actions from the payload's questionAnswers. The helper DAOs must be created by
 * DepTblUpd_initialize before DepTblUpd_record or updateFromActionJSON uses them.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;
import android.os.Build;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HAU.IHRAuditDashboardCard;
import com.renvalor.hrinterfaces.HAU.IHRAuditSurvey;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to model the records of the table audit_surveys.
 */
public class HRAuditSurvey extends HRBidirectionalQueuableDao implements IHRAuditSurvey, ITimelineItem, IHRAuditDashboardCard {

	/**
	 * Leaves every object field null, so callers such as factorySurvey, fetchRule and
	 * internalReplace call emptyValues or load a row before the bind or JSON methods dereference
	 * the enum and date fields.
	 */
	public HRAuditSurvey() {
	}
	/**
	 * Key under which the web service wraps the array of survey records; getJSONArrayTag returns
	 * it.
	 */
	public final static String JSON_ARRAY = "surveys";
	public final static String JSON_row_uuid = "row_uuid";
	public final static String JSON_model_webapp_id = "model_webapp_id";
	public final static String JSON_model_company_id = "model_company_id";
	public final static String JSON_model_id = "model_id";
	public final static String JSON_rule_row_nr = "rule_row_nr";
	public final static String JSON_user_id = "user_id";
	public final static String JSON_reference_date = "reference_date";
	public final static String JSON_expire_date = "expire_date";
	public final static String JSON_canceled = "canceled";
	public final static String JSON_progress_type = "progress_type";
	public final static String JSON_cancel_origin_type = "cancel_origin_type";
	public final static String JSON_payload = "payload";
	public final static String JSON_confirmed = "confirmed";
	public final static String JSON_creation_datetime = "creation_datetime";
	public final static String JSON_first_user_id = "first_user_id";
	public final static String JSON_first_datetime = "first_datetime";
	public final static String JSON_last_user_id = "last_user_id";
	public final static String JSON_last_datetime = "last_datetime";
	public final static String JSON_confirm_user_id = "confirm_user_id";
	public final static String JSON_confirm_datetime = "confirm_datetime";

	/**
	 * Each field below maps to the column of the same name, in the same order as the SQL strings
	 * and bind positions.
	 */
	protected String row_uuid;
	protected String model_webapp_id;
	protected String model_company_id;
	protected String model_id;
	protected int rule_row_nr;
	protected int user_id;
	protected IHRDate reference_date;
	protected IHRDate expire_date;
	protected boolean canceled;
	/**
	 * Stored in the database through getAppCode and fromAppCode, and sent to the web service
	 * through getHRcode and fromHRcode.
	 */
	protected Completion progress_type;
	protected DeletionSource cancel_origin_type;
	protected String payload;
	protected boolean confirmed;
	protected IHRDateTime creation_datetime;
	protected int first_user_id;
	protected IHRDateTime first_datetime;
	protected int last_user_id;
	protected IHRDateTime last_datetime;
	protected int confirm_user_id;
	protected IHRDateTime confirm_datetime;

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	public String getRowUuid() { return row_uuid; }
	public void setRowUuid(String val) { row_uuid = val; }
	public String getModelWebappId() { return model_webapp_id; }
	public String getModelCompanyId() { return model_company_id; }
	public String getModelId() { return model_id; }
	public int getRuleRowNr() { return rule_row_nr; }
	public int getUserId() { return user_id; }
	public IHRDate getReferenceDate() { return reference_date; }
	public IHRDate getExpireDate() { return expire_date; }
	public boolean getCanceled() { return canceled; }
	public Completion getProgressType() { return progress_type; }
	public DeletionSource getCancelOriginType() { return cancel_origin_type; }
	public String getPayload() { return payload; }
	public void setPayload(String payload) { this.payload = payload; }
	public boolean getConfirmed() { return confirmed; }
	public IHRDateTime getCreationDatetime() { return creation_datetime; }
	public int getFirstUserId() { return first_user_id; }
	public IHRDateTime getFirstDatetime() { return first_datetime; }
	public int getLastUserId() { return last_user_id; }
	public IHRDateTime getLastDatetime() { return last_datetime; }
	public int getConfirmUserId() { return confirm_user_id; }
	public IHRDateTime getConfirmDatetime() { return confirm_datetime; }
	/**
	 * Not a column, so it is neither saved nor loaded. Within this class only calcIsExpired sets
	 * it, and factorySurvey calls calcIsExpired, so a row read from the database keeps false until
	 * the method is called again.
	 */
	protected boolean is_expired;
	/**
	 * Also not a column. Only factorySurvey sets it, either to the reference date or to the end of
	 * the survey range.
	 */
	protected IHRDate timeline_date;

	public boolean getIsExpired() {
		return is_expired;
	}

	public IHRDate getTimelineDate() { return timeline_date; }

	/**
	 * Cached rule. getRule() returns this cache without loading, while getRule(errorInfo) loads
	 * the rule on demand and keeps it here.
	 */
	protected HRAuditRule rule_dao;
	public HRAuditRule getRule() { return rule_dao; }
	protected void setRule(HRAuditRule rule) { rule_dao = rule; }

	/**
	 * Binds positions 1 to 23 in the column order of the insert and replace strings. The last
	 * three values are sync fields from the parent class. The method returns true even when a bind
	 * fails; any failure is recorded in info.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmtSetup, errorInfo info) {
		stmtSetup.bind(row_uuid, 1, info);
		stmtSetup.bind(model_webapp_id, 2, info);
		stmtSetup.bind(model_company_id, 3, info);
		stmtSetup.bind(model_id, 4, info);
		stmtSetup.bind(rule_row_nr, 5, info);
		stmtSetup.bind(user_id, 6, info);
		stmtSetup.bind(reference_date, 7, info);
		stmtSetup.bind(expire_date, 8, info);
		stmtSetup.bind(canceled, 9, info);
		stmtSetup.bind(progress_type.getAppCode(), 10, info);
		stmtSetup.bind(cancel_origin_type.getAppCode(), 11, info);
		stmtSetup.bind(payload, 12, info);
		stmtSetup.bind(confirmed, 13, info);
		stmtSetup.bind(creation_datetime, 14, info);
		stmtSetup.bind(first_user_id, 15, info);
		stmtSetup.bind(first_datetime, 16, info);
		stmtSetup.bind(last_user_id, 17, info);
		stmtSetup.bind(last_datetime, 18, info);
		stmtSetup.bind(confirm_user_id, 19, info);
		stmtSetup.bind(confirm_datetime, 20, info);
		stmtSetup.bind(sync_stamp, 21, info);
		stmtSetup.bind(local_modified, 22, info);
		stmtSetup.bind(server_crc, 23, info);
		return true;
	}

	/**
	 * The single key parameter matches the lone placeholder in the delete and existence strings.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmtPKey, errorInfo info) {
		stmtPKey.bind(row_uuid, 1, info);
		return true;
	}

	/**
	 * Data columns take positions 1 to 22 and row_uuid takes position 23, because the update
	 * string puts the key last, in its WHERE clause.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmtUpdate, errorInfo info) {
		stmtUpdate.bind(model_webapp_id, 1, info);
		stmtUpdate.bind(model_company_id, 2, info);
		stmtUpdate.bind(model_id, 3, info);
		stmtUpdate.bind(rule_row_nr, 4, info);
		stmtUpdate.bind(user_id, 5, info);
		stmtUpdate.bind(reference_date, 6, info);
		stmtUpdate.bind(expire_date, 7, info);
		stmtUpdate.bind(canceled, 8, info);
		stmtUpdate.bind(progress_type.getAppCode(), 9, info);
		stmtUpdate.bind(cancel_origin_type.getAppCode(), 10, info);
		stmtUpdate.bind(payload, 11, info);
		stmtUpdate.bind(confirmed, 12, info);
		stmtUpdate.bind(creation_datetime, 13, info);
		stmtUpdate.bind(first_user_id, 14, info);
		stmtUpdate.bind(first_datetime, 15, info);
		stmtUpdate.bind(last_user_id, 16, info);
		stmtUpdate.bind(last_datetime, 17, info);
		stmtUpdate.bind(confirm_user_id, 18, info);
		stmtUpdate.bind(confirm_datetime, 19, info);
		stmtUpdate.bind(sync_stamp, 20, info);
		stmtUpdate.bind(local_modified, 21, info);
		stmtUpdate.bind(server_crc, 22, info);
		stmtUpdate.bind(row_uuid, 23, info);
		return true;
	}

	/**
	 * The full iterator string has no placeholders, so there is nothing to bind.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery qryIterator, errorInfo info) {
		return true;
	}

	/**
	 * Query parameters are zero-based here, whereas statement binds start at 1.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qryPKey, errorInfo info) {
		qryPKey.setParameter(row_uuid, 0);
		return true;
	}

	/**
	 * Reads the 23 columns in select order, starting at offsetCol. With offset 0, row_uuid comes
	 * from column 0 and server_crc from column 22; a larger offset lets this row follow other
	 * columns in a wider select. Text keys are trimmed and both enum columns are converted back
	 * from their app codes.
	 */
	protected void getDbValues(DbBaseQuery qry, int offsetCol) {
		int c = offsetCol;
		row_uuid = qry.getValue(c++, row_uuid).trim();
		model_webapp_id = qry.getValue(c++, model_webapp_id).trim();
		model_company_id = qry.getValue(c++, model_company_id).trim();
		model_id = qry.getValue(c++, model_id).trim();
		rule_row_nr = qry.getValue(c++, rule_row_nr);
		user_id = qry.getValue(c++, user_id);
		reference_date = qry.getValue(c++, reference_date);
		expire_date = qry.getValue(c++, expire_date);
		canceled = qry.getValue(c++, canceled);
		// The type token tells the query which Java type to return for the code, which fromAppCode
		// then maps to an enum value.
		progress_type = Completion.fromAppCode(qry.getValue(c++, Completion.getAppCodeTYPE()));
		cancel_origin_type = DeletionSource.fromAppCode(qry.getValue(c++, DeletionSource.getAppCodeTYPE()));
		payload = qry.getValue(c++, payload);
		confirmed = qry.getValue(c++, confirmed);
		creation_datetime = qry.getValue(c++, creation_datetime);
		first_user_id = qry.getValue(c++, first_user_id);
		first_datetime = qry.getValue(c++, first_datetime);
		last_user_id = qry.getValue(c++, last_user_id);
		last_datetime = qry.getValue(c++, last_datetime);
		confirm_user_id = qry.getValue(c++, confirm_user_id);
		confirm_datetime = qry.getValue(c++, confirm_datetime);
		sync_stamp = qry.getValue(c++, sync_stamp);
		local_modified = qry.getValue(c++, local_modified);
		server_crc = qry.getValue(c++, server_crc);
	}

	@Override
	protected void getDbValues(DbBaseQuery qry) {
		getDbValues(qry, 0);
	}

	@Override
	public DbDao factoryNew() {
		return new HRAuditSurvey();
	}

	/**
	 * Copies every data column except row_uuid and the sync fields. Date values are cloned rather
	 * than shared, so later changes to the source do not show up in this object.
	 */
	@Override
	public void cloneValues(DbBidirectionalDao pSource) {
		HRAuditSurvey iobj = (HRAuditSurvey)pSource;
		model_webapp_id = iobj.model_webapp_id;
		model_company_id = iobj.model_company_id;
		model_id = iobj.model_id;
		rule_row_nr = iobj.rule_row_nr;
		user_id = iobj.user_id;
		reference_date = iobj.reference_date.clone();
		expire_date = iobj.expire_date.clone();
		canceled = iobj.canceled;
		progress_type = iobj.progress_type;
		cancel_origin_type = iobj.cancel_origin_type;
		payload = iobj.payload;
		confirmed = iobj.confirmed;
		creation_datetime = iobj.creation_datetime.clone();
		first_user_id = iobj.first_user_id;
		first_datetime = iobj.first_datetime.clone();
		last_user_id = iobj.last_user_id;
		last_datetime = iobj.last_datetime.clone();
		confirm_user_id = iobj.confirm_user_id;
		confirm_datetime = iobj.confirm_datetime.clone();
	}

	/**
	 * The local key and the server key are the same UUID, so both error-item setters read the same
	 * JSON field.
	 */
	@Override
	public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt item) throws JSONException {
		row_uuid = item.getString(JSON_row_uuid);
	}

	@Override
	public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt item) throws JSONException {
		row_uuid = item.getString(JSON_row_uuid);
	}

	/**
	 * A new draft gets a random UUID rather than a sequential number, so its key is final from the
	 * start.
	 */
	@Override
	protected void setNextLocalDraftNumber(errorInfo info) {
		row_uuid = UUIDUtils.getRandomUniqueIdentifier();
	}

	@Override
	public void fromWebServiceValues(JSONObjectExt jobj) throws JSONException {
		fromWebServiceValues_key(jobj);
		fromWebServiceValues_data(jobj);
	}

	/**
	 * Called by fromWebServiceValues ahead of the data part, so the key is set before any other
	 * field.
	 */
	public void fromWebServiceValues_key(JSONObjectExt jobj) throws JSONException {
		row_uuid = jobj.getString(JSON_row_uuid);
	}

	/**
	 * The payload field may hold the sentinel "no_changes". In that case the local payload and its
	 * parsed cache are kept, and payload_changed is set false, so DepTblUpd_record skips
	 * rebuilding the dependent rows. Any other value replaces the payload and clears the parsed
	 * cache so it is parsed again.
	 */
	public void fromWebServiceValues_data(JSONObjectExt jobj) throws JSONException {
		super.fromWebServiceValues(jobj);
		model_webapp_id = jobj.getString(JSON_model_webapp_id);
		model_company_id = jobj.getString(JSON_model_company_id);
		model_id = jobj.getString(JSON_model_id);
		rule_row_nr = jobj.getInt(JSON_rule_row_nr);
		user_id = jobj.getInt(JSON_user_id);
		reference_date = jobj.getHRDate(JSON_reference_date);
		expire_date = jobj.getHRDate(JSON_expire_date);
		canceled = jobj.getBoolean(JSON_canceled);
		progress_type = Completion.fromHRcode(jobj.getString(JSON_progress_type));
		cancel_origin_type = DeletionSource.fromHRcode(jobj.getString(JSON_cancel_origin_type));

		String ws_payload = jobj.getString(JSON_payload);
		payload_changed = !StringUtilities.Equal(ws_payload, "no_changes");
		if (payload_changed) {
			payload = ws_payload;
			payload_json = null;
		}
		confirmed = jobj.getBoolean(JSON_confirmed);
		creation_datetime = jobj.getHRDateTime(JSON_creation_datetime);
		first_user_id = jobj.getInt(JSON_first_user_id);
		first_datetime = jobj.getHRDateTime(JSON_first_datetime);
		last_user_id = jobj.getInt(JSON_last_user_id);
		last_datetime = jobj.getHRDateTime(JSON_last_datetime);
		confirm_user_id = jobj.getInt(JSON_confirm_user_id);
		confirm_datetime = jobj.getHRDateTime(JSON_confirm_datetime);
	}

	/**
	 * Creates the helper DAOs once per sync response, before the per-record processing that uses
	 * them.
	 */
	@Override
	protected void processDataFromWebServiceResponse_initialize(short syncOperationFlags, DbSyncContext syncContext, errorInfo info) {
		super.processDataFromWebServiceResponse_initialize(syncOperationFlags, syncContext, info);
		DepTblUpd_initialize(info);
	}

	/**
	 * Dependent rows are rebuilt only when the base record was processed without error. They are
	 * given a fresh errorInfo, so a failure there does not mark the synced record itself as
	 * failed.
	 */
	@Override
	protected void processDataFromWebServiceResponse_record(JSONObjectExt jobj, short syncOperationFlags, DbSyncContext syncContext, errorInfo info) throws JSONException  {
		super.processDataFromWebServiceResponse_record(jobj, syncOperationFlags, syncContext, info);
		if (info.isAllOk())
			DepTblUpd_record(new errorInfo());
	}

	/**
	 * Mirrors fromWebServiceValues_data. The enums go out as their HR codes, and the full payload
	 * is always sent rather than the sentinel.
	 */
	@Override
	public void toWebServiceValues(JSONObjectExt jobj) throws JSONException {
		super.toWebServiceValues(jobj);
		jobj.put(JSON_row_uuid, row_uuid);
		jobj.put(JSON_model_webapp_id, model_webapp_id);
		jobj.put(JSON_model_company_id, model_company_id);
		jobj.put(JSON_model_id, model_id);
		jobj.put(JSON_rule_row_nr, rule_row_nr);
		jobj.put(JSON_user_id, user_id);
		jobj.putHRDate(JSON_reference_date, reference_date);
		jobj.putHRDate(JSON_expire_date, expire_date);
		jobj.put(JSON_canceled, canceled);
		jobj.put(JSON_progress_type, progress_type.getHRcode());
		jobj.put(JSON_cancel_origin_type, cancel_origin_type.getHRcode());
		jobj.put(JSON_payload, payload);
		jobj.put(JSON_confirmed, confirmed);
		jobj.putHRDateTime(JSON_creation_datetime, creation_datetime);
		jobj.put(JSON_first_user_id, first_user_id);
		jobj.putHRDateTime(JSON_first_datetime, first_datetime);
		jobj.put(JSON_last_user_id, last_user_id);
		jobj.putHRDateTime(JSON_last_datetime, last_datetime);
		jobj.put(JSON_confirm_user_id, confirm_user_id);
		jobj.putHRDateTime(JSON_confirm_datetime, confirm_datetime);
	}

	/**
	 * Sends only the key and the server CRC, the CRC as hex under "crc".
	 */
	public void toWebServiceValues_KEYS(JSONObjectExt jobj) throws JSONException {
		jobj.put(JSON_row_uuid, row_uuid);
		jobj.putHex("crc", server_crc);
	}

	/**
	 * Resets every data column except row_uuid, which this override leaves alone; callers set the
	 * key before calling it. creation_datetime takes the current time, while the other timestamps
	 * start at zero.
	 */
	@Override
	public void emptyValues() {
		super.emptyValues();
		model_webapp_id = "";
		model_company_id = "";
		model_id = "";
		rule_row_nr = 0;
		user_id = 0;
		reference_date = HRDate.zero();
		expire_date = HRDate.zero();
		canceled = false;
		progress_type = Completion.NotStarted;
		cancel_origin_type = DeletionSource.Unspecified;
		payload = "";
		confirmed = false;
		creation_datetime = HRDateTime.now();
		first_user_id = 0;
		first_datetime = HRDateTime.zero();
		last_user_id = 0;
		last_datetime = HRDateTime.zero();
		confirm_user_id = 0;
		confirm_datetime = HRDateTime.zero();
	}

	/**
	 * New surveys are never inserted through the insert path. factorySurvey creates them as local
	 * drafts, and internalReplace saves them with doReplace.
	 */
	@Override
	public boolean canInsert() {
		return false;
	}

	/**
	 * && binds tighter than ||, so a local_modified of -2, -1 or -9 returns true whatever the
	 * status. Otherwise the parent's check must pass and the status must be neither Canceled nor
	 * Confirmed. For example, a confirmed survey with local_modified -9 can still be updated.
	 */
	@Override
	public boolean canUpdate() {
		return super.canUpdate() && getStatus() != Status.Canceled && getStatus() != Status.Confirmed || local_modified == -2 || local_modified == -1 || local_modified == -9;
	}

	/**
	 * Only a row whose local_modified is exactly -1 may be deleted.
	 */
	@Override
	public boolean canDelete() {
		return  local_modified == -1;
	}

	@Override
	public void disableContextActions() {
	}

	@Override
	public boolean hasDisabledContextActions() {
		return false;
	}

	/**
	 * payload_json caches the parsed payload and is cleared whenever the payload string is
	 * replaced from outside. payload_changed decides whether DepTblUpd_record rebuilds attachments
	 * and actions.
	 */
	private JSONObjectExt payload_json;
	private boolean payload_changed;

	/**
	 * Only factorySurvey sets timeline_date, so surveys loaded from the database report no
	 * timeline reference.
	 */
	@Override
	public boolean hasTimelineDateTimeReference() {
		return getTimelineDate() != null && !getTimelineDate().isZero();
	}

	/**
	 * Dereferences timeline_date directly, so it relies on hasTimelineDateTimeReference having
	 * returned true.
	 */
	@Override
	public IHRDateTime getTimelineDateTimeReference() {
		return getTimelineDate().toDateTime();
	}

	@Override
	public boolean isSameContent(ITimelineItem item) {
		return false;
	}

	/**
	 * Two surveys are equal when their survey instance idents are equal. Fields outside that ident
	 * are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof HRAuditSurvey && getSurveyInstanceIdent().equals(((HRAuditSurvey) o).getSurveyInstanceIdent());
	}

	@Override
	public boolean isServiceQueued() {
		return false;
	}

	@Override
	public String getServiceQueueId() {
		return row_uuid;
	}

	/**
	 * Uses only the cached rule and never loads it. An unloaded rule therefore gives join4filter
	 * an empty list.
	 */
	@Override
	public String getFilterTarget() {
		List<String> targets = new ArrayList<>();
		HRAuditRule rule = getRule();
		if (rule !=null)
			targets.add(rule.getFilterTarget());
		return StringUtilities.join4filter(targets);
	}

	/**
	 * Built from the same four fields that fetchRule uses as the rule's key.
	 */
	public HRAuditRuleIdent getRuleIdent() {
		return new HRAuditRuleIdent(model_webapp_id, model_company_id, model_id, rule_row_nr);
	}

	public HRAuditSurveyInstanceIdent getSurveyInstanceIdent() {
		return new HRAuditSurveyInstanceIdent(this);
	}

	public HRAuditSurveyIdent getSurveyIdent() {
		return new HRAuditSurveyIdent(this);
	}

	/**
	 * Gets the current status of survey.
	 */
	public Status getStatus() {
		// Confirmed takes precedence over every other state. A manual cancel gives Canceled. An
		// automatic or unspecified cancel falls through to the rule checks, and those checks are
		// skipped when no rule is cached. A canceled inspection, a canceled model or a model end
		// date before reference_date all give Canceled. Otherwise the result is Expired if
		// is_expired is set, Future if reference_date is after today, and InProgress otherwise.
		// Example: canceled true with origin Automatic, a valid rule and a reference date of today
		// gives InProgress.
		if (confirmed)
			return Status.Confirmed;
		// getModel(errorInfo) loads the model; if it is found, the plain getModel() calls that
		// follow read the loaded model.
		if (!canceled || cancel_origin_type != DeletionSource.Manual )
			if (rule_dao == null || (!rule_dao.getInspCanceled() && (rule_dao.getModel(new errorInfo()) == null || (!rule_dao.getModel().getCanceled() && !rule_dao.getModel().getEndDate().before(reference_date)))))
				if (is_expired)
					return Status.Expired;
				else if (reference_date.after(HRDate.today()))
					return Status.Future;
				else
					return Status.InProgress;
		return Status.Canceled;
	}

	/**
	 * Gets a string representing the expiration info of the survey, according to the current status.
	 */
	public String getExpirationInfo(Context context, boolean showRuleDetails) {
		// Confirmed shows the confirmation date and Canceled shows an empty string. Any other
		// status needs the cached rule: a rule with a duration shows the expired or future text
		// with expire_date, and showRuleDetails appends the recurrence text.
		String expirationInfo = "", periodRecurrenceInfo = "";
		if (getStatus() == Status.Confirmed) {
			expirationInfo = String.format(context.getString(R.string.audit_survey_info_confirmed), confirm_datetime.getDate().toShortString());
		} else if (getStatus() == Status.Canceled) {
			// do nothing
		} else if (getRule() != null) {
			if (getRule().getHasDuration()) {
				if (getStatus() == Status.Expired) {
					expirationInfo = String.format(context.getString(R.string.audit_survey_expiration_info_expired), expire_date.toShortString());
				} else {
					expirationInfo = String.format(context.getString(R.string.audit_survey_expiration_info_future), expire_date.toShortString());
				}
			}
			if (showRuleDetails) {
				if (getRule().getHasPeriod()) {
					periodRecurrenceInfo = String.format(
							context.getString(R.string.audit_survey_recurrence_info_period),
							getRule().getPeriodType().toPluralString(context, getRule().getPeriodAmount())
					);
				} else {
					periodRecurrenceInfo = context.getString(R.string.audit_survey_recurrence_info_onetime);
				}
				// With no duration text, the result is just the recurrence text; otherwise it is
				// the expiration text followed by the recurrence in parentheses.
				expirationInfo = StringUtilities.isEmpty(expirationInfo) ? periodRecurrenceInfo : expirationInfo + " (" + periodRecurrenceInfo + ")";
			}
		}
		return expirationInfo;
	}

	@Override
	public String getHeaderText(Context context) {
		// Loads the rule first, because getExpirationInfo reads only the cached rule through
		// getRule().
		getRule(new errorInfo());
		return getExpirationInfo(context, false);
	}

	@Override
	public String getBodyText(Context context) {
		// Loads the rule on demand and reads its title from the result straight away.
		return getRule(new errorInfo()).getInspTitle();
	}

	@Override
	public String getFooterText(Context context) {
		return getRule(new errorInfo()).getTargetDescription(context);
	}

	/**
	 * The key is set before emptyValues is called, and this override of emptyValues never touches
	 * the key. rule_dao is replaced only when the load succeeds, so on a miss or an error the
	 * method returns whatever was cached before, possibly null.
	 */
	private HRAuditRule fetchRule(errorInfo info){
		HRAuditRule searchedRule = new HRAuditRule();
		searchedRule.setModelWebappId(model_webapp_id);
		searchedRule.setModelCompanyId(model_company_id);
		searchedRule.setModelId(model_id);
		searchedRule.setRowNr(rule_row_nr);
		searchedRule.emptyValues();
		if (searchedRule.getByPrimaryKey(info) && info.isAllOk()){
			rule_dao = searchedRule;
		}
		return rule_dao;
	}

	/**
	 * A failed load leaves the cache null, so the next call tries the database again.
	 */
	public HRAuditRule getRule(errorInfo info) {
		if (rule_dao == null){
			rule_dao = fetchRule(info);
		}
		return rule_dao;
	}

	/**
	 * Saves the survey, keeping the server crc of the stored record, and marks the rule as locally modified.
	 */
	protected void internalReplace(errorInfo info) {
		// Reads the stored row only to carry its server_crc into this object, so the replace keeps
		// the stored CRC. If the row is missing, the current CRC stays and the save still goes
		// ahead. Afterwards, a rule whose local_modified is 0 is set to 5 and saved as well.
		HRAuditSurvey storedSurvey = new HRAuditSurvey();
		storedSurvey.setRowUuid(row_uuid);
		storedSurvey.emptyValues();
		if (storedSurvey.getByPrimaryKey(info) && info.isAllOk())
			server_crc = storedSurvey.server_crc;
		// Stops before writing anything if the lookup reported an error.
		if (!info.isAllOk())
			return;
		setLocalStatusUpdate();
		doReplace(info);
		// getRule(info) loads the rule if it is not cached, so the plain getRule() calls that
		// follow see it.
		if (info.isAllOk() && getRule(info) != null && getRule().getLocalModified() == 0) {
			getRule().setLocalModified((short) 5);
			getRule().doReplace(info);
		}
	}

	/**
	 * Uncanceling resets the origin to Unspecified. Canceling records Automatic or Manual
	 * according to the flag. The shown callers always pass automatic as false.
	 */
	protected void internalSetCanceled(boolean canceled, boolean automatic, errorInfo info) {
		if (!canceled)
			cancel_origin_type = DeletionSource.Unspecified;
		else if (automatic)
			cancel_origin_type = DeletionSource.Automatic;
		else
			cancel_origin_type = DeletionSource.Manual;
		this.canceled = canceled;
		internalReplace(info);
	}

	/**
	 * A canceled survey qualifies only when its rule has a duration and expire_date is already
	 * before today. Short-circuit evaluation reaches the rule only in that Canceled case.
	 */
	public boolean canReferenceDateBeChangedWithStatus() {
		return getStatus() == Status.Expired || (getStatus() == Status.Canceled && getRule().getHasDuration() && getExpireDate().before(HRDate.today()));
	}

	/**
	 * Compares against today inclusively: a reference date of today allows starting, one of
	 * tomorrow does not.
	 */
	public boolean canStartSurvey() {
		return HRDate.today().compareTo(reference_date) >= 0;
	}

	public boolean canSurveyCanceled() {
		return canUpdate() && (getStatus() == Status.InProgress || getStatus() == Status.Expired);
	}

	public void setSurveyCanceled(errorInfo info) {
		internalSetCanceled(true, false, info);
	}

	/**
	 * Calls super.canUpdate instead of this class's canUpdate, which would reject the Canceled
	 * status. Surveys canceled automatically can never be reactivated here.
	 */
	public boolean canSurveyReActivate() {
		return super.canUpdate() && canceled && cancel_origin_type != DeletionSource.Automatic && !confirmed && (rule_dao == null || !rule_dao.getInspCanceled());
	}

	public void setSurveyReActivate(errorInfo info) {
		internalSetCanceled(false, false, info);
	}

	/**
	 * Only a survey whose progress is Finished, and which is neither canceled nor confirmed, can
	 * be confirmed.
	 */
	public boolean canSurveyConfirmed() {
		return super.canUpdate() && !canceled && !confirmed && progress_type == Completion.Finished;
	}

	/**
	 * The confirmer is taken from the survey's user_id, not from the logged-in user.
	 */
	public void setSurveyConfirmed(errorInfo info) {
		confirm_user_id = user_id;
		confirm_datetime = HRDateTime.now();
		confirmed = true;
		internalReplace(info);
	}

	/**
	 * Only ever sets Finished or InProgress, so after any payload save progress cannot return to
	 * NotStarted.
	 */
	public void setSurveyProgressType(boolean finished) {
		progress_type = finished ? Completion.Finished : Completion.InProgress;
	}

	/**
	 * The NotStarted check runs before setSurveyProgressType changes progress, so the first-edit
	 * user and time are recorded only on the first save. Setting payload_changed guarantees that
	 * DepTblUpd_record rebuilds the dependent rows after the survey row is saved.
	 */
	public void setSurveyPayload(String payload, boolean finished, errorInfo info) {
		this.payload = payload;
		payload_json = null;
		payload_changed = true;
		if (progress_type == Completion.NotStarted) {
			first_user_id = user_id;
			first_datetime = HRDateTime.now();
		}
		last_user_id = user_id;
		last_datetime = HRDateTime.now();
		ws_user_id = HRAppBasket.get().getLoggedUser().getUserId();
		ws_username = HRAppBasket.get().getLoggedUser().getUserName();
		setSurveyProgressType(finished);
		internalReplace(info);
		if (!info.isAllOk())
			return;
		DepTblUpd_initialize(info);
		if (info.isAllOk())
			DepTblUpd_record(info);
	}

	/**
	 * These rule checks read only the cached rule and return false when it has not been loaded.
	 */
	public boolean canRuleBeLocalDeleted() {
		return getRule() != null && getRule().canLocalDelete();
	}

	public boolean canRuleBeDeleted() {
		return getRule() != null && getRule().canDelete();
	}

	public boolean canRuleBeEdited() {
		return getRule() != null && (getRule().canUpdate() || getRule().canUpdateOnlyExpirationDate());
	}

	/**
	 * Cancel and reactivate share every condition except the rule's current inspection-canceled
	 * flag. Both are refused while the rule can still be deleted locally or remotely.
	 */
	public boolean canRuleBeCanceled() {
		return getRule() != null && getRule().canSetInspCanceled() && !canRuleBeDeleted() && !canRuleBeLocalDeleted() && !getRule().getInspCanceled();
	}

	public boolean canRuleBeReactivated() {
		return getRule() != null && getRule().canSetInspCanceled() && !canRuleBeDeleted() && !canRuleBeLocalDeleted() && getRule().getInspCanceled();
	}

	/**
	 * Sets up the query only on the first call: rows with local_modified above 0 that belong to
	 * ws_user_id, bound at zero-based parameter 0. Later calls just continue the same iteration.
	 */
	@Override
	public boolean iterateWebService(DbIteratorContainer container, errorInfo info) {
		if (!container.isInitialized()) {
			container.setQryString(getSelectString() + " where local_modified > 0 and user_id = ?");
			DbQuery stmtIterate = container.getStmtIterate();
			stmtIterate.setParameter(ws_user_id, 0);
			stmtIterate.open(info);
		}
		return iterateOnSelf(container, info);
	}

	/**
	 * Counts the same pending rows as iterateWebService, but for the logged-in user. It returns 0
	 * when the user id is not positive or the query reports an error.
	 */
	public static int getCountOfPendingData(errorInfo info) {
		int userId = HRAppBasket.get().getLoggedUser().getUserId();
		int count = 0;
		if (userId > 0) {
			DbSelect qryCount = DbSelector.get().createSelect();
			qryCount.setSqlString("select count(*) as nr from " + getTableNameSTATIC() + " where local_modified > 0 and user_id = ?");
			qryCount.setParameter(userId, 0);
			qryCount.select(info);
			if (info.isAllOk())
				count = qryCount.getValue(0, 0);
			qryCount.close(info);
		}
		return count;
	}

	/*****************************************/
	/** ITEMS *********************************/
	/*****************************************/

	private HRAuditSurveyAttach dao_survey_attach;
	/**
	 * Created by DepTblUpd_initialize and reused for every record in a sync batch.
	 */
	private HRAuditAction dao_action;
	private HRAuditActionAttach dao_action_attach;

	private ZDms dms;

	/**
	 * Parses lazily and caches the result. An empty payload gives null, and malformed text throws
	 * JSONException.
	 */
	public JSONObjectExt getPayloadJSON() throws JSONException {
		if (payload_json == null && !StringUtilities.isEmpty(payload))
			payload_json = new JSONObjectExt(payload);
		return payload_json;
	}

	/**
	 * Does nothing if info already holds an error. Parse failures are added to info and null is
	 * returned.
	 */
	public JSONObjectExt getPayloadJSON(errorInfo info) {
		JSONObjectExt jobj_payload = null;
		if (info.isAllOk())
			try {
				jobj_payload = getPayloadJSON();
			} catch (Exception e) {
				info.addError(e);
			}
		return jobj_payload;
	}

	/**
	 * Field name marking answer entries whose values array holds document ids.
	 */
	public final static String jsField_dms_id = "dms_id";

	/**
	 * Always creates fresh helper instances; the info parameter is not used.
	 */
	public void DepTblUpd_initialize(errorInfo info) {
		dms = new ZDms();
		dao_survey_attach = new HRAuditSurveyAttach();
		dao_action = new HRAuditAction();
		dao_action_attach = new HRAuditActionAttach();
	}

	/**
	 * Skips when the payload is unchanged or empty. Otherwise it deletes this survey's attachment
	 * links and actions, then walks questionAnswers to re-create the links from top-level and
	 * nested dms fields and to re-create actions from reporting entries. It stops at the first
	 * error; JSON errors are recorded in info and logged.
	 */
	public void DepTblUpd_record(errorInfo info) {
		try {
			if (!payload_changed)
				return;
			getPayloadJSON();
			if (payload_json == null)
				return;

			// The parent key must be set before DeleteItems so that only this survey's links are
			// deleted. The inferred datetime set from the reference date is later passed to
			// createKnownDmsEntry.
			dao_survey_attach.SetKeyForParent(this);
			dao_survey_attach.DeleteItems(info);
			dao_survey_attach.setInferredDatetime(getReferenceDate().toDateTime());
			if (!info.isAllOk())
				return;

			// Deletes all of the survey's actions first, so a reporting entry removed from the
			// payload leaves no stale action behind.
			HRAuditAction.DeleteBySurvey(row_uuid, info);
			if (!info.isAllOk())
				return;

			JSONArray questionAnswers = payload_json.getJSONArray("questionAnswers");
			for (int i = 0; i < questionAnswers.length(); i++) {

				JSONObjectExt questionAnswer = JSONObjectExt.getCopy(questionAnswers.getJSONObject(i));

				if (questionAnswer.has("field") && StringUtilities.Equal(questionAnswer.getString("field"), jsField_dms_id))
					ProcessDynamicFormAttachments(questionAnswer, dao_survey_attach, dms, getWebServiceUsername(), true, info);

				if (!info.isAllOk())
					return;

				// Nested instances carry their own values arrays, and any dms fields in them are
				// linked to the same survey. The inner loops also stop as soon as info reports an
				// error.
				if (questionAnswer.has("instances")) {
					JSONArray instances = questionAnswer.getJSONArray("instances");
					for (int ii = 0; ii < instances.length() && info.isAllOk(); ii++) {
						JSONObjectExt instance = JSONObjectExt.getCopy(instances.getJSONObject(ii));
						JSONArray itemValues = instance.getJSONArray("values");
						for (int iii = 0; iii < itemValues.length() && info.isAllOk(); iii++) {
							JSONObjectExt itemValue = JSONObjectExt.getCopy(itemValues.getJSONObject(iii));
							if (itemValue.has("field") && StringUtilities.Equal(itemValue.getString("field"), jsField_dms_id))
								ProcessDynamicFormAttachments(itemValue, dao_survey_attach, dms, getWebServiceUsername(), true, info);
						}
					}
				}

				if (!info.isAllOk())
					return;

				// Each reporting entry becomes an action keyed by the survey and by the entry's
				// UUID. emptyValues clears whatever the reused DAO held from the previous entry.
				if (questionAnswer.has("tag") && StringUtilities.Equal(questionAnswer.getString("tag"), "reporting")) {
					String itemUUID = questionAnswer.getString("UUID");
					dao_action.emptyValues();
					dao_action.setSurveyRowUuid(row_uuid);
					dao_action.setActionId(itemUUID);
					dao_action.updateFromJSON(questionAnswer, dao_survey_attach, dao_action_attach, dms, getWebServiceUsername(), info);
				}
				if (!info.isAllOk())
					return;
			}
		} catch (JSONException e) {
			info.addError(e);
			Logger.Log(e);
		}
	}

	/**
	 * The values array holds integer document ids. With realAttachesOnly true, only negative ids
	 * get a link row, but every id gets a known-document entry. Example: values [-3, 7] give a
	 * link for -3 only and known entries for both. An error in either step ends the loop.
	 */
	protected static void ProcessDynamicFormAttachments(JSONObjectExt jobj_questionAnswer, HRDmsLinkDao dao_attach, ZDms dms, String username, boolean realAttachesOnly, errorInfo info) throws JSONException {
		JSONArray dms_ids = jobj_questionAnswer.getJSONArray("values");
		for (int i = 0; i < dms_ids.length() && info.isAllOk(); i++) {
			int dms_id = dms_ids.getInt(i);
			boolean isRealAttach = dms_id < 0;
			//attach_record
			if (!realAttachesOnly || isRealAttach){
				dao_attach.setDmsId(dms_id);
				dao_attach.doReplace(info);
				if (!info.isAllOk())
					return;
			}
			//dms_known_entry
			dms.createKnownDmsEntry(dms_id, null, username, dao_attach.getInferredDatetime(), info);
			if (!info.isAllOk())
				break;
		}
	}

	/**
	 * Saves the action, then updates the payload: the reporting entry with the same UUID is
	 * removed and, if the action row exists in the database, the new action JSON is appended. An
	 * edited action therefore moves to the end of questionAnswers. The payload string is then
	 * rebuilt and the survey saved.
	 */
	public void updateFromActionJSON(JSONObjectExt jobj_action, errorInfo info) {
		try {
			ws_user_id = HRAppBasket.get().getLoggedUser().getUserId();
			ws_username = HRAppBasket.get().getLoggedUser().getUserName();
			DepTblUpd_initialize(info);
			if (!info.isAllOk())
				return;

			dao_survey_attach.SetKeyForParent(this);
			String itemUUID = jobj_action.getString("UUID");
			dao_action.emptyValues();
			dao_action.setActionId(itemUUID);
			dao_action.setSurveyRowUuid(row_uuid);
			dao_action.updateFromJSON(jobj_action, dao_survey_attach, dao_action_attach, dms, getWebServiceUsername(), info);
			if (!info.isAllOk())
				return;

			getPayloadJSON();
			if (payload_json == null)
				return;

			JSONArray questionAnswers = payload_json.getJSONArray("questionAnswers");
			for (int index = 0; index < questionAnswers.length(); index++) {
				JSONObjectExt questionAnswer = JSONObjectExt.getCopy(questionAnswers.getJSONObject(index));
				if (questionAnswer.has("tag") && StringUtilities.Equal(questionAnswer.getString("tag"), "reporting") && StringUtilities.Equal(questionAnswer.getString("UUID"), itemUUID)) {
					// From KITKAT on, remove edits the array inside payload_json in place. The
					// older branch rebuilds payload_json and keeps only formId, language and
					// questionAnswers.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						questionAnswers.remove(index);
					} else {
						// JSONArray.remove is not available: rebuild the payload without the element
						questionAnswers = removeElemFromJSONArray(index, questionAnswers);
						JSONObjectExt previousPayload = payload_json;
						payload_json = new JSONObjectExt();
						payload_json.put("formId", previousPayload.getString("formId"));
						payload_json.put("language", previousPayload.getString("language"));
						payload_json.put("questionAnswers", questionAnswers);
					}
					break;
				}
			}
			// If the action row is not found, the entry removed above is not put back.
			if (dao_action.getByPrimaryKey(info))
				questionAnswers.put(jobj_action);
			if (!info.isAllOk())
				return;
			payload = payload_json.toString();
			internalReplace(info);
		} catch (JSONException e) {
			info.addError(e);
		}
	}

	/**
	 * Copies every element except the one at index. Each element is cast to JSONObject, so the
	 * array must contain only objects.
	 */
	private static JSONArray removeElemFromJSONArray(int index, JSONArray source) throws JSONException {
		JSONArray result = new JSONArray();
		for (int i = 0; i < source.length(); i++) {
			if (i != index)
				result.put(JSONObjectExt.getCopy((JSONObject) source.get(i)));
		}
		return result;
	}

	/**
	 * Deletes the user's rows whose sync_stamp is below the current sync level, when either
	 * expire_date is on or before today and reference_date falls in the range, or, with
	 * includeExpiredRules, the exists branch holds. AND binds tighter than OR inside the
	 * parentheses. The subquery matches on row_uuid, the key, so it refers to the same row.
	 * Returns the number of deleted rows.
	 */
	public static int customSyncTable(int userId, IHRDateRange syncDateRange, boolean includeExpiredRules, int maxExpiredNumber, DbSyncContext syncContext, errorInfo info){
		DbStatement stmtDelete = DbSelector.get().createStatement();
		StringBuilder qryString = new StringBuilder();
		qryString.append("delete from ").append(getTableNameSTATIC());
		qryString.append(" where user_id = ? ");
		qryString.append(" and sync_stamp < ?");
		qryString.append(" and (expire_date <= ? and reference_date between ? and ?");

		if (includeExpiredRules){
			qryString.append(" or exists").append("  (select 1 from " + getTableNameSTATIC() + " b");
			qryString.append("    where b.row_uuid = " + getTableNameSTATIC() + ".row_uuid and b.expire_date > ? ");
			if (maxExpiredNumber > 0)
				qryString.append("    order by expire_date desc limit ?");
			qryString.append(")");
		}
		qryString.append(")");

		stmtDelete.setSqlString(qryString.toString());
		// The placeholders are numbered in the order they appear in the string: 5 without the
		// exists branch, 6 with it, 7 when a limit is added.
		stmtDelete.bind(userId, 1, info);
		stmtDelete.bind(syncContext.getSyncLevel(info), 2, info);
		stmtDelete.bind(HRDate.today(), 3, info);
		stmtDelete.bind(syncDateRange.getStartDate(), 4, info);
		stmtDelete.bind(syncDateRange.getEndDate(), 5, info);

		if (includeExpiredRules){
			stmtDelete.bind(HRDate.today(), 6, info);
			if (maxExpiredNumber > 0)
				stmtDelete.bind(maxExpiredNumber, 7, info);
		}

		return stmtDelete.executeUpdateDelete(info);
	}

	/**
	 * Sets the cached rule before creating the draft and copies the rule's key into the survey. A
	 * rule with a duration gives expire_date = reference + duration_amount - 1: reference day 10
	 * with duration 3 expires on day 12. A rule without one uses the maximum date. The draft is
	 * marked with local_modified -9.
	 */
	public static HRAuditSurvey factorySurvey(HRAuditRule rule, IHRDate referenceDate, IHRDate surveyRangeEndDate, int userId) {
		HRAuditSurvey survey = new HRAuditSurvey();
		survey.emptyValues();
		survey.rule_dao = rule;
		survey.CreateLocalDraft(new errorInfo());
		survey.model_webapp_id = rule.model_webapp_id;
		survey.model_company_id = rule.model_company_id;
		survey.model_id = rule.model_id;
		survey.rule_row_nr = rule.row_nr;
		survey.user_id = userId;
		survey.reference_date = referenceDate;
		if (rule.has_duration)
			survey.expire_date = referenceDate.addDays(rule.duration_amount-1);
		else
			survey.expire_date = HRvalues.DateTime.getMaxDate();
		survey.setLocalModified((short) -9);
		survey.calcIsExpired(surveyRangeEndDate);
		// An expired draft is placed on the timeline at the range end rather than at its reference
		// date.
		survey.timeline_date = !survey.is_expired ? survey.reference_date : surveyRangeEndDate;
		return survey;
	}

	/**
	 * Uses a strict comparison: with expire_date on day 12, a reference on day 13 counts as
	 * expired but one on day 12 does not. Confirmed and canceled surveys never count as expired.
	 */
	boolean calcIsExpired(IHRDate referenceDate) {
		is_expired = expire_date.before(referenceDate) && !confirmed && !canceled;
		return is_expired;
	}

	/**
	 * Matches the 23 columns of the select strings and the 23 bind positions.
	 */
	public static int getFieldCount() { return 23; }

	/**
	 * Column order matches getDbValues. The trailing space lets callers append a where clause
	 * directly, as iterateWebService does.
	 */
	public static final String getSelectStringSTATIC() {
		 return "select "
			+ "row_uuid, "
			+ "model_webapp_id, "
			+ "model_company_id, "
			+ "model_id, "
			+ "rule_row_nr, "
			+ "user_id, "
			+ "reference_date, "
			+ "expire_date, "
			+ "canceled, "
			+ "progress_type, "
			+ "cancel_origin_type, "
			+ "payload, "
			+ "confirmed, "
			+ "creation_datetime, "
			+ "first_user_id, "
			+ "first_datetime, "
			+ "last_user_id, "
			+ "last_datetime, "
			+ "confirm_user_id, "
			+ "confirm_datetime, "
			+ "sync_stamp, "
			+ "local_modified, "
			+ "server_crc "
			+ "from audit_surveys ";
	}

	/**
	 * Shared by getTableName, the static count query and customSyncTable.
	 */
	public static final String getTableNameSTATIC() {
		return "audit_surveys";
	}

	@Override
	protected String getDeleteString() {
		return "delete from audit_surveys where row_uuid = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from audit_surveys where row_uuid = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select "
			+ "row_uuid, "
			+ "model_webapp_id, "
			+ "model_company_id, "
			+ "model_id, "
			+ "rule_row_nr, "
			+ "user_id, "
			+ "reference_date, "
			+ "expire_date, "
			+ "canceled, "
			+ "progress_type, "
			+ "cancel_origin_type, "
			+ "payload, "
			+ "confirmed, "
			+ "creation_datetime, "
			+ "first_user_id, "
			+ "first_datetime, "
			+ "last_user_id, "
			+ "last_datetime, "
			+ "confirm_user_id, "
			+ "confirm_datetime, "
			+ "sync_stamp, "
			+ "local_modified, "
			+ "server_crc "
			+ "from audit_surveys";
	}

	@Override
	protected String getInsertString() {
		// The 23 placeholders follow the same column order as bindAllColumns.
		return "insert into audit_surveys"
			+ "("
			+ "row_uuid, "
			+ "model_webapp_id, "
			+ "model_company_id, "
			+ "model_id, "
			+ "rule_row_nr, "
			+ "user_id, "
			+ "reference_date, "
			+ "expire_date, "
			+ "canceled, "
			+ "progress_type, "
			+ "cancel_origin_type, "
			+ "payload, "
			+ "confirmed, "
			+ "creation_datetime, "
			+ "first_user_id, "
			+ "first_datetime, "
			+ "last_user_id, "
			+ "last_datetime, "
			+ "confirm_user_id, "
			+ "confirm_datetime, "
			+ "sync_stamp, "
			+ "local_modified, "
			+ "server_crc"
			+ ") values("
			+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	public String getJSONArrayTag() {
		return JSON_ARRAY;
	}

	@Override
	protected String getReplaceString() {
		// Uses the same column order and placeholders as the insert string, so bindAllColumns
		// positions 1 to 23 fit it. A row with the same row_uuid is overwritten.
		return "replace into audit_surveys"
			+ "("
			+ "row_uuid, "
			+ "model_webapp_id, "
			+ "model_company_id, "
			+ "model_id, "
			+ "rule_row_nr, "
			+ "user_id, "
			+ "reference_date, "
			+ "expire_date, "
			+ "canceled, "
			+ "progress_type, "
			+ "cancel_origin_type, "
			+ "payload, "
			+ "confirmed, "
			+ "creation_datetime, "
			+ "first_user_id, "
			+ "first_datetime, "
			+ "last_user_id, "
			+ "last_datetime, "
			+ "confirm_user_id, "
			+ "confirm_datetime, "
			+ "sync_stamp, "
			+ "local_modified, "
			+ "server_crc"
			+ ") values("
			+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		// Its single parameter is the key that bindQueryByPrimaryKey sets at index 0.
		return "select "
			+ "row_uuid, "
			+ "model_webapp_id, "
			+ "model_company_id, "
			+ "model_id, "
			+ "rule_row_nr, "
			+ "user_id, "
			+ "reference_date, "
			+ "expire_date, "
			+ "canceled, "
			+ "progress_type, "
			+ "cancel_origin_type, "
			+ "payload, "
			+ "confirmed, "
			+ "creation_datetime, "
			+ "first_user_id, "
			+ "first_datetime, "
			+ "last_user_id, "
			+ "last_datetime, "
			+ "confirm_user_id, "
			+ "confirm_datetime, "
			+ "sync_stamp, "
			+ "local_modified, "
			+ "server_crc "
			+ "from audit_surveys "
			+ "where "
			+ "row_uuid = ? ";
	}

	@Override
	protected String getUpdateString() {
		// The key comes last, in the WHERE clause, matching position 23 in bindForFullUpdate.
		return "update audit_surveys set "
			+ "model_webapp_id = ?, "
			+ " model_company_id = ?, "
			+ " model_id = ?, "
			+ " rule_row_nr = ?, "
			+ " user_id = ?, "
			+ " reference_date = ?, "
			+ " expire_date = ?, "
			+ " canceled = ?, "
			+ " progress_type = ?, "
			+ " cancel_origin_type = ?, "
			+ " payload = ?, "
			+ " confirmed = ?, "
			+ " creation_datetime = ?, "
			+ " first_user_id = ?, "
			+ " first_datetime = ?, "
			+ " last_user_id = ?, "
			+ " last_datetime = ?, "
			+ " confirm_user_id = ?, "
			+ " confirm_datetime = ?, "
			+ " sync_stamp = ?, "
			+ " local_modified = ?, "
			+ " server_crc = ?"
			+ " where "
			+ "row_uuid = ? ";
	}
}
