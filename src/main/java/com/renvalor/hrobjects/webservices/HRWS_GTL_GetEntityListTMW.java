/*
 * Sets up a GTL mobile call for Teamwork entities. The typed PrepareCall adds only a date range
 * and a sync context on top of the base parameters. ProcessData does nothing, and the two resource
 * overrides give the texts shown while entities are downloaded and processed.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class HRWS_GTL_GetEntityListTMW extends HRWebServiceMobile
{
	public HRWS_GTL_GetEntityListTMW() 
	{
		super(HRWebApplication.GTL, "htws_fgetentitiestmw_mb");
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo errMsg) 
	{
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	public void PrepareCall(IHRDateRange pDateRange, DbSyncContext pSyncContext, errorInfo errMsg) 
	{
		if (errMsg.isAllOk())
		{
			try
			{
				PushParameterDateRange(pDateRange);
				
				setSyncx(pSyncContext);
			}
			catch (Exception e) {
				errMsg.addError(QualifyException(e));
			}
		}
		
		// Called even when errMsg already holds an error, so the base PrepareCall always runs.
		super.PrepareCall(errMsg);		
	}


	@Override
	protected void ProcessData(errorInfo errMsg) throws Exception {}

	@Override
	protected int getProcessStringRes() {return R.string.gtl_tmw_entities_data_processing;}

	@Override
	protected int getExecutionStringRes() {return R.string.gtl_tmw_entities_data_downloading;}	
}
