/*
 * Builds one chip per workflow group in the supplied info list and maps chip states back to those
 * groups. Each chip key is the hashCode of the group's ident. getAllItems and both
 * enabled/disabled scans must derive the key the same way, or getItemByKey will not find the chip.
 * isSelected is true when at least one group chip is enabled.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfoList;

import java.util.ArrayList;
import java.util.List;

public class HRWorkflowGroupTimelineFilter extends ChipTimelineFilterItemProvider {

    private IHRWorkflowGroupInfoList groupInfoList;

    public IHRWorkflowGroupInfoList getGroupInfoList() {
        return groupInfoList;
    }

    public HRWorkflowGroupTimelineFilter( Context context, IHRWorkflowGroupInfoList groupInfoList) {
        // Must be assigned before setupItems runs, because getAllItems reads groupInfoList to
        // build the chips.
        this.groupInfoList = groupInfoList;
        this.setupItems(context, false);
    }
    @Override
    protected List<ChipFilterItem> getAllItems(Context c) {
        List<ChipFilterItem> result = new ArrayList<IChipFilterItemProvider.ChipFilterItem>();
        for (IHRWorkflowGroupInfo groupInfo : groupInfoList.getList()) {
            // Two groups whose idents give the same hashCode would get the same chip key.
            int id = groupInfo.getIdent().hashCode();
            // The chip label is the group's description.
            IChipFilterItemProvider.ChipFilterItem item = new IChipFilterItemProvider.ChipFilterItem(id, groupInfo.getDescription());
            result.add( item );
        }

        return result;
    }

    /**
     * Walks the groups in list order and looks each chip up by the same hash key. It returns the
     * groups whose chip is disabled; getEnabledGroupItems returns the opposite set.
     */
    public List<IHRWorkflowGroupInfo> getDisabledGroupItems () {
        List<IHRWorkflowGroupInfo> result = new ArrayList<IHRWorkflowGroupInfo>();
        for (IHRWorkflowGroupInfo groupInfo : groupInfoList.getList()) {
            int id = groupInfo.getIdent().hashCode();
            if (getItemByKey(id).getEnabled() == false)
                result.add( groupInfo );
        }
        return result;
    }

    public List<IHRWorkflowGroupInfo> getEnabledGroupItems () {
        List<IHRWorkflowGroupInfo> result = new ArrayList<IHRWorkflowGroupInfo>();
        for (IHRWorkflowGroupInfo groupInfo : groupInfoList.getList()) {
            int id = groupInfo.getIdent().hashCode();
            if (getItemByKey(id).getEnabled() == true)
                result.add( groupInfo );
        }
        return result;
    }

    @Override
    public boolean isSelected(){ return getEnabledGroupItems().size()>0; }
    @Override
    public boolean emptyForAll(){ return true; }
}
