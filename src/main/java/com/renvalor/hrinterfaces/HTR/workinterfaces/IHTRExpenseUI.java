/*
 * Declares the editing contract for one expense row on screen. Most fields pair a has... or
 * canChange... query with a getter and a setter, and fields picked from a list also get a
 * listAllowed... method. Setters named do... take an errorInfo argument, and a few also return a
 * boolean, so the caller checks the result after the call; plain set... methods take no such
 * argument. Amounts are reached through AmountBlock, and accounting data through
 * AccountingReference or getAccountingReferencesMgr. Changes to the amounts and VAT rate reach the
 * ExpenseRowDataChangedListener's callbacks, and the row ends with validate and doSave.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTRDetection;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRVatRateHTR;
import com.renvalor.hrinterfaces.HTR.IHTREmployeeTravelAssignedCar;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;

import java.util.List;

/**
 * The interface is an IDiffUtilsTarget typed on itself, so a row is compared against other
 * IHTRExpenseUI rows, and it also carries IHRBidirectionalErrors.
 */
public interface IHTRExpenseUI extends IHRBidirectionalErrors, IDiffUtilsTarget<IHTRExpenseUI> {
    public IHTRAccountingReferenceUI AccountingReference();

    public IHTRExpenseAmountBlockUI AmountBlock();

    public String getUID();

    public boolean hasErrorStatus();

    public IGeoPoint getCoordinates();
    public void setCoordinates(IGeoPoint coordinates);

    public boolean canChange();

    public boolean canDeleteThis();

    public boolean canChangeDate();
    public IHRDate getDate();
    /**
     * Unlike most setters here, doSetDate returns a boolean as well as filling an errorInfo, and
     * getAllowedDates gives the IHRDateRange a picked date is meant to fall in.
     */
    public boolean doSetDate(IHRDate date, errorInfo error);
    public IHRDateRange getAllowedDates();

    public boolean canChangeExpenseType();
    public IHRExpenseTypeHTR getExpenseType();
    public void doSetExpenseType(IHRExpenseTypeHTR expenseType, errorInfo error);
    /**
     * This overload takes an IHTRExpenseTypeIdentWrapper in place of an IHRExpenseTypeHTR, so the
     * type can be set from its identifying wrapper alone.
     */
    public void doSetExpenseType(IHTRExpenseTypeIdentWrapper expenseType, errorInfo error);
    public List<IHRExpenseTypeHTR> listAllowedExpenseTypes();

    /**
     * Check-in and check-out dates can be set one at a time, or together as one IHRDateRange
     * through setCheckinOutDateRange.
     */
    public boolean hasCheckInOutDates();
    public boolean canChangeCheckInOutDates();
    public boolean hasMandatoryCheckInOutDates();
    public IHRDate getCheckoutDate();
    public void setCheckoutDate(IHRDate checkoutDate);
    public IHRDate getCheckinDate();
    public void setCheckinDate(IHRDate checkinDate);
    public IHRDateRange getCheckinOutDateRange();
    public void setCheckinOutDateRange(IHRDateRange range);

    public boolean canChangeRefundType();
    public IHRRefundTypeHTR getRefundType();
    public void doSetRefundType(IHRRefundTypeHTR refundType, errorInfo error);
    public List<IHRRefundTypeHTR> listAllowedRefundTypes();

    public boolean hasRoute();
    public boolean hasDetection();
    public IHRExpenseTypeHTRDetection getRoute();
    public void doSetRoute(IHRExpenseTypeHTRDetection route, errorInfo error);
    public List<IHRExpenseTypeHTRDetection> listAllowedRoutes();
    public boolean canChangeMileage();
    /**
     * Mileage is an int set through doSetMileage with an errorInfo, while getMileageStart,
     * getMileageEnd, getDistance and getDistanceTotal below are doubles with plain setters.
     */
    public int getMileage();
    public void doSetMileage(int mileage, errorInfo error);
    public boolean canChangeNotes();
    public String getNotes();
    public void setNotes(String notes);
    public boolean hasMandatoryNotes();
    public boolean getJoborderToBeInvoiced();
    public void setJoborderToBeInvoiced(boolean joborderToBeInvoiced);
    public boolean hasJobOrderToBeInvoice();
    public boolean canChangeJobOrder();
    public String getJobOrder();
    public void setJobOrder(String jobOrder);
    public boolean hasJobOrder();
    public boolean canChangeCostCenter();
    public String getCostCenter();
    public void setCostCenter(String costCenter);
    public boolean hasCostCenter();

    public boolean hasLicensePlate();
    public boolean hasMandatoryLicensePlate();
    public String getLicensePlate();
    public void setLicensePlate(String licensePlate);
    public boolean hasMandatoryPoolCarData();
    public boolean hasPoolCarData();
    public boolean hasMandatoryAssignedCarData();
    public boolean hasAssignedCarData();
    public boolean hasMandatoryLocation();
    public boolean hasLocation();

    public boolean canChangeCarModel();
    public IHRCarModelHTR getCarModel();
    public void doSetCarModel(IHRCarModelHTR carModel, errorInfo error);
    /**
     * Unlike listAllowedCarTypes, listing car models is a do... call that takes an errorInfo, so
     * fetching the list can itself report a problem.
     */
    public List<IHRCarModelHTR> doListAllowedCarModels(errorInfo error);

    public boolean canChangeCarType();
    public IHRCarTypeHTR getCarType();
    public void doSetCarType(IHRCarTypeHTR carType, errorInfo error);
    public List<IHRCarTypeHTR> listAllowedCarTypes();

    /**
     * The fuel-card listing returns IHTREmployeeTravelAssignedCar entries and, like
     * doListAllowedCarModels, takes an errorInfo.
     */
    public List<IHTREmployeeTravelAssignedCar> doListAssignedFuelCard(errorInfo error);
    public double getRefuelQuantity();
    public void setRefuelQuantity(double refuelQuantity);
    public double getRefuelAmount();
    public void setRefuelAmount(double refuelAmount);

    /**
     * Registers the listener that receives new base and total amounts and a new VAT rate through
     * its two callbacks.
     */
    public void setExpenseRowDataChangedListener(ExpenseRowDataChangedListener listener);

    public IHTRAccountingReferenceMgr getAccountingReferencesMgr();
    /**
     * The boolean argument is named mandatory here, while the method of the same name on
     * IHTRReportTravelRouteRefundUI takes insideExpenseBlock.
     */
    public boolean hasAccountingReference(boolean mandatory);

    public boolean hasExpenseGuests();
    public IHTRExpenseGuestsMgr getExpenseGuestsMgr();

    public double getMileageStart();
    public void setMileageStart(double mileageStart);

    public double getMileageEnd();
    public void setMileageEnd(double mileageEnd);

    public boolean hasDistance();
    public boolean hasMandatoryDistance();

    public double getDistance();
    public void setDistance(double distance);

    /**
     * The distance unit is an int code, in the same int form as getRefDistanceUnit on the report
     * and getDistanceUnit on the summary.
     */
    public int getDistanceUnit();

    public double getDistanceTotal();
    public void setDistanceTotal(double distanceTotal);

    public String getGenericEntity4Caption();
    public boolean hasGenericEntity4();
    public String getGenericEntity4();
    public void setGenericEntity4(String genericEntity4);
    public boolean canChangeGenericEntity4();

    public boolean hasLocalBranchOffice();
    public boolean getIsLocalBranchOffice();
    public void setIsLocalBranchOffice(boolean isLocalBranchOffice);

    public String getCountryId();
    public void setCountryId(String countryId);
    public String getCountryDescription();
    public String getCityId();
    public void setCityId(String cityId);
    public String getCityDescription();
    /**
     * Takes a Context, unlike getCityDescription and getCountryDescription, which take no
     * argument.
     */
    public String getCityOrCountryDescription(Context context);

    public String getTravelCarAgreementId();
    public void setTravelCarAgreementId(String travelCarAgreementId);

    public IHRVatRateHTR getInvoiceVatRate();
    public void setInvoiceVatRate(IHRVatRateHTR invoiceVatRate);
    public List<IHRVatRateHTR> listAllowedVatRates();
    /**
     * Invoice VAT and tax amounts are read-only, each given both as a double and as a formatted
     * string. Each has its own mandatory flag, next to the one for the VAT rate.
     */
    public boolean hasInvoiceRowData();
    public boolean hasMandatoryInvoiceFieldRowInvoiceVatRate();
    public double getInvoiceVatAmount();
    public String getInvoiceVatFormattedAmount();
    public boolean hasMandatoryInvoiceFieldRowInvoiceVatAmount();
    public double getInvoiceTaxAmount();
    public String getInvoiceTaxFormattedAmount();
    public boolean hasMandatoryInvoiceFieldRowInvoiceTaxAmount();

    /**
     * validate needs a Context and returns a boolean besides filling the errorInfo. doSave returns
     * nothing, so its outcome can be read only from the errorInfo.
     */
    public boolean validate(Context context, errorInfo error);
    public void doSave(errorInfo error);


    public boolean hasDate();

    /**
     * In the callback, onAmountChanged gets the base and total amounts in one call, and
     * onVatRateChanged gets the new IHRVatRateHTR.
     */
    public interface ExpenseRowDataChangedListener {
        public void onAmountChanged(double newBaseAmount, double newTotalAmount);
        public void onVatRateChanged(IHRVatRateHTR vatRate);
    }

}
