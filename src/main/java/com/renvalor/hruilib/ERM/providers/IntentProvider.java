package com.renvalor.hruilib.ERM.providers;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents that hand a document file to other apps: view it, share it, or pick where
 * to save a copy of it.
 */
public class IntentProvider
{
    /**
     * This is used whenever the mime type is null, so that any app can offer to handle the file.
     */
    private static final String ANY_MIME_TYPE = "*/*";

    private IntentProvider()
    {
    }

    /**
     * Opens the file in an app that can show the given type; the receiving app may read the uri.
     */
    public static Intent createViewIntent(Uri uri, String mimeType)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType != null ? mimeType : ANY_MIME_TYPE);
        // Without this flag the receiving app cannot open a content uri that belongs to this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Sends the file as an attachment stream; the receiving app may read the uri.
     */
    public static Intent createShareIntent(Uri uri, String mimeType)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType != null ? mimeType : ANY_MIME_TYPE);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Asks the system picker for a new document named title; the chosen uri comes back in the
     * result data.
     */
    public static Intent createDocumentIntent(String title, String mimeType)
    {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        // Only locations that can be opened as a stream are offered by the picker.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType != null ? mimeType : ANY_MIME_TYPE);
        // The title is only the suggested name; the user may change it in the picker.
        intent.putExtra(Intent.EXTRA_TITLE, title);
        return intent;
    }
}
