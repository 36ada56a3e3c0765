/*
 * Builds car-booking business objects. factoryCarBookingBO picks the concrete wrapper from the
 * item's type code and reads the CARAPP module configuration on each call. factoryFromKey and
 * factoryFromEvent first reload a fresh request by year and number through getByPrimaryKey, then
 * pass it to factoryCarBookingBO. factoryNewRequest delegates to the request business object's
 * creation of a new local draft. The lookup-based methods return null rather than a business
 * object when the type is unknown or the lookup fails.
 */
package com.renvalor.hrobjects.HCF.workobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingItem;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrobjects.HCF.HRCarBookingRequest;
import com.renvalor.hrobjects.HCF.HRCarBookingReservation;
import com.renvalor.hrobjects.HCF.HRModuleConfigHCF;
import com.renvalor.hrobjects.app.AppConfiguration;

public class HCFFactory {
    public static IHRCarBookingBO factoryCarBookingBO(IHRCarBookingItem item) {
        IHRCarBookingBO retValue = null;
        // The module config is fetched and cast to HRModuleConfigHCF before the type is checked,
        // so it is read even when no case matches.
        HRModuleConfigHCF module = (HRModuleConfigHCF) AppConfiguration.getModel().getModule("CARAPP").getModuleConfig();

        // Type 1 (request) and type 2 (reservation) each get their own subclass. The item is cast
        // to the matching concrete class, so an item whose type code does not match its class
        // raises ClassCastException. Any other type leaves retValue null.
        switch (item.getType()) {
            case 1: //richiesta
                retValue = new HRCarBookingRequestBO((HRCarBookingRequest)item, module);
                break;
            case 2: //prenotazione
                retValue = new HRCarBookingReservationBO((HRCarBookingReservation)item, module);
                break;
            default:
                break;
        }
        return retValue;
    }

    /**
     * Only the request year and number of the given business object are used as the key. Null is
     * returned when getByPrimaryKey fails or errors is not all ok afterwards.
     */
    public static IHRCarBookingBO factoryFromKey(IHRCarBookingBO item, errorInfo errors) {
        HRCarBookingRequest request = new HRCarBookingRequest();
        IHRCarBookingBO carBookingBO;
        //Effettua la factory partendo da un altra bo in cui c'è solo la chiave

        request.emptyValues();
        request.setReqYear(item.getItem().getReqYear());
        request.setReqNumber(item.getItem().getReqNumber());
        if (request.getByPrimaryKey(errors) && errors.isAllOk()) {
            // For a loaded request of type 1 the wrapper keeps this same request object, so the
            // setters below change the item the returned business object wraps.
            carBookingBO = HCFFactory.factoryCarBookingBO(request);

            //memorizzo all'interno della bo ciò che avevo già caricato e non voglio sostiutuire
            request.setPickupDatetime(item.getItem().getPickupDatetime());
            request.setPickupOrigDatetime(item.getItem().getPickupOrigDatetime());
            request.setReturnDatetime(item.getItem().getReturnDatetime());
            request.setReturnOrigDatetime(item.getItem().getReturnOrigDatetime());
            request.setDurationDelay(item.getItem().getDurationDelay());
        } else {
            carBookingBO = null;
        }
        return carBookingBO;
    }

    /**
     * Only event type 0 is handled, and the event is then cast to HRCarBookingReservation. Lookup
     * errors go to a local errorInfo, so the caller sees a failure only as a null result.
     */
    public static IHRCarBookingBO factoryFromEvent(IHRCarFleetHistoryEvent event) {
        IHRCarBookingBO carBookingBO = null;
        errorInfo errors = new errorInfo();
        //Effettua la factory partendo da un evento di prenotazione veicolo
        if (event.getEventType() == 0) {
            HRCarBookingReservation reservation = (HRCarBookingReservation)event;
            HRCarBookingRequest request = new HRCarBookingRequest();

            request.emptyValues();
            request.setReqYear(reservation.getReqYear());
            request.setReqNumber(reservation.getReqNumber());
            if (request.getByPrimaryKey(errors) && errors.isAllOk()) {
                carBookingBO = HCFFactory.factoryCarBookingBO(request);
            }
        }
        return carBookingBO;
    }

    public static IHRCarBookingBO factoryNewRequest(errorInfo errors) {
        return HRCarBookingRequestBO.factoryNew(errors);
    }
}
