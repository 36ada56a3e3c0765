/*
 * Builds download units for scheduling data: calendars and requests for the user, requests for an
 * approver. initialize runs once per instance, records which of the modules WFSCHEAPP (approver)
 * or SCHEDAPP and WFSCHE (user) are enabled, and keeps the configuration of the first enabled one.
 * Later calls reuse that outcome whatever role they pass, so an instance serves one role. Calendar
 * units get their date ranges split into windows by HRDateRange.calculateWindows, using a
 * segmentation window and the company week start day, together with a download policy string.
 */
package com.renvalor.hrobjects.downloadws;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HUT.CalendarDownloadUnitOperator;
import com.renvalor.hrobjects.downloadws.units.HUT.DownloadUnitRequestsHUT;
import com.renvalor.hrobjects.downloadws.units.HUT.DownloadUnitRequestsHUTApprover;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRDownloadHelper_HUT {
	
	/**
	 * Set before any lookup, so a failed initialization is not retried on later calls.
	 */
	boolean initialization_attempted;
	boolean initialization_completed;
	boolean has_module_operator;
	boolean has_module_workflow;
	boolean has_module_workflow_approver;
	
	/**
	 * Taken from the first enabled module; for the user SCHEDAPP is checked before WFSCHE.
	 */
	HRModuleConfigHUT config;

	/**
	 * The role argument matters only on the first call: if first called with false, a later call
	 * with true returns the user outcome, has_module_workflow_approver stays false, and no
	 * approver requests unit is produced.
	 */
	boolean initialize (boolean for_approver) {
		
		if (! initialization_attempted) {		
			initialization_attempted = true;
			
			// has workflow approval?
			if (for_approver) {
				IModule module = AppConfiguration.getModel().getModule("WFSCHEAPP");
				if (module != null && module.isEnabled()) {
					has_module_workflow_approver = true;
					if (config == null)
						config = (HRModuleConfigHUT) module.getModuleConfig();
				}
			}
			
			// else has operator/workflow?
			else {
				IModule module = AppConfiguration.getModel().getModule("SCHEDAPP");
				if (module != null && module.isEnabled()) {
					has_module_operator = true;
					if (config == null)
						config = (HRModuleConfigHUT) module.getModuleConfig();
				}
				module = AppConfiguration.getModel().getModule("WFSCHE");
				if (module != null && module.isEnabled()) {
					has_module_workflow = true;
					if (config == null)
						config = (HRModuleConfigHUT) module.getModuleConfig();
				}
				
			}
			
			// Completed only when an enabled module supplied a non-null configuration.
			if (config != null)
				initialization_completed = true;
		}

		return initialization_completed;
	}

	/**
	 * Never returns null; the list is empty when initialization fails or the flags and enabled
	 * modules select nothing.
	 */
	public List<IDownloadUnit> getAllDownloadUnits(boolean with_calendars, IHRDateRange calendar_dates, boolean with_requests, IHRDateRange requests_dates, boolean for_approval, boolean ignore_cache) {
		
		List<IDownloadUnit> download_units = new ArrayList<IDownloadUnit>();
		
		if (initialize(for_approval)) {
			
			if (for_approval) {			
				if (with_requests && has_module_workflow_approver)
					download_units.add(new DownloadUnitRequestsHUTApprover(requests_dates).setIgnoreCache(ignore_cache));
			}
			else {
				String download_policy;
								
				// - calendars
				if (with_calendars && has_module_operator) {
					// Policy is empty by default and "1" when group calendars are downloaded on
					// demand.
					download_policy = "";
					if (config.hasGroupCalendarsDownloadOnDemand())
						download_policy = "1";

					// The calendar range is split into windows sized by the user calendar
					// segmentation window.
					List<IHRDateRange> range_list = HRDateRange.calculateWindows(calendar_dates, config.getUserCalendarsSegmentationWindow().getFrequencyBehaviour(), config.getCompanyConfigHUT().getWeekStartDay());
					download_units.add(new CalendarDownloadUnitOperator(range_list, download_policy).setIgnoreCache(ignore_cache));
				}
								
				// - requests
				if (with_requests && has_module_workflow)
					download_units.add(new DownloadUnitRequestsHUT(requests_dates).setIgnoreCache(ignore_cache));
			}
			
		}
		
		// also possible that no configurations (both users, approver.. none)
		// or no modules are active
		return download_units;
	}

	public IDownloadUnit getGroupCalendarOnDemandDownloadUnit(IHRDate date) {		
		// Needs a successful initialization: otherwise the list is empty and get(0) throws
		// IndexOutOfBoundsException. The cache is never ignored here.
		return this.getRequestsCalendarsCompletionDownloadUnits(Collections.singletonList(date), false).get(0);
	}
	
	public List<IDownloadUnit> getRequestsCalendarsCompletionDownloadUnits(List<IHRDate> date_list, boolean ignore_cache) {
		List<IDownloadUnit> download_units = new ArrayList<IDownloadUnit>();
		
		// Initializes for the user role, but an instance first initialized for an approver returns
		// that earlier outcome.
		if (initialize(false)) {
			HREventWindow window;
			String download_policy;
			
			// group calendar download on demand
			if (config.hasGroupCalendarsDownloadOnDemand()) {
				window = config.getGroupCalendarsSegmentationWindow();
				// Group on-demand mode uses the group window with policy "2"; otherwise the user
				// window with an empty policy is used.
				download_policy = "2";
			}
			// or user calendar download on demand
			else {
				window = config.getUserCalendarsSegmentationWindow();				
				download_policy = ""; 
			}	

			// Windows are computed around the given dates rather than a continuous range.
			List<IHRDateRange> range_list = HRDateRange.calculateWindows(date_list, window.getFrequencyBehaviour(), config.getCompanyConfigHUT().getWeekStartDay());
			download_units.add(new CalendarDownloadUnitOperator(range_list, download_policy).setIgnoreCache(ignore_cache));
		}
		
		return download_units;
	}
}
