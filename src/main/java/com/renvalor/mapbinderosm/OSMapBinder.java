/*
 * Binds an osmdroid MapView to the AbsMapBinder contract. ensureView creates the view lazily with
 * the custom tile provider and applies configuration such as multi-touch, zoom, drag blocking and
 * tap-to-center. Markers and geofences are each wrapped in their own FolderOverlay, so clearMap
 * can strip them by type. Route polylines and the tap overlay are added directly and survive
 * clearMap. The zoom methods build bounding boxes and defer zooming until the view has had its
 * first layout. ensureView must run before any drawing, zoom or center method, because those use
 * mapView without a null check.
 */
package com.renvalor.mapbinderosm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.renvalor.commoninterfaces.geopoint.IGeoFence;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.mapbinder.AbsMapBinder;
import com.renvalor.mapbinder.IMapBinder;
import com.renvalor.mapbinder.MapBinderConfiguration;
import com.renvalor.mapbinder.Utils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class OSMapBinder extends AbsMapBinder {

    /**
     * Null until ensureView; created once and reused on later calls.
     */
    private MapView mapView;
    private IMapBinder.OnGeoPointClickedListener onGeoPointClickedListener;
    /**
     * Built once and kept, so removing it later refers to the same instance that was added.
     */
    private MapEventsOverlay eventsOverlay;
    /**
     * Kept from ensureView so buildMarkerMapPoint can resolve marker titles and addresses.
     */
    private Context context;

    /**
     * Later calls keep the existing view but still replace the stored context and reapply
     * configuration.
     */
    @Override
    public View ensureView(Context context, FragmentActivity parentActivity) {
        this.context = context;
        if (mapView == null) {
            mapView = new MapView(context);
            mapView.setTileProvider(new RenvalorMapTileProvider(context));
        }
        invalidateConfigurationValues();
        return mapView;
    }

    /**
     * Safe to call before ensureView, since it does nothing while mapView is null.
     */
    @Override
    public void invalidateConfigurationValues() {
        if (mapView != null) {
            mapView.setMultiTouchControls(configuration.isMultiTouchEnabled());
            mapView.getController().setZoom(configuration.getDefaultZoomLevel());
            // Returning true consumes every touch, so when dragging is disabled the MapView never
            // sees gestures to pan or pinch.
            mapView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return !configuration.canDrag();
                }
            });
            // The tap overlay is active only when dragging and click-to-center are both enabled;
            // otherwise it is taken off the overlay list.
            if (configuration.canDrag() && configuration.hasClickToCenterBehaviorEnabled()) {
                if (eventsOverlay == null) {
                    eventsOverlay = new MapEventsOverlay(new MapEventsReceiver() {
                        @Override
                        public boolean singleTapConfirmedHelper(GeoPoint p) {

                            // A confirmed single tap turns the osmdroid point into the app's
                            // GeoPoint and clears the earlier markers and geofences. It then drops
                            // the default marker there and animates the map to it. The tap counts
                            // as handled only when a listener is set.
                            IGeoPoint geoPoint = new com.renvalor.commonobjects.geopoint.GeoPoint(p.getLatitude(), p.getLongitude());
                            clearMap();
                            addGeoPoint(geoPoint);
                            mapView.getController().animateTo(new org.osmdroid.util.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
                            if (onGeoPointClickedListener != null) {
                                onGeoPointClickedListener.onGeoPointClicked(geoPoint);
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public boolean longPressHelper(GeoPoint p) {
                            return false;
                        }
                    });
                }
                mapView.getOverlays().add(eventsOverlay);
            } else {
                mapView.getOverlays().remove(eventsOverlay);
            }
        }
    }

    @Override
    public void initialize(@NonNull Context context) {
        MapsServerConfiguration.getDefault().initialize(context);
    }

    @Override
    public void invalidate() {
        mapView.invalidate();
    }

    @Override
    public void clearMap() {
        removePreviousMapPointOverlays();
        invalidate();
    }

    @Override
    public MapBinderConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void setOnGeoPointClickedListener(IMapBinder.OnGeoPointClickedListener onGeoPointClickedListener) {
        this.onGeoPointClickedListener = onGeoPointClickedListener;
    }

    /**
     * A null marker falls back to the configured default. If that is null too, drawGeoPoint draws
     * nothing but the view is still redrawn.
     */
    @Override
    public void addGeoPoint(IGeoPoint geoPoint, @Nullable Drawable marker) {
        if (marker == null) {
            marker = configuration.getDefaultMarker();
        }
        drawGeoPoint(geoPoint, marker);
        invalidate();
    }

    @Override
    public void addGeoPoint(IGeoPoint geoPoint) {
        addGeoPoint(geoPoint, null);
    }

    @Override
    public void addMapPoint(IMapPoint mapPoint, @Nullable Drawable marker) {
        if (marker == null) {
            marker = configuration.getDefaultMarker();
        }
        drawMapPoint(mapPoint, marker);
        invalidate();
    }

    @Override
    public void addMapPoint(IMapPoint mapPoint) {
        addMapPoint(mapPoint, null);
    }

    @Override
    public void addGeoFence(IGeoFence geoFence) {
        drawGeofence(geoFence);
        invalidate();
    }

    /**
     * The polyline is added before the markers, and later overlays are drawn on top, so pins cover
     * the line. Index 0 gets the start marker, the last index the end marker and the rest
     * intermediate markers. A single point is both first and last and gets the start marker.
     * Earlier routes are not removed, so repeated calls stack up.
     */
    @Override
    public void setRouteGeoPoints(List<IGeoPoint> geoPoints) {
        drawPolyLine(geoPoints);
        for (int i = 0; i < geoPoints.size(); i++) {
            Drawable marker;
            if (i == 0) {
                marker = configuration.getStartPointMarker();
            } else if (i == geoPoints.size() - 1) {
                marker = configuration.getEndPointMarker();
            } else {
                marker = configuration.getIntermediatePointMarker();
            }
            drawGeoPoint(geoPoints.get(i), marker);
        }

        invalidate();
    }

    /**
     * Same as setRouteGeoPoints, but the line is drawn from the converted points while the pins
     * use the map points, so they carry titles and addresses.
     */
    @Override
    public void setRouteMapPoints(List<IMapPoint> mapPoints) {
        List<IGeoPoint> geoPoints = Utils.convertMapPointsToGeoPoints(mapPoints);
        drawPolyLine(geoPoints);
        for (int i = 0; i < mapPoints.size(); i++) {
            Drawable marker;
            if (i == 0) {
                marker = configuration.getStartPointMarker();
            } else if (i == mapPoints.size() - 1) {
                marker = configuration.getEndPointMarker();
            } else {
                marker = configuration.getIntermediatePointMarker();
            }
            drawMapPoint(mapPoints.get(i), marker);
        }

        invalidate();
    }

    /**
     * Builds a box about 1000 m each way around the point. Example: latRadius =
     * asin(1000/6378000)·180/π ≈ 0.00898°. At latitude 60°, cos = 0.5, so lonRadius =
     * asin(1000/3189000)·180/π ≈ 0.01797°. Within about 0.009° of a pole, the asin argument
     * exceeds 1 and lonRadius becomes NaN.
     */
    @Override
    public void zoomToGeoPoint(IGeoPoint geoPoint) {
        double latitude = geoPoint.getLatitude();
        double longitude = geoPoint.getLongitude();
        double width = 1000; // meters
        double earthRadius = 6378000.0; // meters
        double lonRadius = Math.asin(width / (earthRadius * Math.cos(Math.PI * latitude / 180.0))) * 180 / Math.PI;
        double latRadius = Math.asin(width / earthRadius) * 180 / Math.PI;
        zoomToBox(new BoundingBox(
                latitude + latRadius,
                longitude + lonRadius,
                latitude - latRadius,
                longitude - lonRadius
        ), true);
        // Centers on the exact point right away, whether zoomToBox zoomed now or deferred to first
        // layout.
        mapView.getController().setCenter(new org.osmdroid.util.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
    }

    @Override
    public void zoomToMapPoint(IMapPoint mapPoint) {
        // Invalid map points are ignored without any feedback; centerToMapPoint has no such check.
        if (mapPoint.isValidPoint()) {
            zoomToGeoPoint(mapPoint.getGeoPoint());
        }
    }

    /**
     * Unlike the other zoom methods, this skips zoomToBox, so it does not wait for layout and is
     * never animated. It centers on the fence box both before and after zooming to its span.
     */
    @Override
    public void zoomToGeoFence(IGeoFence geoFence) {
        mapView.getController().stopAnimation(false);
        BoundingBox boundingBox = new BoundingBox(
                geoFence.getMaxLatitude(),
                geoFence.getMaxLongitude(),
                geoFence.getMinLatitude(),
                geoFence.getMinLongitude()
        );
        mapView.getController().setCenter(boundingBox.getCenter());
        mapView.getController().zoomToSpan(boundingBox.getLatitudeSpan(), boundingBox.getLongitudeSpan());
        mapView.getController().setCenter(boundingBox.getCenter());
    }

    @Override
    public void zoomToMapPoints(List<IMapPoint> mapPoints) {
        zoomToBox(getBoundingBoxFromMapPoints(mapPoints), true);
    }

    @Override
    public void zoomToGeoFences(List<IGeoFence> geoFences) {
        zoomToBox(getBoundingBoxFromGeoFences(geoFences), true);
    }

    @Override
    public void centerToGeoPoint(IGeoPoint geoPoint) {
        mapView.getController().setCenter(new org.osmdroid.util.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
    }

    @Override
    public void centerToMapPoint(IMapPoint mapPoint) {
        centerToGeoPoint(mapPoint.getGeoPoint());
    }

    @Override
    public void zoomToGeoPoints(List<IGeoPoint> geoPoints) {
        zoomToBox(getBoundingBoxFromGeoPoints(geoPoints), true);
    }

    /**
     * Iterates over a copy because removing from the live overlay list while looping over it would
     * throw ConcurrentModificationException. Only FolderOverlays are removed, meaning the markers
     * and geofences this class wraps; polylines and the tap overlay stay.
     */
    private void removePreviousMapPointOverlays() {
        for (Overlay overlay : new ArrayList<>(mapView.getOverlays())) {
            if (overlay instanceof FolderOverlay) {
                mapView.getOverlays().remove(overlay);
            }
        }
    }

    private Marker buildMarkerGeoPoint(@NonNull IGeoPoint geoPoint, @NonNull Drawable markerImage) {
        org.osmdroid.util.GeoPoint point = new org.osmdroid.util.GeoPoint(
                geoPoint.getLatitude(),
                geoPoint.getLongitude()
        );
        Marker marker = new Marker(mapView);
        // Anchoring at (0.5, 1.0) puts the bottom centre of the icon on the position, so a pin's
        // tip marks the spot.
        marker.setAnchor(0.5f, 1.0f);
        marker.setPosition(point);
        marker.setIcon(markerImage);

        return marker;
    }

    private Marker buildMarkerMapPoint(@NonNull IMapPoint mapPoint, @NonNull Drawable markerImage) {
        Marker marker = buildMarkerGeoPoint(mapPoint.getGeoPoint(), markerImage);
        marker.setTitle(mapPoint.getPOITitle(context));
        marker.setSnippet(mapPoint.getPOIFullAddress(context));
        marker.setSubDescription(mapPoint.getPOISubtitle(context));
        return marker;
    }

    /**
     * Starts from extreme values so the first point sets all four bounds. Example: (10, 20) and
     * (12, 18) give north 12, east 20, south 10, west 18. An empty list leaves the box inverted at
     * ±Double.MAX_VALUE.
     */
    private BoundingBox getBoundingBoxFromGeoPoints(@NonNull List<IGeoPoint> geoPoints) {
        double minLat = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE;
        for (IGeoPoint geoPoint : geoPoints) {
            minLat = Math.min(minLat, geoPoint.getLatitude());
            maxLat = Math.max(maxLat, geoPoint.getLatitude());
            minLon = Math.min(minLon, geoPoint.getLongitude());
            maxLon = Math.max(maxLon, geoPoint.getLongitude());
        }
        return new BoundingBox(
                maxLat,
                maxLon,
                minLat,
                minLon
        );
    }

    /**
     * Combines each fence's own extremes, so the result covers every fence completely rather than
     * just their centres.
     */
    private BoundingBox getBoundingBoxFromGeoFences(@NonNull List<IGeoFence> geoFences) {
        double minLat = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE;
        for (IGeoFence geoFence : geoFences) {
            minLat = Math.min(minLat, geoFence.getMinLatitude());
            maxLat = Math.max(maxLat, geoFence.getMaxLatitude());
            minLon = Math.min(minLon, geoFence.getMinLongitude());
            maxLon = Math.max(maxLon, geoFence.getMaxLongitude());
        }
        return new BoundingBox(
                maxLat,
                maxLon,
                minLat,
                minLon
        );
    }

    private BoundingBox getBoundingBoxFromMapPoints(@NonNull List<IMapPoint> mapPoints) {
        List<IGeoPoint> geoPoints = Utils.convertMapPointsToGeoPoints(mapPoints);
        return getBoundingBoxFromGeoPoints(geoPoints);
    }

    /**
     * Before the first layout the view has no size to fit a box into, so the zoom is registered to
     * run once from the first-layout listener. That deferred path does not stop running
     * animations.
     */
    private void zoomToBox(final BoundingBox boundingBox, final boolean animated) {
        if (mapView.isLayoutOccurred()) {
            mapView.getController().stopAnimation(false);
            mapView.zoomToBoundingBox(boundingBox, animated);
        } else {
            mapView.addOnFirstLayoutListener(new MapView.OnFirstLayoutListener() {
                @Override
                public void onFirstLayout(View view, int left, int top, int right, int bottom) {
                    mapView.zoomToBoundingBox(boundingBox, animated);
                }
            });

        }
    }

    /**
     * Each point gets its own FolderOverlay so that clearMap can find and remove it; a null image
     * draws nothing.
     */
    private void drawGeoPoint(@NonNull IGeoPoint geoPoint, @Nullable Drawable image) {
        if (image != null) {
            FolderOverlay folderOverlay = new FolderOverlay();
            folderOverlay.add(buildMarkerGeoPoint(geoPoint, image));
            mapView.getOverlays().add(folderOverlay);
        }
    }

    private void drawMapPoint(@NonNull IMapPoint mapPoint, @Nullable Drawable image) {
        if (image != null) {
            FolderOverlay folderOverlay = new FolderOverlay();
            folderOverlay.add(buildMarkerMapPoint(mapPoint, image));
            mapView.getOverlays().add(folderOverlay);
        }
    }

    /**
     * Added without a FolderOverlay, so clearMap leaves route lines on the map.
     */
    private void drawPolyLine(@NonNull List<IGeoPoint> geoPoints) {
        Polyline polyLine = new Polyline();
        List<org.osmdroid.util.GeoPoint> points = new ArrayList<>();
        for (IGeoPoint iGeoPoint : geoPoints) {
            points.add(new org.osmdroid.util.GeoPoint(
                            iGeoPoint.getLatitude(),
                            iGeoPoint.getLongitude()
                    )
            );
        }
        polyLine.setPoints(points);
        polyLine.setColor(configuration.getPolylineStrokeColor());
        polyLine.setWidth(configuration.getPolylineStrokeWidth());
        mapView.getOverlays().add(polyLine);
    }

    /**
     * Every fence is wrapped in a FolderOverlay so clearMap removes it with the markers. Unknown
     * behaviours still add an empty polygon.
     */
    private void drawGeofence(@NonNull IGeoFence geoFence) {
        List<org.osmdroid.util.GeoPoint> points;
        // behaviour 1 and 3 draw the polygon, 2 draws a circle around the center
        switch (geoFence.getBehaviour()) {
            case 1:
            case 3:
                points = new ArrayList<>();
                for (IGeoPoint iGeoPoint : geoFence.getPolygon()) {
                    points.add(new org.osmdroid.util.GeoPoint(iGeoPoint.getLatitude(), iGeoPoint.getLongitude()));
                }
                break;
            case 2:
                // getRadius is multiplied by 1000 because pointsAsCircle takes meters, so a radius
                // of 0.5 becomes a 500 m circle.
                points = Polygon.pointsAsCircle(
                        new org.osmdroid.util.GeoPoint(geoFence.getCenter().getLatitude(), geoFence.getCenter().getLongitude()),
                        geoFence.getRadius() * 1000.0);
                break;
            default:
                points = new ArrayList<>();
                break;
        }
        Polygon polygon = new Polygon();
        polygon.setPoints(points);
        polygon.setFillColor(configuration.getGeofenceBackgroundColor());
        polygon.setStrokeColor(configuration.getGeofenceStrokeColor());
        polygon.setStrokeWidth(configuration.getGeofenceStrokeWidth());
        FolderOverlay folderOverlay = new FolderOverlay();
        folderOverlay.add(polygon);
        mapView.getOverlays().add(folderOverlay);
    }
}
