/*
 * Stores one numbered production quantity entry for an employee on one day in
 * production_quantity_rows, keyed by company, employee, date and item number, with up to twenty
 * entity codes and a numeric value. Rows move through the DbSyncableDao hooks: SQL strings define
 * the column order, the bind methods fill placeholders in that same order, and getDbValues reads
 * rows back. The same object converts to and from web-service JSON and acts as an all-day calendar
 * event owned by an HRTimesheet. The quantity definition is looked up first for the item's own
 * company and then for a fixed fallback company, and the SQL here does the same. Local edit status
 * is kept in local_modified, and queries here skip rows with status 3.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventGroup;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventDetail;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventFullViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventListItemViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSpotViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSummaryViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventTinyViewInfo;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRQuantityIdentGTL;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetEvent;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntitiesTupleContainer;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each instance is one row; the twenty ent_N fields hold entity codes slotted by an entity type's
 * HR code, while entitiesTuple and owner hold state that lives only in memory.
 */
public class HRProductionQuantityItemData extends DbSyncableDao implements IZCalendarEvent, IHREntitiesTupleContainer, IHRTimesheetEvent
{
///<editor-fold desc="Define ProductionQuantityItemData table">
	public static final String JSON_ARRAY = "quantities";
	/**
	 * Keys read by fromWebServiceValues and written by serializeToWebService; item_date and crc
	 * are also used for the objects built in getCRCsArraySerializedToWebService.
	 */
	public static final String JSON_yard_id = "idyard";
	public static final String JSON_quantity_id = "quantity_id";
	public static final String JSON_quantity_value = "quantity_value";
	public static final String JSON_server_row_id = "id";
	public static final String JSON_company_id = "idcompany";
	public static final String JSON_emp_id = "idemploy";
	public static final String JSON_item_date = "item_date";
	public static final String JSON_crc = "crc";
	public static final String JSON_local_modified = "modified";
	
	/**
	 * company_id, emp_id, item_date and item_nr together form the primary key used by every by-key
	 * bind, delete, existence and select string below.
	 */
	protected String company_id;
	protected String emp_id;
	protected IHRDate item_date;
	/**
	 * Per-employee, per-day sequence number; new items take max+1 from getNextItemNumber, so two
	 * items of the same day differ only here.
	 */
	protected int item_nr;
	/**
	 * Sent and received as hex text, and a value of 0 keeps a row out of
	 * getCRCsArraySerializedToWebService.
	 */
	protected long crc;
	protected String quantity_id;
	protected double quantity_value;
	/**
	 * ent_1 to ent_20 map one-to-one to entity HR codes 1 to 20 through setEntityByType and
	 * getEntityByType.
	 */
	protected String ent_1;
	protected String ent_2;
	protected String ent_3;
	protected String ent_4;
	protected String ent_5;
	protected String ent_6;
	protected String ent_7;
	protected String ent_8;
	protected String ent_9;
	protected String ent_10;
	protected String ent_11;
	protected String ent_12;
	protected String ent_13;
	protected String ent_14;
	protected String ent_15;
	protected String ent_16;
	protected String ent_17;
	protected String ent_18;
	protected String ent_19;
	protected String ent_20;
	protected String server_row_id;
	/**
	 * Edit status: the setters below write 1 for insert, 2 for update and 3 for delete, and
	 * emptyValues resets it to 0.
	 */
	protected short local_modified;
	
	/**
	 * Reports 30, the number of columns in the select, insert and replace strings, which
	 * iterateTimesheetQuantityEvents also uses as the column offset of the joined tables.
	 */
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}
	
	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}
	
	public String getCompanyId()
	{
		return company_id;
	}
	
	public void setCompanyId( String p_company_id )
	{
		this.company_id = p_company_id;
	}
	
	public String getEmpId()
	{
		return emp_id;
	}
	
	public void setEmpId( String p_emp_id )
	{
		this.emp_id = p_emp_id;
	}
	
	public IHRDate getItemDate()
	{
		return item_date;
	}
	
	public void setItemDate( IHRDate p_item_date )
	{
		this.item_date = p_item_date;
	}
	
	public int getItemNr()
	{
		return item_nr;
	}
	
	public void setItemNr( int p_item_nr )
	{
		this.item_nr = p_item_nr;
	}
	
	public long getCrc()
	{
		return crc;
	}
	
	public void setCrc( long p_crc )
	{
		this.crc = p_crc;
	}
	
	public String getQuantityId()
	{
		return quantity_id;
	}
	
	public void setQuantityId( String p_quantity_id )
	{
		this.quantity_id = p_quantity_id;
	}
	
	public double getQuantityValue()
	{
		return quantity_value;
	}
	
	public void setQuantityValue( double p_quantity_value )
	{
		this.quantity_value = p_quantity_value;
	}
	
	public String getEnt1()
	{
		return ent_1;
	}
	
	public void setEnt1( String p_ent_1 )
	{
		this.ent_1 = p_ent_1;
	}
	
	public String getEnt2()
	{
		return ent_2;
	}
	
	public void setEnt2( String p_ent_2 )
	{
		this.ent_2 = p_ent_2;
	}
	
	public String getEnt3()
	{
		return ent_3;
	}
	
	public void setEnt3( String p_ent_3 )
	{
		this.ent_3 = p_ent_3;
	}
	
	public String getEnt4()
	{
		return ent_4;
	}
	
	public void setEnt4( String p_ent_4 )
	{
		this.ent_4 = p_ent_4;
	}
	
	public String getEnt5()
	{
		return ent_5;
	}
	
	public void setEnt5( String p_ent_5 )
	{
		this.ent_5 = p_ent_5;
	}
	
	public String getEnt6()
	{
		return ent_6;
	}
	
	public void setEnt6( String p_ent_6 )
	{
		this.ent_6 = p_ent_6;
	}
	
	public String getEnt7()
	{
		return ent_7;
	}
	
	public void setEnt7( String p_ent_7 )
	{
		this.ent_7 = p_ent_7;
	}
	
	public String getEnt8()
	{
		return ent_8;
	}
	
	public void setEnt8( String p_ent_8 )
	{
		this.ent_8 = p_ent_8;
	}
	
	public String getEnt9()
	{
		return ent_9;
	}
	
	public void setEnt9( String p_ent_9 )
	{
		this.ent_9 = p_ent_9;
	}
	
	public String getEnt10()
	{
		return ent_10;
	}
	
	public void setEnt10( String p_ent_10 )
	{
		this.ent_10 = p_ent_10;
	}
	
	public String getEnt11()
	{
		return ent_11;
	}
	
	public void setEnt11( String p_ent_11 )
	{
		this.ent_11 = p_ent_11;
	}
	
	public String getEnt12()
	{
		return ent_12;
	}
	
	public void setEnt12( String p_ent_12 )
	{
		this.ent_12 = p_ent_12;
	}
	
	public String getEnt13()
	{
		return ent_13;
	}
	
	public void setEnt13( String p_ent_13 )
	{
		this.ent_13 = p_ent_13;
	}
	
	public String getEnt14()
	{
		return ent_14;
	}
	
	public void setEnt14( String p_ent_14 )
	{
		this.ent_14 = p_ent_14;
	}
	
	public String getEnt15()
	{
		return ent_15;
	}
	
	public void setEnt15( String p_ent_15 )
	{
		this.ent_15 = p_ent_15;
	}
	
	public String getEnt16()
	{
		return ent_16;
	}
	
	public void setEnt16( String p_ent_16 )
	{
		this.ent_16 = p_ent_16;
	}
	
	public String getEnt17()
	{
		return ent_17;
	}
	
	public void setEnt17( String p_ent_17 )
	{
		this.ent_17 = p_ent_17;
	}
	
	public String getEnt18()
	{
		return ent_18;
	}
	
	public void setEnt18( String p_ent_18 )
	{
		this.ent_18 = p_ent_18;
	}
	
	public String getEnt19()
	{
		return ent_19;
	}
	
	public void setEnt19( String p_ent_19 )
	{
		this.ent_19 = p_ent_19;
	}
	
	public String getEnt20()
	{
		return ent_20;
	}
	
	public void setEnt20( String p_ent_20 )
	{
		this.ent_20 = p_ent_20;
	}
	
	public String getServerRowId()
	{
		return server_row_id;
	}
	
	public void setServerRowId( String p_server_row_id )
	{
		this.server_row_id = p_server_row_id;
	}
	
	public short getLocalModified()
	{
		return local_modified;
	}
	
	/**
	 * Kept private so that status changes go through setLocalStatusInsert, setLocalStatusUpdate
	 * and setLocalStatusDelete.
	 */
	private void setLocalModified( short local_modified )
	{
		this.local_modified = local_modified;
	}
///</editor-fold>
	
	protected IHREntitiesTuple entitiesTuple;
	/**
	 * Cached quantity definition; filled lazily by getCompanyProductionQuantityDao, directly by
	 * iterateTimesheetQuantityEvents from joined columns, or shared from the source item in
	 * copyToOtherDate.
	 */
	protected HRCompanyProductionQuantity companyProductionQuantity_dao;
	
	/**
	 * Retrieves the company production quantity object associated with this production quantity item data.
	 * The company production quantity is retrieved looking first for the same company as the current object;
	 * if not found, then it is searched from the template company
	 */
	public HRCompanyProductionQuantity getCompanyProductionQuantityDao( errorInfo error )
	{
		// The cache is only set on a successful lookup, so if both lookups fail the field stays
		// null and the next call queries again.
		if( companyProductionQuantity_dao == null )
		{
			HRCompanyProductionQuantity tempQuantity = new HRCompanyProductionQuantity();

			tempQuantity.setCompanyId( this.company_id );
			tempQuantity.setQuantityId( this.quantity_id );
			// The keys are set before emptyValues, so this lookup depends on that call leaving the
			// company and quantity ids in place.
			tempQuantity.emptyValues();
			if( tempQuantity.getByPrimaryKey( error ) && error.isAllOk() )
				this.companyProductionQuantity_dao = tempQuantity;
			else
			{
				// Second attempt under the fixed fallback company id, matching the coalesce
				// fallback in the join of iterateTimesheetQuantityEvents.
				tempQuantity.setCompanyId( "000000" );
				if( tempQuantity.getByPrimaryKey( error ) && error.isAllOk() )
					this.companyProductionQuantity_dao = tempQuantity;
			}
		}
		return this.companyProductionQuantity_dao;
	}
	
	/**
	 * Convenience overload that passes a fresh errorInfo, so lookup errors are not reported to the
	 * caller and the result may be null.
	 */
	public HRCompanyProductionQuantity getCompanyProductionQuantityDao()
	{
		return getCompanyProductionQuantityDao( new errorInfo() );
	}
	
	public IHREntitiesTuple getEntitiesTuple()
	{
		// Created lazily and bound to this item together with the module looked up by its fixed
		// code; getGroupId, getGroup, validate and the view builders read the field directly, so
		// they depend on this getter or setEntitiesTuple having run first.
		if( entitiesTuple == null )
			entitiesTuple = new HREntitiesTuple( this, AppConfiguration.getModel().getModule( "AP405" ) );
		return entitiesTuple;
	}
	
	public void setEntitiesTuple( IHREntitiesTuple tuple )
	{
		entitiesTuple = tuple;
		// Each entity code in the tuple is pushed into its ent_N slot through onEntitySet, which
		// also sets status 2 and flags the owner's request, even for an item that is not yet
		// saved.
		for( int i = 0; i < tuple.getIdents().size(); i++ )
			onEntitySet( tuple.getEntityTypeByIndex( i ), tuple.getEntityIdentByIndex( i ).getCode() );
	}
	
	/**
	 * Timesheet this event belongs to; assigned in EventFactory, and null until then, which turns
	 * the attach, detach and membership checks into false.
	 */
	protected HRTimesheet owner = null;
	
	public HRTimesheet getOwner()
	{
		return owner;
	}
	
	@Override
	protected boolean bindAllColumns( DbStatement prepStmt, errorInfo err )
	{
		// Placeholders are 1-based and follow the column list of getInsertString and
		// getReplaceString exactly: the four key fields, then data, then server_row_id,
		// local_modified and sync_stamp as 28, 29 and 30.
		prepStmt
			.bind( company_id, 1, err )
			.bind( emp_id, 2, err )
			.bind( item_date, 3, err )
			.bind( item_nr, 4, err )
			.bind( crc, 5, err )
			.bind( quantity_id, 6, err )
			.bind( quantity_value, 7, err )
			.bind( ent_1, 8, err )
			.bind( ent_2, 9, err )
			.bind( ent_3, 10, err )
			.bind( ent_4, 11, err )
			.bind( ent_5, 12, err )
			.bind( ent_6, 13, err )
			.bind( ent_7, 14, err )
			.bind( ent_8, 15, err )
			.bind( ent_9, 16, err )
			.bind( ent_10, 17, err )
			.bind( ent_11, 18, err )
			.bind( ent_12, 19, err )
			.bind( ent_13, 20, err )
			.bind( ent_14, 21, err )
			.bind( ent_15, 22, err )
			.bind( ent_16, 23, err )
			.bind( ent_17, 24, err )
			.bind( ent_18, 25, err )
			.bind( ent_19, 26, err )
			.bind( ent_20, 27, err )
			.bind( server_row_id, 28, err )
			.bind( local_modified, 29, err )
			.bind( sync_stamp,30, err );
		return true;
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement prepStmt, errorInfo err )
	{
		// Binds the four key fields in the order of the where clauses of getDeleteString and
		// getExistenceQueryString.
		prepStmt
			.bind( company_id, 1, err )
			.bind( emp_id, 2, err )
			.bind( item_date, 3, err )
			.bind( item_nr, 4, err );
		return true;
	}
	
	@Override
	protected boolean bindForFullUpdate( DbStatement prepStmt, errorInfo err )
	{
		// Matches getUpdateString: the 26 set columns come first, and the four key fields are
		// bound last as 27 to 30 for the where clause, so reordering either side breaks updates.
		prepStmt
			.bind( crc, 1, err )
			.bind( quantity_id, 2, err )
			.bind( quantity_value, 3, err )
			.bind( ent_1, 4, err )
			.bind( ent_2, 5, err )
			.bind( ent_3, 6, err )
			.bind( ent_4, 7, err )
			.bind( ent_5, 8, err )
			.bind( ent_6, 9, err )
			.bind( ent_7, 10, err )
			.bind( ent_8, 11, err )
			.bind( ent_9, 12, err )
			.bind( ent_10, 13, err )
			.bind( ent_11, 14, err )
			.bind( ent_12, 15, err )
			.bind( ent_13, 16, err )
			.bind( ent_14, 17, err )
			.bind( ent_15, 18, err )
			.bind( ent_16, 19, err )
			.bind( ent_17, 20, err )
			.bind( ent_18, 21, err )
			.bind( ent_19, 22, err )
			.bind( ent_20, 23, err )
			.bind( server_row_id, 24, err )
			.bind( local_modified, 25, err )
			.bind( sync_stamp, 26, err )
			.bind( company_id, 27, err )
			.bind( emp_id, 28, err )
			.bind( item_date, 29, err )
			.bind( item_nr, 30, err );
		return true;
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery tmp_qry, errorInfo err )
	{ // @formatter:off
		// Query parameters are 0-based, unlike the 1-based DbStatement.bind calls above.
		tmp_qry.setParameter(company_id, 0);
		tmp_qry.setParameter(emp_id, 1);
		tmp_qry.setParameter(item_date, 2);
		tmp_qry.setParameter(item_nr, 3);
		return true;
	}
	
	@Override
	protected boolean bindFullIterator(DbBaseQuery tmp_qry, errorInfo err)
	{
		// Binds only company, employee and date, so the full iterator returns every numbered item
		// of that employee's day.
		tmp_qry.setParameter(company_id, 0);
		tmp_qry.setParameter(emp_id, 1);
		tmp_qry.setParameter(item_date, 2);
		return true;
	}

	@Override
	protected void getDbValues( DbBaseQuery tmp_qry )
	{
		// Column indices 0 to 29 follow getSelectStringSTATIC; string columns are trimmed so
		// values read from padded columns compare equal to those set in code.
		company_id = tmp_qry.getValue(0, company_id).trim();
		emp_id = tmp_qry.getValue(1, emp_id).trim();
		item_date = tmp_qry.getValue(2, item_date);
		item_nr = tmp_qry.getValue(3, item_nr);
		crc = tmp_qry.getValue(4, crc);
		quantity_id = tmp_qry.getValue(5, quantity_id).trim();
		quantity_value = tmp_qry.getValue(6, quantity_value);
		ent_1 = tmp_qry.getValue(7, ent_1).trim();
		ent_2 = tmp_qry.getValue(8, ent_2).trim();
		ent_3 = tmp_qry.getValue(9, ent_3).trim();
		ent_4 = tmp_qry.getValue(10, ent_4).trim();
		ent_5 = tmp_qry.getValue(11, ent_5).trim();
		ent_6 = tmp_qry.getValue(12, ent_6).trim();
		ent_7 = tmp_qry.getValue(13, ent_7).trim();
		ent_8 = tmp_qry.getValue(14, ent_8).trim();
		ent_9 = tmp_qry.getValue(15, ent_9).trim();
		ent_10 = tmp_qry.getValue(16, ent_10).trim();
		ent_11 = tmp_qry.getValue(17, ent_11).trim();
		ent_12 = tmp_qry.getValue(18, ent_12).trim();
		ent_13 = tmp_qry.getValue(19, ent_13).trim();
		ent_14 = tmp_qry.getValue(20, ent_14).trim();
		ent_15 = tmp_qry.getValue(21, ent_15).trim();
		ent_16 = tmp_qry.getValue(22, ent_16).trim();
		ent_17 = tmp_qry.getValue(23, ent_17).trim();
		ent_18 = tmp_qry.getValue(24, ent_18).trim();
		ent_19 = tmp_qry.getValue(25, ent_19).trim();
		ent_20 = tmp_qry.getValue(26, ent_20).trim();
		server_row_id = tmp_qry.getValue(27, server_row_id).trim();
		local_modified = tmp_qry.getValue(28, local_modified);
		sync_stamp = tmp_qry.getValue(29, sync_stamp);
	} // @formatter:on
	
	@Override
	public DbDao factoryNew()
	{
		return new HRProductionQuantityItemData();
	}
	
	@Override
	public void emptyValues()
	{
		// Resets only non-key columns, so company, employee, date and item number set beforehand,
		// as in factoryItem, survive the call.
		super.emptyValues();
		crc = 0; 
		quantity_id = ""; 
		quantity_value = 0; 
		ent_1 = ""; 
		ent_2 = ""; 
		ent_3 = ""; 
		ent_4 = ""; 
		ent_5 = ""; 
		ent_6 = ""; 
		ent_7 = ""; 
		ent_8 = ""; 
		ent_9 = ""; 
		ent_10 = ""; 
		ent_11 = ""; 
		ent_12 = ""; 
		ent_13 = ""; 
		ent_14 = ""; 
		ent_15 = ""; 
		ent_16 = ""; 
		ent_17 = ""; 
		ent_18 = ""; 
		ent_19 = ""; 
		ent_20 = ""; 
		server_row_id = ""; 
		local_modified = 0; 
	}
	
	public String getFormattedDescription( Context context )
	{
		// Fills the localized template with the quantity's description, the value formatted to its
		// decimals, and the unit of measure description; it needs the quantity definition to be
		// found.
		return context.getString( R.string.timesheet_quantity_description_formatted,
			getCompanyProductionQuantityDao().getDescription(), getFormattedValue(), getCompanyProductionQuantityDao().getUnitMeasureDao( new errorInfo() ).getDescription() );
	}
	
	public String getFormattedValue()
	{
		// The precision comes from the quantity definition, e.g. 2 decimals and a value of 3.5
		// give the pattern "%.2f" and the text "3.50"; String.format uses the default locale's
		// decimal separator.
		return String.format( "%." + getCompanyProductionQuantityDao().getNumberOfDecimals() + "f", quantity_value );
	}
	
	public IHREmpIdent getHREmpIdent()
	{
		return new HREmpIdent( company_id, emp_id );
	}
	
	public void setEntityByType( IHREntity.EntityType entityType, String value )
	{
		// Codes outside 1 to 20 fall through the switch, so the value is silently dropped.
		switch( entityType.getHRcode() )
		{
			case 1:
				ent_1 = value;
				break;
			case 2:
				ent_2 = value;
				break;
			case 3:
				ent_3 = value;
				break;
			case 4:
				ent_4 = value;
				break;
			case 5:
				ent_5 = value;
				break;
			case 6:
				ent_6 = value;
				break;
			case 7:
				ent_7 = value;
				break;
			case 8:
				ent_8 = value;
				break;
			case 9:
				ent_9 = value;
				break;
			case 10:
				ent_10 = value;
				break;
			case 11:
				ent_11 = value;
				break;
			case 12:
				ent_12 = value;
				break;
			case 13:
				ent_13 = value;
				break;
			case 14:
				ent_14 = value;
				break;
			case 15:
				ent_15 = value;
				break;
			case 16:
				ent_16 = value;
				break;
			case 17:
				ent_17 = value;
				break;
			case 18:
				ent_18 = value;
				break;
			case 19:
				ent_19 = value;
				break;
			case 20:
				ent_20 = value;
				break;
		}
	}

	public String getEntityByType( IHREntity.EntityType entityType )
	{
		// Returns the code stored in the ent_N slot that matches the type's HR code.
		switch( entityType.getHRcode() )
		{
			case 1:	return ent_1;
			case 2:	return ent_2;
			case 3:	return ent_3;
			case 4:	return ent_4;
			case 5:	return ent_5;
			case 6:	return ent_6;
			case 7:	return ent_7;
			case 8:	return ent_8;
			case 9:	return ent_9;
			case 10:	return ent_10;
			case 11:	return ent_11;
			case 12:	return ent_12;
			case 13:	return ent_13;
			case 14:	return ent_14;
			case 15:	return ent_15;
			case 16:	return ent_16;
			case 17:	return ent_17;
			case 18:	return ent_18;
			case 19:	return ent_19;
			case 20:	return ent_20;
		}

		// Reached only for codes outside 1 to 20.
		return null;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// HRProductionQuantityItemData <=> Web Service communication
	
	public void fromWebServiceValues( JSONObjectExt json ) throws JSONException
	{
		// item_nr and sync_stamp are not read from the JSON, so they keep whatever this object
		// held before.
		company_id = json.getString( JSON_company_id );
		emp_id = json.getString( JSON_emp_id );
		item_date = json.getHRDate( JSON_item_date );
		crc = json.getHex( JSON_crc );
		quantity_id = json.getString( JSON_quantity_id );
		quantity_value = json.getDouble( JSON_quantity_value );

		// Only the types in valuesGTL are copied; each type reads its own tag from the JSON.
		for( IHREntity.EntityType type : IHREntity.EntityType.valuesGTL() )
			setEntityByType( type, type.getJSONValue( json ) );

		server_row_id = json.getString( JSON_server_row_id );
		// A true modified flag sets status 2; when the flag is missing or false, local_modified
		// keeps its previous value rather than being reset.
		if( json.has( HRProductionQuantityItemData.JSON_local_modified ) && json.getBoolean( HRProductionQuantityItemData.JSON_local_modified ) )
			local_modified = 2;
	}
	
	public JSONObjectExt serializeToWebService() throws JSONException
	{
		JSONObjectExt json = new JSONObjectExt();

		json.put( JSON_company_id, company_id );
		json.put( JSON_emp_id, emp_id );
		// A fixed constant is always sent under the yard key; no field of this class holds a yard
		// id.
		json.put( JSON_yard_id, "999999" );
		json.putHRDate( JSON_item_date, item_date );
		json.put( JSON_quantity_id, quantity_id );
		json.put( JSON_quantity_value, quantity_value );
		// Entity codes are written under each type's own JSON tag, mirroring fromWebServiceValues.
		for( IHREntity.EntityType type : IHREntity.EntityType.valuesGTL() )
			json.put( type.getJSONtag(), getEntityByType( type ) );
		json.put( JSON_server_row_id, server_row_id );
		json.putHex( JSON_crc, crc );
		// Any nonzero status, whether insert, update or delete, is sent as true.
		json.put( JSON_local_modified, local_modified > 0 );
		
		return json;
	}
	
	public static HRProductionQuantityItemData EventFactory( IHREmpIdent emp, HRTimesheet owner, IHRDate startDate, HRCompanyProductionQuantity companyQuantity, errorInfo err )
	{
		// The order matters: factoryItem sets company, employee and date, and getNextItemNumber
		// then uses those three to find the next free number; on a failed query item_nr stays 0
		// from the new object.
		HRProductionQuantityItemData timesheetQuantityDao = factoryItem( emp, startDate, companyQuantity.getQuantityIdent() );
		timesheetQuantityDao.owner = owner;
		timesheetQuantityDao.setLocalStatusInsert();
		timesheetQuantityDao.getNextItemNumber( err );
		
		return timesheetQuantityDao;
	}
	
	private static HRProductionQuantityItemData factoryItem( IHREmpIdent ident, IHRDate date, IHRQuantityIdentGTL qtyIdent )
	{
		HRProductionQuantityItemData timesheetQuantityDao = new HRProductionQuantityItemData();
		// emptyValues runs before the keys are assigned so the data columns start as empty strings
		// and zeros.
		timesheetQuantityDao.emptyValues();
		
		timesheetQuantityDao.company_id = ident.getCompanyId();
		timesheetQuantityDao.emp_id = ident.getEmpId();
		timesheetQuantityDao.item_date = date;
		timesheetQuantityDao.quantity_id = qtyIdent.getQuantityId();
		
		return timesheetQuantityDao;
	}

	private static HRProductionQuantityItemData factoryItem( IHREntitiesTuple tuple, IHRDate date, IHRQuantityIdentGTL qtyIdent )
	{
		HRProductionQuantityItemData timesheetQuantity = new HRProductionQuantityItemData();
		timesheetQuantity.emptyValues();

		// Items built from a tuple alone carry empty company and employee ids.
		timesheetQuantity.company_id = "";
		timesheetQuantity.emp_id = "";
		timesheetQuantity.item_date = date;
		timesheetQuantity.quantity_id = qtyIdent.getQuantityId();
		// Fills the ent_N slots from the tuple, which also marks the item with status 2.
		timesheetQuantity.setEntitiesTuple( tuple );

		return timesheetQuantity;
	}

	public void setLocalStatusUpdate()
	{
		// Status 2; onEntitySet and clear call this as well.
		this.setLocalModified( (short) 2 );
	}
	
	public void setLocalStatusDelete()
	{
		this.setLocalModified( (short) 3 );
	}
	
	public void setLocalStatusInsert()
	{
		this.setLocalModified( (short) 1 );
	}
	
	// Calendar 
	protected long calendar_id = 0;

	@Override
	public long getCalendarId()
	{
		// Initialised to 0 and not assigned anywhere in this class.
		return calendar_id;
	}
	
	@Override
	public int getGroupId()
	{
		// Casts the stored tuple to HREntitiesTuple, so a different IHREntitiesTuple
		// implementation passed to setEntitiesTuple fails here.
		return ((HREntitiesTuple) entitiesTuple).getCalendarEventGroupId();
	}

	@Override
	public IZCalendarEventGroup getGroup()
	{
		// The entity tuple itself serves as the calendar event group.
		return ((HREntitiesTuple) entitiesTuple);
	}

	@Override
	public boolean attachToOwner()
	{
		// Without an owner nothing is attached and false is returned; otherwise the result is the
		// owner's addEvent.
		return owner != null && owner.addEvent( this );
	}
	
	@Override
	public boolean detachFromOwner()
	{
		return owner != null && owner.removeEvent( this );
	}
	
	@Override
	public boolean isEventAttachedToOwner()
	{
		return owner != null && owner.containsEvent( this );
	}

	@Override
	public boolean validate( errorInfo errs )
	{
		// An item with no tuple yet never validates; otherwise the tuple's own validation decides
		// and writes to errs.
		return entitiesTuple != null && entitiesTuple.validate( errs );
	}

	@Override
	public void onEntitySet( IHREntity.EntityType entityType, String value )
	{
		// Besides storing the code, every entity change marks the row updated and, when the event
		// belongs to its owner, flags the owner's request as modified.
		setEntityByType( entityType, value );
		setLocalStatusUpdate();
		if( isEventAttachedToOwner() )
			owner.request.setLocalModifiedOLD( true );
	}

	@Override
	public String onEntityGet( IHREntity.EntityType entityType )
	{
		return getEntityByType( entityType );
	}

	public HRProductionQuantityItemData copyToOtherDate( IHRDate otherDate, errorInfo err )
	{
		// The copy gets the same owner, status insert and the next free item number on the target
		// date, e.g. if that day already has items 1 and 2 the copy becomes 3.
		HRProductionQuantityItemData copiedEvent = HRProductionQuantityItemData.EventFactory( getHREmpIdent(), owner, otherDate, getCompanyProductionQuantityDao(), err );
		copiedEvent.setQuantityValue( this.getQuantityValue() );
		
		HRModuleConfigGTL_TSH moduleConfig = (HRModuleConfigGTL_TSH) AppConfiguration.getModel().getModule( "AP405" ).getModuleConfig();
		// --- get the entities from this event and just set them into the new event too.
		for( int i=0; i<entitiesTuple.getIdents().size(); i++ )
			copiedEvent.setEntityByType( moduleConfig.getEntitiesManager().getEntities().get( i ).getType(), entitiesTuple.getEntityIdentByIndex( i ).getCode() );
		// The tuple copy is bound to the new event rather than shared with this one.
		copiedEvent.entitiesTuple = entitiesTuple.getCopy( copiedEvent );

		// The quantity definition object is shared by reference, not copied.
		copiedEvent.companyProductionQuantity_dao = this.getCompanyProductionQuantityDao();
		
		return copiedEvent;
	}
	
	protected void getNextItemNumber( errorInfo err )
	{
		DbSelect selectNextNumber = DbSelector.get().createSelect();
		// coalesce turns an empty day into 0, so the first item is 1; with items 1, 2 and 4
		// present the next is 5.
		selectNextNumber.setSqlString( "select coalesce(max(item_nr),0)+1 as nr from " + getTableNameSTATIC() + " where company_id = ? and emp_id = ? and item_date = ?" );
		selectNextNumber.setParameter(company_id, 0);
		selectNextNumber.setParameter(emp_id, 1);
		selectNextNumber.setParameter(item_date, 2);
		selectNextNumber.select( err );
		// On a query error item_nr is left unchanged.
		if( err.isAllOk() )
			item_nr = selectNextNumber.getValue( 0, item_nr );
		// Closed whether or not the select succeeded.
		selectNextNumber.close( err );
	}
	
	public HRProductionQuantityItemData iterateTimesheetQuantityEvents( DbIteratorContainer iter, IHREmpIdent emp, IHRDateRange period, errorInfo err )
	{
		// Raw list of the module's configured entities; its indices name the table aliases e{i}a
		// and e{i}z and the desc_e{i} columns.
		List allEntities = ((HRModuleConfigGTL_TSH) AppConfiguration.getModel().getModule( "AP405" ).getModuleConfig()).getEntitiesManager().getEntities();
		
		// The SQL is built and opened only on the first call; later calls with the same container
		// just read the next row.
		if( !iter.isInitialized() )
		{
			StringBuilder qry = new StringBuilder( 2000 );
			// a.*, b.* and c.* come first so the column offsets used below stay fixed; the
			// description columns are appended after them.
			qry.append( "select a.*, b.*, c.*" );
			// -- Entity Descriptions
			for( int i = 0; i < allEntities.size(); i++ )
				qry.append( "\n, coalesce(e"+i+"a.entity_description,e"+i+"z.entity_description,'') as desc_e"+i );

			qry.append( "\n from " ).append( getTableNameSTATIC() ).append( " a" );
			// Joins the quantity definition only when it is flagged with is_tsh = 1, using the
			// row's own company when a definition exists for it and the fallback company
			// otherwise.
			qry.append( "\n join " ).append( HRCompanyProductionQuantity.getTableNameSTATIC() ).append( " b on b.quantity_id = a.quantity_id and b.is_tsh = 1 and b.company_id = coalesce((select x.company_id from " ).append( HRCompanyProductionQuantity.getTableNameSTATIC() ).append( " x where x.company_id = a.company_id and x.quantity_id = a.quantity_id), '000000')" );
			// Joins the unit of measure so each returned item arrives with its unit already
			// loaded.
			qry.append( "\n join " ).append( HRProductionUnitMeasure.getTableNameSTATIC() ).append( " c on c.unit_of_measure_id = b.unit_of_measure_id" );

			// -- Entity Joins
			for( int i = 0; i < allEntities.size(); i++ )
			{
				// Each configured entity gives two left joins on the column ent_<HR code>, e.g.
				// type code 3 at index 0 joins e0a and e0z on a.ent_3.
				IHREntity.EntityType curType = ((HREntitiesMgr.EntityItem) allEntities.get( i )).getType();
				String curTbl = ((HREntitiesMgr.EntityItem) allEntities.get( i )).getEntity().getTableName();
				qry.append( "\n left join " + curTbl + " e" + i + "a on e" + i + "a.company_id = a.company_id and e" + i + "a.entity_type_id = " + curType.getHRcode() + " and e" + i + "a.entity_value = a.ent_" + curType.getHRcode() );
				// e{i}a looks up the description under the row's company and e{i}z under the
				// fallback company; the coalesce in the select list prefers the former, then the
				// latter, then an empty string.
				qry.append( "\n left join " + curTbl + " e" + i + "z on e" + i + "z.company_id = '000000' and e" + i + "z.entity_type_id = " + curType.getHRcode() + " and e" + i + "z.entity_value = a.ent_" + curType.getHRcode() );
			}

			// BETWEEN is inclusive, so items on both the start and end dates are returned.
			qry.append( "\n where a.company_id = ? and a.emp_id = ? and a.item_date between ? and ?" );
			// Rows marked for delete (status 3) are left out.
			qry.append( "\n and local_modified in (2,1,0)" );
			// Items are sorted by date, then by the quantity's order number, then by entity codes
			// 1 to n, where n is the number of GTL entity types.
			qry.append( "\n order by a.item_date, b.order_nr" );
			for( int i=1; i<=IHREntity.EntityType.valuesGTL().length; i++ )
				qry.append( ", a.ent_" + i );

			// The parameter order below follows the placeholders in the where clause: company,
			// employee, start date, end date.
			iter.setQryString( qry.toString() );
			iter.getStmtIterate()
				.setParameter( emp.getCompanyId(), 0 )
				.setParameter( emp.getEmpId(), 1 )
				.setParameter( period.getStartDate(), 2 )
				.setParameter( period.getEndDate(), 3 );
			iter.getStmtIterate().open( err );
		}
		
		HRProductionQuantityItemData quantityItem = null;
		if( err.isAllOk() )
		{
			// Reads the next row into a new item; a null result ends the iteration and is passed
			// back to the caller.
			quantityItem = (HRProductionQuantityItemData)this.iterateOnNew( iter, err );
			if( quantityItem != null )
			{
				// The quantity definition columns start right after this table's 30 columns; this
				// relies on a.* returning columns in the order getDbValues reads them.
				int offset = HRProductionQuantityItemData.getFieldCountSTATIC();

				HRCompanyProductionQuantity companyItem = new HRCompanyProductionQuantity();
				// The definition and unit are built from the current row and attached to the item,
				// so later calls to getCompanyProductionQuantityDao need no query.
				companyItem.getDbValues( iter.getStmtIterate(), offset );
				quantityItem.companyProductionQuantity_dao = companyItem;
				// The unit of measure columns follow the quantity definition columns.
				offset += HRCompanyProductionQuantity.getFieldCountSTATIC();
				HRProductionUnitMeasure unitMeasure = new HRProductionUnitMeasure();
				unitMeasure.getDbValues( iter.getStmtIterate(), offset );
				quantityItem.companyProductionQuantity_dao.unitMeasure_dao = unitMeasure;
			}
		}
		
		return quantityItem;
	}

	protected static int deleteDayRangeData( IHREmpIdent ident, IHRDateRange dateRange, errorInfo err )
	{
		DbStatement prepStmt = DbSelector.get().createStatement();
		// Removes every item of the employee within the inclusive date range, whatever its status.
		prepStmt.setSqlString( "delete from " + getTableNameSTATIC() +" where company_id = ? AND emp_id = ? AND item_date between ? and ?" );
			prepStmt.bind( ident.getCompanyId(), 1, err )
			.bind( ident.getEmpId(), 2, err )
			.bind( dateRange.getStartDate(), 3, err )
			.bind( dateRange.getEndDate(), 4, err );
		// Returns what executeUpdateDelete reports for the statement.
		return prepStmt.executeUpdateDelete( err );
	}
	
	public static int customSyncTable( HRTargetsHRW targets, IHRDateRange dates, DbSyncContext context, errorInfo err )
	{ // @formatter:off
		// Removes rows in the date range whose sync_stamp is below the context's sync level,
		// optionally limited to the target employees.
		DbStatement deleteOlderItems = DbSelector.get().createStatement();
		StringBuilder strBldr = new StringBuilder();
			strBldr.append( " delete from " );
			strBldr.append( getTableNameSTATIC() );
			strBldr.append( "\nwhere item_date between ? and ? " );
			strBldr.append( "\nand sync_stamp < ?" );
			// With no usable employee list, the delete applies to all employees in the range.
			if( targets!=null && targets.getEmpIdentList()!=null && targets.getEmpIdentList().getEmpIdents()!=null && targets.getEmpIdentList().getEmpIdents().size()>0 )
			{
				strBldr.append( "\nand (" );
				// One "(company_id = ? and emp_id = ?)" group per employee, joined with "or"; with
				// two employees this adds placeholders 4 to 7.
				strBldr.append( StringUtilities.join( " or ", Collections.nCopies( targets.getEmpIdentList().getEmpIdents().size(), "(company_id = ? and emp_id = ?)" ) ) );
				strBldr.append( ")" );
			}
		deleteOlderItems.setSqlString( strBldr.toString() );	
		// Fixed placeholders 1 to 3 are the start date, end date and sync level.
		deleteOlderItems
			.bind( dates.getStartDate(), 1, err )
			.bind( dates.getEndDate(), 2, err )
			.bind( context.getSyncLevel( err ), 3, err );
		// Must test the same condition as the SQL building above, so the number of bound values
		// matches the number of placeholders.
		if( targets!=null && targets.getEmpIdentList()!=null && targets.getEmpIdentList().getEmpIdents()!=null && targets.getEmpIdentList().getEmpIdents().size()>0 )
		{
			// Employee pairs start right after the three fixed placeholders, e.g. the first
			// employee binds 4 and 5 and the second binds 6 and 7.
			int idx = 4;
			for( IHREmpIdent empIdent : targets.getEmpIdentList().getEmpIdents() )
			{
				deleteOlderItems
					.bind( empIdent.getCompanyId() , idx++, err )
					.bind( empIdent.getEmpId() , idx++, err );
			}
		}
		return deleteOlderItems.executeUpdateDelete( err );
	} // @formatter:on

	protected static JSONArray getCRCsArraySerializedToWebService( IHREmpIdent ident, IHRDateRange period, errorInfo err ) throws JSONException
	{
		String tableName = getTableNameSTATIC();
		DbQuery selectDatesCRCs = DbSelector.get().createQuery();
		// Yields each distinct date and CRC pair with a nonzero CRC, leaving out rows with status
		// 3, in date order.
		selectDatesCRCs.setSqlString( "select distinct item_date,crc from " + tableName
			+ " where company_id = ? and emp_id = ? and item_date between ? and ? and crc <> 0 and local_modified in (2,1,0)"
			+ " order by item_date" );
		selectDatesCRCs
			.setParameter( ident.getCompanyId(), 0 )
			.setParameter( ident.getEmpId(), 1 )
			.setParameter( period.getStartDate(), 2 )
			.setParameter( period.getEndDate(), 3 );
		selectDatesCRCs.open( err );
		// Stays null when the query fails to open, and becomes an empty array when no rows match.
		JSONArray dataCRCs = null;
		if( err.isAllOk() )
		{
			HRDate tmpDate = new HRDate();
			dataCRCs = new JSONArray();
			// Reading stops at the first status other than Ready or at the first error.
			while( (selectDatesCRCs.ReadNext( err )) == DbQuery.QueryStatus.Ready && err.isAllOk() )
			{
				JSONObjectExt obj = new JSONObjectExt();
				obj.putHRDate( JSON_item_date, selectDatesCRCs.getValue( 0, tmpDate ) );
				obj.putHex( JSON_crc, selectDatesCRCs.getValue( 1, 0L ) );
				dataCRCs.put( obj );
			}
			// A read error during the loop discards the partial array.
			if( !err.isAllOk() )
				dataCRCs = null;
		}
		// Closed in every case, even after an open failure.
		selectDatesCRCs.close( err );
		
		return dataCRCs;
	}

	public HRProductionQuantityItemData pasteToOtherDate( IHRDate startDate, HRTimesheet timesheet, Context context, errorInfo err )
	{
		// Delegates to copyToOtherDate; the copy takes its owner from this item, not from the
		// timesheet argument.
		HRProductionQuantityItemData copiedEvent = copyToOtherDate( startDate, err );
		return copiedEvent;
	}

	public void clear()
	{
		// Keeps the key and the entity codes, zeroes only the value and marks the row as updated.
		this.quantity_value = 0.0;
		this.setLocalStatusUpdate();
	}

///<editor-fold desc="Calendar">
	@Override
	public int getEventColor(Context context)
	{
		// The colour follows the owner's request status; without an owner it is 0.
		if (owner != null)
			return owner.getRequest().getStatus().getColor(context);
		else
			return 0;
	}

	@Override
	public int getLinkedInformationColor(Context context)
	{
		return 0;
	}

	@Override
	public boolean hasLinkedInformation()
	{
		return false;
	}

	@Override
	public Drawable getIcon( Context context )
	{
		return null;
	}

	@Override
	public boolean hasIcon()
	{
		return false;
	}

	@Override
	public IMapPoint getMapPoint( Context context )
	{
		return null;
	}

	@Override
	public boolean hasMapPoint()
	{
		return false;
	}

	@Override
	public IHRDate getReferenceDate()
	{
		// Start, end and reference dates are all the item date, so the event always covers exactly
		// one day.
		return item_date;
	}

	@Override
	public IHRDate getStartDate()
	{
		return item_date;
	}

	@Override
	public void setStartDate( IHRDate date )
	{
		// Moving the start moves the whole event, because getEndDate also returns item_date.
		item_date = date;
	}

	@Override
	public boolean canStartDate()
	{
		return true;
	}

	@Override
	public IHRDate getEndDate()
	{
		// The end date cannot be set on its own: setEndDate ignores its input and canEndDate is
		// false.
		return item_date;
	}

	@Override
	public void setEndDate( IHRDate date )
	{
	}

	@Override
	public boolean canEndDate()
	{
		return false;
	}

	@Override
	public boolean hasDuration()
	{
		return false;
	}

	@Override
	public boolean isAllDay()
	{
		// Has no times of its own; start and end times are zero and their setters ignore input.
		return true;
	}

	@Override
	public boolean drawAsAllDay()
	{
		return true;
	}

	@Override
	public IHRInterval getDuration()
	{
		// Zero duration, consistent with hasDuration returning false.
		return HRInterval.zero();
	}

	@Override
	public boolean hasStartTime()
	{
		return false;
	}

	@Override
	public IHRTime getStartTime()
	{
		return HRSpecializedTime.zero().buildHRTime();
	}

	@Override
	public void setStartTime( IHRTime time )
	{
	}

	@Override
	public boolean hasEndTime()
	{
		// Mirrors hasStartTime, so both are false.
		return hasStartTime();
	}

	@Override
	public IHRTime getEndTime()
	{
		return HRSpecializedTime.zero().buildHRTime();
	}

	@Override
	public void setEndTime( IHRTime time )
	{
	}

	@Override
	public boolean canModify()
	{
		// A detached event is always editable; an attached one follows its owner's request.
		return !isEventAttachedToOwner() || owner.getRequest().canModify();
	}

	@Override
	public IEventFullViewInfo getFullViewInfo( Context context )
	{
		return new IEventFullViewInfo() {
			@Override
			public String getTitle( Context context )
			{
				// The title is the tuple's formatted entity text and the subtitle is the localized
				// quantity line.
				return ((HREntitiesTuple)entitiesTuple).getFormattedText( context );
			}

			@Override
			public String getSubtitle( Context context )
			{
				return getFormattedDescription( context );
			}

			@Override
			public String getDescription( Context context )
			{
				return "";
			}

			@Override
			public List<IEventDetail> getEventDetails( Context context )
			{
				// Builds one detail per configured entity, with the configured caption as the
				// header and the tuple's ident description at the same index as the content.
				List<IEventDetail> details = new ArrayList<>();
				HRModuleConfigGTL_TSH moduleConfig = (HRModuleConfigGTL_TSH) AppConfiguration.getModel().getModule( "AP405" ).getModuleConfig();
				for( int i=0; i<moduleConfig.getEntitiesManager().getEntityCount(); i++ )
				{
					IHREntityIdent curEntityIdent = entitiesTuple.getEntityIdentByIndex( i );
					// Header and content are captured when the list is built, so later entity
					// changes need a new call to show.
					final String header = moduleConfig.getEntitiesManager().getEntityCaptionByIndex( i );
					final String content = curEntityIdent.getDescription();
					details.add( new IEventDetail() {
						@Override
						public String getHeaderText( Context context )
						{
							return header;
						}
						@Override
						public String getContentText( Context context )
						{
							return content;
						}
					} );
				}
				return details;
			}
		};
	}

	@Override
	public IEventListItemViewInfo getListItemViewInfo(Context context)
	{
		return new IEventListItemViewInfo()
		{
			@Override
			public String getStartText( Context context )
			{
				// Shows the quantity definition's description on the start side of the list item.
				return getCompanyProductionQuantityDao().getDescription();
			}

			@Override
			public String getStartTextSubtitle( Context context )
			{
				return null;
			}

			@Override
			public String getEndText( Context context )
			{
				// Shows the raw double, e.g. 3.5 becomes "3.5", without the precision that
				// getFormattedValue applies.
				return String.valueOf( quantity_value );
			}

			@Override
			public Drawable getEndIcon(Context context)
			{
				return ContextCompat.getDrawable(context, R.drawable.icon_quantity);
			}

			@Override
			public boolean hasEndIcon()
			{
				return true;
			}

			@Override
			public String getStatusText( Context context )
			{
				// The status text is null without an owner, even though hasStatus reports true.
				return (getOwner() != null ? getOwner().getRequest().getStatus().toString( context ) : null);
			}

			@Override
			public int getStatusColor(Context context)
			{
				return getEventColor( context );
			}

			@Override
			public boolean hasStatus()
			{
				return true;
			}

			@Override
			public boolean hasNotesIcon()
			{
				return false;
			}
		};
	}

	@Override
	public IEventSummaryViewInfo getSummaryViewInfo( Context context )
	{
		return new IEventSummaryViewInfo() {
			@Override
			public String getTitle( Context context )
			{
				// Same title and subtitle as the full view, with no description.
				return ((HREntitiesTuple)entitiesTuple).getFormattedText( context );
			}

			@Override
			public String getSubtitle( Context context )
			{
				return getFormattedDescription( context );
			}

			@Override
			public String getDescription( Context context )
			{
				return null;
			}
		};
	}

	@Override
	public IEventTinyViewInfo getTinyViewInfo(Context context)
	{
		return new IEventTinyViewInfo()
		{
			@Override
			public String getTitle( Context context )
			{
				return ((HREntitiesTuple)entitiesTuple).getFormattedText( context );
			}
		};
	}

	@Override
	public IEventSpotViewInfo getSpotViewInfo(Context context)
	{
		return new IEventSpotViewInfo()
		{
			@Override
			public String getSpot( Context context )
			{
				// The spot text is the raw quantity value as a string.
				return String.valueOf( quantity_value );
			}
		};
	}
///</editor-fold>
///<editor-fold desc="Java API">
	@Override
	public boolean equals( Object o )
	{
		if( this == o )
			return true;
		if( o == null || getClass() != o.getClass() )
			return false;
		
		HRProductionQuantityItemData that = (HRProductionQuantityItemData) o;
		
		// Equality uses the four key fields plus quantity_id; crc, value, entity codes and status
		// are ignored.
		return this.item_nr == that.item_nr &&
			this.company_id.equals( that.company_id ) &&
			this.emp_id.equals( that.emp_id ) &&
			this.item_date.equals( that.item_date ) &&
			this.quantity_id.equals( that.quantity_id );
	}
///</editor-fold>
///<editor-fold desc="Static">
	public static final int getFieldCountSTATIC()
	{
		// Must equal the number of columns in getSelectStringSTATIC and the number of bind
		// positions in bindAllColumns.
		return 30;
	} // @formatter:off

	public static final String getSelectStringSTATIC()
	{
		// Column order here fixes the indices read by getDbValues and the offset arithmetic in
		// iterateTimesheetQuantityEvents.
		return
				"select"+ 
				" company_id,"+
				" emp_id,"+
				" item_date,"+
				" item_nr,"+
				" crc,"+
				" quantity_id,"+
				" quantity_value,"+
				" ent_1,"+
				" ent_2,"+
				" ent_3,"+
				" ent_4,"+
				" ent_5,"+
				" ent_6,"+
				" ent_7,"+
				" ent_8,"+
				" ent_9,"+
				" ent_10,"+
				" ent_11,"+
				" ent_12,"+
				" ent_13,"+
				" ent_14,"+
				" ent_15,"+
				" ent_16,"+
				" ent_17,"+
				" ent_18,"+
				" ent_19,"+
				" ent_20,"+
				" server_row_id,"+
				" local_modified,"+
				" sync_stamp"+
				" from production_quantity_rows ";
	}

	public static final String getTableNameSTATIC()
	{
		return "production_quantity_rows";
	}
///</editor-fold>
///<editor-fold desc="SQL strings">
	@Override
	protected String getDeleteString()
	{
		// The placeholders take the key order used by bindStatementByPrimaryKey.
		return "delete from production_quantity_rows where company_id = ? AND  emp_id = ? AND  item_date = ? AND  item_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from production_quantity_rows where company_id = ? AND  emp_id = ? AND  item_date = ? AND  item_nr = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		// The where clause has three placeholders, which bindFullIterator fills with company,
		// employee and date.
		return "select company_id, emp_id, item_date, item_nr, crc, quantity_id, quantity_value, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, server_row_id, local_modified, sync_stamp from production_quantity_rows WHERE company_id = ? AND  emp_id = ? AND  item_date = ? ";
	}

	@Override
	protected String getInsertString()
	{
		// Thirty placeholders, filled in column order by bindAllColumns.
		return "insert into production_quantity_rows(company_id, emp_id, item_date, item_nr, crc, quantity_id, quantity_value, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, server_row_id, local_modified, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		// Same column list as the insert; as SQLite's replace, a row with the same key takes the
		// place of an existing one.
		return "replace into production_quantity_rows(company_id, emp_id, item_date, item_nr, crc, quantity_id, quantity_value, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, server_row_id, local_modified, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, emp_id, item_date, item_nr, crc, quantity_id, quantity_value, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, server_row_id, local_modified, sync_stamp from production_quantity_rows where company_id = ? AND  emp_id = ? AND  item_date = ? AND  item_nr = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		// Only non-key columns are set; the key goes last in the where clause, as
		// bindForFullUpdate expects.
		return "update production_quantity_rows set crc = ?,  quantity_id = ?,  quantity_value = ?,  ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  server_row_id = ?,  local_modified = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  item_date = ? AND  item_nr = ? ";
	}
///</editor-fold>
}
// @formatter:on
