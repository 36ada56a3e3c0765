/*
 * Maps one row of audit_reporting_types, keyed by reporting_type_id, with a description and a
 * category enum that the database holds as its app code and the web service sends as an HR code.
 * Besides the per-row SQL shared with the other audit tables, it reads the types a user may report
 * through a join with the user reporting type table. iterateForShow walks them one record per call
 * for the logged user, sharing one open query between records, while list collects them at once
 * for a given user id. As a list item it supplies a filter text, a title and an icon chosen by
 * category.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIconItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.enums.HRReportingTypeCategoryHAU;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRAuditReportingType extends HRAuditDbSyncableDao implements IFilterableItem, IIconItem
{
	public static final String JSON_ARRAY = "reporting_types";

	protected String reporting_type_id;
	public static final String JSON_reporting_type_id = "reporting_type_id";
	public String getReportingTypeId() { return reporting_type_id; }
	public void setReportingTypeId(String p_reportingTypeId) { reporting_type_id = p_reportingTypeId; }

	protected String reporting_type_desc;
	public static final String JSON_reporting_type_desc = "reporting_type_desc";
	public String getReportingTypeDesc() { return reporting_type_desc; }
	public void setReportingTypeDesc(String p_reportingTypeDesc) { reporting_type_desc = p_reportingTypeDesc; }

	protected HRReportingTypeCategoryHAU reporting_type_category;
	public static final String JSON_reporting_type_category = "reporting_type_category";
	public HRReportingTypeCategoryHAU getReportingTypeCategory() { return reporting_type_category; }
	public void setReportingTypeCategory(HRReportingTypeCategoryHAU p_reportingTypeCategory) { reporting_type_category = p_reportingTypeCategory; }

	// ---------------------------------------------------------------------------

	public int getFieldCount() { return getFieldCountSTATIC(); }

	/**
	 * Four columns: id, description, category and stamp.
	 */
	public static final int getFieldCountSTATIC() { return 4; }

	public String getTableName() { return getTableNameSTATIC(); }

	public static final String getTableNameSTATIC() { return "audit_reporting_types"; }

	public String getSelectString() { return getSelectStringSTATIC(); }

	// ---------------------------------------------------------------------------

	protected boolean bindAllColumns(DbStatement stmt, errorInfo error)
	{
		// The category is written as its app code, the form getDbValues decodes with fromAppCode;
		// it must be set before binding, since getAppCode is called on it.
		stmt.bind(reporting_type_id, 1, error).bind(reporting_type_desc, 2, error).bind(reporting_type_category.getAppCode(), 3, error).bind(sync_stamp, 4, error);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error)
	{
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error)
	{
		stmt.bind(reporting_type_id, 1, error);
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error)
	{
		// The key comes fourth, after the three set columns of the update text.
		stmt.bind(reporting_type_desc, 1, error).bind(reporting_type_category.getAppCode(), 2, error).bind(sync_stamp, 3, error).bind(reporting_type_id, 4, error);
		return true;
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error)
	{
		// Query parameters are zero-based, so 0 is the single key placeholder.
		qry.setParameter(reporting_type_id, 0);
		return true;
	}

	protected void getDbValues(DbBaseQuery qry)
	{
		// Rows from this class's own select start at column 0.
		getDbValues(qry, 0);
	}
	
	public void getDbValues(DbBaseQuery qry, int pos)
	{
		// pos allows reading these four columns from an offset in a wider row; the category column
		// is read in the enum's app code type and converted back with fromAppCode.
		reporting_type_id = qry.getValue(pos + 0, reporting_type_id).trim();
		reporting_type_desc = qry.getValue(pos + 1, reporting_type_desc).trim();
		reporting_type_category = HRReportingTypeCategoryHAU.fromAppCode(qry.getValue(pos + 2, HRReportingTypeCategoryHAU.getAppCodeTYPE()));
		sync_stamp = qry.getValue(pos + 3, sync_stamp);
	}

	protected String getDeleteString()
	{
		return "delete from audit_reporting_types where reporting_type_id = ? ";
	}

	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from audit_reporting_types where reporting_type_id = ?  limit 1)";
	}

	protected String getSelectByPrimaryKeyString()
	{
		return "select reporting_type_id, reporting_type_desc, reporting_type_category, sync_stamp from audit_reporting_types where reporting_type_id = ? ";
	}

	protected String getFullIteratorString()
	{
		return "select reporting_type_id, reporting_type_desc, reporting_type_category, sync_stamp from audit_reporting_types";
	}

	protected String getUpdateString()
	{
		return "update audit_reporting_types set reporting_type_desc = ?,  reporting_type_category = ?,  sync_stamp = ? where reporting_type_id = ? ";
	}

	protected String getInsertString()
	{
		return "insert into audit_reporting_types(reporting_type_id, reporting_type_desc, reporting_type_category, sync_stamp) values(?, ?, ?, ?)";
	}

	protected String getReplaceString()
	{
		return "replace into audit_reporting_types(reporting_type_id, reporting_type_desc, reporting_type_category, sync_stamp) values(?, ?, ?, ?)";
	}

	public static final String getSelectStringSTATIC()
	{
		return "select reporting_type_id, reporting_type_desc, reporting_type_category, sync_stamp from audit_reporting_types ";
	}

	//////////////////////////////////////

	public DbDao factoryNew()
	{
		return new HRAuditReportingType();
	}

	@Override
	public String getJSONArrayTag()
	{
		return JSON_ARRAY;
	}

	@Override
	public void fromWebServiceValues(JSONObjectExt json) throws JSONException
	{
		reporting_type_id = json.getString(JSON_reporting_type_id);
		reporting_type_desc = json.getString(JSON_reporting_type_desc);
		// optString tolerates a missing category key where the other two reads do not; the web
		// service form is decoded with fromHRcode, while the stored form uses fromAppCode.
		reporting_type_category = HRReportingTypeCategoryHAU.fromHRcode(json.optString(JSON_reporting_type_category));
	}

	@Override
	public void emptyValues()
	{
		super.emptyValues();
		reporting_type_desc = "";
		// Warning is the category of an emptied record, and getIcon shows the generic warning icon
		// for it.
		reporting_type_category = HRReportingTypeCategoryHAU.Warning;
	}

	/**
	 * Open query shared by the record that started an iterateForShow walk and every record it
	 * returns; null means no walk is in progress.
	 */
	private DbIteratorContainer work_iterator = null;

	// Reporting types enabled for a user; parameters 1 and 2 enable the ok_auispe and ok_auinci flags
	private static String getQueryText()
	{
		String table_name_prefix = HRAuditReportingType.getTableNameSTATIC() + " a inner join " + HRAuditUserReportingType.getTableNameSTATIC() + " b on";

		// The where clause relies on and binding tighter than or: a row passes when ok_auispe is
		// set and parameter 1 is 'true', or when ok_auinci is set and parameter 2 is 'true'. Rows
		// sort by description ignoring case.
		return (
			"select a.* from " + table_name_prefix + " b.reporting_type_id = a.reporting_type_id " +
			"where b.user_id = ? and ( b.ok_auispe and ( ? = 'true' ) or b.ok_auinci and ( ? = 'true' ) ) " +
			"order by lower(a.reporting_type_desc)"
		);
	}

	public DbDao iterateForShow(errorInfo info)
	{
		// The first call builds and opens the query for the logged user with only the first flag
		// enabled (true, false), so only types with ok_auispe set are walked.
		if (work_iterator == null)
		{
			work_iterator = new DbIteratorContainer();
			work_iterator.setQryString(getQueryText());

			DbQuery qry_iterate = work_iterator.getStmtIterate();
			qry_iterate
				.setParameter(HRAppBasket.get().getLoggedUser().getUserId(), 0)
				.setParameterBooleanAsLiteral(true, 1)
				.setParameterBooleanAsLiteral(false, 2)
			;
			qry_iterate.open(info);
		}

		HRAuditReportingType record = (HRAuditReportingType)iterateOnNew(work_iterator, info);

		// A null record ends the walk, and so does any error recorded in info.
		if (record == null || !info.isAllOk())
		{
			// Clearing the iterator makes the next call open a new query from the first row.
			work_iterator = null;
			return null;
		}

		// Handing the iterator to the returned record lets the caller continue the same walk by
		// calling iterateForShow on that record.
		record.work_iterator = work_iterator;

		return record;
	}

	@Override
	public String getFilterTarget()
	{
		// Description and id joined by a space, so a filter can match either; description Fire and
		// id F1 give "Fire F1".
		return reporting_type_desc + " " + reporting_type_id;
	}

	@Override
	public boolean hasDefaultTint()
	{
		return true;
	}

	@Override
	public boolean hasItemViewDescription()
	{
		// No description or subtitle is shown, so their getters return null.
		return false;
	}

	@Override
	public String getItemViewDescription(Context context)
	{
		return null;
	}

	@Override
	public boolean hasItemViewSubtitle()
	{
		return false;
	}

	@Override
	public String getItemViewSubtitle(Context context)
	{
		return null;
	}

	@Override
	public String getItemViewTitle(Context context)
	{
		// The title is the description alone, without the id.
		return reporting_type_desc;
	}

	public static List<HRAuditReportingType> list(int userId, errorInfo info)
	{
		List<HRAuditReportingType> ret = new ArrayList<>();

		// Unlike iterateForShow, this uses the given user id and enables both flags, so a type
		// passes when either ok_auispe or ok_auinci is set for that user.
		DbQuery qry = DbContext.get().createQuery();
		qry.setSqlString(getQueryText());
		qry
			.setParameter(userId, 0)
			.setParameterBooleanAsLiteral(true, 1)
			.setParameterBooleanAsLiteral(true, 2)
		;

		if (qry.open(info) && info.isAllOk())
		{
			// Reading stops at the first status other than Ready or at any error.
			while (qry.ReadNext(info) == DbQuery.QueryStatus.Ready && info.isAllOk())
			{
				HRAuditReportingType type = new HRAuditReportingType();
				type.getDbValues(qry);
				ret.add(type);
			}

			// Close runs only for a query that opened.
			qry.close(info);
		}

		// Any error discards the rows read so far and yields null; no matching rows give an empty
		// list.
		return !info.isAllOk() ? null : ret;
	}

	@Override
	public Drawable getIcon(Context context)
	{
		int iconId;

		// Each listed category maps to its own filled drawable; Warning and any category not
		// listed fall to the generic warning icon.
		switch (reporting_type_category)
		{
			case Ambulance:
				iconId = R.drawable.ic_ambulance_filled;
				break;

			case ManFalling:
				iconId = R.drawable.ic_man_falling_filled;
				break;

			case Alert:
				iconId = R.drawable.ic_alert_filled;
				break;

			case Maintenance:
				iconId = R.drawable.ic_maintenance_filled;
				break;

			case BoxEmpty:
				iconId = R.drawable.ic_box_empty_filled;
				break;

			case PhoneBroken:
				iconId = R.drawable.ic_phone_broken_filled;
				break;

			case Fire:
				iconId = R.drawable.ic_fire_filled;
				break;

			case Recycling:
				iconId = R.drawable.ic_recycle_filled;
				break;

			case Leaf:
				iconId = R.drawable.ic_leaf_filled;
				break;

			case ExitSign:
				iconId = R.drawable.ic_exit_sign_filled;
				break;

			case Complaint:
				iconId = R.drawable.ic_complaint_filled;
				break;

			case Hint:
				iconId = R.drawable.ic_hint_filled;
				break;

			case FactoryBreakdown:
				iconId = R.drawable.ic_factory_breakdown_filled;
				break;

			case CarCrashed:
				iconId = R.drawable.ic_car_crashed_filled;
				break;

			case Law:
				iconId = R.drawable.ic_law_filled;
				break;

			default:
				iconId = R.drawable.ic_warning_filled;
				break;
		}

		return ContextCompat.getDrawable(context, iconId);
	}
}
