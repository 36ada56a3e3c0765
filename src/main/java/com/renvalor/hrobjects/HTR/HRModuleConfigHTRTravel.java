/*
 * Configures the travel module: approver status needs both the user's travel-approver flag and the
 * htrApproverTravel feature, and the workflow, section and selection-tag hooks return travel
 * values. Download ranges are computed from today. New travels are always permitted and dated
 * today.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.app.AppConfiguration;

public class HRModuleConfigHTRTravel extends HRModuleConfigHTR {
    @Override
    public boolean isApprover() {
        return user_config.getIsApproverTravel() && AppConfiguration.getModel().getFeature("htrApproverTravel").isEnabled();
    }

    @Override
    protected String getSelectionTag(HREmployeeHistoryHTR employee_config) {
        return employee_config.getSelectionTagTravel();
    }

    @Override
    protected Boolean getReasonAllowTravelOnlyExpense() {
        // Returns null rather than a boolean, unlike the expense module, which returns false.
        return null;
    }

    @Override
    protected String getWorkflowProcessId() {
        return "AN";
    }

    @Override
    protected String[] getEntitiesManagerSections() {
        return new String[]{"HTR_TRAVEL"};
    }

    @Override
    public IHRDateRange getDownloadRange() {
        // Covers six months before to six months after today's month, as built by toMonthRange.
        return HRDate.today().toMonthRange(-6, 6);
    }

    @Override
    public IHRDateRange getDashboardDownloadRange() {
        // An open-ended dashboard range from today to the library's maximum date, so travels
        // before today are left out.
        IHRDateRange range = new HRDateRange();
        range.setStartDate(HRDate.today());
        range.setEndDate(HRvalues.DateTime.getMaxDate());
        return range;
    }

    public IHRDate getNewTravelDate() {
        return HRDate.today();
    }

    public boolean canCreateNewTravels() {
        return true;
    }

    @Override
    public String getModuleCode() {
        return "TRAVEL";
    }
}
