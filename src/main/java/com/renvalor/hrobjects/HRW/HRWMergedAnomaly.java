package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRW.IHRAnomaliesContainer;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHRFutureRequest;
import com.renvalor.hrinterfaces.HRW.IHRWorkFlowAttendanceAnomalies;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowTimelineItemReasonIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequestStatusInfo;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manages merged workflow attendance anomalies, providing methods to retrieve anomalies,
 * handle deadlines, and evaluate action reasons based on the timeline of requests.
 * Implements the IHRAnomaliesContainer interface.
 */
public class HRWMergedAnomaly implements IHRAnomaliesContainer {

    private boolean contextActionDisabled;
    /**
     * The helper gets this container at construction, so it can read the anomalies and timeline
     * identity of this object when asked for target reasons.
     */
    private HRWAttendanceTargetReasons target_reasons= new HRWAttendanceTargetReasons(this);

    private IHRPersonInfo person_info;
    private List<HRWorkFlowAttendanceAnomalies> anomalies;
    private IHRFutureRequest future_request;
    private HREmployeeReasonHRW reason;
    private String target_reason_type_id;

    /**
     * Constructor for HRWMergedAnomaly.
     *
     * @param person_info        Person information.
     * @param reason             Employee reason for HRW.
     * @param reason_type_id     The ID of the reason type.
     * @param future_request     The future request information.
     * @param workflow_anomalies List of workflow attendance anomalies.
     */
    public HRWMergedAnomaly (IHRPersonInfo person_info,  HREmployeeReasonHRW reason, String reason_type_id, HRFutureRequest future_request, List<HRWorkFlowAttendanceAnomalies> workflow_anomalies) {
        this.person_info = person_info;
        this.reason = reason;
        target_reason_type_id = reason_type_id;
        anomalies = workflow_anomalies;
        this.future_request = future_request;
    }

    /**
     * Returns the list of workflow attendance anomalies.
     * @return A new ArrayList containing the anomalies.
     */
    @Override
    public List<IHRWorkFlowAttendanceAnomalies> getAnomalies() {
        // A fresh list lets callers change the returned list without touching this object's own
        // anomalies; it throws if the list was built with null anomalies.
        return new ArrayList<>(anomalies);
    }

    /**
     * Returns the target reason type ID.
     * @return The reason type ID as a String.
     */
    @Override
    public String getTargetReasonTypeId() {
        return target_reason_type_id;
    }

    /**
     * Returns the error level of the anomalies.
     */
    @Override
    public ErrorLevel getLevel() {
        // Only the first anomaly gives the level, so the merged item assumes all anomalies share
        // it; with none the level is NONE.
        return anomalies != null && anomalies.size() > 0 ? anomalies.get(0).getLevel() : ErrorLevel.NONE;
    }

    /**
     * Returns the set of reference dates associated with the anomalies.
     */
    @Override
    public HashSet<IHRDate> getReferenceDates() {
        HashSet<IHRDate> items = new HashSet<>();
        // Equal dates collapse in the set, so two anomalies on the same day give one reference
        // date.
        for (HRWorkFlowAttendanceAnomalies anomaly : anomalies)
            items.add(anomaly.getItemDate());

        return items;
    }

    /**
     * Returns the total duration of the anomalies.
     */
    @Override
    public IHRInterval getDuration() {
        IHRInterval duration = new HRInterval();
        // The sum starts from an empty interval; with no anomalies the duration stays that empty
        // interval.
        for (HRWorkFlowAttendanceAnomalies anomaly : anomalies)
            duration = duration.addInterval(anomaly.getDuration());
        return duration;
    }

    /**
     * Returns the person information.
     */
    @Override
    public IHRPersonInfo getPersonInfo() { return person_info; }

    /**
     * Checks if there is an in-progress linked request.
     */
    @Override
    public boolean hasInProgressLinkedRequest() {
        return anomalies != null && anomalies.size() > 0 && anomalies.get(0).hasInProgressLinkedRequest();
    }

    /**
     * Checks if there is an in-progress related request.
     */
    @Override
    public boolean hasInProgressRelatedRequest() {
        return anomalies != null && anomalies.size() > 0 && anomalies.get(0).hasInProgressRelatedRequest();
    }

    /**
     * Returns the count of referenced requests.
     */
    @Override
    public int getReferencedRequestCount() {
        // The count is only ever 0 or 1, based on whether the first anomaly has referenced request
        // info.
        return getReferencedRequestInfo() != null ? 1 : 0;
    }

    /**
     * Returns the referenced request info.
     */
    @Override
    public IHRRequestStatusInfo getReferencedRequestInfo() {
        return anomalies != null && anomalies.size() > 0 ? anomalies.get(0).getReferencedRequestInfo() : null;
    }

    /**
     * Checks if there is valid reference request info.
     */
    @Override
    public boolean hasValidReferenceRequestInfo() {
        return anomalies != null && anomalies.size() > 0 && anomalies.get(0).hasValidReferenceRequestInfo();
    }

    /**
     * Returns the timeline item reason identifier.
     */
    @Override
    public IHRWorkflowTimelineItemReasonIdent getTimelineItemReasonIdent(boolean is_approver) {
        // A new identifier is built on every call from the future request behaviour, the target
        // reason type and the approver flag.
        return new HRWorkflowTimelineItemReasonIdent(future_request.getBehaviour(), target_reason_type_id, is_approver);
    }

    /**
     * Checks if a request can be created.
     *
     * @param action      The action type.
     * @param is_approver Whether the user is an approver.
     * @return True if a request can be created, false otherwise.
     */
    @Override
    public boolean canCreateRequest(int action,boolean is_approver) {
        // Any in-progress linked or related request blocks creation, even when reasons exist for
        // the action.
        return !hasInProgressLinkedRequest() && !hasInProgressRelatedRequest() && getActionReasons(action, is_approver).size() > 0;
    }

    /**
     * Returns the action reasons for the specified action and approver status.
     *
     * @param action      The action type.
     * @param is_approver Whether the user is an approver.
     * @return List of action reasons.
     */
    @Override
    public List<IHREmployeeReasonHRW> getActionReasons(int action, boolean is_approver) {
        // A fresh error holder is passed, so errors found while looking up reasons are dropped
        // here.
        return target_reasons.getTargetReasons(action, getTimelineItemReasonIdent(is_approver), new errorInfo());
    }

    /**
     * Returns the employee information when the list of timeline items is displayed.
     *
     * @param context     The application context.
     * @param is_approver Whether the user is an approver.
     * @return A formatted string containing the employee's caption for the workflow timeline item.
     */
    @Override
    public String getEmployeeInfos(Context context, boolean is_approver) {
        return person_info.getWorkflowTimelineItemCaption(context, is_approver);
    }

    /**
     * Returns the title of the item displayed in the list of timeline items.
     *
     * @param context The application context.
     * @return The caption of the timeline item.
     */
    @Override
    public String getItemTitle(Context context) {
        return future_request.getCaptionTimelineItem(context);
    }

    /**
     * Returns the description of the item displayed in the list of timeline items.
     *
     * @param context The application context.
     * @return The description of the item, or a default message if no description is available.
     */
    @Override
    public String getItemDescription(Context context) {
        if (getReferencedRequestCount() > 0) {
            // Because the count is at most 1, the formatted related-requests text is used when the
            // first anomaly's reference info is not valid.
            return hasValidReferenceRequestInfo() && getReferencedRequestCount() == 1 ?
                    getReferencedRequestInfo().getStatusDescription(context) :
                    String.format(context.getString(R.string.workflow_related_requests_in_progress), getReferencedRequestCount());
        }
        // Without a reason the description is an empty string, not null.
        return reason != null ? reason.getDescription(context) : "";
    }

    /**
     * Returns the color representing the timeline item priority.
     *
     * @param context The application context.
     * @return The color as an integer.
     */
    @Override
    public int getColor(Context context) {
        // Zero is returned as the colour when there are no anomalies.
        return anomalies != null && anomalies.size()>0 ? HRWorkFlowAttendanceAnomalies.getColorByLevel(context,anomalies.get(0).getLevel()) : 0;
    }

    /**
     * Returns the date and time reference for the timeline item.
     *
     * @return An IHRDateTime object representing the timeline date and time.
     */
    @Override
    public IHRDateTime getTimelineDateTimeReference() {
        return future_request.getDateTimeReference();
    }

    /**
     * Checks if a timeline date and time reference is available.
     *
     * @return Always returns true.
     */
    @Override
    public boolean hasTimelineDateTimeReference() { return true; }

    /**
     * Returns the filter target string.
     *
     * @return Always returns null.
     */
    @Override
    public String getFilterTarget() { return null; }

    /**
     * Returns the number of days remaining until the end of the deadline.
     *
     * @return Always returns Integer.MAX_VALUE.
     */
    @Override
    public int daysToEndOfDeadline() { return Integer.MAX_VALUE; }

    /**
     * Checks whether a timeline item is ready to be acted upon.
     */
    @Override
    public boolean isTodo(boolean is_approver) {
        return anomalies!=null && anomalies.size()>0 && anomalies.get(0).isTodo(is_approver);
    }

    /**
     * Determines if the item is in a warning state for deadlines.
     */
    @Override
    public boolean isDeadlineWarning() {
        int daysToEnd = daysToEndOfDeadline();
        // Since daysToEndOfDeadline always returns Integer.MAX_VALUE, the warning, urgent and
        // expired checks are always false for this class.
        return daysToEnd >= 0 && daysToEnd <= 5;
    }

    /**
     * Indicates whether the item is in an urgent state for deadlines.
     */
    @Override
    public boolean isDeadlineUrgent() {
        int daysToEnd = daysToEndOfDeadline();
        return daysToEnd >= 0 && daysToEnd <= 3;
    }

    /**
     * Determines if the item has expired based on the calculated deadlines.
     */
    @Override
    public boolean isDeadlineExpired() { return daysToEndOfDeadline() < 0; }

    /**
     * Retrieves the target reasons for attendance anomalies.
     */
    @Override
    public List<IHREmployeeReasonHRW> getAttendanceTargetReasons(IHRWorkflowTimelineItemReasonIdent timeline_item_reason_ident, errorInfo errors) {
        List<IHREmployeeReasonHRW> res = new ArrayList<>();

        if (anomalies!=null && anomalies.size()>0)
            res.addAll(anomalies.get(0).getAttendanceTargetReasons(timeline_item_reason_ident, errors));

        return res;
    }

    /**
     * Loads target reasons for the anomalies.
     */
    @Override
    public void loadTargetReasons(boolean is_approver, errorInfo errors) {
        if (anomalies!=null)
            for (HRWorkFlowAttendanceAnomalies anomaly : anomalies) {
                // Loading stops at the first anomaly that reports an error; the later ones are not
                // loaded.
                if (!errors.isAllOk()) break;
                anomaly.loadTargetReasons(is_approver, errors);
            }

        // The target reasons for action 3 are looked up only after every anomaly loaded cleanly.
        if (errors.isAllOk())
           target_reasons.getTargetReasons(3, getTimelineItemReasonIdent(is_approver), errors);
    }

    /**
     * Merges old and new reasons into a single map.
     *
     * @param old_map Existing map of reason identifiers to reasons.
     * @param new_list New list of reasons to be merged.
     * @return If the old map is null or empty, a map of the new reasons; otherwise the old reasons whose
     *         identifiers also appear in the new list.
     */
    protected static Map<String, IHREmployeeReasonHRW> merge_reasons(Map<String, IHREmployeeReasonHRW> old_map, List<IHREmployeeReasonHRW> new_list) {
        HashMap<String, IHREmployeeReasonHRW> map = new HashMap<>();

        // With no old map, every new reason is kept; a later duplicate id replaces the earlier
        // one.
        if (old_map == null || old_map.isEmpty()) {
            for (IHREmployeeReasonHRW reason : new_list)
                map.put(reason.getHrReasonId(), reason);
        } else {
            Set<String> new_set = new HashSet<>();

            for (IHREmployeeReasonHRW reason : new_list)
                new_set.add(reason.getHrReasonId());

            Set<String> old_keys = new HashSet<>(old_map.keySet());
            // Otherwise the result is the intersection: old reasons kept only if their id is also
            // in the new list, with the old objects kept. Example: old {A, B}, new [B, C] gives
            // {B}.
            old_keys.retainAll(new_set);

            for (String reason_id : old_keys)
                map.put(reason_id, old_map.get(reason_id));
        }

        return map;
    }


    /**
     * Computes a hash code for this merged anomaly, based on all anomalies it contains.
     *
     * @return An integer value representing the hash code of this instance.
     */
    @Override
    public int hashCode() {
        List<Integer> hash_codes = new ArrayList<>();

        for (HRWorkFlowAttendanceAnomalies anomaly : anomalies)
            hash_codes.add(anomaly.hashCode());

        // The hash depends on the order of the anomalies, so the same anomalies in another order
        // give a different hash.
        return Arrays.hashCode(hash_codes.toArray());
    }

    /**
     * Compares this merged anomaly to the specified object for equality. The result is true if and only if the argument is not null
     * and is an HRWMergedAnomaly object with the same hash code.
     *
     * @param obj The object to compare this merged anomaly with.
     * @return true if the objects are the same, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        boolean res = obj instanceof HRWMergedAnomaly;

        // Equality is judged by hash alone, so two different sets of anomalies whose hashes
        // collide count as equal.
        if (res)
            res = this.hashCode() == ((HRWMergedAnomaly)obj).hashCode();

        return res;
    }

    @Override
    public boolean hasDisabledContextActions() {
        return contextActionDisabled;
    }

    @Override
    public void disableContextActions() {
        contextActionDisabled = true;
    }

    /**
     * Checks if the timeline item is the same as the provided one.
     *
     * @param other_item The other timeline item to compare.
     * @return true if the timeline items have the same content, false otherwise.
     */
    @Override
    public boolean isSameContent(ITimelineItem other_item) {
        // equals succeeds only for HRWMergedAnomaly objects, which makes the cast below valid.
        boolean res = equals(other_item);

        if (res) {
            IHRRequestStatusInfo the_info = getReferencedRequestInfo();
            IHRRequestStatusInfo other_info = ((HRWMergedAnomaly) other_item).getReferencedRequestInfo();

            // Items stay the same only if both have no referenced request info, or both have it
            // with the same content.
            if (the_info != null && other_info != null)
                res = the_info.isSameContent(other_info);
            else
                res = the_info == null && other_info == null;
        }

        return res;
    }
}
