/*
 * Prepares a GTL mobile web-service call for TMW requests, identified by a date range alone with
 * no employee parameter. PrepareCall pushes the range and attaches the sync context, then defers
 * to the base class. The single-argument overload throws, so the range must always be supplied.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class HRWS_GTL_GetUserRequestsTMW extends HRWebServiceMobile
{

	//#region Constructors and service data
		public HRWS_GTL_GetUserRequestsTMW()
		{
			super(HRWebApplication.GTL, "htws_fgettmwrequests_mb");
			bypass_ko = true;
		}
	//#endregion
	
	//#region IN: invocation parameters and PrepareCall override
			@Override
			@Deprecated
			public void PrepareCall(errorInfo errInfo) {
				IllegalConditionException.throwNew("do not use this method !");
			}
			
			public void PrepareCall(IHRDateRange pDateRange, DbSyncContext syncContext, errorInfo errInfo)
			{
				// If errInfo already reports an error, nothing is pushed, yet super.PrepareCall
				// still runs with that error state.
				if (errInfo.isAllOk()) {
					try {
						PushParameterDateRange(pDateRange);
						setSyncx(syncContext);
					}
					catch (Exception ex) {
						// Exceptions from pushing the range or setting the context are converted
						// by QualifyException and stored, not rethrown.
						errInfo.addError(QualifyException(ex));
					}
				}

				super.PrepareCall(errInfo);
			}

	//#endregion

	//#region OUT: response elements
			@Override
			public void ProcessData(errorInfo errInfo) throws Exception {
			}
	//#endregion

	@Override
	protected int getExecutionStringRes() {
		return R.string.gtl_tmw_requests_data_downloading;
	}

	@Override
	protected int getProcessStringRes() {
		return R.string.gtl_tmw_requests_data_processing;
	}
}
