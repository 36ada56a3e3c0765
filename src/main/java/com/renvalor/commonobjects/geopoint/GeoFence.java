/*
 * Models a geofence that is either a circle around a center with a radius or an axis-aligned
 * latitude/longitude rectangle, and tests whether a point lies inside it. The two factories build
 * each shape, precompute the bounding latitude and longitude limits, and return null when a
 * checked point is out of range. isValidFor dispatches on behaviour: circles compare the haversine
 * distance in kilometres, and rectangles compare against the stored limits. Parcelling writes and
 * reads every field in one fixed order.
 */
package com.renvalor.commonobjects.geopoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.geopoint.IGeoFence;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;

import java.util.ArrayList;
import java.util.List;

public class GeoFence implements IGeoFence {
    public static final Parcelable.Creator<GeoFence> CREATOR = new Parcelable.Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            return new GeoFence(in);
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
    /**
     * With BEHAVIOUR_NONE, or any value isValidFor does not handle, every point tests as outside.
     */
    protected int behaviour = BEHAVIOUR_NONE;
    protected IGeoPoint center = new GeoPoint();
    /**
     * The radius is in kilometres. newCircle feeds it to the kilometre offset methods, and
     * isValidFor compares it with a distance computed in kilometres.
     */
    protected double radius = 0.0d;
    /**
     * Rectangle corners in SW, SE, NE, NW order; the list is empty for circles.
     */
    protected List<IGeoPoint> polygon = new ArrayList<>();

    /**
     * For a rectangle these limits are its edges and drive the containment test. For a circle they
     * are derived from the radius but are not read by isValidFor.
     */
    private double maxLatitude = 0.0d;
    private double minLatitude = 0.0d;
    private double maxLongitude = 0.0d;
    private double minLongitude = 0.0d;

    private GeoFence() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: behaviour, center, radius,
     * point count, each point, then max and min latitude and max and min longitude. Changing one
     * side without the other misaligns every later read.
     */
    protected GeoFence(Parcel in) {
        behaviour = in.readInt();
        center = in.readParcelable(IGeoPoint.class.getClassLoader());
        radius = in.readDouble();
        polygon.clear();
        int length = in.readInt();
        for (int i = 0; i < length; i++) {
            IGeoPoint point = in.readParcelable(IGeoPoint.class.getClassLoader());
            polygon.add(point);
        }
        maxLatitude = in.readDouble();
        minLatitude = in.readDouble();
        maxLongitude = in.readDouble();
        minLongitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(behaviour);
        dest.writeParcelable(center, flags);
        dest.writeDouble(radius);
        // The count goes before the points so the reader knows how many to read back.
        dest.writeInt(polygon.size());
        for (IGeoPoint point : polygon) {
            dest.writeParcelable(point, flags);
        }
        dest.writeDouble(maxLatitude);
        dest.writeDouble(minLatitude);
        dest.writeDouble(maxLongitude);
        dest.writeDouble(minLongitude);
    }

    /**
     * Builds the four corners from the SW and NE coordinates. The center is stored separately and
     * is not checked against the rectangle. The limits are taken straight from the arguments, so
     * latSW must not exceed latNE and lonSW must not exceed lonNE, or isValidFor accepts no point.
     */
    public static IGeoFence newSquare(double centerLat, double centerLon, double latSW, double lonSW, double latNE, double lonNE) {
        GeoFence geofence = new GeoFence();
        // ANDs together the consistency of the center and of every corner, so a single
        // out-of-range value such as latNE = 95 makes the factory return null.
        boolean allToUpdate = true;

        geofence.behaviour = BEHAVIOUR_SQUARE;

        geofence.center = new GeoPoint(centerLat, centerLon);
        allToUpdate &= geofence.center.isConsistent();

        IGeoPoint pointSW = new GeoPoint(latSW, lonSW);
        geofence.polygon.add(pointSW);
        allToUpdate &= pointSW.isConsistent();

        IGeoPoint pointSE = new GeoPoint(latSW, lonNE);
        geofence.polygon.add(pointSE);
        allToUpdate &= pointSE.isConsistent();

        IGeoPoint pointNE = new GeoPoint(latNE, lonNE);
        geofence.polygon.add(pointNE);
        allToUpdate &= pointNE.isConsistent();

        IGeoPoint pointNW = new GeoPoint(latNE, lonSW);
        geofence.polygon.add(pointNW);
        allToUpdate &= pointNW.isConsistent();

        geofence.maxLatitude = latNE;
        geofence.minLatitude = latSW;
        geofence.maxLongitude = lonNE;
        geofence.minLongitude = lonSW;

        return (allToUpdate ? geofence : null);
    }

    /**
     * Only the center is checked for consistency; the radius is stored as given.
     */
    public static IGeoFence newCircle(double centerLat, double centerLon, double radius) {
        GeoFence geofence = new GeoFence();

        geofence.behaviour = BEHAVIOUR_CIRCLE;

        geofence.center = new GeoPoint(centerLat, centerLon);
        geofence.radius = radius;

        // Each limit uses a fresh GeoPoint, because the offset methods move the point they are
        // called on, and reuse would shift the base of the next step. For example, latitude 45
        // with a 10 km radius gives a maxLatitude of about 45 + 10 / 6372.8 × 57.2958 ≈ 45.0899.
        // The longitude offset is divided by cos 45°, which gives about ±0.1272.
        geofence.maxLatitude = new GeoPoint(centerLat, centerLon).addKilometersToLatitude(radius);
        geofence.minLatitude = new GeoPoint(centerLat, centerLon).addKilometersToLatitude(-radius);
        geofence.maxLongitude = new GeoPoint(centerLat, centerLon).addKilometersToLongitude(radius);
        geofence.minLongitude = new GeoPoint(centerLat, centerLon).addKilometersToLongitude(-radius);

        return (geofence.center.isConsistent() ? geofence : null);
    }

    @Override
    public int getBehaviour() {
        return behaviour;
    }

    @Override
    public IGeoPoint getCenter() {
        return center;
    }

    @Override
    public List<IGeoPoint> getPolygon() {
        return polygon;
    }

    @Override
    public double getRadius() {
        return radius;
    }

    @Override
    public double getMaxLatitude() {
        return maxLatitude;
    }

    @Override
    public double getMaxLongitude() {
        return maxLongitude;
    }

    @Override
    public double getMinLatitude() {
        return minLatitude;
    }

    @Override
    public double getMinLongitude() {
        return minLongitude;
    }

    @Override
    public boolean isValidFor(IGeoPoint point) {

        boolean isValid = false;
        switch (behaviour) {
            case BEHAVIOUR_CIRCLE:
                // Computed in kilometres to match the radius units. A point exactly on the edge
                // counts as inside.
                isValid = point.getHaversineDistance(center, true) <= radius;
                break;

            case BEHAVIOUR_SQUARE:
                // The bounds are inclusive on both axes, so points on the border are inside.
                isValid = (minLatitude <= point.getLatitude() && point.getLatitude() <= maxLatitude &&
                        minLongitude <= point.getLongitude() && point.getLongitude() <= maxLongitude);
                break;

            default:
                break;
        }

        return isValid;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
