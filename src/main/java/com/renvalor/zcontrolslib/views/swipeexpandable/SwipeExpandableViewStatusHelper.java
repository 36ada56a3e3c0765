/*
 * Keeps the swipe-reveal and expand state of recycled SwipeExpandableLayout views, keyed by an
 * integer, so a layout rebound to a key shows that key's last state. bind attaches a layout to a
 * key, replays the stored state without firing events, then installs a listener that records each
 * change and, when either "only one" flag is set, closes the other keys. saveStates and
 * restoreStates carry the state map through a Bundle. restoreStates swaps the map but redraws
 * nothing, so it only affects layouts bound afterwards.
 */
package com.renvalor.zcontrolslib.views.swipeexpandable;

import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SwipeExpandableViewStatusHelper {

    private static final String BUNDLE_MAP_KEY = "SwipeExpandableHelper";

    private Map<Integer,SwipeExpandableLayout.ViewState> mapStates = new ConcurrentHashMap<>();

    private Map<Integer, SwipeExpandableLayout> mapLayouts = new ConcurrentHashMap<>();

    private volatile boolean onlyOneWithButtonReveal = false;

    private volatile boolean onlyOneExpanded = false;

    private final Object stateChangeLock = new Object();

    public void bind(SwipeExpandableLayout swipeExpandableLayout, int viewKey) {

        // A recycled layout may still be mapped under its previous key; dropping that entry first
        // keeps each layout under at most one key, so closeOthers never animates a view that now
        // shows another item.
        mapLayouts.values().remove(swipeExpandableLayout);
        mapLayouts.put(viewKey, swipeExpandableLayout);

        if (!mapStates.containsKey(viewKey)) {
            // A key seen for the first time gets a default state, and the layout is forced closed
            // without animation because it may still show the open state of the item it held
            // before.
            mapStates.put(viewKey, new SwipeExpandableLayout.ViewState(0, 4));

            // needed on first binding (in case layout it's already open)
            closeExpanded(swipeExpandableLayout, false);
            closeSwipeButtons(swipeExpandableLayout, false);

        } else {
            SwipeExpandableLayout.ViewState loaded =  mapStates.get(viewKey);

            // The current listener is detached during the replay so restoring the view does not
            // write back into the map or trigger closeOthers.
            SwipeExpandableLayout.SwipeExpandedStateChangeListener bkpListener = swipeExpandableLayout.getStateChangeListener();
            // avoid state change events
            swipeExpandableLayout.setStateChangeListener(null);
            swipeExpandableLayout.setExpanded(
                    (loaded.getExpandedState() == 3)
                    || (loaded.getExpandedState() == 2), false);

            // Dragged codes 4, 5 and 8 restore as closed; any other code restores as open.
            if ((loaded.getDraggedState() == 4)
                    || (loaded.getDraggedState() == 5)
                    || (loaded.getDraggedState() == 8)) {
                swipeExpandableLayout.close(false);
            } else {
                swipeExpandableLayout.open(false);
            }

            // re enable events
            swipeExpandableLayout.setStateChangeListener(bkpListener);
        }

        // The listener reads the mapStates field at call time, so after restoreStates it writes
        // into the new map.
        swipeExpandableLayout.setStateChangeListener(new SwipeExpandableLayout.SwipeExpandedStateChangeListener() {
            @Override
            public void onSwipeExpandedStateChanged(SwipeExpandableLayout.ViewState newViewState) {
                // store on map
                mapStates.put(viewKey, newViewState);

                // Either flag alone is enough; closeOthers then checks each flag separately.
                if (onlyOneWithButtonReveal || onlyOneExpanded) {
                    closeOthers(viewKey, swipeExpandableLayout);
                }
            }
        });
    }

    public void saveStates(Bundle outState) {
        if (outState == null) {
            return;
        }

        Bundle bundleToMap = new Bundle();
        // Bundle keys are strings, so each integer key is stored as its decimal text, for example
        // 12 becomes "12", and restoreStates parses it back.
        for (Map.Entry<Integer, SwipeExpandableLayout.ViewState> set: mapStates.entrySet())
        {
            bundleToMap.putParcelable(String.valueOf(set.getKey()), set.getValue());
        }

        outState.putBundle(BUNDLE_MAP_KEY, bundleToMap);
    }

    public void restoreStates(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        if (savedInstanceState.containsKey(BUNDLE_MAP_KEY)) {
            Map<Integer, SwipeExpandableLayout.ViewState> loadedMap = new HashMap<>();

            Bundle bundleMap = savedInstanceState.getBundle(BUNDLE_MAP_KEY);
            Set<String> keys = bundleMap.keySet();

            if (keys != null) {
                for (String key: keys) {
                    // A key that is not a decimal integer makes Integer.parseInt throw
                    // NumberFormatException.
                    loadedMap.put(Integer.parseInt(key), bundleMap.<SwipeExpandableLayout.ViewState>getParcelable(key));
                }
            }

            // The whole map is replaced, so states recorded before the restore are discarded.
            mapStates = new ConcurrentHashMap<>(loadedMap);
        }

    }

    public void setOnlyOneWithButtonReveal(boolean onlyOneWithButtonReveal) {
        this.onlyOneWithButtonReveal = onlyOneWithButtonReveal;
    }

    public void setOnlyOneExpanded(boolean onlyOneExpanded) {
        this.onlyOneExpanded = onlyOneExpanded;
    }

    private void closeOthers(int viewKey, SwipeExpandableLayout swipeExpandableLayout) {
        synchronized (stateChangeLock) {
            // For every key other than the caller's, the stored state is updated, and the bound
            // layout is animated closed if there is one. Keys without a bound layout change only
            // in the map.
            for(Map.Entry<Integer, SwipeExpandableLayout.ViewState> entry : mapStates.entrySet()) {
                if (!entry.getKey().equals(viewKey)) {
                    SwipeExpandableLayout.ViewState viewState = entry.getValue();

                    if (onlyOneExpanded && viewState.getExpandedState() != SwipeExpandableLayout.State.COLLAPSED) {
                        viewState.setExpandedState(SwipeExpandableLayout.State.COLLAPSED);

                        SwipeExpandableLayout auxSwipeExpandableLayout = mapLayouts.get(entry.getKey());
                        if (auxSwipeExpandableLayout != null) {
                            closeExpanded(auxSwipeExpandableLayout, true);
                        }
                    }

                    if (onlyOneWithButtonReveal && viewState.getDraggedState() != SwipeExpandableLayout.State.STATE_CLOSE) {
                        viewState.setDraggedState(SwipeExpandableLayout.State.STATE_CLOSE);

                        SwipeExpandableLayout auxSwipeExpandableLayout = mapLayouts.get(entry.getKey());
                        if (auxSwipeExpandableLayout != null) {
                            closeSwipeButtons(auxSwipeExpandableLayout, true);
                        }
                    }

                    entry.setValue(viewState);
                }
            }
        }

    }

    /**
     * Closes the revealed buttons with the listener detached, so the change is not recorded or
     * propagated.
     */
    private void closeSwipeButtons(SwipeExpandableLayout swipeExpandableLayout, boolean softAnimation) {
        SwipeExpandableLayout.SwipeExpandedStateChangeListener bkpListener = swipeExpandableLayout.getStateChangeListener();
        // avoid state change events
        swipeExpandableLayout.setStateChangeListener(null);
        swipeExpandableLayout.close(softAnimation);
        // re enable events
        swipeExpandableLayout.setStateChangeListener(bkpListener);
    }

    /**
     * Collapses the layout with the listener detached, for the same reason as closeSwipeButtons.
     */
    private void closeExpanded(SwipeExpandableLayout swipeExpandableLayout, boolean softAnimation) {
        SwipeExpandableLayout.SwipeExpandedStateChangeListener bkpListener = swipeExpandableLayout.getStateChangeListener();
        // avoid state change events
        swipeExpandableLayout.setStateChangeListener(null);
        swipeExpandableLayout.setExpanded(false, softAnimation);
        // re enable events
        swipeExpandableLayout.setStateChangeListener(bkpListener);
    }

}
