package com.renvalor.hruilib.images;

import com.renvalor.zinterfaces.dms.IZDms;

import java.util.Comparator;

/**
 * Orders documents by how well they show as a picture: images with a local file first, then other
 * documents with a local file, then documents still to download, and missing entries last.
 */
public class PreferredImagesComparator implements Comparator<IZDms> {

    @Override
    public int compare(IZDms left, IZDms right) {
        // Ranks run from 0 to 3. Equal ranks compare as 0, so a stable sort keeps their incoming
        // order.
        return Integer.compare(rank(left), rank(right));
    }

    private static int rank(IZDms document) {
        // Null entries are allowed and go last.
        if (document == null) {
            return 3;
        }
        if (document.hasValidFile()) {
            return document.isImage() ? 0 : 1;
        }
        return 2;
    }
}
