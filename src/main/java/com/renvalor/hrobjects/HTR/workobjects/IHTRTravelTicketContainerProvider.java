package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;

import java.util.List;

/**
 * Declares a package-private holder of ticket services that lists and adds items.
 */
interface IHTRTravelTicketContainerProvider {
    List<? extends IHTRTravelServiceBO> getTravelTicketsList();
    void addTravelTicketItem(IHTRTravelServiceBO item);
}
