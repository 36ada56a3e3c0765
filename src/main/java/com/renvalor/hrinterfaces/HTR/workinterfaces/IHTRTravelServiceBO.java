package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This interface represents an incarnation of a travel service information in the request / travel
 * data wrapper object.
 * Hence the travel declares some service usage such as hotels and tickets along with the
 * purchase / provider information detail via some metadata using this detail object.
 *
 * @see IHTRTravelServiceUI
 */
public interface IHTRTravelServiceBO
	extends IHRBidirectionalErrors
{

	/**
	 * The service is <b>unknown</b>, means it is connected to
	 * a service type not supported by the current specification.
	 */
	@SuppressWarnings("unused")
	int SERVICE_TYPE_UNKNOWN = 0;


	/**
	 * The service type connects to the [Hotel] service in the current specification.
	 */
	@SuppressWarnings("unused")
	int SERVICE_TYPE_HOTEL   = 1;


	/**
	 * The service type refers to a purchased ticket to some station.
	 */
	@SuppressWarnings("unused")
	int SERVICE_TYPE_TICKET  = 2;


	/**
	 * The service type refers to the [CarRental] service in the current specification.
	 */
	@SuppressWarnings("unused")
	int SERVICE_TYPE_CAR_RENTAL  = 3;

	/**
	 * validate and doSave follow the same errorInfo pattern as the travel.
	 */
	boolean validate(@NonNull Context context, @NonNull errorInfo commonErrorObject);

	void doSave(@NonNull errorInfo commonErrorObject);

	IHTRTravelServiceUI getServiceUI();

	/**
	 * Source-only int constraint for the SERVICE_TYPE values; 0 means the type is unknown.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({SERVICE_TYPE_HOTEL, SERVICE_TYPE_TICKET, SERVICE_TYPE_CAR_RENTAL, SERVICE_TYPE_UNKNOWN})
	@interface ServiceType
	{}
}
