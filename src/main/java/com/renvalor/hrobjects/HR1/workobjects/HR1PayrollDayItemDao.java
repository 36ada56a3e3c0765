/*
 * Base for read-only timecard entries backed by payroll rows, which are shown through the same
 * item interface as user-entered entries. Subclasses supply the duration, reason id and
 * related-subject identifier. The owning day must be set through setOwner before doLoadData runs,
 * because the reason lookup uses the owner's identifier. Copy and apply operations throw
 * RuntimeException, validation always passes, and saving writes nothing.
 */
package com.renvalor.hrobjects.HR1.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemUI;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrobjects.HR1.HR1UserDayItem;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.app.AppConfiguration;

public abstract class HR1PayrollDayItemDao extends DbSyncableDao implements IHR1UserDayItemBO {
    protected HR1DayBO owner;
    private IHREmployeeCommonReasonHR1 payrollDayItemReason;
    private IHRRelatedSubject payrollDayItemRelatedSubject;

    public void setOwner(HR1DayBO owner) {
        this.owner = owner;
    }

    @Override
    public IHR1DayBO getOwner() {
        return owner;
    }

    /**
     * Resolves the reason and related subject from the "PWAP1" module configuration. It returns
     * false when a non-empty reason id or a non-empty national identifier has no match; blank ids
     * are accepted with a null result.
     */
    protected boolean doLoadData() {
        HRModuleConfigHR1 moduleConfig =
                (HRModuleConfigHR1) AppConfiguration.
                        getModel().
                        getModule("PWAP1").
                        getModuleConfig();
        this.payrollDayItemReason = moduleConfig.getEmployeeReasonByKey(owner.getIdent(), getReasonId());
        if (!StringUtilities.isEmpty(getReasonId()) && this.payrollDayItemReason == null) {
            return false;
        }
        this.payrollDayItemRelatedSubject = moduleConfig.getEmployeeRelatedSubject(getRefNationalIdentifier());
        return StringUtilities.isEmpty(getRefNationalIdentifier()) || this.payrollDayItemRelatedSubject != null;
    }

    @Override
    public IHR1UserDayItemUI getUserDayItemUI() {
        // A new item is built on each call from the resolved reason, related subject and duration,
        // so changes to it do not reach this object. It is always marked as not a whole day.
        HR1UserDayItem userDayItemUI = new HR1UserDayItem();
        userDayItemUI.setOwner(owner);
        userDayItemUI.setReason(payrollDayItemReason, false);
        userDayItemUI.setWholeDay(false);
        userDayItemUI.setRelatedSubject(payrollDayItemRelatedSubject);
        userDayItemUI.setDuration(getDuration());
        return userDayItemUI;
    }

    @Override
    public IHR1UserDayItemBO clone() {
        throw new RuntimeException("Do not call");
    }

    @Override
    public void apply(IHR1UserDayItemBO from) {
        throw new RuntimeException("Do not call");
    }

    @Override
    public boolean validate(errorInfo error) {
        return true;
    }

    @Override
    public void doSave(errorInfo error) {

    }

    protected abstract IHRInterval getDuration();

    protected abstract String getReasonId();

    protected abstract String getRefNationalIdentifier();
}
