/*
 * Robolectric tests of HTRDraftExpense.validate on a line of a new draft expense report. setUp
 * logs in with an empty company config, starts a draft for employee C1/E1 dated 5 March 2024 and
 * prepares an expense on that date. Each test sets the expense type and entities, and errors()
 * runs the validation and collects the message ids. One test walks the mandatory type, the
 * mandatory job order and the rule that keeps cost center and generic entity 4 apart; the other
 * fills accounting references up to the whole amount.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpInfo;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.ExpenseReportMonthTest;
import com.renvalor.hrobjects.HTR.HTRDraftExpense;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** An expense line of a draft expense report checked before it is saved. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseValidationTest
{
    private Context context;
    private HTRDraftExpense expense;

    @Before
    public void setUp() throws Exception
    {
        context = TestApp.openDatabases();
        HRCompanyConfigHTR company = new HRCompanyConfigHTR();
        company.emptyValues();
        ExpenseReportMonthTest.login(company, HRDate.today().addDays(-400));
        HTRDraftDocumentManager manager = new HTRDraftDocumentManager(new HREmpInfo(new HREmpIdent("C1", "E1"), null, null), 7);
        errorInfo err = new errorInfo();
        // The draft starts on 5 March 2024, the date the expense is given below, and its setup
        // must leave err clean.
        manager.initNew(new HRDate(2024, 3, 5), null, err);
        assertTrue(err.toString(), err.isAllOk());
        expense = new HTRDraftExpense(manager);
        expense.emptyValues();
        expense.setDate(new HRDate(2024, 3, 5));
        ((HTRExpenseDao) expense).amount_block.initialize_fields();
    }

    /**
     * Every call requires validation to fail, and returns the native message ids, so tests check
     * which errors are present and not their order.
     */
    private List<Integer> errors()
    {
        errorInfo err = new errorInfo();
        assertFalse(expense.validate(context, err));
        List<Integer> ids = new ArrayList<>();
        for (errorItem e : err.getErrorsList())
            ids.add(e.getNativeErrorMessageId());
        return ids;
    }

    @Test
    public void expenseNeedsItsTypeAndTheTypesMandatoryEntities()
    {
        // No type has been set yet, so the mandatory type error is among the errors.
        assertTrue(errors().contains(R.string.htr_expense_type_is_mandatory_error_2));

        HRExpenseTypeHTR type = new HRExpenseTypeHTR();
        type.emptyValues();
        type.setHasJobOrder(true);
        type.setHasMandatoryJobOrder(true);
        type.setHasCostCenter(true);
        type.setHasHtrEntity4(true);
        expense.setExpenseTypeIdent(HrHtrData.HTRExpenseTypeIdent.newBuilder().setCompanyId("C1").setTypeId("HOTEL").build());
        ((HTRExpenseDao) expense).expense_type = type;
        // With a type whose job order is mandatory, the type error goes away and the job order
        // error appears.
        List<Integer> ids = errors();
        assertFalse(ids.contains(R.string.htr_expense_type_is_mandatory_error_2));
        assertTrue(ids.contains(R.string.htr_job_order_is_mandatory_error));

        // the generic entity and the cost center exclude each other unless the type allows both;
        // entity codes are those of the company's entities
        for (IHREntity.EntityType t : new IHREntity.EntityType[]{IHREntity.EntityType.JobOrder, IHREntity.EntityType.CostCenter, IHREntity.EntityType.HTRGenericEntity4})
        {
            HREntity entity = new HREntity();
            entity.emptyValues();
            entity.setCompanyId("C1");
            entity.setEntityType(t);
            entity.setEntityValue(t.name());
            entity.setEntityDescription(t.name());
            assertTrue(entity.doReplace(new errorInfo()));
        }
        // The values are the enum names used as entity values in the loop above, so each one
        // resolves to a stored entity.
        expense.setJobOrder("JobOrder");
        expense.setCostCenter("CostCenter");
        expense.setGenericEntity4("HTRGenericEntity4");
        // The job order is now filled, but cost center and generic entity 4 are both set, which
        // raises the together error.
        ids = errors();
        assertFalse(ids.contains(R.string.htr_job_order_is_mandatory_error));
        assertTrue(ids.contains(R.string.htr_expense_htr_entity_costcenter_together));
        // The flag is set on the same type object the expense holds, so the next validation sees
        // it without assigning the type again.
        type.setAllowHtrEntityAndCostCenterTogether(true);
        assertFalse(errors().contains(R.string.htr_expense_htr_entity_costcenter_together));
    }

    @Test
    public void accountingReferencesOfTenthsFillTheHundred()
    {
        HRExpenseTypeHTR type = new HRExpenseTypeHTR();
        type.emptyValues();
        type.setHasAccRef(true);
        ((HTRExpenseDao) expense).expense_type = type;
        HTRAccountingReferenceMgr mgr = (HTRAccountingReferenceMgr) expense.getAccountingReferencesMgr();
        errorInfo err = new errorInfo();
        // In tenths these add up to 100.0, though none is exact as a double; the manager must
        // still treat the amount as fully allotted.
        for (double percentage : new double[]{0.1, 66.6, 33.3})
            mgr.doAddAccountingReference(err).AccountingReference().setPercentage(percentage);
        assertTrue(err.toString(), err.isAllOk());
        // the rows already make up the whole amount
        assertFalse(mgr.canAddAccountingReference());
    }
}
