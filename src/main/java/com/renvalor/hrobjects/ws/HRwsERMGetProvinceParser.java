/*
 * Writes the provinces from an ERMGetTabProvResponse into the local HRProvince table, then syncs
 * that table for the country given at construction. One HRProvince object is stamped once with the
 * sync context and reused for every record. Each record clears it, fills it from the proto and
 * replaces its row.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRProvince;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetProvinceResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsERMGetProvinceParser extends ZWebServiceParser<HRwsERMGetProvinceResponse>
{
	String country_id;
	
	public HRwsERMGetProvinceParser(String country_id) 
	{
		super();
		this.country_id = country_id;
	}

	@Override
	public void parseResponse(HRwsERMGetProvinceResponse response, DbSyncContext dbsc, IProgressPublisher publisher, errorInfo errinfo) throws Exception 
	{
		super.parseResponse(response, dbsc, publisher, errinfo);
		if (!errinfo.isAllOk())
			return;
		
		/** riporta i dati sulla tabella */
		HRProvince province = new HRProvince();
		dbsc.setSyncStamp(province);
		for (HrCommonData.HRProvinceRecord el: response.getPayload().getRecordsList())
		{
			// Stops at the first failed replace, and the table sync below is then skipped as well.
			if (!errinfo.isAllOk())
				break;
			// Clearing first keeps fields absent from this record from carrying over values from
			// the previous one.
			province.emptyValues();
			province.fromProto(el);
			province.doReplace(errinfo);
		}
		
		// Sincronizza la tabella delle province
		if (errinfo.isAllOk())
			HRProvince.customSyncTable(country_id, dbsc, errinfo);
	}
}
