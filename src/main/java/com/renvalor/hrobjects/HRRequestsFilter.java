/*
 * Holds a request filter (chosen request sources and statuses plus pending-only and full-filter
 * flags), carries it across Parcel round trips, and converts it into an HRTimelineFilter made of
 * chip-filter providers. toTimelineFilter builds a workflow provider with only item 4 enabled and
 * passes it, with key 4, alongside the source and status providers. toTimelineFilterApprover
 * builds a filter for the logged user with source, status and to-do providers added on their own.
 * In both conversions a null or empty selection leaves that provider in its default state instead
 * of switching everything off. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.renvalor.hrobjects;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRWorkFlowObjectTimelineFilter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HRRequestsFilter implements Parcelable {
    /**
     * addSelectedSource does not check for duplicates, and removeSelectedSource removes only the
     * first matching entry.
     */
    private List<IHRRequest.RequestSource> selectedSources;
    private List<IHRRequest.RequestStatus> selectedStatus;
    private boolean isFullFilter;
    private boolean pendingOnly;

    public HRRequestsFilter() {
        selectedSources = new ArrayList<>();
        selectedStatus = new ArrayList<>();
    }

    /**
     * Reads sources, statuses, pendingOnly, then isFullFilter, mirroring writeToParcel; each
     * boolean is one byte where any nonzero value means true.
     */
    protected HRRequestsFilter(Parcel in) {
        selectedSources = new ArrayList<>();
        in.readList(selectedSources, IHRRequest.RequestSource.class.getClassLoader());
        selectedStatus = new ArrayList<>();
        in.readList(selectedStatus, IHRRequest.RequestStatus.class.getClassLoader());
        pendingOnly = in.readByte() != 0;
        isFullFilter = in.readByte() != 0;
    }

    /**
     * Returns the live list, so changes a caller makes to it change this filter.
     */
    public List<IHRRequest.RequestSource> getSelectedSources() {
        return selectedSources;
    }

    public void removeAllSelectedSources(){
        selectedSources.clear();
    }

    public void removeSelectedSource(IHRRequest.RequestSource source) {
        selectedSources.remove(source);
    }

    public void addSelectedSource(IHRRequest.RequestSource source) {
        selectedSources.add(source);
    }

    public List<IHRRequest.RequestStatus> getSelectedStatus() {
        return selectedStatus;
    }

    public void removeAllSelectedStatus(){
        selectedStatus.clear();
    }

    public void removeSelectedStatus(IHRRequest.RequestStatus status){
        selectedStatus.remove(status);
    }

    /**
     * Skips duplicates, so a single removeSelectedStatus call clears a status completely.
     */
    public void addSelectedStatus(IHRRequest.RequestStatus status) {
        if (!selectedStatus.contains(status))
            selectedStatus.add(status);
    }

    public boolean isPendingOnly() {
        return pendingOnly;
    }

    public void setPendingOnly(boolean pendingOnly) {
        this.pendingOnly = pendingOnly;
    }

    public boolean isFullFilter() {
        return isFullFilter;
    }

    public void setFullFilter(boolean fullFilter) {
        isFullFilter = fullFilter;
    }

    /**
     * Unlike the plain constructor, sets isFullFilter to true; the fresh lists replace the ones
     * the constructor created.
     */
    public static HRRequestsFilter getDefaultFilter(){
        HRRequestsFilter filter = new HRRequestsFilter();
        filter.pendingOnly = false;
        filter.selectedSources = new ArrayList<>();
        filter.selectedStatus = new ArrayList<>();
        filter.isFullFilter = true;

        return filter;
    }

    @Deprecated
    public HRTimelineFilter toTimelineFilter(Context context){
        // Unlike the approver variant, this does not take the logged user's id; it passes 0 and
        // false.
        HRTimelineFilter filter = new HRTimelineFilter(0, false);

        // only the request workflow object (key 4) is enabled
        HRWorkFlowObjectTimelineFilter workflowFilter = new HRWorkFlowObjectTimelineFilter(context, false);
        workflowFilter.setAllEnabled(false);
        workflowFilter.getItemByKey(4).setEnabled(true);

        filter.addFilterProvider(workflowFilter);

        HRReqSourceTimelineFilter sourceFilter = new HRReqSourceTimelineFilter(context, false, null);

        // With sources selected, every source chip is disabled first and only matching ones are
        // re-enabled; a source with no chip (getItem returns null) is skipped, so selecting only
        // such sources leaves all sources disabled.
        if (selectedSources != null && !selectedSources.isEmpty()){
            sourceFilter.setAllEnabled(false);
            for (IHRRequest.RequestSource source : selectedSources) {
                IChipFilterItemProvider.ChipFilterItem item = sourceFilter.getItem(source);
                if (item != null){
                    item.setEnabled(true);
                }
            }
        }

        // The workflow provider and its key 4 are passed with the source provider, so the source
        // choice is tied to the request workflow item.
        filter.addFilterProvider(sourceFilter, workflowFilter, 4);

        HRReqStatusFilter statusFilter = new HRReqStatusOLDFilter(context);

        // The same rule as for sources applies: an empty selection keeps the default status chips,
        // and a non-empty one enables only the matching chips.
        if (selectedStatus != null && !selectedStatus.isEmpty()){
            statusFilter.setAllEnabled(false);
            for (IHRRequest.RequestStatus status : selectedStatus) {
                IChipFilterItemProvider.ChipFilterItem item = statusFilter.getItem(status);
                if (item != null) {
                    item.setEnabled(true);
                }
            }
        }

        // This runs after the status selection and disables all chips again, so pendingOnly
        // overrides it: selecting only Pending with pendingOnly true still enables every one of
        // the five statuses below that exists as an item.
        if (pendingOnly){
            statusFilter.setAllEnabled(false);

            // hasItem guards each getItem call, so a status missing from this provider is skipped
            // rather than dereferenced.
            if (statusFilter.hasItem(IHRRequest.RequestStatus.LocalDraft))
                statusFilter.getItem(IHRRequest.RequestStatus.LocalDraft).setEnabled(true);
            if (statusFilter.hasItem(IHRRequest.RequestStatus.ServerDraft))
                statusFilter.getItem(IHRRequest.RequestStatus.ServerDraft).setEnabled(true);
            if (statusFilter.hasItem(IHRRequest.RequestStatus.Manager))
                statusFilter.getItem(IHRRequest.RequestStatus.Manager).setEnabled(true);
            if (statusFilter.hasItem(IHRRequest.RequestStatus.Pending))
                statusFilter.getItem(IHRRequest.RequestStatus.Pending).setEnabled(true);
            if (statusFilter.hasItem(IHRRequest.RequestStatus.WaitForAnswer))
                statusFilter.getItem(IHRRequest.RequestStatus.WaitForAnswer).setEnabled(true);

        }

        filter.addFilterProvider(statusFilter, workflowFilter, 4);

        return filter;
    }

    public HRTimelineFilter toTimelineFilterApprover(Context context){
        return toTimelineFilterApprover(context, null);
    }

    /**
     * allowedApps goes only to the source provider; the one-argument overload passes null.
     */
    public HRTimelineFilter toTimelineFilterApprover(Context context, List<HRWebApplication> allowedApps){
        // A logged user must be available here, because its user id is read directly to scope the
        // timeline.
        HRTimelineFilter filter = new HRTimelineFilter(HRAppBasket.get().getLoggedUser().getUserId(), true);

        HRReqSourceTimelineFilter sourceFilter = new HRReqSourceTimelineFilter(context, true, allowedApps);

        if (selectedSources != null && !selectedSources.isEmpty()){
            sourceFilter.setAllEnabled(false);
            for (IHRRequest.RequestSource source : selectedSources) {
                IChipFilterItemProvider.ChipFilterItem item = sourceFilter.getItem(source);
                if (item != null){
                    item.setEnabled(true);
                }
            }
        }

        // Providers are added here without a workflow parent, unlike in toTimelineFilter.
        filter.addFilterProvider(sourceFilter);

        HRReqStatusFilter statusFilter = new HRReqStatusOLDFilter(context);

        if (selectedStatus != null && !selectedStatus.isEmpty()){
            statusFilter.setAllEnabled(false);
            for (IHRRequest.RequestStatus status : selectedStatus) {
                IChipFilterItemProvider.ChipFilterItem item = statusFilter.getItem(status);
                if (item != null) {
                    item.setEnabled(true);
                }
            }
        }

        filter.addFilterProvider(statusFilter);

        HRWorkflowTodoTimelineFilter todoFilter = new HRWorkflowTodoTimelineFilter(context);

        // In approver mode pendingOnly does not touch the status chips; it enables to-do item 1,
        // and when false the to-do provider keeps its defaults.
        if (pendingOnly)
            todoFilter.getItemByKey(1).setEnabled(true);

        filter.addFilterProvider(todoFilter);

        return filter;
    }

    /**
     * Rebuilds the filter through the Parcel constructor, so both depend on the write order below.
     */
    public static final Creator<HRRequestsFilter> CREATOR = new Creator<HRRequestsFilter>() {
        @Override
        public HRRequestsFilter createFromParcel(Parcel in) {
            return new HRRequestsFilter(in);
        }

        @Override
        public HRRequestsFilter[] newArray(int size) {
            return new HRRequestsFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: sources, statuses, pendingOnly,
        // isFullFilter.
        dest.writeList(selectedSources);
        dest.writeList(selectedStatus);
        dest.writeByte((byte) (pendingOnly ? 1 : 0));
        dest.writeByte((byte) (isFullFilter ? 1 : 0));
    }
}
