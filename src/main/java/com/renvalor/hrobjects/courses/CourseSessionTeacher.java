/*
 * Maps a row of course_session_teachers onto a syncable DAO with the composite key session_id,
 * company_sbj_id and subject_id; the inherited DbSyncableDao logic runs the SQL strings returned
 * here and calls the binders to fill their placeholders. Binder positions must track each string.
 * bindAllColumns follows the insert and replace column order, the key binders follow the
 * three-part where clauses, and bindForFullUpdate puts sync_stamp first for the update. Besides
 * the key, sync_stamp is the only stored column. bindFullIterator binds only the first two key
 * parts, so iteration returns every subject_id row for one session_id and company_sbj_id pair.
 */
package com.renvalor.hrobjects.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

public class CourseSessionTeacher extends DbSyncableDao {

    /**
     * These three fields form the primary key, in the order every where clause uses them.
     */
    protected int session_id;
    protected String company_sbj_id;
    protected String subject_id;

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    /**
     * Ritorna il nome della tabella a cui il Dao fa riferimento nel database
     */
    public String getTableName() {
        return getTableNameSTATIC();
    }

    /**
     * Ritorna la select relativa alla tabella a cui il Dao fa riferimento nel database
     */
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public int getSessionId() {
        return session_id;
    }

    public void setSessionId( int session_id ) {
        this.session_id = session_id;
    }

    public String getCompanySbjId() {
        return company_sbj_id;
    }

    public void setCompanySbjId( String company_sbj_id ) {
        this.company_sbj_id = company_sbj_id;
    }

    public String getSubjectId() {
        return subject_id;
    }

    public void setSubjectId( String subject_id ) {
        this.subject_id = subject_id;
    }

    protected boolean bindAllColumns( DbStatement stmt, errorInfo error ) {
        // Positions 1 to 4 match the column list of getInsertString and getReplaceString.
        stmt  .bind( session_id, 1, error )
                .bind( company_sbj_id, 2, error )
                .bind( subject_id, 3, error )
                .bind( sync_stamp, 4, error );
        return true;
    }


    protected boolean bindStatementByPrimaryKey( DbStatement stmt, errorInfo error ) {
        // The order matches the where clause shared by getDeleteString, getExistenceQueryString
        // and getSelectByPrimaryKeyString.
        stmt.bind( session_id, 1, error ).bind( company_sbj_id, 2, error ).bind( subject_id, 3, error );
        return true;
    }

    protected boolean bindForFullUpdate( DbStatement stmt, errorInfo error ) {
        // sync_stamp goes at position 1 because getUpdateString sets only that column; the key
        // follows at 2 to 4 for the where clause.
        stmt  .bind( sync_stamp, 1, error )
                .bind( session_id, 2, error )
                .bind( company_sbj_id, 3, error )
                .bind( subject_id, 4, error );
        return true;
    }

    protected boolean bindQueryByPrimaryKey( DbBaseQuery query, errorInfo error ) {
        // Zero-based positions mirror bindStatementByPrimaryKey, whose positions start at 1.
        query.setParameter( session_id, 0 );
        query.setParameter( company_sbj_id, 1 );
        query.setParameter( subject_id, 2 );
        return true;
    }

    protected boolean bindFullIterator( DbBaseQuery query, errorInfo error ) {
        // Binds only the two placeholders in getFullIteratorString; subject_id is not filtered, so
        // all rows of that session and company_sbj_id come back.
        query.setParameter( session_id, 0 );
        query.setParameter( company_sbj_id, 1 );
        return true;
    }

    protected void getDbValues( DbBaseQuery query ) {
        session_id = query.getValue( 0, session_id );
        // Both string key parts are trimmed, so " X " becomes "X"; session_id and sync_stamp are
        // read unchanged.
        company_sbj_id = query.getValue( 1, company_sbj_id ).trim();
        subject_id = query.getValue( 2, subject_id ).trim();
        sync_stamp = query.getValue( 3, sync_stamp );

    }

    public DbDao factoryNew() {
        return new CourseSessionTeacher();
    }

    public static final int getFieldCountSTATIC() {
        // Four columns: the three key parts plus sync_stamp, as in every select, insert and
        // replace here.
        return 4;
    }

    public static final String getSelectStringSTATIC() {
        return "select session_id, company_sbj_id, subject_id," +
                " sync_stamp from course_session_teachers ";
    }

    public static final String getTableNameSTATIC() {
        return "course_session_teachers";
    }

    @Override
    protected String getDeleteString() {
        return "delete from course_session_teachers where session_id = ? AND  company_sbj_id = ? AND  subject_id" +
                " = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from course_session_teachers where session_id = ? AND  company_sbj_id = ? AND" +
                "  subject_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select session_id, company_sbj_id, subject_id, sync_stamp from course_session_teachers " +
                "WHERE session_id = ? AND  company_sbj_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into course_session_teachers(session_id, company_sbj_id, subject_id," +
                " sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into course_session_teachers(session_id, company_sbj_id, subject_id," +
                " sync_stamp) values(?, ?, ?, ?)";
    }

    protected String getSelectByPrimaryKeyString() {
        return "select session_id, company_sbj_id, subject_id, sync_stamp from course_session_teachers" +
                " where session_id = ? AND  company_sbj_id = ? AND  subject_id = ? ";
    }

    protected String getUpdateString() {
        // With no data columns outside the key, an update only refreshes sync_stamp on the
        // matching row.
        return "update course_session_teachers set sync_stamp = ? where session_id = ? AND  company_sbj_id = ? AND " +
                " subject_id = ? ";
    }
}
