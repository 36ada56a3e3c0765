/*
 * Shows navigation items and an optional main action as a list inside a bottom sheet dialog. The
 * setters store their values in fields and forward them to the adapter only once it exists, so
 * values set before onCreate are applied there when the list and adapter are built. onCreateDialog
 * then puts that already-built list into the dialog, so onCreate must run first. Either kind of
 * click dismisses the sheet, then forwards the event to the listener if one is set.
 */
package com.renvalor.hruilib.hrbase.fragments;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.BottomNavigationSheetAdapter;
import com.renvalor.hruilib.hrbase.decorations.BottomSheetListDividerDecoration;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;

import java.util.List;

public class BottomNavigationSheetDialogFragment extends BottomSheetDialogFragment {

    // Instance variables
    private List<NavigationMenuItem> items;
    /**
     * Stays false until setMainAction is called; onCreate reads it to decide both whether the
     * adapter gets the main action and whether the divider decoration is added.
     */
    private boolean hasMainAction;
    private Drawable mainActionIcon;
    private String mainActionDescription;
    private boolean mainActionEnabled;

    /**
     * Inflated in onCreate with no parent, because it only gets attached when onCreateDialog makes
     * it the dialog's content view.
     */
    private RecyclerView itemsRecyclerView;

    private BottomNavigationSheetAdapter adapter;
    private OnItemClickedListener onItemClickedListener;


    /**
     * Before onCreate the adapter is null, so the list is only kept here and handed to the adapter
     * by onCreate; after that, the adapter is updated at once.
     */
    public void setItems(List<NavigationMenuItem> items) {
        this.items = items;

        if (adapter != null) {
            adapter.setNavigationMenuItems(items);
        }
    }

    /**
     * The divider decoration is only added in onCreate, so a call made after onCreate updates the
     * adapter but adds no divider.
     */
    public void setMainAction(Drawable mainActionIcon, String mainActionDescription, boolean mainActionEnabled) {
        this.hasMainAction = true;
        this.mainActionIcon = mainActionIcon;
        this.mainActionDescription = mainActionDescription;
        this.mainActionEnabled = mainActionEnabled;

        if (adapter != null) {
            adapter.setMainAction(mainActionIcon, mainActionDescription, mainActionEnabled);
        }
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the list view
        itemsRecyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.apps_layout_bottom_navigation_items_list, null, false);

        // Initialize the adapter
        adapter = new BottomNavigationSheetAdapter();
        // Both callbacks call dismiss before notifying, so the listener runs after the sheet has
        // been asked to close.
        adapter.setOnItemClickListener(new BottomNavigationSheetAdapter.OnItemClickListener() {
            @Override
            public void onNavigationItemClicked(NavigationMenuItem navigationMenuItem) {
                // Dismiss the view
                dismiss();

                // Check if we have the listener
                if (onItemClickedListener != null) {
                    // Call the callback
                    onItemClickedListener.onItemClicked(navigationMenuItem);
                }
            }

            @Override
            public void onMainActionClicked() {
                // Dismiss the view
                dismiss();

                // Check if we have the listener
                if (onItemClickedListener != null) {
                    // Call the callback
                    onItemClickedListener.onMainActionClicked();
                }
            }
        });

        // Set the recycler view parameters
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemsRecyclerView.setAdapter(adapter);

        // Set the data into the adapter
        adapter.setNavigationMenuItems(items);

        // Check if we have the main action data
        if (hasMainAction) {
            // Update the adapter with the main action icon
            adapter.setMainAction(mainActionIcon, mainActionDescription, mainActionEnabled);

            // Add the divider decoration to the menu
            itemsRecyclerView.addItemDecoration(BottomSheetListDividerDecoration.get(getContext()));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Initialize the dialog
        ZBottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());
        // Opens the sheet fully expanded, and a touch outside the sheet cancels it.
        dialog.setInitialState(ZBottomSheetDialog.INITIAL_STATE_EXPANDED);
        dialog.setCanceledOnTouchOutside(true);

        // Set the recycler view inside the dialog
        dialog.setContentView(itemsRecyclerView);

        return dialog;
    }


    /**
     * Receives item and main action clicks; both are delivered only while a listener is set.
     */
    public interface OnItemClickedListener {
        void onItemClicked(NavigationMenuItem navigationMenuItem);
        void onMainActionClicked();
    }
}
