/*
 * Maps an object to rows of one database table: subclasses supply the SQL text, the binding of
 * keys and columns, and the copying of a result row into fields, while this base class runs the
 * statements. Each statement is built on first use through DbSelector for the database chosen by
 * getDbID, then cached in a field and reused. The three flags record whether the fields match a
 * stored row (isSerialized), whether they changed since (isDirty) and whether copyToBuffer ran
 * (isBuffered). Every operation follows the same order: fetch or build the cached statement, bind
 * values, execute, then update the flags. The iterate methods keep a query cursor open between
 * calls, and the query closes when the rows run out.
 */
package com.renvalor.dblib;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.error.errorInfo;

public abstract class DbDao {
    /**
     * Cached statements, built lazily by the matching getter and dropped by freeStatements.
     */
    protected DbSelect stmtByKey;
    protected DbSelect stmtExists;
    protected DbQuery stmtIterate;
    protected DbStatement stmtUpdate;
    protected DbStatement stmtDelete;
    protected DbStatement stmtInsert;
    protected DbStatement stmtReplace;

    /**
     * Never assigned in this class, so getBufferValues returns null unless a subclass sets it.
     */
    protected DbDaoBufferValues bufferValues;

    protected boolean isSerialized;
    protected boolean isDirty;
    protected boolean isBuffered;

    public DbDao() {
        isSerialized = false;
        isDirty = false;
        isBuffered = false;

    }

    /**
     * Copies only the three flags; statements and buffer values are not shared, so the copy builds
     * its own statements on first use.
     */
    public DbDao(DbDao source) {
        isSerialized = source.isSerialized;
        isDirty = source.isDirty;
        isBuffered = source.isBuffered;
    }



    /**
     * Children load only for Full and FullWithObjects, and only when HasChildren is true; Base and
     * ReferenceUI skip them.
     */
    protected boolean NeedDeserializeChildren(DeserializationLevel level) {
        return this.HasChildren() && (level == DeserializationLevel.Full || level == DeserializationLevel.FullWithObjects);
    }

    protected void setDirty() {
        isDirty = true;
    }

    protected void setDirty(boolean val) {
        isDirty = val;
    }

    /**
     * Picks which connection DbSelector serves; subclasses override it to target another database.
     */
    public DbID getDbID() {
        return DbID.App;
    }

    /**
     * Drops only the references and does not close anything; the next getter call rebuilds the
     * statement from its SQL string.
     */
    public void freeStatements() {
        if(stmtExists != null) {
            stmtExists = null;
        }
        if(stmtIterate != null) {
            stmtIterate = null;
        }
        if(stmtUpdate != null) {
            stmtUpdate = null;
        }
        if(stmtDelete != null) {
            stmtDelete = null;
        }
        if(stmtByKey != null) {
            stmtByKey = null;
        }
        if(stmtInsert  != null) {
            stmtInsert  = null;
        }
        if(stmtReplace != null) {
            stmtReplace = null;
        }
    }

    public DbDaoBufferValues getBufferValues() {
        return bufferValues;
    }

    protected DbStatement getInsert() {
        if(stmtInsert == null) {
            // The SQL text is set once, when the statement is created; later calls reuse the same
            // prepared text.
            stmtInsert = DbSelector.get(getDbID()).createStatement();
            stmtInsert.setSqlString(getInsertString());
        }
        return stmtInsert;
    }

    protected abstract String getInsertString();
    protected abstract boolean bindAllColumns(DbStatement stmt, errorInfo err);

    /**
     * Flow: get the cached insert, bind every column, execute. The result of bindAllColumns is not
     * checked, so success rests only on executeInsert returning zero or more.
     */
    public boolean doInsert(errorInfo err) {
        boolean retVal;
        DbStatement stmt;

        retVal = false;
        stmt = getInsert();
        bindAllColumns(stmt,err);
        // On success the object counts as stored and clean; on a negative result the flags are
        // left as they were.
        if (stmtInsert.executeInsert(err) >= 0) {
            setDirty(false);
            retVal = true;
            isSerialized = true;
        } ;
        return retVal;
    }

    protected DbStatement getReplace() {
        if(stmtReplace == null) {
            stmtReplace = DbSelector.get(getDbID()).createStatement();
            stmtReplace.setSqlString(getReplaceString());
        }
        return stmtReplace;
    }

    protected abstract String getReplaceString();

    /**
     * Same steps as doInsert but with the subclass's replace SQL, also run through executeInsert.
     */
    public boolean doReplace(errorInfo err) {
        boolean retVal;
        DbStatement stmt;

        retVal = false;
        stmt = getReplace();
        bindAllColumns(stmt,err);

        if (stmtReplace.executeInsert(err) >= 0){
            setDirty(false);
            retVal = true;
            isSerialized = true;
        } ;
        return retVal;
    }

    protected DbStatement getDelete() {
        if(stmtDelete == null) {
            stmtDelete = DbSelector.get(getDbID()).createStatement();
            stmtDelete.setSqlString(getDeleteString());
        }
        return stmtDelete;
    }
    protected abstract String getDeleteString();
    protected abstract boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err);

    /**
     * Binds only the primary key. If no row is affected (nRows of 0 or below), false is returned
     * and the flags are untouched.
     */
    public boolean doDelete(errorInfo err) {
        boolean retVal;
        DbStatement stmt;
        int nRows;

        retVal = false;
        stmt = getDelete();
        bindStatementByPrimaryKey(stmt, err);
        nRows = stmtDelete .executeUpdateDelete(err);
        if (nRows <= 0 ) {
            return false;
        }
        // After a delete the object reads as unsaved and changed, so its fields still hold the
        // deleted row's values.
        isSerialized = false;
        isDirty = true;
        retVal = true;
        return retVal;
    }

    protected DbStatement getUpdate() {
        if(stmtUpdate == null) {
            stmtUpdate = DbSelector.get(getDbID()).createStatement();
            stmtUpdate.setSqlString(getUpdateString());
        }
        return stmtUpdate;
    }
    protected abstract String getUpdateString();
    protected abstract boolean bindForFullUpdate(DbStatement stmt, errorInfo err );
    /**
     * Binds every column and the key through bindForFullUpdate; zero affected rows returns false
     * and leaves the flags as they were.
     */
    public boolean doUpdate(errorInfo err) {
        boolean retVal;
        DbStatement stmt;
        int nRows;

        retVal = false;
        stmt = getUpdate();
        bindForFullUpdate(stmtUpdate, err);
        nRows = stmtUpdate.executeUpdateDelete(err);
        if (nRows <= 0 ) {
            return false;
        }
        isSerialized = true;
        isDirty = false;
        retVal = true;
        return retVal;
    }

    protected DbSelect getSelectByPrimaryKey() {
        if(stmtByKey == null) {
            stmtByKey = DbSelector.get(getDbID()).createSelect();
            stmtByKey.setSqlString(getSelectByPrimaryKeyString());
        }
        return stmtByKey;
    }
    protected abstract String getSelectByPrimaryKeyString();
    protected abstract boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo err );
    protected abstract void getDbValues(DbBaseQuery stmt );

    /**
     * Loads the row whose key the subclass binds. For example, with level Full and a subclass
     * whose HasChildren returns true, a found row is copied into the fields and the result is
     * whatever DeserializeChildren returns.
     */
    public boolean getByPrimaryKey(errorInfo err, DeserializationLevel level) {
        DbSelect stmt = getSelectByPrimaryKey();
        if(stmt != null) {
          bindQueryByPrimaryKey(stmtByKey, err);
          if (stmtByKey.select ( err ) ) {
                getDbValues ( stmtByKey );
                // The select is closed only after a row was read; the flags change only on this
                // path.
                stmtByKey.close ( err );
                isSerialized = true;
                isDirty = false;

                if ( HasChildren () && NeedDeserializeChildren(level) ) {
                    return DeserializeChildren(err);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Base level, so children are never loaded by this overload.
     */
    public boolean getByPrimaryKey(errorInfo err) {
        return getByPrimaryKey(err, DeserializationLevel.Base);
    }

    protected abstract String getFullIteratorString();

    protected DbQuery getStmtIterate() {
        if(stmtIterate == null) {
            stmtIterate = DbSelector.get(getDbID()).createQuery();
            stmtIterate.setSqlString(getFullIteratorString());
        }
        return stmtIterate;
    }

    /**
     * Cursor over this object's own iterator statement. The first call binds and opens it, and
     * each later call moves to the next row. When the rows run out, the cursor is closed and the
     * flags are cleared, so the next call starts a fresh query. Children are loaded after
     * getDbValues copies the row into the fields.
     */
    public boolean iterateOnSelf(errorInfo err, DeserializationLevel level) {
        boolean retVal;
        retVal = true;

            if (!getStmtIterate().isOpened()) {
                bindFullIterator(stmtIterate, err);
                if (stmtIterate.open(err) ) {
                    if(stmtIterate.ReadNext(err) == DbQuery.QueryStatus.Ready) {
                        setDirty(false);
                        isSerialized = true;
                        retVal = true;
                        isBuffered = false;
                        getDbValues(stmtIterate);
                        if (this.NeedDeserializeChildren(level))
                            retVal = DeserializeChildren(err);
                    }
                    else {
                        isSerialized = false;
                        isDirty = false;
                        isBuffered = false;
                        stmtIterate.close(err);
                        retVal = false;
                    }
                } else retVal = false;
            } else {
                if (stmtIterate.ReadNext(err) == DbQuery.QueryStatus.Ready) retVal = true;
                else retVal = false;
                if (!retVal) {
                    setDirty(false);
                    isSerialized = false;
                    isBuffered = false;
                    stmtIterate.close(err);
                } else {
                    setDirty(false);
                    retVal = true;
                    isSerialized = true;
                    isBuffered = false;
                    getDbValues(stmtIterate);
                    if (this.NeedDeserializeChildren(level))
                        retVal = DeserializeChildren(err);
                }
            }
        // Fields are filled only when a row is read. Otherwise they keep the previous row's values,
        // even though isSerialized is false.
        return retVal;
    }

    public boolean iterateOnSelf(errorInfo err) {
        return iterateOnSelf(err, DeserializationLevel.Base);
    }

    /**
     * Same cursor steps as the other iterateOnSelf, but the query comes from the container, so
     * several objects can walk one result set.
     */
    public boolean iterateOnSelf(DbIteratorContainer container, errorInfo err, DeserializationLevel level) {
        DbQuery stmt;
        boolean retVal;
        retVal=true;

           stmt = container.getStmtIterate();
           // Only the container's statement is opened here, with no bind from this object.
           if (!stmt.isOpened()) {
             stmt = container.getStmtIterate();
             if (stmt.open(err) ) {
                 if(stmt.ReadNext(err) == DbQuery.QueryStatus.Ready) {
                  isSerialized = true;
                  isDirty = false;
                  isBuffered = false;

                  retVal = true;
                  getDbValues(stmt);
                  if (this.NeedDeserializeChildren(level))
                      retVal = DeserializeChildren(err);
                 }
                 else {
                    isSerialized = false;
                    isDirty = false;
                    isBuffered = false;
                    stmt.close( err );
                    retVal = false;
                 }
             } else retVal = false;
           } else {
             if (stmt.ReadNext(err) == DbQuery.QueryStatus.Ready) retVal = true;
             else retVal = false;
             if (!retVal) {
                isSerialized = false;
                isDirty = false;
                isBuffered = false;
                stmt.close( err );
              } else {
                isSerialized = true;
                isDirty = false;
                isBuffered = false;

                 retVal = true;
                 getDbValues(stmt);
                 if (this.NeedDeserializeChildren(level))
                      retVal = DeserializeChildren(err);
              }
           }
        return retVal;
    }

    public boolean iterateOnSelf(DbIteratorContainer container, errorInfo err){
        return iterateOnSelf(container, err, DeserializationLevel.Base);
    }

    /**
     * Returns a fresh object from factoryNew for each row, or null once the rows run out or the
     * open fails; this object's own fields are never changed.
     */
    public DbDao iterateOnNew(errorInfo err)  {
        DbQuery stmt;
        boolean readOK;
        DbDao retVal;

        readOK = true;
        stmt = getStmtIterate();
        if (!stmt.isOpened()) {
            bindFullIterator(stmtIterate, err);
            if (stmtIterate.open(err) ) {
                if(stmtIterate.ReadNext(err) == DbQuery.QueryStatus.Ready) {
                    readOK = true;
                } else {
                    readOK = false;
                    stmtIterate.close(err);
                }
            } else {
                readOK = false;
            }
        } else {
            if (stmtIterate.ReadNext(err)  == DbQuery.QueryStatus.Ready) {
                readOK = true;
            } else {
                readOK = false;
            }
            if (!readOK) {
                stmtIterate.close(err);
            }
        }
        if (readOK) {
            retVal = factoryNew();
            // The new object gets this object's open cursor, so both hold the same query.
            retVal.stmtIterate=stmtIterate;
            retVal.getDbValues(stmtIterate);
            retVal.isSerialized=true;
            retVal.isDirty=false;
            retVal.isBuffered=false;
        } else {
            retVal = null;
        }

        return retVal;
    }

    /**
     * Works like iterateOnNew but binds and reads the container's query; the new object does not
     * get a reference to that statement.
     */
    public DbDao iterateOnNew(DbIteratorContainer container, errorInfo err)  {
        DbQuery stmt;
        boolean readOK;
        DbDao retVal;

        readOK = true;
        stmt = container.getStmtIterate();
        if (!stmt.isOpened()) {
            bindFullIterator(stmt, err);
            if (stmt.open(err) ) {
                if(stmt.ReadNext(err) == DbQuery.QueryStatus.Ready) {
                    readOK = true;
                } else {
                    readOK = false;
                    stmt.close(err);
                }
            } else {
                readOK = false;
            }
        } else {
            if (stmt.ReadNext(err)  == DbQuery.QueryStatus.Ready) {
                readOK = true;
            } else {
                readOK = false;
            }
            if (!readOK) {
                stmt.close(err);
            }
        }
        if (readOK) {
            retVal = factoryNew();
            retVal.getDbValues(stmt);
            retVal.isSerialized=true;
            retVal.isDirty=false;
            retVal.isBuffered=false;
        } else {
            retVal = null;
        }

        return retVal;
    }

    protected abstract DbDao factoryNew();

    protected DbSelect getExistenceQuery() {
        if(stmtExists == null) {
            stmtExists = DbSelector.get(getDbID()).createSelect();
            stmtExists.setSqlString(getExistenceQueryString());
        }
        return stmtExists;
    }
    protected abstract String getExistenceQueryString();
    protected abstract boolean bindFullIterator(DbBaseQuery stmt, errorInfo err);

    /**
     * Binds the primary key into the existence query; getValue(0, 0l) must return exactly 1, so
     * any other count, including 2, gives false.
     */
    public boolean objectExists(errorInfo err) {
        DbSelect stmt;
        boolean retVal;
        retVal = false;
        stmt = getExistenceQuery();

        if(stmt != null) {
            bindQueryByPrimaryKey( stmtExists, err);
            if (stmtExists.select ( err ) ){
                if (stmtExists.getValue(0, 0l) == 1l) {
                    retVal = true;
                }
            };
            // Closed whether or not the select succeeded.
            stmtExists.close(err);
        }
        return retVal;
    }

    /**
     * Hook for display lists; here it only forwards to iterateOnNew.
     */
    public DbDao iterateForShow(errorInfo err) {
        return iterateOnNew(err);
    }

    public boolean lookupForShow(errorInfo err){
        return getByPrimaryKey(err);
    }

    /**
     * Only raises the flag; this base version copies nothing and returns false.
     */
    public boolean copyToBuffer(){
        isBuffered=true;
        return false;
    }

    /**
     * Hooks for child objects; the base versions do no work and report HasChildren, which is false
     * unless overridden.
     */
    public boolean SerializeChildren(IErrorInfo p) {
        return HasChildren();
    }

    public boolean DeserializeChildren(IErrorInfo p) {
        return HasChildren();
    }

    public boolean isSerialized() {
        return isSerialized;
    }

    /**
     * Takes the largest row_id in the table; it stays -1 when the error object reports a failure.
     */
    public long getLastInsertedRowId(errorInfo err) {
        long row_id = -1;
        DbSelect select = DbSelector.get(getDbID()).createSelect();
        select.setSqlString("select max(row_id) as id from " + getTableName());
        select.select(err);
        if (err.isAllOk()) {
            row_id = select.getValue(0, (long)-1);
        }
        select.close(err);
        return row_id;
    }

    /**
     * Deletes every row with a plain delete, not a truncate; the row count is discarded and any
     * failure is left in err.
     */
    public void truncate(errorInfo err) {
        String table_name = getTableName();
        DbStatement truncateStmt = DbSelector.get(getDbID()).createStatement();
        truncateStmt.setSqlString("delete from " + table_name);
        truncateStmt.executeUpdateDelete(err);
    }

    /**
     * If the count query fails, 0 is returned, so hasRecords then reports false.
     */
    public int getNumberOfRecords(errorInfo err) {
        int nr = 0;
        DbSelect select = DbSelector.get(getDbID()).createSelect();
        select.setSqlString("select count(*) from " + getTableName());
        select.select(err);
        if (err.isAllOk()) {
            nr = select.getValue(0, 0);
        }
        select.close(err);
        return nr;
    }

    public boolean hasRecords(errorInfo err) {
        return (getNumberOfRecords(err) > 0) ? true : false;
    }

    abstract public String getSelectString();
    abstract public String getTableName();
    public boolean isDynamic() { return false; }
    public boolean HasChildren() { return false;}
    public boolean SetKeyForParent(DbDao value) { return true;}
    public void emptyValues(){};

    /**
     * Ordered from lightest to fullest load; the overloads with no level use Base.
     */
    public enum DeserializationLevel {
        ReferenceUI,
        Base,
        Full,
        FullWithObjects
    }
}
