/*
 * Downloads HCF data through hows_fgetcity. It reuses the HCF tables progress strings and does no
 * extra processing of changed data.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class HRWS_HCF_GetCommonTables_OLD extends HRWebServiceMobileCrc {
    public HRWS_HCF_GetCommonTables_OLD() {
        super(HRWebApplication.HCF, "hows_fgetcity");
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.hcf_tables_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.hcf_tables_data_processing;
    }

    /**
     * Empty, so changed data triggers nothing beyond the base handling.
     */
    @Override
    protected void ProcessChangedData(errorInfo err_object) throws Exception {
    }
}
