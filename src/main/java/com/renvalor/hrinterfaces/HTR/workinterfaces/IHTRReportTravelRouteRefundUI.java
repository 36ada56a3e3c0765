/*
 * Declares the editable fields of one route refund on a travel: car type, model and license plate,
 * a departure and an arrival point, date, mileage, unit amount, refund type, notes and accounting
 * data. The departure and arrival points mirror each other. Each has an int address behaviour with
 * an item form, a lock flag, a free-text address, a country and city set together, and a customer
 * office. Fields chosen from a list have a matching list... or doList... method, and setters named
 * do... take an errorInfo.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHTRAddressBehaviourItem;
import com.renvalor.hrinterfaces.IHRCity;
import com.renvalor.hrinterfaces.IHRCountry;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRCustomerOffice;

import java.util.List;

/**
 * UI for Report Travel Refund Route
 */

public interface IHTRReportTravelRouteRefundUI {
    IHTRAccountingReferenceUI AccountingReference();

    public boolean canChange();
    public boolean canDeleteThis();

    /**
     * Address behaviours come both as int codes from getAllowedAddressBehaviours and as
     * IHTRAddressBehaviourItem objects, and the departure and arrival setters take the int form.
     */
    public boolean hasAddressBehaviourSelection();
    public List<Integer> getAllowedAddressBehaviours();
    public List<IHTRAddressBehaviourItem> listAllowedAddressBehaviourItems();

    public boolean canChangeCarModel();
    public IHRCarModelHTR getCarModel();
    public void doSetCarModel(IHRCarModelHTR carModel, errorInfo error);
    public List<IHRCarModelHTR> doListAllowedCarModels(errorInfo error);

    public boolean canChangeCarType();
    public IHRCarTypeHTR getCarType();
    public void doSetCarType(IHRCarTypeHTR carType, errorInfo error);
    public List<IHRCarTypeHTR> listAllowedCarTypes();

    boolean hasLicensePlate();
    boolean hasMandatoryLicensePlate();
    public String getLicensePlate();
    public void setLicensePlate(String licensePlate);

    /**
     * Country and city are set together through doSetDepartCountryCity rather than one at a time,
     * and doListCustomerOffices supplies the offices that can be picked.
     */
    boolean hasDepartAddress();
    boolean hasDepartCustomer();
    boolean hasMandatoryDepartAddress();
    int getDepartAddressBehaviour();
    void setDepartAddressBehaviour(int addressBehaviour);
    IHTRAddressBehaviourItem getDepartAddressBehaviourItem();
    boolean hasLockDepartData();
    String getDepartAddress();
    void setDepartAddress(String departAddress);
    IHRCountry getDepartCountry();
    IHRCity getDepartCity();
    IHRCustomerOffice getDepartCustomerOffice();
    void doSetDepartCountryCity(IHRCountry country, IHRCity city, errorInfo error);
    void doSetDepartCustomerOffice(IHRCustomerOffice customerOffice, errorInfo error);
    List<IHRCustomerOffice> doListCustomerOffices(errorInfo error);

    /**
     * The arrival fields repeat the departure set, and doListCustomerOffices above is the only
     * customer office listing in this interface.
     */
    boolean hasArrivalAddress();
    boolean hasArrivalCustomer();
    boolean hasMandatoryArrivalAddress();
    int getArrivalAddressBehaviour();
    void setArrivalAddressBehaviour(int addressBehaviour);
    IHTRAddressBehaviourItem getArrivalAddressBehaviourItem();
    boolean hasLockArrivalData();
    String getArrivalAddress();
    void setArrivalAddress(String arrivalAddress);
    IHRCountry getArrivalCountry();
    IHRCity getArrivalCity();
    IHRCustomerOffice getArrivalCustomerOffice();
    void doSetArrivalCountryCity(IHRCountry country, IHRCity city, errorInfo error);
    void doSetArrivalCustomerOffice(IHRCustomerOffice customerOffice, errorInfo error);

    IHRDate getDate();
    void doSetDate(IHRDate date, errorInfo error);
    IHRDateRange getAllowedDates();

    /**
     * Mileage is an int set through doSetMileage with an errorInfo, and getDistanceUnit further
     * down returns the distance unit as an int code.
     */
    int getMileage();
    void doSetMileage(int mileage, errorInfo error);

    boolean canChangeMileage();
    /**
     * The unit amount has a plain setter, while the currency is read-only and getRefundAmount has
     * no setter.
     */
    boolean canChangeUnitAmount();
    IHRCurrency getCurrency();
    double getUnitAmount();
    void setUnitAmount(double unitAmount);
    boolean hasAmount();

    double getRefundAmount();

    boolean canChangeRefundType();
    IHRRefundTypeHTR getRefundType();
    void doSetRefundType(IHRRefundTypeHTR refundType, errorInfo error);
    List<IHRRefundTypeHTR> listAllowedRefundTypes();

    int getDistanceUnit();

    String getNotes();
    void setNotes(String notes);

    //Other data
    String getCustomerLabel();  //in case of joborder is not present this text is shown instead of Joborder

    String getJobOrder();
    void setJobOrder(String jobOrder);

    String getCostCenter();
    void setCostCenter(String costCenter);

    String getGenericEntity4Caption();
    boolean hasGenericEntity4();
    String getGenericEntity4();
    void setGenericEntity4(String genericEntity4);

    /**
     * The boolean argument is named insideExpenseBlock here, while the method of the same name on
     * IHTRExpenseUI takes mandatory.
     */
    boolean hasAccountingReference(boolean insideExpenseBlock);
}
