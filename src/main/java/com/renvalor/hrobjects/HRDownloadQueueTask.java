/*
 * Stores one row per task type and user in app_download_queue. The row holds a pending resync
 * request, a transaction id, a force flag, a status code, two timestamps and a text. The bind
 * methods and SQL strings must list the columns in the same order, because statement binds are
 * numbered from 1 and query parameters and reads from 0. doLoadDao reads a row by its key and
 * creates one with a resync request when none exists. doForceResync flags many rows at once with a
 * single update.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.zinterfaces.IZTask;

import java.util.Collections;
import java.util.List;

public class HRDownloadQueueTask
        extends DbSyncableDao
        implements IZTask
{

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public static final DbID getDbIDSTATIC() {
        return DbID.DownloadQueue;
    }

    @Override
    public DbID getDbID() {
        return getDbIDSTATIC();
    }


    public String getTaskType()
    {
        return task_type;
    }

    public void setTaskType(String taskType)
    {
        this.task_type = taskType;
    }

    public String getUserName()
    {
        return user_name;
    }

    public void setUserName(String userName)
    {
        this.user_name = userName;
    }

    public boolean getPResyncRequest()
    {
       return p_resync_request;
    }

    public String getPTransactionId()
    {
       return p_transaction_id;
    }

    public boolean getForceResync()
    {
        return force_resync;
    }

    public void setForceResync(boolean force_resync)
    {
       this.force_resync= force_resync;
    }

    public DownloadStatus getStatus()
    {
       return status;
    }

    public void setStatus(DownloadStatus status)
    {
        this.status= status;
    }

    public IHRDateTime getLastRun()
    {
        return last_run;
    }

    public void setLastRun(IHRDateTime last_run)
    {
        this.last_run= last_run;
    }

    public IHRDateTime getLastResponse()
    {
        return last_response;
    }

    public void setLastResponse(IHRDateTime last_response)
    {
        this.last_response= last_response;
    }

    public String getLastInfo()
    {
        return last_info;
    }

    public void setLastInfo(String last_info)
    {
        this.last_info= last_info;
    }


    /**
     * Binds the nine columns in the order of the insert and replace column lists, with the status
     * saved as its code.
     */
    @Override
    protected boolean bindAllColumns(DbStatement db, errorInfo erri) {
        db.bind(this.task_type,1, erri)
            .bind(this.user_name,2, erri)
            .bind(this.p_resync_request,3, erri)
            .bind(this.p_transaction_id,4, erri)
            .bind(this.force_resync,5, erri)
            .bind(this.status.getCode(),6, erri)
            .bind(this.last_run,7, erri)
            .bind(this.last_response,8, erri)
            .bind(this.last_info,9, erri);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement db, errorInfo erri) {
        db.bind(this.task_type,1, erri)
            .bind(this.user_name,2, erri);
        return true;
    }

    /**
     * Binds the seven non-key columns first and then the two key columns, matching the set list
     * and where clause of getUpdateString.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement db, errorInfo erri) {
        db.bind(this.p_resync_request,1, erri)
                .bind(this.p_transaction_id,2, erri)
                .bind(this.force_resync,3, erri)
                .bind(this.status.getCode(),4, erri)
                .bind(this.last_run,5, erri)
                .bind(this.last_response,6, erri)
                .bind(this.last_info,7, erri)
                .bind(this.task_type,8, erri)
                .bind(this.user_name,9, erri);
        return true;
    }

    /**
     * Query parameters are numbered from 0, unlike the statement binds above.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo erri) {
        q.setParameter(this.task_type, 0);
        q.setParameter(this.user_name, 1);
        return true;
    }

    /**
     * Binds only the task type, so iterating returns the rows of every user for that task type.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery db, errorInfo erri) {
        db.setParameter(this.task_type,0);
        return true;
    }

    /**
     * Reads the columns by their position in the select strings, from 0 to 8, and rebuilds the
     * status from its stored code.
     */
    @Override
    protected void getDbValues(DbBaseQuery db) {

        this.task_type = db.getValue(0, this.task_type).trim();
        this.user_name = db.getValue(1, this.user_name).trim();
        this.p_resync_request = db.getValue(2, this.p_resync_request);
        this.p_transaction_id= db.getValue(3, this.p_transaction_id).trim();
        this.force_resync= db.getValue(4, this.force_resync);
        this.status= DownloadStatus.fromCode(db.getValue(5, TaskStatus.getCodeTYPE()));
        this.last_run = db.getValue(6, this.last_run);
        this.last_response = db.getValue(7, this.last_response);
        this.last_info = db.getValue(8, this.last_info);
    }

    @Override
    public DbDao factoryNew() {
        return new HRDownloadQueueTask();
    }

    /**
     * The key fields are left to super.emptyValues. Everything else is reset to false, empty text,
     * Unknown status or zero time.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();
        this.p_resync_request= false;
        this.p_transaction_id= "";
        this.force_resync= false;
        this.status= DownloadStatus.Unknown;
        this.last_run= HRDateTime.zero();
        this.last_response= HRDateTime.zero();
        this.last_info= "";
    }

    /**
     * Clears the request fields in memory only. Status, timestamps and text are kept, and nothing
     * is written.
     */
    public void invalidateParams()
    {
        this.p_resync_request= false;
        this.p_transaction_id= "";
        this.force_resync= false;
    }

    /**
     * Sets the request fields without writing them. doSetData sets them and also saves the row.
     */
    public void setParams(boolean resync, String transactionID)
    {
        p_resync_request= resync;
        p_transaction_id= transactionID;
    }

    public HRDownloadQueueTaskIdent getIdent()
    {
        return new HRDownloadQueueTaskIdent(this.task_type, this.user_name);
    }

    public void setIdent(HRDownloadQueueTaskIdent newIdent)
    {
        this.task_type= newIdent.getTaskType();
        this.user_name= newIdent.getUserName();
    }

    /**
     * Saves through a replace, which writes all nine columns. The row is inserted if its key is
     * new, or overwritten otherwise.
     */
    public void doSetData(boolean p_resync_request, String p_transaction_id, errorInfo erri)
    {
        this.p_resync_request = p_resync_request;
        this.p_transaction_id = p_transaction_id;
        doReplace(erri);
    }

    public void doSetData(boolean p_resync_request, errorInfo erri)
    {
        doSetData(p_resync_request, "", erri);
    }

    // Loads the task, creating it with a resync request when it does not exist yet
    public static HRDownloadQueueTask doLoadDao(HRDownloadQueueTaskIdent ident, errorInfo erri)
    {
        // When the row is missing, the new row keeps the values set by emptyValues, except that
        // the resync request is true and the transaction id is empty.
        boolean result= false;
        HRDownloadQueueTask dao= new HRDownloadQueueTask();
        dao.emptyValues();
        dao.setIdent(ident);
        result= dao.getByPrimaryKey(erri);
        // A failed read or a failed write makes the method return null. A found row, or a newly
        // saved one, returns the task.
        if (erri.isAllOk())
        {
            if (! result)
                dao.doSetData(true, erri);
            result= erri.isAllOk();
        }
        else
            result= false;
        return (result)? dao : null;
    }

    // Flags the matching tasks for resync; null arguments mean no filter
    public static int doForceResync(List<String> taskTypeList, String username, errorInfo erri)
    {
        // Runs against the database chosen for this table's DbID, not the default context.
        DbContext sel= DbSelector.get(getDbIDSTATIC());
        DbStatement st= sel.createStatement();

        int numparm= 1;

        StringBuilder sb= new StringBuilder();
        // Only the resync request and the transaction id change, and force_resync stays as it was.
        sb.append("update ").append(getTableNameSTATIC())
          .append(" set p_resync_request = 1, p_transaction_id ='' where ");

            // Using 1 = 1 when there is no user filter keeps the where clause valid, so the task
            // type clause can always start with and.
            if (username!= null)
                sb.append(" user_name = ? ");
            else
                sb.append(" 1 = 1");

            // An empty list is treated like null, as no filter. For username u1 and types A and B
            // the clause becomes user_name = ? and ( task_type = ? or task_type = ? ).
            if (taskTypeList!= null && taskTypeList.size()> 0)
            {
                List<String> clist= Collections.nCopies(taskTypeList.size(), " task_type = ?");
                sb.append(" and")
                  .append(" ( ")
                  .append(StringUtilities.join(" or ",clist))
                  .append(" ) ");
            }

        st.setSqlString(sb.toString());

        // Binds must follow the order of the placeholders: u1 at 1, then A at 2 and B at 3.
        if (username!= null)
            st.bind(username, numparm++, erri);
        if (taskTypeList!= null && taskTypeList.size()> 0)
        {
            for (String task_type : taskTypeList)
            {
                st.bind(task_type, numparm++, erri);
            }
        }

        // Returns the count that executeUpdateDelete reports for the update.
        return st.executeUpdateDelete(erri);
    }

    /**
     * Flags every task type of one user.
     */
    public static int doForceResync(String username, errorInfo erri)
    {
        int numrows= 0;
        numrows= doForceResync(null, username, erri);
        return numrows;
    }

    /**
     * Flags every row in the table.
     */
    public static int doForceResync(errorInfo erri)
    {
        int numrows= 0;
        numrows= doForceResync(null, null, erri);
        return numrows;
    }

    /**
     * Matches the nine columns in the select, insert and replace strings.
     */
    public static final int getFieldCountSTATIC() {
        return 9;
    }
    public static final String getSelectStringSTATIC() {
        return "select task_type, user_name, p_resync_request, p_transaction_id, force_resync, status, last_run, last_response, last_info from app_download_queue ";
    }
    public static final String getTableNameSTATIC() {
        return "app_download_queue";
    }

    @Override
    protected String getDeleteString() {
        return "delete from app_download_queue where task_type = ? AND  user_name = ? ";
    }
    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from app_download_queue where task_type = ? AND  user_name = ?  limit 1)";
    }
    @Override
    protected String getFullIteratorString() {
        return "select task_type, user_name, p_resync_request, p_transaction_id, force_resync, status, last_run, last_response, last_info from app_download_queue WHERE task_type = ? ";
    }
    @Override
    protected String getInsertString() {
        return "insert into app_download_queue(task_type, user_name, p_resync_request, p_transaction_id, force_resync, status, last_run, last_response, last_info) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }
    @Override
    protected String getReplaceString() {
        return "replace into app_download_queue(task_type, user_name, p_resync_request, p_transaction_id, force_resync, status, last_run, last_response, last_info) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }
    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select task_type, user_name, p_resync_request, p_transaction_id, force_resync, status, last_run, last_response, last_info from app_download_queue where task_type = ? AND  user_name = ? ";
    }
    @Override
    protected String getUpdateString() {
        return "update app_download_queue set p_resync_request = ?,  p_transaction_id = ?,  force_resync = ?,  status = ?,  last_run = ?,  last_response = ?,  last_info = ? where task_type = ? AND  user_name = ? ";
    }


    protected String task_type;
    protected String user_name;
    protected boolean p_resync_request;
    protected String p_transaction_id;
    protected boolean force_resync;
    protected DownloadStatus status;
    protected IHRDateTime last_run;
    protected IHRDateTime last_response;
    protected String last_info;
}
