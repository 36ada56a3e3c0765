/*
 * One Robolectric test of HRSyncHelperHTRCompany purging a company table for the user's companies.
 * User 7 is tied to company C1 by an employee row running from 100 days before today to 100 days
 * after. Two rows of the entity types config table, one per section, both belong to C1, and the
 * table is added to the sync with a custom condition. The checks show that the purge removes the
 * row the condition selects and keeps the other section's row.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.GTL.HREntityTypesConfig;
import com.renvalor.hrobjects.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * The purge of company tables not refreshed by a travel config sync, for the companies the user
 * is employed in.
 */
@RunWith(RobolectricTestRunner.class)
public class HRSyncHelperHTRCompanyTest
{
    private static final int USER = 7;

    @Test
    public void customConditionLimitsThePurgeToItsRows()
    {
        TestApp.openDatabases();
        IHRDate today = HRDate.today();
        // Company, subject and employee rows link user 7 to C1; the employment covers today, the
        // one-day range given to the helper.
        TestApp.exec("insert into companies (company_id) values ('C1')");
        TestApp.exec("insert into subjects (company_id, subject_id, user_id) values ('C1', 'S7', ?)", USER);
        TestApp.exec("insert into employees (company_id, emp_id, company_sbj_id, subject_id, hire_date, resign_date) values ('C1', 'E7', 'C1', 'S7', ?, ?)",
                today.addDays(-100).toDbField(), today.addDays(100).toDbField());
        String table = HREntityTypesConfig.getTableNameSTATIC();
        // Both rows carry sync_stamp 0, so only the section tells them apart.
        TestApp.exec("insert into " + table + " (section_id, company_id, entity_type_id, sync_stamp) values ('HTR_TRAVEL', 'C1', 1, 0)");
        TestApp.exec("insert into " + table + " (section_id, company_id, entity_type_id, sync_stamp) values ('TMW', 'C1', 1, 0)");

        errorInfo err = new errorInfo();
        DbSyncContext sync = new DbSyncContext();
        assertTrue(sync.create("HTR", err));
        HRSyncHelperHTRCompany helper = new HRSyncHelperHTRCompany(sync, USER, new HRDateRange(today, today));
        // The condition limits this table's purge to rows of the HTR_TRAVEL section.
        helper.addSyncTable(table, false, "section_id in ('HTR_TRAVEL')");
        // Its outcome is read from err, checked right below.
        helper.doSync(err);

        assertTrue(err.toString(), err.isAllOk());
        assertEquals(0, TestApp.count(table + " where section_id = 'HTR_TRAVEL'"));
        assertEquals(1, TestApp.count(table + " where section_id = 'TMW'"));
    }
}
