package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrprotobuf.HrEmployee.HREmployeeIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRTravelIdent;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel.HTRWorkflowTravelRecord;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zobjects.dms.ZDms;

import java.util.Collections;
import java.util.List;

/** class HTRTravelWorkflow
*
* This class implement htr_travel_workflow table
* 
* */
public class HTRTravelWorkflow extends HRBidirectionalQueuableDaoUID
	{
	// *** table fields fields
	protected String travel_company_id;
	protected String travel_employee_id;
	protected int travel_year;
	protected int travel_nr;
	protected int user_id;
	protected boolean allow_approve;
	protected boolean allow_reject;
	protected boolean allow_cancel;
	protected String local_notes;
	protected int local_action;
	protected IHRDateTime last_modify;
	
	
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}
	
	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}
	

	// *** fields getters and setters
	public String getTravelCompanyId()
	{
		return travel_company_id;
	}


	public void setTravelCompanyId(String travel_company_id)
	{
		this.travel_company_id = travel_company_id;
	}


	public String getTravelEmployeeId()
	{
		return travel_employee_id;
	}


	public void setTravelEmployeeId(String travel_employee_id)
	{
		this.travel_employee_id = travel_employee_id;
	}


	public int getTravelYear()
	{
		return travel_year;
	}


	public void setTravelYear(int travel_year)
	{
		this.travel_year = travel_year;
	}


	public int getTravelNr()
	{
		return travel_nr;
	}


	public void setTravelNr(int travel_nr)
	{
		this.travel_nr = travel_nr;
	}


	public int getUserId()
	{
		return user_id;
	}


	public void setUserId(int user_id)
	{
		this.user_id = user_id;
	}


	public boolean getAllowApprove()
	{
		return allow_approve;
	}


	public void setAllowApprove(boolean allow_approve)
	{
		this.allow_approve = allow_approve;
	}


	public boolean getAllowReject()
	{
		return allow_reject;
	}


	public void setAllowReject(boolean allow_reject)
	{
		this.allow_reject = allow_reject;
	}


	public boolean getAllowCancel()
	{
		return allow_cancel;
	}


	public void setAllowCancel(boolean allow_cancel)
	{
		this.allow_cancel = allow_cancel;
	}


	public String getLocalNotes()
	{
		return local_notes;
	}


	public void setLocalNotes(String local_notes)
	{
		this.local_notes = local_notes;
	}


	public int getLocalAction()
	{
		return local_action;
	}


	public void setLocalAction(int local_action)
	{
		this.local_action = local_action;
	}

	
	public IHRDateTime getLastModify()
	{
		return last_modify;
	}


	public void setLastModify(IHRDateTime last_modify)
	{
		this.last_modify = last_modify;
	}

	/// *** DAO FUNCTIONS ***
	
	
	// *** bindings
	
	// all columns (e.g. insert, update and replace)
	@Override
	protected boolean bindAllColumns(DbStatement pStmt, errorInfo pErrInfo)
	{
		// The binding order must follow the column list of getInsertString and getReplaceString.
		// Positions are 1-based and run to 15, which matches getFieldCountSTATIC.
		pStmt.bind(travel_company_id, 1, pErrInfo)
		.bind(travel_employee_id, 2, pErrInfo)
		.bind(travel_year, 3, pErrInfo)
		.bind(travel_nr, 4, pErrInfo)
		.bind(user_id, 5, pErrInfo)
		.bind(row_uid, 6, pErrInfo)
		.bind(allow_approve, 7, pErrInfo)
		.bind(allow_reject, 8, pErrInfo)
		.bind(allow_cancel, 9, pErrInfo)
		.bind(local_notes, 10, pErrInfo)
		.bind(local_action, 11, pErrInfo)
		.bind(last_modify, 12, pErrInfo)
		.bind(local_modified, 13, pErrInfo)
		.bind(server_crc, 14, pErrInfo)
		.bind(sync_stamp, 15, pErrInfo);
		
		return true;
	}
	
	// primary key only
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement pStmt, errorInfo pErrInfo)
	{
		pStmt.bind(travel_company_id, 1, pErrInfo)
		.bind(travel_employee_id, 2, pErrInfo)
		.bind(travel_year, 3, pErrInfo)
		.bind(travel_nr, 4, pErrInfo)
		.bind(user_id, 5, pErrInfo);
		
		return true;
	}

	// all fields except primary key
	@Override
	protected boolean bindForFullUpdate(DbStatement pStmt, errorInfo pErrInfo)
	{
		// Non-key columns come first, following the set clause of getUpdateString. The five key
		// fields follow as slots 11 to 15 in the order of its where clause.
		pStmt.bind(row_uid, 1, pErrInfo)
		.bind(allow_approve, 2, pErrInfo)
		.bind(allow_reject, 3, pErrInfo)
		.bind(allow_cancel, 4, pErrInfo)
		.bind(local_notes, 5, pErrInfo)
		.bind(local_action, 6, pErrInfo)
		.bind(last_modify, 7, pErrInfo)
		.bind(local_modified, 8, pErrInfo)
		.bind(server_crc, 9, pErrInfo)
		.bind(sync_stamp, 10, pErrInfo)
		.bind(travel_company_id, 11, pErrInfo)
		.bind(travel_employee_id, 12, pErrInfo)
		.bind(travel_year, 13, pErrInfo)
		.bind(travel_nr, 14, pErrInfo)
		.bind(user_id, 15, pErrInfo);
		
		return true;
	}
	
	// primary key only
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery pStmt, errorInfo pErrInfo)
	{
		// Query parameters are 0-based, unlike DbStatement binds, which start at 1.
		pStmt.setParameter(travel_company_id, 0);
		pStmt.setParameter(travel_employee_id, 1);
		pStmt.setParameter(travel_year, 2);
		pStmt.setParameter(travel_nr, 3);
		pStmt.setParameter(user_id, 4);
		
		return true;
	}
	
	// table iterator based on primary key (partial->only certain fields)
	@Override
	protected boolean bindFullIterator(DbBaseQuery pQuery, errorInfo pErrInfo)
	{
		// bind iterating parameters
		pQuery.setParameter(travel_company_id, 0);
		// Only four key fields are bound, with user_id left out, matching the where clause of
		// getFullIteratorString. The iterator therefore returns the rows of every user for one
		// travel.
		pQuery.setParameter(travel_employee_id, 1);
		pQuery.setParameter(travel_year, 2);
		pQuery.setParameter(travel_nr, 3);
		
		return true;
	}
	
	// *** binding (second part)
	
	// used to read values from the database
	// the offset is used to skip ahead some columns (e.g. when used with joins)
	public void getDbValues(DbBaseQuery pQuery, int pOffset)
	{
		// update field values based on database (i.e. pQuery) data
		travel_company_id = pQuery.getValue(pOffset + 0, travel_company_id).trim();
		// Columns are read in the order of getSelectStringSTATIC, shifted by pOffset. With pOffset
		// 3, for example, travel_company_id is read from column 3. String columns are trimmed
		// after reading.
		travel_employee_id = pQuery.getValue(pOffset + 1, travel_employee_id).trim();
		travel_year = pQuery.getValue(pOffset + 2, travel_year);
		travel_nr = pQuery.getValue(pOffset + 3, travel_nr);
		user_id = pQuery.getValue(pOffset + 4, user_id);
		row_uid = pQuery.getValue(pOffset + 5, row_uid).trim();
		allow_approve = pQuery.getValue(pOffset + 6, allow_approve);
		allow_reject = pQuery.getValue(pOffset + 7, allow_reject);
		allow_cancel = pQuery.getValue(pOffset + 8, allow_cancel);
		local_notes = pQuery.getValue(pOffset + 9, local_notes).trim();
		local_action = pQuery.getValue(pOffset + 10, local_action);
		last_modify = pQuery.getValue(pOffset + 11, last_modify);
		local_modified = pQuery.getValue(pOffset + 12, local_modified);
		server_crc = pQuery.getValue(pOffset + 13, server_crc);
		sync_stamp = pQuery.getValue(pOffset + 14, sync_stamp);
	}
	
	// used to read values from the database
	@Override
	protected void getDbValues(DbBaseQuery pQuery)
	{
		getDbValues(pQuery, 0);
	}

	// *** end bindings

	@Override
	public DbDao factoryNew()
	{
		return new HTRTravelWorkflow();
	}

	@Override
	public void emptyValues()
	{
		// call parent
		super.emptyValues();
		// init fields
		allow_cancel = false;
		allow_approve = false;
		allow_reject = false;
		local_notes = "";
		// -1 is the initial local action of a freshly emptied record.
		local_action = -1;
		// The zero date is used instead of null so that the timestamp is always set.
		last_modify = HRDateTime.zero();
	}

	@Override
	public void cloneValues(DbBidirectionalDao p_objSource)
	{
		IllegalConditionException.throwNew("NOT IMPLEMENTED !");
	}
	
	private void SetEmployeeIdentFromProto(HREmployeeIdent aEmpl)
	{
		travel_company_id = aEmpl.getCompanyId().trim();
		travel_employee_id = aEmpl.getEmployeeId().trim();
	}
	
	/**
	 * Set a HTR Travel ident from its proto format
	 * 
	 * @param aTravelIdent Source
	 */
	public void setTravelIdentFromProto(HTRTravelIdent aTravelIdent)
	{
		// The employee part of the ident fills the company and employee key fields. Year and
		// number complete the travel key.
		SetEmployeeIdentFromProto(aTravelIdent.getEmployee());
		travel_year = aTravelIdent.getYear();
		travel_nr = aTravelIdent.getTravelNr();
	}
	
	/**
	 * Returns this as an Travel ident in proto format
	 * @return Return value
	 */
	public HTRTravelIdent getTravelIdent()
	{
		// The ident is built from the four travel key fields only, with the user left out.
		return HTRTravelIdent.newBuilder().setEmployee(getTravelEmployeeIdent()).setYear(travel_year).setTravelNr(travel_nr).build();
	}
	
	
	private HREmployeeIdent getTravelEmployeeIdent()
	{
		return HREmployeeIdent.newBuilder().setCompanyId(travel_company_id).setEmployeeId(travel_employee_id).build();
	}

	/**
	 * Fills this object from the given Protobuf object <p>
	 * 
	 * The given Protobuf object must be of type {@link HTRWorkflowTravelRecord}
	 */
	@Override
	public void fromProto(GeneratedMessageV3 aProtoObj)
	{
		// call superclass, then update our data
		super.fromProto(aProtoObj);
		
		// convert the given workflow travel record to proto stub class
		HTRWorkflowTravelRecord wkflRec = (HTRWorkflowTravelRecord)aProtoObj;
		
		// get DAO from proto object
		row_uid = getRowUID();
		// row_uid is taken after super.fromProto has run, so it reflects what the superclass
		// parsed. The CRC text is trimmed before it is parsed as hex.
		server_crc = ProtobufConverters.parseCrcHex(wkflRec.getCrc().trim());
		
		// Only the travel part of the key is set from the proto. user_id keeps whatever value it
		// had before.
		setTravelIdentFromProto(wkflRec.getKey());
		
		allow_cancel = wkflRec.getData().getCanCancel();
		allow_approve = wkflRec.getData().getCanApprove();
		allow_reject = wkflRec.getData().getCanReject();
		last_modify = ProtobufConverters.parse(wkflRec.getLastModify());
		// Notes are trimmed, like the strings read from the database.
		local_notes = wkflRec.getData().getNotes().trim();

	}

	@Override
	public GeneratedMessageV3 toProto()
	{
		IllegalConditionException.throwNew("NOT IMPLEMENTED !");
		return null;
	}

	/**
	 * Deletes records from this table by setting from parameters and using currently set {@link DbSyncContext#getSyncLevel}. <p>
	 * 
	 * Records of this table for given user are deleted if the sync stamp is less than the currently set {@link DbSyncContext#getSyncLevel}
	 * and they belong to one of the specified travels or, if no travel is specified, they are linked to a travel head
	 * in the given range or not linked to any travel head.
	 *  
	 * @param pUserId User
	 * @param pRange Range
	 * @param pTravelIdents Travels
	 * @param pSyncContext Sync context
	 * @param pErrInfo Error info
	 */
	public static int customSyncTable(int pUserId, IHRDateRange pRange, HTRTravelIdentList pTravelIdents, DbSyncContext pSyncContext, errorInfo pErrInfo)
	{
		// create statement
		DbStatement stmt = DbSelector.get().createStatement();
		
		// create syntax 
		StringBuilder sb = new StringBuilder();
		
		// Only rows whose sync_stamp is below the current sync level are removed. Records stamped
		// during the present sync by processProtoArray are therefore kept.
		sb
		.append(" delete from ").append(getTableNameSTATIC())
		.append("\nwhere sync_stamp < ?")
		.append("\nand user_id = ?");
				
		// The travel list takes priority over the range. When at least one travel is given, only
		// those travels are considered and pRange is never read. Otherwise the range branch binds
		// pRange, so pRange must then be non-null.
		if(pTravelIdents != null && !pTravelIdents.isEmpty())
		{
			// deletion restricted to the given travel list
			//
			sb
			.append("\nand (")
			.append(StringUtilities.join(" or ", Collections.nCopies(
					pTravelIdents.getProtoArray().size(), 
					"(travel_company_id = ? and travel_employee_id = ? and travel_year = ? and travel_nr = ?)")))
			.append("\n")
			.append(") ");
		}
		else
		{
			// Delete records linked with a head in the given range
			// and records that are not linked with any head
			//
			sb
			.append("\nand (")		// AND 1
			
			// linked record
			.append("\nexists (")
			.append("\n  select 1 from ").append(HTRTravelHead.getTableNameSTATIC()).append(" x ")
			.append("\n  where x.company_id = ").append(getTableNameSTATIC()).append(".travel_company_id")
			.append("\n  and x.employee_id = ").append(getTableNameSTATIC()).append(".travel_employee_id")
			.append("\n  and x.year = ").append(getTableNameSTATIC()).append(".travel_year")
			.append("\n  and x.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr")
			
			// in range
			.append("\n  and x.end_date >= ? and x.start_date <= ?")
			.append("\n )")
			
			// or orphan workflow record?
			.append("\nor not exists (")		// OR 1
			
			.append("\n  select 1 from ").append(HTRTravelHead.getTableNameSTATIC()).append(" y ")
			.append("\n  where y.company_id = ").append(getTableNameSTATIC()).append(".travel_company_id")
			.append("\n  and y.employee_id = ").append(getTableNameSTATIC()).append(".travel_employee_id")
			.append("\n  and y.year = ").append(getTableNameSTATIC()).append(".travel_year")
			.append("\n  and y.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr")
			.append("\n )")		// END OR 1
			
			.append("\n)");		// END AND 1
		}
				
		// set ready sql string in statement
		stmt.setSqlString(sb.toString());
		
		// set parameters
		stmt.bind(pSyncContext.getSyncLevel(pErrInfo), 1, pErrInfo)
		.bind(pUserId, 2, pErrInfo);
		
		// This test must stay identical to the one that built the SQL text. Otherwise the number
		// of bound parameters would not match the placeholders.
		if(pTravelIdents != null && !pTravelIdents.isEmpty())
		{
			// bind the key fields of each given travel
			
			int paramID = 3;
			
			for (HTRTravelIdent travelIdent : pTravelIdents.getProtoArray())
			{
				stmt
				.bind(travelIdent.getEmployee().getCompanyId().trim(), paramID++, pErrInfo)
				.bind(travelIdent.getEmployee().getEmployeeId().trim(), paramID++, pErrInfo)
				.bind(travelIdent.getYear(), paramID++, pErrInfo)
				.bind(travelIdent.getTravelNr(), paramID++, pErrInfo)
				;
			}
		}
		else
		{
			// bind range fields now
			stmt
			.bind(pRange.getStartDate(), 3, pErrInfo)
			.bind(pRange.getEndDate(), 4, pErrInfo)
			;
		}
		
		
		// delete and return the affected rows
		return stmt.executeUpdateDelete(pErrInfo);
	}
	
	/**
	 * Stores several HTRWorkflowTravelRecord proto objects. <p>
	 * May also create new DMS entries, if necessary. <p>
	 * 
	 * @param pWorkflowTravelRecords Records
	 * @param pUserId User
	 * @param pDmsPath Dms path
	 * @param pSyncContext Sync context
	 * @param pContext Context to resolve strings
	 *  @param pErrInfo Error info
	 */
	public void processProtoArray(List<HTRWorkflowTravelRecord> pWorkflowTravelRecords, int pUserId, String pDmsPath, DbSyncContext pSyncContext, Context pContext, errorInfo pErrInfo)
	{
		// create insert/replace utilities
		
		// employees
		HRWebAppUserInfoParser emplParser = new HRWebAppUserInfoParser();
		
		// travel heads
		HTRTravelHead travelHead = new HTRTravelHead();
		
		// now fill tables
		for (HTRWorkflowTravelRecord rec : pWorkflowTravelRecords)
		{
			// call parser
			emplParser.updateTablesFromProto(rec.getData().getEmployee(), pErrInfo);
			// Processing stops at the first error. Records already replaced in earlier iterations
			// stay in the tables.
			if (!pErrInfo.isAllOk())
				return;
			
			// set values now on dao (i.e. replace record)
			this.emptyValues();
			// One DAO instance is reused for every record. emptyValues clears the previous
			// record's values before the new ones are applied.
			this.fromProto(rec);
			// The user id is set after fromProto and before doReplace because it is part of the
			// primary key and fromProto does not fill it.
			this.setUserId(pUserId);
			// Stamping before the replace tags the record with the current level, so a later
			// customSyncTable run in the same sync does not delete it.
			pSyncContext.setSyncStamp(this);
			this.doReplace(pErrInfo);
			if (!pErrInfo.isAllOk())
				return;
			
			// set values now on travel head (i.e. replace record)
			travelHead.emptyValues();
			// The travel head is filled from the same workflow record, so each stored workflow row
			// gets a matching head row. The sync filter in customSyncTable relies on that head
			// through its exists clauses.
			travelHead.fromProto(rec);
			
			// set sync stamp to keep records
			pSyncContext.setSyncStamp(travelHead);
			
			// do replace
			travelHead.doReplace(pErrInfo);
			if (!pErrInfo.isAllOk())
				return;
			
			// try creating a new DMS entry if the DMS ID was provided by the server
			String docTxt = null;
			// Without a context the document title stays null and is passed to ZDms as such.
			if(pContext != null){
				docTxt = pContext.getString(R.string.htr_travel_summary_dms_doc_title);
			}
			// Runs after the head replace because the DMS id is read from the head just filled.
			ZDms.factoryKnownDmsEntry(travelHead.getDmsId(), docTxt, pDmsPath, pErrInfo);
			if (!pErrInfo.isAllOk())
				return;
		}
	}
	
	// *** STATIC TABLE DATA REFERENCES ***
	public static final int getFieldCountSTATIC(){ return 15; }
	/**
	 * The column order here defines the offsets used by getDbValues and the positions used by
	 * bindAllColumns. Any new column must be added to all of them and to the field count.
	 */
	public static final String getSelectStringSTATIC(){ return "select travel_company_id, travel_employee_id, travel_year, travel_nr, user_id, row_uid, allow_approve, allow_reject, allow_cancel, local_notes, local_action, last_modify, local_modified, server_crc, sync_stamp from htr_travel_workflow "; }
	public static final String getTableNameSTATIC(){ return "htr_travel_workflow"; }
	
	// *** QUERY STRINGS (automatically generated) ***
	protected String getDeleteString() { return "delete from htr_travel_workflow where travel_company_id = ? AND  travel_employee_id = ? AND  travel_year = ? AND  travel_nr = ? AND  user_id = ? "; }
	/**
	 * The key lookup uses all five key fields, including user_id. The same workflow travel can
	 * therefore exist once per user.
	 */
	protected String getExistenceQueryString() { return "select exists(select 1 from htr_travel_workflow where travel_company_id = ? AND  travel_employee_id = ? AND  travel_year = ? AND  travel_nr = ? AND  user_id = ?  limit 1)"; }
	protected String getFullIteratorString() { return "select travel_company_id, travel_employee_id, travel_year, travel_nr, user_id, row_uid, allow_approve, allow_reject, allow_cancel, local_notes, local_action, last_modify, local_modified, server_crc, sync_stamp from htr_travel_workflow WHERE travel_company_id = ? AND  travel_employee_id = ? AND  travel_year = ? AND  travel_nr = ? "; }
	protected String getInsertString() { return "insert into htr_travel_workflow(travel_company_id, travel_employee_id, travel_year, travel_nr, user_id, row_uid, allow_approve, allow_reject, allow_cancel, local_notes, local_action, last_modify, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	protected String getReplaceString() { return "replace into htr_travel_workflow(travel_company_id, travel_employee_id, travel_year, travel_nr, user_id, row_uid, allow_approve, allow_reject, allow_cancel, local_notes, local_action, last_modify, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	protected String getSelectByPrimaryKeyString() { return "select travel_company_id, travel_employee_id, travel_year, travel_nr, user_id, row_uid, allow_approve, allow_reject, allow_cancel, local_notes, local_action, last_modify, local_modified, server_crc, sync_stamp from htr_travel_workflow where travel_company_id = ? AND  travel_employee_id = ? AND  travel_year = ? AND  travel_nr = ? AND  user_id = ? "; }
	protected String getUpdateString() { return "update htr_travel_workflow set row_uid = ?,  allow_approve = ?,  allow_reject = ?,  allow_cancel = ?,  local_notes = ?,  local_action = ?,  last_modify = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where travel_company_id = ? AND  travel_employee_id = ? AND  travel_year = ? AND  travel_nr = ? AND  user_id = ? "; }
}
