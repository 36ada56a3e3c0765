/*
 * Holds the three optional criteria that HRTotalizerLister reads when it builds its totalizer
 * query: employees, selected workflow groups and specific totalizers. Each has-method counts a
 * criterion as active only when it is non-null and non-empty. An inactive criterion adds no SQL
 * condition and no parameters.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.hrinterfaces.IHRPersonInfoList;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfoList;
import com.renvalor.hrobjects.HRPersonInfoList;
import com.renvalor.hrobjects.HRWorkflowGroupInfoList;

import java.util.ArrayList;
import java.util.List;

public class HRTotalizerFilter {

    private IHRPersonInfoList personInfoList;
    private IHRWorkflowGroupInfoList selectedWfGroups;
    private List<HRWorkFlowTotalizer> workFlowTotalizers;

    public HRTotalizerFilter() {
        invalidate();
    }

    public static HRTotalizerFilter getDefault(){
        return new HRTotalizerFilter();
    }

    /**
     * Resets all three criteria to new empty containers, so every has-method returns false until a
     * non-empty value is set.
     */
    public void invalidate(){
        this.personInfoList = new HRPersonInfoList();
        this.selectedWfGroups = new HRWorkflowGroupInfoList();
        this.workFlowTotalizers = new ArrayList<>();
    }

    public IHRPersonInfoList getPersonInfoList() {
        return personInfoList;
    }

    public void setPersonInfoList(IHRPersonInfoList personInfoList) {
        this.personInfoList = personInfoList;
    }

    public IHRWorkflowGroupInfoList getSelectedWfGroups() {
        return selectedWfGroups;
    }

    public void setSelectedWfGroups(IHRWorkflowGroupInfoList selectedWfGroups) {
        this.selectedWfGroups = selectedWfGroups;
    }

    public List<HRWorkFlowTotalizer> getWorkFlowTotalizers() {
        return workFlowTotalizers;
    }

    public void setWorkFlowTotalizers(List<HRWorkFlowTotalizer> workFlowTotalizers) {
        this.workFlowTotalizers = workFlowTotalizers;
    }

    /**
     * Checks the size of getEmpIdents(), the same list the lister walks to bind one company and
     * employee pair per person.
     */
    public boolean hasValidPersonInfoList() {
        return personInfoList != null && personInfoList.getEmpIdents().size() > 0;
    }

    public boolean hasSelectedWfGroups() {
        return selectedWfGroups != null && selectedWfGroups.size() > 0;
    }

    public boolean hasWorkFlowTotalizers() {
        return workFlowTotalizers != null && workFlowTotalizers.size() > 0;
    }
}
