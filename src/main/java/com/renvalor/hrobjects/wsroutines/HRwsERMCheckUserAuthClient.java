/*
 * Calls a remote routine on a servlet under a given base URL and sends it the username, device id,
 * current device time and time-zone offset. These travel as one AES-encrypted protobuf parameter.
 * The reply is parsed into a connection-status response. getUrl, injectSelfParameters and
 * deserialize override hooks of ZSPRoutineClient. The url and username passed to the constructor
 * feed all three steps.
 */
package com.renvalor.hrobjects.wsroutines;

import com.renvalor.commonobjects.cryptography.AESCryptoManager;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrprotobuf.erm.HrWsErmConnectionStatus;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRwsERMCheckUserAuthResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.parametersinjectors.ParameterInjectorEncrypted;
import com.renvalor.zobjects.webservices.ProtobufUtils;
import com.renvalor.zobjects.webservices.SPRoutine;
import com.renvalor.zobjects.webservices.ZSPRoutineClient;

import java.net.MalformedURLException;

public class HRwsERMCheckUserAuthClient extends ZSPRoutineClient {
    protected String url;
    protected String username;

    public HRwsERMCheckUserAuthClient(String url, String username) {
        super("usws_fmobileconnectionstatus");

        this.url = url;
        this.username = username;
    }

    @Override
    public String getUrl() throws IllegalConditionException, MalformedURLException {
        // Joins the base URL, the fixed segment servlet and servlet_name, and AddTrailingDelimiter
        // puts a delimiter after each of the first two parts.
        return StringUtilities.AddTrailingDelimiter(url) + StringUtilities.AddTrailingDelimiter("servlet") + this.servlet_name;
    }

    @Override
    public void injectSelfParameters() throws Exception {
        // The inherited parameters are injected first, and the pVALUES injector is added after
        // them.
        super.injectSelfParameters();

        {
            // The device time is read here, so the timestamp sent shows when the parameters were
            // built, not when the client was constructed.
            HrWsErmConnectionStatus.ERMConnectionStatusParameter param = HrWsErmConnectionStatus.ERMConnectionStatusParameter.newBuilder()
                    .setUsername(username)
                    .setDeviceId(ZPrefsContext.get().getDeviceId())
                    .setDeviceDatetime(ProtobufConverters.parse(HRDateTime.now()))
                    .setDeviceTimezone(ZPrefsContext.get().getTimeZoneOffsetString())
                    .build();
            // The message is serialized and then encrypted with a key decoded from a hex string.
            // The injector receives both the ciphertext and the plain message.
            String encrypted = AESCryptoManager.encrypt(ProtobufUtils.serialize(param, false),
                    StringUtilities.hexStringToByteArray("REPLACE_WITH_AES_KEY_HEX"));
            addParameterInjector(new ParameterInjectorEncrypted("pVALUES", encrypted, param));
        }
    }

    @Override
    protected IZWebServiceResponse deserialize(SPRoutine.SPResponse raw) throws Exception {
        HRwsERMCheckUserAuthResponse result = new HRwsERMCheckUserAuthResponse();
        // The raw text is set on the result before decodeAsProtobufByteArray is called on that
        // same object. parseFrom throws InvalidProtocolBufferException if the bytes are not a
        // valid ERMConnectionStatusResponse.
        result.setRawResponse(raw.decodeAsString());
        result.writePayload(HrWsErmConnectionStatus.ERMConnectionStatusResponse.parseFrom(result.decodeAsProtobufByteArray()));
        return result;
    }
}
