/*
 * Form to create, edit or delete a car maintenance deadline, held in carDeadline. In new mode
 * onCreate seeds a default deadline. The views are bound in onCreateView, and the service list is
 * loaded asynchronously in onStart when the form is editable. showDaoData copies the deadline into
 * the views, and the listeners write every edit back to it and set isDataChanged. Changing the car
 * while editing swaps in a draft for the new car and keeps the old record in carDeadlineToDelete.
 * saveEvent and deleteEvent write local status codes, and sendEvents then queues the deadlines for
 * sending. Both deadline objects travel through the memory bundle across recreations.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.enums.HRServiceTypeHCF;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceDeadline;
import com.renvalor.hrobjects.HCF.HRCarMaintenanceType;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.asynctasks.HCF.HCF_SendDeadlinesTask;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.views.DatePickerView;
import com.renvalor.zcontrolslib.views.InputAndTitleView;
import com.renvalor.zcontrolslib.views.NumberInputAndTitleView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;

import java.util.List;

/**
 * Form of a car maintenance deadline (event type 3): the service due, by a date and/or a mileage,
 * with a note. A deadline can be the source of a maintenance.
 */
public class ZCarfleetDeadlineFormFragment extends ZCarfleetMaintenanceSourceEventFragment {

    /**
     * Memory bundle keys for the current deadline and the one pending deletion.
     */
    private static final String DEADLINE_DAO_TAG = "deadlineDaoTag";
    private static final String DEADLINE_DAO_TO_DELETE_TAG = "deadlineDaoToDeleteTag";

    private SearchablePickerView serviceView;
    private DatePickerView deadlineDateView;
    private NumberInputAndTitleView deadlineKmView;
    private TextInputAndTitleView noteView;

    private HRCarFleetMaintenanceDeadline carDeadline;
    /**
     * Set only by onCarChangedEditMode; saveEvent writes it with the delete status when saving an
     * existing deadline.
     */
    private HRCarFleetMaintenanceDeadline carDeadlineToDelete;

    /**
     * The view type and delete flag go through the arguments, presumably read back by the
     * superclass into viewType.
     */
    public static ZCarfleetDeadlineFormFragment newInstance(int viewType, boolean canDelete) {
        ZCarfleetDeadlineFormFragment fragment = new ZCarfleetDeadlineFormFragment();

        Bundle args = new Bundle();
        args.putInt(VIEW_TYPE_TAG, viewType);
        args.putBoolean(CAN_DELETE_TAG, canDelete);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null check keeps a deadline already set, for example through setEvent; only a new
        // form without one gets the defaults: Technical service, due today.
        if (viewType == NEW_EVENT_MODE && carDeadline == null) {
            carDeadline = new HRCarFleetMaintenanceDeadline();
            carDeadline.emptyValues();
            carDeadline.setServiceType(HRServiceTypeHCF.Technical);
            carDeadline.setDeadlineDate(HRDate.today());
            setEvent(carDeadline);
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        super.onSaveMemoryData(outState);
        // Saving the pending deletion too means a car change made before a recreation is still
        // deleted on save.
        outState.put(DEADLINE_DAO_TAG, carDeadline);
        outState.put(DEADLINE_DAO_TO_DELETE_TAG, carDeadlineToDelete);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState) {
        super.onRestoreMemoryData(savedInstanceState);
        carDeadline = (HRCarFleetMaintenanceDeadline) savedInstanceState.get(DEADLINE_DAO_TAG);
        carDeadlineToDelete = (HRCarFleetMaintenanceDeadline) savedInstanceState.get(DEADLINE_DAO_TO_DELETE_TAG);
    }

    @Override
    public void setEvent(IHRCarFleetHistoryEvent event) {
        super.setEvent(event);
        // Events of other types reach only the superclass and leave carDeadline unchanged.
        if (event instanceof HRCarFleetMaintenanceDeadline) {
            carDeadline = (HRCarFleetMaintenanceDeadline) event;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hcf_fragment_deadline_form, container, false);

        serviceView = view.findViewById(R.id.deadline_service_view);
        deadlineDateView = view.findViewById(R.id.deadline_date_view);
        deadlineKmView = view.findViewById(R.id.deadline_km_view);
        // Mileage has no decimals here, matching the int stored by the value listener.
        deadlineKmView.setDecimalPoints(0);
        noteView = view.findViewById(R.id.deadline_note_view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // In view mode no list is loaded; the picker then shows only the item chosen in
        // showDaoData.
        if (viewType != VIEW_MODE) {
            loadServicesListAsync();
        }
    }

    private void loadServicesListAsync() {
        errorInfo error = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<List<HRCarMaintenanceType>>() {
            @Override
            public List<HRCarMaintenanceType> onExecuteInBackground(Bundle bundle, errorInfo error) {
                // Only services of the deadline's current service type are listed, so the list
                // depends on the type held when onStart runs.
                return HRCarMaintenanceType.getServicesListByType(carDeadline.getServiceType(), error);
            }

            @Override
            public void onJobExecuted(List<HRCarMaintenanceType> items) {
                // The picker gets the items and an Intent to the generic search screen for
                // filtering them.
                serviceView.setSearchableData(items, SearchGenericFilterableItemsActivity.getIntent(getContext(), serviceView));
            }
        }, error).execute();
    }

    @Override
    protected void showDaoData() {
        if (carDeadline == null) {
            return;
        }

        // The service description is looked up by primary key on the calling thread; when the
        // lookup fails the picker stays empty.
        if (!TextUtils.isEmpty(carDeadline.getServiceId())) {
            HRCarMaintenanceType service = new HRCarMaintenanceType();
            service.setServiceType(carDeadline.getServiceType());
            service.setServiceId(carDeadline.getServiceId());
            if (service.getByPrimaryKey(new errorInfo())) {
                serviceView.setSelectedItem(service);
            }
        }

        // A zero date stands for a deadline by mileage only.
        if (!carDeadline.getDeadlineDate().isZero()) {
            deadlineDateView.setDate(carDeadline.getDeadlineDate());
        }
        // date is the superclass field and takes the event date, not the deadline date.
        date = carDeadline.getEventDate();

        deadlineKmView.setAsText(carDeadline.getDeadlineKm());
        noteView.setText(carDeadline.getNote());
    }

    @Override
    protected void disableFormEdit() {
        serviceView.disableEdit();
        deadlineDateView.disableEdit();
        deadlineKmView.disableEdit();
        noteView.disableEdit();
    }

    @Override
    protected void addListeners() {
        serviceView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem selectedItem, TextView view) {
                // The view shows the description while the deadline stores the type and id, which
                // validateRequiredFields checks.
                HRCarMaintenanceType service = (HRCarMaintenanceType) selectedItem;
                view.setText(service.getServiceDesc());
                carDeadline.setServiceType(service.getServiceType());
                carDeadline.setServiceId(service.getServiceId());
                isDataChanged = true;
            }

            @Override
            public void onNoSelection(TextView view) {
            }
        });

        deadlineDateView.setOnDateChangedListener(new DatePickerView.OnDateChangedListener() {
            @Override
            public void onDateChanged(HRDate newDate) {
                // Clearing the date leaves a deadline by mileage only.
                isDataChanged = true;
                deadlineDateView.setDate(newDate);
                carDeadline.setDeadlineDate(newDate == null ? HRDate.zero() : newDate);
            }
        });

        deadlineKmView.setOnValueChangedListener(new NumberInputAndTitleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double value) {
                // The value is truncated to an int, so for example 15000.7 is stored as 15000.
                carDeadline.setDeadlineKm((int) value);
                isDataChanged = true;
            }
        });

        noteView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
            @Override
            public void onTextChange(String text) {
                carDeadline.setNote(text);
                isDataChanged = true;
            }
        });
    }

    @Override
    protected void onCarChangedEditMode(HRCarFleet selectedCar) {
        // Runs only when the company or the car differs. The old record becomes the one to delete,
        // and a new local draft keyed to the new car takes its values through cloneValues. For
        // example, moving a deadline from car A to car B saves B's record with the update status
        // and A's with the delete status.
        if (!selectedCar.getCompanyId().equals(carDeadline.getCompanyId()) || !selectedCar.getCarId().equals(carDeadline.getCarId())) {
            errorInfo error = new errorInfo();
            carDeadlineToDelete = carDeadline;

            carDeadline = new HRCarFleetMaintenanceDeadline();
            carDeadline.setCompanyId(selectedCar.getCompanyId());
            carDeadline.setCarId(selectedCar.getCarId());
            carDeadline.CreateLocalDraft(error);
            carDeadline.cloneValues(carDeadlineToDelete);
        }
        // The superclass is called after the swap, so carDeadline already refers to the new car's
        // record.
        super.onCarChangedEditMode(selectedCar);
    }

    @Override
    protected void onCarChanged(HRCarFleet selectedCar) {
        // Unlike the edit-mode path, the same object is rekeyed in place and nothing is queued for
        // deletion.
        if (!selectedCar.getCompanyId().equals(carDeadline.getCompanyId()) || !selectedCar.getCarId().equals(carDeadline.getCarId())) {
            // CreateLocalDraft resets the service type, so the chosen one is kept across it.
            HRServiceTypeHCF serviceType = carDeadline.getServiceType();
            carDeadline.setCompanyId(selectedCar.getCompanyId());
            carDeadline.setCarId(selectedCar.getCarId());
            carDeadline.CreateLocalDraft(new errorInfo());
            carDeadline.setServiceType(serviceType);
        }
    }

    @Override
    protected int getNotSavedMessageId() {
        return R.string.carfleet_deadline_not_saved;
    }

    @Override
    protected CarSelectorView getCarView(View rootView) {
        return rootView.findViewById(R.id.car_selector);
    }

    @Override
    protected boolean validateRequiredFields() {
        // Earlier error marks are reset first. Every check below then runs, so all missing fields
        // are flagged at once, not only the first.
        resetErrorScrollStatus();
        boolean valid = true;

        if (car == null) {
            valid = false;
            setErrorConditionOnView(carView);
        }

        if (TextUtils.isEmpty(carDeadline.getServiceId())) {
            valid = false;
            setErrorConditionOnView(serviceView);
        }

        // A deadline is due by a date, by a mileage, or both: one of them is needed.
        if (carDeadline.getDeadlineDate().isZero() && carDeadline.getDeadlineKm() <= 0) {
            valid = false;
            setErrorConditionOnView(deadlineDateView);
            setErrorConditionOnView(deadlineKmView);
        }

        if (!valid) {
            Toast.makeText(getContext(), R.string.carfleet_event_missing_fields, Toast.LENGTH_LONG).show();
        }

        return valid;
    }

    // local status values: 1 to insert, 2 to update, 3 to delete
    @Override
    protected void saveEvent(boolean newEvent, errorInfo error) {
        // New deadlines are written once with the insert status.
        if (newEvent) {
            carDeadline.setLocalModified((short) 1);
            carDeadline.doReplace(error);
        } else {
            // The old car's record is written with the delete status before the replacement is
            // updated; both writes share the same error object.
            if (carDeadlineToDelete != null) {
                carDeadlineToDelete.setLocalModified((short) 3);
                carDeadlineToDelete.doReplace(error);
            }
            carDeadline.setLocalModified((short) 2);
            carDeadline.doReplace(error);
        }
    }

    @Override
    protected void deleteEvent(errorInfo error) {
        // Only carDeadline is marked; a pending carDeadlineToDelete is not written here.
        carDeadline.setLocalModified((short) 3);
        carDeadline.doReplace(error);
    }

    @Override
    protected void sendEvents(final boolean isDeleteEvent) {
        HCF_SendDeadlinesTask sendTask = new HCF_SendDeadlinesTask();
        sendTask.setShowWait(getContext(), R.string.queue_for_sending);
        sendTask.RegisterCallback(new HCF_SendDeadlinesTask.SendDeadlinesCallback() {
            @Override
            public void onTaskEnqueued() {
                Toast.makeText(getContext(), isDeleteEvent ? R.string.car_deadline_deleted : R.string.car_deadline_saved, Toast.LENGTH_SHORT).show();
                // The flag is cleared before closeFragment, so the form no longer counts as
                // changed when it closes.
                isDataChanged = false;
                closeFragment();
            }

            @Override
            public void onEnqueueError() {
                // On an enqueue error the form stays open with its data and isDataChanged
                // unchanged.
                Toast.makeText(getContext(), isDeleteEvent ? R.string.event_delete_error : R.string.event_send_error, Toast.LENGTH_SHORT).show();
            }
        });

        // The task is registered with the fragment before it starts.
        registerAsyncTask(sendTask);
        sendTask.execute();
    }
}
