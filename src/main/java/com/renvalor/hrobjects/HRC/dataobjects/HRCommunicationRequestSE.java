package com.renvalor.hrobjects.HRC.dataobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.dao.HRCommunicationRequestDAO;

import java.util.Arrays;
import java.util.List;

/**
 * Row of the hrc_communication_request_se table, keyed by user_id, type_id, subtype_id and
 * request_nr; infos, has_warnings, has_errors and sync_stamp come from HRDbBidirectionalSE.
 */
public class HRCommunicationRequestSE extends HRDbBidirectionalSE {
    //region fields
    protected int user_id;
    protected String type_id;
    protected String subtype_id;
    protected int request_nr;
    //endregion fields


    //region defaults
    public int getFieldCount() { return HRCommunicationRequestSE.getFieldCountSTATIC(); }

    @Override
    public String getTableName() { return HRCommunicationRequestSE.getTableNameSTATIC(); }

    @Override
    public String getSelectString() { return HRCommunicationRequestSE.getSelectStringSTATIC(); }

    public static String getColumnsStringSTATIC(String libAlias) {
        // Column order here must match the bind order in bindAllColumns and the read order in
        // getDbValues. With alias "r" every column becomes "r.user_id" and so on; null gives bare
        // names.
        return String.format("%1$suser_id, %1$stype_id, %1$ssubtype_id, %1$srequest_nr, %1$sinfos, %1$shas_warnings, %1$shas_errors, %1$ssync_stamp ",
                libAlias != null ? libAlias + "." : "");
    }

    public static String getSelectStringSTATIC() {
        return "select " + HRCommunicationRequestSE.getColumnsStringSTATIC(null) + " from " + HRCommunicationRequestSE.getTableNameSTATIC() + " ";
    }
    //endregion defaults


    //region getter/setter

    public int getUserId() { return user_id; }
    public void setUserId(int user_id) { this.user_id = user_id; }

    public String getTypeId() { return type_id; }
    public void setTypeId(String type_id) { this.type_id = type_id; }

    public String getSubtypeId() { return subtype_id; }
    public void setSubtypeId(String subtype_id) { this.subtype_id = subtype_id; }

    public int getRequestNr() { return request_nr; }
    public void setRequestNr(int request_nr) { this.request_nr = request_nr; }

    //endregion getter/setter


    //region dbLib calls

    /**
     * binds this entity's fields on statement, for executing full insert/replace
     *
     * @param stmt  initialized statement
     * @param err   out parameter to store error info
     * @return IsAllOk()
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        // Positions 1 to 8 follow the column list of getInsertString and getReplaceString, so
        // reordering either side shifts every value into the wrong column.
        stmt.bind(user_id, 1, err).
            bind(type_id, 2, err).
            bind(subtype_id, 3, err).
            bind(request_nr, 4, err).
            bind(infos, 5, err).
            bind(has_warnings, 6, err).
            bind(has_errors, 7, err).
            bind(sync_stamp, 8, err);

        // Always returns true; errors from bind go only into err, so callers must check err.
        return true;
    }

    /**
     * binds this entity's key fields on statement, for executing select/delete/update-by-PK/existence queries
     *
     * @param stmt  initialized statement
     * @param err   out parameter to store error info
     * @return IsAllOk()
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {

        // Positions 1 to 4 match the where clauses of the select, exists and delete strings, which
        // list the same keys in the same order.
        stmt.bind(user_id, 1, err)
            .bind(type_id, 2, err)
            .bind(subtype_id, 3, err)
            .bind(request_nr, 4, err);

        return true;
    }

    /**
     * binds this entity's fields on statement, for executing a full update
     * NOTE - ORDER of fields is as needed by the UPDATE sql command written in getUpdateString()
     *
     * @param stmt  initialized statement
     * @param err   out parameter to store error info
     * @return IsAllOk()
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {

        // The four data fields fill the set clause first (1 to 4), then the keys fill the where
        // clause (5 to 8), as getUpdateString lays them out.
        stmt.bind(infos, 1, err).
            bind(has_warnings, 2, err).
            bind(has_errors, 3, err).
            bind(sync_stamp, 4, err).

            bind(user_id, 5, err).
            bind(type_id, 6, err).
            bind(subtype_id, 7, err).
            bind(request_nr, 8, err);

        return true;
    }

    /**---------------------------------------------------------------------------------------------
     * binds this entity's key values to query, for executing select/delete/update-by-PK/existence queries
     * @param qry - instance of query object
     * @param err - errorInfo
     * @return IsAllOk()
     *---------------------------------------------------------------------------------------------*/
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err) {
        // Query parameters here are zero-based, unlike the one-based statement binds above.
        qry.setParameter(user_id, 0);
        qry.setParameter(type_id, 1);
        qry.setParameter(subtype_id, 2);
        qry.setParameter(request_nr, 3);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err) {
        // Binds only three keys because the iterator query leaves out request_nr, so it walks
        // every request number for one user, type and subtype.
        qry.setParameter(user_id, 0);
        qry.setParameter(type_id, 1);
        qry.setParameter(subtype_id, 2);
        return true;
    }

    /**
     * gets field values from dbQuery
     *
     * @param qry dbQuery containing values
     * @param iField field index
     *
     */
    public void getDbValues(DbBaseQuery qry, int iField) {
        // Reads start at iFieldd and advance one per column, so the order must match
        // getColumnsStringSTATIC and the literal select strings.
        user_id          = qry.getValue(   iField++, user_id           );
        // Trim drops padding from type_id and subtype_id so equals, hashCode and later key binds
        // compare unpadded values.
        type_id        = qry.getValue(   iField++, type_id         ).trim(); // remove surrounding spaces
        subtype_id     = qry.getValue(   iField++, subtype_id      ).trim(); // remove surrounding spaces
        request_nr       = qry.getValue(   iField++, request_nr        );
        infos            = qry.getValue(   iField++, infos             );
        has_warnings     = qry.getValue(   iField++, has_warnings      );
        has_errors       = qry.getValue(   iField++, has_errors        );
        sync_stamp       = qry.getValue(   iField++, sync_stamp        );
    }

    /**
     * gets field values from dbQuery
     *
     * @param qry dbQuery containing values
     *
     */
    @Override
    public void getDbValues(DbBaseQuery qry) {
        getDbValues(qry, 0);
    }
    //endregion dbLib calls

    //region dbLib getString
    @Override
    protected String getReplaceString() { return "replace into " + HRCommunicationRequestSE.getTableNameSTATIC() + "(user_id, type_id, subtype_id, request_nr, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?,?,?,?)"; }

    @Override
    protected String getInsertString() { return "insert into " + HRCommunicationRequestSE.getTableNameSTATIC() + "(user_id, type_id, subtype_id, request_nr, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?,?,?,?)"; }

    @Override
    protected String getUpdateString() { return "update " + HRCommunicationRequestSE.getTableNameSTATIC() + " set infos = ?, has_warnings = ?, has_errors = ?, sync_stamp = ?  where user_id = ? AND type_id = ? AND subtype_id = ? AND request_nr = ?"; }

    /**
     *  query used to iterate on db rows
     * @return complete query to iterate on db rows
     */
    @Override
    protected String getFullIteratorString() {
        // Table name is written literally here and in the select, exists strings; renaming the
        // table means changing them as well as getTableNameSTATIC.
        return "select user_id, type_id, subtype_id, request_nr, infos, has_warnings, has_errors, sync_stamp from hrc_communication_request_se WHERE user_id = ? AND type_id = ? AND subtype_id = ?";
    }

    @Override
    protected String getSelectByPrimaryKeyString() { return "select user_id, type_id, subtype_id, request_nr, infos, has_warnings, has_errors, sync_stamp from hrc_communication_request_se where user_id = ? AND type_id = ? AND subtype_id = ? AND request_nr = ?"; }

    /** -------------------------------------------------------------------------------------------
     * Returns a query that selects the existence of a given row
     * @return query to check the existence of a given row
     ----------------------------------------------------------------------------------------------*/
    @Override
    protected String getExistenceQueryString() { return "select exists(select 1 from hrc_communication_request_se where user_id = ? AND type_id = ? AND subtype_id = ? AND request_nr = ? limit 1)"; }

    @Override
    protected String getDeleteString() { return "delete from " + HRCommunicationRequestSE.getTableNameSTATIC() + " where user_id = ? AND type_id = ? AND subtype_id = ? AND request_nr = ?"; }

    //endregion dbLib getString

    @Override
    public final DbDao factoryNew() {
        return new HRCommunicationRequestSE();
    }

    @Override
    public void emptyValues(){
        super.emptyValues();
    }

    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dao) {
        // Throws ClassCastException if the source is not an HRCommunicationRequestDAO.
        HRCommunicationRequestDAO sourceDao = (HRCommunicationRequestDAO)dao;
        user_id = sourceDao.getUserId();
        type_id = sourceDao.getTypeId();
        subtype_id = sourceDao.getSubtypeId();
        request_nr = sourceDao.getRequestNr();
    }

    @Override
    public String toString() {
        // Key rendered as user/type/subtype/request, for example 5/A/B/2; a null type_id or
        // subtype_id passes straight to join.
        List<String> elements = Arrays.asList(String.valueOf(user_id), type_id, subtype_id, String.valueOf(request_nr));
        return StringUtilities.join("/", elements);
    }

    @Override
    public int hashCode() {
        // Hash comes from the same four key fields that equals compares, keeping the two
        // consistent.
        return toString().hashCode();
    }


    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o instanceof HRCommunicationRequestSE) {
            HRCommunicationRequestSE config = (HRCommunicationRequestSE) o;
            // Only key fields count; two rows differing only in infos, warnings, errors or stamp
            // are equal.
            result = (this.user_id == config.user_id) &&
                    StringUtilities.Equal(config.type_id, this.type_id) &&
                    StringUtilities.Equal(config.subtype_id, this.subtype_id) &&
                    (this.request_nr == config.request_nr);
        }

        return result;
    }


    //region typeDefinitions
    public static int getFieldCountSTATIC() { return 8; }
    public static String getTableNameSTATIC() { return "hrc_communication_request_se"; }
    //endregion typeDefinitions
}
