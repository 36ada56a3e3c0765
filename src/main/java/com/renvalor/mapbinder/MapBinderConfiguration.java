/*
 * Holds the map drawing and interaction settings, built by chaining setters on an instance from
 * create(); each setter returns the same object. Most getters return the stored value as it is.
 * The geofence fill colour and the polyline markers are derived instead: the fill falls back to
 * the stroke colour and has its alpha adjusted, and each marker getter returns null unless its
 * polyline flag is on.
 */
package com.renvalor.mapbinder;

import android.graphics.drawable.Drawable;

import com.renvalor.commonobjects.paint.PaintUtils;

public class MapBinderConfiguration {

    /**
     * This is the starting zoom level. The other boolean and numeric fields start at Java's
     * defaults, false and 0.
     */
    private static final int ZOOM_LEVEL = 11;

    private boolean polylineHasIntermediateMarkers;
    private boolean polylineHasStartPointMarker;
    private boolean polylineHasEndPointMarker;
    private boolean clickToCenterBehaviorEnabled;
    private boolean multiTouchEnabled;
    private boolean canDrag;
    private int defaultZoomLevel = ZOOM_LEVEL;
    private int geofenceStrokeWidth;
    private int geofenceStrokeColor;
    private int geofenceBackgroundColor;
    private int polylineStrokeWidth;
    private int polylineStrokeColor;
    /**
     * This alpha goes to PaintUtils.adjustAlpha for the geofence fill. It has a setter but no
     * getter.
     */
    private float geofenceBackgroundAlpha;
    private Drawable defaultMarker;
    private Drawable startPointMarker;
    private Drawable endPointMarker;

    /**
     * Private, so instances come only from create().
     */
    private  MapBinderConfiguration(){


    }

    public static MapBinderConfiguration create(){
        return new MapBinderConfiguration();
    }

    public MapBinderConfiguration setGeofenceBackgroundAlpha(float alpha) {
        this.geofenceBackgroundAlpha = alpha;
        return this;
    }

    public MapBinderConfiguration setPolylineHasIntermediateMarkers(boolean hasIntermediateMarkers) {
        this.polylineHasIntermediateMarkers = hasIntermediateMarkers;
        return this;
    }

    public MapBinderConfiguration setPolylineHasStartPointMarker(boolean hasStartPointMarker) {
        this.polylineHasStartPointMarker = hasStartPointMarker;
        return this;
    }

    public MapBinderConfiguration setPolylineHasEndPointMarker(boolean hasEndPointMarker) {
        this.polylineHasEndPointMarker = hasEndPointMarker;
        return this;
    }

    public MapBinderConfiguration setClickToCenterBehaviorEnabled(boolean enabled) {
        this.clickToCenterBehaviorEnabled = enabled;
        return this;
    }

    public MapBinderConfiguration setCanDrag(boolean enabled) {
        this.canDrag = enabled;
        return this;
    }

    public int getGeofenceStrokeWidth() {
        return geofenceStrokeWidth;
    }

    public MapBinderConfiguration setGeofenceStrokeWidth(int geofenceStrokeWidth) {
        this.geofenceStrokeWidth = geofenceStrokeWidth;
        return this;
    }

    public int getGeofenceStrokeColor() {
        return geofenceStrokeColor;
    }

    public MapBinderConfiguration setGeofenceStrokeColor(int geofenceStrokeColor) {
        this.geofenceStrokeColor = geofenceStrokeColor;
        return this;
    }

    /**
     * A background colour of 0 counts as unset, and the stroke colour is used in its place.
     * Example: with the background never set and the stroke set to opaque red, opaque red goes to
     * adjustAlpha with the configured alpha. A fully transparent background equals 0 too, so it
     * takes the same fallback.
     */
    public int getGeofenceBackgroundColor() {
        int backgroundColor = geofenceBackgroundColor;
        if(geofenceBackgroundColor == 0){
            backgroundColor = geofenceStrokeColor;
        }
        return PaintUtils.adjustAlpha(backgroundColor, geofenceBackgroundAlpha);
    }

    public MapBinderConfiguration setGeofenceBackgroundColor(int geofenceBackgroundColor) {
        this.geofenceBackgroundColor = geofenceBackgroundColor;
        return this;
    }

    public int getPolylineStrokeWidth() {
        return polylineStrokeWidth;
    }

    public MapBinderConfiguration setPolylineStrokeWidth(int polylineStrokeWidth) {
        this.polylineStrokeWidth = polylineStrokeWidth;
        return this;
    }

    public int getPolylineStrokeColor() {
        return polylineStrokeColor;
    }

    public MapBinderConfiguration setPolylineStrokeColor(int polylineStrokeColor) {
        this.polylineStrokeColor = polylineStrokeColor;
        return this;
    }

    public Drawable getDefaultMarker() {
        return defaultMarker;
    }

    public MapBinderConfiguration setDefaultMarker(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
        return this;
    }

    /**
     * Returns null when start markers are off. Otherwise it returns the start marker, or the
     * default marker when no start marker was set. Example: with the flag on and only a default
     * marker set, the default marker comes back.
     */
    public Drawable getStartPointMarker() {
        Drawable marker = null;
        if(polylineHasStartPointMarker){
            marker = startPointMarker != null ? startPointMarker : defaultMarker;
        }
        return marker;
    }

    public MapBinderConfiguration setStartPointMarker(Drawable startPointMarker) {
        this.startPointMarker = startPointMarker;
        return this;
    }

    /**
     * Follows the same rule as the start marker, using the end-point flag and the end marker.
     */
    public Drawable getEndPointMarker() {
        Drawable marker = null;
        if(polylineHasEndPointMarker){
            marker = endPointMarker != null ? endPointMarker : defaultMarker;
        }
        return marker;
    }

    public MapBinderConfiguration setEndPointMarker(Drawable endPointMarker) {
        this.endPointMarker = endPointMarker;
        return this;
    }

    /**
     * Intermediate points have no marker of their own. The default marker comes back when the flag
     * is on, and null otherwise, which includes the case where no default marker was set.
     */
    public Drawable getIntermediatePointMarker() {
        Drawable marker = null;
        if(polylineHasIntermediateMarkers){
            marker = defaultMarker;
        }
        return marker;
    }

    public boolean hasClickToCenterBehaviorEnabled() {
        return clickToCenterBehaviorEnabled;
    }

    public int getDefaultZoomLevel() {
        return defaultZoomLevel;
    }

    public MapBinderConfiguration setDefaultZoomLevel(int defaultZoomLevel) {
        this.defaultZoomLevel = defaultZoomLevel;
        return this;
    }

    public boolean isMultiTouchEnabled() {
        return multiTouchEnabled;
    }

    public MapBinderConfiguration setMultiTouchEnabled(boolean multiTouchEnabled) {
        this.multiTouchEnabled = multiTouchEnabled;
        return this;
    }

    public boolean canDrag() {
        return canDrag;
    }
}
