/*
 * Declares everything a car detail screen shows, grouped as the inline comments mark. It covers
 * identity and registration, technical data, Telepass and Viacard cards with their dates and
 * expiry flags, approval class, latest consumption and assignment period, and photo and QR images.
 * It also exposes the car's ident pair.
 */
package com.renvalor.hrinterfaces.HCF;

import android.content.Context;

import com.renvalor.hrinterfaces.IHRCompanyDataProvider;
import com.renvalor.zinterfaces.dms.IZDms;

public interface IHRCarfleetUI extends IHRCompanyDataProvider {
    // Basic car infos
    String getCarName();
    String getCarMakerDescription();
    String getCarModelDescription();
    String getCarVersionDescription();
    int getMakeYear();
    String getLicensePlate();
    String getChassisNo();
    String getColorDesc();
    String getRegistrationDateString();

    // Technical car infos
    String getCarCategoryDescription();
    String getCarTypeDescription();
    String getFuelTypeDescription();
    String getNrSeatsString();
    String getNrDoorsString();
    /**
     * These getters take a Context, which a localized unit or label string would need, while the
     * plain string getters above do not.
     */
    String getTransmissionString(Context ctx);
    String getPowerString(Context ctx);
    String getDisplacementString(Context ctx);

    // Telepass and viacard infos
    String getTelepassDescription();
    String getViacardDescription();
    String getTelepassStartDateString();
    String getTelepassEndDateString();
    String getViacardStartDateString();
    String getViacardEndDateString();
    boolean isTelepassExpired();
    boolean isViacardExpired();

    // Extra assets infos
    String getApprovalClass();

    // Latest car fleet infos
    String getLatestCarFleetConsumption(final Context ctx);
    String getAssignedDateInterval(final Context ctx);

    // Car photo and QR code
    boolean checkQrImage(final Context context);
    /**
     * Images are offered both as raw bytes and, for the car photo, as an IZDms handle.
     */
    byte[] getCarPhoto();
    IZDms getCarPhotoDms();
    byte[] getQrPhoto();

    IHRCarfleetIdent getCarFleetIdent();
};
