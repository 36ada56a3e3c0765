/*
 * Shows one generic travel expense as a date, a note and a list of attachments, writes edits back
 * to it, then stores it locally and queues it for sending. onCreate reads viewType from saved
 * state or the arguments, and for viewType 2 builds an empty local draft dated now. For any other
 * viewType the expense arrives through setExpense or the restored memory data. The overridden view
 * hooks fill the views from the expense and attach listeners that write each edit into the same
 * object and set isDataChanged. saveAndSendAsync and deleteAndSendAsync each run a background
 * write and, only if it succeeds, start a send task whose callback shows a toast and closes the
 * fragment.
 */
package com.renvalor.hruilib.HTR.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HTR.IHRZTravelHistoryExpense;
import com.renvalor.hrobjects.HTR.HRZTravelExpenseGenericItem;
import com.renvalor.hrobjects.asynctasks.HTR.HTR_SendGenericExpensesTask;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.views.DatePickerView;
import com.renvalor.zcontrolslib.views.InputAndTitleView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;

/**
 * All listeners and both background tasks read and change the single expense field, so it must be
 * set before views are filled or any action runs.
 */
public class ZTravelGenericExpenseDetailFragment extends ZTravelAbsExpenseDetailFragment {

	private Button attachmentSelector;
	private DatePickerView expenseDateView;
	private TextInputAndTitleView genericNoteView;
	private RecyclerView attachmentsView;

	// Data
	private HRZTravelExpenseGenericItem expense;

	/**
	 * This one key is used both in the creation arguments and in the saved instance state.
	 */
	private static final String VIEW_TYPE_TAG = "viewTypeTag";
	/**
	 * Key for the expense object in the MemoryBundle; the Bundle state only ever holds viewType.
	 */
	private static final String EXPENSE_DAO_TAG = "expenseDaoTag";

	/**
	 * Method that used to create a new instance of the class
	 *
	 * @return ZTravelGenericExpenseDetailFragment instance
	 */
	public static ZTravelGenericExpenseDetailFragment newInstance(int viewType) {
		// Only viewType goes into the arguments; unless viewType is 2, the caller must supply the
		// expense through setExpense.
		Bundle args = new Bundle();
		ZTravelGenericExpenseDetailFragment fragment = new ZTravelGenericExpenseDetailFragment();
		args.putInt(VIEW_TYPE_TAG, viewType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//get data
		if (savedInstanceState != null) {
			// Saved state is checked before the arguments, so after recreation the value written
			// in onSaveInstanceState is the one used.
			viewType = savedInstanceState.getInt(VIEW_TYPE_TAG);
		} else if (getArguments() != null) {
			viewType = getArguments().getInt(VIEW_TYPE_TAG);
		}

		// The null check keeps an expense that was already set or restored from being replaced by
		// a fresh draft.
		if (expense == null) {
			if (viewType == 2) {
				expense = new HRZTravelExpenseGenericItem();
				expense.emptyValues();
				// The draft's event time is set to now, so showDaoData finds a non-zero date and
				// the picker starts on today.
				expense.CreateLocalDraft(new errorInfo());
				expense.setEventDatetime(HRDateTime.now());
			}
		}
	}

	@Override
	public String getActivityTitleOverride(@NonNull Context context) {
		return context.getString(R.string.generic_expense_title);
	}

	@Override
	public boolean canSave() {
		// Saving needs an expense that accepts updates and any viewType except 1; for example, a
		// viewType 2 draft whose canUpdate is true can be saved.
		return expense != null && expense.canUpdate() && viewType != 1;
	}

	@Override
	public boolean canDelete() {
		// viewType 2 excludes deletion, which covers the draft that onCreate creates.
		return expense != null && expense.canDelete() && viewType != 2;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.htr_fragment_travel_generic_expense_detail, container, false);
		expenseDateView = view.findViewById(R.id.expense_date);
		genericNoteView = view.findViewById(R.id.input_note);

		//init attachment lister
		attachmentsView = view.findViewById(R.id.attachments_list);
		attachmentsView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		// Validation later reads this adapter's item count to require at least one attachment.
		attachmentsView.setAdapter(attachmentsAdapter);

		attachmentSelector = view.findViewById(R.id.add_attachment_button);
		return view;
	}

	@Override
	protected IZDmsContainerProvider getAttachmentsProvider() {
		// The expense object itself serves as the attachment container provider, so it is null
		// until an expense is set.
		return expense;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(VIEW_TYPE_TAG, viewType);
	}

	@Override
	protected void onSaveMemoryData(@NonNull MemoryBundle data) {
		super.onSaveMemoryData(data);
		data.put(EXPENSE_DAO_TAG, expense);
	}

	@Override
	protected void onRestoreMemoryData(@NonNull MemoryBundle data) {
		super.onRestoreMemoryData(data);
		expense = (HRZTravelExpenseGenericItem) data.get(EXPENSE_DAO_TAG);
	}

	@Override
	protected IHRZTravelHistoryExpense getExpense() {
		return expense;
	}

	@Override
	public void setExpense(IHRZTravelHistoryExpense expense) {
		// The cast means any other IHRZTravelHistoryExpense implementation throws
		// ClassCastException here.
		this.expense = (HRZTravelExpenseGenericItem) expense;
	}

	@Override
	protected void showDaoData() {

		// A zero event date counts as unset, and the picker keeps its own default.
		if (!expense.getEventDatetime().isZero()) {
			expenseDateView.setDate(expense.getEventDatetime().getDate());
		}
		genericNoteView.setText(expense.getNotes());
	}

	@Override
	protected void addViewsListeners() {

		expenseDateView.setOnDateChangedListener(new DatePickerView.OnDateChangedListener() {
			@Override
			public void onDateChanged(HRDate newDate) {

				// A date after today only shows a toast and changes nothing; for example, with
				// today the 10th, picking the 11th leaves the expense as it was, while picking the
				// 9th is stored as a date time and marks the data changed.
				if (newDate.after(HRDate.today())) {
					Toast.makeText(getContext(), R.string.future_generic_attachment_date_error, Toast.LENGTH_LONG).show();
				} else {
					expenseDateView.setDate(newDate);
					expense.setEventDatetime(newDate.toDateTime());
					isDataChanged = true;
				}
			}
		});

		genericNoteView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
			@Override
			public void onTextChange(String newText) {
				// Each text change is written to the expense at once, so no separate read of the
				// field is needed on save.
				expense.setNotes(newText);
				isDataChanged = true;
			}
		});

		attachmentSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The container is asked again at click time, so the picker opens only if the
				// container can still take a document.
				if (expense.getDmsContainer().canAddDocument()) {
					attachmentsSelectorManager.startAttachmentSelection();
				}
			}
		});
	}

	@Override
	protected void setViewsVisibility() {
		// The add button is shown only when the container takes documents and viewType is not 1.
		if (expense.getDmsContainer().canAddDocument() && viewType != 1) {
			attachmentSelector.setVisibility(View.VISIBLE);
		} else {
			attachmentSelector.setVisibility(View.GONE);
		}
	}

	@Override
	protected void disableViewsEdit() {
		expenseDateView.disableEdit();
		genericNoteView.disableEdit();
		// Besides locking the inputs, this also hides the add button.
		attachmentSelector.setVisibility(View.GONE);
	}

	@Override
	protected void showAddAttachmentIcon(boolean show) {
		if (show) {
			attachmentSelector.setVisibility(View.VISIBLE);
		} else {
			attachmentSelector.setVisibility(View.GONE);
		}
	}

	/**
	 * Favorites are not supported here: both actions do nothing and both checks return false.
	 */
	@Override
	public void addToFavorites() {
		//no-op
	}

	@Override
	public void removeFromFavorites() {
		//no-op
	}

	@Override
	public boolean canAddToFavorites() {
		return false;
	}

	@Override
	public boolean canRemoveFromFavorites() {
		return false;
	}

	@Override
	public void saveAndSendAsync() {
		// When validation fails, nothing is written; the user sees only the error markers and a
		// toast.
		if (validateRequiredFields()) {

			AsyncObservableTask<Void, Void, errorInfo> saveExpenseTask = new AsyncObservableTask<Void, Void, errorInfo>() {
				@Override
				protected errorInfo doInBackground(Void... voids) {
					errorInfo error = new errorInfo();
					// viewType 2 is passed as isNew, which decides the local modification mark.
					saveExpense(viewType == 2, error);
					return error;
				}

				@Override
				protected void onPostExecute(errorInfo result) {
					super.onPostExecute(result);
					if (result.isAllOk()) {
						// The send starts only after the local write reports no error; false
						// selects the save messages rather than the delete ones.
						sendExpense(false);
					} else {
						Toast.makeText(getContext(), R.string.save_expense_error, Toast.LENGTH_SHORT).show();
					}
				}
			};

			registerAsyncTask(saveExpenseTask);
			saveExpenseTask.execute();
		}
	}

	/**
	 * Marks the record 1 when new and 2 otherwise, then saves the attachments and replaces the
	 * stored record. Both steps share one errorInfo, so the caller sees a failure from either.
	 */
	private void saveExpense(boolean isNew, errorInfo error) {
		if (isNew) {
			expense.setLocalModified((short) 1);
		} else {
			expense.setLocalModified((short) 2);
		}

		expense.saveContainerDocuments(error);
		expense.doReplace(error);
	}

	/**
	 * The flag only selects the toast texts. On success, isDataChanged is cleared before the
	 * fragment closes; on error, the fragment stays open.
	 */
	private void sendExpense(final boolean isDeleteExpense) {
		HTR_SendGenericExpensesTask sendGenericExpensesTask = new HTR_SendGenericExpensesTask();
		sendGenericExpensesTask.setShowWait(getContext(), R.string.queue_gen_expense_for_sending);
		sendGenericExpensesTask.RegisterCallback(new HTR_SendGenericExpensesTask.SendGenericExpensesCallback() {
			@Override
			public void onTaskEnqueued() {
				if (isDeleteExpense) {
					Toast.makeText(getContext(), R.string.generic_attachment_deleted, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getContext(), R.string.generic_attachment_saved, Toast.LENGTH_SHORT).show();
				}
				isDataChanged = false;
				closeFragment();
			}

			@Override
			public void onEnqueueError() {
				if (isDeleteExpense) {
					Toast.makeText(getContext(), R.string.expense_delete_error, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getContext(), R.string.expense_send_error, Toast.LENGTH_SHORT).show();
				}

			}
		});

		registerAsyncTask(sendGenericExpensesTask);
		sendGenericExpensesTask.execute();
	}

	private boolean validateRequiredFields() {
		// Markers from an earlier attempt are cleared first, so only the current failures remain
		// marked.
		resetAllErrorConditions();

		boolean areRequiredFieldsOk = true;
		if (expense.getEventDatetime().isZero()) {
			setErrorConditionOnView(expenseDateView);
			areRequiredFieldsOk = false;
		}

		// Both checks always run, so a missing date and a missing attachment are flagged together
		// under a single toast.
		if (attachmentsAdapter.getItemCount() == 0) {
			setErrorConditionOnView(attachmentsView, R.string.htr_expense_document_mandatory_attachments_error);
			areRequiredFieldsOk = false;
		}

		if (!areRequiredFieldsOk) {
			Toast.makeText(getContext(), R.string.required_field, Toast.LENGTH_SHORT).show();
		}

		return areRequiredFieldsOk;
	}

	@Override
	public void deleteAndSendAsync() {
		// Deletion skips field validation and always runs the background write.
		AsyncObservableTask<Void, Void, errorInfo> deleteExpenseTask = new AsyncObservableTask<Void, Void, errorInfo>() {
			@Override
			protected errorInfo doInBackground(Void... voids) {
				errorInfo error = new errorInfo();
				deleteExpense(error);
				return error;
			}

			@Override
			protected void onPostExecute(errorInfo result) {
				super.onPostExecute(result);
				if (result.isAllOk()) {
					sendExpense(true);
				} else {
					Toast.makeText(getContext(), R.string.delete_expense_error, Toast.LENGTH_SHORT).show();
				}
			}
		};

		registerAsyncTask(deleteExpenseTask);
		deleteExpenseTask.execute();
	}

	private void deleteExpense(errorInfo error) {
		// Mark 3 is used for deletion, then the attachments are removed and the record is
		// replaced, all sharing one errorInfo.
		expense.setLocalModified((short) 3);
		expense.deleteContainerDocuments(error);
		expense.doReplace(error);
	}
}
