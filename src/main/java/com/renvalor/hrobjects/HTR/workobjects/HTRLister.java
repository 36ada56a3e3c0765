/*
 * Builds lists of expense reports, travel requests, draft and template documents, credit card
 * transactions and approver-managed people. Most of them compose SQL text, bind positional
 * parameters and turn each row into a business object through the HTR factory methods. The report
 * and travel listers share one pattern: optional clauses are appended in a fixed order, and the
 * binding step afterwards must test the same conditions in the same order so every '?' gets its
 * value. Errors pass through the shared errorInfo argument; most list methods return null once it
 * is not all-ok and otherwise sort the result with a comparator. The document, travel and
 * card-transaction lookups are built on doListReportBO and doListDraftInternal, and the approver
 * query string is used both as a filtering subquery and as a standalone listing.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTR;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTRWrapper;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRPersonInfoList;
import com.renvalor.hrinterfaces.IHRTotalizer;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCompanyInfo;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpInfo;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRPersonInfoList;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRTravel;
import com.renvalor.hrobjects.HTR.HTRCreditCardTrans;
import com.renvalor.hrobjects.HTR.HTRDraftDocument;
import com.renvalor.hrobjects.HTR.HTRReportHead;
import com.renvalor.hrobjects.HTR.HTRReportTravelRoute;
import com.renvalor.hrobjects.HTR.HTRReportWorkflow;
import com.renvalor.hrobjects.HTR.HTRTravelHead;
import com.renvalor.hrobjects.HTR.HTRTravelWorkflow;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Only static methods and constants, with no fields, so every call builds its own
 * DbIteratorContainer or DbQuery and nothing is shared between calls.
 */
public class HTRLister {

    /**
     * Kept only in source and has no members; the depth arguments in this class are plain ints and
     * are not annotated with it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadDataDepth {}
    /**
     * Ascending load depths passed on to the HTR factory methods. Inside this class, lookups that
     * read travel document managers pass DOCUMENTS, and those that read financial transactions or
     * test card attachment pass FULL.
     */
    public static final int LOAD_DATA_DEPTH_NONE = 0;
    public static final int LOAD_DATA_DEPTH_HEAD = 1;
    public static final int LOAD_DATA_DEPTH_SUMMARY = 2;
    public static final int LOAD_DATA_DEPTH_ENTITIES = 3;
    public static final int LOAD_DATA_DEPTH_DOCUMENTS = 4;
    public static final int LOAD_DATA_DEPTH_FULL = 5;


    // ################################   REPORT   ################################

    public static List<IHTRReportBO> doListReportBO(HTRFilter filter, int loadDataDepth, final errorInfo err) {
        // Lists reports of the EXPENSE or PAYIMP module that match the filter, with each row
        // joined to employee, subject and company data. Any other module yields an empty list.
        // Null is returned once err is not all-ok.
        List<IHTRReportBO> ret = new ArrayList<>();

        boolean validModule = StringUtilities.Equal(filter.getModule(), "EXPENSE") ||
                StringUtilities.Equal(filter.getModule(), "PAYIMP");
        if (validModule) {

            // The module lookup must return a module for these names; its config supplies the
            // valid employee idents and is passed to the approver subquery builder.
            HRModuleConfigHTR config = (HRModuleConfigHTR)AppConfiguration.getModel().getModule(filter.getModule()).getModuleConfig();

            DbIteratorContainer iterContainer = new DbIteratorContainer();
            {
                StringBuilder sqlString = new StringBuilder();
                // Column order matters. The head columns come first, then the workflow columns
                // when approving, then the seven person columns that the row loop reads back by
                // index.
                sqlString.append("select a.*");

                sqlString.append(filter.isApprover()? "\n,c.*" : ""); // approver
                 sqlString.append("\n,emp.hire_date, emp.resign_date");
                 sqlString.append("\n,sbj.company_id, sbj.subject_id, sbj.name, sbj.surname");
                 sqlString.append("\n,coalesce(cmp.description,'') as company_description");

                sqlString.append("\nfrom ");
                sqlString.append(HTRReportHead.getTableNameSTATIC());
                sqlString.append(" a ");

                // emp
                sqlString.append("\njoin ");
                sqlString.append(HREmployee.getTableNameSTATIC());
                // Reports are matched to employees on emp_company_id, while the workflow join and
                // the route subquery use the report's own company_id.
                sqlString.append(" emp on emp.company_id = a.emp_company_id and emp.emp_id = a.employee_id");

                // sbj
                {
                    sqlString.append("\njoin ");
                    sqlString.append(HRSubject.getTableNameSTATIC());
                    // The subject is reached through the employee's company_sbj_id, not its
                    // company_id.
                    sqlString.append(" sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id");

                    // cmp
                    sqlString.append("\nleft join ");
                    sqlString.append(HRCompany.getTableNameSTATIC());
                    sqlString.append(" cmp on cmp.company_id = emp.company_id ");
                }


                // The inner join keeps only reports that have a workflow row for the logged user;
                // a report with several such rows comes back once per row.
                if (filter.isApprover()) {
                    // add workflow table and filter only workflow items handled by approver
                    sqlString.append("\njoin ");
                    sqlString.append(HTRReportWorkflow.getTableNameSTATIC()); // approver
                    // The user id and the local_modified values are written into the SQL text
                    // rather than bound, so they use no parameter index in the binding step below.
                    sqlString.append(" c on c.report_company_id = a.company_id and c.report_year = a.year and c.report_nr = a.report_nr")
                            .append(" and c.user_id = ").append(HRAppBasket.get().getLoggedUser().getUserId())
                            .append(" and not c.local_modified in (").append(3).append(",").append(-8).append(")");

                    // add filter by managed employees
                    {
                        // Keeps only employees returned by the managed-employee query built with
                        // idsOnly true; that query only needs to supply company_id and emp_id for
                        // this match.
                        sqlString.append("\nwhere exists (");
                            sqlString.append("\n  select 1 from (");
                            sqlString.append(getApproverManagedPersonInfoQueryString(config, true));
                            sqlString.append(") managed");
                            sqlString.append("\n  where managed.company_id = a.emp_company_id and managed.emp_id = a.employee_id");
                        sqlString.append("\n)");
                    }


                } else if (config.getValidEmpIdents() != null && config.getValidEmpIdents().size() > 0) {
                    sqlString.append("\nwhere (");
                    sqlString.append(StringUtilities.join(" or ", Collections.nCopies(config.getValidEmpIdents().size(), "(a.emp_company_id = ? and a.employee_id = ?)")));
                    sqlString.append(")");
                }

                // These date clauses begin with 'and' and are appended after the where clause
                // built above.
                if (filter.hasDates()) {
                    if (filter.isWithRoutes()) { // validity and expenses
                        // Keeps a report whose validity overlaps the range, or one that has any
                        // route with arrival on or after the range start and departure on or
                        // before the range end. Example: for days 1 to 31, a report valid on days
                        // 40 to 50 is kept if one of its routes departs on day 5 and arrives on
                        // day 7.
                        sqlString.append("\nand ((a.end_date >= ? and a.start_date <= ? )");
                        sqlString.append("\nor exists (");
                            sqlString.append("\n  select 1 from ").append(HTRReportTravelRoute.getTableNameSTATIC()).append(" route");
                            sqlString.append("\n  where a.company_id = route.report_company_id and a.year = route.report_year and a.report_nr = route.report_nr");
                            sqlString.append("\n  and arrival_date >= ? and depart_date <= ?");
                            sqlString.append("\n  group by report_company_id,report_year,report_nr,report_travel_nr");
                        sqlString.append("\n))");
                    } else { // only validity
                        sqlString.append("\nand a.end_date >= ? and a.start_date <= ? ");
                    }
                }

                // Manually selected people narrow the list further. Entries without an emp ident
                // are skipped both here and in the binding loop, so the placeholder count and the
                // parameter count stay equal.
                if (filter.hasFilteredPersonInfos()) {

                    List<IHRPersonInfo> personInfos = filter.getFilteredPersonInfos().getList();

                    List<IHREmpIdent> empIdents = new ArrayList<>();
                    for (IHRPersonInfo pi : personInfos) {
                        if (pi != null && pi.getEmpInfo() != null && pi.getEmpInfo().getEmpIdent() != null) {
                            empIdents.add(pi.getEmpInfo().getEmpIdent());
                        }
                    }

                    if (empIdents.size() > 0) {
                        sqlString.append("\nand (");
                        sqlString.append(StringUtilities.join(" or ", Collections.nCopies(empIdents.size(), "(a.emp_company_id = ? and a.employee_id = ?)")));
                        sqlString.append(")");
                    }

                }

                // Applies in every branch: report heads whose local_modified is 3 or -8 are
                // excluded.
                sqlString.append("\nand not a.local_modified in (3,-8)");


                DbQuery stmt = iterContainer.getStmtIterate();
                stmt.setSqlString(sqlString.toString());

                // p is the next placeholder index. Bindings must follow the clause order: valid
                // idents, validity dates, route dates, selected people. Example: two valid idents,
                // dates with routes and one selected person bind indexes 0-3, 4-5, 6-7 and 8-9,
                // ten values in all.
                int p = 0;

                // set empIdents
                if (!filter.isApprover() && config.getValidEmpIdents() != null && config.getValidEmpIdents().size() > 0) {
                    for (IHREmpIdent empIdent : config.getValidEmpIdents()) {
                        stmt.setParameter(empIdent.getCompanyId(), p++).setParameter(empIdent.getEmpId(), p++);
                    }
                }

                // set dates
                if (filter.hasDates()) {
                    stmt.setParameter(filter.getDates().getStartDate(), p++).setParameter(filter.getDates().getEndDate(), p++); // validity/expenses
                }
                // The second date pair of the routes clause reuses the same start and end as the
                // validity pair.
                if (filter.isWithRoutes()) {
                    stmt.setParameter(filter.getDates().getStartDate(), p++).setParameter(filter.getDates().getEndDate(), p++); // expenses
                }

                // set manually selected empIdents
                if (filter.hasFilteredPersonInfos()) {
                    for (IHRPersonInfo pi : filter.getFilteredPersonInfos().getList()) {
                        if (pi != null && pi.getEmpInfo() != null && pi.getEmpInfo().getEmpIdent() != null) {
                            stmt.setParameter(pi.getEmpInfo().getEmpIdent().getCompanyId(), p++).setParameter(pi.getEmpInfo().getEmpIdent().getEmpId(), p++);
                        }
                    }
                }
            }
            // The query runs only after all parameters are bound; a failure is reported through
            // err.
            iterContainer.getStmtIterate().open(err);

            if (err.isAllOk()) {

                // HRDate.zero() is the fallback value passed to getValue for the hire and resign
                // date columns.
                HRDate maxDate = HRDate.zero();
                HTRReportHead bo = new HTRReportHead();
                // The loop ends when iterateOnNew returns null or when err is no longer all-ok.
                while (err.isAllOk() && (bo = (HTRReportHead)bo.iterateOnNew(iterContainer, err)) != null) {

                    // The joined columns start right after the head's own columns in the same row.
                    int idxField = HTRReportHead.getFieldCountSTATIC();

                    // if approver, get values of the joined report workflow
                    HTRReportWorkflow boWkf = null;
                    {
                        if (filter.isApprover()) {
                            boWkf = new HTRReportWorkflow();
                            boWkf.emptyValues();
                            // Workflow values are read at the current offset, then the offset
                            // moves past them so the person columns still line up.
                            boWkf.getDbValues(iterContainer.getStmtIterate(), idxField);
                            idxField += HTRReportWorkflow.getFieldCountSTATIC();
                        }
                    }

                    // get valid empInfo
                    IHREmpIdent empIdent= bo.getEmpIdent();
                    // Reads hire_date and resign_date, then the subject's company_id, subject_id,
                    // name and surname, then company_description, in the select order. Example:
                    // with N head columns and W workflow columns, hire_date is at index N+W.
                    IHRDate hireDate = iterContainer.getStmtIterate().getValue(idxField++, maxDate);
                    IHRDate resignDate = iterContainer.getStmtIterate().getValue(idxField++, maxDate);
                    HREmpInfo empInfo = new HREmpInfo(empIdent, hireDate, resignDate);

                    // additional data
                    HRSbjIdent sbjIdent = new HRSbjIdent(iterContainer.getStmtIterate().getValue(idxField++, ""), iterContainer.getStmtIterate().getValue(idxField++, ""));
                    HRSbjInfo sbjInfo = new HRSbjInfo(sbjIdent, iterContainer.getStmtIterate().getValue(idxField++, ""), iterContainer.getStmtIterate().getValue(idxField++, ""));
                    HRCompanyInfo companyInfo = new HRCompanyInfo(empIdent.getCompanyId(), iterContainer.getStmtIterate().getValue(idxField++, ""));
                    HRPersonInfo personInfo = new HRPersonInfo(empInfo, companyInfo, sbjInfo, null);

                    // The factory builds the report at the requested depth and may return null; a
                    // null result is skipped, not treated as an error.
                    IHTRReportBO boReport = HTRReportBO.factoryFromDao(bo, filter.isApprover(), loadDataDepth, personInfo, boWkf, err);

                    // Stops at the first factory error; the list built so far is then replaced by
                    // null below.
                    if (!err.isAllOk()) {
                        break;
                    }

                    // The request status is checked here in Java, after loading, rather than in
                    // the SQL.
                    if (boReport != null && filter.isValidRequestStatus(boReport.getRequestStatus())) {
                        ret.add(boReport);
                    }
                }
            }
        }

        // On success the reports are ordered by HTRReportBOComparator; on error the caller gets
        // null, not a partial list.
        if (!err.isAllOk()) {
            ret = null;
        } else {
            Collections.sort(ret, new HTRReportBOComparator());
        }

        return ret;
    }

    /**
     * Sums refund amounts per employee, currency and status group. Pending reports go to type 1;
     * approved reports go to type 2 when their settlement date is null or zero, or to type 3 when
     * it is set. Other statuses are ignored. The input list must not be null, and every element
     * must be an HTRReportBO because of the cast.
     */
    public static List<IHRTotalizer> CalculateReportTotalizers(List<IHTRReportBO> reportBaskets) {

        // Serves as a lookup keyed by HTRTotalizer equality, so each distinct type, employee and
        // currency combination gets exactly one totalizer.
        List<HTRTotalizer> totalizers = new ArrayList<>();

        for (IHTRReportBO basket : reportBaskets) {

            HTRReportBO boReport = (HTRReportBO)basket;
            int totalizerType = -1;

            // totalizerType stays -1 for statuses other than Pending and Approved, so those
            // reports add to no totalizer.
            switch (boReport.head.getStatus()) {
                case Pending:
                    totalizerType = 1;
                    break;

                case Approved:

                    // is settled ?
                    if (boReport.getHead().getSettlementDate() == null || boReport.getHead().getSettlementDate().isZero()) {
                        totalizerType = 2;
                    } else {
                        totalizerType = 3;
                    }
                    break;

                default:
                    break;
            }

            if (totalizerType > 0) {

                HTRTotalizer totalizerFilter = new HTRTotalizer(totalizerType, boReport.getEmpIdent(), boReport.getRefCurrency());

                // contains and indexOf rely on HTRTotalizer's equals. The first equal totalizer is
                // reused, and the new probe is added only when no equal one exists, which the
                // identity check below detects.
                HTRTotalizer totalizer = totalizers.contains(totalizerFilter) ? totalizers.get(totalizers.indexOf(totalizerFilter)) : totalizerFilter;
                if (totalizer == totalizerFilter) {
                    totalizers.add(totalizer);
                }

                // The report's summary refund amount is added to the chosen totalizer.
                totalizer.sumValue(boReport.getSummary().getRefundAmount());
            }
        }

        // Each step compares t2 with t1, so the order is descending by company, employee, currency
        // and then type. Example: for the same employee and currency, type 3 comes before type 1.
        Collections.sort(totalizers, new Comparator<HTRTotalizer>() {
            @Override
            public int compare(HTRTotalizer t1, HTRTotalizer t2) {
                int ret = t2.employee.getCompanyId().compareTo(t1.employee.getCompanyId());
                if (ret == 0) ret = t2.employee.getEmpId().compareTo(t1.employee.getEmpId());
                if (ret == 0) ret = t2.currency.getCurrencyId().compareTo(t1.currency.getCurrencyId());
                if (ret == 0) ret = t2.type - t1.type;
                return ret;
            }
        });

        // Copies the list into one typed by the interface for the caller.
        return new ArrayList<IHRTotalizer>(totalizers);
    }

    // ################################   TRAVEL   ################################

    public static List<IHTRTravelBO> doListTravelBO(HTRFilter filter, int loadDataDepth, final errorInfo err) {
        // Lists travel requests of the TRAVEL module only, following the report pattern. There are
        // no route clauses, and there are extra checks for services and cash advances after
        // loading. Another module yields an empty list, and an error yields null.
        List<IHTRTravelBO> ret = new ArrayList<>();

        boolean validModule = StringUtilities.Equal(filter.getModule(), "TRAVEL");
        if (validModule) {

            HRModuleConfigHTR config = (HRModuleConfigHTR)AppConfiguration.getModel().getModule(filter.getModule()).getModuleConfig();

            DbIteratorContainer iterContainer = new DbIteratorContainer();
            {
                StringBuilder sqlString = new StringBuilder();
                sqlString.append("select a.*");

                sqlString.append(filter.isApprover()? "\n,z.*" : ""); // approver
                sqlString.append("\n,emp.hire_date, emp.resign_date");
                sqlString.append("\n,sbj.company_id, sbj.subject_id, sbj.name, sbj.surname");
                sqlString.append("\n,coalesce(cmp.description,'') as company_description");

                sqlString.append("\nfrom ");
                sqlString.append(HTRTravelHead.getTableNameSTATIC());
                sqlString.append(" a ");

                // emp
                sqlString.append("\njoin ");
                sqlString.append(HREmployee.getTableNameSTATIC());
                // Unlike reports, travels are joined to employees on the travel's own company_id.
                sqlString.append(" emp on emp.company_id = a.company_id and emp.emp_id = a.employee_id");

                // sbj
                {
                    sqlString.append("\njoin ");
                    sqlString.append(HRSubject.getTableNameSTATIC());
                    sqlString.append(" sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id");

                    // cmp
                    sqlString.append("\nleft join ");
                    sqlString.append(HRCompany.getTableNameSTATIC());
                    sqlString.append(" cmp on cmp.company_id = emp.company_id ");
                }


                if (filter.isApprover()) {
                    // add workflow table and filter only workflow items handled by approver
                    sqlString.append("\njoin ");
                    sqlString.append(HTRTravelWorkflow.getTableNameSTATIC()); // approver
                    // The travel workflow is matched on all four travel keys, including the
                    // employee, and only for the logged user.
                    sqlString.append(" z on z.travel_company_id = a.company_id and z.travel_employee_id = a.employee_id and z.travel_year = a.year and z.travel_nr = a.travel_nr");
                    sqlString.append(" and z.user_id = ").append(HRAppBasket.get().getLoggedUser().getUserId());
                    sqlString.append(" and not z.local_modified in (").append(3).append(",").append(-8).append(")");

                    // add filter by managed employees
                    {
                        // Restricts to employees returned by the managed-employee subquery, built
                        // with idsOnly true.
                        sqlString.append("\nwhere exists (");
                            sqlString.append("\n  select 1 from (");
                            sqlString.append(getApproverManagedPersonInfoQueryString(config, true));
                            sqlString.append(") managed");
                            sqlString.append("\n  where managed.company_id = a.company_id and managed.emp_id = a.employee_id");
                        sqlString.append("\n)");
                    }


                } else if (config.getValidEmpIdents() != null && config.getValidEmpIdents().size() > 0) {
                    sqlString.append("\nwhere (");
                    sqlString.append(StringUtilities.join(" or ", Collections.nCopies(config.getValidEmpIdents().size(), "(a.company_id = ? and a.employee_id = ?)")));
                    sqlString.append(")");
                }

                // Only validity overlap is tested here: the travel must end on or after the start
                // and start on or before the end.
                if (filter.hasDates()) {
                    sqlString.append("\nand a.end_date >= ? and a.start_date <= ? ");
                }

                if (filter.hasFilteredPersonInfos()) {

                    List<IHRPersonInfo> personInfos = filter.getFilteredPersonInfos().getList();

                    List<IHREmpIdent> empIdents = new ArrayList<>();
                    for (IHRPersonInfo pi : personInfos) {
                        if (pi != null && pi.getEmpInfo() != null && pi.getEmpInfo().getEmpIdent() != null) {
                            empIdents.add(pi.getEmpInfo().getEmpIdent());
                        }
                    }

                    if (empIdents.size() > 0) {
                        sqlString.append("\nand (");
                        sqlString.append(StringUtilities.join(" or ", Collections.nCopies(empIdents.size(), "(a.company_id = ? and a.employee_id = ?)")));
                        sqlString.append(")");
                    }

                }

                sqlString.append("\nand not a.local_modified in (3,-8)");


                // Binding order matches the clauses: valid idents, one date pair, then selected
                // people.
                int p = 0;
                DbQuery stmt = iterContainer.getStmtIterate();
                stmt.setSqlString(sqlString.toString());

                // set empIdents
                if (!filter.isApprover() && config.getValidEmpIdents() != null && config.getValidEmpIdents().size() > 0) {
                    for (IHREmpIdent empIdent : config.getValidEmpIdents()) {
                        stmt.setParameter(empIdent.getCompanyId(), p++).setParameter(empIdent.getEmpId(), p++);
                    }
                }

                if (filter.hasDates()) {
                    stmt.setParameter(filter.getDates().getStartDate(), p++).setParameter(filter.getDates().getEndDate(), p++);
                }

                // set manually selected empIdents
                if (filter.hasFilteredPersonInfos()) {
                    for (IHRPersonInfo pi : filter.getFilteredPersonInfos().getList()) {
                        if (pi != null && pi.getEmpInfo() != null && pi.getEmpInfo().getEmpIdent() != null) {
                            stmt.setParameter(pi.getEmpInfo().getEmpIdent().getCompanyId(), p++).setParameter(pi.getEmpInfo().getEmpIdent().getEmpId(), p++);
                        }
                    }
                }
            }
            iterContainer.getStmtIterate().open(err);

            if (err.isAllOk()) {

                HRDate maxDate = HRDate.zero();
                HTRTravelHead bo = new HTRTravelHead();
                // As for reports, the loop ends on a null row or once err is set.
                while (err.isAllOk() && (bo = (HTRTravelHead)bo.iterateOnNew(iterContainer, err)) != null) {

                    int idxField = HTRTravelHead.getFieldCountSTATIC();

                    // if approver, get values of the joined travel workflow
                    HTRTravelWorkflow boWkf = null;
                    {
                        if (filter.isApprover()) {
                            boWkf = new HTRTravelWorkflow();
                            boWkf.emptyValues();
                            // Workflow columns follow the head columns, and the offset is advanced
                            // past them before the person columns are read.
                            boWkf.getDbValues(iterContainer.getStmtIterate(), idxField);
                            idxField += HTRTravelWorkflow.getFieldCountSTATIC();
                        }
                    }

                    // get valid empInfo
                    IHREmpIdent empIdent= bo.getEmpIdent();
                    // The person columns are read in the same order as in the report loop, with
                    // HRDate.zero() as the date fallback.
                    IHRDate hireDate = iterContainer.getStmtIterate().getValue(idxField++, maxDate);
                    IHRDate resignDate = iterContainer.getStmtIterate().getValue(idxField++, maxDate);
                    HREmpInfo empInfo = new HREmpInfo(empIdent, hireDate, resignDate);

                    // additional data
                    HRSbjIdent sbjIdent = new HRSbjIdent(iterContainer.getStmtIterate().getValue(idxField++, ""), iterContainer.getStmtIterate().getValue(idxField++, ""));
                    HRSbjInfo sbjInfo = new HRSbjInfo(sbjIdent, iterContainer.getStmtIterate().getValue(idxField++, ""), iterContainer.getStmtIterate().getValue(idxField++, ""));
                    HRCompanyInfo companyInfo = new HRCompanyInfo(empIdent.getCompanyId(), iterContainer.getStmtIterate().getValue(idxField++, ""));
                    HRPersonInfo personInfo = new HRPersonInfo(empInfo, companyInfo, sbjInfo, null);

                    // A factory error stops the loop below; a null travel is skipped.
                    IHTRTravelBO boTravel = HTRTravelBO.factoryFromDao(bo, filter.isApprover(), loadDataDepth, personInfo, boWkf, err);

                    if (!err.isAllOk()) {
                        break;
                    }

                    // Each optional filter keeps a travel only when the related manager exists and
                    // holds at least one item. Example: with the services filter set, a travel
                    // whose service list is empty is dropped.
                    if (boTravel != null && filter.isValidRequestStatus(boTravel.getRequestStatus())
                            && (!filter.isWithTravelServices()
                            || boTravel.hasServices() && boTravel.getServiceMgr().getServices().size() > 0)
                            && (!filter.isWithCashAdvancesRefund()
                            || boTravel.hasAdvances() && boTravel.getAdvanceMgr().getAdvances().size() > 0)) {
                        ret.add(boTravel);
                    }
                }
            }
        }

        if (!err.isAllOk()) {
            ret = null;
        } else {
            // Sorted with HTRTravelBOComparator on success; null is returned on error.
            Collections.sort(ret, new HTRTravelBOComparator());
        }

        return ret;
    }

    // ################################   DOCUMENTS   ################################

    private static List<IHTRDocumentManagerBO> doListDraftInternal(IHRDateRange range, boolean templatesOnly, boolean onlyLocalModified, final errorInfo err) {
        // Lists draft documents of the logged user. The optional range is inclusive through
        // between. templatesOnly is bound as the exact is_template value, so false returns
        // non-templates only and true returns templates only.
        List<IHTRDocumentManagerBO> ret = new ArrayList<>();

        DbIteratorContainer iterContainer = new DbIteratorContainer();
        {
            StringBuilder sqlString = new StringBuilder();
            sqlString.append("select a.*");
            sqlString.append("\nfrom ");
            sqlString.append(HTRDraftDocument.getTableNameSTATIC());
            sqlString.append(" a ");
            sqlString.append("\nwhere a.user_id = ?");
            if (range != null) {
                sqlString.append("\nand a.ref_date between ? and ? ");
            }
            sqlString.append("\nand a.is_template = ?");
            // With onlyLocalModified, only rows whose local_modified is 0 are kept; otherwise rows
            // with 3 or -8 are excluded.
            if (onlyLocalModified) {
                sqlString.append("\nand a.local_modified = ").append(0);
            } else {
                sqlString.append("\nand not a.local_modified in (3,-8)");
            }

            DbQuery stmt = iterContainer.getStmtIterate();
            stmt.setSqlString(sqlString.toString());

            // Binding order: user id, then the range start and end when a range is given, then the
            // is_template flag.
            int p = 0;
            stmt.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), p++);
            if (range != null) {
                stmt.setParameter(range.getStartDate(), p++).setParameter(range.getEndDate(), p++);
            }
            stmt.setParameter(templatesOnly, p++);

        }
        iterContainer.getStmtIterate().open(err);

        if (err.isAllOk()) {

            // The starting instance only drives iterateOnNew, which returns the document for each
            // row.
            HTRDraftDocument bo = new HTRDraftDocument(null);
            while (err.isAllOk() && (bo = (HTRDraftDocument)bo.iterateOnNew(iterContainer, err)) != null) {

                // Rows for which the factory returns null, or after which err is set, are not
                // added.
                IHTRDocumentManagerBO boManager = HTRDraftDocumentManager.factoryFromDao(bo, err);

                if (boManager != null && err.isAllOk()) {
                    ret.add(boManager);
                }
            }
        }

        if (!err.isAllOk()) {
            ret = null;
        }

        return ret;
    }

    private static List<IHTRDocumentManagerBO> doListDocumentManagerBO_TRAVEL(IHRDateRange range, final errorInfo err) {
        // Collects non-refund document managers from every travel of the EXPENSE reports in the
        // range, loaded at DOCUMENTS depth. Returns null on error.
        List<IHTRDocumentManagerBO> ret = new ArrayList<IHTRDocumentManagerBO>();

        // The filter sets only the module and the date range, so no selected-person or route
        // restriction applies.
        HTRFilter filter = new HTRFilter("EXPENSE", false);
        filter.setDates(range);

        List<IHTRReportBO> reportBaskets = doListReportBO(filter, LOAD_DATA_DEPTH_DOCUMENTS, err);

        if (err.isAllOk() && reportBaskets != null) {
            for (IHTRReportBO basket : reportBaskets) {
                if (basket.getTravelMgr() != null && basket.getTravelMgr().getTravels() != null) {
                    for (IHTRReportTravel travel : basket.getTravelMgr().getTravels()) {
                        if (travel.getDocumentManagerContainer() != null && travel.getDocumentManagerContainer().getDocumentManagers() != null) {
                            for (IHTRDocumentManagerBO doc : travel.getDocumentManagerContainer().getDocumentManagers()) {
                                if (!doc.isRefundDocument()) {
                                    // The cast requires each non-refund manager here to be an
                                    // HTRReportTravelDocumentManager; any other type would throw
                                    // ClassCastException.
                                    ret.add((HTRReportTravelDocumentManager)doc);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (!err.isAllOk()) {
            ret = null;
        }

        return ret;
    }

    /**
     * Drafts that are not templates, optionally limited to local_modified 0.
     */
    public static List<IHTRDocumentManagerBO> doListDocumentManagerBO_DRAFT(IHRDateRange range, boolean onlyLocalModified, final errorInfo err) {
        return doListDraftInternal(range, false, onlyLocalModified, err);
    }

    /**
     * All templates of the logged user, with no date restriction.
     */
    public static List<IHTRDocumentManagerBO> doListDocumentManagerBO_TEMPLATE(final errorInfo err) {
        return doListDraftInternal(null, true, false, err);
    }

    /**
     * Creates new expense document managers from the expense types listed for the employee that
     * the EXPENSE config picks for new objects. Returns an empty list when the config or that
     * employee is missing, and null on error.
     */
    private static List<IHTRDocumentManagerBO> doListDocumentManagerBO_EXPENSE(boolean filterDetectOnly, final errorInfo err) {
        List<IHTRDocumentManagerBO> ret = new ArrayList<IHTRDocumentManagerBO>();

        HRModuleConfigHTRExpense config = (HRModuleConfigHTRExpense) AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();

        if (config != null) {

            HREmployee empRef = config.getNewObjectEmployee(config.getNewDocumentManagerDate());

            if (empRef != null) {

                List<? extends IHRExpenseTypeHTR> expTypes = config.listExpenseTypes(empRef.getHREmpIdent(), null, true);

                if (expTypes != null) {

                    for (IHRExpenseTypeHTR eType : expTypes) {

                        // An error from the previous type stops the loop before more managers are
                        // built.
                        if (!err.isAllOk()) {
                            break;
                        }

                        // Fixed-amount types always yield a manager.
                        if (((HRExpenseTypeHTR)eType).getHasFixedAmount()) {
                            IHTRDocumentManagerBO bo = HTRExpenseDocumentManager.factoryNew(eType, err);

                            if (!err.isAllOk()) {
                                break;
                            }

                            if (bo != null) {
                                ret.add(bo);
                            }
                        }

                        // Detection types yield a manager only when filterDetectOnly is true. A
                        // type with both flags then yields two separate managers.
                        if (((HRExpenseTypeHTR)eType).getHasDetection() && filterDetectOnly) {
                            IHTRDocumentManagerBO bo = HTRExpenseDocumentManager.factoryNew(eType, err);

                            if (!err.isAllOk()) {
                                break;
                            }

                            if (bo != null) {
                                ret.add(bo);
                            }

                        }
                    }
                }
            }
        }

        if (!err.isAllOk()) {
            ret = null;
        }

        return ret;
    }


    /**
     * Returns drafts within the container's documents boundary, limited to local_modified 0, that
     * the container accepts and that validate. The result is never null: when the draft listing
     * fails, err stays set and the list is empty.
     */
    public static List<IHTRDocumentManagerBO> doListAttachableDocumentManagerBO(Context context, IHTRDocumentManagerContainer container, final errorInfo err) {

        List<IHTRDocumentManagerBO> ret = new ArrayList<IHTRDocumentManagerBO>();

        List<IHTRDocumentManagerBO> draftDocuments = doListDocumentManagerBO_DRAFT(((HTRDocumentManagerContainer)container).getDocumentsBoundary(), true, err);
        if (err.isAllOk() && draftDocuments != null) {

            // Validation uses its own errorInfo, reset for each candidate, so a failing draft is
            // only dropped and never sets the caller's err.
            errorInfo errItem = new errorInfo();
            for (IHTRDocumentManagerBO boManager : draftDocuments) {

                if (container.canAttachDocumentManager(boManager)) {

                    errItem.reset();
                    if (boManager.validate(context, errItem)) {
                        ret.add(boManager);
                    }
                }
            }
        }

        Collections.sort(ret, new HTRDocumentManagerComparator());

        return ret;
    }

    /**
     * Returns the drafts and travel documents on the transaction's reference day that accept the
     * card transaction, sorted. On error err is set and an empty list is returned.
     */
    public static List<IHTRDocumentManagerBO> doListAttachableDocumentManagerBO(IHTRCreditCardTrans trans, final errorInfo err) {

        List<IHTRDocumentManagerBO> ret = new ArrayList<IHTRDocumentManagerBO>();

        List<IHTRDocumentManagerBO> concreteDocuments = doListConcreteDocumentManagerBO(trans.getRefDate().toOneDayRange(), true, true, err);
        if (err.isAllOk() && concreteDocuments != null) {
            for (IHTRDocumentManagerBO boManager : concreteDocuments) {
                if (boManager.canAttachCreditCardTransaction(trans)) {
                    ret.add(boManager);
                }
            }

            Collections.sort(ret, new HTRDocumentManagerComparator());
        }

        return ret;
    }

    // ################################   PAYMENTS   ################################

    public static List<IHRCreditCardHTR> doListCreditCards(IHRDateRange range, final errorInfo err) {
        // Lists credit cards from the PAYIMP config for the given range, or for the config's
        // download range when range is null. The list is empty when the config is null.
        List<IHRCreditCardHTR> creditCards = new ArrayList<>();

        HRModuleConfigHTR config = (HRModuleConfigHTR)AppConfiguration.getModel().getModule("PAYIMP").getModuleConfig();
        if (config != null) {
            creditCards.addAll(config.listCreditCards(range != null ? range : config.getDownloadRange()));
        }

        return creditCards;
    }

    // retrieve the credit card transactions, optionally filtered by credit card
    public static List<IHTRCreditCardTrans> doListCreditCardTransactions(HTRFilter filter, boolean includeRegistered, final errorInfo err) {
        // Lists card transactions for PAYIMP only. Without filter dates, the config's download
        // range is used. Approvers see only transactions of their managed employees. The result is
        // never null, even when err is set.
        List<IHTRCreditCardTrans> finalList = new ArrayList<>();
        List<IHTRCreditCardTrans> dbList = new ArrayList<>();

        boolean validModule = StringUtilities.Equal(filter.getModule(), "PAYIMP");
        if (validModule) {

            HRModuleConfigHTR config = (HRModuleConfigHTR)AppConfiguration.getModel().getModule(filter.getModule()).getModuleConfig();
            if (config != null) {

                // check date range
                IHRDateRange dateRange;
                if (!filter.hasDates()) {
                    dateRange = config.getDownloadRange();
                } else {
                    dateRange = filter.getDates();
                }

                if (filter.isApprover()) {

                    // When listing the managed people fails, or it yields no emp idents, an empty
                    // list is returned at once.
                    IHRPersonInfoList managedPersonInfos = doListApproverManagedPersonInfo(config, err);
                    if (err.isAllOk() && managedPersonInfos.getEmpIdents() != null) {
                        dbList = config.doListCreditCardTransactions(new ArrayList<IHREmpIdent>(managedPersonInfos.getEmpIdents()), dateRange, includeRegistered, err);
                    } else {
                        return finalList;
                    }

                } else {
                    dbList = config.doListCreditCardTransactions(dateRange, includeRegistered, err);
                }

                // filter by credit card
                if (err.isAllOk()) {
                    // A transaction is added once for each card entry in the filter that matches
                    // its card key, so a repeated entry adds it again.
                    if (filter.hasCreditCards()) {
                        for (IHTRCreditCardTrans trans : dbList) {
                            for (IHRCreditCardHTRWrapper creditCard : filter.getCreditCards()) {
                                if (trans.getCreditCard().getKey().equals(creditCard)) {
                                    finalList.add(trans);
                                }
                            }
                        }
                    } else {
                        finalList.addAll(dbList);
                    }

                    // Sorting happens only when no error occurred.
                    Collections.sort(finalList, new HTRCreditCardTransComparator());
                }
            }
        }

        return finalList;
    }

    public static List<IHTRReportTravel> doListAttachableReportTravel(IHTRCreditCardTrans trans, final errorInfo err) {
        // Returns the travels of PAYIMP reports on the transaction's reference day, loaded at FULL
        // depth, that accept the card transaction. Returns null when the report listing fails.
        List<IHTRReportTravel> ret = new ArrayList<IHTRReportTravel>();

        HTRFilter filter = new HTRFilter("PAYIMP", false);
        filter.setDates(trans.getRefDate().toOneDayRange());

        List<IHTRReportBO> reportBaskets = HTRLister.doListReportBO(filter, LOAD_DATA_DEPTH_FULL, err);

        if (!err.isAllOk()) {
            ret = null;
        } else if (reportBaskets != null) {

            for (IHTRReportBO basket : reportBaskets) {
                if (basket.getTravelMgr() != null && basket.getTravelMgr().getTravels() != null) {
                    for (IHTRReportTravel travel : basket.getTravelMgr().getTravels()) {
                        if (travel.canAttachCreditCardTransaction(trans)) {
                            ret.add(travel);
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Returns the first travel, in the listing's sorted order, that has a financial transaction
     * linked to a card transaction with the same ident. Reports are searched on the transaction's
     * reference day only. Returns null when nothing matches or on error.
     */
    public static IHTRReportTravel getReportTravel(IHTRCreditCardTrans trans, final errorInfo err) {
        HTRFilter filter = new HTRFilter("PAYIMP", false);
        filter.setDates(trans.getRefDate().toOneDayRange());

        List<IHTRReportBO> reportBaskets = doListReportBO(filter, LOAD_DATA_DEPTH_FULL, err);

        if (err.isAllOk() && reportBaskets != null) {
            for (IHTRReportBO basket : reportBaskets) {
                if (basket.getTravelMgr() != null && basket.getTravelMgr().getTravels() != null) {
                    for (IHTRReportTravel travel : basket.getTravelMgr().getTravels()) {
                        if (travel.hasFinancialTransactions()) {
                            for (IHTRReportFinancialTransactionBO financialTrans : travel.getFinancialTransactionMgr().getFinancialTransactions()) {

                                // All three checks are needed: the link flag, a card transaction
                                // that is not null, and equal idents.
                                if (financialTrans.getReportFinancialTransaction().hasLinkedCreditCardTransaction() &&
                                        financialTrans.getReportFinancialTransaction().getCreditCardTrans() != null &&
                                        financialTrans.getReportFinancialTransaction().getCreditCardTrans().getIdent().equals(trans.getIdent())) {
                                    return travel;
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }


    // ############################## COMMON ##############################

    public static List<IHTRDocumentManagerBO> doListConcreteDocumentManagerBO(IHRDateRange range, boolean withDraftDocuments, boolean withTravelDocuments, final errorInfo err) {
        // Merges drafts (any local_modified value except 3 and -8) and travel documents for the
        // range, as the two flags select, into one sorted list. Returns null on error.
        List<IHTRDocumentManagerBO> ret = new ArrayList<IHTRDocumentManagerBO>();

        if (withDraftDocuments) {
            List<IHTRDocumentManagerBO> draftDocuments = doListDocumentManagerBO_DRAFT(range, false, err);
            // Empty or null parts are skipped; err is checked once at the end.
            if (err.isAllOk() && draftDocuments != null && draftDocuments.size() > 0) {
                ret.addAll(draftDocuments);
            }
        }

        if (withTravelDocuments) {
            List<IHTRDocumentManagerBO> travelDocuments = doListDocumentManagerBO_TRAVEL(range, err);
            if (err.isAllOk() && travelDocuments != null && travelDocuments.size() > 0) {
                ret.addAll(travelDocuments);
            }
        }

        if (!err.isAllOk()) {
            ret = null;
        } else {
            Collections.sort(ret, new HTRDocumentManagerComparator());
        }

        return ret;
    }


    /**
     * Returns the first non-template draft on the transaction's reference day whose document links
     * to the same card transaction ident, or null.
     */
    public static IHTRDocumentManagerBO getDocumentManagerBO_DRAFT(HTRCreditCardTrans trans, final errorInfo err) {

        List<IHTRDocumentManagerBO> draftDocuments = doListDocumentManagerBO_DRAFT(trans.getRefDate().toOneDayRange(), false, err);

        if (err.isAllOk() && draftDocuments != null) {

            for (IHTRDocumentManagerBO doc : draftDocuments) {
                if (doc.getDocument().hasLinkedCreditCardTransaction() && doc.getDocument().getCreditCardTrans() != null &&
                        doc.getDocument().getCreditCardTrans().getIdent().equals(trans.getIdent())) {
                    return doc;
                }
            }
        }

        return null;
    }

    /**
     * The same lookup as for drafts, run over the travel documents of EXPENSE reports on that day.
     */
    public static IHTRDocumentManagerBO getDocumentManagerBO_TRAVEL(HTRCreditCardTrans trans, final errorInfo err) {

        List<IHTRDocumentManagerBO> travelDocuments = doListDocumentManagerBO_TRAVEL(trans.getRefDate().toOneDayRange(), err);

        if (err.isAllOk() && travelDocuments != null) {

            for (IHTRDocumentManagerBO doc : travelDocuments) {
                if (doc.getDocument().hasLinkedCreditCardTransaction() && doc.getDocument().getCreditCardTrans() != null &&
                        doc.getDocument().getCreditCardTrans().getIdent().equals(trans.getIdent())) {
                    return doc;
                }
            }
        }

        return null;
    }


    /**
     * Merges the user's templates with the managers for fixed-amount expense types.
     * filterDetectOnly is false, so detection-only types are not included. Returns a sorted list,
     * or null on error.
     */
    public static List<IHTRDocumentManagerBO> doListTemplateDocumentManagerBO(final errorInfo err) {
        List<IHTRDocumentManagerBO> ret = new ArrayList<IHTRDocumentManagerBO>();

            List<IHTRDocumentManagerBO> templateManagers = doListDocumentManagerBO_TEMPLATE(err);
            if (err.isAllOk() && templateManagers != null && templateManagers.size() > 0) {
                ret.addAll(templateManagers);
            }

            List<IHTRDocumentManagerBO> expenseManagers = doListDocumentManagerBO_EXPENSE(false, err);
            if (err.isAllOk() && expenseManagers != null && expenseManagers.size() > 0) {
                ret.addAll(expenseManagers);
            }

        if (!err.isAllOk()) {
            ret = null;
        } else {
            Collections.sort(ret, new HTRDocumentManagerComparator());
        }

        return ret;
    }


    // ############################## APPROVER WORKFLOW ##############################

    public static IHRPersonInfoList doListApproverManagedPersonInfo(HRModuleConfigHTR config, errorInfo err) {

        // Lists the distinct employees that have workflow rows for the logged user, with subject
        // and company data. Only EXPENSE or TRAVEL configs run the query; any other config yields
        // an empty list.
        IHRPersonInfoList personInfos = new HRPersonInfoList();

        boolean isExpense = config instanceof HRModuleConfigHTRExpense;
        boolean isTravel = config instanceof HRModuleConfigHTRTravel;

        if (isExpense || isTravel) {

            DbQuery qry = DbSelector.get().createQuery();
            qry.setSqlString(getApproverManagedPersonInfoQueryString(config, false));
            qry.open(err);

            if (err.isAllOk()) {

                HRDate minDate = HRDate.zero();

                // The loop ends when ReadNext stops returning Ready or err is set; rows read
                // before an error stay in the returned list.
                while (qry.ReadNext(err) == DbQuery.QueryStatus.Ready && err.isAllOk()) {

                    int pNext = 0;
                    // The nine columns are read in the select order of the full query: company_id,
                    // emp_id, hire and resign dates, subject company_id and subject_id, name,
                    // surname and company description.
                    IHREmpIdent empIdent = new HREmpIdent(qry.getValue(pNext++,""), qry.getValue(pNext++,""));
                    HREmpInfo empInfo = new HREmpInfo(empIdent, qry.getValue(pNext++,minDate), qry.getValue(pNext++,minDate));
                    HRSbjIdent sbjIdent = new HRSbjIdent(qry.getValue(pNext++,""), qry.getValue(pNext++,""));
                    HRSbjInfo sbjInfo = new HRSbjInfo(sbjIdent, qry.getValue(pNext++,""), qry.getValue(pNext++,""));
                    HRCompanyInfo companyInfo = new HRCompanyInfo(empIdent.getCompanyId(), qry.getValue(pNext++, ""));
                    HRPersonInfo personInfo = new HRPersonInfo(empInfo, companyInfo, sbjInfo, null);

                    personInfos.add(personInfo);
                }
            }
        }

        return personInfos;
    }


    // idsOnly: select only the employee columns, without subject and company data
    private static String getApproverManagedPersonInfoQueryString(HRModuleConfigHTR config, boolean idsOnly) {

        StringBuilder query = new StringBuilder();

        boolean isExpense = config instanceof HRModuleConfigHTRExpense;
        boolean isTravel = config instanceof HRModuleConfigHTRTravel;

        if (isExpense || isTravel) {

            query.append("\nselect employee.company_id, employee.emp_id, employee.hire_date, employee.resign_date");
            if (!idsOnly) {
                query.append("\n,subject.company_id, subject.subject_id, subject.name, subject.surname");
                query.append("\n,coalesce(company.description,'') as company_description");
            }
            query.append("\nfrom (");

                // distinct collapses employees that have several workflow rows into one row each.
                query.append("\n select distinct * from (");

                // get main emps
                if (isExpense) {
                    query.append("\nselect rp.emp_company_id as company_id, rp.employee_id as emp_id");
                    query.append("\nfrom ").append(HTRReportHead.getTableNameSTATIC()).append(" rp ");
                    query.append("\njoin ").append(HTRReportWorkflow.getTableNameSTATIC()).append(" wf on wf.report_company_id = rp.company_id and wf.report_year = rp.year and wf.report_nr = rp.report_nr");
                    query.append(" and wf.user_id = ").append(HRAppBasket.get().getLoggedUser().getUserId());
                } else {
                    query.append("\nselect tr.company_id as company_id, tr.employee_id as emp_id");
                    query.append("\nfrom ").append(HTRTravelHead.getTableNameSTATIC()).append(" tr ");
                    query.append("\njoin ").append(HTRTravelWorkflow.getTableNameSTATIC()).append(" wf on wf.travel_company_id = tr.company_id and wf.travel_employee_id = tr.employee_id and wf.travel_year = tr.year and wf.travel_nr = tr.travel_nr");
                    query.append(" and wf.user_id = ").append(HRAppBasket.get().getLoggedUser().getUserId());
                }
                // Workflow rows whose local_modified is 3 or -8 do not make an employee managed.
                query.append("\nwhere not wf.local_modified in (").append(3).append(",").append(-8).append(")");

                query.append("\n ) x ");

            query.append("\n) y ");

            // The inner join drops employees that no longer have an employee row.
            query.append("\njoin ").append(HREmployee.getTableNameSTATIC()).append(" employee on employee.company_id = y.company_id and employee.emp_id = y.emp_id");

            if (!idsOnly) {
                query.append("\njoin ").append(HRSubject.getTableNameSTATIC()).append(" subject on subject.company_id = employee.company_sbj_id and subject.subject_id = employee.subject_id");
                query.append("\nleft join ").append(HRCompany.getTableNameSTATIC()).append(" company on company.company_id = employee.company_id ");
            }
        }

        return query.toString();
    }


    // ############################## CAN ATTACH TO MANAGER CONTAINER ##############################

    public static List<IHTRReportTravel> doListDocumentManagerContainerCandidates(IHTRDocumentManagerBO traveltManagerBO, final errorInfo err) {

        // Returns every travel of the EXPENSE reports whose validity or routes fall within the
        // calendar month of the document's date, loaded at DOCUMENTS depth. The result is not null
        // on error: err is set and the list stays empty.
        List<IHTRReportTravel> ret = new ArrayList<IHTRReportTravel>();

        HTRFilter filter = new HTRFilter("EXPENSE", false);

        // filter on month range
        filter.setDates(traveltManagerBO.getDocument().getDate().toMonthRange());

        // Enables the route clause, so reports outside the month still qualify through a route
        // inside it.
        filter.setWithRoutes(true);

        List<IHTRReportBO> reportBaskets = doListReportBO(filter, LOAD_DATA_DEPTH_DOCUMENTS, err);

        if (err.isAllOk() && reportBaskets != null) {

            for (IHTRReportBO basket : reportBaskets) {

                if (basket.getTravelMgr() != null && basket.getTravelMgr().getTravels() != null) {
                    ret.addAll(basket.getTravelMgr().getTravels());
                }
            }
        }

        return ret;
    }


    public static List<IHTRDocumentManagerBO> doListReportTravelDocument(IHTRDocumentManagerContainer container, final errorInfo err) {

        List<IHTRDocumentManagerBO> ret = new ArrayList<IHTRDocumentManagerBO>();

        // The cast requires an HTRReportTravelDocumentManagerContainer; a new container is built
        // on the same owner, which supplies the config, default reason and head used below.
        HTRReportTravelDocumentManagerContainer traveltManagerBO = new HTRReportTravelDocumentManagerContainer( ((HTRReportTravelDocumentManagerContainer)container).owner);

        // list all template docs and detect docs
        List<IHTRDocumentManagerBO> candidates = new ArrayList<IHTRDocumentManagerBO>();
        { //detect doc + template
            // These calls return null on error, so a null list is skipped and err is only
            // checked after the loop.
            List<IHTRDocumentManagerBO> templateManagers = doListDocumentManagerBO_TEMPLATE(err);
            if (templateManagers != null) {
                candidates.addAll(templateManagers);
            }
            // Passing true adds managers for detection-enabled types next to the fixed-amount
            // ones.
            List<IHTRDocumentManagerBO> expenseManagers = doListDocumentManagerBO_EXPENSE(true, err);
            if (expenseManagers != null) {
                candidates.addAll(expenseManagers);
            }
        }

        // filter candidates by user default reason and contractType
        {
            // A candidate is kept when any of its expenses has a type whose reason list is null or
            // holds the owner's default reason, and whose contractual treatment list is null or
            // holds the head's treatment. The break keeps each candidate from being added more
            // than once.
            for (IHTRDocumentManagerBO boManager : candidates) {
                for (IHTRExpenseUI boExpense : boManager.getExpenses()) {

                    List<? extends IHRReasonHTR> reasons = traveltManagerBO.owner.getConfig().getExpenseTypeReasons(boExpense.getExpenseType());
                    List<? extends IHRContractualTreatmentHTR> contTreatments = traveltManagerBO.owner.getConfig().getExpenseTypeContractualTreatments(boExpense.getExpenseType());

                    if ((reasons == null || (reasons != null && reasons.contains(traveltManagerBO.owner.getDefaultReason()))) &&
                            (contTreatments == null || (contTreatments != null && contTreatments.contains(traveltManagerBO.owner.getHead().getContractualTreatment()))) ) {
                        ret.add(boManager); // add doc, break;
                        break;
                    }
                }
            }
        }

        // Any error from the two listings above makes the whole result null; otherwise the kept
        // candidates are sorted.
        if (!err.isAllOk()) {
            ret = null;
        } else {
            Collections.sort(ret, new HTRDocumentManagerComparator());
        }

        return ret;
    }

}
