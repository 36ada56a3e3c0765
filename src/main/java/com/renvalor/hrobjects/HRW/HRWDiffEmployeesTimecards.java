/*
 * Records which employees have timecard changes and reads that list back. processEmployees writes
 * one row per employee identity through a single reused row object, each stamped by the sync
 * context before the replace. getAllModifiedEmployees walks the table's select query and rebuilds
 * the list of identities from each row.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.dao.HRWDiffEmployeesTimecardsDAO;

import java.util.ArrayList;
import java.util.List;

public class HRWDiffEmployeesTimecards extends HRWDiffEmployeesTimecardsDAO
{

    @Override
    protected DbDao factoryNew()
    {
        return new HRWDiffEmployeesTimecards();
    }

    public IHREmpIdent getEmpIdent()
    {
        return new HREmpIdent(this.company_id, this.employee_id);
    }

    public void setEmpIdent(IHREmpIdent value)
    {
        this.company_id = value.getCompanyId();
        this.employee_id = value.getEmpId();
    }

    public static void processEmployees(List<IHREmpIdent> emps, DbSyncContext context, errorInfo err)
    {
        HRWDiffEmployeesTimecards diffRow = new HRWDiffEmployeesTimecards();
        for (IHREmpIdent emp : emps)
        {
            // The same row object serves every employee, so its values are cleared first;
            // otherwise fields from the previous employee would go into this replace.
            diffRow.emptyValues();
            diffRow.setEmpIdent(emp);
            context.setSyncStamp(diffRow);
            diffRow.doReplace(err);
            // Stops at the first failed replace; rows already written for earlier employees stay
            // written.
            if (!err.isAllOk())
                break;
        }
    }

    public static List<IHREmpIdent> getAllModifiedEmployees(errorInfo err)
    {
        List<IHREmpIdent> ris = new ArrayList<>();
    	DbIteratorContainer cont = new DbIteratorContainer();
    	cont.setQryString(HRWDiffEmployeesTimecards.getSelectStringSTATIC());
    	cont.getStmtIterate().open(err);
    	if (err.isAllOk())
    	{
    		HRWDiffEmployeesTimecards row = new HRWDiffEmployeesTimecards();
    		// iterateOnNew returns null once the result set is exhausted, which ends the loop
    		// below.
    		row = (HRWDiffEmployeesTimecards) row.iterateOnNew(cont, err);
    		while (row != null && err.isAllOk())
    		{
    			ris.add(row.getEmpIdent());
        		row = (HRWDiffEmployeesTimecards) row.iterateOnNew(cont, err);
    		}
    	}
    	// On any error the partial list is dropped, so callers get either every identity read or
    	// an empty list.
    	if (!err.isAllOk())
    		ris.clear();
    	return ris;
    }
}
