/*
 * Shows the car bookings of one subject within a date range, with the newest pickup first. The
 * subject and range arrive as fragment arguments from newInstance or, after recreation, from saved
 * state, and onSaveInstanceState writes them back under the same keys. The host context receives
 * item clicks and new-request clicks when it implements the matching listener interface.
 * onCreateView sets up the recycler and its empty-view click, and onViewCreated creates the
 * adapter. updateList then loads the bookings in the background and replaces the adapter contents.
 */
package com.renvalor.hruilib.HCF.fragments.requests;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrobjects.HCF.HRCarBookingFilter;
import com.renvalor.hrobjects.HCF.HRCarBookingLister;
import com.renvalor.hruilib.HCF.adapters.CarBookingItemsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ZCarfleetRequestsListFragment extends HRFragment {
    //== Constants ==============================================================================
    private static final String SUBJECT_TAG = "subject";
    /**
     * Each key is used both for the argument bundle and for the saved instance state.
     */
    private static final String LOADING_RANGE = "dateRange";



    //== Members ================================================================================
    /**
     * The data loading range.
     */
    private IHRDateRange loadingRange;


    /**
     * The {@code IHRSubject} owner of car bookings.
     */
    private IHRSubject subject;


    /**
     * The adapter for car booking items.
     */
    private CarBookingItemsAdapter adapter;


    /**
     * The recycler view.
     */
    private HRSupportedEmptyRecyclerView recyclerView;


    /**
     * Listener fired on car-booking item selection.
     */
    private OnCarBookingItemSelectedListener onCarBookingItemSelectedListener;


    /**
     * Listener fired on new car-request requested.
     */
    private OnNewCarRequestListener onNewCarRequestListener;


    //== Declarations ===========================================================================
    /**
     * Declares the listener for car-booking item selection.
     */
    public interface OnCarBookingItemSelectedListener {
        /**
         * Declares the method stub fired when a car booking item is selected.
         *
         * @param item the selected {@code IHRCarBookingBO}.
         */
        void onCarBookingItemSelected(IHRCarBookingBO item);
    }


    /**
     * Declares the listener for new car-request requests.
     */
    public interface OnNewCarRequestListener {
        /**
         * Declares the method stub fired when a new car-request is requested.
         */
        void onNewCarRequest();
    }



    //== Construction ===========================================================================
    /**
     * Gets a new instance of this class.
     *
     * @param subject     the {@code IHRSubject} owner of car bookings.
     * @param loadingRange the loading range.
     *
     * @return a new instance of {@code ZCarfleetRequestsListFragment}.
     */
    public static ZCarfleetRequestsListFragment newInstance(IHRSubject subject, IHRDateRange loadingRange) {
        // Both values go into the argument bundle as parcelables, and onCreate reads them back
        // under the same keys.
        ZCarfleetRequestsListFragment instance = new ZCarfleetRequestsListFragment();
        Bundle args = new Bundle();
        args.putParcelable(SUBJECT_TAG, subject);
        args.putParcelable(LOADING_RANGE, loadingRange);
        instance.setArguments(args);
        return instance;
    }



    //== Methods ================================================================================
    //-- Fragment -----------------------------------------------------------------------
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that implements neither interface leaves both listeners null, and the matching
        // clicks are then ignored.
        if (context instanceof OnCarBookingItemSelectedListener) {
            onCarBookingItemSelectedListener = (OnCarBookingItemSelectedListener) context;
        }

        if (context instanceof OnNewCarRequestListener) {
            onNewCarRequestListener = (OnNewCarRequestListener) context;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over arguments. updateList reads both fields without
        // checks, so one of the two sources must provide them.
        if (savedInstanceState != null) {
            subject = savedInstanceState.getParcelable(SUBJECT_TAG);
            loadingRange = savedInstanceState.getParcelable(LOADING_RANGE);
        } else if (getArguments() != null) {
            subject = getArguments().getParcelable(SUBJECT_TAG);
            loadingRange = getArguments().getParcelable(LOADING_RANGE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View mainView = inflater.inflate(R.layout.hcf_fragment_booking_list, container, false);

        recyclerView = mainView.findViewById(R.id.booking_items_recycler_view);
        // Items are laid out in a vertical top-to-bottom list, separated by inset dividers.
        recyclerView.addItemDecoration(new InsetDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Clicking the empty view asks the host for a new car request, but only when the host
        // implements the listener.
        recyclerView.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
            @Override
            public void onEmptyViewClicked() {
                if (onNewCarRequestListener != null) {
                    onNewCarRequestListener.onNewCarRequest();
                }
            }
        });

        return mainView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is made on each view creation, so updateList must not be called before
        // onViewCreated.
        adapter = new CarBookingItemsAdapter();
        recyclerView.setAdapter(adapter);

        // Only short clicks are forwarded to the host; long clicks do nothing.
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHRCarBookingBO>() {
            @Override
            public void onItemClick(IHRCarBookingBO item) {
                if (onCarBookingItemSelectedListener != null) {
                    onCarBookingItemSelectedListener.onCarBookingItemSelected(item);
                }
            }

            @Override
            public void onItemLongClick(IHRCarBookingBO item) {
                //no-op
            }
        });

        // Loads the bookings as soon as the list is ready. Outside callers can call updateList
        // again to refresh it.
        updateList();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(SUBJECT_TAG, subject);
        outState.putParcelable(LOADING_RANGE, loadingRange);
    }


    //- Utility method --------------------------------------------------------
    /**
     * Refreshes recycler's elements.
     */
    public void updateList() {
        // Error holder handed, together with the job, to the async job manager created by the base
        // fragment.
        final errorInfo info = new errorInfo();

        SimpleAsyncJob loadBookingsJob = new SimpleAsyncJob<List<IHRCarBookingBO>>() {
            @Override
            public List<IHRCarBookingBO> onExecuteInBackground(Bundle params, errorInfo info) {
                // The stored date range is converted into a date-time range spanning its start and
                // end dates.
                HRDateTimeRange range = new HRDateTimeRange(loadingRange.getStartDate().toDateTime(),
                        loadingRange.getEndDate().toDateTime());

                // Bookings are listed for the subject's identifier with the filter from
                // HRCarBookingFilter.filterAll().
                List<IHRCarBookingBO> elements = HRCarBookingLister.list(subject.getSbjIdent(),
                        range, HRCarBookingFilter.filterAll(), info);

                // On any reported error the list is emptied, so the adapter shows no bookings
                // rather than a partial set.
                if (!info.isAllOk()) {
                    elements.clear();
                } else if (!elements.isEmpty()) {
                    // Sort: last on top.
                    Collections.sort(elements, new Comparator<IHRCarBookingBO>() {
                        @Override
                        public int compare(IHRCarBookingBO objL, IHRCarBookingBO objR) {
                            // Orders bookings by pickup day, latest first. With pickup Julian days
                            // 100 for objL and 103 for objR, the result is 3, so objR comes first.
                            // Only the date counts, so bookings picked up on the same day compare
                            // equal and keep the lister's order, because Collections.sort is
                            // stable.
                            return objR.getItem().getPickupDatetime().getDate().getJulianDay()
                                    - objL.getItem().getPickupDatetime().getDate().getJulianDay();
                        }
                    });
                }

                return elements;
            }

            @Override
            public void onJobExecuted(List<IHRCarBookingBO> bookings) {
                // Clearing first makes the loaded list replace the old items instead of being
                // appended to them.
                adapter.clearItems();
                adapter.addItems(bookings);
            }
        };

        createAsyncJobManager(loadBookingsJob, info).execute();
    }
}
