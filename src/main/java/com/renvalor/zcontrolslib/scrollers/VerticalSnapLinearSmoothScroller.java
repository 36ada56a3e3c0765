/*
 * Smooth scroller that, when scrolling vertically, stops with the target child's top edge aligned
 * to the RecyclerView's top edge.
 */
package com.renvalor.zcontrolslib.scrollers;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class VerticalSnapLinearSmoothScroller extends LinearSmoothScroller {

    public VerticalSnapLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

}
