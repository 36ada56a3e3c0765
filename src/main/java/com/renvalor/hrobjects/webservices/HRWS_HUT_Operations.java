/*
 * Works out which planning windows (a scheduling group plus a date range) an uploaded batch of
 * planning edits touches, sends those windows with the payload, and afterwards stores the
 * service's returned planning data and resyncs local tables for those windows.
 * LoadWebserviceParameters decompresses the task payload, builds an Operation from it and
 * re-serializes it; serializePayload is where createWindows fills the shared windows field.
 * ProcessData rebuilds the windows only if that field is still null, then runs a fixed chain:
 * requirements, shifts, shift tasks, activities, published and processed plan states, car fleet
 * unavailability, reasons and activity-available shifts. Each step runs only while the errorInfo
 * is still clean, so the chain stops at the first recorded error.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRQueueTask;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrobjects.HRCarFleetUnavailability;
import com.renvalor.hrobjects.HUT.HRActivityAvailableShiftHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoActivity;
import com.renvalor.hrobjects.HUT.HRPlanningDaoReason;
import com.renvalor.hrobjects.HUT.HRPlanningDaoRequirement;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShiftTask;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.HUT.HRPlanningGridReason;
import com.renvalor.hrobjects.HUT.HRPlanningGridShift;
import com.renvalor.hrobjects.HUT.HRPlanningProcessedHUT;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;
import com.renvalor.hrobjects.HUT.HRPlanningWindowIdent;
import com.renvalor.hrobjects.HUT.HRPlanningWindowIdentList;
import com.renvalor.hrobjects.HUT.HRUserManagedEmployeeHUT;
import com.renvalor.hrobjects.operations.Operation;
import com.renvalor.hrobjects.operations.Step;

import java.util.List;

public class HRWS_HUT_Operations extends HRWebServiceMobileOperations

{
	/**
	 * Null until createWindows runs; serializePayload and ProcessData share it, so the windows
	 * sent with the payload are the ones later used for cleanup and table sync.
	 */
	protected HRPlanningWindowIdentList windows;
	
	
	// -------------------------------- TO UPLOAD --------------------------------
	
	public static final String JSON_IDENTS_ARRAY = "targets";

	// ---------------------------------------------------------------------------

	
	public HRWS_HUT_Operations()
	{
    	super(HRWebApplication.HUT, "huws_fmoexeplanedits", 1);
	}
	
	
	/**
	 * Lists the scheduling groups the executing user manages for the employee in the range, and
	 * returns the first one. It returns null when the lookup reports an error, returns null or
	 * returns an empty list. Errors go to a local errorInfo and are not passed on, so a failed
	 * lookup only means the caller builds no window from it.
	 */
	private IHRSchdGroupIdent getFirstSchdGroup(IHREmpIdent aEmpIdent, IHRDateRange aDateRange)
	{
		errorInfo aErrorInfo = new errorInfo();
		List<IHRSchdGroupIdent> schdGroups = HRUserManagedEmployeeHUT.listSchdGroups(aEmpIdent, aDateRange, getExecutionUserId(), aErrorInfo);
		
		// Return the first one
		return (aErrorInfo.isAllOk() && schdGroups != null && schdGroups.size() > 0) ? schdGroups.get(0) : null;
	}
	

	@Override
	public void LoadWebserviceParameters(IHRQueueTask aTaskToLoad, errorInfo anErrorInfo)
	{
		// If any step below throws, the exception is logged, recorded and execution is skipped, so
		// the task is not run with a half-built payload.
		super.LoadWebserviceParameters(aTaskToLoad, anErrorInfo);
		
		try
		{
			p_payload = getDecompressedPayload();

			JSONObjectExt aJSONObjectExt = new JSONObjectExt(p_payload);
			operation = new Operation();
			// This must run before serializePayload, because createWindows walks this operation's
			// steps.
			operation.refreshStepItemsCrc(aJSONObjectExt);
			
			// Re-serializing stores the payload again, now with the targets array added by
			// serializePayload.
			setPayloadCompressed(serializePayload().toString());
		}
		catch (Exception aException)
		{
			Logger.Log(aException);
			anErrorInfo.addError(aException);
			SkipExecution();
		}
	}
	
	
	@Override
	protected JSONObjectExt serializePayload() throws Exception
	{
		JSONObjectExt aJSONObjectExt = super.serializePayload();
		
		// Rebuilds the windows from scratch on every serialization rather than reusing an earlier
		// list.
		createWindows();
		aJSONObjectExt.put(JSON_IDENTS_ARRAY, windows.toWebServiceValues());
		
		return aJSONObjectExt;
	}
	

	// Step object types: 1 = activity, 2 = shift, 3 = reason
	private void createWindows()
	{
		// Each call starts a new list, and every window built below is handed to mergeIdent. How
		// overlapping or duplicate windows are combined is left to the list.
		windows = new HRPlanningWindowIdentList();

		// Sources and results are handled the same way. An item that is a source on day D1 and a
		// result on day D2 therefore contributes windows for both days.
		for(Step aStep : operation.getSteps())
		{
			for(IStepObject aSourceObject : aStep.getSources())
			{
				HRPlanningWindowIdent aPlanningWindow = null;

				// Type codes other than 1, 2 and 3 leave the window null, so those objects add
				// nothing.
				switch(aSourceObject.getStepObjectType())
				{
					case 1:
					{
						HRPlanningGridActivity aActivity = (HRPlanningGridActivity) aSourceObject;
						// The cast assumes the type code matches the class. A mismatch throws
						// ClassCastException, which reaches the catch in LoadWebserviceParameters
						// or ProcessData.
						aPlanningWindow = new HRPlanningWindowIdent(aActivity.getSchdGroupIdent(), aActivity.getItemDate().toOneDayRange());
					}
					break;

					case 3:
					{
						HRPlanningGridReason aReason = (HRPlanningGridReason) aSourceObject;
						
						// Reasons carry an employee rather than a group, so the group is looked
						// up, and the reason's whole date range is kept instead of a single day. A
						// reason with no group found is skipped.
						IHRSchdGroupIdent aSchdGroupIdent = getFirstSchdGroup(aReason.getEmpIdent(), aReason.getDateRange());
						if (aSchdGroupIdent != null)
							aPlanningWindow = new HRPlanningWindowIdent(aSchdGroupIdent, aReason.getDateRange());
					}
					break;
					
					case 2:
					{
						HRPlanningGridShift aShift = (HRPlanningGridShift) aSourceObject;
						aPlanningWindow = new HRPlanningWindowIdent(aShift.getSchdGroupIdent(), aShift.getItemDate().toOneDayRange());
					}
					break;
				}
				
				if (aPlanningWindow != null)
					windows.mergeIdent(aPlanningWindow);
			}
			
			
			// Mirrors the source loop for the step's result objects.
			for(IStepObject aResultObject : aStep.getResults())
			{
				HRPlanningWindowIdent aPlanningWindow = null;
				
				switch(aResultObject.getStepObjectType())
				{
					case 1:
					{
						HRPlanningGridActivity aActivity = (HRPlanningGridActivity) aResultObject;
						aPlanningWindow = new HRPlanningWindowIdent(aActivity.getSchdGroupIdent(), aActivity.getItemDate().toOneDayRange());
					}
					break;
					
					case 3:
					{
						HRPlanningGridReason aReason = (HRPlanningGridReason) aResultObject;
						
						IHRSchdGroupIdent aSchdGroupIdent = getFirstSchdGroup(aReason.getEmpIdent(), aReason.getDateRange());
						if (aSchdGroupIdent != null)
							aPlanningWindow = new HRPlanningWindowIdent(aSchdGroupIdent, aReason.getDateRange());
					}
					break;
					
					case 2:
					{
						HRPlanningGridShift aShift = (HRPlanningGridShift) aResultObject;
						aPlanningWindow = new HRPlanningWindowIdent(aShift.getSchdGroupIdent(), aShift.getItemDate().toOneDayRange());
					}
					break;
				}				
				
				if (aPlanningWindow != null)
					windows.mergeIdent(aPlanningWindow);
			}
		}
	}
	
	
	@Override
	protected void ProcessData(errorInfo anErrorInfo)
	{
		try
		{
			super.ProcessData(anErrorInfo);

			// Covers the case where ProcessData runs on an instance whose serializePayload has not
			// run, so cleanup still has windows to work on.
			if (windows == null)
				createWindows();
			
			if (anErrorInfo.isAllOk())
				HRPlanningDaoRequirement.ProcessDataFromWebServiceResponse(getResponse(), getSyncContext(), anErrorInfo);
			
			if (anErrorInfo.isAllOk())
				HRPlanningDaoRequirement.customSyncTables(windows, getSyncContext(), anErrorInfo);
			
			// Response shifts are stored before the per-window deletePlannerOldData calls below.
			// The same store-then-clean-up order is repeated for shift tasks and activities.
			if (anErrorInfo.isAllOk())
				HRPlanningDaoShift.ProcessDataFromWebServiceResponse(getResponse(), getResponseObject().APIlevel(), true, getExecutionUserId(), getSyncContext(), anErrorInfo);
			
			if (anErrorInfo.isAllOk())
			{
				// The check inside the loop stops the remaining windows once one deletion reports
				// an error.
				for(IHRPlanningWindowIdent aWindow : windows.getIdents())
					if (anErrorInfo.isAllOk())
						HRPlanningDaoShift.deletePlannerOldData(aWindow.getDateRange(), aWindow.getSchdGroupIdent(), getSyncContext(), anErrorInfo);
				
				if (!anErrorInfo.isAllOk())
					return;
			}

			if (anErrorInfo.isAllOk())
				HRPlanningDaoShiftTask.ProcessDataFromWebServiceResponse(getResponse(), getResponseObject().APIlevel(), true, getSyncContext(), anErrorInfo);

			if (!anErrorInfo.isAllOk())
				return;
			
			for(IHRPlanningWindowIdent aWindow : windows.getIdents())
				if (anErrorInfo.isAllOk())
					HRPlanningDaoShiftTask.deletePlannerOldData(aWindow.getDateRange(), aWindow.getSchdGroupIdent(), getSyncContext(), anErrorInfo);
			
			if (!anErrorInfo.isAllOk())
				return;

			if (anErrorInfo.isAllOk())
				HRPlanningDaoActivity.ProcessDataFromWebServiceResponse(getResponse(), getResponseObject().APIlevel(), true, getExecutionUserId(), getSyncContext(), anErrorInfo);

			if (!anErrorInfo.isAllOk())
				return;
			
			for(IHRPlanningWindowIdent aWindow : windows.getIdents())
				if (anErrorInfo.isAllOk())
					HRPlanningDaoActivity.deletePlannerOldData(aWindow.getDateRange(), aWindow.getSchdGroupIdent(), getSyncContext(), anErrorInfo);
			
			if (!anErrorInfo.isAllOk())
				return;
			
			// Each of the following tables is filled from the response and then synced against the
			// windows, in pairs, before moving on to the next table.
			if (anErrorInfo.isAllOk())
				HRPlanningPublishedHUT.ProcessDataFromWebServiceResponse(getResponse(), getSyncContext(), anErrorInfo);

			if (!anErrorInfo.isAllOk())
				return;

			if (anErrorInfo.isAllOk())
				HRPlanningPublishedHUT.customSyncTable(windows, getSyncContext(), anErrorInfo);

			if (!anErrorInfo.isAllOk())
				return;

			if (anErrorInfo.isAllOk())
				HRPlanningProcessedHUT.ProcessDataFromWebServiceResponse(getResponse(), getSyncContext(), anErrorInfo);

			if (!anErrorInfo.isAllOk())
				return;

			if (anErrorInfo.isAllOk())
				HRPlanningProcessedHUT.customSyncTable(windows, getSyncContext(), anErrorInfo);

			if (!anErrorInfo.isAllOk())
				return;

			if (anErrorInfo.isAllOk())
				HRCarFleetUnavailability.ProcessDataFromWebServiceResponse(getResponse(), getSyncContext(), anErrorInfo);

			if (!anErrorInfo.isAllOk())
				return;

			if (anErrorInfo.isAllOk())
				HRCarFleetUnavailability.customSyncTable(windows, getSyncContext(), anErrorInfo);

			if (!anErrorInfo.isAllOk())
				return;
			
			if (anErrorInfo.isAllOk())
				HRPlanningDaoReason.ProcessDataFromWebServiceResponse(getResponse(), getSyncContext(), anErrorInfo);

			if (!anErrorInfo.isAllOk())
				return;
			
			if (anErrorInfo.isAllOk())
				HRPlanningDaoReason.customSyncTable(windows, getSyncContext(), anErrorInfo);
			
			if (!anErrorInfo.isAllOk())
				return;
			
			if (anErrorInfo.isAllOk())
				HRActivityAvailableShiftHUT.ProcessDataFromWebServiceResponse(getResponse(), getSyncContext(), anErrorInfo);
			
			if (!anErrorInfo.isAllOk())
				return;
			
			if (anErrorInfo.isAllOk())
				HRActivityAvailableShiftHUT.customSyncTable(windows, getSyncContext(), anErrorInfo);
			
			if (!anErrorInfo.isAllOk())
				return;			
		}
		catch(Exception aException)
		{
			// Exceptions, including ones from super.ProcessData, are only recorded, so the caller
			// sees the failure through the errorInfo.
			anErrorInfo.addError(aException);
		}
	}
}
