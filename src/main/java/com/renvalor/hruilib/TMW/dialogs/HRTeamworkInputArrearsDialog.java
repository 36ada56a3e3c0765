/*
 * An activity screen for entering or editing one arrears entry of an employee within a diary
 * request. The static getIntent places the employee and arrears in the process-wide
 * MemoryBundleMap and passes only its int key, while the request travels as a parcelable extra;
 * onCreate reads both back and wires listeners that write each edit straight into the arrears
 * object and set hasPendingModification. onStart fills the fields or builds a local draft, loads
 * the productive and unproductive tuple lists on a background task, and enables the inputs only
 * when the request and the arrears both allow changes. The save menu item checks tuple, duration
 * and date, then saveData saves the arrears and runs GTL_ArrearsSendTask, finishing with RESULT_OK
 * once the send succeeds.
 */
package com.renvalor.hruilib.TMW.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.os.DelayedProgressDialog;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrobjects.GTL.HRArrearsTMW;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_ArrearsSendTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.ErrorsAdapter;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.HRActivity;
import com.renvalor.zcontrolslib.dialogs.FilterableItemSearchDialogFragment;
import com.renvalor.zcontrolslib.material.adapters.MaterialButtonToggleGroupAdapter;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.material.widgets.MaterialIntervalSelector;

import java.util.Arrays;
import java.util.List;

public class HRTeamworkInputArrearsDialog extends HRActivity {
	private static final String EMPLOYEE_TAG = "employee";
	private static final String ARREARS_TAG = "arrears";
	private static final String REQUEST_TAG = "request";
	private static final String TUPLE_PICKER_DIALOG_TAG = "tuplePickerDialog";
	/**
	 * Item keys for the two toggle buttons; onBindItem and the checked listener match them by
	 * string value.
	 */
	private static final String ARREARS_PRODUCTIVE_HOUR_TAB = "arrearsProductiveTab";
	private static final String ARREARS_UNPRODUCTIVE_HOUR_TAB = "arrearsUnproductiveTab";
	private static final String BUNDLE_KEY_TAG = "bundleKey";
	/**
	 * Values of viewType, which picks the tuple list the picker shows and the type id that
	 * saveData writes.
	 */
	private static final int VIEW_BY_PRODUCTIVE_TUPLE = 0;
	private static final int VIEW_BY_UNPRODUCTIVE_TUPLE = 1;
	private HRRequestEmployeeDetailTMW employee;
	private HRArrearsTMW arrears;
	private IHRRequestTMW_Diary request;
	private HREntitiesTupleTMW tuple;
	/**
	 * True only when arrears was passed in and no local draft was built in this instance; saveData
	 * calls CreateLocalDraft(lastError) only when this is false.
	 */
	private boolean existingArrears;
	/**
	 * Set by every listener that edits arrears and cleared only after a successful background
	 * save; closing asks for confirmation only while it is set.
	 */
	private boolean hasPendingModification;
	/**
	 * Set when onStart builds a new draft, so later onStart calls skip the branch that reloads the
	 * fields from arrears and keep what the user typed.
	 */
	private boolean localDraftCreated;
	private HRCompanyConfigTMW companyConfig;
	private TextView tvEmployee;
	private TextView tvDateRange;
	private TextInputLayout tupleLayout;
	private EditText tupleText;
	private MaterialDateSelector referenceDaySelector;
	private MaterialIntervalSelector hoursSelector;
	private ImageView plusMinusIntervalSwitcher;
	private EditText notesText;
	private Toolbar toolbar;
	private RecyclerView errorsListView;
	private int viewType;
	private MaterialButtonToggleGroup toggleGroup;
	/**
	 * Stays null until loadTupleList's task finishes, and the tuple picker does nothing until
	 * then.
	 */
	private ArrearsDataHolder holder;
	/**
	 * Copied from notesText when save is pressed, because the background step of saveData reads
	 * this field and not the view.
	 */
	private String notes;

	/**
	 * Carries both tuple lists from the background thread to the UI thread as a single task
	 * result.
	 */
	private static class ArrearsDataHolder {
		List<HREntitiesTupleTMW> productiveTuple;
		List<HREntitiesTupleTMW> unproductiveTuple;
	}

	/**
	 * The employee and arrears objects go into the map rather than into extras, so only the int
	 * key travels in the intent; onDestroy removes that entry when the screen finishes.
	 */
	public static Intent getIntent(Context context, HRRequestEmployeeDetailTMW employeeDetail,
								   HRArrearsTMW arrears, IHRRequestTMW_Diary request) {
		Intent intent = new Intent(context, HRTeamworkInputArrearsDialog.class);
		MemoryBundle memoryBundle = new MemoryBundle();
		memoryBundle.put(EMPLOYEE_TAG, employeeDetail);
		memoryBundle.put(ARREARS_TAG, arrears);

		int key = MemoryBundleMap.getInstance().addBundle(memoryBundle);
		intent.putExtra(BUNDLE_KEY_TAG, key);
		intent.putExtra(HRTeamworkInputArrearsDialog.REQUEST_TAG, request);
		return intent;
	}

	@Override
	protected void onSaveMemoryData(MemoryBundle memoryBundle) {
		super.onSaveMemoryData(memoryBundle);
		memoryBundle.put(HRTeamworkInputArrearsDialog.EMPLOYEE_TAG, employee);
		memoryBundle.put(HRTeamworkInputArrearsDialog.ARREARS_TAG, arrears);
	}

	@Override
	protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
		super.onRestoreMemoryData(memoryBundle);
		employee = (HRRequestEmployeeDetailTMW) memoryBundle.get(HRTeamworkInputArrearsDialog.EMPLOYEE_TAG);
		arrears = (HRArrearsTMW) memoryBundle.get(HRTeamworkInputArrearsDialog.ARREARS_TAG);
		tuple = arrears.getTuple();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_teamwork_diary_detail_arrears);

		if (getIntent() != null) {
			request = getIntent().getParcelableExtra(HRTeamworkInputArrearsDialog.REQUEST_TAG);

			int key = getIntent().getIntExtra(BUNDLE_KEY_TAG, -1);
			if (key >= 0) {
				// The entry stays in the map until the screen is closed, so a recreated screen reads
				// it again. A key of -1 means no bundle was attached, and employee and arrears stay
				// unset.
				MemoryBundle memoryBundle = MemoryBundleMap.getInstance().get(key);
				employee = (HRRequestEmployeeDetailTMW) memoryBundle.get(HRTeamworkInputArrearsDialog.EMPLOYEE_TAG);
				arrears = (HRArrearsTMW) memoryBundle.get(HRTeamworkInputArrearsDialog.ARREARS_TAG);
				if(arrears != null) {
					tuple = arrears.getTuple();
				}
			}
		}

		// After recreation the saved request replaces the one read from the intent.
		if (savedInstanceState != null) {
			request = savedInstanceState.getParcelable(HRTeamworkInputArrearsDialog.REQUEST_TAG);
		}

		toolbar = findViewById(R.id.arrears_toolbar);
		toolbar.setTitle(R.string.arrears);
		toolbar.inflateMenu(R.menu.menu_teamwork_arrears);
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId() == R.id.teamwork_arrears_save) {

					// The latest picker choice, or null after a tab change, is copied into arrears
					// first so the check below sees it.
					arrears.setTuple(tuple);

					if ((arrears.getTuple() != null) &&
							(arrears.getDuration() != null && !arrears.getDuration().isZero()) &&
							(arrears.getItemDate() != null && !arrears.getItemDate().isZero())) {

						notes = notesText.getText().toString();
						saveData();
					} else {

						// Each missing value is flagged on its own input; for example a zero
						// duration with no tuple marks both hoursSelector and tupleLayout and
						// nothing is saved. These marks are removed only by resetErrors, which
						// runs when the tab changes.
						if (arrears.getDuration() == null || arrears.getDuration().isZero()) {
							TextInputLayoutHelper.setErrorStatus(hoursSelector, R.string.required_field);
						}

						if (arrears.getItemDate() == null || arrears.getItemDate().isZero()) {
							TextInputLayoutHelper.setErrorStatus(referenceDaySelector, R.string.required_field);
						}

						if (arrears.getTuple() == null) {
							TextInputLayoutHelper.setErrorStatus(tupleLayout, R.string.required_field);
						}
					}
				} else if (item.getItemId() == R.id.teamwork_arrears_close) {
					// Confirmation is asked only when the entry is editable and has unsaved edits;
					// the positive answer finishes with RESULT_OK without saving, and the negative
					// one keeps the screen open. Otherwise the screen closes with RESULT_CANCELED.
					if (arrears.canChange() && request.getAllowModify() && hasPendingModification) {
						PositiveNegativeGenericMessageDialogFragment alertDialogFragment
								= PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_unsaved_data_warning,
								R.string.teamwork_arrears_unsaved_data_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
						alertDialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
							@Override
							public void onPositiveResponse() {
								setResult(RESULT_OK);
								finish();
							}

							@Override
							public void onNegativeResponse() {

							}
						});
						alertDialogFragment.show(getSupportFragmentManager(), "unsavedDataFragment");
					} else {
						setResult(RESULT_CANCELED);
						finish();
					}
				} else {
					// Any other menu item is reported as unhandled.
					return false;
				}
				return true;
			}
		});

		errorsListView = findViewById(R.id.errors_list_view);
		tvEmployee = findViewById(R.id.arrears_employee);
		tvDateRange = findViewById(R.id.arrears_date_range);
		tupleLayout = findViewById(R.id.tuple_layout);
		tupleText = findViewById(R.id.arrears_tuple_selector);
		referenceDaySelector = findViewById(R.id.arrears_reference_day);
		hoursSelector = findViewById(R.id.arrears_hours);
		plusMinusIntervalSwitcher = findViewById(R.id.arrears_plus_minus);
		notesText = findViewById(R.id.arrears_notes);

		tupleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder == null) {
					return;
				}
				FilterableItemSearchDialogFragment tuplePickerDialog = FilterableItemSearchDialogFragment.newInstance(getString(R.string.teamwork_tuple_filter_hint));

				// The picker shows the list that matches the currently checked tab.
				tuplePickerDialog.setFilterableItems(viewType == VIEW_BY_PRODUCTIVE_TUPLE ? holder.productiveTuple : holder.unproductiveTuple);
				tuplePickerDialog.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
					@Override
					public void onItemSelected(IFilterableItem item) {
						// The choice is stored both in the field and in arrears, so the save check
						// finds a tuple.
						tuple = (HREntitiesTupleTMW) item;
						tupleText.setText(tuple.getTupleDescription());
						arrears.setTuple(tuple);

						hasPendingModification = true;
					}

					@Override
					public void onDialogDismissed() {

					}
				});
				tuplePickerDialog.show(getSupportFragmentManager(), TUPLE_PICKER_DIALOG_TAG);
			}
		});

		// The latest selectable reference day is the last day of the month before the request's
		// start month; a request starting in month M allows days up to the end of month M-1.
		referenceDaySelector.setMaxDate(request.getStartDate().addMonths(-1).getLastDayOfMonth());

		referenceDaySelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
			@Override
			public void onDateChanged(IHRDate currentDate) {
				arrears.setItemDate(currentDate);

				hasPendingModification = true;
			}
		});

		hoursSelector.addIntervalValidator(new MaterialIntervalSelector.IntervalValidator() {
			@Override
			public boolean isIntervalValid(IHRInterval interval) {
				// 960 minutes is 16 hours; an interval of 16 h 30 min (990 minutes) is rejected
				// and an error dialog is shown.
				boolean converti = (interval.toMinutes() <= 960); // (60 * 16) 16 hours

				if (!converti)
					GenericMessageDialogFragment.newInstance(R.string.error, R.string.teamwork_arrears_input_hours_error)
							.show(getSupportFragmentManager(), "showErrorFragment");

				return converti;
			}
		});

		hoursSelector.setOnIntervalChangedListener(new MaterialIntervalSelector.OnIntervalChangedListener() {
			@Override
			public void onIntervalChanged(IHRInterval totalInterval) {
				// Every accepted interval goes straight into arrears, so the save check reads it
				// from there.
				arrears.setDuration(totalInterval);

				hasPendingModification = true;
			}
		});

		plusMinusIntervalSwitcher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Flip the sign of the current duration
				if (arrears != null && arrears.getDuration() != null) {
					// Negates the stored duration in milliseconds, so 2 hours (7,200,000 ms)
					// becomes -7,200,000 ms; the selector and arrears both receive the new value,
					// and a zero duration stays zero.
					HRInterval duration = new HRInterval(arrears.getDuration().toMilliseconds() * -1);

					hoursSelector.setCurrentInterval(duration);
					arrears.setDuration(duration);

					hasPendingModification = true;

					// change "+" to "-"
					if (arrears.getDuration().toMilliseconds() >= 0)
						plusMinusIntervalSwitcher.setImageResource(R.drawable.icon_minus);
					else
						plusMinusIntervalSwitcher.setImageResource(R.drawable.icon_plus);
				}
			}
		});

		// initToggleButtons runs here, before onStart can build a draft, so when no arrears was
		// passed the productive tab is checked.
		toggleGroup = findViewById(R.id.arrears_dialog_tab);
		initToggleButtons();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map entry is removed only on a real finish; on recreation it stays so the new
		// instance can read the same key again.
		if (isFinishing()) {
			MemoryBundleMap.getInstance().removeBundle(getIntent().getIntExtra(BUNDLE_KEY_TAG, -1));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(HRTeamworkInputArrearsDialog.REQUEST_TAG, request);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// onStart runs each time the screen becomes visible, so the labels, permissions and tuple
		// lists are refreshed every time.
		tvEmployee.setText(employee.getSbjInfo().getFriendlyFullName(this));
		tvDateRange.setText(request.getRange().toString(this, R.string.request_date_range_format));

		// The company config is looked up by the request's company id in the "TMWAPP" module
		// config; it must be set before loadTupleList, whose background step reads it.
		companyConfig = ((HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP")
				.getModuleConfig()).getCompanyConfigTMW(request.getCompanyId());

		// No arrears was passed: a new draft is built for the employee over the request range, and
		// the minus icon matches its non-negative starting duration.
		if (arrears == null) {
			existingArrears = false;
			localDraftCreated = true;
			arrears = new HRArrearsTMW();
			arrears.CreateLocalDraft(employee.getEmpIdent(), request.getRange());
			plusMinusIntervalSwitcher.setImageResource(R.drawable.icon_minus);
		} else if (!localDraftCreated) {
			existingArrears = true;

			notesText.setText(arrears.getNotes());

			tupleText.setText(arrears.getTupleDescription());
			referenceDaySelector.setCurrentDate(arrears.getItemDate());

			hoursSelector.setCurrentInterval(arrears.getDuration());

			// change "+" to "-"
			if (arrears.getDuration().toMilliseconds() >= 0)
				plusMinusIntervalSwitcher.setImageResource(R.drawable.icon_minus);
			else
				plusMinusIntervalSwitcher.setImageResource(R.drawable.icon_plus);
		}

		loadTupleList();

		// Is a modification opportunity
		boolean allowModify = request.getAllowModify() && (arrears.canChange());

		// Resyncs tuple with arrears, which may be a freshly built draft at this point.
		tuple = arrears.getTuple();

		// In read-only mode the tab group is hidden, and the inputs below are disabled.
		toggleGroup.setEnabled(allowModify);
		toggleGroup.setVisibility(allowModify ? View.VISIBLE : View.GONE);

		tupleText.setEnabled(allowModify);
		referenceDaySelector.setEnabled(allowModify);
		hoursSelector.setEnabled(allowModify);
		plusMinusIntervalSwitcher.setEnabled(allowModify);
		notesText.setEnabled(allowModify);

		// Hiding save makes the read-only screen offer only close.
		toolbar.getMenu().findItem(R.id.teamwork_arrears_save).setVisible(allowModify);

		errorsListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		ErrorsAdapter errorsAdapter = new ErrorsAdapter();
		// Shows the errors carried by the arrears object in the vertical list.
		errorsAdapter.setErrors(arrears);
		errorsListView.setAdapter(errorsAdapter);
	}

	/**
	 * Binds the two tab keys to the toggle group; a tab change sets viewType and calls
	 * clearSelection, because a chosen tuple belongs to one list only. The initial tab follows the
	 * arrears type id: Ordinary maps to productive and Unproductive to unproductive.
	 */
	private void initToggleButtons() {

		MaterialButtonToggleGroupAdapter typeAdapter = new MaterialButtonToggleGroupAdapter<String>() {
			@Override
			protected void onBindItem(Button button, String item) {
				switch (item) {
					case (ARREARS_PRODUCTIVE_HOUR_TAB):
						button.setText(R.string.teamwork_arrears_productive);
						break;
					case (ARREARS_UNPRODUCTIVE_HOUR_TAB):
						button.setText(R.string.teamwork_arrears_unproductive);
						break;
				}
			}
		};
		typeAdapter.setButtonsItems(Arrays.asList(ARREARS_PRODUCTIVE_HOUR_TAB, ARREARS_UNPRODUCTIVE_HOUR_TAB));

		typeAdapter.bindToToggleGroup(toggleGroup);
		typeAdapter.setOnButtonCheckedChangedListener(new MaterialButtonToggleGroupAdapter.OnButtonCheckedChangedListener<String>() {
			@Override
			public void onButtonCheckedChanged(String item) {

				if (item.equals(ARREARS_PRODUCTIVE_HOUR_TAB)) {
					viewType = VIEW_BY_PRODUCTIVE_TUPLE;
				} else {
					viewType = VIEW_BY_UNPRODUCTIVE_TUPLE;
				}

				clearSelection();
			}
		});

		if (arrears == null) {
			typeAdapter.setCheckedItem(ARREARS_PRODUCTIVE_HOUR_TAB);
			viewType = VIEW_BY_PRODUCTIVE_TUPLE;
		} else {
			switch (arrears.getTypeId()) {
				case Ordinary:
					typeAdapter.setCheckedItem(ARREARS_PRODUCTIVE_HOUR_TAB);
					viewType = VIEW_BY_PRODUCTIVE_TUPLE;
					break;
				case Unproductive:
					typeAdapter.setCheckedItem(ARREARS_UNPRODUCTIVE_HOUR_TAB);
					viewType = VIEW_BY_UNPRODUCTIVE_TUPLE;
					break;
			}
		}
	}

	/**
	 * Fetches both tuple lists on a background thread with one shared errorInfo and builds each
	 * tuple's description from the request's entity type, so the picker can show text. The result
	 * is stored in holder on the UI thread, and the task is registered with the activity.
	 */
	private void loadTupleList() {
		/* Load tuple */
		AsyncObservableTask<Void, Void, ArrearsDataHolder> loadTupleTask = new AsyncObservableTask<Void, Void, ArrearsDataHolder>() {
			@Override
			protected ArrearsDataHolder doInBackground(Void... params) {
				ArrearsDataHolder dataHolder = new ArrearsDataHolder();

				errorInfo lastError = new errorInfo();

				dataHolder.productiveTuple = HREntitiesTupleTMW
						.getAllArrearsProductiveTuple(companyConfig, request, lastError);
				for (HREntitiesTupleTMW tuple : dataHolder.productiveTuple) {
					tuple.buildTupleDescription(request.getEntityTypeId());
				}

				dataHolder.unproductiveTuple = HREntitiesTupleTMW
						.getAllArrearsUnProductiveTuple(companyConfig, request, lastError);
				for (HREntitiesTupleTMW tuple : dataHolder.unproductiveTuple) {
					tuple.buildTupleDescription(request.getEntityTypeId());
				}

				return dataHolder;
			}

			@Override
			protected void onPostExecute(ArrearsDataHolder dataHolder) {
				super.onPostExecute(dataHolder);

				HRTeamworkInputArrearsDialog.this.holder = dataHolder;
			}
		};
		this.registerAsyncTask(loadTupleTask);
		loadTupleTask.execute();
	}

	private void saveData() {
		// Shows a progress dialog that can't be cancelled, then saves in the background and, on
		// success, starts the send task over the request range. The dialog is dismissed on a
		// failed save or a failed send, while a successful send shows a toast and finishes with
		// RESULT_OK.
		AsyncObservableTask<HRArrearsTMW, Void, errorInfo> task = new AsyncObservableTask<HRArrearsTMW, Void, errorInfo>() {
			DelayedProgressDialog delayedProgressDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				delayedProgressDialog = new DelayedProgressDialog(HRTeamworkInputArrearsDialog.this);
				delayedProgressDialog.setMessage(getString(R.string.teamwork_upload_arrears));
				delayedProgressDialog.setCancelable(false);
				delayedProgressDialog.show();
			}

			@Override
			protected errorInfo doInBackground(HRArrearsTMW... arrears) {
				errorInfo lastError = new errorInfo();

				// The type id comes from the tab checked at save time, not from the type the
				// arrears was loaded with.
				if (viewType == VIEW_BY_PRODUCTIVE_TUPLE)
					HRTeamworkInputArrearsDialog.this.arrears.setTypeId(IHRReason.TimesheetUsage.Ordinary);
				else
					HRTeamworkInputArrearsDialog.this.arrears.setTypeId(IHRReason.TimesheetUsage.Unproductive);

				HRTeamworkInputArrearsDialog.this.arrears.setNotes(notes);

				// A new entry gets CreateLocalDraft(lastError) before doSave, while an existing
				// one is only saved.
				if (!existingArrears) {
					HRTeamworkInputArrearsDialog.this.arrears.CreateLocalDraft(lastError);
				}

				HRTeamworkInputArrearsDialog.this.arrears.doSave(lastError);

				// The flag is cleared only on success, so after a failed save, closing still warns
				// about unsaved data.
				if (lastError.isAllOk()) {
					hasPendingModification = false;
				}

				return lastError;
			}

			@Override
			protected void onPostExecute(errorInfo result) {
				super.onPostExecute(result);

				if (result.isAllOk()) {
					// The send runs only after a successful local save, and its callbacks decide
					// whether the screen closes.
					GTL_ArrearsSendTask task = new GTL_ArrearsSendTask();
					task.RegisterCallback(new GTL_ArrearsSendTask.SendArrearsCallback() {
						@Override
						public void onSendArrears(errorInfo lastError) {
							Toast.makeText(HRTeamworkInputArrearsDialog.this, R.string.teamwork_arrears_saved, Toast.LENGTH_LONG).show();

							setResult(RESULT_OK);
							finish();
						}

						@Override
						public void onErrorSendArrears(errorInfo lastError) {
							GenericMessageDialogFragment.newInstance(getString(R.string.error), lastError.toStringUI(HRTeamworkInputArrearsDialog.this))
									.show(getSupportFragmentManager(), "showErrorFragment");

							delayedProgressDialog.dismiss();
						}
					});
					HRTeamworkInputArrearsDialog.this.registerAsyncTask(task);
					task.execute(request.getRange());
				} else {
					GenericMessageDialogFragment.newInstance(R.string.error, R.string.teamwork_arrears_input_saving_error)
							.show(getSupportFragmentManager(), "showErrorFragment");

					delayedProgressDialog.dismiss();
				}
			}
		};
		this.registerAsyncTask(task);
		task.execute(arrears);
	}

	/**
	 * Clears the tuple, since the list just changed. Date and hours are put back from arrears when
	 * either is set; for example a 1 hour duration with no date restores both from arrears.
	 * Otherwise both selectors are emptied, and every required-field mark is then cleared.
	 */
	private void clearSelection() {
		this.tuple = null;
		tupleText.setText(null);

		if (arrears != null && ((arrears.getDuration() != null && !arrears.getDuration().isZero()) ||
				(arrears.getItemDate() != null && !arrears.getItemDate().isZero()))) {
			referenceDaySelector.setCurrentDate(arrears.getItemDate());
			hoursSelector.setCurrentInterval(arrears.getDuration());
		} else {
			referenceDaySelector.setCurrentDate(null);
			hoursSelector.setCurrentInterval(null);
		}

		resetErrors();
	}

	/**
	 * Removes the required-field marks that the save check sets on the date, tuple and hours
	 * inputs.
	 */
	private void resetErrors() {
		TextInputLayoutHelper.resetErrorStatus(referenceDaySelector);
		TextInputLayoutHelper.resetErrorStatus(tupleLayout);
		TextInputLayoutHelper.resetErrorStatus(hoursSelector);
	}
}
