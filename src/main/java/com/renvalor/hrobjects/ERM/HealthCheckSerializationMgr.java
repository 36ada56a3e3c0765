/*
 * Prepares a check-answer payload for encrypted sending: the payload is encrypted with a fresh
 * 128-bit AES key, and that key is encrypted with an RSA public key read from the per-user
 * preference "RSAHealthCheckKey" using OAEP padding. One of the initialize overloads must run
 * first, since both encoders read the stored payload and AES key. The two parameter injectors send
 * the encrypted payload as "pOPERATIONS" and the encrypted key as "pKEY", so the receiver can
 * first decrypt the key and then the payload. Failures are logged and reported as false or as an
 * empty key string.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commonobjects.cryptography.AESCryptoManager;
import com.renvalor.commonobjects.cryptography.RSACryptoManager;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrprotobuf.erm.HrWsErmSendCheckAnswers;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.parametersinjectors.ParameterInjectorEncrypted;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;
import com.renvalor.zobjects.webservices.ProtobufUtils;

public class HealthCheckSerializationMgr {

    private String payload;
    private HrWsErmSendCheckAnswers.SendCheckAnswersParameter parameter;
    private byte[] AES_key;

    public boolean initialize(HrWsErmSendCheckAnswers.SendCheckAnswersParameter operations) {
        boolean result = false;
        try {
            parameter = operations;
            // The protobuf overload keeps the original parameter for getPayloadParameterInjector
            // and delegates to the string overload with the serialized form.
            result = initialize(ProtobufUtils.serialize(operations, false));
        } catch (Exception ex) {
            Logger.Log(ex);
        }

        return result;
    }

    public boolean initialize(String protobuf_payload) {
        boolean result = false;
        try {
            payload = protobuf_payload;

            AESCryptoManager aes = new AESCryptoManager();
            // Each call generates a new key, so a key obtained from getEncodedKey matches only the
            // payload encoded after the same initialize.
            AES_key = aes.generateKey(128);

            result = true;
        } catch (Exception ex) {
            Logger.Log(ex);
        }

        return result;
    }


    public String getEncodedKey() {
        String result = "";
        try {
            // An empty stored key is passed on as is; any exception from parsing or encryption is
            // logged and the method returns the empty string.
            String rsa_key = ZPrefsContext.get().getLocalPreferences().getString(ZPrefsContext.get().getUserKey("RSAHealthCheckKey"), "");

            RSACryptoManager rsa = new RSACryptoManager("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            rsa.setPublicKeyFromX509(rsa_key);

            result = rsa.encrypt(AES_key);
        } catch (Exception ex) {
            Logger.Log(ex);
        }

        return result;
    }

    public String getEncodedPayload() {
        return AESCryptoManager.encrypt(payload, AES_key, "");
    }

    public IParameterInjector getPayloadParameterInjector() {
        return new ParameterInjectorEncrypted("pOPERATIONS", getEncodedPayload(), parameter);
    }

    public IParameterInjector getKeyParameterInjector() {
        return StringParameterInjector.get("pKEY", getEncodedKey());
    }

}
