/*
 * Business object for a car-booking request. It wraps an HRCarBookingRequest, answers which user
 * actions are allowed, and carries them out. The may... methods check only the request's state,
 * while the can... methods may also validate and add errors. Each do... action ends with the same
 * chain: set a local status, store the record with doReplace, prepare the booking-send webservice,
 * queue it, then mark the request as queued. Every step runs only while errors is still all ok, so
 * the first failure stops the chain. factoryNew creates a new local draft prefilled from the
 * logged subject and the module defaults.
 */
package com.renvalor.hrobjects.HCF.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingItem;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingRequest;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HCF.HRCarBookingRequest;
import com.renvalor.hrobjects.HCF.HRModuleConfigHCF;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.webservices.HRWS_HCF_SendBookingRequest;

public class HRCarBookingRequestBO extends HRCarBookingBO {
    /**
     * This is the same object passed to the constructor, so changes made by the do... methods
     * reach the caller's item.
     */
    HRCarBookingRequest request;

    public HRCarBookingRequestBO(IHRCarBookingRequest item, HRModuleConfigHCF config) {
        super(config);
        this.request = (HRCarBookingRequest)item;
    }

    @Override
    public IHRCarBookingItem getItem() {
        return request;
    }

    @Override
    public boolean canChange() {
        return request.canUpdate();
    }

    //######################## Metodi di lettura #############################
    @Override
    public boolean mayUserDelete() {
        return (request.canDelete());
    }

    @Override
    public boolean canUserDelete(Context context, errorInfo errors) {
        return mayUserDelete();
    }

    @Override
    public boolean mayUserSaveDraft() {
        // Saving a draft needs the request to be both changeable and in pending condition.
        return (canChange() && request.isPendingCondition());
    }

    @Override
    public boolean canUserSaveDraft(Context context, errorInfo errors) {
        return (mayUserSaveDraft() && validate_save_draft(context, errors));
    }

    /**
     * True when the request is approved, pickup or return still has validation pending, and the
     * planned pickup is now or past. Pending means the original datetime is still zero. Because &&
     * binds tighter than ||, each validation flag pairs with its own zero check. Example:
     * approved, pickup pending, pickup planned 9:00, now 9:10 gives true; now 8:50 gives false.
     */
    @Override
    public boolean mayUserValidation() {
        //la prenotazione è in stato approvata
        //la prenotazione ha o la consegna oppure il ritiro
        //è stata/Le voci sono state non validate
        return ( request.getReqStatus() ==
                IHRRequest.RequestStatus.Approved)
                && (request.hasPickupValidation() && request.getPickupOrigDatetime().isZero()
                    || request.hasReturnValidation() && request.getReturnOrigDatetime().isZero())
                && ( request.getPickupDatetime().compareTo(HRDateTime.now()) <= 0 );
    }

    /**
     * Uses the same approval and pending checks as mayUserValidation but not the pickup-time
     * condition, so it can return true before the planned pickup. Context and errors are not used.
     */
    @Override
    public boolean canUserValidation(Context context, errorInfo errors) {
        //la prenotazione è in stato approvata
        if ( request.getReqStatus() ==
                IHRRequest.RequestStatus.Approved ) {
            //la prenotazione ha o la consegna oppure il ritiro
            //è stata/Le voci sono state non validate
            if (request.hasPickupValidation()
                && request.getPickupOrigDatetime().isZero() ) {
                return true;
            } else if (request.hasReturnValidation()
                && request.getReturnOrigDatetime().isZero()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same pending and pickup-time conditions as mayUserValidation, but is gated by
     * request.canValidation instead of the approved status.
     */
    @Override
    public boolean mayUserDelay() {
        return ( request.canValidation() &&
                (request.hasPickupValidation() && request.getPickupOrigDatetime().isZero()
                    || request.hasReturnValidation() && request.getReturnOrigDatetime().isZero()) &&
                ( request.getPickupDatetime().compareTo(HRDateTime.now()) <= 0 ) );
    }

    @Override
    public boolean canUserDelay(Context context, errorInfo errors) {
        // Passes only when the item has a delay interval; a null delay adds a validation error to
        // errors.
        return validate_user_delay(context,errors);
    }

    //######################## Metodi che operano #############################

    @Override
    public void doUserSaveDraft(errorInfo errors) {
        HRWS_HCF_SendBookingRequest webservice;
        //richiama il salvataggio dei documenti associati SaveContainerDocuments
        //passa allo stato locale di aggiornamento
        //effettua l'aggiornamento della richiesta in locale
        //accoda il webservice per l'inserimento o update della richiesta sul backend.

        this.request.saveContainerDocuments(errors);
        // Documents are saved first; if that fails, nothing is marked, stored or queued.
        if (errors.isAllOk()) {
            // The status is set before doReplace so the stored local record already carries the
            // update status.
            this.request.setLocalStatusUpdate();
            this.request.doReplace(errors);
            if (errors.isAllOk()) {
                webservice = new HRWS_HCF_SendBookingRequest();
                webservice.PrepareCall(null, errors);
                if (errors.isAllOk()) {
                    webservice.QueueWebserviceTask(errors);
                    // Runs only after queuing succeeded, so the request is not flagged as queued
                    // when QueueWebserviceTask reported an error.
                    this.request.forceServiceQueued();
                }
            }
        }
    }

    @Override
    public void doUserDelete(errorInfo errors) {
        HRWS_HCF_SendBookingRequest webservice;
        // Container documents are deleted before the request is flagged for deletion. A failure
        // there stops the delete before any status change.
        this.request.deleteContainerDocuments(errors);
        if (errors.isAllOk()) {
            this.request.setLocalStatusDelete();
            this.request.doReplace(errors);
            if (errors.isAllOk()) {
                webservice = new HRWS_HCF_SendBookingRequest();
                webservice.PrepareCall(null, errors);
                if (errors.isAllOk()) {
                    webservice.QueueWebserviceTask(errors);
                    this.request.forceServiceQueued();
                }
            }
        }
    }

    @Override
    public void doUserValidation(errorInfo errors) {
        HRWS_HCF_SendBookingRequest webservice;
        int adjustTime;
        // Rounds to the nearest five minutes: a remainder of 0 to 2 rounds down, and 3 or 4 rounds
        // up. Example: 10:12 has remainder 2 and becomes 10:10; 10:13 has remainder 3 and becomes
        // 10:15.
        IHRDateTime now = HRDateTime.now();
        //arrotonda ai 5 minuti più vicini
        adjustTime = now.getMinute() % 5;
        IHRDateTime nearestTime = now.addMinutes((adjustTime < 3)?-adjustTime:(5-adjustTime));

        // Pickup is checked first, and return is handled only when pickup has nothing pending, so
        // one call records at most one side. The planned time moves into the original field before
        // being overwritten. That non-zero original then stops the same side from being validated
        // again.
        if (this.request.hasPickupValidation()
                && this.request.getPickupOrigDatetime().isZero() ) {
            this.request.setPickupOrigDatetime(this.request.getPickupDatetime());
            this.request.setPickupDatetime(nearestTime);
        } else if (this.request.hasReturnValidation()
                && this.request.getReturnOrigDatetime().isZero()) {
            this.request.setReturnOrigDatetime(this.request.getReturnDatetime());
            this.request.setReturnDatetime(nearestTime);
        }

        // errors is not changed above, so this only reflects what the caller passed in.
        if (errors.isAllOk()) {
            this.request.setLocalStatusUpdate();
            this.request.doReplace(errors);
            if (errors.isAllOk()) {
                webservice = new HRWS_HCF_SendBookingRequest();
                webservice.PrepareCall(null, errors);
                if (errors.isAllOk()) {
                    webservice.QueueWebserviceTask(errors);
                    this.request.forceServiceQueued();
                }
            }
        }
    }

    @Override
    public void doUserDelay(errorInfo errors) {
        HRWS_HCF_SendBookingRequest webservice;
        // The request is not modified here. Its current values, including any delay already set on
        // it, are stored and sent as they are.
        if (errors.isAllOk()) {
            this.request.setLocalStatusUpdate();
            this.request.doReplace(errors);
            if (errors.isAllOk()) {
                webservice = new HRWS_HCF_SendBookingRequest();
                webservice.PrepareCall(null, errors);
                if (errors.isAllOk()) {
                    webservice.QueueWebserviceTask(errors);
                    this.request.forceServiceQueued();
                }
            }
        }
    }

    //######################## Metodi di controllo #############################

    public boolean validate_user_delay(Context context, errorInfo errors) {
        // Stays false unless the item has a delay interval; context is not used.
        boolean retValue = false;
        IHRInterval minutesDelay = getItem().getDurationDelay();
        //controllo sul ritardo
        if ( minutesDelay == null ) {
            errorItem err = new errorItem();
            err.setTag(0);
            err.setErrorType(IErrorItem.errorType.Validation);
            err.setNativeErrorMessageIdWithParams(R.string.htr_contractual_treatment_is_mandatory_error);
            errors.addError(err);
        } else {
            retValue = true;
        }
        return retValue;
    }

    //######################## Metodi di factory #############################
    protected static HRCarBookingRequestBO factoryNew(errorInfo errors) {
        // Needs a logged subject, whose company, subject id and mobile phone fill the new request.
        HRSubject currentSubject = HRAppBasket.get().getLoggedSubject();
        HRModuleConfigHCF config = (HRModuleConfigHCF)AppConfiguration.getModel()
                .getModule("CARAPP").getModuleConfig();
        HRCarBookingRequest newRequest = new HRCarBookingRequest();
        newRequest.emptyValues();
        //salvo nel database locale
        newRequest.CreateLocalDraft(new errorInfo());
        // CreateLocalDraft above reports into its own errorInfo rather than the caller's errors,
        // and runs before the fields below are set.
        newRequest.setSbjCompanyId( currentSubject.getCompanyId() );
        newRequest.setSubjectId( currentSubject.getSubjectId() );
        // Pickup and return start from the default times in the CARAPP module configuration.
        newRequest.setPickupDatetime( config.getDefaultPickupDatetime() );
        newRequest.setReturnDatetime ( config.getDefaultReturnDatetime() );
        newRequest.setRefPersonalPhone( new HRSbjInfo(currentSubject.getSbjIdent()).getMobilePhone() );

        return new HRCarBookingRequestBO(newRequest, config);
    }
}
