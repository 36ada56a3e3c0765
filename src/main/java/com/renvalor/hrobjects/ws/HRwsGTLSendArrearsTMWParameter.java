/*
 * Builds the protobuf request for sending arrears. Each putElement call appends one operation that
 * pairs the record's send status with its proto form. hasElements reports whether any operation
 * has been added. buildProto turns the accumulated builder into the message, and
 * factoryProtoFromBytes rebuilds one from bytes.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.GTL.HRArrearsTMW;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendArrearsTmw;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

public class HRwsGTLSendArrearsTMWParameter extends HRWebServicePayloadParameterProtobuf<HrWsGtlSendArrearsTmw.SendArrearsTMWParameter>
{
	/**
	 * Collects one operation per putElement call until buildProto is called.
	 */
	private HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Builder builder;

	public HRwsGTLSendArrearsTMWParameter()
	{
		// Created here, so the null check in hasElements always passes after construction.
		builder = HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.newBuilder();
	}

	@Override
	protected HrWsGtlSendArrearsTmw.SendArrearsTMWParameter factoryProtoFromBytes(byte[] pBytes) throws Exception {
		return HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.parseFrom(pBytes);
	}

	@Override
	protected HrWsGtlSendArrearsTmw.SendArrearsTMWParameter buildProto()
	{
		return builder.build();
	}

	@Override
	public void putElement(DbDao pDao, errorInfo pErrorInfo)
	{
		// The DAO must be an HRArrearsTMW; any other type throws ClassCastException.
		HRArrearsTMW lArrears = (HRArrearsTMW) pDao;
		builder.addOperations(HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation.newBuilder()
				.setStatus(lArrears.getProto_RecordSendStatus())
				.setRecord(lArrears.toProto())
		);
	}

	@Override
	public boolean hasElements()
	{
		// False until at least one operation has been put.
		return builder != null && builder.getOperationsList() != null && builder.getOperationsList().size() > 0;
	}
}
