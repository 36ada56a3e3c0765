/*
 * Uploads HAU audit reportings, together with their attachments and SE records, through
 * hiws_fsendreportings. It also exposes static helpers that count pending reportings to decide
 * whether an upload is needed.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditReportingAttach;
import com.renvalor.hrobjects.HAU.HRAuditReportingSE;
import com.renvalor.hrobjects.app.AppConfiguration;

/**
 * Web service that sends the audit reportings to server
 */
public class HRWS_HAU_SendReportings extends HRWebServiceMobileUploadAttach<HRAuditReporting, HRAuditReportingAttach, HRAuditReportingSE> {
    public HRWS_HAU_SendReportings() {
        super(HRWebApplication.HAU, "hiws_fsendreportings");
        this.download_bulk_mode = 3;
        // Attachments go inline in the payload only when the hau_send_attachments_service feature
        // is off.
        this.attachments_serialization = !AppConfiguration.getModel().getFeature("hau_send_attachments_service").isEnabled();
    }

    /**
     * Any error from counting is recorded in a throwaway errorInfo and not reported; the result is
     * true only for a count above zero.
     */
    public static boolean thereIsDataToSend() {
        errorInfo objerr = new errorInfo();
        return countPendingData(objerr) > 0;
    }

    public static Integer countPendingData(errorInfo err_object) {
        return HRAuditReporting.getCountOfPendingData(err_object);
    }
}
