/*
 * Builds a signed JWT in its compact header.payload.signature form and exposes it as an
 * Authorization Bearer header through getKeyValues. The setters store the claim values and the
 * Base64 key and clear the cached map, so getKeyValues rebuilds the token lazily on its next call
 * and a setter called after a read still takes effect. Timestamps are fixed when the token is
 * built and stay in the cached map until a setter runs again.
 */
package com.renvalor.hrobjects.restservices.receiptstextrecognition;

import android.util.Base64;

import com.renvalor.commoninterfaces.authentication.IAuthenticationSystem;
import com.renvalor.commonobjects.cryptography.HMACSHA256CryptoManager;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.string.StringUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * This is the token object.
 */
public class ReceiptsTextRecognitionJwtToken implements IAuthenticationSystem {

    private static final String HEADER_TYPE = "typ";
    private static final String HEADER_ALG = "alg";
    private static final String PAYLOAD_SUB = "sub";
    private static final String PAYLOAD_ISS = "iss";
    private static final String PAYLOAD_IOS = "ios";
    private static final String PAYLOAD_IAT = "iat";
    private static final String PAYLOAD_EXP = "exp";

    /**
     * Algorithm name (HS256/HS512/...)
     */
    private static final String ALGORITHM = "HS256";

    /**
     * Token type
     */
    private static final String TYPE = "jwt";

    /**
     * JWT Token it will be used as Authorization Header
     */
    protected Map<String, String> values;

    private String customerId;

    private String issuer;

    private String os;

    private String privateKey;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
        this.values = null;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
        this.values = null;
    }

    public void setOS(String os) {
        this.os = os;
        this.values = null;
    }

    /**
     * The key is read as standard Base64 in buildToken, not used as raw text.
     */
    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
        this.values = null;
    }

    /**
     * do JWT token header, payload and claims
     *
     * @return String with token
     */
    private String buildToken() {

        JSONObject header = new JSONObject();
        JSONObject payload = new JSONObject();
        String token = "";
        try {
            // header
            header.put(HEADER_ALG, ALGORITHM);
            header.put(HEADER_TYPE, TYPE);
            // payload
            payload.put(PAYLOAD_SUB, this.customerId);
            payload.put(PAYLOAD_ISS, this.issuer);
            payload.put(PAYLOAD_IOS, this.os);
            // iat is set four hours before now and exp seven days after now, both as whole seconds
            // since the epoch (milliseconds divided by 1000), so the two differ by about 172
            // hours, or 619200 seconds.
            payload.put(PAYLOAD_IAT, HRDateTime.now().addHours(-4).toMillisSinceEpoch() / 1000);
            payload.put(PAYLOAD_EXP, (HRDateTime.now().addDays(7).toMillisSinceEpoch()) / 1000);

            // write (BASE64)
            String encodeHeader = Base64.encodeToString(header.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            // The URL-safe alphabet without padding or line wrap gives the Base64url segments that
            // the JWT compact form uses.
            String encodePayload = Base64.encodeToString(payload.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

            // HMAC256(base64.base64, SECRET)
            byte[] signature = HMACSHA256CryptoManager.encode(Base64.decode(this.privateKey, Base64.DEFAULT), encodeHeader + "." + encodePayload);

            // signature (BASE64)
            String encodeSignature = Base64.encodeToString(signature, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

            // build final jwt token format : (JSON).(JSON).(SIGNATURE)
            token = String.format("%1$s.%2$s.%3$s", encodeHeader, encodePayload, encodeSignature);
        } catch (Exception ex) {
            // Any failure while building is only printed, and the method returns token as it
            // stood, its initial value if the format step was not reached.
            ex.printStackTrace();
        }
        return token;
    }

    @Override
    public Map<String, String> getKeyValues() {
        if (this.values == null) {
            this.values = new HashMap<>();
            // The header value is "Bearer " followed by the token, e.g. "Bearer aaa.bbb.ccc" for
            // segments aaa, bbb and ccc.
            this.values.put("Authorization", "Bearer " + this.buildToken());
        }
        return this.values;
    }

    /**
     * Calls getKeyValues first so the map exists, then writes each entry as "key = value" and
     * joins the entries with newlines; with the map built here that is one line, "Authorization =
     * Bearer " plus the token.
     */
    public String getFormattedString() {
        String result = "";
        this.getKeyValues();
        if (this.values != null) {
            List<String> values = new ArrayList<>();
            for (String key : this.values.keySet()) {
                values.add(key + " = " + this.values.get(key));
            }
            result = StringUtilities.join("\n", values);
        }
        return result;
    }

}
