/*
 * Declares a GTL mobile call for Teamwork employees that is configured only through
 * addParameterInjector. That method adds the date range, the filter string as pFILTER and the
 * integer as pLIMIT. ProcessData does nothing, and the two string-resource overrides supply the
 * texts shown while the data is downloaded and processed.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRWS_GTL_GetEmployeeTMW extends HRWebServiceMobile 
{
	public HRWS_GTL_GetEmployeeTMW() 
	{
		super(HRWebApplication.GTL, "htws_fgettmwemployees_mb");
	}
	
	public IParameterInjectable addParameterInjector(IHRDateRange pDateRange, String p_str_1, int p_int_1) 
	{
		this.addParameterInjector(pDateRange);
		this.addParameterInjector(StringParameterInjector.get("pFILTER", p_str_1));
		// p_int_1 is passed through unchanged, with no range check.
		this.addParameterInjector(IntegerParameterInjector.get("pLIMIT", p_int_1));
		
		return this;
	}
	
	@Override
	protected void ProcessData(errorInfo errMsg) throws Exception {}

	@Override
	protected int getProcessStringRes() {return R.string.gtl_tmw_employees_data_processing;}

	@Override
	protected int getExecutionStringRes() {return R.string.gtl_tmw_employees_data_downloading;}	
}
