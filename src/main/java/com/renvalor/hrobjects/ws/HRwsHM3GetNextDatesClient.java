/*
 * Builds the "hptm_fmogetnextdates" call for one canteen by adding that canteen's id as the
 * "pGmnCode" string parameter after the base class's parameters, and names the string resources
 * for the download and processing phases.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Canteen;
import com.renvalor.hrobjects.R;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRwsHM3GetNextDatesClient
extends HRwsHM3Client
{
	String canteen_id;

	public HRwsHM3GetNextDatesClient( HM3Canteen canteen )
	{
		super( "hptm_fmogetnextdates" );
		// The id is read once here, so the request sends this value even if the canteen object
		// later holds a different one.
		canteen_id = canteen.getCanteenId();
	}


	@Override
	public void injectSelfParameters(errorInfo err)
	{
		super.injectSelfParameters(err);
		addParameterInjector( StringParameterInjector.get( "pGmnCode", canteen_id ) );
	}
	
	@Override
    protected int getExecutionStringRes()
    {
    	return(R.string.hm3_next_dates_data_downloading);
    }

    @Override
    protected int getProcessStringRes()
    {
    	return(R.string.hm3_next_dates_data_processing);
    }	
}
