package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;

import java.util.List;

/**
 * Route point manager object
 *
 * This object knows the current route points and offers an interface to obtain and alter the
 * route points, operating callback operations that interact with other objects in order
 * to enforce application specific rules and to help the maintenance of the internal integrity
 * of the route points in fact.
 *
 * @see IHTRRoutePointUI
 */
public interface IHTRRoutePointMgr
	extends IHRBidirectionalErrors
{
	/**
	 * Validates the whole set of route points; false means errors were added to commonErrorObject.
	 */
	boolean validate(@NonNull Context context, @NonNull errorInfo commonErrorObject);


	//region --- DEPART POINT ---


	/**
	 * Test if the depart point may be changed
	 * @return True if the depart point may be changed
	 */
	@SuppressWarnings("unused")
	boolean canChangeManager();


	/**
	 * Get the full <b>Depart</b> route point interface object
	 * @return The route point object
	 */
	@Nullable
	IHTRRoutePointUI getDepartPoint();
	//endregion


	//region --- ARRIVAL POINT ---


	/**
	 * Get the full <b>Arrival</b> route point interface object
	 * @return The route point object
	 */
	@Nullable
	IHTRRoutePointUI getArrivalPoint();
	//endregion


	//region --- INTERMEDIATE POINTS ---


	//----------------------------------------------------------------------------
	// LIST THE INTERMEDIATE POINTS
	//----------------------------------------------------------------------------

	/**
	 * Get the full list of the currently set intermediate route point(s)
	 * @return A list of objects that rappresent all the intermediate points
	 */
	@Nullable
	List<? extends IHTRRoutePointUI> getIntermediatePoints();


	//----------------------------------------------------------------------------
	// ADD AN INTERMEDIATE POINT
	//----------------------------------------------------------------------------

	/**
	 * Test if a new intermediate route point may be created
	 * @return True if new intermediate route point may be created
	 */
	@SuppressWarnings("unused")
	boolean canAddIntermediatePoint();


	/**
	 * Create and add a new intermediate point with the default settings enforced from the
	 * manager and return it to the caller for further modifications.
	 *
	 * @param commonErrorObject The error object to exploit for errors and warning messages
	 * @return The newly created route point object, hopefully already added to the current list of
	 * intermediate route points
	 */
	@Nullable
	IHTRRoutePointUI doAddIntermediatePoint(@NonNull errorInfo commonErrorObject);


	//----------------------------------------------------------------------------
	// DELETE AN INTERMEDIATE POINT
	//----------------------------------------------------------------------------


	/**
	 * Test if a given route point may be deleted
	 * @param intermediatePoint The route point to test
	 * @return  True if the given route point may be deleted
	 */
	@SuppressWarnings("unused")
	boolean canDeleteIntermediatePoint(@NonNull IHTRRoutePointUI intermediatePoint);


	/**
	 * Test if a given intermediate route point may be deleted and, if the answer is positive, proceed
	 * to delete the route point from the current list of intermediate points, with a callback
	 * process that fires upon the point
	 *
	 * @param intermediatePoint The intermediate point to delete
	 * @return True if the given intermediate route point has been actually deleted from the list
	 */
	@SuppressWarnings("unused")
	boolean deleteIntermediatePoint(@NonNull IHTRRoutePointUI intermediatePoint);
	//endregion


	//region --- GENERATE REFUNDS ---


	/**
	 * Get the current state of the Generate Refunds flag
	 * @return true if the request state stipulates to generate reimbursements
	 */
	@SuppressWarnings("unused")
	boolean getGenerateRouteRefunds();


	/**
	 * Set the generate refunds flag
	 * @param generateRefunds  The new value of the generate refunds flag
	 */
	@SuppressWarnings("unused")
	void setGenerateRouteRefunds(boolean generateRefunds);


	/**
	 * Determine if the Generate Refunds option is currently allowed or not
	 * @return True if changing the refunds choice is allowed, false otherwise
	 */
	boolean canGenerateRouteRefunds();


	/**
	 * Enforce the do-generate-refunds callback :
	 *      1 - fire the synch callback
	 *      2 - tell the interface to update the input map in the view
	 *      3 - return the new resulting state
	 *
	 * @param commonErrorObject  errorInfo
	 * @return true if the refunds were (re)generated, false otherwise
	 */
	@SuppressWarnings("unused")
	boolean doGenerateRouteRefunds(@NonNull errorInfo commonErrorObject);
	//endregion


	@SuppressWarnings("unused")
	void doSave(@NonNull errorInfo commonErrorObject);

}
