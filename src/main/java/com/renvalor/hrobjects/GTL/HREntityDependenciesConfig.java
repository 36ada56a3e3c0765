/*
 * Maps one row of the entity_dependencies_config table, which records for a company that a given
 * first-level entity type may be linked to a given second-level entity type. The three columns
 * besides sync_stamp form the key, so an update changes only sync_stamp, and each SQL string is
 * paired with a bind method that follows its placeholder order. fromWebServiceValues sets only the
 * two types, and iterateEntityConfig walks the pairs of one company through an iterator container
 * held by the caller.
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

import org.json.JSONException;

/**
 * Configurazione, per azienda, dei legami ammessi tra un tipo di entita' di primo livello
 * e un tipo di entita' di livello successivo.
 */
public class HREntityDependenciesConfig extends DbSyncableDao {
    
    //---
    
    public static final String JSON_entity_type_id        = "second";
    /**
     * The key "first" holds the HR code of the first-level type, and "second" holds that of the
     * type linked under it.
     */
    public static final String JSON_parent_entity_type_id = "first";

    
    /** Codice azienda */
    protected String                 company_id;
    /** Tipo dell'entita' di livello successivo (es. CC) */
    protected IHREntity.EntityType   entity_type_id;
    /** Tipo dell'entita' di primo livello (es. CC) */
    protected IHREntity.EntityType   parent_entity_type_id;

    public String getCompanyId() { return company_id; }

    public void setCompanyId(String aString) { company_id = aString; }

    
    public IHREntity.EntityType getEntityTypeId() { return entity_type_id; }

    public void setEntityTypeId(IHREntity.EntityType aEntityType) { entity_type_id = aEntityType; }

    public IHREntity.EntityType getParentEntityTypeId() { return parent_entity_type_id; }

    public void setParentEntityTypeId(IHREntity.EntityType aEntityType) { parent_entity_type_id = aEntityType; }

    //---
    //--- =========================================================================================================
    //---
    
    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }
    
    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    /**
     * Binds in the column order of the insert and replace strings; both type fields must be
     * non-null, since getHRcode is called on each.
     */
    @Override
    protected boolean bindAllColumns(DbStatement aStatement, errorInfo errInfo) {
        aStatement
            .bind(company_id,                         1, errInfo)
            .bind(entity_type_id.getHRcode(),             2, errInfo)
            .bind(parent_entity_type_id.getHRcode(),     3, errInfo)
            .bind(sync_stamp,                        4, errInfo)
        ;
        return true;
    }
    
    /**
     * Binds the three key values in the order of the WHERE clauses of getDeleteString and
     * getExistenceQueryString.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement aStatement, errorInfo errInfo) {
        aStatement
        .bind(company_id,                         1, errInfo)
        .bind(entity_type_id.getHRcode(),             2, errInfo)
        .bind(parent_entity_type_id.getHRcode(),     3, errInfo)
        ;
        return true;
    }
    
    /**
     * sync_stamp is the only value set, at position 1, followed by the three key values for the
     * WHERE clause of getUpdateString.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement aStatement, errorInfo errInfo) {
        aStatement
        .bind(sync_stamp,                         1, errInfo)
        .bind(company_id,                         2, errInfo)
        .bind(entity_type_id.getHRcode(),         3, errInfo)
        .bind(parent_entity_type_id.getHRcode(),  4, errInfo)
        ;
        return true;
    }

    /**
     * 0-based version of the same three key values, for getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmtRead, errorInfo errInfo) {
        stmtRead.setParameter(company_id,                          0);
        stmtRead.setParameter(entity_type_id.getHRcode(),              1);
        stmtRead.setParameter(parent_entity_type_id.getHRcode(),       2);
        return true;
    }
    
    /**
     * Binds only the company and the second-level type, so getFullIteratorString returns every
     * first-level type allowed for that type in that company, e.g. one row per allowed parent type
     * of PROS.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery stmtRead, errorInfo errInfo) {
        stmtRead.setParameter(company_id,                          0);
        stmtRead.setParameter(entity_type_id.getHRcode(),              1);
        return true;
    }
    
    /**
     * Reads 0-based columns in the order of getSelectStringSTATIC; the type columns come back as
     * HR codes and are mapped through fromHRcode.
     */
    @Override
    protected void getDbValues(DbBaseQuery stmtRead) {
        company_id                   = stmtRead.getValue(0,                           company_id).trim();
        entity_type_id               = IHREntity.EntityType.fromHRcode(stmtRead.getValue(1,  IHREntity.EntityType.getHRcodeTYPE()));
        parent_entity_type_id        = IHREntity.EntityType.fromHRcode(stmtRead.getValue(2,  IHREntity.EntityType.getHRcodeTYPE())); 
        sync_stamp                   = stmtRead.getValue(3,                          sync_stamp);
    }
    
    @Override
    public DbDao factoryNew() {
        return new HREntityDependenciesConfig();
    }

    /**
     * Reads only the two types; company_id is not taken from this JSON and must be set with
     * setCompanyId before binding.
     */
    public void fromWebServiceValues (
        JSONObjectExt aJsonObject)throws JSONException {
        entity_type_id               = IHREntity.EntityType.fromHRcode(aJsonObject.getInt(JSON_entity_type_id));
        parent_entity_type_id        = IHREntity.EntityType.fromHRcode(aJsonObject.getInt(JSON_parent_entity_type_id));
    }

    /**
     * legge le configurazioni dell'azienda indicata.
     * 
     * @param aDbIterator oggetto iterator.
     * @param aCompanyId  codice azienda.
     * @param errInfo     oggetto errorinfo.
     * @return vero se trovati i dati.
     */
    public boolean iterateEntityConfig (
        DbIteratorContainer  aDbIterator, 
        String               aCompanyId,
        errorInfo            errInfo) {
        
        // The query is built and opened only when the container is not yet initialized; later
        // calls skip this block and go straight to iterateOnSelf, so aCompanyId matters only on
        // the first call.
        if (!aDbIterator.isInitialized())
        {
            // getSelectString ends with a space after the table name, so the where clause can be
            // appended directly.
            aDbIterator.setQryString(getSelectString() + " where company_id = ?");
    
            DbQuery iterator = aDbIterator.getStmtIterate();
             
            iterator.setParameter(aCompanyId, 0);
            iterator.open(errInfo);             
        }
        return iterateOnSelf(aDbIterator, errInfo);
    }

    //---
    //--- =========================================================================================================
    //---
    
    static public String getSelectStringSTATIC() {
        return "select "
            /*  1 */ + "company_id, "
            /*  2 */ + "entity_type_id, "
            /*  3 */ + "parent_entity_type_id, "
            /*  4 */ + "sync_stamp "
            + "from entity_dependencies_config ";
    }

    static public String getTableNameSTATIC() {
        return "entity_dependencies_config";
    }
    
    @Override
    protected String getDeleteString() {
        return "delete from entity_dependencies_config where "
            + "company_id = ? AND "
            + " entity_type_id = ? AND "
            + " parent_entity_type_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from entity_dependencies_config where "
                + "company_id = ? AND "
                + " entity_type_id = ? AND "
                + " parent_entity_type_id = ?  "
                + "limit 1)";
    }
    
    @Override
    protected String getFullIteratorString() {
        // Relies on the same trailing space. The filter covers the company and the second-level
        // type only, leaving the parent type open.
        return getSelectString() + 
            "WHERE "
            + "company_id = ? AND "
            + "entity_type_id = ? "
        ;
    }

    @Override
    protected String getInsertString() {
        return "insert into entity_dependencies_config("
            /*  1 */ + "company_id, "
            /*  2 */ + "entity_type_id, "
            /*  3 */ + "parent_entity_type_id, "
            /*  4 */ + "sync_stamp) "
            + "values(?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into entity_dependencies_config("
            /*  1 */ + "company_id, "
            /*  2 */ + "entity_type_id, "
            /*  3 */ + "parent_entity_type_id, "
            /*  4 */ + "sync_stamp) "
            + "values(?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select "
            + "company_id, "
            + "entity_type_id, "
            + "parent_entity_type_id, "
            + "sync_stamp "
            + "from entity_dependencies_config " + 
            "where "
            + "company_id = ? AND "
            + " entity_type_id = ? AND "
            + " parent_entity_type_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Every other column is part of the key, so sync_stamp is the only value an update can
        // change.
        return "update entity_dependencies_config set "
            /*  1 */ + "sync_stamp = ? where "
            /*  2 */ + "company_id = ? AND "
            /*  3 */ + " entity_type_id = ? AND "
            /*  4 */ + " parent_entity_type_id = ? ";
    }

}
