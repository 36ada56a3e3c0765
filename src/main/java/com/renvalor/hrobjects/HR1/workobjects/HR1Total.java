/*
 * Accumulates one total, timecard or expense, under a key made from a table name plus an id. It
 * supplies the description, formatted value and sort order used when totals are listed. Timecard
 * totals with an empty description fall back to localized labels for the grouped keys "#0", "#2"
 * and "#1". Interval sums add the interval's minutes, while numeric sums add the value as given.
 */
package com.renvalor.hrobjects.HR1.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.IHRTotalizer;
import com.renvalor.hrobjects.HR1.HR1ExpenseReportItem;
import com.renvalor.hrobjects.HR1.HREmployeeCommonReasonHR1;
import com.renvalor.hrobjects.HR1.HREmployeeExpenseTypeHR1;
import com.renvalor.hrobjects.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HR1Total implements IHRTotalizer, Comparable<HR1Total> {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    private String type;
    private final String key;
    private final String description;
    private final IHREmployeeExpenseTypeHR1.HR1ExpenseUnitApp unit;
    private double value;

    public HR1Total(@Type String type,
                    String key,
                    String description,
                    IHREmployeeExpenseTypeHR1.HR1ExpenseUnitApp unit) {
        this.type = type;
        this.key = key;
        this.description = description;
        this.unit = unit;
    }

    public void sumValue(double value) {
        this.value += value;
    }

    public void sumValue(IHRInterval duration) {
        this.value += duration.toMinutes();
    }

    @Override
    public String getDescription(Context context) {
        // A blank description marks a grouped timecard total; any other key with no description
        // shows as an empty string.
        if (StringUtilities.isEmpty(description)) {
            // default descriptions for the grouped timecard keys
            if (key.equals(getTimecardKey("#0")))
                return context.getString(R.string.worked);
            else if (key.equals(getTimecardKey("#2")))
                return context.getString(R.string.extra_time);
            else if (key.equals(getTimecardKey("#1")))
                return context.getString(R.string.absence);

            return "";
        }
        return description;
    }

    @Override
    public String getFormattedValueShort(Context context) {
        // The short and long forms are the same, formatted by the expense item helper using this
        // total's unit.
        return HR1ExpenseReportItem.getFormattedValue(value, unit);
    }

    @Override
    public String getFormattedValueLong(Context context) {
        return getFormattedValueShort(context);
    }

    @Override
    public int compareTo(HR1Total o) {
        // With equal types, the "#0" total sorts first and the rest sort by upper-cased
        // description. With different types, the type strings are compared in reverse, so
        // "timecardType" (t) comes before "expensesReportType" (e).
        if (this.type.equals(o.type)) {
            if (this.key.equals(getTimecardKey("#0")))
                return -1;
            else if (o.key.equals(getTimecardKey("#0")))
                return 1;
            return this.description.toUpperCase().compareTo(o.description.toUpperCase());
        } else
            return o.type.compareTo(this.type);
    }

    public  String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    /**
     * Prefixing the id with the table name keeps reason keys and expense keys apart even when the
     * ids are equal, since both share one table of totals.
     */
    public static String getTimecardKey(String reasonId) {
        return HREmployeeCommonReasonHR1.getTableNameSTATIC() + reasonId;
    }

    public static String getExpenseReportKey(String expenseId) {
        return HREmployeeExpenseTypeHR1.getTableNameSTATIC() + expenseId;
    }
}
