/*
 * Contract for a map view wrapper: set it up, get its View, add points, fences and routes, move
 * the camera and apply a MapBinderConfiguration.
 */
package com.renvalor.mapbinder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.renvalor.commoninterfaces.geopoint.IGeoFence;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;

import java.util.List;

public interface IMapBinder {

    void initialize(Context context);

    View ensureView(Context context, FragmentActivity activity);

    void addGeoPoint(IGeoPoint geoPoint);
    /**
     * The overloads that take a Drawable let the caller give a single marker its own icon.
     */
    void addGeoPoint(IGeoPoint geoPoint, Drawable drawable);
    void addGeoFence(IGeoFence geoFence);
    void addMapPoint(IMapPoint mapPoint);
    void addMapPoint(IMapPoint mapPoint, Drawable drawable);

    void zoomToGeoPoint(IGeoPoint geoPoint);
    void zoomToGeoPoints(List<IGeoPoint> geoPoint);
    void zoomToGeoFence(IGeoFence geoFence);
    void zoomToGeoFences(List<IGeoFence> geoFences);
    void zoomToMapPoint(IMapPoint mapPoint);
    void zoomToMapPoints(List<IMapPoint> mapPoint);

    void centerToGeoPoint(IGeoPoint geoPoint);
    void centerToMapPoint(IMapPoint mapPoint);

    void setRouteGeoPoints(List<IGeoPoint> geoPoint);
    void setRouteMapPoints(List<IMapPoint> mapPoint);

    void setOnGeoPointClickedListener(OnGeoPointClickedListener listener);

    void clearMap();
    void invalidate();

    MapBinderConfiguration getConfiguration();
    /**
     * AbsMapBinder pairs these two: setting a configuration calls invalidateConfigurationValues so
     * that the new values take effect.
     */
    void setConfiguration(MapBinderConfiguration configuration);
    void invalidateConfigurationValues();

    /**
     * Receives the geo point that was clicked.
     */
    public interface OnGeoPointClickedListener {
        void onGeoPointClicked(IGeoPoint geoPoint);
    }
}
