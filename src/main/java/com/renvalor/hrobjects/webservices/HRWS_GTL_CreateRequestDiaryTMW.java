/*
 * Sets up and handles a GTL mobile call that creates a Teamwork diary request for one entity. The
 * typed PrepareCall stores the date range, the sync context and the entity's company id and value
 * in p_str_1 and p_str_2, then calls the base PrepareCall. PushCallParameters later sends those
 * two strings as pIDCOMPANY and pIDENT after the base parameters. ProcessData hands the response
 * to HRTeamworkRequestParser as a Teamwork diary request.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HREntity;

public class HRWS_GTL_CreateRequestDiaryTMW extends HRWebServiceMobile
{
	public HRWS_GTL_CreateRequestDiaryTMW() 
	{
		super(HRWebApplication.GTL, "htws_fcreatereqtmw_mb");
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo errMsg) 
	{
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	public void PrepareCall(IHRDateRange pDateRange, HREntity pEntity, DbSyncContext pSyncContext, errorInfo errMsg) 
	{
		if (errMsg.isAllOk())
		{
			try
			{
				PushParameterDateRange(pDateRange);
				
				p_str_1 = pEntity.getCompanyId();
				p_str_2 = pEntity.getEntityValue();
				
				setSyncx(pSyncContext);

			}
			catch (Exception e) 
			{
				errMsg.addError(QualifyException(e));
			}
		}
		
		// Reached even after an earlier error, so the base call receives errMsg with that error
		// already recorded.
		super.PrepareCall(errMsg);		
	}

	@Override
	protected void PushCallParameters() throws Exception 
	{
		super.PushCallParameters();

		PushParameter("pIDCOMPANY", p_str_1);
		PushParameter("pIDENT", p_str_2);
	}

	@Override
	public void ProcessData(errorInfo errMsg) 
	{
		try
		{
			HRTeamworkRequestParser.parse(this.getResponse(), this.getSyncContext(), IHRRequest.RequestSource.Teamwork_Diary, errMsg);
		}
		catch (Exception e)
		{
			errMsg.addError(QualifyException(e));
		}
	}

}
