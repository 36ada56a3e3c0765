package com.renvalor.commonobjects.filenameuriresolver;

import android.content.Context;
import android.net.Uri;

class PathResolutionStrategy extends FileNameResolutionStrategy {
    PathResolutionStrategy(Context context) {
        super(context);
    }

    @Override
    public String resolveUri(Uri uri) {
        return uri.getPath();
    }
}
