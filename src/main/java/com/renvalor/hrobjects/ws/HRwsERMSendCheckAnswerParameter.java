/*
 * Collects ERMCheckAnswer records into one SendCheckAnswersParameter protobuf at API level 2 for
 * the queued send-check-answers call. putElement appends one operation per record together with
 * its send status, and hasElements tells whether any were added. buildProto turns the builder into
 * the message, and factoryProtoFromBytes parses a serialized message back.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.ERM.ERMCheckAnswer;
import com.renvalor.hrprotobuf.erm.HrWsErmSendCheckAnswers;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

public class HRwsERMSendCheckAnswerParameter  extends HRWebServicePayloadParameterProtobuf<HrWsErmSendCheckAnswers.SendCheckAnswersParameter> {

    private HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Builder builder;

    public HRwsERMSendCheckAnswerParameter(){
        this.builder = HrWsErmSendCheckAnswers.SendCheckAnswersParameter.newBuilder()
                .setApiLevel(2);
    }

    @Override
    protected HrWsErmSendCheckAnswers.SendCheckAnswersParameter factoryProtoFromBytes(byte[] bytes) throws Exception {
        return HrWsErmSendCheckAnswers.SendCheckAnswersParameter.parseFrom( bytes );
    }

    @Override
    protected HrWsErmSendCheckAnswers.SendCheckAnswersParameter buildProto() {
        return this.builder.build();
    }

    /**
     * Returns false until putElement has added at least one operation.
     */
    @Override
    public boolean hasElements() {
        return this.builder != null && this.builder.getOperationsList() != null && this.builder.getOperationsList().size() > 0;
    }

    /**
     * The dao must be an ERMCheckAnswer; any other type fails with ClassCastException, and
     * error_info is left untouched.
     */
    @Override
    public void putElement(DbDao dao, errorInfo error_info) {
        ERMCheckAnswer answer= (ERMCheckAnswer) dao;
        this.builder.addOperations(HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.newBuilder()
                .setStatus(answer.getProto_RecordSendStatus())
                .setRecord(answer.toProto())
        );
    }
}
