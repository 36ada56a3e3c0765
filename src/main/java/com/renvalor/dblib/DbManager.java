/*
 * Creates and upgrades a SQLite database from SQL script assets and can export the database file.
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the stored version is below
 * the version given at construction; both run statements that ExecuteScript reads from the asset
 * folder named after the database ID. The static assetManager has to be set before the first open,
 * otherwise onCreate does nothing.
 */
package com.renvalor.dblib;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.renvalor.commonobjects.compression.zcompress;
import com.renvalor.commonobjects.error.errorInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Iterator;

public class DbManager extends SQLiteOpenHelper {
	protected static AssetManager assetManager;
	protected static void setAssetManager(AssetManager pAssetMgr) {
		assetManager = pAssetMgr;
	}

	protected DbConfig dbConfig;

	public int getCurrentVersion() {
		return dbConfig.requiredVersion;
	}

	public void setCurrentVersion(int version) {
		dbConfig.requiredVersion = version;
	}

	public String getDbName() {
		return dbConfig.name;
	}

	public void setDbName(String dbConfigPath) {
		dbConfig.name = dbConfigPath;
	}

	/**
	 * A database named app.db uses app.db_create.sql; each of the script name builders returns
	 * null when the name is null.
	 */
	public String getCreateScriptFileName(){
		if (dbConfig.name != null) {
			return dbConfig.name + "_create.sql";
		} else {		
			return null;
		}	
	}
	
	public String getUpdateScriptFileName(int numVer){
		if (dbConfig.name != null) {
			return dbConfig.name + "_to_" + Integer.toString(numVer) + ".sql";
		} else {		
			return null;
		}	
	}
	
	/**
	 * onUpgrade reads these files, for example app.db_v_3.sql for version 3.
	 */
	public String getUpdateFileName(int numVer){
		if (dbConfig.name != null) {
			return dbConfig.name + "_v_" + Integer.toString(numVer) + ".sql";
		} else {		
			return null;
		}	
	}
	

	public DbManager(DbConfig dbConfig,Context context) {
		// The helper takes name and version here, so later setDbName or setCurrentVersion calls
		// change the script names built from dbConfig but not the file or version the helper
		// opens.
		super(context, dbConfig.name, null, dbConfig.requiredVersion);
		this.dbConfig = dbConfig;
	}

	protected final static String beginStatement = "--BeginStatement--";
	protected final static String endStatement = "--EndStatement--";
	protected Iterator my;

	// Returns true only if at least one statement was executed and no statement failed
	private boolean ExecuteScript(SQLiteDatabase db, String scriptFileName, errorInfo pErr) {
		boolean bOk = false;
		try {
			// Scripts are read from the database ID name, a slash and the file name inside the
			// assets; a missing file throws, is printed, and false is returned.
			InputStream scriptStream = assetManager.open(dbConfig.dbID.getName() + "/" + scriptFileName);
			if (scriptStream == null)
				return bOk;

			BufferedReader br = new BufferedReader(new InputStreamReader(scriptStream));
			String sLine;
			String sPrev;
			boolean bReading = false;
			StringBuilder sbStmt = new StringBuilder();
			// Only text between marker lines is collected; each line is trimmed and followed by a
			// space, so a statement may span lines, and text after the last end marker never runs.
			while ((sLine = br.readLine()) != null) {
				sPrev = sLine.trim();
				if (sPrev.compareTo(beginStatement) == 0) {
					bReading = true;
					continue;
				} else if (sPrev.compareTo(endStatement) == 0) {
					execStatement(db, sbStmt.toString(), pErr);
					if (pErr.isAllOk()) {
						// The buffer is cleared only after a successful statement; the first
						// failure stops reading the script.
						sbStmt.setLength(0);
						bOk = true;
					} else {
						bOk = false;
						break;
					}
					bReading = false;
					continue;
				}
				if (bReading) {
					sbStmt.append(sPrev);
					sbStmt.append(' ');
				}
			}

			scriptStream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bOk;
	}

	public static boolean copyDatabase(DbConfig config, Context pContext, java.io.File pDestDir, boolean compact) {
		boolean isCompressedOk = false;
		try {
			File pDest = pDestDir;
			if (pDest == null) {
				// With no destination given, the file goes to the public Downloads directory.
				pDest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			}

			File appDatabase = pContext.getDatabasePath(config.name);
			File destDatabase = new File(pDest, config.name);

			if(!compact) {
			InputStream newdb = new FileInputStream(appDatabase);
			OutputStream olddb = new FileOutputStream(destDatabase);
			byte[] buffer = new byte[1024];
			int bytesRead;

			while ((bytesRead = newdb.read(buffer)) > 0) {
				olddb.write(buffer, 0, bytesRead);
			}
			olddb.flush();
			olddb.close();
			newdb.close();
			} else {
				errorInfo err = new errorInfo();
				// The compressed copy gets ".gzip" appended to the database name, for example
				// app.db.gzip.
				if (zcompress.compressFile(appDatabase.getPath(), destDatabase.getPath() + ".gzip", err).hasErrors())
					return isCompressedOk;
			}

			// Reached only when the copy or compression ended without error; any exception is
			// printed and false is returned.
			isCompressedOk = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isCompressedOk;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if(assetManager!=null){
			boolean bOk = false;
			errorInfo pErr = new errorInfo();
			try {

				bOk = ExecuteScript(db, getCreateScriptFileName(), pErr);
				if (bOk)
					db.setVersion(dbConfig.requiredVersion);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The exception is raised only when a statement failed; a missing script or another
			// exception leaves pErr empty, so onCreate returns without throwing.
			if (!bOk && !pErr.isAllOk())
				throw new SQLiteException("Create script failed: " + getCreateScriptFileName());
		}
	}

	private boolean execStatement(SQLiteDatabase db, String statement, errorInfo pErr) {
		boolean bOk = false;
		try {
			db.execSQL(statement);
			bOk = true;
		} catch (SQLiteException qex) {
			// Only SQLite errors reach pErr; other exceptions are just printed, and false is
			// returned with pErr unchanged.
			pErr.addError(DbContext.toErrorItem(qex));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bOk;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		boolean bOk = true;
		errorInfo pErr = new errorInfo();
		// One script per version step, from oldVersion+1 to newVersion, each setting the version
		// right after it succeeds. The first failure stops the loop; a failed statement fails the
		// open, so the upgrade is rolled back and retried on the next open.
		for (int nnver = (oldVersion + 1); nnver <= newVersion && bOk; nnver++) {
			// Going from version 2 to 4 runs app.db_v_3.sql and then app.db_v_4.sql.
			String vPath = getUpdateFileName(nnver);
			try {
				bOk = ExecuteScript(db, vPath, pErr);
				if (bOk) {
					db.setVersion(nnver);
				}
			} catch (Exception e) {
				bOk = false;
			}
		}
		if (!bOk && !pErr.isAllOk())
			throw new SQLiteException("Upgrade script failed");
	}
}
