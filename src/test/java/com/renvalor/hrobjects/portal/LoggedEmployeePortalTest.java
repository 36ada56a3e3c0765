package com.renvalor.hrobjects.portal;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmployee;

import org.junit.Test;

import static org.junit.Assert.*;

/** The logged user's employees after login: one the portal sends without a resign date is valid from its hire date on. */
public class LoggedEmployeePortalTest extends PortalTest
{
    @Test
    public void employeeWithoutResignDateValidFromItsHireDateOn()
    {
        login("demo", "demo1234");
        HREmployee employee = HRAppBasket.get().getValidEmployee(HRDate.today());
        assertNotNull(employee);
        assertEquals("0000000001", employee.getEmpIdent().getEmpId());
        // The hire day itself counts as valid and the day before does not, so both sides of the
        // boundary are checked.
        assertNotNull(HRAppBasket.get().getValidEmployee(new HRDate(2015, 3, 1)));
        assertNull(HRAppBasket.get().getValidEmployee(new HRDate(2015, 2, 28)));
    }
}
