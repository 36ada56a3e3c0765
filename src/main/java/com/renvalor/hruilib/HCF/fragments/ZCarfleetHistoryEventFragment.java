package com.renvalor.hruilib.HCF.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetUI;
import com.renvalor.hrobjects.HCF.HRModuleConfigHCF;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hruilib.HCF.activities.ZCarfleetCarSearchActivity;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

/**
 * This class is a parent of all fragments linked to Carfleet database events which have a car
 * associated.\n
 * <p>
 * This fragment allows to:\n
 * <ul>
 * <li>visualize, with restrictions, the data of the event (either retrieved locally or associated
 * with an already existing MobileSystemAction);</li>
 * <li>create new events (restricted to those that have the Car as a mandatory field)</li>
 * <li>modify the information related to the event.</li>
 * </ul>
 */
public abstract class ZCarfleetHistoryEventFragment extends HRFragment {

    /**
     * New event insert mode indicator.
     */
    public static final int NEW_EVENT_MODE = 0;

    /**
     * Visualization mode indicator.
     */
    public static final int VIEW_MODE = 1;

    /**
     * Edit mode indicator.
     */
    public static final int EDIT_MODE = 2;

    /**
     * Tag to refer to the view type property (view, edit, new event).
     */
    protected static final String VIEW_TYPE_TAG = "viewTypeTag";

    /**
     * Tag to refer to the car can be deleted property.
     */
    protected static final String CAN_DELETE_TAG = "canDeleteTag";

    /**
     * Key for saving the configuration inside memory bundles.
     */
    private static final String APP_CONFIG_TAG = "appConfigTag";

    /**
     * Key used for retrieving an IHRCarFleetHistoryEvent from a savedMemoryData Bundle.
     */
    private static final String EVENT_TAG = "eventTag";

    /**
     * Key used for saving/restoring the event copied flag from a savedInstanceState bundle.
     */
    private static final String IS_EVENT_COPIED = "isEventCopied";

    /**
     * Key used for saving/restoring the event type from a savedInstanceState bundle.
     */
    private static final String EVENT_TYPE_TAG = "eventTypeTag";

    /**
     * Key used for retrieving a HRCarFleet from a memory bundle.
     */
    private static final String SELECTED_CAR_TAG = "selectedCarTag";

    /**
     * Key used for saving/restoring the selected date from a savedInstanceState bundle.
     */
    private static final String SELECTED_DATE_TAG = "selectedDateTag";

    /**
     * Key used for saving/restoring the information about whether the data has changed.
     */
    private static final String HAS_DATA_CHANGED_TAG = "hasDataChangedTag";

    /**
     * Request code of the search car operation.
     */
    private static final int SEARCH_CAR_REQUEST_CODE = 17544;

    /**
     * Keys used to save parameters in the Bundles used for asynchronous tasks.
     */
    private static final String CAR_IDENT_TAG = "carIdentTag", DATE_TAG = "dateTag",
            USER_ID_TAG = "userIdTag";

    /**
     * Car fleet configuration.
     */
    protected HRModuleConfigHCF config;

    /**
     * Window view type (New Event, View or Edit).
     */
    protected int viewType;

    /**
     * Flag determining whether the car can be deleted or not.
     */
    protected boolean canDelete;

    /**
     * Selected car (in the case of a new event, it is automatically associated with the cars
     * accessible to the selected date).
     */
    protected HRCarFleet car;

    /**
     * The view allowing to select the car, and visualizing information about it.
     */
    protected CarSelectorView carView;

    /**
     * The system (HRE2) Event to visualize (when not in the NEW EVENT mode).
     */
    private IHRCarFleetHistoryEvent event;

    /**
     * The current event type.
     */
    private int eventType;

    /**
     * Flag to be set after the first time the car information is copied from a past event.
     */
    private boolean isEventCopied;

    /**
     * Selected date (in the case of a new event, the current date will be automatically inserted;
     * otherwise, the selected/inserted date).
     */
    protected IHRDate date;

    /**
     * Flag determining whether the event data changed in time and therefore the corresponding
     * MobileSystemAction is invalidated.
     */
    protected boolean isDataChanged;

    /**
     * Coming from a tablet layout, this interface serves to inform the holding activity when the
     * form view has to be closed.
     */
    private OnFormChangesListener onFormChangesListener;

    /**
     * Saving is offered in both new-event and edit mode; only view mode turns it off.
     */
    public boolean canSave() {
        return viewType != VIEW_MODE;
    }

    public boolean canDelete() {
        return canDelete;
    }

    /**
     * Returns the Carfleet event.
     *
     * @return The Carfleet event.
     */
    public IHRCarFleetHistoryEvent getEvent() {
        return event;
    }

    /**
     * Sets the Carfleet event type.
     *
     * @param eventType The mobile system event type.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Returns the Carfleet event type.
     *
     * @return The Carfleet event type.
     */
    public int getEventType() {
        return eventType;
    }

    /**
     * Sets the Hcf configuration.
     *
     * @param config The Hcf configuration.
     */
    public void setConfig(HRModuleConfigHCF config) {
        this.config = config;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        /*
         * If we are coming from a tablet layout, the context implements the
         * OnFormChangesListener interface
         */
        if (context instanceof OnFormChangesListener) {
            onFormChangesListener = (OnFormChangesListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Retrieving the data linked to the car event and the user logged in. */
        if (savedInstanceState != null) {
            viewType = savedInstanceState.getInt(VIEW_TYPE_TAG);
            canDelete = savedInstanceState.getBoolean(CAN_DELETE_TAG);
            isEventCopied = savedInstanceState.getBoolean(IS_EVENT_COPIED);
            eventType = savedInstanceState.getInt(EVENT_TYPE_TAG);

            // The date is restored only from the bundle and is never re-read from arguments. If it
            // was saved as null, it stays null after recreation.
            date = savedInstanceState.getParcelable(SELECTED_DATE_TAG);

            isDataChanged = savedInstanceState.getBoolean(HAS_DATA_CHANGED_TAG);

        } else if (getArguments() != null) {
            /*
             * Retrieving the fragment arguments (view type, delete permission).
             */
            viewType = getArguments().getInt(VIEW_TYPE_TAG);
            canDelete = getArguments().getBoolean(CAN_DELETE_TAG);
            // A new instance has not yet copied any event data to a changed car. The first car
            // change in edit mode will therefore go through onCarChangedEditMode.
            isEventCopied = false;

            // A fresh form defaults to today. In new-event mode invalidateCar uses this date to
            // choose the first selectable car.
            date = HRDate.today();
        }
    }

    @Override
    public String getActivityTitleOverride(Context context) {
        // The event type codes map to form titles. Code 8 and any unlisted code fall back to the
        // parent title.
        switch (eventType) {
            case IHRCarFleetHistoryEvent.TYPE_RESERVATION:
                return context.getString(R.string.car_reservation);
            case IHRCarFleetHistoryEvent.TYPE_ACCIDENT:
                return context.getString(R.string.accident_form);
            case IHRCarFleetHistoryEvent.TYPE_FAILURE:
                return context.getString(R.string.failure_form);
            case IHRCarFleetHistoryEvent.TYPE_DEADLINE:
                return context.getString(R.string.deadline_form);
            case IHRCarFleetHistoryEvent.TYPE_MAINTENANCE:
                return context.getString(R.string.performed_maintenance_form);
            case IHRCarFleetHistoryEvent.TYPE_REFUEL:
                return context.getString(R.string.refuel_form);
            case IHRCarFleetHistoryEvent.TYPE_FINE:
                return context.getString(R.string.fine_form);
            case IHRCarFleetHistoryEvent.TYPE_TOLL:
                return context.getString(R.string.toll_form);
            case IHRCarFleetHistoryEvent.TYPE_DETECTION:
                return context.getString(R.string.telemetry_form);
        }

        return super.getActivityTitleOverride(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /* Initializing the views. */
        carView = getCarView(view);

        /* If the user has permission to modify or enter a new event, the car selection is enabled. */
        if (carView != null) {
            // Only new and edit modes attach the click listener, so in view mode tapping the car
            // view does nothing.
            if (viewType != VIEW_MODE) {
                carView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search opens only once a car is already bound. In new-event mode
                        // with no selectable car, the selector therefore stays inert.
                        if (carView.getCarFleet() != null) {
                            Intent searchCarIntent = ZCarfleetCarSearchActivity
                                    .getIntentForDate(getContext(), date, HRAppBasket.get()
                                            .getLoggedUser());
                            startActivityForResult(searchCarIntent, SEARCH_CAR_REQUEST_CODE);
                        }
                    }
                });
            }
        }

        /* If it is a new event, the associated car is the first that is available, otherwise the
         * one related to the event. */
        if (viewType == NEW_EVENT_MODE) {
            // A new event always asks for the first car selectable on the current date. Any car
            // restored from memory data is ignored and replaced once that lookup finishes.
            invalidateCar();
        } else {
            // A car restored from memory data takes precedence over reloading it from the event's
            // car identifier.
            if (car != null) {
                bindCar(car);

            } else if (event != null) {
                Bundle args = new Bundle();
                args.putParcelable(CAR_IDENT_TAG, event.getHRCarIdent());

                errorInfo error = new errorInfo();
                createAsyncJobManager(args, new SimpleAsyncJob<IHRCarfleetUI>() {
                    @Override
                    public IHRCarfleetUI onExecuteInBackground(Bundle args, errorInfo error) {
                        // The lookup runs off the main thread. A missing identifier or a failed
                        // primary-key read yields null, and bindCar then ignores it because null
                        // is not an HRCarFleet.
                        IHRCarfleetIdent carIdent = args.getParcelable(CAR_IDENT_TAG);
                        if (carIdent != null) {
                            HRCarFleet modelCar = new HRCarFleet();
                            modelCar.setCompanyId(carIdent.getCompanyId());
                            modelCar.setCarId(carIdent.getCarId());
                            if (modelCar.getByPrimaryKey(error))
                                return modelCar;
                        }
                        return null;
                    }

                    @Override
                    public void onJobExecuted(IHRCarfleetUI result) {
                        bindCar(result);
                    }
                }, error).execute();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        /* Displaying the data associated with the event. */
        showDaoData();

        /* If the user has permission to modify or insert a new event, the save capability is
         * enabled. */
        if (viewType == VIEW_MODE) {
            // Which of these two runs is decided again on every start, from the viewType saved in
            // onCreate.
            disableFormEdit();

        } else {
            addListeners();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /* Setting the selected car. */
        if (requestCode == SEARCH_CAR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The changed flag is set before setCar, even when the user picks the same car again.
            isDataChanged = true;
            setCar(data.getStringExtra("selectedCompany"), data.getStringExtra("selectedCar"));
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Primitive state and the date go into the Parcelable bundle. The event, config and car
        // travel through the memory bundle in onSaveMemoryData instead.
        outState.putInt(VIEW_TYPE_TAG, viewType);
        outState.putBoolean(CAN_DELETE_TAG, canDelete);
        outState.putBoolean(IS_EVENT_COPIED, isEventCopied);
        outState.putInt(EVENT_TYPE_TAG, eventType);
        outState.putParcelable(SELECTED_DATE_TAG, date);
        outState.putBoolean(HAS_DATA_CHANGED_TAG, isDataChanged);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        super.onSaveMemoryData(outState);
        outState.put(EVENT_TAG, event);
        outState.put(APP_CONFIG_TAG, config);
        outState.put(SELECTED_CAR_TAG, car);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState) {
        super.onRestoreMemoryData(savedInstanceState);
        // This restores the objects that were kept out of the Parcelable bundle. Each cast assumes
        // the same keys were written by onSaveMemoryData.
        event = (IHRCarFleetHistoryEvent) savedInstanceState.get(EVENT_TAG);
        config = (HRModuleConfigHCF) savedInstanceState.get(APP_CONFIG_TAG);
        car = (HRCarFleet) savedInstanceState.get(SELECTED_CAR_TAG);
    }

    /**
     * Deletes from local DB and sends the event data to the server.
     */
    public void deleteAndSendAsync() {
        AsyncObservableTask<Void, Void, errorInfo> deleteEventTask =
                new AsyncObservableTask<Void, Void, errorInfo>() {

                    @Override
                    protected errorInfo doInBackground(Void... params) {
                        errorInfo subError = new errorInfo();
                        // Local deletion runs in the background. Sending happens only after it
                        // succeeds, with the isDelete flag set to true.
                        deleteEvent(subError);

                        return subError;
                    }

                    @Override
                    protected void onPostExecute(errorInfo errInfo) {
                        super.onPostExecute(errInfo);
                        if (errInfo.isAllOk()) {
                            sendEvents(true);

                        } else {
                            // Showing a Toast informing that there was an error during the delete operation.
                            Toast.makeText(getContext(), R.string.delete_event_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                };

        registerAsyncTask(deleteEventTask);
        deleteEventTask.execute();
    }

    /**
     * Checks if the required fields are properly filled out and then saves the event
     * asynchronously. Once that's done, the save result is sent to the given callback.
     */
    public void saveAsyncWithCallback(final OnEventSavedCallback callback) {
        // When validation fails, nothing is saved and the callback is never invoked.
        if (validateRequiredFields()) {
            AsyncObservableTask<Void, Void, errorInfo> saveEventTask
                    = new AsyncObservableTask<Void, Void, errorInfo>() {
                @Override
                protected errorInfo doInBackground(Void... params) {
                    errorInfo subError = new errorInfo();
                    // Whether this is an insert or an update follows from the mode. NEW_EVENT_MODE
                    // inserts, and edit mode updates.
                    saveEvent(viewType == NEW_EVENT_MODE, subError);

                    return subError;
                }

                @Override
                protected void onPostExecute(errorInfo errInfo) {
                    super.onPostExecute(errInfo);
                    // The callback receives the error info whether the save succeeded or failed.
                    if (callback != null) {
                        callback.onEventSaveResult(errInfo);
                    }
                }
            };

            registerAsyncTask(saveEventTask);
            saveEventTask.execute();
        }
    }

    /**
     * Saves the event data in the local DB and sends the data to the server.
     */
    public void saveAndSendAsync() {
        if (validateRequiredFields()) {
            /* If there has been a change, the event is saved in the DB along with the corresponding action. */
            if (isDataChanged) {
                AsyncObservableTask<Void, Void, errorInfo> saveAndSendTask =
                        new AsyncObservableTask<Void, Void, errorInfo>() {
                            @Override
                            protected errorInfo doInBackground(Void... params) {
                                errorInfo subError = new errorInfo();
                                saveEvent(viewType == NEW_EVENT_MODE, subError);

                                return subError;
                            }

                            @Override
                            protected void onPostExecute(errorInfo errInfo) {
                                super.onPostExecute(errInfo);
                                if (errInfo.isAllOk()) {
                                    // Events are sent only after the local save succeeds, with the
                                    // isDelete flag set to false.
                                    sendEvents(false);

                                } else {
                                    // Showing a Toast informing that there was an error during the save operation.
                                    Toast.makeText(getContext(), R.string.save_event_error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        };

                registerAsyncTask(saveAndSendTask);
                saveAndSendTask.execute();

            } else {
                Toast.makeText(getContext(), R.string.no_changes_made, Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected void closeFragment() {
        // On a phone layout, closing goes through the activity's back navigation. With the detail
        // behaviour, the tablet listener is asked to close the form, and nothing happens if the
        // activity does not implement it.
        if (!hasDetailBehaviour()) {
            getActivity().onBackPressed();

        } else {
            if (onFormChangesListener != null) {
                onFormChangesListener.closeFormViewForTablet();
            }
        }
    }

    /**
     * Saves the selected car information and select the car view data with the new values.
     *
     * @param companyId The company identifier with which it can be searched.
     * @param carId     The car identifier with which it can be searched.
     */
    protected void setCar(String companyId, String carId) {
        /* The new car 'Fleet' is saved in the event and used to populate the car selection view. */
        if (car == null || !car.getCompanyId().equals(companyId) || !car.getCarId().equals(carId)) {
            car = new HRCarFleet();
            car.setCompanyId(companyId);
            car.setCarId(carId);

            errorInfo carError = new errorInfo();
            // If the primary-key read fails, the new, partially filled car is still bound below,
            // and no subclass callback runs.
            if (car.getByPrimaryKey(carError)) {
                /* In edit mode, the first car change copies the event information to the new
                 * car. */
                if (viewType == EDIT_MODE && !isEventCopied) {
                    onCarChangedEditMode(car);
                    isEventCopied = true;

                } else {
                    onCarChanged(car);
                }
            }
        }

        bindCar(car);
    }

    /**
     * UI method called to let the subclasses retrieve all the data related to the given "car"
     * parameter and redraw the contents of the activity.
     *
     * @param car The cars UI model associated with the current event.
     */
    protected abstract void onCarChanged(HRCarFleet car);

    /**
     * UI method called to let the subclasses retrieve all the data related to the given "car"
     * parameter and redraw the contents of the activity after the car has been changed while
     * editing an existing event.
     *
     * @param car The cars UI model associated with the current event.
     */
    protected abstract void onCarChangedEditMode(HRCarFleet car);


    /**
     * Shows the car information on the view.
     *
     * @param car The cars UI model associated with the current event.
     */
    protected void bindCar(IHRCarfleetUI car) {
        // Null and any other IHRCarfleetUI implementation are ignored, so neither the field nor
        // the view changes.
        if (car instanceof HRCarFleet) {
            this.car = (HRCarFleet) car;
            carView.setCarFleet(car);
        }
    }

    /**
     * Chooses the first available car (in the selectability table) for the selected date.
     */
    protected void invalidateCar() {
        Bundle args = new Bundle();
        args.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        args.putParcelable(DATE_TAG, date);

        errorInfo error = new errorInfo();

        createAsyncJobManager(args, new SimpleAsyncJob<List<HRCarFleet>>() {
            @Override
            public List<HRCarFleet> onExecuteInBackground(Bundle args, errorInfo error) {
                int userId = args.getInt(USER_ID_TAG);
                IHRDate date = args.getParcelable(DATE_TAG);

                // A zero user id or a missing date skips the query and returns null.
                if (userId != 0 && date != null)
                    return HRCarFleet.listSelectableCarsByDate(userId, date, error);
                else
                    return null;
            }

            @Override
            public void onJobExecuted(List<HRCarFleet> result) {
                // When no car is selectable on the date, the car is cleared so that no car is
                // bound.
                if (result.size() == 0) {
                    car = null;
                    carView.setCarFleet(null);
                } else {
                    // setCar already binds the car. The call below sets the same car on the view
                    // again.
                    setCar(result.get(0).getCompanyId(), result.get(0).getCarId());
                    carView.setCarFleet(car);
                }
            }

            @Override
            public void onJobError(errorInfo error) {
                // On failure the car is cleared as well, which leaves the form without a car.
                car = null;
                carView.setCarFleet(null);
            }
        }, error).execute();
    }

    /**
     * Returns whether the information related to the event has changed.
     *
     * @return True if the information has changed, otherwise false.
     */
    public boolean isDataChanged() {
        return isDataChanged;
    }

    /**
     * Sets the event to visualize.
     *
     * @param event The system event.
     */
    public void setEvent(IHRCarFleetHistoryEvent event) {
        this.event = event;
    }


    /**
     * Returns the Car selector view embedded in the layout.
     *
     * @param rootView The layout root view.
     * @return The car selector view.
     */
    protected abstract CarSelectorView getCarView(View rootView);


    /**
     * Adds the event listeners.
     */
    protected abstract void addListeners();

    /**
     * Shows/Removes the information associated with the event.
     */
    protected abstract void showDaoData();

    /**
     * Disables the components used to edit the event.
     */
    protected abstract void disableFormEdit();

    /**
     * Validates the required fields which have to be inserted by the user in order to save
     * a new or modified event.
     *
     * @return boolean value indicating whether or not all the required data is present and valid
     */
    protected abstract boolean validateRequiredFields();

    /**
     * Save the event in the local database.
     *
     * @param errorInfo The error information.
     */
    protected abstract void saveEvent(boolean newEvent, errorInfo errorInfo);

    /**
     * Deletes the event in the local database.
     *
     * @param errorInfo The error information.
     */
    protected abstract void deleteEvent(errorInfo errorInfo);

    /**
     * Sends the occurred event to the server.
     */
    protected abstract void sendEvents(boolean isDelete);

    /**
     * Used to communicate the result of the saveAsyncWithCallback() method to its caller.
     */
    interface OnEventSavedCallback {
        /**
         * Called on the main thread after the background save, with the resulting error info.
         */
        void onEventSaveResult(errorInfo errorInfo);
    }

    public interface OnFormChangesListener {
        void closeFormViewForTablet();
    }
}
