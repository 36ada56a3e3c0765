/*
 * Base fragment for stamp screens that need a live clock and device location. While the fragment
 * is started, a Handler re-reads the system clock every second and calls updateUI. updateUI gets
 * true only when the minute changed or the update is forced on start. onStart also starts the NTP
 * time provider and location updates, and onStop stops them along with the clock loop. Subclasses
 * implement updateUI and refreshLocationProviderStatus, and receive positions through the
 * LocationAndProviderStatusChangedListener callbacks.
 */
package com.renvalor.hruilib.apps.fragments.stamps;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.location.LocationAndProviderStatusChangedListener;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.location.QuickLocationManager;
import com.renvalor.commonobjects.ntp.NTPTimeProvider;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hruilib.GTL.fragments.HRStampsLifeCycleAbsFragment;

public abstract class HRStampsRealTimeAbsFragment extends HRStampsLifeCycleAbsFragment
        implements LocationAndProviderStatusChangedListener
{
    private static final int REFRESH_TIME_PERIOD = 1000; // ms

    protected IHRDateTime currentDateTime;
    protected String timezoneOffset;

    protected QuickLocationManager quickLocationManager;

    protected Handler timeRefreshHandler;

    /**
     * Each run reposts itself, so the tick repeats every second until onStop removes the
     * callbacks. It runs on the looper of the thread that created the Handler in onCreate.
     */
    protected Runnable timeRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshDateTimeFromSystemClock(false);
            timeRefreshHandler.postDelayed(timeRefreshRunnable, REFRESH_TIME_PERIOD);
        }
    };

    //------------------------------------------------------------------------------------------------------------------------

    protected HRModuleConfigStamps getModuleConfig()
    {
        // Casts the base field and throws ClassCastException if it holds another config type.
        return (HRModuleConfigStamps) moduleConfig;
    }

    //------------------------------------------------------------------------------------------------------------------------
    
    protected void setupDateTimeServices()
    {
        setDateTimeFromSystemClock();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills currentDateTime and timezoneOffset before any view exists. updateUI is not called
        // here.
        setupDateTimeServices();

        timeRefreshHandler = new Handler();

    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Usually passes false because onCreate has just set the time, unless the minute rolled
        // over in between.
        refreshDateTimeFromSystemClock(false);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Forced so the UI is refreshed after any time spent stopped.
        refreshDateTimeFromSystemClock(true);
        timeRefreshHandler.postDelayed(timeRefreshRunnable, REFRESH_TIME_PERIOD);

        // The manager is created once and reused across start and stop. Once permission is
        // granted, it requests updates and pushes the last known position.
        if ( quickLocationManager == null ) {
            quickLocationManager = new QuickLocationManager();
            quickLocationManager.initialize(getContext(), new QuickLocationManager.AccessLocationPermissionListener() {
                @Override
                public void onAccessLocationPermissionGranted() {
                    quickLocationManager.requestUpdates(true);
                    setupLocation();
                }

                @Override
                public void onAccessLocationPermissionDenied() {

                }
            });
        }

        // Updates are requested on every start, including right after initialize on the first one.
        quickLocationManager.requestUpdates(true);
        quickLocationManager.setLocationListener(this);

        NTPTimeProvider.get().start();
        refreshLocationProviderStatus();
    }

    protected void setupLocation() {
        if( quickLocationManager != null )
        {
            Location lastLocation = quickLocationManager.getFastLocation();
            if ( lastLocation != null )
            {
                onLocationChanged(lastLocation);
            }
        }
    }

    @Override
    public void onStop() {

        NTPTimeProvider.get().stop();

        if ( quickLocationManager != null )
        {
            quickLocationManager.requestUpdates(false);
        }

        // Without this, the runnable would keep reposting itself after the fragment stops.
        timeRefreshHandler.removeCallbacks(timeRefreshRunnable);

        super.onStop();
    }

    @Override
    public void onLocationProviderEnabledChanged() {
        refreshLocationProviderStatus();
    }

    //------------------------------------------------------------------------------------------------------------------------

    protected boolean setDateTimeFromSystemClock()
    {
        IHRDateTime systemDateTime = HRDateTime.now();

        // Comparing at minute precision means 10:15:59 to 10:16:00 counts as changed, while
        // 10:16:00 to 10:16:59 does not.
        boolean dateTimeChanged = currentDateTime == null || currentDateTime.isSameMinute(systemDateTime) == false;

        currentDateTime = systemDateTime;
        timezoneOffset = HRDate.getCurrentTimeZoneOffset();

        return dateTimeChanged;
    }

    protected void refreshDateTimeFromSystemClock(boolean forceUpdate)
    {
        // forceUpdate can only add an update; it never suppresses a minute change.
        updateUI(setDateTimeFromSystemClock() || forceUpdate);
    }

    /**
     * This variant has no button. The one below adds a yes button that dismisses the dialog.
     */
    protected void showAlert(String title, String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title)
                .setMessage(msg)
                .show();
    }

    protected void showAlert(@StringRes int titleId, String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(titleId)
                .setMessage(msg)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    //------------------------------------------------------------------------------------------------------------------------

    protected abstract void refreshLocationProviderStatus();

    /**
     * Receives true when the minute changed or an update was forced, false on a plain one-second
     * tick.
     */
    protected abstract void updateUI(boolean dateTimeHasChanged);

}
