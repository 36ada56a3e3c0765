/*
 * Manages a report's travels: a travel is added with no argument or from an IHTRDocumentManagerBO,
 * deleted after a canDeleteTravel check, and listed through getTravels. Adding returns the travel
 * and deleting returns a boolean.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;

public interface IHTRReportTravelMgr {
    public boolean canAddTravel();
    public IHTRReportTravel doAddTravel(errorInfo error);
    public IHTRReportTravel doAddTravelFromDocument(IHTRDocumentManagerBO documentManagerBO, errorInfo error);
    public boolean canDeleteTravel(IHTRReportTravel travel);
    public boolean doDeleteTravel(IHTRReportTravel travel, errorInfo error);

    public List<? extends IHTRReportTravel> getTravels();

}
