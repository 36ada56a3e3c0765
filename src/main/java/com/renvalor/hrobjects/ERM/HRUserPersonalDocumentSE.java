/*
 * Maps one row of table user_personal_documents_se, keyed by user_id and item_id, onto a
 * data-access object for the HRDbBidirectionalSE framework. The SQL builders supply the
 * statements, and the bind methods fill their placeholders in the same column order, so a change
 * to one needs the matching change to the other. getDbValues reads results in the select order.
 * The columns infos, has_warnings, has_errors and sync_stamp are fields inherited from the
 * superclass, and a full iteration returns every row of one user_id.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRUserPersonalDocumentSE extends HRDbBidirectionalSE {
    protected String item_id;
    protected int user_id;



    public int getFieldCount() {
        return HRUserPersonalDocumentSE.getFieldCountSTATIC();
    }

    
    public String getTableName() {
        return HRUserPersonalDocumentSE.getTableNameSTATIC();
    }

    
    public String getSelectString() {
        return HRUserPersonalDocumentSE.getSelectStringSTATIC();
    }

    public HRUserPersonalDocumentSE() {

    }

    public int getUserId() {
        return user_id;
    }
    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public String getItemId() {
        return item_id;
    }
    public void setItemId(String item_id) {
        this.item_id = item_id;
    }



    /**
     * Positions 1 to 6 follow the column list of getInsertString and getReplaceString, so this one
     * binder serves both statements.
     */
    protected boolean bindAllColumns(DbStatement pstmp, errorInfo myErr) {
        pstmp
                .bind(user_id,              1, myErr)
                .bind(item_id,             2, myErr)
                .bind(infos, 3, myErr)
                .bind(has_warnings,              4, myErr)
                .bind(has_errors,              5, myErr)
                .bind(sync_stamp,        6, myErr)
        ;
        return(true);
    }

    protected boolean bindStatementByPrimaryKey(DbStatement pstmp, errorInfo myErr) {
        pstmp
                .bind(user_id,              1, myErr)
                .bind(item_id,             2, myErr)
        ;
        return(true);
    }

    /**
     * The four set columns of getUpdateString are bound first, then the two where-clause keys at
     * positions 5 and 6.
     */
    protected boolean bindForFullUpdate(DbStatement pstmp, errorInfo myErr) {
        pstmp
                .bind(infos, 1, myErr)
                .bind(has_warnings,              2, myErr)
                .bind(has_errors,              3, myErr)
                .bind(sync_stamp,        4, myErr)
                .bind(user_id,              5, myErr)
                .bind(item_id,             6, myErr)
        ;
        return(true);
    }

    /**
     * Query parameters are indexed from 0 here, unlike the 1-based DbStatement binds, and fill the
     * user_id and item_id placeholders of the primary-key where clause.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery dbq, errorInfo myErr) {
    dbq.setParameter(user_id, 0);
    dbq.setParameter(item_id, 1);


        return true;
    }

    /**
     * Only user_id is bound, because getFullIteratorString has a single placeholder that selects
     * every row of that user.
     */
    protected boolean bindFullIterator(DbBaseQuery dbq, errorInfo myErr) {
       dbq.setParameter(user_id, 0);


        return true;
    }

    /**
     * Result indexes 0 to 5 follow the column order of getSelectStringSTATIC; reordering the
     * select string without changing these reads would put values into the wrong fields.
     */
    protected void getDbValues( DbBaseQuery dbq) {
    user_id = dbq.getValue(0, user_id);
    item_id = dbq.getValue(1, item_id);

    // Surrounding whitespace is removed from the key as read, so it can match a value passed to
    // setItemId without that whitespace.
    item_id = item_id.trim();

    infos = dbq.getValue(2, infos);

    has_warnings = dbq.getValue(3, has_warnings);

    has_errors = dbq.getValue(4, has_errors);

    sync_stamp = dbq.getValue(5, sync_stamp);

    }

    public DbDao factoryNew() {
        return new HRUserPersonalDocumentSE();
    }

    /**
     * Copies only the two key columns; myDao must be an HRUserPersonalDocument, or the cast throws
     * ClassCastException.
     */
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao myDao) {
        HRUserPersonalDocument dbDao = (HRUserPersonalDocument) myDao;
        this.user_id = dbDao.user_id;
        this.item_id = dbDao.item_id;
    }

    /**
     * Six is the number of columns in the select, insert and replace strings.
     */
    public static final int getFieldCountSTATIC() {
        return 6;
    }

    /**
     * The trailing space after the table name lets getSelectByPrimaryKeyString append its where
     * clause directly, giving "... from user_personal_documents_se where user_id = ? AND  item_id
     * = ? ".
     */
    public static final String getSelectStringSTATIC() {
        return "select" + 
    " user_id," + " item_id," + " infos," + " has_warnings," + " has_errors," + " sync_stamp" + 
" " + "from " + "user_personal_documents_se ";
    }

    public static final String getTableNameSTATIC() {
        return "user_personal_documents_se";
    }

    protected String getDeleteString() {
        return "delete from " + "user_personal_documents_se " + 
"where user_id = ? " + "AND  item_id = ? ";
    }


    protected String getExistenceQueryString() {
        return "select exists(select 1 from " + "user_personal_documents_se " + 
"where user_id = ? " + "AND  item_id = ? " + " limit 1)";
    }

    /**
     * Uses the same column order as getSelectStringSTATIC, so getDbValues can read these rows too.
     */
    protected String getFullIteratorString() {
        return "select" + 
" user_id," +  " item_id," +  " infos," +  " has_warnings," +  " has_errors," +  " sync_stamp" + " " + 
"from " + "user_personal_documents_se " + "WHERE " + "user_id = ? ";
    }
    protected String getInsertString() {
        return "insert into " + "user_personal_documents_se" + "(" + 
"user_id," + " item_id," + " infos," + " has_warnings," + " has_errors," + " sync_stamp" +
") " + "values(" + "?, " + "?, " + "?, " + "?, " + "?, " + "?)";
    }

    protected String getReplaceString() {
        return "replace into " + "user_personal_documents_se" + "(" + 
"user_id," + " item_id," + " infos," + " has_warnings," + " has_errors," + " sync_stamp" +
") " + "values(" + "?, " + "?, " + "?, " + "?, " + "?, " + "?)";
    }

    protected String getSelectByPrimaryKeyString() {
        return getSelectStringSTATIC() + 
"where user_id = ? " + "AND  item_id = ? ";
    }

    protected String getUpdateString() {
        return "update " + "user_personal_documents_se" + " " + "set" + 
" infos = ?, " + " has_warnings = ?, " + " has_errors = ?, " + " sync_stamp = ?" + " " + 
"where user_id = ? " + "AND  item_id = ? ";
    }

}
