/*
 * Lists the device's calendars through the system calendar provider and handles the READ_CALENDAR
 * permission request. initialize stores the context and listener, and asks for the permission when
 * the context implements PermissionRequestSubscriber. The grant or denial comes back through the
 * PermissionRequestCallback methods and is passed on to the listener. The two list methods return
 * calendars only while the permission is held. One returns every calendar, the other only those
 * whose ids are saved in the user's local preferences.
 */
package com.renvalor.zobjects.devicecalendarprovider;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;

import com.renvalor.commonobjects.permissions.PermissionRequestCallback;
import com.renvalor.commonobjects.permissions.PermissionRequestSubscriber;
import com.renvalor.zobjects.R;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DeviceCalendarsProviderManager implements PermissionRequestCallback {

    /**
     * Notified from onPermissionGranted and onPermissionDenied once the permission request started
     * in initialize is answered.
     */
    public interface ReadCalendarsPermissionListener {
        void onReadCalendarsPermissionGranted();
        void onReadCalendarsPermissionDenied();

    }

    private static final Uri CALENDARS_URI = CalendarContract.Calendars.CONTENT_URI;

    private static final String[] CALENDAR_FIELDS = {
        CalendarContract.Calendars._ID, //0
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, //1
        CalendarContract.Calendars.CALENDAR_COLOR //2
    };

    /**
     * Preference key, scoped per user through getUserKey, under which the ids of the enabled
     * calendars are stored as a string set.
     */
    public static final String PERSONAL_CALENDARS = "calendarsIds";

    private ReadCalendarsPermissionListener readCalendarsPermissionListener;
    /**
     * Set by initialize. Both list methods read it, so initialize must run first.
     */
    private Context context;

    public void initialize(Context context, ReadCalendarsPermissionListener readCalendarsPermissionListener){
        this.context = context;
        this.readCalendarsPermissionListener = readCalendarsPermissionListener;

        // Without a PermissionRequestSubscriber context no request is made, and the listener is
        // never called.
        if(context instanceof PermissionRequestSubscriber){
            PermissionRequestSubscriber requester = (PermissionRequestSubscriber) context;
            requester.requestPermission(Manifest.permission.READ_CALENDAR,
                    context.getString(R.string.read_calendar_permission_explanation), this);
        }
    }

    public List<DeviceCalendar> getAllDeviceCalendars(){

        List<DeviceCalendar> deviceCalendarList = new ArrayList<>();

        // Returns an empty list when initialize has not run yet.
        if(context == null)
            return deviceCalendarList;

        // Without the permission no query is made, and the list comes back empty.
        if((ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED)){

            ContentResolver contentResolver = context.getContentResolver();

            // A null selection returns every calendar on the device.
            Cursor calendarsCursor = contentResolver.query(CALENDARS_URI, CALENDAR_FIELDS, null, null, null);

            if(calendarsCursor != null) {
                while (calendarsCursor.moveToNext()) {
                    DeviceCalendar calendar = new DeviceCalendar();

                    calendar.fromCursor(calendarsCursor);

                    deviceCalendarList.add(calendar);
                }

                calendarsCursor.close();
            }
        }

        return deviceCalendarList;
    }

    public List<DeviceCalendar> getAllEnabledDeviceCalendars(){

        List<DeviceCalendar> enabledCalendars = new ArrayList<>();

        if((ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED)){

            ContentResolver contentResolver = context.getContentResolver();

            // A missing preference yields null, and then the result stays empty.
            Set<String> calendarsIdsSet = ZPrefsContext.get().getLocalPreferences().getStringSet(ZPrefsContext.get().getUserKey(PERSONAL_CALENDARS), null);

            if(calendarsIdsSet != null){

                // Example: with three saved ids the selection becomes "_id IN (?, ?, ?)". The ids
                // are passed as arguments, not inlined.
                String selection = CalendarContract.Calendars._ID + " " + getInSelectionString(calendarsIdsSet.size());
                String[] selectionArgs = calendarsIdsSet.toArray(new String[calendarsIdsSet.size()]);

                Cursor calendarsCursor = contentResolver.query(CALENDARS_URI, CALENDAR_FIELDS, selection, selectionArgs, null);

                if(calendarsCursor != null) {
                    while (calendarsCursor.moveToNext()) {
                        DeviceCalendar calendar = new DeviceCalendar();

                        calendar.fromCursor(calendarsCursor);

                        enabledCalendars.add(calendar);
                    }

                    calendarsCursor.close();
                }
            }
        }

        return enabledCalendars;
    }

    /**
     * Builds an IN clause with argc placeholders. Example: argc 2 gives "IN (?, ?)", and argc 0
     * gives "IN ()".
     */
    private static String getInSelectionString(int argc){
        StringBuilder placeHolders = new StringBuilder("IN (");
        for (int curArg = 1; curArg <= argc; curArg++) {
            placeHolders.append("?");
            if (curArg < argc)
                placeHolders.append(", ");
        }
        placeHolders.append(")");
        return placeHolders.toString();
    }

    @Override
    public void onPermissionGranted(int requestCode, String permission) {

        // The listener may be null if initialize received none.
        if(readCalendarsPermissionListener != null)
            readCalendarsPermissionListener.onReadCalendarsPermissionGranted();
    }

    @Override
    public void onPermissionDenied(int requestCode, String permission) {

        if(readCalendarsPermissionListener != null)
            readCalendarsPermissionListener.onReadCalendarsPermissionDenied();
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permission, int[] grantResult) {

    }
}
