/*
 * Manages the travel services of one travel (owner): lists them, creates new services and return
 * legs, and checks and carries out deletion. Hotels, tickets and car rentals sit in three separate
 * lists on the travel, picked by type code 1, 2 or 3. map_row_nr keeps the lowest row number
 * recorded per type, so each service added by doAddService is numbered one below it. New services
 * come from HTRTravelServiceDao.factory and join a list only if no error was reported.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceUI;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HTRTravelServiceMgr  implements IHTRTravelServiceMgr {

    HTRTravelBO owner;
    /**
     * Service type code to the lowest row number recorded for that type; filled only through
     * updateTravelServiceRowNr.
     */
    HashMap<Integer, Integer> map_row_nr;

    HTRTravelServiceMgr(HTRTravelBO owner) {

        this.owner = owner;
        map_row_nr = new HashMap<>();

    }

    /**
     * Keeps the smaller of the stored and new row numbers: with -1 stored, adding a service
     * numbered -2 stores -2.
     */
    void updateTravelServiceRowNr(HTRTravelServiceDao service) {
        int type = service.getType();
        int rownr = service.getRowNr();
        if (map_row_nr.containsKey(type)) {
            Integer temp = map_row_nr.get(type);
            if (temp != null) {
                rownr = Math.min(temp, service.getRowNr());
            }
        }
        map_row_nr.put(type, rownr);
    }

    /**
     * A type with no entry yields 0, so its first new service is numbered -1 by the factory.
     */
    private int getLastRowNr(int type) {
        if (map_row_nr.containsKey(type)) {
            Integer temp = map_row_nr.get(type);
            if (temp != null) return temp;
        }
        return 0;
    }

    /**
     * Read by each service record to decide whether start and end times are required.
     */
    public boolean hasNonZeroStartEndTime() {
        return owner.company_config.getPlanningTimesEnableCheck();
    }

    public List<IHRCompanyTravelServiceHTR> listAllowedCompanyTravelServices() {
        if (owner != null) {
            return owner.listAllowedTravelServices();
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Builds a new combined list on each call and sorts it with the summary comparator, so the
     * order of the three lists added here does not decide the result.
     */
    public List<? extends IHTRTravelServiceBO> getServices() {
        List<IHTRTravelServiceBO> list = new ArrayList<>();
        list.addAll(owner.getTravelCarRentalsList());
        list.addAll(owner.getTravelHotelsList());
        list.addAll(owner.getTravelTicketsList());
        Collections.sort(list, HTRTravelServiceComparator.newForSummary());
        return list;


    }

    public boolean canAddService() {

        return owner != null && owner.allow_change_request();
    }

    /**
     * The row map is updated only after the service joins its list, so a failed add does not use
     * up a row number.
     */
    public IHTRTravelServiceBO doAddService(IHRCompanyTravelServiceHTR service, errorInfo error) {
        HTRTravelServiceDao ret;
        int type = service.getServiceType();
        ret = HTRTravelServiceDao.factory(this, service, getLastRowNr(type), error);
        if (ret != null && error.isAllOk()) {
            switch (type) {
                case 1:
                    owner.addTravelHotelItem(ret);
                    break;
                case 2:
                    owner.addTravelTicketItem(ret);
                    break;
                case 3:
                    owner.addTravelCarRentalItem(ret);
                    break;

            }
            updateTravelServiceRowNr(ret);
        }
        return ret;
    }

    /**
     * The return leg copies the source with start and end swapped for city, country and notes.
     * Both of its dates are set to the end of the travel boundary. If doAddService returns null,
     * null is returned and the error is left for the caller.
     */
    public IHTRTravelServiceBO doAddReturnService(IHTRTravelServiceBO src, errorInfo error) {
        IHTRTravelServiceBO ret = null;
        IHRCompanyTravelServiceHTR company_service = src.getServiceUI().getService();
        ret = doAddService(company_service, error);
        if (ret == null) return null;
        IHTRTravelServiceUI return_dao = ret.getServiceUI();

        // Marking it as a return leg makes its validation errors carry the RETURN_TRIP source.
        return_dao.setReturn(true);
        return_dao.setStartCityId(src.getServiceUI().getEndCityId());
        return_dao.setStartCountryId(src.getServiceUI().getEndCountryId());
        return_dao.setStartDate((owner.getTravelBoundary().getEndDate()));
        return_dao.setStartNotes(src.getServiceUI().getEndNotes());
        return_dao.setEndCityId(src.getServiceUI().getStartCityId());
        return_dao.setEndCountryId(src.getServiceUI().getStartCountryId());
        return_dao.setEndDate((owner.getTravelBoundary().getEndDate()));
        return_dao.setEndNotes(src.getServiceUI().getStartNotes());

        return ret;

    }

    /**
     * Deletion needs the service to be in the list for its type, the travel to allow a change
     * request, and the record to allow either a server delete or a local delete.
     */
    public boolean canDeleteService(IHTRTravelServiceBO travel_service) {
        boolean ret = false;
        switch (travel_service.getServiceUI().getService().getServiceType()) {
            case 1:
                ret = owner.getTravelHotelsList().contains(travel_service);
                break;
            case 2:
                ret = owner.getTravelTicketsList().contains(travel_service);
                break;
            case 3:
                ret = owner.getTravelCarRentalsList().contains(travel_service);
                break;
        }

        ret = ret && owner.allow_change_request();

        if (ret) {
            HRBidirectionalQueuableDaoUID service = (HRBidirectionalQueuableDaoUID) travel_service;
            ret = service.canDelete() || service.canLocalDelete();
        }

        return ret;
    }

    /**
     * A record that was never serialized is only removed from its list. A serialized one is
     * deleted directly when a local delete is allowed; otherwise it is marked for deletion,
     * replaced and the travel's pending objects saved; with neither permission
     * IllegalConditionException.throwNew is called. The list removal runs only when every step
     * succeeded.
     */
    public boolean doDeleteService(IHTRTravelServiceBO travel_service, errorInfo error) {
        boolean ret = true;
        HTRTravelServiceDao service = (HTRTravelServiceDao) travel_service;
        if (service.isSerialized()) {
            if (service.canLocalDelete()) {
                service.doDelete(error);
                ret = error.isAllOk();
            } else if (service.canDelete()) {
                service.setLocalStatusDelete();
                service.doReplace(error);
                if (error.isAllOk()) {
                    owner.MarkDataChanged();
                    owner.SavePendingObjects(error);
                } else {
                    ret = false;
                }
            } else {
                IllegalConditionException.throwNew();
                ret = false;
            }
        }
        if (ret) {

            switch (service.getType()) {
                case 1:
                    owner.getTravelHotelsList().remove(service);
                    break;
                case 2:
                    owner.getTravelTicketsList().remove(service);
                    break;
                case 3:
                    owner.getTravelCarRentalsList().remove(service);
                    break;
            }

        }
        return ret;
    }

    public IHTRTravelBO getTravel() {
        return owner;
    }

}
