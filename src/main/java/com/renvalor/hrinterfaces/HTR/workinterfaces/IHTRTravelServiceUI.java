package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The interface with the specific information to describe the service
 */
public interface IHTRTravelServiceUI
{

	/**
	 * Represents a common descriptor to identify service errors or warnings
	 * which were found in the trip and DO NOT concern a return trip / specular element
	 * with the same set of informations and services
	 */
	String ERROR_SOURCE_TRIP = "TRIP";
	/**
	 * Represents a common descriptor to identify service errors or warnings
	 * which were found in the return trip and DO concern a return trip with the same set
	 * of informations and services as the forward trip
	 */
	String  ERROR_SOURCE_RETURN_TRIP = "RETURN_TRIP";


	/**
	 * Common data-like interface method used to centralize the service date interval checks
	 *
	 * @return The allowed date range for the service
	 */
	@NonNull IHRDateRange getAllowedDates();


	IHRCompanyTravelServiceHTR getService();


	@Nullable
	String getDescription(@NonNull Context context);


	/**
	 * SINGLE uses getCountryId and getCityId; START_END uses the start and end country and city
	 * fields.
	 */
	int SERVICE_BEHAVIOUR_SINGLE_COUNTRY_CITY         = 1;
	int SERVICE_BEHAVIOUR_START_END_COUNTRIES_CITIES  = 2;

	int getBehaviour();

	
	@Nullable IHRDate getStartDate();
	void setStartDate(@Nullable final IHRDate startDate);

	
	@Nullable IHRSpecializedTime getStartTime();
	@SuppressWarnings("unused") 
	void setStartTime(@Nullable final IHRSpecializedTime startTime);
	@SuppressWarnings("unused") boolean hasStartTime();
	@SuppressWarnings("unused") boolean hasNonZeroStartTime();

	
	@Nullable  String getCountryId();
	void  setCountryId(@Nullable final String value);

	@SuppressWarnings("unused") 
	@Nullable String getCityId();
	@SuppressWarnings("unused") 
	void  setCityId(@Nullable final String value);


	@Nullable String getNotes();
	@SuppressWarnings("unused") 
	void  setNotes(@Nullable final String notes);
	@SuppressWarnings("unused") boolean hasNotes();
	@SuppressWarnings("unused") boolean hasMandatoryNotes();


	@SuppressWarnings("unused") boolean canDeleteThis();
	@SuppressWarnings("unused") boolean canChange();


	/**
	 * Return services report their errors with ERROR_SOURCE_RETURN_TRIP.
	 */
	boolean isReturn();
	void     setReturn(final boolean isReturn);


	/**
	 * Holds one of the ERROR_SOURCE constants, or null.
	 */
	@Nullable
	String getErrorSource();

	/**
	 * Start and end dates should fall within getAllowedDates().
	 */
	@Nullable IHRDate getEndDate();
	void setEndDate(@Nullable final IHRDate date);


	/**
	 * Null when there is no interval to describe.
	 */
	@Nullable
	String getIntervalDescription(@NonNull Context context);
	@Nullable IHRSpecializedTime getEndTime();
	@SuppressWarnings("unused") void setEndTime(@Nullable final IHRSpecializedTime endTime);
	@SuppressWarnings("unused") boolean hasEndTime();

	@Nullable String getStartCountryId();
	void    setStartCountryId(@Nullable final String value);
	@Nullable String getEndCountryId();

	void setEndCountryId(@Nullable final String value);

	@Nullable String getStartCityId();
	@SuppressWarnings("unused") 
	void    setStartCityId(@Nullable final String value);
	@Nullable String getEndCityId();
	@SuppressWarnings("unused") 
	void    setEndCityId(@Nullable final String value);

	@Nullable String getStartNotes();
	@SuppressWarnings("unused") 
	void    setStartNotes(@Nullable final String value);
	@SuppressWarnings("unused") 
	boolean hasStartNotes();
	@SuppressWarnings("unused") 
	boolean hasStartMandatoryNotes();

	@Nullable String getEndNotes();
	@SuppressWarnings("unused") 
	void    setEndNotes(@Nullable final String value);
	@SuppressWarnings("unused") 
	boolean hasEndNotes();
	@SuppressWarnings("unused") 
	boolean hasEndMandatoryNotes();

	@SuppressWarnings({"unused", "BooleanMethodIsAlwaysInverted"}) 
	boolean hasNonZeroEndTime();


	@Retention(RetentionPolicy.SOURCE)
	@IntDef({SERVICE_BEHAVIOUR_SINGLE_COUNTRY_CITY, SERVICE_BEHAVIOUR_START_END_COUNTRIES_CITIES})
	@interface ServiceBehaviour
	{}
}
