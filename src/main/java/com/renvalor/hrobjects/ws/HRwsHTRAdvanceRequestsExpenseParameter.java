/*
 * Builds the outgoing protobuf for expense advance requests. Each putElement call adds one
 * Operation, built from an HTRReportWorkflow record, to a single builder. buildProto turns the
 * collected operations into the message. hasElements tells whether any operation has been added.
 * factoryProtoFromBytes rebuilds the same message type from serialized bytes.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.HTR.HTRReportWorkflow;
import com.renvalor.hrprotobuf.HrEnums;
import com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

/**
 * Protobuf payload parameter helper for advance request expenses.
 */
class HRwsHTRAdvanceRequestsExpenseParameter extends HRWebServicePayloadParameterProtobuf <HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseParameter> {

  /**
   * Parameter to hold the records to send.
   */
  private HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseParameter.Builder builder;

  HRwsHTRAdvanceRequestsExpenseParameter () {
    // The builder is created once per instance and keeps every operation added through putElement
    // until buildProto is called.
    builder = HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseParameter.newBuilder ();
  }

  @Override
  protected HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseParameter factoryProtoFromBytes (byte[] bytes) throws Exception {
    return HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseParameter.parseFrom (bytes);
  }

  @Override
  protected HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseParameter buildProto () {
    // build() returns an immutable snapshot, so operations added after this call are not in the
    // returned message.
    return builder.build ();
  }

  @Override
  public void putElement (DbDao element, errorInfo error) {
    // Only HTRReportWorkflow records are accepted; any other DbDao makes this cast throw
    // ClassCastException.
    HTRReportWorkflow currentElement = (HTRReportWorkflow) element;
    // The local action number is mapped through forNumber, which returns null for an unknown
    // number, and a protobuf setter given null throws NullPointerException. The CRC is sent as a
    // hex string built from the server CRC.
    builder.addOperations (
      HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseParameter.Operation.newBuilder ()
        .setKey (currentElement.getReportIdent ())
        .setAction (HrEnums.WorkflowRequestAction.forNumber (currentElement.getLocalAction ()))
        .setStatus (currentElement.getProto_RecordSendStatus ())
        .setCrc (ProtobufConverters.buildCrcHex (currentElement.getServerCrc ()))
        .setNotes (currentElement.getLocalNotes ())
    );
  }

  @Override
  public boolean hasElements () {
    // The result is false until the first putElement call and true after it, since operations are
    // only ever added.
    return (builder != null) && (builder.getOperationsList () != null) && (builder.getOperationsList ().size () > 0);
  }
}
