/*
 * Turns an Android URI into a File by picking a resolution strategy from the URI and letting that
 * strategy produce a path. Document URIs are routed by their provider authority. Other URIs, and
 * documents from an authority not listed, are routed by scheme, content or file. setUri chooses
 * the strategy again on each call, so one resolver can be reused for several URIs. getFile returns
 * null when no strategy matched or when the strategy gave no path.
 */
package com.renvalor.commonobjects.filenameuriresolver;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;

public class UriResolver {
    //Authority Strings
    private static final String GOOGLE_DRIVE_DOCUMENTS_AUTHORITY = "com.google.android.apps.docs.storage";
    private static final String GOOGLE_DRIVE_LEGACY_DOCUMENTS_AUTHORITY = "com.google.android.apps.docs.storage.legacy";
    private static final String EXTERNAL_STORAGE_DOCUMENTS_AUTHORITY = "com.android.externalstorage.documents";
    private static final String DOWNLOAD_DOCUMENTS_AUTHORITY = "com.android.providers.downloads.documents";
    private static final String MEDIA_FILES_AUTHORITY = "com.android.providers.media.documents";

    private static final String MEDIA_STORE_FILE = "content";
    private static final String GENERAL_FILE = "file";


    private FileNameResolutionStrategy fileNameResolutionStrategy;
    private Uri uri;
    private Context context;

    /**
     * Builds a resolver and selects a strategy for the given URI in the same step, so getFile is
     * ready to call.
     */
    public static UriResolver getNewUriResolver(Context context, Uri uri) {
        return new UriResolver(context).setUri(uri);
    }

    private UriResolver(Context context) {
        this.context = context;
    }

    public UriResolver setUri(Uri uri) {
        this.uri = uri;
        // The strategy is stored next to the URI so that getFile uses the one chosen for it. It is
        // null when nothing matched.
        fileNameResolutionStrategy = determineStrategy(uri, context);
        return this;
    }

    public File getFile() {
        File file = null;
        if (fileNameResolutionStrategy != null) {
            String path = fileNameResolutionStrategy.resolveUri(uri);
            if (path != null)
                file = new File(path);
        }
        return file;
    }

    private static FileNameResolutionStrategy determineStrategy(Uri uri, Context context) {
        // A document URI whose authority is null drops straight to the scheme checks.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            if (authority != null)
                switch (authority) {
                    case GOOGLE_DRIVE_DOCUMENTS_AUTHORITY:
                    case GOOGLE_DRIVE_LEGACY_DOCUMENTS_AUTHORITY:
                        return new GoogleDriveResolutionStrategy(context);
                    case EXTERNAL_STORAGE_DOCUMENTS_AUTHORITY:
                        return new ExternalStorageResolutionStrategy(context);
                    case DOWNLOAD_DOCUMENTS_AUTHORITY:
                        return new DownloadsResolutionStrategy(context);
                    case MEDIA_FILES_AUTHORITY:
                        return new MediaResolutionStrategy(context);
                }
        }
        // unknown document authorities fall back to the scheme
        if (uri.getScheme() != null) {
            // The scheme comparison ignores case, so CONTENT and content both select the simple
            // strategy. Any other scheme, or a null scheme, reaches the null return.
            if (uri.getScheme().equalsIgnoreCase(MEDIA_STORE_FILE))
                return new SimpleResolutionStrategy(context);
            else if (uri.getScheme().equalsIgnoreCase(GENERAL_FILE))
                return new PathResolutionStrategy(context);
        }
        return null;
    }
}
