/*
 * Builds the "hptm_fmogetrules" call for one menu. The canteen id, menu id and menu date are
 * copied from the menu at construction and sent as "pGmnCode", "pMnuCode" and "pDate" after the
 * base class's own parameters, and string resources label the download and processing phases.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Menu;
import com.renvalor.hrobjects.R;
import com.renvalor.zobjects.parametersinjectors.DateParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRwsHM3GetRulesClient
extends HRwsHM3Client
{
	String canteen_id;
	String menu_id;
	IHRDate date;


	public HRwsHM3GetRulesClient( HM3Menu menu )
	{
		super( "hptm_fmogetrules" );
		
		canteen_id = menu.getCanteenId();
		menu_id = menu.getMenuId();
		date = menu.getMenuDate();
	}


	@Override
	public void injectSelfParameters(errorInfo err)
	{
		// The base parameters go first, then these three, with the date passed through a
		// DateParameterInjector and not as a string.
		super.injectSelfParameters(err);
		
		addParameterInjector( StringParameterInjector.get( "pGmnCode", canteen_id ) );
		addParameterInjector( StringParameterInjector.get( "pMnuCode", menu_id ) );
		addParameterInjector( DateParameterInjector.get( "pDate", date ) );
	}



	@Override
    protected int getExecutionStringRes()
    {
    	return(R.string.hm3_rules_data_downloading);
    }

    @Override
    protected int getProcessStringRes()
    {
    	return(R.string.hm3_rules_data_processing);
    }	
    
}
