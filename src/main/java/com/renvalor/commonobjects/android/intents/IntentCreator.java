/*
 * Builds intents for picking media, for capturing a photo or video into a given file, and for
 * opening a map location. It also has helpers that wrap an intent in a chooser and test whether
 * anything can handle it. Capture intents pass the target file to the camera app as the URI that
 * ZFileProvider returns for it, under EXTRA_OUTPUT.
 */
package com.renvalor.commonobjects.android.intents;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.R;
import com.renvalor.commonobjects.fileprovider.ZFileProvider;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.commonobjects.os.OSInfo;

import java.io.File;
import java.util.Set;

public class IntentCreator {

    private static final String MIME_TYPE_SEPARATOR = "|";

    public static Intent createVideoGalleryIntent(Context context) {
        return createDocumentSelectionIntent(context, MimeTypesUtils.getAllowedInputMimeTypes("video"));
    }

    public static Intent createImageGalleryIntent(Context context) {
        return createDocumentSelectionIntent(context, MimeTypesUtils.getAllowedInputMimeTypes("image"));
    }


    public static Intent createDocumentSelectionIntent(Context context, Set<String> mimeTypes) {
        Intent documentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        documentSelectionIntent.setType("*/*");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] allowedTypes = mimeTypes.toArray(new String[0]);
            documentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, allowedTypes);
        }

        return documentSelectionIntent;
    }

    public static Intent createImageCameraIntent(Context context, File file) {
        Intent cameraImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, ZFileProvider.getUriForFile(context, file));

        // From Android R the intent is returned unresolved. Below R, null is returned when no
        // activity handles the capture; otherwise the intent is pinned to the resolved component.
        if (OSInfo.isOsVersionAtLeastR()) {
            return cameraImageIntent;
        }

        ComponentName resolvedActivity = cameraImageIntent.resolveActivity(context.getPackageManager());

        return resolvedActivity != null ? cameraImageIntent.setComponent(resolvedActivity) : null;
    }

    public static Intent createVideoCameraIntent(Context context, File file) {
        Intent cameraVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The size limit is in bytes: 512 * 1024 = 524288, that is 512 KiB.
        cameraVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 512L * 1024);
        cameraVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, ZFileProvider.getUriForFile(context, file));

        if (OSInfo.isOsVersionAtLeastR()) {
            return cameraVideoIntent;
        }

        ComponentName resolvedActivity = cameraVideoIntent.resolveActivity(context.getPackageManager());

        return resolvedActivity != null ? cameraVideoIntent.setComponent(resolvedActivity) : null;
    }

    public static Intent createNavigateIntent(Context context, IMapPoint mapPoint) {
        String mapPointFullAddress = mapPoint.getPOIFullAddress(context);

        // The address is encoded into the query, so reserved characters in it do not change how
        // the URI parses.
        Uri mapUri = Uri.parse("geo:" + mapPoint.getGeoPoint().getLatitude() +
                "," + mapPoint.getGeoPoint().getLongitude() + "?q=" +
                Uri.encode(mapPointFullAddress));

        // For latitude 45.0, longitude 9.0 and address "Via Roma 1", the data URI is
        // geo:45.0,9.0?q=Via%20Roma%201.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        mapIntent.setData(mapUri);

        return mapIntent;
    }

    /**
     * Wraps the intent in a chooser titled from resources before checking it. A null intent yields
     * a null chooser and so returns false.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        return canResolveChooserIntent(context, getIntentChooser(context, intent));
    }

    public static boolean canResolveChooserIntent(Context context, Intent intentChooser) {
        return (intentChooser != null) && (intentChooser.resolveActivity(context.getPackageManager()) != null);
    }

    public static Intent getIntentChooser(Context context, Intent intent) {
        return getIntentChooser(intent, context.getString(R.string.intent_chooser_title));
    }

    /**
     * Returns null for a null intent instead of building a chooser around nothing.
     */
    public static Intent getIntentChooser(Intent intent, String title) {
        return (intent != null) ? Intent.createChooser(intent, title) : null;
    }
}
