package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRDownloadQueueTaskIdent;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRW;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRWAttendanceLink;
import com.renvalor.hrobjects.HRW.HREmployeeReasonInfo;
import com.renvalor.hrobjects.HRW.HREmployeeReasonUser;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRWApprover;
import com.renvalor.hrobjects.HRW.HRWDiffEmployees;
import com.renvalor.hrobjects.HRW.HRWEmployeeHourGroupChangeShift;
import com.renvalor.hrobjects.HRW.HRWReasonAdditionalInfo;
import com.renvalor.hrobjects.HRW.HRWReasonApprover;
import com.renvalor.hrobjects.HRW.HRWReasonAttachmentsHandling;
import com.renvalor.hrobjects.HRW.HRWReasonCause;
import com.renvalor.hrobjects.HRW.HRWReasonCauseOvertime;
import com.renvalor.hrobjects.HRW.HRWReasonDeadline;
import com.renvalor.hrobjects.HRW.HRWReasonHourGroupChangeShift;
import com.renvalor.hrobjects.HRW.HRWReasonJobOrder;
import com.renvalor.hrobjects.HRW.HRWReasonOvertime;
import com.renvalor.hrobjects.HRW.HRWUtils;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.io.InputStream;
import java.util.Collections;

/**
 * Parser del WebService HRW di recupero dati per modulo HRW: causali e ricevitori
 */
public class HRwsHRWGetReasonsParser extends HRWebServiceParserDifferentialProtobuf<HRwsHRWGetReasonsResponse>
{
  /**
   * Sync value written on all differential records when a resync clears the tables, and again once
   * the last page has been stored to mark them as synchronised.
   */
  public static final int KNOWN_SYNC = -1;

  private final int user_id;
  private final Context context;

  public HRwsHRWGetReasonsParser(Context context, HRDownloadQueueTaskIdent ident, int user_id)
  {
    super(ident);
    this.user_id = user_id;
    this.context = context;
  }

  @Override
  protected void internalParseResponse(HRwsHRWGetReasonsResponse wsResponse, DbSyncContext ctx, IProgressPublisher pub, errorInfo ei) throws Exception
  {
    // A resync requested by either client or server discards local state first, so the payload
    // below rebuilds the tables from scratch instead of being applied on top of it.
    if (isClientResyncRequest() || wsResponse.isServerResyncRequest())
    {
      // Svuoto tutte le tabelle gestite in differenziale
      new HREmployeeReasonHRW().setSyncOnAllRecords(KNOWN_SYNC, ei);
      if (!ei.isAllOk()) return;
      HREmployeeReasonHRW.resetWorklowUsage(ei);
      if (!ei.isAllOk()) return;
      new HREmployeeReasonInfo().setSyncOnAllRecords(KNOWN_SYNC, ei);
      if (!ei.isAllOk()) return;
      new HREmployeeReasonUser().setSyncOnAllRecords(KNOWN_SYNC, ei);
      if (!ei.isAllOk()) return;
      new HREmployeeReasonHRWAttendanceLink().setSyncOnAllRecords(KNOWN_SYNC, ei);
      if (!ei.isAllOk()) return;
      new HRWDiffEmployees().truncate(ei);
      if (!ei.isAllOk()) return;
      new HRWReasonCause().truncate(ei);
      if (!ei.isAllOk()) return;
      new HRWReasonJobOrder().truncate(ei);
      if (!ei.isAllOk()) return;
      new HRWReasonApprover().truncate(ei);
      if (!ei.isAllOk()) return;
      new HRWReasonDeadline().truncate(ei);
      if (!ei.isAllOk()) return;
      new HRWReasonHourGroupChangeShift().truncate(ei);
      if (!ei.isAllOk()) return;
      new HRWReasonOvertime().truncate(ei);
      if (!ei.isAllOk()) return;
      new HRWReasonCauseOvertime().truncate(ei);
      if (!ei.isAllOk()) return;
      new HRWReasonAdditionalInfo().truncate(ei);
      if (!ei.isAllOk()) return;
      new HRWReasonAttachmentsHandling().truncate(ei);
      if (!ei.isAllOk()) return;
      new HRWEmployeeHourGroupChangeShift().setSyncOnAllRecords(KNOWN_SYNC, ei);
      if (!ei.isAllOk()) return;
    }

    // Processamento in differenziale di HREmployeeReasonHRW
    new HREmployeeReasonHRW().processProtoArray_Justification(wsResponse.getPayload().getData().getJustificationReasonsList(), ctx, ei);
    if (!ei.isAllOk()) return;
    new HREmployeeReasonHRW().processProtoArray_MissingStamp(wsResponse.getPayload().getData().getMissingStampReasonsList(), ctx, ei);
    if (!ei.isAllOk()) return;
    new HREmployeeReasonHRW().processProtoArray_ChangeShift(wsResponse.getPayload().getData().getChangeShiftReasonsList(), user_id, ctx, ei);
    if (!ei.isAllOk()) return;
    new HREmployeeReasonHRW().processProtoArray_OtherReasons(wsResponse.getPayload().getData().getOtherReasonsList(), ctx, ei);
    if (!ei.isAllOk()) return;
    new HREmployeeReasonHRW().processProtoArray_Overtime(wsResponse.getPayload().getData().getOvertimeManagementsList(), ctx, ei);
    if (!ei.isAllOk()) return;

    // Processa lista gruppi di orario
    new HRWEmployeeHourGroupChangeShift().processProtoArray(wsResponse.getPayload().getData().getHourGroupList(), ctx, ei);
    if (!ei.isAllOk()) return;

    // Processo lista di causali assenza
    new HRWReasonCause().processProtoArray(wsResponse.getPayload().getData().getCausesList(), ctx, ei);
    if (!ei.isAllOk()) return;

    // Processo lista di commesse
    new HRWReasonJobOrder().processProtoArray(wsResponse.getPayload().getData().getJobOrdersList(), ctx, ei);
    if (!ei.isAllOk()) return;

    // Processo lista di recipient approver
    new HRWReasonApprover().processProtoArray(wsResponse.getPayload().getData().getRecipientApproversList(), ctx, ei);
    if (!ei.isAllOk()) return;

    // Processo lista di deadline
    new HRWReasonDeadline().processProtoArray(wsResponse.getPayload().getData().getReasonDeadlinesList(), ctx, ei);
    if (!ei.isAllOk()) return;

    // Processo lista cambi gruppi
    new HRWReasonHourGroupChangeShift().processProtoArray(wsResponse.getPayload().getData().getHourGroupChangeShiftsList(), ctx, ei);
    if (!ei.isAllOk()) return;

    // Processo lista delle causali switch extra
    new HRWReasonOvertime().processProtoArray(wsResponse.getPayload().getData().getOvertimeReasonsList(), ctx, ei);
    if (!ei.isAllOk()) return;

    // Processo lista delle causali competenza dello switch extra
    new HRWReasonCauseOvertime().processProtoArray(wsResponse.getPayload().getData().getOvertimeCausesList(), ctx, ei);
    if (!ei.isAllOk()) return;

    // Processo lista delle causali informazioni aggiuntive
    new HRWReasonAdditionalInfo().processProtoArray(wsResponse.getPayload().getData().getAdditionalInfosList(), ctx, ei);
    if (!ei.isAllOk()) return;

    // Processo lista delle causali abilitazione al caricamento allegati
    new HRWReasonAttachmentsHandling().processProtoArray(wsResponse.getPayload().getData().getAttachmentsHandlingsList(), ctx, ei);
    if (!ei.isAllOk()) return;

    // Everything below runs only on the last page of a paged download, because it works on the
    // complete data set.
    if (!wsResponse.isEndOfData()) return;

    // Ultima parte, non si tocca nulla in differenziale ma si salvano solo interrogazioni per utente loggato/sostituiti
    new HRWDiffEmployees().truncate(ei);
    if (!ei.isAllOk()) return;

    // Both modules may be enabled together; the approver's managed employees over the whole date
    // range and the logged user are then both stored.
    if (AppConfiguration.getModel().getModule("AP110").isEnabled())
    {
      // Processo i dipendenti vista con ruolo di web service 'approver'
      HRWDiffEmployees.processEmployees(((HRModuleConfigHRWApprover) AppConfiguration.getModel().getModule("AP110").getModuleConfig()).getManagedEmployees(IHRRequest.WorkflowModule.WF_Attendance, HRvalues.DateTime.getMinMaxDateRange()), ctx, ei);
      if (!ei.isAllOk()) return;
    }

    if (AppConfiguration.getModel().getModule("AP100").isEnabled())
    {
      // Processo il dipendente loggato con ruolo di web service 'user'
      HRWDiffEmployees.processEmployees(Collections.singletonList(((HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP100").getModuleConfig()).getLoggedPersonInfo().getEmpInfo().getEmpIdent()), ctx, ei);
      if (!ei.isAllOk()) return;
    }

    // Marco come sincronizzati subito i ricevitori così da resettare il 'nuovo' dato nel caso di download successivi
    new HRWReasonApprover().doSyncOnAllRecords(KNOWN_SYNC, ei);
    if (!ei.isAllOk()) return;

    // Ri-setto i differenziali su motivazioni e ricevitori
    final InputStream sqlScript = FileUtils.loadFileFromAssets(context, HRvalues.HRW.GET_REASONS_PARSER_SQL_SCRIPT_FILE, ei);
    if (!ei.isAllOk()) return;
    DbSelector.get().run_script(sqlScript, ei);
    if (!ei.isAllOk()) return;

    // Marco come sincronizzati subito i dati così da resettare il 'nuovo' dato nel caso di download successivi
    new HREmployeeReasonHRW().doSyncOnAllRecords(KNOWN_SYNC, ei);
    if (!ei.isAllOk()) return;
    new HREmployeeReasonInfo().doSyncOnAllRecords(KNOWN_SYNC, ei);
    if (!ei.isAllOk()) return;
    new HREmployeeReasonUser().doSyncOnAllRecords(KNOWN_SYNC, ei);
    if (!ei.isAllOk()) return;
    new HRWEmployeeHourGroupChangeShift().doSyncOnAllRecords(KNOWN_SYNC, ei);
    if (!ei.isAllOk()) return;

    // Vede se ci sono causali impostate come fonte dati per calcolare i dati scaricati dal webservice di recupero richieste
    // (e li salva in una tabella temporanea)
    HRWUtils.SaveAttendanceLinks(ei);
    if (!ei.isAllOk()) return;

    // Last step; on error, ei carries the failure back to the caller like the earlier returns.
    new HREmployeeReasonHRWAttendanceLink().doSyncOnAllRecords(KNOWN_SYNC, ei);
  }
}
