/*
 * Row model for a travel totals list. Each instance is one row, tagged with one of seven TYPE_
 * constants, and carries only the payload that type needs. The static create methods build each
 * row kind by setting its payload, if any, and then its type. Fields a kind does not use keep
 * their defaults, null or 0, so callers should read only the getter that matches getSectionType.
 */
package com.renvalor.hruilib.HTR.adapters;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrobjects.HTR.HRExpenseTypesTotal;
import com.renvalor.hrobjects.HTR.HRExpensesTotalCurrency;

public class TravelTotalsAdapterSections
{
    /**
     * The seven values are distinct, from 0 to 6. A new row kind needs a value not already used
     * here, plus its own factory.
     */
    public static final int TYPE_DAY = 0;
    public static final int TYPE_CURRENCY_TABLE_NAMES = 1;
    public static final int TYPE_CURRENCY = 2;
    public static final int TYPE_TOTALS = 3;
    public static final int TYPE_TOTALS_TITLE = 4;
    public static final int TYPE_EXPENSE_TYPES_TABLE_NAMES = 5;
    public static final int TYPE_EXPENSE_TYPE = 6;

    /**
     * Defaults to 0, which equals TYPE_DAY, so an instance made with new and never given a type
     * reads as a day row.
     */
    private int sectionType;
    private IHRDate date;
    /**
     * Meaningful only for TYPE_TOTALS rows; every other kind leaves it at 0.0.
     */
    private double totalAmount;
    private HRExpensesTotalCurrency currencyTotal;
    private HRExpenseTypesTotal expenseTypeTotal;

    public int getSectionType()
    {
        return sectionType;
    }

    public void setSectionType(int sectionType)
    {
        this.sectionType = sectionType;
    }

    public IHRDate getDate()
    {
        return date;
    }

    public void setDate(IHRDate date)
    {
        this.date = date;
    }

    public double getTotalAmount()
    {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    public HRExpensesTotalCurrency getCurrencyTotal()
    {
        return currencyTotal;
    }

    public void setCurrencyTotal(HRExpensesTotalCurrency currencyTotal)
    {
        this.currencyTotal = currencyTotal;
    }

    public void setExpenseTypeTotal(HRExpenseTypesTotal expenseTypeTotal)
    {
        this.expenseTypeTotal = expenseTypeTotal;
    }

    public HRExpenseTypesTotal getExpenseTypeTotal()
    {
        return expenseTypeTotal;
    }

    /**
     * Day rows carry only the date. The amount stays 0.0 and both total objects stay null.
     */
    public static TravelTotalsAdapterSections createDaySection(IHRDate date)
    {
        TravelTotalsAdapterSections section = new TravelTotalsAdapterSections();
        section.setDate(date);
        section.setSectionType(TYPE_DAY);
        return section;
    }

    /**
     * Header rows for the currency table carry no payload; only the type is set.
     */
    public static TravelTotalsAdapterSections createCurrencyTableNamesSection()
    {
        TravelTotalsAdapterSections section = new TravelTotalsAdapterSections();
        section.setSectionType(TYPE_CURRENCY_TABLE_NAMES);
        return section;
    }

    /**
     * The amount is stored as given, so a zero total looks the same as the default value of an
     * unset amount.
     */
    public static TravelTotalsAdapterSections createTotalsSection(double totalAmount)
    {
        TravelTotalsAdapterSections section = new TravelTotalsAdapterSections();
        section.setTotalAmount(totalAmount);
        section.setSectionType(TYPE_TOTALS);
        return section;
    }

    public static TravelTotalsAdapterSections createCurrencySection(HRExpensesTotalCurrency currencyTotal)
    {
        TravelTotalsAdapterSections section = new TravelTotalsAdapterSections();
        section.setCurrencyTotal(currencyTotal);
        section.setSectionType(TYPE_CURRENCY);
        return section;
    }

    /**
     * Like the table-name headers, the totals title row carries no data.
     */
    public static TravelTotalsAdapterSections createTotalsTitleSection()
    {
        TravelTotalsAdapterSections section = new TravelTotalsAdapterSections();
        section.setSectionType(TYPE_TOTALS_TITLE);
        return section;
    }

    public static TravelTotalsAdapterSections createExpenseTypesTableNamesSection()
    {
        TravelTotalsAdapterSections section = new TravelTotalsAdapterSections();
        section.setSectionType(TYPE_EXPENSE_TYPES_TABLE_NAMES);
        return section;
    }

    /**
     * Expense-type rows carry only their HRExpenseTypesTotal. The date and currency total stay
     * null.
     */
    public static TravelTotalsAdapterSections createExpenseTypeSection(HRExpenseTypesTotal expenseTypeTotal)
    {
        TravelTotalsAdapterSections section = new TravelTotalsAdapterSections();
        section.setExpenseTypeTotal(expenseTypeTotal);
        section.setSectionType(TYPE_EXPENSE_TYPE);
        return section;
    }

}
