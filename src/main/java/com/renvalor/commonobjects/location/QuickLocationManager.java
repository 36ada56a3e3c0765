/*
 * Wraps the Android LocationManager to collect fixes from the GPS, network and passive providers,
 * keep the best fix by age and accuracy, and pass accepted fixes to one external
 * QuickLocationListener. An initialize overload must run first: it stores the context and gets the
 * system LocationManager. When given a permission listener, it also asks a
 * PermissionRequestSubscriber found in the context's wrapper chain for location permissions, and
 * the outcome comes back through onPermissionsResult. requestUpdates(true) then registers this
 * object with all three providers, and each delivered fix goes through onLocationChanged, which
 * keeps it only if isBetterLocation accepts it. getFastLocation builds a result from the
 * providers' last known fixes using the same comparison.
 */
package com.renvalor.commonobjects.location;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.renvalor.commoninterfaces.location.LocationAndGpsStatusListener;
import com.renvalor.commoninterfaces.location.LocationAndProviderStatusChangedListener;
import com.renvalor.commoninterfaces.location.QuickLocationListener;
import com.renvalor.commonobjects.R;
import com.renvalor.commonobjects.permissions.PermissionRequestCallback;
import com.renvalor.commonobjects.permissions.PermissionRequestSubscriber;

public final class QuickLocationManager
        implements LocationListener,
        PermissionRequestCallback
{

    /**
     * Fifteen seconds in milliseconds. In isBetterLocation, a time gap larger than this in either
     * direction decides the comparison on age alone, before accuracy is considered.
     */
    private static final int TIME_DIFFERENCE_THRESHOLD = 15 * 1000;

    private LocationManager locationManager;
    private QuickLocationListener extLocationListener;
    /**
     * Non-null only while this object is registered for updates; requestUpdates uses it to avoid
     * registering twice and to know what to remove.
     */
    private LocationListener locationListener;
    /**
     * Read only when updates are registered, so changing it after requestUpdates(true) has no
     * effect until updates are disabled and enabled again; the same holds for minDistanceUpdate.
     */
    private long minTimeUpdate = 5000; // milliseconds
    private float minDistanceUpdate = 10; // meters
    /**
     * The baseline that each new fix must beat; getFastLocation can also set it.
     */
    private Location lastLocation = null; // location that passed all filters
    /**
     * Cleared by requestUpdates(false), so anyLocationReceived only reports fixes delivered since
     * updates were last stopped.
     */
    private Location lastRawLocation = null; // last received location

    private Context context;

    private AccessLocationPermissionListener accessLocationPermissionListener;

    /**
     * When true, every fix is rejected and isLocationEnabled returns false while the GPS provider
     * is disabled.
     */
    private boolean isGPSProviderRequired;
    /**
     * Zero or less turns the accuracy filter off; a positive value rejects fixes whose accuracy
     * radius is larger than it.
     */
    private double accuracyThreshold;

    public QuickLocationManager()
    {
    }

    public float getMinDistanceUpdate()
    {
        return minDistanceUpdate;
    }

    public QuickLocationManager setMinDistanceUpdate(float minDistanceUpdate)
    {
        // A negative value leaves the current setting unchanged while still returning this for
        // chaining.
        if (minDistanceUpdate >= 0)
        {
            this.minDistanceUpdate = minDistanceUpdate;
        }
        return this;
    }

    public boolean anyLocationReceived()
    {
        // Counts fixes that the filters rejected as well, but not fixes read through
        // getFastLocation.
        return lastRawLocation != null;
    }

    public QuickLocationManager setMinTimeUpdate(long minTimeUpdate)
    {
        if (minTimeUpdate >= 0)
        {
            this.minTimeUpdate = minTimeUpdate;
        }

        return this;
    }

    public long getMinTimeUpdate()
    {
        return minTimeUpdate;
    }

    public QuickLocationManager setLocationListener(QuickLocationListener locationListener)
    {
        // Must be called after initialize, because initialization resets the external listener to
        // null.
        this.extLocationListener = locationListener;
        return this;
    }

    public boolean initialize(Context context, AccessLocationPermissionListener listener)
    {
        return initializeINTERNAL(context, context.getString(R.string.access_location_permission_explanation_2), listener);
    }

    public boolean initialize(Context context, String explanation, AccessLocationPermissionListener listener)
    {
        return initializeINTERNAL(context, explanation, listener);
    }

    /**
     * With no permission listener no request is made, so the result only tells whether a
     * subscriber exists in the context chain.
     */
    public boolean initializeWithCurrentPermissions(Context context)
    {
        return initializeINTERNAL(context, context.getString(R.string.access_location_permission_explanation_2), null);
    }

    /**
     * Returns true when some context in the wrapper chain implements PermissionRequestSubscriber.
     * A null context changes nothing and returns false, and an exception partway leaves the fields
     * already assigned in place.
     */
    private boolean initializeINTERNAL(Context context, String explanation, AccessLocationPermissionListener listener)
    {
        boolean result = false;

        if (context != null)
        {
            this.context = context;

            try
            {
               accessLocationPermissionListener = listener;
               // Drops any listener set earlier, which is why setLocationListener has to follow
               // initialization.
               extLocationListener = null;

               locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

               Context currContext = context;

               // Walks through getBaseContext until it reaches a context that is not a
               // ContextWrapper. Every subscriber on the way gets its own request, so a chain
               // holding two subscribers produces two requests.
               while(currContext instanceof ContextWrapper)
               {
                   if (currContext instanceof PermissionRequestSubscriber)
                   {
                       // Without a listener nobody would receive the outcome, so the request is
                       // skipped, yet finding a subscriber still counts as success.
                       if (listener != null)
                       {
                           ((PermissionRequestSubscriber)currContext).requestPermissions(new String[]
                                           {
                                                   Manifest.permission.ACCESS_FINE_LOCATION,
                                                   Manifest.permission.ACCESS_COARSE_LOCATION
                                           },
                                   explanation, this);
                       }

                       result = true;
                   }

                   // Advancing here is what ends the loop; without it the same wrapper would be
                   // checked forever.
                   currContext = ((ContextWrapper)currContext).getBaseContext();
               }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     *
     * @param enable
     * @return true: permission has been granted; false: no permission
     */
    public boolean requestUpdates(boolean enable)
    {
        boolean result = false;

        try
        {
            if (enable)
            {
                // Registration needs either fine or coarse permission. With neither, nothing is
                // registered and false is returned. Calling this before initialize throws on the
                // null context, and the catch turns that into false.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                }
                else
                {
                    if (locationListener == null)
                    {
                        // locationListener is set only after the GPS registration returns. If that
                        // call throws, the flag stays null and the next call tries all three
                        // providers again. If a later registration throws, the flag is already set
                        // and that call is not repeated.
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeUpdate, minDistanceUpdate, this);
                        locationListener = this;
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTimeUpdate, minDistanceUpdate, this);
                        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, minTimeUpdate, minDistanceUpdate, this);
                    }

                    // Also true when updates were already registered by an earlier call.
                    result = true;
                }
            }
            else
            {
                if (locationListener != null)
                {
                    locationManager.removeUpdates(locationListener);
                    locationListener = null;
                }

                // lastLocation is kept, so fixes after a restart still have to beat the last
                // accepted one.
                lastRawLocation = null;

                result = true;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
    @Override
    public void onLocationChanged(@NonNull Location location)
    {
        Log.d("GPS: ", "Location changed to " + location.toString());

        // Stored before filtering so anyLocationReceived reflects every delivery.
        lastRawLocation = location;

        // The external listener only ever sees fixes that beat the previously accepted one.
        if (isBetterLocation(location, lastLocation))
        {
            lastLocation = location;
            if (extLocationListener != null)
            {
                extLocationListener.onLocationChanged(location);
            }
        }
        else
            Log.d("GPS:", "Location received but discarded: worse location");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
        Log.d("GPS:", "provider " + provider + " changed status to " + Integer.toString(status));
    }

    @Override
    public void onProviderEnabled(String provider)
    {
        Log.d("GPS:", "Provider " + provider + " enabled");

        // A change in any provider notifies a LocationAndProviderStatusChangedListener; only GPS
        // changes reach the GPS-specific callbacks below.
        notifyLocationProviderEnabledChanged();

        if (extLocationListener instanceof LocationAndGpsStatusListener
            && provider.equals(LocationManager.GPS_PROVIDER))
        {
            ((LocationAndGpsStatusListener)extLocationListener).onGPSEnabled();
        }
    }

    @Override
    public void onProviderDisabled(String provider)
    {
        Log.d("GPS:", "Provider " + provider + " disabled");

        notifyLocationProviderEnabledChanged();

        if (extLocationListener instanceof LocationAndGpsStatusListener
                && provider.equals(LocationManager.GPS_PROVIDER))
        {
            ((LocationAndGpsStatusListener) extLocationListener).onGPSDisabled();
        }
    }


    public Location getFastLocation()
    {
        return getFastLocation(true);
    }

    /**
     * Starts with the GPS last known fix and replaces it with the network and then the passive fix
     * whenever isBetterLocation prefers them. Example: a GPS fix 60 s old against a network fix 10
     * s old gives a time gap of 50000 ms, which is over the 15000 ms threshold, so the network fix
     * wins. Returns null when uninitialized, without permission, or when no provider has a fix.
     */
    public Location getFastLocation(boolean updateInternalLastLocation)
    {
        Location result = null;

        try
        {
            if (locationManager != null &&
                    (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
            {
                // The GPS fix is taken without any check. While it is null, the next candidate is
                // compared against null and is accepted even when it is null too, unless GPS is
                // required and off.
                result = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                Location newLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (isBetterLocation(newLocation, result))
                    result = newLocation;

                newLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (isBetterLocation(newLocation, result))
                    result = newLocation;

                if (result != null)
                    Log.d("GPS: ", " GetFastLocation " + result.toString());

                // When asked, the result becomes the baseline for onLocationChanged, so live fixes
                // must then beat it.
                if (updateInternalLastLocation && result != null)
                    lastLocation = result;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Asks for the best enabled provider that has fine accuracy, reports speed and allows no cost;
     * this needs initialize to have set locationManager first.
     */
    public String getProviderName()
    {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        return locationManager.getBestProvider(criteria, true);
    }

    /** Determines whether one Location reading is better than the current Location fix
     * @param location  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    protected boolean isBetterLocation(Location location, Location currentBestLocation)
    {
        // Starts as true, so a null or mock baseline accepts any candidate, including a null one,
        // and skips the accuracy filter.
        boolean result = true;

        // no current fix, or a mock current fix: anything is considered better
        if (currentBestLocation != null && !currentBestLocation.isFromMockProvider())
        {
            boolean intrinsicResult = false;

            if (location != null)
            {
                // Check whether the new location fix is newer or older
                long timeDelta = location.getTime() - currentBestLocation.getTime();
                boolean isSignificantlyNewer = timeDelta > TIME_DIFFERENCE_THRESHOLD;
                boolean isSignificantlyOlder = timeDelta < -TIME_DIFFERENCE_THRESHOLD;
                boolean isNewer = timeDelta > 0;

                // If it's been more than the time threshold since the current location, use the new location
                // because the user has likely moved
                if (isSignificantlyNewer)
                {
                    intrinsicResult = true;
                    // If the new location is older by more than the time threshold, it must be worse
                }
                else if (isSignificantlyOlder)
                {
                    intrinsicResult = false;
                }
                else
                {
                    // Check whether the new location fix is more or less accurate
                    int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
                    // Accuracy is a radius in meters, so larger means worse. Because the
                    // difference is cut to an int, 10.0 against 10.7 gives 0 and counts as neither
                    // more nor less accurate.
                    boolean isLessAccurate = accuracyDelta > 0;
                    boolean isMoreAccurate = accuracyDelta < 0;
                    // The limit is 200 meters; a fix that is worse by more than this is rejected
                    // unless it is more than 15 s newer.
                    boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                    // Check if the old and new location are from the same provider
                    boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

                    // Determine location quality using a combination of timeliness and accuracy
                    if (isMoreAccurate)
                    {
                        // Inside the time window, a more accurate fix wins even when it is older.
                        intrinsicResult = true;
                    } else if (isNewer && !isLessAccurate)
                    {
                        intrinsicResult = true;
                    } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)
                    {
                        // Example: a fix 5 s newer and 150 m worse is accepted if it comes from
                        // the same provider and rejected otherwise.
                        intrinsicResult = true;
                    }
                }
            }
            else
                intrinsicResult = false;

            // The filter only applies to candidates that already passed, so location is non-null
            // here. Example: with a threshold of 50, a fix with accuracy 80 is rejected.
            if (intrinsicResult && accuracyThreshold > 0.0)
            {
                if (location.getAccuracy() <= accuracyThreshold)
                {
                    result = true;
                }
                else
                    result = false;
            }
            else
                result = intrinsicResult;
        }

        // This check overrides every earlier outcome, including the null-baseline case, and it
        // needs locationManager to be set.
        if (isGPSProviderRequiredAndDisabled())
        {
            result = false;
        }

        return result;
    }

    /** Checks whether two providers are the same */
    private boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same provider.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    /**
     * Receives the result of the permission request made by initialize.
     */
    public interface AccessLocationPermissionListener
    {
        void onAccessLocationPermissionGranted();
        void onAccessLocationPermissionDenied();
    }
    @Override
    public void onPermissionsResult(int permissionRequestCode, String[] permissions, int[] grantResults)
    {
        // The per-request grantResults are ignored. The context is checked again, and the result
        // is reported as granted if either fine or coarse permission is held.
        if(accessLocationPermissionListener != null)
        {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                accessLocationPermissionListener.onAccessLocationPermissionDenied();
            else
                accessLocationPermissionListener.onAccessLocationPermissionGranted();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, String permission) {

    }

    @Override
    public void onPermissionGranted(int requestCode, String permission) {

    }

    public void setAccuracyFilter(double threshold)
    {
        accuracyThreshold = threshold;
    }

    public void isGPSProviderRequired(boolean required)
    {
        isGPSProviderRequired = required;
    }

    private boolean isGPSProviderRequiredAndDisabled()
    {
        return isGPSProviderRequired &&
                !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void notifyLocationProviderEnabledChanged()
    {
        if (extLocationListener instanceof LocationAndProviderStatusChangedListener)
        {
            ((LocationAndProviderStatusChangedListener)extLocationListener).onLocationProviderEnabledChanged();
        }
    }

    /**
     * Returns false when uninitialized or when GPS is required and off; otherwise GPS or network
     * must be enabled, and the passive provider does not count.
     */
    public boolean isLocationEnabled()
    {
        if (locationManager == null)
            return false;

        if (isGPSProviderRequiredAndDisabled())
            return false;

        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public boolean hasPreciseLocationPermission(Context context)
    {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasApproximateLocationPermission(Context context)
    {
        // True only when coarse permission is held without fine, so this and
        // hasPreciseLocationPermission are never both true.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks the context passed in, not the one stored by initialize.
     */
    public boolean hasLocationPermission(Context context)
    {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
