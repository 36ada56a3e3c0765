/*
 * Form for creating, editing or deleting a car's telemetry, a kilometre reading with its detection
 * date. For view type 0, onCreate builds a new telemetry dated today, while setEvent keeps a typed
 * reference to any telemetry handed in. showDaoData fills the views, and the listeners write edits
 * back into carTelemetry and set isDataChanged. In edit mode a car change moves the values into a
 * new draft and keeps the old one in carTelemetryToDelete, and saveEvent writes that old one
 * before the new one. sendEvents queues the changes and closes the form once they are queued, and
 * both telemetry fields survive through the memory bundle.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HCF.HRCarFleetTelemetry;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.asynctasks.HCF.HCF_SendTelemetriesTask;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.views.DatePickerView;
import com.renvalor.zcontrolslib.views.NumberInputAndTitleView;

public class ZCarfleetTelemetryFormFragment extends ZCarfleetHistoryEventFragment {
    private static final String TELEMETRY_DAO_TAG = "telemetryDaoTag";
    private static final String TELEMETRY_DAO_TO_DELETE_TAG = "telemetryDaoToDeleteTag";

    private DatePickerView readingDateView;
    private NumberInputAndTitleView readKmView;

    private HRCarFleetTelemetry carTelemetry;
    private HRCarFleetTelemetry carTelemetryToDelete;

    @Override
    protected boolean validateRequiredFields() {
        // Every check runs and marks its own view, so all missing fields are shown at once rather
        // than only the first.
        resetErrorScrollStatus();

        boolean currentHistoryOk = true;
        IHRDate detectionDate = carTelemetry.getDetectionDate();
        // A date equal to the minimum date counts as unset, the same as null.
        if (detectionDate == null || carTelemetry.getDetectionDate().isSameDate(HRvalues.DateTime.getMinDate())) {
            currentHistoryOk = false;
            setErrorConditionOnView(readingDateView);
        }
        if (car == null) {
            currentHistoryOk = false;
            setErrorConditionOnView(carView);
        }
        // The kilometre reading must be positive, so a reading of 0 fails.
        if (carTelemetry.getDetectedKm() <= 0) {
            currentHistoryOk = false;
            setErrorConditionOnView(readKmView);
        }

        return currentHistoryOk;
    }

    public static ZCarfleetTelemetryFormFragment newInstance(int viewType, boolean canDelete) {
        ZCarfleetTelemetryFormFragment formFragment = new ZCarfleetTelemetryFormFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("viewTypeTag", viewType);
        bundle.putBoolean("canDeleteTag", canDelete);
        formFragment.setArguments(bundle);
        return formFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // view type 0: a new telemetry is being created
        if (viewType == 0 && this.carTelemetry == null) {
            carTelemetry = new HRCarFleetTelemetry();
            carTelemetry.emptyValues();
            carTelemetry.setDetectionDate(HRDate.today());

            // Passing it through setEvent lets the base class hold the same event that this
            // fragment edits.
            setEvent(carTelemetry);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hcf_fragment_telemetry_form, container, false);
        readingDateView = view.findViewById(R.id.reading_date);
        readKmView = view.findViewById(R.id.km_reading);
        // Readings are whole kilometres, matching the int cast in the value listener.
        readKmView.setDecimalPoints(0);
        return view;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        bundle.put(TELEMETRY_DAO_TAG, carTelemetry);
        // The replaced telemetry is kept too, so a car change that is not yet saved is still there
        // after a restore.
        bundle.put(TELEMETRY_DAO_TO_DELETE_TAG, carTelemetryToDelete);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        carTelemetry = (HRCarFleetTelemetry) bundle.get(TELEMETRY_DAO_TAG);
        carTelemetryToDelete = (HRCarFleetTelemetry) bundle.get(TELEMETRY_DAO_TO_DELETE_TAG);
    }

    @Override
    public void setEvent(IHRCarFleetHistoryEvent event) {
        super.setEvent(event);
        // Other event types only reach the base class and leave carTelemetry unchanged.
        if (event instanceof HRCarFleetTelemetry) {
            this.carTelemetry = (HRCarFleetTelemetry) event;
        }
    }

    @Override
    protected void showDaoData() {
        if (this.carTelemetry != null) {
            readingDateView.setDate(carTelemetry.getDetectionDate());
            // The shown date is remembered so the date listener can tell a real change from
            // picking the same day again.
            this.date = carTelemetry.getDetectionDate();
            readKmView.setAsText(carTelemetry.getDetectedKm());
        }
    }

    @Override
    protected void disableFormEdit() {
        readingDateView.disableEdit();
        readKmView.disableEdit();
    }

    @Override
    protected void addListeners() {
        readingDateView.setOnDateChangedListener(new DatePickerView.OnDateChangedListener() {
            @Override
            public void onDateChanged(HRDate date) {
                // A future date shows a toast and leaves the telemetry and the remembered date
                // unchanged.
                if (date.after(HRDate.today())) {
                    Toast.makeText(getContext(), R.string.future_date_toast_message, Toast.LENGTH_LONG).show();
                } else {
                    isDataChanged = true;
                    readingDateView.setDate(date);
                    carTelemetry.setDetectionDate(date);

                    // The car is invalidated only when the day differs; picking the same day again
                    // keeps the chosen car.
                    if (!ZCarfleetTelemetryFormFragment.this.date.isSameDate(date)) {
                        ZCarfleetTelemetryFormFragment.this.date = date;
                        invalidateCar();
                    }
                }
            }
        });

        readKmView.setOnValueChangedListener(new NumberInputAndTitleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double newValue) {
                // The cast drops the fraction, so 1234.9 is stored as 1234.
                carTelemetry.setDetectedKm((int)newValue);
                isDataChanged = true;
            }
        });
    }

    @Override
    protected void onCarChangedEditMode(HRCarFleet carFleet) {
        // Cars are compared by company and car id, so picking the same car again does nothing.
        if (!carFleet.getCompanyId().equals(carTelemetry.getCompanyId()) || !carFleet.getCarId().equals(carTelemetry.getCarId())) {
            errorInfo info = new errorInfo();

            // The old telemetry is not changed here; saveEvent writes it with the mark that
            // deleteEvent uses, before the new draft is saved.
            carTelemetryToDelete = carTelemetry;
            carTelemetry = new HRCarFleetTelemetry();
            carTelemetry.setCompanyId(carFleet.getCompanyId());
            carTelemetry.setCarId(carFleet.getCarId());
            carTelemetry.CreateLocalDraft(info);
            carTelemetry.cloneValues(carTelemetryToDelete);
        }
    }

    @Override
    protected void onCarChanged(HRCarFleet carFleet) {
        // Outside edit mode the same telemetry is moved to the new car's ids and a local draft is
        // created, with nothing kept for deletion.
        if (!carFleet.getCompanyId().equals(carTelemetry.getCompanyId()) || !carFleet.getCarId().equals(carTelemetry.getCarId())) {
            errorInfo info = new errorInfo();
            carTelemetry.setCompanyId(carFleet.getCompanyId());
            carTelemetry.setCarId(carFleet.getCarId());
            carTelemetry.CreateLocalDraft(info);
        }
    }

    @Override
    protected CarSelectorView getCarView(View view) {
        return view.findViewById(R.id.car_selector);
    }

    @Override
    protected void deleteEvent(errorInfo info) {
        // The telemetry is marked 3 and written with doReplace, and any failure is reported
        // through info.
        carTelemetry.setLocalModified((short) 3);
        carTelemetry.doReplace(info);
    }

    @Override
    protected void saveEvent(boolean isNewEvent, errorInfo info) {
        // New telemetries are marked 1, while edits are marked 2 after any telemetry replaced by a
        // car change has been written with mark 3.
        if (isNewEvent) {
            carTelemetry.setLocalModified((short) 1);
            carTelemetry.doReplace(info);
        } else {

            if (carTelemetryToDelete != null) {
                carTelemetryToDelete.setLocalModified((short) 3);
                carTelemetryToDelete.doReplace(info);
            }

            carTelemetry.setLocalModified((short) 2);
            carTelemetry.doReplace(info);
        }
    }

    @Override
    protected void sendEvents(final boolean isDeleteEvent) {
        HCF_SendTelemetriesTask task = new HCF_SendTelemetriesTask();
        task.setShowWait(getContext(), R.string.queue_for_sending);
        task.RegisterCallback(new HCF_SendTelemetriesTask.SendTelemetriesCallback() {
            @Override
            public void onTaskEnqueued() {
                if (isDeleteEvent) {
                    Toast.makeText(getContext(), R.string.car_telemetry_deleted, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.car_telemetry_saved, Toast.LENGTH_SHORT).show();
                }
                // The changed flag is cleared before closing, so the form no longer counts as
                // changed when it closes.
                isDataChanged = false;
                closeFragment();
            }

            @Override
            public void onEnqueueError() {
                // On failure only a toast is shown and the form stays open with its data.
                if (isDeleteEvent) {
                    Toast.makeText(getContext(), R.string.event_delete_error, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.event_send_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        registerAsyncTask(task);
        task.execute();
    }
}
