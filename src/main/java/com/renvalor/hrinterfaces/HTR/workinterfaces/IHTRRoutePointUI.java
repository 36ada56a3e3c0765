package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.IHTRAddressBehaviourItem;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;
import com.renvalor.hrinterfaces.IHRCustomerOffice;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Interface to represent a Route Point of any type in the travel
 *
 * @see IHTRRoutePointMgr
 */
public interface IHTRRoutePointUI
		extends IMapPoint, IHRBidirectionalErrors
{

	//region --- CUSTOMER OFFICE ---


	/**
	 * Determine if the route point has an assigned customer office
	 * @return True if the point has a customer office object assigned
	 */
	@SuppressWarnings("unused")
	boolean hasCustomerOffice();


	/**
	 * Determine if a customer office may be changed on the point
	 * @return True if the route point may have a customer office assigned
	 */
	@SuppressWarnings("unused")
	boolean canChangeCustomerOffice();


	/**
	 * Get the defined list of eligible customer offices for this route point with respect to the mobile
	 * eligibility and the explicit eligible / not eligible lists of customer offices.
	 *
	 * @return The list of eligible customer offices
	 */
	@NonNull
	List<IHRCustomerOffice> doListCustomerOffices(@NonNull errorInfo errInfo);


	/**
	 * Get the currently assigned customer office
	 * @return If any assigned, the customer office identifier assigned to the point, null otherwise
	 */
	IHRCustomerOffice getCustomerOffice();


	/**
	 * Set the customer office
	 * @param customerOffice If any, the customer office identifier to assign to the point. Set to
	 *                       null or blank as to remove the assigned customer office
	 */
	@SuppressWarnings("unused")
	void setCustomerOffice(@Nullable IHRCustomerOffice customerOffice);
	//endregion


	//region --- COUNTRY ID ---


	/**
	 * Determine if the route point has a country assigned
	 * @return True if the point has a country assigned, false otherwise
	 */
	boolean hasCountry();


	/**
	 * Determine if the country may be modified
	 * @return True if the country may be changed
	 */
	boolean canChangeCountry();


	/**
	 * Get the currently assigned country
	 * @return If any assigned, the country identifier assigned to the point, null otherwise
	 */
	@Nullable
	String getCountryId();


	/**
	 * Set the county
	 * @param countryId If any, the country identifier to assign to the point. Set to null or blank
	 *                  as to remove the assigned country
	 */
	@SuppressWarnings("unused")
	void setCountryId(@Nullable String countryId);
	//endregion


	//region --- CITY ID ---


	/**
	 * Determine if the route point has a city assigned
	 * @return True if the point has a city assigned, false otherwise
	 */
	@SuppressWarnings("unused")
	boolean hasCity();


	/**
	 * Determine if the city may be modified
	 * @return True if the city may be changed
	 */
	@SuppressWarnings("unused")
	boolean canChangeCity();


	/**
	 * Get the currently assigned city
	 * @return If any assigned, the city identifier assigned to the point, null otherwise
	 */
	@Nullable
	String getCityId();


	/**
	 * Set the city
	 * @param cityId If any, the city identifier to assign to the point. Set to null or blank
	 *               as to remove the assigned city
	 */
	@SuppressWarnings("unused")
	void setCityId(@Nullable String cityId);
	//endregion


	//region --- ROUTE POINT DATE ---


	/**
	 * Determine if the route point may display a date property or range
	 * @return True if the point has a date property or range
	 */
	@SuppressWarnings("unused")
	boolean canChangeDate();


	/**
	 * Determine if the route point may be changed
	 * @return True if the route point allows a change, false otherwise
	 */
	@SuppressWarnings("unused")
	boolean canChange();


	/**
	 * Get the allowed dates when a point may be set
	 * @return The range of allowed dates
	 */
	@NonNull
	IHRDateRange getAllowedDates();


	/**
	 * Get the date of the route point
	 * @return The date of the route point, may be null (i.e. use depart and arrival dates instead)
	 */
	@SuppressWarnings("unused")
	IHRDate getDate();


	/**
	 * Set the date at which the current point occurs
	 * @param date The date to set, may be null
	 */
	@SuppressWarnings("unused")
	void setDate(IHRDate date);
	//endregion


	//region --- PARTIAL DAY ---


	/**
	 * Determine if the route point may be part of an hourly reimbursement
	 * @return True if the route point may have a partial-day flag, false otherwise
	 */
	@SuppressWarnings("unused")
	boolean canChangePartialDay();


	/**
	 * Determine if the partial flag is necessary and/or may be stored
	 * in the route point
	 * @return True if the route point may store a partial flag, false otherwise
	 */
	@SuppressWarnings("unused")
	boolean hasPartialDay();


	/**
	 * Determine if the current point has the partial-day-flag set
	 * @return True if the range is flagged as a partial day, false otherwise
	 */
	boolean getPartialDay();


	/**
	 * Set the partial-day flag
	 * @param isPartialDay partial-day flag to set
	 */
	@SuppressWarnings("unused")
	void setPartialDay(boolean isPartialDay);
	//endregion


	//region --- TIME ---


	/**
	 * Determine if it is possible to set the time for this point
	 * @return True if the time may be set
	 */
	@SuppressWarnings("unused")
	boolean canChangeTime();


	/**
	 * Determine if the point has a non-zero time
	 * @return True if canChangeTime() returns true and current point has a non-null non-zero time
	 * @see IHRSpecializedTime
	 */
	@SuppressWarnings("unused")
	boolean hasNonZeroTime();


	/**
	 * Determine if time object is necessary and/or may be stored in the route point
	 * @return True if the route point may store a time object, false otherwise
	 */
	@SuppressWarnings("unused")
	boolean hasTime();


	/**
	 * Get the optional time at which the current point happens
	 * @return The point time object, may be null (i.e. use depart and arrival time instead)
	 */
	@SuppressWarnings("unused")
	@Nullable
	IHRSpecializedTime getTime();


	/**
	 * Set the time at which the current point occurs
	 * @param time The time to set, may be null
	 */
	@SuppressWarnings("unused")
	void setTime(IHRSpecializedTime time);
	//endregion


	//region --- NOTES ---


	/**
	 * Determine if the route point implementation requires to store notes
	 * @return True if the route point notes property is necessary and/or may be stored
	 * in the route point, false otherwise
	 */
	@SuppressWarnings("unused")
	boolean hasNotes();


	/**
	 * Determine if the route point must have notes defined
	 * @return True if the route point requires to store notes, false otherwise
	 */
	@SuppressWarnings("unused")
	boolean hasMandatoryNotes();


	/**
	 * Get any stored notes
	 * @return Any stored notes or null
	 */
	@Nullable
	@SuppressWarnings("unused")
	String getNotes();


	/**
	 * Associate some notes to the current point
	 * @param proposedNotes The notes to store in the point
	 */
	@SuppressWarnings("unused")
	void setNotes(@Nullable String proposedNotes);
	//endregion


	//region --- REASON ---


	/**
	 * Determine if the route point implementation requires to store a reason
	 * @return True if the route point reason property is necessary and/or may be stored
	 * in the route point, false otherwise
	 */
	@SuppressWarnings("unused")
	boolean hasReason();


	/**
	 * Determine if the current point must have a reason
	 * @return True if the route point must have a reason object assigned
	 */
	@SuppressWarnings("unused")
	boolean hasMandatoryReason();


	/**
	 * Get the current eligible reason list
	 * @param commonErrorObject The error and warning message recipient
	 * @return a list of the allowed reasons
	 */
	@Nullable
	List<IHRReasonHTR> doListAllowedReasons(errorInfo commonErrorObject);


	/**
	 * Set the reason of the route point
	 * @param reason reason object, may be null
	 */
	@SuppressWarnings("unused")
	void setReason(@Nullable IHRReasonHTR reason);


	/**
	 * Get the reason assigned to the point
	 * @return The reason assigned to the point, may be null (known "empty" reason, or probably not yet set at all)
	 */
	@SuppressWarnings("unused")
	@Nullable
	IHRReasonHTR getReason();


	/**
	 * Get the assigned reason description
	 * @param context context
	 * @return The assigned reason description, may be null (known "empty" reason, or probably not yet set at all)
	 */
	@SuppressWarnings("unused")
	@Nullable
	String getReasonDescription(@Nullable Context context);
	//endregion


	//region --- CUSTOM view titles ---


	/**
	 * Get a title from the actual point with respect to the assigned information present inside the
	 * point itself
	 *
	 * @param context An android context to extract interesting localizations assets
	 * @return A title to use to identifiy / describe the point
	 */
	@SuppressWarnings("unused")
	@NonNull
	String getPointTitle(@NonNull Context context);


	/**
	 * Get the detailed subtitle from the point type to show in list views and/or below the title
	 *
	 * @param context An android context to extract interesting localizations assets
	 * @return A subtitle for the item, mainly instantiated and configured with the point type
	 */
	@SuppressWarnings("unused")
	@NonNull
	String getPointSubtitle(@NonNull Context context);


	/**
	 * Get a meaningful title according to the binding of the reason found along the
	 * customer office hierarchy of objects.
	 * If none found and if mandatory, the route point overridden implementation shall
	 * return a default title. The lower level implementation shall fall to a common
	 * resource placeholder.
	 *
	 * Different route points may behave in order to show fixed or choice-dependent titles.
	 *
	 * @param context  The context to access resources
	 * @return  The found customer title descriptor, a placeholder if none
	 */
	@NonNull
	String getCustomerLabel(@NonNull Context context);


	/**
	 * Get the fixed point type for the implmenting item.
	 * The accepted values shall abide to the following implementations
	 * {@link #ARRIVAL_POINT_TYPE}, {@link #DEPARTURE_POINT_TYPE} and
	 * {@link #INTERMEDIATE_POINT_TYPE}
	 * @return The string identifier that rappresent the type of the current route point
	 */
	@PointType
	@NonNull
	String getPointType();

	/**
	 * A common validation kernel for the route point
	 */
	boolean validate(@NonNull Context context, @NonNull errorInfo Error);


	/**
	 * Source-only annotation, so lint checks the string values but nothing is kept at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@StringDef({DEPARTURE_POINT_TYPE, ARRIVAL_POINT_TYPE, INTERMEDIATE_POINT_TYPE})
	@interface PointType {}

	/**
	 * These strings are compared by value in getPointType checks; changing one breaks any data
	 * that stores the old value.
	 */
	String DEPARTURE_POINT_TYPE    = "DEPARTURE";
	boolean isDeparture();

	String ARRIVAL_POINT_TYPE      = "ARRIVAL";
	boolean isArrival();

	String INTERMEDIATE_POINT_TYPE = "INTERMEDIATE";
	boolean isIntermediate();

	/**
	 * Per-point deletion check; the manager's canDeleteIntermediatePoint is the entry point for
	 * removing intermediate points.
	 */
	boolean canDeleteThis();
	//endregion


	@NonNull
	List<IHTRAddressBehaviourItem> listAllowedAddressBehaviourItems();

	@Nullable
	IHTRAddressBehaviourItem getAddressBehaviourItem();

	/**
	 * Address behaviours come as ints from getAllowedAddressBehaviours(), which may be null.
	 */
	boolean hasAddressBehaviourSelection();

	@Nullable
	List<Integer> getAllowedAddressBehaviours();

	int getAddressBehaviour();

	/**
	 * addressType should be one of the values from getAllowedAddressBehaviours().
	 */
	void setAddressBehaviour(int addressType);


	/**
	 * Coordinates are separate from the country and city ids; setting one does not change the
	 * other.
	 */
	IGeoPoint getCoordinates();

	void setCoordinates(IGeoPoint coordinates);
}
