/*
 * Shows a route on a map-paths fragment that fills the screen. The title extra, when present,
 * replaces the screen title, and the date extra, which may be null, is passed to the fragment. The
 * route points arrive as a sticky EventBus MapPointsContainer that the caller posts before
 * starting the activity. They are consumed once, on first creation.
 */
package com.renvalor.hruilib.apps.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.hruilib.apps.fragments.HRMapPathsFragment;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Shows a route full screen. The caller posts a sticky {@link MapPointsContainer} before starting
 * it, and may pass the "title" and the "date" of the route as extras.
 */
public class FullScreenRouteMapActivity extends HRSingleFrameActivity {

    private static final String TITLE_EXTRA = "title";
    private static final String DATE_EXTRA = "date";
    private static final String MAP_FRAGMENT_TAG = "mapFragment";

    /**
     * The points of the route: the destination, which starts it, and the stops that follow.
     */
    public static class MapPointsContainer {
        /**
         * Both values are kept exactly as given and may be null; the activity hands them to the
         * fragment unchanged.
         */
        private final IMapPoint destination;
        private final List<IMapPoint> intermediateStops;

        public MapPointsContainer(IMapPoint destination, List<IMapPoint> intermediateStops) {
            this.destination = destination;
            this.intermediateStops = intermediateStops;
        }

        public IMapPoint getDestination() {
            return destination;
        }

        public List<IMapPoint> getIntermediateStops() {
            return intermediateStops;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        // Read on every creation, recreation included, since the intent extras survive it.
        String title = getIntent().getStringExtra(TITLE_EXTRA);
        if (title != null) {
            setTitle(title);
        }
        // On recreation the fragment manager restores the map fragment, so the points are not read
        // or posted again.
        if (savedInstanceState == null) {
            IHRDate date = getIntent().getParcelableExtra(DATE_EXTRA);
            HRMapPathsFragment fragment = HRMapPathsFragment.newInstance(date);
            // removeStickyEvent returns the container and removes it in one step, so a later start
            // of this activity does not see stale points.
            MapPointsContainer points = EventBus.getDefault().removeStickyEvent(MapPointsContainer.class);
            // With nothing posted, the fragment opens without route points.
            if (points != null) {
                fragment.setMapPoints(points.getDestination(), points.getIntermediateStops());
            }
            openFragment(fragment, MAP_FRAGMENT_TAG);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
