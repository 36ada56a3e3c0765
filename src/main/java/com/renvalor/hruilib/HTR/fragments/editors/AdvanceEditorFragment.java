/*
 * Provides an editor screen for an advance work object, with a searchable supply-mode picker, an
 * amount block and a save button. The views found in onCreateView are used by initViews and
 * bindViews, so those must run after it. Picker choices are written straight into the advance and
 * tracked by the inherited dataChanged flag, while the amount block tracks its own changes.
 * validateItem combines the item's checks with the amount block's, onItemNotValid maps the
 * resulting errors onto the registered inputs, and saveItem judges success only from errorInfo.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCompanyAdvanceSupplyModeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hruilib.HTR.views.AmountBlockView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.views.SearchablePickerView;

public class AdvanceEditorFragment extends HTREditorFragment<IHTRAdvanceBO>{


    private SearchablePickerView supplyModeSpinner;
    private AmountBlockView amountBlockView;
    private Button insertAdvanceButton;
    private TextInputErrorBinderHelper textInputErrorBinderHelper = new TextInputErrorBinderHelper();

    /**
     * Stores the flag under the "isNewItem" argument key, so it survives fragment re-creation
     * through the arguments bundle.
     */
    public static AdvanceEditorFragment newInstance(boolean isNewItem) {

        Bundle args = new Bundle();
        args.putBoolean("isNewItem",isNewItem);
        AdvanceEditorFragment fragment = new AdvanceEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isDataChanged() {
        // The screen counts as changed if either the inherited flag or the amount block reports an
        // edit.
        return super.isDataChanged() || amountBlockView.isDataChanged();
    }

    @Override
    public boolean canChange() {
        return item.getAdvance().canChange();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customView = inflater.inflate(R.layout.htr_fragment_advance_editor,container,false);
        supplyModeSpinner = (SearchablePickerView)customView.findViewById(R.id.advance_supply_mode_spinner);
        amountBlockView = (AmountBlockView)customView.findViewById(R.id.advance_amount_block_view);
        // The amount values update while the user types, not only when the field loses focus.
        amountBlockView.setUpdateAmountValuesOnTextChange(true);
        insertAdvanceButton = (Button)customView.findViewById(R.id.add_advance_button);
        return customView;
    }

    @Override
    protected void initViews() {

        // The listener and choices are set only when the advance has a supply mode; otherwise
        // bindViews hides the picker.
        if (item.getAdvance().hasAdvanceSupplyMode()){
            supplyModeSpinner.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem item, TextView textView) {
                    // The qualified this is needed because the parameter named item shadows the
                    // field. The cast relies on the picker offering only entries from
                    // listAllowedAdvanceSupplyModes.
                    AdvanceEditorFragment.this.item.getAdvance().setAdvanceSupplyMode((IHRCompanyAdvanceSupplyModeHTR) item);
                    // Marks the screen dirty, so isDataChanged returns true after any pick.
                    dataChanged = true;
                }

                @Override
                public void onNoSelection(TextView view) {

                }
            });
            supplyModeSpinner.setSearchableData(item.getAdvance().listAllowedAdvanceSupplyModes(),SearchGenericFilterableItemsActivity.getIntent(getContext(),supplyModeSpinner));
        }

        // 4101: input error id of the advance supply mode picker
        textInputErrorBinderHelper.addTextInput(4101,supplyModeSpinner);

        // Picks the button label from the new-item flag: insert text for a new advance, edit text
        // otherwise.
        insertAdvanceButton.setText(isNewItem() ? R.string.travel_insert_advance : R.string.travel_advance_edit);

        insertAdvanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveItemAndCallback(true);
            }
        });
    }

    @Override
    protected void bindViews() {

        // Clears error markers left by an earlier validation before the views are refilled.
        this.resetAllErrorConditions();

        supplyModeSpinner.setEnabled(item.getAdvance().canChange());
        supplyModeSpinner.setVisibility(item.getAdvance().hasAdvanceSupplyMode() ? View.VISIBLE : View.GONE);
        if (item.getAdvance().hasAdvanceSupplyMode()) {
            supplyModeSpinner.setSelectedItem(item.getAdvance().getAdvanceSupplyMode());
        }
        amountBlockView.setEnabled(item.getAdvance().canChange());
        amountBlockView.setAmountBlockUI(item.getAdvance().AmountBlock());
        // Hides the button whenever the advance cannot change, because canChange delegates to the
        // advance.
        insertAdvanceButton.setVisibility(!canChange() ? View.GONE : View.VISIBLE);

        textInputErrorBinderHelper.addTextInput(4101,this.supplyModeSpinner);
    }

    @Override
    protected boolean validateItem(Context context, IHTRAdvanceBO item, errorInfo errorInfo) {
        // Runs the item's own checks first, which only fill errorInfo. The resets then clear old
        // view markers, so the amount-block marker set below is the only one left.
        boolean validationOk = item.validate(context, errorInfo);
        this.resetErrorScrollStatus();
        this.resetAllErrorConditions();

        // Either failure makes the result false. For example, if the item passes but the amount
        // block fails, false is returned.
        if (!amountBlockView.validate(errorInfo)){
            setErrorConditionOnView(amountBlockView);
            validationOk = false;
        }

        return validationOk;
    }

    @Override
    protected void onItemNotValid(IHTRAdvanceBO item, errorInfo errorInfo) {
        // Routes validation entries in errorInfo to the registered inputs, for example error 4101
        // to the supply-mode picker.
        textInputErrorBinderHelper.bindError(getContext(),errorInfo, IErrorItem.errorType.Validation);
    }

    @Override
    protected boolean saveItem(IHTRAdvanceBO item, errorInfo errorInfo) {
        item.doSave(errorInfo);
        // Success is read from errorInfo after doSave, not from a return value.
        return errorInfo.isAllOk();
    }

    @Override
    protected void resetAllErrorConditions() {
        super.resetAllErrorConditions();
        // Extends the base reset so the inputs' error display is cleared as well.
        textInputErrorBinderHelper.resetErrorStatus();
    }
}
