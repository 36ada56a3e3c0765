/*
 * Declares one entry in a car's history timeline, extending ITimelineItem. It carries an int event
 * type, car name and plate, error and warning flags, an optional date and map point, a detection
 * value, and change or delete permissions. Title and description are built with a Context. Setters
 * let callers fill the car, service and flag fields after the entry exists.
 */
package com.renvalor.hrinterfaces.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.hrinterfaces.ITimelineItem;

public interface IHRCarFleetHistoryEvent extends ITimelineItem {
    /**
     * Ten event kinds numbered 0 through 9. These codes do not match the IHRCarFleetNewEvent
     * numbering.
     */
    public static final int TYPE_RESERVATION = 0;
    public static final int TYPE_ACCIDENT = 1;
    public static final int TYPE_FAILURE = 2;
    public static final int TYPE_DEADLINE = 3;
    public static final int TYPE_MAINTENANCE = 4;
    public static final int TYPE_REFUEL = 5;
    public static final int TYPE_FINE = 6;
    public static final int TYPE_TOLL = 7;
    public static final int TYPE_USER_ASSIGNMENT = 8;
    public static final int TYPE_DETECTION = 9;

    int getEventType();
    String getCarName();
    String getCarLicensePlate();
    boolean hasError();
    boolean hasWarning();
    /**
     * The date, geo point and detection values each come with a has method that reports whether
     * that value is present.
     */
    boolean hasHistoryDateTime();
    IHRDateTime getHistoryDateTime();
    boolean hasHistoryGeoPoint();
    IGeoPoint getHistoryGeoPoint();
    String getServiceDescription();
    boolean canChange();
    boolean canDelete();
    String getHistoryTitle(Context c);
    String getHistoryEventDescription(Context c);
    boolean hasHistoryDetection();
    int getHistoryDetection();
    void setHasError(boolean hasError);
    void setHasWarning(boolean hasWarning);
    void setServiceDescription(String serviceDescription);
    void setCarName(String carName);
    void setCarLicensePlate(String carLicensePlate);

    IHRCarfleetIdent getHRCarIdent();
}
