/*
 * Tracks, for each table name and hash of query parameters, when a cached result was last
 * refreshed and its result CRC, stored in the zsync_cache table of the DbID.Cache database. An
 * instance holds a list of table names. isValidCache and hasPreviousData read one row per table
 * and need every table to pass, while updateCache writes one row per table. Freshness means
 * last_update plus a per-table expiry, read from a static map set by initialize, is later than
 * now. Static helpers read or write single rows, and the delete helpers wrap their deletes in a
 * transaction on the cache database.
 */
package com.renvalor.dblib;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.cache.ICacheManager;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DbCacheManager implements ICacheManager {
    /**
     * Shared by every instance and null until initialize; keys are table names plus the
     * "_expire_time" suffix, values are seconds.
     */
    private static Map<String, Integer> resource_expire_times = null;
    private static final String TABLE_EXPIRE_TIME_SUFFIX = "_expire_time";
    private static final int DEFAULT_EXPIRE_TIME_SECONDS = 60;

    /**
     * Rebuilds only the table list from the parcel; the static expiry map is not carried.
     */
    public static final Parcelable.Creator<DbCacheManager> CREATOR = new Parcelable.Creator<DbCacheManager>()
    {
        @Override
        public DbCacheManager createFromParcel(Parcel in) {
            return new DbCacheManager(in);
        }

        @Override
        public DbCacheManager[] newArray(int size) {
            return new DbCacheManager[size];
        }
    };

    /**
     * Only the first non-null map takes effect; later calls are ignored, while a null argument
     * leaves the class uninitialized so a later call can still set it.
     */
    public static void initialize(Map<String, Integer> resource_expire_times)
    {
        if (!isInitialized())
        {
            DbCacheManager.resource_expire_times = resource_expire_times;
        }
    }

    public static boolean isInitialized()
    {
        return resource_expire_times != null;
    }

    /**
     * Falls back to 60 seconds when initialize has not run or the table has no entry.
     */
    private static int getExpireTime(String tableName)
    {
        int result = DEFAULT_EXPIRE_TIME_SECONDS;
        String resourceName = getResourceName(tableName);

        if ((resource_expire_times != null) && resource_expire_times.containsKey(resourceName))
        {
            result = resource_expire_times.get(resourceName);
        }

        return result;
    }

    /**
     * For example "orders" becomes "orders_expire_time", the key looked up in the expiry map.
     */
    public static String getResourceName(String tableName)
    {
        return tableName + TABLE_EXPIRE_TIME_SUFFIX;
    }

    /**
     * Null until the first add; every instance method treats null and empty alike.
     */
    private List<String> cacheTables = null;

    public DbCacheManager()
    {
        super();

        cacheTables = null;
    }

    protected DbCacheManager(Parcel in) {
        cacheTables = in.createStringArrayList();
    }

    /**
     * Duplicates are kept, so a table added twice is checked and written twice; returns this so
     * calls can be chained.
     */
    public DbCacheManager addCacheTable(String tableName)
    {
        if (cacheTables == null)
        {
            cacheTables = new ArrayList<String>();
        }
        cacheTables.add(tableName);

        return this;
    }

    public ICacheManager addCacheTarget(String targetName)
    {
        return addCacheTable(targetName);
    }

    /**
     * True only when at least one table is registered and each has a row still inside its expiry
     * window; stops at the first table that fails.
     */
    public boolean isValidCache(long paramsHash)
    {
        boolean result = false;

        if ((cacheTables != null) && (cacheTables.size() > 0))
        {
            if (result = true)
            {
                for (String cacheTable : cacheTables)
                {
                    if (!isValidTableCache(cacheTable, paramsHash))
                    {
                        result = false;
                        break;
                    }
                }
            }
        }

        return result;
    }

    public void updateCache(long paramsHash)
    {
        // One timestamp is taken before the loop so all tables get the same last_update.
        HRDateTime now = HRDateTime.now();
        if ((cacheTables != null) && (cacheTables.size() > 0))
        {
            for (String cacheTable : cacheTables)
            {
                updateCacheTimestamp(cacheTable, paramsHash, now);
            }
        }
    }

    public void updateCache(long paramsHash, long result_crc)
    {
        HRDateTime now = HRDateTime.now();
        if ((cacheTables != null) && (cacheTables.size() > 0))
        {
            for (String cacheTable : cacheTables)
            {
                updateCacheResultCrc(cacheTable, paramsHash, result_crc, now);
            }
        }
    }

    /**
     * Same all-tables rule as isValidCache, but only the presence of a row counts, regardless of
     * its age.
     */
    public boolean hasPreviousData(long paramsHash)
    {
        boolean result = false;

        if ((cacheTables != null) && (cacheTables.size() > 0))
        {
            if (result = true)
            {
                for (String cacheTable : cacheTables)
                {
                    if (!existsTableCache(cacheTable, paramsHash))
                    {
                        result = false;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Reads any table's row; targetName need not be among the registered tables.
     */
    public long getCurrentCrc(String targetName, long paramsHash)
    {
        return getTableCrc(targetName, paramsHash);
    }

    public static void updateTableCrc(String tableName, long paramsHash, long newCrc)
    {
        updateCacheResultCrc(tableName, paramsHash, newCrc, HRDateTime.now());
    }

    /**
     * Returns 0 when no row is found or the select fails; errors stay in the local errorInfo and
     * are not passed on.
     */
    public static long getTableCrc(String tableName, long paramsHash)
    {
        long result = 0;
        errorInfo ei = new errorInfo();
        DbSelect sel = DbSelector.get(DbID.Cache).createSelect();

        sel.setSqlString("select result_crc from zsync_cache where table_name = ? and params_hash = ?");

        sel.setParameter(tableName, 0);
        sel.setParameter(paramsHash, 1);

        if (sel.select(ei))
        {
            result = sel.getValue(0,0L);
        }

        return result;
    }

    /**
     * Keeps the list object but empties it, so isValidCache and hasPreviousData return false until
     * tables are added again.
     */
    public void reset()
    {
        if (cacheTables != null)
        {
            cacheTables.clear();
        }
    }

    /**
     * For example, last_update 10:00:00 with a 60-second expiry stays valid while now is before
     * 10:01:00.
     */
    private boolean isValidTableCache(String tableName, long paramsHash)
    {
        boolean result = false;
        errorInfo ei = new errorInfo();
        DbSelect sel = DbSelector.get(DbID.Cache).createSelect();

        sel.setSqlString("select last_update from zsync_cache where table_name = ? and params_hash = ?");

        sel.setParameter(tableName, 0);
        sel.setParameter(paramsHash, 1);

        if (sel.select(ei))
        {
            // A missing value falls back to HRDateTime.zero(), which is then compared against now
            // like any other timestamp.
            IHRDateTime last_update = sel.getValue(0,HRDateTime.zero());
            result = last_update.addSeconds(getExpireTime(tableName)).after(HRDateTime.now());
        }

        return result;
    }

    private boolean existsTableCache(String tableName, long paramsHash)
    {
        boolean result = false;
        errorInfo ei = new errorInfo();
        DbSelect sel = DbSelector.get(DbID.Cache).createSelect();

        sel.setSqlString("select last_update from zsync_cache where table_name = ? and params_hash = ?");

        sel.setParameter(tableName, 0);
        sel.setParameter(paramsHash, 1);

        result = sel.select(ei);

        return result;
    }

    /**
     * Failures go into a local errorInfo that is dropped, so callers get no signal that the write
     * failed.
     */
    private static void updateCacheResultCrc(String tableName, long paramsHash, long result_crc, IHRDateTime last_update)
    {
        errorInfo ei = new errorInfo();
        DbStatement st = DbSelector.get(DbID.Cache).createStatement();

        st.setSqlString("insert or replace into zsync_cache (table_name, params_hash, result_crc, last_update) values (?,?,?,?)");
        st.bind(tableName, 1, ei);
        st.bind(paramsHash, 2, ei);
        st.bind(result_crc, 3, ei);
        st.bind(last_update, 4, ei);

        st.execute(ei);
    }

    private static void updateCacheTimestamp(String tableName, long paramsHash, IHRDateTime last_update)
    {
        errorInfo ei = new errorInfo();
        DbStatement st = DbSelector.get(DbID.Cache).createStatement();

        // result_crc is not listed; where replace removes an existing row, that column takes its
        // default rather than keeping the old CRC.
        st.setSqlString("insert or replace into zsync_cache (table_name, params_hash, last_update) values (?,?,?)");
        st.bind(tableName, 1, ei);
        st.bind(paramsHash, 2, ei);
        st.bind(last_update, 3, ei);

        st.execute(ei);
    }

    /**
     * Deletes every cache row; nothing runs if the transaction cannot begin, and a failed delete
     * is rolled back.
     */
    public static void invalidate(errorInfo ei)
    {
        DbSelector.get(DbID.Cache).beginTransaction(ei);
        if (ei.isAllOk())
        {
            DbStatement st = DbSelector.get(DbID.Cache).createStatement();

            st.setSqlString("delete from zsync_cache");

            st.execute(ei);
            if (ei.isAllOk())
            {
                DbSelector.get(DbID.Cache).commit(ei);
            } else
            {
                DbSelector.get(DbID.Cache).rollBack(ei);
            }
        }
    }

    /**
     * With use_tran false no transaction is opened or closed here, so the delete joins whatever
     * transaction the caller holds.
     */
    public static void invalidateTableCache(String tableName, long paramsHash, errorInfo ei, boolean use_tran)
    {
        if (use_tran)
        {
            DbSelector.get(DbID.Cache).beginTransaction(ei);
        }

        if (ei.isAllOk())
        {
            DbStatement st = DbSelector.get(DbID.Cache).createStatement();

            st.setSqlString("delete from zsync_cache where table_name = ? and params_hash = ?");
            st.bind(tableName, 1, ei);
            st.bind(paramsHash, 2, ei);

            st.execute(ei);

            if (use_tran)
            {
                if (ei.isAllOk())
                {
                    DbSelector.get(DbID.Cache).commit(ei);
                } else
                {
                    DbSelector.get(DbID.Cache).rollBack(ei);
                }
            }
        }
    }

    public static void invalidateTablesCache(List<String> tableNames, errorInfo ei)
    {
        DbSelector.get(DbID.Cache).beginTransaction(ei);
        if (ei.isAllOk())
        {
            // Each name is quoted and joined into an IN list, because the statement text is built
            // rather than bound.
            List<String> safeTableNames = new ArrayList<String>();

            for (String tableName : tableNames)
            {
                safeTableNames.add(StringUtilities.quoteSimple(tableName));
            }
            String tablesWhere = StringUtilities.join(",", safeTableNames);

            DbStatement st = DbSelector.get(DbID.Cache).createStatement();

            st.setSqlString("delete from zsync_cache where table_name in (" + tablesWhere + ")");

            st.execute(ei);
            if (ei.isAllOk())
            {
                DbSelector.get(DbID.Cache).commit(ei);
            } else
            {
                DbSelector.get(DbID.Cache).rollBack(ei);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the table list is written; a null list is written as null and read back as null.
        parcel.writeStringList(cacheTables);
    }
}
