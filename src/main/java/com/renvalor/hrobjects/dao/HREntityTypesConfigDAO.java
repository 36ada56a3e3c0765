/*
 * Maps one row of the entity_types_config table onto an object whose SQL text comes from the
 * overridden query-string methods and whose placeholders are filled by the matching bind helpers.
 * The column order in each SQL string must therefore match the order of its binder. getDbValues
 * copies a result row back in the same order as the select list. A row is keyed by section_id,
 * company_id and entity_type_id, and only those three fields drive equals, hashCode and toString.
 * The inherited sync_stamp is the eleventh and last column.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.ArrayList;

public abstract class HREntityTypesConfigDAO extends DbSyncableDao
{
	////////////////////////////////////////////////////////////////////////
	// FIELD MEMBERS
	////////////////////////////////////////////////////////////////////////
	protected String section_id;
	protected String company_id;
	/**
	 * Last part of the row key; the full iterator filters on section_id and company_id only, so
	 * one iteration lists every entity type configured for one section and company.
	 */
	protected int entity_type_id;
	protected int show_order;
	protected String description;
	protected boolean mandatory;
	protected boolean check_validity;
	protected boolean is_reason_forced;
	protected boolean enable_auto_fill;
	protected int view_mode;


	////////////////////////////////////////////////////////////////////////
	// FIELD COUNT
	////////////////////////////////////////////////////////////////////////
	public int	getFieldCount()
	{
		// Returns 11, the ten columns declared here plus sync_stamp; it must match the column list
		// and the number of reads in getDbValues.
		return HREntityTypesConfigDAO.getFieldCountSTATIC();
	}

	////////////////////////////////////////////////////////////////////////
	// TABLE NAME
	////////////////////////////////////////////////////////////////////////
	public String	getTableName()
	{
		return HREntityTypesConfigDAO.getTableNameSTATIC();
	}

	////////////////////////////////////////////////////////////////////////
	// SELECT STRING
	////////////////////////////////////////////////////////////////////////
	public String	getSelectString()
	{
		return HREntityTypesConfigDAO.getSelectStringSTATIC();
	}

	////////////////////////////////////////
	// COLUMN LIST
	////////////////////////////////////////
	public static String getColumnsStringSTATIC(String namespace)
	{
		// A namespace such as "c" gives c.section_id, c.company_id and so on; null leaves the
		// names bare.
		String prefix = (namespace != null ) ? namespace +"." : "" ;
		// The one prefix argument is reused by every %1$s, so all 11 names get the same prefix.
		final String COLUMNS_FORMAT = "%1$ssection_id, %1$scompany_id, %1$sentity_type_id, %1$sshow_order, %1$sdescription, %1$smandatory, %1$scheck_validity, %1$sis_reason_forced, %1$senable_auto_fill, %1$sview_mode, %1$ssync_stamp ";
		return String.format(COLUMNS_FORMAT, prefix );
	}

	////////////////////////////////////////
	// SELECT STRING
	////////////////////////////////////////
	public static String getSelectStringSTATIC()
	{
		// Produces "select section_id, ... sync_stamp  from entity_types_config " with a trailing
		// space so callers can append a where clause.
		final String SELECT_STRING_FORMAT = "select " + HREntityTypesConfigDAO.getColumnsStringSTATIC(null) +" from "+HREntityTypesConfigDAO.getTableNameSTATIC()+" ";
		return SELECT_STRING_FORMAT;
	}


	////////////////////////////////////////////////////////////////////////
	// GETTERS & SETTERS
	////////////////////////////////////////////////////////////////////////
	public String getSectionId()
	{
		return this.section_id;
	}
	public void setSectionId( String section_id )
	{
		this.section_id = section_id;
	}

	public String getCompanyId()
	{
		return this.company_id;
	}
	public void setCompanyId( String company_id )
	{
		this.company_id = company_id;
	}

	public int getEntityTypeId()
	{
		return this.entity_type_id;
	}
	public void setEntityTypeId( int entity_type_id )
	{
		this.entity_type_id = entity_type_id;
	}

	public int getShowOrder()
	{
		return this.show_order;
	}
	public void setShowOrder( int show_order )
	{
		this.show_order = show_order;
	}

	public String getDescription()
	{
		return this.description;
	}
	public void setDescription( String description )
	{
		this.description = description;
	}

	public boolean getMandatory()
	{
		return this.mandatory;
	}
	public void setMandatory( boolean mandatory )
	{
		this.mandatory = mandatory;
	}

	public boolean getCheckValidity()
	{
		return this.check_validity;
	}
	public void setCheckValidity( boolean check_validity )
	{
		this.check_validity = check_validity;
	}

	public boolean getIsReasonForced()
	{
		return this.is_reason_forced;
	}
	public void setIsReasonForced( boolean is_reason_forced )
	{
		this.is_reason_forced = is_reason_forced;
	}

	public boolean getEnableAutoFill()
	{
		return this.enable_auto_fill;
	}
	public void setEnableAutoFill( boolean enable_auto_fill )
	{
		this.enable_auto_fill = enable_auto_fill;
	}

	public int getViewMode()
	{
		return this.view_mode;
	}
	public void setViewMode( int view_mode )
	{
		this.view_mode = view_mode;
	}



	////////////////////////////////////////////////////////////////////////
	// QUERY STRINGS
	////////////////////////////////////////////////////////////////////////
	@Override
	protected String getExistenceQueryString() 
	{
		// Same three-key filter, in the same order, as the select-by-key and delete strings, so
		// the key binders fit all of them.
		return "select exists(select 1 from entity_types_config where section_id = ? AND company_id = ? AND entity_type_id = ? limit 1)";
	}
	@Override
	protected String getFullIteratorString() 
	{
		// Filters only on section_id and company_id, the two values bindFullIterator sets at
		// indexes 0 and 1.
		return "select section_id, company_id, entity_type_id, show_order, description, mandatory, check_validity, is_reason_forced, enable_auto_fill, view_mode, sync_stamp from entity_types_config WHERE section_id = ? AND company_id = ?";
	}
	@Override
	protected String getInsertString() 
	{
		// Defines positions 1 to 11 for bindAllColumns; the replace string repeats the same list
		// so one binder covers both.
		return "insert into entity_types_config(section_id, company_id, entity_type_id, show_order, description, mandatory, check_validity, is_reason_forced, enable_auto_fill, view_mode, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
	}
	@Override
	protected String getReplaceString() 
	{
		return "replace into entity_types_config(section_id, company_id, entity_type_id, show_order, description, mandatory, check_validity, is_reason_forced, enable_auto_fill, view_mode, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
	}
	@Override 
	protected String getSelectByPrimaryKeyString() 
	{
		return "select section_id, company_id, entity_type_id, show_order, description, mandatory, check_validity, is_reason_forced, enable_auto_fill, view_mode, sync_stamp from entity_types_config where section_id = ? AND company_id = ? AND entity_type_id = ?";
	}
	@Override
	protected String getUpdateString() 
	{
		// The eight non-key columns are set at positions 1 to 8, and the key fills 9 to 11 in the
		// where clause; the key itself is never changed by an update.
		return "update entity_types_config set show_order = ?, description = ?, mandatory = ?, check_validity = ?, is_reason_forced = ?, enable_auto_fill = ?, view_mode = ?, sync_stamp = ?  where section_id = ? AND company_id = ? AND entity_type_id = ?";
	}
	@Override
	protected String getDeleteString() 
	{
		return "delete from entity_types_config where section_id = ? AND company_id = ? AND entity_type_id = ?";
	}

	////////////////////////////////////////////////////////////////////////
	// BIND HELPERS
	////////////////////////////////////////////////////////////////////////
	@Override
	protected boolean bindAllColumns( DbStatement preparedStatement, errorInfo err )
	{
		// Positions are 1-based and follow the insert column list; bind results are not inspected,
		// and the method returns true.
		preparedStatement.bind(this.section_id,1, err);
		preparedStatement.bind(this.company_id,2, err);
		preparedStatement.bind(this.entity_type_id,3, err);
		preparedStatement.bind(this.show_order,4, err);
		preparedStatement.bind(this.description,5, err);
		preparedStatement.bind(this.mandatory,6, err);
		preparedStatement.bind(this.check_validity,7, err);
		preparedStatement.bind(this.is_reason_forced,8, err);
		preparedStatement.bind(this.enable_auto_fill,9, err);
		preparedStatement.bind(this.view_mode,10, err);
		preparedStatement.bind(this.sync_stamp,11, err)

		;return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement preparedStatement, errorInfo err )
	{
		// Binds only the key, in the order section, company, type, for the delete and
		// select-by-key strings.
		preparedStatement.bind(section_id,1, err);
		preparedStatement.bind(company_id,2, err);
		preparedStatement.bind(entity_type_id,3, err);
		
		return true;
	}
	@Override
	protected boolean bindForFullUpdate( DbStatement preparedStatement, errorInfo err )
	{
		preparedStatement.bind(this.show_order,1, err);	
		preparedStatement.bind(this.description,2, err);	
		preparedStatement.bind(this.mandatory,3, err);	
		preparedStatement.bind(this.check_validity,4, err);	
		preparedStatement.bind(this.is_reason_forced,5, err);	
		preparedStatement.bind(this.enable_auto_fill,6, err);	
		preparedStatement.bind(this.view_mode,7, err);	
		preparedStatement.bind(this.sync_stamp,8, err);
		// WHERE
		preparedStatement.bind(this.section_id,9, err);
		preparedStatement.bind(this.company_id,10, err);
		preparedStatement.bind(this.entity_type_id,11, err);

		return true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery queryService, errorInfo err )
	{
		// DbBaseQuery parameter indexes start at 0, so the key occupies indexes 0 to 2.
		queryService.setParameter(this.section_id,0);
		queryService.setParameter(this.company_id,1);
		queryService.setParameter(this.entity_type_id,2);

		return true;
	}
	@Override
	protected boolean bindFullIterator( DbBaseQuery queryService, errorInfo err )
	{
		queryService.setParameter(this.section_id,0);
		queryService.setParameter(this.company_id,1);

		return true;
	}


	////////////////////////////////////////////////////////////////////////
	// READ HELPER
	////////////////////////////////////////////////////////////////////////
	
	public void getDbValues( DbBaseQuery queryService, int startPosition )
	{
		// startPosition is post-incremented on each read, so the first column is read at
		// startPosition; with startPosition 15 the columns come from 15 to 25. String values are
		// trimmed.
		this.section_id = queryService.getValue(startPosition++,this.section_id ).trim();
		this.company_id = queryService.getValue(startPosition++,this.company_id ).trim();
		this.entity_type_id = queryService.getValue(startPosition++,this.entity_type_id );
		this.show_order = queryService.getValue(startPosition++,this.show_order );
		this.description = queryService.getValue(startPosition++,this.description ).trim();
		this.mandatory = queryService.getValue(startPosition++,this.mandatory );
		this.check_validity = queryService.getValue(startPosition++,this.check_validity );
		this.is_reason_forced = queryService.getValue(startPosition++,this.is_reason_forced );
		this.enable_auto_fill = queryService.getValue(startPosition++,this.enable_auto_fill );
		this.view_mode = queryService.getValue(startPosition++,this.view_mode );
		this.sync_stamp = queryService.getValue(startPosition++,this.sync_stamp );

	}

	@Override
	public void getDbValues( DbBaseQuery queryService )
	{
		// A direct select of this table has these columns first, so reading starts at 0.
		this.getDbValues( queryService,0);

	}

	////////////////////////////////////////////////////////////////////////
	// STD OVERRIDES
	////////////////////////////////////////////////////////////////////////
	@Override
	public void emptyValues()
	{
		// After super.emptyValues, only the seven non-key columns are reset; the three key fields
		// are kept so the object still refers to the same row.
		super.emptyValues();
		this.show_order = 0;
		this.description = "";
		this.mandatory = false ;
		this.check_validity = false ;
		this.is_reason_forced = false ;
		this.enable_auto_fill = false ;
		this.view_mode = 0;
	}

	@Override
	public String toString()
	{
		// Gives section/company/type, for example "S1/C1/7".
		final ArrayList<String> split = new ArrayList<String>(3);
		split.add(this.section_id);
		split.add(this.company_id);
		split.add(String.valueOf(this.entity_type_id));

		return StringUtilities.join("/", split);
	}

	@Override
	public int hashCode()
	{
		// Built from the same three key fields that equals compares, so equal objects hash alike.
		return this.toString().hashCode();
	}

	@Override
	public boolean equals(Object object) 
	{
		// Any subclass instance with the same key compares equal, because the test is instanceof
		// rather than an exact class match.
		if (object instanceof HREntityTypesConfigDAO)
		{
			HREntityTypesConfigDAO that = (HREntityTypesConfigDAO)object;
			if (	StringUtilities.Equal(that.section_id, this.section_id)
				&& 	StringUtilities.Equal(that.company_id, this.company_id)
				&& 	that.entity_type_id == this.entity_type_id
				)
			{
				return true;
			}
		}
		return false;
	}

	////////////////////////////////////////////////////////////////////////
	// STATIC MEMBERS
	////////////////////////////////////////////////////////////////////////
	// FIELD COUNT
  	public static int getFieldCountSTATIC(){
		// Eleven columns, counting sync_stamp.
		final int FIELD_COUNT =11;
		return FIELD_COUNT;
	}
	/**
	 * Only getSelectStringSTATIC reads this; the other query strings name entity_types_config
	 * directly and must be edited if it changes.
	 */
	private static final String TABLE_NAME =  "entity_types_config";


  	public static String getTableNameSTATIC(){
		return TABLE_NAME;
	}
}
