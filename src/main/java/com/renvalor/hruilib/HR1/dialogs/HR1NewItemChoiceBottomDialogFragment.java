/*
 * Bottom sheet that lets the user pick a new entry to add to a day, listing the employee's expense
 * types from the HR1 module configuration. The day and an optional filter must be set before the
 * fragment is created. onCreate builds the list and its adapter, and onCreateDialog then places
 * that view into the sheet. A pick is forwarded to the optional OnChoiceClickListener and the
 * sheet is dismissed.
 */
package com.renvalor.hruilib.HR1.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HR1.adapters.HR1NewItemListAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class HR1NewItemChoiceBottomDialogFragment extends ZRetainedBottomSheetDialogFragment {

    /**
     * Keys under which the day and the filter are stored in the memory bundle; save and restore
     * must use the same key.
     */
    private static final String DAY_BO_TAG = "dayBO";
    private static final String FILTER_TAG = "filter";

    private HR1NewItemListAdapter.OnChoiceClickListener onItemClickedListener;
    private View parentView;
    private IHR1DayBO dayBO;
    /**
     * Null means no filter; otherwise only "expensesReportType" or "agendaType" let expense types
     * into the list.
     */
    private String filter;

    public void setDayBO(IHR1DayBO dayBO)
    {
        this.dayBO = dayBO;
    }

    public void setOnItemClickedListener(HR1NewItemListAdapter.OnChoiceClickListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        bundle.put(DAY_BO_TAG, dayBO);
        bundle.put(FILTER_TAG, filter);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        dayBO = bundle.get(DAY_BO_TAG);
        filter = bundle.get(FILTER_TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is built in onCreate, not onCreateView, because onCreateDialog needs it to set
        // the dialog content; setDayBO must be called before the fragment is created. A recreated
        // sheet gets the day and the filter back from the memory bundle, but not the listener.
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.hr1_dialog_new_item_list, null, false);

        HRSupportedEmptyRecyclerView recyclerView = parentView.findViewById(R.id.list_view);
        // The list is given the layout's empty view, for when no expense type is added below.
        recyclerView.setEmptyView(parentView.findViewById(R.id.empty_view));

        List<IIdentitySelectableItem> dataToShow = new ArrayList<>();


        // The module config is looked up under the "PWAP1" module and cast; a null config leaves
        // the list empty.
        HRModuleConfigHR1 module = (HRModuleConfigHR1) AppConfiguration.getModel().getModule("PWAP1").getModuleConfig();

        if (module!=null) {
            dayBO.getUserDayItemMgr().canAddUserDayItem();

            // Expense types are added only when the day allows a new expense report item and the
            // filter is null or one of the two accepted values. For example, the filter
            // "agendaType" passes, while any other text gives an empty list.
            if (dayBO.getExpenseReportItemMgr().canAddExpenseReportItem() && (filter == null || "expensesReportType" .equals(filter) ||  "agendaType" .equals(filter))) {
                dataToShow.addAll(module.listEmployeeExpenseTypes(dayBO.getEmployeeIdent(), dayBO.getDate()));
            }
        }

        HR1NewItemListAdapter adapter = new HR1NewItemListAdapter(getContext(), dataToShow);
        // Each choice is passed on if a listener is set, and the sheet is dismissed either way, so
        // it closes after a single choice.
        adapter.setCallback(new HR1NewItemListAdapter.OnChoiceClickListener() {
            @Override
            public void onReasonClicked(IHREmployeeCommonReasonHR1 reason) {
                if(onItemClickedListener!=null) {
                    onItemClickedListener.onReasonClicked(reason);
                }
                dismiss();
            }

            @Override
            public void onExpenseClicked(IHREmployeeExpenseTypeHR1 expensesType) {
                if(onItemClickedListener!=null) {
                    onItemClickedListener.onExpenseClicked(expensesType);
                }
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // setContentView needs parentView, which onCreate builds before the dialog is created.
        BottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(parentView);
        return dialog;
    }


}
