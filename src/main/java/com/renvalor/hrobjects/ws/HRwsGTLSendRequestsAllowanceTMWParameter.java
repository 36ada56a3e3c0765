/*
 * Builds the protobuf request for sending allowance requests. Each putElement call appends one
 * request operation that carries the record's send status and its proto form. hasElements reports
 * whether any operation has been added. buildProto produces the message from the builder, and
 * factoryProtoFromBytes parses one back from bytes.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.GTL.HRRequestAllowanceTMW;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendRequestsAllowanceTmw;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

public class HRwsGTLSendRequestsAllowanceTMWParameter extends HRWebServicePayloadParameterProtobuf<HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceParameter>
{
    /**
     * Collects one request operation per putElement call until buildProto is called.
     */
    private HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceParameter.Builder builder;

    public HRwsGTLSendRequestsAllowanceTMWParameter()
    {
        // Created here, so the null check in hasElements always passes after construction.
        builder = HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceParameter.newBuilder();
    }

    @Override
    public void putElement(DbDao pDao, errorInfo pErrorInfo)
    {
        // The DAO must be an HRRequestAllowanceTMW; any other type throws ClassCastException.
        HRRequestAllowanceTMW lRequestTMW = (HRRequestAllowanceTMW) pDao;
        builder.addRequestOperations(HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceParameter.RequestOperation.newBuilder()
                .setStatus(lRequestTMW.getProto_RecordSendStatus())
                .setRecord(lRequestTMW.toProto())
        );
    }

    @Override
    public boolean hasElements()
    {
        // False until at least one request operation has been put.
        return builder != null && builder.getRequestOperationsList() != null && builder.getRequestOperationsList().size() > 0;
    }

    @Override
    protected HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceParameter factoryProtoFromBytes(byte[] pBytes) throws Exception
    {
        return HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceParameter.parseFrom(pBytes);
    }

    @Override
    protected HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceParameter buildProto()
    {
        return builder.build();
    }
}
