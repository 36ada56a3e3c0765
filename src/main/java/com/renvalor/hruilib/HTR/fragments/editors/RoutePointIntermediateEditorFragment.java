/*
 * Edits a single intermediate route point, which is bound directly as the item, through one
 * RoutePointView and an action button. initViews sets generic date and time hints, wires the
 * button to the inherited saveItemAndCallback(true), and labels the button for inserting or
 * editing according to isNewItem(). bindViews loads the point, enables the view only when the
 * point can change, and hides the button otherwise. Validation is done entirely by the view, and
 * saveItem writes nothing itself.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hruilib.HTR.views.RoutePointView;
import com.renvalor.hruilib.R;

/**
 * Fragment used to view and edit intermediate route points.
 */
public class RoutePointIntermediateEditorFragment extends HTREditorFragment<IHTRRoutePointUI> {
    /**
     * Stores the new-item flag under "isNewItem" in the arguments bundle, which the system keeps
     * when it recreates the fragment.
     */
    @NonNull
    public static RoutePointIntermediateEditorFragment newInstance(boolean newItem) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isNewItem", newItem);

        RoutePointIntermediateEditorFragment fragment = new RoutePointIntermediateEditorFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    private RoutePointView routePointView;
    private Button insertDestinationButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.htr_fragment_route_point_intermediate_editor, container, false);
        routePointView = view.findViewById(R.id.new_intermediate_point_section);
        insertDestinationButton = view.findViewById(R.id.add_intermediate_point_button);
        return view;
    }

    @Override
    public boolean isDataChanged() {
        return routePointView.isDataChanged();
    }

    @Override
    public boolean canChange() {
        // The answer comes from the point itself; bindViews uses it to decide whether the action
        // button appears.
        return item.canChange();
    }

    @Override
    protected void initViews() {
        routePointView.setDateSelectorHint(requireContext().getString(R.string.date));
        routePointView.setTimeSelectorHint(requireContext().getString(R.string.time));

        // The click is the only save trigger set up in this class, and it starts the inherited
        // save-and-callback flow with true.
        insertDestinationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveItemAndCallback(true);
            }
        });

        // For example, isNewItem() true shows the insert label, while editing an existing point
        // shows the edit label.
        insertDestinationButton.setText(isNewItem() ? R.string.travel_insert_intermediate_point :
                R.string.travel_edit_intermediate_point);
    }

    @Override
    protected void bindViews() {
        resetAllErrorConditions();
        routePointView.setEnabled(item.canChange());
        routePointView.setRoutePointUI(item);
        // A point that cannot change gets no button at all rather than a disabled one, so the
        // fragment becomes view-only.
        insertDestinationButton.setVisibility(canChange() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean validateItem(@NonNull Context context, @NonNull IHTRRoutePointUI routePointUI, @NonNull errorInfo validationInfo) {
        // Stale errors are cleared first, so that only the result of this validation stays
        // visible.
        resetAllErrorConditions();
        return routePointView.validate(context, validationInfo);
    }

    @Override
    protected void onItemNotValid(@NonNull IHTRRoutePointUI routePointUI, @NonNull errorInfo validationInfo) {
        routePointView.bindError(validationInfo);
    }

    @Override
    protected void resetAllErrorConditions() {
        super.resetAllErrorConditions();
        routePointView.resetErrorStatus();
    }

    @Override
    protected boolean saveItem(@NonNull IHTRRoutePointUI routePointUI, @NonNull errorInfo info) {
        // Always reports success and leaves info untouched; no manager or persistence call is made
        // for the point here.
        return true;
    }
}
