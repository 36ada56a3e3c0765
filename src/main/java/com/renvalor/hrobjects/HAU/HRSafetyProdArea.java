/*
 * Maps one row of safety_prodareas, keyed by company_id plus prodarea_id, to an object and
 * supplies the SQL text and bindings for key lookup, existence check, insert, replace, update,
 * delete and a full scan limited to one company. Rows arrive from a query through getDbValues,
 * which can start at any column offset, or from JSON through fromWebServiceValues. As an
 * IFilterableItem it gives lists a title from the description and a filter text built from
 * description and id, and it has no subtitle or description.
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

public class HRSafetyProdArea extends HRAuditDbSyncableDao implements IFilterableItem
{
    /**
     * Only these two JSON keys have constants; company_id, the dates and ok_rule are read by
     * literal key names.
     */
    public static final String JSON_prodarea_id 	= "prodarea_id";
    public static final String JSON_prodarea_desc 	= "prodarea_desc";

	
	/**
	 * Composite key: every key-based SQL string and binding takes company_id first, then
	 * prodarea_id.
	 */
	protected String	company_id;          /*  (key 1)  */
	protected String	prodarea_id;		 /*  (key 2)  */
	protected String	prodarea_desc;
	protected IHRDate	start_date;
	protected IHRDate	end_date;
	/**
	 * ok_rule becomes true when JSON omits it, but emptyValues sets it to false.
	 */
	protected boolean	ok_rule;

	public static final String JSON_ARRAY = "prodareas";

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
    public String getProdareaId()
	{
		return prodarea_id;
	}
	public void setProdareaId(String value)
	{
		this.prodarea_id = value;
	}
    public String getProdareaDesc()
	{
		return prodarea_desc;
	}
	public void setProdareaDesc(String value)
	{
		this.prodarea_desc = value;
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
				.bind(prodarea_id,2,ei)
				.bind(prodarea_desc,3,ei)
				.bind(start_date,4,ei)
				.bind(end_date,5,ei)
				.bind(ok_rule,6,ei)
				.bind(sync_stamp,7,ei);
		// Positions 1–7 follow the column list of getInsertString and getReplaceString; the dates
		// and the boolean go through the bind overloads for their types.
		return true;
	}

	/**
	 * BindFunctions
	 */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo ei)
    {
        // The order must match the where clause of getDeleteString: company at 1, prodarea at 2.
        stmt.bind(company_id,1, ei)
            .bind(prodarea_id,2,ei);
        return true;
    }

	/**
	 * Five set values take positions 1–5, and the two key columns of the where clause follow at 6
	 * and 7.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt_upd, errorInfo ei)
	{
		// Update
		stmt_upd.bind(prodarea_desc,1,ei)
				.bind(start_date,2,ei)
				.bind(end_date,3,ei)
				.bind(ok_rule,4,ei)
				.bind(sync_stamp,5,ei)
		        .bind(company_id,6,ei)
				.bind(prodarea_id,7,ei);
		return true;
	}

    protected boolean bindFullIterator(DbBaseQuery query, errorInfo ei)
    {
        // Binds the single ? of getFullIteratorString, so a full scan returns only rows of this
        // object's company_id, which must be set before iterating.
        query.setParameter(company_id,0);
        return true;
    }

	/**
	 * BindQuery
	 */
    @Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt_qry, errorInfo ei)
	{
        // Zero-based here: index 0 is company_id and index 1 is prodarea_id, matching
        // getSelectByPrimaryKeyString.
        stmt_qry.setParameter(company_id,0);
        stmt_qry.setParameter(prodarea_id,1);
		return true;
	}

    @Override
	protected void getDbValues(DbBaseQuery stmt_qry)
	{
        // A plain row starts with these columns, so the offset is 0.
        getDbValues(stmt_qry, 0);
    }

	public void getDbValues(DbBaseQuery stmt_qry, int idx)
    {
        // Reads seven consecutive columns in getSelectStringSTATIC order from the offset; for
        // example idx 3 reads company_id from column 3 and sync_stamp from column 9.
        int index = 0 + idx;

        // Only the three string columns are trimmed; dates, ok_rule and sync_stamp are read
        // through getValue overloads picked by the second argument.
        this.company_id = stmt_qry.getValue(index++, company_id).trim();
        this.prodarea_id = stmt_qry.getValue(index++, prodarea_id).trim();
        this.prodarea_desc = stmt_qry.getValue(index++, prodarea_desc).trim();
        this.start_date = stmt_qry.getValue(index++, start_date);
        this.end_date = stmt_qry.getValue(index++, end_date);
        this.ok_rule = stmt_qry.getValue(index++, ok_rule);
        
        // sync_stamp
        this.sync_stamp = stmt_qry.getValue(index++, sync_stamp);
    }

	@Override
	public DbDao factoryNew() 
	{
		return new HRSafetyProdArea();
	}
	
	@Override
	public void fromWebServiceValues(JSONObjectExt json_source) throws JSONException
	{
        // getString throws JSONException when a key is missing, so company_id, id and description
        // are required, while ok_rule is optional.
        this.company_id = json_source.getString("company_id");
        this.prodarea_id = json_source.getString(JSON_prodarea_id);
        this.prodarea_desc = json_source.getString(JSON_prodarea_desc);
        this.start_date = json_source.getHRDate("start_date");
        this.end_date = json_source.getHRDate("end_date");
        this.ok_rule = json_source.optBoolean("ok_rule",true);
	}
	@Override
	public void emptyValues() {
		// Key fields are left as the base reset leaves them; the dates become HRDate.zero() rather
		// than null.
		super.emptyValues();
		this.prodarea_desc = "";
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
	 * Description and id joined by a space, so "Assembly" with id "A1" can be found by typing
	 * either part.
	 */
	public String getFilterTarget() { return prodarea_desc + " " + prodarea_id;}

	public String getItemViewTitle(Context mContext) { return prodarea_desc; }

	/**
	 * Returns null, and hasItemViewSubtitle reports false to match.
	 */
	public String getItemViewSubtitle(Context mContext) {return null;	}

	public String getItemViewDescription(Context mContext) { return null; }

	public boolean hasItemViewSubtitle() { return false; }
	public boolean hasItemViewDescription() { return false; }

	protected String getFullIteratorString()
    {
        // The company filter here is the parameter that bindFullIterator fills.
        return getSelectStringSTATIC() + " WHERE company_id = ? ";

    }

	protected String getExistenceQueryString()
	{
		// Yields one row telling whether the company and prodarea pair exists; the two ? follow
		// the order of bindStatementByPrimaryKey.
		return "select exists(select 1 from " + getTableName() + " where  company_id = ? " +" AND "+
		" prodarea_id = ? " + " limit 1)";

	}

	protected String getSelectByPrimaryKeyString()
	{
		return getSelectStringSTATIC() + " where company_id = ? " +" AND "+
		"  prodarea_id = ? " ;
	}
    protected String getInsertString()
    {
        return "insert into " + getTableName() + "(company_id, prodarea_id, prodarea_desc, "+
               "start_date, end_date, ok_rule, sync_stamp) values(?, ?, ?, " +
               "?, ?, ?, ?)";
    }
    protected String getReplaceString()
    {
        return "replace into " + getTableName() + "(company_id, prodarea_id, prodarea_desc, "+
               "start_date, end_date, ok_rule, sync_stamp) values(?, ?, ?, " +
               "?, ?, ?, ?)";
    }
    protected String getUpdateString()
    {
        // Set columns come before the key columns, which gives the bind positions used in
        // bindForFullUpdate.
        return "update " + getTableName() +
               " set prodarea_desc = ?" +
               ",  start_date = ? " +
               ",  end_date = ? " +
               ",  ok_rule = ? " +
               ",  sync_stamp = ? where company_id = ? " +" AND "+
		       "  prodarea_id = ? " ;
    }
    protected String getDeleteString()
    {
        return "delete from " + getTableName() + " where company_id = ? " +" AND "+
               "  prodarea_id = ? " ;
    }

    public static final String getSelectStringSTATIC() 
    {
        // Column order here fixes the order getDbValues reads, and seven columns are read from any
        // offset.
        return " select company_id, prodarea_id, prodarea_desc, start_date, end_date, ok_rule, sync_stamp " +
               " from " + getTableNameSTATIC() + " ";
    }

    public static final String getTableNameSTATIC() 
    {
        return "safety_prodareas";
    }
	//End Dao Generated


}
