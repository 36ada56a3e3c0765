/*
 * Orders person records by a fixed chain of keys and multiplies each deciding result by an integer
 * order. The instance compare passes its stored sortOrder to compareStatic, so the same ordering
 * works without an instance. The keys are tried in this order: the records, subject info, surname,
 * name, company info, company description, company id, employee info, employee id and the compare
 * string.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.ComparatorUtils;
import com.renvalor.hrinterfaces.IHRPersonInfo;

import java.util.Comparator;

public class HRPersonInfoComparatorMulti implements Comparator<IHRPersonInfo> {
    /**
     * Multiplier for each deciding result: 1 keeps ascending order and -1 reverses it.
     */
    private int sortOrder;


    public HRPersonInfoComparatorMulti(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Returns this so that a new order can be set in the same expression that hands the comparator
     * to a sort.
     */
    public HRPersonInfoComparatorMulti setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    @Override
    public int compare(IHRPersonInfo o1, IHRPersonInfo o2) {
        return compareStatic(o1, o2, sortOrder);
    }

    public static int compareStatic(IHRPersonInfo o1, IHRPersonInfo o2, int order) {
        // compareNullable either returns a result to stop at or returns null to go on, and after a
        // null the following lines dereference the fields it was given.
        Integer res = ComparatorUtils.compareNullable(o1, o2);
        if (res!=null) {
            return res*order;
        }

        res = ComparatorUtils.compareNullable(o1.getSbjInfo(), o2.getSbjInfo());
        if (res!=null) {
            return res*order;
        }

        // With order -1, the surnames Bianchi and Rossi give a negative compareTo, which becomes
        // positive after the multiply, so Rossi sorts first.
        res = o1.getSbjInfo().getSurname().compareTo(o2.getSbjInfo().getSurname());
        if (res!=0) {
            return res*order;
        }
        res = o1.getSbjInfo().getName().compareTo(o2.getSbjInfo().getName());
        if (res!=0) {
            return res*order;
        }

        res = ComparatorUtils.compareNullable(o1.getCompanyInfo(), o2.getCompanyInfo());
        if (res!=null) {
            return res*order;
        }
        res = o1.getCompanyInfo().getDescription().compareTo(o2.getCompanyInfo().getDescription());
        if (res!=0) {
            return res*order;
        }
        res = o1.getCompanyInfo().getCompanyId().compareTo(o2.getCompanyInfo().getCompanyId());
        if (res!=0) {
            return res*order;
        }

        res = ComparatorUtils.compareNullable(o1.getEmpInfo(), o2.getEmpInfo());
        if (res!=null) {
            return res*order;
        }
        res = o1.getEmpInfo().getEmpIdent().getEmpId().compareTo(o2.getEmpInfo().getEmpIdent().getEmpId());
        if (res!=0) {
            return res*order;
        }

        // Settles any tie that is left after every earlier key matched.
        res = o1.getCompareString().compareTo(o2.getCompareString());

        return res;
    }

}
