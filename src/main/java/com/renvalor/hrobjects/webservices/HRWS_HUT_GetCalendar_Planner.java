/*
 * Downloads the planner's calendar for a date range and a set of targets. Only the targets
 * overloads of PrepareCall and addParameterInjector may be used; the inherited ones throw. Targets
 * are serialized as an activity plan into p_targets, which PushCallParameters sends as pTARGETS.
 * When there are no targets, the call is skipped.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HUT.HRPlanningWindowIdentList;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.parametersinjectors.HRTargetsParameterInjectorHUT;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;

public class HRWS_HUT_GetCalendar_Planner extends HRWS_HUT_GetCalendar {

	/**
	 * Holds the targets passed to the last PrepareCall that had a payload.
	 */
	private HRTargetsHUT work_targets;
	private HRPlanningWindowIdentList windows_list;
	
	public HRWS_HUT_GetCalendar_Planner() {
		super(HRWebApplication.HUT, "huws_fmogetplancalendar");
		is_planner = true;
	}

	@Override
	@Deprecated
	public void PrepareCall(long sbj_id, DbSyncContext sync_context, errorInfo err) {
		// Throws so callers cannot prepare the call without targets.
		IllegalConditionException.throwNew("do not use this method !");
	}

	@Override
	@Deprecated
	public void PrepareCall(IHRDateRange range, long sbj_id, DbSyncContext sync_context, errorInfo err) {
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	// date range and targets
	public void PrepareCall(HRTargetsHUT targets, IHRDateRange range, long sbj_id, DbSyncContext sync_context, errorInfo err) {
		if (err.isAllOk()) {
			try {
				// Null targets, or targets without payload, clear p_payload and mark the call to
				// be skipped rather than failing.
				if (targets != null && targets.hasPayload()) {
					work_targets = targets;
					p_targets = targets.serializeToWebService(HRPlanningType.ActivityPlan);
				}				
				else {
					p_payload = "";
					SkipExecution();
				}
			} catch (Exception e) {
				err.addError(QualifyException(e));
			}				
		}
		// Runs even when the call is skipped or err holds an error, so the base class still
		// receives the range and subject.
		super.PrepareCall(range, sbj_id, sync_context, err);
	}
	
	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();
		// Sent after the base parameters, which include those set from the range and subject.
		PushParameter("pTARGETS", p_targets);		
	}
	
	@Override
	@Deprecated
	public IParameterInjectable addParameterInjector(long sbj_id) {
		// Throws so an injector is never registered without targets.
		IllegalConditionException.throwNew("do not use this method !");
		return this;
	}

	@Override
	@Deprecated
	public IParameterInjectable addParameterInjector(long sbj_id, IHRDateRange date_range) {
		IllegalConditionException.throwNew("do not use this method !");
		return this;
	}

	public IParameterInjectable addParameterInjector(long sbj_id, IHRDateRange date_range, HRTargetsHUT targets) {
		// Registers the base subject and range injectors before the targets injector.
		super.addParameterInjector(sbj_id, date_range);
		// Serializes the targets with the same activity-plan type used by PrepareCall, so both
		// paths send matching pTARGETS values.
		addParameterInjector(new HRTargetsParameterInjectorHUT(targets, HRPlanningType.ActivityPlan));
		return this;
	}

	@Override
	protected int getProcessStringRes() {
		return R.string.hut_planning_calendar_data_processing;
	}

	@Override
	protected int getExecutionStringRes() {
		return R.string.hut_planning_calendar_data_downloading;
	}

	@Override
	protected void ProcessChangedData(errorInfo err) throws Exception {}

}
