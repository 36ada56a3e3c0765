/*
 * Removes rows that a synchronisation did not refresh: each table registered with addSyncTable
 * gets one DELETE for rows whose sync_stamp is below the context's current sync level. A subclass
 * limits the delete to its own scope by supplying an EXISTS condition and binding that condition's
 * parameters. Tables must be registered before doSync runs, and they are processed in registration
 * order. An optional validity window and a raw custom condition can narrow each delete further.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;

import java.util.ArrayList;
import java.util.List;

public abstract class HRSyncHelperHTR {
	
	protected List<ItemSync> itemSyncs;
	protected DbSyncContext syncContext;
	protected int user_id;
	protected IHRDateRange dates;
	
	HRSyncHelperHTR(DbSyncContext syncContext, int user_id, IHRDateRange period) {
		this.syncContext = syncContext;
		this.user_id = user_id;
		this.dates = period;
		this.itemSyncs = new ArrayList<ItemSync>();
	}
	
	public void addSyncTable(String tableName) {
		addSyncTable(tableName, false);
	}
	
	public void addSyncTable(String tableName, boolean hasValidity) {
		ItemSync item = new ItemSync(tableName, hasValidity);
		itemSyncs.add(item);
	}
	
	public void addSyncTable(String tableName, boolean hasValidity, String customWhere) {
		ItemSync item = new ItemSync(tableName, hasValidity);
		item.setCustomWhere(customWhere);
		itemSyncs.add(item);
	}	
	
	/**
	 * Stops before the next table once any delete has reported an error, so later tables keep
	 * their stale rows.
	 */
	public void doSync(errorInfo error) {
		for(ItemSync itemSync : itemSyncs) {
			if(!error.isAllOk()) {
				return;
			}
			syncTable(itemSync, error);
		}
	}
	
	// Deletes rows older than the current sync level that belong to the helper's scope
	private int syncTable(ItemSync itemSync, errorInfo error) {
		// Placeholder order is fixed: the sync level at 1, then the subclass parameters starting
		// at 2, then the two validity dates at the index the subclass returns. The validity test
		// keeps only rows whose start-to-end span overlaps the helper's period. The custom
		// condition is appended verbatim and gets no bound parameters.
		DbStatement statement = DbSelector.get().createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ");
		sb.append(itemSync.tableName);
		sb.append("\nwhere sync_stamp < ?");
		sb.append("\nand ");
		sb.append(getInternalQueryString(itemSync));
		if (itemSync.hasValidity) {
			sb.append("\nand end_date >= ? and start_date <= ?");
		}
		if (itemSync.hasCustomWhere()) {
			sb.append("\nand ");
			sb.append(itemSync.customWhere);
		}
		statement.setSqlString(sb.toString());
		statement.bind(syncContext.getSyncLevel(error), 1, error);
		final int index = bindInternalParameter(statement, 2, error);
		if (itemSync.hasValidity) {
			statement.bind(dates.getStartDate(), index, error);
			statement.bind(dates.getEndDate(), index+1, error);
		}
		int count = statement.executeUpdateDelete(error);
		return count;
	}
	
	protected abstract String getInternalQueryString(ItemSync itemSync);
	
	protected abstract int bindInternalParameter(DbStatement statement, int index, errorInfo error);
	
	/**
	 * Describes one table to purge: which columns hold the company and the employee, whether rows
	 * have validity dates, and an optional extra condition.
	 */
	class ItemSync {
		
		String tableName;
		boolean hasValidity;
		String customWhere;
		
		String company_field_name;
		String emp_field_name;
		
		private  final static String DEFAULT_COMPANY_FIELD_NAME = "company_id";
		private  final static String DEFAULT_EMPLOYEE_FIELD_NAME= "employee_id";
		
		ItemSync(String tableName) {
			this.tableName = tableName;
			this.hasValidity = false;
			this.customWhere = "";
			this.company_field_name = DEFAULT_COMPANY_FIELD_NAME;
			this.emp_field_name = DEFAULT_EMPLOYEE_FIELD_NAME;
		}
		
		ItemSync(String tableName, boolean hasValidity) {
			this(tableName);
			this.hasValidity = hasValidity;
		}
		
		void setCustomWhere(String customWhere) {
			this.customWhere = customWhere;
		}
		
		public void setCompanyFieldName(String company_field_name) { 
			this.company_field_name = company_field_name;
		}

		void setEmpFieldName(String emp_field_name) { 
			this.emp_field_name = emp_field_name;
		}
		
		boolean hasCustomWhere() {
			return !StringUtilities.isEmpty(customWhere);
		}
	}
	
}
