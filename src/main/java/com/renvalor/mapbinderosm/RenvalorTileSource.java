/*
 * Describes an online tile source with zoom levels 1 to 20 and 256-pixel PNG tiles served from a
 * single base URL. It builds each tile address as base, zoom, x, y, then ".png". With only one
 * server in the list, every request goes to that base URL.
 */
package com.renvalor.mapbinderosm;

import android.content.Context;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

public class RenvalorTileSource extends OnlineTileSourceBase {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final int MIN_ZOOM_LEVEL = 1;
    private static final int MAX_ZOOM_LEVEL = 20;
    private static final int SIZE_PIXELS = 256;
    private static final String FILENAME_ENDING = ".png";

    private static final String TILE_SOURCE_NAME = "Renvalor";
    private static final String[] MAPS_SERVER_URLS = {
            "https://maps.example/hot/"
    };

    // ===========================================================
    // Constructors
    // ===========================================================

    public RenvalorTileSource(Context context) {
        super(
                TILE_SOURCE_NAME,
                MIN_ZOOM_LEVEL,
                MAX_ZOOM_LEVEL,
                SIZE_PIXELS,
                FILENAME_ENDING,
                MAPS_SERVER_URLS
        );
    }

    // ===========================================================
    // Methods from SuperClass/Interfaces
    // ===========================================================

    @Override
    public String getTileURLString(long tile) {
        // MapTileIndex unpacks zoom, x and y from the packed long. Example: zoom 5, x 17, y 10
        // gives base + "5/17/10.png"; mImageFilenameEnding holds the ".png" passed to the
        // superclass.
        return getBaseUrl()
                + MapTileIndex.getZoom(tile) + "/" + MapTileIndex.getX(tile) + "/" + MapTileIndex.getY(tile)
                + mImageFilenameEnding;
    }
}
