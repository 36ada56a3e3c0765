/*
 * Shows a timeline of audit surveys that the user can search by text and narrow with chips, and it
 * remembers which date sits at the top of the list. onViewCreated builds the adapter and calls
 * refresh(true). refresh lists items in the background for the logged-in user over
 * ZAuditActivity.DOWNLOAD_RANGE using filter, then sorts them, caches them in items and hands them
 * to displayData, which pushes them through the adapter's text filter. Scroll-idle events, item
 * clicks and scrollToDate all update currentDate, which is saved with filter in the memory bundle.
 */
package com.renvalor.hruilib.HAU.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.HAU.HRAuditTimelineFilter;
import com.renvalor.hrobjects.HAU.HRAuditTimelineItemsComparator;
import com.renvalor.hrobjects.HAU.HRAuditTimelineLister;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.HAU.activities.ZAuditActivity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.TimelineRecyclerAdapter;
import com.renvalor.hruilib.apps.views.ChipsFilterView;
import com.renvalor.hruilib.apps.views.TimelineRecyclerView;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;
import com.renvalor.zcontrolslib.views.FilterEditTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * view, recyclerView and createAsyncJobManager are inherited rather than declared here, and
 * onViewCreated expects onCreateView to have set the first two.
 */
public class ZAuditSurveysListFragment extends ZAuditListFragment {

    //keys
    private static final String FILTER_TAG = "filter";
    /**
     * Key under which currentDate is stored in the MemoryBundle.
     */
    private static final String CURRENT_DATE_TAG = "currentDate";
    /**
     * Key for the date range placed in the Bundle handed to the background job, and read back
     * inside onExecuteInBackground.
     */
    private static final String DATE_RANGE_TAG = "dateRange";

    //savables
    private HRAuditTimelineFilter filter;
    /**
     * Anchor date for scrolling: set to today only on a fresh create, and otherwise left as
     * onRestoreMemoryData put it.
     */
    private IHRDate currentDate;

    //widgets
    private ChipsFilterView chipsFilterView;
    private LinearLayoutManager layoutManager;
    private TimelineRecyclerAdapter adapter;
    private RelativeLayout searchLayout;
    /**
     * Cached result of the last background listing; it stays null until the first job finishes, so
     * refresh(true) falls through to a query.
     */
    private List<? extends ITimelineItem> items;
    private HRAuditTimelineLister lister;
    /**
     * Current search text, or null once the search bar is closed; while it is set, unfiltered
     * displays do not rescroll.
     */
    private String filterText;

    /**
     * One-shot flag: it is set on restore and cleared by the first proxyScrollToDate call that
     * uses it to force a scroll.
     */
    private boolean forceScrollToDate = false;
    private OnTimelineItemClickListener onTimelineItemClickListener;
    private OnRuleFragmentListener onRuleFragmentListener;




    public IHRDate getCurrentDate() {
        return currentDate;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Each listener is kept only if the activity implements its interface; otherwise it stays
        // null and the matching callbacks are skipped.
        if (activity instanceof OnTimelineItemClickListener) {
            this.onTimelineItemClickListener = (OnTimelineItemClickListener) activity;
        }

        if (activity instanceof OnRuleFragmentListener) {
            this.onRuleFragmentListener = (OnRuleFragmentListener) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            currentDate = HRDate.today();
        }

        // A filter restored from memory data is kept; only a missing one is replaced by the
        // default filter.
        if (filter == null) {
            filter = HRAuditTimelineFilter.getDefaultFilter(getContext());
        }

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused; later calls return the same view without adding
        // listeners again.
        if ( view == null) {
            view = inflater.inflate(R.layout.hau_fragment_timeline, container, false);
            recyclerView = view.findViewById(R.id.timeline_recycler_view);

            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

            final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Once scrolling stops, the date of the first fully visible row becomes
                    // currentDate, so the next reload scrolls back to where the user left off.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                        currentDate = adapter.getDateAtPosition(firstVisibleItem);
                    }
                }
            };

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(onScrollListener);

            //search bar
            searchLayout = view.findViewById(R.id.filter_layout);
            chipsFilterView = view.findViewById(R.id.chip_filter_view);


            //filter
            final FilterEditTextView searchView = view.findViewById(R.id.timeline_search_view);
            searchView.setHint(R.string.timeline_search);
            searchView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            searchView.setOnQueryChangeListener(new FilterEditTextView.OnQueryTextListener() {
                @Override
                public void onQueryTextChange(String newText) {
                    // The text is stored as well as applied, because displayData reapplies
                    // filterText after every reload.
                    adapter.textFilter(newText);
                    filterText = newText;
                }
            });

            searchView.setOnCloseListener(new FilterEditTextView.OnCloseListener() {
                @Override
                public void onClose() {
                    // Closing hides the bar and clears the adapter filter and the stored
                    // filterText.
                    searchLayout.setVisibility(View.GONE);
                    adapter.resetTextFilter();
                    filterText = null;
                }
            });
        }

        return view;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        super.onSaveMemoryData(outState);

        outState.put(FILTER_TAG, filter);
        outState.put(CURRENT_DATE_TAG, currentDate);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState) {
        super.onRestoreMemoryData(savedInstanceState);

        filter = (HRAuditTimelineFilter) savedInstanceState.get(FILTER_TAG);
        currentDate = (IHRDate) savedInstanceState.get(CURRENT_DATE_TAG);
        // Makes the next proxyScrollToDate scroll to the restored date, even while a text filter
        // would otherwise prevent it.
        forceScrollToDate = true;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_audit_timeline, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.scroll_today_item) {
            scrollToDate(HRDate.today(), true);
            return true;
        } else if (item.getItemId() == R.id.filter_item) {
            // The menu item only toggles visibility; unlike the close listener, it leaves
            // filterText and the adapter filter as they were.
            if (searchLayout.getVisibility() == View.VISIBLE) {
                searchLayout.setVisibility(View.GONE);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //create adapter
        adapter = new TimelineRecyclerAdapter(getContext());
        adapter.getFilter().getPolicy().resetTokenizer(); //we do not need token

        // Of all these callbacks, only clicks and context-menu actions are handled.
        adapter.setOnItemActionListener(new TimelineRecyclerAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(ITimelineItem item) {
                // currentDate moves to the clicked item's date before the host is told, so
                // returning to the list keeps that position.
                currentDate = item.getTimelineDateTimeReference().getDate();

                if (onTimelineItemClickListener != null) {
                    onTimelineItemClickListener.onTimelineItemClick(item);
                }
            }

            @Override
            public void onItemLongClick(ITimelineItem item) {
                //not implemented
            }

            @Override
            public void onItemSelected(ITimelineItem item) {
                //not implemented
            }

            @Override
            public void onItemDeselected(ITimelineItem item) {
                //not implemented
            }

            @Override
            public void onItemsSelected(List<ITimelineItem> items) {
                //not implemented
            }

            @Override
            public void onItemsDeselected(List<ITimelineItem> items) {
                //not implemented
            }

            @Override
            public void onContextMenuItemClick(ITimelineItem item, int itemId) {
                // Context-menu actions apply only to surveys, and only the edit-rule entry is
                // acted on.
                if (item instanceof HRAuditSurvey) {
                    HRAuditSurvey survey = (HRAuditSurvey) item;
                    if (itemId == R.id.edit_survey_rule_item && onRuleFragmentListener != null) {
                        onRuleFragmentListener.openEditRuleActivity(survey.getRule());
                    }
                }
            }
        });

        adapter.getFilter().setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<ITimelineItem>() {
            @Override
            public void onItemsFiltered(List<ITimelineItem> results) {
                // Every filter pass ends here; calling with filteredData true means the list is
                // always scrolled back to currentDate afterwards.
                adapter.setItems(results);
                adapter.notifyDataSetChanged();

                //we reset scroll to current date.
                proxyScrollToDate(currentDate, false, true);
            }
        });

        //attach
        recyclerView.setAdapter(adapter);


        //chip bar
        if (chipsFilterView.getFilterItems() == null) {
            // The chips are set up only the first time, when they have no items yet; any chip
            // change calls refresh(false), which skips the cache and runs a new query with filter.
            chipsFilterView.setFilterItems(filter.getList());


            chipsFilterView.setOnFilterItemChangedListener(new ChipsFilterView.OnFilterItemChangedListener() {
                @Override
                public void onFilterItemChanged(IChipFilterItemProvider.ChipFilterItem item) {
                    //taken the value from the chips, we refresh ;)

                    refresh(false);
                }
            });
        }

        // refresh(true) reuses cached items when the view is recreated and queries only if nothing
        // is cached yet.
        refresh(true);
    }


    /**
     * Scrolls unless filteredData is false and a search text is set. For example, displayData with
     * filterText "abc" does not scroll, except once after a restore.
     */
    public void proxyScrollToDate(IHRDate date, boolean smoothOperation, boolean filteredData) {
        //we scroll only when data is filtered or no text filter is set
        if (!filteredData && filterText != null) {
            //no scrolling at all we just want to mantain the cursor at its position
            if (forceScrollToDate) {
                forceScrollToDate = false;
                //state was restored, force scroll to saved date
                scrollToDate(date, smoothOperation);
            }
            return;
        }

        scrollToDate(date, smoothOperation);
    }

    /**
     * Scrolls smoothly only when animated is true and the target is fewer days from currentDate
     * than the resource limit; otherwise it jumps. With a limit of 30, a date 10 days away scrolls
     * smoothly and one 45 days away jumps. recyclerView must be a TimelineRecyclerView or the cast
     * fails.
     */
    private void scrollToDate(IHRDate date, boolean animated) {
        //we check for difference
        if (animated && Math.abs(date.daysTo(currentDate)) < getContext().getResources().getInteger(R.integer.timeline_smooth_scroll_max_days)) {
            ((TimelineRecyclerView) recyclerView).smoothScrollToDate(date);
        } else {
            ((TimelineRecyclerView) recyclerView).scrollToDate(date);
        }

        // currentDate is updated after the distance check, so that check measures from the old
        // position.
        currentDate = date;
    }

    @Override
    public void refresh(boolean fromCache) {
        // Cache path: no query is made, and the current filterText and currentDate are reapplied
        // to the stored items.
        if (fromCache && items != null) {
            displayData();
            return;
        }

        // With no filter there is nothing to list, and items and the display are left unchanged.
        if (filter == null) {
            return;
        }

        // A new lister is made on each refresh; the job reads lister and filter from the fields
        // when it runs, not from a copy.
        lister =  new HRAuditTimelineLister();

        Bundle commandArguments = new Bundle();
        // The range travels through the Bundle; if it is absent, the job returns an empty list
        // instead of listing.
        commandArguments.putParcelable(DATE_RANGE_TAG, ZAuditActivity.DOWNLOAD_RANGE);

        //launch the query in background
        errorInfo errorInfo = new errorInfo();
        final SimpleAsyncJob<List<? extends ITimelineItem>> listener = new SimpleAsyncJob<List<? extends ITimelineItem>>() {
            @Override
            public List<? extends ITimelineItem> onExecuteInBackground(Bundle info, errorInfo errorInfo) {
                IHRDateRange range = info.getParcelable(DATE_RANGE_TAG);
                if (range != null) {
                    //filter is already in the object, avoid to copy it to the command information
                    List result = lister.list(HRAppBasket.get().getLoggedUser().getUserId(), range, filter, errorInfo);

                    //sort result
                    Collections.sort(result, new HRAuditTimelineItemsComparator(true));

                    return result;
                }

                return new ArrayList<>();
            }

            @Override
            public void onJobExecuted(List<? extends ITimelineItem> results) {
                // The results replace the cache before being displayed, so a later refresh(true)
                // shows them without another query.
                items = results;
                displayData();
            }
        };

        createAsyncJobManager(commandArguments, listener, errorInfo).execute();
    }

    private void displayData() {
        // The text filter is set before the data and then reapplied so that it runs on the new
        // items; results arrive through onItemsFiltered.
        adapter.textFilter(filterText);
        adapter.setData(items);
        //apply
        adapter.getFilter().reapplyFilter();
        // Passing filteredData false means that, while a search text is set, the list scrolls here
        // only after a restore.
        proxyScrollToDate(currentDate, false, false);
    }

    @Override
    public String getActivityTitleOverride(Context context) {
        return context.getString(R.string.zaudit_timeline);
    }

    /**
     * Implemented by the hosting activity to react to taps on timeline items.
     */
    public interface OnTimelineItemClickListener {
        public void onTimelineItemClick(ITimelineItem item);
    }

    /**
     * Implemented by the hosting activity to open the rule editor from a survey's context menu.
     */
    public interface OnRuleFragmentListener {
        public void openEditRuleActivity(HRAuditRule rule);
    }
}
