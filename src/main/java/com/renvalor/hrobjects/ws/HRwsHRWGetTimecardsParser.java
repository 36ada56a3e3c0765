/*
 * Imports one chunk of a differential timecard download into the local attendance tables. On a
 * client or server resync request, existing rows in five tables are first marked with KNOWN_SYNC
 * and two derived tables are emptied. Each chunk then adds holidays, HRW stamps, justifications,
 * linked requests, timecard shifts and shift info. Only the chunk that ends the data also loads
 * ERM stamps, rebuilds the employee diff table, applies the sync to four tables, runs an asset SQL
 * script and saves attendance links. Most steps are followed by a check of result, so an error
 * stops the import.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRDownloadQueueTaskIdent;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRW;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRWApprover;
import com.renvalor.hrobjects.HRW.HRRequestHRWAttendanceLink;
import com.renvalor.hrobjects.HRW.HRWDiffEmployeesTimecards;
import com.renvalor.hrobjects.HRW.HRWTimecardShift;
import com.renvalor.hrobjects.HRW.HRWUtils;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceHolidays;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceShifts;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hrobjects.HRW.HRWorkflowAttendanceReason;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetTimecards;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class HRwsHRWGetTimecardsParser extends HRWebServiceParserDifferentialProtobuf<HRwsHRWGetTimecardsResponse>
{
  
  /**
   * Sync marker written to existing rows at resync, and passed again when the final chunk applies
   * the sync.
   */
  public static final int KNOWN_SYNC = -1;
  
  private final int user_id;
  /**
   * Android context, used only to open the SQL script from the app assets.
   */
  private final Context context;

  public HRwsHRWGetTimecardsParser(Context context, HRDownloadQueueTaskIdent taskIdent, int user_id)
  {

    super(taskIdent);
    this.user_id = user_id;
    this.context = context;

  }

  @Override
  protected void internalParseResponse(HRwsHRWGetTimecardsResponse response, DbSyncContext syncContext, IProgressPublisher progressPublisher, errorInfo result) throws Exception
  {
  
    // Either side can ask for a full resync; the marking below runs before this chunk's rows are
    // written.
    if (isClientResyncRequest() || response.isServerResyncRequest())
    {
      //DO RESYNC - set all tables to KNOWN_SYNC state (-1)
  
      new HRWorkFlowAttendanceHolidays().setSyncOnAllRecords(KNOWN_SYNC, result);
      if (!result.isAllOk()) return;
  
      new HRWorkFlowAttendanceStamps().setSyncOnAllRecords(KNOWN_SYNC, result);
      if (!result.isAllOk()) return;
  
      new HRWorkflowAttendanceReason().setSyncOnAllRecords(KNOWN_SYNC, result);
      if (!result.isAllOk()) return;
  
      new HRWorkFlowAttendanceShifts().setSyncOnAllRecords(KNOWN_SYNC, result);
      if (!result.isAllOk()) return;
  
      new HRRequestHRWAttendanceLink().setSyncOnAllRecords(KNOWN_SYNC, result);
      if (!result.isAllOk()) return;
  
      // Timecard shifts and the employee diff table are emptied rather than marked, so they hold
      // only data written later in this import.
      new HRWTimecardShift().truncate(result);
      if (!result.isAllOk()) return;
  
      new HRWDiffEmployeesTimecards().truncate(result);
      if (!result.isAllOk()) return;
  
    }
  
    if (!result.isAllOk()) return;
    new HRWorkFlowAttendanceHolidays().processProtoArray(response.getPayload().getData().getHolidaysList(), syncContext, result);
    if (!result.isAllOk()) return;
  
    new HRWorkFlowAttendanceStamps().processProtoArrayHRW(response.getPayload().getData().getTimecardStampsHrwList(), syncContext, result);
    if (!result.isAllOk()) return;
  
    HRWorkflowAttendanceReason attendanceReason = new HRWorkflowAttendanceReason();
    HREmployeeReasonHRW employeeReason = new HREmployeeReasonHRW();
    // Each justification feeds both the reason table and the employee reason table; result is
    // checked at the top of the loop, so an error in the last item is caught by the check after
    // the loop.
    for (HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.AttendanceJustification jstf : response.getPayload().getData().getTimecardJustificationsList())
    {
      if (!result.isAllOk()) break;
      attendanceReason.processProto(jstf, syncContext, result);
      employeeReason.processProto_AttendanceJustification(jstf, syncContext, result);
    }
  
    if (!result.isAllOk()) return;
  
    new HRRequestHRWAttendanceLink().processProtoArray(response.getPayload().getData().getLinkedRequestsList(), syncContext, result);
    if (!result.isAllOk()) return;
  
    new HRWorkFlowAttendanceShifts().processProtoArray(response.getPayload().getData().getTimecardShiftsList(), syncContext, result);
    if (!result.isAllOk()) return;
  
    // Fill shift info.
    new HRWTimecardShift().processProtoArray(response.getPayload().getData().getShiftsList(), syncContext, result);
  
    // The steps below run only on the chunk flagged as end of data; earlier chunks stop after
    // writing shift info.
    if (result.isAllOk() && result.isAllOk() && response.isEndOfData())
    {
      //INITIAL DATA TRANSMISSION ENDED CORRECTLY - we can do the real sync
  
      new HRWorkFlowAttendanceStamps().processProtoArrayERM(response.getPayload().getData().getTimecardStampsErmList(), syncContext, result);
      if (!result.isAllOk()) return;
  
      HRDateRange dateRange = new HRDateRange(ProtobufConverters.parse(response.getPayload().getData().getTimecardStampsErmStartDate()),
          ProtobufConverters.parse(response.getPayload().getData().getTimecardStampsErmEndDate()));
  
      HRWorkFlowAttendanceStamps.customSyncTableERM(dateRange, result);
  
      // Clean exisiting data to process new data.
      new HRWDiffEmployeesTimecards().truncate(result);
      if (!result.isAllOk()) return;
  
      // With the approver module enabled, every employee it manages for attendance over the
      // min-max date range is added; its module config is cast to the approver type.
      if (AppConfiguration.getModel().getModule("AP110").isEnabled())
      {
        HRModuleConfigHRWApprover approverInfo = (HRModuleConfigHRWApprover) AppConfiguration.getModel().getModule("AP110").getModuleConfig();
        List<IHREmpIdent> employeeList = approverInfo.getManagedEmployees(IHRRequest.WorkflowModule.WF_Attendance, HRvalues.DateTime.getMinMaxDateRange());
  
        HRWDiffEmployeesTimecards.processEmployees(employeeList, syncContext, result);
      }
      if (!result.isAllOk()) return;

      // With the employee module enabled, the logged person is added as a single entry; if both
      // modules are enabled, both lists go into the same freshly emptied table.
      if (AppConfiguration.getModel().getModule("AP100").isEnabled())
      {
        HRModuleConfigHRW moduleConfig = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP100").getModuleConfig();
        IHREmpIdent loggedPersonId = moduleConfig.getLoggedPersonInfo().getEmpInfo().getEmpIdent();
  
        List<IHREmpIdent> employeeList = Collections.singletonList(loggedPersonId);
  
        HRWDiffEmployeesTimecards.processEmployees(employeeList, syncContext, result);
      }
      if (!result.isAllOk()) return;
  
      // Apply the sync to the attendance tables
  
      new HRWorkFlowAttendanceStamps().doSyncOnAllRecords(KNOWN_SYNC, result);
      if (!result.isAllOk()) return;
  
      // Reasons, holidays and shifts get the same sync call with the marker used at resync, each
      // only after the previous one succeeded.
      new HRWorkflowAttendanceReason().doSyncOnAllRecords(KNOWN_SYNC, result);
      if (!result.isAllOk()) return;
  
      new HRWorkFlowAttendanceHolidays().doSyncOnAllRecords(KNOWN_SYNC, result);
      if (!result.isAllOk()) return;
  
      new HRWorkFlowAttendanceShifts().doSyncOnAllRecords(KNOWN_SYNC, result);
      if (!result.isAllOk()) return;
      // The script runs only after the four tables are synced, and its stream is loaded through
      // the Android context.
      InputStream instream = FileUtils.loadFileFromAssets(context, HRvalues.HRW.GET_TIMECARDS_PARSER_SQL_SCRIPT_FILE, result);
      if (!result.isAllOk()) return;
  
      DbSelector.get().run_script(instream, result);
      if (!result.isAllOk()) return;
  
      // Last step, after the script has run; any error it records is left in result for the
      // caller.
      HRWUtils.SaveAttendanceLinks(result);
  
    }
  }
}
