/*
 * Builds the download units for attendance workflow data, either for the logged employee or for an
 * approver. The public getAllDownloadUnits first checks the module configuration for that role,
 * then initialize derives three date ranges into fields, which the private overload reads when
 * creating the reasons, timecard and requests units. The feature flags hrwProtoTransport1 and
 * hrwProtoTransport2 switch reasons and timecards to units built without targets or dates, and
 * getUITargets uses the same flags to list the matching table or unit class names. Because the
 * ranges live in fields, initialize must run before the private overload.
 */
package com.renvalor.hrobjects.downloadws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWReasonsApprover;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWReasonsUser;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWRequestsApprover;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWRequestsUser;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWTimecardsApprover;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWTimecardsUser;
import com.renvalor.hrobjects.downloadws.units.HRW.HRduHRWGetReasons;
import com.renvalor.hrobjects.downloadws.units.HRW.HRduHRWGetTimecards;

import java.util.ArrayList;
import java.util.List;

public class HRDownloadHelper_HRW {  
	
	/**
	 * Browsing range normalized by the configuration; the timecard range is derived from it.
	 */
	private IHRDateRange requests_dates;
	private IHRDateRange timecard_dates;
	/**
	 * Set only when the requests range contains today; otherwise it keeps its previous value,
	 * which is null on a new helper.
	 */
	private IHRDateRange reasons_dates;
	
	/**
	 * False when the role has no configuration; a user also needs a logged employee, and an
	 * approver must approve the attendance module.
	 */
	private boolean check (boolean for_approver) {
		HRModuleConfigHRW config = getConfig (for_approver);

		boolean result = false;

		// config must be ok in any case
		result = config != null;
		
		// when for user:
		// - must be enabled for logged employee
		if (result && ! for_approver)
			result = config.hasLoggedEmployee();
		
		// when for approval:
		// - must be enabled for approval
		if (result && for_approver) 
			result = config.isApprover(IHRRequest.WorkflowModule.WF_Attendance);

		return result;
	}
	
	/**
	 * Assumes a non-null configuration, which check guarantees before the public method calls
	 * this.
	 */
	private void initialize (IHRDateRange browsing_range, boolean for_approver) {		
		HRModuleConfigHRW config = getConfig(for_approver);
				
		// requests dates: normalization of browsing range
		requests_dates = config.getNormalizedDownloadRange(browsing_range, for_approver);
		
		// reasons dates: current month.. with one month margin
		if (requests_dates.containsDate(HRDate.today()))
			reasons_dates = HRDate.today().toMonthRange(-1,1);

		// timecard: clone of requests range
		timecard_dates = requests_dates.clone();
		
		// timecard: at most until last day of current month
		if (timecard_dates.getEndDate().after(HRDate.today().getLastDayOfMonth()))
			timecard_dates.setEndDate(HRDate.today().getLastDayOfMonth());
		
		// timecard: but not before allowed navigation range
		IHRDateRange navigation_range = config.getNavigationInfoRange(for_approver);
		// Example: if the requests range runs three months past today and starts before the
		// navigation range, the timecard range becomes navigation start through the last day of
		// the current month.
		if (timecard_dates.getStartDate().before(navigation_range.getStartDate()))
			timecard_dates.setStartDate(navigation_range.getStartDate());
	}
	
	/**
	 * The config argument only supplies the navigation range; check and the private overload read
	 * the role's configuration again through getConfig. Returns null, not an empty list, when
	 * check fails.
	 */
	public List<IDownloadUnit> getAllDownloadUnits (HRModuleConfigHRW config, boolean for_approver, boolean ignore_cache) {
		List<IDownloadUnit> download_units = null;
		
		if (this.check(for_approver)) {
			initialize(config.getNavigationInfoRange(for_approver), for_approver);
			download_units = getAllDownloadUnits(for_approver, ignore_cache);
		}
		
		return download_units;
	}
	
	/**
	 * With hrwProtoTransport2 on, timecards contribute one unit class name instead of four
	 * attendance tables, so the list holds 3 entries when that flag is on and 6 when it is off.
	 */
	public static List<String> getUITargets () {
		
		List<String> targets = new ArrayList<String>();

		// table requests
		targets.add(HRRequest.getTableNameSTATIC());
		
		// table timecards
		if (AppConfiguration.getModel().getFeature("hrwProtoTransport2").isEnabled())
			targets.add(HRduHRWGetTimecards.class.getName());
		else {
			targets.add(HRWorkFlowAttendanceStamps.getTableNameSTATIC());
			targets.add(HRWorkFlowAttendanceReasons.getTableNameSTATIC());
			targets.add(HRWorkFlowAttendanceAnomalies.getTableNameSTATIC());
			targets.add(HRWorkFlowAttendanceOvertimes.getTableNameSTATIC());
		}
		
		// table reasons
		if (AppConfiguration.getModel().getFeature("hrwProtoTransport1").isEnabled())
			targets.add(HRduHRWGetReasons.class.getName());
		else
			targets.add(HREmployeeReason.getTableNameSTATIC());

		return targets;
	}
	
	/**
	 * Always returns three units in order: reasons, timecard, requests.
	 */
	private List<IDownloadUnit> getAllDownloadUnits (boolean for_approver, boolean ignore_cache) {
		HRModuleConfigHRW config = getConfig(for_approver);

		// - targets for approval
		HRTargetsHRW targets_for_approval;
		// For a user the empty targets object is never handed to any unit, since the user units
		// take only a date range.
		if (for_approver)
			targets_for_approval = config.factoryMyTargets(IHRRequest.WorkflowModule.WF_Attendance, requests_dates);
		else
			targets_for_approval = new HRTargetsHRW();

		List<IDownloadUnit> download_units = new ArrayList<IDownloadUnit>();
		
		// - reasons
		HRBaseDownloadUnit reasons_download_unit;
		// Under the flag the reasons unit ignores targets and reasons_dates, so a null reasons
		// range only reaches the older units.
		if (AppConfiguration.getModel().getFeature("hrwProtoTransport1").isEnabled()) {
			reasons_download_unit = new HRduHRWGetReasons();
			reasons_download_unit.setIgnoreCache(ignore_cache);
		}
		else {
			if (for_approver)
				reasons_download_unit = new DataDownloadUnitHRWReasonsApprover(targets_for_approval, reasons_dates);
			else
				reasons_download_unit = new DataDownloadUnitHRWReasonsUser(reasons_dates);
			reasons_download_unit.setIgnoreCache(ignore_cache);
		}
		download_units.add(reasons_download_unit);
				
		// - timecard
		HRBaseDownloadUnit timecard_download_unit;
		if (AppConfiguration.getModel().getFeature("hrwProtoTransport2").isEnabled()) {
			timecard_download_unit = new HRduHRWGetTimecards();
			timecard_download_unit.setIgnoreCache(ignore_cache);
		}
		else {
			if (for_approver)
				timecard_download_unit = new DataDownloadUnitHRWTimecardsApprover(targets_for_approval, timecard_dates);
			else
				timecard_download_unit = new DataDownloadUnitHRWTimecardsUser(timecard_dates);
			timecard_download_unit.setIgnoreCache(ignore_cache);
		}
		download_units.add(timecard_download_unit);
		
		// - requests
		if (for_approver)
			download_units.add(new DataDownloadUnitHRWRequestsApprover(targets_for_approval, requests_dates).setIgnoreCache(ignore_cache));
		else
			download_units.add(new DataDownloadUnitHRWRequestsUser(requests_dates).setIgnoreCache(ignore_cache));
		
		return download_units;
	}
	
	/**
	 * AP110 holds the approver configuration and AP100 the user one; a null module configuration
	 * makes check fail.
	 */
	private HRModuleConfigHRW getConfig (boolean for_approver) {
		HRModuleConfigHRW config;
		if (for_approver)
			config = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP110").getModuleConfig();
		else
			config = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP100").getModuleConfig();
		
		return config;
	}
}
