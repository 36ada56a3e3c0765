package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

/**
 * Web service that gets from server the user configuration for operating with the car fleet module
 */
public class HRWS_HCF_GetUserConfig extends HRWebServiceMobileCrc {

    public HRWS_HCF_GetUserConfig() {
        super(HRWebApplication.HCF, "hows_fgetconfig");
        // bypass_ko is set here, as in the tables service.
        bypass_ko = true;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.hcf_user_config_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.hcf_user_config_data_processing;
    }

    @Override
    protected void ProcessChangedData(errorInfo err_object) throws Exception {
    }
}
