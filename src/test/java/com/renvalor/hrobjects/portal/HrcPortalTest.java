/*
 * Tests the HRC communication requests against the portal; each test first logs in and downloads
 * the communication config and the existing requests. The first test writes two local draft
 * requests, sends them in one call, and checks how accepted and refused requests end up in the
 * local tables and after a new download. The second builds the dynamic form of a new ADDR request
 * in a host activity and looks up a question's position in its adapter. The third opens the user
 * profile and waits for its communication cards to load.
 */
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

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.DynamicFormEngine;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.engine.DynamicNodeContainerAdapter;
import com.renvalor.dynamicforms2.factories.DynamicFormEngineInitializer;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRC.workobjects.HRCommunicationBO;
import com.renvalor.hrobjects.HRC.workobjects.HRCommunicationContainer;
import com.renvalor.hruilib.HRC.helpers.HRCommunicationRequestHelper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.userprofile.activities.HRUserProfileActivity;
import com.renvalor.zcontrolslib.TestHostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

import static com.renvalor.hrobjects.TestApp.count;
import static org.junit.Assert.*;

/** HRC communication requests: forms downloaded, a new phone number (accepted) and a home address without its city (refused) sent; a new request's form; the profile's cards. */
public class HrcPortalTest extends PortalTest
{
    @Test
    public void formsDownloadedAndRequestsSentOneRefused() throws Exception
    {
        login("demo", "demo1234");
        download(new HRduHRCGetCommunicationConfig());
        download(new HRduHRCGetRequests());
        // The sample data holds two communication configs and no requests, so every request
        // counted later comes from this test.
        assertEquals(2, count("hrc_communication_config"));
        assertEquals(0, count("hrc_communication_request"));

        // Each row holds the type, subtype, form id, question id and answer value. Each request
        // answers a single question, so the ADDR request carries only a street and lacks the City
        // answer that gets it refused. Its question id is the same one the form test looks up.
        String[][] forms = { { "CONT", "PHONE", "c859faa2-fa50-4224-944b-2d3793fdcb4c", "2a988ac0-9548-4efe-91f6-d56604a92f7a", "+39 333 1234567" },
                { "ADDR", "HOME", "da050df8-6570-45f3-a360-d120fcd372ca", "9fd6b73a-66a4-4c36-bc44-b26f90d5869e", "Via Verdi 3" } };
        for (int i = 0; i < forms.length; i++)
        {
            String[] x = forms[i];
            HRCommunicationRequest request = new HRCommunicationRequest(null);
            request.emptyValues();
            request.setUserId(1);
            request.setTypeId(x[0]);
            request.setSubtypeId(x[1]);
            // The local request numbers are negative and distinct (-1, -2). The check further down
            // that request_nr > 0 shows that the accepted request receives a positive number back
            // from the portal.
            request.setRequestNr(-1 - i);
            request.setStatus(IHRRequest.RequestStatus.LocalDraft);
            request.setAnswerNewData(FormsAnswerForm.FormAnswer.newBuilder().setFormId(x[2]).setLanguage("ENG")
                    .addQuestionsAnswers(FormsAnswerQuestion.QuestionAnswer.newBuilder().setQuestionId(x[3])
                            .setValue(FormsVariant.Variant.newBuilder().setStringValue(x[4]))).build());
            // The local action, the modified flag and the LocalDraft status are the values this
            // test gives a new request before sending.
            request.setLocalAction(5);
            request.setLocalModified((short) 1);
            errorInfo ei = new errorInfo();
            // doReplace writes the request row, and each write is checked before the next one.
            request.doReplace(ei);
            ok(ei);
        }
        HRwsHRCSendRequestClient send = new HRwsHRCSendRequestClient();
        errorInfo ei = new errorInfo();
        // PrepareCall takes a fresh DbSyncContext created for "HR". Both requests marked above go
        // out in this one call.
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        // After the call, the accepted CONT request has local_modified 0. The refused ADDR request
        // keeps local_modified -1 and gets a row in hrc_communication_request_se with has_errors 1
        // and the missing-City message.
        assertEquals(1, count("hrc_communication_request where type_id = 'CONT' and request_nr > 0 and local_modified = 0"));
        assertEquals(1, count("hrc_communication_request where type_id = 'ADDR' and local_modified = -1"));
        assertEquals(1, count("hrc_communication_request_se where infos like '%missing answer to City' and has_errors = 1"));

        // Downloading the requests again brings in the status the portal now holds for them.
        download(new HRduHRCGetRequests());
        // the portal approves a phone change at once
        assertEquals(1, count("hrc_communication_request where type_id = 'CONT' and status_value = " + IHRRequest.RequestStatus.Approved.getAppCode()));
    }

    /** A new home address request, as its form screen opens it: the form, from the portal's data, shows its questions. */
    @Test
    public void newRequestFormShowsItsQuestions() throws Exception
    {
        login("demo", "demo1234");
        download(new HRduHRCGetCommunicationConfig());
        download(new HRduHRCGetRequests());
        // The WFCOM module configuration is loaded here, after the downloads and before the
        // communication container is built from it.
        loadConfig("WFCOM");
        errorInfo ei = new errorInfo();
        HRCommunicationBO address = null;
        // The loop keeps the last ADDR communication found. If there is none, address stays null
        // and the next call fails with a NullPointerException.
        for (HRCommunicationBO c : HRCommunicationContainer.factory(HRAppBasket.get().getLoggedUser().getIdent(), ei).getCommunications())
            if (c.getCommunicationObject().getTypeId().equals("ADDR"))
                address = c;
        IHRCommunicationRequestBO request = address.doCreateRequest(ei);
        HRCommunicationRequestHelper helper = HRCommunicationRequestHelper.factory(request);
        TestHostActivity activity = TestHostActivity.start();
        // The form and its current answers are both taken from the request helper, using the host
        // activity as context.
        DynamicForm form = helper.doGetForm(activity, ei);
        ok(ei);
        DynamicFormEngine engine = DynamicFormEngineInitializer.initializeFormEngine(activity, form, helper.doGetAnswerNew(activity, ei));
        RecyclerView list = new RecyclerView(activity);
        engine.showObjectsContainer(list);
        // the section, then its first question, the street
        assertEquals(1, ((DynamicNodeContainerAdapter) list.getAdapter()).getNodePosition(UUID.fromString("9fd6b73a-66a4-4c36-bc44-b26f90d5869e")));
    }

    /** The user profile lists the communications as cards, from which their requests start. */
    @Test
    public void profileShowsTheCommunicationsAsCards() throws Exception
    {
        login("demo", "demo1234");
        download(new HRduHRCGetCommunicationConfig());
        download(new HRduHRCGetRequests());
        loadConfig("WFCOM");
        // setup() runs the activity through create, start and resume, but the cards appear later.
        HRUserProfileActivity screen = Robolectric.buildActivity(HRUserProfileActivity.class).setup().get();
        RecyclerView cards = screen.findViewById(R.id.rv_user_profile_items);
        // The main looper is idled every 20 ms until at least two cards are laid out, and the test
        // fails with "timed out" after 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; cards.getChildCount() < 2; Thread.sleep(20))
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        // The first card's subtitle must read "Home address".
        assertEquals("Home address", ((TextView) cards.getChildAt(0).findViewById(R.id.subtitle)).getText().toString());
    }
}
