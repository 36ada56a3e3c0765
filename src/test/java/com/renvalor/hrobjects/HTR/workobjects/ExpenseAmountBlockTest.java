package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

/**
 * An expense amount in a foreign currency and its domestic value, with the rates of the App
 * database. The expense row and its document are reduced to the fields the block keeps in step.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseAmountBlockTest
{
    private static final HRDate DAY = new HRDate(2024, 3, 5);

    /** The expense row: amount, currency, rates and domestic amount. */
    static class Expense implements IHTRExpenseAmountBlockContainer, IHTRExpenseAmountBlockManager
    {
        /**
         * The automatic rate starts at 1, so an amount in the domestic currency converts
         * unchanged.
         */
        double amount, domestic, auto = 1, user;
        String currency = "";

        public IHTRExpenseAmountBlockManager getManager() { return this; }
        /**
         * The row always offers a user rate, so the block can keep a rate typed by the user.
         */
        public boolean hasExchangeRateUser() { return true; }
        public double getExchangeRateUser() { return user; }
        public void setExchangeRateUser(double value) { user = value; }
        public double getExchangeRateAuto() { return auto; }
        public void setExchangeRateAuto(double value) { auto = value; }
        public String getCurrencyId() { return currency; }
        public void setCurrencyId(String value) { currency = value; }
        public boolean doSetDate(IHRDate date, errorInfo err) { return true; }
        public IHRDate getDate() { return DAY; }
        public double getAmount() { return amount; }
        public void setAmount(double value) { amount = value; }
        public void onAmountChanged() { }
        public double getDomesticAmount() { return domestic; }
        public void setDomesticAmount(double value) { domestic = value; }
        // the document: euro at home, every currency convertible
        public List<IHRCurrency> listCurrencies() { return null; }
        public boolean hasCurrencyConversion() { return true; }
        public IHRCurrency getDomesticCurrency(IHRDate date) { return HRCurrency.factoryCurrency("EUR"); }
        public IHRCurrency getCurrency(String currencyId) { return HRCurrency.factoryCurrency(currencyId); }
        public boolean canChangeCurrency(HTRExpenseAmountBlock block) { return true; }
        public boolean canChangeExchangeRate(HTRExpenseAmountBlock block) { return true; }
        public boolean canChangeDomesticAmount(HTRExpenseAmountBlock block) { return true; }
        public boolean canChangeAmount(HTRExpenseAmountBlock block) { return true; }
        public void onCurrencyChanged(HTRExpenseAmountBlock block, errorInfo err) { }
        public void onExchangeRateChanged(HTRExpenseAmountBlock block) { }
        public void onDomesticAmountChanged(HTRExpenseAmountBlock block) { }
    }

    private static void rate(HRDate date, String base, String rated, double rate)
    {
        // One row per day: a rate for the rated currency against the base currency.
        TestApp.exec("insert into exchange_rates (ref_date, base_currency_id, rated_currency_id, exchange_rate) values (?, ?, ?, ?)", date.toDbField(), base, rated, rate);
    }

    @Test
    public void domesticAmountFollowsCurrencyAmountAndRate()
    {
        TestApp.openDatabases();
        rate(new HRDate(2024, 3, 1), "EUR", "USD", 1.1);
        rate(new HRDate(2024, 3, 4), "EUR", "USD", 1.2);
        // The expense day is the 5th, so this rate on the 6th must be ignored.
        rate(new HRDate(2024, 3, 6), "EUR", "USD", 1.5);
        // stored the other way round
        rate(new HRDate(2024, 3, 1), "GBP", "EUR", 1.25);

        Expense expense = new Expense();
        HTRExpenseAmountBlock block = new HTRExpenseAmountBlock(expense);
        errorInfo err = new errorInfo();
        // Currency validation runs before the fields are initialised. With an empty currency id,
        // the block starts in the domestic currency.
        block.validate_currency(DAY, err);
        block.initialize_fields();
        assertTrue(block.isAmountDomesticCurrency());
        block.setAmountValue(120);
        // In the domestic currency, the domestic value equals the amount: 120.
        assertEquals(120, block.getAmountDomesticValue(), 1e-9);

        // the latest rate on or before the expense day
        assertTrue(block.doSetAmountCurrencyId("USD", err));
        assertEquals(1.2, block.getAmountExchangeRateValue(), 1e-9);
        // The domestic value is the amount divided by the rate: 120 / 1.2 = 100.
        assertEquals(100, block.getAmountDomesticValue(), 1e-9);
        assertTrue(block.hasAmountCurrencyConversionFields());

        // a rate typed by the user wins, and typing the automatic one again drops it
        block.setAmountExchangeRateValue(1.5);
        assertTrue(block.isUserForcedAmountExchangeRate());
        // 120 / 1.5 = 80.
        assertEquals(80, block.getAmountDomesticValue(), 1e-9);
        // 1.2 equals the automatic rate, so the user rate is dropped.
        block.setAmountExchangeRateValue(1.2);
        assertFalse(block.isUserForcedAmountExchangeRate());
        assertEquals(100, block.getAmountDomesticValue(), 1e-9);

        // a reverse rate is inverted, and a changed currency forgets the user rate
        block.setAmountExchangeRateValue(3);
        assertTrue(block.doSetAmountCurrencyId("GBP", err));
        assertFalse(block.isUserForcedAmountExchangeRate());
        // The stored GBP-to-EUR rate of 1.25 is inverted: 1 / 1.25 = 0.8.
        assertEquals(0.8, block.getAmountExchangeRateValue(), 1e-9);
        // 120 / 0.8 = 150.
        assertEquals(150, block.getAmountDomesticValue(), 1e-9);
        // the domestic value typed in sets the rate
        block.setAmountDomesticValue(60);
        // The rate is derived back from the typed value: 120 / 60 = 2.
        assertEquals(2, block.getAmountExchangeRateValue(), 1e-9);
        // Every step shares err, so one check at the end covers them all.
        assertTrue(err.toString(), err.isAllOk());
    }
}
