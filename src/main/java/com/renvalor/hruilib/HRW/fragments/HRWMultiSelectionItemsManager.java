/*
 * Keeps a multi-selection of timeline items (requests, anomaly containers or overtimes) and, after
 * each change, returns the list of items that can still be picked. Every add or remove goes
 * through one of the three helpers built in the constructor, and their canAdd checks decide what
 * stays selectable. Adding narrows the current filtered list, while removing rebuilds it from the
 * starting list. The first selected item sets the selection kind, and the refilter after an add
 * keeps only items of that kind selectable. setStartingItems should run first, because removals
 * and setReason read startingList.
 */
package com.renvalor.hruilib.HRW.fragments;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.HRW.IHRAnomaliesContainer;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRW.HREmployeeReasonComparatorHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRWMultiRequestHelper;
import com.renvalor.hrobjects.HRW.HRWRequestByAnomalyContainerHelper;
import com.renvalor.hrobjects.HRW.HRWRequestByOvertimeHelperMulti;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Maneja el seleccionador múltiple de anomalías, horas extra y solicitudes.
 *
 * También almacena las listas de elementos actualmente seleccionados y no seleccionados.
 */
public class HRWMultiSelectionItemsManager {
    /**
     * Full item set from setStartingItems; removals, setReason and the reset after the last
     * removal all refilter from it.
     */
    private List<ITimelineItem> startingList;

    /**
     * Stored for every selection kind, but handed to a helper only for anomaly or overtime
     * selections.
     */
    private HREmployeeReason selectedReason;

    /**
     * Items the user may still select, as last returned by the add and remove methods; addItem
     * ignores any item not in this list.
     */
    private List<ITimelineItem> filteredItems = new ArrayList<>();

    /**
     * Selected items in selection order, and index 0 sets the selection kind; being copy-on-write,
     * any iteration over it works on a snapshot while adds and removes go on.
     */
    private List<ITimelineItem> currentlySelectedItems = new CopyOnWriteArrayList<>();

    private HRWMultiRequestHelper requestHelper;
    private HRWRequestByAnomalyContainerHelper anomalyRequestHelper;
    private HRWRequestByOvertimeHelperMulti overtimeRequestHelper;

    public HRWMultiSelectionItemsManager(boolean enableSupervision) {
        // All three helpers get the same supervision flag; currentlySelectedItems changes only
        // when the matching helper reports that an add or remove succeeded.
        requestHelper = new HRWMultiRequestHelper(enableSupervision, 2);
        anomalyRequestHelper = new HRWRequestByAnomalyContainerHelper(enableSupervision, 3);
        overtimeRequestHelper = new HRWRequestByOvertimeHelperMulti(enableSupervision, 1);
    }

    /**
     * Starts a new item set with an empty selection: filteredItems becomes a copy of every item,
     * while the returned list holds only items the helpers accept; that returned list is not
     * stored, so filteredItems stays the full copy until the next add or remove or a
     * setFilteredItems call.
     */
    public List<ITimelineItem> setStartingItems(List<ITimelineItem> items, errorInfo error) {
        startingList = items;
        filteredItems = new ArrayList<>(items);
        currentlySelectedItems = new CopyOnWriteArrayList<>();
        return filterAllItems(startingList, error);
    }

    /**
     * For an anomaly or overtime selection, passes the reason to the matching helper and returns
     * the starting list refiltered under it; with no selection or a request selection, the reason
     * is only stored and filteredItems comes back as is. The refiltered list is returned but not
     * saved into filteredItems.
     */
    public List<ITimelineItem> setReason(HREmployeeReason reason, errorInfo error) {
        selectedReason = reason;

        if (isAnomaliesSelection()) {
            anomalyRequestHelper.setReason(reason, error);
            return filterAnomaliesList(startingList, error);
        } else if (isOvertimesSelection()) {
            overtimeRequestHelper.setReason(reason, error);
            return filterOvertimesList(startingList, error);
        }

        return filteredItems;
    }

    public HRWRequestByAnomalyContainerHelper getAnomalyRequestHelper() {
        return anomalyRequestHelper;
    }

    public HRWRequestByOvertimeHelperMulti getOvertimeRequestHelper() {
        return overtimeRequestHelper;
    }

    public void validate(errorInfo error) {
        if (!hasSelectedItems()) {
            return;
        }

        if (isAnomaliesSelection()) {
            return;
        } else if (isOvertimesSelection()) {
            return;
        } else if (isRequestsSelection()) {
            return;
        }
    }

    /**
     * These kind checks look only at the first selected item, and all three are false when nothing
     * is selected.
     */
    public boolean isRequestsSelection() {
        return hasSelectedItems() && currentlySelectedItems.get(0) instanceof HRRequestHRW;
    }

    public boolean isOvertimesSelection() {
        return hasSelectedItems() && currentlySelectedItems.get(0) instanceof HRWorkFlowAttendanceOvertimes;
    }

    public boolean isAnomaliesSelection() {
        return hasSelectedItems() && currentlySelectedItems.get(0) instanceof IHRAnomaliesContainer;
    }

    public HREmployeeReason getSelectedReason() {
        return selectedReason;
    }

    public List<ITimelineItem> addAll(errorInfo error) {
        return addAll(filteredItems, error);
    }

    public List<ITimelineItem> addAll(List<ITimelineItem> items, errorInfo error) {
        // Loops over a snapshot so the given list may be filteredItems itself. Each add replaces
        // filteredItems, so an item dropped by that refilter is then skipped by addItem: with
        // filteredItems [A, B, C], if selecting A makes the helper reject C, filteredItems loses C
        // and C is never selected.
        for (ITimelineItem item : new ArrayList<>(items)) {
            if (!currentlySelectedItems.contains(item)) {
                filteredItems = addItem(item, error);
            }
        }

        return filteredItems;
    }

    public List<ITimelineItem> removeAll(errorInfo error) {
        // Passing currentlySelectedItems itself is allowed, because removeAll loops over a copy
        // while removeItem shrinks it.
        return removeAll(currentlySelectedItems, error);
    }

    public List<ITimelineItem> removeAll(List<ITimelineItem> items, errorInfo error) {
        for (ITimelineItem item : new ArrayList<>(items)) {
            // Items that are not selected leave filteredItems as is; removing the last selected
            // item returns the full refilter of the starting list.
            filteredItems = removeItem(item, error);
        }
        return filteredItems;
    }

    public List<ITimelineItem> addItem(ITimelineItem item, errorInfo error) {
        List<ITimelineItem> displayItems = filteredItems;

        // Items outside filteredItems return it unchanged, with no error. The type is tested as
        // request, then anomaly container, then overtime, so an item that matches more than one
        // kind is treated as the first match.
        if (filteredItems.contains(item)) {
            if (item instanceof HRRequestHRW) {
                displayItems = addRequest((HRRequestHRW)item, error);
            } else if (item instanceof IHRAnomaliesContainer) {
                displayItems = addAnomaly((IHRAnomaliesContainer)item, error);
            } else if (item instanceof HRWorkFlowAttendanceOvertimes) {
                displayItems = addOvertime((HRWorkFlowAttendanceOvertimes)item, error);
            }
        }

        return displayItems;
    }

    public List<ITimelineItem> removeItem(ITimelineItem item, errorInfo error) {
        List<ITimelineItem> displayItems = filteredItems;

        // Only selected items are handled; any other item returns filteredItems untouched.
        if (currentlySelectedItems.contains(item)) {
            if (item instanceof HRRequestHRW) {
                displayItems = removeRequest((HRRequestHRW)item, error);
            } else if (item instanceof IHRAnomaliesContainer) {
                displayItems = removeAnomaly((IHRAnomaliesContainer)item, error);
            } else if (item instanceof HRWorkFlowAttendanceOvertimes) {
                displayItems = removeOvertime((HRWorkFlowAttendanceOvertimes) item, error);
            }

            // With no error recorded and nothing left selected, the kind restriction no longer
            // applies, so all kinds are refiltered from the starting list; for example, removing
            // the only selected overtime brings anomalies and requests back.
            if (error.isAllOk() && currentlySelectedItems.isEmpty()) {
                displayItems = filterAllItems(startingList, error);
            }
        }

        return displayItems;
    }

    private List<ITimelineItem> addRequest(HRRequestHRW item, errorInfo error) {
        // On success the request is selected and the list narrows to requests the helper still
        // accepts. A refusal from canAddRequest adds a message error, but a false from addRequest
        // adds nothing here and leaves both the selection and the list as they were.
        if (requestHelper.canAddRequest(item, error)) {
            if (requestHelper.addRequest(item, error)) {
                currentlySelectedItems.add(item);
                return filterRequestsList(filteredItems, error);
            }
        } else {
            errorItem errorItem = new errorItem();
            errorItem.setNativeErrorMessageId(R.string.request_multiselect_error);
            error.addError(errorItem);
        }

        return filteredItems;
    }

    private List<ITimelineItem> addAnomaly(IHRAnomaliesContainer item, errorInfo error) {
        if (anomalyRequestHelper.canAddAnomalies(item, error)) {
            // Follows addRequest, except that addAnomalies returns a count and only a positive
            // count selects the container.
            if (anomalyRequestHelper.addAnomalies(item, error) > 0) {
                currentlySelectedItems.add(item);
                return filterAnomaliesList(filteredItems, error);
            }
        } else {
            errorItem errorItem = new errorItem();
            errorItem.setNativeErrorMessageId(R.string.anomaly_multiselect_error);
            error.addError(errorItem);
        }

        return filteredItems;
    }

    private List<ITimelineItem> addOvertime(HRWorkFlowAttendanceOvertimes item, errorInfo error) {
        if (overtimeRequestHelper.canAddOvertime(item, error)) {
            if (overtimeRequestHelper.addOvertime(item, error)) {
                currentlySelectedItems.add(item);
                return filterOvertimesList(filteredItems, error);
            }
        } else {
            errorItem errorItem = new errorItem();
            errorItem.setNativeErrorMessageId(R.string.overtime_multiselect_error);
            error.addError(errorItem);
        }

        return filteredItems;
    }

    private List<ITimelineItem> removeRequest(HRRequestHRW item, errorInfo error) {
        // Each removal refilters from startingList rather than filteredItems, so items hidden by
        // the removed selection can reappear; if the helper refuses, nothing changes.
        if (requestHelper.removeRequest(item, error)) {
            currentlySelectedItems.remove(item);
            return filterRequestsList(startingList, error);
        }

        return filteredItems;
    }

    private List<ITimelineItem> removeAnomaly(IHRAnomaliesContainer item, errorInfo error) {
        // Only a positive count of removed anomalies deselects the container.
        if (anomalyRequestHelper.removeAnomalies(item, error) > 0) {
            currentlySelectedItems.remove(item);
            return filterAnomaliesList(startingList, error);
        }

        return filteredItems;
    }

    private List<ITimelineItem> removeOvertime(HRWorkFlowAttendanceOvertimes item, errorInfo error) {
        if (overtimeRequestHelper.removeOvertime(item, error)) {
            currentlySelectedItems.remove(item);
            return filterOvertimesList(startingList, error);
        }

        return filteredItems;
    }

    /**
     * Keeps, in input order, only anomaly containers the helper accepts; each check may add errors
     * to the shared error.
     */
    private List<ITimelineItem> filterAnomaliesList(List<ITimelineItem> items, errorInfo error) {
        List<ITimelineItem> filteredItems = new ArrayList<>();
        for (ITimelineItem current : items) {
            if (current instanceof IHRAnomaliesContainer) {
                IHRAnomaliesContainer anomaliesContainer = (IHRAnomaliesContainer)current;
                if (anomalyRequestHelper.canAddAnomalies(anomaliesContainer, error)) {
                    filteredItems.add(anomaliesContainer);
                }
            }
        }

        return filteredItems;
    }

    private List<ITimelineItem> filterOvertimesList(List<ITimelineItem> items, errorInfo error) {
        List<ITimelineItem> filteredItems = new ArrayList<>();
        for (ITimelineItem current : items) {
            if (current instanceof HRWorkFlowAttendanceOvertimes) {
                HRWorkFlowAttendanceOvertimes overtime = (HRWorkFlowAttendanceOvertimes)current;
                if (overtimeRequestHelper.canAddOvertime(overtime, error)) {
                    filteredItems.add(overtime);
                }
            }
        }

        return filteredItems;
    }

    private List<ITimelineItem> filterRequestsList(List<ITimelineItem> items, errorInfo error) {
        List<ITimelineItem> filteredItems = new ArrayList<>();
        for (ITimelineItem current : items) {
            if (current instanceof HRRequestHRW) {
                HRRequestHRW request = (HRRequestHRW)current;
                if (requestHelper.canAddRequest(request, error)) {
                    filteredItems.add(request);
                }
            }
        }

        return filteredItems;
    }

    /**
     * Applies each kind's own check, testing anomaly container before overtime before request, an
     * order that differs from addItem's.
     */
    private List<ITimelineItem> filterAllItems(List<ITimelineItem> items, errorInfo error) {
        List<ITimelineItem> filteredItems = new ArrayList<>();
        for (ITimelineItem current : items) {
            if (current instanceof IHRAnomaliesContainer) {
                IHRAnomaliesContainer anomaliesContainer = (IHRAnomaliesContainer)current;
                if (anomalyRequestHelper.canAddAnomalies(anomaliesContainer, error)) {
                    filteredItems.add(anomaliesContainer);
                }
            }
            else if (current instanceof HRWorkFlowAttendanceOvertimes) {
                HRWorkFlowAttendanceOvertimes overtime = (HRWorkFlowAttendanceOvertimes)current;
                if (overtimeRequestHelper.canAddOvertime(overtime, error)) {
                    filteredItems.add(overtime);
                }
            }
            else if (current instanceof HRRequestHRW) {
                HRRequestHRW request = (HRRequestHRW)current;
                if (requestHelper.canAddRequest(request, error)) {
                    filteredItems.add(request);
                }
            }
        }

        return filteredItems;
    }

    public List<ITimelineItem> getFilteredItems() {
        return filteredItems;
    }

    /**
     * Replaces the list that addItem checks against and from which later adds narrow.
     */
    public void setFilteredItems(List<ITimelineItem> filteredItems) {
        this.filteredItems = filteredItems;
    }

    public List<ITimelineItem> getStartingItems() {
        return startingList;
    }

    public List<ITimelineItem> getAllSelectedItems() {
        // Returns the live list, not a copy, so any change made through it alters what the kind
        // checks report.
        return currentlySelectedItems;
    }

    /**
     * Only anomaly and overtime selections have reasons; an empty or request selection gives an
     * empty list. Helper errors go into a local errorInfo that is then dropped, and a non-empty
     * result is sorted with the reason comparator.
     */
    public List<IHREmployeeReason> getReasons() {
        List reasons;
        if (!hasSelectedItems()) {
            reasons = new ArrayList<>();
        } else {
            errorInfo error = new errorInfo();
            if (isAnomaliesSelection()) {
                reasons = anomalyRequestHelper.getReasons(error);
            } else if (isOvertimesSelection()) {
                reasons = overtimeRequestHelper.getReasons(error);
            } else {
                reasons = new ArrayList<>();
            }

            if (reasons.size() > 0) {
                Collections.sort(reasons, new HREmployeeReasonComparatorHRW());
            }
        }

        return reasons;
    }

    public boolean hasSelectedItems() {
        // Also treats a null list as no selection.
        return currentlySelectedItems != null && !currentlySelectedItems.isEmpty();
    }

    /**
     * Obtiene las acciones de la intersección de todas las acciones de las solicitudes seleccionadas.
     *
     * @return acciones de las solicitudes.
     */
    public List<Integer> getRequestsCommonActions() {
        return requestHelper.getCommonActions();
    }

    /**
     * Obtiene las solicitudes seleccionadas.
     *
     * @return lista de solicitudes seleccionadas.
     */
    public List<HRRequestHRW> getAllSelectedRequests() {
        return requestHelper.getSelectedRequests();
    }
}
