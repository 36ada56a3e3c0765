package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class for handling multiple workflow requests related to HRW (Attendance).
 * This class keeps track of selected requests and common actions among them.
 * It allows adding, removing, and checking requests based on common actions.
 */
public class HRWMultiRequestHelper {

    private List<HRRequestHRW> selectedRequests = new ArrayList<>();
    private List<Integer> commonActions = new ArrayList<>();
    private boolean isApprover;
    private int action_behaviour;

    /**
     * Constructor for HRWMultiRequestHelper.
     * @param is_approver Indicates whether the user is an approver.
     * @param action_behaviour The behaviour of the action to be handled.
     */
    public HRWMultiRequestHelper(boolean is_approver, int action_behaviour) {
        isApprover = is_approver;
        this.action_behaviour = action_behaviour;
    }

    /**
     * Returns the list of common actions shared by all selected requests.
     * @return A list of integers representing common action codes.
     */
    public List<Integer> getCommonActions() { return commonActions; }

    /**
     * Returns the list of selected requests.
     * @return A list of HRRequestHRW objects that are currently selected.
     */
    public List<HRRequestHRW> getSelectedRequests() { return selectedRequests; }

    /**
     * Checks if the specified request can be added, based on its timeline actions and the current common actions.
     * @param hrw The HRRequestHRW to check.
     * @param error_info An error info object to capture validation errors.
     * @return True if the request can be added, false otherwise.
     */
    public boolean canAddRequest(HRRequestHRW hrw, errorInfo error_info) {
        // The common actions come from behaviour 2 in addRequest and removeRequest, and this
        // check uses the same behaviour.
        List<Integer> actions = hrw.getTimelineActions(2, isApprover);

        // A request with no timeline actions can never be added; the first request is accepted
        // whenever it has any.
        if (actions.isEmpty())
            return false;
        else if (commonActions.isEmpty())
            return true;
        else {
            List<Integer> intersection = new ArrayList<>(commonActions);
            intersection.retainAll(actions); // Keeps only elements that exist in both lists.
            return !intersection.isEmpty();
        }
    }

    /**
     * Removes a specified request from the selected requests list and recomputes the common actions.
     * @param hrw The HRRequestHRW to remove.
     * @param error_info An error info object to capture removal errors.
     * @return Always true.
     */
    public boolean removeRequest(HRRequestHRW hrw, errorInfo error_info) {
        selectedRequests.remove(hrw);
        commonActions.clear();
        // The common actions are rebuilt from the remaining requests; an empty middle result lets
        // the next request restart the set.
        for (HRRequestHRW requestHRW : selectedRequests) {
            List<Integer> newActions = requestHRW.getTimelineActions(2, isApprover);
            if (commonActions.isEmpty())
                commonActions = new ArrayList<>(newActions);
            else
                commonActions.retainAll(newActions); // Keeps only elements that exist in both lists.
        }
        return true;
    }

    /**
     * Adds a specified request to the selected requests list.
     * @param hrw The HRRequestHRW to add.
     * @param error_info An error info object to capture addition errors.
     * @return Always true.
     */
    public boolean addRequest(HRRequestHRW hrw, errorInfo error_info) {
        List<Integer> newActions = hrw.getTimelineActions(2, isApprover);

        // An empty common set is taken as "no selection yet", so an intersection that became empty
        // is replaced by the next request's actions.
        if (commonActions.isEmpty())
            commonActions = new ArrayList<>(newActions);
        else
            commonActions.retainAll(newActions); // Keeps only elements that exist in both lists.

        selectedRequests.add(hrw);
        return true;
    }

}
