/*
 * Loads one employee's arrears that overlap a request's date range and either match its entity or
 * have none set, returned as HRArrearsTMW objects ordered by item_date. One query joins the entity
 * descriptions through HREntitiesTupleTMW. Each row then becomes an object that gets its entity
 * tuple and description and loads its further data. Any error stops the loop and yields null
 * rather than a partial list.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class HRArrearsTMWLister
{
    public static List<HRArrearsTMW> list (IHRRequestTMW request, IHREmpIdent employee, errorInfo err)
    {
        List<HRArrearsTMW> arrears = new ArrayList<>();
        DbIteratorContainer container = new DbIteratorContainer();
        // The entity column is named from the request's entity type code, so a code X gives
        // a.ent_X, and rows holding an empty quoted string there match any entity value. The
        // overlap test is inclusive at both ends. Rows whose local_modified is 3 or -8 are
        // excluded.
        container.setQryString("select a.*\n," +
                HREntitiesTupleTMW.addQueryJoinDescription(
                        request.getCompanyId(),
                        HRArrearsTMW.getTableNameSTATIC(),
                        "a",
                        AppConfiguration.getModel().getModule("TMWAPP"),
                        false,
                        false) +
                "\nwhere (" +
                "a.ent_" + request.getEntityTypeId().getHRcode() + "= ?" +
                " or a.ent_" + request.getEntityTypeId().getHRcode() + "=" + StringUtilities.quoteSimple("") + ")\n" +
                "and a.end_date >= ? " +
                "and a.start_date <= ? " +
                "and a.company_id = ? and a.emp_id = ?\n" +
                "and not a.local_modified in (3,-8)\n" +
                "order by item_date");
        // Parameters are 0-based in placeholder order: entity value, range start, range end,
        // company, employee.
        DbQuery stmtIterate = container.getStmtIterate();
        stmtIterate.setParameter(request.getEntityValue(), 0);
        stmtIterate.setParameter(request.getStartDate(), 1);
        stmtIterate.setParameter(request.getEndDate(), 2);
        stmtIterate.setParameter(employee.getCompanyId(), 3);
        stmtIterate.setParameter(employee.getEmpId(), 4);
        stmtIterate.open(err);
        if (err.isAllOk())
        {
            // The first iterateOnNew call is made on this blank object; each later call is made on
            // the last object read.
            HRArrearsTMW oldArrear = new HRArrearsTMW();
            while (true)
            {
                HRArrearsTMW arrear = (HRArrearsTMW) oldArrear.iterateOnNew(container, err);
                if (arrear == null || !err.isAllOk())
                    break;
                // The tuple is taken from the current row through the alias a before the next row
                // is fetched.
                arrear.tuple = HREntitiesTupleTMW.getTupleFromQuery("a", stmtIterate);
                arrear.tuple.buildTupleDescription(request.getEntityTypeId());
                arrear.doLoadData(err);
                if (!err.isAllOk())
                    break;
                arrears.add(arrear);
                oldArrear = arrear;
            }
        }
        // An empty list means no matching rows; any error yields null instead of the rows read so
        // far.
        return (err.isAllOk() ? arrears : null);
    }
}
