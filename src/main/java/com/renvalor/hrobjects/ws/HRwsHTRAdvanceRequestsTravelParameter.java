/*
 * Collects travel advance-request operations into one protobuf builder for sending. putElement
 * adds one Operation for each HTRTravelWorkflow it is given. buildProto produces the message from
 * the operations collected so far. hasElements reports whether there is anything to send.
 * factoryProtoFromBytes parses the same message type back from bytes.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.HTR.HTRTravelWorkflow;
import com.renvalor.hrprotobuf.HrEnums;
import com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsTravel;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

/**
 * Protobuf payload parameter helper for advance request travels.
 */
class HRwsHTRAdvanceRequestsTravelParameter extends HRWebServicePayloadParameterProtobuf <HrWsHtrAdvRequestsTravel.AdvanceRequestTravelParameter> {

  /**
   * Parameter to hold the records to send.
   */
  private HrWsHtrAdvRequestsTravel.AdvanceRequestTravelParameter.Builder builder;

  HRwsHTRAdvanceRequestsTravelParameter () {
    // A single builder per instance collects every operation until the message is built.
    builder = HrWsHtrAdvRequestsTravel.AdvanceRequestTravelParameter.newBuilder ();
  }

  @Override
  protected HrWsHtrAdvRequestsTravel.AdvanceRequestTravelParameter factoryProtoFromBytes (byte[] bytes) throws Exception {
    return HrWsHtrAdvRequestsTravel.AdvanceRequestTravelParameter.parseFrom (bytes);
  }

  @Override
  protected HrWsHtrAdvRequestsTravel.AdvanceRequestTravelParameter buildProto () {
    // The built message is immutable; operations added afterwards only reach a later build.
    return builder.build ();
  }

  @Override
  public void putElement (DbDao element, errorInfo error) {
    // Any DbDao that is not an HTRTravelWorkflow fails this cast with ClassCastException.
    HTRTravelWorkflow currentElement = (HTRTravelWorkflow) element;
    // The key is the travel ident. The action comes from forNumber, which yields null for an
    // unknown number, and the protobuf setter rejects null. The server CRC is converted to hex
    // text.
    builder.addOperations (
      HrWsHtrAdvRequestsTravel.AdvanceRequestTravelParameter.Operation.newBuilder ()
        .setKey (currentElement.getTravelIdent ())
        .setAction (HrEnums.WorkflowRequestAction.forNumber (currentElement.getLocalAction ()))
        .setStatus (currentElement.getProto_RecordSendStatus ())
        .setCrc (ProtobufConverters.buildCrcHex (currentElement.getServerCrc ()))
        .setNotes (currentElement.getLocalNotes ())
    );
  }

  @Override
  public boolean hasElements () {
    // This stays false until putElement has added at least one operation.
    return (builder != null) && (builder.getOperationsList () != null) && (builder.getOperationsList ().size () > 0);
  }
}
