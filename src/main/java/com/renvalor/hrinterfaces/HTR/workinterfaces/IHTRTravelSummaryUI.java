/*
 * Read-only travel summary for header views: date range and its formatted text, reference month,
 * currency, destination, a DMS document and flags such as hotel, train, flight and car rental.
 * Currency, destination and document may be null, so header code must handle their absence.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.zinterfaces.dms.IZDms;

/**
 * L'interfaccia del sommario di viaggio utilizzata nelle viste degli headers
 */
public interface IHTRTravelSummaryUI
{

	/**
	 * Variant of getFormattedDateRange, declared beside isInProgress.
	 */
	@SuppressWarnings("unused") String getFormattedDateRangeInProgress(@NonNull Context context);

	@SuppressWarnings("unused") boolean hasFullDetailData();
	@SuppressWarnings("unused") boolean isInProgress();


	@Nullable IHTRRoutePointUI getDestinationPoint();
	@Nullable IHRCurrency getCurrency();
	String getFormattedDateRange(@NonNull Context context);
	@Nullable IZDms getDmsDocument();
	IHRYearMonth getReferenceMonth();
	boolean hasHotel();
	@SuppressWarnings("unused") boolean hasTrain();
	@SuppressWarnings("unused") boolean harFerry();
	boolean hasFlight();
	boolean hasCarRental();

	int getTravelNumber();


	@SuppressWarnings("unused") boolean hasAdvances();

	IHRDateTimeRange getDateTimeRange();
}
