package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;

import java.util.List;

/**
 * Declares a holder of route point containers that returns its list and updates itself from a
 * route point UI.
 */
public interface IHTRRoutePointContainerProvider {
    List<HTRRoutePointDaoContainer> getRoutesList();
    void updateRoutePointContainerProvider(IHTRRoutePointUI routePointUI);
}
