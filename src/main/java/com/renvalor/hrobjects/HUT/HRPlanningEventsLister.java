/*
 * Reads planned shifts, activities and planning reasons from the database and turns each row into
 * an event object. Each public loader builds its SQL with a getQueryText_* builder for one mode,
 * binds positional parameters with the matching setQueryParameters_* helper, opens the query and
 * walks it with a dao's iterateOnNew. While it walks, fillEvent* reads the joined subject columns
 * and request-link columns from the same current row of that query. All steps report through one
 * shared errorInfo: list loaders stop at the first failure and return an empty list, while the
 * UUID lookups return null and add a not-found error. Shift queries read module configuration each
 * time they are built, to decide whether the request-link subqueries are emitted.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbQuery.QueryStatus;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequest.RequestSource;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCarType;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRRequestIdent;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Lettore delle occorrenze di pianificazione
 */
public class HRPlanningEventsLister
{
    // ********** CLAUSOLE DI SELEZIONE PER IL CONTESTO OPERATORE

    /**
     * Restituisce il testo sql del filtro tra il range specificato, per i turni (ricercando gli eventuali legami tra i richiami di pianificazione diretta)
     * @param mode
     */
    private static String getQueryText_Shift(IHRPlanningEvent.Mode mode)
    {
        // Configuration of the module registered as SCHEDAPP is read on every call, and the cast
        // assumes that module's config is an HRModuleConfigHUT. Its flags decide below whether
        // each request-link column is a subquery or a constant.
        HRModuleConfigHUT moduleConfigHUT = (HRModuleConfigHUT)AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig();
        
        StringBuilder sqlText = new StringBuilder();
        // Every mode selects the shift row, the employee's subject key and names, and the
        // schedule-group description, so fillEvent and the dao can read all of them from one
        // result row.
        sqlText.append("select distinct a.*");
        sqlText.append(",b.company_sbj_id, b.subject_id, c.surname, c.name");
        sqlText.append(",d.description as schd_group_desc");

        // Cerco eventuali legami per la pianificazione diretta legata a richieste di cambio turno
        if ( moduleConfigHUT.allowWorkflowRequestShiftSwap() )
        {
            // A correlated subquery on the outer row a finds a non-canceled planning-originated
            // request whose detail points at this shift through shift_company_id and
            // src_shift_uuid. limit 1 keeps the column to a single value even when several details
            // match.
            sqlText.append("\n,(select g.req_number");
            sqlText.append("\n  from ").append(HRRequest_PlanningDetail.getTableNameSTATIC()).append(" f");
            sqlText.append("\n  join ").append(HRRequest.getTableNameSTATIC()).append(" g");
            sqlText.append("\n    on g.req_source = f.req_source_value and g.req_number = f.req_number");
            sqlText.append("\n  where f.req_source_value = ").append(IHRRequest.RequestSource.Planning_Originated.getAppCode());
            sqlText.append("\n   and f.shift_company_id = a.plan_company_id and f.src_shift_uuid = a.row_uuid");
            sqlText.append("\n   and g.status <> ").append(IHRRequest.RequestStatus.Canceled.getAppCode());
            sqlText.append("\n  limit 1");
            sqlText.append("\n) ");
        }
        else
            sqlText.append("\n, 0");
        // The alias is appended after either branch, so the column req_number always exists. When
        // the feature is off it holds 0, which fillEvent_Shift treats as no linked request.
        sqlText.append("\n as req_number");
        
        // Cerco legami come pianificazioni dirette
        if ( moduleConfigHUT.allowWorkflowRequestDirect() )
        {
            // Builds the IN list from the app codes of the enabled direct sources; for example,
            // two sources with codes 4 and 7 produce in (4,7).
            List<String> sources = new ArrayList<String>();
            for ( RequestSource src : moduleConfigHUT.getEnabledFilterSourceDirect() )
                sources.add(String.valueOf(src.getAppCode()));
            // Unlike req_number, this lookup reads only the detail table and filters on that
            // table's own status_value and local_modified columns. It returns the detail's
            // req_number, which fillEvent_Shift later resolves against the direct-request sources.
            sqlText.append("\n,(select x.req_number");
            sqlText.append("\n  from ").append(HRRequest_PlanningDetail.getTableNameSTATIC()).append(" x");
            sqlText.append("\n  where x.req_source_value in (").append(StringUtilities.join(",", sources)).append(")");
            sqlText.append("\n   and x.shift_company_id = a.plan_company_id and x.src_shift_uuid = a.row_uuid");
            sqlText.append("\n   and x.status_value <> ").append(IHRRequest.RequestStatus.Canceled.getAppCode());
            sqlText.append("\n   and not x.local_modified in (3,-8)");
            sqlText.append("\n  limit 1");
            sqlText.append("\n) ");
        }
        else
            sqlText.append("\n, 0 ");
        // As with req_number, the alias closes both branches, and 0 means no direct link.
        sqlText.append("\n as req_number_for_direct");
        
        // Inner joins to employee and subject drop shift rows with no matching employee or
        // subject. The schedule group is a left join, so a missing group only leaves
        // schd_group_desc null.
        sqlText.append("\nfrom ").append(HRPlanningDaoShift.getTableNameSTATIC()).append(" a");
        sqlText.append("\njoin ").append(HREmployee.getTableNameSTATIC()).append(" b on b.company_id = a.company_id and b.emp_id = a.emp_id");
        sqlText.append("\njoin ").append(HRSubject.getTableNameSTATIC()).append(" c on c.company_id = b.company_sbj_id and c.subject_id = b.subject_id");
        sqlText.append("\nleft join ").append(HRSchdGroupHUT.getTableNameSTATIC()).append(" d on d.company_id = a.plan_company_id and d.schd_group_id = a.schd_group_id");
        
        // The placeholder order for each mode must match the setQueryParameters_* helper the
        // caller uses, because parameters are bound by zero-based position.
        switch ( mode )
        {
            case Operator:
            	// Operator: parameters 0 and 1 are the inclusive date bounds, parameters 2 and 3
            	// the employee's company and id, and only non-planner rows are kept.
            	sqlText.append("\nwhere a.item_date between ? and ?");
                sqlText.append("\n  and a.is_planner = 0 and a.company_id = ? and a.emp_id = ?");
                break;
            case Workgroup:
                // Workgroup: e is the reference shift chosen by uuid at parameter 0, and each row
                // a must share its date, planning company and schedule group.
                sqlText.append("\njoin ").append(HRPlanningDaoShift.getTableNameSTATIC()).append(" e on e.item_date = a.item_date and e.plan_company_id = a.plan_company_id and e.schd_group_id = a.schd_group_id");
                // Either the shift or the overtime reason must match, and each comparison also
                // requires a non-empty value, so two rows with empty ids never pair up through
                // that branch.
                sqlText.append("\n  and ( e.shift_id <> '' and  e.shift_id = a.shift_id or e.overtime_hr_reason_id <> '' and e.overtime_hr_reason_id = a.overtime_hr_reason_id )");
                sqlText.append("\n  and e.is_planner = 0 and e.row_uuid = ?");
                // Parameter 1 is the same uuid again; it excludes the reference row from its own
                // group.
                sqlText.append("\nwhere a.is_planner = 0 and not( a.row_uuid = ? )");
                break;
            case Planner:
            	// Planner: uses the same date bounds, but keeps planner rows filtered by planning
            	// company and schedule group instead of by employee.
            	sqlText.append("\nwhere a.item_date between ? and ?");
                sqlText.append("\n  and a.is_planner = 1 and a.plan_company_id = ? and a.schd_group_id = ?");
                break;
            case Lookup:
            	// Lookup: parameter 0 selects planner or operator rows, and parameter 1 is the row
            	// uuid.
            	sqlText.append("\nwhere a.is_planner = ? and a.row_uuid = ?");
            	break;
            case Candidates:
                // Candidates: e is the reference shift at parameter 0, and a ranges over shifts of
                // the same planning company and schedule group on the date bound at parameter 1.
                sqlText.append("\njoin ").append(HRPlanningDaoShift.getTableNameSTATIC()).append(" e on e.plan_company_id = a.plan_company_id and e.schd_group_id = a.schd_group_id");
                sqlText.append("\n and e.is_planner = 0 and e.row_uuid = ?");
                sqlText.append("\nwhere a.is_planner = 0 and a.item_date = ?");
                // A candidate must have a non-empty shift that differs from the reference shift,
                // or lie on another date, and it must belong to a different employee.
                sqlText.append("\n  and a.shift_id <> '' and ( a.shift_id <> e.shift_id or a.item_date <> e.item_date )");
                sqlText.append("\n  and not ( a.company_id = e.company_id and a.emp_id = e.emp_id )");
                // Parameters 2 and 3 are flags compared with the literal 'false'. When a flag
                // equals 'false', its test passes for every row; otherwise the candidate must
                // match the reference's duration, or have duration 0, respectively.
                sqlText.append("\n  and ( ? = 'false' or a.duration = e.duration )");
                sqlText.append("\n  and ( ? = 'false' or a.duration = 0 )");
                // Only rows with allow_change = 1 are offered.
                sqlText.append("\n  and a.allow_change = 1 ");
                // Excludes a candidate whose employee has another operator row on the same date
                // with the same shift.
                sqlText.append("\n  and not exists ( select 1");
                sqlText.append("\n    from ").append(HRPlanningDaoShift.getTableNameSTATIC()).append(" z");
                sqlText.append("\n    where z.is_planner = 0 and z.company_id = a.company_id and z.emp_id = a.emp_id and z.item_date = a.item_date and z.shift_id = a.shift_id and z.row_uuid <> a.row_uuid");
                sqlText.append("\n    )");
                // Applies the same test to the reference employee: if that employee holds another
                // row with the reference's date and shift, the query returns no candidates at all.
                sqlText.append("\n  and not exists ( select 1");
                sqlText.append("\n    from ").append(HRPlanningDaoShift.getTableNameSTATIC()).append(" z");
                sqlText.append("\n    where z.is_planner = 0 and z.company_id = e.company_id and z.emp_id = e.emp_id and z.item_date = e.item_date and z.shift_id = e.shift_id and z.row_uuid <> e.row_uuid");
                sqlText.append("\n    )");
                break;
        }
        // Sorting by date, then shift start, then overtime start returns rows in chronological
        // order within each day.
        sqlText.append("\norder by a.item_date, a.shift_start, a.overtime_start");
        return sqlText.toString();
    }

    /**
     * Restituisce il testo sql del filtro tra il range specificato, per le attività
     * @param mode
     */
    private static String getQueryText_Activity(IHRPlanningEvent.Mode mode)
    {
        StringBuilder sqlText = new StringBuilder();
        // Activity queries have no request-link columns, so activity rows never go through the
        // link logic of fillEvent_Shift.
        sqlText.append("select a.*");
        sqlText.append(",b.company_sbj_id, b.subject_id, c.surname, c.name");
        sqlText.append("\nfrom ").append(HRPlanningDaoActivity.getTableNameSTATIC()).append(" a");
        sqlText.append("\njoin ").append(HREmployee.getTableNameSTATIC()).append(" b on b.company_id = a.company_id and b.emp_id = a.emp_id");
        sqlText.append("\njoin ").append(HRSubject.getTableNameSTATIC()).append(" c on c.company_id = b.company_sbj_id and c.subject_id = b.subject_id");
        // The activity join matches activity company, activity id and job order, so rows without a
        // matching activity are dropped. Car fleet and car type are left joins, and the car type
        // joins only when g.is_hut = 1.
        sqlText.append("\njoin ").append(HRActivityHUT.getTableNameSTATIC()).append(" e on e.company_id = a.activity_company_id and e.activity_id = a.activity_id and e.job_order_id=a.job_order_id");
        sqlText.append("\nleft join ").append(HRCarFleet.getTableNameSTATIC()).append(" f on f.company_id = a.car_company_id and f.car_id = a.car_id");
        sqlText.append("\nleft join ").append(HRCarType.getTableNameSTATIC()).append(" g on g.car_type_id = f.car_type_id and g.is_hut = 1");

        // Only Operator and Lookup add a where clause; any other mode produces an unfiltered
        // query.
        switch ( mode )
        {
            case Operator:
                sqlText.append("\nwhere a.item_date between ? and ?");
        		sqlText.append("\n  and a.is_planner = 0 and a.company_id = ? and a.emp_id = ?");
                break;
            case Lookup:
            	sqlText.append("\nwhere a.is_planner = ? and a.row_uuid = ?");
            	break;
        }
        sqlText.append("\norder by a.item_date, a.activity_start");
        return sqlText.toString();
    }

    /**
     * Restituisce il testo sql del filtro tra il range specificato, per le causali di pianificazione
     * @param mode
     */
    private static String getQueryText_Reasons(IHRPlanningEvent.Mode mode)
    {
        StringBuilder sqlText = new StringBuilder();
        sqlText.append("select a.*");
        sqlText.append("\nfrom ").append(HRPlanningDaoReason.getTableNameSTATIC()).append(" a");
        // Keeps reasons that overlap the range, not only those inside it. For example, a reason
        // spanning instants 5 to 9 with bounds 7 and 12 passes, because 9 >= 7 and 5 <= 12.
        sqlText.append("\nwhere a.end_instant >= ? and a.start_instant <= ?");
        // Only Operator narrows the result to one employee; parameters 2 and 3 set by
        // setQueryParameters_Reason have placeholders only in this mode.
        switch ( mode )
        {
            case Operator:
        		sqlText.append("\n and a.company_id = ? and a.emp_id = ?");
                break;
        }
        sqlText.append("\norder by a.start_instant, a.end_instant");
        return sqlText.toString();
    }


    // ********** ASSEGNAZIONE DEI PARAMETRI ALL'ISTRUZIONE SQL

    private static void setQueryParameters_Operator(DbQuery query, IHREmpIdent empIdent, IHRDateRange range)
    {
        // Bound positions follow the Operator where clause of both the shift and activity queries:
        // start date, end date, company id, employee id.
        query
        .setParameter(range.getStartDate(), 0)
        .setParameter(range.getEndDate(), 1)
        .setParameter(empIdent.getCompanyId(), 2)
        .setParameter(empIdent.getEmpId(), 3)
        ;
    }

    /**
     * Binds the same uuid twice: position 0 selects the reference row e, and position 1 excludes
     * that row from a.
     */
    private static void setQueryParameters_Shift_Workgroup(DbQuery query, String uuid)
    {
        query
        .setParameter(uuid, 0)
        .setParameter(uuid, 1)
        ;
    }

    /**
     * isPlanner goes to position 0 and uuid to position 1, matching the Lookup clause of both the
     * shift and activity queries.
     */
    private static void setQueryParameters_Lookup(DbQuery query, String uuid, boolean isPlanner)
    {
        query
        .setParameter(isPlanner, 0)
        .setParameter(uuid, 1)
        ;
    }

    /**
     * Positions follow the Candidates clause: reference uuid, target date, then the two flags,
     * written as literals so SQL can compare them with 'false'. The date argument comes before the
     * uuid in the signature, but the uuid is bound first.
     */
    private static void setQueryParameters_Shift_Candidates(DbQuery query, IHRDate date, String uuid, boolean zeroHoursCheck)
    {
    	// The duration-check flag comes from the SCHEDAPP module's company configuration, not from
    	// the caller, and it is read again at every bind.
    	boolean doDurationCheck = ((HRModuleConfigHUT)AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig()).getCompanyConfigHUT().getShiftDurationCheck();
        query
        .setParameter(uuid, 0)
        .setParameter(date, 1)
        .setParameterBooleanAsLiteral(doDurationCheck, 2)
        .setParameterBooleanAsLiteral(zeroHoursCheck, 3)
        ;
    }

    /**
     * Reason rows are bounded by instants, so the date range is converted to date-times before
     * binding.
     */
    private static void setQueryParameters_Reason(DbQuery query, IHREmpIdent empIdent, IHRDateRange range)
    {
        // The upper bound is the day after the end date, as a date-time, minus one millisecond.
        // This lets reasons that start at any time during the end date still match start_instant
        // <= ?.
        query
        .setParameter(range.getStartDate().toDateTime(), 0)
        .setParameter(range.getEndDate().addDays(1).toDateTime().addMilliseconds(-1), 1)
        .setParameter(empIdent.getCompanyId(), 2)
        .setParameter(empIdent.getEmpId(), 3)
        ;
    }

    // ********** COMUNI

    /**
     * Legge il record corrente dalla query specificata, e lo riversa in un evento
     * @param query
     * @param event
     * @param error
     */
    private static void fillEvent(DbQuery query, HRPlanningEvent event, errorInfo error)
    {
        // Only the subject key and names are taken from the joined employee and subject columns,
        // with "" passed to getValue as the default.
        HRSbjIdent sbjIdent = new HRSbjIdent(query.getValue("company_sbj_id", ""), query.getValue("subject_id", ""));
        HRSbjInfo sbjInfo = new HRSbjInfo(sbjIdent, query.getValue("name", ""), query.getValue("surname", ""));
        event.setSbjInfo(sbjInfo);
    }

    /**
     * Legge un record con i valori del turno, e lo riversa in un evento
     * @param query
     * @param dao
     * @param event
     * @param error
     */
    private static void fillEvent_Shift(DbQuery query, HRPlanningDaoShift dao, HRPlanningEvent_Shift event, errorInfo error)
    {
        // The order matters: subject data first, then the dao's own load, then the request links.
        // Each later step runs only while error is still clean.
        fillEvent(query, event, error);
        if ( error.isAllOk() )
        {
            dao.doLoadData(error);
            if ( error.isAllOk() )
            {
                // The event keeps the dao it is given, already loaded by doLoadData.
                event.setShift(dao);
                
                // Leggo il numero richiesta
                int linkedReqNumber = query.getValue("req_number", 0);
                // Both link columns default to 0 when absent, and only positive numbers count as
                // links.
                int linkedReqNumber_for_direct = query.getValue("req_number_for_direct", 0);
                IHRRequestIdent linkedReq_byInterval = null;
                IHRRequestIdent linkedReq = null;
                // A positive req_number produces a planning-originated request ident.
                if ( linkedReqNumber > 0 )
            		linkedReq = new HRRequestIdent(RequestSource.Planning_Originated, linkedReqNumber);
                // A direct link is resolved in two passes: first as a by-interval direct request
                // with that number, then, only if none is found, as a by-shift one.
                if ( linkedReqNumber_for_direct > 0 )
                {
                	// Calcolo per intervallo
                    HRRequest_Planning_Direct directRequest_byInterval = new HRRequest_Planning_Direct(false);
                    // Values are cleared first, then source and number are set, before
                    // iterateOnNew runs. The loop keeps the ident of the last request it returns,
                    // so with several matches the last one wins.
                    directRequest_byInterval.emptyValues();
                    directRequest_byInterval.setReqSource(RequestSource.Planning_Direct_By_Interval);
                    directRequest_byInterval.setReqNumber(linkedReqNumber_for_direct);
                    while ( (directRequest_byInterval = (HRRequest_Planning_Direct)directRequest_byInterval.iterateOnNew(error)) != null && error.isAllOk() )
                    	linkedReq_byInterval = directRequest_byInterval.getReqIdent();
                    // An error in the by-interval pass returns before setLinkedReq, so the event
                    // is left without a linked request.
                    if ( !error.isAllOk() )
                    	return;
                    
                    // Calcolo per turno (solo se quello per intervallo non ha trovato record)
                	if ( linkedReq_byInterval == null )
                	{
                        HRRequest_Planning_Direct directRequest_byShift = new HRRequest_Planning_Direct(false);
                        directRequest_byShift.emptyValues();
                        directRequest_byShift.setReqSource(RequestSource.Planning_Direct_By_Shift);
                        directRequest_byShift.setReqNumber(linkedReqNumber_for_direct);
                        // linkedReq is reset before the by-shift pass, so whenever a direct number
                        // is present, the result comes only from the direct lookups. For example,
                        // with req_number 12, req_number_for_direct 40 and no direct match for 40,
                        // the event ends with no linked request.
                        linkedReq = null;
                        while ( (directRequest_byShift = (HRRequest_Planning_Direct)directRequest_byShift.iterateOnNew(error)) != null && error.isAllOk() )
                        	linkedReq = directRequest_byShift.getReqIdent();
                    	}
                	else
                	    linkedReq = linkedReq_byInterval;
                }
                // This line is reached after the by-shift pass even if that pass set an error; the
                // caller sees the error through errorInfo.
                event.setLinkedReq(linkedReq);
            }
        }
    }

    /**
     * Legge un record con i valori dell'attività, e lo riversa in un evento
     * @param query
     * @param dao
     * @param event
     * @param error
     */
    private static void fillEvent_Activity(DbQuery query, HRPlanningDaoActivity dao, HRPlanningEvent_Activity event, errorInfo error)
    {
        // Follows the same order as fillEvent_Shift but without link resolution: subject data,
        // then doLoadData, then the event receives the dao.
        fillEvent(query, event, error);
        if ( error.isAllOk() )
        {
            dao.doLoadData(error);
            if ( error.isAllOk() )
                event.setActivity(dao);
        }
    }


    // ********** FUNZIONE DI CARICAMENTO

    /**
     * Carica tutti i turni in pianificazione dell'unità indicata, all'interno del range specificato, eseguendo un unico round trip di lettura
     * @param empIdent
     * @param range
     * @param error
     * @return
     */
    public static List<HRPlanningEvent_Shift> getEvents_Shift_Operator(IHREmpIdent empIdent, IHRDateRange range, errorInfo error)
    {
        // Prepara
        List<HRPlanningEvent_Shift> result = new ArrayList<HRPlanningEvent_Shift>();
        // Each loader follows one sequence: set the SQL on the container, take its iterate
        // statement, bind parameters on it, open it, then iterate.
        DbIteratorContainer qryCont = new DbIteratorContainer();
        qryCont.setQryString(getQueryText_Shift(IHRPlanningEvent.Mode.Operator));
        DbQuery dbQry = qryCont.getStmtIterate();
        setQueryParameters_Operator(dbQry, empIdent, range);

        // Lettura
        dbQry.open(error);
        if ( error.isAllOk() )
        {
            HRPlanningDaoShift dao = new HRPlanningDaoShift();
            // Each call of iterateOnNew on the container yields the next dao, or null to end the
            // loop. fillEvent_Shift then reads the joined columns from dbQry at that point.
            while ( (dao = (HRPlanningDaoShift)dao.iterateOnNew(qryCont, error)) != null && error.isAllOk() )
            {
                HRPlanningEvent_Shift event = new HRPlanningEvent_Shift();
                fillEvent_Shift(dbQry, dao, event, error);
                if ( error.isAllOk() )
                    result.add(event);
                else
                    break;
            }
        }

        // Errore ?
        if ( !error.isAllOk() )
            result.clear();
        // On any error the partial list has been cleared, so callers get either every row or none.
        // An empty list with a clean error means no rows matched.
        return result;
    }

    /**
     * Carica le causali di pianificazione, all'interno del range specificato
     * @param empIdent
     * @param range
     * @param error
     * @return
     */
    public static List<HRPlanningEvent_Reason> getEvents_Shift_Reasons(IHREmpIdent empIdent, IHRDateRange range, errorInfo error)
    {
        // Prepara
        List<HRPlanningEvent_Reason> result = new ArrayList<HRPlanningEvent_Reason>();
        // Uses Operator mode, so the reason query filters on the employee bound at positions 2 and
        // 3.
        DbIteratorContainer qryCont = new DbIteratorContainer();
        qryCont.setQryString(getQueryText_Reasons(IHRPlanningEvent.Mode.Operator));
        DbQuery dbQry = qryCont.getStmtIterate();
        setQueryParameters_Reason(dbQry, empIdent, range);

        // Lettura
        dbQry.open(error);
        if ( error.isAllOk() )
        {
            HRPlanningDaoReason dao = new HRPlanningDaoReason();
            while ( (dao = (HRPlanningDaoReason)dao.iterateOnNew(qryCont, error)) != null && error.isAllOk() )
            {
                // Reasons need no joined subject data, so each dao is loaded and wrapped directly.
                dao.doLoadData(error);
                if ( error.isAllOk() )
                {
                    HRPlanningEvent_Reason event = new HRPlanningEvent_Reason();
                    event.setReason(dao);
                    result.add(event);
                }
                else
                    break;
            }
        }

        // Errore ?
        if ( !error.isAllOk() )
            result.clear();
        return result;
    }

    /**
     * Carica tutti i turni appartenenti al gruppo (riferimento = una delle occorrenze del gruppo, da escludere),
     * considerando solo lo stesso giorno e stessa fascia oraria
     */
    public static List<HRPlanningEvent_Shift> getEvents_Shift_Workgroup(String iDate_uuid, errorInfo error)
    {
        // Prepara
        List<HRPlanningEvent_Shift> result = new ArrayList<HRPlanningEvent_Shift>();
        // The uuid names the reference occurrence. The result holds the other operator shifts of
        // its group on the same day with the same shift or overtime reason, and never the
        // reference itself.
        DbIteratorContainer qryCont = new DbIteratorContainer();
        qryCont.setQryString(getQueryText_Shift(IHRPlanningEvent.Mode.Workgroup));
        DbQuery dbQry = qryCont.getStmtIterate();
        setQueryParameters_Shift_Workgroup(dbQry, iDate_uuid);

        // Lettura
        dbQry.open(error);
        if ( error.isAllOk() )
        {
            HRPlanningDaoShift dao = new HRPlanningDaoShift();
            while ( (dao = (HRPlanningDaoShift)dao.iterateOnNew(qryCont, error)) != null && error.isAllOk() )
            {
                HRPlanningEvent_Shift event = new HRPlanningEvent_Shift();
                fillEvent_Shift(dbQry, dao, event, error);
                if ( error.isAllOk() )
                    result.add(event);
                else
                    break;
            }
        }

        // Errore ?
        if ( !error.isAllOk() )
            result.clear();
        return result;
    }

    /**
     * Carica tutti i turni possibili come alternativi a quello indicato da iDate_uuid,
     * scegliendo dall'insieme di tutti i turni disponibili nel giorno indicato, quelli con la stessa durata
     */
    public static List<HRPlanningEvent_Shift> getEvents_Shift_Candidates(String iDate_uuid, IHRDate newDate, boolean zeroHoursCheck, errorInfo error)
    {
        // Prepara
        List<HRPlanningEvent_Shift> result = new ArrayList<HRPlanningEvent_Shift>();
        // newDate may differ from the reference's own date, and candidates are taken from newDate.
        // zeroHoursCheck restricts the result to shifts with duration 0.
        DbIteratorContainer qryCont = new DbIteratorContainer();
        qryCont.setQryString(getQueryText_Shift(IHRPlanningEvent.Mode.Candidates));
        DbQuery dbQry = qryCont.getStmtIterate();
        setQueryParameters_Shift_Candidates(dbQry, newDate, iDate_uuid, zeroHoursCheck);

        // Lettura
        dbQry.open(error);
        if ( error.isAllOk() )
        {
            HRPlanningDaoShift dao = new HRPlanningDaoShift();
            while ( (dao = (HRPlanningDaoShift)dao.iterateOnNew(qryCont, error)) != null && error.isAllOk() )
            {
                HRPlanningEvent_Shift event = new HRPlanningEvent_Shift();
                fillEvent_Shift(dbQry, dao, event, error);
                if ( error.isAllOk() )
                    result.add(event);
                else
                    break;
            }
        }

        // Errore ?
        if ( !error.isAllOk() )
            result.clear();
        return result;
    }

    
    /**
     * Carica tutte le attività in pianificazione dell'unità indicata, all'interno del range specificato, eseguendo un unico round trip di lettura
     * @param empIdent
     * @param range
     * @param error
     * @return
     */
    public static List<HRPlanningEvent_Activity> getEvents_Activity_Operator(IHREmpIdent empIdent, IHRDateRange range, errorInfo error)
    {
        // Prepara
        List<HRPlanningEvent_Activity> result = new ArrayList<HRPlanningEvent_Activity>();
        // Uses the same sequence as the shift loader, with the activity query and activity dao;
        // these rows carry no request links.
        DbIteratorContainer qryCont = new DbIteratorContainer();
        qryCont.setQryString(getQueryText_Activity(IHRPlanningEvent.Mode.Operator));
        DbQuery dbQry = qryCont.getStmtIterate();
        setQueryParameters_Operator(dbQry, empIdent, range);

        // Lettura
        dbQry.open(error);
        if ( error.isAllOk() )
        {
            HRPlanningDaoActivity dao = new HRPlanningDaoActivity();
            while ( (dao = (HRPlanningDaoActivity)dao.iterateOnNew(qryCont, error)) != null && error.isAllOk() )
            {
                HRPlanningEvent_Activity event = new HRPlanningEvent_Activity();
                fillEvent_Activity(dbQry, dao, event, error);
                if ( error.isAllOk() )
                    result.add(event);
                else
                    break;
            }
        }

        // Errore ?
        if ( !error.isAllOk() )
            result.clear();
        return result;
    }

    
    /**
     * Cerca l'evento di pianificazione alla chiave del dao indicato, validando l'esito
     * @param planningType
     * @param daoUuid
     * @param error
     * @return
     */
    public static HRPlanningEvent getOperatorPlanningEventByUUID(HRPlanningType planningType, String daoUuid, errorInfo error)
    {
        // result stays null unless a row is found and fully loaded; until then, candidate holds
        // the partly filled event.
        HRPlanningEvent result = null;
        HRPlanningEvent candidate = null;
        // Only activity and shift plans are handled. Any other planning type leaves result null
        // and falls through to the not-found error.
        switch ( planningType )
        {
            case ActivityPlan:
            {
                // Qry: attività
                DbIteratorContainer qryCont = new DbIteratorContainer();
                qryCont.setQryString(getQueryText_Activity(IHRPlanningEvent.Mode.Lookup));
                DbQuery dbQry = qryCont.getStmtIterate();
                // Binding false means only operator rows are looked up.
                setQueryParameters_Lookup(dbQry, daoUuid, false);

                // Ricerca
                dbQry.open(error);
                // Only the first row is read; unless ReadNext reports Ready, nothing is built.
                if ( error.isAllOk() && dbQry.ReadNext(error) == QueryStatus.Ready )
                {
                    HRPlanningDaoActivity dao = new HRPlanningDaoActivity();
                    // Here the dao is filled from the row read by ReadNext, in place of
                    // iterateOnNew, before fillEvent_Activity calls doLoadData.
                    dao.getDbValues(dbQry);
                    candidate = new HRPlanningEvent_Activity();
                    fillEvent_Activity(dbQry, dao, (HRPlanningEvent_Activity)candidate, error);
                    if ( error.isAllOk() )
                        result = candidate;
                }
                break;
            }
            case ShiftPlan:
            {
                // Qry: turni
                DbIteratorContainer qryCont = new DbIteratorContainer();
                // The shift query in Lookup mode still has the request-link columns, so
                // fillEvent_Shift resolves links as it does in the list loaders.
                qryCont.setQryString(getQueryText_Shift(IHRPlanningEvent.Mode.Lookup));
                DbQuery dbQry = qryCont.getStmtIterate();
                setQueryParameters_Lookup(dbQry, daoUuid, false);

                // Ricerca
                dbQry.open(error);
                if ( error.isAllOk() && dbQry.ReadNext(error) == QueryStatus.Ready )
                {
                    HRPlanningDaoShift dao = new HRPlanningDaoShift();
                    dao.getDbValues(dbQry);
                    candidate = new HRPlanningEvent_Shift();
                    fillEvent_Shift(dbQry, dao, (HRPlanningEvent_Shift)candidate, error);
                    if ( error.isAllOk() )
                        result = candidate;
                }
                break;
            }
        }
        // The not-found error is added whenever result is null, including when an earlier step
        // already recorded an error, so error may then hold both entries.
        if ( result == null )
            error.addError(new errorItem(planningType.toString() + " UUID \"" + daoUuid + "\" not found !"));
        return result;
    }
    
    /**
     * Cerca la pianificazione turni alla chiave del dao indicato, validando l'esito
     * @param daoUuid
     * @param error
     * @return
     */
    public static HRPlanningEvent_Shift getOperatorPlanningEventByUUID_Shift(String daoUuid, errorInfo error)
    {
    	// Casting a null result gives null, and a non-null ShiftPlan result is always created as
    	// an HRPlanningEvent_Shift, so the cast holds.
    	return (HRPlanningEvent_Shift)getOperatorPlanningEventByUUID(HRPlanningType.ShiftPlan, daoUuid, error);
    }    
    
    /**
     * Cerca la pianificazione attività alla chiave del dao indicato, validando l'esito
     * @param daoUuid
     * @param error
     * @return
     */
    public static HRPlanningEvent_Activity getOperatorPlanningEventByUUID_Activity(String daoUuid, errorInfo error)
    {
    	// Works like the shift variant, for ActivityPlan; a non-null result is always created as
    	// an HRPlanningEvent_Activity.
    	return (HRPlanningEvent_Activity)getOperatorPlanningEventByUUID(HRPlanningType.ActivityPlan, daoUuid, error);
    }
    
}
