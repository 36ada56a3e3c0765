/*
 * Stores published and processed activity plans from a published-periods response, then syncs both
 * tables over planning windows. The windows come from the targets and date range set beforehand.
 * setDateRange and setTargets must therefore be called before parseResponse. Each stage runs only
 * while retval is all ok, and any failure returns at once.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUTPlanner;
import com.renvalor.hrobjects.HUT.HRPlanningProcessedHUT;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;
import com.renvalor.hrobjects.HUT.HRPlanningWindowIdentList;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrprotobuf.hut.HrWsHutGetPublishedPeriods;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetPlanPublishedResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHUTGetPlanPublishedParser extends ZWebServiceParser<HRwsHUTGetPlanPublishedResponse>
{	
	/**
	 * Set through setDateRange and read only in parseResponse when the planning windows are
	 * computed.
	 */
	private IHRDateRange dates;
	private HRTargetsHUT targets;

	public void setDateRange(IHRDateRange dates)
	{
		this.dates = dates;
	}

	public void setTargets(HRTargetsHUT targets)
	{
		this.targets = targets;
	}

	@Override
	public void parseResponse(HRwsHUTGetPlanPublishedResponse response, DbSyncContext sync_context, IProgressPublisher progress_publisher, errorInfo retval) throws Exception
	{
		if (retval.isAllOk())
		{
			// Windows are computed before base parsing, from the targets, the dates and 0.
			HRPlanningWindowIdentList finestre = HRModuleConfigHUTPlanner.SplitTargets(targets, dates, 0);
			super.parseResponse(response, sync_context, progress_publisher, retval);

			if (retval.isAllOk())
			{
				HRPlanningPublishedHUT publplan = new HRPlanningPublishedHUT();
				HRPlanningProcessedHUT procplan = new HRPlanningProcessedHUT();
				// Both reused table objects receive the sync stamp before any record is written.
				sync_context.setSyncStamp(publplan);
				sync_context.setSyncStamp(procplan); 
				
				for(HutPlanningActivity.ActivityPlanPublishedData data : response.getPayload().getPublishedPlansActivityList())
				{
					if(!retval.isAllOk()) break;							
					
					// The same object is reused for each record, so it is cleared before being
					// loaded from the next proto.
					publplan.emptyValues();
					publplan.fromProto(data);
					publplan.doReplace(retval);
				}
				
				// Processed plans are skipped if any published-plan write failed.
				if(!retval.isAllOk()) return;
				
				for(HutPlanningActivity.ActivityPlanProcessedData data : response.getPayload().getProcessedPlansActivityList())
				{
					if(!retval.isAllOk()) break;							
					
					procplan.emptyValues();
					procplan.fromProto(data);
					procplan.doReplace(retval);
				}
				
				if(!retval.isAllOk()) return;
				
				// Table sync over the windows runs only after all published and processed records
				// are written, first for published plans, then for processed plans.
				HRPlanningPublishedHUT.customSyncTable(finestre, sync_context, retval);
				if(!retval.isAllOk()) return;

				HRPlanningProcessedHUT.customSyncTable(finestre, sync_context, retval);
				if(!retval.isAllOk()) return;
			}
		}
	}	
}
