/*
 * Concrete GTL module configuration that answers feature questions from three sources: the loaded
 * company and employee config, per-company values, and the ERM employee config. Its loaders extend
 * the base ones: loadUserConfig also works out whether the user manages other employees, and
 * loadEmployeeConfig also loads the employee config and an entities manager for the company. Most
 * answers read CompanyConfigGTL or EmployeeConfigGTL, which are set only after loadConfig has run
 * with a logged employee. They are therefore meaningful only between such a load and invalidate.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigGTL;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrobjects.ERM.HRBadgeResolver;
import com.renvalor.hrobjects.ERM.HREmployeeConfigERM;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.R;

import java.util.List;

public class HRModuleConfigGTL_GTL extends HRModuleConfigGTL
{
	/**
	 * Set in loadUserConfig; it gates both multi-stamp checks below.
	 */
	private boolean is_multi_stamp_manager;

	@Override
	public boolean checkValidUserConfig(errorInfo err)
	{
		// err is unused. The check fails when no user config is loaded or when it does not allow
		// GTL.
		return ((this.getUserConfigGTL() != null) && (this.getUserConfigGTL().getAllowGTL()));
	}

	@Override
	protected boolean loadUserConfig(errorInfo err)
	{
		super.loadUserConfig(err);

		// True when the count is above zero: a count of 3 gives true, 0 gives false.
		this.is_multi_stamp_manager = (HRUserManagedEmployeesGTL.countManagedEmployeesGTL(logged_user.getUserId(), err) > 0);

		return err.isAllOk();
	}

	@Override
	protected boolean loadEmployeeConfig(IHREmpIdent ident, errorInfo err)
	{
		// The base result is not used directly. err carries any company-config failure, which also
		// suppresses the employee not-found message below.
		super.loadEmployeeConfig(ident, err);

		/* GTL specific */
		EmployeeConfigGTL = new HREmployeeConfigGTL();
		// The employee config is keyed by the full employee identity, so the error reports both
		// the company id and the employee id.
		EmployeeConfigGTL.setHREmpIdent(ident);

		if (!EmployeeConfigGTL.getByPrimaryKey(err) && err.isAllOk())
		{
			errorItem errItem = new errorItem();
			errItem.setNativeErrorMessageIdWithParams(R.string.employee_not_found, HREmployeeConfigGTL.getTableNameSTATIC(), EmployeeConfigGTL.getCompanyId(), EmployeeConfigGTL.getEmpId());
			err.addError(errItem);
		}

		// entities
		if (err.isAllOk())
		{
			// Built and configured for the employee's company only when err is clean; otherwise
			// the field is not replaced.
			EntitiesManager = new HREntitiesMgr(module, "GTL_GTL");
			EntitiesManager.configure(ident.getCompanyId(), err);
		}

		return err.isAllOk();
	}

    @Override
    public boolean hasMultiStampClassic()
    {
        // Both the manager flag and the company switch are needed. A manager with classic enabled
        // but quick disabled gets true here and false from hasMultiStampQuick.
        return ((this.is_multi_stamp_manager) && (this.CompanyConfigGTL.getMultiClassicEnabled()));
    }

    @Override
    public boolean hasMultiStampQuick()
    {
        return ((this.is_multi_stamp_manager) && (this.CompanyConfigGTL.getMultiQuickEnabled()));

    }

    @Override
    public boolean hasDetailEmployeesStampsReview()
    {
        // The detail review needs multi-stamps and must not be hidden by the company's hide_stamps
        // value.
        return (hasMultiStamps() && !hasHideStampsReview());
    }

    @Override
    public boolean hasEntitiesEmployeesStampsReview()
    {
        return (hasMultiStamps());
    }

    @Override
    public boolean hasHideStampsReview()
    {
        // Reads the per-company value "hide_stamps" for the logged person's company, defaulting to
        // false. Without a logged employee the answer is false.
        return(hasLoggedEmployee() ? getCompanyValueBoolean(getLoggedPersonInfo().getCompanyInfo().getIdent(), "hide_stamps", false) : false);
    }

    @Override
    public boolean isMultiStampManager()
    {
        return this.is_multi_stamp_manager;
    }

    @Override
    public boolean hasProductionStart()
    {
        return this.CompanyConfigGTL.getAllowStampProdStart();
    }

    @Override
    public boolean hasProductionEnd()
    {
        return this.CompanyConfigGTL.getAllowStampProdEnd();
    }

    @Override
    public boolean hasProductionGenericEnd()
    {
        return this.CompanyConfigGTL.getAllowStampProdGenericend();
    }

    @Override
    public boolean hasProductionQtyWorked()
    {
        return this.CompanyConfigGTL.getAllowStampProdQtyWorked();
    }

    @Override
    public boolean hasProductionQtyDiscarded()
    {
        return this.CompanyConfigGTL.getAllowStampProdQtyDiscarded();
    }

    @Override
    public boolean hasProductionNotes()
    {
        // True if the employee's SAD flag or any of the three per-company note settings is on.
        // When the SAD flag is true, the company lookups are skipped.
        return (this.EmployeeConfigGTL.getAllowSAD()
				|| hasProductionNotesStart()
				|| hasProductionNotesEnd()
				|| hasProductionNotesGenericEnd()) ;
    }

    @Override
    public boolean hasProductionNotesStart()
    {
        return (hasLoggedEmployee() ? getCompanyValueBoolean(getLoggedPersonInfo().getCompanyInfo().getIdent(), "allow_prod_notes_start", false) : false);
    }

    @Override
    public boolean hasProductionNotesEnd()
    {
        return (hasLoggedEmployee() ? getCompanyValueBoolean(getLoggedPersonInfo().getCompanyInfo().getIdent(), "allow_prod_notes_end", false) : false);
    }

    @Override
    public boolean hasProductionNotesGenericEnd()
    {
        return (hasLoggedEmployee() ? getCompanyValueBoolean(getLoggedPersonInfo().getCompanyInfo().getIdent(), "allow_prod_notes_generic_end", false) : false);
    }

    /*
     * ERM
     */
    @Override
    protected int getTimeCheckBehaviour(IHREmpIdent emp)
    {
        // A multi-stamp module disables the time check. Otherwise the ERM employee config decides,
        // and it is disabled when that config is absent.
        if (isMultiStampModule())
        {
            return CHECK_BEHAVIOUR_DISABLED;
        }
        HREmployeeConfigERM employeeConfigERM = getEmployeeConfigERM(emp);
        return (employeeConfigERM != null ? employeeConfigERM.getTimeCheckBehaviour() : CHECK_BEHAVIOUR_DISABLED);
    }

	@Override
	protected boolean hasGeofenceWarningMessage(IHREmpIdent emp)
	{
		// Same pattern as getTimeCheckBehaviour: off for a multi-stamp module or when there is no
		// ERM employee config.
		if (isMultiStampModule())
		{
			return false;
		}
		HREmployeeConfigERM employeeConfigERM = getEmployeeConfigERM(emp);
		return (employeeConfigERM != null ?  employeeConfigERM.getGeofenceWarningMessage() : false);
	}

	@Override
	public int getGeofenceNfcReadBehaviour(IHREmpIdent emp)
	{
		if (isMultiStampModule())
		{
			// Same pattern again, falling back to the disabled NFC behaviour.
			return NFC_READ_BEHAVIOUR_DISABLED;
		}
		HREmployeeConfigERM employeeConfigERM = getEmployeeConfigERM(emp);
		return (employeeConfigERM != null ? employeeConfigERM.getNfcReadBehaviour() : NFC_READ_BEHAVIOUR_DISABLED);
	}

    // attendances
    @Override
    public boolean hasAttendanceEnter() {
        return (this.CompanyConfigGTL.getAllowStampTandaEnter());
    }

    @Override
    public boolean hasAttendanceExit() {
        return (this.CompanyConfigGTL.getAllowStampTandaExit());
    }

    /* stamps detail attendances */
    @Override
    public boolean allowProductionEntitiesOnlyByQrCode() {
        return (this.CompanyConfigGTL.getAllowEntitiesOnlyByQrCode());
    }
    @Override
    public boolean allowProductionStartAttendance() {
        return (this.CompanyConfigGTL.getAllowStampTandaProdStart());
    }
    @Override
    public boolean allowProductionEndAttendance() {
        return (this.CompanyConfigGTL.getAllowStampTandaProdEnd());
    }
    @Override
    public boolean shouldProductionEndFillEntities() {
        return (this.CompanyConfigGTL.getAllowPreFillEntitiesInStampProdEnd());
    }
    @Override
    public boolean allowProductionGenericEndAttendance() {
        return (this.CompanyConfigGTL.getAllowStampTandaProdGenericend());
    }
    @Override
    public boolean allowProductionUnknownNfc() {
        return (this.CompanyConfigGTL.getAllowUnknownNfc());
    }

    private boolean getPresetProductionAttendance(IHRCompanyConfigGTL.TandAMode mode)
    {
        // Preset on for DefaultEnabled and Forced; changeable for DefaultDisabled and
        // DefaultEnabled. So Forced is on and locked, DefaultDisabled is off and changeable, and
        // any other mode is off and locked.
        return ((mode == IHRCompanyConfigGTL.TandAMode.DefaultEnabled) || (mode == IHRCompanyConfigGTL.TandAMode.Forced));
    }
    private boolean canChangeProductionAttendance(IHRCompanyConfigGTL.TandAMode mode)
    {
        return ((mode == IHRCompanyConfigGTL.TandAMode.DefaultDisabled) || (mode == IHRCompanyConfigGTL.TandAMode.DefaultEnabled));
    }

    @Override
    public boolean getPresetProductionStartAttendance() {
        // Each preset and can-change pair reads the same company mode, one mode each for start,
        // end and generic end.
        return getPresetProductionAttendance(this.CompanyConfigGTL.getStampTandaModeProdStart());
    }
    @Override
    public boolean canChangeProductionStartAttendance() {
        return canChangeProductionAttendance(this.CompanyConfigGTL.getStampTandaModeProdStart());
    }
    @Override
    public boolean getPresetProductionEndAttendance() {
        return getPresetProductionAttendance(this.CompanyConfigGTL.getStampTandaModeProdEnd());
    }
    @Override
    public boolean canChangeProductionEndAttendance() {
        return canChangeProductionAttendance(this.CompanyConfigGTL.getStampTandaModeProdEnd());
    }
    @Override
    public boolean getPresetProductionGenericEndAttendance() {
        return getPresetProductionAttendance(this.CompanyConfigGTL.getStampTandaModeProdGenericend());
    }
    @Override
    public boolean canChangeProductionGenericEndAttendance() {
        return canChangeProductionAttendance(this.CompanyConfigGTL.getStampTandaModeProdGenericend());
    }
    @Override
    public IHRInterval getProductionToleranceDuration() {
        return this.CompanyConfigGTL.getToleranceDuration();
    }

    /* additional production options */
    @Override
    public boolean checkProductionStampExitAfterEnter() {
        return this.CompanyConfigGTL.getCheckStampExitAfterEnter();
    }
    @Override
    public boolean checkProductionStampEnterAfterExit() {
        return this.CompanyConfigGTL.getCheckStampEnterAfterExit();
    }
    @Override
    public boolean allowMultiQrCode() {
        return this.CompanyConfigGTL.getAllowMultiQrcode();
    }

    @Override
    public IHRPersonInfo resolvePersonToken(String token, IHRDateTime current_date, errorInfo err)
    {
        // The token is resolved among the persons the logged user manages for this module, at the
        // given time.
        return (HRBadgeResolver.getPersonInfoByManagerGTL(token, current_date, this.logged_user.getUserId(), this.module, err));
    }


    @Override
    public List<HRStampsEntityEmployee> listActivitySummary(IHRDateRange range, errorInfo err)
    {
        // Uses the entities manager set in loadEmployeeConfig and the entity view format from the
        // common config.
        return HRStampData.listActivitySummary(getLoggedUser().getIdent(), range, this.EntitiesManager, this.getCommonConfigGTL().getEntityViewFormat(), err);
    }

	@Override
	public boolean hasGTLEntities()
	{
		// This module always reports GTL entities, whatever the loaded config says.
		return true;
	}
}
