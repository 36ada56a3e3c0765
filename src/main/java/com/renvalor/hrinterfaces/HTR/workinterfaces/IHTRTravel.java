package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;
import com.renvalor.hrinterfaces.IHRCurrency;

/**
 * Interface to represent the base of a Travel, according to Travel specializations,
 * both from a functional and from a common point of view. Hence the Travel Base Interface (TBI),
 * the travel will present some business logic functionalities
 */
public interface IHTRTravel extends IHRBidirectionalErrors
{

	/**
	 * Get the travel instance unique identifier
	 * @return The travel identifier
	 */
	@SuppressWarnings("unused")
	int getTravelNumber();


	/**
	 * Determine whether this implementation supports any exchange of information on
	 * an accounting reference
	 *
	 * @return True if the management of a reference constant for the entire trip is supported
	 */
	@SuppressWarnings("unused")
	boolean hasAccountingReference();


	/**
	 * Determine if the travel implementation mandates / allows to store some notes
	 * @return True if some notes may be stored
	 */
	@SuppressWarnings("unused")
	boolean hasNotes();

	
	/**
	 * Determine if the travel implementation supports the possibility to assign
	 * some valid advances to the trip.
	 * @return True if the travel implementation supports some advances assignment
	 */
	@SuppressWarnings("unused")
	boolean hasAdvances();

	
	/**
	 * Get the optional travel notes.
	 * Some HR objects and specializations do not offer the possibility to store optional notes,
	 * hence the travel implementation may return null
	 * @return Any current value of the travel notes, may return null
	 */
	@SuppressWarnings("unused")
	@Nullable
	String getNotes();


	/**
	 * Store some notes inside the travel
	 * @param travelNotes The notes to associate with the current travel
	 */
	@SuppressWarnings("unused")
	void setNotes(@Nullable String travelNotes);


	/**
	 * Get the travel main currency
	 * @return The main currency of the travel
	 */
	@SuppressWarnings("unused")
	@NonNull
	IHRCurrency getCurrency();


	/**
	 * Get the reference datetime for the current travel
	 * @return The travel reference date
	 */
	@SuppressWarnings("unused")
	@NonNull
	IHRDateTime getReferenceDateTime();


	/**
	 * Get the default reason of the travel
	 * @return The default travel reason, may not be known
	 */
	@Nullable
	IHRReasonHTR getDefaultReason();


	/**
	 * return the current travel accounting reference manager object
	 * @return The accounting reference manager. May be null if the implementation does not really
	 * support the reference
	 */
	@Nullable
	@SuppressWarnings("unused")
	IHTRAccountingReferenceMgr getAccountingReference();


	/**
	 * Get the travel route manager object responsible to provide
	 * the route points of the trip.
	 *
	 * @return The current route point manager object
	 */
	@NonNull
	@SuppressWarnings("unused")
	IHTRRoutePointMgr getRoutePointMgr();


	/**
	 * Get the travel advance manager implementation, responsible to collect / return
	 * the advances, paid or received, assigned to the expense as to offset
	 * @return The expense advance manager object
	 */
	@NonNull
	@SuppressWarnings("unused")
	IHTRAdvanceMgr getAdvanceMgr();


	/**
	 * Get the absolute destination point object.
	 *
	 * @return The absolute destination point as computed by the implementor
	 */
	@Nullable
	@SuppressWarnings("unused")
	IHTRRoutePointUI getDestinationPoint();


	//region --- Abstract imposed businessman features ---


	/**
	 * Determine if the current travel instance can be deleted or not
	 * @return Determine if the current travel can be deleted according
	 * to the current rules.
	 */
	boolean canDeleteThis();


	/**
	 * Enforce a travel deletion intended by the user
	 *
	 * @param commonErrorObject The error object of the travel containing
	 *                          optional errors and warnings happening inside the
	 *                          delete method body
	 */
	@SuppressWarnings("unused")
	void doDeleteThis(@NonNull errorInfo commonErrorObject);


	/**
	 * Validate the userland valid values of the present travel given whatever set of validation rules
	 * the implementation requires to enforce.
	 *
	 * @param context         An android context to extract localized resources
	 * @param commonErrorObject  The error object where the caller may extract a list of validation errors
	 *
	 * @return Returns true if the validation passes, or false
	 */
	boolean validate(@NonNull Context context, @NonNull errorInfo commonErrorObject);

	//endregion


	@SuppressWarnings("unused")
	void doSave(@NonNull errorInfo commonErrorObject);


	/**
	 * Unit for route distances; IHTRReportTravelSummaryUI reports it as the mileage distance unit.
	 */
	int getDistanceUnit();


	/**
	 * Returns the business object; its getAdditionalData() gives the UI view.
	 */
	IHTRTravelAdditionalDataBO getAdditionalData();
}
