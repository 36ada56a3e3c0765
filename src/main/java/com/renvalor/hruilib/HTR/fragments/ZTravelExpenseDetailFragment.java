/*
 * Edits an old-style expense draft row, stores it locally and then queues it for sending. The
 * draft lives in `expense`, which is created in `onCreate` for a new expense or supplied through
 * `setExpense` or the memory bundle; `template` links it to a favourite. The overridden hooks
 * `showDaoData`, `addViewsListeners`, `setViewsVisibility` and `disableViewsEdit` fill the widgets
 * from the draft, wire them, and set what can be seen and edited. Each listener writes straight
 * into the draft and sets `isDataChanged`. Save, delete and the favourite actions all follow one
 * pattern: a background task flags a row and replaces it locally, then on success a send task
 * queues it.
 */
package com.renvalor.hruilib.HTR.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRPaymentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRZTravelHistoryExpense;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hrobjects.HTR.HRZTravelExpPreference;
import com.renvalor.hrobjects.asynctasks.HTR.HTR_SendExpensePreferencesTask;
import com.renvalor.hrobjects.asynctasks.HTR.HTR_SendExpensesTask;
import com.renvalor.hruilib.HTR.views.AmountBlockView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.views.DatePickerView;
import com.renvalor.zcontrolslib.views.InputAndTitleView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;

/**
 * Detail screen of an old-style expense draft row: expense type, date, amount and currency,
 * quantity, payment type, notes and attachments. viewType follows the base modes: VIEW_MODE is
 * read-only, NEW_MODE starts a fresh local draft (of the given type, if any), EDIT_MODE edits an
 * existing draft and TEMPLATE_MODE a draft filled from a favourite. The draft can also be saved as
 * a favourite, or its favourite removed; the host is told through OnFavoriteChangedListener.
 */
public class ZTravelExpenseDetailFragment extends ZTravelAbsExpenseDetailFragment
{
    /**
     * `viewType` is written under this key both into the arguments and into the saved state; the
     * draft and template travel as objects in the memory bundle under the DAO keys.
     */
    private static final String VIEW_TYPE_TAG = "viewTypeTag";
    private static final String EXPENSE_TYPE_TAG = "expenseTypeTag";
    private static final String EXPENSE_DAO_TAG = "expenseDaoTag";
    private static final String TEMPLATE_DAO_TAG = "templateDaoTag";

    private SearchablePickerView expenseTypeSelector;
    private DatePickerView expenseDateView;
    private AmountBlockView amountBlockView;
    private EditText quantityText;
    private SearchablePickerView paymentTypeSelector;
    private TextInputAndTitleView notesView;
    private RecyclerView attachmentsView;
    private Button attachmentSelector;

    /**
     * The draft being edited; `getExpense` and `getAttachmentsProvider` both return it.
     */
    private HRZTravelExpDraftRow expense;
    /**
     * Non-null when the draft is linked to a favourite; it decides which favourite action is
     * offered: add when null and a type is set, remove when set.
     */
    private HRZTravelExpPreference template;
    private OnFavoriteChangedListener onFavoriteChangedListener;

    public interface OnFavoriteChangedListener
    {
        void onFavoriteStatusChanged();
    }

    /**
     * A new expense whose type is chosen in the form.
     */
    public static ZTravelExpenseDetailFragment newInstance()
    {
        return newInstance(NEW_MODE, null);
    }

    public static ZTravelExpenseDetailFragment newInstance(int viewType, IHTRExpenseTypeIdentWrapper expenseType)
    {
        Bundle args = new Bundle();
        args.putInt(VIEW_TYPE_TAG, viewType);
        // A null type leaves the type to be chosen in the form.
        args.putParcelable(EXPENSE_TYPE_TAG, expenseType);
        ZTravelExpenseDetailFragment fragment = new ZTravelExpenseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The favourite this draft was made from; it is the one removeFromFavorites deletes.
     */
    public void setTemplate(HRZTravelExpPreference template)
    {
        this.template = template;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Only a host activity that implements the interface is told of favourite changes; any
        // other host gets no notice.
        if (context instanceof OnFavoriteChangedListener)
            onFavoriteChangedListener = (OnFavoriteChangedListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle source = savedInstanceState != null ? savedInstanceState : getArguments();
        IHTRExpenseTypeIdentWrapper expenseType = null;
        if (source != null)
        {
            // `NEW_MODE` is the default when the key is missing; this class writes only the mode
            // into its saved state, so the type argument takes effect on first creation.
            viewType = source.getInt(VIEW_TYPE_TAG, NEW_MODE);
            expenseType = source.getParcelable(EXPENSE_TYPE_TAG);
        }

        // Only a missing expense in new mode gets a fresh local draft; a set or restored one is kept.
        if (expense == null && viewType == NEW_MODE)
        {
            errorInfo error = new errorInfo();
            // `emptyValues` clears the new row before `CreateLocalDraft`, and the type's defaults
            // are applied last so that nothing clears them.
            expense = new HRZTravelExpDraftRow();
            expense.emptyValues();
            expense.CreateLocalDraft(error);
            if (expenseType != null)
                applyExpenseType(configHTR.getExpenseTypeByWrapper(empIdent, expenseType), error);
        }
    }

    @Override
    public String getActivityTitleOverride(@NonNull Context context)
    {
        // Example: once a type titled "Taxi" is applied, its title becomes the description and the
        // screen title reads "Taxi"; with no type, or an empty description, the new expense string
        // is used.
        return expense != null && expense.getExpenseDescription() != null && !expense.getExpenseDescription().isEmpty()
            ? expense.getExpenseDescription() : context.getString(R.string.new_expense);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.htr_fragment_travel_expense_detail, container, false);
        expenseTypeSelector = view.findViewById(R.id.expense_type_selector);
        expenseDateView = view.findViewById(R.id.expense_date);
        amountBlockView = view.findViewById(R.id.amount_block_view);
        amountBlockView.setUpdateAmountValuesOnTextChange(true);
        quantityText = view.findViewById(R.id.quantity_text);
        paymentTypeSelector = view.findViewById(R.id.payment_type_selector);
        notesView = view.findViewById(R.id.input_note);

        attachmentsView = view.findViewById(R.id.attachments_list);
        attachmentsView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        attachmentsView.setAdapter(attachmentsAdapter);
        attachmentSelector = view.findViewById(R.id.add_attachment_button);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the mode goes into the instance state; the draft and template are saved through
        // `onSaveMemoryData`.
        outState.putInt(VIEW_TYPE_TAG, viewType);
    }

    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle data)
    {
        super.onSaveMemoryData(data);
        // Stored as objects under the DAO keys and cast back in `onRestoreMemoryData`, which must
        // use the same keys and types.
        data.put(EXPENSE_DAO_TAG, expense);
        data.put(TEMPLATE_DAO_TAG, template);
    }

    @Override
    protected void onRestoreMemoryData(@NonNull MemoryBundle data)
    {
        super.onRestoreMemoryData(data);
        // The casts throw `ClassCastException` if another type was stored under these keys.
        expense = (HRZTravelExpDraftRow) data.get(EXPENSE_DAO_TAG);
        template = (HRZTravelExpPreference) data.get(TEMPLATE_DAO_TAG);
    }

    @Override
    protected IZDmsContainerProvider getAttachmentsProvider()
    {
        return expense;
    }

    @Override
    protected IHRZTravelHistoryExpense getExpense()
    {
        return expense;
    }

    @Override
    public void setExpense(IHRZTravelHistoryExpense expense)
    {
        // Cast to the draft row type; passing any other `IHRZTravelHistoryExpense` throws
        // `ClassCastException`.
        this.expense = (HRZTravelExpDraftRow) expense;
    }

    /**
     * Sets the type and its default values (fixed amount, currency) on the draft.
     */
    private void applyExpenseType(IHRExpenseTypeHTR expenseType, errorInfo error)
    {
        // Other implementations of the type interface are ignored and leave the draft unchanged.
        // The description set here is what `getActivityTitleOverride` shows.
        if (expenseType instanceof HRExpenseTypeHTR)
        {
            expense.fetchDefaultValues((HRExpenseTypeHTR) expenseType, error);
            expense.setExpenseDescription(expenseType.getItemViewTitle(getContext()));
            expense.setExpenseIcon(expenseType.getIconId());
        }
    }

    @Override
    protected void showDaoData()
    {
        // The type selector gets the list of expense types from `configHTR` together with the
        // intent of the generic filterable search.
        expenseTypeSelector.setSearchableData(configHTR.listExpenseTypes(empIdent, null, true),
            SearchGenericFilterableItemsActivity.getIntent(getContext(), expenseTypeSelector));
        // A draft without a type id shows no selection; otherwise the type is looked up again from
        // the draft's ident.
        expenseTypeSelector.setSelectedItem(expense.getExpenseTypeId() != null && !expense.getExpenseTypeId().isEmpty()
            ? configHTR.getExpenseTypeByWrapper(empIdent, expense.getExpenseIdent()) : null);

        // A null or zero date is not pushed into the picker; `validateRequiredFields` reports the
        // same condition as missing.
        if (expense.getRefDate() != null && !expense.getRefDate().isZero())
            expenseDateView.setDate(expense.getRefDate());

        amountBlockView.setAmountBlockUI(expense.AmountBlock());
        // Quantity is shown as plain decimal text, which the quantity watcher parses back.
        quantityText.setText(String.valueOf(expense.getQuantity()));

        paymentTypeSelector.setSearchableData(configHTR.listPaymentTypes(empIdent),
            SearchGenericFilterableItemsActivity.getIntent(getContext(), paymentTypeSelector));
        // Only the payment name is shown; the payment type id stays on the draft.
        if (expense.getPaymentName() != null)
            paymentTypeSelector.setText(expense.getPaymentName());

        notesView.setText(expense.getNotes());
    }

    @Override
    protected void addViewsListeners()
    {
        expenseTypeSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(IFilterableItem selectedItem, TextView sender)
            {
                // The cast relies on the selector having been filled with expense types in
                // `showDaoData`.
                applyExpenseType((IHRExpenseTypeHTR) selectedItem, new errorInfo());
                // The type may bring a fixed amount, so the amount block is shown again.
                amountBlockView.setAmountBlockUI(expense.AmountBlock());
                isDataChanged = true;
                // `invalidateTitle` refreshes the title, which now comes from the new type's
                // description.
                invalidateTitle();
            }

            @Override
            public void onNoSelection(TextView sender)
            {
            }
        });

        expenseDateView.setOnDateChangedListener(new DatePickerView.OnDateChangedListener()
        {
            @Override
            public void onDateChanged(HRDate newDate)
            {
                // Future dates are refused, as for generic expenses; today is accepted.
                if (newDate.after(HRDate.today()))
                {
                    // Example: picking tomorrow only shows this toast; the draft keeps its date
                    // and `isDataChanged` is not set.
                    Toast.makeText(getContext(), R.string.future_generic_attachment_date_error, Toast.LENGTH_LONG).show();
                }
                else
                {
                    // The picker is set explicitly only for an accepted date, and the draft gets
                    // the same date.
                    expenseDateView.setDate(newDate);
                    expense.doSetDate(newDate, new errorInfo());
                    isDataChanged = true;
                }
            }
        });

        quantityText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                int quantity;
                try
                {
                    // The text is trimmed before parsing, so " 3 " gives 3, while an empty field,
                    // "2.5" or a number too large for an int all fall to 0 through the catch.
                    quantity = Integer.parseInt(s.toString().trim());
                }
                catch (NumberFormatException e)
                {
                    quantity = 0;
                }
                // Comparing first means that writing the draft's own quantity back into the field
                // does not mark data changed.
                if (quantity != expense.getQuantity())
                {
                    expense.setQuantity(quantity);
                    isDataChanged = true;
                }
            }
        });

        paymentTypeSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(IFilterableItem selectedItem, TextView sender)
            {
                IHRPaymentTypeHTR paymentType = (IHRPaymentTypeHTR) selectedItem;
                // Both are stored: the id for the draft's data, and the name that `showDaoData`
                // displays.
                expense.setPaymentTypeId(paymentType.getIdent().getTypeId());
                expense.setPaymentName(paymentType.getItemViewTitle(getContext()));
                isDataChanged = true;
            }

            @Override
            public void onNoSelection(TextView sender)
            {
            }
        });

        notesView.setOnTextChange(new InputAndTitleView.OnInputTextChange()
        {
            @Override
            public void onTextChange(String newText)
            {
                // Every text change marks data changed, with no comparison to the stored notes.
                expense.setNotes(newText);
                isDataChanged = true;
            }
        });

        attachmentSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The container is asked again at tap time, not only when the button's visibility
                // was set.
                if (expense.getDmsContainer().canAddDocument())
                    attachmentsSelectorManager.startAttachmentSelection();
            }
        });
    }

    @Override
    protected void setViewsVisibility()
    {
        // Example: in `EDIT_MODE` with room for documents the button shows; in `VIEW_MODE` it
        // never does.
        attachmentSelector.setVisibility(expense.getDmsContainer().canAddDocument() && viewType != VIEW_MODE ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void disableViewsEdit()
    {
        expenseTypeSelector.setEnabled(false);
        expenseDateView.disableEdit();
        amountBlockView.setEnabled(false);
        quantityText.setEnabled(false);
        paymentTypeSelector.setEnabled(false);
        notesView.disableEdit();
        // Hidden here as well, so the read-only state offers no attachment action.
        attachmentSelector.setVisibility(View.GONE);
    }

    @Override
    protected void showAddAttachmentIcon(boolean visible)
    {
        attachmentSelector.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean canSave()
    {
        // A `VIEW_MODE` screen never saves, whatever the draft itself allows.
        return expense != null && expense.canUpdate() && viewType != VIEW_MODE;
    }

    @Override
    public boolean canDelete()
    {
        // A draft never stored cannot be deleted.
        return expense != null && expense.canDelete() && viewType != NEW_MODE && viewType != TEMPLATE_MODE;
    }

    /**
     * Type, date and a valid amount are required; the failing fields are marked.
     */
    private boolean validateRequiredFields()
    {
        // Earlier marks are cleared first, and every check runs without stopping early, so all
        // failing fields are marked at once behind a single toast.
        resetAllErrorConditions();
        boolean ok = true;
        if (expense.getExpenseTypeId() == null || expense.getExpenseTypeId().isEmpty())
        {
            setErrorConditionOnView(expenseTypeSelector, R.string.required_field);
            ok = false;
        }
        if (expense.getRefDate() == null || expense.getRefDate().isZero())
        {
            setErrorConditionOnView(expenseDateView, R.string.required_field);
            ok = false;
        }
        errorInfo amountError = new errorInfo();
        // Only the pass or fail result of the amount block is used here, to mark that block.
        if (!amountBlockView.validate(amountError))
        {
            setErrorConditionOnView(amountBlockView);
            ok = false;
        }
        if (!ok)
            Toast.makeText(getContext(), R.string.required_field, Toast.LENGTH_SHORT).show();
        return ok;
    }

    @Override
    public void saveAndSendAsync()
    {
        // Validation runs before the task is built, so an invalid draft is never written locally.
        if (!validateRequiredFields())
            return;

        AsyncObservableTask<Void, Void, errorInfo> saveTask = new AsyncObservableTask<Void, Void, errorInfo>()
        {
            @Override
            protected errorInfo doInBackground(Void... voids)
            {
                errorInfo error = new errorInfo();
                // 1 marks an insert for the send queue, 2 an update.
                expense.setLocalModified(viewType == NEW_MODE || viewType == TEMPLATE_MODE ? (short) 1 : (short) 2);
                // Documents are saved before the row is replaced, both into the same `errorInfo`,
                // so a failure in either one stops the send.
                expense.saveContainerDocuments(error);
                expense.doReplace(error);
                return error;
            }

            @Override
            protected void onPostExecute(errorInfo result)
            {
                super.onPostExecute(result);
                // The send starts only after a fully successful local save; otherwise the screen
                // stays open with its edits.
                if (result.isAllOk())
                    sendExpenses(false);
                else
                    Toast.makeText(getContext(), R.string.save_expense_error, Toast.LENGTH_SHORT).show();
            }
        };
        registerAsyncTask(saveTask);
        saveTask.execute();
    }

    @Override
    public void deleteAndSendAsync()
    {
        AsyncObservableTask<Void, Void, errorInfo> deleteTask = new AsyncObservableTask<Void, Void, errorInfo>()
        {
            @Override
            protected errorInfo doInBackground(Void... voids)
            {
                errorInfo error = new errorInfo();
                // Deletion is queued like a save, flagged 3, rather than removing the row.
                expense.setLocalModified((short) 3);
                // Attached documents are removed before the flagged row is written; deletion runs
                // no field validation.
                expense.deleteContainerDocuments(error);
                expense.doReplace(error);
                return error;
            }

            @Override
            protected void onPostExecute(errorInfo result)
            {
                super.onPostExecute(result);
                if (result.isAllOk())
                    sendExpenses(true);
                else
                    Toast.makeText(getContext(), R.string.delete_expense_error, Toast.LENGTH_SHORT).show();
            }
        };
        registerAsyncTask(deleteTask);
        deleteTask.execute();
    }

    private void sendExpenses(final boolean isDelete)
    {
        HTR_SendExpensesTask sendTask = new HTR_SendExpensesTask();
        sendTask.RegisterCallback(new HTR_SendExpensesTask.SendExpensesCallback()
        {
            @Override
            public void onTaskEnqueued()
            {
                // `isDelete` only picks the messages; the same send task serves both save and
                // delete.
                Toast.makeText(getContext(), isDelete ? R.string.htr_expense_deleted : R.string.htr_expense_saved, Toast.LENGTH_SHORT).show();
                // Cleared before closing, so closing does not count the edits as unsaved.
                isDataChanged = false;
                closeFragment();
            }

            @Override
            public void onEnqueueError()
            {
                // On an enqueue error the fragment stays open and `isDataChanged` keeps its value.
                Toast.makeText(getContext(), isDelete ? R.string.expense_delete_error : R.string.expense_send_error, Toast.LENGTH_SHORT).show();
            }
        });
        registerAsyncTask(sendTask);
        sendTask.execute();
    }

    @Override
    public boolean canAddToFavorites()
    {
        // Example: a new draft with a type and no template can be added; once added, `template` is
        // set and only removal is offered.
        return template == null && expense != null && expense.getExpenseTypeId() != null && !expense.getExpenseTypeId().isEmpty();
    }

    @Override
    public boolean canRemoveFromFavorites()
    {
        return template != null;
    }

    @Override
    public void addToFavorites()
    {
        // Created on the main thread but filled in the background; `template` is assigned only in
        // `onPostExecute`, after a successful local write.
        final HRZTravelExpPreference newTemplate = new HRZTravelExpPreference();
        AsyncObservableTask<Void, Void, errorInfo> addTask = new AsyncObservableTask<Void, Void, errorInfo>()
        {
            @Override
            protected errorInfo doInBackground(Void... voids)
            {
                errorInfo error = new errorInfo();
                newTemplate.emptyValues();
                newTemplate.CreateLocalDraft(error);
                newTemplate.fromExpDraftRow(expense);
                newTemplate.setDescription(expense.getExpenseDescription());
                newTemplate.setCoordinates(expense.getCoordinates());
                // Flag 1 queues the favourite as a new record, the same value new expenses use.
                newTemplate.setLocalModified((short) 1);
                newTemplate.doReplace(error);
                return error;
            }

            @Override
            protected void onPostExecute(errorInfo result)
            {
                super.onPostExecute(result);
                if (result.isAllOk())
                {
                    // Setting `template` turns `canAddToFavorites` off and
                    // `canRemoveFromFavorites` on.
                    template = newTemplate;
                    sendFavourites(R.string.htr_expense_added_to_favourites);
                }
                else
                {
                    Toast.makeText(getContext(), R.string.htr_expense_favourites_error, Toast.LENGTH_SHORT).show();
                }
            }
        };
        registerAsyncTask(addTask);
        addTask.execute();
    }

    @Override
    public void removeFromFavorites()
    {
        // Captured at call time, so the task removes the favourite that was linked when the action
        // started, even if `template` changes meanwhile.
        final HRZTravelExpPreference oldTemplate = template;
        AsyncObservableTask<Void, Void, errorInfo> removeTask = new AsyncObservableTask<Void, Void, errorInfo>()
        {
            @Override
            protected errorInfo doInBackground(Void... voids)
            {
                errorInfo error = new errorInfo();
                // Flag 3 marks the favourite for deletion, the same convention
                // `deleteAndSendAsync` uses for expenses.
                oldTemplate.setLocalModified((short) 3);
                oldTemplate.doReplace(error);
                return error;
            }

            @Override
            protected void onPostExecute(errorInfo result)
            {
                super.onPostExecute(result);
                if (result.isAllOk())
                {
                    template = null;
                    sendFavourites(R.string.htr_expense_removed_from_favourites);
                }
                else
                {
                    Toast.makeText(getContext(), R.string.htr_expense_favourites_error, Toast.LENGTH_SHORT).show();
                }
            }
        };
        registerAsyncTask(removeTask);
        removeTask.execute();
    }

    private void sendFavourites(final int doneMessageResId)
    {
        // The host is notified right after the local change, before the send and whatever its
        // outcome.
        if (onFavoriteChangedListener != null)
            onFavoriteChangedListener.onFavoriteStatusChanged();

        HTR_SendExpensePreferencesTask sendTask = new HTR_SendExpensePreferencesTask();
        sendTask.RegisterCallback(new HTR_SendExpensePreferencesTask.SendExpensePreferencesCallback()
        {
            @Override
            public void onTaskEnqueued()
            {
                // The confirmation message is chosen by the caller, one for adding and one for
                // removing.
                Toast.makeText(getContext(), doneMessageResId, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEnqueueError()
            {
                Toast.makeText(getContext(), R.string.htr_expense_favourites_error, Toast.LENGTH_SHORT).show();
            }
        });
        registerAsyncTask(sendTask);
        sendTask.execute();
    }
}
