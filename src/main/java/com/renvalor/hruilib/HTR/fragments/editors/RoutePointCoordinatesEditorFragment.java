/*
 * Edits a route's departure and arrival points side by side in two RoutePointView widgets.
 * onCreateView finds the two widgets, initViews sets their date and time hints, and bindViews
 * loads each one from the matching point of the managed item. Each widget is enabled only when its
 * own point can change. Validation, error display and error reset always act on both views, and
 * saving is handed to the manager's doSave.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hruilib.HTR.views.RoutePointView;
import com.renvalor.hruilib.R;

/**
 * Fragment used to edit route departure and arrival points.
 */
public class RoutePointCoordinatesEditorFragment extends HTREditorFragment<IHTRRoutePointMgr> {
    /**
     * Puts the new-item flag in the arguments bundle under "isNewItem", so the system keeps it
     * when it recreates the fragment, which plain fields would not survive.
     */
    @NonNull
    public static RoutePointCoordinatesEditorFragment newInstance(boolean newItem) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isNewItem", newItem);

        RoutePointCoordinatesEditorFragment fragment = new RoutePointCoordinatesEditorFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Both views are assigned in onCreateView, and every other method dereferences them, so those
     * methods must run after the view has been created.
     */
    private RoutePointView departureRoutePointView;
    private RoutePointView arrivalRoutePointView;

    @Override
    public boolean isDataChanged() {
        // The two points act as one form, so an edit in either view counts as a change.
        return departureRoutePointView.isDataChanged() || arrivalRoutePointView.isDataChanged();
    }

    @Override
    public boolean canChange() {
        // The fragment counts as editable when at least one point can change; bindViews still
        // disables the view of a locked point separately.
        return item.getDepartPoint().canChange() || item.getArrivalPoint().canChange();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.htr_fragment_route_coordinates_editor, container, false);
        departureRoutePointView = view.findViewById(R.id.route_departure_view);
        arrivalRoutePointView = view.findViewById(R.id.route_arrival_view);
        return view;
    }

    @Override
    protected void initViews() {
        departureRoutePointView.setDateSelectorHint(requireContext().getString(R.string.route_departure_date));
        departureRoutePointView.setTimeSelectorHint(requireContext().getString(R.string.route_departure_time));
        arrivalRoutePointView.setDateSelectorHint(requireContext().getString(R.string.htr_route_arrival_date));
        arrivalRoutePointView.setTimeSelectorHint(requireContext().getString(R.string.htr_route_arrival_time));
    }

    @Override
    protected void bindViews() {
        // Errors left over from an earlier validation are cleared before the views are refilled
        // from the item.
        resetAllErrorConditions();

        departureRoutePointView.setEnabled(item.getDepartPoint().canChange());
        departureRoutePointView.setRoutePointUI(item.getDepartPoint());

        arrivalRoutePointView.setEnabled(item.getArrivalPoint().canChange());
        arrivalRoutePointView.setRoutePointUI(item.getArrivalPoint());
    }

    @Override
    protected boolean validateItem(@NonNull Context context, @NonNull IHTRRoutePointMgr manager, @NonNull errorInfo validationInfo) {
        resetAllErrorConditions();
        boolean departPointValid = departureRoutePointView.validate(context, validationInfo);
        boolean arrivalPointValid = arrivalRoutePointView.validate(context, validationInfo);
        // The non-short-circuit & runs both validations even when the departure check fails, so
        // both views record their problems in validationInfo at once; with && a bad departure
        // would skip the arrival check.
        return departPointValid & arrivalPointValid;
    }

    @Override
    protected void onItemNotValid(@NonNull IHTRRoutePointMgr manager, @NonNull errorInfo validationInfo) {
        departureRoutePointView.bindError(validationInfo);
        arrivalRoutePointView.bindError(validationInfo);
    }

    @Override
    protected boolean saveItem(@NonNull IHTRRoutePointMgr manager, @NonNull errorInfo info) {
        // doSave reports its outcome through info rather than a return value, so success is read
        // back from info.isAllOk().
        manager.doSave(info);
        return info.isAllOk();
    }

    @Override
    protected void resetAllErrorConditions() {
        // The base class reset runs first; then each view clears its own error state.
        super.resetAllErrorConditions();
        departureRoutePointView.resetErrorStatus();
        arrivalRoutePointView.resetErrorStatus();
    }
}
