/*
 * Sends a planning-originated HR request to a remote web service and applies the per-shift results
 * it returns. PrepareCall validates the request and copies its number, the first detail's shift
 * company and shift uuid, the agreement flag and a serialized targets payload into inherited
 * parameter fields, then defers to the base class. PushCallParameters sends those values after the
 * base parameters. ProcessData reads the reply: accepted target rows renumber the request and
 * update matching detail rows, rejected rows build a readable error text. Afterwards the details
 * are deleted or the request is cancelled, and any errors are saved in an HRRequestSE record.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.ErrorLevelParserHR;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRRequestSE;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.HUT.HRPlanningEventsLister;
import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetail;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Originated;

import org.json.JSONArray;
import org.json.JSONException;

public class HRWS_HUT_SendRequest extends HRWebServiceMobileQueueAble {
    // constants
    public static final String JSON_targets = "targets";
    /**
     * Keys read from each element of the targets array in the reply, besides JSON_targets itself.
     */
    public static final String JSON_shift_uuid = "shift_uuid";
    public static final String JSON_accepted = "accepted";
    public static final String JSON_request_number = "req_id";
    public static final String JSON_request_row_number = "req_row_id";
    public static final String JSON_request_error_code = "error_code";
    public static final String JSON_request_error_message = "error_message";
    public static final String JSON_request_error_level = "error_type";
    // local properties
    boolean request_updated = false;
    /**
     * Set only by ProcessData: true when the reply is KO or at least one target row is rejected.
     */
    boolean err_found = false;
    boolean err_has_warnings = false;
    boolean err_has_errors = false;
    StringBuilder err_text = null;


    /**
     * These getters reflect the outcome only after ProcessData has run; before that they return
     * their initial false values.
     */
    public boolean isRequestUpdated() { return request_updated; }
    public boolean isErrorFound() { return err_found; }
    public boolean hasWarnings() { return err_has_warnings; }
    public boolean hasErrors() { return err_has_errors; }
    public String getErrorText() { return err_text != null ? err_text.toString():""; }


    public HRWS_HUT_SendRequest(){ // HUWS_FMOSENDREQUEST
        super(HRWebApplication.HUT, "huws_fmosendrequest");
        // KO responses are handled in ProcessData
        bypass_ko = true;
    }


    public void PrepareCall(HRPlanningRequest request, DbSyncContext context, errorInfo errInfo ){

        // When errInfo already holds errors, nothing is gathered, but super.PrepareCall is still
        // reached so the base class sees the failed state.
        if ( errInfo.isAllOk() ){
            try {
                // checks
                if ( !request.isDaoPopulated() )
                    errInfo.addError(new errorItem("request object is not initialized"));
                else if (request.getDaoMaster().getReqSource() != IHRRequest.RequestSource.Planning_Originated)
                    errInfo.addError(new errorItem("Wrong request type"));
                else if (!request.getDaoMaster().canSend())
                    errInfo.addError(new errorItem("request may not be sent"));
                else {
                    // gathering of input parameters and serialization
                    p_int_2 = request.getDaoMaster().getReqNumber();
                    // Only the first detail row supplies the shift company and uuid; an empty
                    // details list throws, which the catch turns into an error item.
                    p_str_1 = request.getDaoDetails().get(0).getShiftCompanyId();
                    p_str_2 = request.getDaoDetails().get(0).getSrcShiftUuid();
                    p_bool_1 = request.getDaoMaster().getPlanningAgreed();
                    p_payload = request.serializeToWebService_SendRequest( JSON_targets ).toString();

                    // setting parmeters into base class
                    setSyncx(context);
                    // Runs only after all parameters are set, so a request whose serialization
                    // throws is never flagged as queued.
                    request.getDaoMaster().forceServiceQueued();
                }
            }
            catch (Exception e) {
                errInfo.addError(QualifyException(e));
            }
        }
        super.PrepareCall( errInfo );
    }


    @Override
    protected void PushCallParameters() throws Exception {
        // Base parameters are pushed first, then the four request-specific ones.
        super.PushCallParameters();
        PushParameter("pSHIFT_COMPANY", p_str_1);
        PushParameter("pSHIFT_UUID", p_str_2);
        PushParameter("pAGREED", p_bool_1);
        PushParameter("pTARGETS", p_payload);
    }


    /**
     * Builds a single error line, e.g. ("ERR", 12, "x") gives "(ERR): 12 - x", while an empty type
     * and code 0 give just "x".
     */
    private String ErrorMessage( String error_type, int error_code, String error_message ){
        StringBuilder errMessage = new StringBuilder();
        if ( (error_type!=null) && (error_type.length()>0) ) {
            errMessage.append("(");
            errMessage.append(error_type);
            errMessage.append("): ");
        }
        if ( error_code > 0 ){
            errMessage.append(error_code);
            errMessage.append(" - ");
        }
        errMessage.append(error_message);

        return errMessage.toString();
    }


    /**
     * The error code is optional and defaults to 0, which drops the code part; level and message
     * are required, so getString throws JSONException when either is missing.
     */
    private String ErrorMessage( JSONObjectExt response ) throws JSONException {
        int error_code = 0;
        if ( response.has(JSON_request_error_code) ){
            error_code = response.getInt(JSON_request_error_code);
        }
        return ErrorMessage(
                response.getString(JSON_request_error_level),
                error_code,
                response.getString(JSON_request_error_message) );
    }


    @Override
    protected void ProcessData(errorInfo errInfo) throws Exception {
        JSONObjectExt response = getResponse();
        StringBuilder errors = new StringBuilder();
        // Starts as the original request number and is overwritten by each accepted row's req_id,
        // so it ends as the last accepted row's number.
        int request_number = p_int_2;
        IHRRequest.RequestSource request_source = IHRRequest.RequestSource.Planning_Originated;

        // Reached because bypass_ko is set; a KO reply skips all row handling and is recorded as
        // an error.
        if ( getResponseObject().KO() ){
            err_found = true;
            err_has_errors = true;
            errors.append(getResponseObject().getFormattedErrorMessage());
        }
        else if ( response.has(JSON_targets) ) {
            JSONArray targets = response.getJSONArray(JSON_targets);
            // Stops at the first row whose handling leaves errInfo in error.
            for (int nIdx = 0; nIdx < targets.length() && errInfo.isAllOk(); nIdx++) {

                JSONObjectExt row_result = JSONObjectExt.getCopy( targets.getJSONObject(nIdx) );
                String shift_uuid = row_result.getString( JSON_shift_uuid );

                if (row_result.getBoolean(JSON_accepted)) {
                    // request numeber should be changed
                    request_number = row_result.getInt( JSON_request_number );
                    int record_line = row_result.getInt( JSON_request_row_number );

                    // The master is renumbered once, using the first accepted row's number; a
                    // failed renumber aborts the loop so no detail is updated under an
                    // inconsistent number.
                    if (!request_updated) {
                        HRRequest.ChangeRequestNumber( request_source, p_int_2, request_number, true, errInfo);
                        if ( errInfo.isAllOk() )
                            request_updated = true;
                        else
                            break;
                    }
                    // Detail rows are looked up by the original request number and the shift uuid;
                    // when none matches, the accepted row is ignored.
                    HRRequest_PlanningDetail request_planning_detail = HRRequest_PlanningDetail.getByDstUUID( request_source, p_int_2, shift_uuid, errInfo);
                    if (request_planning_detail != null){
                        request_planning_detail.setReqNumber( request_number );
                        request_planning_detail.setReqRowNr( record_line );
                        request_planning_detail.doReplace(errInfo);
                    }
                }
                else {
                    // obtaining error level for problems analysis
                    ErrorLevel error_level = ErrorLevelParserHR.parse( row_result.getString( JSON_request_error_level) );
                    // Levels other than ERROR or WARNING set neither flag, yet the row still
                    // counts as an error found.
                    switch ( error_level ){
                        case ERROR: err_has_errors = true; break;
                        case WARNING: err_has_warnings = true; break;
                    }
                    // A separate errorInfo keeps a failed lookup from aborting processing; without
                    // an event the raw shift uuid identifies the row.
                    HRPlanningEvent_Shift planning_event = HRPlanningEventsLister.getOperatorPlanningEventByUUID_Shift(shift_uuid, new errorInfo());
                    if ( planning_event != null ) {
                        errors.append(planning_event.getSbjInfo().getSurname());
                        errors.append(" ");
                        errors.append(planning_event.getSbjInfo().getName());
                        errors.append("\n");
                        errors.append(planning_event.getRefDate().toString());
                        errors.append("\n");
                        errors.append(planning_event.getShiftCaption(null));
                    }
                    else {
                        errors.append(shift_uuid);
                    }
                    errors.append("\n");
                    errors.append(ErrorMessage(row_result));
                    // A blank line separates one rejected row's block from the next.
                    errors.append("\n\n");

                    err_found = true;
                }
            }
        }

        // Nothing below runs if any earlier step failed.
        if (errInfo.isAllOk()){
            // remove request details
            if (request_updated) {
                // After a successful renumber the details stored under the original number are
                // removed.
                HRRequest_PlanningDetail.deleteRequestDetails(request_source, p_int_2, errInfo);
            }
            else {
                // With no accepted row, the original master is reloaded, marked Canceled and
                // locked against modification.
                HRRequest_Planning_Originated request_master = new HRRequest_Planning_Originated();
                request_master.setReqNumber(p_int_2);
                request_master.getByPrimaryKey(errInfo);
                if ( errInfo.isAllOk() ) {
                    request_master.setStatus(IHRRequest.RequestStatus.Canceled);
                    request_master.setAllowModify(false);
                    request_master.doReplace(errInfo);
                }
            }

            // creating error descriptor
            if ( errInfo.isAllOk() && err_found ){
                // The error record is keyed by request_number, meaning the new number when any row
                // was accepted, otherwise the original one.
                HRRequestSE request_errors = new HRRequestSE();
                request_errors.setReqSource(request_source);
                request_errors.setReqNumber(request_number);
                // Values are cleared before the flags and text are set, so earlier contents of the
                // record are not carried into the replace.
                request_errors.emptyValues();
                request_errors.setHasErrors(err_has_errors);
                request_errors.setHasWarnings(err_has_warnings);
                request_errors.setInfos(errors.toString());
                request_errors.doReplace(errInfo);
            }
        }
    }
}
