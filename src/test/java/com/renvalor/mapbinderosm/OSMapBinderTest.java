package com.renvalor.mapbinderosm;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.geopoint.GeoFence;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.mapbinder.IMapBinder;
import com.renvalor.mapbinder.MapBinderConfiguration;
import com.renvalor.mapbinder.MapBinderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OSMapBinderTest {

    private static int count(MapView view, Class<? extends Overlay> type) {
        int n = 0;
        for (Overlay overlay : view.getOverlays())
            if (type.isInstance(overlay)) n++;
        return n;
    }

    @Test
    public void factoryBindsOsmMapThatDrawsRoutesAndFences() {
        Context context = RuntimeEnvironment.getApplication();
        IMapBinder binder = MapBinderFactory.get().createMapBinder(context);
        assertTrue(binder instanceof OSMapBinder);
        assertEquals(context.getPackageName(), MapsServerConfiguration.getDefault().getConfigurationProvider().getUserAgentValue());

        binder.setConfiguration(MapBinderConfiguration.create()
                .setDefaultMarker(new ColorDrawable(0xffff0000)).setPolylineHasStartPointMarker(true));
        MapView view = (MapView) binder.ensureView(context, null);
        assertTrue(view.getTileProvider() instanceof RenvalorMapTileProvider);

        // a route is one polyline, markers only where enabled (start here)
        binder.setRouteGeoPoints(Arrays.<IGeoPoint>asList(new GeoPoint(45.0, 9.0), new GeoPoint(45.1, 9.1), new GeoPoint(45.2, 9.2)));
        binder.addGeoFence(GeoFence.newCircle(45.0, 9.0, 0.5));
        assertEquals(1, count(view, Polyline.class));
        assertEquals(2, count(view, FolderOverlay.class));

        // clearing removes markers and fences, the route stays
        binder.clearMap();
        assertEquals(0, count(view, FolderOverlay.class));
        assertEquals(1, count(view, Polyline.class));
    }

    @Test
    public void tileUrlIsBaseZoomXY() {
        RenvalorTileSource source = new RenvalorTileSource(RuntimeEnvironment.getApplication());
        assertEquals("https://maps.example/hot/5/17/11.png", source.getTileURLString(MapTileIndex.getTileIndex(5, 17, 11)));
    }
}
