/*
 * Builds an expense line from empty values and validates it with several values, turning each
 * result into the message id of its first error, or 0. Expense types are inserted into
 * employee_expense_types_hr1 and loaded by primary key, so the item's type carries the unit stored
 * there. Validation asks for a type first, then for a nonzero value. It then rejects values from
 * one billion up for unit 0 and from ten million up for unit 2.
 */
package com.renvalor.hrobjects.HR1;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** A monthly-data expense line: a type, a value, and a ceiling that depends on the type's unit. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseReportItemTest
{
    /** The employee's expense type as the configuration sync stores it. */
    private static HREmployeeExpenseTypeHR1 storedType(String id, int unit)
    {
        // The id fills both expense_id and description. Company C1, employee E1, row 0 and zero
        // dates match the key that is set below.
        TestApp.exec("insert into employee_expense_types_hr1 (company_id, employee_id, expense_id, row_nr, start_date, end_date, description, notes, expense_unit) "
                + "values ('C1', 'E1', ?, 0, 0, 0, ?, '', ?)", id, id, unit);
        HREmployeeExpenseTypeHR1 type = new HREmployeeExpenseTypeHR1();
        type.emptyValues();
        type.company_id = "C1";
        type.employee_id = "E1";
        type.expense_id = id;
        type.row_nr = 0;
        // getByPrimaryKey loads the inserted row into the object, which is how expense_unit
        // reaches the type; a missed key fails the test here.
        assertTrue(type.getByPrimaryKey(new errorInfo()));
        return type;
    }

    private static int check(HR1ExpenseReportItem item, double value)
    {
        item.setValue(value);
        errorInfo err = new errorInfo();
        boolean ok = item.validate(err);
        // The result of validate and err.isAllOk must agree, so a failed validation always leaves
        // an error item to read.
        assertEquals(ok, err.isAllOk());
        return ok ? 0 : err.getFirstErrorItem().getNativeErrorMessageId();
    }

    @Test
    public void valueMustBeSetAndUnderTheCeilingOfItsUnit()
    {
        // The test databases must be open before any row is inserted or read.
        TestApp.openDatabases();
        HR1ExpenseReportItem item = new HR1ExpenseReportItem();
        item.emptyValues();
        item.setDate(new HRDate(2024, 3, 5));
        assertEquals(R.string.hr1_expense_type_is_mandatory_error, check(item, 10));

        item.setExpenseType(storedType("MEAL", 0));
        assertEquals("MEAL", item.getExpenseId());
        assertEquals(R.string.hr1_expense_value_is_mandatory_error, check(item, 0));
        assertEquals(0, check(item, 999999999));
        // 999999999 passes and 1000000000 fails, so for unit 0 the ceiling lies between them.
        assertEquals(R.string.hr1_expense_value_not_allowed_error, check(item, 1000000000));

        // hours have a lower ceiling than amounts
        item.setExpenseType(storedType("OVERTIME", 2));
        // Unit 2 accepts 9999999 and rejects 10000000, a ceiling a hundred times lower than for
        // unit 0.
        assertEquals(0, check(item, 9999999));
        assertEquals(R.string.hr1_expense_value_not_allowed_error, check(item, 10000000));
    }
}
