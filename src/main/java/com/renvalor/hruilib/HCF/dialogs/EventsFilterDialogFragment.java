/*
 * Lets the user edit a car fleet history events filter by choosing one car or all cars in a
 * spinner and ticking event types in a checkbox list. onCreate restores or copies the filter,
 * builds both adapters and starts an asynchronous load of the cars the logged user may view;
 * onCreateDialog then attaches the views to those adapters. Each edit is written straight into the
 * fragment's own filter copy and sets isFilterChanged, and the positive button hands the copy to
 * OnFilterChangedListener only when something changed. The car list can arrive after the views
 * exist, so the job callback attaches the spinner adapter itself and preselects the filter's
 * current car.
 */
package com.renvalor.hruilib.HCF.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HCF.HRCarFleetHistoryEventsFilter;
import com.renvalor.hrobjects.HCF.HRCarFleetIdent;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

public class EventsFilterDialogFragment extends DialogFragment {
    private static final String USER_ID_TAG = "userId";
    private static final String CURRENT_FILTER_TAG = "selectedType";
    /**
     * Becomes true on the first edit that differs from the filter's state and is never reset; it
     * is not kept in saved state.
     */
    private boolean isFilterChanged = false;
    private Spinner carsSpinner;
    private ArrayAdapter<HRCarFleet> carsAdapter;
    private ArrayAdapter<String> eventsTypeAdapter;
    private OnFilterChangedListener onFilterChangedListener;
    private HRCarFleetHistoryEventsFilter filter;

    /**
     * Assigned in onCreateDialog and read by the row checkbox listeners of eventsTypeAdapter to
     * untick select-all.
     */
    private CheckBox cbSelectAll;

    /**
     * The filter travels in the arguments bundle under CURRENT_FILTER_TAG, where onCreate reads it
     * back.
     */
    public static EventsFilterDialogFragment newInstance(HRCarFleetHistoryEventsFilter filter) {
        EventsFilterDialogFragment fragment = new EventsFilterDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(CURRENT_FILTER_TAG, filter);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener){
        this.onFilterChangedListener = onFilterChangedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the filter comes from the arguments; after recreation it comes from
        // saved state, which holds the edited copy written by onSaveInstanceState.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;

        filter = args.getParcelable(CURRENT_FILTER_TAG);
        if (savedInstanceState == null) {
            // Writing the filter to a Parcel and reading it back gives a separate object, so edits
            // made here do not change the instance held in the arguments bundle, which stores the
            // caller's object by reference.
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(filter, 0);
            // Rewinds to the start; without this the read would begin after the written data.
            parcel.setDataPosition(0);
            filter = parcel.readParcelable(HRCarFleetHistoryEventsFilter.class.getClassLoader());
            parcel.recycle();
        }

        // Starts empty and is filled by loadCarsAsync; getView draws the closed spinner with icon,
        // name and plate, and getDropDownView draws each row of the open list.
        carsAdapter = new ArrayAdapter<HRCarFleet>(getContext(), android.R.layout.simple_spinner_item){
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if(convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_car_spinner_selection, parent, false);

                TextView carIcon = convertView.findViewById(R.id.car_icon);
                TextView car = convertView.findViewById(R.id.car_description);
                TextView carPlate = convertView.findViewById(R.id.car_plate);

                HRCarFleet carFleet = getItem(position);

                if(carFleet != null) {

                    // The icon's colour depends on the car's view status; any other status hides
                    // the icon with INVISIBLE, which keeps its space in the row.
                    switch (carFleet.getCarViewStatus()) {
                        case HRCarFleet.CAR_VIEW_STATUS_ASSIGNED:
                            carIcon.setVisibility(View.VISIBLE);
                            carIcon.setTextColor(getContext().getResources().getColor(R.color.color_theme_yellow));
                            break;
                        case HRCarFleet.CAR_VIEW_STATUS_ASSIGNED_TODAY:
                            carIcon.setVisibility(View.VISIBLE);
                            carIcon.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                            break;
                        default:
                            carIcon.setVisibility(View.INVISIBLE);
                    }

                    car.setText(carFleet.getCarName());

                    if (carFleet.getLicensePlate() == null || carFleet.getCarName().isEmpty()) {
                        carPlate.setVisibility(View.GONE);
                    } else {
                        carPlate.setVisibility(View.VISIBLE);
                        carPlate.setText(carFleet.getLicensePlate());
                    }
                }

                return convertView;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if(convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.hcf_layout_spinner_assigned_car, parent, false);

                TextView carView = convertView.findViewById(R.id.car_description);
                TextView carIcon = convertView.findViewById(R.id.car_icon);

                HRCarFleet carFleet = getItem(position);

                if(carFleet != null){
                    carView.setText(carFleet.getCarName());

                    if(carFleet.getCarViewStatus() == 1){
                        carView.setText(carFleet.getCarName());
                        carView.setTextColor(getContext().getResources().getColor(R.color.color_theme_yellow));
                        carIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        carIcon.setVisibility(View.INVISIBLE);
                    }
                }

                return convertView;
            }
        };
        // Rows come from the filter's event types, and getCount below takes the row count from
        // filter.getTypesCount().
        eventsTypeAdapter = new ArrayAdapter<String>(getContext(), R.layout.layout_carfleet_event_type_filter_item, filter.getEventTypes()){
            @NonNull
            @Override
            public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if(convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_carfleet_event_type_filter_item, parent, false);

                final CheckBox checkBox = convertView.findViewById(R.id.event_type_checkbox);
                String eventType = getItem(position);

                // The old listener is removed before setChecked, so rebinding a recycled row
                // neither marks the filter as changed nor unticks select-all.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(filter.getVisibilityByType(eventType));
                checkBox.setText(filter.getTypeDescription(getContext(), eventType));

                final String finalEventType = eventType;
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unticking one type unticks select-all through setChecked, which runs
                        // only its label listener and not the click listener that would set every
                        // type.
                        if(!isChecked)
                            cbSelectAll.setChecked(false);

                        setFilterTypeVisibility(isChecked, finalEventType);
                    }
                });

                return convertView;
            }

            @Override
            public int getCount() {
                return filter.getTypesCount();
            }
        };

        loadCarsAsync();
    }

    private void loadCarsAsync(){
        final Bundle args = new Bundle();
        // The user id is read on the calling thread and passed in the bundle, so the background
        // job uses only its extras.
        args.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());

        final errorInfo error = new errorInfo();


        // The same errorInfo is handed to AsyncJobManager and passed on to listViewableCars by the
        // background step.
        AsyncJobManager.create(this, args, new SimpleAsyncJob<List<HRCarFleet>>() {
            @Override
            public List<HRCarFleet> onExecuteInBackground(Bundle extras, errorInfo errInfo) {
                int userId = extras.getInt(USER_ID_TAG);
                return HRCarFleet.listViewableCars(userId, errInfo);
            }

            @Override
            public void onJobExecuted(List<HRCarFleet> result) {
                // Clearing first keeps a repeated delivery from adding the cars twice.
                carsAdapter.clear();
                // The "all cars" item has empty company and car ids and takes position 0;
                // onItemSelected reads empty ids as no car filter.
                HRCarFleet allCarsSelectionItem = new HRCarFleet();

                // Filled only while attached, because requireContext throws otherwise; when
                // detached, the adapter is left empty.
                if (EventsFilterDialogFragment.this.isAdded()) {
                    allCarsSelectionItem.setCarName(EventsFilterDialogFragment.this.requireContext().getString(
                            R.string.all_cars_filter_selection
                    ));

                    allCarsSelectionItem.setCompanyId("");
                    allCarsSelectionItem.setCarId("");
                    carsAdapter.add(allCarsSelectionItem);
                    carsAdapter.addAll(result);
                }

                // The loop selects the first row whose company id and car id both match the
                // filter's ident; with no ident or no match, the spinner keeps its first row, the
                // "all cars" item.
                carsSpinner.setAdapter(carsAdapter);
                for(int i = 0; i < carsAdapter.getCount(); i++){
                    HRCarFleet car = carsAdapter.getItem(i);

                    if(car != null && filter.getCarIdent() != null &&
                            car.getCompanyId().equals(filter.getCarIdent().getCompanyId()) &&
                            car.getCarId().equals(filter.getCarIdent().getCarId())){
                        carsSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }, error).execute();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the edited copy, so recreation keeps edits not yet applied.
        outState.putParcelable(CURRENT_FILTER_TAG, filter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setTitle(R.string.car_event_history_filter_title);
        builder.setPositiveButton(R.string.apply_filter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reports only when an edit changed the filter; the AlertDialog closes itself
                // after either button.
                if (isFilterChanged && onFilterChangedListener != null) {
                    onFilterChangedListener.onFilterChanged(filter);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The edits stay in this fragment's copy and are not reported.
                EventsFilterDialogFragment.this.dismiss();
            }
        });

        // Inflated with no parent, because the AlertDialog provides the container once setView is
        // called.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_carfleet_events_filter_dialog, null);
        builder.setView(content);

        carsSpinner = content.findViewById(R.id.cars_spinner);
        carsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                HRCarFleet selectedCar = carsAdapter.getItem(position);

                if(selectedCar == null)
                    return;

                HRCarFleetIdent selectedIdent = new HRCarFleetIdent(selectedCar.getCompanyId(), selectedCar.getCarId());

                // Empty ids mark the "all cars" item; clearing the car filter counts as a change
                // only if one was active. For example, if filtering by car was true and the user
                // picks "all cars", the flag becomes true.
                if(selectedCar.getCompanyId().isEmpty() || selectedCar.getCarId().isEmpty()) {
                    isFilterChanged |= filter.isFilterByCar();
                    filter.setCarIdent(null);
                    filter.setFilterByCar(false);
                } else {
                    // For a real car, this counts as a change if the car filter was off or either
                    // id differs; |= keeps earlier changes, so picking the same car again leaves
                    // the flag as it was.
                    isFilterChanged |= !filter.isFilterByCar() || !selectedCar.getCompanyId().equals(filter.getCarIdent().getCompanyId()) ||
                            !selectedCar.getCarId().equals(filter.getCarIdent().getCarId());

                    filter.setCarIdent(selectedIdent);
                    filter.setFilterByCar(true);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ListView eventsListView = content.findViewById(R.id.event_types_list);
        eventsListView.setAdapter(eventsTypeAdapter);

        cbSelectAll = content.findViewById(R.id.cb_select_all);



        // Sets the initial state before any listener is attached, so these calls trigger none.
        if(filter.allEventsVisible()) {
            cbSelectAll.setText(R.string.filter_deselect_all);
            cbSelectAll.setChecked(true);
        }
        else {
            cbSelectAll.setText(R.string.filter_select_all);
            cbSelectAll.setChecked(false);
        }

        // The click listener runs after the box has toggled, so isChecked is the new state:
        // ticking makes every type visible and unticking hides every type, and
        // notifyDataSetChanged redraws the rows to match.
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i = 0; i < eventsTypeAdapter.getCount(); i++) {
                    String type = eventsTypeAdapter.getItem(i);
                    if(type != null) {
                        setFilterTypeVisibility(cbSelectAll.isChecked(), type);
                    }
                }

                eventsTypeAdapter.notifyDataSetChanged();
            }
        });

        // Only swaps the label; it runs both for user taps and for the setChecked(false) calls
        // made by row checkboxes.
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    cbSelectAll.setText(R.string.filter_deselect_all);
                }
                else {
                    cbSelectAll.setText(R.string.filter_select_all);
                }
            }
        });

        return builder.create();
    }


    /**
     * Changes the filter and sets the flag only when the visibility actually differs, so setting
     * the same value again is not counted as an edit.
     */
    private void setFilterTypeVisibility(boolean isVisible, String eventType) {
        if(filter.getVisibilityByType(eventType) != isVisible) {
            filter.setTypeVisibility(eventType, isVisible);
            isFilterChanged = true;
        }
    }


    public interface OnFilterChangedListener{
        void onFilterChanged(HRCarFleetHistoryEventsFilter filter);
    }
}
