/*
 * Declares a holder of advances that lists and adds items and exposes the module config, employee
 * identity and currency id these items use.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;

import java.util.List;

public interface IHTRAdvanceContainerProvider {
    List<? extends IHTRAdvanceBO> getAdvancesList();
    void addAdvanceItem(IHTRAdvanceBO item);

    HRModuleConfigHTR getConfig();
    IHREmpIdent getEmpIdent();
    String getCurrencyId();
}
