package com.renvalor.commonobjects.net;

import android.app.Application;
import android.content.Context;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state of the connection to the server: 0 no network, 1 server not available,
 * 2 server in maintenance, 3 online. Web-service calls set it from their outcome; listeners hear
 * of every change.
 */
public class ConnectivityManager {

    public static final int STATUS_NOT_CONNECTED = 0;
    public static final int STATUS_SERVER_NOT_AVAILABLE = 1;
    public static final int STATUS_SERVER_MAINTENANCE = 2;
    public static final int STATUS_ONLINE = 3;

    public interface OnServerConnectionChangedListener {
        void onServerConnectionChanged(int status);
    }

    private static ConnectivityManager instance;

    /**
     * Created on first use. Being synchronized means two threads can't build two instances.
     */
    public static synchronized ConnectivityManager get() {
        if (instance == null) {
            instance = new ConnectivityManager();
        }
        return instance;
    }

    public static ConnectivityManager getInstance() {
        return get();
    }

    // Optimistic until a call says otherwise, so the first call is tried online.
    private int status = STATUS_ONLINE;
    private final List<OnServerConnectionChangedListener> listeners = new ArrayList<>();

    private ConnectivityManager() {
    }

    public synchronized int getStatus() {
        // No network overrides the stored status without changing it, so listeners hear nothing
        // when the network drops.
        if (!isConnected()) {
            return STATUS_NOT_CONNECTED;
        }
        return status;
    }

    /**
     * Listeners are called only when the status actually changes.
     */
    public void setStatus(int newStatus) {
        List<OnServerConnectionChangedListener> toNotify;
        synchronized (this) {
            // Setting the current value again does nothing, so listeners are never called twice
            // for the same status.
            if (status == newStatus) {
                return;
            }
            status = newStatus;
            // Listeners are called on a copy and outside the lock. A listener may register,
            // unregister or read the status without ConcurrentModificationException or deadlock.
            toNotify = new ArrayList<>(listeners);
        }
        for (OnServerConnectionChangedListener listener : toNotify) {
            // Runs on the thread that called setStatus, not necessarily the main thread.
            listener.onServerConnectionChanged(newStatus);
        }
    }

    public boolean isServerAvailable() {
        return getStatus() == STATUS_ONLINE;
    }

    /**
     * True when the device has a connected network; when the platform can't be asked, the network
     * is taken as connected.
     */
    public boolean isConnected() {
        Context context = getApplicationContext();
        if (context == null) {
            return true;
        }
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one still connecting, counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public synchronized void registerServerConnectionChangedListener(OnServerConnectionChangedListener listener) {
        // Duplicate registrations are ignored, so each listener is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterServerConnectionChangedListener(OnServerConnectionChangedListener listener) {
        // Removing a listener that was never registered does nothing.
        listeners.remove(listener);
    }

    // Nothing in the app hands this class a Context, so the running Application is looked up.
    private static Context getApplicationContext() {
        try {
            // ActivityThread is a hidden platform class, reached by reflection. Any failure gives
            // null, and isConnected then returns true.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (app instanceof Application) ? (Application) app : null;
        } catch (Exception e) {
            return null;
        }
    }
}
