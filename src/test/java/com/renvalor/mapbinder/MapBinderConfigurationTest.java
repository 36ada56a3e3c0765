/*
 * Checks the fluent setters and derived getters of MapBinderConfiguration. Route markers read null
 * until their polyline flag is on. Once it is on, a marker without a specific drawable falls back
 * to the default marker. The fence background color takes the stroke color unless one is set, and
 * the background alpha applies either way.
 */
package com.renvalor.mapbinder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MapBinderConfigurationTest {

    @Test
    public void routeMarkersAppearOnlyWhenEnabledAndFallBackToDefault() {
        Drawable marker = new ColorDrawable(Color.RED), end = new ColorDrawable(Color.BLUE);
        MapBinderConfiguration configuration = MapBinderConfiguration.create().setDefaultMarker(marker).setEndPointMarker(end);
        // Even with an end marker set, every route marker reads null while its flag is off.
        assertNull(configuration.getStartPointMarker());
        assertNull(configuration.getEndPointMarker());
        assertNull(configuration.getIntermediatePointMarker());

        configuration.setPolylineHasStartPointMarker(true).setPolylineHasEndPointMarker(true).setPolylineHasIntermediateMarkers(true);
        // Start and intermediate markers have none of their own, so the default marker object
        // itself comes back.
        assertSame(marker, configuration.getStartPointMarker());
        assertSame(end, configuration.getEndPointMarker());
        assertSame(marker, configuration.getIntermediatePointMarker());
    }

    @Test
    public void fenceBackgroundDefaultsToStrokeColorWithAlpha() {
        MapBinderConfiguration configuration = MapBinderConfiguration.create()
                .setGeofenceStrokeColor(Color.rgb(10, 20, 30)).setGeofenceBackgroundAlpha(0.5f);
        // An alpha of 0.5 comes out as 128 of 255, over the RGB of the stroke color.
        assertEquals(Color.argb(128, 10, 20, 30), configuration.getGeofenceBackgroundColor());
        configuration.setGeofenceBackgroundColor(Color.rgb(1, 2, 3));
        // An explicit background color still gets the background alpha applied.
        assertEquals(Color.argb(128, 1, 2, 3), configuration.getGeofenceBackgroundColor());
    }
}
