package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;

import java.util.List;

/**
 * Declares a package-private holder of car rental services that lists and adds items.
 */
interface IHTRTravelCarRentalContainerProvider {
    List<? extends IHTRTravelServiceBO> getTravelCarRentalsList();
    void addTravelCarRentalItem(IHTRTravelServiceBO item);
}
