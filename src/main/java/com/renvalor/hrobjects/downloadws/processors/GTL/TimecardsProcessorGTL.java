/*
 * Stores a downloaded timecard JSON response in local attendance tables. processJSON picks one of
 * two paths by job name, and each path writes stamps, then justifications (reasons), then
 * anomalies, then justification requests, returning as soon as the shared errorInfo reports a
 * failure. The newer path takes a target set and, when that set is in employees mode, registers
 * each employee's tables with the sync manager before writing. In other modes it calls each
 * table's customSyncTable for the date range after writing that section. The older path serves one
 * employee taken from the job parameters, and parseStampings is shared by both paths. Within a
 * section one record object is reused for every row and cleared with emptyValues before each.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRW.HRRequest_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_MissingStamp;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hrobjects.HRW.HRWorkflowAttendanceReason;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;

import org.json.JSONArray;
import org.json.JSONException;

public class TimecardsProcessorGTL extends HRJobsProcessorJSON {

    //Json object names
    private static final String JSON_EMPLOYEE__company_id = "idcompany";
    private static final String JSON_EMPLOYEE__employ_id = "idemploy";

    /**
     * Single stamps array read only by the old path when the API level is below 1; parseStampings
     * maps StampKind.Unspecified to this key.
     */
    private static final String JSON_STAMPS = "stampings"; //old
    /**
     * The rounded and unmodified arrays are parsed in turn into the same stamp table, told apart
     * by the isRounded and isOriginal flags that parseStampings sets.
     */
    private static final String JSON_ROUNDED_STAMPS = "rounded_stamps"; //new
    private static final String JSON_UNMODIFIED_STAMPS = "unmodified_stamps"; //new

    private static final String JSON_REASONS = "justifications";
    private static final String JSON_ANOMALIES = "anomalies";
    /**
     * Each entry's integer req_type picks the request kind through RequestSource.fromAppCode;
     * codes it maps to null are skipped.
     */
    private static final String JSON_REQUESTS = "justification_requests";
    private static final String JSON_req_type = "req_type";


    @Override
    protected void processJSON(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception {

        if ( error.isAllOk() ) {

            // Job names other than the two cases below are ignored and leave the error state
            // unchanged.
            switch ( downloadJob.getJobName() ) {

                case "TimeCardGTLOLDTag":
                    processTimecardGTL_OLD( context, downloadJob, error );
                    break;

                case "TimeCardGTLTag":
                    processTimecardGTL( context, downloadJob, error );
                    break;

            }
        }
    }

    /**
     * Handles the current timecard job, where each row carries its own company and employee ids.
     * In employees mode, the tables of HRWorkFlowAttendanceStamps and HRWorkflowAttendanceReason
     * are registered per listed employee and date range before any row is written. In any other
     * mode, each section is synced afterwards through its class's customSyncTable instead.
     */
    private void processTimecardGTL(Context context, IDownloadJob downloadJob, errorInfo error) throws Exception {

        if ( error.isAllOk() ) {

            HRTargetsHRW targets = downloadJob.getParameters().getObject("TargetsParamKey", new HRTargetsHRW() );
            IHRDateRange dateRange = downloadJob.getParameters().getDateRange("dateRangeKey");
            boolean isEmployeesMode = targets.getMode()== HRTargetsHRW.Mode.Employees;

            if ( isEmployeesMode ) {
                for( IHREmpIdent emp : targets.getEmpIdentList().getEmpIdents() ) {
                    getSyncContext().getSyncManager().addSyncTable(HRWorkFlowAttendanceStamps.getTableNameSTATIC(), emp.getCompanyId(), emp.getEmpId(), dateRange );
                    getSyncContext().getSyncManager().addSyncTable(HRWorkflowAttendanceReason.getTableNameSTATIC(), emp.getCompanyId(), emp.getEmpId(), dateRange );
                }
            }

            HRWorkFlowAttendanceReasons reason = new HRWorkFlowAttendanceReasons();
            // The reason and anomaly records are given the sync stamp once here and then reused
            // for every row below; parseStampings instead stamps each stamp row just before
            // writing it.
            getSyncContext().setSyncStamp(reason);

            HRWorkFlowAttendanceAnomalies anomaly = new HRWorkFlowAttendanceAnomalies();
            getSyncContext().setSyncStamp( anomaly );

            HRRequest_Justification justification = new HRRequest_Justification();
            HRRequest_MissingStamp missingStamp = new HRRequest_MissingStamp();
            HREmployeeReason employeeReason = new HREmployeeReason();

            // Set when either stamp array is present, so the non-employee sync of the stamp table
            // runs only when stamps were actually parsed.
            boolean someStampsParsed = false;

            if ( getResponse().has( JSON_ROUNDED_STAMPS ) ) {
                someStampsParsed = true;
                parseStampings( getResponse(), getSyncContext(), error, IHRStamp.StampKind.Rounded );
            }
            // A failed stamp parse returns at once, so reasons, anomalies and requests are not
            // written either.
            if ( !error.isAllOk() ) return;

            if ( getResponse().has( JSON_UNMODIFIED_STAMPS ) ) {
                someStampsParsed = true;
                parseStampings( getResponse(), getSyncContext(), error, IHRStamp.StampKind.Original );
            }
            if ( !error.isAllOk() ) return;


            // In employees mode the stamp table was already registered per employee above, so the
            // date-range custom sync is used only for other modes.
            if ( !isEmployeesMode && someStampsParsed ) {
                HRWorkFlowAttendanceStamps.customSyncTable(dateRange, getSyncContext(), error);
            }


            if ( getResponse().has( JSON_REASONS ) ) {
                JSONArray reasonr = getResponse().getJSONArray( JSON_REASONS );

                // Row ids number the reasons within one item date, starting at 1.
                int reasonRow = 0;
                IHRDate reasonPrevDate = null;

                for (int i = 0; i < reasonr.length() && error.isAllOk(); i++) {

                    JSONObjectExt jReason = JSONObjectExt.getCopy(  reasonr.getJSONObject(i) );
                    HREmpIdent empIdent = new HREmpIdent( jReason.getString( JSON_EMPLOYEE__company_id ), jReason.getString( JSON_EMPLOYEE__employ_id ) );

                    reason.emptyValues();
                    reason.setHREmpIdent( empIdent );

                    reason.fromWebServiceValuesGTL( jReason );

                    // Only the previous row's date is compared, and the employee is not, so the
                    // input must be grouped by date. For example, dates D1, D1, D2, D1 get rows 1,
                    // 2, 1, 1, and two employees' rows on the same date keep one running count.
                    if ( reasonPrevDate==null || !reasonPrevDate.equals( reason.getItemDate() ) ) {
                        reasonPrevDate = reason.getItemDate();
                        reasonRow = 0;
                    }
                    reasonRow++;

                    //Set row id
                    reason.setRowId( String.valueOf(reasonRow) );

                    //Replace
                    reason.doReplace(error);
                    if ( !error.isAllOk() ) break;

                    //HREmployeeReasons is updated too
                    employeeReason.emptyValues();
                    employeeReason.setHREmpIdent(empIdent);
                    employeeReason.setHrReasonId( jReason.getString( "code" ) );
                    // The stored employee reason with this employee and code is loaded before the
                    // web service values are applied, so the replace builds on the stored record;
                    // any error reported by the load ends the loop.
                    employeeReason.getByPrimaryKey( error );
                    if ( !error.isAllOk() ) break;
                    employeeReason.fromWebServiceValues__GTL_GetAttendanceData( jReason );
                    employeeReason.doReplace( error );
                    if ( !error.isAllOk() ) break;
                }
                // Runs even when the loop above stopped on an error, passing the same failed error
                // object to customSyncTable.
                if ( !isEmployeesMode ) {
                    HRWorkFlowAttendanceReasons.customSyncTable(dateRange, getSyncContext(), error);
                }
            }
            // Return checks like this one come between sections, so a failure in one section
            // prevents every later section from being written.
            if ( !error.isAllOk() ) return;


            if ( getResponse().has( JSON_ANOMALIES ) ) {
                JSONArray anomalies = getResponse().getJSONArray( JSON_ANOMALIES );

                int anomalyRow = 0;
                IHRDate anomalyPrevDate = null;

                // Anomalies keep their own date-based row counter, numbered like the reasons
                // above.
                for (int i = 0; i < anomalies.length() && error.isAllOk(); i++) {

                    JSONObjectExt jAnomaly = JSONObjectExt.getCopy(  anomalies.getJSONObject(i) );
                    HREmpIdent empIdent = new HREmpIdent( jAnomaly.getString( JSON_EMPLOYEE__company_id ), jAnomaly.getString( JSON_EMPLOYEE__employ_id ) );
                    anomaly.emptyValues();
                    anomaly.setHREmpIdent( empIdent );

                    anomaly.fromWebServiceValuesGTL( jAnomaly );

                    if ( anomalyPrevDate==null || !anomalyPrevDate.equals( anomaly.getItemDate() ) ) {
                        anomalyPrevDate = anomaly.getItemDate();
                        anomalyRow = 0;
                    }
                    anomalyRow++;

                    //Set row id
                    anomaly.setRowId( String.valueOf(anomalyRow) );

                    //Replace
                    anomaly.doReplace(error);
                    if ( !error.isAllOk() ) break;

                    //HREmployeeReasons is updated too
                    employeeReason.emptyValues();
                    employeeReason.setHREmpIdent(empIdent);
                    employeeReason.setHrReasonId( jAnomaly.getString( "code" ) );
                    employeeReason.getByPrimaryKey( error );
                    if ( !error.isAllOk() ) break;
                    employeeReason.fromWebServiceValues__GTL_GetAttendanceData( jAnomaly );
                    // Anomaly rows differ from reason rows here only in marking the employee
                    // reason with ErrorLevel.ERROR before the replace.
                    employeeReason.setAnomalyType( ErrorLevel.ERROR );
                    employeeReason.doReplace( error );
                    if ( !error.isAllOk() ) break;
                }

                if ( !isEmployeesMode ) {
                    HRWorkFlowAttendanceAnomalies.customSyncTable( dateRange, getSyncContext(), error );
                }
            }
            if ( !error.isAllOk() ) return;


            if ( getResponse().has( JSON_REQUESTS ) ) {
                JSONArray requests = getResponse().getJSONArray( JSON_REQUESTS );
                for (int i = 0; i < requests.length() && error.isAllOk(); i++) {

                    JSONObjectExt jReq = JSONObjectExt.getCopy(  requests.getJSONObject(i) );

                    //The request
                    HREmpIdent empIdent = new HREmpIdent( jReq.getString( JSON_EMPLOYEE__company_id ), jReq.getString( JSON_EMPLOYEE__employ_id ) );
                    // Unlike the stamp, reason and anomaly rows, requests get no row numbering;
                    // each is written through its request record's own replace method.
                    IHRRequest.RequestSource reqType = IHRRequest.RequestSource.fromAppCode( jReq.getInt( JSON_req_type ) );
                    if ( reqType == null ) continue;
                    switch (reqType){

                        case Attendance_Justification:

                            justification.ReplaceFromWebServiceValues_GTL(jReq, empIdent, error);

                            //HREmployeeReasons is updated too
                            employeeReason.emptyValues();
                            employeeReason.setHREmpIdent(empIdent);
                            employeeReason.setHrReasonId( jReq.getString( "code" ) );
                            employeeReason.getByPrimaryKey( error );
                            // Inside the switch, break leaves only the switch and not the for
                            // loop; the loop condition then stops on the failed error.
                            if ( !error.isAllOk() ) break;
                            employeeReason.fromWebServiceValues__GTL_GetAttendanceData( jReq );
                            employeeReason.doReplace( error );
                            if ( !error.isAllOk() ) break;

                            break;

                        case Attendance_MissingStamp:

                            // The missing stamp record is cleared on each use so values from an
                            // earlier missing stamp request do not carry over.
                            missingStamp.emptyValues();
                            missingStamp.ReplaceFromWebServiceValues_GTL(jReq, empIdent, error);
                            break;

                        default:

                            //Don't care
                            break;
                    }
                }
            }
        }
    }

    /**
     * Handles the older single-employee job. The employee comes from the EmployeeKey parameter,
     * and reason and anomaly rows take no ids from the response: that employee is set on their
     * records before the loops and used for every employee reason and request. Stamps are the
     * exception, since parseStampings reads company and employee ids from each stamp row.
     */
    private void processTimecardGTL_OLD(Context context, IDownloadJob downloadJob, errorInfo error) throws Exception {

        if ( error.isAllOk() ) {
            IHREmpIdent targets = downloadJob.getParameters().getObject("EmployeeKey", HREmpIdent.empty() );
            new HRTargetsHRW(targets);
            IHRDateRange dateRange = downloadJob.getParameters().getDateRange("dateRangeKey");

            HRWorkFlowAttendanceReasons reason = new HRWorkFlowAttendanceReasons();
            // The reason and anomaly tables are registered for this one employee and date range
            // before any rows are written.
            getSyncContext().getSyncManager().addSyncTable(HRWorkFlowAttendanceReasons.getTableNameSTATIC(), targets.getCompanyId(), targets.getEmpId(), dateRange );
            getSyncContext().setSyncStamp(reason);
            reason.setHREmpIdent(targets);

            HRWorkFlowAttendanceAnomalies anomaly = new HRWorkFlowAttendanceAnomalies();
            getSyncContext().getSyncManager().addSyncTable(HRWorkFlowAttendanceAnomalies.getTableNameSTATIC(), targets.getCompanyId(), targets.getEmpId(), dateRange );
            getSyncContext().setSyncStamp(anomaly);
            anomaly.setHREmpIdent(targets);

            HRRequest_Justification justification = new HRRequest_Justification();
            HRRequest_MissingStamp missingStamp = new HRRequest_MissingStamp();
            HREmployeeReason employeeReason = new HREmployeeReason();

            // Below API level 1 the response has one stamps array, parsed as Unspecified, which
            // parseStampings flags as both rounded and original. From level 1 the rounded and
            // unmodified arrays come separately.
            if ( getApiLevel() < 1) {
                if ( getResponse().has(JSON_STAMPS) ) {
                    parseStampings(getResponse(), getSyncContext(), error, IHRStamp.StampKind.Unspecified);
                }
            } else {

                if ( getResponse().has(JSON_ROUNDED_STAMPS) ) {
                    parseStampings(getResponse(), getSyncContext(), error, IHRStamp.StampKind.Rounded);
                }
                if ( !error.isAllOk() ) return;

                if ( getResponse().has(JSON_UNMODIFIED_STAMPS) ) {
                    parseStampings(getResponse(), getSyncContext(), error, IHRStamp.StampKind.Original);
                }
            }

            if ( !error.isAllOk() ) return;

            if ( getResponse().has( JSON_REASONS ) ) {
                JSONArray reasonr = getResponse().getJSONArray( JSON_REASONS );

                int reasonRow = 0;
                IHRDate reasonPrevDate = null;

                for (int i = 0; i < reasonr.length() && error.isAllOk(); i++) {

                    JSONObjectExt jReason = JSONObjectExt.getCopy(  reasonr.getJSONObject(i) );
                    // No per-row employee is read here; the employee set on reason before the loop
                    // is the only one this path assigns to it.
                    reason.emptyValues();

                    reason.fromWebServiceValuesGTL( jReason );

                    if ( reasonPrevDate==null || !reasonPrevDate.equals( reason.getItemDate() ) ) {
                        reasonPrevDate = reason.getItemDate();
                        reasonRow = 0;
                    }
                    reasonRow++;

                    //Set row id
                    reason.setRowId( String.valueOf(reasonRow) );

                    //Replace
                    reason.doReplace(error);
                    if ( !error.isAllOk() ) break;

                    //HREmployeeReasons is updated too
                    employeeReason.emptyValues();
                    employeeReason.setHREmpIdent(targets);
                    employeeReason.setHrReasonId( jReason.getString( "code" ) );
                    employeeReason.getByPrimaryKey( error );
                    if ( !error.isAllOk() ) break;
                    employeeReason.fromWebServiceValues__GTL_GetAttendanceData( jReason );
                    employeeReason.doReplace( error );
                    if ( !error.isAllOk() ) break;
                }
            }
            if ( !error.isAllOk() ) return;

            if ( getResponse().has( JSON_ANOMALIES ) ) {
                JSONArray anomalies = getResponse().getJSONArray( JSON_ANOMALIES );

                int anomalyRow = 0;
                IHRDate anomalyPrevDate = null;

                for (int i = 0; i < anomalies.length() && error.isAllOk(); i++) {

                    JSONObjectExt jAnomaly = JSONObjectExt.getCopy(  anomalies.getJSONObject(i) );
                    anomaly.emptyValues();
                    anomaly.fromWebServiceValuesGTL( jAnomaly );

                    // Same date-grouped numbering as the reasons: the counter restarts at 1
                    // whenever the item date differs from the previous anomaly's.
                    if ( anomalyPrevDate==null || !anomalyPrevDate.equals( anomaly.getItemDate() ) ) {
                        anomalyPrevDate = anomaly.getItemDate();
                        anomalyRow = 0;
                    }
                    anomalyRow++;

                    //Set row id
                    anomaly.setRowId( String.valueOf(anomalyRow) );

                    //Replace
                    anomaly.doReplace(error);
                    if ( !error.isAllOk() ) break;

                    //HREmployeeReasons is updated too
                    employeeReason.emptyValues();
                    employeeReason.setHREmpIdent(targets);
                    employeeReason.setHrReasonId( jAnomaly.getString( "code" ) );
                    employeeReason.getByPrimaryKey( error );
                    if ( !error.isAllOk() ) break;
                    employeeReason.fromWebServiceValues__GTL_GetAttendanceData( jAnomaly );
                    employeeReason.setAnomalyType( ErrorLevel.ERROR );
                    employeeReason.doReplace( error );
                    if ( !error.isAllOk() ) break;
                }
            }
            if ( !error.isAllOk() ) return;


            // Justification requests are read only at API level 1 and above, matching the split
            // between old and new stamp arrays.
            if ( getApiLevel() >= 1 && getResponse().has( JSON_REQUESTS ) ) {
                JSONArray requests = getResponse().getJSONArray( JSON_REQUESTS );
                for (int i = 0; i < requests.length() && error.isAllOk(); i++) {

                    JSONObjectExt jReq = JSONObjectExt.getCopy(  requests.getJSONObject(i) );

                    //The request
                    IHRRequest.RequestSource reqType = IHRRequest.RequestSource.fromAppCode( jReq.getInt( JSON_req_type ) );
                    if ( reqType == null ) continue;
                    switch (reqType){

                        case Attendance_Justification:

                            justification.ReplaceFromWebServiceValues_GTL(jReq, targets, error);

                            //HREmployeeReasons is updated too
                            employeeReason.emptyValues();
                            employeeReason.setHREmpIdent(targets);
                            employeeReason.setHrReasonId( jReq.getString( "code" ) );
                            employeeReason.getByPrimaryKey( error );
                            if ( !error.isAllOk() ) break;
                            employeeReason.fromWebServiceValues__GTL_GetAttendanceData( jReq );
                            employeeReason.doReplace( error );
                            if ( !error.isAllOk() ) break;

                            break;

                        case Attendance_MissingStamp:

                            missingStamp.emptyValues();
                            missingStamp.ReplaceFromWebServiceValues_GTL(jReq, targets, error);
                            break;

                        default:

                            //Don't care
                            break;
                    }
                }
            }
        }
    }


    /**
     * Writes one stamp array of the response into the stamp table. The key follows the kind:
     * Rounded reads rounded_stamps, Unspecified reads stampings, and any other kind reads
     * unmodified_stamps. Each row is read for its own employee, flagged rounded and/or original,
     * marked postNot when it falls after midnight, stamped and replaced.
     */
    private void parseStampings(JSONObjectExt stampsr, DbSyncContext syncContext, errorInfo error, IHRStamp.StampKind kind) throws JSONException {

        HRWorkFlowAttendanceStamps stamp = new HRWorkFlowAttendanceStamps();

        String jsonName = kind==IHRStamp.StampKind.Rounded ? JSON_ROUNDED_STAMPS
                : kind==IHRStamp.StampKind.Unspecified ? JSON_STAMPS : JSON_UNMODIFIED_STAMPS;
        JSONArray jstamps = stampsr.getJSONArray( jsonName );

        IHRDate stampPrevDate = null;
        IHRSpecializedTime stampPrevHour = null;
        HREmpIdent stampPrevEmp = null;
        // postNot stays true for the rest of a run of stamps with the same employee and date, once
        // one stamp in the run goes back in time.
        Boolean postNot = false;

        for (int i = 0; i < jstamps.length() && error.isAllOk(); i++) {

            JSONObjectExt jStamp = JSONObjectExt.getCopy(  jstamps.getJSONObject(i) );
            HREmpIdent empIdent = new HREmpIdent(jStamp.getString(JSON_EMPLOYEE__company_id), jStamp.getString(JSON_EMPLOYEE__employ_id));

            stamp.emptyValues();
            stamp.setHREmpIdent(empIdent);

            stamp.fromWebServiceValuesGTL(jStamp);

            // Both flags are cleared first. For Rounded and Original the stored row with the same
            // key is then loaded, so flags written by the other array's earlier pass can come back
            // before this kind's flag is set to true.
            stamp.setIsOriginal( false );
            stamp.setIsRounded( false );

            switch (kind){
                case Rounded:
                    stamp.getByPrimaryKey( error );
                    stamp.setIsRounded( true );
                    break;

                case Original:
                    stamp.getByPrimaryKey( error );
                    stamp.setIsOriginal( true );
                    break;

                // The Unspecified kind from the old single array skips the lookup and marks the
                // stamp as both rounded and original.
                default:
                    stamp.setIsOriginal( true );
                    stamp.setIsRounded( true );
                    break;
            }
            if ( !error.isAllOk() ) {
                break;
            }

            //PostNot: a stamp earlier than the previous one of the same employee on the same day belongs to the next day
            if ( stampPrevDate==null || !stampPrevDate.equals( stamp.getItemDate() ) || !empIdent.equals( stampPrevEmp ) ) {
                postNot = false;
            }
            else {
                // Example: one employee on the same date stamps 22:00 and then 06:00. Since 06:00
                // has fewer milliseconds than 22:00, it is flagged postNot, and so is a following
                // 07:00 even though it is later than 06:00. A change of date or employee resets
                // the flag.
                if ( stampPrevHour!=null && stamp.getItemTime().getMilliseconds() < stampPrevHour.getMilliseconds() ) {
                    postNot = true;
                }
            }

            // The previous date, time and employee are updated on every row, so each comparison is
            // only against the row just before it in the array.
            stampPrevDate = stamp.getItemDate();
            stampPrevHour = stamp.getItemTime();
            stampPrevEmp = empIdent;
            stamp.getItemTime().setPostNot(postNot);

            //Replace
            syncContext.setSyncStamp(stamp);
            // A failed replace ends the loop through its error check, leaving the rows already
            // written in place.
            stamp.doReplace(error);
        }
    }


}
