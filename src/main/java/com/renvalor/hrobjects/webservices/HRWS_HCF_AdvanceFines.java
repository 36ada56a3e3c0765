/*
 * Sends accepted fine charges, with attachments and SE records, through hows_facceptfinecharges,
 * using download_bulk_mode 3 like the other HCF uploads shown here.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarFleetFine;
import com.renvalor.hrobjects.HCF.HRCarFleetFineAttach;
import com.renvalor.hrobjects.HCF.HRCarFleetFineSE;

/**
 * Web service that sends the accepted fine charges to the server
 */
public class HRWS_HCF_AdvanceFines extends HRWebServiceMobileUploadAttach
        <HRCarFleetFine, HRCarFleetFineAttach, HRCarFleetFineSE> {

    public HRWS_HCF_AdvanceFines() {
        super(HRWebApplication.HCF, "hows_facceptfinecharges");
        this.download_bulk_mode = 3;
    }
}
