/*
 * Shows a list of published planning periods and lets the user publish or revoke the checked ones
 * from a toolbar menu. refreshPeriods loads periods for publishRange on a background thread, sorts
 * them newest first, hands them to the adapter and scrolls to today. A menu click updates the
 * pending flags of the checked periods, and SavePeriodsTask saves them in the background. The
 * listener hears about the periods only when that save reports no error. setPublishRange must be
 * called before refreshPeriods, because the background load reads the range.
 */
package com.renvalor.hruilib.HUT.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningFilter;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HUT.adapters.PublishedPeriodsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.decorations.HeaderItemDecoration;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PublishedPeriodsView extends ConstraintLayout implements Toolbar.OnMenuItemClickListener {

    /**
     * Holds the loaded periods and their check state; the same instance also feeds the header
     * decoration, so the headers follow the adapter's data.
     */
    private PublishedPeriodsAdapter adapter;
    /**
     * Read on the background thread inside refreshPeriods; if it is never set, the lister gets
     * null.
     */
    private IHRDateRange publishRange;
    private RecyclerView publishedPeriodsView;
    private TextView timesheetHeader;
    private TextView attendancesHeader;
    private TextView operatorsHeader;
    /**
     * Optional; called only after a save with no errors, and null is allowed.
     */
    private OnPublishPeriodsListener onPublishPeriodsListener;

    public void setPublishRange(IHRDateRange publishRange) {
        this.publishRange = publishRange;
    }

    public void setOnPublishPeriodsListener(OnPublishPeriodsListener onPublishPeriodsListener) {
        this.onPublishPeriodsListener = onPublishPeriodsListener;
    }

    /**
     * Receives the same list objects that were just saved, with their pending flags already
     * changed.
     */
    public interface OnPublishPeriodsListener {
        void onPublishPeriods(List<HRPlanningPublishedHUT> periodsToPublish);
    }

    public PublishedPeriodsView(Context context) {
        super(context);
        init(context, null);
    }

    public PublishedPeriodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PublishedPeriodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as parent with attachToRoot true places the layout's views inside this
        // view, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.hut_layout_published_periods_view, this, true);
        publishedPeriodsView = findViewById(R.id.published_periods_list);
        Toolbar publishingToolbar = findViewById(R.id.publishing_toolbar);
        operatorsHeader = findViewById(R.id.operators_header);
        timesheetHeader = findViewById(R.id.timesheet_header);
        attendancesHeader = findViewById(R.id.attendance_header);

        adapter = new PublishedPeriodsAdapter();
        publishedPeriodsView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        publishedPeriodsView.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        publishedPeriodsView.addItemDecoration(divider);

        HeaderItemDecoration decoration = new HeaderItemDecoration(adapter);
        publishedPeriodsView.addItemDecoration(decoration);

        MenuInflater menuInflater = new MenuInflater(getContext());
        // The default show-as-action is set before inflating so it applies to the menu items the
        // inflater adds.
        MenuBuilder menuBuilder = (MenuBuilder) publishingToolbar.getMenu();
        menuBuilder.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuInflater.inflate(R.menu.menu_planner_publish, publishingToolbar.getMenu());
        publishingToolbar.setOnMenuItemClickListener(this);

        // The cast throws ClassCastException if the module config for this key is not an
        // HRModuleConfigHUT; the column headers below are set from the user settings read once
        // here, so later config changes are not reflected.
        HRModuleConfigHUT moduleConfig = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig();

        operatorsHeader.setVisibility(moduleConfig.getUserConfigHUT().getAllowPublishOperators() ? VISIBLE : GONE);
        timesheetHeader.setVisibility(moduleConfig.getUserConfigHUT().getAllowPublishTimesheet() ? VISIBLE : GONE);
        attendancesHeader.setVisibility(moduleConfig.getUserConfigHUT().getAllowPublishAttendance() ? VISIBLE : GONE);
    }

    public void refreshPeriods() {
        new AsyncTask<Void, Void, List<HRPlanningPublishedHUT>>() {
            @Override
            protected List<HRPlanningPublishedHUT> doInBackground(Void... voids) {
                errorInfo error = new errorInfo();

                HRPlanningFilter filter = new HRPlanningFilter();
                HRPlanningLister lister = new HRPlanningLister();
                // A freshly built filter is used, so publishRange is the only criterion this view
                // sets.
                List publishedPeriods = lister.listPublishedPlans(filter, publishRange, error);
                // Returning null marks failure; onPostExecute then returns early and the list
                // keeps its previous contents.
                if (!error.isAllOk() || publishedPeriods == null) {
                    return null;
                }

                // newest periods first
                Collections.sort(publishedPeriods, new Comparator<HRPlanningPublishedHUT>() {
                    @Override
                    public int compare(HRPlanningPublishedHUT o1, HRPlanningPublishedHUT o2) {
                        // Swapping the arguments reverses the natural order, so a period starting
                        // later sorts before one starting earlier.
                        return o2.getStartDate().compareTo(o1.getStartDate());
                    }
                });
                return publishedPeriods;
            }

            @Override
            protected void onPostExecute(List<HRPlanningPublishedHUT> publishedPeriods) {
                super.onPostExecute(publishedPeriods);
                if (publishedPeriods == null) {
                    return;
                }
                adapter.setPublishedPeriods(publishedPeriods);
                adapter.notifyDataSetChanged();

                // Scrolling comes after notifyDataSetChanged so that the position is looked up in
                // the new data.
                publishedPeriodsView.scrollToPosition(adapter.getPositionByDate(HRDate.today()));
            }
        }.execute();

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.publish_menu_item) {
            List<HRPlanningPublishedHUT> checkedPeriods = adapter.getCheckedPeriods();
            for (HRPlanningPublishedHUT checkedPeriod : checkedPeriods) {
                if (adapter.getCheckedPeriodType(checkedPeriod, 0)) {
                    checkedPeriod.setPublishedPending(0, true);
                }
                if (adapter.getCheckedPeriodType(checkedPeriod, 2)) {
                    checkedPeriod.setPublishedPending(2, true);
                }
                if (adapter.getCheckedPeriodType(checkedPeriod, 1)) {
                    checkedPeriod.setPublishedPending(1, true);
                }
            }
            SavePeriodsTask savePeriodsTask = new SavePeriodsTask();
            savePeriodsTask.execute(checkedPeriods);
            return true;
        } else if (item.getItemId() == R.id.revoke_publish_menu_item) {
            List<HRPlanningPublishedHUT> checkedPeriods = adapter.getCheckedPeriods();
            for (HRPlanningPublishedHUT checkedPeriod : checkedPeriods) {
                if (adapter.getCheckedPeriodType(checkedPeriod, 0)) {
                    checkedPeriod.setPublishedPending(0, false);
                }
                if (adapter.getCheckedPeriodType(checkedPeriod, 2)) {
                    checkedPeriod.setPublishedPending(2, false);
                }
                if (adapter.getCheckedPeriodType(checkedPeriod, 1)) {
                    checkedPeriod.setPublishedPending(1, false);
                }
            }
            SavePeriodsTask savePeriodsTask = new SavePeriodsTask();
            savePeriodsTask.execute(checkedPeriods);
            return true;
        }
        return false;
    }

    /**
     * Runs on a single list; one errorInfo is shared by all the saves, so its final state covers
     * the whole batch.
     */
    private class SavePeriodsTask extends AsyncTask<List<HRPlanningPublishedHUT>, Void, errorInfo> {
        private List<HRPlanningPublishedHUT> periodsToPublish;

        @Override
        protected errorInfo doInBackground(List<HRPlanningPublishedHUT>... lists) {
            errorInfo error = new errorInfo();
            // Kept in a field because onPostExecute receives only the errorInfo, while the
            // listener needs the list.
            periodsToPublish = lists[0];
            // The loop does not stop on an error, so later periods are still saved after an
            // earlier failure.
            for (HRPlanningPublishedHUT periodToPublish : lists[0]) {
                periodToPublish.doReplace(error);
            }
            return error;
        }

        @Override
        protected void onPostExecute(errorInfo errorInfo) {
            super.onPostExecute(errorInfo);
            if (errorInfo.isAllOk() && onPublishPeriodsListener != null) {
                onPublishPeriodsListener.onPublishPeriods(periodsToPublish);
            }
        }
    }
}
