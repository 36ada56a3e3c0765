/*
 * Read-only summary of one report with no setters: reference month, report number, date range
 * (also formatted through a Context), IZDms document, currency, travel count, mileage and amounts.
 * Mileage is an int and the amounts are doubles.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.zinterfaces.dms.IZDms;

public interface IHTRReportSummaryUI {
    public IHRYearMonth getReferenceMonth();
    public int getReportNumber();
    public String getFormattedDateRange(Context context);
    public IHRDateRange getDateRange();
    public IZDms getDmsDocument();
    public IHRCurrency getCurrency();
    public int getTravelsCount();
    public int getMileageValue();
    public double getTotalAmount();

    public boolean hasFullDetailData(); //true when travels usage data and amounts are already computed (so not on Team Reports)
    /**
     * These per-category amounts and the distance unit are meant to be read after
     * hasFullDetailData returns true.
     */
    public double getExpenseAmount();
    public double getAllowanceAmount();
    public double getMileageAmount();
    public double getRefundAmount();
    public double getAdvancesAmount();
    public int getDistanceUnit();


}
