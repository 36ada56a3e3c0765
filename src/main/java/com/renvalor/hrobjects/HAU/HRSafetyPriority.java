/*
 * Maps one row of the safety_priorities table, keyed by priority_id alone, to an object and
 * supplies the SQL text and parameter bindings for key lookup, existence check, insert, replace,
 * update and delete. Rows come in from a query through getDbValues or from JSON through
 * fromWebServiceValues. The priority type is an HRPriority: the database stores its app code,
 * while JSON carries an HR code. iterateForShow walks every row ordered by lowercase description,
 * and each entity it returns carries the shared cursor for the next call.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.enums.HRPriority;

import org.json.JSONException;

public class HRSafetyPriority extends HRAuditDbSyncableDao 
{
    /**
     * JSON keys read by fromWebServiceValues; the value under priority_type is an HR code, not the
     * app code kept in the table.
     */
    public static final String JSON_priority_id 	= "priority_id";
    public static final String JSON_priority_type   = "priority_type";
    public static final String JSON_priority_desc 	= "priority_desc";
	
	/**
	 * priority_id is the only key column, so every key-based statement and query binds just this
	 * field.
	 */
	protected String		priority_id;         /*  (key 1)  */
	protected String		priority_desc;
	protected HRPriority    priority_type;
	public static final String JSON_ARRAY = "priorities";
	// Iterator
	private DbIteratorContainer work_iterator = null;

	//Dao generated

	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString()
	{
		return	getSelectStringSTATIC();
	}

    public String getPriorityId()
	{
	    return priority_id;
	}
	public void setPriorityId(String value)
    {
        this.priority_id = value;
    }
    public String getPriorityDesc()
	{
        return priority_desc;
	}
    public void setPriorityDesc(String value)
    {
        this.priority_desc = value;
    }
    public HRPriority getPriorityType()
    {
        return priority_type;
    }
    public void setPriorityType(HRPriority value)
    {
        this.priority_type = value;
    }

	/**
	 * BindFunctions
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt_ins, errorInfo ei) 
	{
	
		// Insert
		stmt_ins.bind(priority_id,1,ei)
				.bind(priority_desc,2,ei)
				.bind(priority_type.getAppCode(),3,ei)
				.bind(sync_stamp,4,ei);
		// Positions 1–4 follow the column list of getInsertString and getReplaceString;
		// priority_type must be non-null because its app code is bound, which is why emptyValues
		// sets HRPriority.Unknown.
		return true;
	}

	/**
	 * BindFunctions
	 */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo ei)
    {
        // Fills the single ? of a key-only statement such as getDeleteString.
        stmt.bind(priority_id,1, ei);
        return true;
    }

	/**
	 * Positions follow getUpdateString: the three set columns come first, and the key for the
	 * where clause goes last at 4.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt_upd, errorInfo ei)
	{
		// Update
		stmt_upd.bind(priority_desc,1,ei)
				.bind(priority_type.getAppCode(),2,ei)
				.bind(sync_stamp,3,ei)
		        .bind(priority_id,4,ei);
		return true;
	}

    /**
     * Nothing to bind, because getFullIteratorString has no where clause and reads every row.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo ei)
    {
        return true;
    }

	/**
	 * BindQuery
	 */
    @Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt_qry, errorInfo ei)
	{
        // Query parameters start at index 0 here, while statement binds start at 1.
        stmt_qry.setParameter(priority_id,0);
        return true;
    }

    @Override
	protected void getDbValues(DbBaseQuery stmt_qry)
	{
        // Columns are read in getSelectStringSTATIC order (id, desc, type, sync_stamp); the second
        // getValue argument picks the overload, and the type column goes back to an HRPriority
        // through fromAppCode.
        int index = 0;
        priority_id = stmt_qry.getValue(index++, priority_id).trim();
        priority_desc = stmt_qry.getValue(index++, priority_desc).trim();
        this.priority_type = HRPriority.fromAppCode(stmt_qry.getValue(index++, HRPriority.getAppCodeTYPE()));
       
        // sync_stamp
        this.sync_stamp = stmt_qry.getValue(index++, sync_stamp);
    }

	@Override
	public DbDao factoryNew() 
	{
		return new HRSafetyPriority();
	}
	
	@Override
	public void fromWebServiceValues(JSONObjectExt json_source) throws JSONException
	{
        // A missing key makes getString throw JSONException, so all three fields are required in
        // the JSON.
        this.priority_id = json_source.getString(JSON_priority_id);
        this.priority_desc = json_source.getString(JSON_priority_desc);
        this.priority_type = HRPriority.fromHRcode(json_source.getString(JSON_priority_type));


	}
	@Override
	public void emptyValues() {
		// Resets only the description and type after the base reset; priority_id is left untouched
		// here.
		super.emptyValues();
		this.priority_desc = "";
		this.priority_type = HRPriority.Unknown;
	}

	@Override
	public String getJSONArrayTag()
	{
		return JSON_ARRAY;
	}

	// Iteration methods
	@Override
	public DbDao iterateForShow(errorInfo ei) 
	{
		// The first call opens a cursor over getQueryText. The container is then copied onto each
		// returned entity, so a caller continues by calling iterateForShow on the previous result.
		if (work_iterator==null)
		{
			work_iterator = new DbIteratorContainer();
			work_iterator.setQryString(getQueryText());
			work_iterator.getStmtIterate().open(ei);
		}
		
		HRSafetyPriority new_entity = (HRSafetyPriority)iterateOnNew(work_iterator, ei);
		
		// When no entity comes back or ei reports an error, the reference is dropped and null ends
		// the walk; the next call on this object opens a fresh cursor.
		if (new_entity != null && ei.isAllOk())
		{
			new_entity.work_iterator = work_iterator;
		}
		else
		{
			work_iterator = null;
			return null;
		}
			
        return new_entity;
	}



	private String getQueryText()
	{
		// Ordering by lower() makes the display order ignore letter case.
		return  " select a.* from " + getTableName() + " a " +
				" order by lower(a.priority_desc)";
	}

    protected String getFullIteratorString()
    {
        return getSelectStringSTATIC();
    }

	protected String getExistenceQueryString()
	{
		// Yields one row that tells whether the key exists; limit 1 stops at the first match.
		return "select exists(select 1 from " + getTableName() + " where  priority_id = ?  limit 1)";
	}

	protected String getSelectByPrimaryKeyString()
	{
		return getSelectStringSTATIC() + " where priority_id = ? ";
	}
    protected String getInsertString()
    {
        return "insert into " + getTableName() + "(priority_id, priority_desc, priority_type, sync_stamp) values(?, ?, ?, ?)";
    }
    protected String getReplaceString()
    {
        // Writes the row whether or not the key already exists, with the same bind order as the
        // insert.
        return "replace into " + getTableName() + "(priority_id, priority_desc, priority_type, sync_stamp) values(?, ?, ?, ?)";
    }
    protected String getUpdateString()
    {
        return "update " + getTableName() +
               " set priority_desc = ?" +
               ",  priority_type = ? " +
               ",  sync_stamp = ? where priority_id = ? ";
    }
    protected String getDeleteString()
    {
        return "delete from " + getTableName() + " where priority_id = ? ";
    }

    /**
     * Static so the column list can be had without an instance; its order must match the reads in
     * getDbValues.
     */
    public static final String getSelectStringSTATIC() 
    {
        return " select priority_id, priority_desc, priority_type, sync_stamp " +
               " from " + getTableNameSTATIC() + " ";
    }

    public static final String getTableNameSTATIC() 
    {
        return "safety_priorities";
    }
	//End Dao Generated
}
