/*
 * Converts one planning-request detail row between its database table, the web-service JSON form
 * and typed accessors; the row pairs a source company, employee, date and shift with a destination
 * company, employee, date and shift. An instance is filled either from JSON through
 * fromWebServiceValues or from a query row through getDbValues. The getters wrap the stored raw
 * codes and ids in enum, ident and date-time objects. Static methods run SQL on the table
 * directly: a single-row lookup, deletion of one request's rows, two clean-up deletes checked
 * against the requests and workflow-action tables, and a query listing the people named in rows
 * the logged user acts on as approver.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRPersonInfoList;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCompanyInfo;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpInfo;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRPersonInfoList;
import com.renvalor.hrobjects.HRRequestIdent;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrobjects.dao.HUTRequestPlanningDetailDAO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The stored fields come from the DAO superclass; this subclass adds conversions and table-level
 * SQL, and implements IHUTPlanningRequestAdvanceDataProvider.
 */
@SuppressWarnings("serial")
public class HRRequest_PlanningDetail extends HUTRequestPlanningDetailDAO implements IHUTPlanningRequestAdvanceDataProvider {

	/**
	 * Keys read by fromWebServiceValues; originator and req_status hold values that are converted
	 * on the way in rather than copied.
	 */
	public static final String JSON__row_nr = "req_row_id";
	public static final String JSON_originator = "originator";
	public static final String JSON_req_number = "req_id";
	public static final String JSON__shift_company_id = "shift_company_id";
	public static final String JSON__src_shift_uuid = "src_shift_uuid";
	public static final String JSON__src_date = "src_date";
	public static final String JSON__src_employee_id = "src_employee_id";
	public static final String JSON__src_company_id = "src_company_id";
	public static final String JSON__src_shift_id = "src_shift_id";
	public static final String JSON__dst_shift_uuid = "dst_shift_uuid";
	public static final String JSON__dst_emp_id = "dst_employee_id";
	public static final String JSON__dst_company_id = "dst_company_id";
	public static final String JSON__dst_date = "dst_date";
	public static final String JSON__dst_shift_id = "dst_shift_id";
	public static final String JSON__req_status = "req_status";
	public static final String JSON_agreed = "agreed";

	@Override
	protected DbDao factoryNew() {
		// Returns a new empty instance of this subclass, so callers of factoryNew get
		// HRRequest_PlanningDetail instead of the plain DAO type.
		return new HRRequest_PlanningDetail();
	}
	
	public IHRRequest.RequestSource getReqSource(){
		// The source is stored as its app code, and the enum is rebuilt from it on each call.
		return IHRRequest.RequestSource.fromAppCode(req_source_value);
	}
	
	public void setReqSource(IHRRequest.RequestSource value){
		req_source_value = value.getAppCode();
	}
	
	public IHRRequest.RequestStatus getStatus(){
		return IHRRequest.RequestStatus.fromAppCode(status_value);
	}
	
	public void setStatus(IHRRequest.RequestStatus value){
		status_value = value.getAppCode();
	}
	
	public boolean isConsistent(){
		// A row counts as consistent only when both shift uuids are non-empty; ids, dates and
		// status are not checked.
		return !StringUtilities.isEmpty(src_shift_uuid) && !StringUtilities.isEmpty(dst_shift_uuid);
	}
	
	public IHREmpIdent getSrcEmpIdent(){
		// A new ident is built on each call from the two stored source ids.
		return new HREmpIdent(src_company_id, src_emp_id);
	}
	protected void setSrcEmpIdent(IHREmpIdent ident){
		// The two ids are copied out, so the row keeps no reference to the ident passed in.
		src_company_id = ident.getCompanyId();
		src_emp_id = ident.getEmpId();
	}

	public IHREmpIdent getDstEmpIdent(){
		return new HREmpIdent(dst_company_id, dst_emp_id);
	}
	protected void setDstEmpIdent(IHREmpIdent ident){
		dst_company_id = ident.getCompanyId();
		dst_emp_id = ident.getEmpId();
	}
	
	public IHRRequestIdent getReqIdent(){
		// The ident does not carry req_row_nr, so every detail row of the same request yields the
		// same source and number.
		return new HRRequestIdent(getReqSource(), req_number);
	}
	
	public IHRStampPair getDstStampPair(){
		return new HRStampPair(dst_shift_start_time, dst_shift_end_time);
	}
	
	public IHRDateTime getDstStartDateTime(){
		// Start and end stamps are both placed on dst_date.
		return dst_shift_start_time.getDateTime(dst_date);
	}
	
	public IHRDateTime getDstEndDateTime(){
		return dst_shift_end_time.getDateTime(dst_date);
	}

	@Override
	public void fromWebServiceValues(JSONObjectExt jthis) throws JSONException {
		super.fromWebServiceValues(jthis);
        // originator true maps to Planning_Originated and false to Planning_Received, so JSON can
        // produce only these two sources.
        this.req_source_value = jthis.getBoolean(JSON_originator) ? IHRRequest.RequestSource.Planning_Originated.getAppCode() : IHRRequest.RequestSource.Planning_Received.getAppCode();
		this.req_number = jthis.getInt(JSON_req_number);
        this.req_row_nr = jthis.getInt(JSON__row_nr);
        this.shift_company_id = jthis.getString(JSON__shift_company_id);
        this.src_shift_uuid = jthis.getString(JSON__src_shift_uuid);
		this.src_company_id = jthis.getString(JSON__src_company_id);
		this.src_emp_id = jthis.getString(JSON__src_employee_id);
		this.src_date = jthis.getHRDate(JSON__src_date);
        this.src_shift_id = jthis.getString(JSON__src_shift_id);
        this.dst_shift_uuid = jthis.getString(JSON__dst_shift_uuid);
		this.dst_company_id = jthis.getString(JSON__dst_company_id);
		this.dst_emp_id = jthis.getString(JSON__dst_emp_id);
		this.dst_date = jthis.getHRDate(JSON__dst_date);
	    this.dst_shift_id = jthis.getString(JSON__dst_shift_id);
		// The JSON status is an HUT integer code; it is translated with fromHRcodeHUT and stored
		// as the app code, the same form setStatus writes.
		this.status_value = IHRRequest.RequestStatus.fromHRcodeHUT(jthis.getInt(JSON__req_status)).getAppCode();
		this.is_agreed = jthis.getBoolean(JSON_agreed);
	}
	
	
	/**
	 * @deprecated Only reliable when the uuid is unique; the first matching row is returned
	 */
	@Deprecated
	public static HRRequest_PlanningDetail getByDstUUID(IHRRequest.RequestSource source, int req_number, String uuid, errorInfo ei) {
		HRRequest_PlanningDetail result = null;
		DbSelect select = DbSelector.get().createSelect();
		select.setSqlString(getSelectStringSTATIC() + " where req_source_value = ? and req_number = ? and dst_shift_uuid = ?");
		select.setParameter(source.getAppCode(), 0).setParameter(req_number, 1).setParameter(uuid, 2);

		// result stays null unless select returns true and ei reports no error; getDbValues is
		// called once, so only the first matching row is loaded.
		if(select.select(ei) && ei.isAllOk()) {
			result = new HRRequest_PlanningDetail();
			result.getDbValues(select);
		}
		
		// The select is closed on every path, including when no row was loaded.
		select.close(ei);
		return result;
	}
	
	public static void deleteRequestDetails(IHRRequest.RequestSource source, int req_number, errorInfo ei){
		String sql = "delete from " + getTableNameSTATIC() + " where ";
		DbStatement stmt = DbSelector.get().createStatement();
		// The statement binds from 1, unlike DbSelect above, which starts at 0; post-increment
		// puts the source at 1 and req_number at 2, and all detail rows of the request are deleted
		// whatever their req_row_nr.
		int index = 1;
		sql = sql + "req_source_value = ? and ";
		stmt.setSqlString(sql + "req_number = ?");
		stmt.bind(source.getAppCode(), index++, ei).bind(req_number, index++, ei);
		stmt.executeUpdateDelete(ei);
		
		if (!ei.isAllOk()){
		}
	}
	
	
	/**
	 * Deletes the originated and received rows of the table for which no request with the same
	 * request source and request number exists in the requests table.
	 */
	public static int customSyncTable(errorInfo ei) {
		// The subquery is correlated with the requests table through the alias b.
		String sql = "delete from " + getTableNameSTATIC() + " where not exists ";
		// A row with req_source_value X and req_number N is kept only if the requests table has a
		// row with req_source X and req_number N.
		sql += "(select * from " + HRRequest_Planning.getTableNameSTATIC() + " b where b.req_source = " + HRRequest_PlanningDetail.getTableNameSTATIC() + ".req_source_value and b.req_number =  " + HRRequest_PlanningDetail.getTableNameSTATIC() + ".req_number)" ;
		// Only originated and received rows can be removed; rows of other sources, such as
		// Planning_Approver, are left in place.
		sql += " and req_source_value in (?, ?)";
		DbStatement stmt = DbSelector.get().createStatement();
		stmt.setSqlString(sql);
		stmt.bind(IHRRequest.RequestSource.Planning_Originated.getAppCode(), 1, ei).bind(IHRRequest.RequestSource.Planning_Received.getAppCode(), 2, ei);
		return stmt.executeUpdateDelete(ei);
	}
	
	
	/**
	 * Returns an empty list when the WFSCHEAPP module is disabled, and null whenever ei reports an
	 * error, even if rows were already added.
	 */
	public static List<IHRPersonInfo> listAllManagedPersonInfo(IHRDateRange range, errorInfo ei) {
		List<IHRPersonInfo> retVal = new ArrayList<IHRPersonInfo>();
		if (AppConfiguration.getModel().getModule("WFSCHEAPP").isEnabled()) {// Read only when the WFSCHEAPP module is enabled
			String hut_rdpa = HRRequest_PlanningDetail.getTableNameSTATIC();
			String hut_rwa = HRRequestWorkflowActionHUT.getTableNameSTATIC();
			// Only approver-source rows are read; this code is concatenated into the SQL, while
			// the user id and dates are bound.
			int reqSrcCode =  IHRRequest.RequestSource.Planning_Approver.getAppCode();
			String HR_EMP = HREmployee.getTableNameSTATIC();
			String HR_SBJ = HRSubject.getTableNameSTATIC();
			String HR_CMP = HRCompany.getTableNameSTATIC();

			// Deve essere nel range e appartenere all'utente loggato
			DbQuery select = DbSelector.get().createQuery();
			// Each approver row the logged user has a workflow action on contributes its source
			// person, filtered on src_date, and its destination person, filtered on dst_date.
			// union all keeps both, and select distinct folds repeats, so each company and
			// employee pair appears once before employee, subject and company are joined. The
			// company join is a left join, so a person without a company row is still returned,
			// with an empty description.
			select.setSqlString(
					"\n" + "select emp.company_id, emp.emp_id, emp.hire_date, emp.resign_date" 
					+"\n" +",sbj.company_id, sbj.subject_id, sbj.name, sbj.surname" 
					+"\n" +",coalesce(cmp.description,'') as company_description" 
					+"\n" +"from (" 
					+"\n" +"     select distinct * from (" 
					+"\n" +"         select a.src_company_id as company_id, a.src_emp_id as emp_id" 
					+"\n" +"         from "+ hut_rdpa +" a " 
					+"\n" +"         join " + hut_rwa + " b on b.req_source = a.req_source_value and a.req_number = b.req_number and b.row_id = a.req_row_nr and b.user_id = ?" 
					+"\n" +"         where a.req_source_value = " + reqSrcCode + " and a.src_date between ? and ?" 
					+"\n" +"         and not b.local_modified in (3,-8)" 
					+"\n" +"     union all" 
					+"\n" +"         select a.dst_company_id as company_id, a.dst_emp_id as emp_id" 
					+"\n" +"         from "+ hut_rdpa +" a " 
					+"\n" +"         join " + hut_rwa + " b on b.req_source = a.req_source_value and a.req_number = b.req_number and b.row_id = a.req_row_nr and b.user_id = ?" 
					+"\n" +"         where a.req_source_value = " + reqSrcCode + " and a.dst_date between ? and ?" 
					+"\n" +"         and not b.local_modified in (3,-8)" 
					+"\n" +"     ) x " 
					+"\n" +") y " 
					+"\n" +"join "+HR_EMP+" emp on emp.company_id = y.company_id and emp.emp_id = y.emp_id" 
					+"\n" +"join "+HR_SBJ+" sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id" 
					+"\n" +"left join "+HR_CMP+" cmp on cmp.company_id = emp.company_id "

			);
			// Six parameters in order: user, start and end for the source branch, then the same
			// three for the destination branch.
			select.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), 0);
			select.setParameter(range.getStartDate(), 1);
			select.setParameter(range.getEndDate(), 2);
			select.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), 3);
			select.setParameter(range.getStartDate(), 4);
			select.setParameter(range.getEndDate(), 5);
			select.open(ei);
			if(ei.isAllOk()) {
				// HRDate.zero() is passed as the default for hire and resign dates, as empty
				// strings are for the text columns.
				HRDate defDate = HRDate.zero();

				// The loop stops at the first status other than Ready or as soon as ei reports an
				// error.
				while(select.ReadNext(ei)==DbQuery.QueryStatus.Ready && ei.isAllOk()) {
					IHREmpIdent empID = new HREmpIdent(select.getValue(0,""), select.getValue(1,""));
					HREmpInfo empInfo = new HREmpInfo(empID, select.getValue(2,defDate), select.getValue(3,defDate));
					HRSbjIdent sbjID = new HRSbjIdent(select.getValue(4,""), select.getValue(5, ""));
					HRSbjInfo sbjInfo = new HRSbjInfo(sbjID, select.getValue(6,""), select.getValue(7,""));
					// Column 8 is the coalesced description; the company id is taken from the
					// employee ident.
					HRCompanyInfo cmpInfo = new HRCompanyInfo(empID.getCompanyId(), select.getValue(8,""));
					// The fourth argument of HRPersonInfo is left null.
					IHRPersonInfo personInfo = new HRPersonInfo(empInfo, cmpInfo , sbjInfo, null);
					retVal.add(personInfo);
				}
			}
			// Closed whenever the module is enabled, even if open failed.
			select.close(ei);
		}


		return ei.isAllOk() ? retVal : null;
	}

	/**
	 * As {@link #listAllManagedPersonInfo(IHRDateRange, errorInfo)} but converted in a
	 * IHRPersonInfoList object for better usability 
	 */
	public static IHRPersonInfoList getAllManagedPersonInfoList(IHRDateRange range, errorInfo ei){
		// Returns an empty list when there are no rows or the module is disabled, and null on
		// error.
		IHRPersonInfoList retVal = new HRPersonInfoList();
		List<IHRPersonInfo> pis = listAllManagedPersonInfo(range,ei);
		if (ei.isAllOk()){
			if (pis != null && pis.size() > 0){
				retVal.getList().addAll(pis);
			}
		}else{
			retVal = null;
		}
		return retVal;
	}
	

	/**
	 * With withWFactions true, deletes rows that have a workflow action of userID; with false,
	 * rows that have none. A row must also touch the range through src_date or dst_date, have a
	 * source listed in request_sources, and have sync_stamp below the context's sync level.
	 * Example: for a range of days 1 to 31, a row with src_date on day 40 and dst_date on day 5
	 * qualifies through dst_date.
	 */
	public static int customSyncTable(boolean withWFactions, IHRDateRange range, List<Integer> request_sources, int userID, DbSyncContext ctx, errorInfo ei) {
		String hut_rdpa = HRRequest_PlanningDetail.getTableNameSTATIC();
		String hut_rwa = HRRequestWorkflowActionHUT.getTableNameSTATIC();
		String delete_stmt = " delete from "+hut_rdpa+" where "+(withWFactions?"":" not")+" exists ( "
				+"   select 1 from "+hut_rwa+" x "
				+"   where x.req_source = "+hut_rdpa+".req_source_value and x.req_number = "+hut_rdpa+".req_number"
				+"   and x.row_id = "+hut_rdpa+".req_row_nr"
				+"   and x.user_id = ?"
				+" )"
				+" and (src_date between ? and ? or dst_date between ? and ?)"
				+" and req_source_value in ( "+StringUtilities.join(",", request_sources)+" ) "
				+" and sync_stamp < ?";
		DbStatement stmt = DbSelector.get().createStatement();
		stmt.setSqlString(delete_stmt);
		// The range is bound twice for the two between clauses and the sync level last, at 6;
		// request_sources is joined into the SQL text instead.
		stmt.bind(userID, 1, ei).bind(range.getStartDate(), 2, ei).bind(range.getEndDate(), 3, ei).bind(range.getStartDate(), 4, ei).bind(range.getEndDate(), 5, ei).bind(ctx.getSyncLevel(ei), 6, ei);
		return stmt.executeUpdateDelete(ei);
	}
	
}
