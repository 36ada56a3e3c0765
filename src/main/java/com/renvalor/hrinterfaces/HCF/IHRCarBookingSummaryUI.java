/*
 * Declares the fields a booking summary screen reads: car name and plate, passengers, pickup and
 * return garages and times, car image, booking number, delay text and city.
 */
package com.renvalor.hrinterfaces.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.hrinterfaces.IHRCity;
import com.renvalor.zinterfaces.dms.IZDms;

public interface IHRCarBookingSummaryUI {

    String getCarName();

    String getPassangerNameList();

    String getCarLicensePlate();

    IHRGarage getPickupGarage();

    IHRDateTime getPickupDatetime();

    IHRGarage getReturnGarage();
    
    IHRDateTime getReturnDatetime();

    IZDms getCarImage();

    int getBookingNumber();

    String getDelay();

    IHRCity getCity();
}
