/*
 * Calculates routes through osmdroid bonuspack's OSRM road manager, pointing its service at a
 * driving-route endpoint on the app's map server.
 */
package com.renvalor.mapbinderosm;

import android.content.Context;

import org.osmdroid.bonuspack.routing.OSRMRoadManager;

public class RenvalorRoadManager extends OSRMRoadManager {
    public RenvalorRoadManager(Context context) {
        super(context);
        setService("https://maps.example/route/v1/driving/");
    }
}
