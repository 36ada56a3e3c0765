/*
 * Maps one row of the dms_user table (read flag, read time and sync stamp for a user and a
 * document) onto the DbSyncableDao base. Each bind method fills the ? placeholders of one SQL
 * string defined at the bottom, so bind positions must follow that string's column order.
 * getDbValues reads columns in select-string order. The static list loads many rows for one user,
 * and markDocumentAsRead writes the row with a replace.
 */
package com.renvalor.zobjects.dms;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.ArrayList;
import java.util.List;

public class ZUserDmsDao extends DbSyncableDao {
    /**
     * Together with dms_id, this forms the row key used by delete, existence, select-by-key and
     * update.
     */
    protected int user_id;

    protected int dms_id;

    protected boolean is_read;

    protected IHRDateTime read_datetime;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public int getUserId() {
        return user_id;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public int getDmsId() {
        return dms_id;
    }

    public void setDmsId(int dms_id) {
        this.dms_id = dms_id;
    }

    public boolean isRead() {
        return is_read;
    }

    public void setIsRead(boolean is_read) {
        this.is_read = is_read;
    }

    public IHRDateTime getReadDatetime() {
        return read_datetime;
    }

    public void setReadDatetime(IHRDateTime read_datetime) {
        this.read_datetime = read_datetime;
    }

    @Override
    protected boolean bindAllColumns(DbStatement sta, errorInfo err) {
        // Statement positions are 1-based and follow the column order of the insert and replace
        // strings; bind errors are recorded in err and the method itself returns true.
        sta.bind(user_id, 1, err)
            .bind(dms_id, 2, err)
            .bind(is_read, 3, err)
            .bind(read_datetime, 4, err)
            .bind(sync_stamp, 5, err)
        ;
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement sta, errorInfo err) {
        // user_id comes first, matching the where clause of the delete, existence and
        // select-by-key strings.
        sta.bind(user_id, 1, err)
            .bind(dms_id, 2, err)
       ;
       return true;
    }

        @Override
        protected boolean bindForFullUpdate(DbStatement sta, errorInfo err) {
            // The three set columns come first, then the two key columns, as in the update string.
            sta.bind(is_read, 1, err)
                    .bind(read_datetime, 2, err)
                    .bind(sync_stamp, 3, err)
                    .bind(user_id, 4, err)
                    .bind(dms_id, 5, err)
            ;
            return true;
        }


    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err) {
        // Query parameters are 0-based, unlike the 1-based statement binds above.
        qry.setParameter(user_id, 0);
        qry.setParameter(dms_id, 1);
        return true;
    }


    @Override
    protected boolean bindFullIterator(DbBaseQuery qryFull, errorInfo err) {
        // The full iterator string filters on user_id only, so it yields every document row of
        // this user.
        qryFull.setParameter(user_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        // Indices follow the column order shared by all select strings: user_id, dms_id, is_read,
        // read_datetime, sync_stamp.
        user_id = qry.getValue(0, user_id);
        dms_id = qry.getValue(1, dms_id);
        is_read = qry.getValue(2, is_read);
        read_datetime = qry.getValue(3, read_datetime);
        sync_stamp = qry.getValue(4, sync_stamp);
    }

    @Override
    public void emptyValues() {
        // Resets only the read state and leaves both ids alone, which ZDms.list relies on after
        // setting them.
        is_read = false;
        read_datetime = HRDateTime.zero();
    }

    @Override
    public DbDao factoryNew() {
        return new ZUserDmsDao();
    }

    /**
     * Returns an empty list rather than null when opening fails. For ids [3,9] and user 4, the
     * query ends "where dms_id in (3,9)  and user_id = 4 order by dms_id".
     */
    public static List<ZUserDmsDao> list(List<Integer> dmsIds, int userId, errorInfo err) {
        List<ZUserDmsDao> usrs = new ArrayList<ZUserDmsDao>();
        String selectString = getSelectStringSTATIC();
        String whereString = " where dms_id in (" + StringUtilities.join(",", dmsIds) + ") ";
        String andString = " and user_id = " + userId;
        DbIteratorContainer itCont = new DbIteratorContainer();
        itCont.setQryString(selectString + whereString + andString + " order by dms_id");
        DbQuery qryIterate = itCont.getStmtIterate();
        qryIterate.open(err);
        if(err.isAllOk()) {
            ZUserDmsDao usr = new ZUserDmsDao();
            // The loop ends at the first null row or error; a row returned together with an error
            // is not added.
            while((usr = (ZUserDmsDao)usr.iterateOnNew(itCont, err)) != null && err.isAllOk()) {
                usrs.add(usr);
            }
            // Closed only when open succeeded.
            qryIterate.close(err);
        }
        return usrs;
    }

    /**
     * A replace is used so the row is created or overwritten whether or not one existed;
     * sync_stamp is written unchanged.
     */
    public void markDocumentAsRead(IHRDateTime now, errorInfo err) {
        is_read = true;
        read_datetime = now;
        doReplace(err);
    }



    public static final String getSelectStringSTATIC() {
        return "select user_id, dms_id, is_read, read_datetime, sync_stamp from dms_user ";
    }

    public static final String getTableNameSTATIC() {
        return "dms_user";
    }

    protected String getDeleteString() {
        return "delete from dms_user where user_id = ? AND  dms_id = ? ";
    }

    protected String getExistenceQueryString() {
        return "select exists(select 1 from dms_user where user_id = ? AND  dms_id = ?  limit 1)";
    }

    protected String getFullIteratorString() {
        return "select user_id, dms_id, is_read, read_datetime, sync_stamp from dms_user WHERE user_id = ? ";
    }

    protected String getInsertString() {
        return "insert into dms_user(user_id, dms_id, is_read, read_datetime, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    protected String getReplaceString()
    {
        // On a conflict with the (user_id, dms_id) key, replace into swaps the existing row for
        // the new one instead of failing.
        return "replace into dms_user(user_id, dms_id, is_read, read_datetime, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    protected String getSelectByPrimaryKeyString() {
        return "select user_id, dms_id, is_read, read_datetime, sync_stamp from dms_user where user_id = ? AND  dms_id = ? ";
    }

    protected String getUpdateString() {
        // The placeholder order here is the order bindForFullUpdate follows.
        return "update dms_user set is_read = ?,  read_datetime = ?,  sync_stamp = ? where user_id = ? AND  dms_id = ? ";
    }

}
