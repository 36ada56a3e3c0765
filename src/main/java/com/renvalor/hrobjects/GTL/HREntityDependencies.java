/*
 * Maps one row of the entity_dependencies table: a dated link from a first-level entity to a
 * second-level entity, for one company and employee, optionally under a higher-level entity. Each
 * SQL string is paired with a bind method whose positions follow its placeholders. The ten key
 * columns (all identifiers plus start_date) drive delete, existence and select-by-key, all fifteen
 * columns drive insert and replace, and the update sets only the end date, the three flags and
 * sync_stamp. getDbValues reads rows back in the column order of the select strings, while
 * fromWebServiceValues fills every field but company_id and emp_id from a JSON object.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;

import org.json.JSONException;

/**
 * Utilizzato per definire i legami presenti tra gli oggetti appartenenti alla gerarchica GTL_VIEW_ORG.
 */
public class HREntityDependencies extends DbSyncableDao {
    
    //---
    
    public static final String JSON_ARRAY                       = "relations";
    
    /**
     * Keys of the web-service JSON object read by fromWebServiceValues: the _1 pair holds the
     * first-level entity, the _2 pair the second-level one, and the _key pair the level above,
     * whose type may be sent as an empty string.
     */
    public static final String JSON_entity_company_id           = "idcompany";
    public static final String JSON_parent_entity_type_id       = "tpent_1";
    public static final String JSON_parent_entity_value         = "ident_1";
    public static final String JSON_entity_type_id              = "tpent_2";
    public static final String JSON_entity_value                = "ident_2";
    public static final String JSON_start_date                  = "dtstart";
    public static final String JSON_end_date                    = "dtend";
    public static final String JSON_is_mandatory                = "flobbl";
    public static final String JSON_is_default                  = "fldefault";
    public static final String JSON_is_excluded                 = "flhide";
    public static final String JSON_grandparent_entity_type_id  = "tpent_key";
    public static final String JSON_grandparent_entity_value    = "ident_key";
        
    /** Codice azienda */
    protected String                 company_id;
    /** Matricola assegnata al dipendente */
    protected String                 emp_id;
    /** Codice azienda relativo alla entita' di secondo livello */
    protected String                 entity_company_id;
    /** Tipo dell'entita' di livello successivo (es. CC) */
    protected IHREntity.EntityType           grandparent_entity_type_id;
    /** Codice dell'entita' di livello successivo (es. 100) */
    protected String                 grandparent_entity_value;
    /** Tipo dell'entita' di primo livello (es. CC) */
    protected IHREntity.EntityType           parent_entity_type_id;
    /** Codice dell'entita' di primo livello (es. OAMM) */
    protected String                 parent_entity_value;
    /** Tipo dell'entita' di secondo livello (es. PROS) */
    protected IHREntity.EntityType           entity_type_id;
    /** Codice dell'entita' di secondo livello (es. 100) */
    protected String                 entity_value;
    /** Data di inizio del collegamento tra le entita' */
    protected IHRDate                start_date;
    /** Data di fine del collegamento tra le entita' */
    protected IHRDate                end_date;
    /** Flag per identificare l'indicazione tramite associazione (falso) o obblidatoria (vero) */
    protected boolean                is_default;
    /** Flag per identificare l'associazione come obblidatoria (vero) */
    protected boolean                is_mandatory;
    /** Flag per identificare un'associazione come da escludere (vero) */
    protected boolean                is_excluded;

    /**
     * fromWebServiceValues never sets company_id or emp_id, so a record built from JSON needs
     * these setters called before it is bound to any statement.
     */
    public String getCompanyId() { return company_id; }

    public void setCompanyId(String aString) { company_id = aString; }
    
    public String getEmpId() { return emp_id; }

    public void setEmpId(String aString) { emp_id = aString; }

    
    public String getEntityCompanyId() { return entity_company_id; }

    public void setEntityCompanyId(String aString) { entity_company_id = aString; }
    
    /**
     * A grandparent type of JobOrder with an empty value marks a link rooted at the job order;
     * fromWebServiceValues produces exactly this pair when tpent_key is empty.
     */
    public IHREntity.EntityType getGrandparentEntityTypeId() { return grandparent_entity_type_id; }

    public void setGrandparentEntityTypeId(IHREntity.EntityType aEntityType) { grandparent_entity_type_id = aEntityType; }

    public String getGrandparentEntityValue() { return grandparent_entity_value; }

    public void setGrandparentEntityValue(String aString) { grandparent_entity_value = aString; }

    
    public IHREntity.EntityType getParentEntityTypeId() { return parent_entity_type_id; }

    public void setParentEntityTypeId(IHREntity.EntityType aEntityType) { parent_entity_type_id = aEntityType; }

    public String getParentEntityValue() { return parent_entity_value; }

    public void setParentEntityValue(String aString) { parent_entity_value = aString; }

    
    public IHREntity.EntityType getEntityTypeId() { return entity_type_id; }

    public void setEntityTypeId(IHREntity.EntityType aEntityType) { entity_type_id = aEntityType; }

    public String getEntityValue() { return entity_value; }

    public void setEntityValue(String aString) { entity_value = aString; }

    
    public IHRDate getStartDate() { return start_date; }

    public void setStartDate(IHRDate aIHRDate) { start_date = aIHRDate; }


    public IHRDate getEndDate() { return end_date; }

    public void setEndDate(IHRDate aIHRDate) { end_date = aIHRDate; }

    
    public boolean getIsDefault() { return is_default; }

    public void setIsDefault(boolean aBool) { is_default = aBool; }

    public boolean getIsMandatory() { return is_mandatory; }

    public void setIsMandatory(boolean aBool) { is_mandatory = aBool; }

    public boolean getIsExcluded() { return is_excluded; }

    public void setIsExcluded(boolean aBool) { is_excluded = aBool; }
    
    //---
    //--- =========================================================================================================
    //---
    
    @Override
    public String getTableName() {
        // Delegates to the static accessor so that code without an instance gets the same table
        // name.
        return getTableNameSTATIC();
    }
    
    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    /**
     * Binds all fifteen columns at 1-based positions in the column order of getInsertString and
     * getReplaceString. The three entity type fields must be non-null here, since getHRcode is
     * called on each of them.
     */
    @Override
    protected boolean bindAllColumns(DbStatement aStatement, errorInfo errInfo) {
        aStatement
            .bind(company_id,                         1, errInfo)
            .bind(emp_id,                             2, errInfo)
            .bind(entity_company_id,                  3, errInfo)
            .bind(grandparent_entity_type_id.getHRcode(), 4, errInfo)
            .bind(grandparent_entity_value,           5, errInfo)
            .bind(parent_entity_type_id.getHRcode(),      6, errInfo)
            .bind(parent_entity_value,                7, errInfo)
            .bind(entity_type_id.getHRcode(),             8, errInfo)
            .bind(entity_value,                       9, errInfo)
            .bind(start_date,                        10, errInfo)
            .bind(end_date,                          11, errInfo)
            .bind(is_default,                        12, errInfo)
            .bind(is_mandatory,                      13, errInfo)
            .bind(is_excluded,                       14, errInfo)
            .bind(sync_stamp,                        15, errInfo)
        ;
        return true;
    }
    
    /**
     * Binds the ten key values at 1-based positions in the order of the WHERE clause of
     * getDeleteString, with the identifiers first and start_date last; end_date, the flags and
     * sync_stamp are not part of the key.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement aStatement, errorInfo errInfo) {
        aStatement
        .bind(company_id,                         1, errInfo)
        .bind(emp_id,                             2, errInfo)
        .bind(entity_company_id,                  3, errInfo)
        .bind(grandparent_entity_type_id.getHRcode(), 4, errInfo)
        .bind(grandparent_entity_value,           5, errInfo)
        .bind(parent_entity_type_id.getHRcode(),      6, errInfo)
        .bind(parent_entity_value,                7, errInfo)
        .bind(entity_type_id.getHRcode(),             8, errInfo)
        .bind(entity_value,                       9, errInfo)
        .bind(start_date,                        10, errInfo)
        ;
        return true;
    }
    
    /**
     * Follows getUpdateString: the five changed values take positions 1 to 5 and the ten key
     * values take 6 to 15, so moving a bind here without moving its column in the SQL would write
     * a value into the wrong column or condition.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement aStatement, errorInfo errInfo) {
        aStatement
        .bind(end_date,                           1, errInfo)
        .bind(is_default,                         2, errInfo)
        .bind(is_mandatory,                       3, errInfo)
        .bind(is_excluded,                        4, errInfo)
        .bind(sync_stamp,                         5, errInfo)
        .bind(company_id,                         6, errInfo)
        .bind(emp_id,                             7, errInfo)
        .bind(entity_company_id,                  8, errInfo)
        .bind(grandparent_entity_type_id.getHRcode(), 9, errInfo)
        .bind(grandparent_entity_value,           10, errInfo)
        .bind(parent_entity_type_id.getHRcode(),      11, errInfo)
        .bind(parent_entity_value,                12, errInfo)
        .bind(entity_type_id.getHRcode(),             13, errInfo)
        .bind(entity_value,                       14, errInfo)
        .bind(start_date,                         15, errInfo)
        ;
        return true;
    }

    /**
     * Sets the same ten key values as bindStatementByPrimaryKey, but on a query object with
     * 0-based positions, matching the placeholders of getSelectByPrimaryKeyString; key position 1
     * in that string is parameter 0 here.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmtRead, errorInfo errInfo) {
        stmtRead.setParameter(company_id,                          0);
        stmtRead.setParameter(emp_id,                              1);
        stmtRead.setParameter(entity_company_id,                   2);
        stmtRead.setParameter(grandparent_entity_type_id.getHRcode(),  3);
        stmtRead.setParameter(grandparent_entity_value,            4);
        stmtRead.setParameter(parent_entity_type_id.getHRcode(),       5);
        stmtRead.setParameter(parent_entity_value,                 6);
        stmtRead.setParameter(entity_type_id.getHRcode(),              7);
        stmtRead.setParameter(entity_value,                        8);
        stmtRead.setParameter(start_date,                          9);
        return true;
    }
    
    /**
     * Same as the key query without start_date: these nine values fill getFullIteratorString, so
     * iterating returns every dated period of one link, e.g. two rows for the same CC/OAMM to
     * PROS/100 pair that start on different dates.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery stmtRead, errorInfo errInfo) {
        stmtRead.setParameter(company_id,                          0);
        stmtRead.setParameter(emp_id,                              1);
        stmtRead.setParameter(entity_company_id,                   2);
        stmtRead.setParameter(grandparent_entity_type_id.getHRcode(),  3);
        stmtRead.setParameter(grandparent_entity_value,            4);
        stmtRead.setParameter(parent_entity_type_id.getHRcode(),       5);
        stmtRead.setParameter(parent_entity_value,                 6);
        stmtRead.setParameter(entity_type_id.getHRcode(),              7);
        stmtRead.setParameter(entity_value,                        8);
        return true;
    }
    
    /**
     * Reads a row using 0-based column indexes in the order of the select strings, so column 1 in
     * their numbered comments is index 0 here. String columns are trimmed, so any blanks stored
     * around a code are dropped. Each type column is read as the HR code type and mapped back to
     * an EntityType through fromHRcode.
     */
    @Override
    protected void getDbValues(DbBaseQuery stmtRead) {
        company_id                   = stmtRead.getValue(0,                           company_id).trim();
        emp_id                       = stmtRead.getValue(1,                           emp_id).trim();
        entity_company_id            = stmtRead.getValue(2,                           entity_company_id).trim();
        grandparent_entity_type_id   = IHREntity.EntityType.fromHRcode(stmtRead.getValue(3,  IHREntity.EntityType.getHRcodeTYPE()));
        grandparent_entity_value     = stmtRead.getValue(4,                           grandparent_entity_value).trim();
        parent_entity_type_id        = IHREntity.EntityType.fromHRcode(stmtRead.getValue(5,  IHREntity.EntityType.getHRcodeTYPE())); 
        parent_entity_value          = stmtRead.getValue(6,                           parent_entity_value).trim();
        entity_type_id               = IHREntity.EntityType.fromHRcode(stmtRead.getValue(7,  IHREntity.EntityType.getHRcodeTYPE()));
        entity_value                 = stmtRead.getValue(8,                           entity_value).trim();
        start_date                   = stmtRead.getValue(9,                           start_date);
        end_date                     = stmtRead.getValue(10,                          end_date);
        is_default                   = stmtRead.getValue(11,                          is_default);
        is_mandatory                 = stmtRead.getValue(12,                          is_mandatory);
        is_excluded                  = stmtRead.getValue(13,                          is_excluded);
        sync_stamp                   = stmtRead.getValue(14,                          sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HREntityDependencies();
    }

    /**
     * Fills the link from one JSON element using the JSON_ keys. aUserVersion selects the payload
     * layout: below 1, flobbl is the only flag read from the JSON; from 1 onward, fldefault and
     * flhide are read as well.
     */
    public void fromWebServiceValues (
        JSONObjectExt aJsonObject,
        int           aUserVersion) throws JSONException {
        
        
        // Stored as sent, without the trimming applied to values read from the database.
        entity_company_id           = aJsonObject.getString(JSON_entity_company_id);

        /*
         * Se la radice e' il job order, nel JSON non viene mandato alcun valore.
         */
        
        String jsonGrandparentVal = aJsonObject.getString(JSON_grandparent_entity_type_id);
        
        // An empty string under tpent_key means no level above the parent was sent, so the job
        // order becomes the root with an empty code. Only otherwise is the same key read again,
        // this time as an integer HR code, and ident_key read for the value.
        if (jsonGrandparentVal.length() == 0) {
            grandparent_entity_type_id   = IHREntity.EntityType.JobOrder;
            grandparent_entity_value     = "";
        }
        else {
            grandparent_entity_type_id   = IHREntity.EntityType.fromHRcode(aJsonObject.getInt(JSON_grandparent_entity_type_id));
            grandparent_entity_value     = aJsonObject.getString(JSON_grandparent_entity_value);
        }
        
        // The parent and child types are always read as integer HR codes, so unlike the
        // grandparent they have no empty-value form.
        parent_entity_type_id        = IHREntity.EntityType.fromHRcode(aJsonObject.getInt(JSON_parent_entity_type_id));
        parent_entity_value          = aJsonObject.getString(JSON_parent_entity_value);
        entity_type_id               = IHREntity.EntityType.fromHRcode(aJsonObject.getInt(JSON_entity_type_id));
        entity_value                 = aJsonObject.getString(JSON_entity_value);
        start_date                   = aJsonObject.getHRDate(JSON_start_date);
        end_date                     = aJsonObject.getHRDate(JSON_end_date);
        is_mandatory                 = aJsonObject.getBoolean(JSON_is_mandatory);
        // Example: aUserVersion 0 gives is_default true and is_excluded false whatever the JSON
        // holds, while aUserVersion 1 or higher takes both values from fldefault and flhide.
        if (aUserVersion >= 1) {
            is_default                   = aJsonObject.getBoolean(JSON_is_default);
            is_excluded                  = aJsonObject.getBoolean(JSON_is_excluded);
        }
        else {
            is_default = true;
            is_excluded = false;
        }
    }

    //---
    //--- =========================================================================================================
    //---
    
    public static final String getSelectStringSTATIC() {
        // Column order here is the read order of getDbValues; the numbered comments are 1-based,
        // while the getValue indexes are 0-based.
        return "select "
            /*  1 */ + "company_id, "
            /*  2 */ + "emp_id, "
            /*  3 */ + "entity_company_id, "
            /*  4 */ + "grandparent_entity_type_id, "
            /*  5 */ + "grandparent_entity_value, "
            /*  6 */ + "parent_entity_type_id, "
            /*  7 */ + "parent_entity_value, "
            /*  8 */ + "entity_type_id, "
            /*  9 */ + "entity_value, "
            /* 10 */ + "start_date, "
            /* 11 */ + "end_date, "
            /* 12 */ + "is_default, "
            /* 13 */ + "is_mandatory, "
            /* 14 */ + "is_excluded, "
            /* 15 */ + "sync_stamp "
            + "from entity_dependencies "
            ;
    }
    
    public static final String getTableNameSTATIC() {
        return "entity_dependencies";
    }
    
    @Override
    protected String getDeleteString() {
        // Deletes by the full ten-column key filled by bindStatementByPrimaryKey; end_date and the
        // flags play no part in the match.
        return "delete from entity_dependencies where "
            + "company_id = ? AND "
            + " emp_id = ? AND "
            + " entity_company_id = ? AND "
            + " grandparent_entity_type_id = ? AND "
            + " grandparent_entity_value = ? AND "
            + " parent_entity_type_id = ? AND "
            + " parent_entity_value = ? AND "
            + " entity_type_id = ? AND "
            + " entity_value = ? AND "
            + " start_date = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        // Returns a single true/false value for the same ten-column key, in the same placeholder
        // order, as getDeleteString and getSelectByPrimaryKeyString.
        return "select exists(select 1 from entity_dependencies where "
                /*  1 */ + "company_id = ? AND "
                /*  2 */ + " emp_id = ? AND "
                /*  3 */ + " entity_company_id = ? AND "
                /*  4 */ + " grandparent_entity_type_id = ? AND "
                /*  5 */ + " grandparent_entity_value = ? AND "
                /*  6 */ + " parent_entity_type_id = ? AND "
                /*  7 */ + " parent_entity_value = ? AND "
                /*  8 */ + " entity_type_id = ? AND "
                /*  9 */ + " entity_value = ? AND "
                /* 10 */ + " start_date = ? "
                + " limit 1)";
    }
    
    @Override
    protected String getFullIteratorString() {
        // Same column list as the select string, but filtered on nine key columns with start_date
        // left open; bindFullIterator fills these nine placeholders in this order.
        return "select "
            + "company_id, "
            + "emp_id, "
            + "entity_company_id, "
            + "grandparent_entity_type_id, "
            + "grandparent_entity_value, "
            + "parent_entity_type_id, "
            + "parent_entity_value, "
            + "entity_type_id, "
            + "entity_value, "
            + "start_date, "
            + "end_date, "
            + "is_default, "
            + "is_mandatory, "
            + "is_excluded, "
            + "sync_stamp "
            + "from entity_dependencies " + 
        	"WHERE "
        	+ "company_id = ? AND "
        	+ " emp_id = ? AND "
        	+ " entity_company_id = ? AND "
        	+ " grandparent_entity_type_id = ? AND "
        	+ " grandparent_entity_value = ? AND "
        	+ " parent_entity_type_id = ? AND "
        	+ " parent_entity_value = ? AND "
        	+ " entity_type_id = ? AND "
        	+ " entity_value = ? "
        ;
    }
    
    @Override
    protected String getInsertString() {
        // Placeholder order is the order of bindAllColumns; adding a column needs matching changes
        // there, in getDbValues and in each select string.
        return "insert into entity_dependencies("
            /*  1 */ + "company_id, "
            /*  2 */ + "emp_id, "
            /*  3 */ + "entity_company_id, "
            /*  4 */ + "grandparent_entity_type_id, "
            /*  5 */ + "grandparent_entity_value, "
            /*  6 */ + "parent_entity_type_id, "
            /*  7 */ + "parent_entity_value, "
            /*  8 */ + "entity_type_id, "
            /*  9 */ + "entity_value, "
            /* 10 */ + "start_date, "
            /* 11 */ + "end_date, "
            /* 12 */ + "is_default, "
            /* 13 */ + "is_mandatory, "
            /* 14 */ + "is_excluded, "
            /* 15 */ + "sync_stamp) "
            + "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Same columns and placeholders as the insert, so the binding order of bindAllColumns fits
        // it too. With REPLACE, an existing row that clashes on a unique key is removed and the
        // new row written whole, sync_stamp included.
        return "replace into entity_dependencies("
            /*  1 */ + "company_id, "
            /*  2 */ + "emp_id, "
            /*  3 */ + "entity_company_id, "
            /*  4 */ + "grandparent_entity_type_id, "
            /*  5 */ + "grandparent_entity_value, "
            /*  6 */ + "parent_entity_type_id, "
            /*  7 */ + "parent_entity_value, "
            /*  8 */ + "entity_type_id, "
            /*  9 */ + "entity_value, "
            /* 10 */ + "start_date, "
            /* 11 */ + "end_date, "
            /* 12 */ + "is_default, "
            /* 13 */ + "is_mandatory, "
            /* 14 */ + "is_excluded, "
            /* 15 */ + "sync_stamp) "
            + "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        // Selects one dated link by the ten key values set by bindQueryByPrimaryKey; the column
        // list matches getSelectStringSTATIC, so getDbValues can read the result.
        return "select "
            + "company_id, "
            + "emp_id, "
            + "entity_company_id, "
            + "grandparent_entity_type_id, "
            + "grandparent_entity_value, "
            + "parent_entity_type_id, "
            + "parent_entity_value, "
            + "entity_type_id, "
            + "entity_value, "
            + "start_date, "
            + "end_date, "
            + "is_default, "
            + "is_mandatory, "
            + "is_excluded, "
            + "sync_stamp "
            + "from entity_dependencies " + "where "
            /*  1 */ + "company_id = ? AND "
            /*  2 */ + " emp_id = ? AND "
            /*  3 */ + " entity_company_id = ? AND "
            /*  4 */ + " grandparent_entity_type_id = ? AND "
            /*  5 */ + " grandparent_entity_value = ? AND "
            /*  6 */ + " parent_entity_type_id = ? AND "
            /*  7 */ + " parent_entity_value = ? AND "
            /*  8 */ + " entity_type_id = ? AND "
            /*  9 */ + " entity_value = ? AND "
            /* 10 */ + " start_date = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Only end_date, the three flags and sync_stamp change. start_date sits in the WHERE
        // clause with the identifiers, so an update cannot move a link's start, and a different
        // start date addresses a different row.
        return "update entity_dependencies set "
            /*  1 */ + "end_date = ?, "
            /*  2 */ + " is_default = ?, "
            /*  3 */ + " is_mandatory = ?, "
            /*  4 */ + " is_excluded = ?, "
            /*  5 */ + " sync_stamp = ? where "
            /*  6 */ + "company_id = ? AND "
            /*  7 */ + " emp_id = ? AND "
            /*  8 */ + " entity_company_id = ? AND "
            /*  9 */ + " grandparent_entity_type_id = ? AND "
            /* 10 */ + " grandparent_entity_value = ? AND "
            /* 11 */ + " parent_entity_type_id = ? AND "
            /* 12 */ + " parent_entity_value = ? AND "
            /* 13 */ + " entity_type_id = ? AND "
            /* 14 */ + " entity_value = ? AND "
            /* 15 */ + " start_date = ? ";
    }

}
