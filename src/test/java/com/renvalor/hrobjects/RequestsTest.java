/*
 * Exercises workflow requests stored through the TestApp databases. setUp installs a model with
 * two web apps and three modules, enables two of the modules for user 7, and saves a subject, an
 * employee and a module default-employee row that tie that user to employee C1/E1. The list tests
 * save requests with the request helper and read them back through HRRequestsLister or
 * HRTimelineLister, using a chip filter built by the filter helper, and compare the request
 * numbers that numbers extracts. The dialog tests show the request filter dialog on a bare
 * AppCompatActivity, recreate the activity and idle the main looper so the fragment manager
 * restores the dialog before its views are read.
 */
package com.renvalor.hrobjects;

import android.content.Context;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequest.RequestSource;
import com.renvalor.hrinterfaces.IHRRequest.RequestStatus;
import com.renvalor.hrinterfaces.appmodel.IAppModel;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel;
import com.renvalor.hrobjects.HRW.HRWorkFlowObjectTimelineFilter;
import com.renvalor.hruilib.apps.fragments.requests.HRRequestFilterDialogFragment;
import com.renvalor.hruilib.apps.fragments.requests.HRRequestListFragmentOLD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/**
 * A user's workflow requests as the timeline lists them from the App database: the request
 * status, the sources the enabled modules offer, and the chip filters that narrow the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest
{
    /**
     * Model JSON handed to TestApp.installModel. HRW maps to module AP100, and GTL maps to both
     * AP405 and TMWAPP. setUp enables only AP100 and AP405, and the source test's expected lists
     * depend on that choice.
     */
    private static final String MODEL = "\"webapps\":[{\"wacode\":\"HRW\",\"wadescription\":\"Workflow\"},{\"wacode\":\"GTL\",\"wadescription\":\"Timesheets\"}],"
            + "\"modules\":[{\"modulecode\":\"AP100\",\"androidminlevel\":3,\"is_phone\":true,\"is_tablet\":true,\"needserverconfig\":false},"
            + "{\"modulecode\":\"AP405\",\"androidminlevel\":3,\"is_phone\":true,\"is_tablet\":true,\"needserverconfig\":false},"
            + "{\"modulecode\":\"TMWAPP\",\"androidminlevel\":3,\"is_phone\":true,\"is_tablet\":true,\"needserverconfig\":false}],"
            + "\"moduleswebapps\":[{\"modulecode\":\"AP100\",\"wacode\":\"HRW\"},{\"modulecode\":\"AP405\",\"wacode\":\"GTL\"},{\"modulecode\":\"TMWAPP\",\"wacode\":\"GTL\"}]";
    /**
     * The subject saved in setUp carries this user id, and the same id is passed to every timeline
     * filter and lister call below.
     */
    private static final int USER = 7;
    /**
     * Listing range for the list tests: requests 1 to 3 are dated inside it and request 4 lies
     * outside, so request 4 must never be listed.
     */
    private static final HRDateRange MARCH = new HRDateRange(new HRDate(2024, 3, 1), new HRDate(2024, 3, 31));

    /**
     * Set in setUp from TestApp.openDatabases; used to resolve string resources and to build the
     * chip filter providers.
     */
    private Context context;

    @Before
    public void setUp() throws Exception
    {
        context = TestApp.openDatabases();
        IAppModel model = TestApp.installModel(MODEL);
        model.getWebApp("HRW").setIsInstalledOnServer(true);
        model.getWebApp("GTL").setIsInstalledOnServer(true);
        // the user has the workflow and timesheet modules, not teamwork
        model.getModule("AP100").setIsEnabledForCurrentUser(true);
        model.getModule("AP405").setIsEnabledForCurrentUser(true);

        // One errorInfo is shared by all three writes, and each doReplace result is asserted, so a
        // failing setup stops here rather than in a later lister assertion.
        errorInfo ei = new errorInfo();
        // Subject, employee and default-employee rows chain the user to employee C1/E1 through
        // subject S1: the subject holds the user id, the employee points back at S1, and the
        // default row binds E1 to module AP100.
        HRSubject subject = new HRSubject();
        // emptyValues is called on every record here before its setters, so each record starts
        // from reset fields.
        subject.emptyValues();
        subject.setCompanyId("C1");
        subject.setSubjectId("S1");
        subject.setName("Ann");
        subject.setSurname("Lee");
        subject.setUserId(USER);
        assertTrue(subject.doReplace(ei));
        HREmployee employee = new HREmployee();
        employee.emptyValues();
        employee.setCompanyId("C1");
        employee.setEmpId("E1");
        employee.setCompanySbjId("C1");
        employee.setSubjectId("S1");
        assertTrue(employee.doReplace(ei));
        HRModuleDefaultEmployee def = new HRModuleDefaultEmployee();
        def.emptyValues();
        def.setSbjCompanyId("C1");
        def.setSubjectId("S1");
        def.setCompanyId("C1");
        def.setEmpId("E1");
        def.setModuleCode("AP100");
        assertTrue(def.doReplace(ei));
    }

    /**
     * Builds and saves one workflow request for employee C1/E1 whose start and end are the same
     * day. factoryRequest picks the concrete class from the source, and the cast expects
     * HRRequestHRW for every source passed in by these tests.
     */
    private static HRRequestHRW request(RequestSource source, int number, RequestStatus status, HRDate date)
    {
        HRRequestHRW r = (HRRequestHRW) HRRequest.factoryRequest(source);
        r.emptyValues();
        r.setReqNumber(number);
        r.setCompanyId("C1");
        r.setEmpId("E1");
        r.setStatus(status);
        r.setStartDate(date);
        r.setEndDate(date);
        errorInfo ei = new errorInfo();
        // Fails with the error text when the save returns false or leaves any error in ei, even if
        // the save itself reported success.
        assertTrue(ei.toString(), r.doReplace(ei) && ei.isAllOk());
        return r;
    }

    /**
     * Reduces lister results to their request numbers, keeping their order, so assertions also
     * check ordering such as newest first. Every element must implement IHRRequest, or the cast
     * throws ClassCastException.
     */
    private static List<Integer> numbers(List<? extends Object> requests)
    {
        List<Integer> result = new ArrayList<>();
        for (Object r : requests)
            result.add(((IHRRequest) r).getReqNumber());
        return result;
    }

    /**
     * An approved request whose workflow is not yet processed counts as in progress. Once the
     * processed flag is set, it is processed, no longer in progress, and described with the
     * processed string.
     */
    @Test
    public void statusInfoTellsWhatIsStillInProgress()
    {
        HRRequestHRW r = (HRRequestHRW) HRRequest.factoryRequest(RequestSource.Attendance_MissingStamp);
        r.emptyValues();
        r.setStatus(RequestStatus.Approved);
        assertTrue(new HRRequestStatusInfo(r).isInProgress());
        r.setWorkflowProcessed(true);
        HRRequestStatusInfo processed = new HRRequestStatusInfo(r);
        assertTrue(processed.isWorkflowProcessed());
        assertFalse(processed.isInProgress());
        assertEquals(context.getString(R.string.workflow_request_workflow_processed), processed.getStatusDescription(context));

        // A rejected request is expected not to be in progress.
        r.setStatus(RequestStatus.Rejected);
        assertFalse(new HRRequestStatusInfo(r).isInProgress());
        // A local draft with local-modified value -2 is expected to be both in progress and a send
        // error, and is described with the send-error string.
        r.setStatus(RequestStatus.LocalDraft);
        r.setLocalModified((short) -2);
        HRRequestStatusInfo failed = new HRRequestStatusInfo(r);
        assertTrue(failed.isInProgress());
        assertTrue(failed.isSendError());
        assertEquals(context.getString(R.string.workflow_request_send_error), failed.getStatusDescription(context));
    }

    @Test
    public void selectableSourcesComeFromEnabledModulesOfTheGivenWebApps()
    {
        // The five HRW sources in the exact order getSelectableSources must return them; list
        // equality checks the order as well as the members.
        List<RequestSource> hrw = Arrays.asList(RequestSource.Attendance_Justification, RequestSource.Attendance_MissingStamp,
                RequestSource.Attendance_ChangeShift, RequestSource.Attendance_Cancel_Justification, RequestSource.Attendance_Cancel_MissingStamp);
        assertEquals(hrw, HRReqSourceTimelineFilter.getSelectableSources(false, Collections.singletonList(HRWebApplication.HRW)));
        // Passing null instead of a web-app list yields the HRW sources followed by Timesheet, the
        // only extra source from the enabled GTL module.
        List<RequestSource> all = new ArrayList<>(hrw);
        all.add(RequestSource.Timesheet);
        assertEquals(all, HRReqSourceTimelineFilter.getSelectableSources(false, null));
        // the approver's modules are not enabled
        assertTrue(HRReqSourceTimelineFilter.getSelectableSources(true, null).isEmpty());
    }

    /** The user's timeline filter as the requests screen builds it, every chip enabled. */
    private HRTimelineFilter filter(HRWorkFlowObjectTimelineFilter objects, HRReqSourceTimelineFilter sources,
                                    HRReqStatusWorkflowTimelineFilter statuses, HRWorkflowTodoTimelineFilter todo)
    {
        // Sources and statuses are registered as children of the objects provider under its
        // requests key. The timeline test shows that turning that chip off removes both of them
        // from the active filters.
        HRTimelineFilter filter = new HRTimelineFilter(USER, false);
        filter.addFilterProvider(objects);
        filter.addFilterProvider(sources, objects, HRWorkFlowObjectTimelineFilter.REQUESTS_FILTER_KEY);
        filter.addFilterProvider(statuses, objects, HRWorkFlowObjectTimelineFilter.REQUESTS_FILTER_KEY);
        filter.addFilterProvider(todo);
        return filter;
    }

    @Test
    public void listerKeepsTheRangeSourcesAndStatusesTheChipsSelect()
    {
        // Four requests: three inside the range with different sources and statuses, and request 4
        // outside it.
        request(RequestSource.Attendance_MissingStamp, 1, RequestStatus.Pending, new HRDate(2024, 3, 5));
        request(RequestSource.Attendance_MissingStamp, 2, RequestStatus.Approved, new HRDate(2024, 3, 6));
        request(RequestSource.Attendance_Justification, 3, RequestStatus.LocalDraft, new HRDate(2024, 3, 7));
        request(RequestSource.Attendance_MissingStamp, 4, RequestStatus.Pending, new HRDate(2024, 5, 1));

        HRWorkFlowObjectTimelineFilter objects = new HRWorkFlowObjectTimelineFilter(context, false);
        HRReqSourceTimelineFilter sources = new HRReqSourceTimelineFilter(context, false, Collections.singletonList(HRWebApplication.HRW));
        HRReqStatusWorkflowTimelineFilter statuses = new HRReqStatusWorkflowTimelineFilter(context, false);
        HRWorkflowTodoTimelineFilter todo = new HRWorkflowTodoTimelineFilter(context);
        HRTimelineFilter filter = filter(objects, sources, statuses, todo);
        errorInfo err = new errorInfo();
        // newest first, the May request is out of range
        assertEquals(Arrays.asList(3, 2, 1), numbers(HRRequestsLister.list(false, USER, MARCH, filter, err)));
        // The lister reports problems through err rather than by throwing, so err is checked after
        // the call.
        assertTrue(err.toString(), err.isAllOk());

        // only approved ones, drafts always stay
        statuses.setAllEnabled(false);
        assertTrue(statuses.setEnabledFilterItem(RequestStatus.Approved, true));
        // Request 2 stays as the approved one and request 1, which is pending, drops out. Request
        // 3 stays although it is a local draft.
        assertEquals(Arrays.asList(3, 2), numbers(HRRequestsLister.list(false, USER, MARCH, filter, err)));
        // without the missing stamp source
        sources.getItem(RequestSource.Attendance_MissingStamp).setEnabled(false);
        // Turning off the missing-stamp source removes request 2, leaving only the justification
        // draft, request 3.
        assertEquals(Collections.singletonList(3), numbers(HRRequestsLister.list(false, USER, MARCH, filter, err)));
        // to-do only: the drafts
        statuses.setAllEnabled(true);
        sources.setAllEnabled(true);
        // With every status and source chip back on, turning on the to-do chip alone again leaves
        // only request 3.
        todo.getItemByKey(HRWorkflowTodoTimelineFilter.TODO_FILTER_KEY).setEnabled(true);
        assertEquals(Collections.singletonList(3), numbers(HRRequestsLister.list(false, USER, MARCH, filter, err)));
        assertTrue(err.isAllOk());
    }

    @Test
    public void timelineListsRequestsButNotCancellationsWithoutTarget()
    {
        request(RequestSource.Attendance_MissingStamp, 1, RequestStatus.Pending, new HRDate(2024, 3, 5));
        // Built by hand because a cancellation needs a target source and a target number, which
        // the request helper cannot set. Target number 99 matches no request saved in this test.
        HRRequest_Cancel cancel = (HRRequest_Cancel) HRRequest.factoryRequest(RequestSource.Attendance_Cancel_MissingStamp);
        cancel.emptyValues();
        cancel.setReqNumber(2);
        cancel.setCompanyId("C1");
        cancel.setEmpId("E1");
        cancel.setStatus(RequestStatus.Pending);
        cancel.setStartDate(new HRDate(2024, 3, 6));
        cancel.setEndDate(new HRDate(2024, 3, 6));
        cancel.setTargetReqSource(RequestSource.Attendance_MissingStamp);
        cancel.setTargetReqNumber(99);
        errorInfo err = new errorInfo();
        assertTrue(cancel.doReplace(err));

        // Built with true, the to-do variant, to check what it offers. The filter below then uses
        // this same instance with only its requests chip on.
        HRWorkFlowObjectTimelineFilter objects = new HRWorkFlowObjectTimelineFilter(context, true);
        // the to-do view has no stamps chip, and offers only pending requests
        assertNull(objects.getItemByKey(HRWorkFlowObjectTimelineFilter.STAMPS_FILTER_KEY));
        assertEquals(Collections.singletonList(RequestStatus.Pending), new HRReqStatusWorkflowTimelineFilter(context, true).getEnabledFilterItems());
        // All object chips are turned off, then the requests chip is turned back on, so only
        // requests reach the two listers.
        objects.setAllEnabled(false);
        objects.getItemByKey(HRWorkFlowObjectTimelineFilter.REQUESTS_FILTER_KEY).setEnabled(true);
        HRTimelineFilter filter = filter(objects, new HRReqSourceTimelineFilter(context, false, Collections.singletonList(HRWebApplication.HRW)),
                new HRReqStatusWorkflowTimelineFilter(context, false), new HRWorkflowTodoTimelineFilter(context));

        // HRRequestsLister returns both requests, newest first (2 then 1), while HRTimelineLister
        // leaves out cancellation 2, whose target request 99 is not stored.
        assertEquals(Arrays.asList(2, 1), numbers(HRRequestsLister.list(false, USER, MARCH, filter, err)));
        assertEquals(Collections.singletonList(1), numbers(HRTimelineLister.list(context, USER, false, MARCH, filter, err)));
        assertTrue(err.toString(), err.isAllOk());

        // with the request chip off, its source and status chips drop out of the active filters
        objects.getItemByKey(HRWorkFlowObjectTimelineFilter.REQUESTS_FILTER_KEY).setEnabled(false);
        // Four providers were added; two remain active once the source and status children drop
        // out.
        assertEquals(2, filter.getActiveFilters().size());
    }

    /**
     * The restored dialog must still list all six selectable sources, the five HRW ones plus
     * Timesheet, which shows its source list survives the activity being recreated.
     */
    @Test
    public void sourcesFilterDialogComesBackWithItsSourcesAfterRotation()
    {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        HRRequestFilterDialogFragment.newInstance(new HRRequestsFilter(), false).show(screen.get().getSupportFragmentManager(), "filter");
        // Runs the pending show transaction, so the dialog exists before the recreate.
        ShadowLooper.idleMainLooper();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("filter");
        RecyclerView sources = dialog.getDialog().findViewById(com.renvalor.hruilib.R.id.selected_sources_list);
        assertEquals(6, sources.getAdapter().getItemCount());
    }

    @Test
    public void filterDialogStartsWithTheSourcesAlreadySelected()
    {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        HRRequestsFilter current = new HRRequestsFilter();
        // The first selectable source is pre-selected, so position 0 in the dialog's list is
        // expected to be checked.
        RequestSource selected = HRReqSourceTimelineFilter.getSelectableSources(false, null).get(0);
        current.addSelectedSource(selected);
        HRRequestFilterDialogFragment.newInstance(current, false).show(screen.get().getSupportFragmentManager(), "filter");
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("filter");
        RecyclerView sources = dialog.getDialog().findViewById(com.renvalor.hruilib.R.id.selected_sources_list);
        // findViewHolderForAdapterPosition returns null when position 0 is not laid out, so this
        // relies on the looper idle having laid out the list.
        CheckBox first = sources.findViewHolderForAdapterPosition(0).itemView.findViewById(com.renvalor.hruilib.R.id.selection_checkbox);
        assertTrue(first.isChecked());
    }

    @Test
    public void filterAppliedAfterRotationReachesTheRequestsList()
    {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the list fragment synchronously, so its menu handler can be called on
        // the next line.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, HRRequestListFragmentOLD.newInstance(MARCH, false), "list").commitNow();
        // Simulates a tap on the filter menu item; the list fragment is expected to show the
        // dialog in its child fragment manager under the tag filterDialog.
        screen.get().getSupportFragmentManager().findFragmentByTag("list").onOptionsItemSelected(new RoboMenuItem(com.renvalor.hruilib.R.id.filter_item));
        ShadowLooper.idleMainLooper();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        Fragment list = screen.get().getSupportFragmentManager().findFragmentByTag("list");
        DialogFragment dialog = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("filterDialog");
        RecyclerView sources = dialog.getDialog().findViewById(com.renvalor.hruilib.R.id.selected_sources_list);
        CheckBox first = sources.findViewHolderForAdapterPosition(0).itemView.findViewById(com.renvalor.hruilib.R.id.selection_checkbox);
        // Records the state the click will produce: clicking an unchecked box checks it, and
        // clicking a checked one clears it.
        boolean applied = !first.isChecked();
        first.performClick();
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // the filter opened again shows what the list now holds
        list.onOptionsItemSelected(new RoboMenuItem(com.renvalor.hruilib.R.id.filter_item));
        ShadowLooper.idleMainLooper();
        dialog = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("filterDialog");
        sources = dialog.getDialog().findViewById(com.renvalor.hruilib.R.id.selected_sources_list);
        first = sources.findViewHolderForAdapterPosition(0).itemView.findViewById(com.renvalor.hruilib.R.id.selection_checkbox);
        // The reopened dialog must show the toggled state, so the dialog restored after the
        // recreate still hands its result to the restored list.
        assertEquals(applied, first.isChecked());
    }
}
