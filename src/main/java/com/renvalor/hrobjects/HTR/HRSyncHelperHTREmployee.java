/*
 * Scopes the stale-row delete to individual employees: a row qualifies only when both its company
 * column and its employee column match an employee who is linked through a subject to the helper's
 * user and whose employment overlaps the period. Tables are registered through overloads that name
 * the company and employee columns, and the base class builds the DELETE around the EXISTS
 * condition built here. The three parameters are bound in the same order as in the company
 * variant.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSubject;

public class HRSyncHelperHTREmployee extends HRSyncHelperHTR {

	public HRSyncHelperHTREmployee(DbSyncContext syncContext, int user_id,
			IHRDateRange period) {
		super(syncContext, user_id, period);
	}
	
	/**
	 * Registers a table without validity dates, naming both key columns.
	 */
	public void addSyncTable(String tableName, String company_field_name, String emp_field_name) {
		ItemSync item = new ItemSync(tableName, false);
		item.setCompanyFieldName(company_field_name);
		item.setEmpFieldName(emp_field_name);
		itemSyncs.add(item);
	}
	
	public void addSyncTable(String tableName, String company_field_name, String emp_field_name, boolean hasValidity) {
		ItemSync item = new ItemSync(tableName, hasValidity);
		item.setCompanyFieldName(company_field_name);
		item.setEmpFieldName(emp_field_name);		
		itemSyncs.add(item);
	}
	
	/**
	 * The custom condition is added after the scope test and binds no parameters of its own.
	 */
	public void addSyncTable(String tableName, String company_field_name, String emp_field_name, String customWhere) {
		ItemSync item = new ItemSync(tableName, false);
		item.setCompanyFieldName(company_field_name);
		item.setEmpFieldName(emp_field_name);
		item.setCustomWhere(customWhere);
		itemSyncs.add(item);
	}
	
	/**
	 * Only the employee column is renamed; the company column stays the default company_id.
	 */
	public void addSyncTable(String tableName, String emp_field_name) {
		ItemSync item = new ItemSync(tableName, false);
		item.setEmpFieldName(emp_field_name);
		itemSyncs.add(item);
	}
	
	
	@Override
	protected String getInternalQueryString(ItemSync itemSync) {
		return getExistsQueryString(itemSync.tableName, itemSync.company_field_name, itemSync.emp_field_name);
	}
	
	/**
	 * With the sync level at 1, this uses positions 2 to 4 and returns 5 for any validity dates.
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
	 * The subquery lists distinct company and employee pairs for the user in the period, and the
	 * outer test compares both pairs with the target row. The result holds three placeholders: the
	 * user, the period start and the period end.
	 */
	private static String getExistsQueryString(String tableName, String company_field_name, String emp_field_name) {
		StringBuilder sb = new StringBuilder();
		sb.append("exists (");
		sb.append("\n  select 1 from (");
		sb.append("\n     select distinct emp.company_id as company_id, emp.emp_id as emp_id ");
		sb.append("\n     from ");
		sb.append(HREmployee.getTableNameSTATIC());
		sb.append(" emp ");
		sb.append("\n     join ");
		sb.append(HRSubject.getTableNameSTATIC());
		sb.append(" sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id and sbj.user_id = ?");
		sb.append("\n     join ");
		sb.append(HRCompany.getTableNameSTATIC());
		sb.append(" cmp on cmp.company_id = emp.company_id ");
		sb.append("\n     where emp.resign_date >= ? and emp.hire_date <= ? ");
		sb.append("\n   ) y");
		sb.append("\n   where y.company_id = ");
		sb.append(tableName);
		sb.append(".");
		sb.append(company_field_name);
		sb.append(" and y.emp_id = ");
		sb.append(tableName);
		sb.append(".");
		sb.append(emp_field_name);
		sb.append("\n)");
		return sb.toString();
	}
	
}
