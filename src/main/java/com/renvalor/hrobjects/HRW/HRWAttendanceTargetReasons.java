/*
 * Caches the employee reasons fetched from a provider, keyed by timeline item reason identity and
 * grouped by action behaviour. getTargetReasons asks the provider only the first time an identity
 * is seen. It splits the result into one list per entry of ITimelineItem.ACTION_BEHAVIOURS and
 * keeps that map in reasons for later calls.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowTimelineItemReasonIdent;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowTimelineItemReasons;
import com.renvalor.hrinterfaces.ITimelineItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRWAttendanceTargetReasons {

    private IHRWorkflowTimelineItemReasons reasons_provider;
    private Map<IHRWorkflowTimelineItemReasonIdent, Map<Integer, List<IHREmployeeReasonHRW>>> reasons;

    public HRWAttendanceTargetReasons(IHRWorkflowTimelineItemReasons reasons_provider) {
        this.reasons_provider = reasons_provider;
        this.reasons = new HashMap<IHRWorkflowTimelineItemReasonIdent, Map<Integer, List<IHREmployeeReasonHRW>>>();
    }

    /**
     * Every action behaviour gets a key, with an empty list when no reason matches or the input is
     * null or empty. A reason with several behaviours appears in each of their lists. For example,
     * A with behaviours 1 and 2 and B with behaviour 2 give {1:[A], 2:[A,B]}.
     */
    private static Map<Integer, List<IHREmployeeReasonHRW>> getReasonActionBehavioursMap(List<IHREmployeeReasonHRW> employeeReasons) {
        Map<Integer, List<IHREmployeeReasonHRW>> reason_actionBehaviours = new HashMap<>();
        for (int actionBehaviour: ITimelineItem.ACTION_BEHAVIOURS) {
            List<IHREmployeeReasonHRW> reasons = new ArrayList<>();
            if (employeeReasons != null && employeeReasons.size() > 0) {
                for (IHREmployeeReasonHRW reason : employeeReasons) {
                    if (reason.hasActionBehaviour(actionBehaviour)) {
                        reasons.add(reason);
                    }
                }
            }

            reason_actionBehaviours.put(actionBehaviour, reasons);
        }
        return reason_actionBehaviours;
    }

    public List<IHREmployeeReasonHRW> getTargetReasons(int actionBehaviour, IHRWorkflowTimelineItemReasonIdent reasonIdent, errorInfo e) {
        List<IHREmployeeReasonHRW> target_reasons = new ArrayList<>();

        //IL PULL DI DATI VIENE ESEGUITO SOLO AL PRIMO REFRESH
        Map<Integer, List<IHREmployeeReasonHRW>> reasonMap = null;
        if (reasons.containsKey(reasonIdent)) {
            reasonMap = reasons.get(reasonIdent);
        } else {
            List<IHREmployeeReasonHRW> reasons_by_target_flags = reasons_provider.getAttendanceTargetReasons(reasonIdent, e);
            // On a provider error nothing is cached, so the next call for the same identity asks
            // the provider again, and this call returns an empty list.
            if (e.isAllOk()) {
                reasonMap = getReasonActionBehavioursMap(reasons_by_target_flags);
                reasons.put(reasonIdent, reasonMap);
            }
        }

        if (reasonMap != null && reasonMap.containsKey(actionBehaviour)) {
            // Copies into a new list, so adding to or removing from the returned list leaves the
            // cached list unchanged.
            target_reasons.addAll(reasonMap.get(actionBehaviour));
        }

        return target_reasons;
    }
}
