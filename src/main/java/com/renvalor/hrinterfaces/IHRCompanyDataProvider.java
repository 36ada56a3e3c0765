/*
 * Exposes a company's address, tax and electronic-invoicing fields as strings, along with a DMS
 * document for its QR photo. Only the city-or-country description takes a Context, which makes it
 * the one getter tied to Android resources or settings.
 */
package com.renvalor.hrinterfaces;

import android.content.Context;

import com.renvalor.zinterfaces.dms.IZDms;

/**
 * Informations about a company: address, fiscal data and QR photo
 */
public interface IHRCompanyDataProvider {

    String getAddrZipCode();

    String getAddrLocation();

    String getAddrStreetNr();

    String getSdiCode();

    String getCountryDescription();


    String getCityOrCountryDescription(Context context);

    String getCityDescription();

    String getCompanyDesc();

    String getVatNumber();

    String getFiscalCode();

    IZDms getQrPhotoDms();

    String getSdiPec();

}
