/*
 * Shows either a single geo point or a geo fence on a map view, or nothing. geoType records which
 * of the two was set last. The setters store the value and draw it at once only when the map view
 * exists and the fragment is added; otherwise onViewCreated replays the stored value once the view
 * is built. State is split: geoPoint and geoType go into the saved-state Bundle, while geoFence
 * and the marker drawable go into the memory bundle.
 */
package com.renvalor.hruilib.GTL.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.geopoint.IGeoFence;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.views.mapviews.ZMapView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HRMapsOsmFragment extends HRFragment {

    private static final String GEO_POINT_TAG = "geoPoint";
    private static final String CURRENT_GEO_TYPE_TAG = "currentGeoType";
    private static final String GEO_FENCE_TAG = "geoFence";
    private static final String MARKER_TAG = "marker";

    /**
     * These values decide which stored object onViewCreated redraws. The IntDef below lets lint
     * flag any other int assigned to geoType.
     */
    private static final int NONE_GEO_TYPE = 0;
    private static final int GEO_POINT_TYPE = 1;
    private static final int GEO_FENCE_TYPE = 2;

    @IntDef({NONE_GEO_TYPE, GEO_POINT_TYPE, GEO_FENCE_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GeoType {}

    protected ZMapView map;

    private IGeoPoint geoPoint;
    private IGeoFence geoFence;
    private Drawable marker;
    /**
     * It starts at none, so a fragment shown before any setter call just zooms to the zero point.
     */
    private @GeoType int geoType = NONE_GEO_TYPE;

    /**
     * Clear the map from drawn object, like {@link IGeoPoint} or {@link IGeoFence}
     */
    public void clearMap() {
        geoFence = null;
        geoPoint = null;
        geoType = NONE_GEO_TYPE;

        // The fields are reset even without a view, so a later onViewCreated draws nothing.
        if(map != null && isAdded()) {
            map.clearMap();
        }
    }

    /**
     * Get {@link IGeoPoint} that shall represented on map
     */
    @Nullable
    public IGeoPoint getGeoPoint() {
        return this.geoPoint;
    }

    /**
     * Set {@link IGeoPoint} that shall represented on map
     * @param geoPoint the {@link IGeoPoint} to display, may be null. if not null {@link IGeoPoint#isConsistent} shall be true
     */
    public void setGeoPoint(@Nullable IGeoPoint geoPoint, @Nullable Drawable marker) {

        this.geoPoint = geoPoint;
        this.geoType = GEO_POINT_TYPE;
        this.marker = marker;

        if(map != null && isAdded()) {
            // Only the parameter is nulled here. An inconsistent point stays stored in the field
            // and is saved, while the map receives null.
            if(geoPoint == null || !geoPoint.isConsistent()) {
                geoPoint = null;
            }

            map.setGeoPoint(geoPoint, marker);
        }
    }

    /**
     * Get {@link IGeoFence} that shall represented on map
     */
    @Nullable
    public IGeoFence getGeoFence() {
        return this.geoFence;
    }

    /**
     * Set {@link IGeoFence} that shall represented on map
     * @param geoFence the {@link IGeoFence} to display, may be null.
     * @param marker the {@link Drawable} to display in place of the default marker image, may be null
     */
    public void setGeoFence(@Nullable IGeoFence geoFence, @Nullable Drawable marker) {
        this.geoFence = geoFence;
        this.geoType = GEO_FENCE_TYPE;
        this.marker = marker;

        if(map != null && isAdded()) {

            // The fence path clears the map first, then draws the fence, a marker at its center,
            // and zooms to fit it. A null fence leaves the map empty.
            map.clearMap();

            if(geoFence != null) {
                map.addGeoFence(geoFence);
                map.addGeoPoint(geoFence.getCenter(), marker);
                map.zoomToGeoFence(geoFence);
            }

        }


    }

    public HRMapsOsmFragment() {
        // Required empty public constructor
    }

    public static HRMapsOsmFragment newInstance() {
        return new HRMapsOsmFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the point and the type come from the Bundle; the fence and marker come back through
        // onRestoreMemoryData.
        if(savedInstanceState != null) {
            geoPoint = savedInstanceState.getParcelable(GEO_POINT_TAG);
            geoType = savedInstanceState.getInt(CURRENT_GEO_TYPE_TAG);
        }

    }

    @Nullable
    @Override
    public String getActivityTitleOverride(@NonNull Context context) {
        return context.getString(R.string.map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.maps_fragment_osm, container, false);

        map = view.findViewById(R.id.map_view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean noGeoPoint = true;

        // For example, type point with an inconsistent point gives noGeoPoint true, the map
        // receives null, and the view zooms to the zero point. Type none matches neither case and
        // also zooms there.
        switch (geoType) {
            case GEO_POINT_TYPE:
                noGeoPoint = geoPoint == null || !geoPoint.isConsistent();
                // Calling the public setter is what draws the stored value now that map is
                // assigned; the setter still checks isAdded.
                setGeoPoint(geoPoint, marker);
                break;

            case GEO_FENCE_TYPE:
                noGeoPoint = geoFence == null;
                setGeoFence(geoFence, marker);
                break;
        }

        if(noGeoPoint) {
            map.zoomToGeoPoint(GeoPoint.GeoPointZero());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(GEO_POINT_TAG, geoPoint);
        outState.putInt(CURRENT_GEO_TYPE_TAG, geoType);
    }

    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);


        bundle.put(GEO_FENCE_TAG, geoFence);
        bundle.put(MARKER_TAG, marker);
    }

    @Override
    protected void onRestoreMemoryData(@NonNull MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);

        geoFence = (IGeoFence) bundle.get(GEO_FENCE_TAG);
        marker = (Drawable) bundle.get(MARKER_TAG);
    }
}
