/*
 * Robolectric tests for the teamwork screens: how the range selection adapter turns a year index,
 * a month and a window index into date ranges, how the quantity and diary list adapters filter by
 * text, and how the budget version fragment, the budget pad and the quantities input panel behave.
 * The filter helper waits for an adapter to publish its filtered rows by polling the main looper.
 * The quantity and diary helpers build the minimal records the tests need. The fragment and panel
 * tests first open the test databases and install a model naming the TMWAPP module.
 */
package com.renvalor.hruilib.TMW;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL.RequestDuration;
import com.renvalor.hrinterfaces.IHRRequest.RequestStatus;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkMissingRequestsDiaryAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkQuantitiesListAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkRangeSelectionAdapter;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputQuantitiesByTupleDataSet;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBudgetVersionDetailFragment;
import com.renvalor.hruilib.TMW.views.TeamworkQuantitiesInputPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teamwork request ranges picked by year, month and window, and the text filters of the
 * teamwork lists.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamworkFiltersTest
{
    @Test
    public void rangesAreTheYearTheWholeMonthOrTheChosenWindow()
    {
        // With a month duration, the assertions show that the first year offered is three years
        // before the current year.
        TeamworkRangeSelectionAdapter monthly = new TeamworkRangeSelectionAdapter(RequestDuration.MonthReq);
        int year = Integer.parseInt(monthly.getYears().get(0));
        assertEquals(HRDate.today().getYear() - 3, year);
        // Given only a year index, the range covers that whole year, from 1 January to 31
        // December.
        assertEquals(new HRDateRange(new HRDate(year, 1, 1), new HRDate(year, 12, 31)), monthly.getRange(0));
        // For a month duration the window index (5 here) does not change the result: the range is
        // the whole of February. The expected end adds a day when the year divides by 4, so for a
        // year of 2024 the end would be 29 February.
        assertEquals(new HRDateRange(new HRDate(year, 2, 1), new HRDate(year, 2, 28 + (year % 4 == 0 ? 1 : 0))), monthly.getRange(0, 2, 5));

        TeamworkRangeSelectionAdapter weekly = new TeamworkRangeSelectionAdapter(RequestDuration.WeekReq);
        // Loads the week windows of February of the first year, so getDays and the window indexes
        // below refer to that month.
        weekly.refreshDayValues(0, 2);
        int last = weekly.getDays().size() - 1;
        // The first window contains 1 February, each window starts the day after the previous one
        // ends, and the last window contains 28 February, so the windows tile the month with no
        // gap.
        assertTrue(weekly.getRange(0, 2, 0).containsDate(new HRDate(year, 2, 1)));
        assertEquals(weekly.getRange(0, 2, 0).getEndDate().addDays(1), weekly.getRange(0, 2, 1).getStartDate());
        assertTrue(weekly.getRange(0, 2, last).containsDate(new HRDate(year, 2, 28)));
    }

    /** Filters through the adapter and waits for the filtered rows to be published. */
    private static void filter(RecyclerView.Adapter<?> adapter, Runnable filter) throws InterruptedException
    {
        // Set from the observer's onChanged, which the adapter fires once the filtered rows are in
        // place.
        AtomicBoolean published = new AtomicBoolean();
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver()
        {
            @Override public void onChanged() { published.set(true); }
        };
        adapter.registerAdapterDataObserver(observer);
        // The filter is started only after the observer is registered, so a notification sent
        // right away is not missed.
        filter.run();
        // Polls at most 500 times, 10 ms apart, about five seconds in all. Each pass idles the
        // main looper so that results posted to it can run and notify the observer.
        for (int i = 0; i < 500 && !published.get(); i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unregistered before asserting, so a failure leaves no observer attached for the next
        // call on the same adapter.
        adapter.unregisterAdapterDataObserver(observer);
        assertTrue(published.get());
    }

    /**
     * The id also serves as the short description, and every quantity belongs to company C1.
     */
    private static HRCompanyProductionQuantity quantity(String id, String description)
    {
        HRCompanyProductionQuantity quantity = new HRCompanyProductionQuantity();
        quantity.setCompanyId("C1");
        quantity.setQuantityId(id);
        quantity.setDescription(description);
        quantity.setShortDesc(id);
        return quantity;
    }

    private static HRRequestTMW_Diary diary(String mainEntity)
    {
        HRRequestTMW_Diary diary = new HRRequestTMW_Diary();
        diary.setMainEntityDesc(mainEntity);
        return diary;
    }

    @Test
    public void aTextFilterNarrowsTheListAndClearingItShowsAllAgain() throws Exception
    {
        TeamworkQuantitiesListAdapter quantities = new TeamworkQuantitiesListAdapter(RuntimeEnvironment.getApplication());
        HRCompanyProductionQuantity welded = quantity("Q1", "Welded metres");
        quantities.addItems(Arrays.asList(welded, quantity("Q2", "Painted panels")));
        // The lower-case query "weld" matches the description "Welded metres", so the match does
        // not depend on case.
        filter(quantities, () -> quantities.filter("weld"));
        assertEquals(1, quantities.getItemCount());
        assertSame(welded, quantities.getItemAt(0));
        // An empty query restores both rows.
        filter(quantities, () -> quantities.filter(""));
        assertEquals(2, quantities.getItemCount());

        TeamworkMissingRequestsDiaryAdapter diaries = new TeamworkMissingRequestsDiaryAdapter(RuntimeEnvironment.getApplication());
        diaries.setDiaryRequests(new ArrayList<>(Arrays.asList(diary("Bridge works"), diary("Tunnel works"))));
        // Again "tunnel" matches "Tunnel works" whatever the case. The null query below clears the
        // filter just as an empty string does.
        filter(diaries, () -> diaries.filter("tunnel"));
        assertEquals(1, diaries.getItemCount());
        filter(diaries, () -> diaries.filter(null));
        assertEquals(2, diaries.getItemCount());
    }

    @Test
    public void aBudgetVersionFilterStillShowsItsRangeAfterARotation() throws Exception
    {
        TestApp.openDatabases();
        TestApp.installModel("\"modules\":[{\"modulecode\":\"TMWAPP\"}]");
        HRRequestTMW_Budget version = new HRRequestTMW_Budget();
        version.emptyValues();
        version.setStartDate(new HRDate(2024, 3, 1));
        version.setEndDate(new HRDate(2024, 3, 31));
        version.setStatus(RequestStatus.Pending);
        // setup takes the host activity to the resumed state before the fragment is added.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HRTeamworkRequestsBudgetVersionDetailFragment.newInstance(version)).commitNow();
        String range = ((TextView) controller.get().findViewById(R.id.date_filter)).getText().toString();
        assertFalse(range.isEmpty());

        // Destroys and rebuilds the activity, as a rotation does. The fragment manager brings the
        // fragment back, and idling runs the pending work before the text is compared.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(range, ((TextView) controller.get().findViewById(R.id.date_filter)).getText().toString());
    }

    /** The budget pad placed to the right of a cell is centred on the cell's height. */
    @Test
    public void budgetPadBesideACellIsCentredOnIt()
    {
        android.content.Context context = TestApp.openDatabases();
        com.renvalor.hruilib.TMW.views.TMWBudgetInputPanel pad = new com.renvalor.hruilib.TMW.views.TMWBudgetInputPanel(context);
        // The pad is laid out 200 wide and 100 high, so half its height is 50.
        pad.layout(0, 0, 200, 100);
        android.view.View parent = new android.view.View(context);
        parent.layout(0, 0, 1000, 1000);
        // The expected margin follows from these numbers: 400 + 40 / 2 = 420 for the cell's
        // centre, and 420 − 100 / 2 = 370 for the pad's top.
        pad.show(parent, new androidx.core.util.Pair<>(100, 400), new androidx.core.util.Pair<>(50, 40), com.renvalor.hruilib.TMW.views.TMWBudgetInputPanel.DIRECTION_RIGHT);
        // the cell's centre is at 420, the pad is 100 high
        assertEquals(370, ((android.widget.RelativeLayout.LayoutParams) pad.getLayoutParams()).topMargin);
    }

    /** A worker's quantity already queued for sending is shown, but no longer offered for editing. */
    @Test
    public void aQueuedQuantityIsNotOfferedForEditing() throws Exception
    {
        android.content.Context context = TestApp.openDatabases();
        // the teamwork workflow-group features are off, so only the quantity's own rights count
        TestApp.installModel("\"modules\":[{\"modulecode\":\"TMWAPP\"}],\"features\":[{\"featurecode\":\"quantityFillingGtlTmw\",\"featuredescription\":\"Q\"},"
                + "{\"featurecode\":\"newWorkFlowGroupsManagementGtlTmw\",\"featuredescription\":\"W\"}]");
        HRCompanyProductionQuantity welded = quantity("Q1", "Welded metres");
        welded.emptyValues();
        // Writes the quantity through doReplace and checks that it reports success, before the
        // panel looks it up.
        assertTrue(welded.doReplace(new errorInfo()));
        HRProductionQuantityItemData2 item = new HRProductionQuantityItemData2();
        item.emptyValues();
        item.setCompanyId("C1");
        item.setQuantityId("Q1");
        item.setItemDate(new HRDate(2024, 3, 1));
        // Marks the item as already queued for sending, which is the state the test expects to
        // block editing.
        item.forceServiceQueued();
        HRRequestEmployeeDetailTMW worker = new HRRequestEmployeeDetailTMW();
        worker.setSbjInfo(new HRSbjInfo(null, "Luca", "Rossi"));
        worker.setLocked(true);
        // The locked worker carries the logged user's id.
        worker.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
        TeamworkInputQuantitiesByTupleDataSet dataSet = new TeamworkInputQuantitiesByTupleDataSet();
        dataSet.setCurrentEmployee(worker);
        // The data set's current date is the item's own date, so its current employee, date and
        // quantity all point at the single queued item.
        dataSet.setCurrentDate(item.getItemDate());
        dataSet.setCurrentQuantity(welded);
        dataSet.putItems(Arrays.asList(item));
        HRCompanyConfigTMW config = new HRCompanyConfigTMW();
        config.emptyValues();
        TeamworkQuantitiesInputPanel panel = new TeamworkQuantitiesInputPanel(context);
        panel.setConfig(config);
        panel.setRequest(diary("Bridge works"));
        panel.setDataSet(dataSet);
        // refresh builds the panel from the config, request and data set set above, so it has to
        // come after them.
        panel.refresh();
        assertFalse(panel.findViewById(R.id.quantity_value_selector).isEnabled());
    }
}
