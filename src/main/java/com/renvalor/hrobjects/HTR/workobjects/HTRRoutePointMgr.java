/*
 * Keeps a travel route as a departure edge point, an ordered list of intermediate points and an
 * arrival edge point, and moves it to and from the owner's list of stored route containers.
 * initNew fills a fresh route from the employee's history defaults, while doLoadData rebuilds the
 * points from the owner's containers sorted by order number. validate checks each point, requires
 * at least one intermediate point and checks that dates run in order. doSave, inside one database
 * transaction, deletes the stored containers, writes a new chain of legs and then replaces the
 * owner's list. initialize must run before the points are read, because the point fields start out
 * null.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSelector;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelAdditionalDataBO;
import com.renvalor.hrinterfaces.IHRCustomerOffice;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRCustomerOffice;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HRReasonHTR;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base for route managers: subclasses supply the new-route date range, the rules for each
 * point (change, time, partial day, notes), the allowed reasons, the container factory and the
 * hooks for saving pending objects.
 */
abstract class HTRRoutePointMgr implements IHTRRoutePointMgr {

// <editor-fold desc="Construction">

    HTRRoutePointMgr(IHTRRoutePointContainerProvider owner_, IHTRTravelAdditionalDataBO head_, HRModuleConfigHTR config_, IHREmpIdent employee_){
        owner = owner_;
        head = head_;
        config = config_;
        employee = employee_;
        // company_config is only resolved when both config and employee are given; initNew and
        // doSave call it without a null check, so both require a manager built with a config and
        // an employee.
        company_config = null != config && null != employee ? config.getCompanyConfig(employee.getCompanyId()) : null;
    }

    /**
     * Replaces both edge points and empties the intermediate list, dating departure at the range
     * start and arrival at the range end; doLoadData also calls it to throw away a partially
     * loaded route.
     */
    private void initialize(){
        depart_point = new HTRRoutePointEdge(this, true);
        depart_point.setDate(getNewRoutePointManagerDateRange().getStartDate());
        arrival_point = new HTRRoutePointEdge(this, false);
        arrival_point.setDate(getNewRoutePointManagerDateRange().getEndDate());
        intermediate_points = new ArrayList<>();
    }

// </editor-fold>

// <editor-fold desc="Attributes">

    HTRRoutePointEdge depart_point;
    /**
     * Kept in route order; doSave turns list position i into order number i + 1 of the leg ending
     * at that point, and validate re-sorts it by date.
     */
    List<HTRRoutePointIntermediate> intermediate_points;
    HTRRoutePointEdge arrival_point;
    IHTRRoutePointContainerProvider owner;
    IHTRTravelAdditionalDataBO head;
    HRModuleConfigHTR config;
    IHREmpIdent employee;
    HRCompanyConfigHTR company_config;
    /**
     * Set only by doLoadData, from the first container's arrival customer, and exposed only
     * through getDefaultCustomerOffice.
     */
    IHRCustomerOffice default_customer;
    /**
     * Prefills the reason of each new intermediate point, but only when that point allows it.
     */
    IHRReasonHTR default_reason;

// </editor-fold>

// <editor-fold desc="Public methods">

    protected void initNew(errorInfo error){
        // Each stage runs only while error is still all ok; the default reason is looked up for
        // the departure date, which initialize set to the start of the new-route range.
        initialize();
        IHRDate refdate = depart_point.date;
        default_reason = config.doGetDefaultReasonHTR(employee, refdate, error);
        default_customer = null;
        HREmployeeHistoryHTR emp_hist;
        if(error.isAllOk()){
            emp_hist = depart_point.employee_history;
            if(null != emp_hist){
                //Depart
                switch(emp_hist.getDefaultDepartureLocation()){
                    case LocationHome:
                        if(!StringUtilities.isEmpty(emp_hist.getHomeAddressCityId()) && !StringUtilities.isEmpty(emp_hist.getHomeAddressCountryId())){
                            depart_point.setCityId(emp_hist.getHomeAddressCityId());
                            depart_point.setCountryId(emp_hist.getHomeAddressCountryId());
                            depart_point.address_behaviour = 1; // employee home city
                        }
                        break;
                    case LocationBranchOffice:
                        if(!StringUtilities.isEmpty(emp_hist.getBranchOfficeCityId()) && !StringUtilities.isEmpty(emp_hist.getBranchOfficeCountryId())){
                            depart_point.setCityId(emp_hist.getBranchOfficeCityId());
                            depart_point.setCountryId(emp_hist.getBranchOfficeCountryId());
                            depart_point.address_behaviour = 2; // employee branch office city
                        }
                        break;
                    default:
                        depart_point.setCityId("");
                        depart_point.setCountryId("");
                        depart_point.address_behaviour = 4;
                        break;
                }
            }
            // The default departure time is taken from history only when the company config
            // enables default departure and return times.
            if(null != emp_hist && company_config.getHasDefaultDepartureReturnTimeExpense()){
                depart_point.setTime(emp_hist.getDefaultDepartTimeExpense());
            }
            // The city is loaded after its ids are set; a failure here skips the whole arrival
            // setup.
            depart_point.loadCity(error);
            if(error.isAllOk()){
                depart_point.getAddressBehaviour();
                //Arrival
                emp_hist = arrival_point.employee_history;
                if(null != emp_hist) {
                    // The arrival end is chosen from the same default departure location setting
                    // as the departure, so both ends get the same kind of place.
                    switch (emp_hist.getDefaultDepartureLocation()) {
                        case LocationHome:
                            if (!StringUtilities.isEmpty(emp_hist.getHomeAddressCityId()) && !StringUtilities.isEmpty(emp_hist.getHomeAddressCountryId())) {
                                arrival_point.setCityId(emp_hist.getHomeAddressCityId());
                                arrival_point.setCountryId(emp_hist.getHomeAddressCountryId());
                                arrival_point.address_behaviour = 1; // employee home city
                            }
                            break;
                        case LocationBranchOffice:
                            if (!StringUtilities.isEmpty(emp_hist.getBranchOfficeCityId()) && !StringUtilities.isEmpty(emp_hist.getBranchOfficeCountryId())) {
                                arrival_point.setCityId(emp_hist.getBranchOfficeCityId());
                                arrival_point.setCountryId(emp_hist.getBranchOfficeCountryId());
                                arrival_point.address_behaviour = 2; // employee branch office city
                            }
                            break;
                        default:
                            arrival_point.setCityId("");
                            arrival_point.setCountryId("");
                            arrival_point.address_behaviour = 4;
                            break;
                    }
                }
                arrival_point.loadCity(error);
                if(error.isAllOk()){
                    // Unlike the departure, the arrival time is set after the city load and only
                    // when that load succeeded.
                    if(null != emp_hist && company_config.getHasDefaultDepartureReturnTimeExpense()){
                        arrival_point.setTime(emp_hist.getDefaultArrivalTimeExpense());
                    }
                    arrival_point.getAddressBehaviour();
                }
            }
        }
    }

    /**
     * Each stored container is one leg with a departure side and an arrival side. The first
     * container supplies the departure point, the last supplies the arrival point, and every
     * container except the last supplies an intermediate point from its arrival side. With order
     * numbers 1, 2 and 3, departure comes from leg 1, the intermediates from the arrivals of legs
     * 1 and 2, and arrival from leg 3; a single container feeds both edges and no intermediates.
     */
    protected void doLoadData(errorInfo error){
        initialize();
        List<HTRRoutePointDaoContainer> container_list = owner.getRoutesList();
        if(null != container_list && container_list.size() > 0){
            // Sorts the owner's own list in place by ascending order number.
            Collections.sort(container_list, new Comparator<HTRRoutePointDaoContainer>() {
                @Override
                public int compare(HTRRoutePointDaoContainer o1, HTRRoutePointDaoContainer o2) {
                    return o1.getOrderNr() - o2.getOrderNr();
                }
            });
            for(int i = 0; i < container_list.size() && error.isAllOk(); ++i){
                HTRRoutePointDaoContainer container = container_list.get(i);
                if(0 == i){
                    depart_point.setDataFromDepart(container);
                    depart_point.doLoadData(error);
                    depart_point.setPartialDay(head.getAdditionalData().getDepartPartialDay());
                    if(!error.isAllOk()){
                        break;
                    }
                    // The stored reason replaces default_reason only if it loads without error;
                    // otherwise default_reason keeps its earlier value, because initialize does
                    // not reset it.
                    if(container.hasValidReason()){
                        HRReasonHTR reason = new HRReasonHTR();
                        reason.emptyValues();
                        reason.setIdent(container.getHTRReasonIdent());
                        reason.getByPrimaryKey(error);
                        if(error.isAllOk()){
                            default_reason = reason;
                        }
                    }
                    // The customer office is looked up only when all three arrival customer ids
                    // are non-empty.
                    if(!(StringUtilities.isEmpty(container.getArrivalCustomerCompanyId())
                            || StringUtilities.isEmpty(container.getArrivalCustomerId())
                            || StringUtilities.isEmpty(container.getArrivalOfficeId()))){
                        HRCustomerOffice customer = new HRCustomerOffice();
                        customer.emptyValues();
                        customer.setCompanyId(container.getArrivalCustomerCompanyId());
                        customer.setCustomerId(container.getArrivalCustomerId());
                        customer.setOfficeId(container.getArrivalOfficeId());
                        customer.getByPrimaryKey(error);
                        if(error.isAllOk()){
                            default_customer = customer;
                        }
                    }
                }
                // Not an else of the i == 0 branch: with one container, that container fills both
                // edge points.
                if(i == container_list.size() - 1){
                    arrival_point.setDataFromArrival(container);
                    arrival_point.doLoadData(error);
                    arrival_point.setPartialDay(head.getAdditionalData().getArrivaltPartialDay());
                    if(!error.isAllOk()){
                        break;
                    }
                }
                else {
                    HTRRoutePointIntermediate intermediate = new HTRRoutePointIntermediate(this);
                    intermediate.setDataFromArrival(container);
                    intermediate.setOtherData(container);
                    intermediate.doLoadData(error);
                    if(!error.isAllOk()){
                        break;
                    }
                    intermediate_points.add(intermediate);
                }
            }
        }
        // Any load error resets all points to a fresh route, but default_reason and
        // default_customer keep whatever was loaded.
        if(!error.isAllOk()){
            initialize();
        }
    }

    /**
     * Returns an empty list when config or company config is missing; otherwise it lists the
     * offices of the company config's company for the given date.
     */
    protected List<IHRCustomerOffice> doListCustomerOffices(IHRDate ref_date, errorInfo error){
        if(null != config && null != company_config){
            return config.doListCustomerOffices(company_config.getCompanyId(), ref_date, error);
        }
        return new ArrayList<>();
    }

// </editor-fold>

// <editor-fold desc="IHTRRoutePointMgr Interface">

    @Override
    public IHTRRoutePointUI getDepartPoint() {
        return depart_point;
    }

    @Override
    public List<? extends IHTRRoutePointUI> getIntermediatePoints() {
        return intermediate_points;
    }

    @Override
    public IHTRRoutePointUI getArrivalPoint() {
        return arrival_point;
    }

    /**
     * The first stop after departure is the first intermediate point, or the arrival point when
     * there are none.
     */
    public HTRRoutePoint getDestinationPoint(){
        return intermediate_points.size() > 0 ? intermediate_points.get(0) : arrival_point;
    }

    @Override
    public boolean canAddIntermediatePoint() {
        return canChangeManager();
    }

    /**
     * The new point takes its date and time from the last intermediate point, else from the
     * departure point, else the range start with zero time; a zero time is not copied. It is
     * appended at the end of the list.
     */
    @Override
    public IHTRRoutePointUI doAddIntermediatePoint(errorInfo error) {
        HTRRoutePointIntermediate new_item = new HTRRoutePointIntermediate(this);
        IHRDate last_date;
        IHRSpecializedTime last_time = HRSpecializedTime.zero();
        if(intermediate_points.size() > 0){
            last_date = intermediate_points.get(intermediate_points.size() - 1).getDate();
            last_time = intermediate_points.get(intermediate_points.size() - 1).getTime();
        }
        else if(null != depart_point && null != depart_point.getDate()){
            last_date = depart_point.getDate();
            last_time = depart_point.getTime();
        }
        else{
            last_date = getNewRoutePointManagerDateRange().getStartDate();
        }
        new_item.setDate(last_date);
        if(!last_time.isZero()){
            new_item.setTime(last_time);
        }
        if(null != default_reason){
            boolean search_reason = false;
            // The whole list is scanned and only records whether some allowed reason has the same
            // ident as the default; the error set by the listing call is not checked here.
            List<IHRReasonHTR> reason_list = new_item.doListAllowedReasons(error);
            for(IHRReasonHTR reason: reason_list){
                if(reason.getIdent().equals(default_reason.getIdent())){
                    search_reason = true;
                }
            }
            if(search_reason){
                new_item.setReason(default_reason);
            }
        }
        new_item.getAddressBehaviour();
        intermediate_points.add(new_item);
        return new_item;
    }

    /**
     * Only a point held in this manager's intermediate list can be deleted, and only if that point
     * says it can change; edge points always give false.
     */
    @Override
    public boolean canDeleteIntermediatePoint(IHTRRoutePointUI point) {
        if(point instanceof HTRRoutePointIntermediate && intermediate_points.contains(point)){
            return point.canChange();
        }
        return false;
    }

    /**
     * Does not consult canDeleteIntermediatePoint; it returns false when the point is not in the
     * list.
     */
    @Override
    public boolean deleteIntermediatePoint(IHTRRoutePointUI point) {
        return intermediate_points.remove(point);
    }

    /**
     * Every check runs and adds its own tagged error, so one call can report several problems: 300
     * for departure, 301 for arrival, 302 for each failing intermediate, 305 when there is no
     * intermediate and 306 for time order.
     */
    @Override
    public boolean validate(Context context, errorInfo error) {
        boolean ret = true;
        if(!depart_point.validate(context, error)){
            errorItem eItem = new errorItem();
            eItem.setTag(300);
            eItem.setErrorType(IErrorItem.errorType.Validation);
            eItem.setNativeErrorMessageId(R.string.htr_invalid_depart_route_point_error_2);
            error.addError(eItem);
            ret = false;
        }
        if(!arrival_point.validate(context, error)){
            errorItem eItem = new errorItem();
            eItem.setTag(301);
            eItem.setErrorType(IErrorItem.errorType.Validation);
            eItem.setNativeErrorMessageId(R.string.htr_invalid_arrival_route_point_error_2);
            error.addError(eItem);
            ret = false;
        }
        if(intermediate_points.size() > 0){
            // The list itself is reordered by date, and this order is the one doSave writes;
            // Collections.sort is stable, so points with equal dates keep their relative order.
            Collections.sort(intermediate_points, new Comparator<HTRRoutePointIntermediate>() {
                @Override
                public int compare(HTRRoutePointIntermediate o1, HTRRoutePointIntermediate o2) {
                    return o1.getDate().compareTo(o2.getDate());
                }
            });
            for(HTRRoutePointIntermediate intermediate : intermediate_points){
                if(!intermediate.validate(context, error)){
                    errorItem eItem = new errorItem();
                    eItem.setTag(302);
                    eItem.setErrorType(IErrorItem.errorType.Validation);
                    eItem.setNativeErrorMessageId(R.string.htr_invalid_intermediate_route_point_error);
                    error.addError(eItem);
                    ret = false;
                }
            }
        }
        else{
            errorItem eItem = new errorItem();
            eItem.setTag(305);
            eItem.setErrorType(IErrorItem.errorType.Validation);
            eItem.setNativeErrorMessageId(R.string.htr_missing_intermediate_route_point_error);
            error.addError(eItem);
            ret = false;
        }
        // The edges are compared by full date and time, except that a partial-day edge counts from
        // the start of its date. Intermediate points are compared by date only. Example: a
        // departure on 10 May at 14:00 and an arrival on 10 May at 09:00 give error 306, as does
        // an intermediate dated 9 May after that departure.
        if(ret){ //Check time sequence
            IHRDateTime last_date_time;
            IHRDateTime current_date_time;
            last_date_time = depart_point.getTime().getDateTime(depart_point.getDate());
            current_date_time = arrival_point.getTime().getDateTime(arrival_point.getDate());
            if(hasPointPartialDay(depart_point)){
                last_date_time = depart_point.getDate().toDateTime();
            }
            if(hasPointPartialDay(arrival_point)){
                current_date_time = arrival_point.getDate().toDateTime();
            }
            boolean time_in_error = current_date_time.before(last_date_time);
            IHRDate last_date = last_date_time.getDate();
            for(HTRRoutePointIntermediate intermediate : intermediate_points){
                IHRDate current_date = intermediate.getTime().getDateTime(intermediate.getDate()).getDate();
                if(current_date.before(last_date)){
                    time_in_error = true;
                }
                last_date = current_date;
            }
            // The arrival date must not fall before the date of the last intermediate point, or of
            // the departure when there are no intermediates.
            if(current_date_time.getDate().before(last_date)){
                time_in_error = true;
            }
            if(time_in_error){
                errorItem eItem = new errorItem();
                eItem.setTag(306);
                eItem.setErrorType(IErrorItem.errorType.Validation);
                eItem.setNativeErrorMessageId(R.string.htr_route_time_sequence_error);
                error.addError(eItem);
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Writes one container per leg. With intermediates A and B it saves departure to A (id -1,
     * order 1), A to B (id -2, order 2) and B to arrival (id -3, order 3). The owner's list is
     * replaced only after commit; on any error the transaction is rolled back and the owner's list
     * keeps the old containers.
     */
    @Override
    public void doSave(errorInfo error) {
        List<HTRRoutePointDaoContainer> newList = new ArrayList<>();
        DbSelector.get().beginTransaction(error);
        if(error.isAllOk()){
            for(HTRRoutePointDaoContainer container : owner.getRoutesList()){
                if(!error.isAllOk()){
                    break;
                }
                container.doDelete(error);
            }
        }
        if(error.isAllOk()){
            HTRRoutePointDaoContainer container = factoryRoute(-1);
            container.setDepartData(depart_point);
            container.setOrigin(depart_point.origin);
            int order_nr = 1;
            for(int i = 0; i < intermediate_points.size(); ++i){
                if(!error.isAllOk()){
                    break;
                }
                HTRRoutePoint point = intermediate_points.get(i);
                // Points whose address behaviour is not 3 lose any customer office before they are
                // written.
                if(point.address_behaviour != 3){ // not a customer office
                    point.customer_office = null;
                    point.customer_office_id = null;
                }
                // From the second intermediate on, the call is told that a previous intermediate
                // exists and whether that previous point has a time.
                container.setArrivalData(point, i > 0, i > 0 && hasPointTime(intermediate_points.get(i - 1)));
                container.setOrigin(point.origin);
                container.setOtherData(point);
                container.setOrderNr(order_nr++);
                container.setLocalStatusInsert();
                container.doReplace(error);
                if(!error.isAllOk()){
                    break;
                }
                newList.add(container);
                // The next leg starts where this one ended, so the point's data becomes the
                // departure side of the following container.
                container = factoryRoute(-order_nr);
                container.setDepartData(point);
                container.setOtherData(point);
            }
            container.setArrivalData(arrival_point, intermediate_points.size() > 0, intermediate_points.size() > 0 && hasPointTime(intermediate_points.get(intermediate_points.size() - 1)));
            // Only the last leg, into the arrival point, is adjusted.
            if(company_config.getHasPartDayDepartureExpense()) { //With this option, depart and arrival time of the route must match when it's not a partial day
                if(!depart_point.getPartialDay()){
                    container.setDepartTime(container.getArrivalTime());
                }
            }
            container.setOrigin(arrival_point.origin);
            container.setOrderNr(order_nr);
            container.setLocalStatusInsert();
            container.doReplace(error);
            if(error.isAllOk()){
                newList.add(container);
                // Both hooks run inside the open transaction, before commit; SavePendingObjects'
                // return value is ignored and only the error state decides between commit and
                // rollback.
                MarkDataChanged();
                SavePendingObjects(error);
            }
        }
        if(error.isAllOk()){
            DbSelector.get().commit(error);
            owner.getRoutesList().clear();
            owner.getRoutesList().addAll(newList);
        }
        else{
            DbSelector.get().rollBack(error);
        }
    }

// </editor-fold>

// <editor-fold desc="IHTRRoutePointMgr Interface (not fully implemented)">

    @Override
    public List<IHRDbBidirectionalSE> getAllErrors() {
        // These error queries hold no state: the lists and the own error are null, and both flags
        // are false.
        return null;
    }

    @Override
    public IHRDbBidirectionalSE getOwnError() {
        return null;
    }

    @Override
    public boolean hasOwnErrors() {
        return false;
    }

    @Override
    public boolean hasUnderlyingErrors() {
        return false;
    }

// </editor-fold>

// <editor-fold desc="Public accessors">

    public HRReasonHTR getDefaultReason(){
        // The cast needs the stored reason to be an HRReasonHTR or null; doLoadData stores such
        // objects, while initNew stores whatever the config returns.
        return (HRReasonHTR) default_reason;
    }

    public HRCustomerOffice getDefaultCustomerOffice(){
        return (HRCustomerOffice) default_customer;
    }

// </editor-fold>

// <editor-fold desc="Methods that need to be implemented by subclasses">

    abstract IHRDateRange getNewRoutePointManagerDateRange();

    /**
     * Rules for each point, answered by the subclass and used by the points and by validate and
     * doSave; hasPointPartialDay and hasPointTime shape the time check and the leg data.
     */
    abstract boolean canPointChange(HTRRoutePoint p);
    abstract boolean canPointChangeDate(HTRRoutePoint p);
    abstract boolean canPointChangeTime(HTRRoutePoint p);
    abstract boolean hasPointPartialDay(HTRRoutePoint p);
    abstract boolean canChangePartialDay(HTRRoutePoint p);
    abstract boolean hasPointTime(HTRRoutePoint p);
    abstract boolean hasPointNonZeroTime(HTRRoutePoint p);
    abstract boolean hasPointNotes(HTRRoutePoint p);
    abstract boolean hasPointMandatoryNotes(HTRRoutePoint p);
    abstract boolean canChangeDepartureArrivalLocation();
    abstract boolean hasDepartureArrivalLocation();
    abstract boolean hasHeaderNotes();
    abstract String getHeaderNotes();
    abstract void setHeaderNotes(String s);
    abstract List<IHRReasonHTR> doListAllowedReasons(IHRDate ref_date, errorInfo error);
    abstract IHRDateRange getEdgePointsAllowedDates(IHTRRoutePointUI p);
    abstract HTRRoutePointDaoContainer factoryRoute(int id);
    abstract boolean SavePendingObjects(errorInfo error);
    abstract void MarkDataChanged();

// </editor-fold>

// <editor-fold desc="Helper methods">

    protected boolean doDelete(errorInfo error){
        // Iterates a copy because entries are removed from the owner's list inside the loop.
        // Unsaved containers are just dropped; saved ones are deleted outright when canLocalDelete
        // allows it, otherwise they are marked for deletion and replaced, and if neither is
        // allowed an IllegalConditionException is thrown. ret_val is never reset, so after the
        // first success each later container reached is also removed from the owner's list.
        List<HTRRoutePointDaoContainer> containers = new ArrayList<>(owner.getRoutesList());
        boolean ret_val = false;
        boolean object_changed_status = false;
        for(HTRRoutePointDaoContainer container : containers){
            if(!error.isAllOk()){
                break;
            }
            if(container.isSerialized()){
                if(!container.canLocalDelete()){
                    if(container.canDelete()){
                        container.setLocalStatusDelete();
                        container.doReplace(error);
                        if(error.isAllOk()){
                            object_changed_status = true;
                            ret_val = true;
                        }
                    }
                    else{
                        IllegalConditionException.throwNew();
                    }
                }
                else{
                    container.doDelete(error);
                    if(error.isAllOk()){
                        ret_val = true;
                    }
                }
            }
            else{
                ret_val = true;
            }
            if(ret_val){
                owner.getRoutesList().remove(container);
            }
        }
        // A pending save is needed only when some container was marked for deletion rather than
        // deleted.
        if(object_changed_status){
            MarkDataChanged();
            SavePendingObjects(error);
        }
        return ret_val;
    }

    /**
     * Returns null unless both edge points exist with non-zero dates; it uses the raw date and
     * time fields and ignores partial days.
     */
    IHRDateTimeRange CalculateRange() {
        if(null != depart_point && !depart_point.date.isZero() && null != arrival_point && !arrival_point.date.isZero()){
            IHRDateTime depart = depart_point.time.getDateTime(depart_point.date);
            IHRDateTime arrival = arrival_point.time.getDateTime(arrival_point.date);
            return new HRDateTimeRange(depart, arrival);
        }
        else{
            return null;
        }
    }

// </editor-fold>

}
