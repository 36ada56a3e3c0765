package com.renvalor.hruilib.apps.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.views.mapviews.ZMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a route on a map, or an error text when there are no path points. The date survives
 * through the instance state Bundle, the points only through the memory bundle.
 */
public class HRMapPathsFragment extends HRFragment
{
    private static final String CURRENT_DATE_TAG = "currentDate";

    private static final String STARING_MAP_POINT_TAG = "startingMapPoint";

    private static final String MAP_POINTS_TAG = "mapPoints";


    private IHRDate currentDate;

    private IMapPoint startingMapPoint;

    private List<IMapPoint> mapPoints;

    private ZMapView mapView;

    private TextView noCoordinatesErrorMessage;

    //region Getters and setters
    /**
     * Set the date of the fragment
     *
     * @param currentDate   The date
     */
    public void setCurrentDate(IHRDate currentDate)
    {
        // The value is also written into the arguments so it survives re-creation even before
        // onSaveInstanceState runs; with no arguments set, only the field keeps it.
        this.currentDate = currentDate;
        if (getArguments() != null)
            getArguments().putParcelable(CURRENT_DATE_TAG, currentDate);
    }

    public static HRMapPathsFragment newInstance(IHRDate currentDate)
    {
        HRMapPathsFragment fragment = new HRMapPathsFragment();

        Bundle args = new Bundle();
        args.putParcelable(CURRENT_DATE_TAG, currentDate);
        fragment.setArguments(args);

        return fragment;
    }

    /*** Set the map points of the fragment. It accepts a starting map point and the list of the points for the path.
     *
     * @param startingMapPoint  The starting map point
     * @param mapPoints         The list of the points for the path
     */
    public void setMapPoints(IMapPoint startingMapPoint, List<IMapPoint> mapPoints)
    {
        this.startingMapPoint = startingMapPoint;
        this.mapPoints = mapPoints;

        // Before onCreateView the map is not built yet; the stored points are pushed to it later
        // in onViewCreated.
        if (mapView != null)
        {
            List<IMapPoint> allPointsList = new ArrayList<>();

            // The starting point, when present, must come first in the route, and the start marker
            // flag must match whether it was added.
            if (this.startingMapPoint != null)
                allPointsList.add(this.startingMapPoint);

            mapView.setPolylineHasStartPointMarker(this.startingMapPoint != null);

            if (mapPoints != null)
                allPointsList.addAll(mapPoints);

            mapView.setRouteMapPoints(allPointsList);
        }

        // Visibility depends only on mapPoints, so a starting point alone with no path points
        // still shows the error text.
        refreshView();
    }
    //endregion

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, and today's date is the fallback when neither is
        // present.
        if (savedInstanceState != null)
            currentDate = savedInstanceState.getParcelable(CURRENT_DATE_TAG);
        else if (getArguments() != null)
            currentDate = getArguments().getParcelable(CURRENT_DATE_TAG);
        else
            currentDate = HRDate.today();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putParcelable(CURRENT_DATE_TAG, currentDate);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle)
    {
        super.onSaveMemoryData(memoryBundle);

        // Map points are kept in the memory bundle rather than the Bundle, so they are lost if the
        // process dies and the points must be set again.
        memoryBundle.put(STARING_MAP_POINT_TAG, startingMapPoint);
        memoryBundle.put(MAP_POINTS_TAG, mapPoints);
    }

    /**
     * When the Fragment is restored from memory get the map points
     * @param memoryBundle  the bundle
     */
    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle)
    {
        super.onRestoreMemoryData(memoryBundle);

        // Unchecked cast: the value must have been stored as a List of IMapPoint by
        // onSaveMemoryData.
        startingMapPoint = (IMapPoint) memoryBundle.get(STARING_MAP_POINT_TAG);
        mapPoints = (List<IMapPoint>) memoryBundle.get(MAP_POINTS_TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.maps_fragment_osm_paths, container, false);

        // Get the OSM map component
        mapView = view.findViewById(R.id.mv_map_path);

        noCoordinatesErrorMessage = view.findViewById(R.id.tv_no_coordinates);

        // Called before onViewCreated so the map or error text is correct as soon as the view
        // exists.
        refreshView();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Build the route: starting point first, then the path points
        List<IMapPoint> allPointsList = new ArrayList<>();

        if (startingMapPoint != null)
            allPointsList.add(startingMapPoint);

        // mapView is dereferenced without a check, so the layout must contain mv_map_path.
        mapView.setPolylineHasStartPointMarker(startingMapPoint != null);

        if (mapPoints != null)
            allPointsList.addAll(mapPoints);

        mapView.setRouteMapPoints(allPointsList);
    }
    //endregion

    //region Internal methods

    /**
     * Display the correct view (map or error text message) depending on map points availability.
     */
    private void refreshView()
    {
        if (mapView != null && noCoordinatesErrorMessage != null)
        {
            // Map and error text are always opposite: map visible only for a non-null, non-empty
            // list.
            mapView.setVisibility(mapPoints != null && mapPoints.size() > 0 ? View.VISIBLE : View.GONE);
            noCoordinatesErrorMessage.setVisibility(mapPoints != null && mapPoints.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }
    //endregion

    //region Helpers
    /**
     * Returns the title for the activity/fragment.
     */
    @Override
    public String getActivityTitleOverride(Context context)
    {
        return context.getString(R.string.map);
    }
    //endregion
}
