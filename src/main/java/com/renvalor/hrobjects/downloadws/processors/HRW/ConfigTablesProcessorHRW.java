/*
 * Applies the JSON response of "GetConfigHRWJob" to local tables in fixed stages: the user block,
 * then companies, employees, managed workflow groups, managed employees, and last a per-employee
 * workflow-group sync. Each stage runs only while the shared errorInfo is OK, and the method
 * returns at the first failure, so no later stage runs after an earlier one fails. The user id
 * read from the user block is shared by the later stages. The employee identities collected in the
 * managed-employees stage drive the final sync.
 */
package com.renvalor.hrobjects.downloadws.processors.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserIdent;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.HRW.HRCompanyConfigHRW;
import com.renvalor.hrobjects.HRW.HREmployeeConfigHRW;
import com.renvalor.hrobjects.HRW.HRUserConfigHRW;
import com.renvalor.hrobjects.app.GenericValue;
import com.renvalor.hrobjects.downloadws.processors.ConfigDownloadJobsProcessorJSON;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrobjects.webservices.HRWorkflowGroupParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

@SuppressWarnings("deprecation")
public class ConfigTablesProcessorHRW extends ConfigDownloadJobsProcessorJSON
{
		/**
		 * Field names read inside each user, company or employee object.
		 */
		private static final String JSON_user_id 					= "user_id";		
		private static final String JSON_company_id 				= "company_id";
		private static final String JSON_employee_id 					= "employee_id";
		
		private static final String JSON_description 					= "description";
		
		/**
		 * Top-level response keys. Only "user" is checked with has(); the four arrays are fetched
		 * with getJSONArray and must be present.
		 */
		private static final String JSON_USER 							= "user";
		private static final String JSON_COMPANIES 						= "companies";
		private static final String JSON_EMPLOYEES 						= "employees";
		private static final String JSON_USER_MANAGED_GROUPS 			= "managed_groups";
		private static final String JSON_USER_MANAGED_EMPLOYEES 		= "managed_employees";
		private static final String JSON_USER_DELEGATED_EMPLOYEES 	= "delegated_employees";
		private static final String JSON_current_user 				= "current_user";
		private static final String JSON_wf_module_id					= "wf_module_id";
	
		/**
		 * Optional user-block keys read with optLong and optBoolean, so a missing key yields -1 or
		 * false instead of failing.
		 */
		private static final String JSON_max_size_packet				= "max_size_packet";
		private static final String JSON_approver_has_too_many_managed_groups_or_employees 				= "is_out_of_range_empl";
		
		/**
		 * Only "GetConfigHRWJob" is handled here; other names, or an error already set, leave
		 * every table untouched.
		 */
		@Override
		protected void processJSON(Context p_poContext, IDownloadJob p_poJob, IProgressPublisher p_poPublisher, errorInfo p_poErrorInfoOutput) throws Exception 
		{
			if(p_poErrorInfoOutput.isAllOk())
			{
				switch(p_poJob.getJobName())
				{
					case "GetConfigHRWJob":
						this.processConfig(p_poContext, p_poJob, p_poErrorInfoOutput);
						break;
				}
			}
		}
		
		/**
		 * Runs every stage in order for one job. The date range is used only by the final
		 * customSyncTable stage.
		 */
		private void processConfig(Context p_poContext, IDownloadJob p_poJob, errorInfo p_poErrorInfoOutput) throws Exception
		{
			if (p_poErrorInfoOutput.isAllOk())
			{
				IHRDateRange loDateRange 				= p_poJob.getParameters().getDateRange("dateRangeKey");
				// Stays 0 when the response has no user block; later stages then register sync
				// tables and write groups under user id 0.
				int liCurrentUserId 					= 0;
				
				// One user-info helper is reused for the user block and for every employee entry.
				HRWebAppUserInfoParser loUserInfoHelper	= new HRWebAppUserInfoParser();
				HRWorkflowGroupParser loWorkflowGroupHelper	= new HRWorkflowGroupParser();
							
				GenericValue loGenVal= new GenericValue();
				
				if(this.getResponse().has(JSON_USER))
				{					
					JSONObjectExt loUserJSON = JSONObjectExt.getCopy(this.getResponse().getJSONObject(JSON_USER));
					
					liCurrentUserId = loUserJSON.getInt(JSON_user_id);
					
					// The same two module codes that addManagedModulesCodes reports.
					List<String> loModules = Arrays.asList("AP110", "AP100");
					
					// The user block is always passed with true for the flag that employee entries
					// take from their own "current_user" value.
					loUserInfoHelper.updateTablesFromWebServiceValues(loUserJSON,
							HRWebApplication.HRW, true,
							loModules,
							p_poErrorInfoOutput);
										
					// A failure in the helper returns before any user config is written.
					if(p_poErrorInfoOutput.isAllOk())
					{
						if(!StringUtilities.isEmpty(loUserInfoHelper.getCompanyId()) && 
								!StringUtilities.isEmpty(loUserInfoHelper.getEmpId()))
						{
							IHREmpIdent loEmpIdent = new HREmpIdent(loUserInfoHelper.getCompanyId(), loUserInfoHelper.getEmpId());
						}
					}
					else
						return;										
										
					//Update User Config HRW
										
					HRUserConfigHRW loUserCfg = new HRUserConfigHRW(); 
					
					loUserCfg.emptyValues();			
					loUserCfg.setUserId(liCurrentUserId);
					// The id is set before the JSON values are applied, and the sync stamp before
					// doReplace, so the write sees both.
					loUserCfg.fromWebServiceValues(loUserJSON);
					
					getSyncContext().setSyncStamp(loUserCfg);

					loUserCfg.doReplace(p_poErrorInfoOutput);
					if(!p_poErrorInfoOutput.isAllOk())
						return;

					// Example: "max_size_packet": 512 stores 512 as "max_upload_capacity"; when
					// the key is absent, -1 is stored. The value is kept under the "configuration"
					// group, keyed by the HRW code and the user.
					long llMaxSizePacket = loUserJSON.optLong(JSON_max_size_packet, -1L);
					
					loGenVal.writeValueLong("configuration", HRWebApplication.HRW.getCode(), new HRUserIdent(liCurrentUserId), 
							"max_upload_capacity",
							llMaxSizePacket, 
							p_poErrorInfoOutput);
					
					if(!p_poErrorInfoOutput.isAllOk())
						return;

					// The flag defaults to false when "is_out_of_range_empl" is absent and is
					// stored under its longer configuration name.
					boolean lbTooMany = loUserJSON.optBoolean(JSON_approver_has_too_many_managed_groups_or_employees, false);

					loGenVal.writeValueBoolean("configuration", HRWebApplication.HRW.getCode(), new HRUserIdent(liCurrentUserId), 
							"appr_has_too_many_managed_groups_or_employees", 
							lbTooMany, 
							p_poErrorInfoOutput);
					
					if(!p_poErrorInfoOutput.isAllOk())
						return;					

					// The user config table is registered for sync only after all three writes
					// succeeded.
					getSyncContext().getSyncManager().addSyncTable(HRUserConfigHRW.getTableNameSTATIC(), liCurrentUserId);
				}
				
				//Update Company Configs
								
				if(p_poErrorInfoOutput.isAllOk())
				{
					// Both objects are reused for every company in the array; loCompany is emptied
					// on each pass before its id is set.
					HRCompany loCompany = new HRCompany();
					HRCompanyConfigHRW loCompanyCfg = new HRCompanyConfigHRW(); 
					
					JSONArray loCompaniesJSON = this.getResponse().getJSONArray(JSON_COMPANIES);
					
					// The loop stops at the first error because the condition rechecks isAllOk on
					// every iteration.
					for(int i=0;i<loCompaniesJSON.length() && p_poErrorInfoOutput.isAllOk();i++)
					{
						JSONObjectExt loCompanyJSON = JSONObjectExt.getCopy(loCompaniesJSON.getJSONObject(i));
					
						//Update Hr Company
						loCompany.emptyValues();
						
						loCompany.setCompany_id(loCompanyJSON.getString(JSON_company_id));

						// The existing row is loaded first so that only the description is changed
						// before the replace.
						loCompany.getByPrimaryKey(p_poErrorInfoOutput);
						if(p_poErrorInfoOutput.isAllOk())
						{
							loCompany.setDescription(loCompanyJSON.getString(JSON_description));
							loCompany.doReplace(p_poErrorInfoOutput);
						}
						
						// A failed company lookup or write skips that company's HRW config and
						// ends the loop.
						if(!p_poErrorInfoOutput.isAllOk())
							break;
						
						//Update Company Config HRW
						
						loCompanyCfg.setCompanyId(loCompanyJSON.getString(JSON_company_id));
						// The config row is looked up by company id, then overlaid with the JSON
						// values and replaced.
						loCompanyCfg.getByPrimaryKey(p_poErrorInfoOutput);
						
						if(p_poErrorInfoOutput.isAllOk())
						{
							loCompanyCfg.fromWebServiceValues(loCompanyJSON);
							loCompanyCfg.doReplace(p_poErrorInfoOutput);
						}						
					}
					
					// Catches a failure from the last company config write, which the loop
					// condition alone would not act on.
					if(!p_poErrorInfoOutput.isAllOk())
						return;					
				}

				
				
				//Update Employee Configs
				if(p_poErrorInfoOutput.isAllOk())
				{
					JSONArray loEmployeesJSON = this.getResponse().getJSONArray(JSON_EMPLOYEES);
					
					HREmployeeConfigHRW loEmployeeCfg = new HREmployeeConfigHRW();
									
					for(int i=0;i<loEmployeesJSON.length() && p_poErrorInfoOutput.isAllOk();i++)
					{
						JSONObjectExt loEmployeeJSON = JSONObjectExt.getCopy(loEmployeesJSON.getJSONObject(i));
						
						List<String> loModules = Arrays.asList("AP110", "AP100");
						
						// Unlike the user block, each employee's "current_user" value is required
						// and is passed through as the helper's flag.
						loUserInfoHelper.updateTablesFromWebServiceValues(loEmployeeJSON,
								HRWebApplication.HRW, loEmployeeJSON.getBoolean(JSON_current_user),
								loModules,
								p_poErrorInfoOutput);
						
						if(!p_poErrorInfoOutput.isAllOk())
							break;
											
						// The reused config object is cleared, keyed by company and employee id,
						// loaded, then overlaid with the JSON values.
						loEmployeeCfg.emptyValues();
						loEmployeeCfg.setCompanyId(loEmployeeJSON.getString(JSON_company_id));
						loEmployeeCfg.setEmpId(loEmployeeJSON.getString(JSON_employee_id));
						loEmployeeCfg.getByPrimaryKey(p_poErrorInfoOutput);
						
						if(p_poErrorInfoOutput.isAllOk())
						{
							loEmployeeCfg.fromWebServiceValues(loEmployeeJSON);
							loEmployeeCfg.doReplace(p_poErrorInfoOutput);
						}
					}					

					if(!p_poErrorInfoOutput.isAllOk())
						return;					
					
				}
			
				//Update User App Groups
					
				if(p_poErrorInfoOutput.isAllOk())
				{
					// The managed-groups table is registered before the array is read, so it is
					// registered even when the array is empty.
					getSyncContext().getSyncManager().addSyncTable(HRUserManagedWorkflowGroups.getTableNameSTATIC(), liCurrentUserId);
					
					JSONArray loGroupsJSON = this.getResponse().getJSONArray(JSON_USER_MANAGED_GROUPS);			
			
					for(int i=0;i<loGroupsJSON.length() && p_poErrorInfoOutput.isAllOk();i++)
					{
						JSONObjectExt loGroupJSON = JSONObjectExt.getCopy(loGroupsJSON.getJSONObject(i));
						
						// Entries whose "wf_module_id" has no matching WorkflowModule (fromHRcode
						// returns null) are skipped without an error.
						IHRRequest.WorkflowModule loModule = IHRRequest.WorkflowModule.fromHRcode(loGroupJSON.getString(JSON_wf_module_id));

						if(loModule!=null)
							loWorkflowGroupHelper.updateTablesFromWebServiceValues(loGroupJSON, HRWebApplication.HRW, loModule, liCurrentUserId, getSyncContext(), p_poErrorInfoOutput);
					}					
					
					if(!p_poErrorInfoOutput.isAllOk())
						return;					
				}
				
				//Update User App Employees
					HashSet<IHREmpIdent> loEmployees = new HashSet<IHREmpIdent>(); 
				
				if(p_poErrorInfoOutput.isAllOk())
				{					
					JSONArray loEmployeesJSON = this.getResponse().getJSONArray(JSON_USER_MANAGED_EMPLOYEES);						
			
					for(int i=0;i<loEmployeesJSON.length() && p_poErrorInfoOutput.isAllOk();i++)
					{
						JSONObjectExt loEmpJSON = JSONObjectExt.getCopy(loEmployeesJSON.getJSONObject(i));						
					
						IHREmpIdent loManagedEmp = new HREmpIdent(loEmpJSON.getString(JSON_company_id), loEmpJSON.getString(JSON_employee_id));
						
						// Each employee is added before its module is checked, so entries with an
						// unknown module are still synced in the final stage.
						loEmployees.add(loManagedEmp);
						
						IHRRequest.WorkflowModule loModule = IHRRequest.WorkflowModule.fromHRcode(loEmpJSON.getString(JSON_wf_module_id));

						if(loModule!=null)
							loWorkflowGroupHelper.updateTablesFromWebServiceValues(loEmpJSON, HRWebApplication.HRW, loModule, loManagedEmp, getSyncContext(), p_poErrorInfoOutput);
					}
					
					if(!p_poErrorInfoOutput.isAllOk())
						return;					
				}
				
				//Sync the workflow groups of the managed employees
				
				if(p_poErrorInfoOutput.isAllOk())
				{				
					// The error is checked at the top of every pass, so the sync stops at the
					// first failing employee.
					for(IHREmpIdent loEmpIdent : loEmployees)
					{
						if(!p_poErrorInfoOutput.isAllOk())
							break;
						HREmployeeWorkflowGroups.customSyncTable(loEmpIdent,loDateRange, liCurrentUserId, getSyncContext(), p_poErrorInfoOutput);
					}
					
					if(!p_poErrorInfoOutput.isAllOk())
						return;					
				}
			}		
		}
		
		/**
		 * Reports the two HRW module codes, "AP110" and "AP100", to the base class.
		 */
		@Override
	    protected void addManagedModulesCodes(List<String> p_poModulesList) 
		{
			p_poModulesList.add("AP110");
			p_poModulesList.add("AP100");
		}
}
