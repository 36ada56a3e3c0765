/*
 * Lists Teamwork diary and budget requests, and candidate requests not yet stored, by building SQL
 * text with optional filter clauses and binding positional parameters in the same order.
 * getQueryText_Requests builds the request query for either source, and a matching
 * setQueryParameters method binds values whose indices must follow the placeholders the text
 * emitted for the same filter. Each public lister opens the statement, turns rows into request
 * objects, and returns null instead of a list when the shared errorInfo reports a failure. The
 * static groupBudgetVersion flag switches the budget query between one grouped row per entity and
 * period and one row per version; getAllRequestsBudgetWithVersion clears it and
 * getAllRequestsBudget sets it back to true after running.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.GTL.IHREntity.EntityType;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData.ItemKind;
import com.renvalor.hrinterfaces.IHRRequest.RequestSource;
import com.renvalor.hrinterfaces.IHRRequest.RequestStatus;
import com.renvalor.hrinterfaces.IHRRequest.WorkflowModule;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.HRWorkflowGroups;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class HRRequestTMWLister {

	/**
	 * When true, budget queries collapse versions to one row per source, period, company and
	 * entity and add a number_of_versions count; it is read while both the text and the parameters
	 * are built, so it must not change between those two steps.
	 */
	private static boolean groupBudgetVersion = true;

	/**
	 * Builds an outer select over a derived table z of requests with their entity and workflow
	 * group descriptions, adding per-source computed columns before it and a grouping or ordering
	 * after it. Placeholders appear in text order: Diary adds two user ids, Budget with grouping
	 * adds one status inside number_of_versions, then source, date range, status, main entity and
	 * workflow group follow.
	 */
	private static String getQueryText_Requests(RequestSource _reqSource, HRRequestTMWFilter _filter) {

		StringBuilder qry = new StringBuilder();
		qry.append("select z.*");
		
		// The computed columns come before the inner where clause, so their placeholders take the
		// lowest parameter indices.
		switch(_reqSource) {
		case Teamwork_Diary:
			// Counts employees of this request locked by the logged user; the next subquery counts
			// those locked by any other user, and both are bound with the same user id.
			qry.append("\n, (select count(*) ");
			qry.append("\n     from " + HRRequestDiaryDetailTMW.getTableNameSTATIC() + " e ");
			qry.append("\n     join " + HRUsersLockedTMW.getTableNameSTATIC() + " f on f.company_id = e.company_id and f.emp_id = e.emp_id and f.is_locked = 1 ");
			qry.append("\n     where e.req_source = z.req_source and e.req_number = z.req_number and f.user_id = ? ");
			qry.append("\n ) as my_locked_employees ");

			qry.append("\n, (select count(*) ");
			qry.append("\n      from " + HRRequestDiaryDetailTMW.getTableNameSTATIC() + " e ");
			qry.append("\n      join " + HRUsersLockedTMW.getTableNameSTATIC() + " f on f.company_id = e.company_id and f.emp_id = e.emp_id and f.is_locked = 1 ");
			qry.append("\n      where e.req_source = z.req_source and e.req_number = z.req_number and f.user_id <> ? ");
			qry.append("\n ) as other_locked_employees ");

			// True when a Teamwork-sourced timesheet item dated within the request period has
			// local changes and either belongs to the request's entity or is unproductive or an
			// event.
			qry.append("\n, exists ( select 1 from " + HRTimesheetItemData.getTableNameSTATIC() + " g");
			qry.append("\n           join " + HRServerSourceGTL.getTableNameSTATIC() + " h on g.server_source = h.source_id and h.wf_module_id = " + StringUtilities.quoteSimple(WorkflowModule.WF_Teamwork.getHRcode()));
			qry.append("\n           where g.item_date between z.start_date and z.end_date");
			qry.append("\n  and ( CASE z.entity_type_id ");
					
			// One WHEN per GTL entity type picks the item column named after that type's code, so
			// a request whose entity type code is N compares g.ent_N with its entity value; a type
			// without a branch yields null and only the unproductive or event test can match.
			for (EntityType e : EntityType.valuesGTL()) {
				qry.append("\n    WHEN " + e.getHRcode() + " THEN g.ent_" + e.getHRcode() + " = z.entity_value");
			}
			qry.append("\n  END");
			qry.append("\n  or g.worked_type_id = "+StringUtilities.quoteSimple(ItemKind.Unproductive.getHRcode())+" or g.worked_type_id ="+StringUtilities.quoteSimple(ItemKind.Event.getHRcode())+")");
			qry.append("\n  and g.local_modified > 0");
			qry.append("\n ) as exist_worked_modified_rows");
			break;
		case Teamwork_Budget:
			if (groupBudgetVersion) {
				// Counts stored versions sharing the request's source, period, company and entity;
				// with a status filter only versions in that status are counted, which adds the
				// first placeholder of the budget query.
				qry.append("\n, (select count(*) ");
				qry.append("\n     from " + HRRequestTMW.getTableNameSTATIC() + " e ");
				qry.append("\n      where e.req_source = z.req_source and e.start_date = z.start_date and e.end_date = z.end_date and e.company_id = z.company_id");
				qry.append("\n     and e.entity_type_id = z.entity_type_id and e.entity_value = z.entity_value");
				if (_filter.hasFilterRequestStatus()) {
					qry.append("\n and e.status = ?");
				}
				qry.append("\n group by e.req_source, e.start_date, e.end_date, e.company_id, e.entity_type_id, e.entity_value");
				qry.append("\n ) as number_of_versions ");
				// Budget rows carry a constant zero so the column is present for both sources.
				qry.append("\n , 0 as exist_worked_modified_rows");
			}
			break;
		default:
			break;
		}

		qry.append("\n from ");
		qry.append("\n (select x.*  ");
		
		qry.append("\n    from");
		// The entity description prefers the request's own company and falls back to the entity
		// under company "000000"; a missing group gives an empty description.
		qry.append("\n     (select a.*, coalesce(b.entity_description,b1.entity_description) as main_entity_desc, coalesce(d.description,'') as group_desc ");
		qry.append("\n       from " + HRRequestTMW.getTableNameSTATIC() + " a ");
		qry.append("\n       left join " + HREntity.getTableNameSTATIC() + " b on a.company_id = b.company_id and a.entity_type_id = b.entity_type_id and a.entity_value = b.entity_value and b.is_TMW = 1 ");
		qry.append("\n       left join " + HREntity.getTableNameSTATIC() + " b1 on " + StringUtilities.quoteSimple("000000") + " = b1.company_id and a.entity_type_id = b1.entity_type_id and a.entity_value = b1.entity_value and b1.is_TMW = 1 ");
		// The group join uses whichever entity row matched, so a request whose entity exists only
		// under "000000" still gets a workflow group.
		qry.append("\n       left join " + HREntitiesWorkflowGroups.getTableNameSTATIC() + " c on coalesce(b.company_id,b1.company_id) = c.company_id and coalesce(b.entity_type_id,b1.entity_type_id) = c.entity_type_id and coalesce(b.entity_value,b1.entity_value) = c.entity_value and c.wf_module_id = " + StringUtilities.quoteSimple(WorkflowModule.WF_Teamwork.getHRcode()));
		qry.append("\n       left join " + HRWorkflowGroups.getTableNameSTATIC() + " d on d.group_id = c.group_id and d.process_id = c.process_id and d.wf_module_id = " + StringUtilities.quoteSimple(WorkflowModule.WF_Teamwork.getHRcode()));
		qry.append("\n       where a.req_source = ? ");
		
		
		if (_filter.hasFilterDateRange()) {
			switch(_reqSource) {
			case Teamwork_Diary:
				// Diary keeps requests lying entirely within the range: both start and end must
				// fall between the range start and end, taking four parameters.
				qry.append("\nand a.start_date between ? and ? and a.end_date between ? and ? ");
				break;
			case Teamwork_Budget:
				// Budget matches the period exactly, taking two parameters.
				qry.append("\nand a.start_date = ? and a.end_date = ? ");
				break;
			default:
				break;
			}
		}
		
		if (_filter.hasFilterRequestStatus()) {
			qry.append("\nand a.status = ?");
		}
		
		if (_filter.hasFilterMainEntity()) {
			qry.append("\nand a.entity_value = ?");
		}
		
		// The group filter tests the left-joined c, so requests without a group drop out when it
		// is set.
		if (_filter.hasFilterWorkflowGroups()) {
			qry.append("\nand c.process_id = ? and c.group_id = ? and c.wf_module_id = ?");
		}		
		
		qry.append("\n) x");
		qry.append("\n) z");		

		if (_reqSource == RequestSource.Teamwork_Budget) {
			// Grouped mode returns one row per source, period, company and entity; ungrouped mode
			// lists every version, highest version number first.
			if (groupBudgetVersion) {
				qry.append("\n group by z.req_source, z.start_date, z.end_date, z.company_id, z.entity_type_id, z.entity_value");				
			} else {
				qry.append("\n order by z.bdg_version_nr desc");
			}
		} else if (_reqSource == RequestSource.Teamwork_Diary) {
			qry.append("\n order by z.start_date desc, z.end_date desc");
		}
		
		return qry.toString();
	}
	
	/**
	 * Binds in the order getQueryText_Requests emits for Diary: indices 0 and 1 are the logged
	 * user for the two lock counts, 2 is the source, then each optional block advances nextParam.
	 * Example: date range plus status puts dates at 3 to 6 and status at 7; status alone puts it
	 * at 3.
	 */
	private static void setQueryParameters_Requests_Diary(DbQuery _stmt, HRRequestTMWFilter _filter) {
		_stmt
		.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), 0) // join with HRUsersLockedTMW
		.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), 1) // join with HRUsersLockedTMW
		.setParameter(RequestSource.Teamwork_Diary.getAppCode(), 2)
		;
		int nextParam = 3;
		
		if (_filter.hasFilterDateRange()) {
			_stmt
			.setParameter(_filter.getDateRange().getStartDate(), 3)
			.setParameter(_filter.getDateRange().getEndDate(), 4)
			.setParameter(_filter.getDateRange().getStartDate(), 5)
			.setParameter(_filter.getDateRange().getEndDate(), 6)
			;
			
			nextParam = 7;
		}
		
		if (_filter.hasFilterRequestStatus()) {
			_stmt.setParameter(_filter.getRequestStatus().getAppCode(), nextParam);
			nextParam += 1;
		}
				
		if (_filter.hasFilterMainEntity()) {
			_stmt.setParameter(_filter.getMainEntity().getEntityValue(), nextParam);
			nextParam += 1;
		}
		
		// The module code is bound here as a parameter while the joins quote it directly into the
		// text.
		if (_filter.hasFilterWorkflowGroups()) {
			_stmt
			.setParameter(_filter.getWorkGroupIdent().getProcessId(), nextParam)
			.setParameter(_filter.getWorkGroupIdent().getGroupId(), nextParam + 1)
			.setParameter(WorkflowModule.WF_Teamwork.getHRcode(), nextParam + 2)
			;
		}
	}
	
	/**
	 * Mirrors the budget query text; with grouping the status is bound twice, first for
	 * number_of_versions and later for the outer where. Example: grouped, with date range and
	 * status, gives status 0, source 1, dates 2 and 3, status 4.
	 */
	private static void setQueryParameters_Requests_Budget(DbQuery _stmt, HRRequestTMWFilter _filter) {
		int nextParam = 0;
		
		// status filter inside the number_of_versions subquery
		if (_filter.hasFilterRequestStatus() && groupBudgetVersion) {
			_stmt.setParameter(_filter.getRequestStatus().getAppCode(), nextParam);
			nextParam += 1;
		}
		
		_stmt.setParameter(RequestSource.Teamwork_Budget.getAppCode(), nextParam);
		nextParam += 1;
		
		if (_filter.hasFilterDateRange()) {
			_stmt.setParameter(_filter.getDateRange().getStartDate(), nextParam);
			nextParam += 1;
			_stmt.setParameter(_filter.getDateRange().getEndDate(), nextParam);
			nextParam += 1;
		}
		
		if (_filter.hasFilterRequestStatus()) {
			_stmt.setParameter(_filter.getRequestStatus().getAppCode(), nextParam);
			nextParam += 1;
		}
				
		if (_filter.hasFilterMainEntity()) {
			_stmt.setParameter(_filter.getMainEntity().getEntityValue(), nextParam);
			nextParam += 1;
		}
		
		if (_filter.hasFilterWorkflowGroups()) {
			_stmt
			.setParameter(_filter.getWorkGroupIdent().getProcessId(), nextParam)
			.setParameter(_filter.getWorkGroupIdent().getGroupId(), nextParam + 1)
			.setParameter(WorkflowModule.WF_Teamwork.getHRcode(), nextParam + 2)
			;
		}
	}

	/**
	 * Runs the Diary query and fills a list, reading the computed lock counts and modified-rows
	 * flag for each row. Returns an empty list when nothing matches and null on any error.
	 */
	public static List<HRRequestTMW_Diary> getAllRequestsDiary(HRRequestTMWFilter _filter, errorInfo _error) {
		
		List<HRRequestTMW_Diary> elabRequests = new ArrayList<HRRequestTMW_Diary>();
		
		DbIteratorContainer qry = new DbIteratorContainer();
		qry.setQryString(getQueryText_Requests(RequestSource.Teamwork_Diary, _filter));
		
		DbQuery stmt = qry.getStmtIterate();
		setQueryParameters_Requests_Diary(stmt, _filter);
		stmt.open(_error);

		if (_error.isAllOk()) {
			HRRequestTMW_Diary currRequest = new HRRequestTMW_Diary();
			
			// The loop ends when iterateOnNew returns null; a row error stops it and the list is
			// discarded below.
			while ((currRequest = (HRRequestTMW_Diary) currRequest.iterateOnNew(qry, _error)) != null) {
				if (!_error.isAllOk()) {
					break;
				}
				
				// fetchCalculatedFields reads from stmt, so it must run while the statement sits
				// on the current row.
				currRequest.fetchCalculatedFields(stmt);
				elabRequests.add(currRequest);
			}
		}
		
		if (!_error.isAllOk()) {
			elabRequests = null;
		}
		
		return elabRequests;			
	}

	/**
	 * Builds unsaved request objects for entities in Teamwork workflow groups the logged user
	 * manages that have no stored request of the given source for the filter period. Returns an
	 * empty list without querying when company "000000" allows materialization and the filter asks
	 * for a status other than LocalDraft.
	 */
	public static List<? extends IHRRequestTMW> getAllMissingRequests(HRRequestTMWFilter _filter, RequestSource _reqSource, errorInfo _error) {
	
		List<IHRRequestTMW> missingRequests = new ArrayList<IHRRequestTMW>();
		
		HRModuleConfigGTL_TMW configTMW = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
		if (configTMW.getCompanyConfigTMW("000000") != null && configTMW.getCompanyConfigTMW("000000").getAllowRequestsMaterialization() && _filter.hasFilterRequestStatus() && _filter.getRequestStatus() != RequestStatus.LocalDraft) {
			return missingRequests;
		}
		
		DbIteratorContainer qry = new DbIteratorContainer();
		
		StringBuilder strQry = new StringBuilder();
		strQry.append("select a.*, c.description as group_desc");
		strQry.append("\nfrom ");
		strQry.append(HREntity.getTableNameSTATIC());
		strQry.append(" a");
		strQry.append("\njoin ");
		strQry.append(HREntitiesWorkflowGroups.getTableNameSTATIC());
		strQry.append("  b on a.company_id = b.company_id and a.entity_type_id = b.entity_type_id and a.entity_value = b.entity_value and b.wf_module_id = ");
		strQry.append(StringUtilities.quoteSimple(WorkflowModule.WF_Teamwork.getHRcode()));
		strQry.append("\njoin  ");
		strQry.append(HRWorkflowGroups.getTableNameSTATIC());
		strQry.append("  c on b.process_id = c.process_id and b.group_id = c.group_id and c.wf_module_id  = ");
		strQry.append(StringUtilities.quoteSimple(WorkflowModule.WF_Teamwork.getHRcode()));
		// Placeholders in text order: period start, end and source for the not-exists test, then
		// user id, the user's management window, entity validity dates, main entity company and
		// value, and workflow group.
		strQry.append("\nwhere not exists (select 1 from ");
		strQry.append(HRRequestTMW.getTableNameSTATIC());
		strQry.append(" d where a.company_id = d.company_id and a.entity_type_id = d.entity_type_id and a.entity_value = d.entity_value and d.start_date = ? and d.end_date = ? and d.req_source = ?)");
		strQry.append("\nand exists (");
		strQry.append("       select 1 from ");
		strQry.append(HRUserManagedWorkflowGroups.getTableNameSTATIC());
		strQry.append(" z ");
		strQry.append("       where z.user_id = ? and z.wf_module_id = b.wf_module_id and z.process_id = b.process_id and z.group_id = b.group_id");
		if (_filter.hasFilterDateRange()) {
			// The user's management period must overlap the filter range.
			strQry.append("       and z.end_date >= ? and z.start_date <= ? ");
		}
		strQry.append(")");
		
		if (_filter.hasFilterDateRange()) {
			// Bound with range start then end, so the entity must be valid across the whole range.
			strQry.append("\nand a.start_date <= ? and a.end_date >= ?");
		}
		
		if (_filter.hasFilterMainEntity()) {
			strQry.append("\nand a.company_id = ? and a.entity_value = ?");
		}
		
		if (_filter.hasFilterWorkflowGroups()) {
			strQry.append("\nand c.process_id = ? and c.group_id = ? and c.wf_module_id = ?");
		}	
		
		qry.setQryString(strQry.toString());
		

		int nextParam = 0;
		DbQuery stmt = qry.getStmtIterate();
		
		if (_filter.hasFilterDateRange()) {		
			stmt.setParameter(_filter.getDateRange().getStartDate(), nextParam);
			nextParam += 1;
			stmt.setParameter(_filter.getDateRange().getEndDate(), nextParam);
			nextParam += 1;
		}
		
		stmt.setParameter(_reqSource.getAppCode(), nextParam);
		nextParam += 1;

		stmt.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), nextParam);
		nextParam += 1;

		if (_filter.hasFilterDateRange()) {		
			stmt.setParameter(_filter.getDateRange().getStartDate(), nextParam);
			nextParam += 1;
			stmt.setParameter(_filter.getDateRange().getEndDate(), nextParam);
			nextParam += 1;
		} else {
			// Without a date range the management window spans the minimum to the maximum date.
			stmt.setParameter(HRvalues.DateTime.getMinDate(), nextParam);
			nextParam += 1;
			stmt.setParameter(HRvalues.DateTime.getMaxDate(), nextParam);
			nextParam += 1;
		}
		
		if (_filter.hasFilterDateRange()) {		
			stmt.setParameter(_filter.getDateRange().getStartDate(), nextParam);
			nextParam += 1;
			stmt.setParameter(_filter.getDateRange().getEndDate(), nextParam);
			nextParam += 1;
		}
		
		if (_filter.hasFilterMainEntity()) {
			stmt.setParameter(_filter.getMainEntity().getCompanyId(), nextParam);
			nextParam += 1;
			stmt.setParameter(_filter.getMainEntity().getEntityValue(), nextParam);
			nextParam += 1;
		}
		
		if (_filter.hasFilterWorkflowGroups()) {
			stmt
			.setParameter(_filter.getWorkGroupIdent().getProcessId(), nextParam)
			.setParameter(_filter.getWorkGroupIdent().getGroupId(), nextParam + 1)
			.setParameter(WorkflowModule.WF_Teamwork.getHRcode(), nextParam + 2)
			;
		}
		
		stmt.open(_error);

		if (_error.isAllOk()) {
			HREntity currEnt = new HREntity();
			
			while ((currEnt = (HREntity) currEnt.iterateOnNew(qry, _error)) != null) {
				if (!_error.isAllOk()) {
					break;
				}
				
				// The source picks the concrete class; values come only from the entity and the
				// filter period, so the object holds no stored request data.
				HRRequestTMW currReq;
				if (_reqSource == RequestSource.Teamwork_Diary) {
					currReq = new HRRequestTMW_Diary();
				} else {
					currReq = new HRRequestTMW_Budget();
				}
				currReq.emptyValues();
				currReq.setCompanyId(currEnt.getCompanyId());
				currReq.setEntityTypeId(currEnt.getEntityType());
				currReq.setEntityValue(currEnt.getEntityValue());
				currReq.setStartDate(_filter.getDateRange().getStartDate());
				currReq.setEndDate(_filter.getDateRange().getEndDate());

				switch (_reqSource) {
				case Teamwork_Diary:
					HRRequestTMW_Diary currReq_Diary = (HRRequestTMW_Diary) currReq;
					currReq_Diary.setMainEntityDesc(currEnt.getEntityDescription());
					// group_desc comes from the join with the workflow group table and defaults to
					// empty.
					currReq_Diary.setWorkFlowGroupDescription(stmt.getValue("group_desc", ""));
					break;
				case Teamwork_Budget:
					HRRequestTMW_Budget currReq_Budget = (HRRequestTMW_Budget) currReq;
					currReq_Budget.setEntityDescription(currEnt.getEntityDescription());
					currReq_Budget.setWorkFlowGroupDescription(stmt.getValue("group_desc", ""));
					break;
				default:
					break;
				}

				missingRequests.add(currReq);
			}
		}
		
		// Any error, including one during iteration, turns the result into null so callers can
		// tell failure from an empty list.
		if (!_error.isAllOk()) {
			missingRequests = null;
		}
				
		return missingRequests;			
	}

	/**
	 * Runs the budget query in whichever mode groupBudgetVersion selects, reading each row's
	 * computed columns, and returns null on any error.
	 */
	public static List<HRRequestTMW_Budget> getAllRequestsBudget(HRRequestTMWFilter _filter, errorInfo _error) {
		
		List<HRRequestTMW_Budget> elabRequests = new ArrayList<HRRequestTMW_Budget>();
		
		DbIteratorContainer qry = new DbIteratorContainer();
		qry.setQryString(getQueryText_Requests(RequestSource.Teamwork_Budget, _filter));
		
		DbQuery stmt = qry.getStmtIterate();
		setQueryParameters_Requests_Budget(stmt, _filter);
		stmt.open(_error);

		if (_error.isAllOk()) {
			HRRequestTMW_Budget currRequest = new HRRequestTMW_Budget();
			
			while ((currRequest = (HRRequestTMW_Budget) currRequest.iterateOnNew(qry, _error)) != null) {
				if (!_error.isAllOk()) {
					break;
				}
				
				currRequest.fetchCalculatedFields(stmt);
				elabRequests.add(currRequest);
			}
		}
		
		if (!_error.isAllOk()) {
			elabRequests = null;
		}
		// The reset runs on success and failure alike, so the next call groups by default.
		groupBudgetVersion = true;
		return elabRequests;			
	}

	/**
	 * Clears the grouping flag so the budget query returns every version, then delegates; the flag
	 * is true again on return.
	 */
	public static List<HRRequestTMW_Budget> getAllRequestsBudgetWithVersion(HRRequestTMWFilter _filter, errorInfo _error) {
		groupBudgetVersion = false;
		return getAllRequestsBudget(_filter,_error);			
	}

}
