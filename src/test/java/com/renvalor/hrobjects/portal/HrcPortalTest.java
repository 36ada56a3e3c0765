package com.renvalor.hrobjects.portal;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationRequest;
import com.renvalor.hrobjects.downloadws.units.HRC.HRduHRCGetCommunicationConfig;
import com.renvalor.hrobjects.downloadws.units.HRC.HRduHRCGetRequests;
import com.renvalor.hrobjects.ws.HRwsHRCSendRequestClient;

import org.junit.Test;

import static com.renvalor.hrobjects.TestApp.count;
import static org.junit.Assert.*;

/** HRC communication requests: forms downloaded, a new phone number (accepted) and a home address without its city (refused) sent. */
public class HrcPortalTest extends PortalTest
{
    @Test
    public void formsDownloadedAndRequestsSentOneRefused() throws Exception
    {
        login("demo", "demo1234");
        download(new HRduHRCGetCommunicationConfig());
        download(new HRduHRCGetRequests());
        assertEquals(2, count("hrc_communication_config"));
        assertEquals(0, count("hrc_communication_request"));

        String[][] forms = { { "CONT", "PHONE", "FORM-PHONE", "Q-PHONE", "+39 333 1234567" }, { "ADDR", "HOME", "FORM-ADDR", "Q-STREET", "Via Verdi 3" } };
        for (int i = 0; i < forms.length; i++)
        {
            String[] x = forms[i];
            HRCommunicationRequest request = new HRCommunicationRequest(null);
            request.emptyValues();
            request.setUserId(1);
            request.setTypeId(x[0]);
            request.setSubtypeId(x[1]);
            request.setRequestNr(-1 - i);
            request.setStatus(IHRRequest.RequestStatus.LocalDraft);
            request.setAnswerNewData(FormsAnswerForm.FormAnswer.newBuilder().setFormId(x[2]).setLanguage("ENG")
                    .addQuestionsAnswers(FormsAnswerQuestion.QuestionAnswer.newBuilder().setQuestionId(x[3])
                            .setValue(FormsVariant.Variant.newBuilder().setStringValue(x[4]))).build());
            request.setLocalAction(5);
            request.setLocalModified((short) 1);
            errorInfo ei = new errorInfo();
            request.doReplace(ei);
            ok(ei);
        }
        HRwsHRCSendRequestClient send = new HRwsHRCSendRequestClient();
        errorInfo ei = new errorInfo();
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        assertEquals(1, count("hrc_communication_request where type_id = 'CONT' and request_nr > 0 and local_modified = 0"));
        assertEquals(1, count("hrc_communication_request where type_id = 'ADDR' and local_modified = -1"));
        assertEquals(1, count("hrc_communication_request_se where infos like '%missing answer to City' and has_errors = 1"));

        download(new HRduHRCGetRequests());
        // the portal approves a phone change at once
        assertEquals(1, count("hrc_communication_request where type_id = 'CONT' and status_value = " + IHRRequest.RequestStatus.Approved.getAppCode()));
    }
}
