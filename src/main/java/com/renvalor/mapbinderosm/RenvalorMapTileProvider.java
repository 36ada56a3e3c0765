/*
 * Supplies map tiles through a two-step chain. The osmdroid SQLite cache is asked first; on a
 * miss, MapTileDownloader fetches the tile from the source after checking network availability and
 * stores it through the SqlTileWriter. The single-argument constructor wires in RenvalorTileSource
 * and a receiver built from the context. detach releases the writer before the array's own
 * teardown.
 */
package com.renvalor.mapbinderosm;

import android.content.Context;

import org.osmdroid.tileprovider.IMapTileProviderCallback;
import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.MapTileProviderArray;
import org.osmdroid.tileprovider.modules.IFilesystemCache;
import org.osmdroid.tileprovider.modules.MapTileDownloader;
import org.osmdroid.tileprovider.modules.MapTileSqlCacheProvider;
import org.osmdroid.tileprovider.modules.NetworkAvailabliltyCheck;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;

public class RenvalorMapTileProvider extends MapTileProviderArray implements IMapTileProviderCallback {
    protected IFilesystemCache tileWriter;

    public RenvalorMapTileProvider(final Context pContext, final ITileSource pTileSource, final IRegisterReceiver pRegisterReceiver) {
        super(pTileSource, pRegisterReceiver);

        tileWriter = new SqlTileWriter();

        final MapTileSqlCacheProvider sqlCacheProvider = new MapTileSqlCacheProvider(pRegisterReceiver, pTileSource);
        // Providers are tried in list order, so the cache must be added before the downloader to
        // be consulted first.
        mTileProviderList.add(sqlCacheProvider);

        final MapTileDownloader downloaderProvider = new MapTileDownloader(pTileSource, tileWriter, new NetworkAvailabliltyCheck(pContext));
        mTileProviderList.add(downloaderProvider);
    }

    public RenvalorMapTileProvider(final Context pContext) {
        this(pContext, new RenvalorTileSource(pContext), new SimpleRegisterReceiver(pContext));
    }

    @Override
    public IFilesystemCache getTileWriter() {
        return tileWriter;
    }

    /**
     * The null check and the reset to null make a second detach call skip the writer.
     */
    @Override
    public void detach() {
        if (tileWriter != null)
            tileWriter.onDetach();
        tileWriter = null;
        super.detach();
    }
}
