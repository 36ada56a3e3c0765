/*
 * A position that only carries a title string resource. It has no geofence and no address, and it
 * reports a fixed position kind.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.geopoint.IGeoFence;
import com.renvalor.hrinterfaces.IHRStamp_Position;

/**
 * Just a fake implementation to hold a title
 */
public class HRStampFakePosition implements IHRStamp_Position {
    protected int title_res_id;

    public HRStampFakePosition(int title_res_id){
        this.title_res_id = title_res_id;
    }

    @Override
    public boolean hasPositionTitle() {
        // A resource id of 0 means no title, so callers should check this before calling
        // getPositionTitle.
        return title_res_id != 0;
    }

    @Override
    public String getPositionTitle(Context ctx) {
        // Resolves the title through the given Context each time, so the text follows the current
        // locale.
        return ctx.getString(this.title_res_id);
    }

    @Override
    public IGeoFence getGeoFence() {
        // Never returns a geofence, which matches hasGeoFence returning false.
        return null;
    }

    @Override
    public String getGeofenceId() {
        return "";
    }

    @Override
    public boolean hasGeoFence() {
        return false;
    }

    @Override
    public boolean hasPositionAddress() {
        return false;
    }

    @Override
    public String getPositionAddress(Context ctx) {
        return "";
    }

    @Override
    public int getPositionKind() {
        return 1;
    }
}
