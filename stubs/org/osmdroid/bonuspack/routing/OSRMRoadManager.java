// Stand-in for osmbonuspack's OSRMRoadManager (org.osmdroid.bonuspack, not served by the registry):
// only the members this project calls; it keeps the routing service URL it is given.
package org.osmdroid.bonuspack.routing;

import android.content.Context;

public class OSRMRoadManager {

    protected final Context mContext;
    protected String mServiceUrl = "https://router.project-osrm.org/route/v1/driving/";

    public OSRMRoadManager(Context context) {
        mContext = context;
    }

    public void setService(String serviceUrl) {
        mServiceUrl = serviceUrl;
    }
}
