package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

/**
 * Web service that gets from server the fleet business data relative to the current user
 */
public class HRWS_HCF_GetCarFleetData extends HRWebServiceMobileCrc {

    /**
     * Download only; changed data needs no further processing.
     */
    public HRWS_HCF_GetCarFleetData() {
        super(HRWebApplication.HCF, "hows_fgetoperations");
    }

    @Override
    protected void ProcessChangedData(errorInfo err_object) throws Exception {
    }
}
