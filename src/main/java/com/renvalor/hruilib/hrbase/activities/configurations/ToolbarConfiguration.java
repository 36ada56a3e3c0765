/*
 * Reads three toolbar attributes from a theme into a holder: two flags and the collapsible
 * toolbar's initial status, one of the four constants below. isUnlockable is derived from that
 * status.
 */
package com.renvalor.hruilib.hrbase.activities.configurations;

import android.content.res.Resources;
import android.util.TypedValue;

import com.renvalor.hruilib.R;

// Class which contains match between the values declared in "attrs.xml" and their effective value
public class ToolbarConfiguration {

    public static final int UNLOCKED_COLLAPSED = 0;
    public static final int UNLOCKED_EXPANDED = 1;
    public static final int LOCKED_COLLAPSED = 2;
    public static final int LOCKED_EXPANDED = 3;

    private boolean denyDisplayHomeAsUpEnabled;
    private boolean hasCollapsibleToolbar;
    private int toolbarInitialStatus;

    public boolean hasCollapsibleToolbar(){ return hasCollapsibleToolbar; }

    public boolean denyDisplayHomeAsUpEnabled(){ return denyDisplayHomeAsUpEnabled; }

    public int getToolbarInitialStatus(){ return toolbarInitialStatus; }

    /**
     * True only for the two UNLOCKED values; for example status 2 (LOCKED_COLLAPSED) or 3 gives
     * false, and so does any value outside 0..3.
     */
    public boolean isUnlockable(){ return toolbarInitialStatus == UNLOCKED_COLLAPSED || toolbarInitialStatus == UNLOCKED_EXPANDED; }

    public static ToolbarConfiguration resolveToolbarConfiguration(Resources.Theme theme){
        ToolbarConfiguration toolbarConfiguration = new ToolbarConfiguration();

        //denyHomeAsUpEnabled
        TypedValue denyHomeAsUpEnabled = new TypedValue();
        // The return value is ignored, so an attribute the theme lacks leaves data at the new
        // TypedValue's initial 0, read as false.
        theme.resolveAttribute(R.attr.denyHomeAsUpEnabled, denyHomeAsUpEnabled, false);
        toolbarConfiguration.denyDisplayHomeAsUpEnabled = denyHomeAsUpEnabled.data != 0;

        //hasCollapsibleToolbar
        TypedValue hasCollapsibleToolbar = new TypedValue();
        theme.resolveAttribute(R.attr.hasCollapsibleToolbar, hasCollapsibleToolbar, false);
        toolbarConfiguration.hasCollapsibleToolbar = hasCollapsibleToolbar.data != 0;

        //collapsibleToolbarInitialStatus
        TypedValue collapsibleToolbarInitialStatus = new TypedValue();
        theme.resolveAttribute(R.attr.collapsibleToolbarInitialStatus, collapsibleToolbarInitialStatus, false);
        // Stored raw without a range check, and callers compare it against the constants above; an
        // unset attribute gives 0, which is UNLOCKED_COLLAPSED.
        toolbarConfiguration.toolbarInitialStatus = collapsibleToolbarInitialStatus.data;

        return toolbarConfiguration;
    }
}
