package com.renvalor.hrobjects.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRSbjInfo;

/**
 * A row links a session to a subject under a company subject id; the key has three parts:
 * session_id, company_sbj_id and subject_id.
 */
public class CourseSessionLearner extends DbSyncableDao {

    /**
     * Returns the number of columns dealt with by the DAO
     */
    public int getFieldCount() { return CourseSessionLearner.getFieldCountSTATIC(); }

    /**
     * Returns the table name managed by the DAO
     */
    @Override
    public String getTableName() { return CourseSessionLearner.getTableNameSTATIC(); }

    /**
     * Returns the string used to init extensions of the DAO
     */
    @Override
    public String getSelectString() { return CourseSessionLearner.getSelectStringSTATIC(); }

    /**
     * Session ID
     */
    public int getSessionId() { return session_id; }
    public void setSessionId(int session_id) { this.session_id = session_id; }

    /**
     * Company Subject ID
     */
    public String getCompanySbjId() { return company_sbj_id; }
    public void setCompanySbjId(String company_sbj_id) { this.company_sbj_id = company_sbj_id; }

    /**
     * Subject ID
     */
    public String getSubjectId() { return subject_id; }
    public void setSubjectId(String subject_id) { this.subject_id = subject_id; }

    /**
     * HR Sbj Info
     */
    public IHRSbjInfo getSbjInfo() { return sbjInfo; }

    /*
     * Methods for binding / getting values from objects ====================================================================
     * ======================================================================================================================
     * =====================================================================================================================
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {

        // The order follows the column list of the insert and replace strings; sync_stamp is the
        // only non-key column.
        stmt.bind(session_id, 1, error)
            .bind(company_sbj_id, 2, error)
            .bind(subject_id, 3, error)
            .bind(sync_stamp, 4, error)
        ;

        return true;

    }

    /**
     * Used for the delete and existence strings, whose WHERE clauses list the three keys in this
     * order.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {

        // Bind primary key
        stmt.bind(session_id, 1, error)
            .bind(company_sbj_id, 2, error)
            .bind(subject_id, 3, error)
        ;

        return true;

    }

    /**
     * The only non-key column goes first for the SET clause, then the three keys for the WHERE
     * clause, so the positions run from 1 to 4.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {

        // Then bind not PK columns
        stmt.bind(sync_stamp, 1, error)
        ;

        // Bind keys in WHERE clause
        stmt.bind(session_id, 2, error)
            .bind(company_sbj_id, 3, error)
            .bind(subject_id, 4, error)
        ;

        return true;

    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {

        // Primary keys in the order in which they are specified
        query.setParameter(session_id, 0);
        // The order must match the WHERE clause of getSelectByPrimaryKeyString.
        query.setParameter(company_sbj_id, 1);
        query.setParameter(subject_id, 2);

        return true;

    }

    /**
     * subject_id is not bound, so iterating returns every subject of one session for one company
     * subject id.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery iterator, errorInfo error) {

        // Again the Keys in the order in which they are specified
        iterator.setParameter(session_id, 0);
        // The full iterator string has two placeholders, and parameter indexes start from 0.
        iterator.setParameter(company_sbj_id, 1);

        return true;

    }

    /**
     * Gets values from a database query result
     * @param query
     */
    @Override
    protected void getDbValues(DbBaseQuery query) {

        // Primary keys
        session_id = query.getValue(0, session_id);
        // Key text is trimmed on read, so a value set with trailing spaces will not equal the
        // value read back; this assumes getValue returns a non-null string.
        company_sbj_id = query.getValue(1, company_sbj_id).trim();
        subject_id = query.getValue(2, subject_id).trim();

        // Not primary keys
        sync_stamp = query.getValue(3, sync_stamp);

    }

    /**
     * To stick to standards
     */
    @Override
    public DbDao factoryNew() { return new CourseSessionLearner(); }


    /*
     * Some useful members =================================================================================
     * =====================================================================================================
     * =====================================================================================================
     */

    /**
     * Returns the number of columns dealt with by the DAO
     */
    public static final int getFieldCountSTATIC() { return 4; }

    /**
     * Returns the select string used to init extensions of the DAO
     */
    public static final String getSelectStringSTATIC() {
        return "select session_id, company_sbj_id, subject_id, sync_stamp from course_session_learners ";
    }

    /**
     * Returns the table name managed by the DAO
     */
    public static final String getTableNameSTATIC() { return "course_session_learners"; }

    /**
     * SQL statements used by the DAO
     */
    @Override
    protected String getDeleteString() {
        // The three placeholders are filled by bindStatementByPrimaryKey.
        return "delete from course_session_learners where session_id = ? AND  company_sbj_id = ? AND  subject_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from course_session_learners where session_id = ? AND  company_sbj_id = ? AND  subject_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Unlike CourseSession, this iterator is filtered by a partial key, which bindFullIterator
        // has to bind.
        return "select session_id, company_sbj_id, subject_id, sync_stamp from course_session_learners WHERE session_id = ? AND  company_sbj_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into course_session_learners(session_id, company_sbj_id, subject_id, sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into course_session_learners(session_id, company_sbj_id, subject_id, sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select session_id, company_sbj_id, subject_id, sync_stamp from course_session_learners where session_id = ? AND  company_sbj_id = ? AND  subject_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // sync_stamp is the only column updated, so a full update only refreshes the stamp of an
        // existing link.
        return "update course_session_learners set sync_stamp = ? where session_id = ? AND  company_sbj_id = ? AND  subject_id = ? ";
    }



    /*
     * Our little data =====================================================================================
     * =====================================================================================================
     * =====================================================================================================
     */

    protected int session_id;
    protected String company_sbj_id;
    protected String subject_id;
    /**
     * sbjInfo is not read from or written to the database, and this class offers no way to set it.
     */
    protected IHRSbjInfo sbjInfo;



}
