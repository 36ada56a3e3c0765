/*
 * A bottom sheet lists travel service types through ServiceTypeAdapter and reports the tapped one
 * to an optional listener before closing. The caller sets the manager and listener before showing
 * it. onCreate inflates the layout once and wires the adapter to it. onCreateDialog then places
 * that already-built view in a ZBottomSheetDialog, so it depends on onCreate having run first. The
 * manager also passes through the retained memory bundle under one key, so save and restore must
 * keep using the same tag.
 */
package com.renvalor.hruilib.HTR.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hruilib.HTR.adapters.ServiceTypeAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedBottomSheetDialogFragment;

public class NewTravelServiceBottomDialogFragment extends ZRetainedBottomSheetDialogFragment
{
    private static final String SERVICE_MGR_TAG = "serviceMgr";

    private View parentView;
    private IHTRTravelServiceMgr serviceMgr;
    private OnItemClickedListener onItemClickedListener;

    public NewTravelServiceBottomDialogFragment()
    {
    }

    /**
     * Must be called before the fragment is created, because onCreate hands the manager to the
     * adapter only once. A recreated sheet gets it back from the memory bundle, but not the
     * listener.
     */
    public void setServiceMgr(IHTRTravelServiceMgr serviceMgr)
    {
        this.serviceMgr = serviceMgr;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener)
    {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle)
    {
        super.onSaveMemoryData(bundle);
        // Stored under the same key that onRestoreMemoryData reads, so a recreated sheet can hand
        // the same manager to its new adapter.
        bundle.put(SERVICE_MGR_TAG, serviceMgr);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle)
    {
        super.onRestoreMemoryData(bundle);
        serviceMgr = bundle.get(SERVICE_MGR_TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because the view is never returned from onCreateView;
        // parentView is kept in a field so onCreateDialog can attach it as the dialog's content.
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.htr_layout_new_travel_service_dialog, null, false);
        RecyclerView recyclerView = parentView.findViewById(R.id.list_view);
        ServiceTypeAdapter adapter = new ServiceTypeAdapter();
        adapter.setManager(serviceMgr);
        adapter.setCallback(new ServiceTypeAdapter.OnServiceTypeClickListener()
        {
            @Override
            public void onServiceTypeClicked(IHRCompanyTravelServiceHTR service)
            {
                // The listener is optional: with none set, a tap still closes the sheet, so every
                // tap ends in dismiss.
                if (onItemClickedListener != null)
                    onItemClickedListener.onItemClicked(service);
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        BottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());
        // A tap outside the sheet cancels it without calling the listener, so the caller gets no
        // service in that case.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(parentView);
        return dialog;
    }

    public interface OnItemClickedListener
    {
        void onItemClicked(IHRCompanyTravelServiceHTR service);
    }
}
