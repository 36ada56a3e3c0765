/*
 * Maps one row of the entities table onto an object whose SQL text comes from the overridden
 * query-string methods and whose placeholders are filled by the matching bind helpers. Because of
 * this, the column order in each SQL string must match the order of its binder. Query results are
 * copied back by getDbValues in the same column order as the select list. A row is keyed by
 * company_id, entity_type_id and entity_value, and equals, hashCode and toString look only at that
 * key. The inherited sync_stamp is written and read as the fifteenth column.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.ArrayList;

public abstract class HREntityDAO extends DbSyncableDao
{
	////////////////////////////////////////////////////////////////////////
	// FIELD MEMBERS
	////////////////////////////////////////////////////////////////////////
	protected String company_id;
	/**
	 * Middle part of the three-field row key (company_id, entity_type_id, entity_value); the full
	 * iterator filters on the first two only, so one iteration yields every entity_value of one
	 * type for one company.
	 */
	protected int entity_type_id;
	protected String entity_value;
	protected String entity_description;
	/**
	 * emptyValues resets both dates to HRDate.zero() rather than null, so the binders and getters
	 * still see a date object after a reset.
	 */
	protected IHRDate start_date;
	protected IHRDate end_date;
	protected String additional_description;
	protected int type;
	protected boolean is_overtime;
	protected boolean is_GTL;
	protected boolean is_TSH;
	protected boolean is_TMW;
	protected boolean is_HTR;
	protected boolean is_HAU;


	////////////////////////////////////////////////////////////////////////
	// FIELD COUNT
	////////////////////////////////////////////////////////////////////////
	public int	getFieldCount()
	{
		// Returns 15, the number of columns in the select list including sync_stamp; it must stay
		// in step with getColumnsStringSTATIC and the reads in getDbValues.
		return HREntityDAO.getFieldCountSTATIC();
	}

	////////////////////////////////////////////////////////////////////////
	// TABLE NAME
	////////////////////////////////////////////////////////////////////////
	public String	getTableName()
	{
		return HREntityDAO.getTableNameSTATIC();
	}

	////////////////////////////////////////////////////////////////////////
	// SELECT STRING
	////////////////////////////////////////////////////////////////////////
	public String	getSelectString()
	{
		return HREntityDAO.getSelectStringSTATIC();
	}

	////////////////////////////////////////
	// COLUMN LIST
	////////////////////////////////////////
	public static String getColumnsStringSTATIC(String namespace)
	{
		// With a namespace such as "e" the prefix is "e.", giving e.company_id, e.entity_type_id
		// and so on for joined queries; null gives bare column names.
		String prefix = (namespace != null ) ? namespace +"." : "" ;
		// Every placeholder is %1$s, so the single prefix argument is repeated before all 15
		// names; the trailing space lets callers append more SQL directly.
		final String COLUMNS_FORMAT = "%1$scompany_id, %1$sentity_type_id, %1$sentity_value, %1$sentity_description, %1$sstart_date, %1$send_date, %1$sadditional_description, %1$stype, %1$sis_overtime, %1$sis_GTL, %1$sis_TSH, %1$sis_TMW, %1$sis_HTR, %1$sis_HAU, %1$ssync_stamp ";
		return String.format(COLUMNS_FORMAT, prefix );
	}

	////////////////////////////////////////
	// SELECT STRING
	////////////////////////////////////////
	public static String getSelectStringSTATIC()
	{
		// Built from the unprefixed column list, giving "select company_id, ... sync_stamp  from
		// entities " with a trailing space so a where clause can be appended.
		final String SELECT_STRING_FORMAT = "select " + HREntityDAO.getColumnsStringSTATIC(null) +" from "+HREntityDAO.getTableNameSTATIC()+" ";
		return SELECT_STRING_FORMAT;
	}


	////////////////////////////////////////////////////////////////////////
	// GETTERS & SETTERS
	////////////////////////////////////////////////////////////////////////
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

	public String getEntityValue()
	{
		return this.entity_value;
	}
	public void setEntityValue( String entity_value )
	{
		this.entity_value = entity_value;
	}

	public String getEntityDescription()
	{
		return this.entity_description;
	}
	public void setEntityDescription( String entity_description )
	{
		this.entity_description = entity_description;
	}

	public IHRDate getStartDate()
	{
		return this.start_date;
	}
	public void setStartDate( IHRDate start_date )
	{
		this.start_date = start_date;
	}

	public IHRDate getEndDate()
	{
		return this.end_date;
	}
	public void setEndDate( IHRDate end_date )
	{
		this.end_date = end_date;
	}

	public String getAdditionalDescription()
	{
		return this.additional_description;
	}
	public void setAdditionalDescription( String additional_description )
	{
		this.additional_description = additional_description;
	}

	public int getType()
	{
		return this.type;
	}
	public void setType( int type )
	{
		this.type = type;
	}

	public boolean getIsOvertime()
	{
		return this.is_overtime;
	}
	public void setIsOvertime( boolean is_overtime )
	{
		this.is_overtime = is_overtime;
	}

	public boolean getIsGTL()
	{
		return this.is_GTL;
	}
	public void setIsGTL( boolean is_GTL )
	{
		this.is_GTL = is_GTL;
	}

	public boolean getIsTSH()
	{
		return this.is_TSH;
	}
	public void setIsTSH( boolean is_TSH )
	{
		this.is_TSH = is_TSH;
	}

	public boolean getIsTMW()
	{
		return this.is_TMW;
	}
	public void setIsTMW( boolean is_TMW )
	{
		this.is_TMW = is_TMW;
	}

	public boolean getIsHTR()
	{
		return this.is_HTR;
	}
	public void setIsHTR( boolean is_HTR )
	{
		this.is_HTR = is_HTR;
	}

	public boolean getIsHAU()
	{
		return this.is_HAU;
	}
	public void setIsHAU( boolean is_HAU )
	{
		this.is_HAU = is_HAU;
	}



	////////////////////////////////////////////////////////////////////////
	// QUERY STRINGS
	////////////////////////////////////////////////////////////////////////
	@Override
	protected String getExistenceQueryString() 
	{
		// Uses the same three-key filter as the select-by-key and delete strings, so either key
		// binder fills its three placeholders in the same order.
		return "select exists(select 1 from entities where company_id = ? AND entity_type_id = ? AND entity_value = ? limit 1)";
	}
	@Override
	protected String getFullIteratorString() 
	{
		// Unlike the other selects, this one filters only on company_id and entity_type_id, and
		// bindFullIterator supplies exactly those two parameters.
		return "select company_id, entity_type_id, entity_value, entity_description, start_date, end_date, additional_description, type, is_overtime, is_GTL, is_TSH, is_TMW, is_HTR, is_HAU, sync_stamp from entities WHERE company_id = ? AND entity_type_id = ?";
	}
	@Override
	protected String getInsertString() 
	{
		// This column order is the order bindAllColumns uses for positions 1 to 15; the replace
		// string below repeats it so the same binder serves both.
		return "insert into entities(company_id, entity_type_id, entity_value, entity_description, start_date, end_date, additional_description, type, is_overtime, is_GTL, is_TSH, is_TMW, is_HTR, is_HAU, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
	@Override
	protected String getReplaceString() 
	{
		return "replace into entities(company_id, entity_type_id, entity_value, entity_description, start_date, end_date, additional_description, type, is_overtime, is_GTL, is_TSH, is_TMW, is_HTR, is_HAU, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
	@Override 
	protected String getSelectByPrimaryKeyString() 
	{
		return "select company_id, entity_type_id, entity_value, entity_description, start_date, end_date, additional_description, type, is_overtime, is_GTL, is_TSH, is_TMW, is_HTR, is_HAU, sync_stamp from entities where company_id = ? AND entity_type_id = ? AND entity_value = ?";
	}
	@Override
	protected String getUpdateString() 
	{
		// The 12 non-key columns come first and the key last, which is why bindForFullUpdate binds
		// data at positions 1 to 12 and the key at 13 to 15; an update never changes the key
		// columns.
		return "update entities set entity_description = ?, start_date = ?, end_date = ?, additional_description = ?, type = ?, is_overtime = ?, is_GTL = ?, is_TSH = ?, is_TMW = ?, is_HTR = ?, is_HAU = ?, sync_stamp = ?  where company_id = ? AND entity_type_id = ? AND entity_value = ?";
	}
	@Override
	protected String getDeleteString() 
	{
		return "delete from entities where company_id = ? AND entity_type_id = ? AND entity_value = ?";
	}

	////////////////////////////////////////////////////////////////////////
	// BIND HELPERS
	////////////////////////////////////////////////////////////////////////
	@Override
	protected boolean bindAllColumns( DbStatement preparedStatement, errorInfo err )
	{
		// DbStatement positions start at 1 and follow the insert and replace column lists exactly;
		// the results of bind are not checked, and the method returns true.
		preparedStatement.bind(this.company_id,1, err);
		preparedStatement.bind(this.entity_type_id,2, err);
		preparedStatement.bind(this.entity_value,3, err);
		preparedStatement.bind(this.entity_description,4, err);
		preparedStatement.bind(this.start_date,5, err);
		preparedStatement.bind(this.end_date,6, err);
		preparedStatement.bind(this.additional_description,7, err);
		preparedStatement.bind(this.type,8, err);
		preparedStatement.bind(this.is_overtime,9, err);
		preparedStatement.bind(this.is_GTL,10, err);
		preparedStatement.bind(this.is_TSH,11, err);
		preparedStatement.bind(this.is_TMW,12, err);
		preparedStatement.bind(this.is_HTR,13, err);
		preparedStatement.bind(this.is_HAU,14, err);
		preparedStatement.bind(this.sync_stamp,15, err)

		;return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement preparedStatement, errorInfo err )
	{
		// Fills the three key placeholders shared by the delete and select-by-key strings, in the
		// order company, type, value.
		preparedStatement.bind(company_id,1, err);
		preparedStatement.bind(entity_type_id,2, err);
		preparedStatement.bind(entity_value,3, err);
		
		return true;
	}
	@Override
	protected boolean bindForFullUpdate( DbStatement preparedStatement, errorInfo err )
	{
		preparedStatement.bind(this.entity_description,1, err);	
		preparedStatement.bind(this.start_date,2, err);	
		preparedStatement.bind(this.end_date,3, err);	
		preparedStatement.bind(this.additional_description,4, err);	
		preparedStatement.bind(this.type,5, err);	
		preparedStatement.bind(this.is_overtime,6, err);	
		preparedStatement.bind(this.is_GTL,7, err);	
		preparedStatement.bind(this.is_TSH,8, err);	
		preparedStatement.bind(this.is_TMW,9, err);	
		preparedStatement.bind(this.is_HTR,10, err);	
		preparedStatement.bind(this.is_HAU,11, err);	
		preparedStatement.bind(this.sync_stamp,12, err);
		// WHERE
		preparedStatement.bind(this.company_id,13, err);
		preparedStatement.bind(this.entity_type_id,14, err);
		preparedStatement.bind(this.entity_value,15, err);

		return true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery queryService, errorInfo err )
	{
		// DbBaseQuery parameters are indexed from 0, unlike DbStatement positions, so the same key
		// goes to indexes 0, 1 and 2 here.
		queryService.setParameter(this.company_id,0);
		queryService.setParameter(this.entity_type_id,1);
		queryService.setParameter(this.entity_value,2);

		return true;
	}
	@Override
	protected boolean bindFullIterator( DbBaseQuery queryService, errorInfo err )
	{
		queryService.setParameter(this.company_id,0);
		queryService.setParameter(this.entity_type_id,1);

		return true;
	}


	////////////////////////////////////////////////////////////////////////
	// READ HELPER
	////////////////////////////////////////////////////////////////////////
	
	public void getDbValues( DbBaseQuery queryService, int startPosition )
	{
		// Each read post-increments startPosition, so the first column is taken at startPosition
		// itself; with startPosition 3 the fifteen columns come from positions 3 to 17. String
		// results are trimmed, so padded values lose surrounding spaces.
		this.company_id = queryService.getValue(startPosition++,this.company_id ).trim();
		this.entity_type_id = queryService.getValue(startPosition++,this.entity_type_id );
		this.entity_value = queryService.getValue(startPosition++,this.entity_value ).trim();
		this.entity_description = queryService.getValue(startPosition++,this.entity_description ).trim();
		this.start_date = queryService.getValue(startPosition++, this.start_date);
		this.end_date = queryService.getValue(startPosition++, this.end_date);
		this.additional_description = queryService.getValue(startPosition++,this.additional_description ).trim();
		this.type = queryService.getValue(startPosition++,this.type );
		this.is_overtime = queryService.getValue(startPosition++,this.is_overtime );
		this.is_GTL = queryService.getValue(startPosition++,this.is_GTL );
		this.is_TSH = queryService.getValue(startPosition++,this.is_TSH );
		this.is_TMW = queryService.getValue(startPosition++,this.is_TMW );
		this.is_HTR = queryService.getValue(startPosition++,this.is_HTR );
		this.is_HAU = queryService.getValue(startPosition++,this.is_HAU );
		this.sync_stamp = queryService.getValue(startPosition++,this.sync_stamp );

	}

	@Override
	public void getDbValues( DbBaseQuery queryService )
	{
		// A plain select of this table puts these columns first, so reading starts at position 0.
		this.getDbValues( queryService,0);

	}

	////////////////////////////////////////////////////////////////////////
	// STD OVERRIDES
	////////////////////////////////////////////////////////////////////////
	@Override
	public void emptyValues()
	{
		// super.emptyValues runs first, then every non-key column is reset; company_id,
		// entity_type_id and entity_value keep their values, so the object still names the same
		// row.
		super.emptyValues();
		this.entity_description = "";
		this.start_date = HRDate.zero();
		this.end_date = HRDate.zero();
		this.additional_description = "";
		this.type = 0;
		this.is_overtime = false ;
		this.is_GTL = false ;
		this.is_TSH = false ;
		this.is_TMW = false ;
		this.is_HTR = false ;
		this.is_HAU = false ;
	}

	@Override
	public String toString()
	{
		// Joins the key with slashes, for example "C1/7/X" for company C1, type 7 and value X.
		final ArrayList<String> split = new ArrayList<String>(3);
		split.add(this.company_id);
		split.add(String.valueOf(this.entity_type_id));
		split.add(this.entity_value);

		return StringUtilities.join("/", split);
	}

	@Override
	public int hashCode()
	{
		// Hashes the key string from toString, so two objects with the same three key fields also
		// share a hash code.
		return this.toString().hashCode();
	}

	@Override
	public boolean equals(Object object) 
	{
		// instanceof admits any subclass, so two different subclasses holding the same key compare
		// equal.
		if (object instanceof HREntityDAO)
		{
			HREntityDAO that = (HREntityDAO)object;
			if (	StringUtilities.Equal(that.company_id, this.company_id)
				&& 	that.entity_type_id == this.entity_type_id
				&& 	StringUtilities.Equal(that.entity_value, this.entity_value)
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
		final int FIELD_COUNT =15;
		return FIELD_COUNT;
	}
	/**
	 * Only getSelectStringSTATIC reads this constant; the other query strings spell out entities
	 * directly, so renaming the table means editing them as well.
	 */
	private static final String TABLE_NAME =  "entities";


  	public static String getTableNameSTATIC(){
		return TABLE_NAME;
	}
}
