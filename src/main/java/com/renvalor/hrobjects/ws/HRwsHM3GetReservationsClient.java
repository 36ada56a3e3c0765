/*
 * Sets up the "hptm_fmogetreservations" call and names the string resources for its download and
 * processing phases. It adds no parameters itself but exposes two date parameter names as
 * constants.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrobjects.R;

public class HRwsHM3GetReservationsClient
extends HRwsHM3Client

{

    public static final String P_START_DATE = "pSTARTDATE";
    public static final String P_END_DATE = "pENDDATE";
    
	public HRwsHM3GetReservationsClient()
	{
		super( "hptm_fmogetreservations" );
	}
	
	@Override
    protected int getExecutionStringRes()
    {
    	return(R.string.hm3_reservations_data_downloading);
    }

    @Override
    protected int getProcessStringRes()
    {
    	return(R.string.hm3_reservations_data_processing);
    }	
}
