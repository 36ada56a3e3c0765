/*
 * Maps one row of the audit_actions table, an action recorded against an audit survey and keyed by
 * survey_row_uuid plus action_id, and supplies the SQL strings and bind orders that the
 * DbSyncableDao base class uses to read and write it. The action lazily loads and caches its
 * parent HRAuditSurvey, and uses it to decide editability and to build its list and toolbar
 * captions. Attached documents sit in an HRDmsContainer of HRAuditActionAttach links keyed to this
 * action. getJSON turns the row and its attachment ids into a field/values JSON object, and
 * updateFromJSON applies the same shape back to the row, or deletes the action when the values
 * array is empty. The static list method runs one joined query and rebuilds each action with its
 * survey, rule and lookup objects by walking the result columns in select order.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hrinterfaces.HAU.IHRAuditRule;
import com.renvalor.hrinterfaces.enums.HRPriority;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCustomer;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dms.HRDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as a syncable DAO, a document container provider and a clickable list item; several display
 * getters read through the cached survey, so they may trigger a database fetch.
 */
public class HRAuditAction extends DbSyncableDao implements IZDmsContainerProvider, IHRAuditClickableListItem {

    /**
     * The two key columns of the table; every key-based statement binds them in this order, survey
     * first and action second.
     */
    protected String survey_row_uuid;
    protected String action_id;
    protected String action_notes;
    protected String priority_id;
    protected IHRDateTime action_datetime;
    protected String resolutive_notes;
    protected String reporting_type_id;
    /**
     * Filled only by list() from the joined reporting type table; never persisted.
     */
    private String reporting_type_desc;
    /**
     * Filled only by list() from the priority join; starts as an empty string for actions loaded
     * any other way.
     */
    private String priority_desc = "";
    /**
     * Cache for getSurvey(); list() presets it, otherwise the first getSurvey() or fetchSurvey()
     * call fills it.
     */
    private HRAuditSurvey survey_dao = null;
    /**
     * Set only by list(), from the priority_type column of the priority join; stays null
     * otherwise.
     */
    private HRPriority priority_type;

    public String getSurveyRowUuid() {
        return survey_row_uuid;
    }

    public void setSurveyRowUuid(String aSurveyRowUuid) {
        survey_row_uuid = aSurveyRowUuid;
    }

    public String getActionId() {
        return action_id;
    }

    public void setActionId(String aActionId) {
        action_id = aActionId;
    }

    public String getActionNotes() {
        return action_notes;
    }

    public void setActionNotes(String aActionNotes) {
        action_notes = aActionNotes;
    }

    public String getPriorityId() {
        return priority_id;
    }

    public void setPriorityId(String aPriorityId) {
        priority_id = aPriorityId;
    }

    public IHRDateTime getActionDatetime() {
        return action_datetime;
    }

    public void setActionDatetime(IHRDateTime aActionDatetime) {
        action_datetime = aActionDatetime;
    }

    public String getResolutiveNotes() {
        return resolutive_notes;
    }

    public void setResolutiveNotes(String aResolutiveNotes) {
        resolutive_notes = aResolutiveNotes;
    }

    public String getReportingTypeId() { return reporting_type_id; }

    public void setReportingTypeId(String aReportingTypeId) { reporting_type_id = aReportingTypeId; }

    public String getPriorityDesc() { return priority_desc; }

    public HRPriority getPriorityType() { return priority_type; }

    public static final String getTableNameSTATIC() {
        return "audit_actions";
    }

    /**
     * The column order here is the order getDbValues reads by index 0 to 7, and it must keep the
     * eight columns that getFieldCount reports.
     */
    public static final String getSelectStringSTATIC() {
        StringBuilder _queryString_;

        _queryString_ = new StringBuilder();
        _queryString_.append("select ");
        _queryString_.append("survey_row_uuid, action_id, action_notes, priority_id, action_datetime, resolutive_notes, reporting_type_id, sync_stamp ");
        _queryString_.append("from audit_actions ");

        return _queryString_.toString();
    }

    /**
     * list() uses this as the first column index after the action columns, so it must match the
     * number of columns in the select and insert strings.
     */
    public static int getFieldCount() {
        return 8;
    }

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    @Override
    protected String getDeleteString() {
        // Removes just this action's row; attachments live in a separate table and are removed
        // through deleteContainerDocuments or DeleteBySurvey.
        return "delete from audit_actions where survey_row_uuid = ? AND  action_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into audit_actions(survey_row_uuid, action_id, action_notes, priority_id, action_datetime, resolutive_notes, reporting_type_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from audit_actions where survey_row_uuid = ? AND  action_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Iterates every action of one survey; bindFullIterator supplies only survey_row_uuid.
        return "select survey_row_uuid, action_id, action_notes, priority_id, action_datetime, resolutive_notes, reporting_type_id, sync_stamp from audit_actions WHERE survey_row_uuid = ? ";
    }

    @Override
    protected String getReplaceString() {
        // Replace inserts the row or overwrites it on the same key; updateFromJSON saves through
        // this path.
        return "replace into audit_actions(survey_row_uuid, action_id, action_notes, priority_id, action_datetime, resolutive_notes, reporting_type_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select survey_row_uuid, action_id, action_notes, priority_id, action_datetime, resolutive_notes, reporting_type_id, sync_stamp from audit_actions where survey_row_uuid = ? AND  action_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // The five data columns and sync_stamp come first and the two keys sit in the where
        // clause, which is the order bindForFullUpdate follows.
        return "update audit_actions set action_notes = ?,  priority_id = ?,  action_datetime = ?,  resolutive_notes = ?,  reporting_type_id = ?,  sync_stamp = ? where survey_row_uuid = ? AND  action_id = ? ";
    }

    @Override
    protected boolean bindAllColumns(DbStatement aStatement, errorInfo aError) {
        // Statement positions are 1-based, and the order matches the insert and replace column
        // lists; the result is true whatever the binds report, so failures surface only through
        // aError.
        aStatement.bind(survey_row_uuid, 1, aError)
        .bind(action_id, 2, aError)
        .bind(action_notes, 3, aError)
        .bind(priority_id, 4, aError)
        .bind(action_datetime, 5, aError)
        .bind(resolutive_notes, 6, aError)
        .bind(reporting_type_id, 7, aError)
        .bind(sync_stamp, 8, aError);

        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement aStatement,
        errorInfo aError) {
        // Binds the keys for the delete and existence strings, which both filter on
        // survey_row_uuid then action_id.
        aStatement.bind(survey_row_uuid, 1, aError)
        .bind(action_id, 2, aError);

        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement aStatement,
        errorInfo aError) {
        // Positions 1 to 6 fill the set clause and 7 to 8 the where clause of getUpdateString.
        aStatement.bind(action_notes, 1, aError)
        .bind(priority_id, 2, aError)
        .bind(action_datetime, 3, aError)
        .bind(resolutive_notes, 4, aError)
        .bind(reporting_type_id, 5, aError)
        .bind(sync_stamp, 6, aError)
        .bind(survey_row_uuid, 7, aError)
        .bind(action_id, 8, aError);

        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery aQuery,
        errorInfo aError) {
        // Query parameters are 0-based, unlike the 1-based statement binds above.
        aQuery.setParameter(survey_row_uuid, 0);
        aQuery.setParameter(action_id, 1);

        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery aQuery,
        errorInfo aError) {
        // Only the survey key is bound because the full iterator lists all actions of that survey.
        aQuery.setParameter(survey_row_uuid, 0);

        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery aQuery) {
        // Key and id columns are trimmed, which strips padding that would otherwise break
        // comparisons; the notes are kept exactly as stored.
        survey_row_uuid = aQuery.getValue(0, survey_row_uuid).trim();
        action_id = aQuery.getValue(1, action_id).trim();
        action_notes = aQuery.getValue(2, action_notes);
        priority_id = aQuery.getValue(3, priority_id).trim();
        action_datetime = aQuery.getValue(4, action_datetime);
        resolutive_notes = aQuery.getValue(5, resolutive_notes);
        reporting_type_id = aQuery.getValue(6, reporting_type_id).trim();
        sync_stamp = aQuery.getValue(7, sync_stamp);
    }

    @Override
    public boolean canItemSent() {
        // Actions are never marked as sent or deleted through these hooks; the matching setters do
        // nothing.
        return false;
    }

    @Override
    public void setItemSent(errorInfo aError) {
    }

    @Override
    public boolean canItemDeleted() {
        return false;
    }

    @Override
    public void setItemDeleted(errorInfo aError) {
    }

    @Override
    public DbDao factoryNew() {
        // Used by the base class to make fresh instances while iterating, as list() does through
        // iterateOnNew.
        return new HRAuditAction();
    }

    @Override
    public void emptyValues() {
        // The key fields are left as they are so a caller can set the keys first and then clear
        // the rest, as fetchSurvey does on the survey.
        super.emptyValues();

        action_notes = "";
        priority_id = "";
        // A zero datetime rather than null is the "unset" value; getJSON and the subtitle getters
        // test isZero to skip it.
        action_datetime = HRDateTime.zero();
        resolutive_notes = "";
        reporting_type_id = "";
    }

    /**
     * Anonymous subclass that ties the container's add and remove rights to whether this action's
     * survey can be updated.
     */
    private HRDmsContainer<HRAuditActionAttach> container = new HRDmsContainer<HRAuditActionAttach>() {
        @Override
        public boolean canAddDocument() {
            // Both this action's editability and the container's own rule must allow the change.
            return HRAuditAction.this.canModify() && super.canAddDocument();
        }

        @Override
        public boolean canRemoveDocument(int dmsId) {
            return HRAuditAction.this.canModify() && super.canRemoveDocument(dmsId);
        }

        @Override
        public IZDmsLink addDocument(int dmsId) {
            HRAuditActionAttach attach = null;
            // Adding a document that is already linked does nothing and returns null, so callers
            // can tell a new link from a duplicate.
            if (!hasDocument(dmsId)) {
                attach = new HRAuditActionAttach();
                // Copies this action's keys into the link so it is saved under the right parent.
                attach.SetKeyForParent(HRAuditAction.this);
                attach.setDmsId(dmsId);
                addLink(attach);
            }
            return attach;
        }
    };

    @Override
    public IZDmsContainer getDmsContainer() {
        return container;
    }

    @Override
    public void initContainer(errorInfo aInfo) {
        // A blank attach object keyed to this action serves as the iterator that selects which
        // links loadItems reads.
        HRAuditActionAttach iterator = new HRAuditActionAttach();
        iterator.SetKeyForParent(HRAuditAction.this);
        container.loadItems(iterator, aInfo);
    }

    @Override
    public void saveContainerDocuments(errorInfo aInfo) {
        // Saving and deleting act on whatever links the container currently holds, so
        // initContainer must have loaded them first.
        container.saveItems(aInfo);
    }

    @Override
    public void deleteContainerDocuments(errorInfo aInfo) {
        container.deleteItems(aInfo);
    }

    /**
     * Deletes every action of one survey in a single statement, with no per-row work.
     */
    private static void DeleteActionsBySurvey(String aRowUuid, errorInfo aInfo)
    {
        String tableName = getTableNameSTATIC();
        DbStatement stmtDelete = DbContext.get().createStatement();
        stmtDelete.setSqlString("delete from " + tableName + " where survey_row_uuid = ?");
        stmtDelete.bind(aRowUuid, 1, aInfo);
        stmtDelete.executeUpdateDelete(aInfo);
    }

    /**
     * Same as above for the attachment table, matched on the same survey_row_uuid column.
     */
    private static void DeleteActionsAttachBySurvey(String aRowUuid, errorInfo aInfo)
    {
        String tableName = HRAuditActionAttach.getTableNameSTATIC();
        DbStatement stmtDelete = DbContext.get().createStatement();
        stmtDelete.setSqlString("delete from " + tableName + " where survey_row_uuid = ?");
        stmtDelete.bind(aRowUuid, 1, aInfo);
        stmtDelete.executeUpdateDelete(aInfo);
    }


    public static void DeleteBySurvey(String aRowUuid, errorInfo aInfo) {
        // Attachments go first, then actions; each step runs only when no earlier error is
        // recorded, so a failed attachment delete leaves the actions in place.
        if (aInfo.isAllOk()) DeleteActionsAttachBySurvey(aRowUuid, aInfo);
        if (aInfo.isAllOk()) DeleteActionsBySurvey(aRowUuid, aInfo);
    }

    public HRAuditSurvey getSurvey(errorInfo anInfo) {
        // Only the first call fetches; later calls reuse the cached survey even if it has since
        // changed in the database.
        if (survey_dao == null)
            survey_dao = fetchSurvey(anInfo);

        // Expiry is recomputed against today on every call, so a long-lived cached survey still
        // reflects the current date.
        if (survey_dao != null)
            survey_dao.calcIsExpired(HRDate.today());
        return survey_dao;
    }

    public HRAuditSurvey fetchSurvey(errorInfo anInfo) {
        // The survey key is set before emptyValues so the clearing keeps it and getByPrimaryKey
        // can look the row up.
        HRAuditSurvey _dao = new HRAuditSurvey();
        _dao.setRowUuid(survey_row_uuid);
        _dao.emptyValues();
        // The cache is replaced only when the row is found with no error; otherwise the previous
        // cached survey, which may be null, is returned.
        if (_dao.getByPrimaryKey(anInfo)) {
            if (anInfo.isAllOk()) {
                survey_dao = _dao;
            }
        }
        return survey_dao;
    }

    @Override
    public boolean canLongPressItem() {
        return false;
    }

    @Override
    public boolean canModify() {
        // A throwaway errorInfo is used, so fetch errors are dropped and a missing survey just
        // means the action cannot be modified.
        HRAuditSurvey survey = getSurvey(new errorInfo());
        return survey != null ? survey.canUpdate() : false;
    }

    @Override
    public UUID getLinkedSectionUUID() {
        // UUID.fromString throws IllegalArgumentException when action_id is not in UUID text form.
        return UUID.fromString(getActionId());
    }

    @Override
    public String getPrimaryKey() {
        return getActionId();
    }

    @Override
    public void doSave(JSONObjectExt jsResponse, errorInfo aInfo) {
        // Always fetches the survey fresh rather than using the cache, then hands the response to
        // the survey; the action row itself is not written here.
        HRAuditSurvey item = fetchSurvey(aInfo);
        if (aInfo.isAllOk())
            item.updateFromActionJSON(jsResponse, aInfo);
    }

    @Override
    public String getToolbarTitle(Context context) {
        errorInfo tmpError = new errorInfo();
        // Returns an empty string when either the survey or its rule cannot be obtained;
        // getTypeDesc builds the same text.
        return getSurvey(tmpError) != null &&
                getSurvey(tmpError).getRule(tmpError) != null ?
                String.format(
                        context.getString(R.string.audit_action_title),
                        getSurvey(tmpError).getRule().getTargetDescription(context)
                ) : "";
    }

    @Override
    public String getToolbarSubtitle(Context context) {
        // Gives null rather than an empty string when no real date is set; getDatesDescription
        // repeats this logic.
        return getActionDatetime() != null && !getActionDatetime().isZero() ?
                String.format(
                        context.getString(R.string.audit_action_subtitle),
                        getActionDatetime().getDate().toLongString()
                ) : null;
    }

    @Override
    public String getHeaderText(Context context) {
        return null;
    }

    @Override
    public String getTitle(Context context) {
        return getActionNotes();
    }

    @Override
    public String getTypeDesc(Context context) {
        errorInfo tmpError = new errorInfo();
        return getSurvey(tmpError) != null &&
                getSurvey(tmpError).getRule(tmpError) != null ?
                String.format(
                        context.getString(R.string.audit_action_title),
                        getSurvey(tmpError).getRule().getTargetDescription(context)
                ) : "";
    }

    @Override
    public String getDescription(Context context) {
        return getResolutiveNotes();
    }

    @Override
    public String getDatesDescription(Context context) {
        return getActionDatetime() != null && !getActionDatetime().isZero() ?
                String.format(
                        context.getString(R.string.audit_action_subtitle),
                        getActionDatetime().getDate().toLongString()
                ) : null;
    }

    @Override
    public HRPriority getPriority() {
        return getPriorityType();
    }

    @Override
    public String getStatusDescription(Context context) {
        // Reads status through the cached survey with a throwaway errorInfo; the status colour
        // below does the same.
        return getSurvey(new errorInfo()).getStatus().toString(context);
    }

    @Override
    public int getStatusColor(Context context) {
        return getSurvey(new errorInfo()).getStatus().getColor(context);
    }

    @Override
    public String getBodyText(Context context) {
        return getActionDatetime() != null && !getActionDatetime().isZero() ?
                getActionDatetime().getDate().toShortString() : null;
    }

    @Override
    public String getFooterText(Context context) {
        return getActionNotes();
    }

    @Override
    public boolean hasPriorityValue() {
        // Compares the priority type that list() fills in with the Unknown value.
        return getPriority() != HRPriority.Unknown;
    }

    public static final String jsField_dms_id = "dms_id";
    public static final String jsField_action_notes = "action_notes";
    public static final String jsField_priority_id = "priority_id";
    public static final String jsField_action_datetime = "action_datetime";
    public static final String jsField_resolutive_notes = "resolutive_notes";
    public static final String jsField_reporting_type_id = "reporting_type_id";

    /**
     * Builds a map with an empty UUID for each of the six JSON field names; getJSON fails on any
     * field missing from the map it is given, so a map from here always passes that check.
     */
    public static Map<String, String> factoryUUIDmap() {
        Map<String, String> map_field_UUID = new HashMap<>();
        map_field_UUID.put(jsField_dms_id, "");
        map_field_UUID.put(jsField_action_notes, "");
        map_field_UUID.put(jsField_priority_id, "");
        map_field_UUID.put(jsField_action_datetime, "");
        map_field_UUID.put(jsField_resolutive_notes, "");
        map_field_UUID.put(jsField_reporting_type_id, "");
        return map_field_UUID;
    }

    private static JSONObjectExt getJsonActionField(
            String field,
            String jsType,
            JSONArray values,
            Map<String, String> map_field_UUID
    ) throws JSONException, Exception {
        // A missing entry fails the whole getJSON call with an exception, while an empty string is
        // accepted and written out as the UUID.
        String UUID = map_field_UUID.get(field);
        if (UUID == null) {
            throw new Exception("field " + StringUtilities.quoteDouble(field) + " not found in UUID map");
        }
        JSONObjectExt jso = new JSONObjectExt();
        // Every field entry has the same four keys: field name, framework type code, an array of
        // values and the field's UUID.
        jso.put("field", field)
                .put("type", jsType)
                .put("values", values)
                .put("UUID", UUID);
        return jso;
    }

    public JSONObjectExt getJSON(
            Map<String, String> map_field_UUID,
            errorInfo error
    ) throws JSONException, Exception {

        JSONObjectExt actionJSON = new JSONObjectExt();
        JSONArray values = new JSONArray();
        // The action's own id is the UUID of the outer object, and the tag marks it as a reporting
        // entry.
        actionJSON
                .put("UUID", action_id)
                .put("tag", "reporting");

        // action_notes
        if (StringUtilities.isEmpty(action_notes) == false) {
            // Empty text fields are left out entirely rather than sent as empty values; the same
            // rule applies to each field below.
            JSONArray fieldValues = new JSONArray();
            fieldValues.put(action_notes);
            JSONObjectExt field = getJsonActionField(
                    jsField_action_notes,
                    FrameworkTypes.toString(0),
                    fieldValues,
                    map_field_UUID);
            values.put(field);
        }
        // resolutive_notes
        if (StringUtilities.isEmpty(resolutive_notes) == false) {
            JSONArray fieldValues = new JSONArray();
            fieldValues.put(resolutive_notes);
            JSONObjectExt field = getJsonActionField(
                    jsField_resolutive_notes,
                    FrameworkTypes.toString(0),
                    fieldValues,
                    map_field_UUID);
            values.put(field);
        }

        // priority_id
        if (StringUtilities.isEmpty(priority_id) == false) {
            JSONArray fieldValues = new JSONArray();
            fieldValues.put(priority_id);
            JSONObjectExt field = getJsonActionField(
                    jsField_priority_id,
                    FrameworkTypes.toString(0),
                    fieldValues,
                    map_field_UUID);
            values.put(field);
        }

        // action_datetime
        if (action_datetime.isZero() == false) {
            JSONArray fieldValues = new JSONArray();
            fieldValues.put(action_datetime.toISO8601());
            JSONObjectExt field = getJsonActionField(
                    jsField_action_datetime,
                    FrameworkTypes.toString(9),
                    fieldValues,
                    map_field_UUID);
            values.put(field);
        }

        // reporting_type_id
        if (StringUtilities.isEmpty(reporting_type_id) == false) {
            JSONArray fieldValues = new JSONArray();
            fieldValues.put(reporting_type_id);
            JSONObjectExt field = getJsonActionField(
                    jsField_reporting_type_id,
                    FrameworkTypes.toString(0),
                    fieldValues,
                    map_field_UUID);
            values.put(field);
        }

        // container
        initContainer(error);
        // The links are reloaded from the database first, so ids added to the container but not
        // yet saved are replaced by the stored ones.
        if (error.isAllOk()) {
            JSONArray array_dmsId = new JSONArray();
            for (IZDmsLink link : container.getLinks()) {
                array_dmsId.put(link.getDmsId());
            }

            // The dms_id field appears only when at least one attachment exists, and its values
            // array holds every linked document id.
            if (array_dmsId.length() > 0) {
                JSONObjectExt field = getJsonActionField(
                        jsField_dms_id,
                        FrameworkTypes.toString(3),
                        array_dmsId,
                        map_field_UUID);
                values.put(field);
            }
            // When loading the container fails, no values array is attached, and the object is
            // discarded just below.
            actionJSON.put("values", values);
        }

        // On any error the caller gets null rather than a partly built object.
        if (!error.isAllOk())
            actionJSON = null;
        return actionJSON;
    }

    public static List<HRAuditAction> list(
        int user_id,
        IHRDateRange date_range,
        String executor_filter,
        String reportingTypeDesc_filter,
        String inspDesc_filter,
        String actionNotes_filter,
        String contractorDesc_filter,
        String customerDesc_filter,
        String priorityDesc_filter,
        errorInfo error_
    ) {

        // Stays empty when a description filter forces an early return, and is replaced by null if
        // the query fails.
        List<HRAuditAction> rowsList = new ArrayList<>();

        // no query is run when a target or contractor description filter is given
        if (!StringUtilities.isEmpty(inspDesc_filter) || !StringUtilities.isEmpty(contractorDesc_filter))
            return rowsList;

        DbIteratorContainer iterCtr = new DbIteratorContainer();

        HRAuditAction dao = null;
        HRAuditSurvey survey = null;
        HRAuditRule rule = null;

        StringBuilder qryString = new StringBuilder();
        // The column order of this select fixes the read order in the loop below: action, survey
        // and rule columns, then priority description and type, reporting type description, target
        // description, and then the executor, customer, corporate and contractor columns.
        qryString
            .append("select action.*, survey.*, rule.*, ")
            .append("priority.priority_desc, priority.priority_type, reporting_type.reporting_type_desc,")
            .append("\n coalesce(")
            .append("\n CASE rule.insp_type")
            .append("\n WHEN " + IHRAuditRule.InspType.Company.getAppCode() + " THEN target.description")
            .append("\n WHEN " + IHRAuditRule.InspType.Customer.getAppCode() + " THEN customer.customer_desc")
            .append("\n WHEN " + IHRAuditRule.InspType.Corporate.getAppCode() + " THEN corporate.corporate_desc")
            .append("\n WHEN " + IHRAuditRule.InspType.Contractor.getAppCode() + " THEN contractor.contractor_desc")
            .append("\n END")
            .append("\n ,'')")
            .append(" as target_description")
            .append("\n, executor.*, customer.*, corporate.*, contractor.* ")
            .append("\n from " + HRAuditAction.getTableNameSTATIC() + " action ")
            .append("\n inner join " + HRAuditSurvey.getTableNameSTATIC() + " survey on action.survey_row_uuid = survey.row_uuid")
            .append("\n inner join " + HRAuditRule.getTableNameSTATIC() + " rule " +
                    "on survey.model_webapp_id = rule.model_webapp_id " +
                    "and survey.model_company_id = rule.model_company_id " +
                    "and survey.model_company_id = rule.model_company_id " +
                    "and survey.model_id = rule.model_id " +
                    "and survey.rule_row_nr = rule.row_nr")
            .append("\n left join " + HRSafetyPriority.getTableNameSTATIC() + " priority on action.priority_id = priority.priority_id ")
            .append("\n left join " + HRAuditReportingType.getTableNameSTATIC() + " reporting_type on action.reporting_type_id = reporting_type.reporting_type_id ")
            .append("\n left join " + HRCompany.getTableNameSTATIC() + " target on rule.insp_company_id = target.company_id ")
            .append("\n left join " + HRCompany.getTableNameSTATIC() + " executor on rule.executor_company_id = executor.company_id ")
            .append("\n left join " + HRCustomer.getTableNameSTATIC() + " customer on rule.customer_company_id = customer.company_id and rule.customer_id = customer.customer_id ")
            .append("\n left join " + HRAuditCorporate.getTableNameSTATIC() + " corporate on rule.corporate_company_id = corporate.company_id and rule.corporate_id = corporate.corporate_id ")
            .append("\n left join " + HRSafetyContractor.getTableNameSTATIC() + " contractor on rule.contractor_id = contractor.contractor_id ")
            .append("\n where survey.user_id = ? and survey.local_modified <> ? and survey.local_modified <> ?")
            .append("\n and rule.local_modified <> ? and rule.local_modified <> ?");

        // filters
        HRAuditReporting.appendNullableStringFilter(qryString, "reporting_type.reporting_type_desc", reportingTypeDesc_filter);
        // Each filter clause is appended in the same order its parameter is bound below, positions
        // 5 to 9, so the order here and there must stay aligned.
        HRAuditReporting.appendNullableStringFilter(qryString, "action.action_notes", actionNotes_filter);
        HRAuditReporting.appendNullableStringFilter(qryString, "priority.priority_desc", priorityDesc_filter);
        HRAuditReporting.appendNullableStringFilter(qryString, "executor.description", executor_filter);
        HRAuditReporting.appendNullableStringFilter(qryString, "customer.customer_desc", customerDesc_filter);

        // The date bounds take parameter positions 10 and 11, after all five filter parameters.
        if (date_range != null) {
            qryString
                .append("\n and action.action_datetime between ? and ? ");
        }

        // Highest priority type first, then newest action, with the notes text as a last tiebreak.
        qryString.append("\n order by priority.priority_type desc, action.action_datetime desc, action.action_notes");

        iterCtr.setQryString(qryString.toString());
        DbQuery stmt = iterCtr.getStmtIterate();
        // Positions 1 to 4 exclude surveys and rules whose local_modified equals either of two
        // bound codes; filters are bound as lowercase text wrapped in percent signs for substring
        // matching.
        stmt
            .setParameter(user_id, 0)
            .setParameter((short) 3, 1)
            .setParameter((short) -8, 2)
            .setParameter((short) 3, 3)
            .setParameter((short) -8, 4)

            .setParameter("%" + reportingTypeDesc_filter.toLowerCase() + "%", 5)
            .setParameter("%" + actionNotes_filter.toLowerCase() + "%", 6)
            .setParameter("%" + priorityDesc_filter.toLowerCase() + "%", 7)
            .setParameter("%" + executor_filter.toLowerCase() + "%", 8)
            .setParameter("%" + customerDesc_filter.toLowerCase() + "%", 9);

        if (date_range != null) {
            IHRDateTime d1 = date_range.getStartDate().toDateTime();
            // The end bound is one second before the start of the day after the end date, so
            // actions later on the end date itself still fall inside the between range.
            IHRDateTime d2 = date_range.getEndDate().addDays(1).toDateTime().addSeconds(-1);

            stmt.setParameter(d1, 10)
                .setParameter(d2, 11);
        }
        stmt.open(error_);

        dao = new HRAuditAction();

        // iterateOnNew returns a new action for each row until the rows run out, and the loop also
        // stops at the first recorded error.
        while ((dao = (HRAuditAction) dao.iterateOnNew(iterCtr, error_)) != null && error_.isAllOk()) {
            survey = new HRAuditSurvey();
            rule = new HRAuditRule();

            // Starts after the action's columns; for example with 8 action columns the survey
            // columns begin at index 8, and each block's field count moves the index to the next
            // block.
            int col = HRAuditAction.getFieldCount();
            survey.getDbValues(stmt, col); col += HRAuditSurvey.getFieldCount();
            rule.getDbValues(stmt, col); col += HRAuditRule.getFieldCount();

            survey.setRule(rule);
            dao.survey_dao = survey;

            // These three lookup columns follow survey.* and rule.*, so priority_desc sits at 8
            // plus the survey and rule field counts.
            dao.priority_desc = stmt.getValue(col, "");
            col++;
            dao.priority_type = HRPriority.fromAppCode(stmt.getValue(col, HRPriority.getAppCodeTYPE()));
            col++;
            dao.reporting_type_desc = stmt.getValue(col, "");
            col++;

            // The CASE in the select picks the description that matches the rule's inspection
            // type, with an empty string when nothing matched.
            rule.target_description = stmt.getValue(col, "");
            col++;

            // A left join with no match leaves the first column of that block empty, so no
            // executor object is attached in that case.
            if (!StringUtilities.isEmpty(stmt.getValue(col, ""))) {
                HRCompany executor_dao = new HRCompany();
                executor_dao.getDbValues(stmt, col);
                rule.executor_dao = executor_dao;
            }

            // The index moves past the whole block whether or not it was read, so later blocks
            // stay aligned.
            col += HRCompany.getFieldCountSTATIC();

            if (!StringUtilities.isEmpty(stmt.getValue(col, ""))) {
                HRCustomer customer_dao = new HRCustomer();
                customer_dao.getDbValues(stmt, col);
                rule.customer_dao = customer_dao;
            }

            col += HRCustomer.getFieldCountSTATIC();

            if (!StringUtilities.isEmpty(stmt.getValue(col, ""))) {
                HRAuditCorporate corporate_dao = new HRAuditCorporate();
                corporate_dao.getDbValues(stmt, col);
                rule.audit_corporate_dao = corporate_dao;
            }

            col += HRAuditCorporate.getFieldCountSTATIC();

            if (!StringUtilities.isEmpty(stmt.getValue(col, ""))) {
                HRSafetyContractor contractor_dao = new HRSafetyContractor();
                contractor_dao.getDbValues(stmt, col);
                rule.safety_contractor_dao = contractor_dao;
            }

            col += HRSafetyContractor.getFieldCountSTATIC();

            rowsList.add(dao);
        }

        // Rows read before an error are discarded, so callers see either a full list or null.
        if (!error_.isAllOk())
            rowsList = null;

        return rowsList;
    }

    public void updateFromJSON(
        JSONObjectExt jsActionItem,
        HRAuditSurveyAttach ctr_survey,
        HRAuditActionAttach ctr_action,
        ZDms dms,
        String ctrDirName,
        errorInfo error
    ) throws JSONException {
        // Keys the attachment object to this action so the delete and the document processing
        // below act only on this action's links.
        ctr_action.SetKeyForParent(this);
        // Takes the survey's reference date as the inferred datetime; getSurvey may fetch the
        // survey here.
        ctr_action.setInferredDatetime(getSurvey(error).getReferenceDate().toDateTime());
        if (error.isAllOk()) {
            // The action's existing attachments are removed before any field is applied, so the
            // incoming dms_id values rebuild the set from scratch.
            ctr_action.DeleteItems(error);
        }

        if (error.isAllOk()) {

            JSONArray jsActionValues = jsActionItem.getJSONArray("values");
            // An empty values array means the action was cleared, so its attachment record and
            // then the action row are deleted and no fields are applied.
            if (jsActionValues.length() == 0) {
                // empty action => delete it
                ctr_action.doDelete(error);
                if (error.isAllOk()) {
                    this.doDelete(error);
                }
            } else {
                // not empty action => process it

                for (int actionIndex = 0; actionIndex < jsActionValues.length(); ++actionIndex) {
                    // Entries without a field key are skipped, as are field names that match no
                    // case below.
                    JSONObjectExt jsCurrentField = JSONObjectExt.getCopy(jsActionValues.getJSONObject(actionIndex));
                    if (jsCurrentField.has("field")) {
                        // Each scalar field takes only the first element of its values array;
                        // extra elements are ignored.
                        switch (jsCurrentField.getString("field")) {
                            case jsField_resolutive_notes:
                                setResolutiveNotes(jsCurrentField.getJSONArray("values").getString(0));
                                break;
                            case jsField_reporting_type_id:
                                setReportingTypeId(jsCurrentField.getJSONArray("values").getString(0));
                                break;
                            case jsField_action_notes:
                                setActionNotes(jsCurrentField.getJSONArray("values").getString(0));
                                break;
                            case jsField_action_datetime:
                                // The stored datetime comes from the same ISO 8601 form that
                                // getJSON writes.
                                setActionDatetime(HRDateTime.parseISO8601(jsCurrentField.getJSONArray("values").getString(0)));
                                break;
                            // The same ids feed both containers; the last flag differs between the
                            // action call (false) and the survey call (true).
                            case jsField_dms_id:
                                // attachments are processed for the action container and for the survey container
                                HRAuditSurvey.ProcessDynamicFormAttachments(
                                    jsCurrentField,
                                    ctr_action,
                                    dms,
                                    ctrDirName,
                                    false,
                                    error);
                                HRAuditSurvey.ProcessDynamicFormAttachments(
                                    jsCurrentField,
                                    ctr_survey,
                                    dms,
                                    ctrDirName,
                                    true,
                                    error);
                                break;
                            case jsField_priority_id:
                                setPriorityId(jsCurrentField.getJSONArray("values").getString(0));
                                break;
                        }
                    }
                }
                // Written with replace, so the row is inserted or overwritten under its keys once
                // every field has been applied.
                doReplace(error);
            }
        }
    }
}
