/*
 * Uploads car fleet accidents through hows_fsendaccidents, with their detail rows, attachments and
 * the SE types for both levels, using download_bulk_mode 3.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarFleetAccident;
import com.renvalor.hrobjects.HCF.HRCarFleetAccidentAttach;
import com.renvalor.hrobjects.HCF.HRCarFleetAccidentDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetAccidentDetailSE;
import com.renvalor.hrobjects.HCF.HRCarFleetAccidentSE;

/**
 * Web service that sends the accidents data to server
 */
public class HRWS_HCF_SendAccidents extends HRWebServiceMobileUploadDetailsAttach
        <HRCarFleetAccident, HRCarFleetAccidentDetail, HRCarFleetAccidentAttach,
         HRCarFleetAccidentSE, HRCarFleetAccidentDetailSE> {

    public HRWS_HCF_SendAccidents() {
        super(HRWebApplication.HCF, "hows_fsendaccidents");
        // Same bulk mode as the other HCF uploads here; only the survey upload uses 2.
        this.download_bulk_mode = 3;
    }
}
