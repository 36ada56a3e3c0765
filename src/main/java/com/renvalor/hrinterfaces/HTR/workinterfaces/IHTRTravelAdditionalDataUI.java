/*
 * Property surface of a travel's additional data, grouped per field: a getter, can* and has*
 * flags, often a list of allowed values and a setter. Setters named do* take an errorInfo and can
 * report errors or warnings, while plain set* setters take only the value and have no error
 * channel.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import androidx.annotation.Nullable;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCustomItemsRoute;

import java.util.List;

@SuppressWarnings({"BooleanMethodIsAlwaysInverted", "unused"})
public interface IHTRTravelAdditionalDataUI
{

	int getTravelNumber();


	//--- COMMON ----------------------------------------------------------
	//------

	IHRRefundTypeHTR getRefundType();
	boolean          canChangeRefundType();
	boolean          hasRefundType();
	List<IHRRefundTypeHTR> listAllowedRefundTypes();
	// Takes an errorInfo, unlike plain setters such as setContractualTreatment, so a refused
	// refund type can be reported back.
	void             doSetRefundType(final IHRRefundTypeHTR refundType, errorInfo errorObject);


	boolean getDepartPartialDay();
	void    setDepartPartialDay(boolean partialDay);

	// Getter and setter names differ here (getArrivaltPartialDay and setArrivalPartialDay);
	// implementations and callers must use these exact names.
	boolean getArrivaltPartialDay();
	void    setArrivalPartialDay(boolean partialDay);


	IHRContractualTreatmentHTR getContractualTreatment();
	boolean                    canChangeContractualTreatment();
	boolean                    hasContractualTreatment();
	List<IHRContractualTreatmentHTR> listContractualTreatments();
	void  setContractualTreatment(final IHRContractualTreatmentHTR contractualTreatment);


	boolean getOtherTransport();
	boolean canChangeOtherTransport();
	boolean  hasOtherTransport();
	// A fourth flag beside get, can and has, telling whether the transport choice is required
	// rather than optional.
	boolean hasMandatoryTransport();

	// Uses the do* form with an errorInfo, so the change can produce errors or warnings.
	void doSetOtherTransport(final boolean otherTransport, errorInfo errorObject);


	boolean hasPersonalCarLicensePlate();
	boolean canChangePersonalCarLicensePlate();
	// Same has, can and hasMandatory triple as the personal car notes below, each returning a
	// plain boolean.
	boolean hasMandatoryPersonalCarLicensePlate();
	void    setPersonalCarLicensePlate(final String licencePlate);
	String  getPersonalCarLicensePlate();


	boolean hasPersonalCarNotes();
	boolean canChangePersonalCarNotes();
	boolean hasMandatoryPersonalCarNotes();
	void    setPersonalCarNotes(final String personalCarNotes);
	String  getPersonalCarNotes();


	boolean getIsPersonalCar();
	boolean canChangeIsPersonalCar();
	boolean hasIsPersonalCar();
	// Unlike setPersonalCarLicensePlate, this setter takes an errorInfo for reporting problems.
	void    doSetIsPersonalCar(final boolean isPersonalCar, errorInfo errorObject);


	//--- Custom Item Route -----------------------------------------------
	//------

	boolean getDetailPersonalCar();
	// Paired flags tell whether the field is present and whether it may be edited.
	boolean hasDetailPersonalCar();
	boolean canChangeDetailPersonalCar();
	void    doSetDetailPersonalCar(final boolean detailPersonalCar, errorInfo errorObject);


	IHRCarTypeHTR getCarType();
	boolean   canChangeCarType();
	boolean   hasCarType();
	List<IHRCarTypeHTR> listAllowedCarTypes();
	void      doSetCarType(final IHRCarTypeHTR carType, errorInfo errorObject);


	IHRCarModelHTR getCarModel();
	boolean   canChangeCarModel();
	boolean   hasCarModel();
	// Unlike listAllowedCarTypes, this list call takes an errorInfo, so obtaining the models can
	// report errors.
	List<IHRCarModelHTR> doListAllowedCarModels(final errorInfo errInfo);
	void      doSetCarModel(final IHRCarModelHTR carModel, errorInfo errorObject);


	IHTRCustomItemsRoute getCustomItemRoute();
	boolean          hasCustomItemRoute();
	boolean          canChangeCustomItemRoute();
	List<IHTRCustomItemsRoute> listCustomItemsRoute();
	void             setCustomItemRoute(final IHTRCustomItemsRoute customItemRoute);


	boolean getIsCustomToggleRoute();
	// May return null; the boolean value itself comes from getIsCustomToggleRoute.
	@Nullable String getIsCustomToggleRouteText();
	boolean hasIsCustomToggleRoute();
	boolean canChangeIsCustomToggleRoute();
	void setIsCustomToggleRoute(final boolean isCustomToggleRoute);
}
