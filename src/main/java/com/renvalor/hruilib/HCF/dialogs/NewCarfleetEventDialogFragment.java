/*
 * Shows a bottom sheet listing the forms supplied by FormsListAdapter, and when one is picked it
 * passes that form's int to the registered listener and closes. The content view is inflated and
 * wired in onCreate, and onCreateDialog only places that view into a ZBottomSheetDialog. This
 * relies on DialogFragment calling onCreate before onCreateDialog.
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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvalor.hruilib.HCF.adapters.FormsListAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;

public class NewCarfleetEventDialogFragment extends BottomSheetDialogFragment {

    /**
     * Built once in onCreate and reused by onCreateDialog, so it is already set when the dialog
     * asks for it.
     */
    private View parentView;

    /**
     * Optional; with no listener, picking a form only dismisses the sheet.
     */
    private OnItemClickedListener onItemClickedListener;

    public NewCarfleetEventDialogFragment(){
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No parent is given because the view is attached later, through setContentView on the
        // dialog.
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.hcf_layout_new_event_forms_list,
                null, false);

        RecyclerView listView = parentView.findViewById(R.id.list_view);

        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        FormsListAdapter adapter = new FormsListAdapter(getContext());
        adapter.setCallback(new FormsListAdapter.OnViewFormListener() {
            @Override
            public void openDetailFragment(int items) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(items);
                }
                // Dismisses whether or not a listener is registered, so every pick closes the
                // sheet.
                dismiss();
            }
        });

        listView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ZBottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());
        dialog.setContentView(parentView);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public interface OnItemClickedListener {
        void onItemClicked(int itemType);
    }
}
