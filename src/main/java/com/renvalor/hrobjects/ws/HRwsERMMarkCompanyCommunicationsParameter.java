/*
 * Builds the protobuf request that marks company communications as read, one operation per record.
 * The client calls putElement for each record, checks hasElements and then serializes; buildProto
 * captures whatever the builder holds at that moment.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrprotobuf.erm.HrCompanyCommunication;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkCompanyCommunications;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

public class HRwsERMMarkCompanyCommunicationsParameter extends HRWebServicePayloadParameterProtobuf<HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsParameter> {

    /**
     * Accumulates operations across putElement calls; it is private and never replaced, so one
     * instance builds one request.
     */
    private HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsParameter.Builder builder = HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsParameter.newBuilder();

    @Override
    protected HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsParameter factoryProtoFromBytes(byte[] bodyBytes) throws Exception {
        return HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsParameter.parseFrom(bodyBytes);
    }

    @Override
    protected HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsParameter buildProto() {
        return builder.build();
    }

    @Override
    public void putElement(DbDao master, errorInfo error) {
        // The cast assumes the master is an HRUserCompanyCommunication; any other DbDao throws
        // ClassCastException.
        HRUserCompanyCommunication userCommunication = (HRUserCompanyCommunication) master;

        HrCompanyCommunication.HRCompanyCommunicationIdent.Builder id = HrCompanyCommunication.HRCompanyCommunicationIdent.newBuilder().setId(userCommunication.getItemId());

        // Each operation pairs the communication's item id, wrapped in an ident message, with its
        // read time converted by ProtobufConverters.parse.
        builder.addOperations(HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsParameter.Operation.newBuilder()
                .setId(id)
                .setReadDateTime(ProtobufConverters.parse(userCommunication.getReadDatetime())));
    }

    @Override
    public boolean hasElements() {
        // True once at least one operation has been added; the client treats false as a reason to
        // skip the call.
        return builder != null && builder.getOperationsList() != null && builder.getOperationsList().size() > 0;
    }
}
