/*
 * Maps one row of the course_sessions table to this object, with nine columns and session_id as
 * the only primary key. The SQL strings near the end and the bind methods come in pairs: each bind
 * method's placeholder positions follow the column order of the string it fills. Reading works the
 * other way. getDbValues copies a result row into the fields, turns course_type back from its app
 * code and trims the three text columns. Equality and hashing look only at session_id.
 */
package com.renvalor.hrobjects.courses;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.courses.ICourse;

import java.util.Arrays;

/**
 * sync_stamp is bound and read below but not declared here, so it is inherited through
 * DbSyncableDao.
 */
public class CourseSession extends DbSyncableDao {

    /**
     * Returns the number of columns dealt with by the DAO
     */
    public int getFieldCount() { return CourseSession.getFieldCountSTATIC(); }

    /**
     * Returns the table name managed by the DAO
     */
    @Override
    public String getTableName() { return CourseSession.getTableNameSTATIC(); }

    /**
     * Returns the string used to init extensions of the DAO
     */
    @Override
    public String getSelectString() { return CourseSession.getSelectStringSTATIC(); }

    /**
     * Session ID
     */
    public int getSessionId() { return session_id; }
    public void setSessionId(int session_id) { this.session_id = session_id; }

    /**
     * Session Title
     */
    public String getSessionTitle() { return session_title; }
    public void setSessionTitle(String session_title) { this.session_title = session_title; }

    /**
     * Session Provider
     */
    public String getSessionProvider() { return session_provider; }
    public void setSessionProvider(String session_provider) { this.session_provider = session_provider; }

    /**
     * Session Requestor
     */
    public String getSessionRequestor() { return session_requestor; }
    public void setSessionRequestor(String session_requestor) { this.session_requestor = session_requestor; }

    /**
     * Course Type
     */
    public ICourse.Type getCourseType() { return course_type; }
    public void setCourseType(ICourse.Type course_type) { this.course_type = course_type; }

    /**
     * Start Date
     */
    public IHRDate getStartDate() { return start_date; }
    public void setStartDate(final IHRDate start_date) { this.start_date = start_date; }

    /**
     * End Date
     */
    public IHRDate getEndDate() { return end_date; }
    public void setEndDate(final IHRDate end_date) { this.end_date = end_date; }

    /**
     * Max Registration
     */
    public int getMaxRegistration() { return max_registration; }
    public void setMaxRegistration(int max_registration) { this.max_registration = max_registration; }


/*
 * Methods for binding / getting values from objects ====================================================================
 * ======================================================================================================================
 * =====================================================================================================================
 */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {

        // Positions 1 to 9 follow the column list of the insert and replace strings. Moving a line
        // here, or a column there, without changing the other puts values into the wrong columns.
        // course_type is bound as its app code, so the column holds that code and not the enum.
        stmt.bind(session_id, 1, error)
            .bind(session_title, 2, error)
            .bind(session_provider, 3, error)
            .bind(session_requestor, 4, error)
            .bind(course_type.getAppCode(), 5, error)
            .bind(start_date, 6, error)
            .bind(end_date, 7, error)
            .bind(max_registration, 8, error)
            .bind(sync_stamp, 9, error)
        ;

        // Returns true whatever the binds do; any bind problem is reported only through error.
        return true;

    }

    /**
     * Binds session_id at position 1, which matches the single placeholder of the delete and
     * existence strings below.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {

        // Bind primary key
        stmt.bind(session_id, 1, error);

        return true;

    }

    /**
     * Positions follow getUpdateString: the eight SET columns take 1 to 8 and the WHERE key
     * session_id takes 9, so an update never changes session_id itself.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {

        // Then bind not PK columns
        stmt.bind(session_title, 1, error)
            .bind(session_provider, 2, error)
            .bind(session_requestor, 3, error)
            .bind(course_type.getAppCode(), 4, error)
            .bind(start_date, 5, error)
            .bind(end_date, 6, error)
            .bind(max_registration, 7, error)
            .bind(sync_stamp, 8, error)
        ;

        // Bind keys in WHERE clause
        stmt.bind(session_id, 9, error);

        return true;

    }

    /**
     * Query parameters here count from 0, while DbStatement positions count from 1. session_id
     * fills the one placeholder of getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {

        // Primary Key
        query.setParameter(session_id, 0);

        return true;

    }

    /**
     * Nothing is bound because getFullIteratorString has no placeholders and no WHERE clause, so
     * every row is returned.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
        return true;
    }

    /**
     * Gets values from a database query result, reading columns from the given start index
     * @param iterator
     * @param start
     */
    protected void getDbValues(final DbBaseQuery iterator, final int start) {

        // Primary keys
        session_id = iterator.getValue(start + 0, session_id);

        // Not primary keys
        session_title = iterator.getValue(start + 1, session_title).trim();
        // Text values are trimmed as they are read, so any padding stored in the column does not
        // reach the field.
        session_provider = iterator.getValue(start + 2, session_provider).trim();
        session_requestor = iterator.getValue(start + 3, session_requestor).trim();
        // The column holds the app code written by the bind methods. getAppCodeTYPE() supplies a
        // value of that code's type, which picks the getValue overload, and fromAppCode turns the
        // code back into an ICourse.Type.
        course_type = ICourse.Type.fromAppCode(iterator.getValue(start + 4, ICourse.Type.getAppCodeTYPE()));
        start_date = iterator.getValue(start + 5, start_date);
        end_date = iterator.getValue(start + 6, end_date);
        max_registration = iterator.getValue(start + 7, max_registration);
        // Offsets 0 to 8 follow the column order of the select strings. With start 4, as in a row
        // whose first four columns belong to something else, session_id comes from column 4 and
        // sync_stamp from column 12.
        sync_stamp = iterator.getValue(start + 8, sync_stamp);

    }
    @Override
    protected void getDbValues(DbBaseQuery query) {

        // Rows from this class's own select strings start with session_id at column 0.
        getDbValues(query, 0);

    }


    /**
     * To stick to standards
     */
    @Override
    public DbDao factoryNew() { return new CourseSession(); }

    /**
     * Sets default values to the object (mainly strings = ""; numbers = 0; dates = 0;)
     */
    @Override
    public void emptyValues() {

        // The base defaults are set first, then the fields of this table get theirs.
        super.emptyValues();

        session_title = "";
        session_provider = "";
        session_requestor = "";
        // Set to Unspecified rather than null, so the bind methods' call to
        // course_type.getAppCode() has an object to work on.
        course_type = ICourse.Type.Unspecified;
        // Both dates take HRDate.zero() instead of null, so binding them at positions 6 and 7
        // always has a date object.
        start_date = HRDate.zero();
        end_date = HRDate.zero();
        max_registration = 0;

    }


    /**
     * Checks if two instances of this DAO are equal or not. Base on primary key(s) for the sake of performances
     * and not on all fields
     */
    @Override
    public int hashCode() {
        // The hash of a one-element array is 31 plus the element's hash, so session_id 7 gives 38.
        // Only session_id counts, which keeps the hash consistent with equals.
        return Arrays.hashCode( new Object[] {session_id} );
    }
    @Override
    public boolean equals(Object otherInstance) {

        // Two instances with the same session_id are equal even when their titles, dates or other
        // columns differ. Because of instanceof, a subclass instance with that id also compares
        // equal.
        return (otherInstance instanceof CourseSession) && (session_id == ((CourseSession)otherInstance).session_id);

    }



/*
 * Some useful members =========================================================================================
 * =============================================================================================================
 * =============================================================================================================
 */


    /**
     * Returns the number of columns dealt with by the DAO
     */
    public static final int getFieldCountSTATIC() { return 9; }

    /**
     * Returns the select string used to init extensions of the DAO
     */
    public static final String getSelectStringSTATIC() {
        // The trailing space lets a condition be appended directly. The nine columns match
        // getFieldCountSTATIC and the offsets read in getDbValues.
        return "select session_id, session_title, session_provider, session_requestor, course_type, start_date, end_date, max_registration, sync_stamp from course_sessions ";
    }

    /**
     * Returns the table name managed by the DAO
     */
    public static final String getTableNameSTATIC() { return "course_sessions"; }

    /**
     * SQL statements used by the DAO
     */
    @Override
    protected String getDeleteString() {
        // One placeholder, session_id, bound at position 1.
        return "delete from course_sessions where session_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        // Yields a single value that says whether a row with that session_id exists; limit 1 stops
        // the inner select at its first match.
        return "select exists(select 1 from course_sessions where session_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Has no WHERE and no placeholders, which matches the empty bindFullIterator.
        return "select session_id, session_title, session_provider, session_requestor, course_type, start_date, end_date, max_registration, sync_stamp from course_sessions";
    }

    @Override
    protected String getInsertString() {
        // The nine placeholders are filled in this column order by bindAllColumns.
        return "insert into course_sessions(session_id, session_title, session_provider, session_requestor, course_type, start_date, end_date, max_registration, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Uses the same columns and binding as the insert, but replace into overwrites a row that
        // clashes on a unique key instead of failing.
        return "replace into course_sessions(session_id, session_title, session_provider, session_requestor, course_type, start_date, end_date, max_registration, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        // Same column list as the select string plus the key condition, so getDbValues reads the
        // result from offset 0.
        return "select session_id, session_title, session_provider, session_requestor, course_type, start_date, end_date, max_registration, sync_stamp from course_sessions where session_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // SET columns first, then the key, in the order bindForFullUpdate binds them.
        return "update course_sessions set session_title = ?,  session_provider = ?,  session_requestor = ?,  course_type = ?,  start_date = ?,  end_date = ?,  max_registration = ?,  sync_stamp = ? where session_id = ? ";
    }



    /*
     * Our little data =====================================================================================
     * =====================================================================================================
     * =====================================================================================================
     */

    protected int session_id;
    protected String session_title;
    protected String session_provider;
    protected String session_requestor;
    /**
     * Kept as the enum in memory but written and read as its app code.
     */
    protected ICourse.Type course_type;
    /**
     * Both dates are HRDate.zero() after emptyValues.
     */
    protected IHRDate start_date;
    protected IHRDate end_date;
    protected int max_registration;



}
