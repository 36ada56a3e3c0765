/*
 * Edits a travel service and, for new ticket services, an optional return service alongside it.
 * initViews shows, hides and labels the sections according to the service type, and for tickets it
 * also sets up the return switch and the return sections. bindViews binds item to the outbound
 * sections, and binds returnItem to the return sections while the return is active. hasReturn() is
 * the shared condition that controls change detection, editability, validation, saving and the
 * visibility of the return block. itemManager comes from newInstance and creates or deletes the
 * return service; both it and returnItem are carried across recreation through the memory bundle.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hruilib.HTR.views.TravelServiceView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public class TravelServiceEditorFragment extends HTREditorFragment<IHTRTravelServiceBO> {
    /**
     * Keys under which itemManager and returnItem are put into, and read back from, the memory
     * bundle.
     */
    private static final String ITEM_MANAGER_TAG = "itemManager";
    private static final String RETURN_ITEM_TAG = "returnItem";

    /**
     * Set by newInstance rather than through the arguments bundle, so after recreation it is
     * present only if onRestoreMemoryData brought it back.
     */
    private IHTRTravelServiceMgr itemManager;
    /**
     * Null until the return switch is first turned on for a ticket. After that it is kept even
     * when the switch goes off, so turning the switch on again reuses the same return service.
     */
    private IHTRTravelServiceBO returnItem;

    /**
     * The outbound sections are all bound to item; which of them are visible depends on the
     * service type.
     */
    private TravelServiceView startSection;
    private TravelServiceView endSection;
    private TravelServiceView notesSection;

    private TextView activateReturnLabel;
    private SwitchMaterial activateReturn;

    /**
     * bindViews shows this only while hasReturn() holds and hides it otherwise.
     */
    private View returnBlock;
    private TravelServiceView startReturnSection;
    private TravelServiceView endReturnSection;
    private TravelServiceView notesReturnSection;

    private Button insertTravelServiceButton;

    @Override
    public boolean isDataChanged() {
        // Reports a change if any outbound section changed or, when a return is active, any
        // return section changed.
        return (startSection.isDataChanged() ||
                endSection.isDataChanged() ||
                notesSection.isDataChanged()) ||
                        (hasReturn() && (startReturnSection.isDataChanged() ||
                                endReturnSection.isDataChanged() ||
                                notesReturnSection.isDataChanged()));
    }

    @Override
    public boolean canChange() {
        // Both services must be changeable while a return is active. For example, an outbound
        // service that can change with a locked active return gives false, and bindViews then
        // hides the insert button. With no active return, only the outbound service decides.
        return item.getServiceUI().canChange() && (!hasReturn() || returnItem.getServiceUI().canChange());
    }

    protected boolean hasReturn() {
        // All three conditions are needed. Existing services never use a return here, returnItem
        // stays null until the switch creates it, and an unchecked switch leaves an existing
        // returnItem unused.
        return isNewItem() && returnItem != null && activateReturn.isChecked();
    }

    /**
     * Deletes the return item, if any, in the background.
     */
    public void deleteReturnItem() {
        // The delete is attempted only when a return service exists and the fragment reports that
        // it can change.
        if (returnItem != null && canChange()) {
            errorInfo error = new errorInfo();
            // The delete runs as a background job through createAsyncJobManager, and onJobExecuted
            // does nothing with the Boolean result; returnItem keeps its reference afterwards.
            createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                @Override
                public Boolean onExecuteInBackground(@NonNull Bundle params, @NonNull errorInfo info) {
                    return itemManager.doDeleteService(returnItem, info);
                }

                @Override
                public void onJobExecuted(@NonNull Boolean result) {
                    // nothing to do
                }
            }, error).execute();
        }
    }

    @NonNull
    public static TravelServiceEditorFragment newInstance(boolean newItem, @NonNull IHTRTravelServiceMgr itemManager) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isNewItem", newItem);

        TravelServiceEditorFragment fragment = new TravelServiceEditorFragment();
        fragment.setArguments(arguments);
        // The manager is assigned directly on the instance instead of through the arguments;
        // onSaveMemoryData and onRestoreMemoryData keep it across recreation.
        fragment.itemManager = itemManager;
        return fragment;
    }

    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle memoryBundle) {
        // The base class state is stored first, then the manager and the return item under their
        // own tags.
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(ITEM_MANAGER_TAG, itemManager);
        memoryBundle.put(RETURN_ITEM_TAG, returnItem);
    }

    @Override
    protected void onRestoreMemoryData(@NonNull MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        itemManager = (IHTRTravelServiceMgr) memoryBundle.get(ITEM_MANAGER_TAG);
        returnItem = (IHTRTravelServiceBO) memoryBundle.get(RETURN_ITEM_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.htr_fragment_travel_service_editor, container, false);

        startSection = view.findViewById(R.id.start_section);
        endSection = view.findViewById(R.id.end_section);
        notesSection = view.findViewById(R.id.common_section);

        activateReturn = view.findViewById(R.id.activate_return_switch);
        activateReturnLabel = view.findViewById(R.id.activate_return_label);

        returnBlock = view.findViewById(R.id.return_block);
        startReturnSection = view.findViewById(R.id.start_return_section);
        endReturnSection = view.findViewById(R.id.end_return_section);
        notesReturnSection = view.findViewById(R.id.common_return_section);

        insertTravelServiceButton = view.findViewById(R.id.add_travel_service_button);

        return view;
    }

    @Override
    protected boolean validateItem(@NonNull Context context, @NonNull IHTRTravelServiceBO travelService, @NonNull errorInfo validationInfo) {
        // Scroll and error state are cleared so that only the result of this pass is shown.
        resetErrorScrollStatus();
        resetAllErrorConditions();
        // Because of the & below, the return service is still validated when the outbound service
        // fails, so the errors of both collect in validationInfo.
        boolean validateResult = travelService.validate(context, validationInfo);
        // the return item is validated only while the return is active
        return validateResult & (!hasReturn() || returnItem.validate(context, validationInfo));
    }

    @Override
    protected void onItemNotValid(@NonNull IHTRTravelServiceBO travelService, @NonNull errorInfo validationInfo) {
        // All six sections bind errors whatever hasReturn() says, which matches the six sections
        // cleared in resetAllErrorConditions.
        startSection.bindError(validationInfo);
        endSection.bindError(validationInfo);
        notesSection.bindError(validationInfo);

        startReturnSection.bindError(validationInfo);
        endReturnSection.bindError(validationInfo);
        notesReturnSection.bindError(validationInfo);
    }

    @Override
    protected void resetAllErrorConditions() {
        super.resetAllErrorConditions();
        startSection.resetErrorStatus();
        endSection.resetErrorStatus();
        notesSection.resetErrorStatus();

        startReturnSection.resetErrorStatus();
        endReturnSection.resetErrorStatus();
        notesReturnSection.resetErrorStatus();
    }

    @Override
    protected boolean saveItem(@NonNull IHTRTravelServiceBO travelService, @NonNull errorInfo info) {
        // The outbound service is saved first. The return is saved only if that succeeded and a
        // return is active, and because both share info, a failure in either makes the final
        // isAllOk() false.
        travelService.doSave(info);
        if (info.isAllOk() && hasReturn()) {
            returnItem.doSave(info);
        }
        return info.isAllOk();
    }

    @Override
    protected void initViews() {
        boolean newItem = isNewItem();
        // The service type alone picks which sections appear and which hints they carry; a value
        // outside the four cases leaves every visibility as it was inflated.
        int serviceType = item.getServiceUI().getService().getServiceType();
        switch (serviceType) {
            // Hotels show all three outbound sections with check-in and check-out hints, and hide
            // the return controls entirely.
            case IHTRTravelServiceBO.SERVICE_TYPE_HOTEL:
                startSection.setVisibility(View.VISIBLE);
                endSection.setVisibility(View.VISIBLE);
                notesSection.setVisibility(View.VISIBLE);

                startSection.setTitle(requireContext().getString(R.string.htr_check_in));
                startSection.setDateHint(R.string.check_in_date);
                startSection.setTimeHint(R.string.check_in_time);

                endSection.setTitle(requireContext().getString(R.string.htr_check_out));
                endSection.setDateHint(R.string.check_out_date);
                endSection.setTimeHint(R.string.check_out_time);

                notesSection.setTitle(requireContext().getString(R.string.notes));
                notesSection.setNotesHint(R.string.notes);

                activateReturnLabel.setVisibility(View.GONE);
                activateReturn.setVisibility(View.GONE);
                startReturnSection.setVisibility(View.GONE);
                endReturnSection.setVisibility(View.GONE);
                notesReturnSection.setVisibility(View.GONE);
                break;
            // Car rentals hide the separate notes section and give the pickup and return sections
            // their own notes hints instead.
            case IHTRTravelServiceBO.SERVICE_TYPE_CAR_RENTAL:
                startSection.setVisibility(View.VISIBLE);
                endSection.setVisibility(View.VISIBLE);
                notesSection.setVisibility(View.GONE);

                startSection.setTitle(requireContext().getString(R.string.car_pickup));
                startSection.setCityHint(R.string.htr_car_pickup_city);
                startSection.setDetailsHint(R.string.car_pickup_details);
                startSection.setDateHint(R.string.car_pickup_date);
                startSection.setTimeHint(R.string.car_pickup_time);
                startSection.setNotesHint(R.string.notes);

                endSection.setTitle(requireContext().getString(R.string.htr_car_return));
                endSection.setCityHint(R.string.htr_car_return_city);
                endSection.setDetailsHint(R.string.htr_car_return_details);
                endSection.setDateHint(R.string.htr_car_return_date);
                endSection.setTimeHint(R.string.htr_car_return_time);
                endSection.setNotesHint(R.string.notes);

                activateReturnLabel.setVisibility(View.GONE);
                activateReturn.setVisibility(View.GONE);
                startReturnSection.setVisibility(View.GONE);
                endReturnSection.setVisibility(View.GONE);
                notesReturnSection.setVisibility(View.GONE);
                break;
            // Tickets are the only type that wires the return switch and labels the return
            // sections.
            case IHTRTravelServiceBO.SERVICE_TYPE_TICKET:
                startSection.setVisibility(View.VISIBLE);
                endSection.setVisibility(View.VISIBLE);
                notesSection.setVisibility(View.GONE);

                startSection.setTitle(requireContext().getString(R.string.htr_travel_service_departure));
                startSection.setCountryHint(R.string.htr_travel_service_departure_country);
                startSection.setCityHint(R.string.htr_travel_service_departure_city);
                startSection.setDetailsHint(R.string.htr_travel_service_departure_details);
                startSection.setDateHint(R.string.htr_travel_service_departure_date);
                startSection.setTimeHint(R.string.htr_travel_service_departure_time);
                startSection.setNotesHint(R.string.notes);

                endSection.setTitle(requireContext().getString(R.string.htr_travel_service_arrival));
                endSection.setCountryHint(R.string.htr_travel_service_arrival_country);
                endSection.setCityHint(R.string.htr_travel_service_arrival_city);
                endSection.setDetailsHint(R.string.htr_travel_service_arrival_details);
                endSection.setDateHint(R.string.htr_travel_service_arrival_date);
                endSection.setTimeHint(R.string.htr_travel_service_arrival_time);
                endSection.setNotesHint(R.string.notes);

                // Turning the switch on creates the return service only once, and any change of
                // the switch rebinds the views so the return block follows hasReturn().
                activateReturn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
                        if (isChecked && returnItem == null) {
                            // The return service is built from the current item; the errorInfo
                            // passed here is fresh and is not read afterwards.
                            returnItem = itemManager.doAddReturnService(item, new errorInfo());
                        }
                        bindViews();
                    }
                });
                // The switch and its label appear only for new items, which matches hasReturn()
                // requiring isNewItem().
                activateReturn.setVisibility(newItem ? View.VISIBLE : View.GONE);
                activateReturnLabel.setVisibility(newItem ? View.VISIBLE : View.GONE);
                startReturnSection.setVisibility(View.VISIBLE);
                endReturnSection.setVisibility(View.VISIBLE);
                notesReturnSection.setVisibility(View.GONE);

                startReturnSection.setTitle(requireContext().getString(R.string.htr_travel_service_departure_return));
                startReturnSection.setCountryHint(R.string.htr_travel_service_departure_country);
                startReturnSection.setCityHint(R.string.htr_travel_service_departure_city);
                startReturnSection.setDetailsHint(R.string.htr_travel_service_departure_details);
                startReturnSection.setDateHint(R.string.htr_travel_service_departure_date);
                startReturnSection.setTimeHint(R.string.htr_travel_service_departure_time);
                startReturnSection.setNotesHint(R.string.notes);

                endReturnSection.setTitle(requireContext().getString(R.string.htr_travel_service_arrival_return));
                endReturnSection.setCountryHint(R.string.htr_travel_service_arrival_country);
                endReturnSection.setCityHint(R.string.htr_travel_service_arrival_city);
                endReturnSection.setDetailsHint(R.string.htr_travel_service_arrival_details);
                endReturnSection.setDateHint(R.string.htr_travel_service_arrival_date);
                endReturnSection.setTimeHint(R.string.htr_travel_service_arrival_time);
                endReturnSection.setNotesHint(R.string.notes);
                break;
            // An unknown type hides every section and the return controls, so only the action
            // button is left.
            case IHTRTravelServiceBO.SERVICE_TYPE_UNKNOWN:
                startSection.setVisibility(View.GONE);
                endSection.setVisibility(View.GONE);
                notesSection.setVisibility(View.GONE);

                activateReturnLabel.setVisibility(View.GONE);
                activateReturn.setVisibility(View.GONE);
                startReturnSection.setVisibility(View.GONE);
                endReturnSection.setVisibility(View.GONE);
                notesReturnSection.setVisibility(View.GONE);
                break;
        }

        // For example, a new service shows the insert label and an existing one shows the edit
        // label; in both cases a click calls saveItemAndCallback(true).
        insertTravelServiceButton.setText(newItem ? R.string.htr_travel_service_insert_service : R.string.htr_travel_service_edit_service);
        insertTravelServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveItemAndCallback(true);
            }
        });
    }

    @Override
    protected void bindViews() {
        // Errors from an earlier validation are cleared before the sections are rebound.
        resetAllErrorConditions();

        // All three outbound sections are bound even when initViews has hidden some of them.
        startSection.setTravelService(item);
        endSection.setTravelService(item);
        notesSection.setTravelService(item);

        // returnItem is bound only while hasReturn() holds, so a null or parked return item is
        // never handed to the return sections.
        if (hasReturn()) {
            returnBlock.setVisibility(View.VISIBLE);
            startReturnSection.setTravelService(returnItem);
            endReturnSection.setTravelService(returnItem);
            notesReturnSection.setTravelService(returnItem);
        } else {
            returnBlock.setVisibility(View.GONE);
        }

        // When either service is locked, canChange() is false and the button disappears, which
        // leaves the form view-only.
        insertTravelServiceButton.setVisibility(canChange() ? View.VISIBLE : View.GONE);
    }
}
