/*
 * Holds a totalizer value for a workflow employee, persisted through the DAO base and filled from
 * the JSON "value" key. Descriptions and formatted values are delegated to the HREmployeeTotalizer
 * in employeeTotalizer_dao. Nothing in this class assigns that field, so it has to be set before
 * those calls are made. A group-scoped customSyncTable deletes stale rows the same way the
 * attendance stamps do.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRTotalizer;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.dao.HRWorkFlowAttendanceTotalizerDAO;

import org.json.JSONException;

/** Classe proxy relativa a totalizzatori */
public class HRWorkFlowAttendanceTotalizer extends HRWorkFlowAttendanceTotalizerDAO implements IHRTotalizer
{
	public static final String JSON_ARRAY = "totalizers";
	private static final String JSON_item_value = "value";
	/**
	 * Both references are protected and left for code outside this class to assign, and the
	 * getters return them as they are.
	 */
	protected IHRPersonInfo personInfo;
	protected HREmployeeTotalizer employeeTotalizer_dao;

	@Override
	protected DbDao factoryNew()
	{ return new HRWorkFlowAttendanceTotalizer();}

	public IHRPersonInfo getPersonInfo()
	{
		return this.personInfo;
	}

	public HREmployeeTotalizer getEmployeeTotalizer()
	{
		return this.employeeTotalizer_dao;
	}

	/**
	 * Only item_value is read, and the key fields and dates keep their current values.
	 */
	public void fromWebServiceValues(JSONObjectExt js) throws JSONException
	{
		this.item_value = js.getFloat(JSON_item_value);
	}


	public IHREmpIdent getHREmpIdent()
	{
		return new HREmpIdent(this.company_id,this.emp_id);
	}

	/**
	 * Deletes rows in the inclusive range whose sync_stamp is below the context level, for
	 * employees who today belong to the given group, which user i also manages today. Employees
	 * whose subject is user i are excluded. Binds are 1-based and follow the placeholder order:
	 * range, i, today four times, module HR code, process, group, sync level.
	 */
	public static int customSyncTable(IHRWorkflowGroupIdent ident, IHRDateRange range, int i, DbSyncContext syncContext, errorInfo err)
	{
		DbStatement stmt = DbSelector.get().createStatement();
		StringBuilder sql = new StringBuilder();
		sql.append(" delete from ").append(getTableNameSTATIC()).append(" ");
		sql.append("where item_date between ? and ? ").append("\n");
		sql.append("and exists ( select 1").append("\n");
		sql.append("  from ").append(HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" e").append("\n");
		sql.append("  join ").append(HREmployeeWorkflowGroups.getTableNameSTATIC())
				.append(" f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?").append("\n");
		sql.append("  where f.company_id = ").append(getTableNameSTATIC()).append(".company_id and f.emp_id = ")
				.append(getTableNameSTATIC()).append(".emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?").append("\n");
		sql.append("  and f.wf_module_id = ? ").append("\n");
		sql.append("  and f.process_id = ? ").append("\n");
		sql.append("  and f.group_id = ? ").append("\n");
		sql.append("  and not exists( select 1").append("\n");
		sql.append("  from employees emp").append("\n");
		sql.append("  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id").append("\n");
		sql.append("  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id").append("\n");
		sql.append("  )").append("\n");
		sql.append(") ");
		sql.append("and sync_stamp < ?");
		stmt.setSqlString(sql.toString());
		int col = 1;
		stmt.bind(range.getStartDate(), col++, err)
				.bind(range.getEndDate(), col++, err)
				.bind(i, col++, err)
				.bind(HRDate.today(), col++, err)
				.bind(HRDate.today(), col++, err)
				.bind(HRDate.today(), col++, err)
				.bind(HRDate.today(), col++, err)
				.bind(ident.getWorkflowModuleId().getHRcode(), col++, err)
				.bind(ident.getProcessId(), col++, err)
				.bind(ident.getGroupId(), col++, err)
				.bind(syncContext.getSyncLevel(err), col++, err);
		return stmt.executeUpdateDelete(err);
	}

	@Override
	public String getDescription(final Context context)
	{
		return this.employeeTotalizer_dao.getDescription();
	}

	/**
	 * The short and long forms differ only in the last argument passed to getFormattedValue, 1
	 * here and 2 in the long form.
	 */
	@Override
	public String getFormattedValueShort(final Context context)
	{
		return getEmployeeTotalizer().getFormattedValue(context,getItemValue(),1);
	}

	@Override
	public String getFormattedValueLong(final Context context)
	{
		return getEmployeeTotalizer().getFormattedValue(context,getItemValue(),2);
	}
}
