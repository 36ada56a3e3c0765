/*
 * Edits one accounting reference, made of an entity tuple picker and a percentage field that both
 * write into item.AccountingReference() in place. initViews binds the tuple, wires the percentage
 * listener and sets the button label once. bindViews refreshes enabled state and visibility.
 * Validation checks the reference only when it has a tuple, and the button saves through the
 * inherited saveItemAndCallback.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;
import com.renvalor.hruilib.HTR.views.HREntityHTRTupleView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.views.HREntityTupleView;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.material.widgets.DecimalInputEditText;

public class AccountingReferenceEditorFragment extends HTREditorFragment<IHTRAccountingReferenceBO> {
    private HREntityHTRTupleView tupleView;
    private TextInputLayout percentageLayout;
    private DecimalInputEditText percentageText;
    private Button insertAccountingReferenceButton;
    private TextInputErrorBinderHelper textInputErrorBinderHelper = new TextInputErrorBinderHelper();

    /**
     * Puts the new-or-edit flag in the fragment arguments so it survives fragment recreation.
     */
    public static AccountingReferenceEditorFragment newInstance(boolean isNewItem) {
        Bundle args = new Bundle();
        args.putBoolean("isNewItem", isNewItem);

        AccountingReferenceEditorFragment fragment = new AccountingReferenceEditorFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public boolean canChange() {
        return item.AccountingReference().canChange();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.htr_fragment_accounting_reference_editor, container, false);

        tupleView = layoutView.findViewById(R.id.tuple_view);
        percentageLayout = layoutView.findViewById(R.id.percentage_layout);
        percentageText = layoutView.findViewById(R.id.percentage_text);
        insertAccountingReferenceButton = layoutView.findViewById(R.id.add_accounting_reference_button);

        percentageText.setRaiseValueChangedOnTextChange(true);

        return layoutView;
    }

    protected void initViews() {
        tupleView.setTuple(item.AccountingReference().getTuple());
        // Selection callbacks are left empty, so picking tuple entries does not itself mark data
        // changed.
        tupleView.setOnEntityTupleViewSelectionListener(new HREntityTupleView.OnEntityTupleViewSelectionListener() {
            public void onItemSelected(int position) {
            }

            public void onAllMandatorySet() {
            }
        });
        tupleView.getAdapter().notifyDataSetChanged();

        percentageText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener() {
            public void onDecimalValueChanged(double decimalValue, boolean b) {
                // Every callback writes the percentage, but dataChanged is only OR-ed with the
                // changed flag, so once it is true it stays true.
                item.AccountingReference().setPercentage(decimalValue);
                dataChanged |= b;
            }
        });
        percentageText.setValue(item.AccountingReference().getPercentage());
        percentageText.setDecimalPoints(2);

        insertAccountingReferenceButton.setText(isNewItem() ? R.string.travel_insert_accounting_reference
                : R.string.travel_accounting_reference_edit);
        insertAccountingReferenceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                saveItemAndCallback(true);
            }
        });

        // Both codes 203 and 202 mark the same percentage layout.
        textInputErrorBinderHelper.addTextInput(203, percentageLayout);
        textInputErrorBinderHelper.addTextInput(202, percentageLayout);
    }

    protected void bindViews() {
        resetAllErrorConditions();

        // Unlike the financial editor, this bind does not reload the tuple, which is set once in
        // initViews.
        tupleView.setEnabled(item.AccountingReference().canChange());
        percentageLayout.setVisibility(item.AccountingReference().hasPercentage() ? View.VISIBLE : View.GONE);
        insertAccountingReferenceButton.setVisibility(canChange() ? View.VISIBLE : View.GONE);

        // Update percentage value only if percentageText doesn't have focus
        if (!percentageLayout.hasFocus() && percentageText.getValue() != item.AccountingReference().getPercentage()) {
            percentageText.setValue(item.AccountingReference().getPercentage());
        }
    }

    /**
     * The business object itself serves as the errors item.
     */
    protected IHRBidirectionalErrors getErrorsItem() {
        return item;
    }

    protected boolean validateItem(Context context, IHTRAccountingReferenceBO accountingReferenceBO, errorInfo error) {
        boolean result = true;

        resetAllErrorConditions();

        // validate is called only when the reference has a tuple. Without one, result stays true
        // and any old tuple error is cleared.
        if (accountingReferenceBO.AccountingReference().hasTuple() && !(result = accountingReferenceBO.validate(context, error))) {
            tupleView.setError(error);
        } else {
            tupleView.clearError();
        }

        return result;
    }

    protected void onItemNotValid(IHTRAccountingReferenceBO accountingReferenceBO, errorInfo error) {
        textInputErrorBinderHelper.bindError(getContext(), error, IErrorItem.errorType.Validation);
    }

    /**
     * Success is read from the error object after doSave.
     */
    protected boolean saveItem(IHTRAccountingReferenceBO accountingReferenceBO, errorInfo error) {
        accountingReferenceBO.doSave(error);
        return error.isAllOk();
    }

    public void resetAllErrorConditions() {
        super.resetAllErrorConditions();

        textInputErrorBinderHelper.resetErrorStatus();
    }
}
