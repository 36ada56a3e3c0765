/*
 * Bottom sheet that lists the new-event forms the user may fill in, using FormsListAdapter.
 * onCreate builds the content view and the list, and onCreateDialog, which the fragment calls
 * afterwards, installs that view as the dialog content. Choosing a row passes its event code to
 * the optional OnItemClickedListener and closes the sheet.
 */
package com.renvalor.hruilib.HCF.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvalor.hruilib.HCF.adapters.FormsListAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;

public class NewCarfleetEventBottomDialogFragment extends BottomSheetDialogFragment {
    private View parentView;
    private OnItemClickedListener onItemClickedListener;

    public interface OnItemClickedListener {
        void onItemClicked(int eventType);
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.onItemClickedListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent because no dialog exists yet; onCreateDialog relies on
        // parentView having been set here.
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.hcf_layout_new_event_forms_list, null, false);

        RecyclerView recyclerView = parentView.findViewById(R.id.list_view);
        FormsListAdapter formsAdapter = new FormsListAdapter(getContext());

        formsAdapter.setCallback(new FormsListAdapter.OnViewFormListener() {
            @Override
            public void openDetailFragment(int eventType) {
                if(onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(eventType);
                }

                // Dismisses even when no listener is set, so a tap on a row always closes the
                // sheet.
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(formsAdapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());

        // A tap outside closes the sheet without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(parentView);

        return dialog;
    }
}
