/*
 * Lists the accounting references of an IHTRAccountingReferenceMgr as editable rows, each with a
 * tuple view, a two-decimal percentage field and a remove button. Edits and removals go straight
 * to the manager, and the adapter reports them through OnAccountingReferenceActionListener. A
 * manager must be set with setAccountingReferencManager before rows can appear or be added; until
 * then the list is empty. Error display works as a mode: validateFields turns it on and
 * resetErrorStatus turns it off, both rebinding every row. While the mode is on, each bind runs
 * the manager's validation and shows the result on that row.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hruilib.HTR.views.HREntityHTRTupleView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.views.HREntityTupleView;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.material.widgets.DecimalInputEditText;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

public class ExpenseAccountingReferencesAdapter extends RecyclerView.Adapter<ExpenseAccountingReferencesAdapter.AccountingReferenceViewHolder> {

    /**
     * Callbacks to the host when a row's percentage changes or a row is removed, so the host can
     * react to the new set of references.
     */
    public interface OnAccountingReferenceActionListener {
        void onPercentageChanged();

        void onAccountingReferenceRemoved();
    }

    private OnAccountingReferenceActionListener onAccountingReferenceActionListener;

    private IHTRAccountingReferenceMgr accountingReferenceMgr;

    private IStartActivityDelegate startActivityDelegate;

    /**
     * When true, every bind validates and shows errors. When false, bound rows have their errors
     * cleared.
     */
    private boolean onErrorStatus = false;

    public ExpenseAccountingReferencesAdapter(Context context) {
        startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, getClass());
    }

    public void setOnAccountingReferenceActionListener(OnAccountingReferenceActionListener onAccountingReferenceActionListener) {
        this.onAccountingReferenceActionListener = onAccountingReferenceActionListener;
    }

    public void setAccountingReferencManager(IHTRAccountingReferenceMgr accountingReferenceMgr) {
        this.accountingReferenceMgr = accountingReferenceMgr;
        // The whole list is rebound, because the new manager may hold any number of references.
        notifyDataSetChanged();
    }

    public void resetErrorStatus() {
        this.onErrorStatus = false;

        notifyDataSetChanged();
    }

    public void validateFields() {
        this.onErrorStatus = true;

        notifyDataSetChanged();
    }

    /**
     * Aggiunge una view vuota per l'inserimento di un nuovo centro di costo/progetto
     */
    public void addEmptyAccountingReferenceView() {
        // Needs a manager that is already set. The manager creates the new reference, and the
        // reference's index in the manager's list tells RecyclerView where the row was inserted.
        IHTRAccountingReferenceBO accountingReferenceNewBo = accountingReferenceMgr.doAddAccountingReference(new errorInfo());

        notifyItemInserted(accountingReferenceMgr.getAccountingReferences().lastIndexOf(accountingReferenceNewBo));
    }

    @Override
    public AccountingReferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_expense_accounting_reference_editor, parent, false);
        return new AccountingReferenceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountingReferenceViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // With no manager there are no rows, so bind is never called before a manager is set.
        return accountingReferenceMgr != null ? accountingReferenceMgr.getAccountingReferences().size() : 0;
    }

    class AccountingReferenceViewHolder extends RecyclerView.ViewHolder {

        private HREntityHTRTupleView tupleView;
        private TextInputLayout percentageLayout;
        private DecimalInputEditText percentageText;
        private Button removeButton;

        /**
         * Maps error codes to the percentage field so that a validation result can be shown on it.
         */
        private TextInputErrorBinderHelper textInputErrorBinderHelper = new TextInputErrorBinderHelper();

        AccountingReferenceViewHolder(View itemView) {
            super(itemView);
            tupleView = itemView.findViewById(R.id.tuple_view);
            percentageLayout = itemView.findViewById(R.id.percentage_layout);
            percentageText = itemView.findViewById(R.id.percentage_text);
            removeButton = itemView.findViewById(R.id.remove_btn);

            // Error codes whose messages are shown on the percentage field
            textInputErrorBinderHelper.addTextInput(203, percentageLayout);
            textInputErrorBinderHelper.addTextInput(202, percentageLayout);
        }

        public void bind(int position) {

            // The listeners below are set anew on every bind because each one captures this
            // position's bo. Without that, a recycled holder would write to the reference of its
            // previous row.
            final IHTRAccountingReferenceBO bo = (IHTRAccountingReferenceBO) accountingReferenceMgr.getAccountingReferences().get(position);

            tupleView.setTuple(bo.AccountingReference().getTuple());
            tupleView.setOnEntityTupleViewSelectionListener(new HREntityTupleView.OnEntityTupleViewSelectionListener() {
                @Override
                public void onItemSelected(int position) {
                }

                @Override
                public void onAllMandatorySet() {
                }
            });

            percentageText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener() {
                @Override
                public void onDecimalValueChanged(double value, boolean fromUser) {
                    bo.AccountingReference().setPercentage(value);

                    if (onAccountingReferenceActionListener != null) {
                        onAccountingReferenceActionListener.onPercentageChanged();
                    }
                }
            });
            // The field is filled from the stored percentage and limited to two decimal places.
            percentageText.setValue(bo.AccountingReference().getPercentage());
            percentageText.setDecimalPoints(2);


            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorInfo err = new errorInfo();

                    // The reference is deleted from the manager first. Its removal is then
                    // announced at the holder's current adapter position, which stays correct
                    // after earlier inserts or removals, unlike the position passed to bind.
                    accountingReferenceMgr.doDeleteAccountingReference(bo, err);

                    notifyItemRemoved(getAdapterPosition());

                    if (onAccountingReferenceActionListener != null) {
                        onAccountingReferenceActionListener.onAccountingReferenceRemoved();
                    }
                }
            });


            // In error mode, each row's bind validates the whole manager. The same result goes to
            // the tuple view and, through the error codes registered above, to the percentage
            // field. An all-ok result, or error mode being off, clears both.
            if (onErrorStatus) {

                errorInfo err = new errorInfo();
                accountingReferenceMgr.validate(tupleView.getContext(), err);

                if (!err.isAllOk()) {
                    tupleView.setError(err);
                    textInputErrorBinderHelper.bindError(itemView.getContext(), err, IErrorItem.errorType.Validation);
                } else {
                    textInputErrorBinderHelper.resetErrorStatus();
                    tupleView.clearError();
                }
            } else {
                textInputErrorBinderHelper.resetErrorStatus();
                tupleView.clearError();
            }
        }
    }

}
