/*
 * Builds the protobuf request for marking personal documents, adding one operation per record
 * passed to putElement. Each operation carries the record's send status alongside a data part
 * holding the document ident and read time. hasElements and buildProto both read the same
 * accumulated builder.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkPersonalDocuments;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

public class HRwsERMMarkPersonalDocumentsParameter extends HRWebServicePayloadParameterProtobuf<HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsParameter> {

    /**
     * Holds every operation added so far; it is private and never replaced, so one instance builds
     * one request.
     */
    private HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsParameter.Builder builder = HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsParameter.newBuilder();

    /**
     * Package-private, so instances are created from within this package, as the client's
     * factoryPayloadParameter does.
     */
    HRwsERMMarkPersonalDocumentsParameter() { }

    @Override
    protected HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsParameter factoryProtoFromBytes(byte[] bodyBytes) throws Exception {
        return HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsParameter.parseFrom(bodyBytes);
    }

    @Override
    protected HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsParameter buildProto() {
        return builder.build();
    }

    @Override
    public void putElement(DbDao master, errorInfo error) {
        // Any DbDao other than an HRUserPersonalDocument fails this cast with ClassCastException.
        HRUserPersonalDocument userDocument = (HRUserPersonalDocument) master;

        builder.addOperations(HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsParameter.Operation.newBuilder()
                .setStatus(userDocument.getProto_RecordSendStatus())
                .setRecord(HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsParameter.Operation.Data.newBuilder()
                        .setId(userDocument.getHRPersonalDocumentIdent())
                        .setReadDateTime(ProtobufConverters.parse(userDocument.getReadDatetime())))
        );
    }

    @Override
    public boolean hasElements() {
        // False when no operation was added, which tells the caller there is nothing to send.
        return builder != null && builder.getOperationsList() != null && builder.getOperationsList().size() > 0;
    }
}
