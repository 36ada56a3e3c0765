/*
 * Settings screen for the device calendars the user wants to use. onCreate builds the list and its
 * adapter and starts the calendar manager, whose permission callback fills the adapter, or clears
 * it when permission is denied. onLoadPreferences, run by the base class after creation, turns the
 * stored string ids into integers and marks them checked. onSavePreferences does the reverse,
 * storing the checked ids as strings under the user's key.
 */
package com.renvalor.hruilib.preferences;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.preferences.adapters.CalendarsRecyclerAdapter;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.devicecalendarprovider.DeviceCalendar;
import com.renvalor.zobjects.devicecalendarprovider.DeviceCalendarsProviderManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Lets the user pick the device calendars whose events the app shows. The picked calendar ids
 * are stored for the user under {@link DeviceCalendarsProviderManager#PERSONAL_CALENDARS}.
 */
public class HRCalendarsPreferencesActivity extends AbsSettingsActivity {

    private CalendarsRecyclerAdapter calendarsAdapter;
    private DeviceCalendarsProviderManager deviceCalendarsProviderManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendars_preferences);
        setTitle(R.string.calendars_preferences_title);

        RecyclerView calendarsList = findViewById(R.id.calendars_list);
        // Created here because onLoadPreferences runs later and relies on it.
        calendarsAdapter = new CalendarsRecyclerAdapter(this);
        calendarsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        calendarsList.setAdapter(calendarsAdapter);

        deviceCalendarsProviderManager = new DeviceCalendarsProviderManager();
        // The callback may come after loading and replaces the list shown.
        deviceCalendarsProviderManager.initialize(this, new DeviceCalendarsProviderManager.ReadCalendarsPermissionListener() {
            @Override
            public void onReadCalendarsPermissionGranted() {
                calendarsAdapter.setDeviceCalendars(deviceCalendarsProviderManager.getAllDeviceCalendars());
            }

            @Override
            public void onReadCalendarsPermissionDenied() {
                calendarsAdapter.setDeviceCalendars(null);
            }
        });
    }

    @Override
    protected void onLoadPreferences() {
        HashSet<Integer> checkedIds = new HashSet<>();
        // The key is made per user by getUserKey; null means nothing was saved yet.
        Set<String> storedIds = ZPrefsContext.get().getLocalPreferences().getStringSet(ZPrefsContext.get().getUserKey(DeviceCalendarsProviderManager.PERSONAL_CALENDARS), null);
        if (storedIds != null) {
            for (String id : storedIds) {
                // Stored ids must be decimal integers, or Integer.valueOf throws.
                checkedIds.add(Integer.valueOf(id));
            }
        }
        // Checked ids are handed over before the calendars themselves.
        calendarsAdapter.setCheckedCalendarsID(checkedIds);
        calendarsAdapter.setDeviceCalendars(deviceCalendarsProviderManager.getAllDeviceCalendars());
    }

    @Override
    protected boolean onSavePreferences(boolean isExternalAuthentication, String externalAuthenticationSsoId) {
        Set<String> ids = new HashSet<>();
        for (Integer id : calendarsAdapter.getCheckedCalendarsID()) {
            // SharedPreferences stores only string sets, so the integer ids are turned into text.
            ids.add(String.valueOf(id));
        }
        ZPrefsContext.get().getLocalPreferences().edit()
                .putStringSet(ZPrefsContext.get().getUserKey(DeviceCalendarsProviderManager.PERSONAL_CALENDARS), ids)
                .apply();
        // Returning true lets the base class set RESULT_OK and close the screen.
        return true;
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return false;
    }
}
