package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.zinterfaces.dms.IZDms;

import java.util.List;

/**
 * Lightweight interface to represent a Travel from a structural, technical point of view, while
 * inclusive of all the necessary business logic
 */
public interface IHTRReportTravelSummaryUI
{


	/**
	 * Get the identifier of this travel.
	 * @return Returns the travel identifier
	 */
	@SuppressWarnings("unused")
	int getTravelNumber();


	/**
	 * Get the date range of the travel.
	 * @return The date range
	 */
	@SuppressWarnings("unused")
	@NonNull
	IHRDateTimeRange getDateTimeRange();


	/**
	 * Get the currency object of the travel.
	 * @return The currency object of the travel
	 */
	@SuppressWarnings("unused")
	@NonNull
	IHRCurrency getCurrency();


	/**
	 * Get any attachments found (recursively dug) inside the travel and all children expenses
	 * @return A list of found attachments
	 */
	@SuppressWarnings("unused")
	@NonNull
	List<IZDms> getAllContainedAttachments();


	/**
	 * Get the mileage unit of the routes that were registered for this expense
	 * @return The distance unit
	 * @see IHTRTravel
	 */
	@SuppressWarnings("unused")
	int getMileageDistanceUnit();


	/**
	 * Get the resulting destination point
	 * @return The destination point solved by the travel itself using route information.
	 * May be null if the destination point could not be fully resolved or if required data
	 * is missing
	 */
	@SuppressWarnings("unused")
	@Nullable
	IHTRRoutePointUI getDestinationPoint();


	/**
	 * Amounts are plain doubles in the travel currency returned by getCurrency(); no rounding or
	 * scale is imposed by this interface.
	 */
	double getAdvancesAmount();
	double getTotalAmount();
	double getExpenseAmount();
	double getMileageAmount();
	/**
	 * Mileage value is an integer count in the unit given by getMileageDistanceUnit().
	 */
	int    getMileageValue();


	/**
	 * Title and subtitle take a Context so implementations can build localized text from Android
	 * resources.
	 */
	String getItemViewTitle(@NonNull
			Context context);


	String getItemViewSubtitle(@NonNull
			Context context);


	/**
	 * Formats the range from getDateTimeRange() for display; the Context supplies locale-dependent
	 * resources.
	 */
	String getFormattedDateRange(@NonNull Context context);
}
