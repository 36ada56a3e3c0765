/*
 * Builds one configuration per DbID from Android string and integer resources named "db_name_" or
 * "db_version_" plus the id's name. initialize uses these to delete each configured database
 * before initLibrary runs.
 */
package com.renvalor.dblib;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;

public class DbConfig {

    public static final String DB_NAME_RESOURCE_TAG = "db_name";
    public static final String DB_VERSION_RESOURCE_TAG = "db_version";

    protected String  name;
    protected DbID    dbID;
    protected int     requiredVersion;

    private static boolean isValidDbName(String dbName) {
        return ((dbName != null) && (dbName.length() > 0));
    }

    public static DbConfig[] getConfigurations(Context context) {
        // Slots stay null for ids whose name resource is missing, empty or fails to load.
        DbConfig[] result = new DbConfig[DbID.Count];

        for (DbID dbID : DbID.values()) {

            final String dbNameRes    = DB_NAME_RESOURCE_TAG + "_" + dbID.name();
            final String versionRes   = DB_VERSION_RESOURCE_TAG + "_" + dbID.name();

            // Ottiene nome e versione dalle risorse dell'applicazione
            try {
                DbConfig dbConfig = new DbConfig();

                String packageName = context.getPackageName();
                int dbNameResID = context.getResources().getIdentifier(dbNameRes, "string", packageName);
                // A missing resource makes getIdentifier return 0, and getString then throws; the
                // catch below leaves that slot null.
                dbConfig.name = context.getResources().getString(dbNameResID);
                dbConfig.dbID = dbID;
                if (isValidDbName(dbConfig.name)) {
                    int dbVersionResID = context.getResources().getIdentifier(versionRes, "integer", packageName);
                    dbConfig.requiredVersion = context.getResources().getInteger(dbVersionResID);
                    result[dbID.getValue()] = dbConfig;
                }

            } catch (Exception e) {
                // Exceptions are caught per id, so one bad resource does not stop the rest of the
                // loop.
                e.printStackTrace();
            }

        }

        return result;
    }

    public static void initialize(Context context,  errorInfo ei) {
        // Cancella i database configurati prima di invocare la initLibrary()
        DbConfig[] dbConfigs = DbConfig.getConfigurations(context);
        for (int i=0; i<DbID.Count; i++) {
            // Only ids with a configuration are deleted; null slots are skipped.
            if (dbConfigs[i] != null) {
                DbSelector.get(DbID.fromCode(i)).deleteDatabase(context, ei);
            }
        }
        DbSelector.initLibrary(context, ei);
    }
}
