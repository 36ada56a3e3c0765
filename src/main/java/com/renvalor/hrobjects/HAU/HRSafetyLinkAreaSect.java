/*
 * Maps one row of safety_linkareasects, which pairs an area key (area_company_id, prodarea_id)
 * with a sector key (sector_company_id, sector_id) plus a row_nr, carrying a start and end date.
 * Those five columns form the primary key used by the delete, existence, select and update
 * strings. Rows come from the web service via fromWebServiceValues and are written through the
 * insert, replace or update strings. Each bind method must give values in the exact placeholder
 * order of its string. The full iterator is not a table scan: it returns every row_nr for one area
 * and sector pair, so the four ids must be set before iterating.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRSafetyLinkAreaSect extends HRAuditDbSyncableDao
{
	public static final String JSON_ARRAY            = "linkareasects";
	
	public static final String JSON_area_company_id        = "area_company_id";
	public static final String JSON_prodarea_id            = "prodarea_id";
	public static final String JSON_sector_company_id      = "sector_company_id";
	public static final String JSON_sector_id              = "sector_id";
	public static final String JSON_row_nr                 = "row_nr";
	public static final String JSON_start_date             = "start_date";
	public static final String JSON_end_date               = "end_date";
	
	/**
	 * These four ids plus row_nr make up the five-column key; start_date and end_date are the only
	 * non-key data besides sync_stamp.
	 */
	protected String area_company_id;
	protected String prodarea_id;
	protected String sector_company_id;
	protected String sector_id;
	protected int row_nr;
	protected IHRDate start_date;
	protected IHRDate end_date;
	
	@Override
	public String getTableName()
	{
		return HRSafetyLinkAreaSect.getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString()
	{
		return HRSafetyLinkAreaSect.getSelectStringSTATIC();
	}
	
	public String getAreaCompanyId()
	{
		return this.area_company_id;
	}
	public void setAreaCompanyId (String area_company_id)
	{
		this.area_company_id = area_company_id;
	}
	
	public String getProdareaId()
	{
		return this.prodarea_id;
	}
	public void setProdareaId (String prodarea_id)
	{
		this.prodarea_id = prodarea_id;
	}
	
	public String getSectorCompanyId()
	{
		return this.sector_company_id;
	}
	public void setSectorCompanyId (String sector_company_id)
	{
		this.sector_company_id = sector_company_id;
	}
	
	public String getSectorId()
	{
		return this.sector_id;
	}
	public void setSectorId (String sector_id)
	{
		this.sector_id = sector_id;
	}
	
	public int getRowNr()
	{
		return this.row_nr;
	}
	public void setRowNr (int row_nr)
	{
		this.row_nr = row_nr;
	}
	
	public IHRDate getStartDate()
	{
		return this.start_date;
	}
	public void setStartDate (IHRDate start_date)
	{
		this.start_date = start_date;
	}
	
	public IHRDate getEndDate()
	{
		return this.end_date;
	}
	public void setEndDate (IHRDate end_date)
	{
		this.end_date = end_date;
	}
	
	/**
	 * Eight 1-based positions in the column order of the insert and replace strings, the five key
	 * columns first.
	 */
	@Override
	protected boolean bindAllColumns (DbStatement bstm, errorInfo err_info)
	{
		bstm.bind (area_company_id, 1, err_info);
		bstm.bind (prodarea_id, 2, err_info);
		bstm.bind (sector_company_id, 3, err_info);
		bstm.bind (sector_id, 4, err_info);
		bstm.bind (row_nr, 5, err_info);
		bstm.bind (start_date, 6, err_info);
		bstm.bind (end_date, 7, err_info);
		bstm.bind (sync_stamp, 8, err_info);
		
		return true;
	}
	
	/**
	 * Binds the five key columns in the same order the delete and existence strings test them.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey (DbStatement bstm, errorInfo err_info)
	{
		bstm.bind (area_company_id, 1, err_info);
		bstm.bind (prodarea_id, 2, err_info);
		bstm.bind (sector_company_id, 3, err_info);
		bstm.bind (sector_id, 4, err_info);
		bstm.bind (row_nr, 5, err_info);
		
		return true;
	}
	
	/**
	 * The update string sets start_date, end_date and sync_stamp first, so the five key columns
	 * follow at positions 4 to 8 for its WHERE clause.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement bstm, errorInfo err_info)
	{
		bstm.bind (start_date, 1, err_info);
		bstm.bind (end_date, 2, err_info);
		bstm.bind (sync_stamp, 3, err_info);
		bstm.bind (area_company_id, 4, err_info);
		bstm.bind (prodarea_id, 5, err_info);
		bstm.bind (sector_company_id, 6, err_info);
		bstm.bind (sector_id, 7, err_info);
		bstm.bind (row_nr, 8, err_info);
		
		return true;
	}
	
	/**
	 * 0-based query parameters for the five placeholders of the select-by-key string.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey (DbBaseQuery qr, errorInfo err_info)
	{
		qr.setParameter (area_company_id, 0);
		qr.setParameter (prodarea_id, 1);
		qr.setParameter (sector_company_id, 2);
		qr.setParameter (sector_id, 3);
		qr.setParameter (row_nr, 4);
		return true;
	}
	
	/**
	 * Binds only the four ids, not row_nr, matching the four placeholders of the full iterator
	 * string; for one area and sector pair with rows 1, 2 and 3 all three are returned.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery qr, errorInfo err_info)
	{
		qr.setParameter (area_company_id, 0);
		qr.setParameter (prodarea_id, 1);
		qr.setParameter (sector_company_id, 2);
		qr.setParameter (sector_id, 3);
		return true;
	}
	
	/**
	 * Reads columns 0 to 7 in select order; the four ids are trimmed, while row_nr, the dates and
	 * the stamp are taken as read.
	 */
	@Override
	protected void getDbValues (DbBaseQuery iter)
	{
		area_company_id = iter.getValue (0, area_company_id).trim();
		prodarea_id = iter.getValue (1, prodarea_id).trim();
		sector_company_id = iter.getValue (2, sector_company_id).trim();
		sector_id = iter.getValue (3, sector_id).trim();
		row_nr = iter.getValue (4, row_nr);
		start_date = iter.getValue (5, start_date);
		end_date = iter.getValue (6, end_date);
		sync_stamp = iter.getValue (7, sync_stamp);
	}
	
	@Override
	public DbDao factoryNew()
	{
		return new HRSafetyLinkAreaSect();
	}
	
	@Override
	public String getJSONArrayTag()
	{
		return HRSafetyLinkAreaSect.JSON_ARRAY;
	}
	
	/**
	 * All seven values come from the JSON keys above; sync_stamp is not read here and keeps its
	 * current value.
	 */
	@Override
	public void fromWebServiceValues (JSONObjectExt joext) throws JSONException
	{
		area_company_id = joext.getString(HRSafetyLinkAreaSect.JSON_area_company_id);
		prodarea_id = joext.getString(HRSafetyLinkAreaSect.JSON_prodarea_id);
		sector_company_id = joext.getString(HRSafetyLinkAreaSect.JSON_sector_company_id);
		sector_id = joext.getString(HRSafetyLinkAreaSect.JSON_sector_id);
		row_nr = joext.getInt(HRSafetyLinkAreaSect.JSON_row_nr);
		start_date = joext.getHRDate(HRSafetyLinkAreaSect.JSON_start_date);
		end_date = joext.getHRDate(HRSafetyLinkAreaSect.JSON_end_date);
	}
	
	@Override
	public void emptyValues()
	{
		// Dates are reset to HRDate.zero() so a reused object carries no earlier period; the key
		// fields are not set by this method.
		super.emptyValues();
		
		start_date = HRDate.zero();
		end_date = HRDate.zero();
	}
	
	//##########################################################
	// SERVER CONSTANTS AND METHODS
	//##########################################################
	
	public static final String getSelectStringSTATIC ()
	{
		// Ends with a space after the table name so a clause can be appended directly.
		return 
			"select " + 
			"area_company_id, prodarea_id, sector_company_id, sector_id, row_nr, start_date, end_date, " +
			"sync_stamp " +
			"from safety_linkareasects ";
	}
	
	public static final String getTableNameSTATIC()
	{
		return "safety_linkareasects";
	}
	
	@Override
	protected String getDeleteString()
	{
		return "delete from safety_linkareasects where area_company_id = ? AND  prodarea_id = ? AND  sector_company_id = ? AND  sector_id = ? AND  row_nr = ? ";
	}
	
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from safety_linkareasects where area_company_id = ? AND  prodarea_id = ? AND  sector_company_id = ? AND  sector_id = ? AND  row_nr = ?  limit 1)";
	}
	
	@Override
	protected String getFullIteratorString()
	{
		// The WHERE clause narrows by the area and sector ids only, leaving row_nr open.
		return "select area_company_id, prodarea_id, sector_company_id, sector_id, row_nr, start_date, end_date, sync_stamp " +
				"from safety_linkareasects " +
				"WHERE area_company_id = ? AND  prodarea_id = ? AND  sector_company_id = ? AND  sector_id = ? ";
	}
	
	@Override
	protected String getInsertString()
	{
		return "insert into safety_linkareasects(area_company_id, prodarea_id, sector_company_id, sector_id, row_nr, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}
	
	@Override
	protected String getReplaceString()
	{
		// A row with the same five-column key is replaced rather than rejected, unlike the insert
		// string.
		return "replace into safety_linkareasects(area_company_id, prodarea_id, sector_company_id, sector_id, row_nr, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}
	
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select area_company_id, prodarea_id, sector_company_id, sector_id, row_nr, start_date, end_date, sync_stamp from safety_linkareasects where area_company_id = ? AND  prodarea_id = ? AND  sector_company_id = ? AND  sector_id = ? AND  row_nr = ? ";
	}
	
	@Override
	protected String getUpdateString()
	{
		// Only the dates and stamp change; the key columns are matched, never rewritten, so
		// changing a key needs a delete and insert instead.
		return "update safety_linkareasects set start_date = ?,  end_date = ?,  sync_stamp = ? where area_company_id = ? AND  prodarea_id = ? AND  sector_company_id = ? AND  sector_id = ? AND  row_nr = ? ";
	}
}
