/*
 * Builds the protobuf request for sending production quantities. Each putElement call appends one
 * record entry that holds the item's send status and its proto form. hasElements reports whether
 * any entry has been added. buildProto produces the message from the builder, and
 * factoryProtoFromBytes parses one back from bytes.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendQuantitiesTmw;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

public class HRwsGTLSendTeamworkQuantitiesParameter extends HRWebServicePayloadParameterProtobuf<HrWsGtlSendQuantitiesTmw.SendQuantitiesParameter>
{
	/**
	 * Collects one record entry per putElement call until buildProto is called.
	 */
	private HrWsGtlSendQuantitiesTmw.SendQuantitiesParameter.Builder builder;

	public HRwsGTLSendTeamworkQuantitiesParameter()
	{
		// Created here, so the null check in hasElements always passes after construction.
		builder = HrWsGtlSendQuantitiesTmw.SendQuantitiesParameter.newBuilder();
	}

	@Override
	public void putElement(DbDao pDao, errorInfo pErrorInfo)
	{
		// The DAO must be an HRProductionQuantityItemData2; any other type throws
		// ClassCastException.
		HRProductionQuantityItemData2 lQuantities = (HRProductionQuantityItemData2) pDao;
		builder.addRecords(HrWsGtlSendQuantitiesTmw.SendQuantitiesParameter.Record.newBuilder()
				.setStatus(lQuantities.getProto_RecordSendStatus())
				.setRecord(lQuantities.toProto())
		);
	}

	@Override
	public boolean hasElements()
	{
		// False until at least one record has been put.
		return builder != null && builder.getRecordsList() != null && builder.getRecordsList().size()>0;
	}

	@Override
	protected HrWsGtlSendQuantitiesTmw.SendQuantitiesParameter factoryProtoFromBytes(byte[] pBytes) throws Exception
	{
		return HrWsGtlSendQuantitiesTmw.SendQuantitiesParameter.parseFrom(pBytes);
	}

	@Override
	protected HrWsGtlSendQuantitiesTmw.SendQuantitiesParameter buildProto()
	{
		return builder.build();
	}
}
