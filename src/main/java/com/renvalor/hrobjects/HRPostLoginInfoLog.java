/*
 * Stores one outcome record per user, section, web app and module in post_login_info_logs and
 * reads those records back. A run calls init_log_trans first, which deletes the old rows for the
 * user and section in one transaction and then resets this object with the user and section set.
 * Then write_log_trans is called once per module; it copies the flags and text from a result
 * errorInfo and writes the row in a second transaction. The bind and getDbValues overrides supply
 * values whose positions must match the SQL strings returned at the end of the class.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRPostLoginInfoLog;
import com.renvalor.hrinterfaces.appmodel.IWebApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRPostLoginInfoLog extends DbSyncableDao implements IHRPostLoginInfoLog {

	/**
	 * user_id, section_id, webapp_id and module_id together form the key that every where clause
	 * below filters on.
	 */
	protected int user_id;
	protected int section_id;
	protected String webapp_id;
	protected String module_id;

	/**
	 * Text of the result errorInfo, which toString shows in place of OK when the error flag is
	 * set.
	 */
	protected String infos;

	protected boolean has_warnings;
	protected boolean has_errors;


	public int getFieldCount() {
		return getFieldCountSTATIC();
	}
	@Override
	public  String getTableName() {
		return getTableNameSTATIC();
	}
	@Override
	public  String getSelectString() {
		return getSelectStringSTATIC();
	}
	


	public  int getUserId() {
		return user_id;
	}

	public  void setUserId(int newVal) {
		user_id = newVal;
	}

	@Override
	public  int getSectionId() {
		return section_id;
	}

	public  void setSectionId(int newVal) {
		section_id = newVal;
	}

	public  String getWebAppId() {
		return webapp_id;
	}

	public  void setWebAppId(String newVal) {
		webapp_id = newVal;
	}

	public  String getModuleId() {
		return module_id;
	}

	public  void setModuleId(String newVal) {
		module_id = newVal;
	}

	@Override
	public  String getInfos() {
		return infos;
	}

	public  void setInfos(String newVal) {
		infos = newVal;
	}

	public  boolean getHasWarnings() {
		return has_warnings;
	}

	public  void setHasWarnings(boolean newVal) {
		has_warnings = newVal;
	}

	public  boolean getHasErrors() {
		return has_errors;
	}

	public  void setHasErrors(boolean newVal) {
		has_errors = newVal;
	}


	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
		// Positions 1 to 8 follow the column order of the insert and replace strings; statement
		// positions start at 1, while query parameters below start at 0.
		stmt.bind(user_id, 1, error)
			.bind(section_id, 2, error)
			.bind(webapp_id, 3, error)
			.bind(module_id, 4, error)
			.bind(infos, 5, error)
			.bind(has_warnings, 6, error)
			.bind(has_errors, 7, error)
			.bind(sync_stamp, 8, error);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
		// Only the four key fields, in the order of the delete and existence strings.
		stmt.bind(user_id, 1, error)
			.bind(section_id, 2, error)
			.bind(webapp_id, 3, error)
			.bind(module_id, 4, error);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
		// Non-key columns come first because the update string sets them before its where clause,
		// and the key fields take positions 5 to 8.
		stmt.bind(infos, 1, error)
			.bind(has_warnings, 2, error)
			.bind(has_errors, 3, error)
			.bind(sync_stamp, 4, error)
			.bind(user_id, 5, error)
			.bind(section_id, 6, error)
			.bind(webapp_id, 7, error)
			.bind(module_id, 8, error);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error) {
		qry.setParameter(user_id, 0)
			.setParameter(section_id, 1)
			.setParameter(webapp_id, 2)
			.setParameter(module_id, 3);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error) {
		// Only three parameters, because the full iterator string filters on user, section and web
		// app and so returns every module.
		qry.setParameter(user_id, 0)
			.setParameter(section_id, 1)
			.setParameter(webapp_id, 2);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery qry) {
		// Indexes follow the column order of getSelectStringSTATIC, and the two text key fields
		// are trimmed as they are read.
		user_id = qry.getValue(0, user_id);
		section_id = qry.getValue(1, section_id);
		webapp_id = qry.getValue(2, webapp_id).trim();
		module_id = qry.getValue(3, module_id).trim();
		infos = qry.getValue(4, infos);
		has_warnings = qry.getValue(5, has_warnings);
		has_errors = qry.getValue(6, has_errors);
		sync_stamp = qry.getValue(7, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRPostLoginInfoLog();
	}

	@Override
	public void emptyValues() {
		// Beyond what super resets, only the non-key columns are cleared, and init_log_trans sets
		// user and section right after this call.
		super.emptyValues();
		
		infos = "";
		has_warnings = false;
		has_errors = false;
	}


	@Override
	public boolean isAllOK() {
		// Warnings alone still count as OK; only the error flag decides.
		return !has_errors;
	}

	@Override
	public String toString(Context ctx) {
		return module_id + " - " + (isAllOK() ? "OK" : infos);
	}

	public void init_log_trans(int user_id, int section_id, List<String> drops, errorInfo resultInfo) {
		// The fields are reset whether or not the delete succeeded, so callers must check
		// resultInfo themselves.
		deleteOldLog(user_id, section_id, drops, resultInfo);
		emptyValues();
		this.user_id = user_id;
		this.section_id = section_id;
	}

	private void deleteOldLog(int user_id, int section_id, List<String> drops, errorInfo resultInfo) {
		DbSelector.get().beginTransaction(resultInfo);
		if (resultInfo.isAllOk()) {
			DbStatement stmt = DbSelector.get().createStatement();
			String drop_where = "";
			int cnt = 0;
			if (drops!=null && drops.size()>0) {
				// With drops [A, B] this builds " and module_id in (?,?)", then the
				// pre-incremented counter binds user_id at 1, section_id at 2, A at 3 and B at 4.
				// A null or empty drops list deletes every module row for the user and section.
				List<String> params = Collections.nCopies(drops.size(), "?");
				drop_where = " and module_id in ("+StringUtilities.join(",", params)+")";
			}
			String sql_string = "delete from " + getTableNameSTATIC() + " where user_id = ? and section_id = ?" + drop_where;
			stmt.setSqlString(sql_string);
			stmt.bind(user_id, ++cnt, resultInfo);
			stmt.bind(section_id, ++cnt, resultInfo);
			if (drops!=null && drops.size()>0) {
				for (String drop : drops) {
					stmt.bind(drop, ++cnt, resultInfo);
				}
			}
			stmt.executeUpdateDelete(resultInfo);

			// Commits only when the delete left no error and rolls back otherwise; if
			// beginTransaction failed, nothing here runs.
			if (resultInfo.isAllOk()) {
				DbSelector.get().commit(resultInfo);
			} else {
				DbSelector.get().rollBack(resultInfo);
			}
		}
	}

	public void write_log_trans(String webapp_id, String module_id, errorInfo resultInfo, errorInfo error) {
		// error tracks database status, while resultInfo only supplies the flags and text, so a
		// module whose result failed is still logged.
		DbSelector.get().beginTransaction(error);
		if (error.isAllOk()) {
			this.webapp_id = webapp_id;
			// A null module id is stored as an empty string so that this key column gets a value.
			this.module_id = module_id!=null ? module_id : "";
			this.has_errors = resultInfo.hasErrors();
			this.has_warnings = resultInfo.hasWarnings();
			this.infos = resultInfo.toString(null, false);

			// Runs inside the transaction begun above, and the outcome in error decides between
			// commit and rollback.
			doReplace(error);

			if (error.isAllOk()) {
				DbSelector.get().commit(error);
			} else {
				DbSelector.get().rollBack(error);
			}
		}
	}

	/**
	 * Rows for one user and section, ordered by web app and then module; if the query fails to
	 * open, the list comes back empty with the failure in resultInfo.
	 */
	public static List<IHRPostLoginInfoLog> list_logs(int user_id, int section_id, errorInfo resultInfo) {

		List<IHRPostLoginInfoLog> info_logs = new ArrayList<>();
		String select_string = getSelectStringSTATIC();
		DbIteratorContainer iter_cont = new DbIteratorContainer();
		iter_cont.setQryString(select_string + " where user_id = ? and section_id = ? order by webapp_id, module_id");
		DbQuery qry = iter_cont.getStmtIterate();
		qry.setParameter(user_id, 0).setParameter(section_id, 1);
		qry.open(resultInfo);
		if (resultInfo.isAllOk()) {
			HRPostLoginInfoLog tmp_fic = new HRPostLoginInfoLog();
			// Loops until iterateOnNew returns null or reports an error, and rows read before an
			// error stay in the returned list.
			do {
				tmp_fic = (HRPostLoginInfoLog) tmp_fic.iterateOnNew(iter_cont, resultInfo);
				if (tmp_fic!=null && resultInfo.isAllOk()) {
					info_logs.add(tmp_fic);
				} else {
					break;
				}
			} while (true);
		}

		return info_logs;
	}

	/**
	 * Same loop, but filtered by the app's code across all sections; a null app returns an empty
	 * list without querying or touching resultInfo.
	 */
	public static List<IHRPostLoginInfoLog> list_logs(int user_id, IWebApp app, errorInfo resultInfo) {

		List<IHRPostLoginInfoLog> info_logs = new ArrayList<>();
		if (app!=null) {
			String select_string = getSelectStringSTATIC();
			DbIteratorContainer iter_cont = new DbIteratorContainer();
			iter_cont.setQryString(select_string + " where user_id = ? and webapp_id = ? order by section_id, module_id");
			DbQuery qry = iter_cont.getStmtIterate();
			qry.setParameter(user_id, 0).setParameter(app.getAppCode(), 1);
			qry.open(resultInfo);
			if (resultInfo.isAllOk()) {
				HRPostLoginInfoLog tmp_fic = new HRPostLoginInfoLog();
				do {
					tmp_fic = (HRPostLoginInfoLog) tmp_fic.iterateOnNew(iter_cont, resultInfo);
					if (tmp_fic != null && resultInfo.isAllOk()) {
						info_logs.add(tmp_fic);
					} else {
						break;
					}
				} while (true);
			}
		}

		return info_logs;
	}


	/**
	 * Matches the eight columns named in the select, insert and replace strings.
	 */
	static public final int getFieldCountSTATIC() {
		return 8;
	}

	static public final String getSelectStringSTATIC() {
		return "select user_id, section_id, webapp_id, module_id, infos, has_warnings, has_errors, sync_stamp from post_login_info_logs ";
	}

	static public final String getTableNameSTATIC() {
		return "post_login_info_logs";
	}

	@Override
	protected String getDeleteString() {
		return "delete from post_login_info_logs where user_id = ? AND  section_id = ? AND  webapp_id = ? AND  module_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from post_login_info_logs where user_id = ? AND  section_id = ? AND  webapp_id = ? AND  module_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		// Three placeholders, filled by bindFullIterator at query positions 0 to 2.
		return "select user_id, section_id, webapp_id, module_id, infos, has_warnings, has_errors, sync_stamp from post_login_info_logs WHERE user_id = ? AND  section_id = ? AND  webapp_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into post_login_info_logs(user_id, section_id, webapp_id, module_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// Same columns in the same order as the insert string, so the positions used by
		// bindAllColumns fit both.
		return "replace into post_login_info_logs(user_id, section_id, webapp_id, module_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select user_id, section_id, webapp_id, module_id, infos, has_warnings, has_errors, sync_stamp from post_login_info_logs where user_id = ? AND  section_id = ? AND  webapp_id = ? AND  module_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		// The set columns come first and the key comes last, matching the positions in
		// bindForFullUpdate.
		return "update post_login_info_logs set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where user_id = ? AND  section_id = ? AND  webapp_id = ? AND  module_id = ? ";
	}

}
