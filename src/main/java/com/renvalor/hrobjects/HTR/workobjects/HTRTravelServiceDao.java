/*
 * Base record for one travel service (hotel, ticket or car rental) on a travel, holding its link
 * to the company service configuration, a return-leg flag and its own error record. The manager
 * (owner) creates instances through factory, which picks the subclass from the service type, fills
 * default dates and a row number. Through owner.owner the record reaches the travel, which
 * supplies the company config, the head, the travel boundary and the save calls. doLoadData
 * resolves the company service and error record after loading, validate gathers field errors into
 * an errorInfo, and doSave writes the record and then saves the travel's pending objects.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.HRCompanyTravelServiceHTR;
import com.renvalor.hrobjects.HTR.HTRTravelCarRental;
import com.renvalor.hrobjects.HTR.HTRTravelHead;
import com.renvalor.hrobjects.HTR.HTRTravelHotel;
import com.renvalor.hrobjects.HTR.HTRTravelTicket;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.Collections;
import java.util.List;

public abstract class HTRTravelServiceDao extends HRBidirectionalQueuableDaoUID implements IHTRTravelServiceBO, IHTRTravelServiceUI {

    /**
     * Manager that created this record; its owner field is the travel, which most methods here
     * reach through owner.owner.
     */
    protected HTRTravelServiceMgr owner;
    /**
     * Chooses the error source written by validate: RETURN_TRIP when set, TRIP otherwise.
     */
    boolean isReturn;
    /**
     * Company service resolved from the travel's company config; while null, every has*Notes check
     * returns false and validate reports an invalid service id.
     */
    HRCompanyTravelServiceHTR service;
    HrHtrData.HTRTravelServiceIdent service_id;
    /**
     * Error record from getErrorDao, left null when loading reported an error; hasOwnErrors and
     * getAllErrors handle the null case.
     */
    HRDbBidirectionalSE error;

    HTRTravelServiceDao(HTRTravelServiceMgr owner) {
        this.owner = owner;

    }


    public boolean isReturn() {
        return isReturn;
    }

    public void setReturn(boolean aReturn) {
        isReturn = aReturn;
    }

    /**
     * Return legs made by the manager's doAddReturnService set isReturn, so their validation
     * errors can be told apart from those of the outbound leg.
     */
    public String getErrorSource(){
        return isReturn() ? "RETURN_TRIP" : "TRIP";
    }

    /**
     * The company service is looked up only once, and only when the manager, travel, config and
     * head are all present; otherwise it stays null without an error. The error record is loaded
     * only if nothing has failed so far.
     */
    protected void doLoadData(errorInfo error) {
        if (service == null && owner != null) {

            if(owner.owner != null && owner.owner.getConfig() != null && owner.owner.getHead() != null) {

                service_id = getServiceIdent();
                service = (HRCompanyTravelServiceHTR) owner.owner.getConfig().getTravelService(owner.owner.getHead().getCompanyId(), service_id);

            }
        }

        if(error.isAllOk()) {
            this.error = getErrorDao(error);
        }

    }

    /**
     * Builds a new unsaved service for the manager's doAddService. Type 1 gives a hotel, 2 a
     * ticket, 3 a car rental; any other type returns null and nothing is added.
     */
    protected static HTRTravelServiceDao factory(HTRTravelServiceMgr owner, IHRCompanyTravelServiceHTR service, int last_row_nr, errorInfo error) {


        // Tickets and car rentals start and end on the travel's new-item date; only hotels replace
        // both with the travel boundary.
        IHRDate service_start_date = owner.owner.getNewItemDate();
        IHRDate service_end_date = owner.owner.getNewItemDate();



        HTRTravelServiceDao ret = null;
        switch (service.getServiceType()) {

            case 1:
                ret = new HTRTravelHotel(owner);
                service_start_date = owner.owner.getTravelBoundary().getStartDate();
                service_end_date = owner.owner.getTravelBoundary().getEndDate();
                break;
            case 2:
                ret = new HTRTravelTicket(owner);
                break;
            case 3:
                ret = new HTRTravelCarRental(owner);
                break;

        }

        // The draft is created and keyed to the travel head before the fields are set, so month 0,
        // the row number, the service and the dates are all written to the new draft.
        if (ret != null) {
            HTRTravelHead parent = owner.owner.head;
            ret.emptyValues();
            ret.CreateLocalDraft(error);

            ret.SetKeyForParent(parent);
            int nMonth = 0;
            ret.setMonth(nMonth);
            // last_row_nr is the lowest row recorded for this type, so numbers count down: with
            // none recorded 0 is passed and the row gets -1, and after that the next one gets -2.
            ret.setRowNr(last_row_nr - 1);
            ret.setService(service);
            ret.setStartDate(service_start_date);
            ret.setEndDate(service_end_date);
        }

        return ret;
    }

    /**
     * Editing needs both the record's own update permission and the travel's permission for a
     * change request.
     */
    public boolean canChange() {
        return (canUpdate() && owner.owner.allow_change_request());
    }

    /**
     * Delegates to the manager, which checks list membership, the travel's change-request
     * permission and the record's delete permissions.
     */
    public boolean canDeleteThis() {
        return (owner.canDeleteService(this));
    }

    public IHRDateRange getAllowedDates(){
        return owner.owner.getTravelBoundary();
    }

    public IHRCompanyTravelServiceHTR getService() {
        return service;
    }

    /**
     * The ident comes from the given service, but the stored service is the config's own copy
     * looked up by that ident; if the owner chain is missing, the previous service is kept while
     * the ident is still written through setServiceIdent.
     */
    protected void setService(IHRCompanyTravelServiceHTR service) {
        this.service_id = service.getIdent();
        if (owner != null) {
            if(owner.owner != null && owner.owner.getConfig() != null && owner.owner.getHead() != null) {
                this.service = (HRCompanyTravelServiceHTR) owner.owner.getConfig().getTravelService(owner.owner.getHead().getCompanyId(), service_id);
            }
        }
        setServiceIdent(this.service_id);
    }


    public boolean hasStartTime() {
        return true;
    }

    /**
     * hasStartTime is always true in this class, so whether a start time is required depends only
     * on the company's planning-times check flag.
     */
    public boolean hasNonZeroStartTime() {
        return hasStartTime() && owner.hasNonZeroStartEndTime();
    }

    public boolean hasEndTime() {
        return true;
    }

    public boolean hasNonZeroEndTime() {
        return hasEndTime() && owner.hasNonZeroStartEndTime();
    }

    /**
     * The note checks that follow read flags from the company service; validate treats a note as
     * mandatory only when the detail is offered and also marked mandatory.
     */
    public boolean hasStartNotes() {
        return service != null && service.getHasDepartureDetail();
    }

    public boolean hasStartMandatoryNotes() {

        return service != null && service.getHasMandatoryDepartureDetail();

    }

    public boolean hasEndNotes() {
        return service != null && service.getHasArrivalDetail();
    }

    public boolean hasEndMandatoryNotes() {

        return service != null && service.getHasMandatoryArrivalDetail();
    }

    public boolean hasNotes() {

        return service != null && service.getHasNotes();

    }

    public boolean hasMandatoryNotes() {

        return service != null && service.getHasMandatoryNotes();

    }

    @Override
    public boolean hasUnderlyingErrors() {
        return false;
    }



    /**
     * Runs every check instead of stopping at the first failure, adding one errorItem per failed
     * rule, each tagged with a code from 400 to 413 and the TRIP or RETURN_TRIP source; returns
     * false if any check failed.
     */
    public boolean validate(Context context, errorInfo info) {
        boolean ret = true;

        // A missing or zero date fails, so a date left at its zero value by a form counts as not
        // entered.
        if(getStartDate() == null || getStartDate().isZero()) {
            errorItem error = new errorItem();
            error.setTag(400);
            error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
            error.setErrorType(IErrorItem.errorType.Validation);
            error.setNativeErrorMessageId( R.string.htr_invalid_service_start_date_error);
            info.addError(error);
            ret = false;
        }


        // Times are checked for presence only when the company enables its planning-times check.
        boolean serviceStartTimeRequired = hasNonZeroStartTime();
        if (serviceStartTimeRequired) {

            if(getStartTime() == null || getStartTime().isZero()) {
                errorItem error = new errorItem();
                error.setTag(401);
                error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                error.setErrorType(IErrorItem.errorType.Validation);
                error.setNativeErrorMessageId( R.string.htr_invalid_service_start_time_error);
                info.addError(error);
                ret = false;
            }
        }

        if(getEndDate() == null || getEndDate().isZero()) {
            errorItem error = new errorItem();
            error.setTag(402);
            error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
            error.setErrorType(IErrorItem.errorType.Validation);
            error.setNativeErrorMessageId( R.string.htr_invalid_service_end_date_error);
            info.addError(error);
            ret = false;
        }


        boolean serviceEndTimeRequired = hasNonZeroEndTime();
        if (serviceEndTimeRequired) {
            if(getEndTime() == null || getEndTime().isZero()) {
                errorItem error = new errorItem();
                error.setTag(403);
                error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                error.setErrorType(IErrorItem.errorType.Validation);
                error.setNativeErrorMessageId( R.string.htr_invalid_service_end_time_error);
                info.addError(error);
                ret = false;
            }
        }

        // Start after end reuses tag 400 and the start-date message. Times are compared only when
        // the dates pass, each joined to its own date: on the same day, a 18:00 start and 09:00
        // end fail with tag 401.
        if (getStartDate() != null && getEndDate() != null) {
            if (getStartDate().after(getEndDate())) {
                errorItem error = new errorItem();
                error.setTag(400);
                error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                error.setErrorType(IErrorItem.errorType.Validation);
                error.setNativeErrorMessageId( R.string.htr_invalid_service_start_date_error);
                info.addError(error);
                ret = false;
            } else if (hasStartTime() && hasEndTime()) {
                if (getStartTime() != null && getEndTime() != null) {
                    if (getStartTime().getDateTime(getStartDate()).after(getEndTime().getDateTime(getEndDate()))) {
                        errorItem error = new errorItem();
                        error.setTag(401);
                        error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                        error.setErrorType(IErrorItem.errorType.Validation);
                        error.setNativeErrorMessageId( R.string.htr_invalid_service_start_time_error);
                        info.addError(error);
                        ret = false;
                    }
                }
            }
        }

        //Descrizioni richieste
        if (hasStartNotes() && hasStartMandatoryNotes()) {
            if(StringUtilities.isEmpty(getStartNotes())) {
                errorItem error = new errorItem();
                error.setTag(404);
                error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                error.setErrorType(IErrorItem.errorType.Validation);
                error.setNativeErrorMessageId( R.string.htr_service_start_notes_is_mandatory_error);
                info.addError(error);
                ret = false;
            }
        }

        if (hasEndNotes() && hasEndMandatoryNotes()) {
            if(StringUtilities.isEmpty(getEndNotes())) {
                errorItem error = new errorItem();
                error.setTag(405);
                error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                error.setErrorType(IErrorItem.errorType.Validation);
                error.setNativeErrorMessageId( R.string.htr_service_end_notes_is_mandatory_error);
                info.addError(error);
                ret = false;
            }
        }

        if (hasNotes() && hasMandatoryNotes()) {
            if(StringUtilities.isEmpty(getNotes())) {
                errorItem error = new errorItem();
                error.setTag(406);
                error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                error.setErrorType(IErrorItem.errorType.Validation);
                error.setNativeErrorMessageId( R.string.htr_service_notes_is_mandatory_error);
                info.addError(error);
                ret = false;
            }
        }


        // Checks the company service resolved by doLoadData or setService, not the ident stored on
        // the record.
        if(getService() == null ||  StringUtilities.isEmpty(getService().getIdent().getTravelServiceId())) {
            errorItem error = new errorItem();
            error.setTag(413);
            error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
            error.setErrorType(IErrorItem.errorType.Validation);
            error.setNativeErrorMessageId( R.string.htr_invalid_service_id_error);
            info.addError(error);
            ret = false;
        }

        // Behaviour 1 needs a single country and city, behaviour 2 needs both start and end
        // country and city; any other value skips the location checks.
        int nBehaviour = getBehaviour();
        switch (nBehaviour) {
            case 1:

                // validazione localita
                if (getCountryId() == null || StringUtilities.isEmpty(getCountryId())) {

                    errorItem error = new errorItem();
                    error.setTag(407);
                    error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                    error.setErrorType(IErrorItem.errorType.Validation);
                    error.setNativeErrorMessageId( R.string.htr_service_country_not_valid_error);
                    info.addError(error);
                    ret = false;
                }

                if (getCityId() == null || StringUtilities.isEmpty(getCityId())) {

                    errorItem error = new errorItem();
                    error.setTag(408);
                    error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                    error.setErrorType(IErrorItem.errorType.Validation);
                    error.setNativeErrorMessageId( R.string.htr_service_city_not_valid_error);
                    info.addError(error);
                    ret = false;
                }
                break;

            case 2:

                // validazione localita
                if (getStartCountryId() == null || StringUtilities.isEmpty(getStartCountryId())) {

                    errorItem error = new errorItem();
                    error.setTag(409);
                    error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                    error.setErrorType(IErrorItem.errorType.Validation);
                    error.setNativeErrorMessageId( R.string.htr_service_start_country_not_valid_error);
                    info.addError(error);
                    ret = false;
                }


                if (getStartCityId() == null || StringUtilities.isEmpty(getStartCityId())) {

                    errorItem error = new errorItem();
                    error.setTag(410);
                    error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                    error.setErrorType(IErrorItem.errorType.Validation);
                    error.setNativeErrorMessageId( R.string.htr_service_start_city_not_valid_error);
                    info.addError(error);
                    ret = false;
                }

                if (getEndCountryId() == null || StringUtilities.isEmpty(getEndCountryId())) {

                    errorItem error = new errorItem();
                    error.setTag(411);
                    error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                    error.setErrorType(IErrorItem.errorType.Validation);
                    error.setNativeErrorMessageId( R.string.htr_service_end_country_not_valid_error);
                    info.addError(error);
                    ret = false;
                }

                if (getEndCityId() == null || StringUtilities.isEmpty(getEndCityId())) {

                    errorItem error = new errorItem();
                    error.setTag(412);
                    error.setErrorSource(getErrorSource()); //TRIP|RETURN_TRIP
                    error.setErrorType(IErrorItem.errorType.Validation);
                    error.setNativeErrorMessageId( R.string.htr_service_end_city_not_valid_error);
                    info.addError(error);
                    ret = false;
                }
        }

        return ret;

    }


    /**
     * Marks the record as updated before replacing it; the travel is marked changed and its
     * pending objects saved only if the replace reported no error, and both stay on the same
     * errorInfo.
     */
    public void doSave(errorInfo error) {
        setLocalStatusUpdate();
        this.doReplace(error);
        if (error.isAllOk()) {
            if (owner != null) {
                if (owner.owner != null) {
                    owner.owner.MarkDataChanged();
                    owner.owner.SavePendingObjects(error);
                }
            }
        }
    }

    public IHTRTravelServiceUI getServiceUI() {
        return this;
    }


    public boolean hasOwnErrors() {
        return error != null && error.hasErrors();
    }

    public IHRDbBidirectionalSE getOwnError() {
        return error;
    }

    /**
     * Returns null rather than an empty list when no error record was loaded.
     */
    public List<IHRDbBidirectionalSE> getAllErrors() {
        return error != null ? Collections.singletonList((IHRDbBidirectionalSE)error) : null;
    }

    /**
     * The manager uses this code, with the same values 1, 2 and 3 as the service type, to key row
     * numbers and to pick the list to remove from in doDeleteService.
     */
    protected abstract int getType();

    public abstract void setMonth(int nMonth);

    public abstract int getRowNr();

    public abstract void setRowNr(int nRow);

    public abstract HrHtrData.HTRTravelServiceIdent getServiceIdent();

    public abstract void setServiceIdent(HrHtrData.HTRTravelServiceIdent service_ident);

}
