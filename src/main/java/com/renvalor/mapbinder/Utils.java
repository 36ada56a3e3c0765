/*
 * Converts map points to geo points in the same order and drops any point whose isValidPoint is
 * false. An empty input gives an empty list.
 */
package com.renvalor.mapbinder;

import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    public static List<IGeoPoint> convertMapPointsToGeoPoints(List<IMapPoint> mapPoints) {
        List<IGeoPoint> geoPoints = new ArrayList<>();
        for (IMapPoint mapPoint : mapPoints) {
            if (mapPoint.isValidPoint()) {
                geoPoints.add(mapPoint.getGeoPoint());
            }
        }
        return geoPoints;
    }
}
