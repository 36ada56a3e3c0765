/*
 * Builds the protobuf request for the archive call. Each element given to putElement becomes one
 * Operation holding the row's send status, its communication id and its archive date-time.
 * buildProto returns the accumulated message, factoryProtoFromBytes parses one back from bytes,
 * and hasElements tells whether any operation was added.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrprotobuf.erm.HrWsErmArchiveCompanyCommunications;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

public class HRwsERMArchiveCompanyCommunicationsParameter extends
    HRWebServicePayloadParameterProtobuf<HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsParameter> {

  /**
   * Accumulates operations across putElement calls, so every row added to one parameter object
   * ends up in a single request.
   */
  private HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsParameter.Builder builder = 
        HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsParameter.newBuilder();

  /**
   * Package-private, so instances are created from inside this package, as the client's factory
   * does.
   */
  HRwsERMArchiveCompanyCommunicationsParameter() {}
  
  @Override
  protected HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsParameter factoryProtoFromBytes(byte[] rawData) throws Exception {
    return HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsParameter.parseFrom(rawData);
  }

  @Override
  protected HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsParameter buildProto() {
    return builder.build();
  }

  @Override
  public void putElement(DbDao element, errorInfo oError) {
    // The element must be an HRUserCompanyCommunication; any other DbDao causes a
    // ClassCastException.
    HRUserCompanyCommunication communication = (HRUserCompanyCommunication)element;

    builder.addOperations(
        HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsParameter.Operation.newBuilder()
            .setStatus(communication.getProto_RecordSendStatus())
            .setRecord(
                HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsParameter.Operation.Data.newBuilder()
                      .setId(communication.getHRCompanyCommunicationIdent())
                      .setArchiveDateTime(ProtobufConverters.parse(communication.getArchiveDatetime())))
    );
  }

  @Override
  public boolean hasElements() {
    // True once at least one operation has been added; a fresh parameter object reports false.
    return builder != null && builder.getOperationsList() != null && builder.getOperationsList().size() > 0;
  }
}
