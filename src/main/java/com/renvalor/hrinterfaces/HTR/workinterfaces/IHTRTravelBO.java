package com.renvalor.hrinterfaces.HTR.workinterfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IUniqueIdentifiable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.HTR.IHTRBiohazardTravelLevel;

import java.util.List;

/**
 * The part of the interface inside the IHTRTravel family that exposes
 * behaviour and methods not tightly related to the underlying travel properties.
 * <p>
 * These methods help to setup the travel properties and interact in order to fulfill
 * <p>
 * - title injection calls
 * - summary data extraction calls
 */
public interface IHTRTravelBO
		extends IHTRRequest, IHTRTravel, IUniqueIdentifiable, IDiffUtilsTarget<IHTRTravelBO>
{

	/**
	 * Get the biohazard level assigned to the travel.
	 *
	 * @return The biohazard level information of the travel, may be null
	 */
	@Nullable
	IHTRBiohazardTravelLevel getBiohazardLevel();

	/**
	 * Pairs with getBiohazardLevel(), which may be null.
	 */
	@SuppressWarnings("unused")
	boolean hasBiohazardLevel();


	/**
  	 * Get the travel home summary information strip view
	 *
   	 * @return The travel current summary
   	 */
	IHTRTravelSummaryUI getSummary();


	/**
	 * Get the travel identification wrapper as to couple it in the movement data
	 * that travels in both directions from and to the app UI components
	 * @return The travel identification wrapper object
	 */
	@NonNull
	IHTRTravelIdentWrapper getKey(); //Non-null here

	
	/**
	 * When false, the service manager lists are expected to be empty.
	 */
	boolean hasServices();

	
	@NonNull
	List<IHRCompanyTravelServiceHTR> listAllowedTravelServices();

	
	@NonNull
	IHTRTravelServiceMgr getServiceMgr();

	
	boolean showPersonInfo();


	/**
	 * Loads the remaining detail data; errors go to the given errorInfo.
	 */
	void doCompleteLoadData(@NonNull errorInfo Error);
}
