/*
 * Exposes a request number, its row number and a shift company id.
 */
package com.renvalor.hrobjects.HUT;

public interface IHUTPlanningRequestAdvanceDataProvider {

    int getReqNumber();
    int getReqRowNr();
    String getShiftCompanyId();
}
