/*
 * Stores an audit reporting as one row of audit_reportings, keyed by row_uuid, and syncs it with a
 * web service through the bidirectional queuable DAO base. The answers live in a JSON payload
 * string. updCalculatedFieldsFromPayload copies selected answers into plain columns so that list()
 * can filter and join on them in SQL, and it must run after every change to payload and before the
 * row is written. Every save goes through doReplace, which first puts the model's UUID into the
 * payload and writes a per-user link row. Attachment links are rebuilt from the payload's
 * attachment answer by DepTblUpd_initialize followed by DepTblUpd_record.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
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
import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hrinterfaces.HAU.IHRAuditReporting;
import com.renvalor.hrinterfaces.enums.HRPriority;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCustomer;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dms.HRDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as a clickable list item: title, footer and dates come from payload answers, and
 * status, priority and type come from lookups.
 */
public class HRAuditReporting
        extends HRBidirectionalQueuableDao
        implements IHRAuditReporting, IZDmsContainerProvider, IHRAuditClickableListItem
{
    /**
     * Three-part key (model id, company id, webapp id) of the audit model whose "questions" array
     * getQuestionDescriptionSTATIC searches.
     */
    private static final String DEFAULT_STATIC_MODEL_ID = "REPORTINGS";
    private static final String DEFAULT_STATIC_MODEL_COMPANY_ID = "REPORT";
    private static final String DEFAULT_STATIC_MODEL_WEBAPP_ID = "REP";

    /**
     * UUID of the payload answer that carries attachments; DepTblUpd_record hands the first answer
     * with this UUID to attachment processing.
     */
    public static final String UUID_DMS = "00000000-0000-0000-0000-000000000008";

    /**
     * Top-level UUID that initPayload writes into a new payload and getLinkedSectionUUID returns;
     * setPayloadUUID may later overwrite the payload's copy with the model's UUID.
     */
    private static final String UUID_FORM = "00000001-0000-0000-0000-000000000000";
    /**
     * Each of these constants matches the "UUID" field of one entry in the payload's "values"
     * array, and getStringAnswer looks entries up by it.
     */
    private static final String UUID_DESCRIPTION = "00000000-0000-0000-0000-000000000007";
    private static final String UUID_PLACE = "00000000-0000-0000-0000-000000000005";
    private static final String UUID_COMPANY_ID = "00000000-0000-0000-0000-000000000010";
    private static final String UUID_REPORTING_TYPE = "00000000-0000-0000-0000-000000000011";
    private static final String UUID_REPORTING_SUBTYPE = "00000000-0000-0000-0000-000000000015";
    private static final String UUID_REPORTING_DATETIME = "00000000-0000-0000-0000-000000000002";
    private static final String UUID_CUSTOMER = "00000000-0000-0000-0000-000000000026";
    private static final String UUID_PRIORITY = "00000000-0000-0000-0000-000000000013";

    /**
     * Keys of the web service JSON object; beyond the base class fields, only these six are
     * exchanged, because the payload already carries every answer.
     */
    public static final String JSON_row_uuid = "row_uuid";
    private static final String JSON_status = "status";
    private static final String JSON_creation_datetime = "creation_datetime";
    private static final String JSON_last_datetime = "last_datetime";
    private static final String JSON_send_date = "send_date";
    private static final String JSON_payload = "payload";

    public static final String JSON_ARRAY = "reportings";

    /**
     * Primary key of the table, id of the sync queue entry and key of the user link row.
     * setNextLocalDraftNumber sets it for new local rows; otherwise it comes from the server.
     */
    protected String row_uuid;
    /**
     * Stored as its app code in the database and as its HR code in the web service JSON; the value
     * Sent blocks further changes through canModify.
     */
    protected Status status;
    protected IHRDateTime creation_datetime;
    protected IHRDateTime last_datetime;
    protected IHRDate send_date;

    /**
     * JSON text holding a top-level "tag", a "UUID" and a "values" array of answers; the
     * reporting_* and customer/priority fields below are derived from it.
     */
    protected String payload;
    /**
     * Parsed payload, cached by getPayloadJSON on first use; nothing in this class clears it.
     */
    private JSONObjectExt payload_json;

    /**
     * Columns derived from payload and stored so that list() can filter and join in SQL; each is
     * "" (or a zero date-time) when its answer is missing.
     */
    protected IHRDateTime reporting_datetime;
    protected String reporting_desc;
    protected String reporting_place_desc;
    protected String reporting_type_id;
    protected String reporting_company_id;
    protected String reporting_subtype_id;
    protected String customer_company_id;
    protected String customer_id;
    protected String priority_id;

    /**
     * Lazy lookups kept after the first successful fetch; a failed fetch leaves them null, so the
     * next call tries again.
     */
    private HRAuditReportingType reporting_type;
    private HRSafetyPriority priority;
    private HRAuditModel model_dao;

    /**
     * Attachment links of this reporting. addDocument creates a link keyed to this reporting only
     * when dms_id is not already present, and returns null for a duplicate.
     */
    private HRDmsContainer<HRAuditReportingAttach> container = new HRDmsContainer<HRAuditReportingAttach>()
    {
        @Override
        public IZDmsLink addDocument(int dms_id)
        {
            HRAuditReportingAttach attach = null;

            if (!hasDocument(dms_id))
            {
                attach = new HRAuditReportingAttach();
                attach.SetKeyForParent(HRAuditReporting.this);
                attach.setDmsId(dms_id);
                addLink(attach);
            }

            return attach;
        }
    };

    public int getFieldCount()
    {
        return getFieldCountSTATIC();
    }

    @Override
    public String getTableName()
    {
        return getTableNameSTATIC();
    }

    public String getRowUuid()
    {
        return row_uuid;
    }

    public void setRowUuid(String row_uuid)
    {
        this.row_uuid = row_uuid;
    }

    public Status getStatus()
    {
        return status;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }

    public IHRDateTime getCreationDatetime()
    {
        return creation_datetime;
    }

    public void setCreationDatetime(IHRDateTime creation_datetime)
    {
        this.creation_datetime = creation_datetime;
    }

    public IHRDateTime getLastDatetime()
    {
        return last_datetime;
    }

    public void setLastDatetime(IHRDateTime last_datetime)
    {
        this.last_datetime = last_datetime;
    }

    public IHRDate getSendDate()
    {
        return send_date;
    }

    public void setSendDate(IHRDate send_date)
    {
        this.send_date = send_date;
    }

    public String getPayload()
    {
        return payload;
    }

    public void setPayload(String payload)
    {
        this.payload = payload;
    }

    /**
     * Binds in the column order of getInsertString and getReplaceString, 1-based; status goes in
     * as the app code that getDbValues decodes.
     */
    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo info)
    {
        statement.bind(row_uuid, 1, info);
        statement.bind(status.getAppCode(), 2, info);
        statement.bind(creation_datetime, 3, info);
        statement.bind(last_datetime, 4, info);
        statement.bind(send_date, 5, info);
        statement.bind(payload, 6, info);
        statement.bind(priority_id, 7, info);
        statement.bind(reporting_type_id, 8, info);
        statement.bind(reporting_company_id, 9, info);
        statement.bind(reporting_subtype_id, 10, info);
        statement.bind(reporting_desc, 11, info);
        statement.bind(reporting_place_desc, 12, info);
        statement.bind(customer_company_id, 13, info);
        statement.bind(customer_id, 14, info);
        statement.bind(reporting_datetime, 15, info);
        statement.bind(sync_stamp, 16, info);
        statement.bind(local_modified, 17, info);
        statement.bind(server_crc, 18, info);

        return true;
    }

    /**
     * Fills the single row_uuid placeholder of the delete, existence and select-by-key statements.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo info)
    {
        statement.bind(row_uuid, 1, info);

        return true;
    }

    /**
     * Same values as bindAllColumns, but row_uuid moves to position 18 to match the trailing where
     * clause of getUpdateString.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo info)
    {
        statement.bind(status.getAppCode(), 1, info);
        statement.bind(creation_datetime, 2, info);
        statement.bind(last_datetime, 3, info);
        statement.bind(send_date, 4, info);
        statement.bind(payload, 5, info);
        statement.bind(priority_id, 6, info);
        statement.bind(reporting_type_id, 7, info);
        statement.bind(reporting_company_id, 8, info);
        statement.bind(reporting_subtype_id, 9, info);
        statement.bind(reporting_desc, 10, info);
        statement.bind(reporting_place_desc, 11, info);
        statement.bind(customer_company_id, 12, info);
        statement.bind(customer_id, 13, info);
        statement.bind(reporting_datetime, 14, info);
        statement.bind(sync_stamp, 15, info);
        statement.bind(local_modified, 16, info);
        statement.bind(server_crc, 17, info);
        statement.bind(row_uuid, 18, info);

        return true;
    }

    /**
     * Query parameters are 0-based, unlike the 1-based statement binds above.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info)
    {
        query.setParameter(row_uuid, 0);

        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query)
    {
        getDbValues(query, 0);
    }

    /**
     * Reads the 18 columns in getSelectStringSTATIC order, starting at startColumnIndex. A joined
     * query that puts this table's columns first (a.* before b.*) can therefore be read with
     * offset 0. String keys and descriptions are trimmed after they are read.
     */
    public void getDbValues(DbBaseQuery query, int startColumnIndex)
    {
        row_uuid = query.getValue(startColumnIndex + 0, row_uuid);
        row_uuid = row_uuid.trim();
        status = Status.fromAppCode(query.getValue(startColumnIndex + 1, Status.getAppCodeTYPE()));
        creation_datetime = query.getValue(startColumnIndex + 2, creation_datetime);
        last_datetime = query.getValue(startColumnIndex + 3, last_datetime);
        send_date = query.getValue(startColumnIndex + 4, send_date);
        payload = query.getValue(startColumnIndex + 5, payload);

        priority_id = query.getValue(startColumnIndex + 6, priority_id);
        priority_id = priority_id.trim();
        reporting_type_id = query.getValue(startColumnIndex + 7, reporting_type_id);
        reporting_type_id = reporting_type_id.trim();
        reporting_company_id = query.getValue(startColumnIndex + 8, reporting_company_id);
        reporting_company_id = reporting_company_id.trim();
        reporting_subtype_id = query.getValue(startColumnIndex + 9, reporting_subtype_id);
        reporting_subtype_id = reporting_subtype_id.trim();
        reporting_desc = query.getValue(startColumnIndex + 10, reporting_desc);
        reporting_desc = reporting_desc.trim();
        reporting_place_desc = query.getValue(startColumnIndex + 11, reporting_place_desc);
        reporting_place_desc = reporting_place_desc.trim();
        customer_company_id = query.getValue(startColumnIndex + 12, customer_company_id);
        customer_company_id = customer_company_id.trim();
        customer_id = query.getValue(startColumnIndex + 13, customer_id);
        customer_id = customer_id.trim();
        reporting_datetime = query.getValue(startColumnIndex + 14, reporting_datetime);

        sync_stamp = query.getValue(startColumnIndex + 15, sync_stamp);
        local_modified = query.getValue(startColumnIndex + 16, local_modified);
        server_crc = query.getValue(startColumnIndex + 17, server_crc);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRAuditReporting();
    }

    /**
     * Copies only status, clones of the three dates, and payload. row_uuid keeps its current
     * value, and the derived columns are recomputed from the copied payload instead of being
     * copied.
     */
    @Override
    public void cloneValues(DbBidirectionalDao source)
    {
        HRAuditReporting container_filter = (HRAuditReporting) source;

        status = container_filter.status;
        creation_datetime = container_filter.creation_datetime.clone();
        last_datetime = container_filter.last_datetime.clone();
        send_date = container_filter.send_date.clone();
        payload = container_filter.payload;
        updCalculatedFieldsFromPayload();
    }

    /**
     * Each getter parses payload again and also stores its result in the matching field. This
     * method must run after any change to payload and before a write, or the stored columns will
     * not match the answers.
     */
    private void updCalculatedFieldsFromPayload()
    {
        priority_id = getPriorityId();
        reporting_type_id = getReportingTypeId();
        reporting_company_id = getReportingCompanyId();
        reporting_subtype_id = getReportingSubTypeId();

        reporting_desc = getReportingDesc();
        reporting_place_desc = getReportingPlaceDesc();
        customer_company_id = getCustomerCompanyId();
        customer_id = getCustomerId();
        reporting_datetime = getReportingDateTime();
    }

    /**
     * Reads the customer answer as a tuple and takes its customer_id field; getCustomerCompanyId
     * reads company_id from the same answer.
     */
    private String getCustomerId()
    {
        customer_id = getStringAnswer(UUID_CUSTOMER, "customer_id");
        return customer_id;
    }

    private String getCustomerCompanyId()
    {
        customer_company_id = getStringAnswer(UUID_CUSTOMER, "company_id");
        return customer_company_id;
    }

    /**
     * Fills the six synced fields from the server JSON, decoding status from its HR code, then
     * derives the remaining columns from the received payload.
     */
    @Override
    public void fromWebServiceValues(JSONObjectExt values) throws JSONException
    {
        super.fromWebServiceValues(values);

        row_uuid = values.getString(JSON_row_uuid);
        status = Status.fromHRcode(values.getString(JSON_status));
        creation_datetime = values.getHRDateTime(JSON_creation_datetime);
        last_datetime = values.getHRDateTime(JSON_last_datetime);
        send_date = values.getHRDate(JSON_send_date);
        payload = values.getString(JSON_payload);

        updCalculatedFieldsFromPayload();

    }

    /**
     * Sends status as its HR code; the derived columns are not sent, because the payload already
     * holds them.
     */
    @Override
    public void toWebServiceValues(JSONObjectExt values) throws JSONException
    {
        super.toWebServiceValues(values);

        values.put(JSON_row_uuid, row_uuid);
        values.put(JSON_status, status.getHRcode());
        values.putHRDateTime(JSON_creation_datetime, creation_datetime);
        values.putHRDateTime(JSON_last_datetime, last_datetime);
        values.putHRDate(JSON_send_date, send_date);
        values.put(JSON_payload, payload);
    }

    /**
     * Defaults for a new reporting are Draft status, both date-times set to now, a zero send date
     * and an empty payload. With an empty payload, every derived string becomes "" and
     * reporting_datetime becomes HRDateTime.zero().
     */
    @Override
    public void emptyValues()
    {
        super.emptyValues();

        status = Status.Draft;
        creation_datetime = HRDateTime.now();
        last_datetime = HRDateTime.now();
        send_date = HRDate.zero();
        payload = "";

        updCalculatedFieldsFromPayload();
    }

    /**
     * A new local row gets a random unique identifier as its key, and that identifier also becomes
     * its service queue id.
     */
    @Override
    public void setNextLocalDraftNumber(errorInfo info)
    {
        row_uuid = UUIDUtils.getRandomUniqueIdentifier();
    }

    @Override
    public String getServiceQueueId()
    {
        return row_uuid;
    }

    /**
     * Both error-item handlers read the same row_uuid key, because the local and server keys are
     * the same value here.
     */
    @Override
    public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt values) throws JSONException
    {
        row_uuid = values.getString(JSON_row_uuid);
    }

    @Override
    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt values) throws JSONException
    {
        this.row_uuid = values.getString(JSON_row_uuid);
    }


    /**
     * Builds and opens the query only on the first call for a container; later calls only advance
     * iterateOnSelf. It selects rows with local_modified above 0 that are linked to ws_user_id,
     * the same rows getCountOfPendingData counts.
     */
    @Override
    public boolean iterateWebService(DbIteratorContainer container, errorInfo info)
    {
        if (!container.isInitialized())
        {
            String qryString = "";

            qryString += "\n from " + HRAuditReporting.getTableNameSTATIC() + " a ";
            qryString += "\n inner join " + HRAuditUserReporting.getTableNameSTATIC() + " b on a.row_uuid = b.row_uuid";
            // The select list is added in front after the from clause is built. a.* comes first,
            // so this table's columns start at index 0 for getDbValues.
            qryString = "select a.*, b.*" + qryString;
            qryString += " where a.local_modified > 0 and b.user_id = ?";

            container.setQryString(qryString);
            DbQuery qryIterate = container.getStmtIterate();
            qryIterate.setParameter(ws_user_id, 0);
            qryIterate.open(info);
        }

        return iterateOnSelf(container, info);
    }

    /**
     * Parses payload on every call and returns its "values" array. Returns null for an empty
     * payload, malformed JSON or a missing "values" key.
     */
    private JSONArray getJsonAnswers()
    {
        JSONArray json_elems = null;

        try
        {
            if (!StringUtilities.isEmpty(payload))
                json_elems = new JSONObjectExt(payload).getJSONArray("values");
        } catch (JSONException ignored)
        {
        }

        return json_elems;
    }

    private String getStringAnswer(String UUID)
    {
        return getStringAnswer(UUID, "");
    }

    /**
     * Finds the first answer whose "UUID" matches. Without fieldName, it returns the first item of
     * that answer's "values". With fieldName, that first item is read as a tuple: for
     * {"values":[[{"name":"company_id","value":"C1"},{"name":"customer_id","value":"K7"}]]},
     * asking for customer_id gives "K7". Entries that fail to parse are skipped, and "" is
     * returned when nothing matches.
     */
    private String getStringAnswer(String UUID, String fieldName)
    {
        JSONArray json_elems = getJsonAnswers();
        if (json_elems != null)
        {
            for (int i = 0; i < json_elems.length(); i++)
            {
                try
                {
                    String elem_UUID = json_elems.getJSONObject(i).getString("UUID");
                    if (StringUtilities.Equal(elem_UUID, UUID))
                    {
                        if (StringUtilities.isEmpty(fieldName))
                            return json_elems.getJSONObject(i).getJSONArray("values").getString(0);
                        else
                            return getTupleValue(json_elems.getJSONObject(i).getJSONArray("values"), fieldName);
                    }
                } catch (JSONException ignored)
                {
                }
            }
        }

        return "";
    }

    /**
     * Scans only the first tuple of jTuples for a field whose "name" equals fieldName and returns
     * its "value", or "" when no field matches.
     */
    private String getTupleValue(JSONArray jTuples, String fieldName) throws JSONException
    {
        JSONArray jTuple = (JSONArray) jTuples.get(0);
        String value = "";

        for (int indexTuple = 0;
             indexTuple < jTuple.length();
             indexTuple++)
        {
            JSONObject jField = jTuple.getJSONObject(indexTuple);

            if (StringUtilities.Equal(jField.getString("name"), fieldName))
            {
                value = jField.getString("value");
                break;
            }
        }

        return value;
    }

    private IHRDateTime getReportingDateTime()
    {
        reporting_datetime = getDateTimeAnswer(UUID_REPORTING_DATETIME);
        return reporting_datetime;
    }

    /**
     * Returns HRDateTime.zero() for a missing or empty answer; otherwise parses the answer as ISO
     * 8601 text.
     */
    private IHRDateTime getDateTimeAnswer(String UUID)
    {
        IHRDateTime ret_val = HRDateTime.zero();

        String value = getStringAnswer(UUID);
        if (!StringUtilities.isEmpty(value))
            ret_val = HRDateTime.parseISO8601(value);

        return ret_val;
    }

    public String getReportingCompanyId()
    {
        reporting_company_id = getStringAnswer(UUID_COMPANY_ID);
        return reporting_company_id;
    }

    /**
     * Inserisce la stringa nel json del payload sull'id dell'azienda indicata
     *
     * @param companyId
     */
    public void setReportingCompanyId(String companyId)
    {
        // initPayload must run first, because setStringAnswer reads the "values" array of the
        // current payload.
        initPayload();
        reporting_company_id = setStringAnswer(UUID_COMPANY_ID, "company_id", companyId);
    }

    /**
     * Replaces the matching answer's "values" with a one-item array holding value, or appends a
     * new answer with "field", "values", "type" and "UUID" when none matches. The updated array is
     * written back into a fresh parse of payload, which keeps the other top-level keys. value is
     * returned even when a JSONException was only logged. The one-argument getStringAnswer reads
     * the value back from values[0].
     */
    private String setStringAnswer(String UUID, String fieldName, String value)
    {
        try
        {
            // Expects a payload with a "values" array, which initPayload provides; an empty
            // payload would leave json_elems null.
            JSONArray json_elems = getJsonAnswers();

            // cerco il valore nell'array
            boolean ok = false;
            for (int elem_index = 0;
                 elem_index < json_elems.length();
                 elem_index++)
            {
                JSONObject json_elem = json_elems.getJSONObject(elem_index);
                String elem_UUID = json_elem.getString("UUID");
                if (StringUtilities.Equal(elem_UUID, UUID))
                {
                    // sovrascrivo il valore
                    json_elems.getJSONObject(elem_index).put("values", new JSONArray().put(value));
                    ok = true;
                    break;
                }
            }

            if (!ok)
            {
                // aggiungo il valore
                JSONObjectExt jAnswer = new JSONObjectExt();
                jAnswer.put("field", fieldName);

                JSONArray answers = new JSONArray();
                answers.put(value);

                jAnswer.put("values", answers);
                jAnswer.put("type", FrameworkTypes.toString(0));
                jAnswer.put("UUID", UUID);

                json_elems.put(jAnswer);
            }

            // Parsing payload again keeps "tag" and "UUID" and swaps only the "values" array.
            JSONObjectExt jPayload = new JSONObjectExt(payload);
            jPayload.put("values", json_elems);
            payload = jPayload.toString();

        } catch (JSONException e)
        {
            Logger.Log(e);
        }

        return value;
    }

    private String getReportingDesc()
    {
        reporting_desc = getStringAnswer(UUID_DESCRIPTION);
        return reporting_desc;
    }

    private String getReportingPlaceDesc()
    {
        reporting_place_desc = getStringAnswer(UUID_PLACE);
        return reporting_place_desc;
    }

    public String getReportingTypeId()
    {
        reporting_type_id = getStringAnswer(UUID_REPORTING_TYPE);
        return reporting_type_id;
    }

    /**
     * Inserisce la stringa nel json del payload sull'id del tipo di segnalazione indicato
     *
     * @param reportingTypeId
     */
    public void setReportingTypeId(String reportingTypeId)
    {
        initPayload();
        reporting_type_id = setStringAnswer(UUID_REPORTING_TYPE, "reporting_type_id", reportingTypeId);
    }

    public String getReportingSubTypeId()
    {
        reporting_subtype_id = getStringAnswer(UUID_REPORTING_SUBTYPE);
        return reporting_subtype_id;
    }

    /**
     * Only an empty payload is replaced, with the skeleton
     * {"tag":"reporting","UUID":UUID_FORM,"values":[]}; an existing payload is left untouched.
     */
    private void initPayload()
    {
        if (StringUtilities.isEmpty(payload))
        {
            try
            {
                JSONObjectExt jPayload = new JSONObjectExt();
                jPayload.put("tag", "reporting");
                jPayload.put("UUID", UUID_FORM);
                jPayload.put("values", new JSONArray());
                payload = jPayload.toString();
            } catch (JSONException ex)
            {
                Logger.Log(ex);
            }
        }
    }

    private String getPriorityId()
    {
        priority_id = getStringAnswer(UUID_PRIORITY);
        return priority_id;
    }

    public HRAuditReportingType getReportingType(errorInfo info)
    {
        if (reporting_type == null)
            reporting_type = fetchReportingType(info);

        return reporting_type;
    }

    /**
     * Looks up the type by the id currently in the payload. Every lookup in this class uses the
     * same order: set the key, call emptyValues, then call getByPrimaryKey. reporting_type stays
     * null when the lookup fails or reports an error.
     */
    private HRAuditReportingType fetchReportingType(errorInfo info)
    {
        HRAuditReportingType entity = new HRAuditReportingType();
        entity.setReportingTypeId(getReportingTypeId());
        entity.emptyValues();
        if (entity.getByPrimaryKey(info) && info.isAllOk())
            reporting_type = entity;
        return reporting_type;
    }

    public HRSafetyPriority getPriority(errorInfo info)
    {
        if (priority == null)
            priority = fetchPriority(info);

        return priority;
    }

    /**
     * Same lookup pattern as fetchReportingType, keyed by the priority answer; priority stays null
     * on failure.
     */
    private HRSafetyPriority fetchPriority(errorInfo info)
    {
        if (getPriorityId() != null)
        {
            HRSafetyPriority entity = new HRSafetyPriority();
            entity.setPriorityId(getPriorityId());
            entity.emptyValues();

            if (entity.getByPrimaryKey(info) && info.isAllOk())
                priority = entity;
        }
        return priority;
    }

    /**
     * Returns this user's reportings joined with priority, type, subtype, company and customer, or
     * null if any step reports an error. Rows whose local_modified equals either excluded state
     * are dropped. Each description filter is a case-insensitive substring match. Every
     * description argument must be non-null, because each one is lowercased for binding.
     */
    public static List<HRAuditReporting> list(int user_id, IHRDateRange dateRange, String companyDesc, String typeDescription,
                                              String subtypeDesc, String reportingDesc, String placeDesc, String customerDesc,
                                              String priorityDesc, errorInfo err)
    {
        List<HRAuditReporting> ret_val = new ArrayList<>();

        DbIteratorContainer cont = new DbIteratorContainer();

        StringBuilder qryString = new StringBuilder();
        qryString.append("select reporting.*, user_reporting.*, priority.priority_desc, priority.priority_type, reporting_type.reporting_type_desc");
        qryString.append("\n from " + HRAuditReporting.getTableNameSTATIC() + " reporting ");
        qryString.append("\n inner join " + HRAuditUserReporting.getTableNameSTATIC() + " user_reporting on reporting.row_uuid = user_reporting.row_uuid");
        qryString.append("\n left join " + HRSafetyPriority.getTableNameSTATIC() + " priority on reporting.priority_id = priority.priority_id ");
        qryString.append("\n left join " + HRAuditReportingType.getTableNameSTATIC() + " reporting_type on reporting.reporting_type_id = reporting_type.reporting_type_id ");
        qryString.append("\n left join " + HRAuditReportingSubType.getTableNameSTATIC() + " reporting_subtype on reporting.reporting_subtype_id = reporting_subtype.reporting_subtype_id ");
        qryString.append("\n left join " + HRCompany.getTableNameSTATIC() + " company on reporting.reporting_company_id = company.company_id ");
        qryString.append("\n left join " + HRCustomer.getTableNameSTATIC() + " customer on reporting.customer_company_id = customer.company_id and reporting.customer_id = customer.customer_id ");
        qryString.append("\n where user_reporting.user_id = ?");
        qryString.append("\n and reporting.local_modified <> ? and reporting.local_modified <> ?");

        // Placeholders 3 to 9 are bound below in exactly this filter order; reordering one side
        // without the other binds each pattern to the wrong column.
        appendNullableStringFilter(qryString, "reporting_type.reporting_type_desc", typeDescription);
        appendNullableStringFilter(qryString, "priority.priority_desc", priorityDesc);
        appendNullableStringFilter(qryString, "reporting.reporting_desc", reportingDesc);
        appendNullableStringFilter(qryString, "reporting.reporting_place_desc", placeDesc);
        appendNullableStringFilter(qryString, "company.description", companyDesc);
        appendNullableStringFilter(qryString, "reporting_subtype.reporting_subtype_desc", subtypeDesc);
        appendNullableStringFilter(qryString, "customer.customer_desc", customerDesc);

        // The date placeholders come last, as 10 and 11, and exist only when dateRange is given.
        if (dateRange != null)
            qryString.append("\n and reporting.reporting_datetime between ? and ? ");
        // Ordered by status, then highest priority type first, then newest creation first, then
        // type description.
        qryString.append("\n order by reporting.status, priority.priority_type desc, reporting.creation_datetime desc, reporting_type.reporting_type_desc");

        cont.setQryString(qryString.toString());

        DbQuery qry = cont.getStmtIterate();

        qry.setParameter(user_id, 0);
        // local_modified states excluded from the list
        qry.setParameter((short) 3, 1);
        qry.setParameter((short) -8, 2);

        // An empty filter binds "%%", which matches every non-null value; together with the IS
        // NULL branch, it keeps every row. The filter "Fire" binds "%fire%" against
        // lower(reporting_type_desc).
        qry.setParameter("%" + typeDescription.toLowerCase() + "%", 3);
        qry.setParameter("%" + priorityDesc.toLowerCase() + "%", 4);
        qry.setParameter("%" + reportingDesc.toLowerCase() + "%", 5);
        qry.setParameter("%" + placeDesc.toLowerCase() + "%", 6);
        qry.setParameter("%" + companyDesc.toLowerCase() + "%", 7);
        qry.setParameter("%" + subtypeDesc.toLowerCase() + "%", 8);
        qry.setParameter("%" + customerDesc.toLowerCase() + "%", 9);

        if (dateRange != null)
        {
            qry.setParameter(dateRange.getStartDate().toDateTime(), 10);
            // The upper bound is the end date moved one day on, turned into a date-time and pulled
            // back one second, so times later in the end date still fall within between.
            qry.setParameter(dateRange.getEndDate().addDays(1).toDateTime().addSeconds(-1), 11);
        }
        qry.open(err);

        // iterateOnNew returns a fresh object for each row, so every list entry is distinct; the
        // loop stops at the last row or at the first error.
        HRAuditReporting container_temp = new HRAuditReporting();
        while ((container_temp = (HRAuditReporting) container_temp.iterateOnNew(cont, err)) != null && err.isAllOk())
        {
            ret_val.add(container_temp);
        }
        if (!err.isAllOk())
            ret_val = null;

        return ret_val;
    }
    /**
     * Always adds exactly one "like ?" placeholder on the lowercased column, so parameter
     * positions do not depend on the values. An empty str_value also accepts nulls, giving "and
     * (lower(col) like ? or col IS NULL)", which covers left joins that found no lookup row.
     */
    public static void appendNullableStringFilter(StringBuilder query, String filter_field, String str_value)
    {
        query.append("\n and (lower(").append(filter_field).append(") like ?");
        if (StringUtilities.isEmpty(str_value))
            query.append(" or ").append(filter_field).append(" IS NULL");
        query.append(")");
    }

    @Override
    public IZDmsContainer getDmsContainer()
    {
        return container;
    }

    /**
     * Loads existing links through a probe attachment keyed to this reporting, so row_uuid must be
     * set first.
     */
    @Override
    public void initContainer(errorInfo err)
    {
        HRAuditReportingAttach attach_item = new HRAuditReportingAttach();
        attach_item.SetKeyForParent(this);
        container.loadItems(attach_item, err);
    }

    @Override
    public void saveContainerDocuments(errorInfo err)
    {
        container.saveItems(err);
    }

    @Override
    public void deleteContainerDocuments(errorInfo err)
    {
        container.deleteItems(err);
    }


    /**
     * Working objects for DepTblUpd_record; DepTblUpd_initialize creates them and must run before
     * it.
     */
    private HRAuditReportingAttach dao_attach;
    private ZDms dms;

    /**
     * Runs the base setup, then prepares the attachment helpers that
     * processDataFromWebServiceResponse_record uses.
     */
    @Override
    protected void processDataFromWebServiceResponse_initialize(short operation_to_process,
                                                                DbSyncContext synContext,
                                                                errorInfo err)
    {
        super.processDataFromWebServiceResponse_initialize(operation_to_process, synContext, err);
        DepTblUpd_initialize();
    }

    public void DepTblUpd_initialize()
    {
        dms = new ZDms();
        dao_attach = new HRAuditReportingAttach();
    }

    public void DepTblUpd_record(errorInfo err)
    {
        DepTblUpd_record(null, null, err);
    }

    /**
     * Rebuilds the attachment links from the payload. A null user_id or empty username falls back
     * to the logged user, and the result is stored in ws_user_id and ws_username. All existing
     * links of this reporting are deleted first. Then only the first answer with UUID_DMS goes to
     * HRAuditSurvey.ProcessDynamicFormAttachments. With no such answer, the links simply stay
     * deleted; with an empty or unreadable payload, nothing is touched.
     */
    public void DepTblUpd_record(Integer user_id, String username, errorInfo err)
    {
        if (user_id == null)
            ws_user_id = HRAppBasket.get().getLoggedUser().getUserId();
        else
            ws_user_id = user_id;

        if (StringUtilities.isEmpty(username))
            ws_username = HRAppBasket.get().getLoggedUser().getUserName();
        else
            ws_username = username;

        JSONArray questions = getJsonAnswers();

        if (questions != null)
        {
            // ho tutti i valori da aggiornare, scrivo prima di tutto il DMS
            dao_attach.SetKeyForParent(this);
            dao_attach.DeleteItems(err);
            dao_attach.setInferredDatetime(creation_datetime);

            if (err.isAllOk())
            {
                for (int pos = 0; pos < questions.length(); pos++)
                {
                    try
                    {
                        JSONObject current_question_json = questions.getJSONObject(pos);
                        String answer_UUID = current_question_json.getString("UUID");

                        if (StringUtilities.Equal(answer_UUID, UUID_DMS))
                        {
                            HRAuditSurvey.ProcessDynamicFormAttachments(JSONObjectExt.getCopy(current_question_json), dao_attach,
                                    dms, getWebServiceUsername(), false, err);
                            break;
                        }
                    }
                    catch (JSONException ex)
                    {
                        err.addError(ex);
                    }
                }
            }
        }
    }

    /**
     * After the base processing succeeds, rebuilds attachments for the received row under its web
     * service user. A separate errorInfo keeps attachment failures out of err.
     */
    @Override
    protected void processDataFromWebServiceResponse_record(JSONObjectExt values,
                                                            short operation_to_process,
                                                            DbSyncContext synContext,
                                                            errorInfo err) throws JSONException
    {
        super.processDataFromWebServiceResponse_record(values, operation_to_process, synContext, err);

        if (err.isAllOk())
        {
            errorInfo err1 = new errorInfo();

            DepTblUpd_record(Integer.valueOf(ws_user_id), ws_username, err1);
        }
    }

    @Override
    public String getToolbarTitle(Context ctx)
    {
        return ctx.getString(R.string.audit_reporting_detail_fragment_title);
    }

    /**
     * Returns HRPriority.Unknown when no priority row is found; the second getPriority call
     * returns the cached value.
     */
    public HRPriority getPriorityType(errorInfo err)
    {
        return getPriority(err) != null ? getPriority(err).getPriorityType() : HRPriority.Unknown;
    }

    /**
     * Takes the first link row for the current reporting type and loads the audit model named by
     * its webapp, company and model ids. The model is cached only after a successful load, so a
     * missing link or model means a fresh query on every call.
     */
    public HRAuditModel getModel(errorInfo err)
    {
        if (model_dao == null)
        {
            DbIteratorContainer iterCont = new DbIteratorContainer();

            String selectString = "";
            selectString += "\n from " + HRAuditLinkRepTypeModel.getTableNameSTATIC() + " a ";

            selectString = "select a.*" + selectString;
            selectString += "\n where a.reporting_type_id = ?";

            iterCont.setQryString(selectString);
            DbQuery qry = iterCont.getStmtIterate();
            qry.setParameter(getReportingTypeId(), 0);
            qry.open(err);

            HRAuditLinkRepTypeModel entity = new HRAuditLinkRepTypeModel();
            entity = (HRAuditLinkRepTypeModel) entity.iterateOnNew(iterCont, err);

            if (entity != null && err.isAllOk())
            {
                HRAuditModel entity_model = new HRAuditModel();
                entity_model.setModelWebappId(entity.getModelWebappId());
                entity_model.setModelCompanyId(entity.getModelCompanyId());
                entity_model.setModelId(entity.getModelId());
                entity_model.emptyValues();
                if (entity_model.getByPrimaryKey(err) && err.isAllOk())
                    model_dao = entity_model;
            }
        }

        return model_dao;
    }

    /**
     * Returns null while payload is empty. The parsed object is cached on first use, so callers
     * get the payload as it was at that moment.
     */
    public JSONObjectExt getPayloadJSON() throws JSONException
    {
        if (payload_json == null && !StringUtilities.isEmpty(payload))
            payload_json = new JSONObjectExt(payload);

        return payload_json;
    }

    /**
     * Returns null without trying when err already holds an error; parse failures are added to
     * err.
     */
    public JSONObjectExt getPayloadJSON(errorInfo err)
    {
        JSONObjectExt ret_val = null;

        if (err.isAllOk())
        {
            try
            {
                ret_val = getPayloadJSON();
            } catch (Exception e)
            {
                err.addError(e);
            }
        }

        return ret_val;
    }

    /**
     * Only Sent locks a reporting; every other status can be edited.
     */
    @Override
    public boolean canModify()
    {
        return status != Status.Sent;
    }

    @Override
    public boolean canLongPressItem()
    {
        return canItemSent() || canItemDeleted();
    }

    @Override
    public UUID getLinkedSectionUUID()
    {
        return UUID.fromString(UUID_FORM);
    }

    @Override
    public String getPrimaryKey()
    {
        return getRowUuid();
    }

    /**
     * Saves form edits. The stored row is reloaded first only to take its server_crc, so the
     * replace keeps the stored checksum. Then the new payload is set, the derived columns are
     * recomputed, the row is marked as locally updated and written through doReplace. Finally,
     * attachments are rebuilt from the new answers, which removes links whose documents are no
     * longer in the payload.
     */
    @Override
    public void doSave(JSONObjectExt payloadJson, errorInfo err)
    {
        HRAuditReporting reporting_container = new HRAuditReporting();
        reporting_container.setRowUuid(row_uuid);
        reporting_container.emptyValues();

        if (reporting_container.getByPrimaryKey(err) && err.isAllOk())
            server_crc = reporting_container.server_crc;

        if (err.isAllOk())
        {
            payload = payloadJson.toString();
            updCalculatedFieldsFromPayload();
            setLocalStatusUpdate();
            doReplace(err);
            if (err.isAllOk())
            {
                // PRENDO LE ANSWERS DAL PAYLOAD PER ELIMINARE I DOCUMENTI NON PIU PRESENTI
                DepTblUpd_initialize();
                if (err.isAllOk())
                    DepTblUpd_record(err);
            }
        }
    }

    @Override
    public boolean canItemSent()
    {
        return canModify() && canUpdate();
    }

    @Override
    public boolean canItemDeleted()
    {
        return canModify() && (canDelete() || canLocalDelete());
    }

    /**
     * Holds the link DAO of the last doDelete; doReplace uses its own local object instead.
     */
    private HRAuditUserReporting userDao = null;

    /**
     * After the row itself is deleted, also looks up and deletes the link row for the logged user
     * and this row_uuid. Errors from that second delete land in err, but the returned value is
     * still the base result.
     */
    @Override
    public boolean doDelete(errorInfo err)
    {
        boolean result = super.doDelete(err);

        if (result)
        {
            userDao = new HRAuditUserReporting();
            userDao.setRowUuid(row_uuid);
            userDao.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
            userDao.getByPrimaryKey(err);
            userDao.doDelete(err);
        }

        return result;
    }

    /**
     * Does nothing when canItemDeleted is false. When canLocalDelete allows it, the row is removed
     * at once through doDelete; otherwise it is marked with the delete status and written back
     * through doReplace.
     */
    @Override
    public void setItemDeleted(errorInfo err)
    {
        if (canItemDeleted())
        {
            if (canLocalDelete())
                doDelete(err);
            else
            {
                setLocalStatusDelete();
                doReplace(err);
            }
        }
    }

    /**
     * Marks the row Sent and locally updated, then writes it. After this, canModify is false, so
     * the item can no longer be sent again or deleted.
     */
    @Override
    public void setItemSent(errorInfo err)
    {
        if (canItemSent())
        {
            status = Status.Sent;
            setLocalStatusUpdate();
            doReplace(err);
        }
    }

    /**
     * Title, description and footer parse the payload again on every call.
     */
    @Override
    public String getTitle(Context ctx)
    {
        return getReportingDesc();
    }

    /**
     * Uses its own errorInfo, so a failed type lookup yields "" instead of passing the error on.
     */
    @Override
    public String getTypeDesc(Context ctx)
    {
        errorInfo err = new errorInfo();

        HRAuditReportingType type = getReportingType(err);
        String ret_val = "";
        if (err.isAllOk() && type != null)
            ret_val = type.getReportingTypeDesc();

        return ret_val;
    }

    @Override
    public String getDescription(Context ctx)
    {
        return getReportingPlaceDesc();
    }

    /**
     * When the reporting date-time answer is missing (zero date), only the creation date is shown;
     * otherwise both dates are shown, reporting date first.
     */
    @Override
    public String getDatesDescription(Context ctx)
    {
        IHRDate reporting_date = getReportingDateTime().getDate();
        IHRDate created_date = getCreationDatetime().getDate();

        return reporting_date.isZero() ?
                ctx.getString(R.string.audit_reporting_created_date_formatted, created_date.toShortString()) :
                ctx.getString(R.string.audit_reporting_dates_formatted, reporting_date.toShortString(), created_date.toShortString());
    }

    /**
     * Discards lookup errors; a failed lookup gives HRPriority.Unknown.
     */
    @Override
    public HRPriority getPriority()
    {
        return getPriorityType(new errorInfo());
    }

    @Override
    public String getStatusDescription(Context ctx)
    {
        return getStatus().toString(ctx);
    }

    @Override
    public int getStatusColor(Context ctx)
    {
        return getStatus().getColor(ctx);
    }

    /**
     * Returns null, not "", when the reporting date-time is missing or zero.
     */
    @Override
    public String getBodyText(Context ctx)
    {
        IHRDateTime reporting_date = getReportingDateTime();
        return reporting_date == null || reporting_date.isZero() ? null : reporting_date.getDate().toShortString();
    }

    @Override
    public String getFooterText(Context ctx)
    {
        return getReportingDesc();
    }

    @Override
    public String getHeaderText(Context ctx)
    {
        return null;
    }

    @Override
    public String getToolbarSubtitle(Context ctx)
    {
        return null;
    }

    /**
     * False when the priority lookup fails or finds no row, since both cases give Unknown.
     */
    @Override
    public boolean hasPriorityValue()
    {
        return getPriority() != HRPriority.Unknown;
    }

    /**
     * Returns a copy of the payload whose "values" holds only a copy of the first answer with the
     * given uuid. If no answer matches, the copy has no "values" key. Returns null for an empty
     * payload and records JSON errors in err. The top-level keys come from the cached
     * getPayloadJSON, while the answers come from a fresh parse of payload.
     */
    public JSONObject getSingleAnswerPayloadJSON(UUID uuid, errorInfo err)
    {
        JSONObjectExt ret_val = null;

        try
        {
            JSONObjectExt source_payload = getPayloadJSON();
            if (source_payload == null)
                return null;
            ret_val = JSONObjectExt.getCopy(source_payload);
            ret_val.remove("values");

            JSONArray json_elems = getJsonAnswers();
            for (int i = 0; json_elems != null && i < json_elems.length(); i++)
            {
                String elem_UUID = json_elems.getJSONObject(i).getString("UUID");
                if (StringUtilities.Equal(elem_UUID, uuid.toString()))
                {
                    ret_val.put("values", new JSONArray().put(JSONObjectExt.getCopy(json_elems.getJSONObject(i))));
                    break;
                }
            }

        } catch (JSONException e)
        {
            e.printStackTrace();
            err.addError(e);
        }

        return ret_val;
    }

    /**
     * Lists reporting types that the user may use and that are linked to the given company,
     * ordered by description ignoring case. Both boolean placeholders are bound true, so the join
     * keeps user rows with ok_auispe or ok_auinci set. On error, the rows read so far are returned
     * rather than null.
     */
    public static List<IFilterableItem> zoomReportingTypes(int userId, HRDate oggi, HRCompany company, errorInfo err)
    {
        List<IFilterableItem> retVal = new ArrayList<>();

        DbIteratorContainer iterCont = new DbIteratorContainer();
        String selectString = "";
        selectString += "select a.* from " + HRAuditReportingType.getTableNameSTATIC() + " a inner join "
                + HRAuditUserReportingType.getTableNameSTATIC()
                + " b on a.reporting_type_id = b.reporting_type_id and b.user_id = ? and ( b.ok_auispe and ( ? = 'true' ) or b.ok_auinci and ( ? = 'true' ) ) inner join "
                + HRAuditLinkRepTypeCompany.getTableNameSTATIC()
                + " c on b.reporting_type_id = c.reporting_type_id where c.company_id = ?";

        selectString += " order by lower(a.reporting_type_desc)";

        iterCont.setQryString(selectString);
        DbQuery qry = iterCont.getStmtIterate();
        qry.setParameter(userId, 0);
        qry.setParameterBooleanAsLiteral(true, 1);
        qry.setParameterBooleanAsLiteral(true, 2);
        qry.setParameter(company.getCompany_id(), 3);
        qry.open(err);


        HRAuditReportingType reportingType = new HRAuditReportingType();
        while (err.isAllOk() && (reportingType = (HRAuditReportingType) reportingType.iterateOnNew(iterCont, err)) != null)
        {
            retVal.add(reportingType);
        }

        return retVal;
    }

    /**
     * Lists companies linked to the user whose link has ok_reporting set, ordered by description
     * ignoring case. The bound literal is true, so the second condition always holds. On error,
     * the rows read so far are returned.
     */
    public static List<IFilterableItem> zoomCompanies(int userId, errorInfo err)
    {
        List<IFilterableItem> retVal = new ArrayList<>();

        DbIteratorContainer iterCont = new DbIteratorContainer();
        String selectString = "";

        selectString += "select a.* from " + HRCompany.getTableNameSTATIC() + " a join "
                + HRAuditUserCompany.getTableNameSTATIC()
                + " b on a.company_id = b.company_id and b.user_id = ? where b.ok_reporting and ( ? = 'true' )";

        selectString += " order by lower(a.description)";

        iterCont.setQryString(selectString);
        DbQuery qry = iterCont.getStmtIterate();
        qry.setParameter(userId, 0);
        qry.setParameterBooleanAsLiteral(true, 1);
        qry.open(err);

        HRCompany company = new HRCompany();
        while (err.isAllOk() && (company = (HRCompany) company.iterateOnNew(iterCont, err)) != null)
        {
            retVal.add(company);
        }

        return retVal;
    }

    /**
     * Runs three steps in order: copy the model's UUID into the payload, write the user link row
     * with this row's sync stamp, then write the row itself through the base class. A failure in
     * either of the first two steps skips the later ones and returns false.
     */
    @Override
    public boolean doReplace(errorInfo err)
    {
        boolean result = setPayloadUUID();

        if (result)
        {
            HRAuditUserReporting userDao = new HRAuditUserReporting();
            userDao.setRowUuid(getRowUuid());
            userDao.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
            userDao.setSyncStamp(getSyncStamp());
            result = userDao.doReplace(err);
        }

        return result ? super.doReplace(err) : result;
    }

    /**
     * Replaces the payload's top-level "UUID" with the one from the model's payload. A missing
     * model or model payload is not an error: the payload stays as it is and the result is true.
     * Errors go into a local errorInfo and show only as a false return.
     */
    private boolean setPayloadUUID()
    {
        errorInfo err = new errorInfo();
        HRAuditModel model = getModel(err);
        if (model != null && err.isAllOk())
        {
            JSONObject modelPayload = model.getPayloadJSON(err);
            if (modelPayload != null && err.isAllOk())
            {
                try
                {
                    JSONObjectExt payloadToCompare = new JSONObjectExt(payload);
                    payloadToCompare.put("UUID", modelPayload.get("UUID"));
                    setPayload(payloadToCompare.toString());
                } catch (JSONException e)
                {
                    err.addError(e);
                    Logger.Log(e);
                }
            }
        }

        return err.isAllOk();
    }

    /**
     * Counts rows with local_modified above 0 that are linked to the logged user, the same rows
     * iterateWebService sends. Returns 0 when the user id is 0 or less, or when the select fails.
     */
    public static int getCountOfPendingData(errorInfo err)
    {
        int ret_val = 0;
        int user_id = HRAppBasket.get().getLoggedUser().getUserId();

        if (user_id > 0)
        {
            String selectString = "";
            selectString += " from " + HRAuditReporting.getTableNameSTATIC() + " a ";
            selectString += " inner join " + HRAuditUserReporting.getTableNameSTATIC() + " b on a.row_uuid = b.row_uuid";

            selectString = "select count(*) as nr" + selectString;
            selectString += " where a.local_modified > 0 and b.user_id = ?";

            DbSelect oldQry =  DbSelector.get().createSelect();
            oldQry.setSqlString(selectString);
            oldQry.setParameter(user_id, 0);
            oldQry.select(err);
            if (err.isAllOk())
                ret_val = oldQry.getValue(0, 0);
            oldQry.close(err);
        }

        return ret_val;
    }

    /**
     * Looks up a question's description in the default model. The model is loaded into a static
     * field by its fixed three-part key, and loaded again while its payload path is empty. Only
     * the top-level "questions" array is scanned. Returns "" when the model fails to load, the
     * question is absent or the JSON is malformed.
     */
    private static String getQuestionDescriptionSTATIC(String UUID)
    {
        errorInfo err = new errorInfo();
        String ret_val = "";
        if (defaultStaticModelDao == null || StringUtilities.isEmpty(defaultStaticModelDao.getPayloadPath()))
        {
            defaultStaticModelDao = new HRAuditModel();
            defaultStaticModelDao.setModelWebappId(DEFAULT_STATIC_MODEL_WEBAPP_ID);
            defaultStaticModelDao.setModelCompanyId(DEFAULT_STATIC_MODEL_COMPANY_ID);
            defaultStaticModelDao.setModelId(DEFAULT_STATIC_MODEL_ID);
            defaultStaticModelDao.emptyValues();
            defaultStaticModelDao.getByPrimaryKey(err);
        }

        if (err.isAllOk())
        {
            try
            {
                JSONArray json_groups = defaultStaticModelDao.getPayloadJSON().getJSONArray("questions");
                for (int group_index = 0;
                     group_index < json_groups.length();
                     group_index++)
                {
                    JSONObject json_elem = json_groups.getJSONObject(group_index);
                    if (StringUtilities.Equal(json_elem.getString("UUID"), UUID))
                    {
                        return json_elem.getString("description");
                    }
                }
            } catch (Exception ex)
            {
                Logger.Log(ex);
            }
        }

        return ret_val;
    }

    public static String getReportingTypeDescriptionSTATIC()
    {
        return getQuestionDescriptionSTATIC(UUID_REPORTING_TYPE);
    }

    public static String getCompanyDescriptionSTATIC()
    {
        return getQuestionDescriptionSTATIC(UUID_COMPANY_ID);
    }

    /**
     * Shared by all instances and filled lazily by getQuestionDescriptionSTATIC.
     */
    private static HRAuditModel defaultStaticModelDao;


    /**
     * Must equal the number of columns in the select, insert and replace strings and in the bind
     * methods.
     */
    public static final int getFieldCountSTATIC()
    {
        return 18;
    }

    /**
     * getDbValues reads the columns in the order listed here.
     */
    public static final String getSelectStringSTATIC()
    {
        return "select row_uuid, status, creation_datetime, last_datetime, send_date, payload, priority_id, reporting_type_id, reporting_company_id, reporting_subtype_id, reporting_desc, reporting_place_desc, customer_company_id, customer_id, reporting_datetime, sync_stamp, local_modified, server_crc from audit_reportings ";
    }

    public static final String getTableNameSTATIC()
    {
        return "audit_reportings";
    }

    @Override
    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

    @Override
    protected String getUpdateString()
    {
        return "update " + getTableNameSTATIC() + " set status = ?, " +
                " creation_datetime = ?, " +
                " last_datetime = ?, " +
                " send_date = ?, " +
                " payload = ?, " +
                " priority_id = ?, " +
                " reporting_type_id = ?, " +
                " reporting_company_id = ?, " +
                " reporting_subtype_id = ?, " +
                " reporting_desc = ?, " +
                " reporting_place_desc = ?, " +
                " customer_company_id = ?, " +
                " customer_id = ?, " +
                " reporting_datetime = ?, " +
                " sync_stamp = ?, " +
                " local_modified = ?, " +
                " server_crc = ? " +
                "where row_uuid = ? ";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into " + getTableNameSTATIC() + "(row_uuid, status, creation_datetime, last_datetime, send_date, payload, priority_id, reporting_type_id, reporting_company_id, reporting_subtype_id, reporting_desc, reporting_place_desc, customer_company_id, customer_id, reporting_datetime, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * replace into inserts a new row or overwrites the one with the same key, so doReplace serves
     * both new and edited reportings.
     */
    @Override
    protected String getReplaceString()
    {
        return "replace into " + getTableNameSTATIC() + "(row_uuid, status, creation_datetime, last_datetime, send_date, payload, priority_id, reporting_type_id, reporting_company_id, reporting_subtype_id, reporting_desc, reporting_place_desc, customer_company_id, customer_id, reporting_datetime, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from " + getTableNameSTATIC() + " where row_uuid = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        // Yields a single value telling whether a row with the bound row_uuid exists.
        return "select exists(select 1 from " + getTableNameSTATIC() + " where row_uuid = ?  limit 1)";
    }

    /**
     * The full iterator string has no placeholders, so nothing is bound.
     */
    @Override
    protected boolean bindFullIterator(com.renvalor.dblib.DbBaseQuery in_query, errorInfo err)
    {

        return true;
    }


    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select row_uuid, status, creation_datetime, last_datetime, send_date, payload, priority_id, reporting_type_id, reporting_company_id, reporting_subtype_id, reporting_desc, reporting_place_desc, customer_company_id, customer_id, reporting_datetime, sync_stamp, local_modified, server_crc from " + getTableNameSTATIC() + " where row_uuid = ? ";
    }

    @Override
    protected String getFullIteratorString()
    {
        return "select row_uuid, status, creation_datetime, last_datetime, send_date, payload, priority_id, reporting_type_id, reporting_company_id, reporting_subtype_id, reporting_desc, reporting_place_desc, customer_company_id, customer_id, reporting_datetime, sync_stamp, local_modified, server_crc from " + getTableNameSTATIC();
    }

    @Override
    public String getJSONArrayTag()
    {
        return JSON_ARRAY;
    }
}
