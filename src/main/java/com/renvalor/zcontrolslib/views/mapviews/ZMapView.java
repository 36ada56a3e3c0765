package com.renvalor.zcontrolslib.views.mapviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.renvalor.commoninterfaces.geopoint.IGeoFence;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.mapbinder.IMapBinder;
import com.renvalor.mapbinder.MapBinderConfiguration;
import com.renvalor.mapbinder.MapBinderFactory;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.List;

/**
 * Widget {@link ConstraintLayout} che mostra una mappa tramite un {@link IMapBinder}.
 *
 * <h3>Aggiunta {@link ZMapView} al layout</h3>
 *
 * Per informarsi sulle proprietà di configurazione (xml) associabili al widget
 * si consulti lo stile associato {@code R.style.Widget_ZControls_ZMapView}.
 * Le proprietà di configurazione sono tutte impostabili tramite i relativi setter di modo da poter essere
 * personalizzate a runtime (java).
 */
public class ZMapView extends ConstraintLayout {

    // L'activity host per l'inizializzazione del widget
    private final FragmentActivity fragmentActivity;

    // Il map binder
    private final IMapBinder mapBinder;

    // Handler
    private final Handler handler;

    // Listener che informa sull’avvenuto click
    private OnGeoPointClickedListener onGeoPointClickedListener;

    /**
     * @see View#View(Context)
     */
    public ZMapView(Context context) {
        this(context, null);
    }

    /**
     * @see View#View(Context, AttributeSet)
     */
    public ZMapView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.zMapViewStyle);
    }

    /**
     * @see View#View(Context, AttributeSet, int)
     */
    public ZMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The two shorter constructors land here, so the widget can be inflated from XML or built
        // in code with the same setup.
        super(context, attrs, defStyleAttr);

        // The binder is created before anything else because the styled attributes, the nested
        // view and every public method go through it. A null binder stops construction at once, so
        // every other method can use mapBinder without a null check.
        this.mapBinder = MapBinderFactory.get().createMapBinder(context);
        if (this.mapBinder == null) {
            throw new IllegalArgumentException("Invalid map binder");
        }

        // With no attrs (code-only construction) no styled attributes are read and
        // setConfiguration is not called, so the binder keeps whatever configuration it started
        // with. The widget's XML defaults below apply only when inflated with attributes.
        if (attrs != null) {
            // Values are resolved in this order: explicit XML attributes, then the theme style
            // named by defStyleAttr, then Widget_ZControls_ZMapView. The literal fallbacks below
            // are used only when none of these sets the attribute. Examples: polyline width 8 px,
            // zoom 11, geofence alpha 0.5, drag and multi-touch on, every marker flag off.
            TypedArray attributes = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.ZMapView,
                    defStyleAttr,
                    R.style.Widget_ZControls_ZMapView);

            this.mapBinder.setConfiguration(
                    MapBinderConfiguration
                            .create()
                            .setDefaultMarker(attributes.getDrawable(R.styleable.ZMapView_defaultMarker))
                            .setStartPointMarker(attributes.getDrawable(R.styleable.ZMapView_startPointMarker))
                            .setEndPointMarker(attributes.getDrawable(R.styleable.ZMapView_endPointMarker))
                            .setPolylineHasStartPointMarker(attributes.getBoolean(R.styleable.ZMapView_polylineHasStartPointMarker, false))
                            .setPolylineHasEndPointMarker(attributes.getBoolean(R.styleable.ZMapView_polylineHasEndPointMarker, false))
                            .setPolylineHasIntermediateMarkers(attributes.getBoolean(R.styleable.ZMapView_polylineHasIntermediatePointsMarker, false))
                            .setPolylineStrokeColor(attributes.getColor(R.styleable.ZMapView_polylineStrokeColor, 0))
                            .setPolylineStrokeWidth(attributes.getDimensionPixelSize(R.styleable.ZMapView_polylineStrokeWidth, 8))
                            .setGeofenceStrokeColor(attributes.getColor(R.styleable.ZMapView_geofenceStrokeColor, 0))
                            .setGeofenceStrokeWidth(attributes.getDimensionPixelSize(R.styleable.ZMapView_geofenceStrokeWidth, 0))
                            .setGeofenceBackgroundColor(attributes.getColor(R.styleable.ZMapView_geofenceBackgroundColor, 0))
                            .setGeofenceBackgroundAlpha(attributes.getFloat(R.styleable.ZMapView_geofenceBackgroundAlpha, 0.5f))
                            .setClickToCenterBehaviorEnabled(attributes.getBoolean(R.styleable.ZMapView_clickToCenterBehaviorEnabled, false))
                            .setCanDrag(attributes.getBoolean(R.styleable.ZMapView_canDrag, true))
                            .setDefaultZoomLevel(attributes.getInteger(R.styleable.ZMapView_defaultZoomLevel, 11))
                            .setMultiTouchEnabled(attributes.getBoolean(R.styleable.ZMapView_enableMultiTouch, true))
            );

            // The TypedArray must be recycled after all values are read. Every getter in the
            // configuration chain runs before this line, so no value is read from a recycled
            // array.
            attributes.recycle();
        }

        // Ottiene l'activity associata alla vista
        this.fragmentActivity = HostActivityResolver.getFragmentActivityOrThrow(context, this.getClass());

        // Inizializza la (sub)view contenuta nel binder
        final View nestedMapView = mapBinder.ensureView(getContext(), fragmentActivity);
        // addView throws if the child already has a parent. A nested view the binder returns
        // already attached is left where it is instead of being added again.
        if (nestedMapView.getParent() == null) {
            // The map fills the whole widget. No ConstraintLayout constraints are set because
            // MATCH_PARENT on both axes is enough here.
            this.addView(nestedMapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // Creare l’handler
        this.handler = new Handler();
    }

    /**
     * Listener per il click su un punto.
     */
    public interface OnGeoPointClickedListener {

        /**
         * Risposta al click su un punto.
         *
         * @param geoPoint the geopoint.
         */
        void onGeoPointClicked(IGeoPoint geoPoint);

    }

    /**
     * Imposta il listener per il click su un punto.
     *
     * @param onGeoPointClickedListener the listener.
     */
    public void setOnGeoPointClickedListener(OnGeoPointClickedListener onGeoPointClickedListener) {
        this.onGeoPointClickedListener = onGeoPointClickedListener;
        // A new wrapper is registered on every call. It reads the field at click time, so a later
        // call or a null listener takes effect without touching the binder again. With a null
        // listener, clicks are simply dropped.
        this.mapBinder.setOnGeoPointClickedListener(new IMapBinder.OnGeoPointClickedListener() {
            @Override
            public void onGeoPointClicked(IGeoPoint geoPoint) {
                if (ZMapView.this.onGeoPointClickedListener != null) {
                    ZMapView.this.onGeoPointClickedListener.onGeoPointClicked(geoPoint);
                }
            }
        });
    }

    /**
     * Imposta il geofence stroke width.
     *
     * @param geofenceStrokeWidth the geofence stroke width.
     */
    public void setGeofenceStrokeWidth(int geofenceStrokeWidth) {
        // Every configuration setter follows the same two steps. First it changes the binder's own
        // configuration object in place, then it calls invalidateConfigurationValues so the binder
        // applies the new value. Skipping the second call leaves the map showing the old value.
        // These setters do not go through the handler, so they act right away, unlike the map
        // operations.
        this.mapBinder.getConfiguration().setGeofenceStrokeWidth(geofenceStrokeWidth);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta il geofence stroke color.
     *
     * @param geofenceStrokeColor the geofence stroke color.
     */
    public void setGeofenceStrokeColor(int geofenceStrokeColor) {
        this.mapBinder.getConfiguration().setGeofenceStrokeColor(geofenceStrokeColor);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta il geofence background color.
     *
     * @param geofenceBackgroundColor the geofence background color.
     */
    public void setGeofenceBackgroundColor(int geofenceBackgroundColor) {
        this.mapBinder.getConfiguration().setGeofenceBackgroundColor(geofenceBackgroundColor);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta il geofence background alpha.
     *
     * @param geofenceBackgroundAlpha the geofence background alpha.
     */
    public void setGeofenceBackgroundAlpha(float geofenceBackgroundAlpha) {
        this.mapBinder.getConfiguration().setGeofenceBackgroundAlpha(geofenceBackgroundAlpha);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta la polyline stroke width.
     * @param polylineStrokeWidth il valore
     */
    public void setPolylineStrokeWidth(int polylineStrokeWidth) {
        this.mapBinder.getConfiguration().setPolylineStrokeWidth(polylineStrokeWidth);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta la polyline stroke color.
     *
     * @param color stroke color.
     */
    public void setPolylineStrokeColor(int color) {
        this.mapBinder.getConfiguration().setPolylineStrokeColor(color);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta il default marker.
     *
     * @param marker il drawable marker.
     */
    public void setDefaultMarker(Drawable marker) {
        this.mapBinder.getConfiguration().setDefaultMarker(marker);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta il default marker.
     *
     * @param resId the resource ID.
     */
    public void setDefaultMarker(int resId) {
        // ContextCompat.getDrawable throws Resources.NotFoundException for an unknown id, so an
        // invalid resource fails here before the configuration is touched.
        setDefaultMarker(ContextCompat.getDrawable(this.getContext(), resId));
    }

    /**
     * Imposta lo start point marker.
     *
     * @param startPointMarker il drawable marker.
     */
    public void setStartPointMarker(Drawable startPointMarker) {
        this.mapBinder.getConfiguration().setStartPointMarker(startPointMarker);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta lo start point marker.
     *
     * @param resId the resource ID.
     */
    public void setStartPointMarker(int resId) {
        setStartPointMarker(ContextCompat.getDrawable(this.getContext(), resId));
    }

    /**
     * Imposta l'end point marker.
     *
     * @param endPointMarker il drawable marker.
     */
    public void setEndPointMarker(Drawable endPointMarker) {
        this.mapBinder.getConfiguration().setEndPointMarker(endPointMarker);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta l'end point marker.
     *
     * @param resId the resource ID.
     */
    public void setEndPointMarker(int resId) {
        setEndPointMarker(ContextCompat.getDrawable(this.getContext(), resId));
    }

    /**
     * Imposta il polyline has intermediate markers.
     * @param polylineHasIntermediateMarkers il valore
     */
    public void setPolylineHasIntermediateMarkers(boolean polylineHasIntermediateMarkers) {
        this.mapBinder.getConfiguration().setPolylineHasIntermediateMarkers(polylineHasIntermediateMarkers);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta il polyline has start point marker.
     * @param polylineHasStartPointMarker il valore
     */
    public void setPolylineHasStartPointMarker(boolean polylineHasStartPointMarker) {
        this.mapBinder.getConfiguration().setPolylineHasStartPointMarker(polylineHasStartPointMarker);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta il polyline has end point marker.
     * @param polylineHasEndPointMarker il valore
     */
    public void setPolylineHasEndPointMarker(boolean polylineHasEndPointMarker) {
        this.mapBinder.getConfiguration().setPolylineHasEndPointMarker(polylineHasEndPointMarker);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Abilita o disabilita la centratura al click.
     *
     * @param clickToCenterBehaviorEnabled true/false.
     */
    public void setClickToCenterBehaviorEnabled(boolean clickToCenterBehaviorEnabled) {
        this.mapBinder.getConfiguration().setClickToCenterBehaviorEnabled(clickToCenterBehaviorEnabled);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta il livello di zoom di default.
     * @param defaultZoomLevel il valore
     */
    public void setDefaultZoomLevel(int defaultZoomLevel) {
        this.mapBinder.getConfiguration().setDefaultZoomLevel(defaultZoomLevel);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta il valore di multi touch event.
     * @param multiTouchEnabled il valore
     */
    public void setMultiTouchEnabled(boolean multiTouchEnabled) {
        this.mapBinder.getConfiguration().setMultiTouchEnabled(multiTouchEnabled);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Imposta il valore di can drag event.
     * @param canDrag il valore
     */
    public void setCanDrag(boolean canDrag) {
        this.mapBinder.getConfiguration().setCanDrag(canDrag);
        this.mapBinder.invalidateConfigurationValues();
    }

    /**
     * Azzera la mappa.
     */
    public void clearMap() {
        // Every map operation is posted to the handler instead of being run directly. The handler
        // was created with no Looper, so it is bound to the looper of the thread that built the
        // view. Posted runnables run in FIFO order and only after the current caller returns, so
        // even a call made on that same thread does not change the map right away.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ZMapView.this.mapBinder.clearMap();
            }
        });
    }

    /**
     * Imposta il route map points.
     * @param mapPoints i map points
     */
    public void setRouteMapPoints(List<IMapPoint> mapPoints) {
        // clearMap only posts a task, but because posts run in order, the clear is always executed
        // before the route is drawn below. A null list therefore still clears the map and draws
        // nothing.
        clearMap();
        if (mapPoints == null) {
            return;
        }

        // The route is drawn first, then the camera zooms to fit it, both in one runnable so
        // nothing posted in between can run between the two steps.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ZMapView.this.mapBinder.setRouteMapPoints(mapPoints);
                ZMapView.this.mapBinder.zoomToMapPoints(mapPoints);
            }
        });
    }

    /**
     * Imposta map point.
     * @param mapPoint il map point
     */
    public void setMapPoint(IMapPoint mapPoint) {
        setMapPoint(mapPoint, null);
    }

    /**
     * Imposta map point.
     * @param mapPoint     il map point
     * @param pointMarker il marker associato al map point
     */
    public void setMapPoint(IMapPoint mapPoint, Drawable pointMarker) {
        setMapPoint(mapPoint, pointMarker, true);
    }

    /**
     * Imposta map point.
     * @param mapPoint     il map point
     * @param pointMarker il marker associato al map point
     * @param animateZoom  true per l'animazione dello zoom.
     */
    public void setMapPoint(IMapPoint mapPoint, Drawable pointMarker, boolean animateZoom) {
        // Passing null is a way to empty the map: the clear is already queued before the null
        // check returns.
        clearMap();
        if (mapPoint == null) {
            return;
        }

        // The add is posted after the clear, so the new point survives the clear instead of being
        // wiped by it.
        addMapPoint(mapPoint, pointMarker, animateZoom);
    }

    /**
     * Imposta il geopoint.
     * @param geoPoint il geopoint
     */
    public void setGeoPoint(IGeoPoint geoPoint) {
        setGeoPoint(geoPoint, null);
    }

    /**
     * Imposta il geopoint.
     * @param geoPoint     il geopoint
     * @param pointMarker il marker associato al geopoint
     */
    public void setGeoPoint(IGeoPoint geoPoint, Drawable pointMarker) {
        setGeoPoint(geoPoint, pointMarker, true);
    }

    /**
     * Imposta il geopoint.
     *
     * @param geoPoint        il geopoint
     * @param animateZoom true per l'animazione dello zoom.
     */
    public void setGeoPoint(IGeoPoint geoPoint, boolean animateZoom) {
        setGeoPoint(geoPoint, null, animateZoom);
    }

    /**
     * Imposta il geopoint.
     *
     * @param geoPoint     il geopoint
     * @param pointMarker  il marker associato al geopoint
     * @param animateZoom  true per l'animazione dello zoom.
     */
    public void setGeoPoint(IGeoPoint geoPoint, Drawable pointMarker, boolean animateZoom) {
        // As with setMapPoint, null clears the map and adds nothing. The clear is queued ahead of
        // the add so that only this point is left.
        clearMap();
        if (geoPoint == null) {
            return;
        }

        addGeoPoint(geoPoint, pointMarker, animateZoom);
    }

    /**
     * Imposta il geofence.
     * @param geoFence il geofence
     */
    public void setGeoFence(IGeoFence geoFence) {
        // A null geofence only clears the map. Otherwise the clear is queued before the fence is
        // added and zoomed to.
        clearMap();
        if (geoFence == null) {
            return;
        }

        addGeoFence(geoFence);
    }

    /**
     * Aggiunge una lista di route map points.
     *
     * @param mapPoints la lista di map points.
     */
    public void addRouteMapPoints(final List<IMapPoint> mapPoints) {
        // Unlike setRouteMapPoints, this does not clear the map and has no null check, so a null
        // list goes straight to the binder. Both methods call the binder's setRouteMapPoints and
        // then zoom to the same list.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ZMapView.this.mapBinder.setRouteMapPoints(mapPoints);
                ZMapView.this.mapBinder.zoomToMapPoints(mapPoints);
            }
        });
    }

    /**
     * Aggiunge un map point.
     *
     * @param mapPoint il map point
     */
    public void addMapPoint(IMapPoint mapPoint) {
        addMapPoint(mapPoint, null);
    }

    /**
     * Aggiunge un map point.
     *
     * @param mapPoint     il map point
     * @param pointMarker il marker associato al map point
     */
    public void addMapPoint(IMapPoint mapPoint, Drawable pointMarker) {
        addMapPoint(mapPoint, pointMarker, true);
    }

    /**
     * Aggiunge un map point.
     *
     * @param mapPoint         il map point
     * @param pointMarker      il marker associato al map point
     * @param animateZoom     true per l'animazione dello zoom.
     */
    public void addMapPoint(final IMapPoint mapPoint, final Drawable pointMarker, final boolean animateZoom) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ZMapView.this.mapBinder.addMapPoint(mapPoint, pointMarker);
                // With animateZoom the camera zooms to the point; without it the binder is only
                // asked to center on it. In both cases this runs after the point has been added in
                // the same runnable.
                if (animateZoom) {
                    ZMapView.this.mapBinder.zoomToMapPoint(mapPoint);
                } else {
                    ZMapView.this.mapBinder.centerToMapPoint(mapPoint);
                }
            }
        });
    }

    /**
     * Aggiunge un geopoint.
     *
     * @param geoPoint il geopoint
     */
    public void addGeoPoint(IGeoPoint geoPoint) {
        addGeoPoint(geoPoint, null);
    }

    /**
     * Aggiunge un geopoint.
     *
     * @param geoPoint     il geopoint
     * @param pointMarker  il marker associato al geopoint
     */
    public void addGeoPoint(IGeoPoint geoPoint, Drawable pointMarker) {
        addGeoPoint(geoPoint, pointMarker, true);
    }

    /**
     * Aggiunge un geopoint.
     *
     * @param geoPoint        il geopoint
     * @param pointMarker     il marker associato al geopoint
     * @param animateZoom     true per animare lo zoom.
     */
    public void addGeoPoint(final IGeoPoint geoPoint, final Drawable pointMarker, final boolean animateZoom) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ZMapView.this.mapBinder.addGeoPoint(geoPoint, pointMarker);
                // Same rule as addMapPoint: the point is added first, then either zoomed to or
                // only centered on, depending on animateZoom.
                if (animateZoom) {
                    ZMapView.this.mapBinder.zoomToGeoPoint(geoPoint);
                } else {
                    ZMapView.this.mapBinder.centerToGeoPoint(geoPoint);
                }

            }
        });
    }

    /**
     * Aggiunge un geofence.
     *
     * @param geoFence il geofence
     */
    public void addGeoFence(final IGeoFence geoFence) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // The fence is added, then zoomed to, in one runnable so that both steps run in
                // that order.
                ZMapView.this.mapBinder.addGeoFence(geoFence);
                ZMapView.this.mapBinder.zoomToGeoFence(geoFence);
            }
        });
    }

    /**
     * Eseguire lo zoom su un geopoint.
     *
     * @param geoPoint il geopoint
     */
    public void zoomToGeoPoint(final IGeoPoint geoPoint) {
        // Zoom-only calls are posted too, so they run after any add or clear queued earlier and
        // always act on the points already added.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ZMapView.this.mapBinder.zoomToGeoPoint(geoPoint);
            }
        });
    }

    /**
     * Eseguire lo zoom su un map point.
     *
     * @param mapPoint the map point
     */
    public void zoomToMapPoint(final IMapPoint mapPoint) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ZMapView.this.mapBinder.zoomToMapPoint(mapPoint);
            }
        });
    }

    /**
     * Eseguire lo zoom su un geofence.
     *
     * @param geoFence il geofence
     */
    public void zoomToGeoFence(final IGeoFence geoFence) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ZMapView.this.mapBinder.zoomToGeoFence(geoFence);
            }
        });
    }

    /**
     * Eseguire lo zoom su una lista di geopoints.
     *
     * @param geoPoints la lista geopoints
     */
    public void zoomToGeoPoints(final List<IGeoPoint> geoPoints) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ZMapView.this.mapBinder.zoomToGeoPoints(geoPoints);
            }
        });
    }

    /**
     * Eseguire lo zoom su una lista di map points.
     *
     * @param mapPoints la lista di map points.
     */
    public void zoomToMapPoints(final List<IMapPoint> mapPoints) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ZMapView.this.mapBinder.zoomToMapPoints(mapPoints);
            }
        });
    }
}
