/*
 * Drives two communication screens under Robolectric, using hand-written communication objects in
 * place of stored data. The first test opens the abstract communication activity through a bare
 * subclass and presses its edit-document menu button. It then idles the main looper until a dialog
 * appears, while the communication's request creation reports an error. The second test hosts the
 * summary fragment and swaps the summary it returns through a one-slot array. After a refresh it
 * checks that the section list empties and the empty-summary view shows.
 */
package com.renvalor.hruilib.HRC.activities;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.Initializer;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationBO;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationConfigIdentWrapper;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationContainer;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileCardUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileEmptyUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummarySectionUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummaryUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummaryValueUI;
import com.renvalor.hruilib.HRC.fragments.HRCommunicationSummaryFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.application.HRApplicationInitializer;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.zcontrolslib.TestHostActivity;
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

/** A communication screen whose new request cannot be created, and a communication summary that is refreshed. */
@RunWith(RobolectricTestRunner.class)
public class HRCAbsCommunicationActivityTest
{
    /** A communication that allows a request but fails to create it. */
    static class FailingCommunication implements IHRCommunicationBO
    {
        /**
         * Every lookup returns null or an empty list; only the captions, the three flags and the
         * failing creation carry values.
         */
        public IHRCommunicationConfigIdentWrapper getKey() { return null; }
        public IHRCommunicationContainer getOwner() { return null; }
        public IHRUserProfileCardUI getUserProfileCard() { return null; }
        public String getActivityCaption(Context context) { return "Phone"; }
        public <T extends IHRUserProfileItem> T getUserProfileSummaryOrEmpty() { return null; }
        public IHRCommunicationRequestBO getSingleRequest() { return null; }
        public List<IHRCommunicationRequestBO> getRequestsList() { return Collections.emptyList(); }
        public boolean allowMultipleRequests() { return false; }
        /**
         * Says a request can be created while hasRequest below says none exists yet; the first
         * test puts the screen in this state.
         */
        public boolean canCreateRequest() { return true; }
        /**
         * The failure goes into the caller's errorInfo and null comes back instead of a request,
         * so a caller has to read the errors rather than the result.
         */
        public IHRCommunicationRequestBO doCreateRequest(errorInfo errors) { errors.addError("No draft number left"); return null; }
        public String getCreateRequestButtonCaption(Context context) { return "Change"; }
        public boolean hasRequest() { return false; }
    }

    /** The screen, without a summary of its own. */
    public static class Screen extends HRCAbsCommunicationActivity { }

    @Test
    public void failedRequestCreationShowsTheError() throws Exception
    {
        // Both tests call create on the ZControls initializer and then on the HR one against the
        // Robolectric application, before any activity or fragment is built.
        Context context = RuntimeEnvironment.getApplication();
        for (Initializer<?> initializer : new Initializer<?>[] { new ZControlsApplicationInitializer(), new HRApplicationInitializer() })
            initializer.create(context);
        // The intent is built for the summary activity with the failing communication and then
        // retargeted with setClass, so Screen starts with the same extras; setup() takes it
        // through create, start and resume.
        Screen screen = Robolectric.buildActivity(Screen.class, HRCommunicationSummaryActivity.buildIntent(context, new FailingCommunication())
                .setClass(context, Screen.class)).setup().get();
        // The menu callback is called directly, with a null first argument and an item carrying
        // only the edit-document id.
        screen.onButtonActionMenuItemSelected(null, new ActionMenuItem().setId(R.id.edit_document_button));
        // Polls every 20 ms for up to 10 seconds until any dialog has been shown; each pass idles
        // the main looper so that work posted by the button can run, and the assertion fails the
        // test once the deadline passes.
        for (long end = System.currentTimeMillis() + 10000; ShadowDialog.getLatestDialog() == null; Thread.sleep(20))
        {
            assertTrue("no error shown", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A communication whose summary is emptied shows its empty state on the next refresh. */
    @Test
    public void anEmptiedSummaryShowsTheEmptyStateOnRefresh()
    {
        Context context = RuntimeEnvironment.getApplication();
        for (Initializer<?> initializer : new Initializer<?>[] { new ZControlsApplicationInitializer(), new HRApplicationInitializer() })
            initializer.create(context);
        IHRUserProfileSummarySectionUI bank = new IHRUserProfileSummarySectionUI()
        {
            public String getUserProfileSummarySectionCaption(Context ctx) { return "Bank"; }
            public List<IHRUserProfileSummaryValueUI> getUserProfileSummaryValues() { return Collections.emptyList(); }
        };
        // A one-element array lets the anonymous communication below, which can capture only
        // effectively final locals, read shown[0] on each call; replacing the element changes what
        // the next call returns without touching the fragment.
        IHRUserProfileItem[] shown = { new IHRUserProfileSummaryUI()
        {
            public List<IHRUserProfileSummarySectionUI> getUserProfileSummarySections() { return Collections.singletonList(bank); }
            public int getUserProfileItemViewType() { return USER_PROFILE_ITEM_VIEW_TYPE_SUMMARY; }
            public int getUserProfileItemClickAction() { return USER_PROFILE_ITEM_CLICK_ACTION_NONE; }
            public int getUserProfileItemOrder() { return 1; }
        } };
        HRCommunicationSummaryFragment fragment = HRCommunicationSummaryFragment.newInstance();
        // Overrides only the summary getter of the failing communication; the cast is unchecked
        // because the caller chooses T.
        fragment.setCommunication(new FailingCommunication()
        {
            @SuppressWarnings("unchecked")
            public <T extends IHRUserProfileItem> T getUserProfileSummaryOrEmpty() { return (T) shown[0]; }
        });
        TestHostActivity host = TestHostActivity.start();
        // commitNow attaches the fragment synchronously, so the section list exists when it is
        // looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView sections = host.findViewById(R.id.rv_sections);
        // A summary with one section gives one item in the list.
        assertEquals(1, sections.getAdapter().getItemCount());

        shown[0] = new IHRUserProfileEmptyUI()
        {
            public String getUserProfileEmptyTitle(Context ctx) { return "No bank details"; }
            public String getUserProfileEmptySubtitle(Context ctx) { return ""; }
            public int getUserProfileItemViewType() { return USER_PROFILE_ITEM_VIEW_TYPE_EMPTY; }
            public int getUserProfileItemClickAction() { return USER_PROFILE_ITEM_CLICK_ACTION_NONE; }
            public int getUserProfileItemOrder() { return 1; }
        };
        // The list and the empty view are read from the same views that were found before the
        // refresh.
        fragment.refreshData();
        assertEquals(0, sections.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_summary_view).getVisibility());
    }
}
