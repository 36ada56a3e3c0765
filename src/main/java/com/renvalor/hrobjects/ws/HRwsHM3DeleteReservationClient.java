/*
 * Client for the "hptm_fmodelreserve" action that sends one reservation id under "IdPrenotaz", on
 * top of the common HM3 parameters.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRwsHM3DeleteReservationClient extends HRwsHM3Client
{
    public static final String              P_RESERVATION_ID = "IdPrenotaz";
    
    String                                  reservation_id;

    public HRwsHM3DeleteReservationClient(String id)
    {
        super("hptm_fmodelreserve");
        
        this.reservation_id = id;
    }
    
    @Override
    public void injectSelfParameters(errorInfo oInfo)
    {
        // The common parameters are added first, then the reservation id.
        super.injectSelfParameters(oInfo);
        
        addParameterInjector(StringParameterInjector.get(P_RESERVATION_ID, this.reservation_id));
    }
}
