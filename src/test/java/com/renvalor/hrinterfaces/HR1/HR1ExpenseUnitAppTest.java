package com.renvalor.hrinterfaces.HR1;

import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1.HR1ExpenseUnitApp;

import org.junit.Test;

import static org.junit.Assert.*;

/** Expense units are read by their protobuf number; amount is 0 and an unknown number is null. */
public class HR1ExpenseUnitAppTest {

    @Test
    public void numbersRoundTripAndUnknownIsNull() {
        for (HR1ExpenseUnitApp unit : HR1ExpenseUnitApp.values())
            assertEquals(unit, HR1ExpenseUnitApp.forNumber(unit.getNumber()));
        // Number 0 is Amount, so an unset protobuf enum field reads as an amount unit rather than
        // null.
        assertEquals(HR1ExpenseUnitApp.HR1ExpenseUnitAmount, HR1ExpenseUnitApp.forNumber(0));
        assertEquals("km", HR1ExpenseUnitApp.HR1ExpenseUnitKilometers.getMeasureUnit());
        // Numbers outside the enum give null.
        assertNull(HR1ExpenseUnitApp.forNumber(99));
    }
}
