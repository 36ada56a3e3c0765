/*
 * Holds one row of the timesheet_rows table, keyed by company, employee, date and item number, and
 * converts it between the database, the JSON web-service format and protocol buffer messages.
 * Instance methods bind the fields by position into the SQL strings at the end of the class, read
 * them back in getDbValues, and work out duration, CRC and edit permissions for one row. Static
 * methods build SQL to delete day ranges, list employee days, read rows and sum hours for a
 * teamwork request, and package rows and CRCs for sending. Two cached Boolean flags hold the
 * teamwork employee and entity permissions. The list queries fill them from extra result columns;
 * otherwise they are computed on first use and then read by canUpdate, canDelete and canInsert.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRDateIntervalSum;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.HRWorkflowGroups;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrobjects.operations.HREmployeeDateIdent;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.gtl.HrTeamworkRowsGtlTmw;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The protected bind methods and getDbValues override hooks of the DbSyncableDao hierarchy, and
 * sync_stamp and iterateOnNew come from that hierarchy, since neither is declared here. Every
 * positional index used below has to match the column order of the SQL strings returned at the end
 * of the class, so adding or moving a column means changing all of them together.
 */
public class HRTimesheetItemData extends DbSyncableDao implements IHRTimesheetItemData
{
	/**
	 * The instance accessors delegate to the static versions so the static query builders further
	 * down can use the same table name and field count without an instance.
	 */
	public int getFieldCount()
	{ return getFieldCountSTATIC(); }
	//
	public String getTableName()
	{ return getTableNameSTATIC(); };
	//
	public String getSelectString()
	{ return getSelectStringSTATIC(); };
	
	/**
	 * Trimmed when read from the database or the protocol buffer message. Together with emp_id,
	 * item_date and item_nr it forms the primary key used by the delete, existence, select-by-key
	 * and update strings.
	 */
	protected String company_id;
	public String getCompanyId() { return company_id; };
	public void setCompanyId(String company_id) { this.company_id=company_id; }
	
	protected String emp_id;
	public String getEmpId() { return emp_id; };
	public void setEmpId(String emp_id) { this.emp_id=emp_id; }
	
	/**
	 * When post-night handling is active, this holds the reference day (JSON key day_zts) rather
	 * than the calendar day of the end time. serializeToWebService sends both: the reference day
	 * as-is and the calendar day derived from end_time.
	 */
	protected IHRDate item_date;
	public IHRDate getItemDate() { return item_date; };
	public void setItemDate(IHRDate item_date) { this.item_date=item_date; }
	
	/**
	 * Distinguishes rows of the same employee and day. A new value comes from getNextItemNumber,
	 * which returns one more than the current maximum for that day.
	 */
	protected int item_nr;
	public int getItemNr() { return item_nr; };
	public void setItemNr(int item_nr) { this.item_nr=item_nr; }
	
	/**
	 * Set from the code stored in the status column, or derived in fromWebServiceValues and
	 * fromProto from server_source, server_status and server_disabled. emptyValues resets it to
	 * Local.
	 */
	protected ItemStatus status;
	public ItemStatus getStatus() { return status; };
	public void setStatus(ItemStatus status) { this.status=status; }
	
	protected int cprownum;
	public int getCprownum() { return cprownum; };
	public void setCprownum(int cprownum) { this.cprownum=cprownum; }
	
	/**
	 * A non-zero value marks the row as having server references (hasServerReferences). The CRC
	 * list queries skip rows where crc is 0, and calculateCrcTMW takes only positive values from
	 * other rows.
	 */
	protected long crc;
	public long getCrc() { return crc; };
	public void setCrc(long crc) { this.crc=crc; }
	
	/**
	 * Stored through toDbField and rebuilt with HRSpecializedTime.buildFromDbField. The time also
	 * carries the pre/post night flags that clearHourKeepDates keeps.
	 */
	protected IHRSpecializedTime start_time;
	public IHRSpecializedTime getStartTime() { return start_time; };
	public void setStartTime(IHRSpecializedTime start_time) { this.start_time=start_time; }
	
	protected IHRSpecializedTime end_time;
	public IHRSpecializedTime getEndTime() { return end_time; };
	public void setEndTime(IHRSpecializedTime end_time) { this.end_time=end_time; }
	
	/**
	 * Holds the raw duration. The getter may adjust it for display, but bindAllColumns and
	 * bindForFullUpdate write this field unchanged, so a negative value reaches the database as
	 * negative.
	 */
	protected IHRInterval worked_duration;
	/**
	 * The stored field is never changed here. A value below zero is returned after adding the
	 * interval built from (1,0,0,0,0), and a null or non-negative value is returned as it is.
	 * validate reads the field directly, so it sees the unadjusted value.
	 */
	public IHRInterval getWorkedDuration() 
	{
		// una durata negativa viene riportata in positivo aggiungendo un intervallo
		if(worked_duration!= null && worked_duration.isLowerThan(HRInterval.zero()))
		{ return worked_duration.addInterval(new HRInterval(1,0,0,0,0)); }
		return worked_duration; 
	};
	public void setWorkedDuration(IHRInterval worked_duration) { this.worked_duration=worked_duration; }
	
	/**
	 * Stored as its HR code. Ordinary rows are the only ones checked against entity workflow
	 * groups. Unproductive and Event rows match the teamwork queries whatever their header entity
	 * is.
	 */
	protected ItemKind worked_type_id;
	public ItemKind getWorkedTypeId() { return worked_type_id; };
	public void setWorkedTypeId(ItemKind worked_type_id) { this.worked_type_id=worked_type_id; }
	
	protected String hr_reason_id;
	public String getHrReasonId() { return hr_reason_id; };
	public void setHrReasonId(String hr_reason_id) { this.hr_reason_id=hr_reason_id; }
	
	/**
	 * ent_1 to ent_20 are twenty entity slots addressed by numeric code through getEntityByType
	 * and setEntityByType. The SQL builders refer to them as "ent_" plus the code, so code 3 maps
	 * to column ent_3.
	 */
	protected String ent_1;
	public String getEnt1() { return ent_1; };
	public void setEnt1(String ent_1) { this.ent_1=ent_1; }
	
	protected String ent_2;
	public String getEnt2() { return ent_2; };
	public void setEnt2(String ent_2) { this.ent_2=ent_2; }
	
	protected String ent_3;
	public String getEnt3() { return ent_3; };
	public void setEnt3(String ent_3) { this.ent_3=ent_3; }
	
	protected String ent_4;
	public String getEnt4() { return ent_4; };
	public void setEnt4(String ent_4) { this.ent_4=ent_4; }
	
	protected String ent_5;
	public String getEnt5() { return ent_5; };
	public void setEnt5(String ent_5) { this.ent_5=ent_5; }
	
	protected String ent_6;
	public String getEnt6() { return ent_6; };
	public void setEnt6(String ent_6) { this.ent_6=ent_6; }
	
	protected String ent_7;
	public String getEnt7() { return ent_7; };
	public void setEnt7(String ent_7) { this.ent_7=ent_7; }
	
	protected String ent_8;
	public String getEnt8() { return ent_8; };
	public void setEnt8(String ent_8) { this.ent_8=ent_8; }
	
	protected String ent_9;
	public String getEnt9() { return ent_9; };
	public void setEnt9(String ent_9) { this.ent_9=ent_9; }
	
	protected String ent_10;
	public String getEnt10() { return ent_10; };
	public void setEnt10(String ent_10) { this.ent_10=ent_10; }
	
	protected String ent_11;
	public String getEnt11() { return ent_11; };
	public void setEnt11(String ent_11) { this.ent_11=ent_11; }
	
	protected String ent_12;
	public String getEnt12() { return ent_12; };
	public void setEnt12(String ent_12) { this.ent_12=ent_12; }
	
	protected String ent_13;
	public String getEnt13() { return ent_13; };
	public void setEnt13(String ent_13) { this.ent_13=ent_13; }
	
	protected String ent_14;
	public String getEnt14() { return ent_14; };
	public void setEnt14(String ent_14) { this.ent_14=ent_14; }
	
	protected String ent_15;
	public String getEnt15() { return ent_15; };
	public void setEnt15(String ent_15) { this.ent_15=ent_15; }
	
	protected String ent_16;
	public String getEnt16() { return ent_16; };
	public void setEnt16(String ent_16) { this.ent_16=ent_16; }
	
	protected String ent_17;
	public String getEnt17() { return ent_17; };
	public void setEnt17(String ent_17) { this.ent_17=ent_17; }
	
	protected String ent_18;
	public String getEnt18() { return ent_18; };
	public void setEnt18(String ent_18) { this.ent_18=ent_18; }
	
	protected String ent_19;
	public String getEnt19() { return ent_19; };
	public void setEnt19(String ent_19) { this.ent_19=ent_19; }
	
	protected String ent_20;
	public String getEnt20() { return ent_20; };
	public void setEnt20(String ent_20) { this.ent_20=ent_20; }
	
	protected String notes;
	public String getNotes() { return notes; };
	public void setNotes(String notes) { this.notes=notes; }
	
	/**
	 * Stored and sent as its code. emptyValues does not reset it, so a reused instance keeps the
	 * previous value until a load sets it.
	 */
	protected ServerSource server_source;
	public ServerSource getServerSource() { return server_source; };
	public void setServerSource(ServerSource server_source) { this.server_source=server_source; }
	
	protected String server_status;
	public String getServerStatus() { return server_status; };
	public void setServerStatus(String server_status) { this.server_status=server_status; }
	
	/**
	 * When true, fromWebServiceValues and fromProto force the status to Locked and canChange
	 * refuses every edit, whatever the permission flags say.
	 */
	protected boolean server_disabled;
	public boolean getServerDisabled() { return server_disabled; };
	public void setServerDisabled(boolean server_disabled) { this.server_disabled=server_disabled; }
	
	protected String server_tag;
	public String getServerTag() { return server_tag; };
	public void setServerTag(String server_tag) { this.server_tag=server_tag; }
	
	/**
	 * Marks edits not yet sent. clearHourKeepDates sets it, getCountOfPendingData counts rows
	 * where it is above 0, and the delete helpers can spare rows where it is not 0.
	 */
	protected boolean local_modified;
	public boolean getLocalModified() { return local_modified; };
	public void setLocalModified(boolean local_modified) { this.local_modified=local_modified; }
	
	/**
	 * Written only by recalcDuration and false until that runs, so it reflects the last
	 * recalculation, not the current worked_duration field.
	 */
	private boolean isDurationPositive = false;
	public boolean getWorkedDurationSign() { return isDurationPositive; }
	
	protected boolean persistent = false;
	
	/**
	 * null means "not computed yet". The list queries that add the emp_enabled and entity_enabled
	 * columns assign both directly, and otherwise the first isXxxEnabledTMW call computes and
	 * stores them. Nothing here resets them, so later changes to the row or the request do not
	 * refresh a cached value.
	 */
	protected Boolean isEntitiesEnabledTMW = null;
	protected Boolean isEmployeeEnabledTMW = null;
	

	/**
	 * Computes the employee permission once and then returns the cached value. With the
	 * workflow-groups feature off it is true. With it on, it is true when the request's company
	 * lets users manage other resources, or when the employee's workflow groups for the teamwork
	 * module match the logged user on the row's date. The error argument is filled only on the
	 * computing call.
	 */
	protected boolean isEmployeeEnabledTMW(final IHRRequestTMW requestTMW, final errorInfo error)
	{
		if(isEmployeeEnabledTMW == null)
		{
			// check feature
			if(AppConfiguration.getModel().getFeature("newWorkFlowGroupsManagementGtlTmw").isEnabled())
			{
				// get if company allow other resource
				HRModuleConfigGTL_TMW moduleConfig = (HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
				HRCompanyConfigTMW companyConfigTMW = moduleConfig.getCompanyConfigTMW(requestTMW.getCompanyId());

				// The company configuration is looked up by the request's company, not by this
				// row's company_id, while the group check uses this row's employee and date.
				isEmployeeEnabledTMW = (companyConfigTMW.getAllowOtherResources() || HREmployeeWorkflowGroups.check(getEmployeeIdent(), getItemDate(), HRAppBasket.get().getLoggedUser().getUserId(), IHRRequest.WorkflowModule.WF_Teamwork, error));
			}
			else isEmployeeEnabledTMW = true;
		}
		return isEmployeeEnabledTMW;
	}
	
	/**
	 * Convenience overload that passes a throwaway errorInfo, so any error recorded by the group
	 * check is discarded and only the boolean result reaches the caller.
	 */
	protected boolean isEmployeeEnabledTMW(final IHRRequestTMW requestTMW)
	{
		errorInfo error = new errorInfo();
		return isEmployeeEnabledTMW(requestTMW, error);
	}
	
	/**
	 * Same caching scheme as the employee flag. Rows that are not Ordinary pass without a query,
	 * and Ordinary rows are checked through HREntity.checkWfGroups for the request, the row date
	 * and the logged user. With the feature off the flag is true.
	 */
	protected boolean isEntitiesEnabledTMW(final IHRRequestTMW requestTMW, final errorInfo error)
	{
		if(isEntitiesEnabledTMW == null)
		{
			// check feature
			if(AppConfiguration.getModel().getFeature("newWorkFlowGroupsManagementGtlTmw").isEnabled())
			{
				// solo le righe ordinarie sono soggette ai gruppi di workflow dell'entity
				isEntitiesEnabledTMW = (worked_type_id != IHRTimesheetItemData.ItemKind.Ordinary ||
						HREntity.checkWfGroups(requestTMW, getItemDate(), HRAppBasket.get().getLoggedUser().getUserId(), error));
			}
			else isEntitiesEnabledTMW = true;
		}
		return isEntitiesEnabledTMW;
	}
	
	/**
	 * Overload with a local errorInfo whose contents are dropped after the check.
	 */
	protected boolean isEntitiesEnabledTMW(final IHRRequestTMW requestTMW)
	{
		errorInfo error = new errorInfo();
		return isEntitiesEnabledTMW(requestTMW, error);
	}
	
	//
	protected boolean bindAllColumns(DbStatement stmt, errorInfo error)
	{
		// Binds all 39 columns at one-based positions 1 to 39, in the column order of
		// getInsertString and getReplaceString. Enum fields go in as their codes and times through
		// toDbField, so status, worked_type_id, server_source, start_time and end_time must be
		// non-null here. The result is always true, and binding problems are only reported through
		// error.
		stmt.bind(company_id,1,error)
			.bind(emp_id,2,error)
			.bind(item_date,3,error)
			.bind(item_nr,4,error)
			.bind(status.getAppCode(),5,error)
			.bind(cprownum,6,error)
			.bind(crc,7,error)
			.bind(start_time.toDbField(),8,error)
			.bind(end_time.toDbField(),9,error)
			.bind(worked_duration,10,error)
			.bind(worked_type_id.getHRcode(),11,error)
			.bind(hr_reason_id,12,error)
			.bind(ent_1,13,error)
			.bind(ent_2,14,error)
			.bind(ent_3,15,error)
			.bind(ent_4,16,error)
			.bind(ent_5,17,error)
			.bind(ent_6,18,error)
			.bind(ent_7,19,error)
			.bind(ent_8,20,error)
			.bind(ent_9,21,error)
			.bind(ent_10,22,error)
			.bind(ent_11,23,error)
			.bind(ent_12,24,error)
			.bind(ent_13,25,error)
			.bind(ent_14,26,error)
			.bind(ent_15,27,error)
			.bind(ent_16,28,error)
			.bind(ent_17,29,error)
			.bind(ent_18,30,error)
			.bind(ent_19,31,error)
			.bind(ent_20,32,error)
			.bind(notes,33,error)
			.bind(server_source.getCode(),34,error)
			.bind(server_status,35,error)
			.bind(server_disabled,36,error)
			.bind(server_tag,37,error)
			.bind(local_modified,38,error)
			.bind(sync_stamp,39,error);
		return(true);
	};
	//
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error)
	{
		// Positions 1 to 4 fill the key placeholders of getDeleteString and
		// getExistenceQueryString, which list company_id, emp_id, item_date and item_nr in that
		// order.
		stmt.bind(company_id,1,error)
			.bind(emp_id,2,error)
			.bind(item_date,3,error)
			.bind(item_nr,4,error);
		return(true);
	};
	//
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error)
	{
		// Positions 1 to 35 fill the SET list of getUpdateString and 36 to 39 its WHERE key.
		// Because the key comes from the current field values, an update cannot move a row to a
		// different key; it only rewrites the row that already has this key.
		stmt.bind(status.getAppCode(),1,error)
			.bind(cprownum,2,error)
			.bind(crc,3,error)
			.bind(start_time.toDbField(),4,error)
			.bind(end_time.toDbField(),5,error)
			.bind(worked_duration,6,error)
			.bind(worked_type_id.getHRcode(),7,error)
			.bind(hr_reason_id,8,error)
			.bind(ent_1,9,error)
			.bind(ent_2,10,error)
			.bind(ent_3,11,error)
			.bind(ent_4,12,error)
			.bind(ent_5,13,error)
			.bind(ent_6,14,error)
			.bind(ent_7,15,error)
			.bind(ent_8,16,error)
			.bind(ent_9,17,error)
			.bind(ent_10,18,error)
			.bind(ent_11,19,error)
			.bind(ent_12,20,error)
			.bind(ent_13,21,error)
			.bind(ent_14,22,error)
			.bind(ent_15,23,error)
			.bind(ent_16,24,error)
			.bind(ent_17,25,error)
			.bind(ent_18,26,error)
			.bind(ent_19,27,error)
			.bind(ent_20,28,error)
			.bind(notes,29,error)
			.bind(server_source.getCode(),30,error)
			.bind(server_status,31,error)
			.bind(server_disabled,32,error)
			.bind(server_tag,33,error)
			.bind(local_modified,34,error)
			.bind(sync_stamp,35,error)
			// Filter
			.bind(company_id,36,error)
			.bind(emp_id,37,error)
			.bind(item_date,38,error)
			.bind(item_nr,39,error);
		return(true);
	};
	//
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
	{
		// DbBaseQuery parameters are zero-based, unlike the one-based DbStatement binds above, so
		// the same four key fields sit at 0 to 3 here.
		query.setParameter(company_id,0)
			.setParameter(emp_id,1)
			.setParameter(item_date,2)
			.setParameter(item_nr,3);
		return(true);
	};
	/**
	 * Fills the three placeholders of getFullIteratorString, which lists every item number of one
	 * employee on one day. item_nr is deliberately left unbound.
	 */
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
	{
		query.setParameter(company_id,0)
			.setParameter(emp_id,1)
			.setParameter(item_date,2);
		return(true);
	};
	//
	protected void getDbValues(DbBaseQuery query)
	{
		// Reads columns 0 to 38 in the order of getSelectStringSTATIC, passing the current field
		// value so getValue knows the expected type. Identifier and entity strings are trimmed,
		// which drops padding stored in the column. notes and server_tag are kept exactly as
		// stored.
		this.company_id=query.getValue(0,this.company_id).trim();
		this.emp_id=query.getValue(1,this.emp_id).trim();
		this.item_date=query.getValue(2,this.item_date);
		this.item_nr=query.getValue(3,this.item_nr);
		// Enum columns are read as their raw code type (getAppCodeTYPE, getHRcodeTYPE,
		// getCodeTYPE) and then mapped back to the enum value.
		this.status=ItemStatus.fromAppCode(query.getValue(4,ItemStatus.getAppCodeTYPE()));
		this.cprownum=query.getValue(5,this.cprownum);
		this.crc=query.getValue(6,this.crc);
		this.start_time=HRSpecializedTime.buildFromDbField(query.getValue(7,HRSpecializedTime.getDbFieldTYPE()));
		this.end_time=HRSpecializedTime.buildFromDbField(query.getValue(8,HRSpecializedTime.getDbFieldTYPE()));
		this.worked_duration=query.getValue(9,this.worked_duration);
		this.worked_type_id=ItemKind.fromHRCode(query.getValue(10,ItemKind.getHRcodeTYPE()));
		this.hr_reason_id=query.getValue(11,this.hr_reason_id).trim();
		this.ent_1=query.getValue(12,this.ent_1).trim();
		this.ent_2=query.getValue(13,this.ent_2).trim();
		this.ent_3=query.getValue(14,this.ent_3).trim();
		this.ent_4=query.getValue(15,this.ent_4).trim();
		this.ent_5=query.getValue(16,this.ent_5).trim();
		this.ent_6=query.getValue(17,this.ent_6).trim();
		this.ent_7=query.getValue(18,this.ent_7).trim();
		this.ent_8=query.getValue(19,this.ent_8).trim();
		this.ent_9=query.getValue(20,this.ent_9).trim();
		this.ent_10=query.getValue(21,this.ent_10).trim();
		this.ent_11=query.getValue(22,this.ent_11).trim();
		this.ent_12=query.getValue(23,this.ent_12).trim();
		this.ent_13=query.getValue(24,this.ent_13).trim();
		this.ent_14=query.getValue(25,this.ent_14).trim();
		this.ent_15=query.getValue(26,this.ent_15).trim();
		this.ent_16=query.getValue(27,this.ent_16).trim();
		this.ent_17=query.getValue(28,this.ent_17).trim();
		this.ent_18=query.getValue(29,this.ent_18).trim();
		this.ent_19=query.getValue(30,this.ent_19).trim();
		this.ent_20=query.getValue(31,this.ent_20).trim();
		this.notes=query.getValue(32,this.notes);
		this.server_source=ServerSource.fromCode(query.getValue(33,ServerSource.getCodeTYPE()).trim());
		this.server_status=query.getValue(34,this.server_status).trim();
		this.server_disabled=query.getValue(35,this.server_disabled);
		this.server_tag=query.getValue(36,this.server_tag);
		this.local_modified=query.getValue(37,this.local_modified);
		this.sync_stamp=query.getValue(38,this.sync_stamp);
	}
	//
	public DbDao factoryNew()
	{ return(new HRTimesheetItemData()); };
	//
	public void emptyValues() {
		// Resets every field that getDbValues fills except server_source and sync_stamp, after the
		// superclass reset. The result is an empty Ordinary row in Local status with a zero date,
		// zero times and zero duration.
		super.emptyValues();
		company_id = "";
		emp_id = "";
		item_date = HRDate.zero();
		item_nr = 0;
		status = IHRTimesheetItemData.ItemStatus.Local;
		cprownum = 0;
		crc = 0;
		start_time = HRSpecializedTime.zero();
		end_time = HRSpecializedTime.zero();
		worked_duration = HRInterval.zero();
		worked_type_id = IHRTimesheetItemData.ItemKind.Ordinary;
		hr_reason_id = "";
		ent_1 = "";
		ent_2 = "";
		ent_3 = "";
		ent_4 = "";
		ent_5 = "";
		ent_6 = "";
		ent_7 = "";
		ent_8 = "";
		ent_9 = "";
		ent_10 = "";
		ent_11 = "";
		ent_12 = "";
		ent_13 = "";
		ent_14 = "";
		ent_15 = "";
		ent_16 = "";
		ent_17 = "";
		ent_18 = "";
		ent_19 = "";
		ent_20 = "";
		notes = "";
		server_status = "";
		server_disabled = false;
		server_tag = "";
		local_modified = false;
	}
	
	
	/**
	 * Zeroes hour and minute of both times while keeping each time's isPreNot and isPostNot flags,
	 * so a time that belonged to the night before or after stays on that side of the day. A null
	 * time becomes zero with both flags false. The duration is zeroed and the row is marked as
	 * locally modified.
	 */
	public void clearHourKeepDates()
	{
		boolean preNot = (start_time != null) && start_time.isPreNot();
		boolean postNot = (start_time != null) && start_time.isPostNot();
		this.start_time = new HRSpecializedTime(0,0,preNot,postNot);
		preNot = (end_time != null) && end_time.isPreNot();
		postNot = (end_time != null) && end_time.isPostNot();
		this.end_time = new HRSpecializedTime(0,0,preNot,postNot);
		this.worked_duration = HRInterval.zero();
		//
		this.local_modified=true;
	}
		
	/**
	 * Builds a new identity object from company_id and emp_id on each call, so changing the result
	 * does not change this row.
	 */
	public IHREmpIdent getEmployeeIdent() {
		return(new HREmpIdent(this.company_id,this.emp_id));
	};
	
	/**
	 * Pairs the employee identity with item_date, which is the reference day when post-night
	 * handling is active.
	 */
	public IHREmployeeDateIdent getEmployeeDateIdent()
	{return new HREmployeeDateIdent(getEmployeeIdent(),item_date);}
	
	/**
	 * Copies only the company and employee codes; the date and item number are left unchanged.
	 */
	public void setHREmpIdent(IHREmpIdent ident) {
		this.company_id = ident.getCompanyId();
		this.emp_id = ident.getEmpId();
	}
	
	/**
	 * Maps an entity type's HR code from 1 to 20 to the matching ent_ field. Any other code
	 * returns null, and callers that call equals on the result (isSameTimesheetEvent, for example)
	 * would then fail.
	 */
	public String getEntityByType(IHREntity.EntityType entityType) {
		String rit = null;
		switch (entityType.getHRcode()) {
		case 1:
			rit = this.ent_1;
			break;
		case 2:
			rit = this.ent_2;
			break;
		case 3:
			rit = this.ent_3;
			break;
		case 4:
			rit = this.ent_4;
			break;
		case 5:
			rit = this.ent_5;
			break;
		case 6:
			rit = this.ent_6;
			break;
		case 7:
			rit = this.ent_7;
			break;
		case 8:
			rit = this.ent_8;
			break;
		case 9:
			rit = this.ent_9;
			break;
		case 10:
			rit = this.ent_10;
			break;
		case 11:
			rit = this.ent_11;
			break;
		case 12:
			rit = this.ent_12;
			break;
		case 13:
			rit = this.ent_13;
			break;
		case 14:
			rit = this.ent_14;
			break;
		case 15:
			rit = this.ent_15;
			break;
		case 16:
			rit = this.ent_16;
			break;
		case 17:
			rit = this.ent_17;
			break;
		case 18:
			rit = this.ent_18;
			break;
		case 19:
			rit = this.ent_19;
			break;
		case 20:
			rit = this.ent_20;
			break;
		default:
			rit = null;
			break;
		}
		return(rit);
	}
	
	/**
	 * Counterpart of getEntityByType. A code outside 1 to 20 is ignored without any error, so the
	 * value is simply not stored.
	 */
	public void setEntityByType(IHREntity.EntityType entityType, String entityValue) {
		switch (entityType.getHRcode()) {
		case 1:
			this.ent_1 = entityValue;
			break;
		case 2:
			this.ent_2 = entityValue;
			break;
		case 3:
			this.ent_3 = entityValue;
			break;
		case 4:
			this.ent_4 = entityValue;
			break;
		case 5:
			this.ent_5 = entityValue;
			break;
		case 6:
			this.ent_6 = entityValue;
			break;
		case 7:
			this.ent_7 = entityValue;
			break;
		case 8:
			this.ent_8 = entityValue;
			break;
		case 9:
			this.ent_9 = entityValue;
			break;
		case 10:
			this.ent_10 = entityValue;
			break;
		case 11:
			this.ent_11 = entityValue;
			break;
		case 12:
			this.ent_12 = entityValue;
			break;
		case 13:
			this.ent_13 = entityValue;
			break;
		case 14:
			this.ent_14 = entityValue;
			break;
		case 15:
			this.ent_15 = entityValue;
			break;
		case 16:
			this.ent_16 = entityValue;
			break;
		case 17:
			this.ent_17 = entityValue;
			break;
		case 18:
			this.ent_18 = entityValue;
			break;
		case 19:
			this.ent_19 = entityValue;
			break;
		case 20:
			this.ent_20 = entityValue;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Key names of the web-service JSON. day carries the calendar day and day_zts the reference
	 * day. idcompany and idemploy are read only for teamwork input, while company and employee are
	 * written on output.
	 */
	public final static String JSON_company_id = "company";
	public final static String JSON_emp_id = "employee";
	public final static String JSON_item_date = "day";
	public final static String JSON_ref_date = "day_zts";
	public final static String JSON_cprownum = "cprownum";
	public final static String JSON_start_time = "hourstart";
	public final static String JSON_end_time = "hourend";
	public final static String JSON_worked_duration = "minute";
	public final static String JSON_hr_reason_id = "idcaus";
	public final static String JSON_worked_type_id = "tpcaus";
	public final static String JSON_yard_id = "yard";
	public final static String JSON_notes = "note";
	public final static String JSON_daily_notes = "noteday";
	public final static String JSON_server_source = "orig";
	public final static String JSON_server_status = "stato";
	public final static String JSON_server_disabled = "disabled";
	public final static String JSON_server_modified = "server_modified";
	public final static String JSON_db_key = "db_key";
	public final static String JSON_crc = "checkcode";
	public final static String JSON_local_modified = "modified";
	public final static String JSON_TMW_employ_id = "idemploy";
	public final static String JSON_TMW_company_id = "idcompany";
	public final static String JSON_req_notes = "noterequest";
	public final static String JSON_TEAMWORK = "teamwork";
	
	/**
	 * Server status codes compared without regard to case when deriving status, and produced by
	 * serializeToWebService for locally modified rows.
	 */
	public final static String SERVER_STATUS_INSERTED = "I";
	public final static String SERVER_STATUS_MODIFIED = "M";
	
	/**
	 * Loads the row from one web-service JSON object. Missing required keys raise JSONException
	 * from the getters, while checkcode, modified and db_key are optional. The status is derived
	 * last from the source, server status and disabled flag. Example: orig WfTimesheet with stato
	 * "m" gives Server, the same with disabled true gives Locked, and any other source gives
	 * Precompiled.
	 */
	public void fromWebServiceValues(JSONObjectExt jData, IHRRequest.WorkflowModule workflowModuleId) throws JSONException
	{
		// Only the teamwork format carries the company and employee. For other modules these
		// fields keep whatever the caller set before.
		if (workflowModuleId == IHRRequest.WorkflowModule.WF_Teamwork) {
			this.company_id = jData.getString(JSON_TMW_company_id);
			this.emp_id = jData.getString(JSON_TMW_employ_id);
		}
		// With post-night handling, item_date takes the reference day. The times are then passed,
		// through a new HRStampPair built from them, to handlePrePostNot together with whether the
		// calendar day falls after the reference day.
		if(HRfunctions.allowPostNightGTL())
		{
			this.item_date = jData.getHRDate(JSON_ref_date);
			this.start_time = HRSpecializedTime.buildFromWebService(jData.getInt(JSON_start_time));
			this.end_time = HRSpecializedTime.buildFromWebService(jData.getInt(JSON_end_time));
			
			HRStampPair newTime = new HRStampPair(start_time,end_time);
			newTime.handlePrePostNot(false, jData.getHRDate(JSON_item_date).after(this.item_date));
		}
		else
		{
			this.item_date = jData.getHRDate(JSON_item_date);
			this.start_time = HRSpecializedTime.buildFromWebService(jData.getInt(JSON_start_time));
			this.end_time = HRSpecializedTime.buildFromWebService(jData.getInt(JSON_end_time));
		}
		this.cprownum = jData.getInt(JSON_cprownum);
		this.worked_duration = HRInterval.buildFromWebService_Minutes(jData.getInt(JSON_worked_duration));
		this.hr_reason_id = jData.getString(JSON_hr_reason_id);
		this.worked_type_id = ItemKind.fromHRCode(jData.getString(JSON_worked_type_id));
		// Fills only the entity types returned by valuesGTL, each reading its own key from the
		// JSON; the other ent_ fields are left as they were.
		for (IHREntity.EntityType et : IHREntity.EntityType.valuesGTL()) setEntityByType(et, et.getJSONValue(jData));
		this.notes = jData.getString(JSON_notes);
		this.server_source = ServerSource.fromCode(jData.getString(JSON_server_source));
		this.server_status = jData.getString(JSON_server_status);
		this.server_disabled = jData.getBoolean(JSON_server_disabled);
		// A missing db_key becomes "*", a missing checkcode becomes 0 (no server references), and
		// a missing modified flag becomes false.
		this.server_tag = jData.optString(JSON_db_key, "*");
		this.crc = jData.has(JSON_crc) ? jData.getHex(JSON_crc) : 0;
		this.local_modified = jData.has(JSON_local_modified) && jData.getBoolean(JSON_local_modified);
		// Server status is used only for rows of source WfTimesheet that the server reports as
		// inserted or modified.
		if (this.server_source == IHRTimesheetItemData.ServerSource.WfTimesheet && 
			(this.server_status.equalsIgnoreCase(SERVER_STATUS_INSERTED) || this.server_status.equalsIgnoreCase(SERVER_STATUS_MODIFIED)))
				this.status = IHRTimesheetItemData.ItemStatus.Server;
		else this.status = IHRTimesheetItemData.ItemStatus.Precompiled;
		// Checked after the branch above, so a disabled row ends up Locked even when it would
		// otherwise be Server.
		if (this.server_disabled) status = IHRTimesheetItemData.ItemStatus.Locked;
	}
	
	// Valorizzazione a partire dai dati protocol buffer
	public void fromProto(HrTeamworkRowsGtlTmw.TeamworkData teamworkData) 
	{
		// Loads the row from a teamwork protocol buffer message, trimming the string fields.
		// Unlike fromWebServiceValues, it always takes the reference day for item_date, always
		// applies the pre/post night step, derives Server status from source WfTeamwork instead of
		// WfTimesheet, and leaves local_modified unchanged.
		this.company_id = teamworkData.getEmployee().getCompanyId().trim();
		this.emp_id = teamworkData.getEmployee().getEmployeeId().trim();
		this.item_date = ProtobufConverters.parse(teamworkData.getItemDateZts());

		this.start_time = HRProtobufConverters.parse(teamworkData.getStartTime());
		this.end_time = HRProtobufConverters.parse(teamworkData.getEndTime());

		// The calendar day, getItemDate, is compared with the reference day, getItemDateZts, to
		// tell handlePrePostNot whether the times fall on a later calendar day.
		HRStampPair currentTime = new HRStampPair(start_time,end_time);
		currentTime.handlePrePostNot(false, ProtobufConverters.parse(teamworkData.getItemDate()).after(this.item_date));
		this.cprownum = teamworkData.getCprownum();
		this.worked_duration = HRInterval.buildFromWebService_Minutes(teamworkData.getWorkedDuration());

		this.hr_reason_id = teamworkData.getHrReasonId().trim();
		this.worked_type_id = HRProtobufConverters.parse(teamworkData.getWorkedTypeId());
		// Only entities listed in the message are written, each to the slot selected by its type
		// code, so slots missing from the message keep their previous value.
		for (HrEntitiesGtl.EntityIdent entity : teamworkData.getEntitiesList())
			setEntityByType(HRProtobufConverters.parse(entity.getTypeId()), entity.getValue().trim());
		this.notes = teamworkData.getNotes();
		this.server_source = HRProtobufConverters.parse(teamworkData.getServerSource());
		this.server_status = teamworkData.getServerStatus().trim();
		this.server_disabled = teamworkData.getServerDisabled();
		this.server_tag = teamworkData.getDbKey().trim();
		this.crc = ProtobufConverters.parseCrcHex(teamworkData.getCrc());
		if (this.server_source == IHRTimesheetItemData.ServerSource.WfTeamwork &&
				(this.server_status.equalsIgnoreCase(SERVER_STATUS_INSERTED) || this.server_status.equalsIgnoreCase(SERVER_STATUS_MODIFIED)))
			this.status = IHRTimesheetItemData.ItemStatus.Server;
		else this.status = IHRTimesheetItemData.ItemStatus.Precompiled;
		// As with the JSON path, the disabled flag overrides the derived status with Locked.
		if (this.server_disabled) this.status = IHRTimesheetItemData.ItemStatus.Locked;
	}
	
	/**
	 * Writes the row in the web-service JSON format. The employee identity comes from empIdent and
	 * not from this row's fields, so the caller decides which employee and yard are sent.
	 * dailyNotes is copied into noteday unchanged.
	 */
	public JSONObjectExt serializeToWebService(IHREmpIdent empIdent, IHRRequest.WorkflowModule currentWorkflowModule, String dailyNotes) throws JSONException
	{
		//
		JSONObjectExt json = new JSONObjectExt();
		//
		json.put(JSON_company_id, empIdent.getCompanyId());
		// The day key is the calendar day of end_time applied to item_date, or item_date itself
		// when end_time is zero. day_zts always carries item_date.
		json.put(JSON_emp_id, empIdent.getEmpId());
		json.put(JSON_yard_id, empIdent.getYardId());
		//
		json.putHRDate(JSON_item_date, (end_time.isZero() ? this.item_date : end_time.getDateTime(this.item_date).getDate())); 
		json.putHRDate(JSON_ref_date, this.item_date);
		json.put(JSON_cprownum, this.cprownum);
		json.put(JSON_start_time, this.start_time.toWebService());
		json.put(JSON_end_time, this.end_time.toWebService());
		json.put(JSON_worked_duration, this.worked_duration.toWebService_Minutes());
		json.put(JSON_hr_reason_id, this.hr_reason_id);
		json.put(JSON_worked_type_id, this.worked_type_id.getHRcode());
		for (IHREntity.EntityType et : IHREntity.EntityType.valuesGTL())  json.put(et.getJSONtag(),getEntityByType(et));
		// For teamwork with gtlNewRequestEntitiesNotesTmw enabled, the row notes are sent empty;
		// in that mode serializeToWebService_SendTeamworkDiary sends entity notes separately under
		// note_tw.
		String currNotes = notes;
		if(currentWorkflowModule == IHRRequest.WorkflowModule.WF_Teamwork &&
				AppConfiguration.getModel().getFeature("gtlNewRequestEntitiesNotesTmw").isEnabled())
			currNotes = "";
		json.put(JSON_notes, currNotes);
		json.put(JSON_daily_notes, dailyNotes);
		json.put(JSON_server_source, this.server_source.getCode());
		json.put(JSON_server_status, this.local_modified ? (cprownum == 0 ? SERVER_STATUS_INSERTED : SERVER_STATUS_MODIFIED) : this.server_status);
		json.putHRboolean(JSON_server_disabled, this.server_disabled);
		json.put(JSON_db_key, this.server_tag);
		json.putHex(JSON_crc, this.crc);
		json.putHRboolean(JSON_local_modified, this.local_modified);
		return json;
	}
	
	/**
	 * Returns error.isAllOk(), so errors already in error before the call also make it return
	 * false. The duration check runs first, and the entity-reason check runs only when no error is
	 * present yet. The entity-reason check uses config without a null test, so config must be
	 * non-null whenever the duration check passes.
	 */
	public boolean validate(HRModuleConfigGTL_TSH config, HREntitiesMgr mgr, errorInfo error)
	{
		// A null duration skips this check. Zero and negative values fail, and any kind adds an
		// errorItem, though only Ordinary and Overtime set a message on it, using the custom label
		// when one is configured.
		if(this.worked_duration != null && this.worked_duration.toMilliseconds() <= 0)
		{
			errorItem ii = new errorItem();
			switch (worked_type_id) {
			case Ordinary:
				String label = config == null ? "" : config.getOrdinaryCustomLabel();
				if (StringUtilities.isEmpty(label)) 
					ii.setNativeErrorMessageId(R.string.invalid_ordinary_interval);
				else
					ii.setNativeErrorMessageIdWithParams(R.string.invalid_custom_interval,label);
				break;
			case Overtime:
				label = config == null ? "" : config.getOvertimeCustomLabel();
				if (StringUtilities.isEmpty(label)) 
					ii.setNativeErrorMessageId(R.string.invalid_overtime_interval);
				else
					ii.setNativeErrorMessageIdWithParams(R.string.invalid_custom_interval,label);
				break;
				
			case Unproductive:
			case Event:
			default:
				break;
			}
			error.addError(ii);
		}
		// Controllo la validità con gli entities reason
		boolean check = true;
		// The company configuration of the logged person is reused when the row belongs to that
		// person; for any other employee it is loaded by company_id, and a load failure is
		// recorded in error.
		if(error.isAllOk())
		{
			HRCompanyConfigGTL comCfg;
			if(getEmployeeIdent().equals(config.getLoggedPersonInfo().getEmpInfo().getEmpIdent()))
				comCfg = config.getCompanyConfigGTL();
			else
			{
				comCfg = new HRCompanyConfigGTL();
				comCfg.setCompanyId(this.company_id);
				comCfg.getByPrimaryKey(error);
			}
			// When reasons are forced for the company, the reason has to appear among the employee
			// entity reasons listed for this row. An empty or null list lets the row pass, and the
			// loop stops at the first reason id equal to hr_reason_id.
			if(comCfg.getAllowEntityReasonsForced())
			{
				List<HREmployeeEntityReason> ents = HREmployeeEntityReason.list(mgr, this, error);
				// Se non ho trovato nessun record, la validazione è da considerarsi corretta
				if(ents != null && ents.size() > 0)
				{
					check = false;
					Iterator<HREmployeeEntityReason> iterator = ents.iterator();
					while(!check && iterator.hasNext())
					{
						HREmployeeEntityReason currentREnt  = iterator.next();
						check = currentREnt.getHrReasonId().equals(hr_reason_id);
					}
				}
			}
			// The message wording depends on whether the employee has reasons: a reason message
			// when they do, an entities-for-event message otherwise. Kinds other than Ordinary and
			// Overtime add an errorItem without a message.
			if (!check)
			{
				errorItem ii = new errorItem();
				String label = "";
				switch (worked_type_id)
				{
				case Ordinary:
					label = config == null ? "" : config.getOrdinaryCustomLabel();
					if(config.getEmployeeConfigGTL().getHasReasons())
					{
						if (StringUtilities.isEmpty(label)) 
							ii.setNativeErrorMessageId(R.string.invalid_ordinary_reason);
						else
							ii.setNativeErrorMessageIdWithParams(R.string.invalid_custom_reason,label);
					}
					else
					{
						if (StringUtilities.isEmpty(label)) 
							ii.setNativeErrorMessageId(R.string.invalid_entities_for_ordinary_event);
						else
							ii.setNativeErrorMessageIdWithParams(R.string.invalid_entities_for_custom_event,label);
					}
					break;
				case Overtime:
					label = config == null ? "" : config.getOvertimeCustomLabel();
					if(config.getEmployeeConfigGTL().getHasReasons())
					{
						if (StringUtilities.isEmpty(label)) 
							ii.setNativeErrorMessageId(R.string.invalid_overtime_reason);
						else
							ii.setNativeErrorMessageIdWithParams(R.string.invalid_custom_reason,label);
					}
					else
					{
						if (StringUtilities.isEmpty(label)) 
							ii.setNativeErrorMessageId(R.string.invalid_entities_for_overtime_event);
						else
							ii.setNativeErrorMessageIdWithParams(R.string.invalid_entities_for_custom_event,label);
					}
					break;
				default:
					break;
				}
				error.addError(ii);
			}
		}	

		return(error.isAllOk());
	}
	
	/**
	 * The between clause includes both the start and the end date of the range.
	 */
	private final static String SQL_DELETE_ROWS =
			"delete from " + HRTimesheetItemData.getTableNameSTATIC()
			+ " where company_id = ? and emp_id = ? and item_date between ? and ?"; 
	/**
	 * Appended to the delete statements when locally modified rows must be kept, so that only rows
	 * with local_modified equal to 0 are deleted.
	 */
	private final static String SQL_DELETE_ROWS_ADDITIONAL_CONDITION = 
			" and ( local_modified = 0 )";
	
	/**
	 * Deletes every row of one employee inside the inclusive date range and returns the affected
	 * row count as reported by executeUpdateDelete. With skipLocalModified set, rows with unsent
	 * local edits survive.
	 */
	protected static int deleteDayRangeData(IHREmpIdent empIdent, IHRDateRange range, boolean skipLocalModified, errorInfo error)
	{
		DbStatement stmt = DbSelector.get().createStatement();
		StringBuilder sb = new StringBuilder(HRTimesheetItemData.SQL_DELETE_ROWS);
		if(skipLocalModified)
			sb.append(HRTimesheetItemData.SQL_DELETE_ROWS_ADDITIONAL_CONDITION);
		stmt.setSqlString(sb.toString());
		stmt.bind(empIdent.getCompanyId(), 1, error);
		stmt.bind(empIdent.getEmpId(), 2, error);
		stmt.bind(range.getStartDate(), 3, error);
		stmt.bind(range.getEndDate(), 4, error);
		return stmt.executeUpdateDelete(error);
	}
	
	/**
	 * Cancella le giornate indicate per ogni dipendente, chiamando
	 * {@link #internalDeleteDaysTMW(Map, boolean, IHRDateRange, errorInfo)}
	 * @param daysMap La mappa composta come [ key = dipendente -> [ list of day... ] ]
	 * @param allTheSameDates vedi {@link #internalDeleteDaysTMW(Map, boolean, IHRDateRange, errorInfo) }
	 * @param range dal IHRRequestTMW
	 * @param error
	 */
	public static void deleteDaysTMW(Map<IHREmpIdent, List<IHRDate>> daysMap, boolean allTheSameDates, IHRDateRange range, errorInfo error)
	{
		// Public entry point that passes straight through to internalDeleteDaysTMW.
		internalDeleteDaysTMW(daysMap, allTheSameDates, range, error);
	}
	
	/**
	 * Utilizzata per cancellare le date di un timesheet relativamente a più impiegati.
	 * La {@code daysMap} è composta come [{@code IHREmpIdent} -> [{@code List<IHRDate>}]
	 * Con {@code allTheSameDates} si esegue una cancellazione per ogni impiegato,
	 * altrimenti un'unica cancellazione per tutti gli impiegati.
	 * @param daysMap
	 * @param allTheSameDates
	 * @param range
	 * @param error
	 */
	public static void internalDeleteDaysTMW(Map<IHREmpIdent, List<IHRDate>> daysMap, boolean allTheSameDates, IHRDateRange range, errorInfo error)
	{
		// True issues one delete per employee, each listing that employee's own days. False builds
		// a single delete with one OR group per employee. Employees mapped to a null list are
		// skipped in both modes.
		if(allTheSameDates)
		{
			// una cancellazione per ogni impiegato
			for (IHREmpIdent empIdent : new ArrayList<>(daysMap.keySet()))
			{
				// Iterating over a copy of the key set means the map's key view is not iterated
				// directly while each delete runs.
				List<IHRDate> days = daysMap.get(empIdent);
				if(days != null)
					internalDeleteDaysTMW(empIdent, days, range, error);
			}
		}
		else
		{
			// un'unica cancellazione per tutti gli impiegati
			internalDeleteDaysTMW(daysMap, range, error);
		}
	}
	
	/**
	 * Builds one delete in which each employee contributes "(company_id = ? and emp_id = ? and
	 * item_date in (?,...))", joined by OR. Example: two employees with 2 and 3 days give 2 + 2 +
	 * 2 + 3 = 9 placeholders. Both loops walk the same empIds list and skip the same null lists,
	 * which keeps the clause order and the bind order aligned.
	 */
	private static int internalDeleteDaysTMW(Map<IHREmpIdent, List<IHRDate>> daysMap, IHRDateRange range, errorInfo error)
	{
		DbStatement stmt = DbSelector.get().createStatement();
		StringBuilder sb = new StringBuilder();
		List<String> whereClauses = new ArrayList<>();
		List<IHREmpIdent> empIds = new ArrayList<>(daysMap.keySet());
		
		Logger.LogInformation
		(
				"LOG_TAG_DB", 
				"deleted days TMW by all employees -> number of " +
						"employees for dates %1$s: %2$d", 
				range.toString(), 
				empIds.size()
		);
		for (Map.Entry<IHREmpIdent, List<IHRDate>> entry : daysMap.entrySet()) {
			Logger.LogInformation
			(
					"LOG_TAG_DB", 
					"deleted days TMW by all employees -> employee = [ " +
							"%1$s ] - dates = [ %2$s ] ", 
					entry.getKey().toString(),
					entry.getValue().toString()
			);
		}
		
		
		// The number of ? in the IN list equals the size of that employee's day list, created with
		// Collections.nCopies.
		for (IHREmpIdent empIdent : empIds)
		{
			List<IHRDate> days = daysMap.get(empIdent);
			if(days != null)
			{
				String whereClause = "(company_id = ? and emp_id = ? " +
						"and item_date in ("+
				StringUtilities.join(",", Collections.nCopies(days.size(), "?"))+
				"))";
				whereClauses.add(whereClause);
			}
		}
		
		sb.append("delete from ").append(getTableNameSTATIC())
		.append("\nwhere ")
		.append(StringUtilities.join(" or ", whereClauses));
		stmt.setSqlString(sb.toString());
		
		// Binds start at 1 and advance once per value, so the second employee's company code lands
		// right after the first employee's last day.
		int bindIndex = 1;
		for (IHREmpIdent empIdent : empIds)
		{
			List<IHRDate> days = daysMap.get(empIdent);
			if(days != null)
			{
				stmt.bind(empIdent.getCompanyId(), bindIndex++, error)
				.bind(empIdent.getEmpId(), bindIndex++, error);
				for (IHRDate day : days)
				{
					stmt.bind(day, bindIndex++, error);
				}
			}
		}
		
		int ris = stmt.executeUpdateDelete(error);
		
		Logger.LogInformation
		(
				"LOG_TAG_DB", 
				"deleted days TMW by all employees -> number of " +
						"deleted rows: %1$d", 
				ris
		);
		return ris;
	}
	
	/**
	 * Utilizzata per cancellare tutte le date di un timesheet per un solo impiegato 
	 * (vedi {@link #deleteDaysTMW(Map, boolean, IHRDateRange, errorInfo)})
	 * @param empIdent
	 * @param dates
	 * @param range
	 * @param error
	 * @return numero di righe cancellate
	 */
	public static int internalDeleteDaysTMW(IHREmpIdent empIdent,
			List<IHRDate> dates, IHRDateRange range,
			errorInfo error) {
		// Deletes the listed days of one employee with a single IN list. Company and employee take
		// positions 1 and 2, and the days follow from 3; for example three dates bind positions 3,
		// 4 and 5. Returns the deleted row count, which is also logged.
		DbStatement stmt = DbSelector.get().createStatement();
	
		Logger.LogInformation
		(
				"LOG_TAG_DB", 
				"deleted days TMW by single employee -> employee = [ %1$s ]" +
						" - dates = [ %2$s ] ", 
				empIdent.toString(), 
				dates.toString()
		);
		
		stmt.setSqlString
		(
				"delete from " + getTableNameSTATIC() + "\n" +
				" where company_id = ? and emp_id = ? " +
				"and item_date in ("+
				StringUtilities.join(",", Collections.nCopies(dates.size(), "?"))+
				")"
		);
		
		stmt.bind(empIdent.getCompanyId(),1, error)
		.bind(empIdent.getEmpId(), 2, error);
		int bindIndex = 3;
		for (IHRDate day : dates)
		{
			stmt.bind(day, bindIndex++, error);
		}
		
		int ris = stmt.executeUpdateDelete(error);
		Logger.LogInformation
		(
				"LOG_TAG_DB", 
				"deleted days TMW by single employee -> number of" +
						" deleted rows: %1$d", 
				ris
		);
		return ris;
	}

	/**
	 * Deletes rows in the inclusive date range, optionally limited to the listed employees. A
	 * null, missing or empty list adds no employee filter, so every employee's rows in the range
	 * are deleted. Example: two employees bind the dates at 1 and 2 and the company/employee pairs
	 * at 3 to 6.
	 */
	public static int deleteDayRangeDataTMW(IHREmpIdentList empIdentList, IHRDateRange range, boolean skipLocalModified, errorInfo error)
	{
		DbStatement stmt = DbSelector.get().createStatement();
		List<String> whereClauses = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ");
		sb.append(getTableNameSTATIC());
		sb.append("\nwhere item_date between ? and ?");

		// This emptiness test is repeated before binding so that the SQL and the bound parameters
		// always agree on whether the employee filter exists.
		if(empIdentList == null || empIdentList.getEmpIdents() == null || empIdentList.getEmpIdents().size() <= 0 )
		{
			// Niente da aggiungere al sb
		}
		else
		{
			// List di employeeDateIdent
			sb.append("\nand (");
			for (int i = 0; i < empIdentList.getEmpIdents().size(); i++) {
				whereClauses.add("(company_id = ? and emp_id = ?)");
			}
			sb.append(StringUtilities.join(" or ", whereClauses));
			sb.append(" ) ");
		}
		// skipLocalModified adds the local_modified = 0 condition, so rows with unsent changes are
		// kept.
		sb.append("\n ").append(skipLocalModified ? HRTimesheetItemData.SQL_DELETE_ROWS_ADDITIONAL_CONDITION : "");
		stmt.setSqlString(sb.toString());

		// Bind ranges
		int index = 1;
		stmt.bind(range.getStartDate(), index++, error);
		stmt.bind(range.getEndDate(), index++, error);

		// Bind list of employee date ident
		if(empIdentList == null || empIdentList.getEmpIdents() == null || empIdentList.getEmpIdents().size() <= 0 )
		{
			// Nothing to do
		}
		else
		{
			for (IHREmpIdent empDateIdent : empIdentList.getEmpIdents())
			{
				stmt.bind(empDateIdent.getCompanyId(), index++, error)
				.bind(empDateIdent.getEmpId(), index++, error);
			}
		}
		return stmt.executeUpdateDelete(error);
	}
	
	/**
	 * Lists the distinct company, employee and day triples that have rows in the range, optionally
	 * limited to the listed employees and, with onlyLocal, to rows whose local_modified is 1.
	 * Parameters are zero-based: the dates at 0 and 1, and the employee pairs from 2. Any error
	 * leaves an empty list.
	 */
	public static List<IHREmployeeDateIdent> doListEmployeeIdent(IHREmpIdentList empIdentList,
			IHRDateRange range, boolean onlyLocal, errorInfo error)
	{
		List<IHREmployeeDateIdent> ris = new ArrayList<>();
		List<String> whereClauses = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		String sql;
		sb.append("select distinct company_id, emp_id, item_date");
		sb.append("\nfrom ");
		sb.append(getTableNameSTATIC());
		sb.append("\nwhere item_date between ? and ? ");
		
		if(empIdentList == null || empIdentList.getEmpIdents() == null || empIdentList.getEmpIdents().size() <= 0 )
		{
			// Niente da aggiungere al sb
		}
		else
		{
			// List di employeeDateIdent
			sb.append("\nand (");
			for (int i = 0; i < empIdentList.getEmpIdents().size(); i++) {
				whereClauses.add("(company_id = ? and emp_id = ?)");
			}
			sb.append(StringUtilities.join(" or ", whereClauses));
			sb.append(" ) ");
		}
		sb.append("\n ").append(onlyLocal ? " and local_modified = 1 ": "");
		sql = sb.toString();
		DbIteratorContainer iterator = new DbIteratorContainer();
		iterator.setQryString(sql);
		DbQuery query = iterator.getStmtIterate();
		query.setParameter(range.getStartDate(), 0);
		query.setParameter(range.getEndDate(), 1);
		if(empIdentList == null || empIdentList.getEmpIdents() == null || empIdentList.getEmpIdents().size() <= 0 )
		{
			// Nulla da aggiungere
		}
		else
		{
			int currIndex = 2;
			for (IHREmpIdent empIdent : empIdentList.getEmpIdents()) {
				query.setParameter(empIdent.getCompanyId(), currIndex++);
				query.setParameter(empIdent.getEmpId(), currIndex++);
			}
		}
		query.open(error);
		String companyId, empId;
		IHRDate dataId;
		// Reading stops at the end of the result or at the first error, and an error clears
		// whatever was already collected.
		while (query.ReadNext(error) == DbQuery.QueryStatus.Ready && error.isAllOk()) {
			companyId = query.getValue(0, "");
			empId = query.getValue(1, "");
			dataId = query.getValue(2, HRDate.zero());
			ris.add(new HREmployeeDateIdent(new HREmpIdent(companyId, empId), dataId));
		}
		query.close(error);
		if(!error.isAllOk()) 
		{
			ris.clear();
		}
		
		return ris;
	}
	
	/**
	 * Deletes, across all employees, the rows in the range whose header entity column (ent_ plus
	 * the request's entity type code) holds the request's entity value, together with every
	 * Unproductive and Event row in the range, whatever its entity. With onlyLocal set, only rows
	 * with local_modified equal to 0 are deleted.
	 */
	protected static int deleteDayRangeDataByRequestTMW(IHRDateRange range, IHRRequestTMW currentRequestTMW,
			boolean onlyLocal, errorInfo error) 
	{
		StringBuilder sb = new StringBuilder();
		sb.append(" delete ");
		sb.append("\nfrom ").append(HRTimesheetItemData.getTableNameSTATIC());
		sb.append("\nwhere item_date between ? and ? ");
		sb.append("\nand (ent_")
		.append(currentRequestTMW.getEntityTypeId().getHRcode())
		.append(" = ? or worked_type_id = ")
		.append(StringUtilities.quoteSimple(IHRTimesheetItemData.ItemKind.Unproductive.getHRcode()))
		.append(" or worked_type_id =")
		.append(StringUtilities.quoteSimple(IHRTimesheetItemData.ItemKind.Event.getHRcode()))
		.append(")");		
		sb.append("\n ").append(onlyLocal ? " and ( local_modified = 0 )" : "");
		DbStatement stmt =  DbSelector.get().createStatement();
		stmt.setSqlString(sb.toString());
		
		stmt.bind(range.getStartDate(), 1, error)
		.bind(range.getEndDate(),2, error)
		.bind(currentRequestTMW.getEntityValue(), 3, error);
		
		return stmt.executeUpdateDelete(error);
	}

	// Itera sugli eventi del timesheet aggiungendo le descrizioni delle entities
	public HRTimesheetItemData iterateTimesheetEvents(DbIteratorContainer container, IHREmpIdent empIdent, IHRDateRange range, final errorInfo error) {
		// Ottengo la lista degli entities in modo da indicizzare correttamente le query di select
		ArrayList<HREntitiesMgr.EntityItem> listEntities = ((HRModuleConfigGTL_TSH)AppConfiguration.getModel().getModule("AP405").getModuleConfig()).getEntitiesManager().getEntities();
		// The query is built and opened only on the first call with a given container; later calls
		// only advance it and return the next row, or null once iterateOnNew has no more. Each
		// configured entity adds a desc_e column after a.* and two left joins: one for the row's
		// company and one for the shared company code. coalesce prefers the company description,
		// then the shared one, then an empty string.
		if (!container.isInitialized()) {
			StringBuilder sb = new StringBuilder();

			// Seleziono i dati
			sb.append("select a.*");

			for (int i = 0; i < listEntities.size(); i++)
			{
				sb.append("\n, coalesce(e" + i + "a.entity_description,e" + i + "z.entity_description,'') as desc_e" + i);
			}
			sb.append("\n from ").append(getTableName()).append(" a");

			for (int i = 0; i < listEntities.size(); i++)
			{
				// The join pairs the entity's type code with the matching ent_ column; for example
				// a configured entity at position 0 with code 3 joins e0a.entity_value to a.ent_3.
				int entityTypeCode = listEntities.get(i).getType().getHRcode();
				String entityTableName = listEntities.get(i).getEntity().getTableName();
				// descrizione dell'azienda del dipendente
				sb.append("\n left join " + entityTableName + " e" + i + "a on e" + i
						+ "a.company_id = a.company_id and e" + i + "a.entity_type_id = " + entityTypeCode + " and e" + i
						+ "a.entity_value = a.ent_" + entityTypeCode);
				// descrizione comune (azienda '000000')
				sb.append("\n left join " + entityTableName + " e" + i + "z on e" + i + "z.company_id = '000000' and e"
						+ i + "z.entity_type_id = " + entityTypeCode + " and e" + i + "z.entity_value = a.ent_" + entityTypeCode);
			}

			sb.append("\n where a.company_id = ? and a.emp_id = ? and a.item_date between ? and ?");
			sb.append("\n order by a.item_date, a.start_time, a.end_time");
			// Ordering is by day, start and end, then every GTL entity column in code order and
			// finally worked_type_id, so iteration order is stable among rows with equal times.
			for (int i = 1; i <= IHREntity.EntityType.valuesGTL().length; i++) sb.append(", a.ent_").append(i);
			sb.append(",a.worked_type_id");
			container.setQryString(sb.toString());
			DbQuery query = container.getStmtIterate();
			query.setParameter(empIdent.getCompanyId(), 0).
			setParameter(empIdent.getEmpId(), 1).setParameter(range.getStartDate(), 2).
			setParameter(range.getEndDate(), 3);
			query.open(error);
		}
		// Returns null when an error is pending, so callers end the iteration on failure as well
		// as at the end of the result.
		return error.isAllOk() ? (HRTimesheetItemData) iterateOnNew(container, error) : null;
	}

	
	/**
	 * True when both rows have the same employee, date, start, end and every GTL entity value, and
	 * only when the employee configuration's canDoubleEvents returns true. While canDoubleEvents
	 * is false the method returns false for any pair. The item number, kind and reason are not
	 * compared.
	 */
	public boolean isSameTimesheetEvent(final HRTimesheetItemData item) {
		boolean ris;
		
		ris = this.company_id.equals(item.company_id) && 
			this.emp_id.equals(item.emp_id) &&
			this.item_date.equals(item.item_date) && 
			this.start_time.equals(item.start_time) &&
			this.end_time.equals(item.end_time) &&
			((HRModuleConfigGTL_TSH)AppConfiguration.getModel().getModule("AP405").getModuleConfig()).getEmployeeConfigGTL().canDoubleEvents();
		// A null entity value on this row makes the equals call fail, so entity slots are expected
		// to hold strings, as emptyValues and getDbValues leave them.
		for (IHREntity.EntityType e : IHREntity.EntityType.valuesGTL()) {
			ris = ris && this.getEntityByType(e).equals(item.getEntityByType(e));
		}
		return(ris);
	}
	
	/**
	 * Compares exactly the four primary-key fields.
	 */
	public boolean hasSameKey(final HRTimesheetItemData item) {
		return(this.company_id.equals(item.company_id) && 
			this.emp_id.equals(item.emp_id) &&
			this.item_date.equals(item.item_date) && 
			this.item_nr == item.item_nr);
	}
	
	/**
	 * Sets item_nr to one above the highest item number for this employee and day, or to 1 when
	 * the day has no rows, because of coalesce(max(item_nr),0)+1. Example: existing numbers 1, 2
	 * and 5 give 6. company_id, emp_id and item_date must be set first, and on a query error
	 * item_nr keeps its old value.
	 */
	public void getNextItemNumber(errorInfo error) {
		DbSelect query = DbContext.get().createSelect();
		StringBuilder sb = new StringBuilder();
		sb.append("select coalesce(").append("max(item_nr),0)");
		sb.append("+1 as nr from ").append(getTableName());
		sb.append(" where company_id = ? and emp_id = ? and item_date = ?");
		query.setSqlString(sb.toString());
		query.setParameter(this.company_id, 0);
		query.setParameter(this.emp_id, 1);
		query.setParameter(this.item_date, 2);
		query.select(error);
		if( error.isAllOk() ) {
			this.item_nr = query.getValue(0, this.item_nr);
		}
		query.close(error);
	}
	
	/**
	 * Builds one JSON object per distinct employee, day and non-zero CRC among the rows in the
	 * range whose header entity column holds the request's entity value, ordered by company,
	 * employee and day. It returns null when the query fails to open or reading stops on an error.
	 */
	@Deprecated
	private static JSONArray getCRCsArraySerializedToWebServiceTMW(IHRRequestTMW currentRequestTMW, IHRDateRange range, errorInfo error) throws JSONException
	{
		JSONArray jsonArray = null;
		String sTableName = getTableNameSTATIC();
		StringBuilder sb = new StringBuilder();
		sb.append("select distinct company_id, emp_id, item_date, crc");
		sb.append(" from ").append(sTableName);
		sb.append(" where item_date between ? and ? and crc <> 0");
		//
		String entityClause = " and ent_" + currentRequestTMW.getEntityTypeId().getHRcode() + " = ?";
		sb.append(entityClause);
		//
		sb.append(" order by company_id, emp_id, item_date");
		DbQuery query = DbSelector.get().createQuery();
		query.setSqlString(sb.toString());
		query.setParameter(range.getStartDate(),0);
		query.setParameter(range.getEndDate(),1);
		query.setParameter(currentRequestTMW.getEntityValue(), 2);
		query.open(error);
		if (error.isAllOk()) {
			JSONObjectExt json;
			HRDate dateWorked = new HRDate();
			jsonArray = new JSONArray();
			while (query.ReadNext(error) == DbQuery.QueryStatus.Ready && error.isAllOk()) {
				json = new JSONObjectExt();
				json.put(JSON_TMW_company_id, query.getValue(0,""));
				json.put(JSON_TMW_employ_id, query.getValue(1,""));
				json.putHRDate(JSON_item_date, query.getValue(2,dateWorked));
				json.putHex(JSON_crc, query.getValue(3,(long)0));
				jsonArray.put(json);
			}
			if (!error.isAllOk()) jsonArray = null;
		}
		query.close(error);
		return(jsonArray);
	}
	
	/**
	 * Copies into this row the CRC of the first row with a positive CRC for the same day and
	 * employee; a row with no match keeps its current crc. The reason id and the entity value are
	 * written into the SQL as quoted literals through StringUtilities.quoteSimple, not bound.
	 */
	public void calculateCrcTMW(IHRRequestTMW currRequest, errorInfo errorInfo)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("select crc from ").append(getTableNameSTATIC());
		sb.append(" where item_date = ?");
		// Only positive CRCs are considered. Event and Unproductive rows are matched by reason,
		// other rows by the request's header entity. The first matching row wins, and the query is
		// closed after it is read.
		sb.append(" and crc > 0");
		sb.append(" and company_id = ? and emp_id = ?");
		if(worked_type_id == IHRTimesheetItemData.ItemKind.Event || worked_type_id == IHRTimesheetItemData.ItemKind.Unproductive)
			sb.append(" and hr_reason_id = ").append(StringUtilities.quoteSimple(this.hr_reason_id));
		else sb.append(" and ent_").append(currRequest.getEntityTypeId().getHRcode()).append(" = ").append(StringUtilities.quoteSimple(currRequest.getEntityValue()));
		DbQuery query = DbSelector.get().createQuery();
		query.setSqlString(sb.toString());
		query.setParameter(this.item_date, 0).setParameter(this.company_id, 1).
		setParameter(this.emp_id, 2);
		query.open(errorInfo);
		if(errorInfo.isAllOk())
		{
			if(query.ReadNext(errorInfo) == DbQuery.QueryStatus.Ready)
				this.crc = query.getValue(0, 0L);
		}
		query.close(errorInfo);
	}
	
	/**
	 * Lists, for one employee, each distinct day and non-zero CRC in the inclusive range, ordered
	 * by day. It returns null when the query fails to open or reading hits an error, and an empty
	 * array when nothing matches.
	 */
	protected static JSONArray getCRCsArraySerializedToWebService(IHREmpIdent empIdent, IHRDateRange range, errorInfo error) throws JSONException {
		JSONArray jsonArray = null;
		JSONObjectExt json;
		//
		String sTableName = getTableNameSTATIC();
		StringBuilder query_str = new StringBuilder();
		query_str.append("select distinct item_date,crc");
		query_str.append(" from ").append(sTableName);
		query_str.append(" where company_id = ? and emp_id = ? and item_date between ? and ? and crc <> 0");
		query_str.append(" order by item_date");
		DbQuery query = DbSelector.get().createQuery();
		query.setSqlString(query_str.toString());
		query.setParameter(empIdent.getCompanyId(),0).setParameter(empIdent.getEmpId(),1).setParameter(range.getStartDate(),2).setParameter(range.getEndDate(),3);
		query.open(error);
		if (error.isAllOk()) {
			HRDate dateWorked = new HRDate();
			jsonArray = new JSONArray();
			while (query.ReadNext(error) == DbQuery.QueryStatus.Ready && error.isAllOk()) {
				json = new JSONObjectExt();
				json.putHRDate(JSON_item_date, query.getValue(0,dateWorked));
				json.putHex(JSON_crc, query.getValue(1,(long)0));
				jsonArray.put(json);
			}
			if (!error.isAllOk()) jsonArray = null;
		}
		query.close(error);
		return(jsonArray);
	}
	/**
	 * Counts rows with local_modified above 0, across all employees and dates, and returns 0 when
	 * the query fails.
	 */
	public static int getCountOfPendingData(errorInfo error) {
		int ris = 0;

		StringBuilder sb = new StringBuilder();
		sb.append("select count(*) as nr from ");
		sb.append(HRTimesheetItemData.getTableNameSTATIC());
		sb.append(" where local_modified > 0");
		DbSelect query = DbSelector.get().createSelect();
		query.setSqlString(sb.toString());
		query.select(error);
		if( error.isAllOk()) {
			ris = query.getValue(0, 0);
		}
		query.close(error);
		return(ris);
	}
	
	/**
	 * Collects the entity tuples found in teamwork-source rows of the request's period, optionally
	 * limited to one employee, for rows whose header entity holds the request value or that are
	 * Unproductive or Event. Tuples that are absences are kept only when a reason tuple with equal
	 * entities and the same item kind exists. A missing module or company configuration, or any
	 * error, yields an empty list.
	 */
	private static List<HREntitiesTupleTMW> getAllEntitiesTupleTMW(IHRRequestTMW currRequest, HREmpIdent empIdent, errorInfo error)
	{
		List<HREntitiesTupleTMW> result = new ArrayList<>();
		// Ottengo la configurazione del modulo
		HRModuleConfigGTL_TMW currentModuleConfig = 
				(HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
		if(currentModuleConfig != null)
		{
			// Ottengo le info sull'azienda
			HRCompanyConfigTMW currentCompanyConfig = 
					currentModuleConfig.getCompanyConfigTMW(currRequest.getCompanyId());
			// Se ho trovato la configurazione della company
			if(currentCompanyConfig != null)
			{
				// The reason tuples are loaded once before the query so each absence row can be
				// matched against them in memory.
				List<HREntitiesTupleTMW> allReasons = 
						HREntityReasonsTMW.getAllEntitiesTupleReasons
						(
								currentCompanyConfig, 
								false,
								false, 
								error
						);
				if(error.isAllOk())
				{
					DbIteratorContainer it = new DbIteratorContainer();
					// Questa query serve per ottenere la lista di 
					// tutte le entità che insistono nei dati presi in considerazione
					StringBuilder queryStringForEntities = 
							HREntitiesTupleTMW.getQueryString
							(
									currRequest.getCompanyId(), 
									getTableNameSTATIC(), 
									"a", 
									AppConfiguration.getModel().getModule("TMWAPP"), 
									true
							);
					// Inner join per ottenere solo i dati del modulo teamwork
					queryStringForEntities.append
					(
							"\n inner join " + HRServerSourceGTL.getTableNameSTATIC()+" b on a.server_source = b.source_id"+
							" and b.wf_module_id = " + StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()) 
					);
					queryStringForEntities.append("\n where a.item_date between ? and ?");
					if(empIdent != null)
						queryStringForEntities.append("\n and a.company_id = ? and a.emp_id = ?");
					queryStringForEntities.append("\n and (a.ent_")
					.append(currRequest.getEntityTypeId().getHRcode())
					.append("= ?")
					.append(" or a.worked_type_id = ")
					.append(StringUtilities.quoteSimple(IHRTimesheetItemData.ItemKind.Unproductive.getHRcode()))
					.append(" or a.worked_type_id =")
					.append(StringUtilities.quoteSimple(IHRTimesheetItemData.ItemKind.Event.getHRcode()))
					.append(")");
					// Rows are read in descending worked_type_id order, which fixes the order of
					// the tuples in the result.
					queryStringForEntities.append("\n order by a.worked_type_id desc");
					it.setQryString(queryStringForEntities.toString());
					DbQuery query = it.getStmtIterate();
					// The bind order mirrors the SQL: the request dates, then the optional company
					// and employee, and finally the entity value of the closing OR group.
					int nextBindIndex = 0;
					query.setParameter(currRequest.getStartDate(), nextBindIndex++).setParameter(currRequest.getEndDate(), nextBindIndex++);
					if(empIdent != null)
						// Binding per company_id ed emp_id
						query.setParameter(empIdent.getCompanyId(), nextBindIndex++).setParameter(empIdent.getEmpId(), nextBindIndex++);
					query.setParameter(currRequest.getEntityValue(), nextBindIndex++);
					query.open(error);
					if(error.isAllOk())
					{
						while(query.ReadNext(error) == DbQuery.QueryStatus.Ready && error.isAllOk())
						{
							HREntitiesTupleTMW currentTuple = HREntitiesTupleTMW.getTupleFromQuery("a", query);
							currentTuple.setCompanyId(currRequest.getCompanyId());
							// The worked_type_id column is read by name because getQueryString
							// decides the other column positions.
							currentTuple.setItemKind(IHRTimesheetItemData.ItemKind.fromHRCode(query.getValue("worked_type_id", "")));
							// Le assenze vengono tenute solo se esiste un entity reason corrispondente
							if(!currentTuple.isAbsence())
								result.add(currentTuple);
							else
							{
								for (HREntitiesTupleTMW aReason : allReasons)
									if(aReason.equals(currentTuple) && (aReason.getItemKind() == currentTuple.getItemKind()))
									{
										result.add(currentTuple);
										break;
									}
							}
						}
					}
					query.close(error);
					if(!error.isAllOk())
						result.clear();
				}
			}
		}
		return(result);
	}
	
	/**
	 * Same as getAllEntitiesTupleTMWByRequest but limited to one employee's rows.
	 */
	public static List<HREntitiesTupleTMW> getAllEntitiesTupleTMWByRequestEmployee(IHRRequestTMW currRequest, HREmpIdent empIdent, errorInfo error)
	{
		return getAllEntitiesTupleTMW(currRequest, empIdent, error);
	}
	
	/**
	 * Passes a null employee, so the employee filter is left out and rows of every employee in the
	 * period count.
	 */
	public static List<HREntitiesTupleTMW> getAllEntitiesTupleTMWByRequest(IHRRequestTMW currRequest, errorInfo error)
	{
		return getAllEntitiesTupleTMW(currRequest, null, error);
	}
	
	/**
	 * Returns two extra select-list columns, emp_enabled and entity_enabled, which the list
	 * queries read right after the table columns. Each is either an exists subquery or the
	 * constant 1. The entity subquery, used when the workflow-groups feature is on, has four
	 * placeholders (user id, company, entity type, entity value); because they sit in the select
	 * list, callers bind them before any WHERE parameter.
	 */
	private static String getQueryTextEnableTMW(IHRRequestTMW requestTMW)
	{
		StringBuilder query = new StringBuilder();
		
		// get if company allow other resource
		boolean companyAllowOtherResource = HRfunctions.allowEmployeeManagedWFGroupsForHoursGTL_TMW(requestTMW.getCompanyId());
		if (companyAllowOtherResource)
		{
			// The employee subquery has no placeholders: the logged user id is written into the
			// text directly, and the row date must fall inside both the employee's and the user's
			// group validity periods.
			query.append("\n,exists (");
			query.append("\n  select 1 from ")
			.append(HREmployeeWorkflowGroups.getTableNameSTATIC())
			.append(" x ");
			
			query.append("\n  join ")
			.append(HRUserManagedWorkflowGroups.getTableNameSTATIC())
			.append(" y on y.user_id = ")
			.append(HRAppBasket.get().getLoggedUser().getUserId());
			query.append(" and y.wf_module_id = x.wf_module_id and y.process_id = x.process_id and y.group_id = x.group_id");
			
			query.append("\n  where x.company_id = a.company_id and x.emp_id = a.emp_id and a.item_date between x.start_date and x.end_date");
			
			query.append("\n  and a.item_date between y.start_date and y.end_date and x.wf_module_id = ");
			query.append(StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()));
			
			query.append("\n  limit 1");
			query.append("\n)");
		}
		else
		{
			query.append("\n, 1 ");
		}
		query.append(" as emp_enabled");
		
		if(AppConfiguration.getModel().getFeature("newWorkFlowGroupsManagementGtlTmw").isEnabled())
		{
			query.append("\n,exists (");
			query.append("\n  select 1 from ").append(HREntity.getTableNameSTATIC()).append(" k ");
			query.append("\n  join ").append(HREntitiesWorkflowGroups.getTableNameSTATIC())
			.append(" j on j.company_id = k.company_id and j.entity_type_id = k.entity_type_id and j.entity_value = k.entity_value and j.wf_module_id = ")
			.append(StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()));
			query.append("\n  join  ").append(HRWorkflowGroups.getTableNameSTATIC())
			.append(" y on y.process_id = j.process_id and y.group_id = j.group_id and y.wf_module_id = j.wf_module_id");
			query.append("\n  join  ").append(HRUserManagedWorkflowGroups.getTableNameSTATIC())
			.append(" z on z.process_id = y.process_id and z.group_id = y.group_id and z.wf_module_id = j.wf_module_id and z.user_id = ?");
			query.append("\n  where k.company_id = ? and k.entity_type_id = ? and k.entity_value = ? and a.item_date between z.start_date and z.end_date and a.item_date between k.start_date and k.end_date");
			
			// Ties the entity row to the row's header entity column, so entity_enabled is 1 only
			// when the row's header entity is the request's entity and one of its teamwork groups
			// is managed by the user on that date.
			query.append("\n  and k.entity_value = a.ent_").append(requestTMW.getEntityTypeId().getHRcode());
			query.append("\n  limit 1");
			query.append("\n)");
		}
		else
		{
			query.append("\n, 1 ");
		}
		query.append("\n as entity_enabled");
		
		return query.toString();
	}
	
	
	/**
	 * Reads teamwork-source rows of the request period that match every entity in the tuple,
	 * limited to employees present in the request's diary detail and, when the company config asks
	 * for it, to employees of the main entity's workflow groups. Each row gets its permission
	 * flags from the two extra columns, so canChange later needs no further query.
	 */
	public static List<HRTimesheetItemData> getAllDataTMWByEntitiesTuple(IHRRequestTMW currentRequestTMW, final HREntitiesTupleTMW entitiesComplexIdent,final errorInfo error)
	{
		List<HRTimesheetItemData> result = new ArrayList<HRTimesheetItemData>();
		DbIteratorContainer it = new DbIteratorContainer();
		StringBuilder sb = new StringBuilder();
		sb.
		append(" select a.*").
		append(HRTimesheetItemData.getQueryTextEnableTMW(currentRequestTMW)).
		append("\nfrom ").append(HRTimesheetItemData.getTableNameSTATIC()).append(" a ");
		// Inner join di server source per GTL_TMW
		sb.append
		("\njoin " + HRServerSourceGTL.getTableNameSTATIC()+" b on a.server_source = b.source_id"+
				" and b.wf_module_id = " + StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()) 
				)
				.append("\nwhere a.item_date between ? and ?");

		if(entitiesComplexIdent.getIdentsMap() != null)
		{
			for (Map.Entry entry : entitiesComplexIdent.getIdentsMap().entrySet())
			{
			// The map key is placed directly after ent_ as the column suffix and the code is
			// written as a quoted literal, so neither adds a parameter.
			sb.append("\nand a.ent_" + entry.getKey() + " = ").append(StringUtilities.quoteSimple(((IHREntityIdent) entry.getValue()).getCode()));
			}
		}

		// Sottoquery per individuare solo i dipendenti presenti nel dettaglio della richiesta
		sb.append(" and exists (")
		.append("\n   select 1")
		.append("\n   from ")
		.append(HRRequestDiaryDetailTMW.getTableNameSTATIC()).append(" c")
		.append("\n   where a.company_id = c.company_id and a.emp_id = c.emp_id and ")
		.append("req_source = ? and req_number = ?")
		.append(" and local_modified <> 2")
		.append(") ");
		
		
		
		// Questo filtro appare solo nel caso in cui è attivo il parametro
		if(((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(currentRequestTMW.getCompanyId()).getAllowOnlyMainEntityGroupEmployees())
		{
			sb.append("\nand exists (");
			sb.append("\n    select 1 from ");
			sb.append(HREntitiesWorkflowGroups.getTableNameSTATIC());
			sb.append(" z");
			sb.append("\n    where z.company_id = ? and z.entity_type_id = ? and z.entity_value = ? ");
			sb.append("\n    and exists ( ");
			sb.append("\n       select 1 from  ");
			sb.append(HREmployeeWorkflowGroups.getTableNameSTATIC());
			sb.append(" emp_wf ");
			sb.append("\n       where z.wf_module_id = emp_wf.wf_module_id and z.process_id = emp_wf.process_id and z.group_id = emp_wf.group_id");
			sb.append("\n       and emp_wf.company_id = a.company_id and emp_wf.emp_id = a.emp_id");
			sb.append("\n    )");
			sb.append("\n)");
		}
			
		
		
		
		sb.append("\norder by a.company_id, a.emp_id, a.item_date, a.start_time, a.end_time");
		it.setQryString(sb.toString());
		DbQuery stmt = it.getStmtIterate();
		int fieldIndex = 0;
		
		
		// Parameter order must follow the order of the placeholders in the text: the four
		// select-list ones from getQueryTextEnableTMW first, then the dates, then the diary
		// request source and number, then the three main-entity group values.
		if(AppConfiguration.getModel().getFeature("newWorkFlowGroupsManagementGtlTmw").isEnabled())
		{
			stmt.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getCompanyId(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityTypeId().getHRcode(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityValue(), fieldIndex++);
		}		
		
		
		
		stmt.setParameter(currentRequestTMW.getStartDate(), fieldIndex++);
		stmt.setParameter(currentRequestTMW.getEndDate(), fieldIndex++);
		
		stmt.
		setParameter(currentRequestTMW.getReqSource().getAppCode(), fieldIndex++).
		setParameter(currentRequestTMW.getReqNumber(), fieldIndex++);
		
		
		if(((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(currentRequestTMW.getCompanyId()).getAllowOnlyMainEntityGroupEmployees())
		{
			stmt.setParameter(currentRequestTMW.getCompanyId(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityTypeId().getHRcode(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityValue(), fieldIndex++);
		}
		
		stmt.open(error);
		if (error.isAllOk()) {
			HRTimesheetItemData item = new HRTimesheetItemData();
			while ((item = (HRTimesheetItemData)item.iterateOnNew(it,error)) != null) {
				// The code relies on a.* returning the 39 table columns at positions 0 to 38, so
				// emp_enabled is column 39 and entity_enabled is column 40. When the feature is
				// off both are the constant 1.
				fieldIndex = HRTimesheetItemData.getFieldCountSTATIC();
				if(!error.isAllOk()) break;
				item.isEmployeeEnabledTMW = stmt.getValue(fieldIndex,false);
				// Rows that are not Ordinary are always enabled for entities, the same rule
				// isEntitiesEnabledTMW applies.
				item.isEntitiesEnabledTMW = item.getWorkedTypeId() != IHRTimesheetItemData.ItemKind.Ordinary || stmt.getValue(fieldIndex+1,false);
				result.add(item);
			}
		}
		return(result);
	}
	
	/**
	 * Reads one employee's teamwork-source rows in the request period whose header entity holds
	 * the request value, plus that employee's Unproductive and Event rows, optionally limited to
	 * employees of the main entity's groups. Parameters: the four feature placeholders when
	 * enabled, then company and employee, the two dates, the entity value, and the optional three
	 * group values.
	 */
	public static List<HRTimesheetItemData> getAllDataTMWByRequestEmployee(IHRRequestTMW currentRequestTMW, IHREmpIdent empIdent, errorInfo error)
	{
		List<HRTimesheetItemData> result = new ArrayList<HRTimesheetItemData>();
		DbIteratorContainer it = new DbIteratorContainer();
		StringBuilder sb = new StringBuilder();
		sb.
		append(" select a.*").
		append(HRTimesheetItemData.getQueryTextEnableTMW(currentRequestTMW));
		sb.append("\n from ");
		sb.append(HRTimesheetItemData.getTableNameSTATIC() + " a ");
		sb.append("\n join " + HRServerSourceGTL.getTableNameSTATIC()+" b on a.server_source = b.source_id"+
				" and b.wf_module_id = " + StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()));

		sb.append("\n where a.company_id = ? and a.emp_id = ? ");

		// Considero solo ed esclusivamente le date che sono comprese nell'effettivo range di giorni che
		// interessano queste richieste
		sb.append("\n and a.item_date between ? and ? ");
		
		sb.append("\n and (a.ent_").append(currentRequestTMW.getEntityTypeId().getHRcode()).append(" = ? or a.worked_type_id = ").
		append(StringUtilities.quoteSimple(IHRTimesheetItemData.ItemKind.Unproductive.getHRcode())).append(" or a.worked_type_id =").
		append(StringUtilities.quoteSimple(IHRTimesheetItemData.ItemKind.Event.getHRcode())).append(")");
		
		// Questo filtro appare solo nel caso in cui è attivo il parametro
		if(((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(currentRequestTMW.getCompanyId()).getAllowOnlyMainEntityGroupEmployees())
		{
			sb.append("\nand exists (");
			sb.append("\n    select 1 from ");
			sb.append(HREntitiesWorkflowGroups.getTableNameSTATIC());
			sb.append(" z");
			sb.append("\n    where z.company_id = ? and z.entity_type_id = ? and z.entity_value = ? ");
			sb.append("\n    and exists ( ");
			sb.append("\n       select 1 from  ");
			sb.append(HREmployeeWorkflowGroups.getTableNameSTATIC());
			sb.append(" emp_wf ");
			sb.append("\n       where z.wf_module_id = emp_wf.wf_module_id and z.process_id = emp_wf.process_id and z.group_id = emp_wf.group_id");
			sb.append("\n       and emp_wf.company_id = a.company_id and emp_wf.emp_id = a.emp_id");
			sb.append("\n    )");
			sb.append("\n)");
		}
		
		sb.append("\n order by a.item_date, a.start_time, a.end_time");
		it.setQryString(sb.toString());
		DbQuery stmt = it.getStmtIterate();
		int fieldIndex = 0;
		if(AppConfiguration.getModel().getFeature("newWorkFlowGroupsManagementGtlTmw").isEnabled())
		{
			stmt.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getCompanyId(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityTypeId().getHRcode(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityValue(), fieldIndex++);
		}
		// Company ed employ di testata
		stmt.setParameter(empIdent.getCompanyId(), fieldIndex++).setParameter(empIdent.getEmpId(), fieldIndex++);
		// Range dei giorni di interesse della richiesta
		stmt.setParameter(currentRequestTMW.getStartDate(), fieldIndex++).setParameter(currentRequestTMW.getEndDate(), fieldIndex++);
		stmt.
		setParameter(currentRequestTMW.getEntityValue(), fieldIndex++);
		
		if(((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(currentRequestTMW.getCompanyId()).getAllowOnlyMainEntityGroupEmployees())
		{
			stmt.setParameter(currentRequestTMW.getCompanyId(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityTypeId().getHRcode(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityValue(), fieldIndex++);
		}
		stmt.open(error);
		if (error.isAllOk()) {
			HRTimesheetItemData item = new HRTimesheetItemData();
			while ((item = (HRTimesheetItemData)item.iterateOnNew(it,error)) != null) {
				fieldIndex = HRTimesheetItemData.getFieldCountSTATIC();
				if(!error.isAllOk()) break;
				// Ottengo i valori per le autorizzazioni relative al fatto che l'employee è fra i dati presi in considerazione
				item.isEmployeeEnabledTMW = stmt.getValue(fieldIndex,false);
				// Se il worked_type_id non è Ordinario, l'entity è sempre abilitata,
				// altrimenti vale il valore calcolato dalla query
				item.isEntitiesEnabledTMW = (item.getWorkedTypeId() != IHRTimesheetItemData.ItemKind.Ordinary || stmt.getValue(fieldIndex+1,false));
				result.add(item);
			}

		}
		return(result);
	}
	
	/**
	 * Reads the teamwork-source rows of every employee in the given range, not the request's own
	 * dates, whose header entity holds the request value or that are Unproductive or Event.
	 * Feature gtlTmwSendOnlyModifiedRecord keeps only locally modified rows, and
	 * getEmployeeOnDemandGtlTmw keeps only employees listed in the request's diary detail. No
	 * permission columns are selected, so the cached flags stay null and are computed on demand.
	 */
	private static List<HRTimesheetItemData> getAllDataTMWByRequestAndDateRange(IHRRequestTMW currRequest, IHRDateRange range, errorInfo error)
	{
		List<HRTimesheetItemData> result = new ArrayList<HRTimesheetItemData>();
		DbIteratorContainer it = new DbIteratorContainer();
		StringBuilder sb = new StringBuilder();
		sb.
		append(" select a.*").
		append("\n from ").
		append(HRTimesheetItemData.getTableNameSTATIC() + " a ");

		// Inner join di server source per GTL_TMW
		sb.append
		("\n inner join " + HRServerSourceGTL.getTableNameSTATIC()+" b on a.server_source = b.source_id"+
				" and b.wf_module_id = " + StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()) 
				);
		// Considero solo ed esclusivamente le date che sono comprese nell'effettivo range di giorni che
		// interessano queste richieste
		sb.append("\n where a.item_date between ? and ? ");

		sb.append("\n and (a.ent_").append(currRequest.getEntityTypeId().getHRcode()).append(" = ? or a.worked_type_id = ").
		append(StringUtilities.quoteSimple(IHRTimesheetItemData.ItemKind.Unproductive.getHRcode())).append(" or a.worked_type_id =").
		append(StringUtilities.quoteSimple(IHRTimesheetItemData.ItemKind.Event.getHRcode())).append(")");
		
		// Per tirare fuori solo le righe modificate in locale
		if(AppConfiguration.get().getAppModel().getFeature("gtlTmwSendOnlyModifiedRecord").isEnabled())
			sb.append("\n and a.local_modified > 0 ");
		
		
		if(AppConfiguration.get().getAppModel().getFeature("getEmployeeOnDemandGtlTmw").isEnabled())
		{
			sb.append("\n and exists ( select 1 ");
			sb.append("\n from ");
			sb.append(HRRequestDiaryDetailTMW.getTableNameSTATIC());
			sb.append(" x ");
			sb.append("\n where x.req_source = ? and x.req_number = ? and a.company_id = x.company_id and a.emp_id = x.emp_id");
			sb.append("\n )");
		}
		
		// Questo filtro appare solo nel caso in cui è attivo il parametro
		if(((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(currRequest.getCompanyId()).getAllowOnlyMainEntityGroupEmployees())
		{
			sb.append("\nand exists (");
			sb.append("\n    select 1 from ");
			sb.append(HREntitiesWorkflowGroups.getTableNameSTATIC());
			sb.append(" z");
			sb.append("\n    where z.company_id = ? and z.entity_type_id = ? and z.entity_value = ? ");
			sb.append("\n    and exists ( ");
			sb.append("\n       select 1 from  ");
			sb.append(HREmployeeWorkflowGroups.getTableNameSTATIC());
			sb.append(" emp_wf ");
			sb.append("\n       where z.wf_module_id = emp_wf.wf_module_id and z.process_id = emp_wf.process_id and z.group_id = emp_wf.group_id");
			sb.append("\n       and emp_wf.company_id = a.company_id and emp_wf.emp_id = a.emp_id");
			sb.append("\n    )");
			sb.append("\n)");
		}
		
		sb.append("\n order by a.item_date, a.start_time, a.end_time");
		it.setQryString(sb.toString());
		DbQuery stmt = it.getStmtIterate();
		int fieldIndex = 0;
		// The range and entity value always take positions 0 to 2; the diary and group parameters
		// follow only when the same conditions that added their SQL hold.
		stmt.
		setParameter(range.getStartDate(), fieldIndex++).
		setParameter(range.getEndDate(), fieldIndex++).
		setParameter(currRequest.getEntityValue(), fieldIndex++);
		
		if(AppConfiguration.get().getAppModel().getFeature("getEmployeeOnDemandGtlTmw").isEnabled())
		{
			stmt.setParameter(currRequest.getReqSource().getAppCode(), fieldIndex++);
			stmt.setParameter(currRequest.getReqNumber(), fieldIndex++);
		}
		
		if(((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(currRequest.getCompanyId()).getAllowOnlyMainEntityGroupEmployees())
		{
			stmt.setParameter(currRequest.getCompanyId(), fieldIndex++);
			stmt.setParameter(currRequest.getEntityTypeId().getHRcode(), fieldIndex++);
			stmt.setParameter(currRequest.getEntityValue(), fieldIndex++);
		}
		
		stmt.open(error);
		if (error.isAllOk()) {
			HRTimesheetItemData item = new HRTimesheetItemData();
			while (((item = (HRTimesheetItemData)item.iterateOnNew(it,error)) != null) && (error.isAllOk())) {
				result.add(item);
			}
		}
		return(result);
	}
	
	/* Questa query mi serve per ottenere, per data, le ore ordinarie con l'entity di testata
	 * diversa da quella della richiesta
	 */
	public static List<HRDateIntervalSum> getAllHourOtherFirstLevelEntities(IHRRequestTMW currentRequestTMW, IHREmpIdent empIdent, errorInfo error)
	{
		// Returns, for each day with matching rows, the summed duration of the employee's Ordinary
		// teamwork rows whose header entity differs from the request's. Days with no such rows are
		// absent from the list, and the sum uses the stored duration values.
		List<HRDateIntervalSum> result = new ArrayList<>();
		DbIteratorContainer it = new DbIteratorContainer();
		StringBuilder sb = new StringBuilder();
		sb.append("select a.item_date as item_date, sum(worked_duration) as worked_duration");
		sb.append(" from ").append(HRTimesheetItemData.getTableNameSTATIC()+" a ");
		// Inner join di server source per GTL_TMW
		sb.append
		(" inner join " + HRServerSourceGTL.getTableNameSTATIC()+" b on a.server_source = b.source_id"+
				" and b.wf_module_id = " + StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()) 
				);
		sb.append(" where a.company_id = ? and a.emp_id = ? ");
		// Per filtrare i dati relativi alle sole date comprese nel range di interesse per l'oggetto
		// currentRequestTMW
		sb.append(" and a.item_date between ? and ? ");
		// The <> filter leaves out rows whose header entity equals the request value, so only
		// hours booked on other header entities are summed.
		sb.append(" and a.ent_").append(currentRequestTMW.getEntityTypeId().getHRcode()).append(" <> ? ");
		// Mi tiro su solo gli ordinari
		sb.append(" and a.worked_type_id = ").append(StringUtilities.quoteSimple(IHRTimesheetItemData.ItemKind.Ordinary.getHRcode()));
		
		// Questo filtro appare solo nel caso in cui è attivo il parametro
		if(((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(currentRequestTMW.getCompanyId()).getAllowOnlyMainEntityGroupEmployees())
		{
			sb.append("\nand exists (");
			sb.append("\n    select 1 from ");
			sb.append(HREntitiesWorkflowGroups.getTableNameSTATIC());
			sb.append(" z");
			sb.append("\n    where z.company_id = ? and z.entity_type_id = ? and z.entity_value = ? ");
			sb.append("\n    and exists ( ");
			sb.append("\n       select 1 from  ");
			sb.append(HREmployeeWorkflowGroups.getTableNameSTATIC());
			sb.append(" emp_wf ");
			sb.append("\n       where z.wf_module_id = emp_wf.wf_module_id and z.process_id = emp_wf.process_id and z.group_id = emp_wf.group_id");
			sb.append("\n       and emp_wf.company_id = a.company_id and emp_wf.emp_id = a.emp_id");
			sb.append("\n    )");
			sb.append("\n)");
		}
		
		// Raggruppo per data
		sb.append(" group by a.item_date");
		// Ordino per data
		sb.append(" order by a.item_date");
		it.setQryString(sb.toString());
		DbQuery stmt = it.getStmtIterate();
		int fieldIndex = 0;
		// currDate and currInterval only tell getValue the expected types; each HRDateIntervalSum
		// receives the value returned for its own row.
		stmt.setParameter(empIdent.getCompanyId(), fieldIndex++).setParameter(empIdent.getEmpId(), fieldIndex++).
		setParameter(currentRequestTMW.getStartDate(), fieldIndex++).setParameter(currentRequestTMW.getEndDate(), fieldIndex++).
		setParameter(currentRequestTMW.getEntityValue(), fieldIndex++);
		
		
		if(((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(currentRequestTMW.getCompanyId()).getAllowOnlyMainEntityGroupEmployees())
		{
			stmt.setParameter(currentRequestTMW.getCompanyId(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityTypeId().getHRcode(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityValue(), fieldIndex++);
		}
		
		stmt.open(error);
		if(error.isAllOk())
		{
			HRDate currDate = new HRDate();
			HRInterval currInterval = new HRInterval();
			while(stmt.ReadNext(error) == DbQuery.QueryStatus.Ready && error.isAllOk())
			{
				HRDateIntervalSum currSum = new HRDateIntervalSum();
				currSum.setDate(stmt.getValue(0, currDate));
				currSum.setInterval(stmt.getValue(1, currInterval));
				result.add(currSum);
			}
		}
		return(result);
	}
	
	/**
	 * Like getAllHourOtherFirstLevelEntities, but it sums Ordinary hours whose header entity
	 * equals the company's configured default entity value, grouped and ordered by day.
	 */
	public static List<HRDateIntervalSum> getAllNotAssignedHours(IHRRequestTMW currentRequestTMW, IHREmpIdent empIdent, errorInfo error)
	{
		List<HRDateIntervalSum> result = new ArrayList<>();
		DbIteratorContainer it = new DbIteratorContainer();
		StringBuilder sb = new StringBuilder();
		sb.append("select a.item_date as item_date, sum(worked_duration) as worked_duration");
		sb.append(" from ").append(HRTimesheetItemData.getTableNameSTATIC()+" a ");
		// Inner join di server source per GTL_TMW
		sb.append
		(" inner join " + HRServerSourceGTL.getTableNameSTATIC()+" b on a.server_source = b.source_id"+
				" and b.wf_module_id = " + StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()) 
				);
		sb.append(" where a.company_id = ? and a.emp_id = ? ");
		// Per filtrare i dati relativi alle sole date comprese nel range di interesse per l'oggetto
		// currentRequestTMW
		sb.append(" and a.item_date between ? and ? ");
		// Entity di testata uguale al valore di default e solo gli ordinari
		sb.append(" and a.ent_").append(currentRequestTMW.getEntityTypeId().getHRcode()).append(" = ? and a.worked_type_id = ").append(StringUtilities.quoteSimple(IHRTimesheetItemData.ItemKind.Ordinary.getHRcode()));
		
		
		if(((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(currentRequestTMW.getCompanyId()).getAllowOnlyMainEntityGroupEmployees())
		{
			sb.append("\nand exists (");
			sb.append("\n    select 1 from ");
			sb.append(HREntitiesWorkflowGroups.getTableNameSTATIC());
			sb.append(" z");
			sb.append("\n    where z.company_id = ? and z.entity_type_id = ? and z.entity_value = ? ");
			sb.append("\n    and exists ( ");
			sb.append("\n       select 1 from  ");
			sb.append(HREmployeeWorkflowGroups.getTableNameSTATIC());
			sb.append(" emp_wf ");
			sb.append("\n       where z.wf_module_id = emp_wf.wf_module_id and z.process_id = emp_wf.process_id and z.group_id = emp_wf.group_id");
			sb.append("\n       and emp_wf.company_id = a.company_id and emp_wf.emp_id = a.emp_id");
			sb.append("\n    )");
			sb.append("\n)");
		}
		
		
		// Raggruppo per data
		sb.append(" group by a.item_date");
		// Ordino per data
		sb.append(" order by a.item_date");
		it.setQryString(sb.toString());
		DbQuery stmt = it.getStmtIterate();
		int fieldIndex = 0;
		// The fifth parameter is the company's default entity value from the teamwork module
		// configuration, not the request's entity value.
		stmt.setParameter(empIdent.getCompanyId(), fieldIndex++).setParameter(empIdent.getEmpId(), fieldIndex++).
		setParameter(currentRequestTMW.getStartDate(), fieldIndex++).setParameter(currentRequestTMW.getEndDate(), fieldIndex++).
		setParameter(((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(currentRequestTMW.getCompanyId()).getEntityDefaultValue(), fieldIndex++);
		
		if(((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(currentRequestTMW.getCompanyId()).getAllowOnlyMainEntityGroupEmployees())
		{
			stmt.setParameter(currentRequestTMW.getCompanyId(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityTypeId().getHRcode(), fieldIndex++);
			stmt.setParameter(currentRequestTMW.getEntityValue(), fieldIndex++);
		}
		
		stmt.open(error);
		if(error.isAllOk())
		{
			HRDate currDate = new HRDate();
			HRInterval currInterval = new HRInterval();
			while(stmt.ReadNext(error) == DbQuery.QueryStatus.Ready && error.isAllOk())
			{
				HRDateIntervalSum currSum = new HRDateIntervalSum();
				currSum.setDate(stmt.getValue(0, currDate));
				currSum.setInterval(stmt.getValue(1, currInterval));
				result.add(currSum);
			}
		}
		return(result);
	}
	
	/**
	 * Builds the payload for sending a request: per-day CRCs of the request's entity under the
	 * teamwork key, the request notes, and the day CRCs added by HRTimesheetDayCrc. Any error is
	 * turned into an Exception carrying the error text.
	 */
	public static JSONObjectExt serializeToWebService_SendRequestTMW(final HRRequestTMW_Diary requestDiary, final errorInfo error) throws JSONException, Exception
	{
		JSONArray jArray = HRTimesheetItemData.getCRCsArraySerializedToWebServiceTMW(requestDiary,requestDiary.getRange(),error);
		if(!error.isAllOk())
		{
			throw new Exception(error.toString());
		}
		JSONObjectExt json = new JSONObjectExt();
		json.put(HRTimesheetItemData.JSON_TEAMWORK, jArray);
		json.put(HRTimesheetItemData.JSON_req_notes, requestDiary.getNotes());
		
		// Mando i CRC corrispondenti, allargando il range di un giorno prima e uno dopo
		IHRDateRange computedRange = new HRDateRange(requestDiary.getRange().getStartDate().addDays(-1), requestDiary.getRange().getEndDate().addDays(1));
		// The day-CRC range starts one day before and ends one day after the request range, so a
		// three-day request sends CRCs for five days.
		HRTimesheetDayCrc.serializeWebServiceArrayTMW(json, requestDiary, computedRange, false, error);
		if(!error.isAllOk())
		{
			throw new Exception(error.toString());
		}
		return json;
	}
	
	/**
	 * Builds the payload for sending a teamwork diary: every row returned by
	 * getAllDataTMWByRequestAndDateRange serialized with its own employee identity and empty daily
	 * notes, the entity notes under note_tw when that feature is on, and the day CRCs for the
	 * range widened by one day on each side. A failed row query leaves the teamwork array empty.
	 */
	public static JSONObjectExt serializeToWebService_SendTeamworkDiary
	(
			final HRRequestTMW_Diary requestDiary, IHRDateRange range, final errorInfo error
	) throws Exception
	{
		JSONObjectExt json = new JSONObjectExt();
		
		JSONArray jArray = new JSONArray();
		List<HRTimesheetItemData> currList = 
				HRTimesheetItemData.getAllDataTMWByRequestAndDateRange(requestDiary, range, error);
		if (error.isAllOk())
		{
			for (HRTimesheetItemData currRealItem : currList)
			{
				JSONObjectExt jDate = 
						currRealItem.serializeToWebService
						(
								currRealItem.getEmployeeIdent(), 
								IHRRequest.WorkflowModule.WF_Teamwork, 
								""
						);
				jArray.put(jDate);
			}
		}
		
		json.put(HRTimesheetItemData.JSON_TEAMWORK, jArray);
		
		// Mando le note delle entities della richiesta
		boolean gtlNewRequestEntitiesNotesTmw = AppConfiguration
				.getModel()
				.getFeature("gtlNewRequestEntitiesNotesTmw").isEnabled();
		// The same feature flag makes serializeToWebService blank the row notes for teamwork, so
		// notes are sent here instead.
		if(gtlNewRequestEntitiesNotesTmw)
		{
			
			List<HRRequestEntitiesNotesTMW> entitiesNotesList = 
					HRRequestEntitiesNotesTMW.list(requestDiary, error);
			JSONArray moreNotes = new JSONArray();
			for (HRRequestEntitiesNotesTMW currEntityNote : entitiesNotesList) 
			{
				moreNotes.put(currEntityNote.serializeToWebService());
			}
			json.put("note_tw", moreNotes);
		}
		
		// Mando i CRC corrispondenti, allargando il range di un giorno prima e uno dopo
		IHRDateRange computedRange = new HRDateRange(range.getStartDate().addDays(-1), range.getEndDate().addDays(1));
		// The day-CRC helper is told whether only modified records are being sent, matching the
		// filter used by the row query.
		HRTimesheetDayCrc.serializeWebServiceArrayTMW
		(
				json, 
				requestDiary, 
				computedRange, 
				AppConfiguration.getModel().getFeature("gtlTmwSendOnlyModifiedRecord").isEnabled(),
				error
		);
		if(!error.isAllOk())
		{
			throw new Exception(error.toString());
		}
		return json;
	}
	
	/**
	 * Hashes the concatenation of the GTL entity values in code order, with each empty or null
	 * value replaced by "|". Example: ent_1 "A" and all others empty hashes "A" followed by one
	 * "|" per remaining slot. Employee, date, times and kind do not affect it, so rows with the
	 * same entities share a hash.
	 */
	@Override
	public int hashCode()
	{
		StringBuilder sb = new StringBuilder();
		String currValue;
		for (int i = 1; i <= IHREntity.EntityType.valuesGTL().length; i++)
		{
			currValue = this.getEntityByType(IHREntity.EntityType.fromHRcode(i));
			if(StringUtilities.isEmpty(currValue))
				currValue = "|";
			sb.append(currValue);
		}
		return sb.toString().hashCode();
	}
	
	/**
	 * With either time null the duration becomes zero and isDurationPositive keeps its previous
	 * value. Otherwise the duration comes from HRStampPair, and the flag is true only for a
	 * strictly positive result, so zero and negative durations both give false.
	 */
	public void recalcDuration()
	{
		if (this.end_time == null || this.start_time == null) this.worked_duration = HRInterval.zero();
		else
		{
			this.worked_duration = new HRStampPair(start_time,end_time).getDuration();
			
			if(worked_duration.isLowerThan(HRInterval.zero()) || worked_duration.isZero())
				this.isDurationPositive = false;
			else this.isDurationPositive = true;
		}
	}

	/**
	 * Utilizzato per controllare se {@code !server_disabled && isEmployeeEnabledTMW(tmw) && isEntitiesEnabledTMW(tmw)}
	 * @param tmw
	 * @return
	 */
	private boolean canChange(IHRRequestTMW tmw)
	{
		// Se il dipendente corrente non è fra i dipendenti presi in considerazione
		boolean result = !server_disabled && isEmployeeEnabledTMW(tmw);
		// The entity check runs only when the row is enabled and the employee check passed, so for
		// a disabled row or a rejected employee the entity flag stays uncomputed.
		if(result)
			result = isEntitiesEnabledTMW(tmw);
		
		return result;
	}
	
	/**
	 * Update, delete and insert share one rule through canChange, so changing canChange changes
	 * all three.
	 */
	public boolean canUpdate(IHRRequestTMW tmw)
	{
		return canChange(tmw);
	}
	
	public boolean canDelete(IHRRequestTMW tmw)
	{
		return canChange(tmw);
	}

	public boolean canInsert(IHRRequestTMW tmw) {
		return canChange(tmw);
	}

	/**
	 * Teamwork allows note edits on every kind except Unproductive and Event, timesheet allows
	 * them on every row, and every other module refuses them.
	 */
	public boolean canChangeNotes(IHRRequest.WorkflowModule workflowModule) {
		boolean result = true;
		
		switch (workflowModule) {
		case WF_Teamwork:
			result = 
					(getWorkedTypeId() != IHRTimesheetItemData.ItemKind.Unproductive) &&
					(getWorkedTypeId() != IHRTimesheetItemData.ItemKind.Event);
			break;
			
		case WF_Timesheet:
			result = true;
			break;
			
		default:
			result = false;
			break;
		}
		return(result);
	}
	
	/**
	 * Event rows, like any other kind not listed, map to NONE.
	 */
	public IHRReason.TimesheetUsage getTimesheetUsage() {
		switch (worked_type_id) {
		case Ordinary:
			return(IHRReason.TimesheetUsage.Ordinary);
		case Overtime:
			return(IHRReason.TimesheetUsage.Overtime);
		case Unproductive:
			return(IHRReason.TimesheetUsage.Unproductive);
		case Event:
		default:
			return(IHRReason.TimesheetUsage.NONE);
		}
	}
	
	/**
	 * Holds the server reference of a row, currently just its CRC, so it can be moved from one
	 * item to another through getServerReferences and setServerReferences.
	 */
	public static class ServerReferences {
		public long crc;
		
		public ServerReferences(long crc) {
			this.crc = crc;
		}
	}
	
	/**
	 * A CRC of 0 means the row has no server references.
	 */
	public boolean hasServerReferences() {
		return(this.crc != 0);
	}
	
	public ServerReferences getServerReferences() {
		return(new ServerReferences(this.crc));
	}

	public void setServerReferences(ServerReferences ref) {
		this.crc = ref.crc;
	}
	//
	public final static int getFieldCountSTATIC()
	{ return(39); }
	
	/**
	 * Column order here is the order getDbValues reads by index; the 39 columns must stay equal to
	 * getFieldCountSTATIC, which the list queries use as the offset of their extra columns.
	 */
	public final static String getSelectStringSTATIC()
	{ return("select company_id, emp_id, item_date, item_nr, status, cprownum, crc, start_time, end_time, worked_duration, worked_type_id, hr_reason_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, notes, server_source, server_status, server_disabled, server_tag, local_modified, sync_stamp from timesheet_rows "); }
	
	/**
	 * The static builders above also insert this name into hand-written SQL, so renaming the table
	 * means changing those queries as well.
	 */
	public final static String getTableNameSTATIC()
	{ return("timesheet_rows"); }
	
	/**
	 * Placeholders are bound by bindStatementByPrimaryKey in key order.
	 */
	protected String getDeleteString()
	{ return("delete from timesheet_rows where company_id = ? AND  emp_id = ? AND  item_date = ? AND  item_nr = ? "); }
	
	/**
	 * Returns a single boolean column that tells whether a row with this key exists, bound through
	 * the same key positions.
	 */
	protected String  getExistenceQueryString()
	{ return("select exists(select 1 from timesheet_rows where company_id = ? AND  emp_id = ? AND  item_date = ? AND  item_nr = ?  limit 1)"); }
	
	/**
	 * Same columns as the select string, filtered by company, employee and day only, so it returns
	 * every item number of that day; bindFullIterator fills the three placeholders.
	 */
	protected String getFullIteratorString()
	{ return("select company_id, emp_id, item_date, item_nr, status, cprownum, crc, start_time, end_time, worked_duration, worked_type_id, hr_reason_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, notes, server_source, server_status, server_disabled, server_tag, local_modified, sync_stamp from timesheet_rows WHERE company_id = ? AND  emp_id = ? AND  item_date = ? "); }
	
	/**
	 * Column list and placeholder count, 39, must match the positions in bindAllColumns.
	 */
	protected String  getInsertString()
	{ return("insert into timesheet_rows(company_id, emp_id, item_date, item_nr, status, cprownum, crc, start_time, end_time, worked_duration, worked_type_id, hr_reason_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, notes, server_source, server_status, server_disabled, server_tag, local_modified, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"); }
	//
	protected String  getReplaceString()
	{ return("replace into timesheet_rows(company_id, emp_id, item_date, item_nr, status, cprownum, crc, start_time, end_time, worked_duration, worked_type_id, hr_reason_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, notes, server_source, server_status, server_disabled, server_tag, local_modified, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"); }
	//
	protected String  getSelectByPrimaryKeyString()
	{ return("select company_id, emp_id, item_date, item_nr, status, cprownum, crc, start_time, end_time, worked_duration, worked_type_id, hr_reason_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, notes, server_source, server_status, server_disabled, server_tag, local_modified, sync_stamp from timesheet_rows where company_id = ? AND  emp_id = ? AND  item_date = ? AND  item_nr = ? "); }
	
	/**
	 * The SET list order must match positions 1 to 35 of bindForFullUpdate, and the WHERE key
	 * positions 36 to 39. The key columns are not in the SET list.
	 */
	protected String  getUpdateString()
	{ return("update timesheet_rows set status = ?,  cprownum = ?,  crc = ?,  start_time = ?,  end_time = ?,  worked_duration = ?,  worked_type_id = ?,  hr_reason_id = ?,  ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  notes = ?,  server_source = ?,  server_status = ?,  server_disabled = ?, server_tag = ?,  local_modified = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  item_date = ? AND  item_nr = ? "); }
}
