/*
 * Holds the criteria for listing HTR requests, for a module and approver flag fixed at
 * construction. Setters fill in dates, option flags, request statuses, persons and credit cards.
 * The has methods report which criteria are in effect, and isValidRequestStatus applies the status
 * criteria to a single request. clear resets every criterion except module and approver.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTRWrapper;
import com.renvalor.hrinterfaces.IHRPersonInfoList;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRPersonInfoList;

import java.util.ArrayList;
import java.util.List;

public class HTRFilter {
    private String module;
    private boolean is_approver;
    private IHRDateRange dates;
    private boolean withTravelServices, withCashAdvancesRefund;
    private boolean withoutCancelledRequests;
    private boolean withRoutes;
    private HTRRequestStatusFilter requestStatusFilter;
    private IHRPersonInfoList filteredPersonInfos;
    private List<IHRCreditCardHTRWrapper> creditCards;

    /**
     * Only module and is_approver are set here; the person list and card list stay null until
     * clear or a setter runs, and the has methods handle that null.
     */
    public HTRFilter(String module, boolean is_approver) {
        this.module = module;
        this.is_approver = is_approver;
    }

    /**
     * Leaves empty person and card collections rather than null, so their getters return usable
     * objects after a reset.
     */
    public void clear() {
        this.dates = null;
        this.withTravelServices = false;
        this.withCashAdvancesRefund = false;
        this.withoutCancelledRequests = false;
        this.withRoutes = false;
        this.requestStatusFilter = null;
        this.filteredPersonInfos = new HRPersonInfoList();
        this.creditCards = new ArrayList<>();
    }

    public boolean isApprover() {
        return is_approver;
    }
    public String getModule() {
        return module;
    }

    public IHRDateRange getDates() {
        return dates;
    }

    public void setDates(IHRDateRange dates) {
        this.dates = dates;
    }

    public boolean isWithTravelServices() {
        return withTravelServices;
    }

    /**
     * The flag setters return this so calls can be chained; the other setters return nothing.
     */
    public HTRFilter setWithTravelServices(boolean withTravelServices) {
        this.withTravelServices = withTravelServices;
        return this;
    }

    public boolean isWithCashAdvancesRefund() {
        return withCashAdvancesRefund;
    }

    public HTRFilter setWithCashAdvancesRefund(boolean withCashAdvancesRefund) {
        this.withCashAdvancesRefund = withCashAdvancesRefund;
        return this;
    }

    public boolean isWithoutCancelledRequests() {
        return withoutCancelledRequests;
    }

    public HTRFilter setWithoutCancelledRequests(boolean withoutCancelledRequests) {
        this.withoutCancelledRequests = withoutCancelledRequests;
        return this;
    }

    public boolean isWithRoutes() {
        return withRoutes;
    }

    public HTRFilter setWithRoutes(boolean withRoutes) {
        this.withRoutes = withRoutes;
        return this;
    }

    public HTRRequestStatusFilter getRequestStatusFilter() {
        return requestStatusFilter;
    }

    public void setRequestStatusFilter(HTRRequestStatusFilter requestStatusFilter) {
        this.requestStatusFilter = requestStatusFilter;
    }

    public IHRPersonInfoList getFilteredPersonInfos() {
        return filteredPersonInfos;
    }

    public void setFilteredPersonInfos(IHRPersonInfoList filteredPersonInfos) {
        this.filteredPersonInfos = filteredPersonInfos;
    }

    public boolean hasDates() {
        // A date range counts only when it is set and isConsistent returns 0.
        return dates != null && dates.isConsistent()==0;
    }

    public boolean hasRequestStatusFilter() {
        // A status filter with no enabled items counts as no filter, so every status passes the
        // first test in isValidRequestStatus.
        return requestStatusFilter != null && requestStatusFilter.getEnabledFilterItems() != null && requestStatusFilter.getEnabledFilterItems().size() > 0;
    }

    public boolean hasFilteredPersonInfos() {
        return filteredPersonInfos!=null && filteredPersonInfos.getList()!=null && filteredPersonInfos.getList().size()>0;
    }

    public boolean isValidRequestStatus(IHRRequest.RequestStatus requestStatus) {
        // Both tests must pass. For example, with no enabled status items and
        // withoutCancelledRequests set, a Canceled request fails and any other status passes; with
        // neither set, every status passes.
        return
                (!this.hasRequestStatusFilter() || this.getRequestStatusFilter().getEnabledFilterItems().contains(requestStatus))
                &&
                (!this.withoutCancelledRequests || !requestStatus.equals(IHRRequest.RequestStatus.Canceled));
    }

    public boolean hasCreditCards() {
        return creditCards != null && creditCards.size() > 0;
    }

    public List<IHRCreditCardHTRWrapper> getCreditCards() {
        return creditCards;
    }

    public void setCreditCards(List<IHRCreditCardHTRWrapper> creditCards) {
        this.creditCards = creditCards;
    }

    public void addCreditCard(IHRCreditCardHTRWrapper card) {
        // Creates the list on first use when it is null, so cards can be added before clear is
        // called.
        if(creditCards==null){
            creditCards = new ArrayList<>();
        }
        creditCards.add(card);
    }
}
