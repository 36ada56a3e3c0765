/*
 * Holds one shared osmdroid setup for the whole process. The first initialize call fills
 * osmdroid's global Configuration with the user agent, debug flags, storage folders and tile cache
 * limits. Later calls return the same object without changing anything. Callers reach it through
 * getDefault, and getConfigurationProvider returns null until initialize has run at least once.
 */
package com.renvalor.mapbinderosm;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;

public class MapsServerConfiguration {
    private static final MapsServerConfiguration mapsServerDefaultConfiguration = new MapsServerConfiguration();
    /**
     * Null means osmdroid has not been configured yet; once set, it is never reset, which is what
     * makes setup happen once.
     */
    private IConfigurationProvider configurationProvider;
    private final static long CACHE_MAX_BYTES = 100L * 1024L * 1024L;//max = 100MiB
    private final static long CACHE_MAX_TRIM_BYTES = 50L * 1024L * 1024L;//size the cache is trimmed down to = 50MiB
    private static final String OSMDROID_BASE_PATH = "osmdroid";

    public static MapsServerConfiguration getDefault() {
        return mapsServerDefaultConfiguration;
    }

    public MapsServerConfiguration initialize(@NonNull Context context) {
        return initialize(context, false);
    }

    /**
     * Because of the null check, isDebuggingEnabled only counts on the first call; one flag drives
     * all four osmdroid debug switches together. The package name becomes the user agent sent with
     * tile requests. The base path lives under the app's files folder and the tile cache under its
     * cache folder, each in an "osmdroid" subfolder.
     */
    public MapsServerConfiguration initialize(@NonNull Context context, boolean isDebuggingEnabled) {
        //configure osmdroid, if not already done
        if (configurationProvider == null) {
            configurationProvider = Configuration.getInstance();
            configurationProvider.setUserAgentValue(context.getPackageName());
            configurationProvider.setDebugTileProviders(isDebuggingEnabled);
            configurationProvider.setDebugMapTileDownloader(isDebuggingEnabled);
            configurationProvider.setDebugMode(isDebuggingEnabled);
            configurationProvider.setDebugMapView(isDebuggingEnabled);

            configurationProvider.setOsmdroidBasePath(new File(context.getFilesDir(), OSMDROID_BASE_PATH));
            configurationProvider.setOsmdroidTileCache(new File(context.getCacheDir(), OSMDROID_BASE_PATH));

            configurationProvider.setTileFileSystemCacheMaxBytes(CACHE_MAX_BYTES);
            configurationProvider.setTileFileSystemCacheTrimBytes(CACHE_MAX_TRIM_BYTES);
        }

        return this;
    }

    public IConfigurationProvider getConfigurationProvider() {
        return configurationProvider;
    }
}
