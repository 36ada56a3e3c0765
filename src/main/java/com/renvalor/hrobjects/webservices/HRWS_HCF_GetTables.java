/*
 * Downloads the HCF tables through hows_fgettables, supplies the table progress strings, and sets
 * bypass_ko in its constructor.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

/**
 * Web service that gets from server the tables data
 */

public class HRWS_HCF_GetTables extends HRWebServiceMobileCrc {

    public HRWS_HCF_GetTables() {
        super(HRWebApplication.HCF, "hows_fgettables");
        // bypass_ko is set here and in the HCF user configuration service, but not in the HAU
        // downloads shown.
        bypass_ko = true;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.hcf_tables_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.hcf_tables_data_processing;
    }

    @Override
    protected void ProcessChangedData(errorInfo err_object) throws Exception {
    }
}
