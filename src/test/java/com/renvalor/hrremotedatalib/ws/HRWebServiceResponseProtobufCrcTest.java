/*
 * Checks the response wrapper for the user-image call. Each test builds a protobuf answer, decodes
 * it back through the wrapper as the clients do, and reads status, check code, no-changes flag,
 * payload and error fields from it. receive sets the raw response first, because the bytes given
 * to parseFrom come from decodeAsProtobufByteArray on that raw response. Only then does it write
 * the parsed payload.
 */
package com.renvalor.hrremotedatalib.ws;

import com.google.protobuf.ByteString;
import com.renvalor.commonprotobuf.Dms;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserImg;
import com.renvalor.zobjects.webservices.ProtobufUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HRWebServiceResponseProtobufCrcTest
{
    /** Decodes a server answer the way the HR clients do: raw text, protobuf bytes, then the wrapper. */
    private static HRwsERMGetUserImgResponse receive(HrWsErmGetUserImg.GetUserImgResponse answer) throws Exception
    {
        HRwsERMGetUserImgResponse response = new HRwsERMGetUserImgResponse();
        // The answer is serialized with false as the second argument; the result is what
        // decodeAsProtobufByteArray turns back into bytes.
        response.setRawResponse(ProtobufUtils.serialize(answer, false));
        response.writePayload(HrWsErmGetUserImg.GetUserImgResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    @Test
    public void answerCarriesPayloadCheckCodeAndNoChangesFlag() throws Exception
    {
        // The answer has status OK inside the CRC wrapper, a hex CRC string, the no-changes flag
        // set, and a three-byte PNG payload.
        HRwsERMGetUserImgResponse response = receive(HrWsErmGetUserImg.GetUserImgResponse.newBuilder()
                .setResponse(WebServiceResponses.WebServiceResponseCrc.newBuilder()
                        .setResponse(WebServiceResponses.WebServiceResponse.newBuilder().setStatus(WebServiceResponses.ResponseStatus.OK))
                        .setCrc("00ff10").setNoChanges(true))
                .setImg(Dms.DmsDocData.newBuilder().setMimeType("image/png").setPayload(ByteString.copyFrom(new byte[]{1, 2, 3})))
                .build());

        assertTrue(response.OK());
        assertFalse(response.KO());
        // The CRC string is read as hexadecimal: 00ff10 gives 0xff10, which is 65296; the leading
        // zeros add nothing.
        assertEquals(0xff10L, response.getCheckCode());
        assertTrue(response.hasNoChanges());
        // The payload bytes come through the round trip unchanged.
        assertEquals(ByteString.copyFrom(new byte[]{1, 2, 3}), response.getPayload().getImg().getPayload());

        // A blank CRC means no check code.
        assertEquals(0L, receive(HrWsErmGetUserImg.GetUserImgResponse.newBuilder()
                .setResponse(WebServiceResponses.WebServiceResponseCrc.newBuilder().setCrc("  ")).build()).getCheckCode());
    }

    @Test
    public void errorAnswerGivesCodeAndTrimmedDescription() throws Exception
    {
        // The answer has KO status, a numeric error code kept as a string, and a description
        // padded with spaces.
        HRwsERMGetUserImgResponse response = receive(HrWsErmGetUserImg.GetUserImgResponse.newBuilder()
                .setResponse(WebServiceResponses.WebServiceResponseCrc.newBuilder()
                        .setResponse(WebServiceResponses.WebServiceResponse.newBuilder().setStatus(WebServiceResponses.ResponseStatus.KO)
                                .setErrorCode("1005").setErrorDescription("  server busy ")))
                .build());

        assertTrue(response.KO());
        assertFalse(response.OK());
        assertEquals("1005", response.getErrorCodeString());
        // Leading and trailing spaces are stripped from the description; the code string comes
        // back as sent.
        assertEquals("server busy", response.getErrorDescription());
    }
}
