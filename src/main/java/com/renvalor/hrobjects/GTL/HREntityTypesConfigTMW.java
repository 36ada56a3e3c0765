/*
 * Maps one row of the entity_types_config_tmw table to fields. Each row is keyed by company, order
 * and entity type, and its flags say whether that entity type is main or dependent in the Teamwork
 * diary and budget sources and whether it records quantities. The inherited DAO machinery runs the
 * SQL strings at the end of the class together with the bind and read methods here, so column
 * positions must stay aligned with those strings. Statements bind from position 1, queries set
 * parameters from position 0, and getDbValues reads columns 0 to 12 in select order. Values come
 * either from the database or from a web service JSON object, and isEnabled and isQuantityEnabled
 * then answer per request source.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntityTypesConfig;
import com.renvalor.hrinterfaces.GTL.IHRTimesheet;
import com.renvalor.hrinterfaces.IHRRequest;

import org.json.JSONException;

/**
 * Extends the syncable DAO, so sync_stamp is inherited rather than declared here and is always
 * bound as the last column.
 */
public class HREntityTypesConfigTMW extends DbSyncableDao implements IHREntityTypesConfig
{
/**
 * JSON keys read by fromWebServiceValues; the description key differs from its column name, and
 * the absence key drops the _diary suffix its field carries.
 */
private static final String JSON_description = "dsent";
private static final String JSON_tmw_main_diary = "tmw_main_diary";
private static final String JSON_tmw_main_budget = "tmw_main_budget";
private static final String JSON_tmw_dep_diary = "tmw_dep_diary";
private static final String JSON_tmw_dep_budget = "tmw_dep_budget";
private static final String JSON_tmw_is_absence_diary = "tmw_is_absence";
private static final String JSON_tmw_is_production_budget = "tmw_is_production_budget";
private static final String JSON_tmw_is_quantity_diary = "tmw_is_quantity_diary";
private static final String JSON_tmw_is_quantity_budget = "tmw_is_quantity_budget";

/**
 * company_id, order_id and entity_type_id together form the primary key used by the delete,
 * existence, select-by-key and update strings.
 */
protected String company_id;
protected int order_id;
/**
 * Stored as its HR code via getHRcode and rebuilt with fromHRcode; every bind method dereferences
 * it, so it must be set before any statement or key query is bound.
 */
protected com.renvalor.hrinterfaces.GTL.IHREntity.EntityType entity_type_id;
protected String description;
/**
 * Main and dependent flags per source; isEnabled treats either one as enough.
 */
protected boolean tmw_main_diary;
protected boolean tmw_main_budget;
protected boolean tmw_dep_diary;
protected boolean tmw_dep_budget;
protected boolean tmw_is_absence_diary;
protected boolean tmw_is_production_budget;
protected boolean tmw_is_quantity_diary;
protected boolean tmw_is_quantity_budget;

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

public void setCompanyId( String company_id )
{
    this.company_id = company_id;
}

public int getOrderId()
{
    return order_id;
}

public void setOrderId( int order_id )
{
    this.order_id = order_id;
}

public com.renvalor.hrinterfaces.GTL.IHREntity.EntityType getEntityTypeId()
{
    return entity_type_id;
}

public void setEntityTypeId( com.renvalor.hrinterfaces.GTL.IHREntity.EntityType entity_type_id )
{
    this.entity_type_id = entity_type_id;
}

public String getDescription()
{
    return description;
}

public void setDescription( String description )
{
    this.description = description;
}

@Override
public IHRTimesheet.EntityViewFormat getEntityViewFormat() {
    // The same format is returned for every row, whatever its flags.
    return IHRTimesheet.EntityViewFormat.Desc;
}

public boolean getTmwMainDiary()
{
    return tmw_main_diary;
}

public void setTmwMainDiary( boolean tmw_main_diary )
{
    this.tmw_main_diary = tmw_main_diary;
}

public boolean getTmwMainBudget()
{
    return tmw_main_budget;
}

public void setTmwMainBudget( boolean tmw_main_budget )
{
    this.tmw_main_budget = tmw_main_budget;
}

public boolean getTmwDepDiary()
{
    return tmw_dep_diary;
}

public void setTmwDepDiary( boolean tmw_dep_diary )
{
    this.tmw_dep_diary = tmw_dep_diary;
}

public boolean getTmwDepBudget()
{
    return tmw_dep_budget;
}

public void setTmwDepBudget( boolean tmw_dep_budget )
{
    this.tmw_dep_budget = tmw_dep_budget;
}

public boolean getTmwIsAbsenceDiary()
{
    return tmw_is_absence_diary;
}

public void setTmwIsAbsenceDiary( boolean tmw_is_absence_diary )
{
    this.tmw_is_absence_diary = tmw_is_absence_diary;
}

public boolean getTmwIsProductionBudget()
{
    return tmw_is_production_budget;
}

public void setTmwIsProductionBudget( boolean tmw_is_production_budget )
{
    this.tmw_is_production_budget = tmw_is_production_budget;
}

public boolean getTmwIsQuantityDiary()
{
    return tmw_is_quantity_diary;
}

public void setTmwIsQuantityDiary( boolean tmw_is_quantity_diary )
{
    this.tmw_is_quantity_diary = tmw_is_quantity_diary;
}

public boolean getTmwIsQuantityBudget()
{
    return tmw_is_quantity_budget;
}

public void setTmwIsQuantityBudget( boolean tmw_is_quantity_budget )
{
    this.tmw_is_quantity_budget = tmw_is_quantity_budget;
}

@Override
protected boolean bindAllColumns( DbStatement stmt, errorInfo err )
{
	// Positions 1 to 13 follow the column list of the insert and replace strings; the method
	// returns true whatever bind reports, so bind problems show only through err.
	stmt.bind( company_id, 1, err )
			.bind( order_id, 2, err )
			.bind( entity_type_id.getHRcode(), 3, err )
			.bind( description, 4, err )
			.bind( tmw_main_diary, 5, err )
			.bind( tmw_main_budget, 6, err )
			.bind( tmw_dep_diary, 7, err )
			.bind( tmw_dep_budget, 8, err )
			.bind( tmw_is_absence_diary, 9, err )
			.bind( tmw_is_production_budget, 10, err )
			.bind( tmw_is_quantity_diary, 11, err )
			.bind( tmw_is_quantity_budget, 12, err )
			.bind( sync_stamp, 13, err );
	return( true );
}

@Override
protected boolean bindStatementByPrimaryKey( DbStatement stmt, errorInfo err )
{
	// Key order matches the where clause of the delete and existence strings.
	stmt.bind( company_id, 1, err );
	stmt.bind( order_id, 2, err );
	stmt.bind( entity_type_id.getHRcode(), 3, err );
	return( true );
}

@Override
protected boolean bindForFullUpdate( DbStatement stmt, errorInfo err )
{
	// Matches getUpdateString: the nine value columns and sync_stamp fill positions 1 to 10 and
	// the key fills 11 to 13, so reordering that string means reordering these binds.
	stmt.bind( description, 1, err )
			.bind( tmw_main_diary, 2, err )
			.bind( tmw_main_budget, 3, err )
			.bind( tmw_dep_diary, 4, err )
			.bind( tmw_dep_budget, 5, err )
			.bind( tmw_is_absence_diary, 6, err )
			.bind( tmw_is_production_budget, 7, err )
			.bind( tmw_is_quantity_diary, 8, err )
			.bind( tmw_is_quantity_budget, 9, err )
			.bind( sync_stamp, 10, err )
			.bind( company_id, 11, err )
			.bind( order_id, 12, err )
			.bind( entity_type_id.getHRcode(), 13, err );
	return( true );
}

@Override
protected boolean bindQueryByPrimaryKey( DbBaseQuery query, errorInfo err )
{
	// Query parameters are zero-based, unlike statement binds, and follow the select-by-key where
	// clause.
	query.setParameter( company_id, 0 );
	query.setParameter( order_id, 1 );
	query.setParameter( entity_type_id.getHRcode(), 2 );
	return( true );
}

@Override
protected boolean bindFullIterator( DbBaseQuery query, errorInfo err )
{
	// The full iterator selects every entity type row for one company and order id, so
	// entity_type_id is left unbound.
	query.setParameter( company_id, 0 );
	query.setParameter( order_id, 1 );
	return( true );
}

@Override
protected void getDbValues( DbBaseQuery query )
{
	company_id = query.getValue( 0, company_id );
	order_id = query.getValue( 1, order_id );
	// Column 2 is read with the type that getHRcodeTYPE supplies and then mapped back to the enum.
	entity_type_id = com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.fromHRcode( query.getValue( 2, com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.getHRcodeTYPE() ) );
	// Trimmed before storing, so getDescription never returns leading or trailing blanks from the
	// column.
	description = query.getValue( 3, description ).trim();
	tmw_main_diary = query.getValue( 4, tmw_main_diary );
	tmw_main_budget = query.getValue( 5, tmw_main_budget );
	tmw_dep_diary = query.getValue( 6, tmw_dep_diary );
	tmw_dep_budget = query.getValue( 7, tmw_dep_budget );
	tmw_is_absence_diary = query.getValue( 8, tmw_is_absence_diary );
	tmw_is_production_budget = query.getValue( 9, tmw_is_production_budget );
	tmw_is_quantity_diary = query.getValue( 10, tmw_is_quantity_diary );
	tmw_is_quantity_budget = query.getValue( 11, tmw_is_quantity_budget );
	sync_stamp = query.getValue( 12, sync_stamp );
}

@Override
public DbDao factoryNew()
{
	return( new HREntityTypesConfigTMW() );
}

@Override
public void emptyValues() {
	// This override resets only the description to an empty string and every flag to false; the
	// key fields are not touched here.
	super.emptyValues();
	
	description = "";
	tmw_main_diary = false;
	tmw_main_budget = false;
	tmw_dep_diary = false;
	tmw_dep_budget = false;
	tmw_is_absence_diary = false;
	tmw_is_production_budget = false;
	tmw_is_quantity_diary = false;
	tmw_is_quantity_budget = false;
}

@Override
public IHREntity.EntityType getEntityType() {
    return getEntityTypeId();
}

@Override
public boolean isQuantityEnabled(IHRRequest.RequestSource source) {
    boolean ret = false;

    // Only the two Teamwork sources map to a flag and any other source returns false; a null
    // source throws from the switch.
    switch (source) {
        case Teamwork_Diary:
            ret = tmw_is_quantity_diary;
            break;
        case Teamwork_Budget:
            ret = tmw_is_quantity_budget;
            break;
    }

    return ret;
}

@Override
public boolean isEnabled(IHRRequest.RequestSource source) {
    // Example: tmw_main_diary false and tmw_dep_diary true gives true for Teamwork_Diary; sources
    // other than the two Teamwork ones give false.
    boolean ret = false;

    // an entity type is enabled for a source when it is either main or dependent there
    switch (source) {
        case Teamwork_Diary:
            ret = tmw_main_diary || tmw_dep_diary;
            break;
        case Teamwork_Budget:
            ret = tmw_main_budget || tmw_dep_budget;
            break;
    }

    return ret;
}

public void fromWebServiceValues( JSONObjectExt jsob ) throws JSONException
{
	// Fields are assigned in order, so a missing key throws partway and leaves the earlier fields
	// already changed; key fields and sync_stamp are never set from JSON.
	description = jsob.getString( JSON_description );
	tmw_main_diary = jsob.getBoolean( JSON_tmw_main_diary );
	tmw_main_budget = jsob.getBoolean( JSON_tmw_main_budget );
	tmw_dep_diary = jsob.getBoolean( JSON_tmw_dep_diary );
	tmw_dep_budget = jsob.getBoolean( JSON_tmw_dep_budget );
	tmw_is_absence_diary = jsob.getBoolean( JSON_tmw_is_absence_diary );
	tmw_is_production_budget = jsob.getBoolean( JSON_tmw_is_production_budget );
	tmw_is_quantity_diary = jsob.getBoolean( JSON_tmw_is_quantity_diary );
	tmw_is_quantity_budget = jsob.getBoolean( JSON_tmw_is_quantity_budget );
}

public HREntityTypesConfigTMW iterateEntityDiaryConfig(DbIteratorContainer container, String company_id, errorInfo err)
{
	// The query is built and opened only while the container is uninitialised, so later calls
	// reuse the open iterator and ignore the company_id argument.
	if( !container.isInitialized() )
	{
		// Main diary rows come first, then by order_id: rows with order 2 main, 1 dependent and 3
		// main come back as 2, 3, 1.
		container.setQryString( getSelectString()+" where company_id = ? and (tmw_dep_diary = 1 or tmw_main_diary = 1) order by tmw_main_diary desc,order_id" );
		DbQuery qry = container.getStmtIterate();
		qry.setParameter( company_id, 0 );
		qry.open( err );
	}
// Each call advances the container by one row through iterateOnNew and casts the new object to
// this class.
return( (HREntityTypesConfigTMW)iterateOnNew( container, err ) );
}

@Override
public int getOrder() {
	// The interface's ordering value is the order_id key column.
	return getOrderId();
}
/*
 * METHOD: getSelectStringSTATIC()
 */
public static final String getSelectStringSTATIC(){ return( "select company_id, order_id, entity_type_id, description, tmw_main_diary, tmw_main_budget, tmw_dep_diary, tmw_dep_budget, tmw_is_absence_diary, tmw_is_production_budget, tmw_is_quantity_diary, tmw_is_quantity_budget, sync_stamp from entity_types_config_tmw " ); }

/*
 * METHOD: getTableNameSTATIC()
 */
public static final String getTableNameSTATIC(){ return( "entity_types_config_tmw" ); }

/*
 * METHOD: getCheckValidity()
 */
public boolean getCheckValidity(){ return( true ); }

/*
 * METHOD: getDeleteString()
 */
protected String getDeleteString(){ return( "delete from entity_types_config_tmw where company_id = ? AND order_id = ? AND  entity_type_id = ? " ); }

/*
 * METHOD: getEnableAutoFill()
 */
public boolean getEnableAutoFill(){ return( false ); }

/*
 * METHOD: getExistenceQueryString()
 */
protected String getExistenceQueryString(){ return( "select exists(select 1 from entity_types_config_tmw where company_id = ? AND order_id = ? AND  entity_type_id = ?  limit 1)" ); }

/*
 * METHOD: getFullIteratorString()
 */
protected String getFullIteratorString(){ return( "select company_id, order_id, entity_type_id, description, tmw_main_diary, tmw_main_budget, tmw_dep_diary, tmw_dep_budget, tmw_is_absence_diary, tmw_is_production_budget, tmw_is_quantity_diary, tmw_is_quantity_budget, sync_stamp from entity_types_config_tmw WHERE company_id = ? AND order_id = ? " ); }

/*
 * METHOD: getInsertString()
 */
protected String getInsertString(){ return( "insert into entity_types_config_tmw(company_id, order_id, entity_type_id, description, tmw_main_diary, tmw_main_budget, tmw_dep_diary, tmw_dep_budget, tmw_is_absence_diary, tmw_is_production_budget, tmw_is_quantity_diary, tmw_is_quantity_budget, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)" ); }

/*
 * METHOD: getIsReasonForced()
 */
public boolean getIsReasonForced(){ return( false ); }

/*
 * METHOD: getMandatory()
 */
public boolean getMandatory(){ return( true ); }

/*
 * METHOD: getReplaceString()
 */
protected String getReplaceString(){ return( "replace into entity_types_config_tmw(company_id, order_id, entity_type_id, description, tmw_main_diary, tmw_main_budget, tmw_dep_diary, tmw_dep_budget, tmw_is_absence_diary, tmw_is_production_budget, tmw_is_quantity_diary, tmw_is_quantity_budget, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)" ); }

/*
 * METHOD: getSelectByPrimaryKeyString()
 */
protected String getSelectByPrimaryKeyString(){ return( "select company_id, order_id, entity_type_id, description, tmw_main_diary, tmw_main_budget, tmw_dep_diary, tmw_dep_budget, tmw_is_absence_diary, tmw_is_production_budget, tmw_is_quantity_diary, tmw_is_quantity_budget, sync_stamp from entity_types_config_tmw where company_id = ? AND order_id = ? AND  entity_type_id = ? " ); }

/*
 * METHOD: getUpdateString()
 */
protected String getUpdateString(){
    // The set columns come before the key columns, an order that bindForFullUpdate depends on.
    return( "update entity_types_config_tmw set description = ?,  tmw_main_diary = ?,  tmw_main_budget = ?,  tmw_dep_diary = ?,  " +
            "tmw_dep_budget = ?,  tmw_is_absence_diary = ?,  tmw_is_production_budget = ?,  tmw_is_quantity_diary = ?,  " +
            "tmw_is_quantity_budget = ?,  sync_stamp = ? where company_id = ? AND order_id = ? AND  entity_type_id = ? " ); }

}
