/*
 * Edits one expense report line: its expense type, date, value and notes, plus image attachments.
 * initViews builds the type list and hooks listeners that write each edit straight into the item's
 * UI object and raise dataChanged. bindViews reads the item back and shows only the value widget
 * that fits the type's unit. Choosing a type, from the spinner or from the search screen whose
 * result arrives in onActivityResult, clears the value and rebinds. Changing the date moves the
 * item in a background job and rebinds when the job ends, while validation is left to the item
 * itself.
 */
package com.renvalor.hruilib.HR1.fragments.editors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.adapers.IdentityItemsSelectableListUtils;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.HR1.activities.search.SearchHR1ExpenseTypeActivity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.adapters.IdentityArrayAdapter;
import com.renvalor.zcontrolslib.attachmentsselector.AttachmentsImagesView;
import com.renvalor.zcontrolslib.material.widgets.DecimalInputEditText;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.material.widgets.MaterialIntervalText;
import com.renvalor.zcontrolslib.material.widgets.MaterialSpinner;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class HR1ExpensesReportItemEditorFragment extends HR1EditorFragment<IHR1ExpenseReportItemBO> {

	private static final String DATE_TAG = "dateTag";
	/**
	 * Matched in onActivityResult to recognise the result of the expense type search started from
	 * the spinner.
	 */
	private static final int SEARCH_REASON_REQUEST_CODE = 3219;

	private MaterialSpinner expenseTypeSpinner;
	private TextView expenseTypeHintText;
	private MaterialDateSelector dateSelector;
	private MaterialIntervalText durationSelector;
	private DecimalInputEditText expenseValueText;
	private TextInputEditText expenseValueUnitText;
	private EditText notesText;
	private IdentityItemsSelectableListUtils<IHREmployeeExpenseTypeHR1> expenseTypes;
	private TextInputLayout expenseValueLayout;
	private AttachmentsImagesView attachmentsImagesView;

	/**
	 * The flag travels in the arguments and is read by the base onCreate; the item must still be
	 * supplied later through setItem.
	 */
	public static HR1ExpensesReportItemEditorFragment newInstance(boolean isNewItem) {
		Bundle args = new Bundle();
		args.putBoolean(NEW_ITEM_TAG, isNewItem);
		HR1ExpensesReportItemEditorFragment fragment = new HR1ExpensesReportItemEditorFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.hr1_fragment_expense_report_item_editor, container, false);
		expenseTypeSpinner = v.findViewById(R.id.expense_type_spinner);
		dateSelector = v.findViewById(R.id.date_selector);
		durationSelector = v.findViewById(R.id.duration_selector);
		expenseValueText = v.findViewById(R.id.expense_value_text);
		expenseValueLayout = v.findViewById(R.id.expense_value_layout);
		notesText = v.findViewById(R.id.notes_text);
		expenseValueUnitText = v.findViewById(R.id.expense_value_unit_text);
		expenseTypeHintText = v.findViewById(R.id.expense_type_hint_text);
		attachmentsImagesView = v.findViewById(R.id.attachments_view);

		return v;
	}

	protected void initViews() {

		// Rebuilt on every call, and bindViews relies on this list to map the item's type to a
		// spinner identity, so initViews must run first.
		expenseTypes = new IdentityItemsSelectableListUtils<>(item.getExpenseReportItemUI().getExpenseTypeList());
		IdentityArrayAdapter expenseTypeSpinnerAdapter = new IdentityArrayAdapter(getContext(), expenseTypes.createIdentityList(getContext()));
		expenseTypeSpinner.setArrayAdapter(expenseTypeSpinnerAdapter);
		expenseTypeSpinner.setOnIdentityItemSelectedListener(new MaterialSpinner.OnIdentityItemSelectedListener() {
			@Override
			public void onIdentityItemSelected(View v, IIdentityItem item) {
				IHREmployeeExpenseTypeHR1 expenseType = expenseTypes.getItemFromIdentity(item);
				if (expenseType != null) {
					updateExpenseType(expenseType);
				}
			}
		});
		// Both the spinner's end icon and a tap on its text open the search screen with the item's
		// UI object, and the choice comes back in onActivityResult.
		View.OnClickListener searchClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentSearch = SearchHR1ExpenseTypeActivity.getSearchHR1ExpenseTypeIntent(getContext(), item.getExpenseReportItemUI());
				startActivityForResult(intentSearch, SEARCH_REASON_REQUEST_CODE);
			}
		};
		expenseTypeSpinner.setEndIconOnClickListener(searchClickListener);
		expenseTypeSpinner.getEditText().setOnClickListener(searchClickListener);

		dateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
			@Override
			public void onDateChanged(IHRDate date) {
				updateDate(date);
			}
		});
		durationSelector.setOnIntervalChangedListener(new MaterialIntervalText.OnIntervalChangedListener() {
			@Override
			public void onIntervalChanged(IHRInterval interval) {
				// Hours and minutes units share this widget, and the value is kept as a count of
				// minutes.
				item.getExpenseReportItemUI().setValue(interval.toMinutes());
				dataChanged = true;
			}
		});
		expenseValueText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener() {
			@Override
			public void onDecimalValueChanged(double value, boolean isUserInput) {
				// Values typed while no expense type is chosen are not stored, since there is no
				// unit to round them to.
				double newValue = value;
				if (item.getExpenseReportItemUI().getExpenseType() != null) {
					IHREmployeeExpenseTypeHR1.HR1ExpenseUnitApp unit = item.getExpenseReportItemUI().getExpenseType().getExpenseUnit();

					// amounts are truncated to cents, other units rounded to whole numbers
					switch (unit) {
						case HR1ExpenseUnitAmount:
							// For example, 12.349 gives floor(1234.9) / 100 = 12.34, while for
							// other units 2.5 rounds to 3.
							newValue = Math.floor(value * 100) / 100.0;
							break;
						default:
							newValue = Math.round(value);
							break;
					}

					// Only a real difference after rounding sets the flag, and once it is true it
					// stays true.
					dataChanged |= item.getExpenseReportItemUI().getValue() != newValue;
					item.getExpenseReportItemUI().setValue(newValue);
				}
			}
		});

		notesText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}


			@Override
			public void afterTextChanged(Editable s) {
				// Comparing first means that setText in bindViews, which fires this watcher with
				// the stored notes, does not mark the item as changed.
				dataChanged |= !StringUtilities.equalsOrNulls(item.getExpenseReportItemUI().getNotes(), s.toString());
				item.getExpenseReportItemUI().setNotes(s.toString());
			}
		});

		// Attachments are tagged with a fixed context name, the logged-in user's id and the stored
		// credentials' username.
		attachmentsImagesView.setAttachmentContext("HR1_expense");
		attachmentsImagesView.setAttachmentUserId(HRAppBasket.get().getLoggedUser().getUserId());
		attachmentsImagesView.setAttachmentOriginator(ZPrefsContext.get().getCredentials().getUsername());
		attachmentsImagesView.setOnContainerChangedListener(new AttachmentsImagesView.OnContainerChangedListener() {
			@Override
			public void onChange() {
				// Any change to the attachments counts as an edit and redraws the whole form.
				dataChanged = true;
				bindViews();
			}
		});

		// Registers widgets with the helper that onItemNotValid uses to show errors; the value
		// widgets are added in bindViews because which one applies depends on the unit.
		textInputErrorBinderHelper.addTextInput(100, expenseTypeSpinner);
		textInputErrorBinderHelper.addTextInput(101, dateSelector);
		textInputErrorBinderHelper.addTextInput(105, dateSelector);

	}

	protected void bindViews() {
		// Maps the item's type back to the identity built in initViews, so the spinner shows the
		// current choice.
		expenseTypeSpinner.setSelectedItem(expenseTypes.getIdentityFromItem(item.getExpenseReportItemUI().getExpenseType()));
		expenseTypeHintText.setText(item.getExpenseReportItemUI().getExpenseTypeNotes());
		// The type's notes appear under the spinner only when they are non-empty.
		expenseTypeHintText.setVisibility(StringUtilities.isEmpty(item.getExpenseReportItemUI().getExpenseTypeNotes()) ? View.GONE : View.VISIBLE);
		dateSelector.setCurrentDate(item.getExpenseReportItemUI().getDate());
		// Both value widgets start hidden and the switch shows the one that fits the unit, so with
		// no type, or with a unit not listed, neither is shown.
		durationSelector.setVisibility(View.GONE);
		expenseValueLayout.setVisibility(View.GONE);

		if (item.getExpenseReportItemUI().getExpenseType() != null) {
			IHREmployeeExpenseTypeHR1.HR1ExpenseUnitApp unit = item.getExpenseReportItemUI().getExpenseType().getExpenseUnit();
			switch (unit) {
				case HR1ExpenseUnitDays:
					// Days and kilometres take whole numbers and amounts take two decimals, in
					// line with the rounding in the value listener; only amounts and kilometres
					// show the unit's measure text.
					expenseValueText.setDecimalPoints(0);
					expenseValueText.setValue(item.getExpenseReportItemUI().getValue());
					expenseValueLayout.setHint(getString(R.string.hr_interval_days));
					expenseValueLayout.setVisibility(View.VISIBLE);
					expenseValueUnitText.setVisibility(View.GONE);
					textInputErrorBinderHelper.addTextInput(103, expenseValueLayout);
					textInputErrorBinderHelper.addTextInput(104, expenseValueLayout);
					break;
				case HR1ExpenseUnitAmount:
					expenseValueText.setDecimalPoints(2);
					expenseValueText.setValue(item.getExpenseReportItemUI().getValue());
					expenseValueLayout.setHint(getString(R.string.expense_amount));
					expenseValueLayout.setVisibility(View.VISIBLE);
					expenseValueUnitText.setVisibility(View.VISIBLE);
					expenseValueUnitText.setText(item.getExpenseReportItemUI().getExpenseType().getExpenseUnit().getMeasureUnit());
					textInputErrorBinderHelper.addTextInput(103, expenseValueLayout);
					textInputErrorBinderHelper.addTextInput(104, expenseValueLayout);
					break;
				case HR1ExpenseUnitKilometers:
					expenseValueText.setDecimalPoints(0);
					expenseValueText.setValue(item.getExpenseReportItemUI().getValue());
					expenseValueLayout.setHint(getString(R.string.teamwork_quantity_filter_hint));
					expenseValueLayout.setVisibility(View.VISIBLE);
					expenseValueUnitText.setVisibility(View.VISIBLE);
					expenseValueUnitText.setText(item.getExpenseReportItemUI().getExpenseType().getExpenseUnit().getMeasureUnit());
					textInputErrorBinderHelper.addTextInput(103, expenseValueLayout);
					textInputErrorBinderHelper.addTextInput(104, expenseValueLayout);
					break;
				case HR1ExpenseUnitHours:
				case HR1ExpenseUnitMinutes:
					// the value is stored in minutes
					durationSelector.setCurrentInterval(new HRInterval((long) item.getExpenseReportItemUI().getValue() * 60 * 1000));
					durationSelector.setVisibility(View.VISIBLE);
					expenseValueUnitText.setVisibility(View.GONE);
					textInputErrorBinderHelper.addTextInput(103, durationSelector.getMinutesLayout());
					textInputErrorBinderHelper.addTextInput(103, durationSelector.getHoursLayout());
					break;
			}

		}

		notesText.setText(item.getExpenseReportItemUI().getNotes());
		// A new container is created on every bind and replaces the one the attachments view held.
		attachmentsImagesView.setDmsEntryContainer(new IZDmsEntryContainer() {
			@Override
			public void doLoadDocuments(errorInfo err) {

			}


			@Override
			public void reloadDocuments(errorInfo err) {

			}


			@Override
			public List<? extends IZDms> getDocuments() {
				return new ArrayList<>();
			}


			@Override
			public List<? extends IZDms> getDocuments(String filterExpression) {
				return new ArrayList<>();
			}


			@Override
			public List<? extends IZDms> getDocuments(Set<String> sHash) {
				return new ArrayList<>();
			}


			@Override
			public List<? extends IZDms> getDocumentsByMimeType(Set<String> allowedTypes) {
				return new ArrayList<>();
			}


			@Override
			public void addDocument(IZDms document) {

			}


			@Override
			public boolean removeDocument(IZDms document) {
				return false;
			}


			@Override
			public boolean hasDocument(IZDms document) {
				return false;
			}


			@Override
			public boolean removeAllDocuments() {
				return false;
			}


			@Override
			public boolean hasDocuments() {
				return false;
			}


			@Override
			public boolean hasPendingChanges() {
				return false;
			}


			@Override
			public boolean canRollbackData() {
				return false;
			}


			@Override
			public boolean allowMultipleAttachments() {
				return false;
			}


			@Override
			public long getMaxPendingSize() {
				return -1;
			}


			@Override
			public long getCurrentPendingSize() {
				return 0;
			}


			@Override
			public boolean canAddDocument() {
				return true;
			}


			@Override
			public boolean canRemoveDocument(IZDms document) {
				return true;
			}


			@Override
			public boolean doSaveLinks(errorInfo err) {
				return false;
			}


			@Override
			public void setOnDocumentsChangedListener(OnDocumentsChangedListener onDocumentsChangedListener) {

			}
		});

	}

	private void updateDate(IHRDate date) {
		// Picking the same date does nothing; otherwise the new date travels to the job in a
		// Bundle, and the item's owner moves the item off the main thread.
		if (!item.getExpenseReportItemUI().getDate().equals(date)) {
			Bundle argument = new Bundle();
			argument.putParcelable(DATE_TAG, date);
			createAsyncJobManager(argument, new SimpleAsyncJob<errorInfo>() {
				@Override
				public errorInfo onExecuteInBackground(Bundle argument, errorInfo errorInfo) {
					item.getOwner().getExpenseReportItemMgr().doMoveItemTo(item,
							(IHRDate) argument.getParcelable(DATE_TAG),
							errorInfo);
					return errorInfo;
				}


				@Override
				public void onJobExecuted(errorInfo errorInfo) {
					// The form is rebound whether or not the move worked, so the selector shows
					// the date the item really has. Only success counts as a change, and a failure
					// shows its errors.
					bindViews();
					if (errorInfo.isAllOk()) {
						dataChanged = true;
					} else {
						resetErrorScrollStatus();
						onItemNotValid(errorInfo);
					}

				}
			}, new errorInfo())
					.execute();
		}
	}

	@Override
	protected boolean validateItem(Context context, IHR1ExpenseReportItemBO item, errorInfo errorInfo) {
		// Resets the error scroll state, then leaves all checks to the item's own validate.
		resetErrorScrollStatus();
		return item.validate(errorInfo);
	}


	private void updateExpenseType(IHREmployeeExpenseTypeHR1 expenseType) {
		// The type is set first so that bindViews picks the widget for the new unit, and the old
		// value is cleared because its unit may not fit the new type.
		item.getExpenseReportItemUI().setExpenseType(expenseType);
		item.getExpenseReportItemUI().setValue(0.0);
		bindViews();
		dataChanged = true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (data != null && requestCode == SEARCH_REASON_REQUEST_CODE) {
				// The chosen type is handed over through MemoryBundleMap and removed from the map
				// as it is read. A missing key falls back to 0, and a null bundle is ignored.
				MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(data.getIntExtra("selectedItemsDataKey", 0));
				if (memoryBundle != null) {
					updateExpenseType((IHREmployeeExpenseTypeHR1) memoryBundle.get(data.getStringExtra("selectedItemsObjectKey")));
				}
			}
		}
	}


}
