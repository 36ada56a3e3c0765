/*
 * Parses a user-configuration web service response and writes its content into local tables: the
 * user config, company master data and company configs, default employee rows per module, managed
 * schedule groups, and managed employees with their addresses, date ranges and planned durations.
 * The response's API level decides which payload keys are read and how company configs are tagged.
 * One errorInfo is passed through every step; loops stop and the method returns once it reports a
 * failure. Most records are loaded by primary key, filled from JSON, stamped through the
 * DbSyncContext and then replaced.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HUT.HRCompanyConfigHUT;
import com.renvalor.hrobjects.HUT.HREmployeePlannedDurationHUT;
import com.renvalor.hrobjects.HUT.HRSubjectAddressHUT;
import com.renvalor.hrobjects.HUT.HRUserConfigHUT;
import com.renvalor.hrobjects.HUT.HRUserManagedEmployeeHUT;
import com.renvalor.hrobjects.HUT.HRUserManagedSchdGroupHUT;
import com.renvalor.hrobjects.downloadws.processors.HUT.ConfigTablesProcessorHUT;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import org.json.JSONArray;

public class HRwsHUTGetUserConfigParser extends ZWebServiceParser<ZWebServiceResponseJSON> {

	private static final String JSON_MANAGED_EMPLOYEES           = "managed_employees";
	
	/**
	 * Schedule group keys: the first is read at API level 0, the second at API level 1.
	 */
	private static final String JSON_MANAGED_SCHD_GROUPS_OLD1 = "managed_departments";
	private static final String JSON_MANAGED_SCHD_GROUPS_OLD2 = "managed_schd_groups";
	// new: distinguish between activity-managed groups and shift-managed groups
    private static final String JSON_MANAGED_SCHD_GROUPS_shift            = "managed_schd_groups_shift";
    /**
     * Read at API level 2 and above, where groups are always stored with the activity planning
     * type.
     */
    private static final String JSON_MANAGED_SCHD_GROUPS_activity         = "managed_schd_groups_activity";
    
	/**
	 * Array of company entries read at API level 1; each entry carries company_id and description.
	 */
	private static final String JSON_COMPANIES_OLD         = "companies";
    // new: distinguish between shift companies and activity companies
    private static final String JSON_COMPANIES_shift         = "companies_shift";
    private static final String JSON_COMPANIES_activity          = "companies_activity";
    private static final String JSON_company_id = "company_id";
    private static final String JSON_description = "description";

    /**
     * Per-employee ranges array, read with a mandatory lookup at API level 1; other levels read
     * the activity variant optionally.
     */
    private static final String JSON_DATE_RANGES_OLD           = "ranges";
    // new: distinguish between ranges for filling shift plans ans ranges for filling activity plans (last ones should be used)
    private static final String JSON_DATE_RANGES_shift           = "ranges_shift";
    private static final String JSON_DATE_RANGES_activity        = "ranges_activity";

    /**
     * Per-employee durations array, chosen by API level in the same way as the range keys.
     */
    private static final String JSON_PLANNED_DURATIONS_OLD     = "planned_durations";
    // new: distinguish between durations for filling shift plans ans durations for filling activity plans (last ones should be used)
    private static final String JSON_PLANNED_DURATIONS_shift     = "planned_durations_shift";
    private static final String JSON_PLANNED_DURATIONS_activity  = "planned_durations_activity";
    
    /**
     * Keys read from each managed-employee entry; company_id is also read from those entries for
     * the employee's own company.
     */
    private static final String JSON_sbj_company_id              = "sbj_company_id";
    private static final String JSON_sbj_id                      = "subject_id";
    private static final String JSON_emp_id                      = "employee_id";
    
    /**
     * Date window copied into the user config as its start and end; must be non-null when
     * parseResponse runs.
     */
    IHRDateRange dates;
    
    public HRwsHUTGetUserConfigParser(IHRDateRange dates) {
    	
    	this.dates = dates;
    	
    }
    
	@Override
	public void parseResponse(ZWebServiceResponseJSON response, DbSyncContext ctx, IProgressPublisher progress, errorInfo err) throws Exception {
		
		super.parseResponse(response, ctx, progress, err);
		
		if(err.isAllOk()) {
		
			HRUserConfigHUT userCfg = new HRUserConfigHUT();
			HRCompany company = new HRCompany();
			HRCompanyConfigHUT companyConfig = new HRCompanyConfigHUT();
			HRWebAppUserInfoParser serverInfo = new HRWebAppUserInfoParser();
			
			userCfg.emptyValues();
			// The user config is rebuilt from the payload and the constructor's window before it
			// is stored, and its user id then keys the groups, managed employees and
			// default-employee lookup.
			userCfg.fromWebServiceValues(response.APIlevel(), response.getPayload());
			userCfg.setWindowStartDate(dates.getStartDate());
			userCfg.setWindowEndDate(dates.getEndDate());
			userCfg.doReplace(err);		
			if(err.isAllOk()) {
				
				int userId = userCfg.getUserId();
				
				// API level 0 has a single company config embedded in the payload itself, keyed by
				// the user's default company.
				if(response.APIlevel() == 0) {
					// old-style company config (only one)
					companyConfig.emptyValues();
					companyConfig.setCompanyId(userCfg.getDefaultCompanyId());
					// The lookup result is ignored; only err decides whether the payload values
					// are applied, so a missing row still gets written by doReplace.
					companyConfig.getByPrimaryKey(err);
					if(err.isAllOk()) {
						companyConfig.fromWebServiceValues(response.APIlevel(), response.getPayload(), null);
						// The config table is registered with the sync manager per company id
						// before the stamped row is replaced.
						ctx.getSyncManager().addSyncTable(HRCompanyConfigHUT.getTableNameSTATIC(), companyConfig.getCompanyId());
						ctx.setSyncStamp(companyConfig);
						companyConfig.doReplace(err);
					}
				}
				else if(response.APIlevel() == 1) {
					// old-style company configs (for versions before planning activities)
	        		JSONArray multiComps = response.getPayload().getJSONArray(JSON_COMPANIES_OLD);
        			// The err check in the loop condition stops processing at the first failing
        			// company; earlier companies remain processed.
        			for(int i=0; i< multiComps.length() && err.isAllOk(); i++) {
	        			JSONObjectExt jSingleConfig = JSONObjectExt.getCopy(multiComps.getJSONObject(i));
	        			// update master data
	        			company.emptyValues();
	        			company.setCompany_id(jSingleConfig.getString(JSON_company_id));
	        			// Master data is refreshed first; the config for the same company is only
	        			// written if that succeeded.
	        			company.getByPrimaryKey(err);
	        			if(err.isAllOk()) {
	        				company.setDescription(jSingleConfig.getString(JSON_description));
		        			company.doReplace(err);
	        			}
	        			// update config
	        			if(err.isAllOk()) {
		        			companyConfig.emptyValues();
		        			companyConfig.setCompanyId(jSingleConfig.getString(JSON_company_id));
		        			companyConfig.getByPrimaryKey(err);
		        			if(err.isAllOk()) {
		        				// No planning type is passed at this level, unlike the tagged
		        				// arrays below.
		        				companyConfig.fromWebServiceValues(response.APIlevel(), jSingleConfig, null);
		        				ctx.getSyncManager().addSyncTable(HRCompanyConfigHUT.getTableNameSTATIC(), companyConfig.getCompanyId());
		        				ctx.setSyncStamp(companyConfig);
		        				companyConfig.doReplace(err);
		        			}
	        			}
	        		}
				}
				else {
					// full Activity Planning support
					JSONArray shftConfigs = response.getPayload().optJSONArray(JSON_COMPANIES_shift);
					if(shftConfigs != null && shftConfigs.length() > 0) {
						for(int i=0; i< shftConfigs.length() && err.isAllOk(); i++) {
		        			JSONObjectExt jSingleConfig = JSONObjectExt.getCopy(shftConfigs.getJSONObject(i));
		        			// update master data
		        			company.emptyValues();
		        			company.setCompany_id(jSingleConfig.getString(JSON_company_id));
		        			company.getByPrimaryKey(err);
		        			if(err.isAllOk()) {
		        				company.setDescription(jSingleConfig.getString(JSON_description));
			        			company.doReplace(err);
		        			}
		        			// update config
		        			if(err.isAllOk()) {
			        			companyConfig.emptyValues();
			        			companyConfig.setCompanyId(jSingleConfig.getString(JSON_company_id));
			        			companyConfig.getByPrimaryKey(err);
			        			if(err.isAllOk()) {
			        				companyConfig.fromWebServiceValues(response.APIlevel(), jSingleConfig, HRPlanningType.ShiftPlan);
			        				ctx.getSyncManager().addSyncTable(HRCompanyConfigHUT.getTableNameSTATIC(), companyConfig.getCompanyId());
			        				ctx.setSyncStamp(companyConfig);
			        				companyConfig.doReplace(err);
			        			}
		        			}
		        		}
					}
					JSONArray actvConfigs = response.getPayload().optJSONArray(JSON_COMPANIES_activity);
					if(actvConfigs != null && actvConfigs.length() > 0) {
						for(int i=0; i< actvConfigs.length() && err.isAllOk(); i++) {
		        			JSONObjectExt jSingleConfig = JSONObjectExt.getCopy(actvConfigs.getJSONObject(i));
		        			// update master data
		        			company.emptyValues();
		        			company.setCompany_id(jSingleConfig.getString(JSON_company_id));
		        			company.getByPrimaryKey(err);
		        			if(err.isAllOk()) {
		        				company.setDescription(jSingleConfig.getString(JSON_description));
			        			company.doReplace(err);
		        			}
		        			// update config
		        			if(err.isAllOk()) {
			        			companyConfig.emptyValues();
			        			companyConfig.setCompanyId(jSingleConfig.getString(JSON_company_id));
			        			companyConfig.getByPrimaryKey(err);
			        			if(err.isAllOk()) {
			        				companyConfig.fromWebServiceValues(response.APIlevel(), jSingleConfig, HRPlanningType.ActivityPlan);
			        				ctx.getSyncManager().addSyncTable(HRCompanyConfigHUT.getTableNameSTATIC(), companyConfig.getCompanyId());
			        				ctx.setSyncStamp(companyConfig);
			        				companyConfig.doReplace(err);
			        			}
		        			}
		        		}
					}
				}
				
				if(err.isAllOk()) {
					// Create records for default employees for subject
					for(String sModuleCode : ConfigTablesProcessorHUT.EMPLOYEE_MODULE_CODES) {
						HRSubject subj = new HRSubject();
						if (subj.fillByUserId(userId, err)) {
							HRModuleDefaultEmployee defEmp = new HRModuleDefaultEmployee();
							defEmp.setSbjCompanyId(subj.getCompanyId());
							defEmp.setSubjectId(subj.getSubjectId());
							defEmp.setModuleCode(sModuleCode);
							// Only when no row exists for this module and the lookup raised no
							// error does the fallback below apply.
							if (!defEmp.getByPrimaryKey(err) && err.isAllOk()) {
								// Looks up a row stored under this literal module code; if one
								// exists it is re-saved under the current module code, copying its
								// values to that module.
								defEmp.setModuleCode("~~~~~~~~~~");
								if (defEmp.getByPrimaryKey(err)) {
									defEmp.setModuleCode(sModuleCode);
									defEmp.doReplace(err);
								}
							}
						}
						// Any failure in this loop ends the whole method, skipping groups and
						// employees.
						if (!err.isAllOk()) {
							return;
						}
					}
					
					// Create records for user's managed schedule groups
					JSONArray schdGroups = null;
					// Level 0 and 1 keys are optional via has(); later levels use optJSONArray, so
					// a missing key leaves schdGroups null.
					if(response.APIlevel() == 0) {
						if(response.getPayload().has(JSON_MANAGED_SCHD_GROUPS_OLD1)) {
							schdGroups = response.getPayload().getJSONArray(JSON_MANAGED_SCHD_GROUPS_OLD1);
						}
					}
					else if(response.APIlevel() == 1) {
						if(response.getPayload().has(JSON_MANAGED_SCHD_GROUPS_OLD2)) {
							schdGroups = response.getPayload().getJSONArray(JSON_MANAGED_SCHD_GROUPS_OLD2);
						}
					}
					else {
						schdGroups = response.getPayload().optJSONArray(JSON_MANAGED_SCHD_GROUPS_activity);
					}
					if(schdGroups != null && schdGroups.length() > 0) {
		    			// these are always stored as activity-side groups
		    			HRUserManagedSchdGroupHUT mgrSchdGroups = new HRUserManagedSchdGroupHUT();
		    			// Registered once for the user before the loop, whatever the number of
		    			// groups.
		    			ctx.getSyncManager().addSyncTable(HRUserManagedSchdGroupHUT.getTableNameSTATIC(), userId);
		        		// nItem numbers the rows by array position starting at 1, e.g. three
		        		// groups become items 1, 2 and 3 for this user.
		        		for(int i=0,nItem=0; i< schdGroups.length() && err.isAllOk(); i++) {
		        			JSONObjectExt jSingleUJTM = JSONObjectExt.getCopy(schdGroups.getJSONObject(i));
		        			mgrSchdGroups.emptyValues();
		        			mgrSchdGroups.setUserId(userId);
		        			mgrSchdGroups.setPlanType(HRPlanningType.ActivityPlan);
		        			mgrSchdGroups.setItemNr(++nItem);
		        			mgrSchdGroups.getByPrimaryKey(err);
		        			if(err.isAllOk()) {
		        				mgrSchdGroups.fromWebServiceValues(response.APIlevel(), jSingleUJTM);
		        				ctx.setSyncStamp(mgrSchdGroups);
		        				mgrSchdGroups.doReplace(err);
		        			}
		        		}
	        		}
					
					// The managed-employees key is optional at every API level.
					if(err.isAllOk() && response.getPayload().has(JSON_MANAGED_EMPLOYEES) ) {
						
						HRUserManagedEmployeeHUT mgrEmp = new HRUserManagedEmployeeHUT();
						HRSubjectAddressHUT subAdd = new HRSubjectAddressHUT();
						
						ctx.getSyncManager().addSyncTable(HRUserManagedEmployeeHUT.getTableNameSTATIC(), userId);
						
						JSONArray lstEmp = response.getPayload().getJSONArray(JSON_MANAGED_EMPLOYEES);
						// nItem is declared outside the range loop, so item numbers run on across
						// employees: an employee with 2 ranges gets items 1 and 2, the next one
						// with 3 ranges gets 3, 4 and 5.
						for(int i=0, nItem=0; i< lstEmp.length() && err.isAllOk(); i++) {
							JSONObjectExt jSubjEmp = JSONObjectExt.getCopy(lstEmp.getJSONObject(i));

							// Add subject base data
							serverInfo.updateTablesFromWebServiceValues(jSubjEmp, HRWebApplication.HUT, err);
							if(!err.isAllOk()) {
								return;
							}
							
							// Add subject addresses
							subAdd.emptyValues();
							// The address row is keyed by the subject's company and subject id,
							// not by the employee's company_id.
							subAdd.setCompanyId(jSubjEmp.getString(JSON_sbj_company_id));
							subAdd.setSubjectId(jSubjEmp.getString(JSON_sbj_id));
							subAdd.fromWebServiceValues(response.APIlevel(), jSubjEmp);
							ctx.setSyncStamp(subAdd);
							subAdd.doReplace(err);
							if(!err.isAllOk()) {
								return;
							}
							
							// Add subject managed ranges (old)
							// Add subject managable ranges in Activity planning (new)
							JSONArray ranges = null;
							// At level 1 the ranges key is mandatory; every other level, including
							// 0, falls into the optional activity key.
							if(response.APIlevel() == 1) {
								ranges = jSubjEmp.getJSONArray(JSON_DATE_RANGES_OLD);
							}
							else {
								ranges = jSubjEmp.optJSONArray(JSON_DATE_RANGES_activity);
							}
							if(ranges != null && ranges.length() > 0) {
								for(int j=0; j< ranges.length() && err.isAllOk(); j++) {
		        					JSONObjectExt jSubjRngArray = JSONObjectExt.getCopy(ranges.getJSONObject(j));
		        					mgrEmp.emptyValues();
		        					mgrEmp.setUserId(userId);
		        					mgrEmp.setItemNr(++nItem);
		        					mgrEmp.getByPrimaryKey(err);
		        					if(err.isAllOk()) {
		        						// Company and employee id come from the enclosing employee
		        						// entry, the range values from the range object itself.
		        						mgrEmp.setCompanyId(jSubjEmp.getString(JSON_company_id));
		        						mgrEmp.setEmpId(jSubjEmp.getString(JSON_emp_id));
		        						mgrEmp.fromWebServiceValues(response.APIlevel(), jSubjRngArray);
		        						ctx.setSyncStamp(mgrEmp);
		        						mgrEmp.doReplace(err);
		        					}
		        				}
							}
							if(!err.isAllOk()) {
								return;
							}
							
							// Durations are only stored for entries whose company_id and
							// employee_id are both non-empty.
							if(!StringUtilities.isEmpty(jSubjEmp.getString(JSON_company_id)) && !StringUtilities.isEmpty(jSubjEmp.getString(JSON_emp_id))) {
								// Add planned durations (old)
								// Add subject planned durations in Activity planning (new)
								JSONArray durations = null;
								if(response.APIlevel() == 1) {
									durations = jSubjEmp.getJSONArray(JSON_PLANNED_DURATIONS_OLD);
								}
								else {
									durations = jSubjEmp.optJSONArray(JSON_PLANNED_DURATIONS_activity);
								}
								if(durations != null && durations.length() > 0) {
									// Duration rows are not loaded first and their parsing takes
									// no API level, unlike the other tables.
									HREmployeePlannedDurationHUT plnDur = new HREmployeePlannedDurationHUT();
									for(int j=0; j< durations.length() && err.isAllOk(); j++) {
			        					JSONObjectExt jSubjDurations = JSONObjectExt.getCopy(durations.getJSONObject(j));
			        					plnDur.emptyValues();
			        					plnDur.setCompanyId(jSubjEmp.getString(JSON_company_id));
			        					plnDur.setEmpId(jSubjEmp.getString(JSON_emp_id));
			        					plnDur.fromWebServiceValues(jSubjDurations);
			        					ctx.setSyncStamp(plnDur);
			        					plnDur.doReplace(err);
			        				}
								}
								// Stops the whole method on the first failing duration instead of
								// moving on to the next employee.
								if(!err.isAllOk()) {
									return;
								}
							}
						}
					}
				}
			}
		}
		
	}

}
