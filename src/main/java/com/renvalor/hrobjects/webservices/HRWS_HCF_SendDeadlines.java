/*
 * Uploads the user's fleet maintenance deadlines through hows_fsenddeadlines, without attachments,
 * using download_bulk_mode 3.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceDeadline;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceDeadlineSE;

/**
 * Web service that sends the user fleet deadline dates
 */
public class HRWS_HCF_SendDeadlines extends HRWebServiceMobileUpload
        <HRCarFleetMaintenanceDeadline, HRCarFleetMaintenanceDeadlineSE> {

    public HRWS_HCF_SendDeadlines() {
        super(HRWebApplication.HCF, "hows_fsenddeadlines");
        this.download_bulk_mode = 3;
    }
}
