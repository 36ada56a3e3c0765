package com.renvalor.hruilib.HTR.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.hrobjects.HTR.HRTravelExpenseHistoryFilter;
import com.renvalor.hruilib.R;

import java.util.List;

/**
 * Lets the user pick which expense types the history shows. It edits a copy of the given filter,
 * one checkbox per type (the generic pseudo type last), and hands the copy to the listener only
 * when Apply is pressed.
 */
public class ExpenseFilterDialog extends DialogFragment
{
    private static final String FILTER_TAG = "filter";

    private HRTravelExpenseHistoryFilter filter;
    /**
     * Not kept across recreation: after a rotation it must be set again, or Apply changes nothing
     * outside the dialog.
     */
    private OnFilterChangedListener onFilterChangedListener;

    public interface OnFilterChangedListener
    {
        void onFilterChanged(HRTravelExpenseHistoryFilter filter);
    }

    public static ExpenseFilterDialog newInstance(HRTravelExpenseHistoryFilter currentFilter)
    {
        ExpenseFilterDialog dialog = new ExpenseFilterDialog();
        Bundle args = new Bundle();
        // A copy, so unchecking types never touches the filter the list is using until Apply.
        args.putParcelable(FILTER_TAG, HRTravelExpenseHistoryFilter.newInstance(currentFilter));
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener)
    {
        this.onFilterChangedListener = onFilterChangedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Edits made before a rotation are kept: the saved copy wins over the arguments.
        Bundle source = savedInstanceState != null ? savedInstanceState : getArguments();
        filter = source.getParcelable(FILTER_TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        // Descriptions, checks and types share one index, so which in the click callback points
        // into types.
        final List<String> types = filter.getExpenseTypes();
        String[] descriptions = new String[types.size()];
        boolean[] checked = new boolean[types.size()];
        for (int i = 0; i < types.size(); i++)
        {
            descriptions[i] = filter.getTypeDescription(requireContext(), types.get(i));
            // Checks come from the copy, so edits restored after a rotation show again.
            checked[i] = filter.getVisibilityByType(types.get(i));
        }

        return new AlertDialog.Builder(requireContext())
            .setTitle(R.string.htr_expense_filter_title)
            .setMultiChoiceItems(descriptions, checked, new DialogInterface.OnMultiChoiceClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked)
                {
                    // Each tap edits the copy at once; Cancel notifies no one, so the edited copy
                    // goes with the dialog.
                    filter.setTypeVisibility(types.get(which), isChecked);
                }
            })
            .setPositiveButton(R.string.apply_filter, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (onFilterChangedListener != null)
                        onFilterChangedListener.onFilterChanged(filter);
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The edited copy, not the original, is saved so onCreate can restore it.
        outState.putParcelable(FILTER_TAG, filter);
    }
}
