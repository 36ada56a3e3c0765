/*
 * Runs an edit form for a fleet car failure event that shows the failure's date, place, three
 * yes/no flags, descriptions, failure types and attachments, and writes every edit straight into
 * the current HRCarFleetFailure. onCreate makes a blank failure dated today when viewType is 0,
 * and onCreateView binds the views. onViewCreated starts a background job that loads all failure
 * types and the failure's stored details, and showDaoData then fills the form. Changing the car
 * either re-keys the current records in place or keeps the old ones for deletion and clones them
 * under the new key. Saving or deleting writes the failure, its details and its documents with a
 * local-modified code, and sendEvents then queues the upload and closes the fragment.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HCF.HRCarFailureType;
import com.renvalor.hrobjects.HCF.HRCarFleetFailure;
import com.renvalor.hrobjects.HCF.HRCarFleetFailureDetail;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.asynctasks.HCF.HCF_SendFailuresTask;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.apps.adapters.AttachmentsRecyclerAdapter;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.material.widgets.MaterialMultiSelectorChips;
import com.renvalor.zcontrolslib.views.BooleanSelectorAndTitleView;
import com.renvalor.zcontrolslib.views.DatePickerView;
import com.renvalor.zcontrolslib.views.InputAndTitleView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;

import java.util.ArrayList;
import java.util.List;

public class ZCarfleetFailureFormFragment extends ZCarfleetWithAttachmentsFragment
{
	/**
	 * Keys under which onSaveMemoryData stores the failure, its replaced predecessor and both
	 * detail lists; onRestoreMemoryData reads the same four keys back.
	 */
	private static final String FAILURE_DAO_TAG = "failureDaoTag";
	private static final String FAILURE_DAO_TO_DELETE_TAG = "failureDaoToDeleteTag";
	private static final String FAILURE_DETAILS_TAG = "failureDetailsTag";
	private static final String FAILURE_DETAILS_TO_DELETE_TAG = "failureDetailsToDeleteTag";

	/**
	 * The failure being edited; every listener writes into it, and getAttachmentsProvider hands it
	 * to the base class as the attachments source.
	 */
	private HRCarFleetFailure carFailure;
	/**
	 * Set only by onCarChangedEditMode to the failure of the previously chosen car; when it is
	 * non-null, the non-edit branch of saveEvent writes it as deleted together with its details
	 * and documents.
	 */
	private HRCarFleetFailure carFailureToDelete;
	/**
	 * Filled by the background job in loadFailureDetails; showDaoData and both selector buttons
	 * read it, so they rely on that job having finished.
	 */
	private List<HRCarFailureType> allFailureTypes;
	/**
	 * Detail rows for the currently selected failure types; its size decides which type views are
	 * shown and whether validation passes.
	 */
	private List<HRCarFleetFailureDetail> failureDetails = new ArrayList<>();
	/**
	 * Filled by a type deselection and by a car switch in edit mode; saveEvent writes each entry
	 * with code 3.
	 */
	private List<HRCarFleetFailureDetail> failureDetailsToDelete = new ArrayList<>();

	private DatePickerView failureDateView;
	private TextInputAndTitleView locationView;
	private BooleanSelectorAndTitleView immobilizedView;
	private BooleanSelectorAndTitleView roadAssistanceView;
	private BooleanSelectorAndTitleView replacementView;
	private TextInputAndTitleView shortDescriptionView;
	private TextInputAndTitleView descriptionView;
	private View noFailureTypesSelection;
	private Button addFailureTypeButton;
	private MaterialMultiSelectorChips failureTypesSelector;
	private RecyclerView attachmentsView;
	private Button attachmentSelector;

	/**
	 * Stores viewType and canDelete in the argument bundle under the keys shown.
	 */
	public static ZCarfleetFailureFormFragment newInstance(int viewType, boolean canDelete)
	{
		ZCarfleetFailureFormFragment fragment = new ZCarfleetFailureFormFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("viewTypeTag", viewType);
		bundle.putBoolean("canDeleteTag", canDelete);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		// The null check keeps a failure that was already set through setEvent or restored from
		// memory; only viewType 0 gets a fresh failure, which is emptied, dated today and also
		// passed to the base class through setEvent.
		if (viewType == 0 && carFailure == null)
		{
			carFailure = new HRCarFleetFailure();
			carFailure.emptyValues();
			carFailure.setEventDate(HRDate.today());
			setEvent(carFailure);
		}
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState )
	{
		View fragmentView = inflater.inflate(R.layout.hcf_fragment_failure_form, container, false );

		failureDateView = fragmentView.findViewById(R.id.failure_date);
		locationView = fragmentView.findViewById(R.id.input_location);
		immobilizedView = fragmentView.findViewById(R.id.bsp_immobilized);
		roadAssistanceView = fragmentView.findViewById(R.id.bsp_road_assistance);
		replacementView = fragmentView.findViewById(R.id.bsp_rental);
		shortDescriptionView = fragmentView.findViewById(R.id.input_short_desc);
		descriptionView = fragmentView.findViewById(R.id.input_desc);
		noFailureTypesSelection = fragmentView.findViewById(R.id.failure_type_empty_selection);
		failureTypesSelector = fragmentView.findViewById(R.id.failure_types);
		addFailureTypeButton = fragmentView.findViewById(R.id.add_failure_type_button);

		attachmentsView = fragmentView.findViewById(R.id.attachments_list);
		// The adapter goes into the inherited attachmentsAdapter field and shows image previews.
		attachmentsAdapter = new AttachmentsRecyclerAdapter();
		attachmentsAdapter.setDisplayImagesPreview(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, false);
		attachmentsView.setLayoutManager(layoutManager);
		attachmentsView.setAdapter(attachmentsAdapter);

		attachmentSelector = fragmentView.findViewById(R.id.add_attachment_button);
		// carFailure must already be set here: the add-attachment button is hidden when the
		// failure's document container refuses new documents, and the click listener checks the
		// same condition again.
		if (!carFailure.getDmsContainer().canAddDocument())
		{
			attachmentSelector.setVisibility(View.GONE);
		}

		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Loading starts only after the view exists, because onJobExecuted calls showDaoData,
		// which writes into the views bound in onCreateView.
		loadFailureDetails();
	}

	/**
	 * Runs two reads on a background thread and returns them as a Pair: the full list of failure
	 * types and the details stored for carFailure. When the failure has no company id or no car id
	 * yet, as with a new draft, no detail query runs and an empty list is used instead. On
	 * completion the result replaces allFailureTypes and failureDetails, and the form is
	 * refreshed.
	 */
	private void loadFailureDetails()
	{
		errorInfo lastError = new errorInfo();
		createAsyncJobManager(new SimpleAsyncJob<Pair<List<HRCarFailureType>, List<HRCarFleetFailureDetail>>>()
		{
			@Override
			public Pair<List<HRCarFailureType>, List<HRCarFleetFailureDetail>> onExecuteInBackground(Bundle asyncJobData, errorInfo lastError)
			{
				List<HRCarFailureType> failureTypes = HRCarFailureType.getAllFailureTypes(lastError);
				List<HRCarFleetFailureDetail> details;
				HRCarFleetFailureDetail tmFailureDetail = new HRCarFleetFailureDetail();
				if (carFailure.getCompanyId() != null && carFailure.getCarId() != null)
				{
					// The probe detail is given the failure's key before getFailureDetails is
					// called on it.
					tmFailureDetail.SetKeyForParent(carFailure);
					details = tmFailureDetail.getFailureDetails(lastError);
				}
				else
				{
					details = new ArrayList<>();
				}

				return new Pair<>(failureTypes, details);
			}

			@Override
			public void onJobExecuted(Pair<List<HRCarFailureType>, List<HRCarFleetFailureDetail>> result)
			{
				allFailureTypes = result.first;
				failureDetails = result.second;
				showDaoData();
			}
		}, lastError).execute();
	}

	@Override
	protected IZDmsContainerProvider getAttachmentsProvider()
	{
		return carFailure;
	}

	@Override
	public void setEvent(IHRCarFleetHistoryEvent event)
	{
		super.setEvent(event);
		// Other event types still reach the base class but leave carFailure unchanged.
		if (event instanceof HRCarFleetFailure)
		{
			carFailure = (HRCarFleetFailure) event;
		}
	}

	@Override
	protected void onSaveMemoryData(MemoryBundle memoryBundle)
	{
		super.onSaveMemoryData(memoryBundle);
		memoryBundle.put(FAILURE_DAO_TAG, carFailure);
		memoryBundle.put(FAILURE_DAO_TO_DELETE_TAG, carFailureToDelete);
		memoryBundle.put(FAILURE_DETAILS_TAG, failureDetails);
		memoryBundle.put(FAILURE_DETAILS_TO_DELETE_TAG, failureDetailsToDelete);
	}

	@Override
	protected void onRestoreMemoryData(MemoryBundle memoryBundle)
	{
		super.onRestoreMemoryData(memoryBundle);
		// Restores the four fields that onSaveMemoryData stored; the casts depend on the types
		// that were put under each key.
		carFailure = (HRCarFleetFailure) memoryBundle.get(FAILURE_DAO_TAG);
		carFailureToDelete = (HRCarFleetFailure) memoryBundle.get(FAILURE_DAO_TO_DELETE_TAG);
		failureDetails = (List<HRCarFleetFailureDetail>) memoryBundle.get(FAILURE_DETAILS_TAG);
		failureDetailsToDelete = (List<HRCarFleetFailureDetail>) memoryBundle.get(FAILURE_DETAILS_TO_DELETE_TAG);
	}

	@Override
	protected void showDaoData()
	{
		if (carFailure != null)
		{
			failureDateView.setDate(carFailure.getEventDate());
			// date is an inherited field; onDateChangedListener compares against it to decide
			// whether the car must be invalidated.
			date = carFailure.getEventDate();
			locationView.setText(carFailure.getEventPlace());
			immobilizedView.setChecked(carFailure.getHasStop());
			roadAssistanceView.setChecked(carFailure.getHasAssistance());
			replacementView.setChecked(carFailure.getHasRental());
			shortDescriptionView.setText(carFailure.getEventShortDesc());
			descriptionView.setText(carFailure.getEventDesc());

			// Builds the selected chips by matching each detail's type id against the full type
			// list, skipping details whose local-modified code is 3. For example, details with
			// types A and B, where B has code 3, select only chip A.
			List<IFilterableItem> selectedTypes = new ArrayList<>();
			for (HRCarFleetFailureDetail detail : failureDetails)
			{
				for (HRCarFailureType type : allFailureTypes)
				{
					if (detail.getFailureTypeId().equals(type.getFailureTypeId()) && detail.getLocalModified() != 3)
					{
						selectedTypes.add(type);
					}
				}
			}
			failureTypesSelector.setSelectedItems(selectedTypes);
			setTypesVisibility();

			// Documents are loaded only when the failure has a car id.
			if (carFailure.getCarId() != null)
			{
				loadDocumentsAsync();
			}
		}
	}

	/**
	 * Visibility follows failureDetails, not the selector. With no details, only the
	 * empty-selection placeholder shows; with at least one detail, the chips show, and so does the
	 * add button unless viewType is 1. For example, two details with viewType 1 show the chips and
	 * hide both the placeholder and the button.
	 */
	private void setTypesVisibility()
	{
		noFailureTypesSelection.setVisibility(failureDetails.size() > 0 ? View.GONE : View.VISIBLE);
		failureTypesSelector.setVisibility(failureDetails.size() > 0 ? View.VISIBLE : View.GONE);
		addFailureTypeButton.setVisibility(failureDetails.size() > 0 && viewType != 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void disableFormEdit()
	{
		failureDateView.disableEdit();
		addFailureTypeButton.setVisibility(View.GONE);
		locationView.disableEdit();
		immobilizedView.disableEdit();
		roadAssistanceView.disableEdit();
		replacementView.disableEdit();
		shortDescriptionView.disableEdit();
		descriptionView.disableEdit();
		failureTypesSelector.setEnabled(false);
	}

	private DatePickerView.OnDateChangedListener onDateChangedListener = new DatePickerView.OnDateChangedListener()
	{
		@Override
		public void onDateChanged(HRDate newDate)
		{
			// A future date is rejected with a toast and not stored, while today or an earlier day
			// updates both the view and the failure. Only a change of calendar day updates date
			// and calls invalidateCar, so picking the same day again leaves the chosen car alone.
			if (newDate.after(HRDate.today()))
			{
				Toast.makeText(getContext(), R.string.future_date_toast_message, Toast.LENGTH_LONG).show();
			}
			else
			{
				isDataChanged = true;
				failureDateView.setDate(newDate);
				carFailure.setEventDate(newDate);
				if (!date.isSameDate(newDate))
				{
					date = newDate;
					invalidateCar();
				}
			}
		}
	};

	@Override
	protected void addListeners()
	{
		failureDateView.setOnDateChangedListener(onDateChangedListener);
		locationView.setOnTextChange(new InputAndTitleView.OnInputTextChange()
		{
			@Override
			public void onTextChange( String newValue )
			{
				isDataChanged = true;
				carFailure.setEventPlace(newValue);
			}
		});
		// The placeholder and the add button open the same multi-selection over allFailureTypes;
		// the placeholder is shown when nothing is selected, and the button when chips are shown.
		noFailureTypesSelection.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				failureTypesSelector.startSelection(allFailureTypes, SearchGenericFilterableItemsActivity.getIntentForMultiSelection(getContext(), failureTypesSelector));
			}
		});
		addFailureTypeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				failureTypesSelector.startSelection(allFailureTypes, SearchGenericFilterableItemsActivity.getIntentForMultiSelection(getContext(), failureTypesSelector));
			}
		});
		failureTypesSelector.setOnSelectionChangedListener(new MaterialMultiSelectorChips.OnSelectionChangedListener()
		{
			@Override
			public void onSelectionChanged( List<IFilterableItem> items )
			{
				// Each selection replaces all details. An existing detail whose type id is missing
				// from the new selection is queued in failureDetailsToDelete, and the list is then
				// rebuilt with one fresh local draft per selected type, keyed to carFailure. For
				// example, details {A, B} with a new selection {B, C} queue A, and failureDetails
				// becomes new drafts for B and C.
				isDataChanged = true;
				for (HRCarFleetFailureDetail detail : failureDetails)
				{
					boolean isStillPresent = false;
					for (IFilterableItem item : items)
					{
						if (((HRCarFailureType) item).getFailureTypeId().equals(detail.getFailureTypeId()))
						{
							isStillPresent = true;
							break;
						}
					}
					if (!isStillPresent)
					{
						failureDetailsToDelete.add(detail);
					}
				}
				failureDetails.clear();

				for (IFilterableItem item : items)
				{
					HRCarFailureType dao = (HRCarFailureType) item;
					HRCarFleetFailureDetail detail = new HRCarFleetFailureDetail();
					detail.SetKeyForParent(carFailure);
					detail.setFailureTypeId(dao.getFailureTypeId());
					detail.CreateLocalDraft(new errorInfo());
					failureDetails.add(detail);
				}
				setTypesVisibility();
			}
		});
		immobilizedView.setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange()
		{
			@Override
			public void onChange( boolean newValue )
			{
				isDataChanged = true;
				carFailure.setHasStop(newValue);
			}
		});
		roadAssistanceView.setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange()
		{
			@Override
			public void onChange( boolean newValue )
			{
				isDataChanged = true;
				carFailure.setHasAssistance(newValue);
			}
		});
		replacementView.setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange()
		{
			@Override
			public void onChange( boolean newValue )
			{
				isDataChanged = true;
				carFailure.setHasRental(newValue);
			}
		});
		shortDescriptionView.setOnTextChange(new InputAndTitleView.OnInputTextChange()
		{
			@Override
			public void onTextChange( String newValue )
			{
				isDataChanged = true;
				carFailure.setEventShortDesc(newValue);
			}
		});
		descriptionView.setOnTextChange(new InputAndTitleView.OnInputTextChange()
		{
			@Override
			public void onTextChange( String newValue )
			{
				isDataChanged = true;
				carFailure.setEventDesc(newValue);
			}
		});
		attachmentSelector.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The container is checked again at click time, as well as when the view is
				// created.
				if (carFailure.getDmsContainer().canAddDocument())
				{
					attachmentsSelectorManager.startAttachmentSelection();
				}
			}
		});
	}

	/**
	 * When the company or the car differs, the current failure and all its details become the
	 * deletion set, and a new draft is created under the new car's key. It takes over the old
	 * documents and field values: the keys are set before CreateLocalDraft, and the documents and
	 * values are copied after it. For example, switching from car X to car Y leaves
	 * carFailureToDelete keyed to X and failureDetails holding copies keyed to Y. The base method
	 * runs in every case.
	 */
	@Override
	protected void onCarChangedEditMode(HRCarFleet selectedCar)
	{
		if (!selectedCar.getCompanyId().equals(carFailure.getCompanyId()) ||
				!selectedCar.getCarId().equals(carFailure.getCarId()))
		{
			errorInfo lastError = new errorInfo();

			carFailureToDelete = carFailure;
			if (failureDetailsToDelete == null)
			{
				failureDetailsToDelete = new ArrayList<>();
			}
			failureDetailsToDelete.addAll(failureDetails);

			carFailure = new HRCarFleetFailure();
			carFailure.setCompanyId(selectedCar.getCompanyId());
			carFailure.setCarId(selectedCar.getCarId());
			carFailure.CreateLocalDraft(lastError);
			carFailure.addAllDocumentsFromContainer(carFailureToDelete.getDmsContainer());
			carFailure.cloneValues(carFailureToDelete);

			List<HRCarFleetFailureDetail> currentDetails = new ArrayList<>(failureDetails);
			failureDetails.clear();
			// Each currently selected detail is rebuilt under the new
			// parent key. The old objects stay in failureDetailsToDelete so they can be written as
			// deleted on save.
			for (HRCarFleetFailureDetail detailToDelete : currentDetails)
			{
				HRCarFleetFailureDetail tmDetail = new HRCarFleetFailureDetail();
				tmDetail.SetKeyForParent(carFailure);
				tmDetail.CreateLocalDraft(lastError);
				tmDetail.cloneValues(detailToDelete);
				failureDetails.add(tmDetail);
			}
			// The documents are reloaded for the new failure key.
			loadDocumentsAsync();
		}
		super.onCarChangedEditMode(selectedCar);
	}

	@Override
	protected int getNotSavedMessageId()
	{
		return R.string.carfleet_failure_not_saved;
	}

	/**
	 * Outside edit mode the same failure object is re-keyed in place. It gets the new company and
	 * car ids and a new local draft, every detail is re-parented and redrafted, and the document
	 * keys are updated; nothing is queued for deletion.
	 */
	@Override
	protected void onCarChanged(HRCarFleet selectedCar)
	{
		if (!selectedCar.getCompanyId().equals(carFailure.getCompanyId()) ||
				!selectedCar.getCarId().equals(carFailure.getCarId()))
		{
			errorInfo lastError = new errorInfo();
			carFailure.setCompanyId(selectedCar.getCompanyId());
			carFailure.setCarId(selectedCar.getCarId());
			carFailure.CreateLocalDraft(lastError);
			for (HRCarFleetFailureDetail detail : failureDetails)
			{
				detail.SetKeyForParent(carFailure);
				detail.CreateLocalDraft(lastError);
			}
			carFailure.updateDocumentsKey();
			loadDocumentsAsync();
		}
	}

	@Override
	protected CarSelectorView getCarView(View fragment)
	{
		return fragment.findViewById(R.id.car_selector);
	}

	/**
	 * Marks the failure and each detail in failureDetails with code 3. The details are written
	 * first, then the container documents are deleted, and the failure is written last;
	 * failureDetailsToDelete is not touched here.
	 */
	@Override
	protected void deleteEvent(errorInfo lastError)
	{
		carFailure.setLocalModified((short) 3);
		for (HRCarFleetFailureDetail detail : failureDetails)
		{
			detail.setLocalModified((short) 3);
			detail.doReplace(lastError);
		}
		carFailure.deleteContainerDocuments(lastError);
		carFailure.doReplace(lastError);
	}

	@Override
	protected void saveEvent(boolean fromEditState, errorInfo lastError)
	{
		if (fromEditState)
		{
			// In edit state the failure gets code 1, and only the current details are written.
			carFailure.setLocalModified((short) 1);
			for (HRCarFleetFailureDetail detail : failureDetails)
			{
				detail.doReplace(lastError);
			}
		}
		else
		{
			// Otherwise, a failure left behind by a car change is written as deleted, with its
			// details and its documents.
			if (carFailureToDelete != null)
			{
				carFailureToDelete.setLocalModified((short) 3);
				for (HRCarFleetFailureDetail detail : failureDetailsToDelete)
				{
					detail.setLocalModified((short) 3);
					detail.doReplace(lastError);
				}
				carFailureToDelete.deleteContainerDocuments(lastError);
				carFailureToDelete.doReplace(lastError);
			}

			// These are the details dropped by a type deselection or left on the old car's key.
			// Each one is written as deleted (3) before the current details are written.
			for (HRCarFleetFailureDetail detail : failureDetailsToDelete)
			{
				detail.setLocalModified((short) 3);
				detail.doReplace(lastError);
			}
			// The current failure gets code 2 before its details are written.
			carFailure.setLocalModified((short) 2);
			for (HRCarFleetFailureDetail detail : failureDetails)
			{
				detail.doReplace(lastError);
			}
		}
		// Both branches end by saving the documents and writing the failure itself, after its
		// details.
		carFailure.saveContainerDocuments(lastError);
		carFailure.doReplace(lastError);
	}

	/**
	 * Queues the upload task and registers it with the fragment through registerAsyncTask. On
	 * success it shows a deleted or saved toast, clears isDataChanged and then closes the
	 * fragment. On failure it shows an error toast, and the fragment stays open.
	 */
	@Override
	protected void sendEvents(final boolean isDeleteEvent)
	{
		HCF_SendFailuresTask sendFailuresTask = new HCF_SendFailuresTask();
		sendFailuresTask.RegisterCallback(new HCF_SendFailuresTask.SendFailuresCallback()
		{
			@Override
			public void onTaskEnqueued()
			{
				if (isDeleteEvent)
				{
					Toast.makeText(getContext(), R.string.car_failure_delete, Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(getContext(), R.string.car_failure_saved, Toast.LENGTH_SHORT).show();
				}
				isDataChanged = false;
				closeFragment();
			}

			@Override
			public void onEnqueueError()
			{
				if (isDeleteEvent)
				{
					Toast.makeText(getContext(), R.string.event_delete_error, Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(getContext(), R.string.event_send_error, Toast.LENGTH_SHORT).show();
				}
			}
		});
		registerAsyncTask(sendFailuresTask);
		sendFailuresTask.execute();
	}

	/**
	 * Checks all four rules without stopping at the first one that fails, so every invalid view
	 * gets marked: a date that is missing or equal to the minimum date, no car chosen, an empty
	 * place, and no failure types. resetErrorScrollStatus runs first. For example, a draft with a
	 * place but no car and no types returns false and marks the car and type views.
	 */
	@Override
	protected boolean validateRequiredFields()
	{
		resetErrorScrollStatus();
		boolean valid = true;

		if (carFailure.getEventDate() == null ||
				carFailure.getEventDate().isSameDate(HRvalues.DateTime.getMinDate()))
		{
			setErrorConditionOnView(failureDateView);
			valid = false;
		}

		if (car == null)
		{
			setErrorConditionOnView(carView);
			valid = false;
		}

		if (StringUtilities.isEmpty(carFailure.getEventPlace()))
		{
			setErrorConditionOnView(locationView);
			valid = false;
		}

		if (failureDetails.size() == 0)
		{
			setErrorConditionOnView(failureTypesSelector);
			valid = false;
		}

		return valid;
	}
}
