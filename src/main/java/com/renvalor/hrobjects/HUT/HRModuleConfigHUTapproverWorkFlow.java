/*
 * Configuration for workflow approvers: the user config is valid only for users flagged as
 * approvers, and every request source filter starts with the approver source, with the default
 * filter limited to direct sources.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRRequest;

import java.util.ArrayList;
import java.util.List;

public class HRModuleConfigHUTapproverWorkFlow extends HRModuleConfigHUT {

    @Override
    public boolean checkValidUserConfig(errorInfo pError) {
        return super.checkValidUserConfig(pError) && UserConfigHUT.getIsWorkflowApprover();
    }

    @Override
    public List<IHRRequest.RequestSource> getEnabledRequestsSourceFilter() {
        return getEnabledRequestsSourceFilter(true);
    }

    @Override
    List<IHRRequest.RequestSource> getEnabledRequestsSourceFilter(boolean onlyDirect) {
        List<IHRRequest.RequestSource> list = new ArrayList<>();
        list.add(IHRRequest.RequestSource.Planning_Approver);
        // The parent's list is appended after the approver source, so onlyDirect affects only the
        // sources that follow it.
        list.addAll(super.getEnabledRequestsSourceFilter(onlyDirect));
        return list;
    }
}
