/*
 * Maps one Teamwork diary request to a row of the teamwork_requests table, with req_source fixed
 * to Teamwork_Diary, and supplies the SQL strings and matching bind orders that the DbDao base
 * class uses for insert, replace, update, delete, existence check and key lookup. Rows read from
 * the database or from the web service come back with the three bdg_ fields reset to false, false
 * and 0. The object also caches the notes of one entity tuple and builds timesheet and
 * production-quantity items prefilled from a tuple of entities. A static query loads a request's
 * employee details with lock and anomaly flags, and all fields except req_source round-trip
 * through an Android Parcel.
 */
package com.renvalor.hrobjects.GTL;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntity.EntityType;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequest.RequestSource;
import com.renvalor.hrinterfaces.IHRRequest.RequestStatus;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRW.HRWorkflowAttendanceReason;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRRequestTMW_Diary extends HRRequestTMW implements IHRRequestTMW_Diary, IFilterable 
{	
	/**
	 * Every bind and key query uses this as its first key column, so an instance only reads or
	 * writes rows of the diary source. Because it never changes, it is not written to the Parcel.
	 */
	private static final RequestSource req_source = RequestSource.Teamwork_Diary;
	public  static final String        JSON_ARRAY = "request_tmw";

	@Override
	public RequestSource getReqSource() 
	{
		return req_source;
	}
	
	/**
	 * These four values are not columns of teamwork_requests; fetchCalculatedFields fills them
	 * from extra columns of a wider query, and they are carried through the Parcel.
	 */
	private String group_desc;  
	private String main_entity_desc;  
	private int    locked_employees;
	private int    other_locked_employees;
	
	@Override
	public String getEntityDescription() 
	{
		return main_entity_desc;
	}

	@Override
	public int getLockedEmployees() 
	{
		return locked_employees;
	}

	@Override
	public int getLockedEmployeesByOtherUsers() 
	{
		return other_locked_employees;
	}

	@Override
	public String getWorkFlowGroupDescription() 
	{
		return group_desc;
	}

	public void setWorkFlowGroupDescription(String group_desc) 
	{
		this.group_desc = group_desc;
	}

	public void setMainEntityDesc(String main_entity_desc) 
	{
		this.main_entity_desc = main_entity_desc;
	}

	public void setLockedEmployees(int locked_employees) 
	{
		this.locked_employees = locked_employees;
	}

	public void setOtherLockedEmployees(int other_locked_employees) 
	{
		this.other_locked_employees = other_locked_employees;
	}
	
	/**
	 * Notes of a single entity tuple, loaded lazily by checkEntitiesNotesTMW;
	 * entitiesNotesTMW_itemId holds the hashCode of the tuple they belong to.
	 */
	private HRRequestEntitiesNotesTMW entitiesNotesTMW;
	private int entitiesNotesTMW_itemId;
	
	/**
	 * Returns null when loading the notes for this tuple fails, because the cache is then left
	 * empty.
	 */
	public HRRequestEntitiesNotesTMW getEntitiesNotesTMW(HREntitiesTupleTMW ett, errorInfo err_info)
	{
		checkEntitiesNotesTMW(ett, err_info);
		
		return entitiesNotesTMW;
	}
	
	/**
	 * Nothing is written if loading fails. Empty notes mark the record for deletion, any other
	 * text marks it for update, and doReplace then persists that state.
	 */
	public void setEntitiesNotesTMW(HREntitiesTupleTMW ett, String newNotes, errorInfo err_info)
	{
		checkEntitiesNotesTMW(ett, err_info);
		
		if (err_info.isAllOk())
		{
			entitiesNotesTMW.setNotes(newNotes);
			
			if (StringUtilities.isEmpty(newNotes))
			{
				entitiesNotesTMW.setLocalStatusDelete();
			}
			else
			{
				entitiesNotesTMW.setLocalStatusUpdate();
			}

			entitiesNotesTMW.doReplace(err_info);
		}
	}		

	//------------------------------------------------------------------------------------------------------------------
	// Region DbTable 
	//------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}
	
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo err_info)
	{
		      // Positions 1 to 16 follow the column order of getInsertString and getReplaceString,
		      // so this binding serves both statements.
		      statement.bind(req_source.getAppCode(), 			         1   ,err_info)		
				   .bind(		req_number,					             2   ,err_info)
				   .bind(		company_id,					             3   ,err_info)
				   .bind(   	entity_type_id.getHRcode(),	             4   ,err_info)
				   .bind(		entity_value,				             5   ,err_info)
				   .bind(		start_date,					             6   ,err_info)
				   .bind(		end_date,					             7   ,err_info)
				   .bind(		notes,						             8   ,err_info)
				   .bind(		status.getAppCode(),		             9   ,err_info)
				   .bind(   	allow_modify,				            10   ,err_info)
				   .bind(		allow_cancel,				            11   ,err_info)
				   .bind(       local_modified,                         12   ,err_info)
				   .bind(		bdg_is_current_version,		            13   ,err_info)
				   .bind( 		bdg_is_zero_version,		            14   ,err_info)
				   .bind(		bdg_version_nr,				            15   ,err_info)
				   .bind(		sync_stamp,					            16   ,err_info)
				   ;
		      
		      return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err_info) 
	{
		      // The two key columns, in the order of the WHERE clause of getDeleteString.
		      statement.bind(req_source.getAppCode(), 			         1   ,err_info)
				   .bind(		req_number,					             2   ,err_info)
				   ;
		      
		      return true;
	}
	
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo err_info) 
	{
		      // The 14 SET columns come first and the two key columns last, matching the
		      // placeholder order of getUpdateString.
		      statement.bind(		company_id,					             1   ,err_info)
				   .bind(   	entity_type_id.getHRcode(),	             2   ,err_info)
				   .bind(		entity_value,				             3   ,err_info)
				   .bind(		start_date,					             4   ,err_info)
				   .bind(		end_date,					             5   ,err_info)
				   .bind(		notes,						             6   ,err_info)
				   .bind(		status.getAppCode(),		             7   ,err_info)
				   .bind(   	allow_modify,				             8   ,err_info)
				   .bind(		allow_cancel,				             9   ,err_info)
				   .bind(       local_modified,                         10   ,err_info)
				   .bind(		bdg_is_current_version,		            11   ,err_info)
				   .bind( 		bdg_is_zero_version,		            12   ,err_info)
				   .bind(		bdg_version_nr,				            13   ,err_info)
				   .bind(		sync_stamp,					            14   ,err_info)
				   .bind(		req_source.getAppCode(), 			    15   ,err_info)
				   .bind(		req_number,					            16   ,err_info)
				   ;
		      
		      return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err_info) 
	{
		      // Query parameters are 0-based, unlike the 1-based statement binds above.
		      qry.setParameter(req_source.getAppCode(), 0);
		      qry.setParameter(req_number				, 1);
		      
		      return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err_info) 
	{
	      // The full iterator returns only rows whose req_source is the diary source.
	      qry.setParameter(req_source.getAppCode(), 				0);

		  return true;
	}
	
	
	@Override
	protected void getDbValues(DbBaseQuery qry) 
	{
	  			// Indexes are 0-based positions in the select list. Index 0 (req_source) is not
	  			// read because it is fixed, and indexes 12 to 14 are skipped because the bdg_
	  			// fields are reset below.
	  			req_number 				= qry.getValue(1	, req_number				);
	  			company_id 				= qry.getValue(2	, company_id				).trim();
	  			// The stored integer code is turned back into the enum, and the same is done for
	  			// status.
	  			entity_type_id 			= EntityType.fromHRcode(qry.getValue(3	, EntityType.getHRcodeTYPE()));
	  			entity_value 			= qry.getValue(4	, entity_value				).trim();
	  			start_date 				= qry.getValue(5	, start_date				);
			    end_date 				= qry.getValue(6	, end_date					);
			    notes 					= qry.getValue(7	, notes						);
			    status 					= RequestStatus.fromAppCode(qry.getValue(8	, RequestStatus.getAppCodeTYPE()));
			    allow_modify 			= qry.getValue(9	, allow_modify				);
			    allow_cancel 			= qry.getValue(10	, allow_cancel				);
			    local_modified 			= qry.getValue(11	, local_modified			);
			    bdg_is_current_version 	= false;
			    bdg_is_zero_version 	= false;
 	   		    bdg_version_nr 			= 0;
			    sync_stamp 				= qry.getValue(15	, sync_stamp				);
	};	
	
	@Override
	public DbDao factoryNew() 
	{
		return new HRRequestTMW_Diary();
	}
	
	
	@Override
	protected void fetchCalculatedFields(DbQuery qry) 
	{		
		super.fetchCalculatedFields(qry);
		
		// The extra columns start right after the table's own fields. The feeding query must
		// supply them in this order: entity description, group description, locked count, count
		// locked by other users.
		int idx = this.getFieldCount();
		main_entity_desc = qry.getValue(idx++, "");
		group_desc       = qry.getValue(idx++, "");
		locked_employees = qry.getValue(idx++,  0);          
		other_locked_employees = qry.getValue(idx,  0);          
	}

	
	/**
	 * The notes object is loaded only while the cached one is null, and it is cached only if the
	 * lookup succeeds. A call with a different tuple loads that tuple's notes in its place.
	 */
	private void checkEntitiesNotesTMW(HREntitiesTupleTMW t_e, errorInfo err_info)
	{
		// The tuple's hashCode is used as its identity, so two tuples with equal hash codes share
		// the cached notes. A call with a different tuple replaces the cache.
		if (entitiesNotesTMW == null || entitiesNotesTMW_itemId != t_e.hashCode())
		{
			// Clearing first means a failed lookup leaves null instead of another tuple's notes.
			entitiesNotesTMW = null;
			HRRequestEntitiesNotesTMW entitiesNotesTMW_l = new HRRequestEntitiesNotesTMW();
			entitiesNotesTMW_l.emptyValues();
			// The notes row is keyed by the tuple hash, the request source and the request number.
			entitiesNotesTMW_l.setItemId(t_e.hashCode());
			entitiesNotesTMW_l.setReqSource(req_source);
			entitiesNotesTMW_l.setReqNr(req_number);
			entitiesNotesTMW_l.getByPrimaryKey(err_info);
			
			if (err_info.isAllOk())
			{
				entitiesNotesTMW = entitiesNotesTMW_l;
				entitiesNotesTMW_itemId = t_e.hashCode();
			}
		}
	}

	public HRTimesheetItemData factoryTimesheetItemData(HRTimesheetItemData hrTimesheetItememData,
														IHRRequestTMW       reqTmwDiary, 
														IHREmpIdent         empIdent, 
														HREntitiesTupleTMW  currEntitiesTMW, 
														IHRDate             date)
	{
		// The caller's instance is reused when given; emptyValues clears whatever it held before
		// it is filled again.
		if (hrTimesheetItememData == null)
		{
			hrTimesheetItememData = new HRTimesheetItemData();
		}
		
		hrTimesheetItememData.emptyValues();
		
		hrTimesheetItememData.setHREmpIdent(empIdent);
		hrTimesheetItememData.setServerSource(IHRTimesheetItemData.ServerSource.WfTeamwork);
		hrTimesheetItememData.setItemDate(date);
		hrTimesheetItememData.setWorkedTypeId(currEntitiesTMW.getItemKind());
		hrTimesheetItememData.isEmployeeEnabledTMW(reqTmwDiary);
		hrTimesheetItememData.isEntitiesEnabledTMW(reqTmwDiary);
		
		// Only the employee, date, kind and entities are set; times and duration stay null.
		hrTimesheetItememData.setStartTime(null);
		hrTimesheetItememData.setEndTime(null);
		hrTimesheetItememData.setWorkedDuration(null);
		
		// Each entity of the tuple is copied into the item by its type code.
		for (int ekey : currEntitiesTMW.getIdentsMap().keySet())
		{
			hrTimesheetItememData.setEntityByType(EntityType.fromHRcode(ekey), currEntitiesTMW.getIdentsMap().get(ekey).getCode());
			
			// A reason is looked up only for Event or Unproductive items with a non-empty entity
			// code. Lookup errors go into a fresh errorInfo and are dropped. When several entities
			// yield a reason, the last one in map iteration order wins.
			if ( (currEntitiesTMW.getItemKind()  == IHRTimesheetItemData.ItemKind.Event
			||	  currEntitiesTMW.getItemKind()  == IHRTimesheetItemData.ItemKind.Unproductive)
			&&	 !StringUtilities.isEmpty(currEntitiesTMW.getIdentsMap().get(ekey).getCode()))
			{
				HREntityReasonsTMW entReasons = HREntityReasonsTMW.factory(empIdent, EntityType.fromHRcode(ekey), currEntitiesTMW.getIdentsMap().get(ekey).getCode(), new errorInfo());
				
				if (!(entReasons == null))
				{
					hrTimesheetItememData.setHrReasonId(entReasons.getHrReasonId());
				}
			}
		}
		
		return hrTimesheetItememData;
	}

	/**
	 * In this overload, company and employee come from empIdent when it is given, and only the
	 * quantity id comes from cpq.
	 */
	public HRProductionQuantityItemData2 factoryProductionQuantityItemData(HRProductionQuantityItemData2 hrProdQtyItemData,
														IHRRequestTMW       reqTmwDiary, 
														IHRDate             date, 
														HRCompanyProductionQuantity cpq,														
														IHREmpIdent         empIdent, 
														HREntitiesTupleTMW  currEntitiesTMW)
	{
		if (hrProdQtyItemData == null)
		{
			hrProdQtyItemData = new HRProductionQuantityItemData2();
		}
		
		hrProdQtyItemData.emptyValues();
		// Errors from creating the local draft go into a discarded errorInfo.
		hrProdQtyItemData.CreateLocalDraft(new errorInfo());
		
		hrProdQtyItemData.setItemDate(date);
		
		hrProdQtyItemData.isEmployeeEnabledTMW(reqTmwDiary);
		hrProdQtyItemData.isEntitiesEnabledTMW(reqTmwDiary);

		if (empIdent != null)
		{
			hrProdQtyItemData.setCompanyId(empIdent.getCompanyId());
			hrProdQtyItemData.setEmpId(empIdent.getEmpId());
		}
		
		if (cpq != null)
		{
			hrProdQtyItemData.setQuantityId(cpq.getQuantityId());
		}

		// A missing tuple or idents map leaves the entity fields as emptyValues set them.
		if (currEntitiesTMW != null && currEntitiesTMW.getIdentsMap() != null)
		{
			for (int ekey : currEntitiesTMW.getIdentsMap().keySet())
			{
				hrProdQtyItemData.setEntityByType(EntityType.fromHRcode(ekey), currEntitiesTMW.getIdentsMap().get(ekey).getCode());
			}
		}

		hrProdQtyItemData.setQuantity(cpq);
	
		return hrProdQtyItemData;
	}
	
	/**
	 * In this overload, with no employee, the company is taken from cpq and the employee id is
	 * left as emptyValues set it.
	 */
	public HRProductionQuantityItemData2 factoryProductionQuantityItemData(HRProductionQuantityItemData2 hrProdQtyItemData,
														IHRRequestTMW       reqTmwDiary, 
														IHRDate             date, 
														HRCompanyProductionQuantity cpq,														
														HREntitiesTupleTMW  currEntitiesTMW)
	{
		if (hrProdQtyItemData == null)
		{
			hrProdQtyItemData = new HRProductionQuantityItemData2();
		}
		
		hrProdQtyItemData.emptyValues();
		hrProdQtyItemData.CreateLocalDraft(new errorInfo());
		
		hrProdQtyItemData.setItemDate(date);
		
		hrProdQtyItemData.isEmployeeEnabledTMW(reqTmwDiary);
		hrProdQtyItemData.isEntitiesEnabledTMW(reqTmwDiary);
		
		if (cpq != null)
		{
			hrProdQtyItemData.setCompanyId(cpq.getCompanyId());			
			hrProdQtyItemData.setQuantityId(cpq.getQuantityId());
		}

		if (currEntitiesTMW != null && currEntitiesTMW.getIdentsMap() != null)
		{
			for (int ekey : currEntitiesTMW.getIdentsMap().keySet())
			{
				hrProdQtyItemData.setEntityByType(EntityType.fromHRcode(ekey), currEntitiesTMW.getIdentsMap().get(ekey).getCode());
			}
		}

		hrProdQtyItemData.setQuantity(cpq);
	
		return hrProdQtyItemData;
	}
	
   //-------------------------------------------------------------------------------
   // JsonExchangeable
   //-------------------------------------------------------------------------------

   @Override
   public void fromWebServiceValue(JSONObjectExt obj) throws JSONException
   {
	  // The base class reads the fields; the bdg_ fields are then reset in the same way as in
	  // getDbValues.
	  super.fromWebServiceValue(obj);
	  
 	  bdg_is_current_version 	= false;
 	  bdg_is_zero_version 		= false;
 	  bdg_version_nr 			= 0;
   }

   
   @Override
   public JSONObjectExt serializeToWebService_SendRequest(errorInfo err_info) throws Exception
   {
		// Serialization is delegated to HRTimesheetItemData, which receives this request.
		return HRTimesheetItemData.serializeToWebService_SendRequestTMW(this, err_info);
   }
    
   public JSONObjectExt serializeToWebService_SendTeamwork(IHRDateRange rangeToRemove, errorInfo err_info) throws Exception
   {
		// rangeToRemove is passed through to the teamwork diary serializer together with this
		// request.
		return HRTimesheetItemData.serializeToWebService_SendTeamworkDiary(this, rangeToRemove, err_info);
   }
   
   
    // static methods
   
    public static List<HRRequestEmployeeDetailTMW> getAllEmployeesByRequest(IHRRequestTMW req, errorInfo err_info)
	  {
		  // On any query error the list is returned as it stands, which is empty if open failed.
		  List<HRRequestEmployeeDetailTMW> result = new ArrayList<HRRequestEmployeeDetailTMW>();
		  
		  DbIteratorContainer container = new DbIteratorContainer();
		  
		  StringBuilder sb = new StringBuilder();

		 // Seleziono i dettagli delle entità della richieste ed il dettaglio del dipendente a cui appartengono
		  sb.append("select z.*,");
		  // has_anomalies is true when the employee has an attendance-reason row dated within the
		  // request's start and end dates and also any employee-reason row with anomaly_type_value
		  // above 0. That second join matches on company and employee only, not on date.
		  sb.append(" exists (select 1 from ");
		  sb.append(HRWorkflowAttendanceReason.getTableNameSTATIC());
		  sb.append(" as y ");
		  sb.append(" join ");
		  sb.append(HREmployeeReason.getTableNameSTATIC());
		  sb.append(" j on j.company_id = y.company_id and j.emp_id = y.emp_id and j.anomaly_type_value > 0 ");
		  sb.append(" where y.company_id = z.company_id and y.emp_id = z.emp_id and y.item_date between ? and ? ");
		  sb.append(" ) as has_anomalies");
		  sb.append(" from ");
		  sb.append("\n (select x.*");
		  sb.append("\n  from");
		  // Left joins keep a detail row even when no employee, subject or lock row matches; the
		  // missing columns then come back as null and are read below with the defaults "", false
		  // and 0.
		  sb.append("\n   (select a.*, b.company_sbj_id, b.subject_id, c.name, c.surname, d.user_id, d.is_locked");
		  sb.append("\n    from  " + HRRequestDiaryDetailTMW.getTableNameSTATIC() + " a");
		  sb.append("\n    left join " + HREmployee.getTableNameSTATIC()   + " b on a.company_id = b.company_id and a.emp_id = b.emp_id");
		  sb.append("\n    left join " + HRSubject.getTableNameSTATIC()    + " c on b.company_sbj_id = c.company_id and b.subject_id = c.subject_id");
		  sb.append("\n    left join " + HRUsersLockedTMW.getTableNameSTATIC() + " d on b.company_id = d.company_id and b.emp_id = d.emp_id");
		  // Detail rows whose local_modified equals 2 are excluded.
		  sb.append("\n   where a.req_source = ? and a.req_number =  ? and a.local_modified <> 2");
		  sb.append("\n ) x ");
		  sb.append("\n ) z ");

		  // se richiesto filtro i dipendenti appartenenti ad un certo tipo di gruppo workflow
			HRModuleConfigGTL_TMW modConfig = (HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
			HRCompanyConfigTMW compConfig   = modConfig.getCompanyConfigTMW(req.getCompanyId());
			  
			if (compConfig.getAllowOnlyMainEntityGroupEmployees())
			{
			  // This keeps only employees who belong to a workflow group (same module, process and
			  // group) linked to the request's main entity.
			  sb.append("\nwhere exists (");
			  sb.append("\n    select 1 from ");
			  sb.append(HREntitiesWorkflowGroups.getTableNameSTATIC());
			  sb.append(" k");
			  sb.append("\n    where k.company_id = ? and k.entity_type_id = ? and k.entity_value = ? ");
			  sb.append("\n    and exists ( ");
			  sb.append("\n       select 1 from  ");
			  sb.append(HREmployeeWorkflowGroups.getTableNameSTATIC());
			  sb.append(" emp_wf ");
			  sb.append("\n       where k.wf_module_id = emp_wf.wf_module_id and k.process_id = emp_wf.process_id and k.group_id = emp_wf.group_id");
			  sb.append("\n       and emp_wf.company_id = z.company_id and emp_wf.emp_id = z.emp_id");
			  sb.append("\n    )");
			  sb.append("\n)");
			}
		  sb.append("\norder by z.surname, z.name, z.company_id, z.emp_id");
			
			container.setQryString(sb.toString());
			
			DbQuery qry = container.getStmtIterate();
			
			// Placeholders are numbered in text order. The two dates of the has_anomalies subquery
			// appear first, then source and number, then the three optional filter values.
			qry.setParameter(req.getStartDate(),                 0)
			   .setParameter(req.getEndDate(),                   1)
			   .setParameter(req.getReqSource().getAppCode(),    2)
			   .setParameter(req.getReqNumber(),                 3)
			   ;
			
			if (compConfig.getAllowOnlyMainEntityGroupEmployees())
			{
				qry.setParameter(req.getCompanyId(),                  4)
				   .setParameter(req.getEntityTypeId().getHRcode(),   5)
				   .setParameter(req.getEntityValue(),                6)
				   ;
			}
			
			qry.open(err_info);

		  if (err_info.isAllOk())
		  {
		  		HRRequestDiaryDetailTMW dreqDetail = new HRRequestDiaryDetailTMW();
		  
			  	// iterateOnNew returns null after the last row. The loop also stops at the first
			  	// error, keeping the details already added.
			  	while (null != (dreqDetail = (HRRequestDiaryDetailTMW)dreqDetail.iterateOnNew(container, err_info)) && (err_info.isAllOk()))
		  		{
					  HRRequestEmployeeDetailTMW detail = new HRRequestEmployeeDetailTMW();

		  			detail.setRequestDetail(dreqDetail);
		  		
		  			// These columns are read by name from qry, the same cursor the iterator
		  			// advances, so they belong to the current row.
		  			HRSbjIdent identif = new HRSbjIdent(qry.getValue("company_sbj_id", ""),
										  		        qry.getValue("subject_id"    , "")
										  		        );
		  				
		  			detail.setSbjInfo(new HRSbjInfo(identif,
		  										    qry.getValue("name"    , ""), 
		  										    qry.getValue("surname" , "")
		  										    ));

		  			detail.setLocked(qry.getValue("is_locked", false));
		  			detail.setUserId(qry.getValue("user_id", 0));
		  			
		  			detail.setHasAnomalies(qry.getValue("has_anomalies",false));
		  			
		  			// The employee identity comes from the detail row, not from the joined
		  			// employee table, so it is set even when the employee join found nothing.
		  			detail.setEmpIdent(dreqDetail.getHREmpIdent());
		  			
		  			result.add(detail);
		  		}
		  }
		  
		  return result;
 	  }
    
    public HRRequestTMW_Diary()
    {
    }
    
    //------------------------------------------------------------------------------------------------------------------
  	// Region Parcelable 
  	//------------------------------------------------------------------------------------------------------------------
  	
  	protected HRRequestTMW_Diary (Parcel in)
  	{
  		// The read order must mirror writeToParcel field by field; changing one side without the
  		// other shifts every later value.
  		group_desc             = in.readString();
  		main_entity_desc       = in.readString();
  		locked_employees       = in.readInt();
  		other_locked_employees = in.readInt();
  		req_number        	   = in.readInt();
  		company_id         	   = in.readString();
  		int tmpEntity_type_id  = in.readInt();
  		// -1 stands for null; any other value is used as an index into valuesGTL().
  		entity_type_id         = tmpEntity_type_id == -1 ? null : IHREntity.EntityType.valuesGTL()[tmpEntity_type_id];
  		entity_value       	   = in.readString();
  		start_date         	   = in.readParcelable(IHRDate.class.getClassLoader());
  		end_date           	   = in.readParcelable(IHRDate.class.getClassLoader());
  		notes              	   = in.readString();
  		int tmpStatus          = in.readInt();
  		// -1 stands for null; any other value is used as an index into RequestStatus.values().
  		status                 = tmpStatus != -1 ? IHRRequest.RequestStatus.values()[tmpStatus] : null;
  		// Booleans travel as one byte each, 1 for true and 0 for false.
  		allow_modify       	   = in.readByte() != 0;
  		allow_cancel       	   = in.readByte() != 0;
  		local_modified     	   = in.readByte() != 0;
  		bdg_is_current_version = in.readByte() != 0;
  		bdg_is_zero_version    = in.readByte() != 0;
  		bdg_version_nr     	   = in.readInt();
  		sync_stamp         	   = in.readInt();
  	}  		
  	 
  		/**
  		 * Rebuilds instances through the protected Parcel constructor.
  		 */
  		public static final Parcelable.Creator<HRRequestTMW_Diary> CREATOR = new Parcelable.Creator<HRRequestTMW_Diary>() 
    	{
    					@Override
    					public HRRequestTMW_Diary createFromParcel(Parcel in) 
    					{
         								return new HRRequestTMW_Diary(in);
    					}

    					@Override
    					public HRRequestTMW_Diary[] newArray(int size) 
    					{
         								return new HRRequestTMW_Diary[size];
    					}
    	};

    	@Override
    	public int describeContents() 
    	{
    			return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) 
    	{
    			// Fields are written in the exact order the Parcel constructor reads them; the
    			// notes cache is not written.
    			out.writeString(group_desc);
    			out.writeString(main_entity_desc);
    			out.writeInt   (locked_employees);
    			out.writeInt   (other_locked_employees);
    			out.writeInt   (req_number);
    			out.writeString(company_id);
    			// A null entity type is written as -1, otherwise its ordinal.
    			out.writeInt   (entity_type_id == null ? -1 : entity_type_id.ordinal());
    			out.writeString(entity_value);
    			out.writeParcelable(start_date, flags);
    			out.writeParcelable(end_date, flags);
    			out.writeString(notes);
    			out.writeInt   (status != null ? status.ordinal() : -1);
    			out.writeByte  ((byte) (allow_modify ? 1 : 0));
    			out.writeByte  ((byte) (allow_cancel ? 1 : 0));
    			out.writeByte  ((byte) (local_modified ? 1 : 0));
    			out.writeByte  ((byte) (bdg_is_current_version ? 1 : 0));
    			out.writeByte  ((byte) (bdg_is_zero_version ? 1 : 0));
    			out.writeInt   (bdg_version_nr);
    		    out.writeInt   (sync_stamp);
    	}
	

    @Override
    public String getFilterTarget()
    {
        // Filtering matches against the main entity description.
        return main_entity_desc;
    }
    
    /**
     * Deletes every teamwork_requests row whose period overlaps the range, whatever its
     * req_source, and returns the count from executeUpdateDelete. For example, with the range 10
     * to 20, a row from 5 to 12 is deleted (12 >= 10 and 5 <= 20) and a row from 21 to 25 is kept.
     */
    public static int deleteDiary(IHRDateRange range, errorInfo erri)
    {
        String tableName = getTableNameSTATIC();
        
        DbStatement stmt = DbSelector.get().createStatement();
        
        //--eliminazioni
        stmt.setSqlString("delete from " + tableName + " where end_date >= ? and start_date <= ?");

        stmt.bind(range.getStartDate(), 1, erri)
            .bind(range.getEndDate(),   2, erri);
            
        return stmt.executeUpdateDelete(erri);
    }

    //------------------------------------------------------------------------------------------------------------------
    // Region SQL strings 
    //------------------------------------------------------------------------------------------------------------------

    public static final String getSelectStringSTATIC()
    {
        // This column order defines the 0-based indexes used in getDbValues.
        return "select req_source, req_number, company_id, entity_type_id, entity_value, start_date, end_date, notes, status, allow_modify, allow_cancel, local_modified, bdg_is_current_version, bdg_is_zero_version, bdg_version_nr, sync_stamp from teamwork_requests";
    }

    @Override
    protected String getDeleteString()
    {
        // Rows are deleted by the two-column key: source and request number.
        return "delete from teamwork_requests where req_source = ? AND  req_number = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        // Returns a single boolean row telling whether the key exists.
        return "select exists(select 1 from teamwork_requests where req_source = ? AND  req_number = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        // Same columns as the plain select, restricted to one source bound at parameter 0.
        return "select req_source, req_number, company_id, entity_type_id, entity_value, start_date, end_date, notes, status, allow_modify, allow_cancel, local_modified, bdg_is_current_version, bdg_is_zero_version, bdg_version_nr, sync_stamp from teamwork_requests WHERE req_source = ? ";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into teamwork_requests(req_source, req_number, company_id, entity_type_id, entity_value, start_date, end_date, notes, status, allow_modify, allow_cancel, local_modified, bdg_is_current_version, bdg_is_zero_version, bdg_version_nr, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
        // Replace shares the insert column list, so bindAllColumns serves both statements.
        return "replace into teamwork_requests(req_source, req_number, company_id, entity_type_id, entity_value, start_date, end_date, notes, status, allow_modify, allow_cancel, local_modified, bdg_is_current_version, bdg_is_zero_version, bdg_version_nr, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        // Same columns as the plain select, filtered by the two key columns.
        return "select req_source, req_number, company_id, entity_type_id, entity_value, start_date, end_date, notes, status, allow_modify, allow_cancel, local_modified, bdg_is_current_version, bdg_is_zero_version, bdg_version_nr, sync_stamp from teamwork_requests where req_source = ? AND  req_number = ? ";
    }

    @Override
    protected String getUpdateString()
    {
        // The key columns are not updated; they appear only in the WHERE clause, bound last.
        return "update teamwork_requests set company_id = ?,  entity_type_id = ?,  entity_value = ?,  start_date = ?,  end_date = ?,  notes = ?,  status = ?,  allow_modify = ?,  allow_cancel = ?,  local_modified = ?,  bdg_is_current_version = ?,  bdg_is_zero_version = ?,  bdg_version_nr = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? ";
    }
}
