/*
 * Downloads the HAU user configuration through hiws_fgetconfig, supplying only the progress
 * message resources for the download and processing steps.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

/**
 * Web service that gets the user configuration data from the server
 */
public class HRWS_HAU_GetUserConfig extends HRWebServiceMobileCrc {
    public HRWS_HAU_GetUserConfig() {
        super(HRWebApplication.HAU, "hiws_fgetconfig");
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.hau_user_config_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.hau_user_config_data_processing;
    }

    /**
     * Intentionally no extra handling when changed data arrives.
     */
    @Override
    protected void ProcessChangedData(errorInfo err_object) throws Exception {
    }
}
