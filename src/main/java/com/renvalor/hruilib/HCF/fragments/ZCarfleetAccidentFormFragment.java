/*
 * Provides a form to create, view, edit and delete one car-fleet accident record and its detail
 * rows, one row per accident type, with attachments handled through the superclass. onCreate seeds
 * a blank accident dated today when viewType is 0, and onCreateView binds the views. onViewCreated
 * then starts a background job that loads every accident type and the stored details, and its
 * completion fills the form through showDaoData. Each listener writes its edit straight into
 * carAccident or the detail lists and sets isDataChanged. A car change either rekeys the records
 * in place or, in edit mode, moves them into the to-delete fields and builds new drafts. saveEvent
 * and deleteEvent write the records with a local state, and sendEvents queues them and closes the
 * form.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HCF.HRCarAccidentType;
import com.renvalor.hrobjects.HCF.HRCarFleetAccident;
import com.renvalor.hrobjects.HCF.HRCarFleetAccidentDetail;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.asynctasks.HCF.HCF_SendAccidentsTask;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.material.widgets.MaterialMultiSelectorChips;
import com.renvalor.zcontrolslib.views.BooleanSelectorAndTitleView;
import com.renvalor.zcontrolslib.views.DatePickerView;
import com.renvalor.zcontrolslib.views.InputAndTitleView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields stay null until onCreateView runs, so showDaoData, setTypesVisibility,
 * disableFormEdit and addListeners must only be called after it.
 */
public class ZCarfleetAccidentFormFragment extends ZCarfleetWithAttachmentsFragment {

    /**
     * These keys are shared by onSaveMemoryData and onRestoreMemoryData, so a key changed in one
     * place must be changed in the other.
     */
    private static final String ACCIDENT_DAO_TAG = "accidentDaoTag";
    private static final String ACCIDENT_DAO_TO_DELETE_TAG = "accidentDaoToDeleteTag";
    private static final String ACCIDENT_DETAILS_TAG = "accidentDetailsTag";
    private static final String ACCIDENT_DETAILS_TO_DELETE_TAG = "accidentDetailsToDeleteTag";

    // Views
    private DatePickerView accidentDateView;
    private TextInputAndTitleView locationView;
    private BooleanSelectorAndTitleView immobilizedView;
    private BooleanSelectorAndTitleView roadAssistanceView;
    private BooleanSelectorAndTitleView replacementView;
    private TextInputAndTitleView shortDescriptionView;
    private TextInputAndTitleView descriptionView;
    private View noAccidentTypeHint;
    private MaterialMultiSelectorChips accidentTypesSelector;
    private Button addAccidentTypeButton;
    private RecyclerView attachmentsView;
    private Button attachmentSelector;

    // Daos;
    private HRCarFleetAccident carAccident;
    /**
     * Set only by onCarChangedEditMode, where it keeps the record stored under the old car keys so
     * the non-draft branch of saveEvent can write it with state 3. It stays null otherwise.
     */
    private HRCarFleetAccident carAccidentToDelete;

    // Data
    private List<HRCarAccidentType> allAccidentTypes;
    /**
     * Holds one detail per selected accident type. The selection listener rebuilds it in full on
     * every change, and the load job replaces it with the stored rows.
     */
    private List<HRCarFleetAccidentDetail> accidentDetails = new ArrayList<>();
    /**
     * Collects details that were deselected or left under old car keys. saveEvent writes each of
     * them with state 3.
     */
    private List<HRCarFleetAccidentDetail> accidentDetailsToDelete = new ArrayList<>();

    /**
     * The arguments go into the fragment Bundle under fixed keys, so they survive fragment
     * re-creation by the framework.
     */
    public static ZCarfleetAccidentFormFragment newInstance(int viewType, boolean canDelete) {
        ZCarfleetAccidentFormFragment fragment = new ZCarfleetAccidentFormFragment();

        Bundle args = new Bundle();
        args.putInt("viewTypeTag", viewType);
        args.putBoolean("canDeleteTag", canDelete);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View type 0: creating a new accident
        if (viewType == 0 && carAccident == null) {
            carAccident = new HRCarFleetAccident();
            carAccident.emptyValues();
            carAccident.setEventDate(HRDate.today());
            // setEvent hands the new record to the superclass and also reassigns carAccident
            // through its instanceof branch.
            setEvent(carAccident);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hcf_fragment_accident_form, container, false);

        accidentDateView = rootView.findViewById(R.id.accident_date);
        locationView = rootView.findViewById(R.id.input_location);
        immobilizedView = rootView.findViewById(R.id.bsp_immobilized);
        roadAssistanceView = rootView.findViewById(R.id.bsp_road_assistance);
        replacementView = rootView.findViewById(R.id.bsp_rental);
        shortDescriptionView = rootView.findViewById(R.id.input_short_desc);
        descriptionView = rootView.findViewById(R.id.input_desc);
        noAccidentTypeHint = rootView.findViewById(R.id.accident_type_empty_selection);
        accidentTypesSelector = rootView.findViewById(R.id.accident_types);
        addAccidentTypeButton = rootView.findViewById(R.id.add_accident_type_button);

        attachmentsView = rootView.findViewById(R.id.attachments_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        attachmentsView.setLayoutManager(linearLayoutManager);
        attachmentsView.setAdapter(attachmentsAdapter);
        attachmentSelector = rootView.findViewById(R.id.add_attachment_button);
        // carAccident must already be set at this point. The button is hidden when the container
        // refuses new documents, and the click listener checks the same condition again.
        if (!carAccident.getDmsContainer().canAddDocument())
            attachmentSelector.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until the views exist, because the job's completion calls showDaoData,
        // which writes into them.
        loadAccidentDetails();
    }

    private void loadAccidentDetails() {
        final errorInfo error = new errorInfo();
        // A single job fetches both lists, so the form is filled once, after the types and the
        // details are both known.
        SimpleAsyncJob<Pair<List<HRCarAccidentType>, List<HRCarFleetAccidentDetail>>> accidentTypesJob = new SimpleAsyncJob<Pair<List<HRCarAccidentType>, List<HRCarFleetAccidentDetail>>>() {


            @Nullable
            @Override
            public Pair<List<HRCarAccidentType>, List<HRCarFleetAccidentDetail>> onExecuteInBackground(@NonNull Bundle args, @NonNull errorInfo errInfo) {
                List<HRCarAccidentType> allAccidentTypes = HRCarAccidentType.getAllAccidentTypes(errInfo);

                HRCarFleetAccidentDetail keyDao = new HRCarFleetAccidentDetail();
                List<HRCarFleetAccidentDetail> accidentDetails;
                // A new accident with no company or car key has no stored details, so an empty
                // list is used and the query is skipped.
                if (carAccident.getCompanyId() == null || carAccident.getCarId() == null) {
                    accidentDetails = new ArrayList<>();
                } else {
                    // SetKeyForParent copies the accident's key onto keyDao, which then acts as
                    // the query key for getAccidentDetails.
                    keyDao.SetKeyForParent(carAccident);
                    accidentDetails = keyDao.getAccidentDetails(errInfo);
                }

                return new Pair<>(allAccidentTypes, accidentDetails);
            }

            @Override
            public void onJobExecuted(@Nullable Pair<List<HRCarAccidentType>, List<HRCarFleetAccidentDetail>> result) {
                // Both fields are replaced on completion before the form is redrawn, so the type
                // matching in showDaoData sees the loaded lists.
                allAccidentTypes = result.first;
                accidentDetails = result.second;

                showDaoData();
            }
        };
        createAsyncJobManager(accidentTypesJob, error).execute();
    }

    @Override
    protected IZDmsContainerProvider getAttachmentsProvider() {
        // Returns the current record, so after an edit-mode car change the attachments come from
        // the new draft rather than the old one.
        return carAccident;
    }

    @Override
    protected void showDaoData() {
        if (carAccident != null) {
            accidentDateView.setDate(carAccident.getEventDate());
            // The inherited date field is kept in step with the view, so dateChangeListener can
            // tell whether the calendar day really changed.
            date = carAccident.getEventDate();
            locationView.setText(carAccident.getEventPlace());
            immobilizedView.setChecked(carAccident.getHasStop());
            roadAssistanceView.setChecked(carAccident.getHasAssistance());
            replacementView.setChecked(carAccident.getHasRental());
            shortDescriptionView.setText(carAccident.getEventShortDesc());
            descriptionView.setText(carAccident.getEventDesc());

            // Details marked for deletion (local state 3) are not shown as selected
            List<IFilterableItem> selectedAccidentTypes = new ArrayList<>();
            // Each detail is matched to its type by id. For example, details with type ids A and B
            // against the types A, B and C select A and B, and if the A detail has state 3 only B
            // is selected.
            for (HRCarFleetAccidentDetail detail : accidentDetails) {
                for (HRCarAccidentType type : allAccidentTypes) {
                    if (detail.getAccidentTypeId().equals(type.getAccidentTypeId()) && detail.getLocalModified() != 3) {
                        selectedAccidentTypes.add(type);
                    }
                }
            }
            accidentTypesSelector.setSelectedItems(selectedAccidentTypes);

            setTypesVisibility();
            // Documents are loaded only once the accident has a car id.
            if (carAccident.getCarId() != null) {
                loadDocumentsAsync();
            }
        }
    }

    /**
     * With an empty detail list the clickable hint is shown and the chips are hidden. With two
     * details and viewType 1, the chips show but the add button stays hidden.
     */
    private void setTypesVisibility() {
        noAccidentTypeHint.setVisibility(accidentDetails.size() > 0 ? View.GONE : View.VISIBLE);
        accidentTypesSelector.setVisibility(accidentDetails.size() > 0 ? View.VISIBLE : View.GONE);
        // View type 1 is read-only
        addAccidentTypeButton.setVisibility(accidentDetails.size() > 0 && viewType != 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEvent(IHRCarFleetHistoryEvent event) {
        super.setEvent(event);
        if (event instanceof HRCarFleetAccident) {
            carAccident = (HRCarFleetAccident) event;
        }
    }

    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle outState) {
        super.onSaveMemoryData(outState);
        outState.put(ACCIDENT_DAO_TAG, carAccident);
        outState.put(ACCIDENT_DAO_TO_DELETE_TAG, carAccidentToDelete);
        outState.put(ACCIDENT_DETAILS_TAG, accidentDetails);
        outState.put(ACCIDENT_DETAILS_TO_DELETE_TAG, accidentDetailsToDelete);
    }

    @Override
    protected void onRestoreMemoryData(@NonNull MemoryBundle inState) {
        super.onRestoreMemoryData(inState);
        // The casts assume the bundle holds exactly the types stored by onSaveMemoryData under the
        // same keys.
        carAccident = (HRCarFleetAccident) inState.get(ACCIDENT_DAO_TAG);
        carAccidentToDelete = (HRCarFleetAccident) inState.get(ACCIDENT_DAO_TO_DELETE_TAG);
        accidentDetails = (List<HRCarFleetAccidentDetail>) inState.get(ACCIDENT_DETAILS_TAG);
        accidentDetailsToDelete = (List<HRCarFleetAccidentDetail>) inState.get(ACCIDENT_DETAILS_TO_DELETE_TAG);
    }

    @Override
    protected void disableFormEdit() {
        accidentTypesSelector.setEnabled(false);
        addAccidentTypeButton.setVisibility(View.GONE);
        accidentDateView.disableEdit();
        locationView.disableEdit();
        immobilizedView.disableEdit();
        roadAssistanceView.disableEdit();
        replacementView.disableEdit();
        shortDescriptionView.disableEdit();
        descriptionView.disableEdit();
        accidentTypesSelector.setEnabled(false);
    }

    @Override
    protected void addListeners() {
        accidentDateView.setOnDateChangedListener(dateChangeListener);

        // Every text and switch listener writes the new value into carAccident right away, so the
        // model always matches the screen when saveEvent runs.
        locationView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
            @Override
            public void onTextChange(String newText) {
                isDataChanged = true;
                carAccident.setEventPlace(newText);
            }
        });

        // The hint and the add button open the same multi-selection screen with the full type
        // list. allAccidentTypes stays null until the load job finishes.
        noAccidentTypeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accidentTypesSelector.startSelection(allAccidentTypes, SearchGenericFilterableItemsActivity.getIntentForMultiSelection(getContext(), accidentTypesSelector));
            }
        });

        addAccidentTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accidentTypesSelector.startSelection(allAccidentTypes, SearchGenericFilterableItemsActivity.getIntentForMultiSelection(getContext(), accidentTypesSelector));
            }
        });

        // Any existing detail whose type is missing from the new selection is queued for deletion,
        // and then a fresh draft is built for every selected type. For example, details A and B
        // with a new selection of B and C queue A and leave new drafts for B and C.
        accidentTypesSelector.setOnSelectionChangedListener(new MaterialMultiSelectorChips.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<IFilterableItem> newSelectedItems) {
                isDataChanged = true;

                for (HRCarFleetAccidentDetail detail : accidentDetails) {
                    boolean typeSelected = false;
                    for (IFilterableItem selectedType : newSelectedItems) {
                        // The cast relies on the selector holding only HRCarAccidentType items,
                        // which is what startSelection is given.
                        if (((HRCarAccidentType) selectedType).getAccidentTypeId().equals(detail.getAccidentTypeId())) {
                            typeSelected = true;
                            break;
                        }
                    }

                    if (!typeSelected) {
                        accidentDetailsToDelete.add(detail);
                    }
                }
                accidentDetails.clear();

                for (IFilterableItem selectedItem : newSelectedItems) {
                    HRCarAccidentType selectedType = (HRCarAccidentType) selectedItem;
                    HRCarFleetAccidentDetail detail = new HRCarFleetAccidentDetail();
                    detail.SetKeyForParent(carAccident);
                    detail.setAccidentTypeId(selectedType.getAccidentTypeId());
                    // Each draft is created with a new errorInfo that is not read afterwards, so
                    // draft errors are not reported here.
                    detail.CreateLocalDraft(new errorInfo());
                    accidentDetails.add(detail);
                }
                setTypesVisibility();
            }
        });

        immobilizedView.setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange() {
            @Override
            public void onChange(boolean newData) {
                isDataChanged = true;
                carAccident.setHasStop(newData);
            }
        });

        roadAssistanceView.setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange() {
            @Override
            public void onChange(boolean newData) {
                isDataChanged = true;
                carAccident.setHasAssistance(newData);
            }
        });

        replacementView.setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange() {
            @Override
            public void onChange(boolean newData) {
                isDataChanged = true;
                carAccident.setHasRental(newData);
            }
        });

        shortDescriptionView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
            @Override
            public void onTextChange(String newText) {
                isDataChanged = true;
                carAccident.setEventShortDesc(newText);
            }
        });

        descriptionView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
            @Override
            public void onTextChange(String newText) {
                isDataChanged = true;
                carAccident.setEventDesc(newText);
            }
        });

        attachmentSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is checked again at click time, because the document rules may
                // have changed since the view was built.
                if (carAccident.getDmsContainer().canAddDocument())
                    attachmentsSelectorManager.startAttachmentSelection();
            }
        });
    }

    @Override
    protected void onCarChangedEditMode(HRCarFleet newCar) {
        // Both keys are compared with equals on the new car, so its company id and car id must not
        // be null.
        if (!newCar.getCompanyId().equals(carAccident.getCompanyId()) || !newCar.getCarId().equals(carAccident.getCarId())) {
            errorInfo error = new errorInfo();

            // The old record is kept rather than dropped, so it can be written with state 3 when
            // the form is saved.
            carAccidentToDelete = carAccident;
            if (accidentDetailsToDelete == null) {
                accidentDetailsToDelete = new ArrayList<>();
            }
            // Every current detail becomes a deletion candidate. The rebuild loop below copies the
            // values of the current details into new drafts under the new keys.
            accidentDetailsToDelete.addAll(accidentDetails);

            // Update the keys
            carAccident = new HRCarFleetAccident();
            carAccident.setCompanyId(newCar.getCompanyId());
            carAccident.setCarId(newCar.getCarId());
            carAccident.CreateLocalDraft(error);
            // The new draft takes the old container's documents and all of the old values, so the
            // user keeps everything already entered under the new keys.
            carAccident.addAllDocumentsFromContainer(carAccidentToDelete.getDmsContainer());
            carAccident.cloneValues(carAccidentToDelete);

            // The copy is needed because clearing accidentDetails would otherwise empty the list
            // being iterated.
            List<HRCarFleetAccidentDetail> oldDetails = new ArrayList<>(accidentDetails);
            accidentDetails.clear();
            for (HRCarFleetAccidentDetail oldDetail : oldDetails) {
                HRCarFleetAccidentDetail newDetail = new HRCarFleetAccidentDetail();
                newDetail.SetKeyForParent(carAccident);
                newDetail.CreateLocalDraft(error);
                newDetail.cloneValues(oldDetail);
                accidentDetails.add(newDetail);
            }

            loadDocumentsAsync();
        }
        // The superclass is notified on every call, whether or not the keys changed, and only
        // after any rekeying.
        super.onCarChangedEditMode(newCar);
    }

    @Override
    protected int getNotSavedMessageId() {
        return R.string.carfleet_accident_not_saved;
    }

    @Override
    protected void onCarChanged(HRCarFleet newCar) {
        // Outside edit mode the same record is rekeyed in place. No to-delete entries are made,
        // and the details and document keys simply follow the new parent key.
        if (!newCar.getCompanyId().equals(carAccident.getCompanyId())
                || !newCar.getCarId().equals(carAccident.getCarId())) {
            errorInfo error = new errorInfo();

            carAccident.setCompanyId(newCar.getCompanyId());
            carAccident.setCarId(newCar.getCarId());
            // The draft is created only after both keys are set, so it is stored under the new
            // car.
            carAccident.CreateLocalDraft(error);
            for (HRCarFleetAccidentDetail detail : accidentDetails) {
                detail.SetKeyForParent(carAccident);
                detail.CreateLocalDraft(error);
            }
            carAccident.updateDocumentsKey();

            loadDocumentsAsync();
        }
    }

    @Override
    protected CarSelectorView getCarView(View rootView) {
        return (CarSelectorView) rootView.findViewById(R.id.car_selector);
    }

    @NonNull
    private final DatePickerView.OnDateChangedListener dateChangeListener = new DatePickerView.OnDateChangedListener() {
        @Override
        public void onDateChanged(HRDate newDate) {
            if (newDate.after(HRDate.today())) {
                Toast.makeText(getContext(), R.string.future_date_toast_message, Toast.LENGTH_LONG).show();
            } else {
                isDataChanged = true;
                accidentDateView.setDate(newDate);
                carAccident.setEventDate(newDate);

                // invalidateCar runs only when the calendar day differs from the last accepted
                // one, so picking the same day again does not trigger it.
                if (!date.isSameDate(newDate)) {
                    date = newDate;
                    invalidateCar();
                }
            }
        }
    };

    @Override
    protected void deleteEvent(@NonNull errorInfo error) {
        // Local state 3: record to delete
        carAccident.setLocalModified((short) 3);

        for (HRCarFleetAccidentDetail detail : accidentDetails) {
            detail.setLocalModified((short) 3);
            detail.doReplace(error);
        }

        carAccident.deleteContainerDocuments(error);
        carAccident.doReplace(error);
    }

    @Override
    protected void saveEvent(boolean saveDraftChildren, @NonNull errorInfo error) {
        // Local states: 1 added, 2 modified, 3 to delete
        if (saveDraftChildren) {
            // Draft children mark the accident as added, and the details are written with whatever
            // state they already carry.
            carAccident.setLocalModified((short) 1);

            for (HRCarFleetAccidentDetail detail : accidentDetails) {
                detail.doReplace(error);
            }

            carAccident.saveContainerDocuments(error);
            carAccident.doReplace(error);
        } else {
            // Present only after an edit-mode car change, in which case the record under the old
            // keys and its details are written for deletion first.
            if (carAccidentToDelete != null) {
                carAccidentToDelete.setLocalModified((short) 3);

                for (HRCarFleetAccidentDetail detail : accidentDetailsToDelete) {
                    detail.setLocalModified((short) 3);
                    detail.doReplace(error);
                }

                carAccidentToDelete.deleteContainerDocuments(error);
                carAccidentToDelete.doReplace(error);
            }

            // An existing record is marked as modified rather than added.
            carAccident.setLocalModified((short) 2);

            // Deselected details are written with state 3 before the current ones, so removed types
            // are deleted on send and a reselected type keeps its current draft.
            for (HRCarFleetAccidentDetail detail : accidentDetailsToDelete) {
                detail.setLocalModified((short) 3);
                detail.doReplace(error);
            }

            for (HRCarFleetAccidentDetail detail : accidentDetails) {
                detail.doReplace(error);
            }

            // Documents are saved before the record's own write, matching the order used in the
            // draft branch.
            carAccident.saveContainerDocuments(error);
            carAccident.doReplace(error);
        }
    }

    @Override
    protected void sendEvents(boolean isDeleteEvent) {
        HCF_SendAccidentsTask sendTask = new HCF_SendAccidentsTask();
        sendTask.setShowWait(getContext(), R.string.queue_for_sending);
        sendTask.RegisterCallback(new HCF_SendAccidentsTask.SendAccidentsCallback() {
            @Override
            public void onTaskEnqueued() {
                if (isDeleteEvent) {
                    Toast.makeText(getContext(), R.string.car_accident_deleted, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.car_accident_saved, Toast.LENGTH_SHORT).show();
                }
                // The flag is cleared before closeFragment, so the closing form is no longer
                // treated as holding unsaved changes. On an enqueue error the form stays open with
                // its edits.
                isDataChanged = false;
                closeFragment();
            }

            @Override
            public void onEnqueueError() {
                if (isDeleteEvent) {
                    Toast.makeText(getContext(), R.string.event_delete_error, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.event_send_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        registerAsyncTask(sendTask);
        sendTask.execute();
    }

    @Override
    protected boolean validateRequiredFields() {
        boolean valid = true;
        resetErrorScrollStatus();

        IHRDate eventDate = carAccident.getEventDate();
        // A missing date and the minimum date are both treated as no date.
        if (eventDate == null || carAccident.getEventDate().isSameDate(HRvalues.DateTime.getMinDate())) {
            valid = false;
            setErrorConditionOnView(accidentDateView);
        }

        // car is inherited and stays null until a car has been chosen.
        if (car == null) {
            valid = false;
            setErrorConditionOnView(carView);
        }

        if (StringUtilities.isEmpty(carAccident.getEventPlace())) {
            valid = false;
            setErrorConditionOnView(locationView);
        }

        // At least one accident type must be selected.
        if (accidentDetails.size() == 0) {
            valid = false;
            setErrorConditionOnView(accidentTypesSelector);
        }
        return valid;
    }

}
