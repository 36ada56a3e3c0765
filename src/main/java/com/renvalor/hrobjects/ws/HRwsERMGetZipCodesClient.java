/*
 * Sets up the ERM client for the usws_fmogettabzipcode service and decodes its reply into a zip
 * code response. The client sends a country id and a city id as string parameters.
 * injectSelfParameters runs the base injection first and adds pIDSTATE and pIDCITY only if that
 * succeeded. deserialize stores the raw body, decodes it to protobuf bytes and parses them as
 * ERMGetTabZipCodeResponse.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.erm.HrWsErmGetTabZipCode;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetZipCodesResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

import java.util.Collections;

public class HRwsERMGetZipCodesClient extends HRWebServiceMobileClientCrc {
    String country_id;
    String city_id;

    /**
     * Delegates with an empty city id, which is still sent as the pIDCITY parameter.
     */
    public HRwsERMGetZipCodesClient(String _contry_id) {
        this(_contry_id, "");
    }

    public HRwsERMGetZipCodesClient(String _country_id, String _city_id) {
        super(Collections.singletonList(HRWebApplication.ERM), "usws_fmogettabzipcode");
        country_id=_country_id;
        city_id=_city_id;
    }

    @Override
    public void injectSelfParameters(errorInfo _error) {
        super.injectSelfParameters(_error);
        if (!_error.isAllOk()) return;
        // The country id travels as pIDSTATE and the city id as pIDCITY.
        addParameterInjector(StringParameterInjector.get("pIDSTATE", country_id));
        addParameterInjector(StringParameterInjector.get("pIDCITY",  city_id));
    }


    @Override
    protected IZWebServiceResponse deserialize(String _body) throws Exception {
        HRwsERMGetZipCodesResponse res=new HRwsERMGetZipCodesResponse();
        res.setRawResponse(_body);
        res.writePayload(HrWsErmGetTabZipCode.ERMGetTabZipCodeResponse.parseFrom(res.decodeAsProtobufByteArray()));
        return res;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.erm_zip_codes_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.erm_zip_codes_processing;
    }
}
