/*
 * Maps one row of the audit_rules table, whose primary key is made of model_webapp_id,
 * model_company_id, model_id and row_nr. It reads the row from local queries, binds it into
 * insert, replace, update and delete statements, and converts it to and from the JSON used by the
 * bidirectional web-service sync. It also acts as an IEventRecurrence, so RecurringEventResolver
 * can turn the rule's period and duration fields into the dates on which surveys are materialized,
 * bounded by the parent model's end date. Related rows such as the model, executor, target and
 * plant hierarchy are cached in fields. These are loaded lazily, and setTarget, setExecutor and
 * the clear helpers keep them in step with the id fields. Static zoom queries list the companies,
 * customers, corporates, contractors and plant levels that the logged user may pick.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IEventRecurrence;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.RecurringEventResolver;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HAU.IHRAuditRule;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCustomer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The IEventRecurrence methods below supply the start date, frequency, counter and expiration that
 * RecurringEventResolver.list reads when getMaterializationInstances asks it for the rule's
 * occurrence dates.
 */
public class HRAuditRule extends HRBidirectionalQueuableDao implements IHRAuditRule, IFilterable, IEventRecurrence
{
	/**
	 * JSON key names for the rule. JSON_ARRAY equals the tag returned by getJSONArrayTag.
	 */
	public static final String JSON_ARRAY = "rules";
	public static final String JSON_allow_modify = "allow_modify";
	public static final String JSON_contractor_id = "contractor_id";
	public static final String JSON_corporate_company_id = "corporate_company_id";
	public static final String JSON_corporate_id = "corporate_id";
	public static final String JSON_customer_company_id = "customer_company_id";
	public static final String JSON_customer_id = "customer_id";
	public static final String JSON_duration_amount = "duration_amount";
	public static final String JSON_elem_company_id = "elem_company_id";
	public static final String JSON_elem_desc = "elem_desc";
	public static final String JSON_elem_id = "elem_id";
	public static final String JSON_elem_type = "elem_type";
	public static final String JSON_executor_company_id = "executor_company_id";
	public static final String JSON_first_reference_date = "first_reference_date";
	public static final String JSON_has_duration = "has_duration";
	public static final String JSON_has_period = "has_period";
	public static final String JSON_insp_canceled = "insp_canceled";
	public static final String JSON_insp_company_id = "insp_company_id";
	public static final String JSON_insp_title = "insp_title";
	public static final String JSON_insp_type = "insp_type";
	public static final String JSON_is_from_safety = "is_from_safety";
	public static final String JSON_model_company_id = "model_company_id";
	public static final String JSON_model_id = "model_id";
	public static final String JSON_model_webapp_id = "model_webapp_id";
	public static final String JSON_period_amount = "period_amount";
	public static final String JSON_period_end_date = "period_end_date";
	public static final String JSON_period_type = "period_type";
	public static final String JSON_prodarea_company_id = "prodarea_company_id";
	public static final String JSON_prodarea_id = "prodarea_id";
	public static final String JSON_produnit_company_id = "produnit_company_id";
	public static final String JSON_produnit_id = "produnit_id";
	/**
	 * Three keys exist for the row number. Downloaded rules carry "row_nr", toWebServiceValues
	 * uploads it as "local_row_nr", and server error items may return either "local_row_nr" or
	 * "server_row_nr" to identify the row.
	 */
	public static final String JSON_row_nr_DOWNLOAD = "row_nr";
	public static final String JSON_row_nr_UPLOAD_LOCAL = "local_row_nr";
	public static final String JSON_row_nr_UPLOAD_SERVER = "server_row_nr";
	public static final String JSON_row_uuid = "row_uuid";
	public static final String JSON_sector_company_id = "sector_company_id";
	public static final String JSON_sector_id = "sector_id";
	public static final String JSON_user_id = "user_id";

	//#DBJS_TEMPLATE_OPEN(class_members)
	protected String model_webapp_id;
	/**
	 * Together with model_webapp_id above, these three fields form the four-part primary key bound
	 * by every by-key statement and query. row_nr is negative for a locally created draft; see
	 * setNextLocalDraftNumber.
	 */
	protected String model_company_id;
	protected String model_id;
	protected int row_nr;
	protected int user_id;
	/**
	 * Stored as an app code in the database and as an HR code in JSON. It must be non-null
	 * whenever the row is bound or serialized, because getAppCode and getHRcode are called on it.
	 */
	protected ElemType elem_type;
	protected String elem_company_id;
	protected String elem_id;
	protected String elem_desc;
	/**
	 * first_reference_date and period_end_date are set to HRDate.zero() by emptyValues.
	 * cloneValues calls clone() on both, so neither may be null on the source object.
	 */
	protected IHRDate first_reference_date;
	protected IHRDate period_end_date;
	protected boolean is_from_safety;
	/**
	 * has_period, period_type and period_amount feed hasRecurrence, getFrequencyBehaviour and
	 * getRecurrenceCounter. period_type is converted with the HAU-specific HR code methods in
	 * JSON.
	 */
	protected boolean has_period;
	protected HREventWindow period_type;
	protected int period_amount;
	/**
	 * When has_duration is set, getEventDate starts the event duration_amount - 1 days before
	 * first_reference_date.
	 */
	protected boolean has_duration;
	protected int duration_amount;
	protected String insp_company_id;
	protected String insp_title;
	protected boolean insp_canceled;
	/**
	 * Combined with ownership in isModifiable. CreateLocalDraft forces it to true, and the
	 * download overwrites it with the server value.
	 */
	protected boolean allow_modify;
	protected String produnit_company_id;
	protected String produnit_id;
	protected String prodarea_company_id;
	protected String prodarea_id;
	protected String sector_company_id;
	protected String sector_id;
	protected String customer_company_id;
	protected String customer_id;
	protected String corporate_company_id;
	protected String corporate_id;
	/**
	 * Selects which target group is meaningful: the company with its plant hierarchy, the
	 * customer, the corporate or the contractor. getTargetDescription, getCustomerDao and the
	 * plant-level getters all test it.
	 */
	protected InspType insp_type;
	protected String executor_company_id;
	protected String contractor_id;
	protected String row_uuid;
	//#DBJS_TEMPLATE_CLOSE
	
	protected HRAuditModel model_dao;
	/**
	 * Cached related rows. They are filled lazily by the get...Dao getters, or directly by
	 * setTarget and setExecutor. setInspCompanyId and the clear helpers drop the matching cache so
	 * that a later getter reloads it for the new ids.
	 */
	protected HRCustomer customer_dao;
	protected HRAuditCorporate audit_corporate_dao;
	protected HRCompany insp_company_dao;
	protected HRCompany executor_dao;
	protected HRSafetyContractor safety_contractor_dao;
	protected HRSafetyProdUnit safety_prod_unit_dao;
	protected HRSafetyProdArea safety_prod_area_dao;
	protected HRSafetySector safety_sector_dao;

	/**
	 * Not bound to any column or JSON key. It is set only by setTarget and emptied by clearTarget,
	 * so a rule just loaded from the database has an empty description until a target is assigned.
	 */
	protected String target_description = "";
	/**
	 * The default -1 passes the "< 1" test in canUpdate, canDelete and canLocalDelete, and so does
	 * 0. A count of 1 or more blocks all three operations.
	 */
	protected int active_surveys_count = -1;


	public HRAuditRule()
	{
		super();
	}
	
	/**
	 * Both table-name and select-string accessors delegate to the static versions, so instance
	 * code and the static helpers build SQL against the same table and column list.
	 */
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

	public String getModelWebappId()
	{
		return model_webapp_id;
	}

	public void setModelWebappId(String s)
	{
		model_webapp_id = s;
	}

	public String getModelCompanyId()
	{
		return model_company_id;
	}

	public void setModelCompanyId(String s)
	{
		model_company_id = s;
	}

	public String getModelId()
	{
		return model_id;
	}

	public void setModelId(String s)
	{
		model_id = s;
	}

	public int getRowNr()
	{
		return row_nr;
	}

	public void setRowNr(int n)
	{
		row_nr = n;
	}

	public int getUserId()
	{
		return user_id;
	}

	public void setUserId(int n)
	{
		user_id = n;
	}

	public ElemType getElemType()
	{
		return elem_type;
	}

	public void setElemType(ElemType e)
	{
		elem_type = e;
	}

	public String getElemCompanyId()
	{
		return elem_company_id;
	}

	public void setElemCompanyId(String s)
	{
		elem_company_id = s;
	}

	public String getElemId()
	{
		return elem_id;
	}

	public void setElemId(String s)
	{
		elem_id = s;
	}

	public String getElemDesc()
	{
		return elem_desc;
	}

	public void setElemDesc(String s)
	{
		elem_desc = s;
	}

	public IHRDate getFirstReferenceDate()
	{
		return first_reference_date;
	}

	public void setFirstReferenceDate(IHRDate d)
	{
		first_reference_date = d;
	}

	public IHRDate getPeriodEndDate()
	{
		return period_end_date;
	}

	public void setPeriodEndDate(IHRDate d)
	{
		period_end_date = d;
	}

	public boolean getIsFromSafety()
	{
		return is_from_safety;
	}

	public void setIsFromSafety(boolean b)
	{
		is_from_safety = b;
	}

	public boolean getHasPeriod()
	{
		return has_period;
	}

	public void setHasPeriod(boolean b)
	{
		has_period = b;
	}

	public HREventWindow getPeriodType()
	{
		return period_type;
	}

	public void setPeriodType(HREventWindow e)
	{
		period_type = e;
	}

	public int getPeriodAmount()
	{
		return period_amount;
	}

	public void setPeriodAmount(int n)
	{
		period_amount = n;
	}

	public boolean getHasDuration()
	{
		return has_duration;
	}

	public void setHasDuration(boolean b)
	{
		has_duration = b;
	}

	public int getDurationAmount()
	{
		return duration_amount;
	}

	public void setDurationAmount(int n)
	{
		duration_amount = n;
	}

	public String getInspCompanyId()
	{
		return insp_company_id;
	}

	public void setInspCompanyId(String s)
	{
		insp_company_id = s;
		// Dropping the cached company here makes getInspCompanyDao reload the company that matches
		// the new id instead of returning the old object.
		insp_company_dao = null;
	}

	public String getInspTitle()
	{
		return insp_title;
	}

	public void setInspTitle(String s)
	{
		insp_title = s;
	}

	public boolean getInspCanceled()
	{
		return insp_canceled;
	}

	public void setInspCanceled(boolean b)
	{
		insp_canceled = b;
	}

	public boolean getAllowModify()
	{
		return allow_modify;
	}

	public void setAllowModify(boolean b)
	{
		allow_modify = b;
	}

	public String getProdunitCompanyId()
	{
		return produnit_company_id;
	}

	public void setProdunitCompanyId(String s)
	{
		produnit_company_id = s;
	}

	public String getProdunitId()
	{
		return produnit_id;
	}

	public void setProdunitId(String s)
	{
		produnit_id = s;
	}

	public String getProdareaCompanyId()
	{
		return prodarea_company_id;
	}

	public void setProdareaCompanyId(String s)
	{
		prodarea_company_id = s;
	}

	public String getProdareaId()
	{
		return prodarea_id;
	}

	public void setProdareaId(String s)
	{
		prodarea_id = s;
	}

	public String getSectorCompanyId()
	{
		return sector_company_id;
	}

	public void setSectorCompanyId(String s)
	{
		sector_company_id = s;
	}

	public String getSectorId()
	{
		return sector_id;
	}

	public void setSectorId(String s)
	{
		sector_id = s;
	}

	public String getCustomerCompanyId()
	{
		return customer_company_id;
	}

	public void setCustomerCompanyId(String s)
	{
		customer_company_id = s;
	}

	public String getCustomerId()
	{
		return customer_id;
	}

	public void setCustomerId(String s)
	{
		customer_id = s;
	}

	public String getCorporateCompanyId()
	{
		return corporate_company_id;
	}

	public void setCorporateCompanyId(String s)
	{
		corporate_company_id = s;
	}

	public String getCorporateId()
	{
		return corporate_id;
	}

	public void setCorporateId(String s)
	{
		corporate_id = s;
	}

	public InspType getInspType()
	{
		return insp_type;
	}

	public void setInspType(InspType e)
	{
		insp_type = e;
	}

	public String getExecutorCompanyId()
	{
		return executor_company_id;
	}

	public void setExecutorCompanyId(String s)
	{
		executor_company_id = s;
	}

	public String getContractorId()
	{
		return contractor_id;
	}

	public void setContractorId(String s)
	{
		contractor_id = s;
	}

	public String getRowUuid()
	{
		return row_uuid;
	}

	public void setRowUuid(String s)
	{
		row_uuid = s;
	}

	/**
	 * Returns only the cached model, which may be null. getModel(errorInfo) loads it from the
	 * database when needed.
	 */
	public HRAuditModel getModel()
	{
		return model_dao;
	}

	/**
	 * m must be non-null, because its key getters are called. Copying the three model key parts
	 * keeps the rule's own primary key consistent with the model it is attached to.
	 */
	public void setModel(HRAuditModel m)
	{
		model_dao = m;
		setModelWebappId(m.getModelWebappId());
		setModelCompanyId(m.getModelCompanyId());
		setModelId(m.getModelId());
	}

	/**
	 * insp_type must be non-null, since a switch on null throws. Company, Customer, Corporate and
	 * Contractor return the description captured by setTarget. Any other type, such as Other or
	 * Unspecified, returns the type's own text rendered through the Context.
	 */
	public String getTargetDescription(Context ctx)
	{
		switch(insp_type)
		{
			case Company:
			case Customer:
			case Corporate:
			case Contractor:
				return target_description;
			default:
				return insp_type.toString(ctx);
		}
	}

	/**
	 * Positions 1 to 38 follow the column order of getInsertString and getReplaceString. The three
	 * enums are bound by app code, and getDbValues decodes them with fromAppCode. The method
	 * always returns true; bind problems are reported only through rsInfo.
	 */
	protected boolean bindAllColumns(DbStatement stmt, errorInfo rsInfo)
	{
		stmt
		.bind(model_webapp_id, 1, rsInfo)
		.bind(model_company_id, 2, rsInfo)
		.bind(model_id, 3, rsInfo)
		.bind(row_nr, 4, rsInfo)
		.bind(user_id, 5, rsInfo)
		.bind(elem_type.getAppCode(), 6, rsInfo)
		.bind(elem_company_id, 7, rsInfo)
		.bind(elem_id, 8, rsInfo)
		.bind(elem_desc, 9, rsInfo)
		.bind(first_reference_date, 10, rsInfo)
		.bind(period_end_date, 11, rsInfo)
		.bind(is_from_safety, 12, rsInfo)
		.bind(has_period, 13, rsInfo)
		.bind(period_type.getAppCode(), 14, rsInfo)
		.bind(period_amount, 15, rsInfo)
		.bind(has_duration, 16, rsInfo)
		.bind(duration_amount, 17, rsInfo)
		.bind(insp_company_id, 18, rsInfo)
		.bind(insp_title, 19, rsInfo)
		.bind(insp_canceled, 20, rsInfo)
		.bind(allow_modify, 21, rsInfo)
		.bind(produnit_company_id, 22, rsInfo)
		.bind(produnit_id, 23, rsInfo)
		.bind(prodarea_company_id, 24, rsInfo)
		.bind(prodarea_id, 25, rsInfo)
		.bind(sector_company_id, 26, rsInfo)
		.bind(sector_id, 27, rsInfo)
		.bind(customer_company_id, 28, rsInfo)
		.bind(customer_id, 29, rsInfo)
		.bind(corporate_company_id, 30, rsInfo)
		.bind(corporate_id, 31, rsInfo)
		.bind(insp_type.getAppCode(), 32, rsInfo)
		.bind(executor_company_id, 33, rsInfo)
		.bind(contractor_id, 34, rsInfo)
		.bind(row_uuid, 35, rsInfo)
		.bind(sync_stamp, 36, rsInfo)
		.bind(local_modified, 37, rsInfo)
		.bind(server_crc, 38, rsInfo)
		;
		return true;
	}

	/**
	 * Statement positions start at 1 here. The four key parts follow the order of the WHERE
	 * clauses in getDeleteString and getSelectByPrimaryKeyString.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo rsInfo)
	{
		stmt
		.bind(model_webapp_id, 1, rsInfo)
		.bind(model_company_id, 2, rsInfo)
		.bind(model_id, 3, rsInfo)
		.bind(row_nr, 4, rsInfo)
		;
		return true;
	}

	/**
	 * Matches getUpdateString. The 34 SET columns take positions 1 to 34 and the four key parts
	 * come last at 35 to 38, because the WHERE clause follows the SET list. Reordering either side
	 * would update the wrong row or write the wrong columns.
	 */
	@Override protected boolean bindForFullUpdate(DbStatement stmt, errorInfo rsInfo)
	{
		stmt
		.bind(user_id, 1, rsInfo)
		.bind(elem_type.getAppCode(), 2, rsInfo)
		.bind(elem_company_id, 3, rsInfo)
		.bind(elem_id, 4, rsInfo)
		.bind(elem_desc, 5, rsInfo)
		.bind(first_reference_date, 6, rsInfo)
		.bind(period_end_date, 7, rsInfo)
		.bind(is_from_safety, 8, rsInfo)
		.bind(has_period, 9, rsInfo)
		.bind(period_type.getAppCode(), 10, rsInfo)
		.bind(period_amount, 11, rsInfo)
		.bind(has_duration, 12, rsInfo)
		.bind(duration_amount, 13, rsInfo)
		.bind(insp_company_id, 14, rsInfo)
		.bind(insp_title, 15, rsInfo)
		.bind(insp_canceled, 16, rsInfo)
		.bind(allow_modify, 17, rsInfo)
		.bind(produnit_company_id, 18, rsInfo)
		.bind(produnit_id, 19, rsInfo)
		.bind(prodarea_company_id, 20, rsInfo)
		.bind(prodarea_id, 21, rsInfo)
		.bind(sector_company_id, 22, rsInfo)
		.bind(sector_id, 23, rsInfo)
		.bind(customer_company_id, 24, rsInfo)
		.bind(customer_id, 25, rsInfo)
		.bind(corporate_company_id, 26, rsInfo)
		.bind(corporate_id, 27, rsInfo)
		.bind(insp_type.getAppCode(), 28, rsInfo)
		.bind(executor_company_id, 29, rsInfo)
		.bind(contractor_id, 30, rsInfo)
		.bind(row_uuid, 31, rsInfo)
		.bind(sync_stamp, 32, rsInfo)
		.bind(local_modified, 33, rsInfo)
		.bind(server_crc, 34, rsInfo)
		.bind(model_webapp_id, 35, rsInfo)
		.bind(model_company_id, 36, rsInfo)
		.bind(model_id, 37, rsInfo)
		.bind(row_nr, 38, rsInfo)
		;
		return true;
	}

	/**
	 * Query parameters here start at 0, unlike the 1-based DbStatement binds above.
	 */
	@Override protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo rsInfo)
	{
		qry.setParameter(model_webapp_id, 0);
		qry.setParameter(model_company_id, 1);
		qry.setParameter(model_id, 2);
		qry.setParameter(row_nr, 3);
		return true;
	}

	/**
	 * Binds only the three model key parts, so getFullIteratorString returns every rule of one
	 * model, whatever its row_nr.
	 */
	@Override protected boolean bindFullIterator(DbBaseQuery qry, errorInfo rsInfo)
	{
		qry.setParameter(model_webapp_id, 0);
		qry.setParameter(model_company_id, 1);
		qry.setParameter(model_id, 2);
		return true;
	}

	/**
	 * Reads the 38 columns in select-list order starting at column iStart, so a query that puts
	 * other columns first can pass their count as the offset. String columns are trimmed, and the
	 * enums are rebuilt from their stored app codes.
	 */
	protected void getDbValues(DbBaseQuery qry, int iStart)
	{
		int i = iStart;
		model_webapp_id = qry.getValue(i+0, model_webapp_id).trim();
		model_company_id = qry.getValue(i+1, model_company_id).trim();
		model_id = qry.getValue(i+2, model_id).trim();
		row_nr = qry.getValue(i+3, row_nr);
		user_id = qry.getValue(i+4, user_id);
		elem_type = ElemType.fromAppCode(qry.getValue(i+5, ElemType.getAppCodeTYPE()));
		elem_company_id = qry.getValue(i+6, elem_company_id).trim();
		elem_id = qry.getValue(i+7, elem_id).trim();
		elem_desc = qry.getValue(i+8, elem_desc).trim();
		first_reference_date = qry.getValue(i+9, first_reference_date);
		period_end_date = qry.getValue(i+10, period_end_date);
		is_from_safety = qry.getValue(i+11, is_from_safety);
		has_period = qry.getValue(i+12, has_period);
		period_type = HREventWindow.fromAppCode(qry.getValue(i+13, HREventWindow.getAppCodeTYPE()));
		period_amount = qry.getValue(i+14, period_amount);
		has_duration = qry.getValue(i+15, has_duration);
		duration_amount = qry.getValue(i+16, duration_amount);
		insp_company_id = qry.getValue(i+17, insp_company_id).trim();
		insp_title = qry.getValue(i+18, insp_title).trim();
		insp_canceled = qry.getValue(i+19, insp_canceled);
		allow_modify = qry.getValue(i+20, allow_modify);
		produnit_company_id = qry.getValue(i+21, produnit_company_id).trim();
		produnit_id = qry.getValue(i+22, produnit_id).trim();
		prodarea_company_id = qry.getValue(i+23, prodarea_company_id).trim();
		prodarea_id = qry.getValue(i+24, prodarea_id).trim();
		sector_company_id = qry.getValue(i+25, sector_company_id).trim();
		sector_id = qry.getValue(i+26, sector_id).trim();
		customer_company_id = qry.getValue(i+27, customer_company_id).trim();
		customer_id = qry.getValue(i+28, customer_id).trim();
		corporate_company_id = qry.getValue(i+29, corporate_company_id).trim();
		corporate_id = qry.getValue(i+30, corporate_id).trim();
		insp_type = InspType.fromAppCode(qry.getValue(i+31, InspType.getAppCodeTYPE()));
		executor_company_id = qry.getValue(i+32, executor_company_id).trim();
		contractor_id = qry.getValue(i+33, contractor_id).trim();
		row_uuid = qry.getValue(i+34, row_uuid).trim();
		sync_stamp = qry.getValue(i+35, sync_stamp);
		local_modified = qry.getValue(i+36, local_modified);
		server_crc = qry.getValue(i+37, server_crc);
	}

	@Override protected void getDbValues(DbBaseQuery qry)
	{
		// Offset 0 matches getSelectStringSTATIC and the other by-table selects, whose first
		// column is model_webapp_id.
		getDbValues(qry, 0);
	}

	@Override public DbDao factoryNew()
	{
		return new HRAuditRule();
	}
	
	@Override public void cloneValues(DbBidirectionalDao inputDao)
	{
		// Copies every data field but leaves the four key fields, row_uuid and the sync fields of
		// this object unchanged. The two dates are cloned so the objects do not share date
		// instances. inputDao must be an HRAuditRule, or the cast throws.
		HRAuditRule rhs = (HRAuditRule) inputDao;
		//#DBJS_TEMPLATE_OPEN(copy_values)
		user_id = rhs.user_id;
		elem_type = rhs.elem_type;
		elem_company_id = rhs.elem_company_id;
		elem_id = rhs.elem_id;
		elem_desc = rhs.elem_desc;
		first_reference_date = rhs.first_reference_date.clone();
		period_end_date = rhs.period_end_date.clone();
		is_from_safety = rhs.is_from_safety;
		has_period = rhs.has_period;
		period_type = rhs.period_type;
		period_amount = rhs.period_amount;
		has_duration = rhs.has_duration;
		duration_amount = rhs.duration_amount;
		insp_company_id = rhs.insp_company_id;
		insp_title = rhs.insp_title;
		insp_canceled = rhs.insp_canceled;
		allow_modify = rhs.allow_modify;
		produnit_company_id = rhs.produnit_company_id;
		produnit_id = rhs.produnit_id;
		prodarea_company_id = rhs.prodarea_company_id;
		prodarea_id = rhs.prodarea_id;
		sector_company_id = rhs.sector_company_id;
		sector_id = rhs.sector_id;
		customer_company_id = rhs.customer_company_id;
		customer_id = rhs.customer_id;
		corporate_company_id = rhs.corporate_company_id;
		corporate_id = rhs.corporate_id;
		insp_type = rhs.insp_type;
		executor_company_id = rhs.executor_company_id;
		contractor_id = rhs.contractor_id;
		//#DBJS_TEMPLATE_CLOSE
	}


	/**
	 * Server error items echo the row number as "local_row_nr", the key toWebServiceValues writes,
	 * so the local draft row that caused the error can be found again.
	 */
	@Override public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jo) throws JSONException
	{
		//#DBJS_TEMPLATE_OPEN(download_error_primary_key)
		model_webapp_id = jo.getString("model_webapp_id");
		model_company_id = jo.getString("model_company_id");
		model_id = jo.getString("model_id");
		row_nr = jo.getInt("local_row_nr");
		//#DBJS_TEMPLATE_CLOSE
	}
	
	/**
	 * Same key layout as the local variant, but the row number is read from "server_row_nr".
	 */
	@Override public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jo) throws JSONException
	{
		//#DBJS_TEMPLATE_OPEN(download_error_primary_key)
		model_webapp_id = jo.getString("model_webapp_id");
		model_company_id = jo.getString("model_company_id");
		model_id = jo.getString("model_id");
		row_nr = jo.getInt("server_row_nr");
		//#DBJS_TEMPLATE_CLOSE
	}

	@Override protected void setNextLocalDraftNumber(errorInfo errInfo)
	{
		// Local drafts get negative row numbers below any existing draft of the same model. The
		// query takes min(row_nr) among rows with row_nr < 0 and subtracts 1. With no drafts,
		// coalesce turns the null minimum into 0, giving -1. With drafts -1 and -2, it gives -3.
		// If the select fails, row_nr keeps its previous value. The select is closed in either
		// case.
		String table = getTableNameSTATIC();
		DbSelect ss = DbSelector.get().createSelect();
		//#DBJS_TEMPLATE_OPEN(next_local_draft_number)
		String sqlString = "select coalesce(min(row_nr),0)-1 as nr from " + table +" where model_webapp_id = ? and model_company_id = ? and model_id = ? and row_nr < 0";
		ss.setSqlString(sqlString);
		ss
		.setParameter(model_webapp_id, 0)
		.setParameter(model_company_id, 1)
		.setParameter(model_id, 2)
		;
		if(ss.select(errInfo) && (errInfo.isAllOk()))
			row_nr = ss.getValue(0, row_nr);
		//#DBJS_TEMPLATE_CLOSE
		ss.close(errInfo);
	}
	
	@Override public boolean CreateLocalDraft(errorInfo errInfo)
	{
		// A uuid is generated only when the base draft creation succeeded and none was set.
		// allow_modify is set to true whatever the outcome, so a new draft passes the flag part of
		// isModifiable.
		boolean bRet = super.CreateLocalDraft(errInfo);
		if(bRet)
		{
			if(StringUtilities.isEmpty(row_uuid))
				row_uuid = UUIDUtils.getRandomUniqueIdentifier();
		}
		allow_modify = true;
		return bRet;
	}
	
	//#DBJS_TEMPLATE_OPEN(web_service_interface_methods)
	@Override public void fromWebServiceValues(JSONObjectExt jo) throws JSONException
	{
		// The base class reads its own fields first. The row number comes from the download key
		// "row_nr", and the enums are decoded from their HR codes, with period_type using the
		// HAU-specific decoder.
		super.fromWebServiceValues(jo);
		model_webapp_id = jo.getString("model_webapp_id");
		model_company_id = jo.getString("model_company_id");
		model_id = jo.getString("model_id");
		row_nr = jo.getInt("row_nr");
		user_id = jo.getInt("user_id");
		elem_type = ElemType.fromHRcode(jo.getString("elem_type"));
		elem_company_id = jo.getString("elem_company_id");
		elem_id = jo.getString("elem_id");
		elem_desc = jo.getString("elem_desc");
		first_reference_date = jo.getHRDate("first_reference_date");
		period_end_date = jo.getHRDate("period_end_date");
		is_from_safety = jo.getBoolean("is_from_safety");
		has_period = jo.getBoolean("has_period");
		period_type = HREventWindow.fromHRcodeHAU(jo.getString("period_type"));
		period_amount = jo.getInt("period_amount");
		has_duration = jo.getBoolean("has_duration");
		duration_amount = jo.getInt("duration_amount");
		insp_company_id = jo.getString("insp_company_id");
		insp_title = jo.getString("insp_title");
		insp_canceled = jo.getBoolean("insp_canceled");
		allow_modify = jo.getBoolean("allow_modify");
		produnit_company_id = jo.getString("produnit_company_id");
		produnit_id = jo.getString("produnit_id");
		prodarea_company_id = jo.getString("prodarea_company_id");
		prodarea_id = jo.getString("prodarea_id");
		sector_company_id = jo.getString("sector_company_id");
		sector_id = jo.getString("sector_id");
		customer_company_id = jo.getString("customer_company_id");
		customer_id = jo.getString("customer_id");
		corporate_company_id = jo.getString("corporate_company_id");
		corporate_id = jo.getString("corporate_id");
		insp_type = InspType.fromHRcode(jo.getString("insp_type"));
		executor_company_id = jo.getString("executor_company_id");
		contractor_id = jo.getString("contractor_id");
		row_uuid = jo.getString("row_uuid");
	}

	@Override public void toWebServiceValues(JSONObjectExt jo) throws JSONException
	{
		// The row number is sent as "local_row_nr", matching the key that
		// setLocalPrimaryKeyFromWebServiceErrorItem reads back. The three enums must be non-null
		// for their HR codes to be read.
		super.toWebServiceValues(jo);
		jo.put("model_webapp_id", model_webapp_id);
		jo.put("model_company_id", model_company_id);
		jo.put("model_id", model_id);
		jo.put("local_row_nr", row_nr);
		jo.put("user_id", user_id);
		jo.put("elem_type", elem_type.getHRcode());
		jo.put("elem_company_id", elem_company_id);
		jo.put("elem_id", elem_id);
		jo.put("elem_desc", elem_desc);
		jo.putHRDate("first_reference_date", first_reference_date);
		jo.putHRDate("period_end_date", period_end_date);
		jo.put("is_from_safety", is_from_safety);
		jo.put("has_period", has_period);
		jo.put("period_type", period_type.getHRCodeHAU());
		jo.put("period_amount", period_amount);
		jo.put("has_duration", has_duration);
		jo.put("duration_amount", duration_amount);
		jo.put("insp_company_id", insp_company_id);
		jo.put("insp_title", insp_title);
		jo.put("insp_canceled", insp_canceled);
		jo.put("allow_modify", allow_modify);
		jo.put("produnit_company_id", produnit_company_id);
		jo.put("produnit_id", produnit_id);
		jo.put("prodarea_company_id", prodarea_company_id);
		jo.put("prodarea_id", prodarea_id);
		jo.put("sector_company_id", sector_company_id);
		jo.put("sector_id", sector_id);
		jo.put("customer_company_id", customer_company_id);
		jo.put("customer_id", customer_id);
		jo.put("corporate_company_id", corporate_company_id);
		jo.put("corporate_id", corporate_id);
		jo.put("insp_type", insp_type.getHRcode());
		jo.put("executor_company_id", executor_company_id);
		jo.put("contractor_id", contractor_id);
		jo.put("row_uuid", row_uuid);
	}

	@Override public void emptyValues()
	{
		// Resets every data field but not the four key fields, so a caller can set the key and
		// then clear the rest. Dates become HRDate.zero() rather than null, and the enums become
		// Unspecified, so the later clone, bind and getAppCode calls have objects to work on.
		super.emptyValues();
		user_id = 0;
		elem_type = ElemType.Unspecified;
		elem_company_id = "";
		elem_id = "";
		elem_desc = "";
		first_reference_date = HRDate.zero();
		period_end_date = HRDate.zero();
		is_from_safety = false;
		has_period = false;
		period_type = HREventWindow.Unspecified;
		period_amount = 0;
		has_duration = false;
		duration_amount = 0;
		insp_company_id = "";
		insp_title = "";
		insp_canceled = false;
		allow_modify = false;
		produnit_company_id = "";
		produnit_id = "";
		prodarea_company_id = "";
		prodarea_id = "";
		sector_company_id = "";
		sector_id = "";
		customer_company_id = "";
		customer_id = "";
		corporate_company_id = "";
		corporate_id = "";
		insp_type = InspType.Unspecified;
		executor_company_id = "";
		contractor_id = "";
		row_uuid = "";
	}
	//#DBJS_TEMPLATE_CLOSE
	
	@Override protected void processDataFromWebServiceResponse_processAdditionalArrays(JSONObjectExt jo, short sync_level, boolean isFullSync, DbSyncContext sync_ctx, errorInfo infoResult) throws JSONException
	{
		super.processDataFromWebServiceResponse_processAdditionalArrays(jo, sync_level, isFullSync, sync_ctx, infoResult);
		// Only on a full sync is the same response JSON also handed to HRAuditSurvey, with this
		// object's web-service user id and name copied over, so the survey rows are processed in
		// the same pass as the rules.
		if(isFullSync)
		{
			HRAuditSurvey survey = new HRAuditSurvey();
			survey.setWebServiceUserId(getWebServiceUserId());
			survey.setWebServiceUsername(getWebServiceUsername());
			survey.processDataFromWebServiceResponse(jo, sync_level, isFullSync, sync_ctx, infoResult);
		}
	}

	// Only the owner of the rule may change it, and only when the server allows it
	private boolean isModifiable()
	{
		return allow_modify && user_id == HRAppBasket.get().getLoggedUser().getUserId();
	}

	@Override public boolean canUpdate()
	{
		// All three checks must hold. For example, a rule with allow_modify true, owned by the
		// logged user and with active_surveys_count 0 can be updated, but the same rule with a
		// count of 2 cannot.
		return super.canUpdate() && isModifiable() && (active_surveys_count < 1);
	}

	@Override public boolean canDelete()
	{
		return super.canDelete() && isModifiable() && (active_surveys_count < 1);
	}

	@Override public boolean canLocalDelete()
	{
		return super.canLocalDelete() && isModifiable() && (active_surveys_count < 1);
	}
	
	/**
	 * The rule identifier built from the four key parts is used as text, so each rule gets its own
	 * service queue.
	 */
	@Override public String getServiceQueueId()
	{
		return getRuleIdent().toString();
	}
	
	public boolean canSetInspCanceled()
	{
		// Unlike canUpdate, this ignores active_surveys_count, so cancelling stays possible while
		// surveys are active.
		return super.canUpdate() && isModifiable();
	}
	
	public boolean canUpdateOnlyExpirationDate()
	{
		// Also ignores active_surveys_count, but additionally requires has_period, since only a
		// periodic rule has an expiration date to change.
		return super.canUpdate() && isModifiable() && has_period;
	}
	
	public boolean allowSurveysMaterialization()
	{
		// Uses only the cached model. If getModel(errorInfo) has not loaded it yet,
		// materialization is refused, just as for a cancelled rule or model.
		return !insp_canceled && (getModel() != null) && !getModel().getCanceled();
	}
	
	public HRAuditModel getModel(errorInfo errInfo)
	{
		// The model is loaded once by key and cached only on success. After a failed lookup this
		// returns null, and the next call tries the database again. The key fields are set before
		// emptyValues is called on the new model.
		if(model_dao == null)
		{
			HRAuditModel model = new HRAuditModel();
			
			model.setModelWebappId(model_webapp_id);
			model.setModelCompanyId(model_company_id);
			model.setModelId(model_id);
			model.emptyValues();
			if(model.getByPrimaryKey(errInfo) && errInfo.isAllOk())
			{
				model_dao = model;
			}
		}
		return model_dao;
	}

	public HRAuditRuleIdent getRuleIdent()
	{
		// A new identifier object is built on every call from the current key fields. A draft
		// renumbered by setNextLocalDraftNumber therefore yields a different identifier.
		return new HRAuditRuleIdent(model_webapp_id, model_company_id, model_id, row_nr);
	}
	
	@Override public String getFilterTarget()
	{
		// The search text joins the executor description, the target description, the inspection
		// title and the model's filter text. The executor lookup may query the database. Its local
		// errorInfo is never inspected, so a failed lookup just leaves the executor out. The model
		// text is included only if the model is already cached.
		List<String> filterSources = new ArrayList<String>();
		errorInfo errInfo = new errorInfo();
		if(getExecutorDao(errInfo) != null)
			filterSources.add(getExecutorDao(errInfo).getDescription());
		filterSources.add(target_description);
		filterSources.add(insp_title);
		HRAuditModel m = getModel();
		if(m != null)
			filterSources.add(m.getFilterTarget());
		return StringUtilities.join4filter(filterSources);
	}

	@Override public IHRDate getEventDate()
	{
		// With a duration, the event starts duration_amount - 1 days before the reference date.
		// For example, a reference date of the 10th with duration 3 gives 10 - 2 = the 8th. A
		// duration of 1 gives the reference date itself.
		IHRDate idBegin = first_reference_date;
		return has_duration ? idBegin.addDays(-(duration_amount-1)) : idBegin;
	}
	
	@Override public boolean hasRecurrence()
	{
		// Recurrence comes straight from has_period. period_amount is the counter and period_type
		// supplies the frequency behaviour read by RecurringEventResolver.
		return has_period;
	}

	@Override public int getRecurrenceCounter()
	{
		return period_amount;
	}
	
	@Override public int getFrequencyBehaviour()
	{
		return period_type.getFrequencyBehaviour();
	}
	
	@Override public int getRecurrenceBehaviour()
	{
		// The fixed behaviour codes and the null recurrence list below are the values this rule
		// always hands to IEventRecurrence consumers; their meaning lies with that interface.
		return 1;
	}
	
	@Override public List<Integer> getRecurrenceList()
	{
		return null;
	}

	@Override public IHRDate getExpirationDate()
	{
		// Recurrence stops at period_end_date, the same column that customSyncTable compares
		// against the start of the sync range.
		return period_end_date;
	}

	@Override public int getExpirationCounter()
	{
		return 0;
	}

	@Override public int getExpirationBehaviour()
	{
		return 1;
	}
		
	@Override public int getMonthlyFrequencyIntervalCalculationBehaviour()
	{
		return 9;
	}
	
	//-----------------------------------------------------------------------------------------------
	// METODI STATICI
	//-----------------------------------------------------------------------------------------------

	public static List<HREventWindow> getAllowedHREventWindows()
	{
		// A new list is built on each call, so a caller may modify it. The order is Daily,
		// Monthly, Yearly.
		List<HREventWindow> items = new ArrayList<HREventWindow>();
		items.add(HREventWindow.Daily);
		items.add(HREventWindow.Monthly);
		items.add(HREventWindow.Yearly);
		return items;
	}

	public static List<InspType> getAllowedInspTypes()
	{
		// Lists the five types offered for selection, in this order. Unspecified is not among
		// them.
		List<InspType> items = new ArrayList<InspType>();
		items.add(InspType.Company);
		items.add(InspType.Customer);
		items.add(InspType.Corporate);
		items.add(InspType.Contractor);
		items.add(InspType.Other);
		return items;
	}
	
	private static List<HRCompany> zoomCompanies(int loggedUserId, boolean asExecutor, boolean asTarget, errorInfo errInfo)
	{
		List<HRCompany> composedCompanies = new ArrayList<HRCompany>();
		DbIteratorContainer ic = new DbIteratorContainer();
		String sqlString;
		sqlString  = ""
			+ " select a.* "
			+ " from " + HRCompany.getTableNameSTATIC() + " a "
			+ " join " + HRAuditUserCompany.getTableNameSTATIC() + " b on a.company_id = b.company_id and b.user_id = ? "
			+ " where ( b.ok_executor and ( ? = 'true' ) or b.ok_insp and ( ? = 'true' ) ) "
			+ " order by a.description "
			+ "";
		ic.setQryString(sqlString);
		DbQuery qry = ic.getStmtIterate();
		qry.setParameter(loggedUserId, 0);
		qry.setParameterBooleanAsLiteral(asExecutor, 1);
		qry.setParameterBooleanAsLiteral(asTarget, 2);
		qry.open(errInfo);
		HRCompany company = new HRCompany();
		// iterateOnNew returns a new company for each row and null at the end, so every list
		// element is a distinct object.
		while(errInfo.isAllOk())
		{
			company = (HRCompany) company.iterateOnNew(ic, errInfo);
			if(company == null) break;
			composedCompanies.add(company);
		}
		
		// Any error discards the rows read so far, so callers get either the full list or an empty
		// one.
		if(!errInfo.isAllOk())
			composedCompanies.clear();
		
		return composedCompanies;
	}
	
	public static List<HRCompany> zoomExecutorCompanies(int loggedUserId, errorInfo errInfo)
	{
		return zoomCompanies(loggedUserId, true, false, errInfo);
	}
	
	public static List<HRCompany> zoomTargetCompanies(int loggedUserId, errorInfo errInfo)
	{
		return zoomCompanies(loggedUserId, false, true, errInfo);
	}
	
	public static List<HRAuditCorporate> zoomCorporates(int loggedUserId, errorInfo errInfo)
	{
		// Lists the corporates linked to the user through link rows with ok_auispe = 1. On error
		// the list is emptied.
		List<HRAuditCorporate> composedCorporates = new ArrayList<HRAuditCorporate>();
		DbIteratorContainer ic = new DbIteratorContainer();
		String sqlString;
		sqlString  = ""
			+ " select a.* "
			+ " from " + HRAuditCorporate.getTableNameSTATIC() + " a "
			+ " join " + HRAuditUserCorporate.getTableNameSTATIC() + " b on a.company_id = b.company_id and a.corporate_id = b.corporate_id and b.user_id = ? and b.ok_auispe = 1 "
			+ "";
		ic.setQryString(sqlString);
		DbQuery qry = ic.getStmtIterate();
		qry.setParameter(loggedUserId, 0);
		qry.open(errInfo);
		HRAuditCorporate corporate = new HRAuditCorporate();
		while(errInfo.isAllOk())
		{
			corporate = (HRAuditCorporate) corporate.iterateOnNew(ic, errInfo);
			if(corporate == null) break;
			composedCorporates.add(corporate);
		}
		
		if(!errInfo.isAllOk())
			composedCorporates.clear();
		
		return composedCorporates;
	}
	
	public static List<HRSafetyContractor> zoomContractors(int loggedUserId, errorInfo errInfo)
	{
		// Same pattern for contractors: only those linked to the user with ok_auispe = 1, and an
		// empty list on error.
		List<HRSafetyContractor> composedContractors = new ArrayList<HRSafetyContractor>();
		DbIteratorContainer ic = new DbIteratorContainer();
		String sqlString;
		sqlString  = ""
			+ " select a.* "
			+ " from " + HRSafetyContractor.getTableNameSTATIC() + " a "
			+ " join " + HRSafetyUserContractor.getTableNameSTATIC() + " b on a.contractor_id = b.contractor_id and b.user_id = ? and b.ok_auispe = 1 "
			+ "";
		ic.setQryString(sqlString);
		DbQuery qry = ic.getStmtIterate();
		qry.setParameter(loggedUserId, 0);
		qry.open(errInfo);
		HRSafetyContractor contractor = new HRSafetyContractor();
		while(errInfo.isAllOk())
		{
			contractor = (HRSafetyContractor) contractor.iterateOnNew(ic, errInfo);
			if(contractor == null) break;
			composedContractors.add(contractor);
		}
		
		if(!errInfo.isAllOk())
			composedContractors.clear();
		
		return composedContractors;
	}

	public static List<HRCustomer> zoomCustomers(int loggedUserId, IHRDate referenceDate, errorInfo errInfo)
	{
		// Customers must be linked to the user with ok_auispe = 1, have is_HAU = 1, and be valid
		// on referenceDate, meaning start_date <= referenceDate <= end_date.
		List<HRCustomer> composedCustomers = new ArrayList<HRCustomer>();
		DbIteratorContainer ic = new DbIteratorContainer();
		String sqlString;
		sqlString  = ""
			+ " select a.* "
			+ " from " + HRCustomer.getTableNameSTATIC() + " a "
			+ " join " + HRAuditUserCustomer.getTableNameSTATIC() + " b on a.company_id = b.company_id and a.customer_id = b.customer_id and b.user_id = ? and b.ok_auispe = 1 "
			+ " where ? between a.start_date and a.end_date and a.is_HAU = 1 "
			+ "";
		ic.setQryString(sqlString);
		DbQuery qry = ic.getStmtIterate();
		qry.setParameter(loggedUserId, 0);
		qry.setParameter(referenceDate, 1);
		qry.open(errInfo);
		HRCustomer customer = new HRCustomer();
		while(errInfo.isAllOk())
		{
			customer = (HRCustomer) customer.iterateOnNew(ic, errInfo);
			if(customer == null) break;
			composedCustomers.add(customer);
		}
		
		if(!errInfo.isAllOk())
			composedCustomers.clear();
		
		return composedCustomers;
	}
	
	public static List<HRSafetyProdUnit> zoomSafetyProdUnits(int loggedUserId, IHRDate referenceDate, HRCompany company, errorInfo errInfo)
	{
		// Lists the production units of the given company that are linked to the user and valid on
		// referenceDate. company must be non-null.
		List<HRSafetyProdUnit> composedUnits = new ArrayList<HRSafetyProdUnit>();
		DbIteratorContainer ic = new DbIteratorContainer();
		String sqlString;
		sqlString  = ""
			+ " select a.* "
			+ " from " + HRSafetyProdUnit.getTableNameSTATIC() + " a "
			+ " join " + HRSafetyUserProdUnit.getTableNameSTATIC() + " b on a.company_id = b.company_id and a.produnit_id = b.produnit_id and b.user_id = ? and b.ok_auispe = 1 "
			+ " where ? between a.start_date and a.end_date and a.company_id = ? "
			+ "";
		ic.setQryString(sqlString);
		DbQuery qry = ic.getStmtIterate();
		qry.setParameter(loggedUserId, 0);
		qry.setParameter(referenceDate, 1);
		qry.setParameter(company.getCompany_id(), 2);
		qry.open(errInfo);
		HRSafetyProdUnit prodUnit = new HRSafetyProdUnit();
		while(errInfo.isAllOk())
		{
			prodUnit = (HRSafetyProdUnit) prodUnit.iterateOnNew(ic, errInfo);
			if(prodUnit == null) break;
			composedUnits.add(prodUnit);
		}
		
		if(!errInfo.isAllOk())
			composedUnits.clear();
		
		return composedUnits;
	}
	
	public static List<HRSafetyProdArea> zoomSafetyProdAreas(int loggedUserId, IHRDate referenceDate, HRSafetyProdUnit prodUnit, errorInfo errInfo)
	{
		// Areas must be valid on referenceDate, and so must the unit-to-area link row. "distinct"
		// keeps an area that matches several link rows from being listed more than once. prodUnit
		// must be non-null.
		List<HRSafetyProdArea> composedAreas = new ArrayList<HRSafetyProdArea>();
		DbIteratorContainer ic = new DbIteratorContainer();
		String sqlString;
		sqlString  = ""
			+ " select distinct a.* "
			+ " from " + HRSafetyProdArea.getTableNameSTATIC() + " a "
			+ " join " + HRSafetyUserProdArea.getTableNameSTATIC() + " b on a.company_id = b.company_id and a.prodarea_id = b.prodarea_id and b.user_id = ? and b.ok_auispe = 1 "
			+ " join " + HRSafetyLinkUnitArea.getTableNameSTATIC() + " c on a.company_id = c.area_company_id and a.prodarea_id = c.prodarea_id and c.unit_company_id = ? and c.produnit_id = ? "
			+ " where ? between a.start_date and a.end_date and ? between c.start_date and c.end_date "
			+ "";
		ic.setQryString(sqlString);
		DbQuery qry = ic.getStmtIterate();
		qry.setParameter(loggedUserId, 0);
		qry.setParameter(prodUnit.getCompanyId(), 1);
		qry.setParameter(prodUnit.getProdunitId(), 2);
		qry.setParameter(referenceDate, 3);
		qry.setParameter(referenceDate, 4);
		qry.open(errInfo);
		HRSafetyProdArea prodArea = new HRSafetyProdArea();
		while(errInfo.isAllOk())
		{
			prodArea = (HRSafetyProdArea) prodArea.iterateOnNew(ic, errInfo);
			if(prodArea == null) break;
			composedAreas.add(prodArea);
		}
		
		if(!errInfo.isAllOk())
			composedAreas.clear();
		
		return composedAreas;
	}

	public static List<HRSafetySector> zoomSafetySectors(int loggedUserId, IHRDate referenceDate, HRSafetyProdArea prodArea, errorInfo errInfo)
	{
		// Same rules one level down. Sectors are reached through the area-to-sector link valid on
		// referenceDate, and duplicates from several link rows are removed.
		List<HRSafetySector> composedSectors = new ArrayList<HRSafetySector>();
		DbIteratorContainer ic = new DbIteratorContainer();
		String sqlString;
		sqlString  = ""
			+ " select distinct a.* "
			+ " from " + HRSafetySector.getTableNameSTATIC() + " a "
			+ " join " + HRSafetyUserSector.getTableNameSTATIC() + " b on a.company_id = b.company_id and a.sector_id = b.sector_id and b.user_id = ? and b.ok_auispe = 1 "
			+ " join " + HRSafetyLinkAreaSect.getTableNameSTATIC() + " c on a.company_id = c.sector_company_id and a.sector_id = c.sector_id and c.area_company_id = ? and c.prodarea_id = ? "
			+ " where ? between a.start_date and a.end_date and ? between c.start_date and c.end_date "
			+ "";
		ic.setQryString(sqlString);
		DbQuery qry = ic.getStmtIterate();
		qry.setParameter(loggedUserId, 0);
		qry.setParameter(prodArea.getCompanyId(), 1);
		qry.setParameter(prodArea.getProdareaId(), 2);
		qry.setParameter(referenceDate, 3);
		qry.setParameter(referenceDate, 4);
		qry.open(errInfo);
		HRSafetySector sector = new HRSafetySector();
		while(errInfo.isAllOk())
		{
			sector = (HRSafetySector) sector.iterateOnNew(ic, errInfo);
			if(sector == null) break;
			composedSectors.add(sector);
		}
		
		if(!errInfo.isAllOk())
			composedSectors.clear();
		
		return composedSectors;
	}
	
	@Override public boolean iterateWebService(DbIteratorContainer ic, errorInfo errInfo)
	{
		// On the first call the container is not initialized, so the query for this web-service
		// user's locally modified rows is opened. Later calls skip that and continue the same
		// iteration, one row per call.
		if(!ic.isInitialized())
		{
			String qryString;
			qryString = ""
				+ getSelectString()
				+ " where local_modified > 0 and user_id = ? "
				+ "";
			ic.setQryString(qryString);
			DbQuery qry = ic.getStmtIterate();
			qry.setParameter(ws_user_id, 0);
			qry.open(errInfo);
		}
		return iterateOnSelf(ic, errInfo);
	}
	
	public static int customSyncTable(int userId, IHRDateRange dateRange, DbSyncContext syncContext, errorInfo errInfo)
	{
		// Deletes this user's rules whose sync_stamp is older than the current sync level and
		// whose period overlaps the range. For example, for the range 1 to 31 May, a rule running
		// 15 April to 10 May matches, because 10 May >= 1 May and 15 April <= 31 May. Returns the
		// number of rows deleted.
		int nDeleted = 0;
		
		DbStatement ss = DbSelector.get().createStatement();
		String sqlString
		= "delete from " + getTableNameSTATIC()
		+ " where user_id = ?"
		+ " and sync_stamp < ?"
		+ " and period_end_date >= ?"		// @LOCAL_DT_START
		+ " and first_reference_date <= ?"	// @LOCAL_DT_END
		;
		ss.setSqlString(sqlString);
		ss.bind(userId, 1, errInfo).bind(syncContext.getSyncLevel(errInfo),2, errInfo).bind(dateRange.getStartDate(), 3, errInfo).bind(dateRange.getEndDate(), 4, errInfo);
		nDeleted = ss.executeUpdateDelete(errInfo);
		
		return nDeleted;
	}
	
	//-----------------------------------------------------------------------------------------------
	// SETTERS ZOOM
	//-----------------------------------------------------------------------------------------------
	
	public void clearTarget(InspType target_type)
	{
		// A null type is treated as Unspecified. Each known type keeps its own target ids and
		// clears those of the other three kinds, while Other and Unspecified clear all four. In
		// every case the description is emptied and the production unit chain is cleared, so a
		// kept company loses its plant selection too.
		if(target_type == null)
			target_type = InspType.Unspecified;
		switch(target_type)
		{
			case Company:
				clearContractor();
				clearCorporate();
				clearCustomer();
				break;
			case Customer:
				clearContractor();
				clearCorporate();
				clearInspCompany();
				break;
			case Corporate:
				clearContractor();
				clearCustomer();
				clearInspCompany();
				break;
			case Contractor:
				clearCorporate();
				clearCustomer();
				clearInspCompany();
				break;
			case Other:
			case Unspecified:
			default:
				clearContractor();
				clearCorporate();
				clearCustomer();
				clearInspCompany();
				break;
		}
		target_description = "";
		clearProdUnit();
	}
	
	private void clearInspCompany()
	{
		// The production unit, area and sector belong to the inspected company, so they are
		// cleared together with it.
		insp_company_id = "";
		insp_company_dao = null;
		produnit_company_id = "";
		produnit_id = "";
		prodarea_company_id = "";
		prodarea_id = "";
		sector_company_id = "";
		sector_id = "";
	}
	
	private void clearContractor()
	{
		contractor_id = "";
		safety_contractor_dao = null;
	}
	
	private void clearCorporate()
	{
		corporate_company_id = "";
		corporate_id = "";
		audit_corporate_dao = null;
	}
	
	private void clearCustomer()
	{
		customer_company_id = "";
		customer_id = "";
		customer_dao = null;
	}

	public void setExecutor(HRCompany companyExecutor)
	{
		// A null executor clears both the id and the cached company. Otherwise both are taken from
		// the given company.
		if(companyExecutor != null)
		{
			executor_company_id = companyExecutor.getCompany_id() ; 
			executor_dao = companyExecutor;
		}
		else
		{
			executor_company_id = "";
			executor_dao = null;
		}
	}
	
	public void setTarget(IFilterableItem target)
	{
		// Dispatches on the runtime type, and a null or unknown target changes nothing. Only the
		// four top-level target kinds set target_description. Other target kinds are not cleared
		// here; clearTarget does that. Picking a company resets the unit, area and sector, a unit
		// resets the area and sector, and an area resets the sector.
		if(target instanceof HRCompany)
		{
			HRCompany targetCompany = (HRCompany) target;
			target_description = targetCompany.getDescription() ; 
			insp_company_id = targetCompany.getCompany_id() ;
			insp_company_dao = targetCompany;
			clearProdUnit();
		}
		else if(target instanceof HRCustomer)
		{
			HRCustomer targetCustomer = (HRCustomer) target;
			customer_company_id = targetCustomer.getCompanyId();
			customer_id = targetCustomer.getCustomerId();
			customer_dao = targetCustomer;
			
			target_description = targetCustomer.getCustomerDesc(); 
		}
		else if(target instanceof HRAuditCorporate)
		{
			HRAuditCorporate targetCorporate = (HRAuditCorporate) target;
			corporate_company_id = targetCorporate.getCompanyId();
			corporate_id = targetCorporate.getCorporateId();
			audit_corporate_dao = targetCorporate;
			
			target_description = targetCorporate.getCorporateDesc() ;
		}
		else if(target instanceof HRSafetyContractor)
		{
			HRSafetyContractor targetContractor = (HRSafetyContractor) target;
			contractor_id = targetContractor.getContractorId() ;
			safety_contractor_dao = targetContractor;
			
			target_description = targetContractor.getContractorDesc() ;
		}
		else if(target instanceof HRSafetyProdUnit)
		{
			HRSafetyProdUnit targetProdUnit = (HRSafetyProdUnit) target;
			produnit_company_id = targetProdUnit.getCompanyId();
			produnit_id = targetProdUnit.getProdunitId() ;
			safety_prod_unit_dao = targetProdUnit;
			clearProdArea();
		}
		else if(target instanceof HRSafetyProdArea)
		{
			HRSafetyProdArea targetProdArea = (HRSafetyProdArea) target;
			prodarea_company_id = targetProdArea.getCompanyId();
			prodarea_id = targetProdArea.getProdareaId();
			safety_prod_area_dao = targetProdArea;
			clearSector();
		}
		else if(target instanceof HRSafetySector)
		{
			HRSafetySector targetSector = (HRSafetySector) target;
			sector_company_id = targetSector.getCompanyId();
			sector_id = targetSector.getSectorId();
			safety_sector_dao = targetSector;
		}
	}

	private void clearProdUnit()
	{
		// Clearing cascades downward. A unit clears its area and sector, and an area clears its
		// sector.
		produnit_company_id = "";
		produnit_id = "";
		clearProdArea();
		clearSector();
	}
	
	private void clearProdArea()
	{
		prodarea_company_id = "";
		prodarea_id = "";
		clearSector();
	}

	private void clearSector()
	{
		sector_company_id = "";
		sector_id = "";
	}

	public HRSafetyContractor getSafetyContractorDao(errorInfo errInfo)
	{
		// Loads the contractor only when nothing is cached and an id is set. A failed lookup
		// leaves the cache null, so the next call retries.
		if(safety_contractor_dao == null && !StringUtilities.isEmpty(contractor_id))
		{
			HRSafetyContractor contractor = new HRSafetyContractor();
			contractor.setContractorId(contractor_id);
			if(contractor.getByPrimaryKey(errInfo))
			{
				safety_contractor_dao = contractor;
			}
		}
		return safety_contractor_dao;
	}
	
	public HRAuditCorporate getAuditCorporateDao(errorInfo errInfo)
	{
		// Needs both corporate id parts. The result is cached only on success.
		if(audit_corporate_dao == null && !StringUtilities.isEmpty(corporate_company_id) && !StringUtilities.isEmpty(corporate_id))
		{
			HRAuditCorporate corporate = new HRAuditCorporate();
			corporate.setCompanyId(corporate_company_id);
			corporate.setCorporateId(corporate_id);
			if(corporate.getByPrimaryKey(errInfo))
			{
				audit_corporate_dao = corporate;
			}
		}
		return audit_corporate_dao;
	}
	
	public HRCustomer getCustomerDao(errorInfo errInfo)
	{
		// Loads only when the rule's type is Customer. For any other type this returns whatever is
		// cached, which may be null.
		if(customer_dao == null && insp_type == InspType.Customer && !StringUtilities.isEmpty(customer_company_id) && !StringUtilities.isEmpty(customer_id))
		{
			HRCustomer customer = new HRCustomer();
			customer.setCompanyId(customer_company_id);
			customer.setCustomerId(customer_id);
			if(customer.getByPrimaryKey(errInfo))
			{
				customer_dao = customer;
			}
		}
		return customer_dao;
	}
	
	public HRCompany getInspCompanyDao(errorInfo errInfo)
	{
		// The company is emptied before the key is set, and it is cached only when the lookup
		// succeeds.
		if(insp_company_dao == null && !StringUtilities.isEmpty(insp_company_id))
		{
			HRCompany company = new HRCompany();
			company.emptyValues();
			company.setCompany_id(insp_company_id);
			if(company.getByPrimaryKey(errInfo))
			{
				insp_company_dao = company;
			}
		}
		return insp_company_dao;
	}
	
	/**
	 * Same lazy load for the executor company. setExecutor can also fill the cache without a
	 * query.
	 */
	public HRCompany getExecutorDao(errorInfo errInfo)
	{
		if(executor_dao == null && !StringUtilities.isEmpty(executor_company_id))
		{
			HRCompany company = new HRCompany();
			company.emptyValues();
			company.setCompany_id(executor_company_id);
			if(company.getByPrimaryKey(errInfo))
			{
				executor_dao = company;
			}
		}
		return executor_dao;
	}
	
	public HRSafetyProdUnit getProdUnitDao(errorInfo errInfo)
	{
		// The plant levels are loaded only for Company rules. Here both unit id parts must be
		// non-null.
		if(safety_prod_unit_dao == null && insp_type == InspType.Company && produnit_id != null && produnit_company_id != null)
		{
			HRSafetyProdUnit prodUnit = new HRSafetyProdUnit();
			prodUnit.emptyValues();
			prodUnit.setCompanyId(produnit_company_id);
			prodUnit.setProdunitId(produnit_id);
			if(prodUnit.getByPrimaryKey(errInfo))
			{
				safety_prod_unit_dao = prodUnit;
			}
		}
		return safety_prod_unit_dao;
	}
	
	public HRSafetyProdArea getProdAreaDao(errorInfo errInfo)
	{
		// An area is looked up only when a unit id is also set and both area id parts are
		// non-null.
		if(safety_prod_area_dao == null && insp_type == InspType.Company && !StringUtilities.isEmpty(produnit_id) && prodarea_id != null && prodarea_company_id != null)
		{
			HRSafetyProdArea prodArea = new HRSafetyProdArea();
			prodArea.emptyValues();
			prodArea.setCompanyId(prodarea_company_id);
			prodArea.setProdareaId(prodarea_id);
			if(prodArea.getByPrimaryKey(errInfo))
			{
				safety_prod_area_dao = prodArea;
			}
		}
		return safety_prod_area_dao;
	}
	
	public HRSafetySector getSectorDao(errorInfo errInfo)
	{
		// A sector needs non-empty unit and area ids above it and non-null sector id parts.
		if(safety_sector_dao == null && insp_type == InspType.Company && !StringUtilities.isEmpty(produnit_id) && !StringUtilities.isEmpty(prodarea_id) && sector_id != null && sector_company_id != null)
		{
			HRSafetySector sector = new HRSafetySector();
			sector.emptyValues();
			sector.setCompanyId(sector_company_id);
			sector.setSectorId(sector_id);
			if(sector.getByPrimaryKey(errInfo))
			{
				safety_sector_dao = sector;
			}
		}
		return safety_sector_dao;
	}

	boolean mustMaterializeAllInThePast()
	{
		// True for a rule with a duration whose local_modified flag equals exactly 1.
		// getMaterializationInstances then starts from the event date even if that falls before
		// the requested range.
		return has_duration && local_modified == 1;
	}
	
	public static int getCountOfPendingData(errorInfo errInfo)
	{
		// Returns 0 when there is no logged user with an id above 0, or when the count query
		// fails. Otherwise it counts that user's rows with local_modified > 0.
		int nPending = 0;
		int loggedUserId = HRAppBasket.get().getLoggedUser().getUserId();
		if(loggedUserId > 0)
		{
			String table = getTableNameSTATIC();
			DbSelect ss = DbSelector.get().createSelect();
			String sqlString = "select count(*) as nr from " + table + " where local_modified > 0 and user_id = ?";
			ss.setSqlString(sqlString);
			ss.setParameter(loggedUserId, 0);
			ss.select(errInfo);
			if(errInfo.isAllOk())
				nPending = ss.getValue(0, nPending);
			ss.close(errInfo);
		}
		return nPending;
	}

	public List<IHRDate> getMaterializationInstances(IHRDateRange matRange)
	{
		// The start is the later of the event date and the range start, except that
		// mustMaterializeAllInThePast keeps the earlier event date. The end is the earlier of the
		// range end and the model end date. For example, event 1 March, range 1 April to 30 June
		// and model end 31 May give 1 April to 31 May. The cached model must be non-null.
		HRDateRange rng = new HRDateRange(
			getEventDate().before(matRange.getStartDate()) && !mustMaterializeAllInThePast() ? matRange.getStartDate() : getEventDate()
			,
			matRange.getEndDate().before(getModel().getEndDate()) ? matRange.getEndDate() : getModel().getEndDate()
		);
		return RecurringEventResolver.list(this, rng);
	}
	
	public void clearNoMoreExistingSurveys(IHRDateRange matRange, errorInfo errInfo)
	{
		// Removes stored surveys whose reference date matches no computed occurrence. Deletion
		// stops as soon as errInfo reports an error. If loading the surveys fails, the list is
		// empty and nothing is deleted.
		List<HRAuditSurvey> surveys = getSurveysFromDB();
		List<IHRDate> matDates = getMaterializationInstances(matRange);
		for(HRAuditSurvey s : surveys)
		{
			if(!errInfo.isAllOk()) return;
			boolean bExist = false;
			for(IHRDate d : matDates)
			{
				if(s.getReferenceDate().isSameDate(d))
				{
					bExist = true;
					break;
				}
			}
			if(!bExist)
			{
				s.doDelete(errInfo);
			}
		}
	}

	private List<HRAuditSurvey> getSurveysFromDB()
	{
		// Uses its own errorInfo, so a query failure reaches the caller only as an empty list.
		// Surveys are matched to this rule through the three model key parts, rule_row_nr and
		// user_id.
		errorInfo errInfo = new errorInfo();
		List<HRAuditSurvey> composedSurveys = new ArrayList<HRAuditSurvey>();
		DbIteratorContainer ic = new DbIteratorContainer();
		String sqlString;
		sqlString
		=" select a.* "
				+" from "+HRAuditSurvey.getTableNameSTATIC()+" a"
				+" where a.model_webapp_id = ? and a.model_company_id = ? and a.model_id = ? and a.rule_row_nr = ? and a.user_id = ?"
		;
		ic.setQryString(sqlString);
		DbQuery qry = ic.getStmtIterate();
		qry.setParameter(model_webapp_id, 0);
		qry.setParameter(model_company_id, 1);
		qry.setParameter(model_id, 2);
		qry.setParameter(row_nr, 3);
		qry.setParameter(user_id, 4);
		qry.open(errInfo);
		HRAuditSurvey survey = new HRAuditSurvey();
		while(errInfo.isAllOk())
		{
			survey = (HRAuditSurvey) survey.iterateOnNew(ic, errInfo);
			if(survey == null) break;
			composedSurveys.add(survey);
		}
		
		if(!errInfo.isAllOk())
			composedSurveys.clear();
		
		return composedSurveys;
	}

	//-----------------------------------------------------------------------------------------------
	// Metodi specifici per l'accesso al DB
	//-----------------------------------------------------------------------------------------------
	
	//#DBJS_TEMPLATE_OPEN(f(getFieldCount))
	public static int getFieldCount()
	{
		// The 38 columns match the select list, the insert and replace placeholders, and the
		// offsets 0 to 37 read by getDbValues.
		return 38;
	}

	public static final String getSelectStringSTATIC()
	{	
		// The column order here is what getDbValues relies on. Adding or moving a column requires
		// changing that method and the bind methods in step.
		return "select model_webapp_id, model_company_id, model_id, row_nr, user_id, elem_type, elem_company_id, elem_id, elem_desc, first_reference_date, period_end_date, is_from_safety, has_period, period_type, period_amount, has_duration, duration_amount, insp_company_id, insp_title, insp_canceled, allow_modify, produnit_company_id, produnit_id, prodarea_company_id, prodarea_id, sector_company_id, sector_id, customer_company_id, customer_id, corporate_company_id, corporate_id, insp_type, executor_company_id, contractor_id, row_uuid, sync_stamp, local_modified, server_crc from audit_rules ";
	}

	public static final String getTableNameSTATIC()
	{	
		return "audit_rules";
	}

	@Override protected String getDeleteString()
	{
		// The placeholder order matches bindStatementByPrimaryKey and bindQueryByPrimaryKey.
		return "delete from audit_rules where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  row_nr = ? ";
	}

	@Override protected String getExistenceQueryString()
	{
		return "select exists(select 1 from audit_rules where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  row_nr = ?  limit 1)";
	}

	@Override protected String getFullIteratorString()
	{
		return "select model_webapp_id, model_company_id, model_id, row_nr, user_id, elem_type, elem_company_id, elem_id, elem_desc, first_reference_date, period_end_date, is_from_safety, has_period, period_type, period_amount, has_duration, duration_amount, insp_company_id, insp_title, insp_canceled, allow_modify, produnit_company_id, produnit_id, prodarea_company_id, prodarea_id, sector_company_id, sector_id, customer_company_id, customer_id, corporate_company_id, corporate_id, insp_type, executor_company_id, contractor_id, row_uuid, sync_stamp, local_modified, server_crc from audit_rules WHERE model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? ";
	}

	@Override protected String getInsertString()
	{
		// The 38 placeholders are filled by bindAllColumns in this column order.
		return "insert into audit_rules(model_webapp_id, model_company_id, model_id, row_nr, user_id, elem_type, elem_company_id, elem_id, elem_desc, first_reference_date, period_end_date, is_from_safety, has_period, period_type, period_amount, has_duration, duration_amount, insp_company_id, insp_title, insp_canceled, allow_modify, produnit_company_id, produnit_id, prodarea_company_id, prodarea_id, sector_company_id, sector_id, customer_company_id, customer_id, corporate_company_id, corporate_id, insp_type, executor_company_id, contractor_id, row_uuid, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override public String getJSONArrayTag()
	{
		return "rules";
	}

	@Override protected String getReplaceString()
	{
		// Uses the same column list and bindings as the insert. SQLite's replace into deletes any
		// row with the same primary key before inserting.
		return "replace into audit_rules(model_webapp_id, model_company_id, model_id, row_nr, user_id, elem_type, elem_company_id, elem_id, elem_desc, first_reference_date, period_end_date, is_from_safety, has_period, period_type, period_amount, has_duration, duration_amount, insp_company_id, insp_title, insp_canceled, allow_modify, produnit_company_id, produnit_id, prodarea_company_id, prodarea_id, sector_company_id, sector_id, customer_company_id, customer_id, corporate_company_id, corporate_id, insp_type, executor_company_id, contractor_id, row_uuid, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override protected String getSelectByPrimaryKeyString()
	{
		return "select model_webapp_id, model_company_id, model_id, row_nr, user_id, elem_type, elem_company_id, elem_id, elem_desc, first_reference_date, period_end_date, is_from_safety, has_period, period_type, period_amount, has_duration, duration_amount, insp_company_id, insp_title, insp_canceled, allow_modify, produnit_company_id, produnit_id, prodarea_company_id, prodarea_id, sector_company_id, sector_id, customer_company_id, customer_id, corporate_company_id, corporate_id, insp_type, executor_company_id, contractor_id, row_uuid, sync_stamp, local_modified, server_crc from audit_rules where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  row_nr = ? ";
	}

	@Override protected String getUpdateString()
	{
		// The key columns come last in the WHERE clause, matching positions 35 to 38 in
		// bindForFullUpdate.
		return "update audit_rules set user_id = ?,  elem_type = ?,  elem_company_id = ?,  elem_id = ?,  elem_desc = ?,  first_reference_date = ?,  period_end_date = ?,  is_from_safety = ?,  has_period = ?,  period_type = ?,  period_amount = ?,  has_duration = ?,  duration_amount = ?,  insp_company_id = ?,  insp_title = ?,  insp_canceled = ?,  allow_modify = ?,  produnit_company_id = ?,  produnit_id = ?,  prodarea_company_id = ?,  prodarea_id = ?,  sector_company_id = ?,  sector_id = ?,  customer_company_id = ?,  customer_id = ?,  corporate_company_id = ?,  corporate_id = ?,  insp_type = ?,  executor_company_id = ?,  contractor_id = ?,  row_uuid = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  row_nr = ? ";
	}

	//#DBJS_TEMPLATE_CLOSE
}
