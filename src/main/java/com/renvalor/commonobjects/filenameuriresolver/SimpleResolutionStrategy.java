/*
 * Resolves a content-scheme URI by running the inherited column lookup on the URI itself, with no
 * selection or arguments.
 */
package com.renvalor.commonobjects.filenameuriresolver;

import android.content.Context;
import android.net.Uri;

class SimpleResolutionStrategy extends FileNameResolutionStrategy {
    SimpleResolutionStrategy(Context context) {
        super(context);
    }

    @Override
    public String resolveUri(Uri uri) {
        return getUriDataColumn(context, uri, null, null);
    }
}
