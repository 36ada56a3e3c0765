/*
 * Collects chip filter providers for a timeline and decides which of them currently apply. Each
 * provider is wrapped with an optional master provider and key, so a dependent provider counts as
 * active only while that master item is enabled. getActiveFilters and isFilterSelected both go
 * through this check, in the order providers were added. The typed getters return the first
 * provider of a given class, which lets callers such as the lister read individual settings.
 * getDefaultFilters builds the usual set, adds group and person providers for approvers, and
 * finally applies any saved HRTimelineFilterInfo over those defaults.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRTimelineFilter;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfoList;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRWApprover;
import com.renvalor.hrobjects.HRW.HRWorkFlowObjectTimelineFilter;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRTimelineFilter implements IHRTimelineFilter
{
    private int userId;
    private boolean isApprover;

    public HRTimelineFilter(int userId, boolean isApprover)
    {
        this.userId = userId;
        this.isApprover = isApprover;
    }

    /**
     * Providers in the order they were added. Lookups and active filtering scan this list front to
     * back, so an earlier provider of a class hides any later one of the same class.
     */
    private List<Item> list = new ArrayList<>();

    /**
     * Pairs a provider with the master item that gates it. A null master_provider means the
     * provider is always active.
     */
    private class Item
    {
        private IChipFilterItemProvider provider;
        private IChipFilterItemProvider master_provider;
        private int master_key;
        
        private Item(IChipFilterItemProvider provider, IChipFilterItemProvider master_provider, int master_key)
        {
            this.provider = provider;
            this.master_provider = master_provider;
            this.master_key = master_key;
        }
        private Item(IChipFilterItemProvider provider)
        {
            this.provider = provider;
            this.master_provider = null;
            this.master_key = 0;
        }

        private boolean isActive()
        {
            // Example: a provider added with master objFilter and key 4 is active only while
            // objFilter's item 4 is enabled. Switching that item off drops the provider from
            // getActiveFilters and isFilterSelected.
            return master_provider != null ? master_provider.getItemByKey(master_key).getEnabled() : true;
        }
    }

    /**
     * Returns the first provider that is an HRWorkFlowObjectTimelineFilter, or null when none was
     * added. The getters below follow the same scan for their own types, and none of them checks
     * whether the provider is active.
     */
    public HRWorkFlowObjectTimelineFilter getHRWorkFlowObjectTimelineFilter()
    {
        HRWorkFlowObjectTimelineFilter result = null;
        for (Item item : list)
        {
            if (item.provider instanceof HRWorkFlowObjectTimelineFilter)
            {
                result = (HRWorkFlowObjectTimelineFilter)item.provider;
                break;
            }
        }
        return result;
    }
    public HRWorkflowTodoTimelineFilter getHRWorkflowTodoTimelineFilter()
    {
        HRWorkflowTodoTimelineFilter result = null;
        for (Item item : list)
        {
            if (item.provider instanceof HRWorkflowTodoTimelineFilter)
            {
                result = (HRWorkflowTodoTimelineFilter)item.provider;
                break;
            }
        }
        return result;
    }
    public HRWorkflowGroupItemsTimelineFilter getHRWorkflowGroupItemsTimelineFilter()
    {
        HRWorkflowGroupItemsTimelineFilter result = null;
        for (Item item : list)
        {
            if (item.provider instanceof HRWorkflowGroupItemsTimelineFilter)
            {
                result = (HRWorkflowGroupItemsTimelineFilter)item.provider;
                break;
            }
        }
        return result;
    }

    public HRReqStatusFilter getHRReqStatusTimelineFilter()
    {
        HRReqStatusFilter result = null;
        for (Item item : list)
        {
            if (item.provider instanceof HRReqStatusFilter)
            {
                result = (HRReqStatusFilter)item.provider;
                break;
            }
        }
        return result;
    }
    public HRReqSourceTimelineFilter getHRReqSourceTimelineFilter()
    {
        HRReqSourceTimelineFilter result = null;
        for (Item item : list)
        {
            if (item.provider instanceof HRReqSourceTimelineFilter)
            {
                result = (HRReqSourceTimelineFilter)item.provider;
                break;
            }
        }
        return result;
    }
    public HRWorkflowGroupTimelineFilter getHRWorkFlowGroupTimelineFilter()
    {
        HRWorkflowGroupTimelineFilter result = null;
        for (Item item : list)
        {
            if (item.provider instanceof HRWorkflowGroupTimelineFilter)
            {
                result = (HRWorkflowGroupTimelineFilter)item.provider;
                break;
            }
        }
        return result;
    }
    public HRPersonInfoTimelineFilter getHRPersonInfoTimelineFilter()
    {
        HRPersonInfoTimelineFilter result = null;
        for (Item item : list)
        {
            if (item.provider instanceof HRPersonInfoTimelineFilter)
            {
                result = (HRPersonInfoTimelineFilter)item.provider;
                break;
            }
        }
        return result;
    }

    /// IHRTimelineFilter
    @Override
    public void addFilterProvider(IChipFilterItemProvider provider, IChipFilterItemProvider master_provider, int master_key)
    {
        list.add(new Item(provider, master_provider, master_key));
    }
    @Override
    public void addFilterProvider(IChipFilterItemProvider provider)
    {
        list.add(new Item(provider));
    }
    @Override
    public List<IChipFilterItemProvider> getActiveFilters()
    {
        // Builds a new list on each call and keeps insertion order, so callers that take the first
        // match of a type see the earliest active one.
        List<IChipFilterItemProvider> result = new ArrayList<>();

        for (Item item : list)
        {
            if (item.isActive())
                result.add(item.provider);
        }
        return result;
    }

    public static HRTimelineFilter getDefaultFilters(Context context,
                                                     int userId,
                                                     boolean isApprover,
                                                     IHRDateRange dateRange,
                                                     HRTimelineFilterInfo filterInfo,
                                                     errorInfo error)
    {
        // Approver settings come from the application model's module configuration, cast to the
        // approver config type. Together with isApprover, its view-all-requests flag decides how
        // the object and status providers are built.
        HRModuleConfigHRWApprover configApprover = ((HRModuleConfigHRWApprover) AppConfiguration.getModel().getModule("AP110").getModuleConfig());

        HRTimelineFilter filters = new HRTimelineFilter(userId, isApprover);
        HRWorkFlowObjectTimelineFilter objFilter = new HRWorkFlowObjectTimelineFilter(context, isApprover && !configApprover.approverViewAllRequests());

        // The object provider is added first and without a master, so it is always active and is
        // what getHRWorkFlowObjectTimelineFilter returns.
        filters.addFilterProvider(objFilter);
        // The source and status providers are gated by objFilter item 4, so they apply only while
        // that item is enabled.
        filters.addFilterProvider(new HRReqSourceTimelineFilter(context, isApprover, Collections.singletonList(HRWebApplication.HRW)), objFilter, 4);
        filters.addFilterProvider(new HRReqStatusWorkflowTimelineFilter(context, isApprover && !configApprover.approverViewAllRequests()), objFilter, 4);

        HRWorkflowTodoTimelineFilter todoFilter = new HRWorkflowTodoTimelineFilter(context);
        filters.addFilterProvider(todoFilter);

        if (isApprover)
        {
            IHRWorkflowGroupInfoList groups = ((HRModuleConfigHRWApprover) AppConfiguration.getModel().getModule("AP110").getModuleConfig())
                                                    .getWfGroupsMgr()
                                                    .getManagedGroups(IHRRequest.WorkflowModule.WF_Attendance, dateRange);

            filters.addFilterProvider(new HRWorkflowGroupTimelineFilter(context, groups));

            HRPersonInfoList approverPersons = new HRPersonInfoList(HREmployeeWorkflowGroups.getPersonInfoForGroups(groups.getIdents(), dateRange, error));
            filters.addFilterProvider(new HRPersonInfoTimelineFilter(context, approverPersons));

            todoFilter.getItemByKey(HRWorkflowTodoTimelineFilter.TODO_FILTER_KEY).setEnabled(true);
        }

        // The group items provider starts with its grouping item enabled for every user, not only
        // approvers.
        HRWorkflowGroupItemsTimelineFilter groupFilter = new HRWorkflowGroupItemsTimelineFilter(context);
        groupFilter.getItemByKey(HRWorkflowGroupItemsTimelineFilter.GROUP_ITEMS_FILTER_KEY).setEnabled(true);
        filters.addFilterProvider(groupFilter);

        if (filterInfo != null)
        {
            objFilter.setAllEnabled(false);
            if (filterInfo.hasWorkflowObject(HRWorkFlowObjectTimelineFilter.ANOMALIES_FILTER_KEY))
                objFilter.getItemByKey(HRWorkFlowObjectTimelineFilter.ANOMALIES_FILTER_KEY).setEnabled(true);
            if (filterInfo.hasWorkflowObject(HRWorkFlowObjectTimelineFilter.WARNING_ANOMALIES_FILTER_KEY))
                objFilter.getItemByKey(HRWorkFlowObjectTimelineFilter.WARNING_ANOMALIES_FILTER_KEY).setEnabled(true);
            if (filterInfo.hasWorkflowObject(HRWorkFlowObjectTimelineFilter.OVERTIMES_FILTER_KEY))
                objFilter.getItemByKey(HRWorkFlowObjectTimelineFilter.OVERTIMES_FILTER_KEY).setEnabled(true);
            if (filterInfo.hasWorkflowObject(HRWorkFlowObjectTimelineFilter.REQUESTS_FILTER_KEY))
                objFilter.getItemByKey(HRWorkFlowObjectTimelineFilter.REQUESTS_FILTER_KEY).setEnabled(true);
            todoFilter.getItemByKey(HRWorkflowTodoTimelineFilter.TODO_FILTER_KEY).setEnabled(filterInfo.isOnlyTodoItems());
        }

        return filters;
    }

    public static HRTimelineFilter getAttendanceRequestsFilter(Context context, boolean isApprover)
    {
        // Builds a reduced filter of only a source and a status provider, both ungated. It stores
        // userId 0 and isApprover false, while the isApprover argument is still passed to the
        // source provider.
        HRTimelineFilter filters = new HRTimelineFilter(0, false);

        filters.addFilterProvider(new HRReqSourceTimelineFilter(context, isApprover, Collections.singletonList(HRWebApplication.HRW)));
        filters.addFilterProvider(new HRReqStatusOLDFilter(context));

        return filters;
    }

    /**
     * True as soon as one active provider reports a selection. Gated providers whose master item
     * is off are not counted, even if they are selected.
     */
    public boolean isFilterSelected()
    {
        boolean result = false;

        for (Item item : list)
        {
            if (item.isActive() && item.provider.isSelected())
            {
                result = true;
                break;
            }
        }
        return result;
    }

}
