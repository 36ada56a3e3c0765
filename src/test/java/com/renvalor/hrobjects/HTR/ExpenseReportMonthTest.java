/*
 * Tests the month a new expense report proposes under the company's auto-fill mode. login saves
 * subject, employee, default-employee, company, user config and the caller's company HTR rows,
 * installs an EXPENSE module and loads its config the way login does. The test then edits the
 * company config row that loaded config holds and asks defaultNewReportMonth after each change,
 * with every expectation taken from today's date.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrobjects.appmodel.AppModelDataLoader;
import com.renvalor.hrprotobuf.htr.HrHtrEnums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.*;

/** The month a new expense report proposes, by the company's auto-fill rule. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseReportMonthTest
{
    /**
     * Read once when the class loads; every expected month is derived from it rather than fixed.
     */
    private static final HRDate TODAY = HRDate.today();

    /**
     * The expense module configuration as the login loads it, for user 7 whose employee C1/E1 was
     * hired on the given day and whose company has the given HTR configuration.
     */
    public static HRModuleConfigHTRExpense login(HRCompanyConfigHTR company, IHRDate hired) throws Exception
    {
        errorInfo err = new errorInfo();
        HRSubject subject = new HRSubject();
        subject.emptyValues();
        subject.setCompanyId("C1");
        subject.setSubjectId("S1");
        // User id 7 ties this subject to the user config and the HRUser passed to the loader
        // below.
        subject.setUserId(7);
        HREmployee emp = new HREmployee();
        emp.emptyValues();
        emp.setCompanyId("C1");
        emp.setEmpId("E1");
        emp.setCompanySbjId("C1");
        emp.setSubjectId("S1");
        emp.setHireDate(hired);
        // The hire date comes from the caller and the resign date is a year ahead, so the
        // employment spans today.
        emp.setResignDate(TODAY.addDays(365));
        HRModuleDefaultEmployee def = new HRModuleDefaultEmployee();
        def.emptyValues();
        def.setSbjCompanyId("C1");
        def.setSubjectId("S1");
        // Ties subject S1 to employee C1/E1 for module code EXPENSE, the same code the model
        // installs below.
        def.setModuleCode("EXPENSE");
        def.setCompanyId("C1");
        def.setEmpId("E1");
        HRCompany co = new HRCompany();
        co.emptyValues();
        co.setCompanyId("C1");
        HRUserConfigHTR userConfig = new HRUserConfigHTR();
        userConfig.emptyValues();
        userConfig.setUserId(7);
        // The caller's config only needs the fields under test; the company id is set here.
        company.setCompanyId("C1");
        // && stops at the first failing save, and err keeps that save's error for the failing
        // assertion.
        assertTrue(subject.doReplace(err) && emp.doReplace(err) && def.doReplace(err) && co.doReplace(err)
                && userConfig.doReplace(err) && company.doReplace(err));

        IModule module = TestApp.installModel("\"modules\":[{\"modulecode\":\"EXPENSE\"}]").getModule("EXPENSE");
        HRUser user = new HRUser();
        user.emptyValues();
        user.setUserId(7);
        // The loader gets the user, the subject and the single employee; the cast expects the
        // expense config for this module.
        HRModuleConfigHTRExpense config = (HRModuleConfigHTRExpense) AppModelDataLoader.loadModuleConfig(user, subject, Collections.singletonList(emp), module, err);
        assertTrue(err.toString(), err.isAllOk());
        return config;
    }

    @Test
    public void dayLimitProposesThePreviousMonthUpToTheLimitDay() throws Exception
    {
        // The databases must be open before login saves its rows.
        TestApp.openDatabases();
        HRCompanyConfigHTR company = new HRCompanyConfigHTR();
        company.emptyValues();
        company.setNewExpenseReportDateAutoFillMode(HrHtrEnums.HTRExpenseReportDateAutoFillMode.ExpenseReportDateAutoFillDayLimit);
        // Hired 400 days back, well before any proposed month.
        HRModuleConfigHTRExpense config = login(company, TODAY.addDays(-400));
        // the configuration keeps the row it loaded
        company = config.getCompanyConfig("C1");

        // Limit equal to today's day means today is still within the limit, so the previous month
        // is proposed; at limit minus one today is past it and the current month comes back, e.g.
        // on the 10th a limit of 10 gives last month, 9 the current one.
        company.setNewExpenseReportDateMonthDayLimit(TODAY.getDayOfMonth());
        assertEquals(TODAY.addMonths(-1).getYearMonth(), config.defaultNewReportMonth());
        company.setNewExpenseReportDateMonthDayLimit(TODAY.getDayOfMonth() - 1);
        assertEquals(TODAY.getYearMonth(), config.defaultNewReportMonth());

        // System mode proposes the current month although the limit is still set one day below
        // today; empty mode proposes none and returns null.
        company.setNewExpenseReportDateAutoFillMode(HrHtrEnums.HTRExpenseReportDateAutoFillMode.ExpenseReportDateAutoFillSystem);
        assertEquals(TODAY.getYearMonth(), config.defaultNewReportMonth());
        company.setNewExpenseReportDateAutoFillMode(HrHtrEnums.HTRExpenseReportDateAutoFillMode.ExpenseReportDateAutoFillEmpty);
        assertNull(config.defaultNewReportMonth());
    }
}
