/*
 * Keeps named states for the main action item, each with its own visibility, enabled flag, title
 * and icon, and answers the item's current appearance from the active state. configState creates a
 * state on first request and returns it for chained setters; the first state configured becomes
 * active if none is. State.activate marks as active whichever id configState last returned. It
 * therefore works only when called before any other state is requested, including requests made by
 * the getters. Visibility also requires the helper-wide turnedOn flag.
 */
package com.renvalor.hruilib.hrbase.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Helps to manage the state of the Main Action Item.
 * It defines the different states of this item, one of which is the active one.
 */
public class BottomMenuMainActionItemHelper {
    private boolean turnedOn = false;
    private Map<String, State> states;
    private String activeStateId;
    /**
     * Id most recently passed to configState, read by State.activate.
     */
    private String lastGettedStateId;

    public class State {
        private boolean visible = true;
        /**
         * New states start visible but disabled, with no title and no icon.
         */
        private boolean enabled = false;
        private CharSequence title = null;
        private Drawable icon = null;

        State() {}

        public State setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public State setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public State setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public State setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public void activate() {
            // Activates the last requested id, not necessarily this state. For example, after
            // configState("a") and configState("b"), calling activate on the "a" object activates
            // "b".
            activeStateId = lastGettedStateId;
        }

        public boolean isVisible() {
            return visible;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public CharSequence getTitle(Context context) {
            return title;
        }

        public Drawable getIcon(Context context) {
            return icon;
        }
    }

    public State setActiveState(String stateId) {
        activeStateId = stateId;
        return configState(activeStateId);
    }

    public String getActiveStateId() {
        return activeStateId;
    }

    public State configState(String stateId) {
        // Repeated calls with the same id return the same State, so settings made through chained
        // setters accumulate.
        if(!states.containsKey(stateId)) {
            states.put(stateId, new State());
        }

        // If no active state set, this is by default
        if(activeStateId == null) activeStateId = stateId;

        lastGettedStateId = stateId;
        return states.get(stateId);
    }

    public BottomMenuMainActionItemHelper(boolean turnedOn) {
        this.turnedOn = turnedOn;
        activeStateId = null;
        clear();
    }

    public BottomMenuMainActionItemHelper clear() {
        // Only the states are dropped, while activeStateId is kept. The next getter call recreates
        // a default state under that id.
        states = new HashMap<>();
        return this;
    }

    public BottomMenuMainActionItemHelper setTurnedOn(boolean on){
        this.turnedOn = on;
        return this;
    }

    public boolean isVisible() {
        // Every getter goes through configState, which resets lastGettedStateId to the active id.
        // Before any state is configured, the active id is null, so a default state is created
        // under the null key: visible, disabled, with no title.
        boolean visible = configState(activeStateId).visible;
        return turnedOn && visible;
    }

    public Drawable getIcon(Context context) {
        return configState(activeStateId).getIcon(context);
    }

    public String getTitle(Context context) {
        // The title is converted to a String, and a null title stays null.
        return configState(activeStateId).getTitle(context) == null ? null : configState(activeStateId).getTitle(context).toString();
    }

    public boolean isEnabled() {
        return configState(activeStateId).isEnabled();
    }

}
