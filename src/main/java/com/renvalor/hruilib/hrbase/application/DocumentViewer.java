package com.renvalor.hruilib.hrbase.application;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renvalor.commonobjects.fileprovider.ZFileProvider;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.hruilib.apps.activities.viewers.HRImageViewerActivity;
import com.renvalor.hruilib.apps.activities.viewers.HRPDFViewerActivity;
import com.renvalor.hruilib.apps.activities.viewers.HRVideoViewerActivity;
import com.renvalor.hruilib.apps.fragments.viewers.HRImageViewerFragment;
import com.renvalor.hruilib.apps.fragments.viewers.HRPDFViewerFragment;
import com.renvalor.hruilib.apps.fragments.viewers.HRVideoViewerFragment;
import com.renvalor.zinterfaces.IViewerCustomAction;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.File;

/**
 * Opens a local document: PDFs (unless the user chose an external viewer), images and videos in the
 * app's own viewers, any other type in an app of the device.
 */
public class DocumentViewer {

    private static final String USE_EXTERNAL_PDF_VIEWER = "useExternalPdfViewer";

    /**
     * @return false when the document has no local file or no app can show it
     */
    public static boolean viewDocument(Context context, IZDms document) {
        // The document must not be null. A missing local file gives false, not an exception.
        return viewDocument(context, document.getDocumentFile(), document.getTitle(), document.getMimeType());
    }

    public static boolean viewDocument(Context context, File file, String title, String mimeType) {
        Intent intent = getIntent(context, file, title, mimeType, null);
        if (intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // No app of the device handles the type.
            e.printStackTrace();
            return false;
        }
    }

    public static Intent getIntent(Context context, IZDms document) {
        return getIntent(context, document, null);
    }

    /**
     * The custom action, when given, is offered by the app's viewer.
     *
     * @return the intent that shows the document, null when it has no local file
     */
    public static Intent getIntent(Context context, IZDms document, IViewerCustomAction viewerCustomAction) {
        return getIntent(context, document.getDocumentFile(), document.getTitle(), document.getMimeType(), viewerCustomAction);
    }

    private static Intent getIntent(Context context, File file, String title, String mimeType, IViewerCustomAction viewerCustomAction) {
        // A file that is gone gives null instead of a viewer with nothing to show.
        if (file == null || !file.exists()) {
            return null;
        }
        Class<?> viewerActivity = null;
        Bundle viewerArguments = null;
        if (MimeTypesUtils.isPdfMimeType(mimeType)) {
            // The choice is stored per user through the user key. The default, false, keeps the
            // app's viewer. When it is true, the PDF falls through to the device apps below.
            if (!ZPrefsContext.get().getLocalPreferences().getBoolean(ZPrefsContext.get().getUserKey(USE_EXTERNAL_PDF_VIEWER), false)) {
                viewerActivity = HRPDFViewerActivity.class;
                // The fragment is built only for its arguments. The viewer activity gets them
                // under the "bundle" extra, and the title fills two parameters.
                viewerArguments = HRPDFViewerFragment.newInstance(file, title, title, mimeType, viewerCustomAction).getArguments();
            }
        } else if (MimeTypesUtils.isImageMimeType(mimeType)) {
            viewerActivity = HRImageViewerActivity.class;
            viewerArguments = HRImageViewerFragment.newInstance(file, title, title, mimeType, viewerCustomAction).getArguments();
        } else if (MimeTypesUtils.isVideoMimeType(mimeType)) {
            viewerActivity = HRVideoViewerActivity.class;
            viewerArguments = HRVideoViewerFragment.newInstance(file, title, title, mimeType, viewerCustomAction).getArguments();
        }

        if (viewerActivity != null) {
            // The "bundle" key must match the one the viewer activities read.
            return new Intent(context, viewerActivity).putExtra("bundle", viewerArguments);
        }
        // Other types go to an app of the device, which reads the file through the file provider.
        Uri uri = ZFileProvider.getUriForFile(context, file);
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
