/*
 * Maps rows of the workflow_requests_infos table, keyed by request source, request number and item
 * number, to and from web-service JSON objects and protobuf RequestAdditionalInfo messages. The
 * SQL strings and bind methods serve the DbSyncableDao base, so the parameter positions in each
 * bind method must follow the placeholder order of the matching string. SetKeyForParent copies the
 * request part of the key from an HRRequest parent. The Replace methods then walk incoming items,
 * assign item_nr from each one, load any stored row, overlay the incoming values, stamp the row
 * and replace it. One instance serves as a cursor, so its fields change with every item.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrprotobuf.hrw.HrHrwData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings({"WeakerAccess", "unused"})
public class HRRequestInfoHRW extends DbSyncableDao {
    //region Fields
    protected IHRRequest.RequestSource req_source;
    // With req_source and item_nr this forms the key used by the delete, existence, select-by-key
    // and update strings; req_source and req_number alone select every info of one request.
    protected int req_number;
    // Travels as "section_id" in JSON and as the section id in protobuf messages.
    protected int item_nr;
    // Trimmed when loaded from the database or from a protobuf message, but not when read from
    // JSON.
    protected String info_id;
    protected String description;
    //endregion

    //region Database

    public static final String JSON_ARRAY = "infos";

    public static final String JSON_info_id = "info_id";
    public static final String JSON_description = "description";
    // item_nr uses the JSON name section_id. toWebServiceValues writes it and
    // ReplaceFromWebServiceValues reads it, while fromWebServiceValues leaves it untouched.
    public static final String JSON_item_nr = "section_id";

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    // Static so that SQL can be built without an instance, as doDeleteChildren does.
    public static final String getTableNameSTATIC() {
        return "workflow_requests_infos";
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public static final String getSelectStringSTATIC() {
        // The column order matches the indexes 0 to 5 read in getDbValues, and the trailing space
        // lets callers append a where clause.
        return "select req_source, req_number, item_nr, info_id, description, sync_stamp from workflow_requests_infos ";
    }
    //endregion

    //region Getters & Setters
    public IHRRequest.RequestSource getReqSource() {
        return req_source;
    }

    public void setReqSource(IHRRequest.RequestSource req_source) {
        this.req_source = req_source;
    }

    public int getReqNumber() {
        return req_number;
    }

    public void setReqNumber(int req_number) {
        this.req_number = req_number;
    }

    public int getItemNr() {
        return item_nr;
    }

    public void setItemNr(int item_nr) {
        this.item_nr = item_nr;
    }

    public String getInfoId() {
        return info_id;
    }

    public void setInfoId(String info_id) {
        this.info_id = info_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    //endregion

    //region DbDao
    @Override
    protected String getDeleteString() {
        return "delete from workflow_requests_infos where req_source = ? AND  req_number = ? AND  item_nr = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from workflow_requests_infos where req_source = ? AND  req_number = ? AND  item_nr = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Filters only on the request part of the key, so it yields every info row of one request;
        // bindFullIterator supplies those two parameters.
        return "select req_source, req_number, item_nr, info_id, description, sync_stamp from workflow_requests_infos WHERE req_source = ? AND  req_number = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into workflow_requests_infos(req_source, req_number, item_nr, info_id, description, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into workflow_requests_infos(req_source, req_number, item_nr, info_id, description, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select req_source, req_number, item_nr, info_id, description, sync_stamp from workflow_requests_infos where req_source = ? AND  req_number = ? AND  item_nr = ? ";
    }

    @Override
    protected String getUpdateString() {
        // The data columns come first, so bindForFullUpdate binds the key at positions 4 to 6,
        // after the three set values.
        return "update workflow_requests_infos set info_id = ?,  description = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? AND  item_nr = ? ";
    }

    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
        // Positions 1 to 6 follow the column list of the insert and replace strings. The request
        // source is stored as its app code, not as the enum.
        statement.bind(req_source.getAppCode(), 1, error)
                .bind(req_number, 2, error)
                .bind(item_nr, 3, error)
                .bind(info_id, 4, error)
                .bind(description, 5, error)
                .bind(sync_stamp, 6, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
        // Positions 1 to 3 match the key placeholders shared by the delete, existence and
        // select-by-key strings.
        statement.bind(req_source.getAppCode(), 1, error)
                .bind(req_number, 2, error)
                .bind(item_nr, 3, error)
        ;
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
        statement.bind(info_id, 1, error)
                .bind(description, 2, error)
                .bind(sync_stamp, 3, error)
                .bind(req_source.getAppCode(), 4, error)
                .bind(req_number, 5, error)
                .bind(item_nr, 6, error);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
        // Query parameters here are zero-based, while DbStatement binds start at 1.
        query.setParameter(req_source.getAppCode(), 0);
        query.setParameter(req_number, 1);
        query.setParameter(item_nr, 2);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
        query.setParameter(req_source.getAppCode(), 0);
        query.setParameter(req_number, 1);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Reads the app code with the type from getAppCodeTYPE and turns it back into the enum,
        // which reverses getAppCode in the binds.
        req_source = IHRRequest.RequestSource.fromAppCode(query.getValue(0, IHRRequest.RequestSource.getAppCodeTYPE()));
        req_number = query.getValue(1, req_number);
        item_nr = query.getValue(2, item_nr);
        // Only info_id is trimmed; description is kept exactly as stored.
        info_id = query.getValue(3, info_id).trim();
        description = query.getValue(4, description);
        sync_stamp = query.getValue(5, sync_stamp);

    }

    @Override
    public DbDao factoryNew() {
        return new HRRequestInfoHRW();
    }
    //endregion

    @Override
    public void emptyValues() {
        // Only info_id and description are reset here; anything else is left to the base
        // emptyValues.
        super.emptyValues();

        info_id = "";
        description = "";
    }

    @Override
    public boolean SetKeyForParent(DbDao parent) {
        // The parent must be an HRRequest, or the cast throws ClassCastException; item_nr is not
        // touched.
        HRRequest parent_request = (HRRequest) parent;
        req_source = parent_request.getReqSource();
        req_number = parent_request.getReqNumber();
        return true;
    }

    // Fills only the two data fields, so the key and sync stamp must be set by the caller; a
    // missing key makes getString throw JSONException.
    public void fromWebServiceValues(JSONObjectExt source_jsonobj) throws JSONException {
        info_id     = source_jsonobj.getString(JSON_info_id);
        description = source_jsonobj.getString(JSON_description);
    }

    public void fromProto(HrHrwData.RequestAdditionalInfo source_msg) {
        // The protobuf caption becomes description, and both values are trimmed.
        info_id = source_msg.getInfoId().trim();
        description = source_msg.getCaption().trim();
    }

    public JSONObjectExt toWebServiceValues() throws JSONException {
        JSONObjectExt dest_jsonobj = new JSONObjectExt();

        // For example, item_nr 3 produces {"section_id":3,"info_id":…,"description":…}.
        dest_jsonobj.put(JSON_item_nr, item_nr);
        dest_jsonobj.put(JSON_info_id, info_id);
        dest_jsonobj.put(JSON_description, description);

        return dest_jsonobj;
    }

    public HrHrwData.RequestAdditionalInfo toProto() {
        HrHrwData.RequestAdditionalInfo dest_msg = HrHrwData.RequestAdditionalInfo.newBuilder()
                .setSectionId(item_nr)
                .setInfoId(info_id)
                .setCaption(description)
                .build();

        return dest_msg;
    }

    public int doDeleteChildren(DbDao parent, errorInfo error) {
        // Clearing the values and copying the parent key leaves req_source and req_number set to
        // the parent's request. The statement then removes all info rows of that request, whatever
        // their item_nr, and returns the result of executeUpdateDelete.
        emptyValues();
        SetKeyForParent(parent);

        DbStatement statement = DbSelector.get().createStatement();
        statement.setSqlString("delete from " + getTableNameSTATIC() + " where req_source = ? and req_number = ?");

        statement.bind(req_source.getAppCode(), 1, error);
        statement.bind(req_number, 2, error);

        return statement.executeUpdateDelete(error);
    }

    // Reads the "infos" array, and getJSONArray throws if it is absent. The loop condition stops
    // at the first item that leaves an error set.
    public void ReplaceFromWebServiceValues(JSONObjectExt source_jsonobj, DbSyncContext dbsync, errorInfo error) throws JSONException {
        JSONArray jsonArray = source_jsonobj.getJSONArray(JSON_ARRAY);

        for (int i = 0; i < jsonArray.length() && error.isAllOk(); i++) {
            JSONObjectExt jsonobj = JSONObjectExt.getCopy(jsonArray.getJSONObject(i));

            emptyValues();
            item_nr = jsonobj.getInt(JSON_item_nr);
            // Looks up any stored row for the current key. If the lookup sets an error, the item
            // is not written and the loop ends.
            getByPrimaryKey(error);

            if (error.isAllOk()) {
                fromWebServiceValues(jsonobj);

                // The stamp is taken from the sync context just before the replace, so the written
                // row carries it.
                dbsync.setSyncStamp(this);
                doReplace(error);
            }
        }
    }

    public void ReplaceFromProto(List<HrHrwData.RequestAdditionalInfo> source_list, DbSyncContext dbsync, errorInfo error) {
        // The error check at the top of the loop reacts to a failure on the previous item, and an
        // empty list writes nothing.
        for (HrHrwData.RequestAdditionalInfo msg : source_list) {
            if (!error.isAllOk()) {
                break;
            }

            emptyValues();
            item_nr = msg.getSectionId();
            getByPrimaryKey(error);

            if (error.isAllOk()) {
                fromProto(msg);

                dbsync.setSyncStamp(this);
                doReplace(error);
            }
        }
    }
}
