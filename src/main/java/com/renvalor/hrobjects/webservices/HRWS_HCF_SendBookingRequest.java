package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarBookingRequest;
import com.renvalor.hrobjects.HCF.HRCarBookingRequestAttach;
import com.renvalor.hrobjects.HCF.HRCarBookingRequestSE;

/**
 * Web service that sends the booking requests to server, and receives the relative response
 */
public class HRWS_HCF_SendBookingRequest extends HRWebServiceMobileUploadAttach
        <HRCarBookingRequest, HRCarBookingRequestAttach, HRCarBookingRequestSE> {

    /**
     * Uploads booking requests with attachments in bulk mode 3.
     */
    public HRWS_HCF_SendBookingRequest() {
        super(HRWebApplication.HCF, "hows_fsendbookingrequests");
        this.download_bulk_mode = 3;
    }
}
