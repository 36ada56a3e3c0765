/*
 * Requests the provinces of one country from the ERM web service usws_fmogettabprov. It returns an
 * HRwsERMGetProvinceResponse whose payload is the protobuf ERMGetTabProvResponse. The country id
 * kept at construction is sent as parameter pIDSTATE, and the two string resources label the
 * download and processing phases.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.erm.HrWsErmGetTabProv;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetProvinceResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

import java.util.Collections;

public class HRwsERMGetProvinceClient extends HRWebServiceMobileClientCrc
{
	String country_id;
	public HRwsERMGetProvinceClient(String country_id) 
	{
		super(Collections.singletonList(HRWebApplication.ERM), "usws_fmogettabprov");
		this.country_id = country_id;
	}

	@Override
	public void injectSelfParameters(errorInfo errinfo) 
	{
		super.injectSelfParameters(errinfo);
		if (!errinfo.isAllOk())
			return;
		// Added only when the inherited injection reported no error, so a failed base setup never
		// gets the country parameter appended after it.
		this.addParameterInjector(StringParameterInjector.get("pIDSTATE", country_id));
	}
			
	@Override
	protected IZWebServiceResponse deserialize(String s)
	throws Exception 
	{
		HRwsERMGetProvinceResponse response = new HRwsERMGetProvinceResponse();
		response.setRawResponse(s);
		// The raw text is stored first and then decoded into the bytes that parseFrom reads;
		// malformed data leaves this method as an exception.
		response.writePayload(HrWsErmGetTabProv.ERMGetTabProvResponse.parseFrom(response.decodeAsProtobufByteArray()));
		return response;
	}

	@Override
	protected int getExecutionStringRes() 
	{
		return R.string.erm_province_downloading;
	}

	@Override
	protected int getProcessStringRes() 
	{
		return R.string.erm_province_processing;
	}

}
