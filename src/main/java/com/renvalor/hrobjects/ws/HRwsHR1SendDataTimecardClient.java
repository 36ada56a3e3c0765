/*
 * Queues an upload of local HR1 day items and expense report items to the server. PrepareCall
 * reads the rows to send and wraps them in at most one Operation on a fresh request builder. It
 * serializes the request into the payload and then hands over to the base preparation.
 * PushCallParameters sends that payload, deserialize parses the reply from protobuf, and
 * ProcessData passes it to the timecard parser. doEnqueueCall chains preparation and queueing for
 * callers.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HR1.HR1ExpenseReportItem;
import com.renvalor.hrobjects.HR1.HR1UserDayItem;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hr1.HrWsHr1SendMonthData;
import com.renvalor.hrremotedatalib.ws.HRwsHR1SendDataTimecardResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ProtobufUtils;

import java.util.ArrayList;
import java.util.List;

public class HRwsHR1SendDataTimecardClient
  extends HRWebServiceMobileClientQueueable {

  /**
   * Stays null until PrepareCall runs, which hasElements relies on. It is replaced by a new
   * builder on each PrepareCall.
   */
  HrWsHr1SendMonthData.SendDayDataParameter.Builder builder;

  public HRwsHR1SendDataTimecardClient() {
    super(HRWebApplication.HR1, "h1xt_fsendmonthdata_ws");
  }

  public void PrepareCall(DbSyncContext context, errorInfo errinfo) {
    try {
      this.builder = HrWsHr1SendMonthData.SendDayDataParameter.newBuilder();

      List<HrWsHr1SendMonthData.SendDayDataParameter.Operation.UserDayItemOperation> userDayItemOperations = new ArrayList<>();
      List<HrWsHr1SendMonthData.SendDayDataParameter.Operation.ExpenseReportItemOperation> expenseReportItemOperations = new ArrayList<>();

      DbIteratorContainer dayContainer = new DbIteratorContainer();
      HR1UserDayItem dayItem = new HR1UserDayItem();
      dayItem.emptyValues();

      // iterateWebService fills dayItem with the next row, using dayContainer passed on each call,
      // and returns false when none remain. Each row becomes an operation holding its proto record
      // and send status.
      while (dayItem.iterateWebService(dayContainer, errinfo) && errinfo.isAllOk()) {
        HrWsHr1SendMonthData.SendDayDataParameter.Operation.UserDayItemOperation userDayItemOperation = HrWsHr1SendMonthData.SendDayDataParameter.Operation.UserDayItemOperation.newBuilder()
          .setRecord(dayItem.toProto())
          .setStatus(dayItem.getProto_RecordSendStatus())
          .build();
        userDayItemOperations.add(userDayItemOperation);
      }

      if (errinfo.isAllOk()) {
        // Expense items are read only if the day items were read without error.
        DbIteratorContainer expenseContainer = new DbIteratorContainer();
        HR1ExpenseReportItem expenseItem = new HR1ExpenseReportItem();
        expenseItem.emptyValues();

        while (expenseItem.iterateWebService(expenseContainer, errinfo) && errinfo.isAllOk()) {
          HrWsHr1SendMonthData.SendDayDataParameter.Operation.ExpenseReportItemOperation expenseReportItemOperation = HrWsHr1SendMonthData.SendDayDataParameter.Operation.ExpenseReportItemOperation.newBuilder()
            .setRecord(expenseItem.toProto())
            .setStatus(expenseItem.getProto_RecordSendStatus())
            .build();
          expenseReportItemOperations.add(expenseReportItemOperation);
        }
      }

      if (errinfo.isAllOk()) {
        // Aggiunge le operazioni al master solo se c'è almeno un record da sincronizzare
        if (userDayItemOperations.size() > 0 || expenseReportItemOperations.size() > 0) {
          // Skipped when both lists are empty, leaving the builder with zero operations, so
          // hasElements returns false.
          this.builder.addOperations(
            HrWsHr1SendMonthData.SendDayDataParameter.Operation.newBuilder()
            .addAllUserDayItems(userDayItemOperations)
            .addAllExpenseReportItems(expenseReportItemOperations)
          );
        }
        // The request is compressed unless no_require_compression is set. The compressed flag is
        // then read back from the serialized bytes.
        this.p_payload = ProtobufUtils.serialize(this.builder.build(), !no_require_compression);
        this.is_payload_compressed = ProtobufUtils.isPayloadCompressed(this.p_payload);

        setSyncx(context);
      }
    } catch (Exception ex) {
      errinfo.addError(QualifyException(ex));
    }

    // The base PrepareCall runs even after an error or exception above, receiving the same
    // errinfo.
    super.PrepareCall(errinfo);
  }

  @Override protected void PushCallParameters() throws Exception {
    super.PushCallParameters();
    // The operations payload is pushed after the parameters added by the base class.
    PushParameter("pOPERATIONS", p_payload);
  }

  /**
   * True only when PrepareCall added an Operation, meaning at least one day or expense item was
   * found.
   */
  public boolean hasElements() {
    return (this.builder != null && this.builder.getOperationsCount() > 0);
  }

  @Override protected void ProcessData(errorInfo errinfo) throws Exception {
    if (errinfo.isAllOk()) {
      HRwsHR1SendDataTimecardParser parser = new HRwsHR1SendDataTimecardParser();
      // The response object and sync context come from the base client. The parser runs only if no
      // error was recorded.
      parser.parseResponse((HRwsHR1SendDataTimecardResponse)getResponseObject(), getSyncContext(), getProgressPublisher(), errinfo);
    }
  }

  @Override protected IZWebServiceResponse deserialize(String result) throws Exception {
    HRwsHR1SendDataTimecardResponse response = new HRwsHR1SendDataTimecardResponse();
    response.setRawResponse(result);
    HrWsHr1SendMonthData.SendDayDataResponse payload = HrWsHr1SendMonthData.SendDayDataResponse.parseFrom(response.decodeAsProtobufByteArray());
    response.writePayload(payload);
    return response;
  }

  @Override
  public String getDescription(Context context) {
    return context.getString(R.string.HRwsHR1SendDataTimecardClient_description);
  }


  //////////////////////////////////////////////////////////////////////////////////
  // Static methods                                                               //
  //////////////////////////////////////////////////////////////////////////////////

  public static void doEnqueueCall() {
    // Prepares with a null sync context and queues the call only when preparation succeeded and
    // there is something to send. Otherwise the call is dropped.
    errorInfo errinfo = new errorInfo();
    HRwsHR1SendDataTimecardClient call = new HRwsHR1SendDataTimecardClient();
    call.PrepareCall(null, errinfo);
    if (errinfo.isAllOk() && call.hasElements()) {
      call.QueueWebserviceTask(errinfo);
    }
  }
}
