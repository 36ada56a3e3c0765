/*
 * Reads contact display names from the device once the READ_CONTACTS permission is held.
 * initialize stores the Context and, when that Context is a PermissionRequestSubscriber, asks for
 * the permission with this object as callback. The grant or denial is then passed on to the
 * listener given to initialize. getAllContactsNames checks the permission on every call and needs
 * initialize to have set the context first.
 */
package com.renvalor.commonobjects.contacts;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;

import com.renvalor.commonobjects.R;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.permissions.PermissionRequestCallback;
import com.renvalor.commonobjects.permissions.PermissionRequestSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ContactsManager implements PermissionRequestCallback {
    private Context context;
    private ReadContactsPermissionListener readContactsPermissionListener;

    public void initialize(Context aContext, ReadContactsPermissionListener aReadcontPermissionListener) {
        this.context = aContext;
        // If the Context is not a PermissionRequestSubscriber, no request is made and the listener
        // is not called from this class.
        if(aContext instanceof PermissionRequestSubscriber) {
            ((PermissionRequestSubscriber)aContext).requestPermission(Manifest.permission.READ_CONTACTS, aContext.getString(R.string.read_contacts_permission_explanation), this);
        }
        // The listener is stored after the request is issued, so it only receives results
        // delivered after initialize returns.
        this.readContactsPermissionListener= aReadcontPermissionListener;
    }

    /**
     * Read all contacts names from the phone
     */
    public List<String> getAllContactsNames() {
        List<String> contactsList = new ArrayList<>();
        // Without the permission, an empty list is returned rather than an error, so callers
        // cannot tell denial from an empty address book.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return contactsList;
        }
        ContentResolver contentResolver = context.getContentResolver();
        // A null projection returns all columns; the display-name column is looked up by name on
        // each row.
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // Contacts with no display name are skipped, so the list can be shorter than
                    // the cursor's row count.
                    if (name != null)
                        contactsList.add(name);
                }
            }
        } catch (Exception e) {
            // On an exception, the names collected before it are still returned.
            e.printStackTrace();
            Logger.Log(e);
        } finally{
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactsList;
    }

    @Override
    public void onPermissionGranted(int requestCode, String permissionName) {
        if(readContactsPermissionListener != null) {
            readContactsPermissionListener.onReadContactsPermissionGranted();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, String permission) {
        if(readContactsPermissionListener != null) {
            readContactsPermissionListener.onReadContactsPermissionDenied();
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * ReadContactsPermissionListener
     */
    public interface ReadContactsPermissionListener{

        /**
         * onReadContactsPermissionGranted
         */
        void onReadContactsPermissionGranted();

        /**
         * onReadContactsPermissionDenied
         */
        void onReadContactsPermissionDenied();
    }
}
