/*
 * Copies a timecards web-service response into local attendance tables, then schedules follow-up
 * synchronisation for the employees or workflow groups it touched. The payload arrays are handled
 * one after another: shifts, unmodified and rounded stamps, justifications, anomalies, overtimes
 * and holidays. Each is skipped once the shared errorInfo reports an error. Most rows are keyed by
 * company id and employee id, loaded by primary key, overwritten from the JSON, sync-stamped and
 * replaced. Each employee id seen is added to the target list. That list and any workflow groups
 * in the targets decide what customSync refreshes at the end. When the caller is an approver, rows
 * for the approver's own employee identity are left out or, for overtimes, not written.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.enums.ErrorLevelParserHR;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRW;
import com.renvalor.hrobjects.HRW.HREmployeeShiftHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRWAttendanceLink;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceHolidays;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasonLink;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceShifts;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hrobjects.HRW.HRWorkflowAttendanceReason;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class HRwsHRWGetTimecardsParserJSON extends ZWebServiceParser<ZWebServiceResponseJSON> {
    // json parms
    private static final String JSON_shift_id = "shift_id";
    /**
     * Key names read from every payload row to build the employee identity and the lookup keys.
     */
    private static final String JSON_company_id = "company_id";
    private static final String JSON_emp_id = "employee_id";
    private static final String JSON_hr_reason_id = "reason_id";
    private static final String JSON_item_date = "date";

    // members
    int user_id;
    /**
     * When true, the approver's own employee identity is looked up and used to filter rows; it is
     * also passed to the reason-link save and sync.
     */
    boolean p_approver;
    /**
     * Date range handed unchanged to every customSyncTable and addSyncTable call.
     */
    IHRDateRange p_dates;
    /**
     * Combined with p_approver to suppress overtime writes for the approver's own rows, and passed
     * to the reason sync in the group path.
     */
    boolean p_todo;
    /**
     * Receives the employee identities found while parsing; its workflow group list, if not empty,
     * switches customSync to the per-group path.
     */
    HRTargetsHRW p_targets;

    public HRwsHRWGetTimecardsParserJSON(int arg_user_id, boolean arg_approver, IHRDateRange arg_dates, boolean arg_todo,
                                         HRTargetsHRW arg_targets) {
        user_id = arg_user_id;
        p_approver = arg_approver;
        p_dates = arg_dates;
        p_todo = arg_todo;
        p_targets = arg_targets;
    }

    /**
     * Processes the sections in a fixed order and never resets arg_error, so the first failure
     * stops the current loop and skips every later section and the final sync.
     */
    public void parseResponse(ZWebServiceResponseJSON arg_response,
                              DbSyncContext dbCtx,
                              IProgressPublisher arg_progress_callback,
                              errorInfo arg_error) throws Exception {

        // Lets the base parser do its own handling of the response before the sections are read.
        super.parseResponse(arg_response, dbCtx, arg_progress_callback, arg_error);
        // Stays null unless the approver lookup below fully succeeds; while null, none of the
        // approver skip checks can match, so all rows are processed.
        IHREmpIdent approverEmpIdent = null;

        if (p_approver) {
            errorInfo temp_error = new errorInfo();
            HRSubject subject = new HRSubject();
            // Lookup failures go into temp_error, so a missing subject or default employee just
            // leaves approverEmpIdent null without failing the parse.
            if (subject.fillByUserId(user_id, temp_error) && arg_error.isAllOk()) {

                HRModuleDefaultEmployee default_employee = new HRModuleDefaultEmployee();
                default_employee.setSbjCompanyId(subject.getCompanyId());
                default_employee.setSubjectId(subject.getSubjectId());
                default_employee.setModuleCode("AP110");
                if (default_employee.getByPrimaryKey(temp_error) && arg_error.isAllOk()) {
                    // The default employee stored for the subject under this module code is
                    // treated as the approver's own identity in every skip check below.
                    approverEmpIdent = default_employee.getHREmpIdent();
                }
            }
        }

        if (arg_error.isAllOk()) {
            HRWorkFlowAttendanceShifts ws_shift = new HRWorkFlowAttendanceShifts();
            HREmployeeShiftHRW emp_shift = new HREmployeeShiftHRW();
            // One DAO instance per table is reused for all rows of the array, which is why each
            // iteration starts with emptyValues.
            JSONArray shifts = arg_response.getPayload().getJSONArray("shifts");
            for (int k = 0; k < shifts.length() && arg_error.isAllOk(); k++) {
                // Each row is wrapped as a JSONObjectExt copy so the typed getters such as
                // getHRDate can be used.
                JSONObjectExt jsonRow = JSONObjectExt.getCopy(shifts.getJSONObject(k));

                IHREmpIdent empIdent = new HREmpIdent(
                        jsonRow.getString(JSON_company_id),
                        jsonRow.getString(JSON_emp_id));

                // si skippano i dipendenti dell'approver
                if (p_approver && approverEmpIdent != null && approverEmpIdent.equals(empIdent)) {
                    // Rows for the approver's own employee are neither stored nor registered as
                    // targets.
                    continue;
                }

                // Clears fields left from the previous row so values absent from this JSON row are
                // not carried over before the key is set.
                ws_shift.emptyValues();
                ws_shift.setCompanyId(empIdent.getCompanyId());
                ws_shift.setEmpId(empIdent.getEmpId());
                ws_shift.setItemDate(jsonRow.getHRDate(JSON_item_date));

                // The primary-key read is done before the values are applied; the JSON values then
                // overlay whatever was loaded and the row is written with doReplace.
                ws_shift.getByPrimaryKey(arg_error);
                if (arg_error.isAllOk()) {

                    // registra il dipendente per l'aggiornamento
                    p_targets.getEmpIdentList().addEmpIdent(ws_shift.getHREmpIdent());

                    // aggiorna ws_shift
                    ws_shift.fromWebServiceValues(jsonRow);
                    // The sync stamp must be set before doReplace so the written row carries the
                    // current sync context.
                    dbCtx.setSyncStamp(ws_shift);
                    ws_shift.doReplace(arg_error);
                }
                // The employee-shift record is updated only if the attendance-shift row was
                // written without error.
                if (arg_error.isAllOk()) {

                    emp_shift.emptyValues();
                    emp_shift.setCompanyId(empIdent.getCompanyId());
                    emp_shift.setEmpId(empIdent.getEmpId());
                    // Employee shifts are keyed by the row's shift id rather than by date, so
                    // several dated rows with one shift id update the same employee-shift record.
                    emp_shift.setShiftId(jsonRow.getString(JSON_shift_id));

                    emp_shift.getByPrimaryKey(arg_error);
                    if (arg_error.isAllOk()) {

                        // aggiorna emp_shift
                        emp_shift.fromWebServiceValues(jsonRow);
                        dbCtx.setSyncStamp(emp_shift);
                        emp_shift.doReplace(arg_error);
                    }
                } else {
                    // Exits at once on an error from the first write; an error from the
                    // employee-shift write ends the loop through its condition instead.
                    break;
                }
            }
        }

        // original stamps ("custom cartellino" JSON)
        if (arg_error.isAllOk()) {
            // Stamps are written without a prior primary-key read; doReplace alone decides insert
            // versus overwrite.
            HRWorkFlowAttendanceStamps ws_stamp = new HRWorkFlowAttendanceStamps();
            JSONArray stamps = arg_response.getPayload().getJSONArray("unmodified_stamps");
            for (int k = 0; k < stamps.length() && arg_error.isAllOk(); k++) {
                JSONObjectExt jsonRow = JSONObjectExt.getCopy(stamps.getJSONObject(k));

                HREmpIdent empIdent = new HREmpIdent(
                        jsonRow.getString(JSON_company_id),
                        jsonRow.getString(JSON_emp_id));

                // si skippano i dipendenti dell'approver
                if (p_approver && approverEmpIdent != null && approverEmpIdent.equals(empIdent)) {
                    continue;
                }

                ws_stamp.emptyValues();
                ws_stamp.setHREmpIdent(empIdent);
                // Marks these rows as original stamps; the rounded section below uses the same
                // table with setIsRounded instead.
                ws_stamp.setIsOriginal(true);
                ws_stamp.fromWebServiceValuesHRW(jsonRow);

                dbCtx.setSyncStamp(ws_stamp);
                ws_stamp.doReplace(arg_error);

                // register dell'impiegato
                p_targets.getEmpIdentList().addEmpIdent(ws_stamp.getHREmpIdent());
            }
        }

        // rounded stamps ("custom cartellino" JSON)
        if (arg_error.isAllOk()) {
            HRWorkFlowAttendanceStamps ws_stamp = new HRWorkFlowAttendanceStamps();
            JSONArray stamps = arg_response.getPayload().getJSONArray("rounded_stamps");
            for (int k = 0; k < stamps.length() && arg_error.isAllOk(); k++) {
                JSONObjectExt jsonRow = JSONObjectExt.getCopy(stamps.getJSONObject(k));

                HREmpIdent empIdent = new HREmpIdent(
                        jsonRow.getString(JSON_company_id),
                        jsonRow.getString(JSON_emp_id));

                // si skippano i dipendenti dell'approver
                if (p_approver && approverEmpIdent != null && approverEmpIdent.equals(empIdent)) {
                    continue;
                }

                ws_stamp.emptyValues();
                ws_stamp.setHREmpIdent(empIdent);
                // Rounded stamps go to the same table as the originals and differ only by this
                // flag, e.g. a raw and a rounded stamp for one employee become two rows.
                ws_stamp.setIsRounded(true);
                ws_stamp.fromWebServiceValuesHRW(jsonRow);

                dbCtx.setSyncStamp(ws_stamp);
                ws_stamp.doReplace(arg_error);

                // register dell'impiegato
                p_targets.getEmpIdentList().addEmpIdent(ws_stamp.getHREmpIdent());
            }
        }

        // justifications ("custom cartellino" JSON)
        if (arg_error.isAllOk()) {
            HRWorkFlowAttendanceReasons ws_reason = new HRWorkFlowAttendanceReasons();
            HREmployeeReasonHRW emp_reason = new HREmployeeReasonHRW();
            JSONArray justifications = arg_response.getPayload().getJSONArray("justifications");
            for (int k = 0; k < justifications.length() && arg_error.isAllOk(); k++) {
                JSONObjectExt jsonRow = JSONObjectExt.getCopy(justifications.getJSONObject(k));

                HREmpIdent empIdent = new HREmpIdent(
                        jsonRow.getString(JSON_company_id),
                        jsonRow.getString(JSON_emp_id));

                // si skippano i dipendenti dell'approver
                if (p_approver && approverEmpIdent != null && approverEmpIdent.equals(empIdent)) {
                    continue;
                }

                ws_reason.emptyValues();
                ws_reason.setHREmpIdent(empIdent);
                // Justification rows are keyed by employee, date and a row id taken from the array
                // position.
                ws_reason.setItemDate(jsonRow.getHRDate(JSON_item_date));
                // The row id is the element's index in this response, e.g. the third justification
                // gets "2", so the key depends on array order rather than on any id in the row.
                ws_reason.setRowId(String.valueOf(k));

                ws_reason.getByPrimaryKey(arg_error);
                if (arg_error.isAllOk()) {

                    // registra il dipendente per l'aggiornamento
                    p_targets.getEmpIdentList().addEmpIdent(ws_reason.getHREmpIdent());

                    // aggiorna ws_reason
                    ws_reason.fromWebServiceValuesHRW(jsonRow);
                    dbCtx.setSyncStamp(ws_reason);
                    ws_reason.doReplace(arg_error);
                }
                if (arg_error.isAllOk()) {
                    // Each justification also updates the employee's reason record with no anomaly
                    // level; see parseReason.
                    parseReason(jsonRow, emp_reason, ErrorLevel.NONE, dbCtx, arg_error);
                } else {
                    // Stops on the first failed justification write so no reason record is written
                    // for a row that was not stored.
                    break;
                }
            }
        }

        // anomalies ("custom cartellino" JSON)
        if (arg_error.isAllOk()) {
            // Unlike the other sections, anomalies are handed to a helper that also writes reason
            // links and, at API level 2 or above, request links.
            JSONArray anomalies = arg_response.getPayload().getJSONArray("anomalies");
            HRWorkFlowAttendanceAnomalies ws_anomalie = new HRWorkFlowAttendanceAnomalies();
            HRWorkFlowAttendanceReasonLink ws_link = new HRWorkFlowAttendanceReasonLink();
            HREmployeeReasonHRW emp_reason = new HREmployeeReasonHRW();
            HRRequestHRWAttendanceLink req_hrw_link = new HRRequestHRWAttendanceLink();
            processAnomaliesArray(arg_response, approverEmpIdent, ws_anomalie, ws_link, emp_reason, req_hrw_link, anomalies, dbCtx, arg_error);
        }

        // overtimes ("custom cartellino" JSON)
        if (arg_error.isAllOk()) {
            HRWorkFlowAttendanceOvertimes ws_overt = new HRWorkFlowAttendanceOvertimes();
            HRWorkFlowAttendanceReasonLink ws_link = new HRWorkFlowAttendanceReasonLink();
            HREmployeeReasonHRW emp_reason = new HREmployeeReasonHRW();
            HRRequestHRWAttendanceLink req_hrw_link = new HRRequestHRWAttendanceLink();
            JSONArray overtimes = arg_response.getPayload().getJSONArray("overtimes");
            for (int k = 0; k < overtimes.length() && arg_error.isAllOk(); k++) {
                JSONObjectExt jsonRow = JSONObjectExt.getCopy(overtimes.getJSONObject(k));

                HREmpIdent empIdent = new HREmpIdent(
                        jsonRow.getString(JSON_company_id),
                        jsonRow.getString(JSON_emp_id));

                boolean skip_doReplace = p_approver && p_todo && approverEmpIdent != null && approverEmpIdent.equals(empIdent);

                ws_overt.emptyValues();

                ws_overt.setHREmpIdent(empIdent);
                ws_overt.setItemDate(jsonRow.getHRDate(JSON_item_date));
                // Overtime rows take their row id from the JSON overtime_id, not from the array
                // position as justifications do.
                ws_overt.setRowId(jsonRow.getString("overtime_id"));

                ws_overt.getByPrimaryKey(arg_error);
                if (arg_error.isAllOk()) {

                    // registra il dipendente per l'aggiornamento
                    p_targets.getEmpIdentList().addEmpIdent(ws_overt.getHREmpIdent());

                    // aggiorna ws_overt
                    ws_overt.fromWebServiceValues(jsonRow);
                    dbCtx.setSyncStamp(ws_overt);

                    // skippa l'update se l'impiegato appartiene all'approver e todo e' true
                    if (!skip_doReplace) {
                        ws_overt.doReplace(arg_error);
                    }
                }
                if (arg_error.isAllOk()) {
                    // Overtimes use ErrorLevel.NONE as the anomaly type, whereas anomalies take
                    // theirs from the row's level field.
                    parseReason(jsonRow, emp_reason, ErrorLevel.NONE, dbCtx, arg_error);
                    if (arg_error.isAllOk()) {
                        dbCtx.setSyncStamp(ws_link);
                        // The link is saved from the overtime DAO's current values, so it must
                        // come after fromWebServiceValues has filled them.
                        ws_link.save(ws_overt, p_approver, arg_error);
                        if (arg_error.isAllOk()) {

                            // Request links are written only when the response reports API level 2
                            // or higher; lower levels skip them entirely.
                            if (arg_response.APIlevel()>=2)
                            {
                                req_hrw_link.emptyValues();
                                dbCtx.setSyncStamp(req_hrw_link);
                                // The request-link DAO is emptied and sync-stamped before each
                                // replace, and it reads the overtime DAO for its key values.
                                req_hrw_link.ReplaceFromWebServiceValues_GetTimecard(jsonRow,ws_overt, arg_error);
                            }
                        }
                    }
                } else {
                    break;
                }
            }
        }

        // holidays ("custom cartellino" JSON)
        if (arg_error.isAllOk()) {
            HRWorkFlowAttendanceHolidays ws_holiday = new HRWorkFlowAttendanceHolidays();
            JSONArray holidays = arg_response.getPayload().getJSONArray("holidays");
            // This loop has no explicit break; a failed read or replace ends it through the
            // isAllOk check in the loop condition.
            for (int k = 0; k < holidays.length() && arg_error.isAllOk(); k++) {
                JSONObjectExt jsonRow = JSONObjectExt.getCopy(holidays.getJSONObject(k));

                IHREmpIdent empIdent = new HREmpIdent(
                        jsonRow.getString(JSON_company_id),
                        jsonRow.getString(JSON_emp_id));

                // si skippano i dipendenti dell'approver
                if (p_approver && approverEmpIdent != null && approverEmpIdent.equals(empIdent)) {
                    continue;
                }

                ws_holiday.emptyValues();
                ws_holiday.setCompanyId(empIdent.getCompanyId());
                ws_holiday.setEmpId(empIdent.getEmpId());
                ws_holiday.setItemDate(jsonRow.getHRDate(JSON_item_date));

                // Holidays are keyed by employee and date, so at most one holiday row per employee
                // per day is kept.
                ws_holiday.getByPrimaryKey(arg_error);
                if (arg_error.isAllOk()) {

                    // registra il dipendente per l'aggiornamento
                    p_targets.getEmpIdentList().addEmpIdent(ws_holiday.getHREmpIdent());

                    // aggiorna ws_holiday
                    ws_holiday.fromWebServiceValues(jsonRow);
                    dbCtx.setSyncStamp(ws_holiday);
                    ws_holiday.doReplace(arg_error);
                }
            }
        }

        // prepara le variabili per il pull
        if (arg_error.isAllOk()) {
            // Runs only if every section succeeded, so nothing is scheduled for sync after a
            // partial parse.
            customSync(dbCtx, arg_error);
        }
    }

    /**
     * Handles the anomalies array with the same read, overlay and replace pattern as overtimes,
     * then writes the reason, reason link and, at API level 2 or above, request link for each kept
     * row.
     */
    private void processAnomaliesArray(ZWebServiceResponseJSON arg_response,
                                       IHREmpIdent approverEmpIdent,
                                       HRWorkFlowAttendanceAnomalies ws_anomalie,
                                       HRWorkFlowAttendanceReasonLink ws_link,
                                       HREmployeeReasonHRW emp_reason,
                                       HRRequestHRWAttendanceLink req_hrw_link,
                                       JSONArray anomalies,
                                       DbSyncContext dbCtx,
                                       errorInfo arg_error) throws JSONException {

        // A null array means nothing to process and leaves arg_error untouched.
        if (anomalies == null) return;

        for (int k = 0; k < anomalies.length() && arg_error.isAllOk(); k++) {
            JSONObjectExt jsonRow = JSONObjectExt.getCopy(anomalies.getJSONObject(k));

            HREmpIdent empIdent = new HREmpIdent(
                    jsonRow.getString(JSON_company_id),
                    jsonRow.getString(JSON_emp_id));

            // si skippano i dipendenti dell'approver
            if (p_approver && approverEmpIdent != null && approverEmpIdent.equals(empIdent)) {
                continue;
            }

            ws_anomalie.emptyValues();
            ws_anomalie.setHREmpIdent(empIdent);
            ws_anomalie.setItemDate(jsonRow.getHRDate(JSON_item_date));
            // Anomaly rows are keyed by employee, date and the JSON anomaly_id.
            ws_anomalie.setRowId(jsonRow.getString("anomaly_id"));

            ws_anomalie.getByPrimaryKey(arg_error);
            if (arg_error.isAllOk()) {

                // registra il dipendente per l'aggiornamento
                p_targets.getEmpIdentList().addEmpIdent(ws_anomalie.getHREmpIdent());

                // aggiorna ws_anomalie
                ws_anomalie.fromWebServiceValuesHRW(jsonRow);
                dbCtx.setSyncStamp(ws_anomalie);
                ws_anomalie.doReplace(arg_error);
            }
            if (arg_error.isAllOk()) {
                // The row's level string is converted to an ErrorLevel and stored as the reason's
                // anomaly type.
                parseReason(jsonRow, emp_reason, ErrorLevelParserHR.parse(jsonRow.getString("level")), dbCtx, arg_error);
                if (arg_error.isAllOk()) {
                    dbCtx.setSyncStamp(ws_link);
                    ws_link.save(ws_anomalie, p_approver, arg_error);
                    if (arg_error.isAllOk()) {
                        // Same API level gate as for overtimes: request links are written only
                        // from level 2.
                        if (arg_response.APIlevel()>=2)
                        {
                            req_hrw_link.emptyValues();
                            dbCtx.setSyncStamp(req_hrw_link);
                            req_hrw_link.ReplaceFromWebServiceValues_GetTimecard(jsonRow,ws_anomalie, arg_error);
                        }
                    }
                }
            } else {
                break;
            }
        }
    }

    /**
     * Chooses between syncing by workflow group and syncing by employee, then syncs request links;
     * with null targets it returns before doing either.
     */
    private void customSync(DbSyncContext arg_dbCtx, errorInfo arg_error) {

        // Returning here also skips the request-link sync at the end.
        if (p_targets == null) return;

        // sync per gruppo workflow, se presenti
        if (p_targets.getWorkflowGroupIdentList() != null && p_targets.getWorkflowGroupIdentList().size() > 0) {

            // Each group syncs shifts, stamps, reasons, holidays and reason links in turn; the
            // first error breaks out of the loop and leaves later groups unsynced.
            for (IHRWorkflowGroupIdent group : p_targets.getWorkflowGroupIdentList().getIdents()) {

                HRWorkFlowAttendanceShifts.customSyncTable(group, p_dates, user_id, arg_dbCtx, arg_error);
                if (!arg_error.isAllOk()) break;

                HRWorkFlowAttendanceStamps.customSyncTable(group, p_dates, user_id, arg_dbCtx, arg_error);
                if (!arg_error.isAllOk()) break;

                HRWorkflowAttendanceReason.customSyncTable(group, p_dates, user_id, p_todo, arg_dbCtx, arg_error);
                if (!arg_error.isAllOk()) break;

                HRWorkFlowAttendanceHolidays.customSyncTable(group, p_dates, user_id, arg_dbCtx, arg_error);
                if (!arg_error.isAllOk()) break;

                HRWorkFlowAttendanceReasonLink.customSyncTable(group, p_dates, user_id, p_approver, arg_dbCtx, arg_error);
                if (!arg_error.isAllOk()) break;
            }

        }
        // altrimenti sync per dipendente
        else if (p_targets.getEmpIdentList() != null &&
                 p_targets.getEmpIdentList().getEmpIdents()!=null &&
                 p_targets.getEmpIdentList().getEmpIdents().size() > 0) {

            // The per-employee path runs only when no workflow groups are set, and it covers the
            // identities gathered during parsing.
            for (IHREmpIdent emp : p_targets.getEmpIdentList().getEmpIdents()) {

                // Stamps and reason links are synced directly for each employee, while shifts,
                // reasons and holidays are only registered with the sync manager below.
                HRWorkFlowAttendanceStamps.customSyncTable(emp, p_dates, arg_dbCtx, arg_error);
                if (!arg_error.isAllOk()) break;

                HRWorkFlowAttendanceReasonLink.customSyncTable(emp, p_dates, p_approver, arg_dbCtx, arg_error);
                if (!arg_error.isAllOk()) break;

                // registra le tabelle da sincronizzare per il dipendente
                String companyId = emp.getCompanyId();
                String empId = emp.getEmpId();
                // Registers table name, company id, employee id and dates with the sync manager;
                // this call does not check arg_error.
                arg_dbCtx.getSyncManager().addSyncTable(HRWorkFlowAttendanceShifts.getTableNameSTATIC(), companyId, empId, p_dates);
                arg_dbCtx.getSyncManager().addSyncTable(HRWorkflowAttendanceReason.getTableNameSTATIC(), companyId, empId, p_dates);
                arg_dbCtx.getSyncManager().addSyncTable(HRWorkFlowAttendanceHolidays.getTableNameSTATIC(), companyId, empId, p_dates);
            }
        }

        // in ogni caso si sincronizzano i link delle richieste
        if (arg_error.isAllOk()) HRRequestHRWAttendanceLink.customSyncTable(arg_error);
    }

    /**
     * Loads the employee reason keyed by company id, employee id and reason_id from the row, then
     * overwrites its description, optional target type and anomaly type and replaces it. The
     * caller supplies and reuses the DAO.
     */
    private void parseReason(JSONObjectExt jsonRow, HREmployeeReasonHRW emp_reason, ErrorLevel arg_anomaly_type, DbSyncContext arg_dbCtx, errorInfo arg_error) throws JSONException {
        // The caller reuses one emp_reason instance across rows, so it is cleared before its key
        // is set.
        emp_reason.emptyValues();
        emp_reason.setCompanyId(jsonRow.getString(JSON_company_id));
        emp_reason.setEmpId(jsonRow.getString(JSON_emp_id));
        emp_reason.setHrReasonId(jsonRow.getString(JSON_hr_reason_id));

        // If the read fails, the error stays in arg_error and nothing is written; callers then
        // stop their loops.
        emp_reason.getByPrimaryKey(arg_error);
        if (arg_error.isAllOk()) {

            // aggiorna emp reason
            emp_reason.setDescriptions(jsonRow.getString("description"),null);
            // target_reason_type_id is optional; when it is missing, whatever value the record
            // already had is kept.
            if (jsonRow.has("target_reason_type_id")) {
                emp_reason.setTargetReasonTypeId(jsonRow.getString("target_reason_type_id"));
            }
            emp_reason.setAnomalyType(arg_anomaly_type);

            arg_dbCtx.setSyncStamp(emp_reason);
            emp_reason.doReplace(arg_error);

        }
    }
}
