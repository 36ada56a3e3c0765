/*
 * Loads attendance workflow totalizers for a date range in one joined SQL query, along with each
 * row's employee totalizer definition and its employee, subject and company details. list builds
 * the query text from the filter and binds the parameters in the order the placeholders were
 * appended. It then opens the query and turns each row into an HRWorkFlowAttendanceTotalizer,
 * whose extra fields are filled from the columns after the wf_tot ones. With
 * only_managed_totalizers it reads rows of employees in workflow groups the logged user manages;
 * otherwise it reads only the logged person's own rows. getQueryText and fillQueryParameter must
 * change together.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCompanyInfo;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpInfo;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRTotalizerLister {

    /**
     * Returns the rows in the query's sort order, or null if any step reports an error through e.
     * An empty list means no row matched.
     */
    public static List<HRWorkFlowAttendanceTotalizer> list(HRTotalizerFilter filter, IHRDateRange dateRange, boolean only_managed_totalizers, errorInfo e) {
        List<HRWorkFlowAttendanceTotalizer> result = new ArrayList<>();
        DbIteratorContainer iterator = new DbIteratorContainer();
        if (!iterator.isInitialized()) {
            String query;
            query = getQueryText(filter, only_managed_totalizers);

            iterator.setQryString(query);
            DbQuery query_obj = iterator.getStmtIterate();
            // The statement is taken from the iterator only after its text is set, and every
            // parameter is bound before open runs it.
            fillQueryParameter(filter, query_obj, dateRange, only_managed_totalizers);
            query_obj.open(e);
        }

        HRWorkFlowAttendanceTotalizer wf_totalizer = new HRWorkFlowAttendanceTotalizer();
        // The loop ends when iterateOnNew returns null or e reports an error. Each row's
        // calculated fields are read from the same statement before the object is added.
        while (e.isAllOk()) {
            wf_totalizer = (HRWorkFlowAttendanceTotalizer) wf_totalizer.iterateOnNew(iterator, e);
            if (wf_totalizer == null) {
                break;
            }
            fillCalculatedFields(wf_totalizer, iterator.getStmtIterate());
            result.add(wf_totalizer);
        }

        return e.isAllOk() ? result : null;
    }

    /**
     * Placeholders are appended in a fixed order: the two range dates, then either the
     * managed-group block or the logged employee pair, then one triple per totalizer.
     * fillQueryParameter depends on that order. Each or-group repeats one template once per filter
     * item, so 2 selected groups add 6 placeholders.
     */
    private static String getQueryText(HRTotalizerFilter filter, boolean only_managed_totalizers) {

        StringBuilder query_builder = new StringBuilder();

        // fillCalculatedFields reads this column order by position: all wf_tot columns, all
        // emp_tot columns, four employee columns, four subject columns, then the company
        // description.
        query_builder.append("select wf_tot.*, emp_tot.*");
        query_builder.append(", emp.company_id, emp.emp_id, emp.hire_date, emp.resign_date "); //per HREmployeeDao
        query_builder.append(", sbj.company_id, sbj.subject_id, sbj.name, sbj.surname");      //per HRSubjectDao
        query_builder.append(", coalesce(g.description,'') as company_description");

        query_builder.append("\n from ").append(HRWorkFlowAttendanceTotalizer.getTableNameSTATIC()).append(" wf_tot");

        query_builder.append("\n join ").append(HREmployeeTotalizer.getTableNameSTATIC());
        query_builder.append(" emp_tot on wf_tot.company_id = emp_tot.company_id and wf_tot.emp_id = emp_tot.emp_id and wf_tot.hr_totalizer_id = emp_tot.hr_totalizer_id ");

        query_builder.append("\n join ").append(HREmployee.getTableNameSTATIC());
        query_builder.append(" emp on emp.company_id = wf_tot.company_id and emp.emp_id = wf_tot.emp_id");

        query_builder.append("\n join ").append(HRSubject.getTableNameSTATIC());
        query_builder.append(" sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id");

        // The left join keeps employees whose company row is missing, and coalesce then yields an
        // empty description instead of null.
        query_builder.append("\n left join ").append(HRCompany.getTableNameSTATIC()).append(" g on g.company_id = emp.company_id ");

        query_builder.append("\n where wf_tot.item_date between ? and ? ");

        // The exists subquery keeps a row only when the employee belongs today to a group of the
        // attendance workflow module that the logged user manages. Both the management period and
        // the membership period must cover today.
        if (only_managed_totalizers) {
            query_builder.append("\n  and exists (");
            query_builder.append("\n  select 1 from ").append(HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" managed");

            query_builder.append("\n  join ");
            query_builder.append(HREmployeeWorkflowGroups.getTableNameSTATIC()).append(" wf_groups");
            query_builder.append("\n  on wf_groups.wf_module_id = managed.wf_module_id and wf_groups.process_id = managed.process_id and wf_groups.group_id = managed.group_id ");
            query_builder.append("\n  and managed.user_id = ?");

            query_builder.append("\n  where wf_groups.company_id = wf_tot.company_id and wf_groups.emp_id = wf_tot.emp_id and managed.end_date >= ? and managed.start_date <= ?");
            query_builder.append(" and wf_groups.end_date >= ? and wf_groups.start_date <= ?");
            query_builder.append("\n  and managed.wf_module_id = ?");

            // Selected groups narrow the managed groups further. With none selected, every managed
            // group of the module qualifies.
            if (filter.hasSelectedWfGroups()) {
                query_builder.append(" and (");
                query_builder.append(StringUtilities.join(" or ", Collections.nCopies(filter.getSelectedWfGroups().size(), "(wf_groups.wf_module_id = ? and wf_groups.process_id =? and wf_groups.group_id = ?)")));
                query_builder.append(")");
            }

            query_builder.append("\n ) ");

            // The employee list applies only in managed mode. In the other branch, the logged
            // employee pair takes its place.
            if (filter.hasValidPersonInfoList()) {
                query_builder.append("\n and (");
                query_builder.append(StringUtilities.join(" or ", Collections.nCopies(filter.getPersonInfoList().getEmpIdents().size(), "(wf_tot.company_id = ? and wf_tot.emp_id = ?)")));
                query_builder.append(")");
            }

        } else {
            //------------totalizzatori del dipendente loggato da logged_person_info
            query_builder.append("\n and wf_tot.company_id = ? and wf_tot.emp_id = ?");
        }

        if (filter.hasWorkFlowTotalizers()) {
            query_builder.append("\n and (");
            query_builder.append(StringUtilities.join(" or ", Collections.nCopies(filter.getWorkFlowTotalizers().size(), "(emp_tot.hr_totalizer_id = ? and emp_tot.description = ? and emp_tot.format = ? )")));
            query_builder.append(")");
        }

        // Sorting by company and employee first keeps each person's rows together; within a
        // person, rows follow the totalizer's order_nr and then the date.
        query_builder.append("\n order by wf_tot.company_id, wf_tot.emp_id, emp_tot.order_nr, wf_tot.item_date, wf_tot.hr_totalizer_id");


        return query_builder.toString();
    }

    /**
     * Parameter indexes are zero-based and advance with param_index. For example, in managed mode
     * with 2 selected groups and 3 employees: the dates go at 0 and 1, the user id at 2, today at
     * 3 to 6, the module code at 7, the groups at 8 to 13 and the employees at 14 to 19.
     * Totalizers then take three indexes each, starting from 20.
     */
    private static void fillQueryParameter(HRTotalizerFilter filter, DbQuery query, IHRDateRange dateRange, boolean only_managed_totalizers) {
        query.setParameter(dateRange.getStartDate(), 0).setParameter(dateRange.getEndDate(), 1);
        int param_index = 2;
        if (only_managed_totalizers) {
            // The four today values fill, in order, managed.end_date, managed.start_date,
            // wf_groups.end_date and wf_groups.start_date in the subquery.
            query.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), param_index++)
                    .setParameter(HRDate.today(), param_index++).setParameter(HRDate.today(), param_index++)
                    .setParameter(HRDate.today(), param_index++).setParameter(HRDate.today(), param_index++)
                    .setParameter(IHRRequest.WorkflowModule.WF_Attendance.getHRcode(), param_index++);

            if (filter.hasSelectedWfGroups()) {
                for (IHRWorkflowGroupIdent g : filter.getSelectedWfGroups().getIdents()) {
                    query.setParameter(g.getWorkflowModuleId().getHRcode(), param_index++)
                            .setParameter(g.getProcessId(), param_index++)
                            .setParameter(g.getGroupId(), param_index++);
                }
            }

            if (filter.hasValidPersonInfoList()) {
                for (IHREmpIdent e : filter.getPersonInfoList().getEmpIdents()) {
                    query.setParameter(e.getCompanyId(), param_index++).setParameter(e.getEmpId(), param_index++);
                }
            }
        } else {

            //--------totalizzatori del dipendente, i dati li ricavo a partire dal loggato
            IHREmpIdent by_company_employee_id = AppConfiguration.getModel().getModule("AP100").getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent();
            query.setParameter(by_company_employee_id.getCompanyId(), param_index++).setParameter(by_company_employee_id.getEmpId(), param_index++);
        }

        if (filter.hasWorkFlowTotalizers()) {
            for (HRWorkFlowTotalizer hrTotalizer : filter.getWorkFlowTotalizers()) {
                query.setParameter(hrTotalizer.getHrTotalizerId(), param_index++).setParameter(hrTotalizer.getDescription(), param_index++).setParameter(hrTotalizer.getFormat().getCode(), param_index++);
            }
        }
    }

    /**
     * Reads the columns after the wf_tot block by position and attaches them to wf_totalizer. It
     * relies on wf_tot.* yielding exactly getFieldCountSTATIC columns for that table, and
     * emp_tot.* likewise. For instance, if those counts were 7 and 5, the employee company_id
     * would be read at index 12 and company_description at 20.
     */
    private static void fillCalculatedFields(HRWorkFlowAttendanceTotalizer wf_totalizer, DbQuery query) {
        int  index = 0;
        //qry fields: wf_tot, emp_tot, emp, sbj
        index += HRWorkFlowAttendanceTotalizer.getFieldCountSTATIC();

        //HREmployeeTotalizer
        HREmployeeTotalizer empTotalizer = new HREmployeeTotalizer();
        empTotalizer.getDbValues(query, index);
        index += HREmployeeTotalizer.getFieldCountSTATIC();

        wf_totalizer.employeeTotalizer_dao = empTotalizer;

        //HRPersonInfo
        HRDate zero_date = HRDate.zero();
        HREmpInfo empInfo; {
            // Java evaluates arguments left to right, so index++ reads company_id before emp_id,
            // matching the select order.
            IHREmpIdent emp = new HREmpIdent(query.getValue(index++, ""), query.getValue(index++, ""));
            IHRDate hire_date = query.getValue(index++, zero_date);
            IHRDate resign_date = query.getValue(index++, zero_date);
            empInfo = new HREmpInfo(emp, hire_date, resign_date);
        }
        HRSbjInfo sbjInfo; {
            HRSbjIdent hrSbjIdent = new HRSbjIdent(query.getValue(index++, ""), query.getValue(index++, ""));
            sbjInfo = new HRSbjInfo(hrSbjIdent, query.getValue(index++, ""), query.getValue(index++, ""));
        }

        // The company id comes from the employee identity read above rather than from its own
        // column. The fourth HRPersonInfo argument is left null.
        HRCompanyInfo companyInfo = new HRCompanyInfo(empInfo.getEmpIdent().getCompanyId(), query.getValue(index++, ""));
        wf_totalizer.personInfo = new HRPersonInfo(empInfo, companyInfo, sbjInfo, null);
    }
}
