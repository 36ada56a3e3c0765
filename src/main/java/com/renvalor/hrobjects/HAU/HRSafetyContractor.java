/*
 * Maps one row of safety_contractors, keyed by contractor_id, to fields that the base DAO reads,
 * writes and syncs, and lets the row appear in filterable item lists. Rows arrive from the web
 * service through fromWebServiceValues and are stored through the insert, replace or update
 * strings. Each bind method must supply values in the exact placeholder order of its string.
 * getDbValues reads the three columns in select order, optionally from an offset into a wider
 * result row.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRSafetyContractor extends		HRAuditDbSyncableDao 
									implements	IFilterableItem
{
	public static final String JSON_ARRAY            = "contractors";
	public static final String JSON_contractor_id    = "contractor_id";
	public static final String JSON_contractor_desc  = "contractor_desc";
	
	protected String   contractor_id;
	protected String   contractor_desc;
	
	@Override
	public String getTableName()
	{
		return HRSafetyContractor.getTableNameSTATIC();
	}

	@Override
	public String getSelectString()
	{
		return HRSafetyContractor.getSelectStringSTATIC();
	}
	
	public String getContractorId()
	{
		return this.contractor_id;
	}
	public void setContractorId (String contractor_id)
	{
		this.contractor_id = contractor_id;
	}
	public String getContractorDesc()
	{
		return this.contractor_desc;
	}
	public void setContractorDesc (String contractor_desc)
	{
		this.contractor_desc = contractor_desc;
	}

	/**
	 * Positions are 1-based and follow the column order of both the insert and the replace
	 * strings.
	 */
	@Override
	protected boolean bindAllColumns (DbStatement bstm, errorInfo err_info)
	{
		bstm.bind (contractor_id, 1, err_info);
		bstm.bind (contractor_desc, 2, err_info);
		bstm.bind (sync_stamp, 3, err_info);
		
		return true;
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey (DbStatement bstm, errorInfo err_info)
	{
		bstm.bind (contractor_id, 1, err_info);
		
		return true;
	}

	/**
	 * The update string sets description and stamp first and matches contractor_id in its WHERE
	 * clause, so the key binds last at position 3.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement bstm, errorInfo err_info)
	{
		bstm.bind (contractor_desc, 1, err_info);
		bstm.bind (sync_stamp, 2, err_info);

		bstm.bind (contractor_id, 3, err_info);
		return true;
	}

	/**
	 * Query parameters are 0-based, unlike the 1-based statement binds above.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey (DbBaseQuery qr, errorInfo err_info)
	{
		qr.setParameter (contractor_id, 0);
		return true;
	}

	/**
	 * The full iterator string has no placeholders, so nothing is bound and every contractor row
	 * is returned.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery qr, errorInfo err_info)
	{
		return true;
	}

	@Override
	protected void getDbValues (DbBaseQuery iter)
	{
		getDbValues (iter, 0);
	}
	/**
	 * The offset i shifts all three reads, so with i = 3 the id, description and stamp come from
	 * columns 3, 4 and 5; the two strings are trimmed.
	 */
	public void getDbValues (DbBaseQuery iter, int i)
	{
		contractor_id = iter.getValue (0+i, contractor_id).trim();
		contractor_desc = iter.getValue (1+i, contractor_desc).trim();
		sync_stamp = iter.getValue (2 + i, sync_stamp);
	}
	
	@Override
	public DbDao factoryNew()
	{
		return new HRSafetyContractor();
	}
	
	@Override
	public String getJSONArrayTag()
	{
		return HRSafetyContractor.JSON_ARRAY;
	}
	
	/**
	 * sync_stamp is not read here, so it keeps whatever value the object already held.
	 */
	@Override
	public void fromWebServiceValues (JSONObjectExt joext) throws JSONException
	{
		contractor_id = joext.getString(HRSafetyContractor.JSON_contractor_id);
		contractor_desc = joext.getString(HRSafetyContractor.JSON_contractor_desc);
	}
	
	@Override
	public void emptyValues()
	{
		// Only the description is reset here; contractor_id is not set by this method.
		super.emptyValues();
		
		contractor_desc = "";
	}
	
	/**
	 * Joining description and id lets a filter match either one, e.g. description "Scaffolding"
	 * and id "C01" give "Scaffolding C01".
	 */
	public String getFilterTarget() { return contractor_desc + " " + contractor_id; }
	public boolean hasItemViewDescription() {return false;}
	public boolean hasItemViewSubtitle() {return false;}
	public String getItemViewTitle(Context context) { return contractor_desc; }
	public String getItemViewDescription(Context context) { return null; }
	public String getItemViewSubtitle(Context context) { return null; }
		
	//##########################################################
	// SERVER CONSTANTS AND METHODS
	//##########################################################
	
	public static int getFieldCountSTATIC() { return 3; }
	
	/**
	 * Ends with a space after the table name so a clause can be appended directly; the 3 from
	 * getFieldCountSTATIC matches its three columns.
	 */
	public static final String getSelectStringSTATIC ()
	{
		return 
			"select " + 
			"contractor_id, contractor_desc, " +
			"sync_stamp " +
			"from safety_contractors ";
	}

	public static final String getTableNameSTATIC()
	{
		return "safety_contractors";
	}
	
	@Override
	protected String getDeleteString()
	{
		return "delete from safety_contractors where contractor_id = ? ";
	}

	
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from safety_contractors where contractor_id = ?  limit 1)";
	}


	@Override
	protected String getFullIteratorString()
	{
		return "select contractor_id, contractor_desc, sync_stamp from safety_contractors";
	}


	@Override
	protected String getInsertString()
	{
		return "insert into safety_contractors(contractor_id, contractor_desc, sync_stamp) values(?, ?, ?)";
	}


	@Override
	protected String getReplaceString()
	{
		// A row with the same contractor_id is replaced rather than rejected, unlike the insert
		// string.
		return "replace into safety_contractors(contractor_id, contractor_desc, sync_stamp) values(?, ?, ?)";
	}


	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select contractor_id, contractor_desc, sync_stamp from safety_contractors where contractor_id = ? ";
	}


	@Override
	protected String getUpdateString()
	{
		return "update safety_contractors set contractor_desc = ?,  sync_stamp = ? where contractor_id = ? ";
	}
		
}
