/*
 * Publishes one plan per call, passing its company, scheduling group, date range and three pending
 * publication flags as separate parameters, then records the outcome on that plan. PrepareCall
 * keeps the given plan, or skips execution when it is null. PushCallParameters reads everything
 * from that plan. ProcessChangedData marks the plan as failed with the response message on a KO,
 * or copies its pending flags into its published status on success, and saves it either way.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;

public class HRWS_HUT_PublishPlan_OLD extends HRWebServiceMobileCrc

{
	public static final String JSON_COMPANY_ID				= "pIDCOMPANY";
	public static final String JSON_SCHEDULING_GROUP_ID 	= "pIDDEPT";
	public static final String JSON_START_DATE				= "pDTSTARTVL";
	public static final String JSON_END_DATE				= "pDTENDVL";
	public static final String JSON_PUBLISH_OPERATORS 		= "pPUBLISH_OPERATORS";
	public static final String JSON_PUBLISH_ATTENDANCE		= "pPUBLISH_ATTENDANCE";
	public static final String JSON_PUBLISH_TIMESHEET		= "pPUBLISH_TIMESHEET";
	
	/**
	 * Stays null until PrepareCall receives a non-null plan. PushCallParameters reads it directly,
	 * so it relies on PrepareCall having stored one.
	 */
	private HRPlanningPublishedHUT plan;


	public HRWS_HUT_PublishPlan_OLD()
	{
   		super(HRWebApplication.HUT, "huws_fmopublperiod");
   		
   		bypass_ko = true;
	}


	public void PrepareCall(HRPlanningPublishedHUT aPlan, DbSyncContext aSyncx, errorInfo anErrorInfo)
	{
		if (anErrorInfo.isAllOk())
		{
			try
			{
				if (aPlan != null)
					plan = aPlan;
				else
					SkipExecution();
			}
			catch(Exception anException)
			{
				anErrorInfo.addError(QualifyException(anException));
			}
			
			// The sync context is set even when execution was skipped for a null plan.
			setSyncx(aSyncx);
		}

		super.PrepareCall(anErrorInfo);
	}
	
	
	// Publication types: 0 = operators, 1 = attendance, 2 = timesheet
	@Override
    protected void PushCallParameters() throws Exception
    {
        super.PushCallParameters();
        
        
		PushParameter(JSON_COMPANY_ID, plan.getCompanyId());
		PushParameter(JSON_SCHEDULING_GROUP_ID, plan.getSchdGroupId());
		PushParameter(JSON_START_DATE, plan.getStartDate());
		PushParameter(JSON_END_DATE, plan.getEndDate());
		
		// The pending flags are sent, not the current published status, so the service receives
		// the requested state for each type.
		PushParameter(JSON_PUBLISH_OPERATORS, plan.getPublishedPending(0));
		PushParameter(JSON_PUBLISH_ATTENDANCE, plan.getPublishedPending(1));
		PushParameter(JSON_PUBLISH_TIMESHEET, plan.getPublishedPending(2));
    }

	
	@Override
	protected void ProcessChangedData(errorInfo anErrorInfo) throws Exception
	{ 	
		// With no plan stored, nothing is updated or saved.
		if (anErrorInfo.isAllOk() && plan != null)
		{
			if (getResponseObject().KO())
			{
				plan.setHasWarnings(false);
				plan.setHasErrors(true);
				plan.setInfos(getResponseObject().getFormattedErrorMessage());
				plan.setLocalModified((short) -2);										
			}
			else
			{
				boolean aGroupVisibility		= plan.getPublishedPending(0);
				boolean aAttendanceVisibility 	= plan.getPublishedPending(1);
				boolean aTimesheetVisibility 	= plan.getPublishedPending(2);
				
				// Success copies each pending flag into the matching published status, so pending
				// (true, false, true) leaves types 0 and 2 published and type 1 not.
				plan.setPublishedStatus(0, aGroupVisibility);
				plan.setPublishedStatus(1, aAttendanceVisibility);
				plan.setPublishedStatus(2, aTimesheetVisibility);
				
				plan.setLocalModified((short) 0);

			}
			
			// The plan is saved in both the KO and the success branch.
			plan.doReplace(anErrorInfo);			
		}
	}
	
	/**
	 * Builds "(set): id - message", dropping the set part when it is null or empty and the id part
	 * when it is not positive. For example, ("HR", 12, "msg") gives "(HR): 12 - msg", and (null,
	 * 0, "msg") gives "msg".
	 */
	private String ErrorMessage(String aSet, int anId, String aMessage)
	{
		StringBuilder aStringBuilder = new StringBuilder();
		
		if (aSet != null && aSet.length() > 0)
		{
			aStringBuilder.append("(");
			aStringBuilder.append(aSet);
			aStringBuilder.append("): ");
		}
		
		if (anId > 0)
		{
			aStringBuilder.append(anId);
			aStringBuilder.append(" - ");
		}
		
		aStringBuilder.append(aMessage);
		
		return aStringBuilder.toString();
	}
}
