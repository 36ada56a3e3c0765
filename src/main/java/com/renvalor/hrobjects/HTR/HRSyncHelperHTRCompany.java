/*
 * Scopes the stale-row delete to companies: a row qualifies when its company column names a
 * company that has an employee whose subject belongs to the helper's user and whose employment
 * overlaps the helper's period. The base class inserts this EXISTS condition after the sync-stamp
 * test, and bindInternalParameter fills its three placeholders.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSubject;

public class HRSyncHelperHTRCompany extends HRSyncHelperHTR {

	public HRSyncHelperHTRCompany(DbSyncContext syncContext, int user_id,
			IHRDateRange period) {
		super(syncContext, user_id, period);
	}
	
	@Override
	protected String getInternalQueryString(ItemSync itemSync) {
		return getExistsQueryString(itemSync.tableName, itemSync.company_field_name);
	}
	
	/**
	 * Binds user, period start and period end in the order of the subquery's placeholders and
	 * returns the next free index. Starting from 2, it uses 2, 3 and 4 and returns 5, where
	 * validity dates would go.
	 */
	@Override
	protected int bindInternalParameter(DbStatement statement, int index, errorInfo error) {
		int new_index = index;
		statement.bind(user_id, new_index++, error);
		statement.bind(dates.getStartDate(), new_index++, error);
		statement.bind(dates.getEndDate(), new_index++, error);
		return new_index;
	}
	
	
	/**
	 * Lets the company column differ from the default company_id; the employee column is not used
	 * in this scope.
	 */
	public void addSyncTable(String tableName, String company_field_name, boolean hasValidity) {
		ItemSync item = new ItemSync(tableName, hasValidity);
		item.setCompanyFieldName(company_field_name);
		itemSyncs.add(item);
	}
	
	
	/**
	 * The inner join on the company table requires a matching company row, and the period test
	 * keeps employees hired by the period end and not resigned before its start.
	 */
	private static String getExistsQueryString(String tableName, String company_field_name) {
		StringBuilder sb = new StringBuilder();
		sb.append("exists (");
		sb.append("\n  select 1 from (");
		sb.append("\n       select distinct emp.company_id as company_id");
		sb.append("\n       from ");
		sb.append(HREmployee.getTableNameSTATIC());
		sb.append(" emp");
		sb.append("\n       join ");
		sb.append(HRSubject.getTableNameSTATIC());
		sb.append(" sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id and sbj.user_id = ?");
		sb.append("\n       join ");
		sb.append(HRCompany.getTableNameSTATIC());
		sb.append(" cmp on cmp.company_id = emp.company_id ");
		sb.append("\n       where emp.resign_date >= ? and emp.hire_date <= ? ");
		sb.append("\n   ) y");
		sb.append("\n   where y.company_id = ");
		sb.append(tableName);
		sb.append(".");
		sb.append(company_field_name);
		sb.append("\n)");
		return sb.toString();
	}
}
