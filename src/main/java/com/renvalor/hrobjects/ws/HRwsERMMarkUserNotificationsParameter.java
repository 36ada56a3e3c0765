/*
 * Builds the protobuf request for user notification actions, one operation per record handed to
 * putElement. Each operation holds the record's send status, its key and a data part with the
 * action and its local date-time. hasElements and buildProto read the accumulated builder.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkUserNotifications;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

public class HRwsERMMarkUserNotificationsParameter extends HRWebServicePayloadParameterProtobuf<HrWsErmMarkUserNotifications.MarkUserNotificationsParameter> {

    /**
     * Has package visibility and is not final, so code in this package can reach the builder
     * directly; it collects all operations for one request.
     */
    HrWsErmMarkUserNotifications.MarkUserNotificationsParameter.Builder builder = HrWsErmMarkUserNotifications.MarkUserNotificationsParameter.newBuilder();

    @Override
    protected HrWsErmMarkUserNotifications.MarkUserNotificationsParameter factoryProtoFromBytes(byte[] bodyBytes) throws Exception {
        return HrWsErmMarkUserNotifications.MarkUserNotificationsParameter.parseFrom(bodyBytes);
    }

    @Override
    protected HrWsErmMarkUserNotifications.MarkUserNotificationsParameter buildProto() {
        return builder.build();
    }

    @Override
    public void putElement(DbDao master, errorInfo error) {
        // The record must be an HRUserNotification, or the cast throws ClassCastException.
        HRUserNotification userCommunication = (HRUserNotification) master;

        builder.addOperations(HrWsErmMarkUserNotifications.MarkUserNotificationsParameter.Operation.newBuilder()
                .setStatus(userCommunication.getProto_RecordSendStatus())
                .setId(userCommunication.getKeyProto())
                .setRecord(HrWsErmMarkUserNotifications.MarkUserNotificationsParameter.Operation.Data.newBuilder()
                        .setAction(userCommunication.getDocumentActionProto())
                        .setActionDateTime(ProtobufConverters.parse(userCommunication.getLocalActionDatetime()))
                        .build()));
    }

    @Override
    public boolean hasElements() {
        // True only after at least one operation has been added.
        return builder != null && builder.getOperationsList() != null && builder.getOperationsList().size() > 0;
    }
}
