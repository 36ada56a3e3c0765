package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;

import java.util.List;

/**
 * Declares a package-private holder of hotel services that lists and adds items.
 */
interface IHTRTravelHotelContainerProvider {
    List<? extends IHTRTravelServiceBO> getTravelHotelsList();
    void addTravelHotelItem(IHTRTravelServiceBO item);
}
