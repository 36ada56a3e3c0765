/*
 * Calls a connection-test routine on a servlet under a given base URL, with redirect following
 * turned off. It passes the company code as a protobuf parameter that is not encrypted. The reply
 * is parsed into a connection-info response through the same getUrl, injectSelfParameters and
 * deserialize hooks as the status client.
 */
package com.renvalor.hrobjects.wsroutines;

import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrprotobuf.erm.HrWsErmConnectionInfo;
import com.renvalor.hrremotedatalib.ws.HRwsERMConnectionTestResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.parametersinjectors.ParameterInjectorProtobuf;
import com.renvalor.zobjects.webservices.SPRoutine;
import com.renvalor.zobjects.webservices.ZSPRoutineClient;

import java.net.MalformedURLException;

public class HRwsERMConnectionTestClient extends ZSPRoutineClient {

    String url, sp_company;

    public HRwsERMConnectionTestClient(String url, String sp_company) {
        super("usws_fmobileconnectiontest");
        this.url = url;
        this.sp_company = sp_company;
        // Set in the constructor, so the setting is in place before this client makes any request.
        this.setAllowRedirect(false);
    }

    @Override
    public String getUrl() throws IllegalConditionException, MalformedURLException {
        return StringUtilities.AddTrailingDelimiter(url) + StringUtilities.AddTrailingDelimiter("servlet") + this.servlet_name;
    }

    @Override
    public void injectSelfParameters() throws Exception {
        super.injectSelfParameters();

        {
            HrWsErmConnectionInfo.ConnectionInfoParameter param = HrWsErmConnectionInfo.ConnectionInfoParameter.newBuilder()
                    .setSpCompany(sp_company)
                    .build();
            // Uses the same pVALUES name as the status client, but sends the serialized message as
            // it is, without encryption.
            addParameterInjector(new ParameterInjectorProtobuf("pVALUES", param));
        }
    }

    @Override
    protected IZWebServiceResponse deserialize(SPRoutine.SPResponse raw) throws Exception {
        HRwsERMConnectionTestResponse result = new HRwsERMConnectionTestResponse();
        // The raw text is stored on the result before its protobuf bytes are decoded. A malformed
        // body makes parseFrom throw.
        result.setRawResponse(raw.decodeAsString());
        result.writePayload(HrWsErmConnectionInfo.ConnectionInfoResponse.parseFrom(result.decodeAsProtobufByteArray()));
        return result;
    }
}
