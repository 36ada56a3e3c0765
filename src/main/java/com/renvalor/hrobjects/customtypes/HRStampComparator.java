/*
 * Orders stamps by their date-time after the day flags are applied; at the same instant, the
 * direction with the smaller app code comes first.
 */
package com.renvalor.hrobjects.customtypes;

import com.renvalor.hrinterfaces.IHRStamp;

import java.util.Comparator;

public class HRStampComparator
        implements Comparator<IHRStamp> {

    @Override
    public int compare(IHRStamp lhs, IHRStamp rhs) {
        int result = lhs.getItemTime().getDateTime(lhs.getItemDate()).compareTo(
                rhs.getItemTime().getDateTime(rhs.getItemDate())
        );

        return (
                result == 0
                        ? lhs.getDirection().getAppCode() - rhs.getDirection().getAppCode()
                        : result
        );
    }
}
