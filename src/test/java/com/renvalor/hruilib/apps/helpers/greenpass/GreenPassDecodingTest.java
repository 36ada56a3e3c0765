/*
 * Builds a certificate the way its QR content is built, then checks that GreenPassDeserializer
 * turns it back into JSON whose values map to label and value pairs. qrContent signs a CBOR claims
 * map with a key generated on each call, zlib-compresses the signed message, encodes it in Base45,
 * and adds the prefix. The second test feeds a malformed body and a truncated copy of valid
 * content, and expects both to fail with the same message.
 */
package com.renvalor.hruilib.apps.helpers.greenpass;

import android.content.Context;
import android.util.Pair;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hruilib.R;
import com.upokecenter.cbor.CBORObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

import COSE.AlgorithmID;
import COSE.Attribute;
import COSE.HeaderKeys;
import COSE.OneKey;
import COSE.Sign1Message;

import static org.junit.Assert.*;

/**
 * A certificate as the QR code carries it: the CBOR claims signed in a COSE message, deflated,
 * Base45 encoded and prefixed with "HC1:".
 */
@RunWith(RobolectricTestRunner.class)
public class GreenPassDecodingTest
{
    /**
     * The Base45 alphabet: the value of each character is its index here, 0 to 44.
     */
    private static final String BASE45 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";

    private final Context context = RuntimeEnvironment.getApplication();

    private static String qrContent() throws Exception
    {
        CBORObject name = CBORObject.NewMap().Add("fn", "Rossi").Add("fnt", "ROSSI").Add("gn", "Maria").Add("gnt", "MARIA");
        CBORObject certificate = CBORObject.NewMap().Add("ver", "1.3.0").Add("nam", name).Add("dob", "1980-02-03");
        // Claim key 1 holds the issuing country, and claim -260 nests the certificate under key 1;
        // the test expects the holder's values to be found there.
        CBORObject claims = CBORObject.NewMap().Add(1, "IT").Add(-260, CBORObject.NewMap().Add(1, certificate));
        Sign1Message message = new Sign1Message();
        // The algorithm goes into the protected header, which the signature covers.
        message.addAttribute(HeaderKeys.Algorithm, AlgorithmID.ECDSA_256.AsCBOR(), Attribute.PROTECTED);
        message.SetContent(claims.EncodeToBytes());
        message.sign(OneKey.generateKey(AlgorithmID.ECDSA_256));

        ByteArrayOutputStream zlib = new ByteArrayOutputStream();
        // Closing the deflater stream writes its last block, so toByteArray is read only after the
        // try block.
        try (DeflaterOutputStream out = new DeflaterOutputStream(zlib))
        {
            out.write(message.EncodeToBytes());
        }
        StringBuilder text = new StringBuilder("HC1:");
        byte[] bytes = zlib.toByteArray();
        for (int i = 0; i < bytes.length; i += 2)
        {
            // Each pair of bytes forms a number up to 65535; for example, bytes 0x01 and 0x02 give
            // 258. A lone last byte stands on its own.
            int n = i + 1 < bytes.length ? (bytes[i] & 0xFF) * 256 + (bytes[i + 1] & 0xFF) : bytes[i] & 0xFF;
            // A pair takes three Base45 digits and a lone byte takes two, least significant first.
            // For 258: 258 % 45 = 33, then 5 % 45 = 5, then 0, giving X, 5, 0.
            for (int c = 0; c < (i + 1 < bytes.length ? 3 : 2); c++, n /= 45)
                text.append(BASE45.charAt(n % 45));
        }
        return text.toString();
    }

    @Test
    public void theQrContentGivesTheHoldersNamesAndBirthDate() throws Exception
    {
        GreenPassDeserializer deserializer = new GreenPassDeserializer();
        errorInfo info = new errorInfo();
        String json = deserializer.getJsonStringFromQrContent(context, qrContent(), info);
        assertTrue(info.toString(), info.isAllOk());
        Map<String, Pair<String, Object>> values = deserializer.getGreenPassValuesMap(json);
        assertEquals("Rossi", values.get("fn").second);
        // Each map entry pairs a display label with its value; the fn entry is labelled Surname.
        assertEquals("Surname", values.get("fn").first);
        assertEquals("Maria", values.get("gn").second);
        assertEquals("1980-02-03", values.get("dob").second);
    }

    @Test
    public void aCorruptOrCutPayloadCannotBeRead() throws Exception
    {
        String good = qrContent();
        // One input is the prefix with a short body that does not decode; the other is the valid
        // content with its last 30 characters cut off.
        for (String bad : Arrays.asList("HC1:6BFOXN", good.substring(0, good.length() - 30)))
        {
            errorInfo info = new errorInfo();
            assertNull(new GreenPassDeserializer().getJsonStringFromQrContent(context, bad, info));
            // Both inputs fail with the same unable-to-read message; the bad input itself serves
            // as the assertion message.
            assertEquals(bad, R.string.green_pass_unable_to_read_qr_code, info.getFirstErrorItem().getNativeErrorMessageId());
        }
    }
}
