package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;

import java.util.List;

/**
 * Declares a holder of report travels that lists and adds items.
 */
public interface IHTRReportTravelContainerProvider {
    List<? extends IHTRReportTravel> getTravels();
    void addTravelItem(IHTRReportTravel item);
}
