package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.math.BitMask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HUT.HRCompanyConfigHUT;
import com.renvalor.hrobjects.HUT.HREmployeePlannedDurationHUT;
import com.renvalor.hrobjects.HUT.HRSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRSubjectAddressHUT;
import com.renvalor.hrobjects.HUT.HRUserConfigHUT;
import com.renvalor.hrobjects.HUT.HRUserManagedEmployeeHUT;
import com.renvalor.hrobjects.HUT.HRUserManagedSchdGroupHUT;
import com.renvalor.hrobjects.downloadws.processors.HUT.ConfigTablesProcessorHUT;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrprotobuf.hut.HrWsHutGetConfig;
import com.renvalor.hrprotobuf.hut.HutPlanning;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetUserConfigResponse2;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.Arrays;

/**
 * Stores the sync response for one user; which sections are written is chosen by bits 1, 2, 4 and
 * 16 of the mask, each handled in turn and each skipped once an error is set.
 */
public class HRwsHUTGetUserConfigParser2 extends ZWebServiceParser<HRwsHUTGetUserConfigResponse2>
{
	int user_id;
	IHRDateRange dates;
	BitMask bitMask;
	
	public HRwsHUTGetUserConfigParser2(int user_id, IHRDateRange dates, BitMask bitMask)
	{
		this.user_id = user_id;
		this.dates = dates;
		this.bitMask = bitMask;
	}
	
	@Override
	public void parseResponse(HRwsHUTGetUserConfigResponse2 response, DbSyncContext context, IProgressPublisher publisher, errorInfo error) throws Exception
	{
		super.parseResponse(response, context, publisher, error);
		
		// Nothing is written unless the base parser left the error clean.
		if(error.isAllOk())
		{
			// UserConfig e configurazione della company di default
			if(bitMask.IsBitSet(1))
			{
				// Oggetti che servono per i processi di update
				HRWebAppUserInfoParser webAppParser = new HRWebAppUserInfoParser();
							
				HRUserConfigHUT user = new HRUserConfigHUT();
				HRCompanyConfigHUT company = new HRCompanyConfigHUT();
				
				HRUserManagedSchdGroupHUT user_mgmt_grp  = new HRUserManagedSchdGroupHUT();
				
				// Salva i gruppi di schedulazione a livello di intera company (quindi senza intervallo di date)
				HRSchdGroupHUT schd_group = new HRSchdGroupHUT();
				
				// The existing user row is loaded first so fields the proto does not carry keep
				// their stored values before the replace.
				user.emptyValues();
				user.setUserId(this.user_id);
				user.getByPrimaryKey(error);
				
				if(!error.isAllOk())
					return;
				
				user.fromProto(response.getPayload().getData().getCommon());
				user.setWindowStartDate(dates.getStartDate());
				user.setWindowEndDate(dates.getEndDate());
				
				context.setSyncStamp(user);
				
				user.doReplace(error);
				
				if(!error.isAllOk())
					return;
				
				// Salva la configurazione della company iniziale per l'utente
				if(!StringUtilities.isEmpty(user.getDefaultCompanyId()))
				{
					company.emptyValues();
					company.setCompanyId(user.getDefaultCompanyId());
					company.getByPrimaryKey(error);
					
					if(!error.isAllOk())
						return;
					
					context.setSyncStamp(company);
					
					company.doReplace(error);
				
					if(!error.isAllOk())
						return;
				}
				
				// Aggiorna le tabelle di sistema per l'utente
				webAppParser.updateTablesFromProto(response.getPayload().getData().getCommon().getUser(), true, Arrays.asList(ConfigTablesProcessorHUT.MANAGED_MODULE_CODES), error);
				
				if(!error.isAllOk())
					return;
					
				// Gruppi di schedulazione gestiti dall'utente
				int schd_group_row_nr = 0;
				
				for(HutPlanningActivity.SchdGroupActivityRecord record : response.getPayload().getData().getCommon().getManagedSchdGroupsActivityList())
				{
					if(!error.isAllOk())
						break;
					
					user_mgmt_grp.emptyValues();
					user_mgmt_grp.setUserId(this.user_id);
					user_mgmt_grp.setItemNr(schd_group_row_nr++);
					user_mgmt_grp.fromProto(record);
					
					context.setSyncStamp(user_mgmt_grp);
					
					user_mgmt_grp.doReplace(error);
					
					if(!error.isAllOk())
						break;
					
					// aggiorna la tabella dei gruppi di schedulazione a livello dell'intera company, quindi senza date o intervalli di tempo
					schd_group.emptyValues();
					// The same record is also saved company-wide, so a group managed by the user
					// exists without any date range.
					schd_group.fromProto(record);
					
					context.setSyncStamp(schd_group);
					
					schd_group.doReplace(error);
					
					if(!error.isAllOk())
						break;
				}
				
				if(!error.isAllOk())
					return;
				
				// Accoda alla lista delle tabelle da sincronizzare il record user
				context.getSyncManager().addSyncTable(HRUserConfigHUT.getTableNameSTATIC(), this.user_id);
				
				// Aggiunge alla Sync table i record (se presenti) sulla tabella utenze
				HRUserManagedSchdGroupHUT.customSyncTable(this.dates, this.user_id, context, error);
			}
			
			// Configurazioni delle altre company
			if(error.isAllOk())
			{
				// Configurazioni delle altre company per i turni degli operatori
				if(bitMask.IsBitSet(2))
				{
					HRCompany company = new HRCompany();
					HRCompanyConfigHUT company_cfg = new HRCompanyConfigHUT();
					
					// The sync stamp is set once before the loop, not per row, so every company
					// config row in this section shares it.
					context.setSyncStamp(company_cfg);
					
					for(HrWsHutGetConfig.HUTGetConfigResponse.Payload.OperatorShiftData.Company company_proto : response.getPayload().getData().getOperatorShifts().getCompaniesList())
					{
						if(!error.isAllOk())
							break;
						
						// Companies - id e descrizione
						company.emptyValues();
						company.setCompanyId(company_proto.getCompanyId().trim());
						boolean row_exists = company.getByPrimaryKey(error);
						if(!error.isAllOk())
							break;
						
						// Modifica la descrizione solo se la company è appena stata inserita o se la descrizione ricevuta non è vuota
						if(! row_exists || !StringUtilities.isEmpty(company_proto.getDescription().trim() ))
						{
							company.setDescription(company_proto.getDescription().trim());

							// Non c'è necessità di ricostruire la chiave perchè è già impostata dalla getBy
							company.doReplace(error);	
						}
						
						if(!error.isAllOk())
							break;
						
						// Company Config - Configurazioni aggiuntive
						company_cfg.emptyValues();
						company_cfg.fromProto(company_proto);
			
						// The error from this replace is only checked at the top of the next
						// iteration or after the section.
						company_cfg.doReplace(error);
					}
				}
				
				// Configurazioni delle altre company per le attività
				if(error.isAllOk())
				{		
					if(bitMask.IsBitSet(4))
					{
						HRCompany company = new HRCompany();
						HRCompanyConfigHUT company_cfg = new HRCompanyConfigHUT();
						
						context.setSyncStamp(company_cfg);
						
						// Same steps as the shift section, applied to the companies list of the
						// activity data.
						for(HrWsHutGetConfig.HUTGetConfigResponse.Payload.OperatorActivityData.Company company_proto : response.getPayload().getData().getOperatorActivities().getCompaniesList())
						{
							if(!error.isAllOk())
								break;
							
							// Companies - id e descrizione
							company.emptyValues();
							company.setCompanyId(company_proto.getCompanyId().trim());
							boolean row_exists = company.getByPrimaryKey(error);
							if(!error.isAllOk())
								break;
							
							// Modifica la descrizione solo se la company è appena stata inserita o se la descrizione ricevuta non è vuota
							if(! row_exists || !StringUtilities.isEmpty(company_proto.getDescription().trim() ))
							{
								company.setDescription(company_proto.getDescription().trim());
								
								// Non c'è necessità di ricostruire la chiave perchè è già impostata dalla getBy
								company.doReplace(error);	
							}
								
							if(!error.isAllOk())
								break;
							
							// Company Config - Configurazioni aggiuntive
							company_cfg.emptyValues();
							company_cfg.fromProto(company_proto);
				
							company_cfg.doReplace(error);
						}
					}
				}
			}
			
			// Configurazioni Web per i collaboratori del dipendente
			if(error.isAllOk())
			{
				if(bitMask.IsBitSet(16))
				{
					// Oggetti che servono per i processi di update
					HRWebAppUserInfoParser webAppParser = new HRWebAppUserInfoParser();
				
					HRUserConfigHUT planner_user = new HRUserConfigHUT();
					HRSubjectAddressHUT emp_add = new HRSubjectAddressHUT();
					HREmployeePlannedDurationHUT emp_pd = new HREmployeePlannedDurationHUT();
					HRUserManagedEmployeeHUT user_emp = new HRUserManagedEmployeeHUT();
					
					context.setSyncStamp(emp_add);
					context.setSyncStamp(emp_pd);
					context.setSyncStamp(user_emp);
					
					// Aggiorna il record dell'utente
					planner_user.emptyValues();
					planner_user.setUserId(this.user_id);
					planner_user.getByPrimaryKey(error);
					
					if(!error.isAllOk())
						return;
					
					planner_user.fromProto(response.getPayload().getData().getPlannerActivity().getUserData());
					planner_user.setWindowStartDate(dates.getStartDate());
					planner_user.setWindowEndDate(dates.getEndDate());
					
					context.setSyncStamp(planner_user);
					
					planner_user.doReplace(error);
					
					if(!error.isAllOk())
						return;
					
					// Numero progressivo delle righe dei dipendenti gestiti
					int managed_emp_row_nr = 0;
					
					// Sincronizza i dati dei dipendenti gestiti
					for(HrWsHutGetConfig.HUTGetConfigResponse.Payload.PlannerActivityData.Employee emp_proto : response.getPayload().getData().getPlannerActivity().getManagedEmployeesList())
					{
						if(!error.isAllOk())
							break;
						
						// Aggiorna le tabelle di sistema per ogni collaboratore
						webAppParser.updateTablesFromProto(emp_proto.getUser(), this.user_id == emp_proto.getUser().getUser().getId().getUserId() , Arrays.asList(ConfigTablesProcessorHUT.MANAGED_MODULE_CODES), error);
						
						if(!error.isAllOk())
							break;
						
						// Salva i dati per un dipendente
						emp_add.emptyValues();
						emp_add.fromProto(emp_proto);
						
						emp_add.doReplace(error);
						
						if(!error.isAllOk())
							break;
						
						// Periodi di attività
						for(HutPlanning.PlannedDuration pd_proto : emp_proto.getPlannedDurationsList())
						{
							if(!error.isAllOk())
								break;

							emp_pd.emptyValues();
							emp_pd.setEmpIdentFromProto(emp_proto.getUser().getEmployee().getId());
							
							emp_pd.fromProto(pd_proto);
							
							emp_pd.doReplace(error);
						}
						
						if(!error.isAllOk())
							break;
						
						// Salva i dati in dipendenti gestiti dall'utente mobile
						for(HrWsHutGetConfig.HUTGetConfigResponse.Payload.PlannerActivityData.Employee.SchdGroupRange sgr_proto : emp_proto.getSchdGroupRangesList())
						{
							if(!error.isAllOk())
								break;
							
							// Un record per ogni intervallo di gruppo di schedulazione, numerato progressivamente
							user_emp.emptyValues();
							user_emp.setUserId(this.user_id);
							// The counter spans all employees, so ranges are numbered
							// continuously: two employees with 2 and 3 ranges give items 0 to 4.
							user_emp.setItemNr(managed_emp_row_nr);
							
							user_emp.setEmpIdentFromProto(emp_proto.getUser().getEmployee().getId());
							
							user_emp.fromProto(sgr_proto);
							
							user_emp.doReplace(error);
							
							managed_emp_row_nr++;
						}
					}					
					
					if(!error.isAllOk())
						return;
					
					// Accoda alla lista delle tabelle da sincronizzare il record user
					context.getSyncManager().addSyncTable(HRUserConfigHUT.getTableNameSTATIC(), this.user_id);
					
					// Aggiunge alla Sync table i record (se presenti) sulla tabella HRUserManagedHUT
					HRUserManagedEmployeeHUT.customSyncTable(this.dates, this.user_id, context, error);
				}
			}
			
			// Recupera eventuale soggetto associato all'utenza per abilitarlo come collaboratore di default del modulo
			if(error.isAllOk())
			{
				String[] modules = ConfigTablesProcessorHUT.EMPLOYEE_MODULE_CODES;
				
				// The subject lookup is repeated for each module; if no subject is linked to the
				// user, no default employee is written and the loop only checks for errors.
				for(String module : modules)
				{
					HRSubject loginSubject = new HRSubject();
						
					boolean ok = loginSubject.fillByUserId(this.user_id, error);
					if(ok)
					{
						HRModuleDefaultEmployee defEmp = new HRModuleDefaultEmployee();
							
						defEmp.setSbjCompanyId(loginSubject.getCompanyId());
						defEmp.setSubjectId(loginSubject.getSubjectId());
						defEmp.setModuleCode(module);
					
						// When the module has no default row, the row keyed by the placeholder
						// module code is used as a template and copied under the real module code;
						// nothing is written if neither exists.
						if(! defEmp.getByPrimaryKey(error) && error.isAllOk())
						{
							defEmp.setModuleCode("~~~~~~~~~~");
							ok = defEmp.getByPrimaryKey(error);
							if(ok)
							{
								defEmp.setModuleCode(module);
								defEmp.doReplace(error);
							}
						}
					}
				
					if(!error.isAllOk())
						return;
				}
			}
		}
	}
}
