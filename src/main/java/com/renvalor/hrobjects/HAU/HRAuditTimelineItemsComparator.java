/*
 * Orders timeline items by the base comparison first. When that ties and both items are audit
 * surveys, it breaks the tie by status app code, then expire date, then rule title ignoring case;
 * ties between other item types stay at zero.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.TimelineItemsComparator;

/**
 * Modifica il confronto di TimelineItemsComparator tenendo conto anche dello stato.
 *
 */
public class HRAuditTimelineItemsComparator extends TimelineItemsComparator {
    public HRAuditTimelineItemsComparator(boolean reversed_list) {
        super(reversed_list);
    }

    @Override
    public int compare(ITimelineItem left, ITimelineItem right) {
        int result = super.compare(left, right);
        if (0 == result && left instanceof HRAuditSurvey && right instanceof HRAuditSurvey ) {
            HRAuditSurvey lft = (HRAuditSurvey) left;
            // Status order is ascending by app code whatever reverseComparison says; subtracting
            // the codes gives a negative, zero or positive result.
            result =  lft.getStatus().getAppCode() - ((HRAuditSurvey)right).getStatus().getAppCode();
            if (0 == result ) {
                // The Julian days swap sides when reverseComparison is set, so a reversed list
                // puts later expiry first; for example, days 100 and 105 give -5 normally and 5
                // reversed.
                int left_date = reverseComparison? ((HRAuditSurvey)right).getExpireDate().getJulianDay():lft.getExpireDate().getJulianDay();
                int right_date = reverseComparison?lft.getExpireDate().getJulianDay():((HRAuditSurvey)right).getExpireDate().getJulianDay();
                result = left_date - right_date;
                if (0 == result) {
                    // The final tie-breaker lowercases both titles before compareTo, so titles
                    // that differ only in letter case compare equal.
                    result = lft.getRule().getInspTitle().toLowerCase().compareTo(((HRAuditSurvey)right).getRule().getInspTitle().toLowerCase());
                }
            }
        }
        return result;
    }
}
