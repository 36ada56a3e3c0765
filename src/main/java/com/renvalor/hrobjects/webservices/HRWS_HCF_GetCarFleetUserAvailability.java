package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

/**
 * Web service that gets from server the cars availability for the current user
 */
public class HRWS_HCF_GetCarFleetUserAvailability extends HRWebServiceMobileCrc {

    /**
     * Download only; changed data needs no further processing.
     */
    public HRWS_HCF_GetCarFleetUserAvailability() {
        super(HRWebApplication.HCF, "hows_fgetcars");
    }

    @Override
    protected void ProcessChangedData(errorInfo err_object) throws Exception {
    }
}
