/*
 * Builds a dashboard with three horizontal lists: upcoming deadlines, past events and the user's
 * car bookings. All three are shown only when the "CARAPP" module is enabled. The date range comes
 * from the fragment arguments or from saved state in onCreate. onCreateView binds the views,
 * onViewCreated creates the adapters and their listeners, and refreshData runs one async job per
 * list and feeds each result into its adapter. Because refreshData uses both the adapters and
 * range, it must run after onViewCreated. Clicks and new-event requests are passed to the host
 * activity when it implements OnDashboardItemActionListener, and validating a booking runs its own
 * job and then redraws the bookings list.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HCF.HRCarBookingLister;
import com.renvalor.hrobjects.HCF.HRCarFleetHistoryEventsFilter;
import com.renvalor.hrobjects.HCF.HRCarFleetHistoryEventsLister;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HCF.adapters.DashboardDeadlinesAdapter;
import com.renvalor.hruilib.HCF.adapters.DashboardEventsAdapter;
import com.renvalor.hruilib.HCF.adapters.DashboardReservationsAdapter;
import com.renvalor.hruilib.HCF.dialogs.NewCarfleetEventDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarfleetDashboardListsFragment extends DashboardListsFragment {

    /**
     * Tag used to show the new-event picker through the child fragment manager.
     */
    private static final String NEW_EVENT_DIALOG_TAG = "newEventDialog";

    /**
     * Bundle keys shared by the job input bundles; RANGE_TAG is used both for the arguments and
     * for the saved state.
     */
    private static final String USER_ID_TAG = "userId";
    private static final String RANGE_TAG = "dateRange";
    private static final String FILTER_TAG = "filter";

    private View deadlinesIcon;
    private TextView deadlinesDescription;
    private HRSupportedEmptyRecyclerView deadlinesListView;

    private View eventsIcon;
    private TextView eventsDescription;
    private HRSupportedEmptyRecyclerView eventsListView;

    private View reservationsIcon;
    private TextView reservationsDescription;
    private HRSupportedEmptyRecyclerView reservationsListView;

    private DashboardDeadlinesAdapter deadlinesAdapter;
    private DashboardEventsAdapter eventsAdapter;
    private DashboardReservationsAdapter reservationsAdapter;
    /**
     * Dashboard date range. Its start bounds the events list, and its end bounds the deadlines and
     * bookings lists; refreshData dereferences it.
     */
    private IHRDateRange range;
    /**
     * Looked up once in onCreate. Its isEnabled flag decides visibility in onViewCreated and
     * whether refreshData loads anything.
     */
    private IModule moduleUser;

    /**
     * Set only when the host context implements the interface; otherwise it stays null and item
     * actions are dropped.
     */
    private OnDashboardItemActionListener onDashboardItemActionListener;


    public CarfleetDashboardListsFragment() {}

    /**
     * Stores the range in the arguments so that onCreate can read it back.
     */
    public static CarfleetDashboardListsFragment newInstance(IHRDateRange range) {
        Bundle args = new Bundle();
        args.putParcelable(RANGE_TAG, range);
        CarfleetDashboardListsFragment fragment = new CarfleetDashboardListsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof OnDashboardItemActionListener) {
            onDashboardItemActionListener = (OnDashboardItemActionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is checked first, so a range restored after recreation is used in preference
        // to the original argument.
        if (savedInstanceState!=null) {
            range = savedInstanceState.getParcelable(RANGE_TAG);
        }
        else if (getArguments()!=null) {
            range = getArguments().getParcelable(RANGE_TAG);
        }

        moduleUser = AppConfiguration.getModel().getModule("CARAPP");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        View result = inflater.inflate(R.layout.hcf_fragment_dashboard, container, false);

        deadlinesIcon = result.findViewById(R.id.deadlines_icon);
        deadlinesDescription = result.findViewById(R.id.deadlines_description);
        deadlinesListView = result.findViewById(R.id.deadlines_list_view);

        eventsIcon = result.findViewById(R.id.events_icon);
        eventsDescription = result.findViewById(R.id.events_description);
        eventsListView = result.findViewById(R.id.events_list_view);

        reservationsIcon = result.findViewById(R.id.reservations_icon);
        reservationsDescription = result.findViewById(R.id.reservations_description);
        reservationsListView = result.findViewById(R.id.reservations_list_view);

        return result;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(RANGE_TAG, range);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A single flag controls the icon, description and list of all three sections.
        boolean userModuleEnabled = moduleUser.isEnabled();

        deadlinesIcon.setVisibility(userModuleEnabled ? View.VISIBLE : View.GONE);
        deadlinesDescription.setVisibility(userModuleEnabled ? View.VISIBLE : View.GONE);
        deadlinesListView.setVisibility(userModuleEnabled ? View.VISIBLE : View.GONE);
        // The inverted flag is also passed to the list, so its empty-state handling follows the
        // same switch as the section.
        deadlinesListView.setForceEmptyViewVisibilityGone(!userModuleEnabled);

        eventsIcon.setVisibility(userModuleEnabled ? View.VISIBLE : View.GONE);
        eventsDescription.setVisibility(userModuleEnabled ? View.VISIBLE : View.GONE);
        eventsListView.setVisibility(userModuleEnabled ? View.VISIBLE : View.GONE);
        eventsListView.setForceEmptyViewVisibilityGone(!userModuleEnabled);

        reservationsIcon.setVisibility(userModuleEnabled ? View.VISIBLE : View.GONE);
        reservationsDescription.setVisibility(userModuleEnabled ? View.VISIBLE : View.GONE);
        reservationsListView.setVisibility(userModuleEnabled ? View.VISIBLE : View.GONE);
        reservationsListView.setForceEmptyViewVisibilityGone(!userModuleEnabled);

        // Each list scrolls horizontally and gets its own layout manager; a RecyclerView cannot
        // share one.
        deadlinesListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        eventsListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        reservationsListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        deadlinesListView.addItemDecoration(getDefaultItemDecoration());
        eventsListView.addItemDecoration(getDefaultItemDecoration());
        reservationsListView.addItemDecoration(getDefaultItemDecoration());

        deadlinesAdapter = new DashboardDeadlinesAdapter();
        // Only plain clicks are forwarded; long clicks do nothing.
        deadlinesAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHRCarFleetHistoryEvent>() {
            @Override
            public void onItemClick(IHRCarFleetHistoryEvent item) {
                if (onDashboardItemActionListener != null) {
                    onDashboardItemActionListener.onCarfleetEventClicked(item);
                }
            }

            @Override
            public void onItemLongClick(IHRCarFleetHistoryEvent item) {
            }
        });

        eventsAdapter = new DashboardEventsAdapter();
        eventsAdapter.setOnEventsActionListener(new DashboardEventsAdapter.OnEventsActionListener() {
            @Override
            public void onEventClick(IHRCarFleetHistoryEvent item) {
                if (onDashboardItemActionListener != null) {
                    onDashboardItemActionListener.onCarfleetEventClicked(item);
                }
            }

            @Override
            public void onAddNewEvent() {
                // Creates a fresh picker on each tap; the chosen item type is forwarded unchanged
                // to the host.
                NewCarfleetEventDialogFragment newEventDialog = new NewCarfleetEventDialogFragment();
                newEventDialog.setOnItemClickedListener(new NewCarfleetEventDialogFragment.OnItemClickedListener() {
                    @Override
                    public void onItemClicked(int itemType) {
                        if (onDashboardItemActionListener != null) {
                            onDashboardItemActionListener.onNewCarfleetEventRequested(itemType);
                        }
                    }
                });

                newEventDialog.show(getChildFragmentManager(), NEW_EVENT_DIALOG_TAG);
            }
        });

        reservationsAdapter = new DashboardReservationsAdapter();
        reservationsAdapter.setOnValidationActionListener(new DashboardReservationsAdapter.OnValidationActionListener() {
            @Override
            public void onValidationActionClicked(IHRCarBookingBO item) {
                // Validation happens in a job: the booking's doUserValidation records problems in
                // the error object, and the Boolean returned is error.isAllOk(). onJobExecuted
                // redraws the bookings list whatever that Boolean is, so the rows show the
                // booking's updated state.
                errorInfo error = new errorInfo();
                SimpleAsyncJob<Boolean> performValidation = new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle jobInputBundle, errorInfo error) {
                        item.doUserValidation(error);
                        return error.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean value) {
                        reservationsAdapter.notifyDataSetChanged();
                    }
                };

                // No input bundle is needed because the job uses the captured booking directly.
                createAsyncJobManager(performValidation, error).execute();
            }
        });
        reservationsAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHRCarBookingBO>() {
            @Override
            public void onItemClick(IHRCarBookingBO item) {
                if (onDashboardItemActionListener != null) {
                    onDashboardItemActionListener.onCarfleetReservationClicked(item);
                }
            }

            @Override
            public void onItemLongClick(IHRCarBookingBO item) {

            }
        });

        // Adapters are attached only after all of their listeners are set.
        deadlinesListView.setAdapter(deadlinesAdapter);
        eventsListView.setAdapter(eventsAdapter);
        reservationsListView.setAdapter(reservationsAdapter);
    }

    @Override
    public void refreshData() {
        // When the module is disabled nothing is loaded, and the adapters keep whatever items they
        // already hold.
        if (moduleUser.isEnabled()) {
            HRCarFleetHistoryEventsFilter filterDeadlines = new HRCarFleetHistoryEventsFilter();
            // Deadlines run from today to the range end. For example, with a range of the 1st to
            // the 31st and today being the 15th, the filter covers the 15th to the 31st.
            filterDeadlines.setDateRange(new HRDateRange(HRDate.today(), range.getEndDate().clone()));
            filterDeadlines.setTypeVisibility("deadlines", true);
            filterDeadlines.setOrderBy(HRCarFleetHistoryEventsFilter.ORDER_BY_DATE);

            // Each callback fills only its own adapter, so the three loads do not rely on one
            // another or on finishing in a particular order.
            loadCarfleetEvents(filterDeadlines, new LoadCallback() {
                @Override
                public void onListLoaded(List<IHRCarFleetHistoryEvent> list) {
                    deadlinesAdapter.setItems(list);
                }

                @Override
                public void onReservationsListLoaded(List<IHRCarBookingBO> items) {

                }
            });

            // Events start from the default filter and cover the range start up to today,
            // excluding deadlines, detections and undated events; reverse date order against date
            // order for the deadlines.
            HRCarFleetHistoryEventsFilter filterEvents = HRCarFleetHistoryEventsFilter.getDefaultFilter();
            // With the same example range and today being the 15th, events cover the 1st to the
            // 15th, so today falls in both the events window and the deadlines window.
            filterEvents.setDateRange(new HRDateRange(range.getStartDate().clone(), HRDate.today()));
            filterEvents.setTypeVisibility("deadlines", false);
            filterEvents.setOrderBy(HRCarFleetHistoryEventsFilter.ORDER_BY_DATE_REVERSE);
            filterEvents.setNoDateEvents(false);
            filterEvents.setTypeVisibility("detections", false);

            loadCarfleetEvents(filterEvents, new LoadCallback() {
                @Override
                public void onListLoaded(List<IHRCarFleetHistoryEvent> list) {
                    eventsAdapter.setEvents(list);
                }

                @Override
                public void onReservationsListLoaded(List<IHRCarBookingBO> items) {

                }
            });

            // Set up like the deadlines filter and passed into the job bundle by
            // loadCarfleetReservations.
            HRCarFleetHistoryEventsFilter filterReservations = new HRCarFleetHistoryEventsFilter();
            filterReservations.setDateRange(new HRDateRange(HRDate.today(), range.getEndDate().clone()));
            filterReservations.setTypeVisibility("deadlines", true);
            filterReservations.setOrderBy(HRCarFleetHistoryEventsFilter.ORDER_BY_DATE);

            loadCarfleetReservations(filterReservations, new LoadCallback() {
                @Override
                public void onListLoaded(List<IHRCarFleetHistoryEvent> list) {
                }

                @Override
                public void onReservationsListLoaded(List<IHRCarBookingBO> items) {
                    reservationsAdapter.setItems(items);
                }
            });
        }
    }

    /**
     * Puts the logged user's id and the filter into a Bundle, which the job reads back. The job
     * asks HRCarFleetHistoryEventsLister for the matching events and gives the list to
     * callback.onListLoaded; a missing filter yields an empty list.
     */
    private void loadCarfleetEvents(HRCarFleetHistoryEventsFilter filter, final LoadCallback callback) {
        // The logged user is read here, on the calling side, before the job runs; getLoggedUser
        // must not return null.
        int currentUserId = HRAppBasket.get().getLoggedUser().getUserId();

        Bundle inputBundle = new Bundle();
        inputBundle.putInt(USER_ID_TAG, currentUserId);
        inputBundle.putParcelable(FILTER_TAG, filter);

        errorInfo error = new errorInfo();

        SimpleAsyncJob<List<IHRCarFleetHistoryEvent>> loadEventsJob = new SimpleAsyncJob<List<IHRCarFleetHistoryEvent>>() {
            @Override
            public List<IHRCarFleetHistoryEvent> onExecuteInBackground(Bundle jobInputBundle, errorInfo error) {
                HRCarFleetHistoryEventsFilter filterParcel = jobInputBundle.getParcelable(FILTER_TAG);
                int userId = jobInputBundle.getInt(USER_ID_TAG);
                if (filterParcel != null) {
                    return HRCarFleetHistoryEventsLister.getHistoryEvents(userId, filterParcel, error);
                }
                // A missing filter gives an empty list, so the callback still receives a non-null
                // list from this branch.
                return new ArrayList<>();
            }

            @Override
            public void onJobExecuted(List<IHRCarFleetHistoryEvent> events) {
                // Calls only onListLoaded; the callback's booking method is never used by this
                // loader.
                callback.onListLoaded(events);
            }
        };

        createAsyncJobManager(inputBundle, loadEventsJob, error).execute();
    }

    /**
     * Builds the same kind of input bundle as loadCarfleetEvents, but the job loads the logged
     * user's current car bookings through HRCarBookingLister and passes them to
     * onReservationsListLoaded.
     */
    private void loadCarfleetReservations(HRCarFleetHistoryEventsFilter filter, final LoadCallback callbackReservation) {
        int currentUserId = HRAppBasket.get().getLoggedUser().getUserId();

        Bundle inputBundle = new Bundle();
        inputBundle.putInt(USER_ID_TAG, currentUserId);
        inputBundle.putParcelable(FILTER_TAG, filter);

        errorInfo error = new errorInfo();

        SimpleAsyncJob<List<IHRCarBookingBO>> loadReservationsJob = new SimpleAsyncJob<List<IHRCarBookingBO>>() {
            @Override
            public List<IHRCarBookingBO> onExecuteInBackground(Bundle jobInputBundle, errorInfo error) {
                HRCarFleetHistoryEventsFilter filterParcel = jobInputBundle.getParcelable(FILTER_TAG);
                jobInputBundle.getInt(USER_ID_TAG);
                // The filter only gates the load; bookings are fetched for the logged user
                if (filterParcel != null) {
                    return HRCarBookingLister.getMyCurrentCarBookingItem(error);
                }
                return new ArrayList<>();
            }

            @Override
            public void onJobExecuted(List<IHRCarBookingBO> carReservations) {
                // Calls only onReservationsListLoaded, which is why the events method is left
                // empty in the callback given by refreshData.
                callbackReservation.onReservationsListLoaded(carReservations);
            }
        };

        createAsyncJobManager(inputBundle, loadReservationsJob, error).execute();
    }

    /**
     * Implemented by the host activity to receive clicks on events and bookings and requests for a
     * new event of a chosen type.
     */
    public interface OnDashboardItemActionListener {
        void onCarfleetEventClicked(IHRCarFleetHistoryEvent event);
        void onCarfleetReservationClicked(IHRCarBookingBO item);
        void onNewCarfleetEventRequested(int itemType);
    }

    /**
     * Shared by both loaders: each caller implements only the method its loader calls and leaves
     * the other empty.
     */
    interface LoadCallback {
        void onListLoaded(List<IHRCarFleetHistoryEvent> list);
        void onReservationsListLoaded(List<IHRCarBookingBO> items);
    }
}
