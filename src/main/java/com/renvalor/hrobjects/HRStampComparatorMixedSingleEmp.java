package com.renvalor.hrobjects;

import com.renvalor.commonobjects.ComparatorUtils;
import com.renvalor.hrinterfaces.IHRStamp;

import java.util.Comparator;

/**
 * Compares the date, then the time key of the instance.
 * If the stamps are DAO classes (HRStampData), compares on DB row id.
 */
public class HRStampComparatorMixedSingleEmp implements Comparator<IHRStamp>  {
    /**
     * Each order is expected to be 1 or -1; any other value also scales the comparison result.
     */
    private int stampDateSortOrder, stampTimeSortOrder;

    /**
     * creates a new comparator which can compare stamps
     * @param stampDateSortOrder 1 for ascending, -1 for descending on date
     * @param stampTimeSortOrder 1 for ascending, -1 for descending on time
     */
    public HRStampComparatorMixedSingleEmp(int stampDateSortOrder, int stampTimeSortOrder) {
        this.stampDateSortOrder = stampDateSortOrder;
        this.stampTimeSortOrder = stampTimeSortOrder;
    }

    public int getStampDateSortOrder() {
        return stampDateSortOrder;
    }

    public HRStampComparatorMixedSingleEmp setStampDateSortOrder(int stampDateSortOrder) {
        this.stampDateSortOrder = stampDateSortOrder;
        return this;
    }

    public int getStampTimeSortOrder() {
        return stampTimeSortOrder;
    }

    public HRStampComparatorMixedSingleEmp setStampTimeSortOrder(int stampTimeSortOrder) {
        this.stampTimeSortOrder = stampTimeSortOrder;
        return this;
    }

    /**
     * fetches an Integer "sign", so as to order the operands:
     *  > 0 if <strong>lhs</strong>   is to appear after <strong>rhs</strong>
     *  < 0 if <strong>rhs</strong> is to appear after <strong>lhs</strong>
     *  = 0 if the order is irrelevant
     *
     * @param lhs first instance
     * @param rhs second instance
     * @return a positive or negative integer to denote what order to give to the operands
     */
    @Override
    public int compare(IHRStamp lhs, IHRStamp rhs) {
        return compareStatic(lhs, rhs, stampDateSortOrder, stampTimeSortOrder);
    }

    /**
     * Compares the date, then the time key of the instance.
     * If the stamps are DAO classes (HRStampData), compares on DB row id.
     *
     * @param lhs                left value to be sorted
     * @param rhs                right value to be sorted
     * @param stampDateSortOrder 1 for ascending, -1 for descending on date
     * @param stampTimeSortOrder 1 for ascending, -1 for descending on time
     * @return an integer used by the Comparator interface to sort values in an array
     */
    public static int compareStatic(IHRStamp lhs, IHRStamp rhs,
                                    int stampDateSortOrder,
                                    int stampTimeSortOrder) {
        // A non-null result means at least one operand is null and decides the order.
        Integer buffer = ComparatorUtils.compareNullable(lhs, rhs);

        if (buffer != null)
            return buffer;

        buffer = lhs.getItemDate().compareTo(rhs.getItemDate());

        if (buffer != 0)
            return buffer * stampDateSortOrder;

        buffer = lhs.getItemTime().compareTo(rhs.getItemTime());

        if (buffer != 0)
            return buffer * stampTimeSortOrder;

        // The row id tie-break applies only when both stamps are HRStampData; otherwise equal date
        // and time return 0.
        if (lhs instanceof HRStampData && rhs instanceof HRStampData) {
            // rows without a local row id are reported as equal
            if (((HRStampData) lhs).getLocalRowId() == 0 && ((HRStampData) rhs).getLocalRowId() == 0){
                // Neither stamp has a row id to order on, so the order between them is irrelevant,
                // which keeps compare(a,b) and compare(b,a) consistent.
                return 0;
            }

            buffer = Long.compare(((HRStampData) lhs).getLocalRowId(), ((HRStampData) rhs).getLocalRowId());
            // Row id order follows the time sort direction.
            buffer *= stampTimeSortOrder;
        }

        return buffer;
    }
}
