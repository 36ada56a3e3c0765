/*
 * Loads and serves the attendance workflow settings for the logged user: the user config, the
 * workflow groups the user manages, and one company config per relevant company. loadConfig fills
 * these in a fixed order, and any error clears all three through invalidate. Until it succeeds,
 * the getters and delegates return null or false, while the methods that call wf_groups_mgr
 * directly need it to be set. Other methods derive date windows, web-service behaviour flags,
 * attachment limits and timeline reference instants from the loaded values and today's date.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.attachments.AttachmentHandlerManager;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.hrobjects.HRWorkflowGroupsMgr;
import com.renvalor.hrobjects.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRModuleConfigHRW extends HRModuleConfig
{
	public static final int MAX_BACKWARD_MONTHS = 18;

	public static final String P_BEHAVIOUR_ALL = "";		// return all elements
	public static final String P_BEHAVIOUR_TODO = "TODO";	// return to-do elements (if any)

	@Retention(RetentionPolicy.SOURCE)
	public @interface WebServiceBehaviourParameter {}

	protected HRUserConfigHRW user_config;
	protected HRWorkflowGroupsMgr wf_groups_mgr;
	protected Map<String, HRCompanyConfigHRW> company_configs;

	public HRUserConfigHRW getUserConfig()
	{
		return user_config;
	}

	public HRWorkflowGroupsMgr getWfGroupsMgr()
	{
		return wf_groups_mgr;
	}
	
	public HRCompanyConfigHRW getCompanyConfigHRW(String companyId)
	{
		// Returns null both when configs are not loaded and when the company has no entry.
		return company_configs != null && company_configs.containsKey(companyId) ? company_configs.get(companyId) : null;
	}

	/***
	 * Check if the current user is an approver for the specified module
	 * @param module the module to check for ownership
	 * @return true if the user manages at least one group for the module
	 */
	public boolean isApprover(IHRRequest.WorkflowModule module)
	{
		return (wf_groups_mgr != null && wf_groups_mgr.hasManagedGroups(module));
	}

	public HRTargetsHRW factoryMyTargets(IHRRequest.WorkflowModule module, IHRDateRange dateRange)
	{
		List<IHRWorkflowGroupIdent> group_idents = wf_groups_mgr.getManagedGroups(module, dateRange).getIdents();
		// Idents are ordered by their string form, so the targets are built in a repeatable order.
		Collections.sort(group_idents, new Comparator<IHRWorkflowGroupIdent>()
		{
			@Override
			public int compare(IHRWorkflowGroupIdent id1, IHRWorkflowGroupIdent id2)
			{
				return id1.toString().compareTo(id2.toString());
			}
		});
		return HRTargetsHRW.factoryByGroups(group_idents);
	}
	
	public int getApprovLevel(IHREmpIdent hrEmpIdent, IHRRequest.WorkflowModule wfModule, String companyId, IHRDate refDate, boolean checkAllProcess, errorInfo err)
	{
		int ret = 0;
		// When checkAllProcess is false, no lookup is made and 0 is returned. Otherwise a level
		// below 1 adds an error to err and is reported as -1.
		if (checkAllProcess)
		{
			ret = wf_groups_mgr.getApprovLevel(hrEmpIdent, wfModule, companyId, refDate);

			if (ret < 1)
			{
				err.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.missing_workflow_process_for_user_error, hrEmpIdent.toString(), wfModule.getHRcode(), companyId));
				ret = -1;
			}
		}

		return ret;
	}

	public IHRDateRange getNormalizedDownloadRange(IHRDateRange range, boolean allow_future_requests)
	{
		// Changes the passed range in place and returns the same object. When today lies inside
		// it, the start is pulled back to the first of the current month if it is later, and the
		// end is pushed to 31 December of next year.
		if (range.containsDate(HRDate.today()))
		{
			if (range.getStartDate().after(HRDate.today().getFirstDayOfMonth()))
				range.setStartDate(HRDate.today().getFirstDayOfMonth());

			range.setEndDate(new HRDate(HRDate.today().getYear() + 1, 12, 31));
		}

		// parametro 'Indietro di x mesi rispetto alla data del sistema (massimo: 18)'

		IHRDate minStartDate = HRDate.today().getFirstDayOfMonth().addMonths(-MAX_BACKWARD_MONTHS);
		// Neither end may fall before the first of the month MAX_BACKWARD_MONTHS back. For
		// example, a range lying wholly before that limit becomes just the month that starts at
		// the limit.
		if (range.getStartDate().before(minStartDate))
			range.setStartDate(minStartDate);
		if (range.getEndDate().before(minStartDate))
			range.setEndDate(minStartDate.getLastDayOfMonth());

		return range;
	}

	private IHRDateRange calculateNavigationInfoRange(int monthsWindow)
	{
		return new HRDateRange(
			HRDate.today().getFirstDayOfMonth().addMonths(-monthsWindow),
			new HRDate(HRDate.today().getYear()+1, 12, 31)
		);
	}

	public IHRDateRange getNavigationInfoRange(boolean approver_mode)
	{
		// Stays 0 when no config applies, which gives a range starting on the first of the current
		// month.
		int monthsWindow = 0;
		if (approver_mode)
		{
			List<String> companyIds = wf_groups_mgr.getCompanyIds(IHRRequest.WorkflowModule.WF_Attendance);
			// per tutte le aziende in cui ci sono company attive calcola il window massimo tra tutte
			for (String companyId : companyIds)
			{
				HRCompanyConfigHRW config = getCompanyConfigHRW(companyId);
				if (config != null)
					monthsWindow = Math.max(monthsWindow, config.getMonthsWindow());
			}
		}
		else if (isValidCurrentEmpIdent())
		{
			//calcola il window canonico dell'azienda in cui è occcupato il dipendente
			HRCompanyConfigHRW config = getCompanyConfigHRW(getCurrentEmpIdent().getCompanyId());
			if (config != null)
				monthsWindow = config.getMonthsWindow();
		}

		return calculateNavigationInfoRange(monthsWindow);
	}

	public IHRDateRange getNavigationInfoEmployeeRange(IHREmpIdent employee)
	{
		HRCompanyConfigHRW config = getCompanyConfigHRW(employee.getCompanyId());
		// A missing company config gives a window of 0 instead of an error.
		int monthsWindow = config != null ? config.getMonthsWindow() : 0;
		return calculateNavigationInfoRange(monthsWindow);
	}

	protected String getAttachmentsContext()
	{
		return "HRW_request_user";
	}
	protected boolean hasAttachmentsContext()
	{
		return true;
	}

	private void initAttachmentsHandlerManager()
	{
		if (!hasAttachmentsContext())
			return;
		if (getLoggedPersonInfo() == null || getLoggedPersonInfo().getCompanyInfo() == null)
			return;
		HRCompanyConfigHRW companyConfig = getCompanyConfigHRW(getLoggedPersonInfo().getCompanyInfo().getCompanyId());
		if (companyConfig != null)
		{
			// Only a configured size from 1 to 1023 is used. For example, 500 gives "500KB", while
			// 0 or 2048 gives "1024KB".
			String strMaxSize = "1024";
			if (companyConfig.getMaxSizeAttach() > 0 && companyConfig.getMaxSizeAttach() < 1024)
				strMaxSize = String.valueOf(companyConfig.getMaxSizeAttach());

			strMaxSize += "KB";

			// The same context name is used for both image and pdf handlers, so the subclass's
			// override of getAttachmentsContext sets up separate approver settings.
			AttachmentHandlerManager.get()
				.setEnabled(getAttachmentsContext(), "image").
				setEnabled(getAttachmentsContext(), "pdf");

			AttachmentHandlerManager.get()
				.setString(getAttachmentsContext(), "image", "max_size", strMaxSize);
			AttachmentHandlerManager.get()
				.setString(getAttachmentsContext(), "pdf", "max_size", strMaxSize);
		}
	}

	@Override
	public void invalidate()
	{
		// Clearing all three makes the delegate methods below return false and getCompanyConfigHRW
		// return null.
		user_config = null;
		wf_groups_mgr = null;
		company_configs = null;
	}
	
	@Override
	protected void loadConfig(errorInfo err)
	{
		final List<IHRRequest.WorkflowModule> wf_modules = Collections.singletonList(IHRRequest.WorkflowModule.WF_Attendance);

		// carica la configurazione utente
		user_config = new HRUserConfigHRW();
		// The values are reset before the user id is set, so the lookup by primary key starts from
		// a clean record.
		user_config.emptyValues();
		user_config.setUserId(logged_user.getUserId());
		user_config.getByPrimaryKey(err);

		if (err.isAllOk())
		{
			// carica i gruppi di workflow manager di cui fa parte l'utente, e i dipendenti inclusi nei gruppi
			wf_groups_mgr = new HRWorkflowGroupsMgr();
			wf_groups_mgr.initialize(logged_user.getUserId(), wf_modules, err);

			// Groups and companies are loaded only if the user config loaded cleanly, since each
			// step adds to the same err.
			if (err.isAllOk())
			{
				List<String> companyIds = new ArrayList<>();

				// A null module asks for groups and companies across all modules.
				if (wf_groups_mgr.hasManagedGroups(null))
				{
					companyIds.addAll(wf_groups_mgr.getCompanyIds(null));
				}

				//aggiunta del companyId da cui ha origine il dipendente corrente
				if (isValidCurrentEmpIdent())
					companyIds.add(getCurrentEmpIdent().getCompanyId());

				// If the current employee's company is also a managed one, it appears twice in the
				// list; it is fetched again and overwrites its own map entry.
				company_configs = new HashMap<>();

				for (String company_id : companyIds)
				{
					HRCompanyConfigHRW companyConfigHRW = new HRCompanyConfigHRW();
					companyConfigHRW.setCompanyId(company_id);
					boolean found = companyConfigHRW.getByPrimaryKey(err);

					// A failed lookup or a missing company stops the loop, and the final check
					// then invalidates everything loaded so far.
					if (!err.isAllOk())
						break;

					if (!found)
					{
						errorItem ei = new errorItem();
						ei.setNativeErrorMessageIdWithParams(R.string.company_not_found, HRCompanyConfigHRW.getTableNameSTATIC(), company_id);
						err.addError(ei);
						break;
					}

					company_configs.put(company_id, companyConfigHRW);
				}

				// Attachments are set up only after all company configs are in place, because the
				// limit comes from the logged person's company config.
				if (err.isAllOk())
					initAttachmentsHandlerManager();
			}
		}
		
		if (!err.isAllOk())
			invalidate();
	}

	public boolean hasMultipleCompanies(boolean approver_mode)
	{
		// Only approver mode counts, and it needs more than one company.
		return approver_mode && wf_groups_mgr != null &&
			wf_groups_mgr.getCompanyIds(IHRRequest.WorkflowModule.WF_Attendance).size() > 1;
	}

	//<editor-fold desc="HRUserConfig delegates">
	public boolean approverViewAllRequests()
	{
		return user_config != null && user_config.view_managed_requests;
	}

	public boolean approverAllowNewRequest()
	{
		return user_config != null && user_config.allow_on_behalf_requests;
	}

	public boolean approverViewTotalizers()
	{
		return user_config != null && user_config.view_managed_totalizers;
	}

	public boolean approverViewTimecards()
	{
		return user_config != null && user_config.view_managed_timecards;
	}
	//</editor-fold>

	//<editor-fold desc="Various webservice behaviours">
	public String HRWS_HRW_GetReasons_BEHAVIOUR(boolean approver_mode)
	{
		// An approver who may not create requests on behalf of others asks only for to-do reasons.
		return (approver_mode && !approverAllowNewRequest()) ? P_BEHAVIOUR_TODO : P_BEHAVIOUR_ALL;
	}

	public String HRWS_HRW_GetRequests_Approver_BEHAVIOUR()
	{
		return !approverViewAllRequests() ? P_BEHAVIOUR_TODO : P_BEHAVIOUR_ALL;
	}

	public String HRWS_HRW_GetTimecard_BEHAVIOUR(boolean approver_mode)
	{
		// All timecard data is requested unless the user is an approver who can neither view
		// timecards nor create requests.
		return (approver_mode && !approverViewTimecards() && !approverAllowNewRequest()) ? P_BEHAVIOUR_TODO : P_BEHAVIOUR_ALL;
	}
	//</editor-fold>

	//<editor-fold desc="WorkflowTimelineItem helpers">
	public boolean allowTimelineAnomaliesMergingSelection()
	{
		return false;
	}

	public static IHRDateTime calculateWorkflowTimelineItemDateTimeReference(IHRDate date, IHRSpecializedTime time)
	{
		// With no time, the reference is midnight of the date.
		if (time == null)
			return date.addTime(HRTime.zero());

		// Pre and post times get fixed clock values with the hour folded into the third HRTime
		// argument, while a plain time keeps its own hour and minute. For example, 8:15 gives
		// HRTime(8, 15, 33).
		if (time.isPreNot())
			return date.addTime(new HRTime(0, 0, time.getHour() + 1));
		else if (time.isPostNot())
			return date.addTime(new HRTime(23, 59, time.getHour() + 31));

		return date.addTime(new HRTime(time.getHour(), time.getMinute(), 33));
	}

	//</editor-fold>

	public long getMaxUploadCapacity()
	{
		long capacity = getUserValueLong("max_upload_capacity", -1);
		// Positive values are divided by 1.5 and rounded, so 1500 gives 1000; the default -1 and a
		// value of 0 are returned unchanged.
		if (capacity > 0)
			capacity = Math.round(capacity / 1.5);
		return capacity;
	}
}
