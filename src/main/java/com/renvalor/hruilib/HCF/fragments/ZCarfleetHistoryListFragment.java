/*
 * Shows the logged-in user's car fleet history events as a timeline list, filtered and ordered by
 * a filter object that survives recreation through the saved-state bundle. onCreate picks the
 * filter (restored, or the default switched to reverse date order), and onCreateView builds the
 * list and starts an asynchronous load. The load result replaces the adapter data and, on the
 * first load after setup or after a filter change, scrolls the list to today. The filter dialog,
 * opened from the options menu, reports a new filter through one shared listener, which stores it
 * and reloads. Item clicks go to the host context when it implements the nested listener
 * interface.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HCF.HRCarFleetHistoryEventsFilter;
import com.renvalor.hrobjects.HCF.HRCarFleetHistoryEventsLister;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.HCF.dialogs.EventsFilterDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.TimelineRecyclerAdapter;
import com.renvalor.hruilib.apps.views.TimelineRecyclerView;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public class ZCarfleetHistoryListFragment extends HRFragment {

    private TimelineRecyclerView carHistoryDisplayed;

    private TimelineRecyclerAdapter carHistoryAdapter;

    private static final String FILTER_TAG = "filter";
    private static final String FILTER_DIALOG_FRAGMENT = "filterDialog";
    private static final String EVENT_DIALOG_TAG = "eventDialogTag";

    private HRCarFleetHistoryEventsFilter currentFilter;

    private OnHistoryItemClickedListener onHistoryItemClickedListener;

    /**
     * Raised before a reload that should end positioned on today, and cleared by the load callback
     * once it has scrolled. Reloads through updateList therefore keep the user's position unless a
     * scroll is still pending.
     */
    private boolean scrollToNow = true;

    public static ZCarfleetHistoryListFragment newInstance(){
        return new ZCarfleetHistoryListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is registered only if it implements the interface; otherwise the listener stays
        // null and item clicks are dropped.
        if(context instanceof  OnHistoryItemClickedListener){
            onHistoryItemClickedListener = (OnHistoryItemClickedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // FILTER_TAG is the same key written in onSaveInstanceState, so a recreated fragment keeps
        // the user's last filter.
        if(savedInstanceState != null){
            currentFilter = savedInstanceState.getParcelable(FILTER_TAG);
        }
        else{
            currentFilter = HRCarFleetHistoryEventsFilter.getDefaultFilter();
            currentFilter.setOrderBy(HRCarFleetHistoryEventsFilter.ORDER_BY_DATE_REVERSE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.hcf_fragment_carfleet_history, container, false);

        carHistoryDisplayed = (TimelineRecyclerView) result.findViewById(R.id.rv_history);

        // carHistoryDisplayed must be bound first, because setupCarHistoryList sets its layout
        // manager and adapter and then starts loading.
        setupCarHistoryList();

        return result;
    }

    @Override
    protected void onDialogFragmentRetrieved(DialogFragment dialogFragment, String dialogTag) {
        super.onDialogFragmentRetrieved(dialogFragment, dialogTag);

        // When the base class hands back a dialog found under FILTER_DIALOG_FRAGMENT, the shared
        // listener is attached to it again, so that a dialog obtained this way also reports filter
        // changes to this fragment.
        if(dialogFragment instanceof EventsFilterDialogFragment && dialogTag.equals(FILTER_DIALOG_FRAGMENT)){
            EventsFilterDialogFragment filterDialogFragment = ((EventsFilterDialogFragment) dialogFragment);
            filterDialogFragment.setOnFilterChangedListener(onFilterChangedListener);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_car_history, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.filter_item){
            // The dialog starts from the current filter, and the tag used for show must match the
            // one checked in onDialogFragmentRetrieved.
            EventsFilterDialogFragment dialogFragment = EventsFilterDialogFragment.newInstance(this.currentFilter);
            dialogFragment.setOnFilterChangedListener(onFilterChangedListener);
            dialogFragment.show(getChildFragmentManager(), FILTER_DIALOG_FRAGMENT);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupCarHistoryList(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        carHistoryDisplayed.setLayoutManager(linearLayoutManager);


        carHistoryAdapter = new TimelineRecyclerAdapter(getContext());

        carHistoryAdapter.setOnItemActionListener(new TimelineRecyclerAdapter.SimpleOnItemActionListener(){
            @Override
            public void onItemClick(ITimelineItem timelineItem) {
                // Only history events are forwarded; other timeline items, or clicks while no host
                // listener is registered, do nothing.
                if(timelineItem instanceof IHRCarFleetHistoryEvent) {
                    if (onHistoryItemClickedListener != null) {
                        onHistoryItemClickedListener.onHistoryItemClicked((IHRCarFleetHistoryEvent) timelineItem);
                    }
                }
            }
        });

        carHistoryDisplayed.setAdapter(carHistoryAdapter);

        // Every newly built list scrolls to today once its first load finishes.
        scrollToNow = true;

        loadAllEvents();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(FILTER_TAG, currentFilter);
    }

    private void loadAllEvents(){
        final errorInfo bgLoadEventsErrorInfo = new errorInfo();

        SimpleAsyncJob<List<IHRCarFleetHistoryEvent>> loadEventsTask = new SimpleAsyncJob<List<IHRCarFleetHistoryEvent>>() {

            @Override
            public List<IHRCarFleetHistoryEvent> onExecuteInBackground(Bundle bgArgsBundle, errorInfo bgErrorInfo) {
                List<IHRCarFleetHistoryEvent> result = null;

                // With no logged subject the job returns null, and that null is what reaches the
                // adapter's setData.
                if(HRAppBasket.get().isLoggedSubject()) {
                    // currentFilter is read on the background thread, so the filter in place when
                    // the job runs decides which events come back.
                    result = HRCarFleetHistoryEventsLister.getHistoryEvents(HRAppBasket.get().getLoggedUser().getUserId(), currentFilter, new errorInfo());
                }

                return result;
            }

            @Override
            public void onJobExecuted(List<IHRCarFleetHistoryEvent> jobResult) {
                // Runs on completion and replaces the whole adapter content rather than appending
                // to it.
                carHistoryAdapter.setData(jobResult);

                if(scrollToNow) {
                    scrollToDate(HRDate.today());
                    scrollToNow = false;
                }
            }
        };

        createAsyncJobManager(loadEventsTask, bgLoadEventsErrorInfo).execute();
    }

    /**
     * One listener instance serves both the dialog created from the menu and a retrieved one: the
     * new filter replaces the current one, scrolling to today is re-armed, and the list reloads.
     */
    private EventsFilterDialogFragment.OnFilterChangedListener onFilterChangedListener = new EventsFilterDialogFragment.OnFilterChangedListener() {
        @Override
        public void onFilterChanged(HRCarFleetHistoryEventsFilter newFilter) {
            ZCarfleetHistoryListFragment.this.currentFilter = newFilter;
            ZCarfleetHistoryListFragment.this.scrollToNow = true;

            loadAllEvents();
        }
    };


    private void loadMoreData(){
    }

    /**
     * Reloads with the current filter without touching scrollToNow.
     */
    public void updateList(){
        loadAllEvents();
    }


    /**
     * Both scroll methods delegate to the timeline view, one jumping and one animating, and need
     * onCreateView to have run, since carHistoryDisplayed is assigned there.
     */
    public void scrollToDate(IHRDate dateToScrollTo){
        carHistoryDisplayed.scrollToDate(dateToScrollTo);
    }

    public void smoothScrollToDate(IHRDate dateToScrollTo){
        carHistoryDisplayed.smoothScrollToDate(dateToScrollTo);
    }


    /**
     * Implemented by the host context to receive the event behind a tapped timeline row.
     */
    public interface OnHistoryItemClickedListener{
        void onHistoryItemClicked(IHRCarFleetHistoryEvent mainEvent);
    }
}
