/*
 * Maps one row of the customers table, keyed by company id and customer id, and fills it from
 * database rows, JSON objects or protobuf messages. Each SQL string pairs with a bind method whose
 * placeholder order matches it, so a column added to one must be added to the other at the same
 * position. The is_HTR and is_HAU flags record which input last supplied the row. A sync pass
 * first clears a flag on rows in a date range that the current sync did not stamp, then deletes
 * rows in that range that neither flag still claims.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRCustomer extends DbSyncableDao implements IFilterableItem {
	/**
	 * JSON key names read by SetKeyFromJSON and fromWebServiceValuesHAU.
	 */
	public static final String JSON_start_date="start_date";
	public static final String JSON_end_date="end_date";
	public static final String JSON_company_id="company_id";
	public static final String JSON_customer_id="customer_id";
	public static final String JSON_customer_desc="customer_desc";
	
protected String company_id;

protected String customer_id;

protected String customer_desc;

protected IHRDate start_date;
	
protected IHRDate end_date;
	
/**
 * Set to true by SetDataFromProto and cleared by disableOldCustomers when the row's sync_stamp is
 * older than the sync level.
 */
protected boolean is_HTR;

/**
 * Set to true by fromWebServiceValuesHAU; disableOldCustomers can clear it, although the only
 * shown entry point, customSyncTableHTR, never does.
 */
protected boolean is_HAU;

//--- getters & setters
public  String getCompanyId() {return company_id;}
public void setCompanyId(String v) {company_id=v;}
public  String getCustomerId() {return customer_id;}
public void setCustomerId(String v) {customer_id=v;}
public  String getCustomerDesc() {return customer_desc;}
public void setCustomerDesc(String v) {customer_desc=v;}
public  IHRDate getStartDate() {return start_date;}
public void setStartDate(IHRDate v) {start_date=v;}
public  IHRDate getEndDate() {return end_date;}
public void setEndDate(IHRDate v) {end_date=v;}
public  boolean getIsHTR() {return is_HTR;}
public void setIsHTR(boolean v) {is_HTR=v;}
public  boolean getIsHAU() {return is_HAU;}
public void setIsHAU(boolean v) {is_HAU=v;}

	/**
	 * Positions 1 to 8 follow the column list of getInsertString and getReplaceString. Bind errors
	 * are collected in err, and the method returns true whatever happens.
	 */
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        stmt.bind(company_id, 1, err)
            .bind(customer_id, 2, err)
            .bind(customer_desc, 3, err)
            .bind(start_date, 4, err)
            .bind(end_date, 5, err)
            .bind(is_HTR, 6, err)
            .bind(is_HAU, 7, err)
            .bind(sync_stamp, 8, err);

		
		return true;
	}
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        stmt.bind(company_id, 1, err)
            .bind(customer_id, 2, err);
		
		return true;
	}
	/**
	 * Non-key columns come first and the key comes last at 7 and 8, because getUpdateString lists
	 * the SET columns before the WHERE key.
	 */
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        stmt.bind(customer_desc, 1, err)
            .bind(start_date, 2, err)
            .bind(end_date, 3, err)
            .bind(is_HTR, 4, err)
            .bind(is_HAU, 5, err)
            .bind(sync_stamp, 6, err)
            .bind(company_id, 7, err)
            .bind(customer_id, 8, err);
		
		return true;
	}
	/**
	 * Query parameters are zero-based here, while DbStatement binds above are one-based.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err) {
        qry.setParameter(company_id, 0);
        qry.setParameter(customer_id, 1);
		
		return true;
	}
	/**
	 * Only the company is bound, so the full iterator lists every customer of one company.
	 */
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err) {
        qry.setParameter(company_id, 0);
		
		return true;
	}

    /**
     * The offset lets the same row be read from a wider joined result. For example, listHTR in
     * HRCustomerOffice reads a customer starting at the office's field count. String columns are
     * trimmed on read.
     */
    public void getDbValues(DbBaseQuery qry, int offset) {
        company_id = qry.getValue(0+offset, company_id).trim();
        customer_id = qry.getValue(1+offset, customer_id).trim();
        customer_desc = qry.getValue(2+offset, customer_desc).trim();
        start_date = qry.getValue(3+offset, start_date);
        end_date = qry.getValue(4+offset, end_date);
        is_HTR = qry.getValue(5+offset, is_HTR);
        is_HAU = qry.getValue(6+offset, is_HAU);
        sync_stamp = qry.getValue(7+offset, sync_stamp);

    }
	/**
	 * Must equal the number of columns read in getDbValues and selected in getSelectStringSTATIC.
	 * Joined readers add it to step past the customer columns.
	 */
	public static final int getFieldCountSTATIC() {
		return 8;
	}
	public int getFieldCount() {
		return getFieldCountSTATIC();
	}
    protected void getDbValues(DbBaseQuery qry) {
        getDbValues(qry, 0);
    }

    public static final String getSelectStringSTATIC() {
		return "select company_id, customer_id, customer_desc, start_date, end_date, is_HTR, is_HAU, sync_stamp from customers ";
	}

	public String getSelectString() {
		return getSelectStringSTATIC();
	}
	public static final String getTableNameSTATIC() {
		return "customers";
	}
	public String getTableName() {
		return getTableNameSTATIC();
	}

    protected String getDeleteString() {
        return "delete from customers where company_id = ? AND  customer_id = ? ";
    }

    protected String getInsertString() {
        return "insert into customers(company_id, customer_id, customer_desc, start_date, end_date, is_HTR, is_HAU, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    protected String getReplaceString() {
        return "replace into customers(company_id, customer_id, customer_desc, start_date, end_date, is_HTR, is_HAU, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    protected String getSelectByPrimaryKeyString() {
        return "select company_id, customer_id, customer_desc, start_date, end_date, is_HTR, is_HAU, sync_stamp from customers where company_id = ? AND  customer_id = ? ";
    }

    protected String getFullIteratorString() {
        return "select company_id, customer_id, customer_desc, start_date, end_date, is_HTR, is_HAU, sync_stamp from customers WHERE company_id = ? ";
    }

    protected String getUpdateString() {
        return "update customers set customer_desc = ?,  start_date = ?,  end_date = ?,  is_HTR = ?,  is_HAU = ?,  sync_stamp = ? where company_id = ? AND  customer_id = ? ";
    }

    protected String getExistenceQueryString() {
        return "select exists(select 1 from customers where company_id = ? AND  customer_id = ?  limit 1)";
    }
	
	public DbDao factoryNew() {
		return new HRCustomer();
	}
	/**
	 * Only non-key fields are reset here; callers such as getCustomerDao set the company and
	 * customer ids afterwards.
	 */
	public void emptyValues() {
		super.emptyValues();
		this.customer_desc="";
		this.start_date=HRDate.zero();
		this.end_date=HRDate.zero();
		this.is_HAU=false;
		this.is_HTR=false;
	}
	/**
	 * Throws JSONException if either key is missing.
	 */
	public void SetKeyFromJSON(JSONObjectExt j) throws JSONException{
		this.company_id=j.getString(JSON_company_id);
		this.customer_id=j.getString(JSON_customer_id);
	}
	/**
	 * Marks the row as supplied through this path. The key is set separately by SetKeyFromJSON.
	 */
	public void fromWebServiceValuesHAU(JSONObjectExt j) throws JSONException {
		this.customer_desc=j.getString(JSON_customer_desc);
		this.start_date=j.getHRDate(JSON_start_date);
		this.end_date=j.getHRDate(JSON_end_date);
		this.is_HAU=true;
	}
	public void SetKeyFromProto(HrCommonData.CustomerIdent buf) {
		this.company_id=buf.getCompanyId();
		this.customer_id=buf.getCustomerId();
	}
	/**
	 * Marks the row as supplied through the protobuf path. The key is set separately by
	 * SetKeyFromProto.
	 */
	public void SetDataFromProto(HrCommonData.CustomerData buf ) {
		this.customer_desc=buf.getName();
		this.start_date=ProtobufConverters.parse(buf.getStartDate());
		this.end_date=ProtobufConverters.parse(buf.getEndDate());
		this.is_HTR=true;
	}

	public static void customSyncTableHTR(IHRDateRange rangeToSync,DbSyncContext syncCtx,errorInfo err) {
		// Passing true,false clears only is_HTR, so rows that still have is_HAU set survive the
		// following delete.
		customSynTable(true,false,rangeToSync,syncCtx,err);
	}

	private static void customSynTable(boolean updateMissingHTR,boolean updateMissingHAU,IHRDateRange rangeToSync,DbSyncContext syncCtx,errorInfo err) {
		// The delete runs only if the flag update reported no error, so rows are never deleted
		// based on flags that were not refreshed.
		disableOldCustomers(updateMissingHTR,updateMissingHAU,rangeToSync,syncCtx,err);
		if (err.isAllOk()) {
			deleteUnusedCustomers(rangeToSync, err);
		}
	}

	/**
	 * Overlap test: a row spanning 15..30 matches a range of 10..20, since end_date 30 >= 10 and
	 * start_date 15 <= 20. Only rows with both flags at 0 are removed.
	 */
	private static void deleteUnusedCustomers(IHRDateRange rangeToSync, errorInfo err) {
		DbStatement stmt = DbSelector.get().createStatement();
		String sqlText="delete from " + getTableNameSTATIC() + "\n" +
				"where end_date >= ? and start_date <= ?\n" +
				"and is_HTR = 0\n" +
				"and is_HAU = 0";
		stmt.setSqlString(sqlText);
		stmt.bind(rangeToSync.getStartDate(),1,err).bind(rangeToSync.getEndDate(),2,err);
		stmt.executeUpdateDelete(err);
	}

	private static void disableOldCustomers(boolean updateMissingHTR, boolean updateMissingHAU, IHRDateRange rangeToSync, DbSyncContext syncCtx, errorInfo err) {
		List<String> cList=new ArrayList<>();
		// Builds the SET list from the requested flags; with both true it gives "is_HAU = 0,is_HTR
		// = 0".
		if (updateMissingHAU) {
			cList.add("is_HAU = 0");
		}
		if (updateMissingHTR) {
			cList.add("is_HTR = 0");
		}
		// With no flag requested there is nothing to update, so no statement is created.
		if (cList.size()>0) {
			DbStatement stmt = DbSelector.get().createStatement();
			String sqlText="update " + getTableNameSTATIC() + "\n" +
					"set " + StringUtilities.join(",",cList) + "\n" +
					"where end_date >= ? and start_date <= ?\n" +
					"and sync_stamp < ?";
			stmt.setSqlString(sqlText);
			stmt.bind(rangeToSync.getStartDate(),1,err)
					.bind(rangeToSync.getEndDate(),2,err)
					.bind(syncCtx.getSyncLevel(err),3,err);
			stmt.executeUpdateDelete(err);
		}
	}

    //--- Interface ----------------------------------------------------------------------------
    public String getFilterTarget() {
        // Joins the description and the id so a filter can match either one.
        return customer_desc+" "+customer_id;
    }
    public String getItemViewTitle(Context ctx) {
        return customer_desc;
    }
	public boolean hasItemViewSubtitle() { return false; }
	public String getItemViewSubtitle(Context ctx)  {return null;}
	public boolean hasItemViewDescription() {return false; }
	public String getItemViewDescription(Context ctx) {return null; }
}
