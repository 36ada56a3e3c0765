/*
 * Sends a timesheet request to the GTL service through a queueable mobile call and stores the
 * reply. PrepareCall pushes the employee and date range and keeps two numbers: p_int_1 for the
 * service and p_int_2 as the local key. The timesheet payload is built late, in
 * PushCallParameters, by reloading the request by p_int_2, so it reflects what is stored when the
 * call goes out. ProcessData updates the timesheet data, rebuilds the request's validation record
 * from errorsRequest, and replaces the request from the first returned request element.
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
import com.renvalor.hrobjects.HRRequestSE;

import org.json.JSONArray;

public class HRWS_GTL_SendRequest extends HRWebServiceMobileQueueAble
{
    //#region IN: invocation parameters
    public static final String JSON_REQUEST = "request";
    public static final String JSON_REQ_ERRORS = "errorsRequest";

    public HRWS_GTL_SendRequest(){
        super(HRWebApplication.GTL, "htws_fsendtsrequest_mb");
    }

    @Override
    @Deprecated
    public void PrepareCall(errorInfo errInfo) {
        IllegalConditionException.throwNew("do not use this method !");
    }

    public void PrepareCall(HRRequest_Timesheet request, DbSyncContext syncContext, errorInfo errInfo)
    {
        if (errInfo.isAllOk()) {
            try {
                PushParameterEmployee(request.getEmpIdent());
                this.PushParameterDateRange(request.getDateRange());
                // The number reported to the service can differ from the local primary key, and
                // only the key is used to reload the request later.
                p_int_1 = request.getReqNumberToWebService();
                p_int_2 = request.getReqNumber();
                setSyncx(syncContext);
                // The request is marked as queued only after all parameters are stored; if an
                // earlier step throws, this mark is skipped.
                request.forceServiceQueued();
            }
            catch (Exception ex) {
                errInfo.addError(QualifyException(ex));
            }
        }

        super.PrepareCall(errInfo);
    }

    @Override
    protected void PushCallParameters() throws Exception {
        super.PushCallParameters();
        // This method has no errorInfo of its own, so a local one collects lookup problems, and
        // any problem, including a missing request, is rethrown as an exception carrying its text.
        errorInfo tsErrInfo = new errorInfo();
        HRRequest_Timesheet timesheetRequest = new HRRequest_Timesheet();
        timesheetRequest.setReqNumber(p_int_2);
        boolean requestfound = timesheetRequest.getByPrimaryKey(tsErrInfo);
        if(tsErrInfo.isAllOk() && !requestfound)
            tsErrInfo.addError("Timesheet request " + p_int_2 + " not found!");
        if(!tsErrInfo.isAllOk())
            throw new Exception(tsErrInfo.toString());
        JSONObjectExt payload = HRTimesheet.serializeToWebService_SendRequest(timesheetRequest);
        // api_level 2 is added to every payload before it goes to setPayloadCompressed and is sent
        // as pTIMESHEET.
        payload.put("api_level",2);
        this.setPayloadCompressed(payload.toString());
        PushParameter("pIDREQUEST", p_int_1);
        PushParameter("pTIMESHEET", p_payload);
    }

    @Override
    protected void ProcessData(errorInfo errInfo)
    {
        try
        {
            JSONObjectExt response = this.getResponse();
            HRTimesheet timesheet = new HRTimesheet();
            timesheet.SetData(this.getEmployee(), this.getDateRange());
            // If timesheet processing reports an error, the method returns before the validation
            // record is touched.
            timesheet.ProcessTimesheetData(response, true, IHRRequest.WorkflowModule.WF_Timesheet, this.getSyncContext(), errInfo);

            if(!errInfo.isAllOk())
                return;

            HRRequestSE reqVal = new HRRequestSE();
            reqVal.setReqSource(IHRRequest.RequestSource.Timesheet);
            reqVal.setReqNumber(p_int_2);
            // found records whether a validation record for this request already existed before
            // the values are cleared.
            boolean found = reqVal.getByPrimaryKey(errInfo);

            if(!errInfo.isAllOk())
                return;

            // Values are cleared after the lookup, so infos and flags are rebuilt from this
            // response alone.
            reqVal.emptyValues();

            if (response.has(JSON_REQ_ERRORS)) {
                JSONArray arrList = response.getJSONArray(JSON_REQ_ERRORS);
                for (int i = 0; i < arrList.length() && errInfo.isAllOk(); i++) {
                    JSONObjectExt jsonElement = JSONObjectExt.getCopy(arrList.getJSONObject(i));
                    HRTimesheetErrorParser requestError = HRTimesheetErrorParser.parse(jsonElement);
                    // Each message is appended with a newline and the flags are ORed, so one
                    // warning plus one error give two lines of infos with both flags set.
                    reqVal.setInfos(reqVal.getInfos() + requestError.ErrorMessage() + "\n");
                    reqVal.setHasWarnings(reqVal.hasWarnings() || requestError.isWarning());
                    reqVal.setHasErrors(reqVal.hasErrors() || requestError.isError());
                }
            }

            if(!errInfo.isAllOk())
                return;

            // An existing record is rewritten even when no messages arrived, while a new one is
            // written only if there are messages.
            if(found || reqVal.getInfos().length() > 0)
                reqVal.doReplace(errInfo);

            if(!errInfo.isAllOk())
                return;

            if(response.has(JSON_REQUEST))
            {
                JSONArray requestArray = response.getJSONArray(JSON_REQUEST);
                HRRequest_Timesheet request = new HRRequest_Timesheet();
                // Only the first element of the request array replaces the local request.
                request.ReplaceFromWebServiceValues(JSONObjectExt.getCopy(requestArray.getJSONObject(0)),
                        this.getSyncContext(), errInfo);
            }
        }
        catch (Exception ex) {
            // Any exception during processing is recorded in errInfo instead of propagating.
            errInfo.addError(QualifyException(ex));
        }
    }
}
