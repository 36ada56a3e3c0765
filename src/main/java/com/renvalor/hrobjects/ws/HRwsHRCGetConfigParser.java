/*
 * Writes the HRC configuration reply into local tables for one user. After the base parser and the
 * user data update succeed, each communication config is merged over its stored row. Its embedded
 * form is parsed and attached, and its summary sections and values are written. Upload capacity
 * and attachment size limits are then stored as generic values, and the three tables are
 * registered with the sync manager. The record objects are created once and reused, and the first
 * error recorded in errinfo ends processing.
 */
package com.renvalor.hrobjects.ws;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dynamicformsprotobuf.FormsDynamicForm;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationConfig;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationSummarySection;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationSummaryValue;
import com.renvalor.hrobjects.HRUserIdent;
import com.renvalor.hrobjects.app.GenericValue;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrprotobuf.hrc.HrHrcData;
import com.renvalor.hrremotedatalib.ws.HRwsHRCGetConfigResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHRCGetConfigParser
  extends ZWebServiceParser<HRwsHRCGetConfigResponse> {

  /**
   * user_id keys every config row, the summary values through the config, and both stored limits.
   */
  private final int user_id;
  private final String username;

  public HRwsHRCGetConfigParser(int user_id, String username) {
    this.user_id = user_id;
    this.username = username;
  }

  @Override
  public void parseResponse(HRwsHRCGetConfigResponse response, DbSyncContext context, IProgressPublisher inprogress, errorInfo errinfo)
    throws Exception {

    super.parseResponse(response, context, inprogress, errinfo);

    if (!errinfo.isAllOk()) {
      return;
    }

    HRCommunicationConfig communicationConfig = new HRCommunicationConfig(null);
    HRCommunicationSummarySection summarySection = new HRCommunicationSummarySection(null);
    HRCommunicationSummaryValue summaryValue = new HRCommunicationSummaryValue(null);
    HRWebAppUserInfoParser appUserParser = new HRWebAppUserInfoParser();

    // Scrive/aggiorna dati utente
    appUserParser.updateTablesFromProto(response.getPayload().getUserData(), true, "WFCOM", errinfo);

    if (!errinfo.isAllOk()) {
      return;
    }

    // Itera il payload di risposta
    for (HrHrcData.HRCommunicationConfigRecord config : response.getPayload().getCommunicationsList()) {
      communicationConfig.emptyValues();
      communicationConfig.setUserId(user_id);
      communicationConfig.setKeyFromProto(config.getKey());
      // Loads any stored row for the key before the new data is set over it. Only the error state
      // of the lookup is checked.
      communicationConfig.getByPrimaryKey(errinfo);
      if (!errinfo.isAllOk()) {
        break;
      }
      communicationConfig.setDataFromProto(config.getData());
      context.setSyncStamp(communicationConfig);

      FormsDynamicForm.DynamicForm form = null;
      try {
        // A form that fails to parse records an error. The config row and its sections are then
        // not written, and the loop stops at the following check.
        form = FormsDynamicForm.DynamicForm.parseFrom(config.getData().getForm());
      } catch (InvalidProtocolBufferException e) {
        errinfo.addError("HrHrcData.HRCommunicationConfigRecord.Form invalid proto");
      }

      if (errinfo.isAllOk() && form != null) {
        communicationConfig.setFormData(form);
        communicationConfig.doReplace(errinfo);
        if (!errinfo.isAllOk()) {
          break;
        }
        for (HrHrcData.HRCommunicationConfigData.SummarySection summarySectionData : config.getData().getSummarySectionsList()) {
          summarySection.emptyValues();
          // Each section takes its key from the current config row before its own fields are
          // filled.
          summarySection.SetKeyForParent(communicationConfig);
          summarySection.fromProto(summarySectionData);
          context.setSyncStamp(summarySection);
          summarySection.doReplace(errinfo);
          if (!errinfo.isAllOk()) {
            break;
          }
        }
      }

      if (!errinfo.isAllOk()) {
        break;
      }

      // Summary values copy user, type and subtype from the config row, so they follow the key
      // just loaded rather than a separate proto key.
      for (HrHrcData.HRCommunicationConfigData.SummaryValue summaryValueData : config.getData().getSummaryValuesList()) {
        summaryValue.emptyValues();
        summaryValue.setUserId(communicationConfig.getUserId());
        summaryValue.setTypeId(communicationConfig.getTypeId());
        summaryValue.setSubtypeId(communicationConfig.getSubtypeId());
        summaryValue.fromProto(summaryValueData);
        context.setSyncStamp(summaryValue);
        summaryValue.doReplace(errinfo);
        if (!errinfo.isAllOk()) {
          break;
        }
      }

      if (!errinfo.isAllOk()) {
        break;
      }
    }

    if (!errinfo.isAllOk()) {
      return;
    }

    // Scrive i limiti di upload/allegato
    GenericValue genericValue = new GenericValue();
    // A capacity of zero or less is stored as -1, and a positive one unchanged.
    genericValue.writeValueLong(
      "configuration",
      HRWebApplication.HRC.getCode(),
      new HRUserIdent(user_id),
      "max_upload_capacity",
      (response.getPayload().getMaxUploadCapacity() > 0) ? response.getPayload().getMaxUploadCapacity() : -1,
      errinfo
    );
    if (!errinfo.isAllOk()) {
      return;
    }
    // Megabytes become bytes. Example: 5 gives 5 * 1024 * 1024 = 5242880, while zero or less falls
    // back to 2 * 1024 * 1024 = 2097152.
    genericValue.writeValueLong(
      "configuration",
      HRWebApplication.HRC.getCode(),
      new HRUserIdent(user_id),
      "max_attachment_size",
      (response.getPayload().getMaxAttachmentSize() > 0) ? response.getPayload().getMaxAttachmentSize() * 1024 * 1024 : 2 * 1024 * 1024,
      errinfo
    );
    if (!errinfo.isAllOk()) {
      return;
    }

    // Aggiorna le sync table
    context.getSyncManager().addSyncTable(communicationConfig.getTableName(), user_id);
    context.getSyncManager().addSyncTable(summarySection.getTableName(), user_id);
    context.getSyncManager().addSyncTable(summaryValue.getTableName(), user_id);
  }
}
