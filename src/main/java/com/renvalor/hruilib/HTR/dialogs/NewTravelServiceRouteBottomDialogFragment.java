/*
 * A bottom sheet shows a titled list of service routes and passes the tapped route to a listener
 * before closing. The title, routes and listener are plain fields that the caller fills through
 * the setters before the fragment is created. onCreate reads them once to build the view and
 * adapter. onCreateDialog then wraps that prepared view in a ZBottomSheetDialog, so onCreate must
 * run before onCreateDialog.
 */
package com.renvalor.hruilib.HTR.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvalor.hruilib.HTR.adapters.ServiceRoutesAdapter;
import com.renvalor.hruilib.HTR.helpers.ServiceRoute;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;

import java.util.List;

public class NewTravelServiceRouteBottomDialogFragment extends BottomSheetDialogFragment
{
    /**
     * Defaults to an empty string so the title view gets a non-null text when setTitle is never
     * called.
     */
    private String title = "";
    private List<ServiceRoute> serviceRoutes;
    private View parentView;
    private OnItemClickedListener onItemClickedListener;

    public NewTravelServiceRouteBottomDialogFragment()
    {
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setServiceRoutes(List<ServiceRoute> serviceRoutes)
    {
        this.serviceRoutes = serviceRoutes;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener)
    {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.htr_layout_new_travel_service_route_dialog, null, false);
        RecyclerView recyclerView = parentView.findViewById(R.id.list_view);
        TextView titleView = parentView.findViewById(R.id.title);
        // The title is read only here, so a setTitle call after the fragment is created does not
        // change the shown text.
        titleView.setText(title);

        ServiceRoutesAdapter adapter = new ServiceRoutesAdapter();
        adapter.setItems(serviceRoutes);
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<ServiceRoute>()
        {
            @Override
            public void onItemClick(ServiceRoute item)
            {
                // The listener must be set before the user taps a route: it is called directly,
                // and the sheet then closes.
                onItemClickedListener.onItemClicked(item);
                dismiss();
            }

            // A long press on a route does nothing and leaves the sheet open.
            @Override
            public void onItemLongClick(ServiceRoute item)
            {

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
        // A tap outside the sheet cancels it without reporting any route.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(parentView);
        return dialog;
    }

    public interface OnItemClickedListener
    {
        void onItemClicked(ServiceRoute serviceRoute);
    }
}
