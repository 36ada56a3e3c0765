package com.renvalor.commonobjects.fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's file provider: hands out content URIs for its own files, so other apps (camera,
 * viewers) can read or write them. Its authority is the package name followed by AUTHORITY_SUFFIX.
 */
public class ZFileProvider extends FileProvider {
    public static final String AUTHORITY_SUFFIX = ".fileprovider";

    public static String getAuthority(Context context) {
        // FileProvider needs this to equal the authority declared for the provider, e.g. package
        // com.example.app gives "com.example.app.fileprovider".
        return context.getPackageName() + AUTHORITY_SUFFIX;
    }

    public static Uri getUriForFile(Context context, File file) {
        // The file must lie under a path configured for the provider, otherwise FileProvider
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }
}
