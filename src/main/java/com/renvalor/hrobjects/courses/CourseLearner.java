/*
 * Maps one row of the course_learners table to an object and back, keyed by company_sbj_id plus
 * subject_id. The overrides supply the SQL text, the placeholder binding and the row reading for
 * the DbSyncableDao base. The column order in the SQL strings, the bind methods and getDbValues
 * must therefore stay in step. The linked subject is loaded lazily from the same key pair and
 * cached.
 */
package com.renvalor.hrobjects.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSubject;

/**
 * DAO таблицы COURSE_LEARNERS.
 */
public class CourseLearner extends DbSyncableDao {
    protected String company_sbj_id;
    protected String subject_id;
    /** 個人番号 */
    protected String person_number;
    /** 会社表示用名 */
    protected String company_desc;
    /**
     * Cache for getSubject; null until a read succeeds, and again after invalidateSubject.
     */
    protected IHRSubject subject;

    /**
     * Instance wrappers around the static variants, which also make the column count, table name
     * and select text reachable without an instance.
     */
    public int getFieldCount() { return getFieldCountSTATIC(); }

    public String getTableName() { return getTableNameSTATIC(); }

    public String getSelectString() { return getSelectStringSTATIC(); }

    /////////////////////////
    // Методы доступа к значениям полей
    /////////////////////////
    public String getCompanySbjId()
    { return company_sbj_id; }

    public void setCompanySbjId(String set_value)
    { company_sbj_id = set_value; }

    public String getSubjectId()
    { return subject_id; }

    public void setSubjectId(String set_value)
    { subject_id = set_value; }

    /** 個人番号 */
    public String getPersonNumber()
    { return person_number; }

    /**個人番号 */
    public void setPersonNumber(String set_value)
    { person_number = set_value; }

    /** 会社表示用名 */
    public String getCompanyDesc()
    { return company_desc; }

    /**会社表示用名 */
    public void setCompanyDesc(String set_value)
    { company_desc = set_value; }

    /**
     * Возвращает ссылку на субъект.
     * <p> Субъект читается при первом обращении, и затем кэшируется до вызова {@link #invalidateSubject()}.
     * @return null, если не удалось прочитать объект
     */
    public IHRSubject getSubject()
    {
        // Errors of the read are gathered here and then dropped; a null result is the caller's
        // only sign of failure.
        errorInfo info = new errorInfo();
        return getSubject(info);
    }

    /**
     * Возвращает ссылку на субъект, с обработкой ошибок.
     * @param info ошибки сохраняются в этот объект
     * @return null, если не удалось прочитать объект
     */
    public IHRSubject getSubject(errorInfo info)
    {
        // Only a successful read is cached, so after a failure each call tries the database again.
        if (subject == null) {
            HRSubject s = new HRSubject();
            s.setCompanyId(company_sbj_id);
            s.setSubjectId(subject_id);
            s.emptyValues();
            // Caching needs both a successful read and no error recorded in info.
            if (s.getByPrimaryKey(info) && info.isAllOk()) {
                subject = s;
            }
        }
        return subject;
    }

    /**
     * Стирает ссылку на кэшированный объект субъекта.
     */
    public void invalidateSubject()
    {
        subject = null;
    }

    public CourseLearner() {
    }

    /**
     * Positions 1 to 5 follow the column order of the insert and replace strings: company_sbj_id,
     * subject_id, person_number, company_desc, sync_stamp.
     */
    protected boolean bindAllColumns(DbStatement st, errorInfo info)
    {
        st.bind( company_sbj_id, 1, info ).
                bind( subject_id, 2, info ).
                bind( person_number, 3, info ).
                bind( company_desc, 4, info ).
                bind( sync_stamp, 5, info );
        return true;
    }

    protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo info)
    {
        st.bind(company_sbj_id, 1, info).
                bind(subject_id, 2, info);
        return true;
    }

    /**
     * The SET columns come first and the key columns last, matching the update string;
     * person_number is placeholder 1 and subject_id is placeholder 5.
     */
    protected boolean bindForFullUpdate(DbStatement st, errorInfo info)
    {
        st.bind( person_number, 1, info ).
                bind( company_desc, 2, info ).
                bind( sync_stamp, 3, info ).
                bind( company_sbj_id, 4, info ).
                bind( subject_id, 5, info );
        return true;
    }

    /**
     * Query parameters are numbered from 0 here, while DbStatement binding starts at 1.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info)
    {
        query.setParameter( company_sbj_id, 0);
        query.setParameter( subject_id, 1);
        return true;
    }

    /**
     * Binds only the company, so the full iterator yields every learner row of that company.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo info)
    {
        query.setParameter( company_sbj_id, 0);
        return true;
    }

    /**
     * Column indexes 0 to 4 follow the select strings; the string values are trimmed, sync_stamp
     * is not.
     */
    protected void getDbValues(DbBaseQuery query)
    {
        company_sbj_id = query.getValue(0, company_sbj_id).trim();
        subject_id = query.getValue(1, subject_id).trim();
        person_number = query.getValue(2, person_number).trim();
        company_desc = query.getValue(3, company_desc).trim();
        sync_stamp = query.getValue(4, sync_stamp);
    }

    public DbDao factoryNew() { return new CourseLearner(); }

    @Override
    public void emptyValues() {
        // Resets the base fields first, then sets the two text fields to empty strings.
        super.emptyValues();
        person_number = "";
        company_desc = "";
    }

    /**
     * Возвращает IHRSbjIdent для данного CourseLearner. Это копия.
     * @return Ident с заполненными полями company_sbj_id и subject_id.
     */
    public IHRSbjIdent getSubjectIdent() {
        // A new ident on each call, so changing it does not alter this learner.
        return new HRSbjIdent(company_sbj_id, subject_id);
    }

    public static final int getFieldCountSTATIC() {
        // Must equal the number of columns in the select and insert strings, which is five.
        return 5;
    }

    public static final String getSelectStringSTATIC() {
        return new StringBuilder().
                append("select").
                append(" company_sbj_id, subject_id, person_number, company_desc, sync_stamp").
                append(" from course_learners ").
                toString();
    }

    public static final String getTableNameSTATIC() {
        return "course_learners";
    }

    protected String getDeleteString() {
        return "delete from course_learners where company_sbj_id = ? AND  subject_id = ? ";
    }

    /**
     * Yields a single boolean via exists, true when a row with the key pair is present.
     */
    protected String getExistenceQueryString() {
        return "select exists(select 1 from course_learners where company_sbj_id = ? AND  subject_id = ?  limit 1)";
    }

    /**
     * Same columns as the plain select, restricted to one company_sbj_id.
     */
    protected String getFullIteratorString() {
        return new StringBuilder().
                append("select").
                append(" company_sbj_id, subject_id, person_number, company_desc, sync_stamp").
                append(" from course_learners ").
                append("WHERE company_sbj_id = ? ").
                toString();
    }

    protected String getInsertString() {
        return "insert into course_learners(company_sbj_id, subject_id, person_number, company_desc, sync_stamp) " +
                "values(?, ?, ?, ?, ?)";
    }

    /**
     * replace into writes the row whether or not a row with the same key already exists.
     */
    protected String getReplaceString() {
        return "replace into course_learners(company_sbj_id, subject_id, person_number, company_desc, sync_stamp) " +
                "values(?, ?, ?, ?, ?)";
    }

    protected String getSelectByPrimaryKeyString() {
        return new StringBuilder().
                append("select").
                append(" company_sbj_id, subject_id, person_number, company_desc, sync_stamp").
                append(" from course_learners ").
                append("where company_sbj_id = ? AND  subject_id = ? ").
                toString();
    }

    /**
     * Leaves the key columns unchanged; they only pick the row.
     */
    protected String getUpdateString() {
        return new StringBuilder().
                append("update course_learners set").
                append(" person_number = ?,").
                append("  company_desc = ?,").
                append("  sync_stamp = ? ").
                append("where company_sbj_id = ? AND  subject_id = ? ").
                toString();
    }
}
