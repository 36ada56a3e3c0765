/*
 * Extends the attendance module config for approver use. It lists managed employees, adds approver
 * checks on top of the base validity check, and sets up attachments under a separate approver
 * context name. The inherited config loading must have filled the groups manager first.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.R;

import java.util.List;

public class HRModuleConfigHRWApprover extends HRModuleConfigHRW
{
	public List<IHREmpIdent> getManagedEmployees(IHRRequest.WorkflowModule wf_module, IHRDateRange range)
	{
		// wf_groups_mgr is used without a null check, so a successful loadConfig must come first.
		return wf_groups_mgr.getManagedEmployees(wf_module, range).getEmpIdents();
	}

	//<editor-fold desc="checkValidModuleConfig">
	@Override
	public boolean checkValidModuleConfig(errorInfo err)
	{
		boolean ret = super.checkValidModuleConfig(err);
		// A base failure, or errors already in err, are returned as they stand before any approver
		// check is made.
		if (!ret || !err.isAllOk())
			return ret;

		if (!isApprover(IHRRequest.WorkflowModule.WF_Attendance))
			err.addInfo(new errorItem().setNativeErrorMessageIdWithParams(R.string.hrw_config_user_is_not_approver_for_wf_module, IHRRequest.WorkflowModule.WF_Attendance.getHRcode()));
		else if (getUserValueBoolean("appr_has_too_many_managed_groups_or_employees", false))
			err.addInfo(new errorItem().setNativeErrorMessageIdWithParams(R.string.hrw_config_approver_has_too_many_managed_groups_or_employees));
		else
			return true;

		// Both failed checks add only an info item to err, not an error, yet the method still
		// returns false.
		return false;
	}
	//</editor-fold>

	//<editor-fold desc="Attachments">
	@Override
	protected String getAttachmentsContext()
	{
		return "HRW_request_approver";
	}
	//</editor-fold>

}
