/*
 * Sends every locally pending plan publication in a single call and writes the outcome back to
 * each plan. The overload of PrepareCall that takes a DbSyncContext loads the pending plans and
 * serializes each into a JSON array under "operations" as the payload. When there are none, it
 * empties the payload and skips execution. PushCallParameters sends that payload as pOPERATIONS,
 * and ProcessData applies the one response result to every target plan and saves each. The
 * single-argument PrepareCall throws, so callers must use the overload.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;

import java.util.List;

import org.json.JSONArray;

public class HRWS_HUT_PublishPlan extends HRWebServiceMobile

{
	public static final String JSON_PAYLOAD = "operations";
	public static final String JSON_plan_type = "plan_type";


	/**
	 * Filled by PrepareCall and iterated by ProcessData, so PrepareCall must run on the same
	 * instance first.
	 */
	private List<HRPlanningPublishedHUT> targets;


	public HRWS_HUT_PublishPlan()
	{
   		super(HRWebApplication.HUT, "huws_fmopublperiod2");
   		
   		bypass_ko = true;
	}


	public void PrepareCall(DbSyncContext aSyncx, errorInfo anErrorInfo)
	{
		if (anErrorInfo.isAllOk())
		{
			try
			{
				JSONObjectExt pendingPlans = new JSONObjectExt();
				
				targets = HRPlanningPublishedHUT.listPendingPlans(anErrorInfo);				
				// The error check comes first, so targets.size() is not evaluated after the
				// listing reports an error. An empty list falls to the skip branch.
				if (anErrorInfo.isAllOk() && targets.size() > 0)
				{
					JSONArray aPlans = new JSONArray();
					for(HRPlanningPublishedHUT aPlan : targets)
					{
						JSONObjectExt aJSONObjectExt = new JSONObjectExt();
						
						aPlan.toWebServiceValues(aJSONObjectExt);
						
						aPlans.put(aJSONObjectExt);
					}
					
					pendingPlans.put(JSON_PAYLOAD, aPlans);

					p_payload = pendingPlans.toString();
					
					Logger.LogInformationWithDescriptor("LOG_TAG_WS", getServletName() + '.' + "pOPERATIONS" + (isPayloadCompressed() ? "-compressed" : ""), pendingPlans.toString());
				}
				else
				{
					p_payload = "";
					
					SkipExecution();
				}
			}
			catch(Exception anException)
			{
				anErrorInfo.addError(QualifyException(anException));
			}
			
			// The sync context is set whether the call was skipped, failed or prepared.
			setSyncx(aSyncx);
		}

		// The base PrepareCall runs even when an error is already recorded or nothing is pending.
		super.PrepareCall(anErrorInfo);
	}
	
	
	@Deprecated
	@Override
	public void PrepareCall(errorInfo anErrorInfo)
	{
		// Always throws, so the payload can only be built through the overload above.
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	
	@Override
    protected void PushCallParameters() throws Exception
    {
        super.PushCallParameters();
        
        
		// On the skip path this is the empty string set in PrepareCall.
		PushParameter("pOPERATIONS", p_payload);
    }

	
	@Override
	protected void ProcessData(errorInfo anErrorInfo)
	{
		if (anErrorInfo.isAllOk())
		{
			for(HRPlanningPublishedHUT aPlan : targets)
			{
				if (!anErrorInfo.isAllOk())
					return;

				// There is one response for the whole call, so a KO marks every plan as failed
				// with the same formatted message.
				if (getResponseObject().KO())
				{
					aPlan.setHasWarnings(false);
					aPlan.setHasErrors(true);
					aPlan.setInfos(getResponseObject().getFormattedErrorMessage());
					aPlan.setLocalModified((short) -2);										
				}
				else
				{
					// Publication types: 0 = operators, 1 = attendance, 2 = timesheet
					boolean aGroupVisibility		= aPlan.getPublishedPending(0);
					// On success, each type's pending flag becomes its published status, so a plan
					// pending only attendance ends with type 1 published and types 0 and 2 not.
					boolean aAttendanceVisibility 	= aPlan.getPublishedPending(1);
					boolean aTimesheetVisibility 	= aPlan.getPublishedPending(2);
					
					aPlan.setPublishedStatus(0, aGroupVisibility);
					aPlan.setPublishedStatus(1, aAttendanceVisibility);
					aPlan.setPublishedStatus(2, aTimesheetVisibility);
					
					aPlan.setLocalModified((short) 0);

    			}
				
				// Every plan is saved in both branches. The check at the top of the loop stops
				// before the next plan once a save records an error.
				aPlan.doReplace(anErrorInfo);
			}
		}
	}




}
