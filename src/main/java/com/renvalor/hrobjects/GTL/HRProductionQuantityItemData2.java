/*
 * Represents one row of production_quantity_rows_2: an employee's value for one quantity id on one
 * date, tagged with up to twenty entity values. The row moves between the local database, JSON
 * web-service payloads and protobuf messages. The SQL strings, the bind methods and getDbValues
 * all share one 29-column order: row_uid, company_id, emp_id, item_date, quantity_id,
 * quantity_value, ent_1 to ent_20, then sync_stamp, local_modified and server_crc. Entity values
 * are read and written through setEntityByType and getEntityByType, which map an entity type's HR
 * code to the matching ent_ field. The quantity definition and two teamwork permission results are
 * computed lazily and cached on the instance, and the request-taking canInsert, canUpdate and
 * canDelete overloads check those permissions.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRQuantityIdentGTL;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.gtl.HrGtlData;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;

import org.json.JSONException;

/**
 * The row key is row_uid, and sync_stamp, local_modified and server_crc come from the superclass.
 * This class adds the data columns and maps all of them to and from the database, JSON and
 * protobuf.
 */
public class HRProductionQuantityItemData2 extends HRBidirectionalQueuableDaoUID
{
	/**
	 * The company and employee ids together identify the employee; getEmpIdent wraps them, and the
	 * quantity lookup uses company_id as part of its key.
	 */
	protected String   company_id;
	protected String   emp_id;
	protected IHRDate  item_date;
	protected String   quantity_id;
	protected double   quantity_value;
	/**
	 * Entity slots are addressed by HR code: code 1 maps to ent_1 and so on up to code 20. Codes
	 * outside that range have no slot.
	 */
	protected String   ent_1;
	protected String   ent_2;
	protected String   ent_3;
	protected String   ent_4;
	protected String   ent_5;
	protected String   ent_6;
	protected String   ent_7;
	protected String   ent_8;
	protected String   ent_9;
	protected String   ent_10;
	protected String   ent_11;
	protected String   ent_12;
	protected String   ent_13;
	protected String   ent_14;
	protected String   ent_15;
	protected String   ent_16;
	protected String   ent_17;
	protected String   ent_18;
	protected String   ent_19;
	protected String   ent_20;

	/**
	 * JSON keys used by fromWebServiceValues and toWebServiceValues. Entity keys are not listed
	 * here because each entity type supplies its own tag.
	 */
	public static final String JSON_ARRAY           = "quantities";
	public static final String JSON_server_row_id   = "id";
	public static final String JSON_company_id      = "idcompany";
	public static final String JSON_emp_id          = "idemploy";
	public static final String JSON_item_date       = "item_date";
	public static final String JSON_quantity_id     = "quantity_id";
	public static final String JSON_quantity_value  = "quantity_value";

	//------------ ATTRIBUTES
	protected HRCompanyProductionQuantity companyProductionQuantity_dao;

	// Cached results of the teamwork permission checks
	protected Boolean                     isMainEntityEnabledTMW = null;
	/**
	 * Null means the check has not run yet. The first successful call fixes the value for the life
	 * of this instance, even if later calls pass a different request.
	 */
	protected Boolean                     isEmployeeEnabledTMW   = null;


	/**
	 * Always 29, which must equal the number of columns in every SQL string and bind sequence
	 * below.
	 */
	public int getFieldCount() { return getFieldCountSTATIC(); }
	@Override
	public String getTableName() { return getTableNameSTATIC(); }
	@Override
	public String getSelectString() { return getSelectStringSTATIC(); }

	public String           getCompanyId() { return company_id; }
	public void         setCompanyId(String value) { company_id = value; }
	public String           getEmpId() { return emp_id; }
	public void         setEmpId(String value) { emp_id = value; }
	public IHRDate          getItemDate() { return item_date; }
	public void         setItemDate(IHRDate value) { item_date = value; }
	public String           getQuantityId() { return quantity_id; }
	public void         setQuantityId(String value) { quantity_id = value; }
	public double           getQuantityValue() { return quantity_value; }
	public void         setQuantityValue(double value) { quantity_value = value; }
	public String           getEnt1() { return ent_1; }
	public void         setEnt1(String value) { ent_1 = value; }
	public String           getEnt2() { return ent_2; }
	public void         setEnt2(String value) { ent_2 = value; }
	public String           getEnt3() { return ent_3; }
	public void         setEnt3(String value) { ent_3 = value; }
	public String           getEnt4() { return ent_4; }
	public void         setEnt4(String value) { ent_4 = value; }
	public String           getEnt5() { return ent_5; }
	public void         setEnt5(String value) { ent_5 = value; }
	public String           getEnt6() { return ent_6; }
	public void         setEnt6(String value) { ent_6 = value; }
	public String           getEnt7() { return ent_7; }
	public void         setEnt7(String value) { ent_7 = value; }
	public String           getEnt8() { return ent_8; }
	public void         setEnt8(String value) { ent_8 = value; }
	public String           getEnt9() { return ent_9; }
	public void         setEnt9(String value) { ent_9 = value; }
	public String           getEnt10() { return ent_10; }
	public void         setEnt10(String value) { ent_10 = value; }
	public String           getEnt11() { return ent_11; }
	public void         setEnt11(String value) { ent_11 = value; }
	public String           getEnt12() { return ent_12; }
	public void         setEnt12(String value) { ent_12 = value; }
	public String           getEnt13() { return ent_13; }
	public void         setEnt13(String value) { ent_13 = value; }
	public String           getEnt14() { return ent_14; }
	public void         setEnt14(String value) { ent_14 = value; }
	public String           getEnt15() { return ent_15; }
	public void         setEnt15(String value) { ent_15 = value; }
	public String           getEnt16() { return ent_16; }
	public void         setEnt16(String value) { ent_16 = value; }
	public String           getEnt17() { return ent_17; }
	public void         setEnt17(String value) { ent_17 = value; }
	public String           getEnt18() { return ent_18; }
	public void         setEnt18(String value) { ent_18 = value; }
	public String           getEnt19() { return ent_19; }
	public void         setEnt19(String value) { ent_19 = value; }
	public String           getEnt20() { return ent_20; }
	public void         setEnt20(String value) { ent_20 = value; }

	/**
	 * Looks up the quantity definition by company_id and quantity_id. If that misses without an
	 * error, it retries once with company id "000000" and the same quantity id. Only a found row
	 * is cached, so after a miss or an error this returns null and the next call runs the lookup
	 * again.
	 */
	public HRCompanyProductionQuantity getCompanyProductionQuantityDao(errorInfo pErrorInfo)
	{
		if (companyProductionQuantity_dao == null)
		{
			HRCompanyProductionQuantity stub = new HRCompanyProductionQuantity();
			stub.setCompanyId(this.company_id);
			stub.setQuantityId(this.quantity_id);
			stub.emptyValues();

			// A row is only accepted if the lookup reports success and pErrorInfo is still clean.
			// An error on the first attempt skips the fallback entirely.
			if (stub.getByPrimaryKey(pErrorInfo) && pErrorInfo.isAllOk())
			{
				companyProductionQuantity_dao = stub;
			}
			else if(pErrorInfo.isAllOk())
			{
				// The stub is reset before the second lookup so that no values from the failed
				// first attempt carry over.
				stub.emptyValues();
				stub.setCompanyId("000000");
				stub.setQuantityId(this.quantity_id);

				if (stub.getByPrimaryKey(pErrorInfo) && pErrorInfo.isAllOk())
					companyProductionQuantity_dao = stub;
			}

		}

		return companyProductionQuantity_dao;

	}

	/**
	 * Any lookup error is discarded here; callers only see a null result.
	 */
	private HRCompanyProductionQuantity getCompanyProductionQuantityDao()
	{ return getCompanyProductionQuantityDao(new errorInfo()); }

	/**
	 * Decides whether the logged-in user may edit this employee's quantities in teamwork mode. If
	 * the request's company does not allow employee-managed workflow groups, the answer is true.
	 * Otherwise the workflow groups are checked for this employee, the item date, the logged-in
	 * user and the teamwork module.
	 */
	protected boolean isEmployeeEnabledTMW(IHRRequestTMW requestTmw,  errorInfo pError)
	{
		if(isEmployeeEnabledTMW == null)
		{
			// The company comes from the request, not from this row's company_id.
			if(!HRfunctions.allowEmployeeManagedWFGroupsForQuantitiesGTL_TMW(requestTmw.getCompanyId()))
				isEmployeeEnabledTMW = true;
			else
				isEmployeeEnabledTMW = HREmployeeWorkflowGroups.check(this.getEmpIdent(), this.getItemDate(), HRAppBasket.get().getLoggedUser().getUserId(), IHRRequest.WorkflowModule.WF_Teamwork, pError);
		}

		return isEmployeeEnabledTMW;
	}

	/**
	 * Any error from the workflow-group check is discarded; only the boolean result is used.
	 */
	protected boolean isEmployeeEnabledTMW(IHRRequestTMW requestTmw)
	{ return isEmployeeEnabledTMW(requestTmw, new errorInfo()); }

	/**
	 * Decides whether the request's entity passes the workflow-group check for the item date and
	 * the logged-in user. The check runs only when the named feature is enabled; otherwise the
	 * answer is true. The result is cached in the same way as the employee check.
	 */
	protected boolean isEntitiesEnabledTMW(IHRRequestTMW requestTmw, errorInfo pError)
	{
		if(isMainEntityEnabledTMW == null)
		{
			if (AppConfiguration.getModel().getFeature("newWorkFlowGroupsManagementGtlTmw").isEnabled())
			{
				isMainEntityEnabledTMW = HREntity.checkWfGroups(requestTmw, this.getItemDate(), HRAppBasket.get().getLoggedUser().getUserId(), pError);
			}
			else
			{
				isMainEntityEnabledTMW = true;
			}
		}

		return isMainEntityEnabledTMW;
	}

	protected boolean isEntitiesEnabledTMW(IHRRequestTMW requestTmw)
	{ return isEntitiesEnabledTMW(requestTmw, new errorInfo()); }


	/**
	 * Binds the 29 columns in the order of getInsertString and getReplaceString, using 1-based
	 * positions. It returns true regardless of bind failures, which are recorded only in
	 * pErrorInfo.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement pStatement, errorInfo pErrorInfo)
	{
		pStatement.bind(this.row_uid, 1, pErrorInfo)
						.bind(this.company_id, 2, pErrorInfo)
						.bind(this.emp_id, 3, pErrorInfo)
						.bind(this.item_date, 4, pErrorInfo)
						.bind(this.quantity_id, 5, pErrorInfo)
						.bind(this.quantity_value, 6, pErrorInfo)
						.bind(this.ent_1, 7, pErrorInfo)
						.bind(this.ent_2, 8, pErrorInfo)
						.bind(this.ent_3, 9, pErrorInfo)
						.bind(this.ent_4, 10, pErrorInfo)
						.bind(this.ent_5, 11, pErrorInfo)
						.bind(this.ent_6, 12, pErrorInfo)
						.bind(this.ent_7, 13, pErrorInfo)
						.bind(this.ent_8, 14, pErrorInfo)
						.bind(this.ent_9, 15, pErrorInfo)
						.bind(this.ent_10, 16, pErrorInfo)
						.bind(this.ent_11, 17, pErrorInfo)
						.bind(this.ent_12, 18, pErrorInfo)
						.bind(this.ent_13, 19, pErrorInfo)
						.bind(this.ent_14, 20, pErrorInfo)
						.bind(this.ent_15, 21, pErrorInfo)
						.bind(this.ent_16, 22, pErrorInfo)
						.bind(this.ent_17, 23, pErrorInfo)
						.bind(this.ent_18, 24, pErrorInfo)
						.bind(this.ent_19, 25, pErrorInfo)
						.bind(this.ent_20, 26, pErrorInfo)
		                .bind(this.sync_stamp,27, pErrorInfo)
		                .bind(this.local_modified,28, pErrorInfo)
		                .bind(this.server_crc,29, pErrorInfo);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement pStatement, errorInfo pErrorInfo)
	{
		pStatement.bind(this.row_uid, 1, pErrorInfo);
		return true;
	}

	/**
	 * Binds the 28 SET columns at positions 1 to 28, then row_uid at 29 for the WHERE clause of
	 * getUpdateString. Changing either the SQL or this sequence requires changing the other to
	 * match.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement pStatement, errorInfo pErrorInfo)
	{
		pStatement.bind(this.company_id, 1, pErrorInfo)
				.bind(this.emp_id, 2, pErrorInfo)
				.bind(this.item_date, 3, pErrorInfo)
				.bind(this.quantity_id, 4, pErrorInfo)
				.bind(this.quantity_value, 5, pErrorInfo)
				.bind(this.ent_1, 6, pErrorInfo)
				.bind(this.ent_2, 7, pErrorInfo)
				.bind(this.ent_3, 8, pErrorInfo)
				.bind(this.ent_4, 9, pErrorInfo)
				.bind(this.ent_5, 10, pErrorInfo)
				.bind(this.ent_6, 11, pErrorInfo)
				.bind(this.ent_7, 12, pErrorInfo)
				.bind(this.ent_8, 13, pErrorInfo)
				.bind(this.ent_9, 14, pErrorInfo)
				.bind(this.ent_10, 15, pErrorInfo)
				.bind(this.ent_11, 16, pErrorInfo)
				.bind(this.ent_12, 17, pErrorInfo)
				.bind(this.ent_13, 18, pErrorInfo)
				.bind(this.ent_14, 19, pErrorInfo)
				.bind(this.ent_15, 20, pErrorInfo)
				.bind(this.ent_16, 21, pErrorInfo)
				.bind(this.ent_17, 22, pErrorInfo)
				.bind(this.ent_18, 23, pErrorInfo)
				.bind(this.ent_19, 24, pErrorInfo)
				.bind(this.ent_20, 25, pErrorInfo)
		        .bind(this.sync_stamp,26, pErrorInfo)
		        .bind(this.local_modified,27, pErrorInfo)
		        .bind(this.server_crc,28, pErrorInfo)
				.bind(this.row_uid, 29, pErrorInfo);
		return true;
	}

	/**
	 * Query parameters here are 0-based, while DbStatement binds elsewhere in this class start at
	 * 1.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery pQuery, errorInfo pErrorInfo)
	{
		pQuery.setParameter(this.row_uid, 0);
		return true;
	}

	/**
	 * Reads columns by 0-based index in select-list order, so index 0 is row_uid and index 28 is
	 * server_crc. Text columns are trimmed of padding; the date, the double and the three sync
	 * fields are not.
	 */
	@Override
	protected void getDbValues(DbBaseQuery pQuery)
	{
		this.row_uid                = pQuery.getValue(0, this.row_uid).trim();
		this.company_id             = pQuery.getValue(1, this.company_id).trim();
		this.emp_id                 = pQuery.getValue(2, this.emp_id).trim();
		this.item_date              = pQuery.getValue(3, this.item_date);
		this.quantity_id            = pQuery.getValue(4, this.quantity_id).trim();
		this.quantity_value         = pQuery.getValue(5, this.quantity_value);
		this.ent_1                  = pQuery.getValue(6, this.ent_1).trim();
		this.ent_2                  = pQuery.getValue(7, this.ent_2).trim();
		this.ent_3                  = pQuery.getValue(8, this.ent_3).trim();
		this.ent_4                  = pQuery.getValue(9, this.ent_4).trim();
		this.ent_5                  = pQuery.getValue(10, this.ent_5).trim();
		this.ent_6                  = pQuery.getValue(11, this.ent_6).trim();
		this.ent_7                  = pQuery.getValue(12, this.ent_7).trim();
		this.ent_8                  = pQuery.getValue(13, this.ent_8).trim();
		this.ent_9                  = pQuery.getValue(14, this.ent_9).trim();
		this.ent_10                 = pQuery.getValue(15, this.ent_10).trim();
		this.ent_11                 = pQuery.getValue(16, this.ent_11).trim();
		this.ent_12                 = pQuery.getValue(17, this.ent_12).trim();
		this.ent_13                 = pQuery.getValue(18, this.ent_13).trim();
		this.ent_14                 = pQuery.getValue(19, this.ent_14).trim();
		this.ent_15                 = pQuery.getValue(20, this.ent_15).trim();
		this.ent_16                 = pQuery.getValue(21, this.ent_16).trim();
		this.ent_17                 = pQuery.getValue(22, this.ent_17).trim();
		this.ent_18                 = pQuery.getValue(23, this.ent_18).trim();
		this.ent_19                 = pQuery.getValue(24, this.ent_19).trim();
		this.ent_20                 = pQuery.getValue(25, this.ent_20).trim();
		this.sync_stamp                 = pQuery.getValue(26, this.sync_stamp);
		this.local_modified                 = pQuery.getValue(27, this.local_modified);
		this.server_crc                 = pQuery.getValue(28, this.server_crc);
	}

	/**
	 * No parameters need binding because getFullIteratorString has no placeholders.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery pQuery, errorInfo pErrorInfo)
	{ return true; }
	/**
	 * There are 29 placeholders, matching bindAllColumns positions 1 to 29.
	 */
	@Override
	protected String getInsertString()
	{ return "insert into production_quantity_rows_2(row_uid, company_id, emp_id, item_date, quantity_id, quantity_value, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	/**
	 * The row_uid placeholder comes last, which is why bindForFullUpdate binds it at position 29.
	 */
	@Override
	protected String getUpdateString()
	{ return "update production_quantity_rows_2 set company_id = ?,  emp_id = ?,  item_date = ?,  quantity_id = ?,  quantity_value = ?,  ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where row_uid = ? "; }

	@Override
	protected String getReplaceString()
	{ return "replace into production_quantity_rows_2(row_uid, company_id, emp_id, item_date, quantity_id, quantity_value, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }

	@Override
	protected String getDeleteString()
	{ return "delete from production_quantity_rows_2 where row_uid = ? "; }
	@Override
	protected String getSelectByPrimaryKeyString()
	{ return "select row_uid, company_id, emp_id, item_date, quantity_id, quantity_value, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp, local_modified, server_crc from production_quantity_rows_2 where row_uid = ? "; }
	@Override
	protected String getFullIteratorString()
	{ return "select row_uid, company_id, emp_id, item_date, quantity_id, quantity_value, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp, local_modified, server_crc from production_quantity_rows_2"; }
	/**
	 * Yields a single value indicating whether a row with the bound row_uid exists. The parameter
	 * is bound by bindStatementByPrimaryKey or bindQueryByPrimaryKey.
	 */
	@Override
	protected String getExistenceQueryString()
	{ return "select exists(select 1 from production_quantity_rows_2 where row_uid = ?  limit 1)"; }

	@Override
	public String getJSONArrayTag()
	{ return JSON_ARRAY; }

	@Override
	public DbDao factoryNew()
	{ return new HRProductionQuantityItemData2(); }

	/**
	 * Resets every data field to an empty string, zero or the zero date rather than null. This
	 * guarantees that cloneValues can call clone on item_date and that the trims in getDbValues
	 * have a value to work on.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
		company_id = "";
		emp_id = "";
		item_date = HRDate.zero();
		quantity_id = "";
		quantity_value = 0;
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
	}


	/**
	 * A new identifier object is built on each call from the current company and employee ids.
	 */
	public IHREmpIdent getEmpIdent()
	{
		return new HREmpIdent(company_id, emp_id);
	}

	/**
	 * The quantity definition must be resolvable, because the cached lookup result is used here
	 * without a null check.
	 */
	public IHRQuantityIdentGTL getQuantityIdent()
	{
		return this.getCompanyProductionQuantityDao().getQuantityIdent();
	}

	/**
	 * Copies row_uid and all data fields. It does not copy sync_stamp, local_modified, server_crc,
	 * the cached quantity definition or the cached permission flags. The source must be an
	 * HRProductionQuantityItemData2, or the cast throws ClassCastException.
	 */
	@Override
	public void cloneValues(DbBidirectionalDao pSrc)
	{
		HRProductionQuantityItemData2 src = (HRProductionQuantityItemData2)pSrc;
		this.row_uid                  = src.row_uid;
		this.company_id               = src.company_id;
		this.emp_id                   = src.emp_id;
		// The date is cloned so the two instances do not share one date object. The string fields
		// are immutable, so sharing them is harmless.
		this.item_date                = src.item_date.clone();
		this.quantity_id              = src.quantity_id;
		this.quantity_value           = src.quantity_value;
		this.ent_1                    = src.ent_1;
		this.ent_2                    = src.ent_2;
		this.ent_3                    = src.ent_3;
		this.ent_4                    = src.ent_4;
		this.ent_5                    = src.ent_5;
		this.ent_6                    = src.ent_6;
		this.ent_7                    = src.ent_7;
		this.ent_8                    = src.ent_8;
		this.ent_9                    = src.ent_9;
		this.ent_10                   = src.ent_10;
		this.ent_11                   = src.ent_11;
		this.ent_12                   = src.ent_12;
		this.ent_13                   = src.ent_13;
		this.ent_14                   = src.ent_14;
		this.ent_15                   = src.ent_15;
		this.ent_16                   = src.ent_16;
		this.ent_17                   = src.ent_17;
		this.ent_18                   = src.ent_18;
		this.ent_19                   = src.ent_19;
		this.ent_20                   = src.ent_20;
	}

	/**
	 * Both error-item setters read the same "id" key, so the local key and the server key are the
	 * same row_uid.
	 */
	@Override
	public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt pJSONObject) throws JSONException
	{
		row_uid = pJSONObject.getString(JSON_server_row_id).trim();
	}

    @Override
    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt pJSONObject)throws JSONException
    {
        row_uid = pJSONObject.getString(JSON_server_row_id).trim();
    }


    /**
     * The base class reads its part of the message first, then this method copies the id,
     * employee, date, quantity and CRC. The message must be a ProductionQuantitiesItemData, or the
     * cast throws.
     */
    @Override
	public void fromProto(GeneratedMessageV3 pMessageV3)
	{
		super.fromProto(pMessageV3);

		HrGtlData.ProductionQuantitiesItemData itemData   = (HrGtlData.ProductionQuantitiesItemData)pMessageV3;
		HrGtlData.ProductionQuantitiesItemIdent itemIdent = itemData.getId();
		HrEmployee.HREmployeeIdent          employeeIdent = itemData.getEmployee();

		this.row_uid        = itemIdent.getRowUid().trim();
		this.company_id     = employeeIdent.getCompanyId().trim();
		this.emp_id         = employeeIdent.getEmployeeId().trim();
		this.item_date      = ProtobufConverters.parse(itemData.getItemDate());
		this.quantity_id    = itemData.getQuantityId().trim();
		this.quantity_value = itemData.getQuantityValue();

		// Only the entities present in the message are written, so slots missing from the list
		// keep their previous values. A type whose HR code falls outside 1 to 20 is ignored by
		// setEntityByType.
		for (HrEntitiesGtl.EntityIdent entityIdent : itemData.getEntitiesList())
		{
			IHREntity.EntityType entityType = HRProtobufConverters.parse(entityIdent.getTypeId());
			String entityValue = entityIdent.getValue().trim();

			this.setEntityByType(entityType, entityValue);
		}
		// The CRC arrives as a hex string and is parsed into server_crc, the same field the
		// database columns store.
		this.server_crc = ProtobufConverters.parseCrcHex(itemData.getCrc());
	}

	/**
	 * Unlike fromProto, string values are taken as given, without trimming. Every GTL entity type
	 * is read, each through its own JSON accessor.
	 */
	@Override
	public void fromWebServiceValues(JSONObjectExt pJSONObject) throws JSONException
	{
		super.fromWebServiceValues(pJSONObject);

		row_uid             = pJSONObject.getString(JSON_server_row_id);
		company_id          = pJSONObject.getString(JSON_company_id);
		emp_id              = pJSONObject.getString(JSON_emp_id);
		item_date           = pJSONObject.getHRDate(JSON_item_date);
		quantity_id         = pJSONObject.getString(JSON_quantity_id);
		quantity_value      = pJSONObject.getDouble(JSON_quantity_value);

		for(IHREntity.EntityType type : IHREntity.EntityType.valuesGTL())
		{
			this.setEntityByType(type, type.getJSONValue(pJSONObject));
		}
	}

	/**
	 * Writes the same keys that fromWebServiceValues reads, plus one key per GTL entity type,
	 * using that type's JSON tag. Empty entity values are still written.
	 */
	@Override
	public void toWebServiceValues(JSONObjectExt pJSONObject) throws JSONException
	{
		super.toWebServiceValues(pJSONObject);
		pJSONObject.put(JSON_server_row_id, row_uid);
		pJSONObject.put(JSON_company_id, company_id);
		pJSONObject.put(JSON_emp_id, emp_id);
		pJSONObject.putHRDate(JSON_item_date, item_date);
		pJSONObject.put(JSON_quantity_id, quantity_id);
		pJSONObject.put(JSON_quantity_value, quantity_value);

		for(IHREntity.EntityType type : IHREntity.EntityType.valuesGTL())
		{
			pJSONObject.put(type.getJSONtag(), this.getEntityByType(type));
		}
	}

	/**
	 * Mirrors fromProto. Every GTL entity type is added to the entity list, even when its value is
	 * empty, so a round trip restores all slots.
	 */
	@Override
	public HrGtlData.ProductionQuantitiesItemData toProto()
	{
		HrGtlData.ProductionQuantitiesItemData.Builder builder = HrGtlData.ProductionQuantitiesItemData.newBuilder();

		builder.setId(HrGtlData.ProductionQuantitiesItemIdent.newBuilder().setRowUid(row_uid));

		builder.setEmployee(HrEmployee.HREmployeeIdent.newBuilder().setCompanyId(company_id).setEmployeeId(emp_id));

		builder.setItemDate(ProtobufConverters.parse(item_date));

		builder.setQuantityId(quantity_id);

		builder.setQuantityValue(quantity_value);

		// server_crc is written back in the hex form that fromProto parses.
		builder.setCrc(ProtobufConverters.buildCrcHex(this.server_crc));

		for (IHREntity.EntityType type : IHREntity.EntityType.valuesGTL())
		{
			builder.addEntities(HrEntitiesGtl.EntityIdent.newBuilder()
					.setTypeId(HRProtobufConverters.parse(type))
					.setValue(this.getEntityByType(type)));
		}

		return builder.build();
	}

	/**
	 * The deprecated no-argument permission checks only delegate to the base class and skip the
	 * teamwork checks that the request-taking overloads add.
	 */
	@Deprecated
	@Override
	public boolean canUpdate()
	{
		return super.canUpdate();
	}

	@Deprecated
	@Override
	public boolean canDelete()
	{
		return super.canDelete();
	}

	@Deprecated
	@Override
	public boolean canInsert()
	{
		return super.canInsert();
	}

	/**
	 * The checks run left to right and stop at the first false. The employee check, and then the
	 * entity check, run only when the base permission allows the action. Each check's first result
	 * is cached on the instance.
	 */
	public boolean canUpdate(IHRRequestTMW requestTmw)
	{
		return super.canUpdate() && this.isEmployeeEnabledTMW(requestTmw)  && this.isEntitiesEnabledTMW(requestTmw);
	}

	public boolean canDelete(IHRRequestTMW requestTmw)
	{
		return super.canDelete() &&  this.isEmployeeEnabledTMW(requestTmw) && this.isEntitiesEnabledTMW(requestTmw);
	}

	public boolean canInsert(IHRRequestTMW requestTmw)
	{
		return super.canInsert() && this.isEmployeeEnabledTMW(requestTmw)  && this.isEntitiesEnabledTMW(requestTmw);
	}

	/**
	 * Format the description of the current quantity with the value
	 * @param context The context
	 * @return The formatted string
	 */
	public String getFormattedDescription(Context context)
	{
		// Combines the quantity description, the value formatted with the quantity's decimals, and
		// the unit-of-measure description into the string resource. This needs the quantity
		// definition to be resolvable, and the unit-measure lookup errors are discarded.
		return context.getString(R.string.timesheet_quantity_description_formatted,
		                         this.getCompanyProductionQuantityDao().getDescription(),
		                         this.getFormattedValue(),
		                         this.getCompanyProductionQuantityDao().getUnitMeasureDao(new errorInfo()).getDescription()
		);

	}

	/**
	 * Return the value formatted with the number of decimals of the quantity
	 * @return The formatted value
	 */
	public String getFormattedValue()
	{
		// Builds a format string from the decimal count; for example, 2 gives "%.2f", which turns
		// 3.14159 into "3.14". The default locale decides the decimal separator.
		return String.format("%." + this.getCompanyProductionQuantityDao().getNumberOfDecimals() + "f", this.quantity_value);
	}

	/**
	 * Writes the slot matching the type's HR code. Codes outside 1 to 20 leave every field
	 * unchanged without any error.
	 */
	public void setEntityByType(IHREntity.EntityType type, String value)
	{
		switch (type.getHRcode())
		{
			case 1 : this.ent_1 = value;
				break;
			case 2 : this.ent_2 = value;
				break;
			case 3 : this.ent_3 = value;
				break;
			case 4 : this.ent_4 = value;
				break;
			case 5 : this.ent_5 = value;
				break;
			case 6 : this.ent_6 = value;
				break;
			case 7 : this.ent_7 = value;
				break;
			case 8 : this.ent_8 = value;
				break;
			case 9 : this.ent_9 = value;
				break;
			case 10 : this.ent_10 = value;
				break;
			case 11 : this.ent_11 = value;
				break;
			case 12 : this.ent_12 = value;
				break;
			case 13 : this.ent_13 = value;
				break;
			case 14 : this.ent_14 = value;
				break;
			case 15 : this.ent_15 = value;
				break;
			case 16 : this.ent_16 = value;
				break;
			case 17 : this.ent_17 = value;
				break;
			case 18 : this.ent_18 = value;
				break;
			case 19 : this.ent_19 = value;
				break;
			case 20 : this.ent_20 = value;
				break;
		}
	}

	/**
	 * Returns the slot for HR codes 1 to 20.
	 */
	public String getEntityByType(IHREntity.EntityType type)
	{
		switch (type.getHRcode())
		{
			case 1 : return this.ent_1;
			case 2 : return this.ent_2;
			case 3 : return this.ent_3;
			case 4 : return this.ent_4;
			case 5 : return this.ent_5;
			case 6 : return this.ent_6;
			case 7 : return this.ent_7;
			case 8 : return this.ent_8;
			case 9 : return this.ent_9;
			case 10 : return this.ent_10;
			case 11 : return this.ent_11;
			case 12 : return this.ent_12;
			case 13 : return this.ent_13;
			case 14 : return this.ent_14;
			case 15 : return this.ent_15;
			case 16 : return this.ent_16;
			case 17 : return this.ent_17;
			case 18 : return this.ent_18;
			case 19 : return this.ent_19;
			case 20 : return this.ent_20;
		}
		// Reached only for an HR code outside 1 to 20, so callers may receive null here.
		return null;
	}

	/**
	 * Deletes local rows dated within the range whose sync_stamp is below the current sync level,
	 * and returns how many rows were deleted. When the target list has employees, only their rows
	 * are deleted. With no targets, a null list or an empty list, every stale row in the range is
	 * deleted.
	 */
	public static int customSyncTable(HRTargetsHRW teamworkTargets, IHRDateRange pDateRange, DbSyncContext syncContext, errorInfo pErrorInfo)
	{

		DbStatement stmt = DbSelector.get().createStatement();
		StringBuilder sql = new StringBuilder();
		sql.append(" delete from ").append(HRProductionQuantityItemData2.getTableNameSTATIC());
		sql.append("\nwhere item_date between ? and ? ");
		sql.append("\nand sync_stamp < ?");

		// The clause lists one pair of company and employee placeholders per employee, joined with
		// "or". For example, two employees produce "((company_id = ? and emp_id = ?) or
		// (company_id = ? and emp_id = ?))".
		if(teamworkTargets != null && teamworkTargets.getEmpIdentList() != null && teamworkTargets.getEmpIdentList().getEmpIdents() != null && teamworkTargets.getEmpIdentList().getEmpIdents().size() > 0)
		{
			sql.append("\nand (");
			sql.append(StringUtilities.join(" or ", Collections.nCopies(teamworkTargets.getEmpIdentList().getEmpIdents().size(), "(company_id = ? and emp_id = ?)")));
			sql.append(")");
		}



		stmt.setSqlString(sql.toString());

		// The three fixed parameters are bound first, in the order they appear in the SQL: start
		// date, end date, then the sync level.
		stmt.bind(pDateRange.getStartDate(), 1, pErrorInfo)
				.bind(pDateRange.getEndDate(), 2, pErrorInfo)
				.bind(syncContext.getSyncLevel(pErrorInfo),3, pErrorInfo);

		// Employee pairs start at position 4 and each employee takes two positions. With two
		// employees, the binds go to positions 4, 5, 6 and 7, in list order. The condition must
		// match the one above so that the placeholder count equals the bind count.
		int bindCounter = 4;
		if(teamworkTargets != null && teamworkTargets.getEmpIdentList() != null && teamworkTargets.getEmpIdentList().getEmpIdents() != null && teamworkTargets.getEmpIdentList().getEmpIdents().size() > 0)
		{
			for (IHREmpIdent empIdent : teamworkTargets.getEmpIdentList().getEmpIdents())
			{
				stmt.bind(empIdent.getCompanyId(), bindCounter++, pErrorInfo);
				stmt.bind(empIdent.getEmpId(), bindCounter++, pErrorInfo);
			}
		}

		return stmt.executeUpdateDelete(pErrorInfo);
	}

	/**
	 * Deletes stale rows in the date range that carry the request's entity value in that entity's
	 * column, and returns the deleted count.
	 */
	public static int customSyncTable(IHRRequestTMW tmwEntity, IHRDateRange dateRange, DbSyncContext syncContext, errorInfo errorInfo)
	{
		DbStatement
				stmt = DbSelector.get().createStatement();
		// The column name is built from the entity's HR code; for example, code 3 gives "ent_3=
		// ?". Unlike the other overload, the entity value comes before the sync level.
		stmt.setSqlString(" delete from " + HRProductionQuantityItemData2.getTableNameSTATIC() + "\nwhere item_date between ? and ? " + "\nand ent_"+ tmwEntity.getEntityTypeId().getHRcode() + "= ?" + "\nand sync_stamp < ?");

		// The bind positions follow the placeholder order: start date, end date, entity value,
		// then sync level.
		stmt.bind(dateRange.getStartDate(), 1, errorInfo)
				.bind(dateRange.getEndDate(), 2, errorInfo)
				.bind(tmwEntity.getEntityValue(), 3, errorInfo)
				.bind(syncContext.getSyncLevel(errorInfo),4, errorInfo);

		return stmt.executeUpdateDelete(errorInfo);
	}

	/**
	 *
	 * @return an hash code concatenation of the values of the entities type code list
	 */
	public int getTupleHashCode()
	{
		// Walks HR codes from 1 up to the number of GTL entity types, in order, appending each
		// entity value or "|" when it is empty. For example, with twenty types, ent_1 set to "A"
		// and the rest empty, the result hashes "A" followed by nineteen "|" characters. This
		// relies on every code in that range mapping to a type through fromHRcode.
		StringBuilder entitiesValues = new StringBuilder();
		for(int i = 1; i <= IHREntity.EntityType.valuesGTL().length; i++)
		{
			String entity = this.getEntityByType(IHREntity.EntityType.fromHRcode(i));
			entity = StringUtilities.isEmpty(entity) ? "|" : entity;
			entitiesValues.append(entity);
		}
		// This is String.hashCode, so it depends only on the concatenated characters.
		return entitiesValues.toString().hashCode();
	}

	/**
	 * Injects a definition directly, which bypasses the two-step lookup and replaces any cached
	 * result.
	 */
	public void setQuantity(HRCompanyProductionQuantity pQuantity)
	{ companyProductionQuantity_dao = pQuantity; }


//--------------------------------------------------------------------------------
// STATIC
//--------------------------------------------------------------------------------
	public static final int getFieldCountSTATIC()
	{ return 29; }

	/**
	 * The same table name is used in every SQL string and in both customSyncTable deletes.
	 */
	public static final String getTableNameSTATIC()
	{ return "production_quantity_rows_2"; }

	/**
	 * The select list has the same 29 columns in the same order that getDbValues reads. It ends
	 * with a space so a clause can be appended directly.
	 */
	public static final String getSelectStringSTATIC()
	{ return "select row_uid, company_id, emp_id, item_date, quantity_id, quantity_value, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp, local_modified, server_crc from "
					+ getTableNameSTATIC() + " "; }


}
