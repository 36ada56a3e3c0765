/*
 * Maps one row of safety_produnits, keyed by company_id plus produnit_id, to an object and builds
 * the SQL text and parameter bindings for key lookup, existence check, insert, replace, update,
 * delete and a per-company full scan. Rows enter through getDbValues, from a chosen column offset,
 * or through fromWebServiceValues from JSON, where ok_rule falls back to OK_RULE_DEFAULT.
 * IFilterableItem support gives lists the description as title and a filter text of description
 * plus id, with no subtitle or description.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRSafetyProdUnit extends HRAuditDbSyncableDao implements IFilterableItem
{
    /**
     * JSON keys read by fromWebServiceValues; the dates are read with getHRDate and ok_rule is
     * optional.
     */
    public static final String JSON_company_id = "company_id";
    public static final String JSON_produnit_id = "produnit_id";
    public static final String JSON_produnit_desc = "produnit_desc";
    public static final String JSON_start_date = "start_date";
    public static final String JSON_end_date = "end_date";
    public static final String JSON_ok_rule = "ok_rule";

    /**
     * Used only when JSON has no ok_rule; emptyValues sets false instead, so a blank object and a
     * parsed object without ok_rule differ.
     */
    public static final boolean OK_RULE_DEFAULT = true;

	
	/**
	 * Composite key: company_id then produnit_id, in that order in every key-based where clause
	 * and binding.
	 */
	protected String	company_id;          /*  (key 1)  */
	protected String	produnit_id;         /*  (key 2)  */
	protected String	produnit_desc;
	protected IHRDate	start_date;
	protected IHRDate	end_date;
	protected boolean	ok_rule;
	public static final String JSON_ARRAY = "produnits";

	//Dao generated

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return
				getSelectStringSTATIC();
	}

    public String getCompanyId()
	{
	    return company_id;
	}
	public void setCompanyId(String value)
	{
		this.company_id = value;
	}
    public String getProdunitId()
	{
		return produnit_id;
	}
	public void setProdunitId(String value)
	{
		this.produnit_id = value;
	}
    public String getProdunitDesc()
	{
		return produnit_desc;
	}
	public void setProdunitDesc(String value)
	{
		this.produnit_desc = value;
	}
    public IHRDate getStartDate()
	{
		return start_date;
	}
	public void setStartDate(IHRDate value)
	{
		this.start_date = value;
	}
    public IHRDate getEndDate()
	{
		return end_date;
	}
	public void setEndDate(IHRDate value)
	{
		this.end_date = value;
	}
    public boolean getOkRule()
	{
		return ok_rule;
	}
	public void setOkRule(boolean value)
	{
		this.ok_rule = value;
	}

	/**
	 * BindFunctions
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt_ins, errorInfo ei) 
	{
	
		// Insert
		stmt_ins.bind(company_id,1,ei)
				.bind(produnit_id,2,ei)
				.bind(produnit_desc,3,ei)
				.bind(start_date,4,ei)
				.bind(end_date,5,ei)
				.bind(ok_rule,6,ei)
				.bind(sync_stamp,7,ei);
		// Positions 1–7 follow the column list shared by getInsertString and getReplaceString.
		return true;
	}

	/**
	 * BindFunctions
	 */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo ei)
    {
        // Fills the two ? of getDeleteString in where-clause order.
        stmt.bind(company_id,1, ei)
            .bind(produnit_id,2,ei);
        return true;
    }

	/**
	 * Positions 1–5 are the set columns of getUpdateString; 6 and 7 are the key columns of its
	 * where clause.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt_upd, errorInfo ei)
	{
		// Update
		stmt_upd.bind(produnit_desc,1,ei)
				.bind(start_date,2,ei)
				.bind(end_date,3,ei)
				.bind(ok_rule,4,ei)
				.bind(sync_stamp,5,ei)
		        .bind(company_id,6,ei)
				.bind(produnit_id,7,ei);
		return true;
	}

    protected boolean bindFullIterator(DbBaseQuery query, errorInfo ei)
    {
        // Restricts a full scan to this object's company_id, so that field must hold the wanted
        // company before iterating.
        query.setParameter(company_id,0);
        return true;
    }

	/**
	 * BindQuery
	 */
    @Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt_qry, errorInfo ei)
	{
        // Zero-based indexes: 0 for company_id and 1 for produnit_id, matching
        // getSelectByPrimaryKeyString and getExistenceQueryString.
        stmt_qry.setParameter(company_id,0);
        stmt_qry.setParameter(produnit_id,1);
		return true;
	}

    @Override
	protected void getDbValues(DbBaseQuery stmt_qry)
	{
        // Columns start at position 0 for a plain row of getSelectStringSTATIC.
        getDbValues(stmt_qry, 0);
    }

	public void getDbValues(DbBaseQuery stmt_qry, int idx)
    {
        // Reads seven consecutive columns from the offset; for example idx 2 puts company_id at
        // column 2, ok_rule at 7 and sync_stamp at 8.
        int index = 0+idx;
        // Trim applies to the string columns only; the other getValue calls choose their overload
        // by the type of the second argument.
        this.company_id = stmt_qry.getValue(index++, company_id).trim();
        this.produnit_id = stmt_qry.getValue(index++, produnit_id).trim();
        this.produnit_desc = stmt_qry.getValue(index++, produnit_desc).trim();
        this.start_date = stmt_qry.getValue(index++, start_date);
        this.end_date = stmt_qry.getValue(index++, end_date);
        this.ok_rule = stmt_qry.getValue(index++, ok_rule);
        
        // sync_stamp
        this.sync_stamp = stmt_qry.getValue(index++, sync_stamp);
    }

	@Override
	public DbDao factoryNew() 
	{
		return new HRSafetyProdUnit();
	}
	
	@Override
	public void fromWebServiceValues(JSONObjectExt json_source) throws JSONException
	{
        // getString throws JSONException for a missing key, so company_id, id and description are
        // required.
        this.company_id = json_source.getString(JSON_company_id);
        this.produnit_id = json_source.getString(JSON_produnit_id);
        this.produnit_desc = json_source.getString(JSON_produnit_desc);
        this.start_date = json_source.getHRDate(JSON_start_date);
        this.end_date = json_source.getHRDate(JSON_end_date);
        // Falls back to OK_RULE_DEFAULT (true) when the key is absent.
        this.ok_rule = json_source.optBoolean(JSON_ok_rule, OK_RULE_DEFAULT);
	}
	@Override
	public void emptyValues() {
		// Key fields stay as the base reset leaves them; the dates become HRDate.zero() rather
		// than null, and ok_rule becomes false.
		super.emptyValues();
		this.produnit_desc = "";
		this.start_date = HRDate.zero();
		this.end_date = HRDate.zero();
		this.ok_rule = false;
	}

	@Override
	public String getJSONArrayTag()
	{
		return JSON_ARRAY;
	}

	/**
	 * Description and id joined by a space, so "Welding" with id "U7" gives "Welding U7" and
	 * either part matches a filter.
	 */
	public String getFilterTarget() { return produnit_desc + " " + produnit_id;}

	public String getItemViewTitle(Context mContext) { return produnit_desc; }

	/**
	 * Always null; hasItemViewSubtitle and hasItemViewDescription return false to match.
	 */
	public String getItemViewSubtitle(Context mContext) {return null;	}

	public String getItemViewDescription(Context mContext) { return null; }

	public boolean hasItemViewSubtitle() { return false; }
	public boolean hasItemViewDescription() { return false; }

	protected String getFullIteratorString()
    {
        // The single ? is filled by bindFullIterator with company_id.
        return getSelectStringSTATIC() + " WHERE company_id = ? ";

    }

	protected String getExistenceQueryString()
	{
		// Yields one row telling whether the pair exists; limit 1 stops at the first match.
		return "select exists(select 1 from " + getTableName() + " where  company_id = ? " +" AND "+
		" produnit_id = ? " + " limit 1)";

	}

	protected String getSelectByPrimaryKeyString()
	{
		// The two ? are filled at query indexes 0 and 1 by bindQueryByPrimaryKey.
		return getSelectStringSTATIC() + " where company_id = ? " +" AND "+
		"  produnit_id = ? " ;
	}
    protected String getInsertString()
    {
        return "insert into " + getTableName() + "(company_id, produnit_id, produnit_desc, "+
               "start_date, end_date, ok_rule, sync_stamp) values(?, ?, ?, " +
               "?, ?, ?, ?)";
    }
    protected String getReplaceString()
    {
        return "replace into " + getTableName() + "(company_id, produnit_id, produnit_desc, "+
               "start_date, end_date, ok_rule, sync_stamp) values(?, ?, ?, " +
               "?, ?, ?, ?)";
    }
    protected String getUpdateString()
    {
        // Set columns come before the key, giving the seven bind positions used in
        // bindForFullUpdate.
        return "update " + getTableName() +
               " set produnit_desc = ?" +
               ",  start_date = ? " +
               ",  end_date = ? " +
               ",  ok_rule = ? " +
               ",  sync_stamp = ? where company_id = ? " +" AND "+
		       "  produnit_id = ? " ;
    }
    protected String getDeleteString()
    {
        // Deletes at most one row, since both key columns are matched.
        return "delete from " + getTableName() + " where company_id = ? " +" AND "+
               "  produnit_id = ? " ;
    }

    public static final String getSelectStringSTATIC() 
    {
        // This column order is the one getDbValues expects, seven columns from its offset.
        return " select company_id, produnit_id, produnit_desc, start_date, end_date, ok_rule, sync_stamp " +
               " from " + getTableNameSTATIC() + " ";
    }

    public static final String getTableNameSTATIC() 
    {
        return "safety_produnits";
    }
	//End Dao Generated


}
