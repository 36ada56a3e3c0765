package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.GTL.IHRCoordinateObjectTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.appmodel.IAppModel;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class represents a detail of a running TeamWork request. It is just an 
 * utility class that contains subject and employee information.
 *
 */
public class HRRequestEmployeeDetailTMW implements IFilterable, IHRCoordinateObjectTMW {
	
	private HRSbjInfo sbjInfo;
	private IHREmpIdent empIdent;
	private boolean isLocked;
	private int user_id;
	private boolean hasAnomalies;
	private HRRequestDiaryDetailTMW requestDetail;
	private String companyDesc;
	
	/** 
	 * Retrieves the employee subject info. 
	 * @return Employee subject info.
	 */
	public HRSbjInfo getSbjInfo() {
		return sbjInfo;
	}

	/** 
	 * Sets the employee subject info. 
	 * @param sbjInfo Employee subject info.
	 */
	public void setSbjInfo(HRSbjInfo sbjInfo) {
		this.sbjInfo = sbjInfo;
	}

	/** 
	 * Retrieves the request diary row. 
	 * @return Request diary row.
	 */
	public HRRequestDiaryDetailTMW getRequestDetail() {
		return requestDetail;
	}

	/** 
	 * Sets the request diary row. 
	 * @param requestDetail Request diary row.
	 */
	public void setRequestDetail(HRRequestDiaryDetailTMW requestDetail) {
		this.requestDetail = requestDetail;
	}

	/** 
	 * Checks if this resource is locked. 
	 * @return <b>true</b> if the resource is locked, <b>false</b> otherwise.
	 */
	public boolean isLocked() {
		return isLocked;
	}

	/** 
	 * Sets if this resource is locked. 
	 * @param isLocked <b>true</b> if the resource is locked, <b>false</b> otherwise.
	 */
	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	/**
	 * Returns the id of the user having a lock on this resource.
	 * @return This resource's lock owner's id.
	 */
	public int getUserId() {
		return user_id;
	}

	/**
	 * Sets the id of the user having a lock on this resource.
	 * @param user_id This resource's lock owner's id.
	 */
	public void setUserId(int user_id) {
		this.user_id = user_id;
	}

	/** 
	 * Checks if this resource has anomalies. 
	 * @return <b>true</b> if the resource has anomalies, <b>false</b> otherwise.
	 */
	public boolean isHasAnomalies() {
		return hasAnomalies;
	}

	/** 
	 * Sets if this resource has anomalies. 
	 * @param hasAnomalies <b>true</b> if the resource has anomalies, <b>false</b> otherwise.
	 */
	public void setHasAnomalies(boolean hasAnomalies) {
		this.hasAnomalies = hasAnomalies;
	}

	/** 
	 * Retrieves the employee ident.
	 * @return Resource employee ident.
	 */
	public IHREmpIdent getEmpIdent() {
		return empIdent;
	}

	/** 
	 * Sets the employee ident.
	 * @param empIdent Resource employee ident.
	 */
	public void setEmpIdent(IHREmpIdent empIdent) {
		this.empIdent = empIdent;
	}
	
	/**
	 * Returns this employee's company description.
	 * @return Company description
	 */
	public String getCompanyDesc(){
		return companyDesc;
	}
	
	/**
	 * Sets this employee's company description.
	 * @param description Company description
	 */
	public void setCompanyDesc(String description){
		this.companyDesc = description;
	}
	
	@Override
	public String getFilterTarget() {
		// Filtering in memory runs on "name surname"; a missing subject yields empty strings, but
		// a null sbjInfo throws.
		return sbjInfo.getName() + " " + sbjInfo.getSurname();
	}
	
	/**
	 * Checks if this resource is locked by another user.
	 * @return <b>true</b> this resource is locked by another user, <b>false</b> otherwise.
	 */
	public boolean isLockedByAnotherUser() {
		// Only meaningful when isLocked is true; a lock owned by a different user id counts as
		// foreign.
		return isLocked && ( user_id != HRAppBasket.get().getLoggedUser().getUserId() );
	}
	
	/**
	 * Checks if this resource is locked by the current user.
	 * @return <b>true</b> this resource is locked by the current user, <b>false</b> otherwise.
	 */
	public boolean isLockedByMe() {
		return isLocked && ( user_id == HRAppBasket.get().getLoggedUser().getUserId() );
	}
	
	/**
	 * Builds the trailing WHERE fragment for the text filter. The reqObj argument is not read; t
	 * is the alias whose company_id and emp_id columns are searched.
	 */
	private static String getQueryFilter(String t, String filter, IHRRequestTMW reqObj) {
		StringBuilder stringBuilder = new StringBuilder();
		// Adds the text filter only when the on-demand feature is enabled and the filter is
		// non-empty; getMyResources and getOtherResources repeat this exact condition when binding
		// the four LIKE values, so the two checks must stay identical.
		if ( AppConfiguration.getModel().getFeature("getEmployeeOnDemandGtlTmw").isEnabled() && !StringUtilities.isEmpty(filter) ) {
			List<String> list = new ArrayList<String>();
			list.add("( lower(e.surname) like ? or lower(e.name) like ? )");	
			// Company and employee codes are matched with the same lowered pattern as names, so a
			// filter of "12" matches any code containing "12".
			list.add("( lower(" + t + ".company_id) like ? or lower(" + t + ".emp_id) like ? )");		
			if (!StringUtilities.isEmpty(stringBuilder)) stringBuilder.append("\n and ");
			stringBuilder.append(" ( ");
			stringBuilder.append(StringUtilities.join(" or ", list));
			stringBuilder.append(")");
		}
		// When no filter is added, "1 = 1" keeps the caller's "and " prefix valid SQL.
		if (StringUtilities.isEmpty(stringBuilder)) stringBuilder.append("1 = 1");
		return stringBuilder.toString();
	}
	
	/**
	 * Employees the logged user manages for TeamWork who belong to a TeamWork workflow group the
	 * same user also manages during the request period, excluding employees already on this
	 * request. Returns null if any database step fails.
	 */
	private static List<HRRequestEmployeeDetailTMW> getMyResources(IHRRequestTMW reqObj, String filter, errorInfo Err) {
		
		List<HRRequestEmployeeDetailTMW> detailList = new ArrayList<HRRequestEmployeeDetailTMW>();
		
		DbIteratorContainer dbCont = new DbIteratorContainer();
		StringBuilder qry = new StringBuilder();
		
		qry.append(" select distinct a.*, d.company_sbj_id, d.subject_id, e.name, e.surname, f.description");
		qry.append("\nfrom ").append(HREmployeeWorkflowGroups.getTableNameSTATIC()).append(" a");
		qry.append("\njoin ").append(HRUserManagedEmployeesGTL.getTableNameSTATIC()).append(" b on b.company_id = a.company_id and b.emp_id = a.emp_id and b.user_id = ? and b.is_TMW = 1");
		qry.append("\njoin ").append(HREmployee.getTableNameSTATIC()).append(" d on a.company_id = d.company_id and a.emp_id = d.emp_id ");
		qry.append("\nleft join ").append(HRSubject.getTableNameSTATIC()).append(" e on d.company_sbj_id = e.company_id and d.subject_id = e.subject_id");
		qry.append("\nleft join ").append(HRCompany.getTableNameSTATIC()).append(" f on f.company_id = d.company_id");

		//Key date
		qry.append("\nwhere d.resign_date >= ? and d.hire_date <= ? and a.end_date >= ? and a.start_date <= ? and a.wf_module_id = ?");		
		
		//Use this tab in order to prevent showing employees which already exist in this quick request
		qry.append("\nand not exists (");
		qry.append("       select 1 from ").append(HRRequestDiaryDetailTMW.getTableNameSTATIC()).append(" x ");
		qry.append("        where a.company_id = x.company_id and a.emp_id = x.emp_id and x.req_source = ? and x.req_number = ?");
		qry.append(")");
		
		//Limit results to the groups that the the user is manager of
		qry.append("\nand exists (");
		qry.append("      select 1 from ").append(HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" y");
		qry.append("       where y.wf_module_id = a.wf_module_id and y.process_id = a.process_id and y.group_id = a.group_id ");
		qry.append("       and y.end_date >= ? and y.start_date <= ? and y.user_id = ?");
		qry.append(")");
		
		IAppModel appConf = AppConfiguration.getModel();
		HRModuleConfigGTL_TMW tmwConfig = (HRModuleConfigGTL_TMW) appConf.getModule("TMWAPP").getModuleConfig();
		if (tmwConfig.getCompanyConfigTMW(reqObj.getCompanyId()).getAllowOnlyMainEntityGroupEmployees()) {
			qry.append("\nand exists (");
			qry.append("    select 1 from ").append(HREntitiesWorkflowGroups.getTableNameSTATIC()).append(" z");
			qry.append("    where z.company_id = ? and z.entity_type_id = ? and z.entity_value = ? ");
			qry.append("    and z.wf_module_id = a.wf_module_id and z.process_id = a.process_id and z.group_id = a.group_id");
			qry.append(")");				
		}
		
		qry.append("\nand ").append(getQueryFilter("a", filter, reqObj));
		qry.append("\norder by a.company_id, a.emp_id");
		dbCont.setQryString(qry.toString());
		DbQuery stmt = dbCont.getStmtIterate();
		int firstKey = 0;
		
		// Positional parameters must be bound in the exact order their placeholders appear in the
		// query text: managing user, employee start/end, group start/end, module, request
		// source/number, managed-group start/end, managing user. Moving a clause in the query
		// without moving its bindings here shifts every later value.
		stmt.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getStartDate(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getEndDate(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getStartDate(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getEndDate(), firstKey); firstKey++;
		stmt.setParameter(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getReqSource().getAppCode(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getReqNumber(), firstKey); firstKey++;
		
		stmt.setParameter(reqObj.getStartDate(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getEndDate(), firstKey); firstKey++;
		stmt.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), firstKey); firstKey++;

		// Must evaluate the same company setting as the query builder above; if the two checks
		// disagreed, three extra values would be bound (or missing) and all filter parameters
		// would land on the wrong placeholders.
		if (tmwConfig.getCompanyConfigTMW(reqObj.getCompanyId()).getAllowOnlyMainEntityGroupEmployees()) {
			stmt.setParameter(reqObj.getCompanyId(), firstKey); firstKey++;
			stmt.setParameter(reqObj.getEntityTypeId().getHRcode(), firstKey); firstKey++;
			stmt.setParameter(reqObj.getEntityValue(), firstKey); firstKey++;
		}
		
		// Same condition as in getQueryFilter, so the four LIKE placeholders exist exactly when
		// these four values are bound. Changing one condition without the other breaks the
		// parameter count.
		if ( AppConfiguration.getModel().getFeature("getEmployeeOnDemandGtlTmw").isEnabled() && !StringUtilities.isEmpty(filter) ) {
			//The filter applies to both alphanumeric fields and numeric fields. It gets translated to lower case and a LIKE '%<value>%' query is executed.
			String likeFilter = "%" + filter.toLowerCase() + "%";
			stmt.setParameter(likeFilter, firstKey); firstKey++;
			stmt.setParameter(likeFilter, firstKey); firstKey++;
			stmt.setParameter(likeFilter, firstKey); firstKey++;
			stmt.setParameter(likeFilter, firstKey); firstKey++;
		}
		
		stmt.open(Err);
		if (Err.isAllOk()) {  			
			HREmployeeWorkflowGroups dbObj = new HREmployeeWorkflowGroups();			
			// The loop stops at the first row that sets an error, so rows read before it are
			// dropped when null is returned below.
			while ( (dbObj = (HREmployeeWorkflowGroups) dbObj.iterateOnNew(dbCont, Err)) != null && Err.isAllOk() ) {
				HRRequestEmployeeDetailTMW detail = new HRRequestEmployeeDetailTMW();
				// Subject and employee keys are read from the selected columns; a missing value
				// becomes an empty string.
				HRSbjIdent sbjIdent = new HRSbjIdent(stmt.getValue("company_sbj_id", ""), stmt.getValue("subject_id", ""));
				detail.setSbjInfo(new HRSbjInfo(sbjIdent, stmt.getValue("name", ""), stmt.getValue("surname", "")));
				detail.setEmpIdent(new HREmpIdent(stmt.getValue("company_id", ""), stmt.getValue("emp_id", "")));
				detail.setCompanyDesc(stmt.getValue("description", ""));
				detailList.add(detail);
			}
		}
		
		if (!Err.isAllOk()) return null;
		
		return detailList;
		
	}
		
	/**
	 * Employees the logged user manages for TeamWork who are not in a TeamWork group that user
	 * supervises during the request period, excluding employees already on this request. Returns
	 * null if any database step fails.
	 */
	private static List<HRRequestEmployeeDetailTMW> getOtherResources(IHRRequestTMW reqObj, String filter, errorInfo Err) {
				
		List<HRRequestEmployeeDetailTMW> detailList = new ArrayList<HRRequestEmployeeDetailTMW>();
		
		DbIteratorContainer dbCont = new DbIteratorContainer();
		StringBuilder qry = new StringBuilder();
		
		qry.append(" select distinct a.*, e.name, e.surname, f.description");
		qry.append("\nfrom ").append(HREmployee.getTableNameSTATIC()).append(" a");
		qry.append("\njoin ").append(HRUserManagedEmployeesGTL.getTableNameSTATIC()).append(" b on a.company_id = b.company_id and a.emp_id = b.emp_id and b.user_id = ? and b.is_TMW = 1");
		// Left join, so employees with no workflow group row at all still qualify; with null group
		// columns the "not exists" below finds no match and keeps them. When only main-entity
		// groups are allowed, the "exists" clause below needs a group and drops those employees.
		qry.append("\nleft join ").append(HREmployeeWorkflowGroups.getTableNameSTATIC()).append(" d  on a.company_id = d.company_id and a.emp_id = d.emp_id ");
		qry.append("\nleft join ").append(HRSubject.getTableNameSTATIC()).append(" e on a.company_sbj_id = e.company_id and a.subject_id = e.subject_id");
		qry.append("\nleft join ").append(HRCompany.getTableNameSTATIC()).append(" f on f.company_id = a.company_id");
	
		//Key date
		qry.append("\nwhere a.resign_date >= ? and a.hire_date <= ?");
		
		//Use this tab in order to prevent showing employees which already exist in this quick request
		qry.append("\nand not exists (select 1 from ").append(HRRequestDiaryDetailTMW.getTableNameSTATIC()).append(" b ");
		qry.append("                 where a.company_id = b.company_id and a.emp_id = b.emp_id and b.req_source = ? and b.req_number = ?)");
		
		//Employees in no group that the logged user is supervising
		qry.append("\nand not exists (select 1 from ").append(HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" g");
		qry.append("                join ").append(HREmployeeWorkflowGroups.getTableNameSTATIC()).append(" h on h.wf_module_id = g.wf_module_id and h.process_id = g.process_id and h.group_id = g.group_id");
		qry.append("                where h.company_id = a.company_id and h.emp_id = a.emp_id and g.wf_module_id = ? and h.end_date >= ? and h.start_date <= ?");
		qry.append("                    and g.end_date >= ? and g.start_date <= ? and g.user_id = ?)");
		
        IAppModel appConf = AppConfiguration.getModel();
        HRModuleConfigGTL_TMW tmwConfig = (HRModuleConfigGTL_TMW) appConf.getModule("TMWAPP").getModuleConfig();
        if (tmwConfig.getCompanyConfigTMW(reqObj.getCompanyId()).getAllowOnlyMainEntityGroupEmployees()) {
            qry.append("\nand exists (");
            qry.append("      select 1 from ").append(HREntitiesWorkflowGroups.getTableNameSTATIC()).append(" z");
            qry.append("       where z.company_id = ? and z.entity_type_id = ? and z.entity_value = ? ");
            qry.append("       and z.wf_module_id = d.wf_module_id and z.process_id = d.process_id and z.group_id = d.group_id");
            qry.append(")");             
        }
        
		qry.append("\nand ").append(getQueryFilter("a", filter, reqObj));
		qry.append("\norder by a.company_id, a.emp_id");
		
		dbCont.setQryString(qry.toString());
		DbQuery stmt = dbCont.getStmtIterate();
	
		int firstKey = 0;
		
		stmt.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getStartDate(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getEndDate(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getReqSource().getAppCode(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getReqNumber(), firstKey); firstKey++;
		
		// Bound here because this query matches the module as a placeholder, while getMyResources
		// compares it to the joined column and binds it earlier.
		stmt.setParameter(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getStartDate(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getEndDate(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getStartDate(), firstKey); firstKey++;
		stmt.setParameter(reqObj.getEndDate(), firstKey); firstKey++;
		stmt.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), firstKey); firstKey++;

        if (tmwConfig.getCompanyConfigTMW(reqObj.getCompanyId()).getAllowOnlyMainEntityGroupEmployees()) {
            stmt.setParameter(reqObj.getCompanyId(), firstKey); firstKey++;
            stmt.setParameter(reqObj.getEntityTypeId().getHRcode(), firstKey); firstKey++;
            stmt.setParameter(reqObj.getEntityValue(), firstKey); firstKey++;
        }
        
		if ( AppConfiguration.getModel().getFeature("getEmployeeOnDemandGtlTmw").isEnabled() && !StringUtilities.isEmpty(filter) ) {
			//The filter applies to both alphanumeric fields and numeric fields. It gets translated to lower case and a LIKE '%<value>%' query is executed.
			String likeFilter = "%" + filter.toLowerCase() + "%";
			stmt.setParameter(likeFilter, firstKey); firstKey++;
			stmt.setParameter(likeFilter, firstKey); firstKey++;
			stmt.setParameter(likeFilter, firstKey); firstKey++;
			stmt.setParameter(likeFilter, firstKey); firstKey++;
		}
		
		stmt.open(Err);
		if (Err.isAllOk()) {
  
			HREmployee dbObj = new HREmployee();			
			while ( (dbObj = (HREmployee) dbObj.iterateOnNew(dbCont, Err)) != null && Err.isAllOk() ) {
				HRRequestEmployeeDetailTMW detail = new HRRequestEmployeeDetailTMW();
				HRSbjIdent sbjIdent = new HRSbjIdent(dbObj.getCompanySbjId(), dbObj.getSubjectId());
				detail.setSbjInfo(new HRSbjInfo(sbjIdent, stmt.getValue("name", ""), stmt.getValue("surname", "")));
				detail.setEmpIdent(dbObj.getHREmpIdent());
				detail.setCompanyDesc(stmt.getValue("description", ""));
				detailList.add(detail);
			}
		}
		
		if (!Err.isAllOk()) return null;
				
		return detailList;
		
	}

	/**
	 * This query gets all the employees related to a quick request. It builds the list merging "my resources" and "other resources" requests
     * filtering results using the query templates of this class.
	 * @param reqObj Quick request object.
	 * @param filter Text by which to filter the results.
	 * @param Err Error object.
	 * @return List of {@link HRRequestEmployeeDetailTMW} representing employees that can be used for this quick request.
	 */
	public static List<HRRequestEmployeeDetailTMW> getAllResourcesByFilter(IHRRequestTMW reqObj, String filter, errorInfo Err) {
		List<HRRequestEmployeeDetailTMW> detailList = new ArrayList<HRRequestEmployeeDetailTMW>();
		List<HRRequestEmployeeDetailTMW> myResources =  getMyResources(reqObj, filter, Err);
		
		if (Err.isAllOk()) {
			List<HRRequestEmployeeDetailTMW> otherResources =  getOtherResources(reqObj, filter, Err);
			if (Err.isAllOk()) {
				if (myResources != null && myResources.size() > 0){
					detailList.addAll(myResources);
				}
				
				if (otherResources != null && otherResources.size() > 0){
					detailList.addAll(otherResources);
				}
				
				// The order follows the employee ident hash code, not name or company, so it is
				// stable for the same idents but carries no meaning for display.
				Collections.sort(detailList, new Comparator<HRRequestEmployeeDetailTMW>() {
					
					@Override
					public int compare(HRRequestEmployeeDetailTMW detail1, HRRequestEmployeeDetailTMW detail2) {
						return Integer.compare(detail1.getUniqueIdentifier(), detail2.getUniqueIdentifier());
					}
					
				});
			}
		}
		
		if (!Err.isAllOk()) return null;
		
		return detailList;
	}
	
	/**
	 * This query gets all the employees assigned to the current user related to
     * a quick request. It builds the list using the query templates of this class.
	 * @param reqObj Quick request object.
	 * @param Err Error object.
	 * @return List of {@link HRRequestEmployeeDetailTMW} representing employees that can be used for this quick request.
	 */
	public static List<HRRequestEmployeeDetailTMW> getMyResources(IHRRequestTMW reqObj, errorInfo Err){
		return getMyResources(reqObj, null, Err);
	}
	
	/**
	 * This query gets all the employees assigned to different users related to
     * a quick request. It builds the list using the query templates of this class.
	 * @param reqObj Quick request object.
	 * @param Err Error object.
	 * @return List of {@link HRRequestEmployeeDetailTMW} representing employees that can be used for this quick request.
	 */
	public static List<HRRequestEmployeeDetailTMW> getOtherResources(IHRRequestTMW reqObj, errorInfo Err){
		return getOtherResources(reqObj, null, Err);
	}

	@Override
	public int getUniqueIdentifier() {
		// Assumes empIdent has been set; a detail without an employee ident throws here and during
		// the sort above.
		return getEmpIdent().hashCode();
	}
	
}
