/*
 * Sends attendance stamps to "usws_fwbmosendstamps" and then updates the local stamp rows from the
 * reply. PushCallParameters serialises the attendance rows from HRStampData.iterateWebService
 * under "stamps" and records each row id in records as false; if none are collected, the call is
 * skipped. ProcessData reads the reply's "rows" array, marks each echoed id true and rewrites its
 * local modified flag. It then sets local modified -1 on every sent id the server did not echo.
 * records links the two methods, so PushCallParameters must refill it before each ProcessData.
 */
package com.renvalor.hrobjects.webservices;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class HRWS_ERM_SendStamps
extends HRWebServiceMobileQueueAble
{
    public static final String
        JSON_STAMPS                            = "stamps",
        JSON_ROWS                              = "rows",
        JSON_ROWS_ECHO                         = "row_id",
        PAYLOAD_PARAMETER                      = "pSTAMPS";

    // payload sent with the last call, kept for logging in ProcessData
    private JSONObjectExt
        payload;

    /**
     * Keyed by the local row id of each stamp sent in the current call: false until the reply has
     * been matched to it, then true.
     */
    private HashMap<Long, Boolean>
        records                                = new HashMap<>();

    public HRWS_ERM_SendStamps()
    {
        super(
                HRWebApplication.ERM,
                "usws_fwbmosendstamps"
        );
    }

    @Override
    protected void PushCallParameters()
    throws Exception
    {
        super.PushCallParameters();

        // Read on each push, so a change to the feature takes effect on the next call.
        boolean _is_backward = AppConfiguration.getModel().getFeature("backwardSendAttendanceStamps").isEnabled();

        // Cleared so that ids from an earlier call are never treated as sent in this one.
        this.records.clear();

        // extract data from the data area
        errorInfo _errs = new errorInfo();
        JSONArray _jarr = new JSONArray();
        DbIteratorContainer _iter = new DbIteratorContainer();

        HRStampData _db = new HRStampData();
        while(_db.iterateWebService(_iter, _errs))
        {
            if (!_errs.isAllOk())
                break;

            // only attendance stamps are sent, and only when the backward feature is off
            if (_db.getStampType() == IHRStamp.StampType.Attendance && !_is_backward)
            {
                JSONObjectExt _json_stamp = _db.serializeToWebServiceERM();
                _jarr.put(_json_stamp);

                this.records.put(_db.getLocalRowId(), false);
            }
        }

        // A read error aborts the push by throwing, with the collected messages as the text.
        if (!_errs.isAllOk())
            throw new Exception(_errs.toString());

        if (this.records.isEmpty())
            // do not send the service if there is nothing to send
            this.SkipExecution();
        else
        {
            this.payload = new JSONObjectExt();
            this.payload.put(JSON_STAMPS, _jarr);

            this.p_payload = this.payload.toString();
        }

        this.PushParameter(PAYLOAD_PARAMETER, this.p_payload);
    }

    @Override
    protected void ProcessData(
            errorInfo pErrors)
    throws Exception
    {
        ZWebServiceResponseJSON _resp = (ZWebServiceResponseJSON)this.getResponseObject();
        JSONObjectExt _json = _resp.getPayload();

        Logger.LogError("send_stamps", "[" + this.ServletName + "] pSTAMPS = "+this.payload.toString());
        Logger.LogError("send_stamps", "[" + this.ServletName + "] response = "+_json.toString());

        // process any local-returned-id
        HRStampData _db = new HRStampData();

        // The API level selects the reply format: below 2, "rows" holds bare row ids; from 2 on,
        // it holds objects with "row_id", "type" and an optional "geofence_id".
        int _apilevel = this.getResponseObject().APIlevel();
        if (_apilevel < 2)
        {
            JSONArray _jarr = _json.getJSONArray(JSON_ROWS);

            for(int _i=0; _i<_jarr.length(); _i++)
            {
                if (!pErrors.isAllOk())
                    break;

                long _rowid = _jarr.getLong(_i);

                // An id that was not sent in this call is an error, and the loop stops at the next
                // check.
                if (!this.records.containsKey(_rowid))
                    pErrors.addError(new errorItem("unexpected row_id "+_rowid+" found in " + StringUtilities.quoteDouble(JSON_ROWS)+" list"));
                else
                {
                    // Marked true before the lookup, so the final pass does not treat this id as
                    // unreturned.
                    this.records.put(_rowid, true);

                    // find the record and revert it to local state
                    _db.emptyValues();
                    _db.setLocalRowId(_rowid);
                    boolean _found = _db.getByRowId(pErrors);
                    if (!pErrors.isAllOk())
                        break;

                    if (!_found)
                        pErrors.addError(new errorItem("unexpected row_id "+_rowid+" not found in table "+_db.getTableName()));
                    else
                    {
                        // The row is saved back with local modified 0; the later branch and the
                        // final pass write -1 instead.
                        _db.setLocalModified((short) 0);
                        _db.doReplace(pErrors);
                    }
                }
            }
        }
        else
        {
            JSONArray _jarr = _json.getJSONArray(JSON_ROWS);
            for(int _i=0; _i<_jarr.length(); _i++)
            {
                if (!pErrors.isAllOk())
                    break;

                JSONObjectExt _obj = JSONObjectExt.getCopy(_jarr.getJSONObject(_i));

                long _rowid = _obj.getLong(JSON_ROWS_ECHO);
                // check if the returned item has been deleted
                boolean _deleted = StringUtilities.Equal(_obj.getString("type"), "88");

                // extract the geofence based on the returned atomic data
                String _str_geofence = _obj.has("geofence_id")
                    ? _obj.getStringNullFiltered("geofence_id")
                    : "";

                if (!this.records.containsKey(_rowid))
                    pErrors.addError(new errorItem("unexpected row_id "+_rowid+" found in " + StringUtilities.quoteDouble(JSON_ROWS)+" list"));
                else
                {
                    this.records.put(_rowid, true);

                    // find the record and revert it to local state
                    _db.emptyValues();
                    _db.setLocalRowId(_rowid);
                    boolean _found = _db.getByRowId(pErrors);
                    if (!pErrors.isAllOk())
                        break;

                    if (!_found)
                        pErrors.addError(new errorItem("unexpected row_id "+_rowid+" not found in table "+_db.getTableName()));
                    else
                    {
                        _db.setLocalModified(_deleted
                            ? (short) -1
                            : (short) 0);
                        // The geofence is written in both cases, deleted or not.
                        _db.setGeofenceId(_str_geofence);
                        _db.doReplace(pErrors);
                    }
                }
            }
        }

        // records that were not returned back are marked as to be deleted
        for(Map.Entry<Long, Boolean> _e : this.records.entrySet())
        {
            if (!pErrors.isAllOk())
                break;

            if (_e.getValue())
                // record is ok
                continue;

            // Putting to an existing key changes only its value, so iterating the entry set can go
            // on.
            this.records.put(_e.getKey(), true);

            // find the record and force it as deleted in local records
            _db.emptyValues();
            _db.setLocalRowId(_e.getKey());
            boolean _found = _db.getByRowId(pErrors);
            if (!pErrors.isAllOk())
                break;

            // A sent id whose row has vanished locally is reported as an error instead of being
            // skipped.
            if (!_found)
                pErrors.addError(new errorItem("unexpected row_id "+_e.getKey()+" not found in table "+_db.getTableName()));
            else
            {
                // mark forcefully as "to be deleted" in the local database !!!
                _db.setLocalModified((short)-1);
                _db.doReplace(pErrors);
            }
        }
    }

    @Override
    public String getCustomSuccessMessage(Context pContext)
    {
        // Returns a fixed success text, looked up through the given context.
        return pContext.getString(R.string.HRWS_ERM_SendStamps_custom_success_message);
    }
}
