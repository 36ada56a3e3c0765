/*
 * Declares the read view of one car booking: request number, year and status, pickup and return
 * garages and times, car, passengers, city, delay and photo. It also has flags for attachments,
 * warnings, errors, validations and whether the booking can be updated or validated.
 */
package com.renvalor.hrinterfaces.HCF;

import androidx.annotation.IntDef;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.hrinterfaces.IHRCity;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.zinterfaces.dms.IZDms;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHRCarBookingItem {
    /**
     * Because flag is true, the two type values may be combined with bitwise OR. They sit on
     * separate bits, 0x01 and 0x02, so a value holding both types is 0x03 and each type can be
     * tested with a mask.
     */
    @IntDef(flag = true, value = { CAR_BOOKING_TYPE_REQUEST, CAR_BOOKING_TYPE_RESERVATION })
    @Retention(RetentionPolicy.SOURCE)
    @interface CarBookingItemType{}
    static final int CAR_BOOKING_TYPE_REQUEST = 0X01;
    static final int CAR_BOOKING_TYPE_RESERVATION = 0X02;

    boolean hasAttachments();

    int getReqNumber();

    int getReqYear();

    IHRRequest.RequestStatus getReqStatus();

    int getType();

    IHRGarage getPickupGarage();

    IHRGarage getReturnGarage();

    IHRDateTime getPickupDatetime();

    IHRDateTime getPickupOrigDatetime();

    IHRDateTime getReturnDatetime();

    IHRDateTime getReturnOrigDatetime();

    String getCarId();

    String getCarName();

    String getCarLicensePlate();

    String getPassengerNameList();

    boolean hasPassengers();

    String getCompanyId();

    IHRCity getCity();

    boolean hasWarning();

    boolean hasError();

    IHRInterval getDurationDelay();

    boolean hasDurationDelay();

    /**
     * The setter takes a plain int, while getDurationDelay returns an IHRInterval.
     */
    void setDurationDelay(int durationDelay);

    IZDms getCarPhotoDms();

    IHRSbjIdent getSbjIdent();

    public boolean hasPickupValidation();

    public boolean hasReturnValidation();

    public boolean canUpdate();

    public boolean canValidation();
}
