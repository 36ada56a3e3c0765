package com.renvalor.hrobjects.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRSubject;

/**
 * DAO for a course_teachers row keyed by (company_sbj_id, subject_id); sync_stamp is the only
 * non-key column.
 */
public class CourseTeacher extends DbSyncableDao
{
    protected String company_sbj_id;
    protected String subject_id;
    protected IHRSubject subject;

    /// Columns count
    public int getFieldCount()
    {
        return getFieldCountSTATIC();
    }


    public String getTableName()
    {
        return getTableNameSTATIC();
    }


    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }


    public CourseTeacher()
    {
        super();
    }


    public String getCompanySbjId()
    {
        return company_sbj_id;
    }

    public void setCompanySbjId(String company_sbj_id)
    {
        this.company_sbj_id = company_sbj_id;
    }


    public String getSubjectId()
    {
        return subject_id;
    }

    public void setSubjectId(String subject_id)
    {
        this.subject_id = subject_id;
    }

    public IHRSubject getSubject()
    {
        return subject;
    }


    /// Parameters must be bound by position [1-n]
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo ei)
    {
        // Binding order must match the column list of getInsertString and getReplaceString:
        // company_sbj_id, subject_id, sync_stamp.
        stmt.bind(company_sbj_id,1,ei);
        stmt.bind(subject_id,2,ei);
        stmt.bind(sync_stamp,3,ei);

        return true;
    }


    /// Parameters must be bound by position [1-n]
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo ei)
    {
        // Order matches the two placeholders of getDeleteString and getExistenceQueryString.
        stmt.bind(company_sbj_id,1,ei);
        stmt.bind(subject_id,2,ei);

        return true;
    }


    /// Parameters must be bound by position [1-n]
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo ei)
    {
        // sync_stamp comes first because getUpdateString sets it before the WHERE clause on the
        // two key columns.
        stmt.bind(sync_stamp,1,ei);
        stmt.bind(company_sbj_id,2,ei);
        stmt.bind(subject_id,3,ei);

        return true;
    }


    /// Parameters must be bound by position [0-n]
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo ei)
    {
        // Query parameters are zero-based, unlike the one-based DbStatement binds above.
        q.setParameter(company_sbj_id,0);
        q.setParameter(subject_id,1);

        return true;
    }



    /// Parameters must be bound by position [0-n]
    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo ei)
    {
        // Only the company key is bound, so a full iteration returns every teacher of
        // company_sbj_id.
        q.setParameter(company_sbj_id,0);

        return true;
    }


    /// Retrieves values of the dao
    @Override
    protected void getDbValues(DbBaseQuery q)
    {
        // Key values are trimmed on read, so padding stored in the column never reaches the
        // object; a null returned here would throw.
        company_sbj_id =q.getValue(0,company_sbj_id).trim();
        subject_id =q.getValue(1,subject_id).trim();
        // Column indexes 0 to 2 follow the order of the select strings.
        sync_stamp = q.getValue(2,sync_stamp);
    }


    //
    // Public object factory
    //
    @Override
    public DbDao factoryNew()
    {
        return new CourseTeacher();
    }


    /**
     * Copies both key parts from the subject, so a later getByPrimaryKey looks up that subject's
     * teacher row. A null subject throws.
     */
    public void setSubject(IHRSubject subject)
    {
        this.subject = subject;
        this.company_sbj_id = subject.getCompanyId();
        this.subject_id = subject.getSubjectId();
    }




    /// Retrieves the fields number
    public static final int getFieldCountSTATIC()
    {
        // Must stay equal to the number of columns in getSelectStringSTATIC.
        return 3;
    }

    /// String containing all selected columns eg "select col1,col2 from table"
    public static final String getSelectStringSTATIC()
    {
        return "select company_sbj_id, subject_id, sync_stamp from course_teachers ";
    }


    /// Retrieves the table name from which the object has been loaded
    public static final String getTableNameSTATIC()
    {
        return "course_teachers";
    }

    /// Deletion
    @Override
    protected String getDeleteString()
    {
        return "delete from course_teachers where company_sbj_id = ? AND  subject_id = ? ";
    }


    /// Tells whether this record has been already committed or not
    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from course_teachers where company_sbj_id = ? AND  subject_id = ?  limit 1)";
    }


    /// Full iteration string
    @Override
    protected String getFullIteratorString()
    {
        return "select company_sbj_id, subject_id, sync_stamp from course_teachers WHERE company_sbj_id = ? ";
    }


    /// Insertion
    @Override
    protected String getInsertString()
    {
        return "insert into course_teachers(company_sbj_id, subject_id, sync_stamp) values(?, ?, ?)";
    }


    /// Insertion/Update
    @Override
    protected String getReplaceString()
    {
        // Replace inserts the row or overwrites an existing one with the same key.
        return "replace into course_teachers(company_sbj_id, subject_id, sync_stamp) values(?, ?, ?)";
    }


    /// Select by primary key
    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select company_sbj_id, subject_id, sync_stamp from course_teachers where company_sbj_id = ? AND  subject_id = ? ";
    }


    /// Update string
    @Override
    protected String getUpdateString()
    {
        return "update course_teachers set sync_stamp = ? where company_sbj_id = ? AND  subject_id = ? ";
    }

}

/// Closing of CourseTeacher Class
