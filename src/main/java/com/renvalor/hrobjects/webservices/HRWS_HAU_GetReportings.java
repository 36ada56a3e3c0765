/*
 * Downloads the HAU reportings that match the user through the hiws_fgetreportings service,
 * supplying only the progress message resources shown while downloading and processing.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

/**
 * Web service that gets the data from the server that match the user data
 */
public class HRWS_HAU_GetReportings extends HRWebServiceMobileCrc {
    public HRWS_HAU_GetReportings() {
        super(HRWebApplication.HAU, "hiws_fgetreportings");
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.hau_user_reportings_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.hau_user_reportings_data_processing;
    }

    /**
     * Left empty, so no extra work is done here after changed data is received.
     */
    @Override
    protected void ProcessChangedData(errorInfo err_object) throws Exception {
    }
}
