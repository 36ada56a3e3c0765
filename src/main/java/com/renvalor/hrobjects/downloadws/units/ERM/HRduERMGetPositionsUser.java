/*
 * Positions download for the employees in HRAppBasket, collected once when the unit is
 * constructed, under a job name distinct from the multi-employee variant.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmpIdentList;
import com.renvalor.hrobjects.HREmployee;

import java.util.List;

public class HRduERMGetPositionsUser extends HRduERMGetPositions
{
    public final static String JOB__ERM_POSITIONS_DOWNLOAD = "jobERMPositionsUserDownload";

    public HRduERMGetPositionsUser()
    {
        super(getLoggedEmployees(), JOB__ERM_POSITIONS_DOWNLOAD);
    }

    /**
     * Returns an empty list, never null, when the basket has no employees; otherwise it holds one
     * ident per employee in list order.
     */
    public static IHREmpIdentList getLoggedEmployees()
    {
        IHREmpIdentList emp_ident_list = new HREmpIdentList();
        List<HREmployee> logged_employees = HRAppBasket.get().getEmployees();
        if (logged_employees != null && logged_employees.size() > 0)
            for (HREmployee employee : logged_employees)
                emp_ident_list.addEmpIdent(employee.getEmpIdent());

        return emp_ident_list;
    }
}
