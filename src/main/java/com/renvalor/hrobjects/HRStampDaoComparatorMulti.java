package com.renvalor.hrobjects;

import com.renvalor.commonobjects.ComparatorUtils;
import com.renvalor.hrinterfaces.IHRStamp;

import java.util.Comparator;

/**
 * Compares the date, then the time key of the instance; if all these are equal,
 * compares personInfo instances.
 * In equal comparisons this compares row id if both instances are DB-backed
 * DAO (HRStampData).
 * @see HRPersonInfoComparatorMulti
 */
public class HRStampDaoComparatorMulti implements Comparator<IHRStamp> {
    private int stampDateSortOrder, stampTimeSortOrder, personInfoSortOrder;

    /**
     * creates a new comparator which can compare stamps
     * @param stampDateSortOrder 1 for ascending, -1 for descending on date
     * @param stampTimeSortOrder 1 for ascending, -1 for descending on time
     * @param personInfoSortOrder 1 for ascending, -1 for descending on personInfo
     */
    public HRStampDaoComparatorMulti(int stampDateSortOrder, int stampTimeSortOrder, int personInfoSortOrder) {
        this.stampDateSortOrder = stampDateSortOrder;
        this.stampTimeSortOrder = stampTimeSortOrder;
        this.personInfoSortOrder = personInfoSortOrder;
    }

    public int getStampDateSortOrder() {
        return stampDateSortOrder;
    }

    public HRStampDaoComparatorMulti setStampDateSortOrder(int stampDateSortOrder) {
        this.stampDateSortOrder = stampDateSortOrder;
        return this;
    }

    public int getStampTimeSortOrder() {
        return stampTimeSortOrder;
    }

    public HRStampDaoComparatorMulti setStampTimeSortOrder(int stampTimeSortOrder) {
        this.stampTimeSortOrder = stampTimeSortOrder;
        return this;
    }

    public int getPersonInfoSortOrder() {
        return personInfoSortOrder;
    }

    public HRStampDaoComparatorMulti setPersonInfoSortOrder(int personInfoSortOrder) {
        this.personInfoSortOrder = personInfoSortOrder;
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
        return compareStatic(lhs, rhs, stampDateSortOrder, stampTimeSortOrder, personInfoSortOrder);
    }

    /**
     * Compares the date, then the time key of the instance; if all these are equal,
     * compares personInfo instances.
     * In equality comparisons this compares row id if both instances are DB-backed
     * DAO (HRStampData).
     * @param lhs                 left value to be sorted
     * @param rhs                 right value to be sorted
     * @param stampDateSortOrder  1 for ascending, -1 for descending on date
     * @param stampTimeSortOrder  1 for ascending, -1 for descending on time
     * @param personInfoSortOrder 1 for ascending, -1 for descending on personInfo
     * @return an integer used by the Comparator interface to sort values in an array
     */
    public static int compareStatic(IHRStamp lhs, IHRStamp rhs,
                                    int stampDateSortOrder,
                                    int stampTimeSortOrder,
                                    int personInfoSortOrder) {
        // A non-null result means a null operand, which decides the order before any field is
        // read.
        Integer buffer = ComparatorUtils.compareNullable(lhs, rhs);

        if (buffer != null)
            return buffer;

        buffer = lhs.getItemDate().compareTo(rhs.getItemDate());

        if (buffer != 0)
            return buffer * stampDateSortOrder;

        buffer = lhs.getItemTime().compareTo(rhs.getItemTime());

        if (buffer != 0)
            return buffer * stampTimeSortOrder;


        // Person info is compared ascending, then the personInfoSortOrder sign is applied, so it
        // works like the date and time keys.
        buffer = HRPersonInfoComparatorMulti.compareStatic(lhs.getPersonInfo(), rhs.getPersonInfo(), 1);

        if (buffer != 0)
            return buffer * personInfoSortOrder;

        if (lhs instanceof HRStampData && rhs instanceof HRStampData) {
            // rows without a local row id are reported as equal
            if (((HRStampData) lhs).getLocalRowId() == 0 && ((HRStampData) rhs).getLocalRowId() == 0){
                // Neither stamp has a row id to order on, so the order between them is irrelevant
                // and the stable sort keeps them in list order.
                return 0;
            }

            buffer = Long.compare(((HRStampData) lhs).getLocalRowId(), ((HRStampData) rhs).getLocalRowId());
            // The row id tie-break follows the time direction, not the person direction.
            buffer *= stampTimeSortOrder;
        }

        return buffer;
    }
}
