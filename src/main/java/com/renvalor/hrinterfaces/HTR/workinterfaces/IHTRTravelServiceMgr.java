/*
 * Manages the services of one travel, reachable back through getTravel. New services come either
 * from an allowed company service family via doAddService or from an existing service via
 * doAddReturnService, and deletion pairs canDeleteService with doDeleteService, whose boolean and
 * errorInfo report the outcome.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;

import java.util.List;

public interface IHTRTravelServiceMgr
{
	@NonNull
	List<? extends IHTRTravelServiceBO> getServices();

	boolean canAddService();

	@NonNull
	List<IHRCompanyTravelServiceHTR> listAllowedCompanyTravelServices();

	IHTRTravelServiceBO doAddReturnService(final IHTRTravelServiceBO serviceBO,
	                                       final errorInfo commonErrorObject);

	/**
	 * May return null, so callers must check the result before using it.
	 */
	@Nullable
	IHTRTravelServiceBO doAddService(final IHRCompanyTravelServiceHTR serviceFamily,
	                                final errorInfo commonErrorObject);

	boolean canDeleteService(final IHTRTravelServiceBO serviceBO);

	boolean doDeleteService(final IHTRTravelServiceBO serviceBO,
	                        final errorInfo commonErrorObject);

	@NonNull
	IHTRTravelBO getTravel();
}
