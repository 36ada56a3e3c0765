/*
 * Uploads one locally edited timesheet and applies the server's reply to local data.
 * PrepareCall(timesheet, syncx, err) stores the employee, the date range and two request numbers.
 * PushCallParameters later uses the local request number to reload the timesheet from storage,
 * then serializes and compresses it as the payload. ProcessData merges the response into a fresh
 * timesheet, updates the local request record, and renumbers a local draft with the id the server
 * returned.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRRequest_Timesheet;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.app.AppConfiguration;

/**
 * Web service that sends the timesheet to the server and processes its response
 */
public class HRWS_GTL_SendTimesheet extends HRWebServiceMobileQueueAble {
    public HRWS_GTL_SendTimesheet() {
        super(HRWebApplication.GTL, "htws_fsendtimesheet_mb");
    }

    @Override
    @Deprecated
    public void PrepareCall(errorInfo err_object) {
        // Blocked because PushCallParameters needs the request numbers that only the timesheet
        // overload sets.
        IllegalConditionException.throwNew("do not use this method !");
    }

    public void PrepareCall(HRTimesheet timesheet, DbSyncContext syncx, errorInfo err_object) {
        // When errors already exist, the parameters are not captured, but the base PrepareCall
        // still runs with the same error state.
        if (err_object.isAllOk()) {
            try {
                PushParameterEmployee(timesheet.getEmpIdent());
                PushParameterDateRange(timesheet.getBoundary());
                // p_int_1 is the number sent to the server as pIDREQUEST; p_int_2 is the local
                // number used to reload the request at push time.
                p_int_1 = timesheet.getRequest().getReqNumberToWebService();
                p_int_2 = timesheet.getRequest().getReqNumber();
                setSyncx(syncx);
                timesheet.getRequest().forceServiceQueued();

            } catch (Exception e) {
                err_object.addError(QualifyException(e));
            }
        }
        super.PrepareCall(err_object);
    }

    @Override
    protected void PushCallParameters() throws Exception {
        super.PushCallParameters();
        // process the timesheet
        errorInfo err_object = new errorInfo();
        HRRequest_Timesheet request = new HRRequest_Timesheet();
        request.setReqNumber(p_int_2);
        // The request is reloaded here rather than kept from PrepareCall, so the payload reflects
        // what is stored when parameters are pushed.
        boolean row_found = request.getByPrimaryKey(err_object);
        if (err_object.isAllOk()) {
            if (!row_found)
                err_object.addError("Timesheet request " + p_int_2 + " not found!");
            else {
                HRTimesheet timesheet = new HRTimesheet();
                timesheet.LoadData(request, err_object);
                if (err_object.isAllOk()) {
                    JSONObjectExt serialized = timesheet.serializeToWebService_SendTimesheet();
                    serialized.put("api_level", 2);
                    setPayloadCompressed(serialized.toString());
                }
            }
        }
        // This method has no errorInfo parameter, so a missing row or a load or serialization
        // error aborts the push as an exception.
        if (!err_object.isAllOk())
            throw new Exception(err_object.toString());
        // parameters
		PushParameter("pIDREQUEST", p_int_1);
        PushParameter("pTIMESHEET", p_payload);
        // Sends "1" when the gtlResetItems feature is enabled, otherwise an empty string.
        PushParameter("pFLRESETITEMS", AppConfiguration.getModel().getFeature("gtlResetItems").isEnabled() ? "1" : "");
    }

    @Override
    protected void ProcessData(errorInfo err_object) {
        try {
            HRTimesheet local_timesheet = new HRTimesheet();
            local_timesheet.SetData(getEmployee(), getDateRange());
            local_timesheet.ProcessTimesheetData(getResponse(), false, IHRRequest.WorkflowModule.WF_Timesheet, getSyncContext(), err_object);
            if (!err_object.isAllOk())
                return;
            // update the original request record from the received response
            int new_req_number = getResponse().getInt("idrequest");
            HRRequest_Timesheet original_request = new HRRequest_Timesheet();
            boolean request_found = original_request.SearchTimesheet(getEmployee(), getDateRange(), err_object);
            if (!err_object.isAllOk())
                return;
            if (!request_found)
                // shouldn't happen...
                IllegalConditionException.throwNew("no request record found for the target timesheet");
            original_request.setLocalModifiedOLD(local_timesheet.getLocalModifiedItemFound());
            original_request.doReplace(err_object);
            if (!err_object.isAllOk())
                return;
            // Renumbering needs both conditions: a record still in LocalDraft and a positive
            // server id; for example, idrequest 0 leaves the local number unchanged.
            if (original_request.getStatus() == IHRRequest.RequestStatus.LocalDraft && new_req_number > 0) {
                // the local draft is transformed in the 'definitive' timesheet: change now also the internal record
                HRRequest.ChangeRequestNumber(original_request.getReqSource(), original_request.getReqNumber(), new_req_number, false, err_object);
            }
        } catch (Exception e) {
            err_object.addError(QualifyException(e));
        }
    }
}
