package com.renvalor.hruilib.HRC.activities;

import android.content.Context;

import androidx.startup.Initializer;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationBO;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationConfigIdentWrapper;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationContainer;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileCardUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.application.HRApplicationInitializer;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.zcontrolslib.application.ZControlsApplicationInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/** A communication screen whose new request cannot be created. */
@RunWith(RobolectricTestRunner.class)
public class HRCAbsCommunicationActivityTest
{
    /** A communication that allows a request but fails to create it. */
    static class FailingCommunication implements IHRCommunicationBO
    {
        public IHRCommunicationConfigIdentWrapper getKey() { return null; }
        public IHRCommunicationContainer getOwner() { return null; }
        public IHRUserProfileCardUI getUserProfileCard() { return null; }
        public String getActivityCaption(Context context) { return "Phone"; }
        public <T extends IHRUserProfileItem> T getUserProfileSummaryOrEmpty() { return null; }
        public IHRCommunicationRequestBO getSingleRequest() { return null; }
        public List<IHRCommunicationRequestBO> getRequestsList() { return Collections.emptyList(); }
        public boolean allowMultipleRequests() { return false; }
        public boolean canCreateRequest() { return true; }
        public IHRCommunicationRequestBO doCreateRequest(errorInfo errors) { errors.addError("No draft number left"); return null; }
        public String getCreateRequestButtonCaption(Context context) { return "Change"; }
        public boolean hasRequest() { return false; }
    }

    /** The screen, without a summary of its own. */
    public static class Screen extends HRCAbsCommunicationActivity { }

    @Test
    public void failedRequestCreationShowsTheError() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        for (Initializer<?> initializer : new Initializer<?>[] { new ZControlsApplicationInitializer(), new HRApplicationInitializer() })
            initializer.create(context);
        Screen screen = Robolectric.buildActivity(Screen.class, HRCommunicationSummaryActivity.buildIntent(context, new FailingCommunication())
                .setClass(context, Screen.class)).setup().get();
        screen.onButtonActionMenuItemSelected(null, new ActionMenuItem().setId(R.id.edit_document_button));
        for (long end = System.currentTimeMillis() + 10000; ShadowDialog.getLatestDialog() == null; Thread.sleep(20))
        {
            assertTrue("no error shown", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }
}
