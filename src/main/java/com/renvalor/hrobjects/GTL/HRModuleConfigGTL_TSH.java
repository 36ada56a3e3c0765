/*
 * Timesheet-module configuration that adds production quantities, employee-level settings and
 * custom ordinary/overtime labels to the shared GTL configuration. loadEmployeeConfig reads the
 * employee's GTL row and only then builds an entities manager for that employee's company. The two
 * check methods judge validity from the user's TSH permission and from a known timesheet duration.
 * The quantity list is fetched on first request and cached until invalidate clears it, so
 * invalidate has to run when the logged employee changes or the old employee's quantities are
 * returned.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.Arrays;
import java.util.List;

public class HRModuleConfigGTL_TSH extends HRModuleConfigGTL {

	private List<HRCompanyProductionQuantity> quantities = null;

	public HRModuleConfigGTL_TSH() {
		super();
	}

	/**
	 * Needs a logged person with employee info, since that chain is dereferenced without checks;
	 * lookup errors go into a local errorInfo that is not passed back to the caller.
	 */
	public List<HRCompanyProductionQuantity> getMyQuantities() {
		if (quantities == null) {
			quantities = HRProductionQuantityLister.getProductionQuantitiesTSH(getLoggedPersonInfo().getEmpInfo().getEmpIdent(), new errorInfo());
		}
		return quantities;
	}
	
	@Override
	public void invalidate() {
		super.invalidate();
		// Dropping the cache makes the next getMyQuantities call query the lister again.
		quantities = null;
	}

	@Override
	protected boolean loadEmployeeConfig(IHREmpIdent iEmpIdent, errorInfo err_info) {
		// The superclass return value is ignored; its outcome reaches this method only through
		// err_info, which the following steps test.
		super.loadEmployeeConfig(iEmpIdent, err_info);
		EmployeeConfigGTL = new HREmployeeConfigGTL();
		EmployeeConfigGTL.setHREmpIdent(iEmpIdent);
		// A missing row with no other error is reported as employee not found; if the lookup
		// itself put an error in err_info, that error is kept and no second one is added.
		if (!EmployeeConfigGTL.getByPrimaryKey(err_info) && err_info.isAllOk()) {
			errorItem error_item = new errorItem();
			error_item.setNativeErrorMessageIdWithParams(R.string.employee_not_found, HREmployeeConfigGTL.getTableNameSTATIC(), EmployeeConfigGTL.getCompanyId(), EmployeeConfigGTL.getEmpId());
			err_info.addError(error_item);
		}
		// The entities manager is built only after the employee row loaded, using the AP405 module
		// and the GTL_TSH key for the employee's company.
		if (err_info.isAllOk()) {
			EntitiesManager = new HREntitiesMgr(AppConfiguration.getModel().getModule("AP405"), "GTL_TSH");
			EntitiesManager.configure(iEmpIdent.getCompanyId(), err_info);
		}
		return err_info.isAllOk();
	}
	
	@Override
	public boolean checkValidUserConfig(errorInfo info_if_not_valid) {
		return getUserConfigGTL() != null && getUserConfigGTL().getAllowTSH();
	}
	
	@Override
	public boolean checkValidEmployeeConfig(errorInfo info_if_not_valid) {
		// Valid only when an employee config is loaded and its timesheet duration is anything
		// other than Unknown.
		return getEmployeeConfigGTL() != null && getEmployeeConfigGTL().getTimesheetDuration() != IHRRequestGTL.RequestDuration.Unknown;
	}
	
	/** stati che rendono possibile
	 * la modifica e l'invio mediante i tool normali
	 */
	public static List<IHRRequest.RequestStatus> getUIEnabledRequestsStatusFilter() {
		// Exactly these four statuses count as editable and sendable; any other status is left out
		// of the filter.
		return Arrays.asList(new IHRRequest.RequestStatus[]{
			IHRRequest.RequestStatus.ServerDraft, 
			IHRRequest.RequestStatus.Pending, 
			IHRRequest.RequestStatus.Approved, 
			IHRRequest.RequestStatus.Rejected
		});
	}
	
	public String getOrdinaryLabel(Context context) {
		String toRet = getOrdinaryCustomLabel();
		// A non-empty company label wins; an empty one, including the no-employee case, falls back
		// to the ordinary_label resource.
		toRet = StringUtilities.isEmpty(toRet) ? context.getString(R.string.ordinary_label) : toRet;
		return toRet;
	}
	
	public String getOrdinaryCustomLabel() {
		String toRet = ""; 
		// Without a logged employee the empty default is returned, which makes getOrdinaryLabel
		// use the resource string.
		if(hasLoggedEmployee()) {
			toRet = getCompanyValueString(getLoggedPersonInfo().getCompanyInfo().getIdent(), "tsh_ordinary_label", "");
		}
		return toRet;
	}
	
	public String getOvertimeLabel(Context context) {
		String toRet = getOvertimeCustomLabel();
		toRet = StringUtilities.isEmpty(toRet) ? context.getString(R.string.overtime_label) : toRet;
		return toRet;
	}

	public String getOvertimeCustomLabel() {
		String toRet = "";
		if(hasLoggedEmployee()) {
			toRet = getCompanyValueString(getLoggedPersonInfo().getCompanyInfo().getIdent(), "tsh_overtime_label", "");
		}
		return toRet;
	}
}
