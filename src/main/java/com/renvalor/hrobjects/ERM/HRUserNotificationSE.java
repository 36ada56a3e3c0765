/*
 * Maps one row of the user_notifications_se table, keyed by user_id and item_nr, between the
 * database and this object. It supplies the SQL text and the binding order that the inherited
 * data-access methods use. Select, insert and replace handle the six columns in table order. The
 * update instead binds the four non-key values first and the key last, to fit its SET ... WHERE
 * shape. Reads copy columns back in the same six-column order from a given offset, and equality
 * and hashing rest on the two key values alone.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.dao.HRUserNotificationDAO;

import java.util.Arrays;

public class HRUserNotificationSE extends HRDbBidirectionalSE{
	protected int user_id;
	protected int item_nr;

	public HRUserNotificationSE() {
		super();
	}

	public int getFieldCount(){
		return getFieldCountSTATIC();
	}
	public String getTableName() {
		return getTableNameSTATIC();
	}
	public String getSelectString() {
		return getSelectStringSTATIC();
	}
	public static String getColumnsStringSTATIC(String alias) {
		// The alias prefixes every column, so "n" gives "n.user_id, n.item_nr, ..." for use in a
		// join. Null gives bare names. The trailing space lets further SQL be appended directly.
		return String.format("%1$suser_id, %1$sitem_nr, %1$sinfos, %1$shas_warnings, %1$shas_errors, %1$ssync_stamp ", (alias!=null)?alias+".":"");
	}
	public static String getSelectStringSTATIC() {
		return "select "+getColumnsStringSTATIC(null)+" from "+getTableNameSTATIC()+" ";
	}
	public int getUserId() {
		return user_id;
	}
	public void setUserId(int value) {
		user_id = value;
	}
	public int getItemNr() {
		return item_nr;
	}
	public void setItemNr(int value) {
		item_nr = value;
	}

	/**
	 * infos, has_warnings, has_errors and sync_stamp are not declared here, so they come from the
	 * base class.
	 */
	protected boolean bindAllColumns(DbStatement sql, errorInfo ErrorInfo) {
		// DbStatement positions are 1-based and follow the column order of getInsertString and
		// getReplaceString. The method always returns true whatever the binds did.
		sql.bind(user_id, 1, ErrorInfo)
			.bind(item_nr, 2, ErrorInfo)
			.bind(infos, 3, ErrorInfo)
			.bind(has_warnings, 4, ErrorInfo)
			.bind(has_errors, 5, ErrorInfo)
			.bind(sync_stamp, 6, ErrorInfo);
		return true;
	}
	protected boolean bindStatementByPrimaryKey(DbStatement sql, errorInfo ErrorInfo) {
		// Positions 1 and 2 fill the two placeholders of getDeleteString and
		// getExistenceQueryString.
		sql.bind(user_id, 1, ErrorInfo);
		sql.bind(item_nr, 2, ErrorInfo);
		return true;
	}
	protected boolean bindForFullUpdate(DbStatement sql, errorInfo ErrorInfo) {
		// The order follows getUpdateString: positions 1–4 fill the SET list and 5–6 fill the
		// WHERE key. Binding in table order here would write the key values into infos and
		// has_warnings.
		sql.bind(infos, 1, ErrorInfo)
			.bind(has_warnings, 2, ErrorInfo)
			.bind(has_errors, 3, ErrorInfo)
			.bind(sync_stamp, 4, ErrorInfo)
			.bind(user_id, 5, ErrorInfo)			.bind(item_nr, 6, ErrorInfo);
		return true;
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo ErrorInfo) {
		// DbBaseQuery parameters are 0-based, unlike the 1-based DbStatement binds above, and they
		// match getSelectByPrimaryKeyString.
		query.setParameter(user_id, 0);
		query.setParameter(item_nr, 1);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery query, errorInfo ErrorInfo) {
		// Only user_id is bound, because getFullIteratorString filters on user alone, so iteration
		// returns every item_nr of one user.
		query.setParameter(user_id, 0);
		return true;
	}
	public void getDbValues(DbBaseQuery query, int initialIndex) {
		// initialIndex shifts all six reads so this row can be read from a wider result. For
		// example, with 3 it reads user_id from column 3 and sync_stamp from column 8.
		user_id = query.getValue(initialIndex + 0, user_id); 
		item_nr = query.getValue(initialIndex + 1, item_nr); 
		infos = query.getValue(initialIndex + 2, infos);
		has_warnings = query.getValue(initialIndex + 3, has_warnings); 
		has_errors = query.getValue(initialIndex + 4, has_errors); 
		sync_stamp = query.getValue(initialIndex + 5, sync_stamp); 
	}

	@Override
	public void getDbValues(DbBaseQuery query) {
		getDbValues(query, 0);
	}

	@Override
	public final DbDao factoryNew() {
		return new HRUserNotificationSE();
	}
	@Override
	public void emptyValues() {
		super.emptyValues();
	}

	/* begin PK methods */

	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao sourceDao) { 
		// The cast fails with ClassCastException for any other DAO type. Only the two key fields
		// are copied, so this row addresses the same record as the source.
		HRUserNotificationDAO sourceSpecificDao = (HRUserNotificationDAO)sourceDao; 
		user_id = sourceSpecificDao.getUserId();
		item_nr = sourceSpecificDao.getItemNr();
	}

	@Override
	public String toString() {
		// Key 12 and 4 gives "12/4". hashCode hashes this string, which keeps it consistent with
		// equals, since both use only the two keys.
		return StringUtilities.join("/",  Arrays.asList(String.valueOf(user_id),String.valueOf(item_nr)) );
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object other) {
		boolean ret = other instanceof HRUserNotificationSE;
		if(ret){
			// Non-key columns such as infos or sync_stamp play no part in equality.
			ret = (user_id == ((HRUserNotificationSE)other).user_id && item_nr == ((HRUserNotificationSE)other).item_nr);
		}
		return ret;
    }

	/* end PK methods */
	public static int getFieldCountSTATIC() {
		// Must equal the number of columns listed in getColumnsStringSTATIC and bound in
		// bindAllColumns.
		return 6;
	}
	public static String getTableNameSTATIC() {
		return "user_notifications_se";
	}
	protected String getDeleteString() {
		return "delete from user_notifications_se where user_id = ? AND item_nr = ?" ;
	}
	protected String getExistenceQueryString() {
		return "select exists(select 1 from user_notifications_se where user_id = ? AND item_nr = ? limit 1)" ;
	}
	protected String getFullIteratorString() {
		return "select user_id, item_nr, infos, has_warnings, has_errors, sync_stamp from user_notifications_se WHERE user_id = ?" ;
	}
	protected String getInsertString() {
		return "insert into user_notifications_se(user_id, item_nr, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?,?)" ;
	}
	protected String getReplaceString() {
		return "replace into user_notifications_se(user_id, item_nr, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?,?)" ;
	}
	protected String getSelectByPrimaryKeyString() {
		return "select user_id, item_nr, infos, has_warnings, has_errors, sync_stamp from user_notifications_se where user_id = ? AND item_nr = ?" ;
	}
	protected String getUpdateString() {
		return "update user_notifications_se set infos = ?, has_warnings = ?, has_errors = ?, sync_stamp = ?  where user_id = ? AND item_nr = ?" ;
	}

}
